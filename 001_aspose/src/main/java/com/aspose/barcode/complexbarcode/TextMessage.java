/*
 * Second-message source that returns whatever text was last set; equality and hash depend only on
 * that text, with two null texts counting as equal.
 */
package com.aspose.barcode.complexbarcode;

import java.util.Objects;

public class TextMessage extends BarcodeTextSource
{
	private String text;
	
	public void setText(String value)
	{
		text = value;
	}
	
	@Override
	public String getText()
	{
		return text;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		
		if (!(obj instanceof TextMessage))
			return false;
		
		TextMessage second = (TextMessage)obj;
		return Objects.equals(text, second.getText());
	}

	public int hashCode()
	{
		return Objects.hashCode(text);
	}
}
