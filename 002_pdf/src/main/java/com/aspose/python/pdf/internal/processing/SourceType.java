package com.aspose.python.pdf.internal.processing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Source data type
 */
public final class SourceType extends EnumBase
{
	/**
	 Path to file (string)
	*/
	public static final int FILE = 0;

	/** 
	 Stream
	*/
	public static final int STREAM = 1;

	/**
	 * Registers the names so each int constant maps to and from "File" and "Stream".
	 */
	static
	{
		register(new ValueNameMapper(SourceType.class, Integer.class)
		{{
			addValue("File", FILE);
			addValue("Stream", STREAM);
		}});
	}

	/** 
	 Prevents a default instance of the class from being created.
	*/
	private SourceType()
	{
	}
}
