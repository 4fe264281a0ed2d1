/*
 * Eye colour codes for a US driving ID, numbered 0 to 10 with no gaps from NO_INFO to UNKNOWN;
 * fromValue scans the values and throws for anything outside that range.
 */
package com.aspose.barcode.complexbarcode;

public enum USADriveIdEyeColor
{
	NO_INFO(0),
	BLACK(1),
	BLUE(2),
	BROWN(3),
	MULTI_COLOR(4),
	GRAY(5),
	GREEN(6),
	HAZEL(7),
	MAROON(8),
	PINK(9),
	UNKNOWN(10);

	private final int value;

	private USADriveIdEyeColor(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static USADriveIdEyeColor fromValue(int value)
	{
		for (USADriveIdEyeColor enumItem : USADriveIdEyeColor.values())
			if (enumItem.getValue() == value)
			{
				return enumItem;
			}

		throw new IllegalArgumentException("Unknown USADriveIdEyeColor value: " + value);
	}
}
