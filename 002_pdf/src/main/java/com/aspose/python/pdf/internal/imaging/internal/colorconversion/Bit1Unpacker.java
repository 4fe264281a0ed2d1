package com.aspose.python.pdf.internal.imaging.internal.colorconversion;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.psd.CipherEngine;

public class Bit1Unpacker implements  CipherEngine
{
	static int[][] expansionTable;

	static
	{
		int[] values = {ColorPacker.getBlack(), ColorPacker.getWhite()};

		// Each byte value maps to the colors of its eight bits, most significant bit first.
		expansionTable = new int[256][];
		for (int i = 0; i < expansionTable.length; i++)
		{
			expansionTable[i] = new int[8];
			for (int j = 0; j < 8; j++)
			{
				expansionTable[i][j] = values[(i >> (7 - j)) & 0x1];
			}
		}
	}

	@Override
	public void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos)
	{
		int count;

		while (width > 0)
		{
			// count is the bit position just past the last bit taken from this byte; with
			// bufferPos 5 and width 10 it is 8, so three pixels are copied.
			count = MathUtils.min(8 - bufferPos, width) + bufferPos;
			// Masking with 255 turns the signed byte into a table index from 0 to 255.
			System.arraycopy(expansionTable[psdData[bufferIndex] & 255], bufferPos, argb, argbStartIndex, count - bufferPos);

			argbStartIndex += count - bufferPos;
			width -= count - bufferPos;
			// Only the first byte can start mid-byte; every later byte starts at bit 0.
			bufferPos = 0;
			// Move to the next byte once its last bit has been copied.
			bufferIndex += count % 8 == 0 ? 1 : 0;
		}
	}
}
