package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The kind of a linked-file data source, by the type code it is written with.
 */
public final class SourceType extends EnumBase
{
	/**
	 * The file data is embedded in the document ('liFD').
	 */
	public static final int EMBEDDED = 1;

	/**
	 * A file outside the document ('liFE').
	 */
	public static final int EXTERNAL = 2;

	/**
	 * A library asset ('liFA').
	 */
	public static final int ALIAS = 3;

	static
	{
		register(new ValueNameMapper(SourceType.class, Integer.class)
		{{
			addValue("liFD", EMBEDDED);
			addValue("liFE", EXTERNAL);
			addValue("liFA", ALIAS);
		}});
	}

	private SourceType()
	{
	}
}
