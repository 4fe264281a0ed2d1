package com.aspose.python.barcode.internal.imagefilter;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.buffer.MemoryAccessor;
import com.aspose.python.barcode.internal.exif.BitmapData;

/**
 * Buffer of image pixels
 */
class ImageBuffer implements CloseableIterator 
{
	/**
	 * This bytes array contains pixels data of bitmap
	 */
	private byte[] bytes;

	private RasterBitmap _bitmap;

	private BitmapData _data;

	private Int64Wrapper _dataBuffer;

	/**
	 * Stride times height; the bytes array is a copy of exactly that many bytes.
	 */
	private int _byteCount;

	/**
	 * Gets the width of image buffer
	 */

	public final int getWidth()
	{
		return _data.getWidth();
	}

	/**
	 * Gets the height of image buffer
	 */

	public final int getColumns()
	{
		return _data.getHeight();
	}

	/**
	 * Gets the stride of image buffer
	 */

	public final int getStride()
	{
		return _data.getStride();
	}

	/**
	 * Gets or sets the bytes array contains pixels data of bitmap
	 */

	public final byte[] getBytes() {
		return bytes;
	}
	/**
	 * Gets or sets the bytes array contains pixels data of bitmap
	 */
	public final void setBytes(byte[] value)
	{
		bytes = value;
	}

	/**
	 * Constructor of image buffer
	 */
	public ImageBuffer(RasterBitmap bitmap)
	{
		_bitmap = bitmap;

		// locked as 32bpp ARGB
		_data = _bitmap.lockRegion(new IntRect(0, 0, _bitmap.getWidth(),
			_bitmap.getHeight()), 0x0003, 2498570);

		_dataBuffer = _data.getBuffer();

		_byteCount = getStride() * _bitmap.getHeight();

		this.bytes = new byte[_byteCount];

		// Pixel data is copied out once. Later changes to bytes reach the bitmap only through
		// commit().
		MemoryAccessor.readBytes(_dataBuffer, bytes, 0, _byteCount);
	}

	/**
	 * Write the bytes to image buffer
	 */
	public final RasterBitmap commit()
	{
		// Writes every byte back through the locked buffer and returns the bitmap given to the
		// constructor.
		MemoryAccessor.writeBytes(this.bytes, 0, _dataBuffer, _byteCount);
		return _bitmap;
	}

	/**
	 * Unlock the image buffer
	 */
	@Override
	public final void close()
	{
		// Call this after commit(), because commit writes into the locked region. The bitmap stays
		// locked until this runs.
		_bitmap.unlockRegion(_data);
	}
}
