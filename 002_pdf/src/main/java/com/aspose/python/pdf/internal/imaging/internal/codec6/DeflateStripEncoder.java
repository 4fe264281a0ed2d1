package com.aspose.python.pdf.internal.imaging.internal.codec6;

import com.aspose.python.pdf.internal.imaging.internal.readers.PixelWriter;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.checksum.DeflateStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.StripSink;

/**
 * Contains encoding logic for the imaging.tiff codec.
 */
public class DeflateStripEncoder extends TiffPixelEncoder {
    private final boolean _reverseBits;
    private RowSink rowSink;
    private int stripHeight;

    private boolean started;
    private int rowLength;
    private int rowIndex;
    private TiffPixelEncoder.PixelWriter stripEncoder;
    /**
     * Deflate level used for every strip. Nothing shown changes it.
     */
    private int compressionLevel = 6;

    /**
     * Creates an instance of the class.
     *
     * @param options     Tiff options.
     * @param width       A width of the image to encode.
     * @param height      A height of the image to encode.
     * @param reverseBits Indicates whether to reverse bits.
     */

    public DeflateStripEncoder(TiffOptions options, int width, int height, boolean reverseBits) {
        super(options, width, height);
        this._reverseBits = reverseBits;
    }

    public int getStripHeight() {
        return this.stripHeight;
    }

    public void setStripHeight(int value) {
        this.stripHeight = value;
    }

    public int getRowLength() {
        return this.rowLength;
    }

    public void setRowLength(int value) {
        this.rowLength = value;
    }

    public int getRowIndex() {
        return this.rowIndex;
    }

    public void setRowIndex(int value) {
        this.rowIndex = value;
    }

    /**
     * @param pixels A buffer to an image.
     * @param rect   A rectangle to acquire from <tt>pixels</tt>.
     * @param sink   A sink which accepts strips.
     */

    @Override
    public void encode(int[] pixels, Rectangle2 rect, StripSink sink) {

        // Writer, strip writer and sink are built once on the first call and bound to that call's
        // sink.
        if (this.stripEncoder == null) {
            int rowsPerStrip = this.getRowsPerStrip();

            this.stripEncoder = TiffPixelEncoder.createWriter(this.getOptions(), this.getImageWidth(), this.getImageHeight(), rowsPerStrip);
            // The first argument receives the rows-per-strip count.
            DeflateStripWriter deflateWriter = new DeflateStripWriter(rowsPerStrip, sink, this.compressionLevel, this._reverseBits);
            deflateWriter.start();
            // rowBytes receives rowsPerStrip, so the sink's budget counts rows. Example: height 10
            // and 4 rows per strip give strips of 4, 4 and 2 rows.
            this.rowSink = new RowSink(deflateWriter, this.getImageHeight(), this.getRowsPerStrip());
        }

        this.stripEncoder.writeTo(pixels, this.rowSink);
    }

    private static class DeflateStripWriter {
        private final int _bytesPerRow;
        private final StripSink _sink;
        private final int _level;
        private final boolean _reverse;
        private ImageStream buffer;
        private DeflateStream deflater;

        /**
         * @param bytesPerRow A number of rows per strip.
         * @param sink        A strip output sink.
         * @param level       A compression level.
         * @param reverse     &lt;tt&gt;true&lt;/tt&gt; - reverse bits; otherwise &lt;tt&gt;false&lt;/tt&gt;.
         */

        public DeflateStripWriter(int bytesPerRow, StripSink sink, int level, boolean reverse) {
            this._bytesPerRow = bytesPerRow;
            this._sink = sink;
            this._level = level;
            this._reverse = reverse;
        }

        /**
         * Creates a new internal buffer.
         */
        public void start() {
            // Each strip gets a new buffer and deflate stream, so strips are compressed
            // independently.
            buffer = new ImageStream();
            deflater = new DeflateStream(buffer, this._level, this._reverse, false);
        }

        /**
         * Finishes each strip.
         *
         * @param rowsWritten A row count.
         */
        public void finish(int rowsWritten) {
            // The deflater is flushed and disposed before the buffer is read and handed to the
            // sink.
            this.deflater.flush();
            this.deflater.dispose();

            byte[] result = buffer.getBuffer();
            // Only getLength() bytes of the buffer are passed on.
            this._sink.writeData(result, (int) this.buffer.getLength());
            this._sink.advance(rowsWritten);
        }

        /**
         * Writes a given number of bytes.
         *
         * @param data   A byte buffer to write.
         * @param length A byte count to write
         */
        public void write(byte[] data, int length) {
            deflater.write(data, 0, length);
        }
    }

    private static class RowSink implements StripSink {
        private final DeflateStripWriter writer;
        private final int rowBytes;
        private int rowsLeft;
        private int bytesLeft;

        /**
         * @param writer A strip writer.
         */
        public RowSink(DeflateStripWriter writer, int rowsLeft, int rowBytes) {
            this.rowBytes = rowBytes;
            this.writer = writer;
            this.rowsLeft = rowsLeft;
            this.bytesLeft = rowBytes;
        }

        @Override
        public void startRow() {
            this.advance(1);
        }

        @Override
        public void advance(int count) {
            this.bytesLeft -= count;

            // Only an exact zero ends a strip. A count that steps past zero does not.
            if (this.bytesLeft == 0) {
                int rowsWritten = MathUtils.min(this.rowBytes, this.rowsLeft);
                this.writer.finish(rowsWritten);
                this.rowsLeft -= rowsWritten;

                // The last strip's budget is the rows remaining, not the full strip height.
                if (this.rowsLeft > 0) {
                    this.bytesLeft = MathUtils.min(this.rowBytes, this.rowsLeft);
                    this.writer.start();
                }
            }
        }

        @Override
        public void writeData(byte[] data, int length) {
            this.writer.write(data, length);
        }
    }
}
