/*
 * An ElfGroup under another name, built with the same frame arguments.
 */
package com.cylavo.elfEngine;

public class ElfFrame extends ElfGroup {
	public ElfFrame(ElfScene scene, ElfType kind, float x, float y, float width, float height) {
		super(scene, kind, x, y, width, height);
	}
}
