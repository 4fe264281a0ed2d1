package com.aspose.python.barcode.internal.charsets;

/**
 * Character sets of the Data Matrix C40 and Text encodations.
 */
public class CharTables
{
	/**
	 * The shift 2 set of C40 and Text (values 0 to 26).
	 */
	public static final String shift2Chars = "!\"#$%&'()*+,-./:;<=>?@[\\]^_";

	/**
	 * The shift 3 set of Text (values 0 to 31).
	 */
	public static final String shift3TextChars = "`ABCDEFGHIJKLMNOPQRSTUVWXYZ{|}~\u007f";
}
