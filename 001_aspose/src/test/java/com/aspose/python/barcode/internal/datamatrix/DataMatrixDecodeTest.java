package com.aspose.python.barcode.internal.datamatrix;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.python.barcode.internal.datamatrix2.DataMatrixDecoder;
import com.aspose.python.barcode.internal.decoderesult.ScanResult;
import com.aspose.python.barcode.internal.filter2.BitMatrix;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * The module matrix of a symbol the generator's encoder makes is read back to its text: the ASCII
 * encodation (digit pairs, upper shift, pad), C40 and Text with its shift sets.
 */
class DataMatrixDecodeTest
{
	/** The encoder's rows of '1' (dark) and '0' as the reader's bit mask (row, column). */
	private static String read(String text, DataMatrixEncodeMode mode)
	{
		DataMatrixEncoder encoder = new DataMatrixEncoder();
		encoder.setEncodeMode(mode);
		encoder.useQuietZone = false;
		String[] rows = encoder.encode(text).toString().trim().split("\n");
		BitMatrix bits = new BitMatrix(rows[0].trim().length(), rows.length);
		for (int y = 0; y < rows.length; y++)
		{
			String row = rows[y].trim();
			for (int x = 0; x < row.length(); x++)
			{
				if (row.charAt(x) == '1')
				{
					bits.set(y, x);
				}
			}
		}
		ScanResult result = new DataMatrixDecoder().decode(bits, false);
		assertNotNull(result, text);
		return result.text;
	}

	@Test
	void asciiDigitPairsAndUpperShift()
	{
		assertEquals("Ab 1234567890 \u00e9", read("Ab 1234567890 \u00e9", DataMatrixEncodeMode.ASCII));
	}

	@Test
	void c40Triplets()
	{
		assertEquals("ABC123XYZ789", read("ABC123XYZ789", DataMatrixEncodeMode.C40));
	}

	@Test
	void textShiftSets()
	{
		// upper case letters are Text's shift 3 set, punctuation its shift 2 set
		assertEquals("Hello DataMatrix, 2026!", read("Hello DataMatrix, 2026!", DataMatrixEncodeMode.TEXT));
	}
}
