/*
 * Builds a read-only record of a file segment barcode from a decode result, filling its fields
 * only when that result is a TextDetailResult. The inherited empty flag governs the rest of the
 * class: equals, hashCode and toString short-circuit on it, so empty instances compare equal
 * whatever their fields hold. A second package-private constructor copies another instance field
 * by field after the base-class copy.
 */
package com.aspose.barcode.barcoderecognition;

/**
 This struct can contain the information about a file segment barcode, if it was recognized.
 */
public  final class FileSegmentInfo extends RecognitionComponent
{
	private String fileId = com.aspose.python.barcode.internal.arrays.StringHelper.empty;
	public final String getFileId()
	{
		return fileId;
	}

	/**
	 * Starts at -1, as does segmentCount; the constructor treats negative values of both as not
	 * decoded when it decides emptiness.
	 */
	private int segmentId = -1;
	public final int getSegmentId()
	{
		return segmentId;
	}

	private int segmentCount = -1;
	public final int getSegmentCount()
	{
		return segmentCount;
	}

	private String segmentName;
	public final String getSegmentName()
	{
		return segmentName;
	}
	private void setSegmentName(String value)
	{
		this.segmentName = value;
	}

	private int segmentLength;
	public final int getSegmentLength()
	{
		return segmentLength;
	}
	private void setSegmentLength(int value)
	{
		this.segmentLength = value;
	}

	private String segmentText;
	public final String getSegmentText()
	{
		return segmentText;
	}
	private void setSegmentText(String value)
	{
		this.segmentText = value;
	}

	private String segmentTag;
	public final String getSegmentTag()
	{
		return segmentTag;
	}
	private void setSegmentTag(String value)
	{
		this.segmentTag = value;
	}

	/**
	 * Stored as DotNetDateTime starting at MIN; getTimestamp converts it to LocalDateTime on each
	 * call, and setTimestamp converts back.
	 */
	private com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime timestamp = com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime.MIN;
	public final java.time.LocalDateTime getTimestamp()
	{
		return timestamp.getDateTime();
	}
	private void setTimestamp(java.time.LocalDateTime value)
	{
		this.timestamp = com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime.fromDateTime(value);
	}

	private boolean isFinal;

	/**
	 Checks if the file segment is final.

	 @return True is last file segment, otherwise false.
	*/
	public final boolean isFinal()
	{
		return isFinal;
	}
	/**
	 * Package-private, so only code in this package can change the final flag after construction.
	 */
	void setFinal(boolean value)
	{
		this.isFinal = value;
	}

	private int sequence;
	public final int getSequence()
	{
		return sequence;
	}
	private void setSequence(int value)
	{
		this.sequence = value;
	}



	private boolean hasHeader = false;
	public final boolean hasHeaderFlag()
	{
		return hasHeader;
	}
	private boolean hasChecksum = false;
	public final boolean hasChecksumFlag()
	{
		return hasChecksum;
	}
	private boolean hasTrailer = false;
	public final boolean hasTrailerFlag()
	{
		return hasTrailer;
	}

