package com.aspose.python.pdf.internal.imaging.internal.emfplus3;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;

public class RecordSequenceReader {
    private final ReadContext context;
    private final ByteStream stream;
    private final BinaryReader source;

    public RecordSequenceReader(ReadContext readContext, BinaryReader binaryReader) {
        this.context = readContext;
        this.stream = binaryReader.getBaseStream();
        this.source = binaryReader;
    }

    public EmfPlusRecord[] readRecords(int i) {
        // A record header takes 12 bytes; anything shorter holds no record
        if (i < 12) {
            return null;
        }
        ObjectList records = new ObjectList<EmfPlusRecord>();
        int recordIndex = 0;
        do {
            EmfPlusRecord record = new EmfPlusRecord();
            long position = this.stream.getPosition();
            RecordHandlerBase.readHeader(record, this.source);
            RecordHandlerBase reader = RecordRegistry.findReader(record.getType());
            boolean decoded = false;
            EmfPlusRecord[] recordRef = {record};
            if (reader.decode(recordRef, this.source, this.context)) {
                decoded = true;
            }
            EmfPlusRecord decodedRecord = recordRef[0];
            if (decoded) {
                records.addItem(decodedRecord);
            }
            int bytesRead = (int) (this.stream.getPosition() - position);
            int size = decodedRecord.getSize() - bytesRead;
            if (size > 0) {
                // Skip the bytes of the record the reader left unread
                this.stream.seek(size, 1);
                Preconditions.check(size > 4, StringHelper.format(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " Too much left bytes. LeftBytes = {0}, Emf+ type = {1}, StreamPosition = {2}, RecordIndex = {3}"}), new Object[]{Integer.valueOf(size), Short.valueOf(decodedRecord.getType()), Long.valueOf(this.stream.getPosition()), Integer.valueOf(recordIndex)}));
            } else if (size < 0) {
                throw new InvalidOperationException("Was read more bytes than the record size.");
            }
            recordIndex++;
            i -= decodedRecord.getSize();
            if (i < 12) {
                break;
            }
        } while (true);
        return (EmfPlusRecord[]) records.toArray(new EmfPlusRecord[0]);
    }
}
