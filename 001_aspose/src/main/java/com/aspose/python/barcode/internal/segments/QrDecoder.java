/*
 * Decodes a QR bit stream: ModeIndicatorMode at mode 0 reads each indicator and names the next
 * mode, the chosen mode reads its segment into the shared DecodeState, and data modes return 0 to
 * go back to the indicator. After the loop, flush emits the buffered text, converted by the active
 * ECI value. Structured append details from the stream are copied to this object's getters.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;

public class QrDecoder extends BaseDecoder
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

    public QrDecoder(int version)
    {
        this.version = version;

        // Count table for QR depends on the version - 1-9, 10-26 and 27-40
        int[] countBits = DecodingTables.qrCountBits(version);
        modes = new ModeTable();

        modes.addMode(-1, null);
        modes.addMode(0, new ModeIndicatorMode(countBits));
        modes.addMode(1, new NumericMode(countBits));
        modes.addMode(2, new AlphanumericMode(countBits));
        modes.addMode(3, new ByteMode(countBits));
        modes.addMode(4, new KanjiMode(countBits));
        modes.addMode(5, new StructuredAppendMode(countBits));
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
                // Add the properties of structured appends to the model
                if (NumberUtil.isInstanceOf(sm, StructuredAppendMode.class))
                {
                    StructuredAppendMode structuredAppend = (StructuredAppendMode) sm;
                    totalSymbols = structuredAppend.getTotalSymbols();
                    symbolIndex = structuredAppend.getSymbolIndex();
                    parity = structuredAppend.getParity();
                }

            }
            else
            {
                return null;
            }
            segmentCount++;
        }

        // The output of data modes is placed in the buffer, so put that out
        DecodingTables.flush(s);
        // A -1 from a failing segment ends the loop but still returns the text decoded so far;
        // exceptions instead become null in BaseDecoder.decode.
        return s.output;
    }
}
