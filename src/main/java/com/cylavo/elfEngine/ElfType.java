/*
 * Ordinal order matters twice: insert layers drawing by it, and ElfScene serves touch lists by it.
 */
package com.cylavo.elfEngine;

public enum ElfType {
	// Draw kinds, from the bottom layer to the top one.
	BACKGROUND, MEDIUM_SHOT, LAYER_2, FROEGROUND, LAYER_3, TOP_LAYER,
	// Touch kinds, from the first served to the last.
	FOREGROUND_BUTTON, LAYER_BUTTON_0, LAYER_BUTTON_1, BUTTON, AREA
}
