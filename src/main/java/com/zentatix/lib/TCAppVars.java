package com.zentatix.lib;

/**
 * The values of one event, handed to ZentaTix.execute.
 */
public class TCAppVars extends TCDynamicStore {
}
