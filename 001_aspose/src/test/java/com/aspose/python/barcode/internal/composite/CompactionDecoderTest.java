/*
 * Checks that the alphanumeric compaction decoder turns one character, the value-63 latch and a
 * seven-bit numeric group into that character, the latch marker and two digits.
 */
package com.aspose.python.barcode.internal.composite;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CompactionDecoderTest
{
    @Test
    void alphanumericCode63LatchesBackToNumeric()
    {
        // "100000" is 'A', "111111" (63) the latch, then the numeric pair "0001100" is "04".
        assertEquals("A" + CompactionDecoder.latchMarker + "04",
                CompactionDecoder.decodeCompactionModes("100000" + "111111" + "0001100", CompactionDecoder.CompactionMode.alphaNumericMode));
    }
}
