/*
 * Country of issue for a US driving ID: NONE is 0, US is 1 and CANADA is 2; fromValue throws for
 * any other number.
 */
package com.aspose.barcode.complexbarcode;

public enum USADriveIdCountry
{
	NONE(0),
	US(1),
	CANADA(2);

	private final int value;

	private USADriveIdCountry(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static USADriveIdCountry fromValue(int value)
	{
		for (USADriveIdCountry enumItem : USADriveIdCountry.values())
			if (enumItem.getValue() == value)
			{
				return enumItem;
			}

		throw new IllegalArgumentException("Unknown USADriveIdCountry value: " + value);
	}
}
