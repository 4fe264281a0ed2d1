/*
 * Decodes a TIFF tile whose pixel data is a single embedded JPEG stream at a stored file offset.
 * setTags records that offset from the directory entries. decodeTile then builds a JpegTileReader
 * holding the offset and passes it, with a copy of the tile area, to
 * PartialAreaProcessor.processArea. The reader parses the JPEG from the shared stream and hands
 * computed sizes for each area to the block sink. setTags must run before decodeTile, because the
 * offset is copied into each reader when the reader is created.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff7;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PartialAreaProcessor;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.CompressedStripWriter;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.internal.imaging.internal.tiffloader.JpegReader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffDecoderBase;

public class TiffJpegDecoder extends TiffDecoderBase {

    private DirectoryEntry[] tags;
    /**
     * Stays zero until setTags finds an entry with tag 0x201.
     */
    private long jpegOffset;

    public TiffJpegDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public DirectoryEntry[] getTags() {
        return tags;
    }

    public void setTags(DirectoryEntry[] value) {
        tags = value;
        // Every entry is scanned, so if several carry tag 0x201 the last one wins; a null array
        // fails here on tags.length.
        for (int i = 0; i < tags.length; i++) {
            switch (tags[i].getTag()) {
                case 0x201:
                    // Only the first element of the entry's long[] value is used.
                    jpegOffset = TypeChecks.castTo(tags[i].getValue(),long[].class)[0];
                    break;
            }
        }
    }

    @Override
    public void decodeTile(ExifStream stream, Rectangle2 area, BlockSink sink) {
        JpegTileReader reader = new JpegTileReader(stream, sink, jpegOffset);
        PartialAreaProcessor.processArea(area.copy(), reader);
    }

    static class JpegTileReader implements ImageSink {

        private final ExifStream stream;
        private final BlockSink sink;
        private final long offset;

        public JpegTileReader(ExifStream stream, BlockSink sink, long offset) {
            this.stream = stream;
            this.sink = sink;
            this.offset = offset;
        }

        @Override
        public void accept(Rectangle2 area) {
            JpegReader reader = new JpegReader();
            // The caller's stream position is saved here and restored after the parse, so the
            // shared stream is left where it was.
            long position = stream.getPosition();
            // Masking reads the offset as unsigned 32 bits, so a stored -1 becomes 4294967295
            // rather than a negative seek.
            stream.seek(offset & 0xFFFFFFFFL, 0);
            CompressedStripWriter writer = (CompressedStripWriter) reader.parse(new StreamSource(stream.getBaseStream()), null);
            stream.seek(position);
            int[] data = writer.computeSizes(area.copy());
            sink.accept(area.copy(), data, new Point2(area.getX(), area.getY()), new Point2(area.getRight(), area.getBottom()));
        }
    }
}
