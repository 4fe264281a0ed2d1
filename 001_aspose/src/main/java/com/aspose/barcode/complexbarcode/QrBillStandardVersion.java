/*
 * Lists the supported QR bill standard versions; only V2_0 exists, numbered 0, so fromValue
 * accepts 0 and throws IllegalArgumentException for every other int.
 */
package com.aspose.barcode.complexbarcode;

public enum QrBillStandardVersion
{
	V2_0(0);

	private final int value;

	private QrBillStandardVersion(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

	public static QrBillStandardVersion fromValue(int value)
	{
		for (QrBillStandardVersion enumItem : QrBillStandardVersion.values())
			if (enumItem.getValue() == value)
			{
				return enumItem;
			}

		throw new IllegalArgumentException("Unknown QrBillStandardVersion value: " + value);
	}
}
