/*
 * Turns pixel rows into TIFF strip output without compression. The constructor builds one pixel
 * writer from the options, size and rows per strip. Each encodeScanlines call sends the pixels
 * through that writer, with a PassThroughRowSink that hands every byte, block and flush to the
 * caller's sink unchanged.
 */
package com.aspose.python.barcode.internal.codec4;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.ByteSink;
import com.aspose.python.barcode.internal.pipeline.Starter;

public class DirectStripDecoder extends TiffRasterConverter {
    private PassThroughRowSink rowSink;

    private final PixelWriter table;

    public DirectStripDecoder(TiffOptions startOptions, int width, int height) {
        super(startOptions, width, height);
        // Built once here and reused by every encodeScanlines call; strip size comes from
        // getRowsPerStrip on the base class.
        table = TiffRasterConverter.createWriter(getOptions(), width, height, getRowsPerStrip());
    }

    @Override
    public void encodeScanlines(int[] pixels, IntRect rect, ByteSink byteSink) {
        // A null pixel array is ignored and writes nothing to byteSink.
        if (pixels != null) {
            // A new wrapper is made for each call so its target is always the byteSink of the
            // current call.
            rowSink = new PassThroughRowSink(byteSink);
            table.writeChunky(pixels, rowSink);
        }
    }

    @Override
    public void encodeBytes(byte[] bytes, IntRect rect, ByteSink byteSink, RawDataSettings rawDataSettings) {
        // Raw byte input isn't handled by this class; pixel data must go through encodeScanlines.
        throw new NotImplementedException();
    }

    private static class PassThroughRowSink implements ByteSink, Starter {
        private final ByteSink target;

        public PassThroughRowSink(ByteSink byteSink) {
            this.target = byteSink;
            // Called only to meet the Starter contract; start keeps no state here.
            start();
        }

        @Override
        public final void flush() {
            target.flush();
        }

        @Override
        public final void writeByte(int b) {
            target.writeByte(b);
        }

        @Override
        public final void writeBlock(byte[] block, int count) {
            target.writeBlock(block, count);
        }

        @Override
        public final void start() {
            // nothing to reset
        }
    }
}
