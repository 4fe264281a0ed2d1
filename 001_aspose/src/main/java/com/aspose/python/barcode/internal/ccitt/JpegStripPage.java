/*
 * Decodes a TIFF page whose image is stored as a single JPEG stream at an offset taken from a tag.
 * setTagEntries picks that offset out of the tag list, and decodeStrips passes it to a
 * JpegStripCallback. ImageRenderer.render then calls take for each region; take decodes the JPEG,
 * copies out the region's pixels and hands them to the output filter. setTagEntries must run
 * before decodeStrips, or the offset stays 0.
 */
package com.aspose.python.barcode.internal.ccitt;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageRenderer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.tiff2.StripDecoder;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.imagecodec.JpegReader;
import com.aspose.python.barcode.internal.jpeg.JpegImage;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class JpegStripPage extends StripDecoder
{
    private long jpegOffset;

    // / Specific decoder.
    public JpegStripPage(TiffOptions options, int imageWidth, int imageHeight)
    {
        super(options, imageWidth, imageHeight);
    }

    // / Records specific tags - the offset of the JPEG data in this case.
    private TiffDataType[] tagEntries;

    public TiffDataType[] getTagEntries()
    {
        return tagEntries;
    }

    /**
     * The value of tag 513 is converted to long[] and its first element is kept. If the tag
     * repeats, the last entry wins; if it is absent, jpegOffset keeps its earlier value.
     */
    public void setTagEntries(TiffDataType[] value)
    {
        tagEntries = value;

        for (int i = 0; i < value.length; i++)
        {
            switch (value[i].getTag())
            {
                case 513:
                    {
                        jpegOffset = NumberUtil.convert(value[i].getValue(), long[].class)[0];
                        break;
                    }
            }
        }
    }

    // / Performs the decoding of JPEG strips.
    @Override
    public void decodeStrips(TiffDataStream stream, PixelContext tileInfo, ScanlineFilter output)
    {
        JpegStripCallback callback = new JpegStripCallback(stream, output, jpegOffset);
        ImageRenderer.render(tileInfo.copy(), callback);
    }

    static class JpegStripCallback implements DataSink
    {
        private final TiffDataStream source;

        private final ScanlineFilter output;

        private final long offset;

        public JpegStripCallback(TiffDataStream source, ScanlineFilter output, long offset)
        {
            this.source = source;
            this.output = output;
            this.offset = offset;
        }

        @Override
        public void take(PixelContext context)
        {
            // Every region decodes the whole JPEG again with a new reader.
            JpegReader reader = new JpegReader();

            // The stream position is saved and restored around the read, so code sharing the
            // stream sees it unchanged afterwards.
            long storedPosition = source.getPosition();
            // seek position to the Jpeg section

            source.seek(offset & 0xffffffffL, 0);
            // The seek above masks the offset to its low 32 bits, so the offset is used as an
            // unsigned 32-bit value before the JPEG is read from that point.
            JpegImage image = (JpegImage)reader.readJpeg((new ImageStream(source.getStream())), null);
            source.setPosition(storedPosition);
            // Only the region's pixels are taken. The output receives the region's start and end
            // corners as PixelSink values.
            int[] pixels = image.readPixels(context.getRegion());
            output.apply(context.getRegion(), pixels, new PixelSink(context.getX(), context.getY()), new PixelSink(context.getEndColumn(), context.getEndRow()));
        }
    }
}
