/*
 * Groups three public static string constants under one class.
 */
package com.aspose.barcode.generation;

public class DefaultStrings
{
	public static final String defaultValue1 = "";
	public static final String defaultValue2 = "";
	public static final String defaultValue3 = "";

}
