/*
 * Decodes JPEG-compressed TIFF strips that are stacked top to bottom. For each strip offset it
 * positions the stream and parses the JPEG header to learn the strip size. If the strip's rows
 * overlap the requested region, it decodes only that overlap and shifts the output rows down by
 * the strip's starting row. When data is set, Huffman and quantization tables parsed from it are
 * preset for every strip. The stream position is put back after all strips.
 */
package com.aspose.python.barcode.internal.ccitt;

import com.aspose.python.barcode.internal.buffers.ByteBuffer2;
import com.aspose.python.barcode.internal.events.JpegDecoder;
import com.aspose.python.barcode.internal.imagecodec.JpegParseResult;
import com.aspose.python.barcode.internal.imagecodec.JpegReader;
import com.aspose.python.barcode.internal.palette2.ColorSettings;
import com.aspose.python.barcode.internal.jpeg.CodeTable;
import com.aspose.python.barcode.internal.jpeg.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg.JpegWriter;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff2.StripDecoder;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageRenderer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SampleMath;

public class MultiStripDecoder extends StripDecoder {
    /**
     * Optional table bytes; when null, no tables are preset in the color settings.
     */
    private byte[] data;

    public MultiStripDecoder(TiffOptions tiffOptions, int width, int compression) {
        super(tiffOptions, width, compression);
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public void decodeStrips(TiffDataStream stream, PixelContext region, ScanlineFilter sink) {
        // The table bytes are captured here, so calling setData later does not change a reader
        // that already exists.
        MultiStripDecoder.JpegStripReader stripReader = new MultiStripDecoder.JpegStripReader(this, stream, sink, this.data);
        ImageRenderer.render(region.copy(), stripReader);
    }

    private static class JpegStripReader implements DataSink {
        private final ScanlineFilter sink;
        private final TiffDataStream stream;
        private final long[] offsets;
        private final byte[] data;
        /**
         * Photometric interpretation, used only to get the sample count for each strip.
         */
        private final int encoding;

        public JpegStripReader(MultiStripDecoder owner, TiffDataStream stream, ScanlineFilter sink, byte[] data) {
            this.stream = stream;
            this.sink = sink;
            this.data = data;
            this.offsets = owner.getOptions().getStripOffsets();
            this.encoding = owner.getOptions().getPhotometric();
        }

        @Override
        public void apply(PixelContext region) {
            long savedPosition = this.stream.getPosition();
            // Starting row of the current strip, equal to the summed heights of earlier strips;
            // with 16-row strips, the third strip starts at row 32.
            int rowOffset = 0;

            for(int stripIndex = 0; stripIndex < this.offsets.length; ++stripIndex) {
                this.stream.setPosition(this.offsets[stripIndex]);
                ColorSettings settings = new ColorSettings();
                settings.setCount(SampleMath.sampleCount(this.encoding));
                if(this.data != null) {
                    // The tables are parsed again for each strip, each through its own wrapper
                    // over the same bytes.
                    HuffmanTable[] huffmanTables = JpegDecoder.readHuffmanTables(new JpegWriter(new ByteBuffer2(this.data)));
                    CodeTable[] quantizationTables = JpegDecoder.readQuantizationTables(new JpegWriter(new ByteBuffer2(this.data)));
                    settings.setPalette(huffmanTables);
                    settings.setEntries(quantizationTables);
                }

                // Built over the underlying source at the strip's position and disposed in the
                // finally block after each strip.
                ImageStream imageStream = new ImageStream(this.stream.getSource());

                try {
                    JpegParseResult parseResult = JpegReader.parseJpegInfo(imageStream, settings);
                    PixelContext stripBounds = new PixelContext(0, rowOffset, parseResult.getWidth(), parseResult.getHeight());
                    MultiStripDecoder.JpegStripReader.OffsetSink offsetSink = new MultiStripDecoder.JpegStripReader.OffsetSink(new PixelSink(0, rowOffset), this.sink);
                    // A strip outside the region is not decoded, but its parsed height still moves
                    // rowOffset on, so later strips keep their correct rows.
                    if(stripBounds.intersects(region.copy())) {
                        PixelContext overlap = PixelContext.intersect(stripBounds.copy(), region.copy()).copy();
                        // Bounds relative to the top of the current strip.
                        PixelContext localBounds = new PixelContext(overlap.getX(), overlap.getOrigin().getY() - rowOffset, overlap.getWidth(), overlap.getHeight());
                        // Example: region rows 40 to 49 and a 16-row strip at row 32 give local
                        // rows 8 to 17, and OffsetSink adds 32 back to them.
                        parseResult.getScanDecoder().decode(localBounds.copy(), offsetSink);
                    }

                    rowOffset += parseResult.getHeight();
                } finally {
                    if(imageStream != null) {
                        imageStream.dispose();
                    }

                }
            }

            this.stream.setPosition(savedPosition);
        }

        /**
         * Forwards rows to the wrapped sink after offsetting the Y of the region, the location and
         * the size by the strip origin's Y.
         */
        private static class OffsetSink implements ScanlineFilter {
            private final PixelSink origin = new PixelSink();
            private final ScanlineFilter sink;

            public OffsetSink(PixelSink origin, ScanlineFilter sink) {
                origin.copyTo(this.origin);
                this.sink = sink;
            }

            @Override
            public void accept(PixelContext region, int[] pixels, PixelSink location, PixelSink size) {
                // The given region, location and size objects are changed in place before copies
                // are forwarded. Example: local row 8 in the strip at row 32 becomes row 40.
                region.setY(region.getY() + this.origin.getY());
                location.setY(location.getY() + this.origin.getY());
                size.setY(size.getY() + this.origin.getY());
                this.sink.accept(region.copy(), pixels, location.copy(), size.copy());
            }
        }
    }
}
