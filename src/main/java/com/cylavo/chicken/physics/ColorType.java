package com.cylavo.chicken.physics;

import com.cylavo.elfEngine.RandomUtil;

public enum ColorType {
	BLACK("black"), BLUE("blue"), GREEN("green"), RED("red");

	private String mString;

	/**
	 * Creates a color type with the given name
	 * 
	 * @param format
	 *            The name
	 */
	ColorType(String format) {
		mString = format;
	}

	/**
	 * Returns the color type for the given name
	 * 
	 * @param format
	 *            the name
	 * @return the matching ColorType, or null if none matches
	 */
	public static ColorType fromString(String format) {
		// Matches the lowercase name returned by toString, so "red" finds RED but "RED" returns
		// null.
		for (ColorType ft : ColorType.values()) {
			if (ft.toString().equals(format)) {
				return ft;
			}
		}
		return null;
	}

	public static ColorType getColorRandom() {
		// nextInt(length - 1) + 1 gives 1 to 3. BLACK (index 0) is never returned.
		int n = RandomUtil.getRandom().nextInt(values().length - 1) + 1;
		return values()[n];
	}

	public static ColorType getRedBlueRandom() {
		// BLUE and RED each have an even chance.
		if (RandomUtil.chance(0.5f)) {
			return BLUE;
		} else {
			return RED;
		}
	}
	
	/**
	 * Returns the name of the color type
	 * 
	 * @return the name
	 */
	@Override
	public String toString() {
		return mString;
	}
}
