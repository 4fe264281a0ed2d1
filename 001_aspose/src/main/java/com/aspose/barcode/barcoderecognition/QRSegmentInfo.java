package com.aspose.barcode.barcoderecognition;

/**
 This struct can contain the information about a QR barcode segment, if it was recognized.
 */
public  final class QRSegmentInfo extends RecognitionComponent
{
	/**
	 * -1 and AUTO mean "not present". The emptiness test in the constructor relies on these
	 * defaults.
	 */
	private int segmentCount = -1;
	public final int getSegmentCount()
	{
		return segmentCount;
	}

	private int segmentId = -1;
	public final int getSegmentId()
	{
		return segmentId;
	}

	private int parityId = -1;
	public final int getParityId()
	{
		return parityId;
	}

	private com.aspose.barcode.generation.QRVersion version = com.aspose.barcode.generation.QRVersion.AUTO;
	public final com.aspose.barcode.generation.QRVersion getVersion()
	{
		return version;
	}

	private com.aspose.barcode.generation.MicroQRVersion microQRVersion = com.aspose.barcode.generation.MicroQRVersion.AUTO;
	public final com.aspose.barcode.generation.MicroQRVersion getMicroQRVersion()
	{
		return microQRVersion;
	}

	private com.aspose.barcode.generation.RectMicroQRVersion rectMicroQRVersion = com.aspose.barcode.generation.RectMicroQRVersion.AUTO;
	public final com.aspose.barcode.generation.RectMicroQRVersion getRectMicroQRVersion()
	{
		return rectMicroQRVersion;
	}

	/**
	 * Defaults to LEVEL_L and is not part of the emptiness test.
	 */
	private com.aspose.barcode.generation.QRErrorLevel errorLevel = com.aspose.barcode.generation.QRErrorLevel.LEVEL_L;
	public final com.aspose.barcode.generation.QRErrorLevel getErrorLevel()
	{
		return errorLevel;
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 @param obj The object to compare with the current object.
	 
	 @return true if the specified object is equal to the current object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		// Delegates to fieldsEqual, so two empty instances are equal whatever their fields hold.
		return fieldsEqual(this, com.aspose.python.barcode.internal.util3.NumberUtil.castOrNull(obj, QRSegmentInfo.class));
	}

	/** 
	 Returns a hash code for this instance.
	 
	 @return A hash code for this instance, suitable for use in hashing algorithms 
	 and data structures like a hash table.
	*/
	@Override
	public int hashCode()
	{
		if (empty)
		{
			return 0xd;
		}
		else
		{
			// Hashes the same fields that fieldsEqual compares, using each enum's getValue number.
			// All empty instances hash to 0xd.
			return 0xd ^ Integer.hashCode(this.segmentCount) ^ Integer.hashCode(this.segmentId) ^ Integer.hashCode(this.parityId) ^ Integer.hashCode(this.version.getValue()) ^ Integer.hashCode(this.microQRVersion.getValue()) ^ Integer.hashCode(this.rectMicroQRVersion.getValue()) ^ Integer.hashCode(this.errorLevel.getValue());
		}
	}

	/** 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
	*/
	@Override
	public String toString()
	{
		if (empty)
		{
			return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
		}
		else
		{
			return com.aspose.python.barcode.internal.arrays.StringHelper.format("ParityId ={0}, SegmentId = {1}, SegmentCount = {2}, Version = {3}, MicroQRVersion = {4}, RectMicroQRVersion = {5}, ErrorLevel = {6}", new Object[]{Integer.valueOf(this.parityId), Integer.valueOf(this.segmentId), Integer.valueOf(this.segmentCount), this.version, this.microQRVersion, this.rectMicroQRVersion, this.errorLevel});
		}
	}

	/**
	 * Only a QrResult fills the fields. Its modules, rows and columns hold the segment count,
	 * segment id and parity id.
	 */
	QRSegmentInfo(com.aspose.python.barcode.internal.decoderesult.DecodeResult source)
	{
		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstanceOf(source, com.aspose.python.barcode.internal.decoderesult.QrResult.class))
		{
			this.empty = false;
			com.aspose.python.barcode.internal.decoderesult.QrResult qr = (com.aspose.python.barcode.internal.decoderesult.QrResult)source;
			segmentCount = qr.modules;
			segmentId = qr.rows;
			parityId = qr.columns;
			version = qr.qrVersion;
			microQRVersion = qr.microVersion;
			rectMicroQRVersion = qr.rectVersion;
			errorLevel = qr.errorLevel;
			// Empty when all three ids are negative and all three versions are AUTO. errorLevel is
			// not checked.
			if (segmentCount < 0 && segmentId < 0 && parityId < 0 && version == com.aspose.barcode.generation.QRVersion.AUTO && microQRVersion == com.aspose.barcode.generation.MicroQRVersion.AUTO && rectMicroQRVersion == com.aspose.barcode.generation.RectMicroQRVersion.AUTO)
			{
				this.empty = true;
			}
		}
	}

	QRSegmentInfo(QRSegmentInfo other)
	{
		super(other);
		segmentCount = other.segmentCount;
		segmentId = other.segmentId;
		parityId = other.parityId;
		version = other.version;
		microQRVersion = other.microQRVersion;
		rectMicroQRVersion = other.rectMicroQRVersion;
		errorLevel = other.errorLevel;
	}

	/**
	 * Two nulls are equal, and a null never equals a non-null. Empty instances equal each other
	 * whatever their fields hold. Enums are compared by identity.
	 */
	private static boolean fieldsEqual(QRSegmentInfo l, QRSegmentInfo r)
	{
		if (l == null && r == null)
		{
			return true;
		}
		else if (l == null || r == null)
		{
			return false;
		}
		else
		{
			if (l.empty != r.empty)
			{
				return false;
			}
			else if (l.empty)
			{
				return true;
			}
			else
			{
				return l.segmentCount == r.segmentCount && l.segmentId == r.segmentId && l.parityId == r.parityId && l.version == r.version && l.microQRVersion == r.microQRVersion && l.rectMicroQRVersion == r.rectMicroQRVersion && l.errorLevel == r.errorLevel;
			}
		}
	}
}
