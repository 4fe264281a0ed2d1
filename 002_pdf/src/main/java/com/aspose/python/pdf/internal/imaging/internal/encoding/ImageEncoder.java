package com.aspose.python.pdf.internal.imaging.internal.encoding;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.conversion.PixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.dicom.DicomTags;
import com.aspose.python.pdf.internal.imaging.internal.dicom.TagDefinition;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Defines image encoder.
 */
public abstract class ImageEncoder
{
	/**
	 * Set once in the constructor and never null, so subclasses can use the getters without
	 * checks.
	 */
	private final ByteStream stream;
	private final RasterImage image;
	private final ImageOptions options;

	/**
	 * Initializes a new instance of the {@link ImageEncoder} class.
	 *
	 * @param stream  The stream.
	 * @param image   The image.
	 * @param options The encoding options.
	 */
	protected ImageEncoder(ByteStream stream, RasterImage image, ImageOptions options)
	{
		// Arguments are checked in declaration order, so when several are null the exception names
		// the first of stream, image and options.
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		if (image == null)
		{
			throw new ArgumentNullException("image");
		}

		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		this.stream = stream;
		this.image = image;
		this.options = options;
	}
	
	/**
	 * Gets the stream.
	 */
	protected final ByteStream getStream()
	{
		return this.stream;
	}
	
	/**
	 * Gets the image.
	 */
	protected final RasterImage getImage()
	{
		return this.image;
	}

	/**
	 * Gets the options.
	 */
	protected final ImageOptions getOptions()
	{
		return this.options;
	}

	/**
	 * Writes the image data.
	 */
	public abstract void writeImageData(Rectangle2 rect);

	/**
	 * Encodes the region of image.
	 */
	protected final byte[] encodeRegion(Rectangle2 rect, PixelFormat pixelFormat)
	{
		// The returned bytes are laid out in the requested pixelFormat, not in the image's own
		// format.
		return PixelConverter.convert(this.image, rect, pixelFormat);
	}

	/**
	 * Loads pixels in ARGB32 format.
	 */
	protected final int[] loadPixels(Rectangle2 rect)
	{
		return this.image.loadArgb32Pixels(rect);
	}
	
	/**
	 * Writes the item tag followed by the value.
	 */
	protected final void writeChunk(int value)
	{
		// Emits eight bytes: the two 16-bit halves of the item tag, then the 32-bit value.
		writeDimensions(DicomTags.item);
		writeInt(value);
	}
	
	/**
	 * Writes the two 16-bit parts of the tag.
	 */
	protected final void writeDimensions(TagDefinition tag)
	{
		// Group is written before element, each as exactly two bytes; swapping them changes the
		// tag that is read back.
		this.stream.write(ByteConverter.getBytes(tag.group), 0, 2);
		this.stream.write(ByteConverter.getBytes(tag.element), 0, 2);
	}
	
	/**
	 * Writes the integer value.
	 */
	protected final void writeInt(int value)
	{
		// Always four bytes, so the chunk length stays fixed whatever the value.
		this.stream.write(ByteConverter.getBytes(value), 0, 4);
	}
}
