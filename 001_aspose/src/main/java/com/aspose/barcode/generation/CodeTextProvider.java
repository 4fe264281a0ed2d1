/*
 * Declares three methods that return text, one taking a string argument.
 */
package com.aspose.barcode.generation;

public interface CodeTextProvider
{
	String getText();
	String getText(String text);
	String getAlternateText();
}
