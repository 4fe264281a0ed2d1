/*
 * Feeds pixels through a PixelWriter from createWriter into a Group4Sink. The sink counts advances
 * per strip and, when the count for a strip reaches zero, finishes the CompressedWriter strip with
 * its row count. It then starts a new strip while rows remain. The first encode call builds the
 * writer and sink bound to that call's sink, and later calls reuse them. The width, height,
 * flushed, bit offset, strip row and row index values are plain properties; of these, only _height
 * is read here.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec6;

import com.aspose.python.pdf.internal.imaging.internal.readers.PixelWriter;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.checksum.CompressedWriter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.StripSink;

/**
 * Contains encoding logic for the imaging.tiff codec.
 */
public class Group4Encoder extends TiffPixelEncoder {
    private Group4Sink sink;
    private int _width;
    private int _height;
    private boolean flushed;
    private int bitOffset;
    private int stripRows;
    private int rowIndex;
    /**
     * Created on the first encode call; it decides when rows and strips advance on the sink.
     */
    private TiffPixelEncoder.PixelWriter stripEncoder;

    /**
     * Creates an instance of the class.
     *
     * @param options A Tiff options.
     * @param width   An image width.
     * @param height  An image height.
     */

    public Group4Encoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public int getWidth() {
        return this._width;
    }

    public void setWidth(int value) {
        this._width = value;
    }

    public int getHeight() {
        return this._height;
    }

    public void setHeight(int value) {
        this._height = value;
    }

    public boolean getFlushed() {
        return this.flushed;
    }

    public void setFlushed(boolean value) {
        this.flushed = value;
    }

    public int getBitOffset() {
        return this.bitOffset;
    }

    public void setBitOffset(int value) {
        this.bitOffset = value;
    }

    public int getStripRows() {
        return this.stripRows;
    }

    public void setStripRows(int value) {
        this.stripRows = value;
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
        if (this.stripEncoder == null) {
            this.stripEncoder = createWriter(this.getOptions(), getImageWidth(), this.getImageHeight(), this.getRowsPerStrip());
            // _height is the value last stored through setHeight; the constructor does not assign
            // it.
            CompressedWriter writer = new CompressedWriter(sink, this._height);
            writer.start();
            this.sink = new Group4Encoder.Group4Sink(writer, this.getImageHeight(), this.getRowsPerStrip());
        }

        this.stripEncoder.writeTo(pixels, this.sink);
    }

    /**
     * Despite its name, rowBytes holds rows per strip here, because the constructor receives
     * getRowsPerStrip. bytesLeft counts down the advances left in the current strip.
     */
    private static class Group4Sink implements StripSink {
        private final CompressedWriter writer;
        private final int rowBytes;
        private int rowsLeft;
        private int bytesLeft;

        /**
         * @param writer A strip writer.
         */
        public Group4Sink(CompressedWriter writer, int rowsLeft, int rowBytes) {
            this.rowBytes = rowBytes;
            this.writer = writer;
            this.rowsLeft = rowsLeft;
            this.bytesLeft = rowBytes;
        }

        @Override
        public void startRow() {
            // Starting a row counts as one unit of progress in the strip.
            this.advance(1);
        }

        @Override
        public void advance(int count) {
            this.bytesLeft -= count;

            // Example with 8 rows per strip and height 20: strips finish with 8, 8 and then min(8,
            // 4) = 4 rows. rowsLeft goes 20, 12, 4, -4.
            if (this.bytesLeft == 0) {
                int rowsWritten = MathUtils.min(this.rowBytes, this.rowsLeft);
                this.writer.finish(rowsWritten);
                this.rowsLeft -= this.rowBytes;

                // No new strip is started after the last one, because no rows remain.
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
