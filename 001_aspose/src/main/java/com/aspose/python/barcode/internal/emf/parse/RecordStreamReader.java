/*
 * Splits a byte range of the stream into consecutive EMF+ records. For each one it reads the
 * header through RecordParser.readRecord, lets the registry's parser read or wrap the body, keeps
 * the result, and then seeks past any body bytes the parser left unread. Accepted records go both
 * into the returned array and into the shared entry list of the ModelRegistry.
 */
package com.aspose.python.barcode.internal.emf.parse;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.errors3.ThrowingException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.model.ModelRegistry;
import com.aspose.python.barcode.internal.params.PenRecord;
import com.aspose.python.barcode.internal.params.RecordBase;

/**
 * Reads EMF+ record streams by dispatching to appropriate <see cref="RecordParser"/> handlers.
 */
public class RecordStreamReader {
    private final ModelRegistry context;
    private final ByteStream stream;

    public RecordStreamReader(ModelRegistry context, ByteStream stream) {
        this.context = context;
        this.stream = stream;
    }

    /**
     * Reads all records from the stream up to the specified byte count.
     */
    public final RecordBase[] readRecords(int dataSize) {
        // 12 is the header size read by readRecord: two int16 plus two int32. Input shorter than
        // one header yields null rather than an empty array.
        if (dataSize < 12) {
            return null;
        }
        GenericList2<RecordBase> result = new GenericList2<RecordBase>();
        int bytesLeft = dataSize;
        RecordBase prevRec = null;
        int idx = 0;

        do {
            RecordBase rec = new RecordBase(context);
            long startPos = stream.getPosition();
            RecordParser.readRecord(rec, stream);

            RecordParser handler = RecordParserRegistry.getHandler(rec.getRecordType());
            // A one-element array lets the parser swap the record for a subclass such as
            // PenRecord, which is read back from the array after the call.
            RecordBase[] outRecord = new RecordBase[]{rec};
            boolean result2 = handler.parse(outRecord, stream);
            rec = outRecord[0];

            if (result2) {
                boolean needCopy = false;
                // When two accepted records in a row are PenRecords holding the same pen object,
                // compared by reference, the second one is neither stored nor made prevRec.
                if (prevRec instanceof PenRecord) {
                    PenRecord r1 = (PenRecord) prevRec;
                    if (rec instanceof PenRecord) {
                        PenRecord r2 = (PenRecord) rec;
                        if (r1.getPen() == r2.getPen()) {
                            needCopy = true;
                        }
                    }
                }
                if (needCopy == false) {
                    context.getEntries().addItem(rec);
                    result.addItem(rec);
                    prevRec = rec;
                }
            }

            int readedBytes = (int) (stream.getPosition() - startPos);
            // The declared size includes the 12 header bytes, since startPos is taken before the
            // header was read. Example: with size 40 and 28 bytes read in total, 12 bytes are
            // skipped; reading 44 bytes throws.
            int leftBytes = rec.getSize() - readedBytes;

            if (leftBytes > 0) {
                stream.seek(leftBytes, 1);
                Diagnostics.writeMessageIf((leftBytes > 4),
                        StringHelper.format(StringHelper.concatAll(new String[]{TypeHelper.typeOf(this).getName(), " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}"}),
                                new Object[]{Integer.valueOf(leftBytes), Short.valueOf(rec.getRecordType()), Long.valueOf(stream.getPosition()), Integer.valueOf(idx)}));
            } else if (leftBytes < 0) {
                throw new ThrowingException("Readed more bytes than the record size.");
            }

            idx++;
            // Subtracts the declared size, not the bytes read, so the loop stops once fewer than
            // 12 bytes remain. Example: dataSize 100 with records of 40 and 52 leaves 8, and the
            // loop ends.
            bytesLeft -= rec.getSize();
        } while (bytesLeft >= 12);

        return result.toArray(new RecordBase[0]);
    }
}
