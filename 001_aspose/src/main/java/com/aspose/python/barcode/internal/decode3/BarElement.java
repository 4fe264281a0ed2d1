package com.aspose.python.barcode.internal.decode3;

/**
 * One pattern of a symbology table: its bar and space widths in modules, the value it stands for,
 * and whether it starts with a bar instead of a space.
 */
public class BarElement
{
	/**
	 * The widths in modules, first element first.
	 */
	public byte[] bits;

	/**
	 * The value the pattern decodes to; combined patterns carry combined values.
	 */
	public int count;

	/**
	 * True when the pattern starts with a bar (dark) element, as the EAN right-hand digits and guards
	 * 101 do; false when it starts with a space.
	 */
	public boolean inverted;

	public BarElement(byte[] bits, int count, boolean inverted)
	{
		this.bits = bits;
		this.count = count;
		this.inverted = inverted;
	}

	public BarElement(int[] widths, int count, boolean inverted)
	{
		this.bits = new byte[widths.length];
		for (int i = 0; i < widths.length; i++)
		{
			this.bits[i] = (byte) widths[i];
		}
		this.count = count;
		this.inverted = inverted;
	}
}
