/*
 * Holds the tables that give each decoder the width of every mode's character count, plus flush,
 * which moves buffered segment text to the output and converts it by ECI value when needed.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.decoding5.EciDecoder;

public class DecodingTables
{
	final static class Mode extends EnumBase
	{
		public static final int NUMERIC = 0;
		public static final int ALPHANUMERIC = 1;
		public static final int BYTE = 2;
		public static final int KANJI = 3;

		static
		{
			EnumBase.register(new EnumBase.PlainInfo(Mode.class, Integer.class) {
				{
					this.addValue("Numeric", 0L);
					this.addValue("AlphaNumeric", 1L);
					this.addValue("Byte", 2L);
					this.addValue("Kanji", 3L);
				}
			});
		}

		private Mode()
		{
		}
	}

	/**
	 * Terminator bit lengths per Micro QR version
	 */
	final static int[] terminatorLengths = new int[] { 3, 5, 7, 9 };
	/**
	 * Mode indicator bit lengths per Micro QR version
	 */
	final static int[] modeIndicatorBits = new int[] { 0, 1, 2, 3 };
	/**
	 * One row per Micro QR version, read as row version - 1; the four columns feed SegmentMode's
	 * tiers as used by numeric, alphanumeric, byte and Kanji, and a -1 makes that mode stop with
	 * -1.
	 */
	final static int[][] microCountTable = new int[][] { new int[] { 3, -1, -1, -1 },
			new int[] { 4, 3, -1, -1 }, new int[] { 5, 4, 4, 3 }, new int[] { 6, 5, 5, 4 } };
	/**
	 * Three rows chosen by qrCountBits from the QR version; for example version 10 selects row 1,
	 * so a byte segment reads a 16-bit count.
	 */
	final static int[][] qrCountTable = new int[][] { new int[] { 10, 9, 8, 8 },
			new int[] { 12, 11, 16, 10 }, new int[] { 14, 13, 16, 12 } };


	/**
	 * Indexed directly by the number passed to rmqrCountBits, not by number - 1; the 32 rows allow
	 * indexes 0 to 31.
	 */
	public final static int[][] rmqrCountTable = new int[][] { new int[] { 4, 3, 3, 2 }, new int[] { 5, 5, 4, 3 },
			new int[] { 6, 5, 5, 4 }, new int[] { 7, 6, 5, 5 }, new int[] { 7, 6, 6, 5},

			new int[] { 5, 5, 4, 3 }, new int[] { 6, 5, 5, 4 }, new int[] { 7, 6, 5, 5 },
			new int[] { 7, 6, 6, 5 }, new int[] { 8, 7, 6, 6},

			new int[] { 4, 4, 3, 2 }, new int[] { 6, 5, 5, 4 }, new int[] { 7, 6, 5, 5 },
			new int[] { 7, 6, 6, 5 }, new int[] { 8, 7, 6, 6 }, new int[] { 8, 7, 7, 6 },

			new int[] { 5, 5, 4, 3 }, new int[] { 6, 6, 5, 5 }, new int[] { 7, 6, 6, 5 },
			new int[] { 7, 7, 6, 6 }, new int[] { 8, 7, 7, 6 }, new int[] { 8, 8, 7, 7 },

			new int[] { 7, 6, 6, 5 }, new int[] { 7, 7, 6, 5 }, new int[] { 8, 7, 7, 6 },
			new int[] { 8, 7, 7, 6 },
			new int[] { 9, 8, 7, 7 },

			new int[] { 7, 6, 6, 5 }, new int[] { 8, 7, 6, 6 }, new int[] { 8, 7, 7, 6 },
			new int[] { 8, 8, 7, 6 }, new int[] { 9, 8, 8, 7 }
    };


    /**
     * Flushes the current data buffer to output. If ECI is active, instead the
     * segments are put through an ECI-to-Unicode convertor
     */
    static void flush(DecodeState s)
    {
        if (0 == s.buffer.getLength())
            return;
        // ECI value 0 (the default), 1, 2 and 5 keep the text as it is, and any other value goes
        // through EciDecoder; either way a new buffer follows, so text is never emitted twice.
        if (s.eciValue < 3 || s.eciValue == 5)
        {
            s.output.append(s.buffer.toString());
            s
                    .buffer = new MutableText();
        }
        else
        {
            s.output.append(EciDecoder.decode(s.eciValue, s.buffer.toString()));
            s.buffer = new MutableText();
        }
    }

    static int[] microCountBits(int version)
    {
        return microCountTable[version - 1];
    }

    static int[] rmqrCountBits(int number)
    {
        return rmqrCountTable[number];
    }

    public static int[] qrCountBits(int version)
    {
        int row = 0;
        if (9 < version)
        {
            row = 1;
        }
        // Checked after the first test so it overrides it: version 30 passes both and ends on row
        // 2, while version 9 stays on row 0.
        if (26 < version)
        {
            row = 2;
        }
        return qrCountTable[row];
    }
}
