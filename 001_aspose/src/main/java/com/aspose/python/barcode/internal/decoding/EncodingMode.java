package com.aspose.python.barcode.internal.decoding;

/**
 * The different modes of decoding state.
 * 
 */
public enum EncodingMode
{
	/**
	 * Default state.
	 */
	Start(0),

	/**
	 * Current codewords are interpreted as text mode.
	 */
	TextLatchMode(1),

	/**
	 * Current codewords are interpreted as byte mode.
	 */
	ByteLatchMode(2),

	/**
	 * The decoder reads one byte and switches back to the previous mode.
	 */
	ByteShiftMode(3),

	/**
	 * Current codewords are interpreted as digits.
	 */
	NumericLatchMode(4),

	/**
	 * Current codeword is interpreted as the start of conjunct symbol.
	 */
	MacroStart(5),

	/**
	 * Current codeword is interpreted as a part of conjunct symbol.
	 */
	MacroSeparator(6),

	/**
	 * Conjunct PDF417 ends here.
	 */
	MacroTerminator(7),

	/**
	 * Reader in Reader Programming state
	 */
	ReaderInitialisation(8),

	/**
	 * Switches to a specified character encoding.
	 */
	ECILatchMode(9),

	/**
	 * PDF417 data block links to another within the same structure.
	 */
	Linked(10),

	/**
	 * PDF417 data block uses a subset of ITU-T T.83 for compaction.
	 */
	GS1Composite(11),

	/**
	 * End state of decoding.
	 */
	End(-1);

	/**
	 * Each call returns a new array, so callers may change it.
	 */
	public static EncodingMode[] copyValues() { return (EncodingMode[])(java.lang.Object[])values().clone(); }
	
	/**
	 * Throws IllegalArgumentException for a name that is not a constant. Matching is
	 * case-sensitive.
	 */
	public static EncodingMode parse(String s)
	{
		return Enum.valueOf(EncodingMode.class, s);
	}
	
	private final int value;
	
	private EncodingMode(int valueTemp)
	{
		value = valueTemp;
	}

	/**
	 * End is -1; the other constants run from 0 to 11.
	 */
	public int getValue()
	{
		return value;
	}
}
