/*
 * Turns a comment record's data into EMF+ records. It reads the first 32-bit value as the comment
 * identifier and, on a match, reads records from the same buffer into a fresh registry and returns
 * its entries. Any other identifier yields null.
 */
package com.aspose.python.barcode.internal.emfplus2;

import com.aspose.python.barcode.internal.comments.CommentRecord;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.model.ModelRegistry;
import com.aspose.python.barcode.internal.emf.parse.RecordStreamReader;
import com.aspose.python.barcode.internal.params.RecordBase;

import java.util.List;

public class RecordParser {

    public static List<RecordBase> parseRecords(CommentRecord commentRecord) {
        // comment identifier of records that carry EMF+ records ("EMF+")
        final int EMFPLUSSINGLE = 0x2B464D45;

        ByteBuffer2 buffer = new ByteBuffer2(commentRecord.getData());
        BinaryReader input = new BinaryReader(buffer);
        int commentIdentifier = input.readInt32();

        if (commentIdentifier == EMFPLUSSINGLE) {
            ModelRegistry container = new ModelRegistry();
            RecordStreamReader reader = new RecordStreamReader(container, buffer);
            // The amount read is taken from getSize2, not from the length of the data array.
            reader.readRecords(commentRecord.getSize2());
            return container.getEntries();
        }

        return null;
    }
}
