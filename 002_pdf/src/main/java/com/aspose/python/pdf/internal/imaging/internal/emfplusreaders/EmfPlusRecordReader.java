/*
 * Reads the consecutive records that fill a comment of a given byte size, one header and body at a
 * time, and stops when fewer than 12 bytes (one header) remain. For each record it picks a handler
 * from EmfPlusHandlerRegistry and lets it parse the body. It then moves the stream to the end set
 * by the record's declared size: a handler that reads too little is corrected, and one that reads
 * too much aborts the run. Stored records go both into the ResourceHolder's item list and into the
 * returned array.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplusreaders;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.diagnostics.DebugTrace;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.EmfPlusKeyedRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.parse.ParseException2;
import com.aspose.python.pdf.internal.imaging.internal.state3.ResourceHolder;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class EmfPlusRecordReader
{
    /**
     * Each new EmfPlusRecord is built with this holder, and every stored record is also appended
     * to its item list.
     */
    private final ResourceHolder recordContainer;
    private final ByteStream stream;
    public EmfPlusRecordReader(ResourceHolder recordContainer, ByteStream stream)
    {
        this.recordContainer = recordContainer;
        this.stream = stream;
    } 

    public final EmfPlusRecord[] ReadRecords(int commentSize)
    {
        // Below one header's size nothing is read, and the method returns null rather than an
        // empty array.
        if (commentSize < 12)
        {
            return null;
        } 
        int recordIndex = 0;
        EmfPlusRecord previousRecord = null;
        int remainingCommentSize = commentSize;
        ObjectList < EmfPlusRecord > records = new ObjectList < EmfPlusRecord > ();
        EmfPlusRecord currentRecord = null;
        // Because this is a do-while loop, at least one record is read once commentSize is 12 or
        // more.
        do
        {
            currentRecord = new EmfPlusRecord(this.recordContainer);
            long streamPosition = this.stream.getPosition();
            EmfPlusRecordHandler.ReadRecordHeader(currentRecord, this.stream);
            EmfPlusRecordHandler rh = EmfPlusHandlerRegistry.GetHandler(currentRecord.getType());
            EmfPlusRecord[] recordHolder = new EmfPlusRecord[] { currentRecord };
            boolean result = rh.ReadRecord(recordHolder, this.stream);
            currentRecord = recordHolder[0];
            if (result)
            {
                // A keyed record following one with the same key is not stored again.
                boolean sameKeys = previousRecord instanceof EmfPlusKeyedRecord && currentRecord instanceof EmfPlusKeyedRecord && ((EmfPlusKeyedRecord) previousRecord).getKey() == ((EmfPlusKeyedRecord) currentRecord).getKey();
                if (!sameKeys)
                {
                    this.recordContainer.getItems().addItem(currentRecord);
                    records.addItem(currentRecord);
                    // previousRecord moves only on stored records, so a run of same-key records
                    // collapses to its first one.
                    previousRecord = currentRecord;
                } 
            } 

            // Example: with a declared size of 20 and a handler that stopped 16 bytes after the
            // header start, leftBytes is 4 and the stream skips those 4 bytes. The trace line is
            // written only when more than 4 bytes remain.
            int readedBytes = (int)(this.stream.getPosition() - streamPosition);
            int leftBytes = currentRecord.getSize() - readedBytes;
            if (leftBytes > 0)
            {
                this.stream.seek(leftBytes, 1);
                DebugTrace.writeLineIf(leftBytes > 4, StringHelper.format(StringHelper.concat(new String[] { ObjectHelper.getType(this).getName(), " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}" }), new Object[] { Integer.valueOf(leftBytes),
                    Short.valueOf(currentRecord.getType()), Long.valueOf(this.stream.getPosition()), Integer.valueOf(recordIndex) }));
            } 
            else if (leftBytes < 0)
            {
                // The header alone takes 12 bytes, so any declared size under 12 also lands here.
                // This keeps the countdown below from stalling on a zero or negative size.
                throw new ParseException2("Readed more bytes than the record size.");
            } 

            recordIndex++;
            // Counts down by the declared size, not by bytes read, and a skipped duplicate still
            // counts. Example: a commentSize of 40 with two 16-byte records leaves 8, which is
            // below 12, so the loop ends.
            remainingCommentSize -= currentRecord.getSize();
        }
        while (remainingCommentSize >= 12);
        return records.toArray(new EmfPlusRecord[0]);
    } 

}
