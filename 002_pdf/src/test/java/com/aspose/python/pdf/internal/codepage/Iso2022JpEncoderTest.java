package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.encoding.CharEncoder;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/** ISO-2022-JP text: double-byte chars go out after the designator escape and a shift out. */
class Iso2022JpEncoderTest {
    /** Counting without a flush leaves the encoder as it was, so the encode after it writes the escape. */
    @Test
    void countingLeavesTheShiftStateForTheEncode() {
        char[] text = {'\u65e5', '\u672c'};
        CharEncoder encoder = new Iso2022JpEncoding().getEncoder();
        assertEquals(9, encoder.encode(text, 0, text.length, false));
        byte[] bytes = new byte[10];
        assertEquals(10, encoder.encode(text, 0, text.length, bytes, 0, true));
        assertArrayEquals(new byte[]{0x1b, 0x24, 0x29, 0x43, 0x0e, 0x46, 0x7c, 0x4b, 0x5c, 0x0f}, bytes);
    }
}
