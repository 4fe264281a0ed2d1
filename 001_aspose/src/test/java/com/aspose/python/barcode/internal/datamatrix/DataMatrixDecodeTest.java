package com.aspose.python.barcode.internal.datamatrix;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.DataMatrixCodetextBuilder;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.python.barcode.internal.datamatrix2.DataMatrixDecoder;
import com.aspose.python.barcode.internal.decoderesult.ScanResult;
import com.aspose.python.barcode.internal.filter2.BitMatrix;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The module matrix of a symbol the generator's encoder makes is read back to its text: the ASCII
 * encodation (digit pairs, upper shift, pad), C40, Text with its shift sets, and extended codetexts.
 */
class DataMatrixDecodeTest
{
	/** The encoder's rows of '1' (dark) and '0' as the reader's bit mask (row, column). */
	private static String read(String text, DataMatrixEncodeMode mode)
	{
		return read(text, mode, 0);
	}

	private static String read(String text, DataMatrixEncodeMode mode, int eci)
	{
		DataMatrixEncoder encoder = new DataMatrixEncoder();
		encoder.setEncodeMode(mode);
		encoder.setBlockCount(eci);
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

	/** With an ECI named in front, the text is written as the bytes of its encoding. */
	@Test
	void eciTextInItsEncoding()
	{
		assertEquals("\u00dcn\u00efcode \u20ac", read("\u00dcn\u00efcode \u20ac", DataMatrixEncodeMode.AUTO, 26));
	}

	/**
	 * An extended codetext as DataMatrixCodetextBuilder writes it: an escaped backslash, an ECI
	 * switch and runs in X12, EDIFACT and Text come back as one text; an unknown run is refused.
	 */
	@Test
	void extendedCodetextSegments()
	{
		DataMatrixCodetextBuilder builder = new DataMatrixCodetextBuilder();
		builder.appendText("a\\b");
		builder.appendCode(26, "\u00dcn\u00ef");
		builder.appendExtended(DataMatrixEncodeMode.ANSIX12, "ABC123X");
		builder.appendExtended(DataMatrixEncodeMode.EDIFACT, "EDI@FACT=");
		builder.appendExtended(DataMatrixEncodeMode.TEXT, "text");
		assertEquals("a\\b\u00dcn\u00efABC123XEDI@FACT=text", read(builder.build(), DataMatrixEncodeMode.EXTENDED_CODETEXT));
		assertThrows(InvalidCodeException.class, () -> read("\\c41:ABC", DataMatrixEncodeMode.EXTENDED_CODETEXT));
	}
}
