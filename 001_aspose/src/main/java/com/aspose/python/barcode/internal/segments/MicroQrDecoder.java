/*
 * Decodes a Micro QR bit stream by moving between modes by number: mode 0 checks for the
 * terminator and reads the mode indicator, and each data mode returns 0 to come back to it. Count
 * widths come from the version's row, and there are no ECI, FNC1 or structured append modes.
 */
package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;

public class MicroQrDecoder extends BaseDecoder
{
    protected int version = -1;

    public MicroQrDecoder(int version)
    {
        super();
        this.version = version;

        // There is no Structured Append or ECI support
        int[] countBits = DecodingTables.microCountBits(version);
        modes = new ModeTable();
        modes.addMode(-1, null);
        modes.addMode(0, new TerminatorMode(countBits, version));
        modes.addMode(1, new NumericMode(countBits));
        modes.addMode(2, new AlphanumericMode(countBits));
        modes.addMode(3, new ByteMode(countBits));
        modes.addMode(4, new KanjiMode(countBits));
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
                return null;
            }
            segmentCount++;
        }

        // The output of data modes is placed in the buffer, so put that out
        s.output.append(s.buffer.toString());
        // Null when only one mode ran, such as a stream that ends at once with a terminator; a -1
        // from a failed segment otherwise still returns the text read so far.
        if (segmentCount <= 1)
            return null;
        return s.output;
    }
}
