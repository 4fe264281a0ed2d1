/*
 * Hair colour codes for a US driving ID, numbered 0 to 9 with no gaps, NO_INFO first and UNKNOWN
 * last; fromValue throws for any number outside that range.
 */
package com.aspose.barcode.complexbarcode;

public enum USADriveIdHairColor
{
	NO_INFO(0),
	BALD(1),
	BLACK(2),
	BLOND(3),
	BROWN(4),
	GRAY(5),
	RED(6),
	SANDY(7),
	WHITE(8),
	UNKNOWN(9);

	private final int value;

	private USADriveIdHairColor(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static USADriveIdHairColor fromValue(int value)
	{
		for (USADriveIdHairColor enumItem : USADriveIdHairColor.values())
			if (enumItem.getValue() == value)
			{
				return enumItem;
			}

		throw new IllegalArgumentException("Unknown USADriveIdHairColor value: " + value);
	}
}
