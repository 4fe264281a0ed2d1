/*
 * Decodes an rMQR bit stream the same way as the QR decoder, with RmqrModeIndicatorMode at mode 0
 * dispatching to data, ECI and FNC1 modes, and flush emitting the buffered text at the end.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;

public class RmqrDecoder extends BaseDecoder
{
    public int getTotalSymbols()
    {
        return totalSymbols;
    }

    private int totalSymbols;

    public int getSymbolIndex()
    {
        return symbolIndex;
    }

    private int symbolIndex;

    public int getParity()
    {
        return parity;
    }

    private int parity;

    protected int version = -1;

    public RmqrDecoder(int version)
    {
        super();
        this.version = version;

        // The number is used directly as the rmqrCountTable row, so it must be between 0 and 31.
        int[] countBits = DecodingTables.rmqrCountBits(version);
        modes = new ModeTable();
        modes.addMode(-1, null);
        modes.addMode(0, new RmqrModeIndicatorMode(countBits));
        modes.addMode(1, new NumericMode(countBits));
        modes.addMode(2, new AlphanumericMode(countBits));
        modes.addMode(3, new ByteMode(countBits));
        modes.addMode(4, new KanjiMode(countBits));
        // No structured append mode here
        modes.addMode(6, new EciMode(countBits));
        modes.addMode(7, new Fnc1FirstMode(countBits));
        modes.addMode(8, new Fnc1SecondMode(countBits));
    }

    @Override
    protected MutableText decodeSegments(BitBuffer bits)
    {
        int currentMode = 0;
        DecodeState s = new DecodeState();
        int segmentCount = 0;
        while (bits.getRemainingBits() > 0 && currentMode != -1)
        {
            SegmentMode sm = modes.findMode(currentMode);
            if (sm != null)
            {
                currentMode = sm.decode(bits, s);
            }
            else
            {
                // Reached when the indicator names an identifier with no entry, such as 5, since
                // this table has no structured append mode; the whole decode then returns null.
                return null;
            }
            segmentCount++;
        }

        // The output of data modes is placed in the buffer, so put that out
        DecodingTables.flush(s);
        // Text is returned even after a failing segment ends the loop with -1.
        return s.output;
    }
}
