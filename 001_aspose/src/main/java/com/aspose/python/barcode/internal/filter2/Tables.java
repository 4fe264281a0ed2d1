package com.aspose.python.barcode.internal.filter2;

/**
 * QR Code and Micro QR Code tables: symbol sizes, alignment pattern positions, the block structure
 * of the error correction, and the format and version information code words. Arrays indexed by
 * version start with version 1 (M1 for Micro QR) at index 0; error levels are indexed L, M, Q, H.
 */
public final class Tables
{
	private Tables()
	{
	}

	/** Characters of the alphanumeric mode; the first ten are the digits of the numeric mode. */
	public static final char[] alphanumericTable = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".toCharArray();

	/** Modules on a side of QR Code versions 1 to 40: 17 + 4 * version. */
	public static final int[] dimensions = new int[40];
	public static final int[] versionDimensions = dimensions;
	public static final int[] versionSizes = dimensions;
	public static final int[] sizes = dimensions;

	/** Center coordinates (row and column) of the alignment patterns of each version. */
	public static final int[][] alignmentPositions = new int[40][];
	public static final int[][] ALIGNMENT_POSITIONS = alignmentPositions;

	/**
	 * The far border of each version's alignment grid: the module count on a side (the grid's
	 * border cells sit at module 0 and at this value less 1).
	 */
	public static final int[] LAST_ALIGNMENT = new int[40];

	/** Code words of each version, data and error correction together. */
	public static final int[] totalCodewords = new int[40];

	/** Error correction code words per block, by version and level L, M, Q, H. */
	private static final int[][] EC_PER_BLOCK = {
		{7, 10, 13, 17}, {10, 16, 22, 28}, {15, 26, 18, 22}, {20, 18, 26, 16}, {26, 24, 18, 22},
		{18, 16, 24, 28}, {20, 18, 18, 26}, {24, 22, 22, 26}, {30, 22, 20, 24}, {18, 26, 24, 28},
		{20, 30, 28, 24}, {24, 22, 26, 28}, {26, 22, 24, 22}, {30, 24, 20, 24}, {22, 24, 30, 24},
		{24, 28, 24, 30}, {28, 28, 28, 28}, {30, 26, 28, 28}, {28, 26, 26, 26}, {28, 26, 30, 28},
		{28, 26, 28, 30}, {28, 28, 30, 24}, {30, 28, 30, 30}, {30, 28, 30, 30}, {26, 28, 30, 30},
		{28, 28, 28, 30}, {30, 28, 30, 30}, {30, 28, 30, 30}, {30, 28, 30, 30}, {30, 28, 30, 30},
		{30, 28, 30, 30}, {30, 28, 30, 30}, {30, 28, 30, 30}, {30, 28, 30, 30}, {30, 28, 30, 30},
		{30, 28, 30, 30}, {30, 28, 30, 30}, {30, 28, 30, 30}, {30, 28, 30, 30}, {30, 28, 30, 30}};

	/** Number of error correction blocks, by version and level L, M, Q, H. */
	private static final int[][] BLOCKS = {
		{1, 1, 1, 1}, {1, 1, 1, 1}, {1, 1, 2, 2}, {1, 2, 2, 4}, {1, 2, 4, 4},
		{2, 4, 4, 4}, {2, 4, 6, 5}, {2, 4, 6, 6}, {2, 5, 8, 8}, {4, 5, 8, 8},
		{4, 5, 8, 11}, {4, 8, 10, 11}, {4, 9, 12, 16}, {4, 9, 16, 16}, {6, 10, 12, 18},
		{6, 10, 17, 16}, {6, 11, 16, 19}, {6, 13, 18, 21}, {7, 14, 21, 25}, {8, 16, 20, 25},
		{8, 17, 23, 25}, {9, 17, 23, 34}, {9, 18, 25, 30}, {10, 20, 27, 32}, {12, 21, 29, 35},
		{12, 23, 34, 37}, {12, 25, 34, 40}, {13, 26, 35, 42}, {14, 28, 38, 45}, {15, 29, 40, 48},
		{16, 31, 43, 51}, {17, 33, 45, 54}, {18, 35, 48, 57}, {19, 37, 51, 60}, {19, 38, 53, 63},
		{20, 40, 56, 66}, {21, 43, 59, 70}, {22, 45, 62, 74}, {24, 47, 65, 77}, {25, 49, 68, 81}};

