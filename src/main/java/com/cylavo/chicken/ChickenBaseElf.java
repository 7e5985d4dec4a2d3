/*
 * Base class for the game's sprites: both constructors pass the scene and type up to Elf and give
 * the paint the font11 typeface from FontCache. The static screen size is shared by every
 * subclass.
 */
package com.cylavo.chicken;

import com.cylavo.elfEngine.ElfGroup;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;
import com.cylavo.elfEngine.Elf;
import com.cylavo.elfEngine.FontCache;

public abstract class ChickenBaseElf extends Elf implements FixtureDefs {

	/**
	 * Set outside this class; StarRating multiplies its fractional star positions by these two
	 * values.
	 */
	public static int screenWidth;
	public static int screenHeight;

	public ChickenBaseElf(ElfScene layer, ElfGroup group, ElfType type) {
		super(layer, type);
		this.paint.setTypeface(FontCache.get(this.elfScene, "font/font11.ttf"));
	}

	public ChickenBaseElf(ElfScene layer, ElfType type) {
		super(layer, type);
		this.paint.setTypeface(FontCache.get(this.elfScene, "font/font11.ttf"));
	}
}
