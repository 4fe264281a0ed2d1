/*
 * Decodes a strip frame whose pixels come from a JPEG stream embedded at an offset given in the
 * decode parameters. setDecodeParms scans the entries for tag 513 and stores the offset;
 * decodeRegion then has RegionProcessor feed sub-regions to JpegRegionCallback, which loads the
 * JPEG from that offset and writes the decoded pixels to the sink. Without a prior setDecodeParms
 * the offset stays 0.
 */
package com.aspose.python.pdf.internal.ccitt;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging5.RegionProcessor;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.jpeg2.JpegImage;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;
import com.aspose.python.pdf.internal.pixels.PixelCallback;
import com.aspose.python.pdf.internal.pixels.RegionCallback;
import com.aspose.python.pdf.internal.jpeg.JpegCodec;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff3.TiffStripFrame;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;
import com.aspose.python.pdf.internal.imaging5.PngOutputStream;

public class DecodeParmsFilter extends TiffStripFrame
{
    /**
     * With several tag 513 entries, the last one wins.
     */
    private long jpegOffset;

    private TiffDataType[] decodeParms;

    public TiffDataType[] getDecodeParms() {
        return decodeParms;
    }

    public void setDecodeParms(TiffDataType[] decodeParms) {
        this.decodeParms = decodeParms;

        for (int i = 0; i < this.decodeParms.length; i++) {
            switch (this.decodeParms[i].getTag()) {
                // offset of the embedded JPEG stream
                case 513:
                    // Only the first element of the converted value is used.
                    jpegOffset = TypeHelper.convert(this.decodeParms[i].getValue(), long[].class)[0];
                    break;
            }
        }
    }

    public DecodeParmsFilter(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public void decodeRegion(TiffStreamWriter writer, Rectangle2 region, PixelCallback sink)
    {
        JpegRegionCallback callback = new JpegRegionCallback(writer, sink, jpegOffset);
        RegionProcessor.process(region.getBounds(), callback);
    }

    static class JpegRegionCallback implements RegionCallback {
        private final PixelCallback sink;
        private final long offset;
        private final TiffStreamWriter writer;

        public JpegRegionCallback(TiffStreamWriter writer, PixelCallback sink, long offset)
        {
            this.writer = writer;
            this.sink = sink;
            this.offset = offset;
        }

        @Override
        public void processRegion(Rectangle2 region)
        {
            JpegCodec codec = new JpegCodec();
            // The stream position is saved and restored around the load, so other readers of the
            // writer see it unchanged; every sub-region reloads the JPEG.
            long position = this.writer.getPosition();
            // The mask keeps the low 32 bits as an unsigned value, e.g. -1 becomes 4294967295.
            this.writer.seek((offset & 0xFFFFFFFFL), 0);
            JpegImage image = (JpegImage)codec.load(new PngOutputStream(this.writer.getStream()), null);
            this.writer.seek(position);
            int[] values = image.decode(region.getBounds());
            sink.writePixels(region.getBounds(), values, new Size2(region.getX(), region.getY()), new Size2(region.getRight(), region.getBottom()));
        }
    }
}
