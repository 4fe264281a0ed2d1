package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.ms.System.DeviceContext;

/**
 * The data of a locked bitmap region: its size, pixel format and row stride in bytes, and the
 * pointer to its first row (scan0) in the pinned pixel block the lock filled. The rows follow one
 * another, stride bytes apart.
 */
public class ImageData2
{
	private final int width;
	private final int height;
	private final int pixelFormat;
	private final int stride;
	private DeviceContext scan0;
	/**
	 * Flags of the locked data; 0 unless something sets them.
	 */
	private int flags;

	/**
	 * @param width       region width in pixels
	 * @param height      region height in pixels (rows)
	 * @param pixelFormat pixel format of the locked data
	 * @param stride      bytes from the start of one row to the start of the next
	 * @param offset      byte offset of the first row in the block
	 * @param block       the pixel block; it is pinned, and scan0 points into it
	 */
	public ImageData2(int width, int height, int pixelFormat, int stride, int offset, byte[] block)
	{
		this.width = width;
		this.height = height;
		this.pixelFormat = pixelFormat;
		this.stride = stride;
		this.scan0 = new DeviceContext(block).add(offset);
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	/**
	 * Gets the number of rows (the height).
	 */
	public int getRowCount()
	{
		return height;
	}

	/**
	 * Gets the number of rows (the height).
	 */
	public int getRows()
	{
		return height;
	}

	public int getPixelFormat()
	{
		return pixelFormat;
	}

	public int getFlags()
	{
		return flags;
	}

	public int getStride()
	{
		return stride;
	}

	/**
	 * Gets the stride.
	 */
	public int getRowStride()
	{
		return stride;
	}

	/**
	 * Gets the pointer to the first row.
	 */
	public DeviceContext getScan0()
	{
		return scan0;
	}

	/**
	 * Reads the bytes of pixel (x, y), in their stored order, into pixel (as many as it holds);
	 * the bits per pixel are those the pixel format code carries in its second byte.
	 */
	public void readPixel(int x, int y, int[] pixel)
	{
		int bytesPerPixel = ((pixelFormat >> 8) & 0xFF) / 8;
		DeviceContext.Pinned pinned = scan0.getBuffer();
		byte[] bytes = pinned.getBytes();
		int start = pinned.getOffset() + y * stride + x * bytesPerPixel;
		for (int k = 0; k < pixel.length; k++)
		{
			pixel[k] = bytes[start + k] & 0xFF;
		}
	}

	/**
	 * Points the lock at other pixel data: unlocking copies the rows from there.
	 */
	public void setScan0(DeviceContext value)
	{
		scan0 = value;
	}

	/**
	 * Gets the pointer to the first row (scan0).
	 */
	public DeviceContext getData()
	{
		return scan0;
	}

	/**
	 * Gets the pointer to the first row (scan0).
	 */
	public DeviceContext getBuffer()
	{
		return scan0;
	}

	/**
	 * Gives the stride bytes per row for a width and bits per pixel, rounded up to whole 4-byte
	 * units as bitmap rows are. For example, 3 pixels of 24 bits give 9 bytes, so 12.
	 */
	public static int computeStride(int width, int bitsPerPixel)
	{
		return (int) ((((long) width * bitsPerPixel + 31) / 32) * 4);
	}

	/**
	 * Gives the padding at the end of each row: the stride less the bytes the row's pixels take.
	 * For example, 3 pixels of 24 bits in a stride of 12 leave 3 bytes.
	 */
	public static int computeAlignedStride(int width, int bitsPerPixel, int stride)
	{
		return stride - (int) (((long) width * bitsPerPixel + 7) / 8);
	}
}