	/** 
	 Indicates whether the current object is equal to another object of the same type.
	 @param obj An object to compare with this object.
	 
	 @return true if the current object is equal to the **other** parameter; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FileSegmentInfo))
		{
			return false;
		}

		FileSegmentInfo other = (FileSegmentInfo)obj;
		// Emptiness is compared first, so an empty and a non-empty instance never match even if
		// their stored fields agree.
		if (empty != other.empty)
		{
			return false;
		}
		else if (empty)
		{
			return true;
		}
		else
		{
			// Every field takes part here, but the timestamp goes through Objects.equals while
			// name, text and tag are compared with their own equals.
			return this.fileId.equals(other.fileId) && this.segmentId == other.segmentId && this.segmentCount == other.segmentCount && this.getSegmentName().equals(other.getSegmentName()) && this.getSegmentLength() == other.getSegmentLength() && this.getSegmentText().equals(other.getSegmentText()) && this.getSegmentTag().equals(other.getSegmentTag()) && java.util.Objects.equals(this.getTimestamp(), other.getTimestamp()) && this.getSequence() == other.getSequence() && this.isFinal() == other.isFinal() && this.hasHeader == other.hasHeader && this.hasChecksum == other.hasChecksum && this.hasTrailer == other.hasTrailer;

		}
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
			// All empty instances return the same constant, matching equals, which treats any two
			// empty instances as equal.
			return 0x47;
		}
		else
		{
			return 0x47 ^ fileId.hashCode() ^ Integer.hashCode(this.segmentId) ^ Integer.hashCode(this.segmentCount) ^ getSegmentName().hashCode() ^ Integer.hashCode(this.getSegmentLength()) ^ getSegmentText().hashCode() ^ getSegmentTag().hashCode() ^ getTimestamp().hashCode() ^ Integer.hashCode(this.getSequence()) ^ Boolean.hashCode(this.isFinal()) ^Boolean.hashCode(this.hasHeader) ^Boolean.hashCode(this.hasChecksum) ^ Boolean.hashCode(this.hasTrailer);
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
			// Only the file id and the two segment numbers are shown; fileId "A", segmentId 2 and
			// segmentCount 5 give FileId ="A", SegmentId = 2, SegmentCount = 5.
			return com.aspose.python.barcode.internal.arrays.StringHelper.format("FileId =\"{0}\", SegmentId = {1}, SegmentCount = {2}", new Object[]{this.fileId, com.aspose.python.barcode.internal.util3.NumberUtil.boxInt(this.segmentId), com.aspose.python.barcode.internal.util3.NumberUtil.boxInt(this.segmentCount)});
		}
	}

	FileSegmentInfo(com.aspose.python.barcode.internal.decoderesult.DecodeResult source)
	{
		// For any other source type, no field is assigned and empty is not set here.
		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstanceOf(source, com.aspose.python.barcode.internal.decoderesult.TextDetailResult.class))
		{
			// Cleared before the fields are read; the check below may set it again.
			this.empty = false;
			com.aspose.python.barcode.internal.decoderesult.TextDetailResult detail = (com.aspose.python.barcode.internal.decoderesult.TextDetailResult)source;
			fileId = detail.content;
			segmentId = detail.version;
			segmentCount = detail.maskPattern;
			setSegmentName(detail.encoded);
			setSegmentLength(detail.size);
			setSegmentText(detail.prefix);
			setSegmentTag(detail.suffix);
			setTimestamp(detail.encoding.getDateTime());
			setSequence(detail.errorCorrection);
			setFinal(detail.fixed);
			hasHeader = detail.wrapped;
			// Either the trimmed or the padded flag of the detail sets the checksum flag.
			hasChecksum = detail.trimmed | detail.padded;
			hasTrailer = detail.bordered;

			// Name, text, tag, timestamp, sequence and final flag are not consulted; for example,
			// a null content with version -1, maskPattern -1 and all three flags false marks the
			// result empty.
			if (com.aspose.python.barcode.internal.arrays.StringHelper.isNullOrEmpty(fileId) && segmentId < 0 && segmentCount < 0 && !hasHeader && !hasChecksum && !hasTrailer)
			{
				this.empty = true;
			}
		}
	}

	FileSegmentInfo(FileSegmentInfo other)
	{
		// The base-class copy runs first, so the copy takes the other instance's state held in the
		// base class, such as the empty flag.
		super(other);
		this.fileId = other.fileId;
		this.segmentId = other.segmentId;
		this.segmentCount = other.segmentCount;
		this.setSegmentName(other.getSegmentName());
		this.setSegmentLength(other.getSegmentLength());
		this.setSegmentText(other.getSegmentText());
		this.setSegmentTag(other.getSegmentTag());
		// The timestamp goes through LocalDateTime and is rebuilt as a new DotNetDateTime for the
		// copy.
		this.setTimestamp(other.getTimestamp());
		this.setSequence(other.getSequence());
		this.setFinal(other.isFinal());
		this.hasHeader = other.hasHeader;
		this.hasChecksum = other.hasChecksum;
		this.hasTrailer = other.hasTrailer;
	}
}
