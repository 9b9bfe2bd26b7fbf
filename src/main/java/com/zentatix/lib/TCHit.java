/*
 * Wraps the single TCTag that a vendor reads and sends, held in the final tag field.
 */
package com.zentatix.lib;

/**
 * One tag to send for one event, its values resolved.
 */
public class TCHit {
	public final TCTag tag;

	public TCHit(TCTag tag) {
		this.tag = tag;
	}
}
