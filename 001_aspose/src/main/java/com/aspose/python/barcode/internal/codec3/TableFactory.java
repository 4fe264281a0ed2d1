/*
 * Builds clamping lookup tables in EncoderState objects: a byte table of size 256 and a short
 * table of size 4096. Each holds identity values followed by values saturated at the maximum.
 */
package com.aspose.python.barcode.internal.codec3;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public class TableFactory
{
	// identity values followed by a region saturated to the maximum value and a cleared tail
	public static EncoderState createByteTable()
	{
		EncoderState state = new EncoderState();

		int bias = 256;

		byte[] table = new byte[1408];

		state.setSize(256);

		for (int i = 0; i <= 255; i++)
		{
			table[i + bias] = (byte)i;
		}

		// Bias moves from 256 to 384, giving identity at 256..511, 255 at 512..895 and a cleared
		// block at 896..1279; every other index stays zero from allocation.
		bias += bias >> 1;

		for (int i = 128; i < 512; i++)
		{
			table[i + bias] = (byte)255;
		}

		SystemArray.clear(table, bias + 512, 384);

		state.setTable(table);
		state.setValues(null);

		return state;
	}

	public static EncoderState createShortTable()
	{
		EncoderState state = new EncoderState();

		short[] table;
		int bias = 4096;

		state.setSize(4096);
		table = new short[22528];

		for (int i = 0; i <= 4095; i++)
		{
			table[i + bias] = (short)i;
		}

		// Bias becomes 6144, giving identity at 4096..8191, 4095 at 8192..14335 and a cleared
		// block at 14336..20479.
		bias += bias >> 1;

		for (int i = 2048; i < 8192; i++)
		{
			table[i + bias] = (short)4095;
		}

		SystemArray.clear(table, bias + 8192, 4096 + 2048);

		// Only values is set, and the byte table stays null.
		state.setTable(null);
		state.setValues(table);

		return state;
	}

} // class
