package com.aspose.python.pdf.internal.action;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Integer codes for destination fit types. ExplicitDestination2.parseType writes these same
 * numbers.
 */
final class DestinationType extends EnumBase
{

	/**
	 * Position by coordinates, zoom.
	*/
	public static final int XYZ = 0;

	/**
	 * Position page at window.
	*/
	public static final int FIT = 1;

	/**
	 * Position horizontally, zoom.
	*/
	public static final int FIT_H = 2;

	/**
	 * Position vertically, zoom.
	*/
	public static final int FIT_V = 3;

	/**
	 * Position rectangle, zoom.
	*/
	public static final int FIT_R = 4;

	private DestinationType()
	{
		super();
	}

	static
	{
		// The registered names differ in case from the XML values, for example "Xyz" here versus
		// "XYZ" in the XML.
		EnumBase.register(new EnumBase.ValueNameMapper(DestinationType.class, Integer.class)
		{{
		addValue("Xyz", 0L);
		addValue("Fit", 1L);
		addValue("FitH", 2L);
		addValue("FitV", 3L);
		addValue("FitR", 4L);
		}});
	}

}
