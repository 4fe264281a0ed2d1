package com.aspose.barcode.generation;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/** 
 EncodingSegmentBuilder is used to add parts (segments) to the primary code message. Each part is added
 with its own compaction mode.
*/
public class EncodingSegmentBuilder
{
	private String segments = "";
	private boolean eciUsed = false;

	/** 
	 Adds ECI to the primary message.
	 
	 @param data Data for the segment.
	 @param eciNumber Number of the ECI
	*/
	public void addEci(String data, int eciNumber)
	{
		append(data, DigitFormat.format(eciNumber, ""), true);
		eciUsed = true;
	}

	/** 
	 Adds data into the segment using Automatic text compaction schema.
	 
	 @param data Data for the segment.
	*/
	public void addAuto(String data)
	{
		append(data, "auto", true);
	}

	/** 
	 Adds data into the segment using binary compaction schema.
	 
	 @param data Data for the segment.
	*/
	public void addBinary(String data)
	{
		append(data, "binary", true);
	}

	/** 
	 Adds data into the segment using URI compaction schema.
	 
	 @param data Data for the segment.
	*/
	public void addUri(String data)
	{
		append(data, "uri", true);
	}

	/** 
	 Adds data into the segment using text compaction schema.
	 
	 @param data Data for the segment.
	*/
	public void addText(String data)
	{
		append(data, "text", true);
	}

	/** 
	 Adds data into the segment using numeric compaction schema.
	 
	 @param data Data for the segment.
	*/
	public void addNumeric(String data)
	{
		append(data, "numeric", true);
	}

	/** 
	 Adds data into the segment using Unicode compaction schema.
	 
	 @param data Data for the segment.
	*/
	public void addUnicode(String data)
	{
		append(data, "unicode", false);
	}

	/** 
	 Adds data into the segment using region 1 compaction schema.
	 
	 @param data Data for the segment.
	*/
	public void addRegion1(String data)
	{
		append(data, "region1", false);
	}

	/** 
	 Adds data into the segment using region 2 compaction schema.
	 
	 @param data Data for the segment.
	*/
	public void addRegion2(String data)
	{
		append(data, "region2", false);
	}

	/** 
	 Adds data into the segment in the GB18030 two-byte mode.
	 
	 @param data Data for the segment.
	*/
	public void addStructured(String data)
	{
		append(data, "gb180302b", false);
	}

	/** 
	 Adds data into the segment in the GB18030 four-byte mode.
	 
	 @param data Data for the segment.
	*/
	public void addPlain(String data)
	{
		append(data, "gb180304b", false);
	}

	private void append(String data, String mode, boolean allowAfterEci)
	{
		if (!allowAfterEci && eciUsed)
		{
			throw new InvalidCodeException(StringHelper.concatAll(new String[]{mode, 
					" mode is not allowed if ECI segment has appeared before in the message. ", 
					"Allowed modes are: ECI, Auto, Binary, URI, Text, Numeric, GS1."}));
		}

		data = StringHelper.replaceString(data, "\\", "\\\\");
		segments = StringHelper.concatAll(new String[]{segments, "\\", mode, ":", data});
	}

	public String getSegments()
	{
		return segments;
	}
}
