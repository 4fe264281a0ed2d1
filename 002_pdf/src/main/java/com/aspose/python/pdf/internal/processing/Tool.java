/*
 * Integer identifiers for processing tools, registered with EnumBase so that each value maps to a
 * name. The static block runs once when the class is loaded and pairs each constant with its name.
 * The private constructor keeps the class from being instantiated.
 */
package com.aspose.python.pdf.internal.processing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Processing tool id
 */
public final class Tool extends EnumBase
{
	public static final int NONE = 0;
	public static final int CHAT_GPT = 1;
	public static final int XLS_CONVERTER = 2;
	public static final int FORM_EDITOR = 3;
	public static final int FORM_EXPORTER = 4;
	public static final int FORM_FLATTENER = 5;
	public static final int HTML = 6;
	public static final int IMAGE_EXTRACTOR = 7;
	public static final int JPEG = 8;
	public static final int MERGER = 9;
	public static final int OPTIMIZER = 10;
	public static final int PNG = 11;
	public static final int SPLITTER = 12;
	public static final int TABLE_GENERATOR = 13;
	public static final int TEXT_EXTRACTOR = 14;
	public static final int TOC_GENERATOR = 15;
	public static final int DOC_CONVERTER = 16;
	/**
	 * RESERVED is not added to the mapper below, so it has no registered name; the values 17 and
	 * 18 are not assigned.
	 */
	public static final int RESERVED = 19;

	static
	{
		// Names are the constant names in PascalCase; for example, TABLE_GENERATOR maps to
		// "TableGenerator".
		register(new ValueNameMapper(Tool.class, Integer.class)
		{{
			addValue("None", NONE);
			addValue("ChatGpt", CHAT_GPT);
			addValue("XlsConverter", XLS_CONVERTER);
			addValue("FormEditor", FORM_EDITOR);
			addValue("FormExporter", FORM_EXPORTER);
			addValue("FormFlattener", FORM_FLATTENER);
			addValue("Html", HTML);
			addValue("ImageExtractor", IMAGE_EXTRACTOR);
			addValue("Jpeg", JPEG);
			addValue("Merger", MERGER);
			addValue("Optimizer", OPTIMIZER);
			addValue("Png", PNG);
			addValue("Splitter", SPLITTER);
			addValue("TableGenerator", TABLE_GENERATOR);
			addValue("TextExtractor", TEXT_EXTRACTOR);
			addValue("TocGenerator", TOC_GENERATOR);
			addValue("DocConverter", DOC_CONVERTER);
		}});
	}

	/** 
	 Prevents a default instance of the class from being created.
	*/
	private Tool()
	{
	}
}
