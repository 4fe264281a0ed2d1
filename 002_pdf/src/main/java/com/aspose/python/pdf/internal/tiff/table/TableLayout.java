package com.aspose.python.pdf.internal.tiff.table;

/**
 * Table layout
 */
public class TableLayout
{

	/**
	 * First.
	 */
	private final TableRecord first;
	/**
	 * second.
	 */
	private final TableRecord second;

	/**
	 * third.
	 */
	private final TableRecord third;

	/**
	 * Initializes a new instance of the {@link TableLayout} class.
	 * 
	 * @param data
	 *            data
	 */
	public TableLayout ( byte[] data )
	{
		// three 12-byte records starting at offset 60
		byte[] bts = new byte[36];
		// data must hold at least 96 bytes (60 + 36). The records sit at offsets 60, 72 and 84.
		System.arraycopy ( data, 60, bts, 0, 36 );

		// Reusing one buffer works because TableRecord copies its values in the constructor and
		// keeps no reference to the array.
		byte[] b = new byte[12];

		System.arraycopy ( bts, 0, b, 0, 12 );
		this.first = new TableRecord ( b );

		System.arraycopy ( bts, 12, b, 0, 12 );
		this.second = new TableRecord ( b );

		System.arraycopy ( bts, 24, b, 0, 12 );
		this.third = new TableRecord ( b );
	}

	/**
	 * Get first
	 * 
	 * @return table record
	 */
	public TableRecord getFirst ( )
	{
		return first;
	}

	/**
	 * Gets second
	 * 
	 * @return table record
	 */
	public TableRecord getSecond ( )
	{
		return second;
	}

	/**
	 * Gets third
	 * 
	 * @return table record
	 */
	public TableRecord getThird ( )
	{
		return third;
	}
}
