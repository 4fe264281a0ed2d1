/*
 * Sex codes for a US driving ID: NONE 0, MALE 1, FEMALE 2, NOT_SPECIFIED 9; fromValue throws for 3
 * to 8 and for any other unlisted number.
 */
package com.aspose.barcode.complexbarcode;

public enum USADriveIdSex
{
	NONE(0),
	MALE(1),
	FEMALE(2),
	NOT_SPECIFIED(9);

	private final int value;

	private USADriveIdSex(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static USADriveIdSex fromValue(int value)
	{
		for (USADriveIdSex enumItem : USADriveIdSex.values())
			if (enumItem.getValue() == value)
			{
				return enumItem;
			}

		throw new IllegalArgumentException("Unknown USADriveIdSex value: " + value);
	}
}
