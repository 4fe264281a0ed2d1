package com.aspose.python.pdf.internal.imaging.internal.imagedata;

import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;

import java.awt.Image;
import java.awt.image.BufferedImage;
import com.aspose.python.pdf.internal.imaging4.PropertyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One frame of an image: its pixels, the palette its codec read, the format it came from, its
 * resolution, the frame dimension it belongs to, and named properties (pixel format, bits per
 * pixel, encoder parameters) that codecs and savers pass on. A raw resolution of 0 is unset.
 */
public class ImageData
{
	private Image image;
	private Object palette;
	private final ImageFormat2 format;
	private float dpiX;
	private float dpiY;
	private final FrameDimension frameDimension;
	private final Map<String, Object> properties;
	private final List<PropertyItem> propertyList = new ArrayList<PropertyItem>();

	/**
	 * @param palette the palette the codec read, or null
	 */
	public ImageData(Image image, Object palette, ImageFormat2 format, float dpiX, float dpiY, FrameDimension frameDimension)
	{
		this(image, palette, format, dpiX, dpiY, frameDimension, new HashMap<String, Object>());
	}

	private ImageData(Image image, Object palette, ImageFormat2 format, float dpiX, float dpiY, FrameDimension frameDimension, Map<String, Object> properties)
	{
		this.image = image;
		this.palette = palette;
		this.format = format;
		this.dpiX = dpiX;
		this.dpiY = dpiY;
		this.frameDimension = frameDimension;
		this.properties = properties;
	}

	public Image getImage()
	{
		return image;
	}

	public void setImage(Image image)
	{
		this.image = image;
	}

	public Object getPalette()
	{
		return palette;
	}

	/**
	 * Sets the palette (the codec's colour object) this frame is saved with.
	 */
	public void setPalette(Object palette)
	{
		this.palette = palette;
	}

	public ImageFormat2 getFormat()
	{
		return format;
	}

	public float getRawDpiX()
	{
		return dpiX;
	}

	public float getRawDpiY()
	{
		return dpiY;
	}

	public void setDpiX(float dpiX)
	{
		this.dpiX = dpiX;
	}

	public void setDpiY(float dpiY)
	{
		this.dpiY = dpiY;
	}

	public FrameDimension getFrameDimension()
	{
		return frameDimension;
	}

	/**
	 * The named property, or null when it was never set.
	 */
	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}

	/**
	 * The frame's metadata items (EXIF tags and the like), as a live list: the decoders fill it and
	 * the image edits it.
	 */
	public List<PropertyItem> getPropertyList()
	{
		return propertyList;
	}

	/**
	 * A frame with the same metadata. With copyPixels a BufferedImage gets its own raster (other
	 * images are shared, being immutable); without it the copy shares the pixels until setImage
	 * replaces them.
	 */
	public ImageData copy(boolean copyPixels)
	{
		Image pixels = image;
		if (copyPixels && image instanceof BufferedImage)
		{
			BufferedImage source = (BufferedImage) image;
			pixels = new BufferedImage(source.getColorModel(), source.copyData(null), source.isAlphaPremultiplied(), null);
		}
		ImageData copy = new ImageData(pixels, palette, format, dpiX, dpiY, frameDimension, new HashMap<String, Object>(properties));
		copy.propertyList.addAll(propertyList);
		return copy;
	}

}
