package com.aspose.python.barcode.internal.aztec;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TextDecoderTest {

    /** Codes as (value, width) pairs written out as a '0'/'1' string. */
    private static String bits(int... codes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < codes.length; i += 2) {
            for (int b = codes[i + 1] - 1; b >= 0; b--) {
                s.append((codes[i] >> b & 1) == 1 ? '1' : '0');
            }
        }
        return s.toString();
    }

    @Test
    void followsLatchesShiftsByteShiftAndFlags() {
        String data = bits(
                2, 5,                       // upper 'A'
                28, 5, 3, 5,                // L/L, 'b'
                0, 5, 17, 5,                // P/S ','
                30, 5, 6, 4, 4, 4,          // D/L, '4', '2'
                14, 4,                      // U/L
                31, 5, 2, 5, 0xE9, 8, 0x41, 8, // B/S, two bytes
                0, 5, 0, 5, 0, 3,           // P/S FLG(0): FNC1
                0, 5, 0, 5, 2, 3, 4, 4, 8, 4, // P/S FLG(2): ECI 26
                31, 5);                     // padding: a cut-off B/S
        TextDecoder decoder = new TextDecoder();
        assertEquals("Ab,42\u00e9A\u001d\u0100\u001a", decoder.decode(data));
        assertFalse(decoder.segmentInfo.present);
    }

    @Test
    void takesTheStructuredAppendHeaderOutOfTheText() {
        // M/L U/L, then " ID7 " as file id, symbol 2 of 3, and the message "X"
        String data = bits(29, 5, 29, 5, 1, 5, 10, 5, 5, 5, 30, 5, 9, 4, 1, 4, 14, 4, 3, 5, 4, 5, 25, 5);
        TextDecoder decoder = new TextDecoder();
        assertEquals("X", decoder.decode(data));
        assertTrue(decoder.segmentInfo.present);
        assertEquals(2, decoder.segmentInfo.startIndex);
        assertEquals(3, decoder.segmentInfo.endIndex);
        assertEquals("ID7", decoder.segmentInfo.tag);
    }
}
