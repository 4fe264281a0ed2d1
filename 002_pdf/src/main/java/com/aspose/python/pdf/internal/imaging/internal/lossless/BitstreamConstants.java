/*
 * Holds fixed numeric parameters for the lossless decoder as static constants in a class that
 * cannot be instantiated, and builds one five-entry table from some of them.
 */
package com.aspose.python.pdf.internal.imaging.internal.lossless;

public final class BitstreamConstants
{
	
private BitstreamConstants()
	{
	}

	public static final short baseWeight = 5;

	public static final short limitHigh = 47;

	public static final short limitLow = 11;

	public static final short maxDepth = 15;

	public static final short blockSpan = 256;

	public static final short stepSize = 19;

	/**
	 * Private, and read only by spanTable below.
	 */
	private static final short spanLimit = 40;

	public static final short offsetBias = 24;

	public static final short blockSize = 256;

	public static final int bitCount = 120;

	public static final short unitStep = 1;

	/**
	 * Evaluates to {280, 256, 256, 256, 40}, where the first entry is blockSize 256 plus
	 * offsetBias 24; because these are compile-time constants, each sum must fit a short or the
	 * initializer will not compile.
	 */
	static final short[] spanTable = new short[] {blockSize + offsetBias, blockSpan, blockSize, blockSize, spanLimit};
}
