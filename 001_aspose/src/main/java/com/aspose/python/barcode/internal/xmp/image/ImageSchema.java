/*
 * Holds a thumbnail's width, height and image text and writes them as xmpGImg elements. Width and
 * height are kept non-negative: the sizing constructor and both setters reject negatives with
 * ArgumentOutOfRangeException before assigning anything. The no-argument constructor leaves both
 * at zero. toXmpString always reports the format as JPEG, whatever the image holds.
 */
package com.aspose.python.barcode.internal.xmp.image;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.xmpbase.XmpSchema;

/**
 * Image Schema class stores image parameters such as height, width or format of the image.
 */
public final class ImageSchema extends XmpSchema
{
	private int width;
	private int height;
	private String image;
	
	
	public ImageSchema()
	{
		super(ImageSchemaPrefix.PREFIX, "http://ns.adobe.com/xap/1.0/g/img/");
	}
	
	public ImageSchema(int width, int height)
	{
		// Delegates to the no-argument constructor first, as Java requires, so the base schema
		// gets its prefix and namespace. Width is checked before height, so (-1, -1) reports
		// width.
		this();
		if (width < 0)
		{
			throw new ArgumentOutOfRangeException("width", "Width could not be less than zero");
		}
		
		if (height < 0)
		{
			throw new ArgumentOutOfRangeException("height", "Height could not be less than zero");
		}
		
		
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Gets Thumbnails width.
	 */
	public final int getWidth()
	{
		return width;
	}
	
	/**
	 * Sets Thumbnails width.
	 */
	public final void setWidth(int value)
	{
		// A rejected value leaves the old width in place: setWidth(-3) after a width of 40 throws,
		// and getWidth still returns 40.
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Width could not be less than zero");
		}
		
		width = value;
	}
	
	/**
	 * Gets Thumbnails height.
	 */
	public final int getHeight()
	{
		return height;
	}
	
	/**
	 * Sets Thumbnails height.
	 */
	public final void setHeight(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException("value", "Height could not be less than zero");
		}
		
		height = value;
	}
	
	/**
	 * Gets Thumbnails image.
	 */
	public final String getImage()
	{
		return image;
	}
	
	/**
	 * Sets Thumbnails image.
	 */
	public final void setImage(String value)
	{
		image = value;
	}
	
	/**
	 * Converts associated property object to XMP packet.
	 */
	@Override
	public String toXmpString()
	{
		MutableText sb = new MutableText();
		sb.appendFormat("<{0}>{1}</{0}>{2}", ImageSchemaProperties.FORMAT, ImageSchemaPrefix.FORMAT_JPEG, '\n');
		// Both sizes are turned to text by DigitFormat.toText before they are formatted.
		sb.appendFormat("<{0}>{1}</{0}>{2}", ImageSchemaProperties.WIDTH, DigitFormat.toText(getWidth()), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", ImageSchemaProperties.HEIGHT, DigitFormat.toText(getHeight()), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", ImageSchemaProperties.IMAGE, getImage(), '\n');
		
		return sb.toString();
	}
}
