package com.aspose.python.pdf.internal.tiff.table;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;

/**
 * Record.
 */
public class TableRecord
{
	/**
	 * offset.
	 */
	private long offset;
	/**
	 * size.
	 */
	private long size;

	/**
	 * count.
	 */
	private long count;

	/**
	 * Initializes a new instance of the {@link TableRecord} class.
	 * 
	 * @param data
	 *            record data
	 */
	public TableRecord ( byte[] data )
	{
		// Reads three unsigned 32-bit values at byte offsets 0, 4 and 8, so data needs at least 12
		// bytes. A long holds values up to 4294967295 without going negative.
		offset = ByteConverter.toUInt32 ( data, 0 );
		size = ByteConverter.toUInt32 ( data, 4 );
		count = ByteConverter.toUInt32 ( data, 8 );
	}

	/**
	 * Offset
	 * 
	 * @return value
	 */

	public long getOffset ( )
	{
		return offset;
	}

	/**
	 * offset
	 * 
	 * @param value of offset
	 */

	public void setOffset ( long value )
	{
		this.offset = value;
	}

	/**
	 * Size
	 * 
	 * @return value
	 */

	public long getSize ( )
	{
		return size;
	}

	/**
	 * Size
	 * 
	 * @param value of size
	 */

	public void setSize ( long value )
	{
		this.size = value;
	}

	/**
	 * Count
	 * 
	 * @return count
	 */
	public long getCount ( )
	{
		return count;
	}

	/**
	 * Count
	 * 
	 * @param value of count
	 */
	public void setCount ( long value )
	{
		this.count = value;
	}
}
