/*
 * Reads a stream of records that starts with a header block. canHandle checks that the first block
 * has type 1 and a valid header, and createWriter builds an EmfImage that holds the source stream
 * and that header. The other records are then read either all at once by readRecordsInto, or one
 * at a time by calling beginRun, then readNextRecord until isRunComplete, with reset before
 * another run. Each record is decoded by the handler that HandlerRegistry gives for its type code.
 * After each record the stream is moved to the record start plus its size, so how much a handler
 * reads does not shift the next record.
 */
package com.aspose.python.pdf.internal.imaging.internal.writer;

import com.aspose.python.pdf.internal.imaging.internal.codec2.HandlerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.BitmapRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.emf.ContentList;
import com.aspose.python.pdf.internal.emf.EmfImage;
import com.aspose.python.pdf.internal.emf.VectorImage;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;
import com.aspose.python.pdf.internal.records.HeaderRecord;
import com.aspose.python.pdf.internal.header.EmfHeader;

/**
 * Reads the records that follow a header record from the source stream, either all at once or one at a time.
 */
public class BlockRecordReader extends StreamHandler {
    private final BinaryReader reader;
    /**
     * Both counters at -1 mean no run has started, and isRunComplete then reports true.
     */
    private int totalCount = -1;
    private int readCount = -1;
    /**
     * The decode context is created per run and shared by all readNextRecord calls of that run.
     */
    private ReadContext decodeState = null;
    private final OffsetStream source;

    public BlockRecordReader(OffsetStream source) {
        super(source.getBaseStream());
        this.reader = new BinaryReader(this.sink);
        this.source = source;
    }

    @Override
    public boolean canHandle(ImageLoadOptions options) {
        // Reads from the stream's current position; true only for a type 1 block whose header
        // record is present and valid.
        ImageBlock block = SizedHandler.create(this.reader);

        if (block.getType() == 1) {
            HeaderRecord run = BitmapRecord.tryReadBitmap(block, this.reader);
            return run != null && run.getHeader().isValid();
        }

        return false;
    }

    @Override
    public VectorImage createWriter() {
        EmfImage result = new EmfImage();
        result.setDataStreamContainer(this.source);
        ImageBlock header = SizedHandler.create(this.reader);
        HeaderRecord run = BitmapRecord.readBitmap(header, this.reader);
        // With a missing or invalid header, the image is returned with no content and no
        // container.
        if (run != null && run.getHeader().isValid()) {
            result.getContent().addItem(run);
            result.setContainer(run);
        }

        return result;
    }

    public void readRecordsInto(EmfImage image) {
        ReadContext state = new ReadContext();
        HeaderRecord run = image.getContainer2();
        if (run == null || !run.getHeader().isValid()) {
            return;
        }

        ContentList content = image.getContent();
        // The header counts itself, so a header reporting 10 records leaves 9 to read.
        int recordCount = run.getHeader().getRecordCount() - 1;

        // Locks on the image's data stream container, so other code that locks on the same object
        // cannot run while these records are read.
        synchronized (image.getDataStreamContainer().getSyncRoot()) {
            for (int index = 0; index < recordCount; ++index) {
                long pos = this.sink.getPosition();
                ImageBlock block = SizedHandler.create(this.reader);
                // Stops when the block would run to or past the stream end: position 100, size 40
                // and length 132 give 132 >= 132, so the loop ends.
                if (block.getSize() - 8 + pos >= this.sink.getLength()) {
                    break;
                }
                SizedHandler handler = HandlerRegistry.forCode(block.getType());

                ImageBlock[] out = new ImageBlock[1];
                out[0] = block;
                // The handler may replace out[0]; the record is kept only when decode returns
                // true, and the seek below uses the size of whatever out[0] now holds.
                if (handler.decode(out, this.reader, state)) {
                    content.addItem(out[0]);
                }

                this.sink.setPosition(pos + out[0].getSize());
            }
        }
    }

    public void beginRun(HeaderRecord run) {
        // A second beginRun without reset throws; a null run leaves all state unchanged.
        if (this.totalCount > -1) {
            throw new InvalidOperationException("Double run parsing.");
        }
        if (run == null) {
            return;
        }

        EmfHeader info = run.getHeader();

        // An invalid header leaves both counters at -1, so the run counts as complete and
        // readNextRecord returns null.
        if (info.isValid()) {
            this.decodeState = new ReadContext();
            this.totalCount = info.getRecordCount() - 1;
            this.readCount = 0;
        }
    }

    public ImageBlock readNextRecord() {
        // A null result can mean the run has ended or that decode returned false; isRunComplete
        // tells these apart.
        if (this.readCount < this.totalCount) {
            ImageBlock result = null;

            long startPos = this.sink.getPosition();
            ImageBlock block = SizedHandler.create(this.reader);
            SizedHandler handler = HandlerRegistry.forCode(block.getType());

            if (block.getSize() - 8 + startPos >= this.sink.getLength()) {
                // A record that runs past the stream end ends the run for good, by making
                // readCount equal totalCount.
                this.readCount = this.totalCount;
                return null;
            } // record runs past the end of the stream

            ImageBlock[] out = new ImageBlock[1];
            out[0] = block;
            if (handler.decode(out, this.reader, this.decodeState)) {
                result = out[0];
            }
            this.sink.setPosition(startPos + out[0].getSize());
            this.readCount = this.readCount + 1;
            return result;
        }

        return null;
    }

    public void reset() {
        // Goes back to the not-started state, so beginRun can be called again.
        this.totalCount = -1;
        this.readCount = -1;
        this.decodeState = null;
    }

    public boolean isRunComplete() {
        // Also true before any run has begun, since both counters are then -1.
        return this.readCount == this.totalCount;
    }
}
