/*
 * Walks a Code 39 EMF record by record. It checks that each size is at least 8 and a multiple of
 * 4, that the sizes add up to the byte and record counts in the header, and that the text-out
 * record carries the caption.
 */
package com.aspose.mw.barcode.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.barcode.generation.BarCodeImageFormat;
import com.aspose.barcode.generation.EncodeTypes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class EmfSaveTest {

    @Test
    void emfRecordsAddUpToTheHeaderAndCarryTheCaption() throws Exception {
        byte[] emf = new MwBarcodeGenerator(EncodeTypes.CODE_39.getIndex(), "EMF39")
                .generateBarCodeImageBytes(BarCodeImageFormat.EMF.getValue());
        ByteBuffer b = ByteBuffer.wrap(emf).order(ByteOrder.LITTLE_ENDIAN);

        // Offset 0 holds header record type 1, offset 40 the EMF signature, 48 the total byte
        // count and 52 the record count.
        assertEquals(1, b.getInt(0));
        assertEquals(0x464D4520, b.getInt(40));
        int records = 0;
        int position = 0;
        String caption = null;
        while (position < emf.length) {
            int type = b.getInt(position);
            int size = b.getInt(position + 4);
            assertTrue(size >= 8 && size % 4 == 0, "record " + records + " size " + size);
            // Record type 84 is the wide-character text-out record; at offsets 44 and 48 it holds
            // the character count and the string's offset from the record start, with two bytes
            // per character.
            if (type == 84) {
                int chars = b.getInt(position + 44);
                int offset = b.getInt(position + 48);
                caption = new String(emf, position + offset, 2 * chars, StandardCharsets.UTF_16LE);
            }
            records++;
            position += size;
        }
        assertEquals(emf.length, position);
        assertEquals(emf.length, b.getInt(48));
        assertEquals(records, b.getInt(52));
        // The last record, 20 bytes long, must be the end-of-file record, type 14.
        assertEquals(14, b.getInt(emf.length - 20));
        assertEquals("EMF39", caption);
    }
}
