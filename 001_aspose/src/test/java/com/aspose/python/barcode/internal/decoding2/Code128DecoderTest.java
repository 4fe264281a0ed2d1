package com.aspose.python.barcode.internal.decoding2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.barcode.barcoderecognition.Code128Segment;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import org.junit.jupiter.api.Test;

/**
 * Turning a read Code 128 value sequence into text; the generator never writes a SHIFT, so a read
 * of its images does not reach that branch.
 */
class Code128DecoderTest
{
    @Test
    void aShiftedValueIsReadInTheOtherSubset()
    {
        // Start B, 'a', SHIFT, 73 (a tab in subset A), 'c'.
        GenericList2<Code128Segment> segments = new Code128Decoder().buildCode128Segments(new char[] {104, 65, 98, 73, 67});
        assertEquals(1, segments.size());
        assertEquals("a\tc", segments.get(0).getCodeText());
    }
}
