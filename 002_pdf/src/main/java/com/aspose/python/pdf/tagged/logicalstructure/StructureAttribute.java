package com.aspose.python.pdf.tagged.logicalstructure;

import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/**
 * One structure attribute: a key and its value (a name, a number or a rectangle), written into
 * an attribute object by {@link StructureAttributes#setAttribute}.
 */
public final class StructureAttribute
{
	private final AttributeKey key;
	private AttributeName nameValue;
	private Double numberValue;
	private Rectangle rectangleValue;

	public StructureAttribute(AttributeKey key)
	{
		this.key = key;
	}

	public AttributeKey getKey()
	{
		return key;
	}

	/**
	 * A name value that belongs to another key is refused.
	 */
	public void setNameValue(AttributeName value)
	{
		if (value != null && value.getAttributeKey() != key)
		{
			throw new IllegalArgumentException("The name " + value + " is no value of " + key);
		}
		clear();
		nameValue = value;
	}

	public void setNumberValue(double value)
	{
		clear();
		numberValue = value;
	}

	public void setRectangleValue(Rectangle value)
	{
		clear();
		rectangleValue = value;
	}

	private void clear()
	{
		nameValue = null;
		numberValue = null;
		rectangleValue = null;
	}

	/**
	 * The value as a PDF object; null while no value is set.
	 */
	ContentItem toPdfValue(PdfCatalog catalog)
	{
		if (nameValue != null)
		{
			return new PdfName2(nameValue.getName());
		}
		if (numberValue != null)
		{
			return new PdfNumber(numberValue.doubleValue());
		}
		if (rectangleValue != null)
		{
			return new PdfArray(catalog, new ContentItem[] {
					new PdfNumber(rectangleValue.getLLX()), new PdfNumber(rectangleValue.getLLY()),
					new PdfNumber(rectangleValue.getURX()), new PdfNumber(rectangleValue.getURY()) });
		}
		return null;
	}
}