	/** All error correction code words of a version and level. */
	public static final int[][] ecCodewords = new int[40][4];

	/** Blocks with the shorter data length. */
	public static final int[][] group1Blocks = new int[40][4];

	/** Blocks with one data code word more. */
	public static final int[][] group2Blocks = new int[40][4];

	/** The 15-bit format code words of QR Code with the 5 bits they carry (level bits, mask). */
	public static final int[][] formatCodewords = new int[32][2];

	/** The 18-bit version code words of versions 7 to 40; the version is their top 6 bits. */
	public static final int[] versionCodewords = new int[34];

	/** The 15-bit format code words of Micro QR Code with the 5 bits they carry (symbol, mask). */
	public static final int[][] formatCodes = new int[32][2];

	/** Modules on a side of Micro QR Code M1 to M4. */
	public static final int[] symbolSizes = {11, 13, 15, 17};

	/** Code word bits of M1 to M4 (5, 10, 17 and 24 code words; the last data code word of M1 and M3 holds 4 bits). */
	public static final int[] codewordBitCounts = {36, 80, 132, 192};

	/** Data code word bits of M1 to M4 by level L, M, Q (0 where the level does not exist). */
	public static final int[][] dataBitCounts = {{20, 0, 0}, {40, 32, 0}, {84, 68, 0}, {128, 112, 80}};

	/** Errors the code words of M1 to M4 can correct, by level L, M, Q (M1 only detects). */
	public static final int[][] maxErrorCounts = {{0, 0, 0}, {2, 3, 0}, {2, 4, 0}, {4, 5, 7}};

	static
	{
		for (int v = 1; v <= 40; v++)
		{
			int size = 17 + 4 * v;
			dimensions[v - 1] = size;
			int[] positions;
			if (v == 1)
			{
				positions = new int[0];
			}
			else
			{
				int count = v / 7 + 2;
				int step = (v == 32) ? 26 : (v * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
				positions = new int[count];
				positions[0] = 6;
				for (int i = count - 1, p = size - 7; i >= 1; i--, p -= step)
				{
					positions[i] = p;
				}
			}
			alignmentPositions[v - 1] = positions;
			LAST_ALIGNMENT[v - 1] = size;
			// data modules: all modules less finder, separator and format areas, timing patterns,
			// alignment patterns and version areas
			int modules = (16 * v + 128) * v + 64;
			if (v >= 2)
			{
				int count = v / 7 + 2;
				modules -= (25 * count - 10) * count - 55;
				if (v >= 7)
				{
					modules -= 36;
				}
			}
			totalCodewords[v - 1] = modules / 8;
			for (int level = 0; level < 4; level++)
			{
				int blocks = BLOCKS[v - 1][level];
				ecCodewords[v - 1][level] = blocks * EC_PER_BLOCK[v - 1][level];
				group2Blocks[v - 1][level] = totalCodewords[v - 1] % blocks;
				group1Blocks[v - 1][level] = blocks - group2Blocks[v - 1][level];
			}
		}
		for (int data = 0; data < 32; data++)
		{
			int bch = bchCode(data, 0x537, 10);
			formatCodewords[data][0] = bch ^ 0x5412;
			formatCodewords[data][1] = data;
			formatCodes[data][0] = bch ^ 0x4445;
			formatCodes[data][1] = data;
		}
		for (int v = 7; v <= 40; v++)
		{
			versionCodewords[v - 7] = bchCode(v, 0x1F25, 12);
		}
	}

	/** The data followed by the remainder of its division by the generator polynomial. */
	private static int bchCode(int data, int generator, int remainderBits)
	{
		int value = data << remainderBits;
		int degree = 31 - Integer.numberOfLeadingZeros(generator);
		for (int bit = 31 - Integer.numberOfLeadingZeros(Math.max(value, 1)); bit >= degree; bit--)
		{
			if ((value >> bit & 1) != 0)
			{
				value ^= generator << (bit - degree);
			}
		}
		return data << remainderBits | value;
	}
}
