package com.aspose.python.barcode.internal.lzw2;

public class CodeState
{
	/**
	 * Seven rows of three ints. fromIndex addresses them relative to the middle row.
	 */
	private static final int[] Table = new int[21];
	private int primary;
	private int secondary;
	private int tertiary;

	static
	{
		Table[0] = 7;
		Table[0 + 1] = 3;
		Table[0 + 2] = 0;
		Table[3] = 6;
		Table[3 + 1] = 3;
		Table[3 + 2] = 0;
		Table[6] = 3;
		Table[6 + 1] = 3;
		Table[6 + 2] = 0;
		Table[9] = 1;
		Table[9 + 1] = 1;
		Table[9 + 2] = 0;
		Table[12] = 3;
		Table[12 + 1] = 2;
		Table[12 + 2] = 0;
		Table[15] = 6;
		Table[15 + 1] = 2;
		Table[15 + 2] = 0;
		Table[18] = 7;
		Table[18 + 1] = 2;
		Table[18 + 2] = 0;
	}

	/**
	 * BitWriter.writeBits reads primary as the bit count and secondary as the bits, so this writes
	 * the value 1 in 3 bits.
	 */
	public static CodeState make3()
	{
		CodeState state = new CodeState();
		state.setPrimary(3);
		state.setSecondary(1);
		state.setTertiary(0);
		return state;
	}

	public static CodeState make4()
	{
		CodeState state = new CodeState();
		state.setPrimary(4);
		state.setSecondary(1);
		state.setTertiary(0);
		return state;
	}

	public final int getPrimary()
	{
		return primary;
	}

	public final void setPrimary(int value)
	{
		primary = value;
	}

	public final int getSecondary()
	{
		return secondary;
	}

	public final void setSecondary(int value)
	{
		secondary = value;
	}

	public final int getTertiary()
	{
		return tertiary;
	}

	public final void setTertiary(int value)
	{
		tertiary = value;
	}

	/** 
	 Creates from the built-in table at specified offset.
	 
	 @param t The row offset relative to the middle row of the table.
	*/
	public static CodeState fromIndex(int t)
	{
		// Row 3 is the middle, so t must lie in -3..3. For example, t = -1 selects row 2, which is
		// {3, 3, 0}.
		return fromTable(Table, t + 3);
	}

	/** 
	 Creates from a code table at specified row.
	 
	 @param t The code table, three values per row.
	 @param offset The row index.
	*/
	public static CodeState fromTable(int[] t, int offset)
	{
		CodeState state = new CodeState();
		// Row r occupies t[3r], t[3r+1] and t[3r+2], mapped to primary, secondary and tertiary in
		// that order.
		state.setPrimary(t[offset * 3]);
		state.setSecondary(t[offset * 3 + 1]);
		state.setTertiary(t[offset * 3 + 2]);
		return state;
	}
}
