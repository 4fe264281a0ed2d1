package com.aspose.python.barcode.internal.encoding;

/**
 * A piece of code text with a flag telling that a marker was found for it.
 */
class FlaggedText
{
	public final boolean flag;
	public final String text;

	public FlaggedText(boolean flag, String text)
	{
		this.flag = flag;
		this.text = text;
	}
}
