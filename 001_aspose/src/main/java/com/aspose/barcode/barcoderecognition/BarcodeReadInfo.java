/*
 * Holds one barcode's reading information taken from a decode result: a barcode id, a barcode
 * count, a file id string and a reader-initialization flag. The package-private constructor fills
 * these only when the result is a TaggedResult; any other result leaves the field defaults. A
 * separate copy constructor duplicates both the inherited state and the fields. `equals`,
 * `hashCode` and `toString` all check the inherited `empty` flag first, so every empty instance
 * compares equal, hashes to 13 and prints as an empty string, whatever its fields hold.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.TaggedResult;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 Barcode reading information.
 */

public final class BarcodeReadInfo extends RecognitionComponent {

	/**
	 * These defaults stay in place when the constructor receives anything other than a
	 * TaggedResult.
	 */
	private int barcodesCount = 0;
	private int barcodeId = 0;
	private String fileId = StringHelper.empty;
	private boolean readerInitialization = false;

	/**
	Amount of barcodes.
	*/
	public int getBarcodesCount()
	{
		return barcodesCount;
	}

	/**
	Barcode identifier.
	*/
	public int getBarcodeId()
	{
		return barcodeId;
	}

	/**
	Barcode reading tag.
	 */
	public String getFileId()
	{
		return fileId;
	}

	/**
	 Whether reader initialization is set.
	*/
	public boolean isReaderInitialization()
	{
		return readerInitialization;
	}


	@Override
	public boolean equals(Object obj)
	{
		if (!((obj instanceof BarcodeReadInfo)))
		{
			return false;
		}

		// The instanceof test above has already passed, so this conditional always yields obj.
		BarcodeReadInfo other = (BarcodeReadInfo)((obj instanceof BarcodeReadInfo) ? obj : null);

		return compareInfo(this, other);
	}

	@Override
	public int hashCode()
	{
		// Any empty instance returns 13, which matches `compareInfo`, where any two empty
		// instances are equal.
		if (empty)
		{
			return 13;
		}

		// XOR does not depend on order, so id 2 with count 3 hashes the same as id 3 with count 2;
		// `equals` still tells them apart.
		int hash = 13;
		hash = hash ^ Integer.hashCode(barcodeId);
		hash = hash ^ Integer.hashCode(barcodesCount);
		hash = hash ^ fileId.hashCode();

		hash = hash ^ Boolean.hashCode(readerInitialization);
		return hash;
	}

	@Override
	public String toString()
	{
		if (empty)
		{
			return StringHelper.empty;
		}

		return StringHelper.format("BarcodeID ={0}, BarcodesCount = {1}, FileId = {2}, IsReaderInitialization = {3}", NumberUtil.boxInt(barcodeId), NumberUtil.boxInt(barcodesCount), fileId, NumberUtil.boxBoolean(readerInitialization));
	}

BarcodeReadInfo(DecodeResult info)
	{
		// Only a TaggedResult is read; its start index becomes the barcode id and its end index
		// becomes the barcode count.
		if (NumberUtil.isInstance(info, TaggedResult.class))
		{
			empty = false;
			TaggedResult barcodeInfo = (TaggedResult)info;

			barcodeId = barcodeInfo.startIndex;
			barcodesCount = barcodeInfo.endIndex;

			fileId = barcodeInfo.tag;
			readerInitialization = barcodeInfo.enabled;

			// When every copied value is at its default (0, 0, null or empty tag, false), the
			// instance is marked empty again, so equality, hashing and printing treat it as
			// holding no data.
			if ((barcodeId == 0) && (barcodesCount == 0) && (StringHelper.isNullOrEmpty(fileId)) && (readerInitialization == false))
			{
				empty = true;
			}

			return;
		}
	}

BarcodeReadInfo(BarcodeReadInfo other)
	{
		// Copies the inherited state, including `empty`, before the fields are copied one by one.
		super(other);

		barcodeId = other.barcodeId;
		barcodesCount = other.barcodesCount;
		fileId = other.fileId;
		readerInitialization = other.readerInitialization;
	}

	/**
	 * Two nulls are equal and a single null is not. After that, two empty instances are equal
	 * without comparing fields, and otherwise all four fields must match.
	 */
	private static boolean compareInfo(BarcodeReadInfo info1, BarcodeReadInfo info2)
	{
		// both are null
		if ((info1 == null) && (info2 == null))
		{
			return true;
		}

		// only one is null
		if ((info1 == null) || (info2 == null))
		{
			return false;
		}

		if (info1.empty != info2.empty)
		{
			return false;
		}

		if (info1.empty)
		{
			return true;
		}

		// not null
		return (info1.barcodeId == info2.barcodeId) && (info1.barcodesCount == info2.barcodesCount) && (StringHelper.equalsString(info1.fileId, info2.fileId)) && (info1.readerInitialization == info2.readerInitialization);
	}
}
