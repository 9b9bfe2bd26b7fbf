/*
 * Lists log destinations; CONSOLE is the only one.
 */
package com.zentatix.lib.enums;

/**
 * Where the library's log goes.
 */
public enum ETCLogOutput {
	CONSOLE
}
