package com.aspose.python.pdf.internal.imaging.internal.serialization4;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

/**
 * Engine data is written with serializeLatin1: a byte string keeps every byte and gets its
 * parentheses escaped, the first one included.
 */
class PdfSerializerTest {
    @Test
    void byteStringKeepsEveryByteAndEscapesItsParentheses() {
        assertArrayEquals(new byte[]{'(', '\\', '(', 'a', (byte) 0x98, '\\', ')', ')'},
                PdfSerializer.serializeLatin1(new byte[]{'(', 'a', (byte) 0x98, ')'}));
    }
}
