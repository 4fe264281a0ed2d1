/*
 * Decodes a TIFF image in which every strip is a complete JPEG stream, placing the strips top to
 * bottom. decodeTile passes a TileStripReader and a copy of the tile to
 * PartialAreaProcessor.processArea. For each area the reader visits every strip offset and reads
 * the JPEG header to learn the strip's size. It decodes only the part of the strip that overlaps
 * the area and sends the result through a RegionSink, which moves it back to image coordinates.
 * Shared JPEG tables, when set, are applied to every strip.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff7;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PartialAreaProcessor;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PhotometricMapper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTableFactory;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.jpeg3.JpegScanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.jpegoptions.JpegLoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.internal.imaging.internal.tiffloader.JpegInfo;
import com.aspose.python.pdf.internal.imaging.internal.tiffloader.JpegReader;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffDecoderBase;
import com.aspose.python.pdf.internal.memory.ByteArrayStream;

public class TiffTileDecoder extends TiffDecoderBase {

    // JPEG tables applied to every strip
    private byte[] tableData;

    public TiffTileDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public byte[] getTableData() {
        return tableData;
    }

    public void setTableData(byte[] value) {
        tableData = value;
    }

    @Override
    public void decodeTile(ExifStream stream, Rectangle2 tile, BlockSink sink) {
        // The table data is captured here, so setTableData must be called before decodeTile.
        TileStripReader reader = new TileStripReader(this, stream, sink, this.tableData);
        PartialAreaProcessor.processArea(tile.copy(), reader);
    }

    private static class TileStripReader implements ImageSink {

        private final ExifStream stream;
        private final BlockSink sink;
        private final long[] offsets;
        private final byte[] tableData;
        /**
         * Despite the name, this holds the photometric interpretation from the options, which
         * picks the JPEG color space.
         */
        private final int rowBytes;

        public TileStripReader(TiffTileDecoder owner, ExifStream stream, BlockSink sink, byte[] tableData) {
            this.stream = stream;
            this.sink = sink;
            this.tableData = tableData;
            offsets = owner.getOptions().getStripOffsets();
            rowBytes = owner.getOptions().getPhotometric();
        }

        // Each strip is a separate JPEG stream; strips are stacked vertically
        @Override
        public void accept(Rectangle2 area) {
            // The caller's stream position is restored once all strips are done.
            long position = stream.getPosition();
            int rowOffset = 0;
            // Every strip header is read, even when the strip misses the area, because its height
            // sets the next strip's top.
            for (int i = 0; i < offsets.length; i++) {
                stream.seek(offsets[i]);
                JpegLoadOptions options = new JpegLoadOptions();
                options.setColorSpace(PhotometricMapper.mapPhotometric(rowBytes));
                if (tableData != null) {
                    // Huffman and quantization tables are read from two separate streams over the
                    // same bytes, so each read starts at the beginning of the table data.
                    HuffmanTable[] huffman = JpegScanDecoder.readHuffmanTables(new ImageStream(new ByteArrayStream(tableData)));
                    HuffmanTableFactory[] quant = JpegScanDecoder.readQuantTables(new ImageStream(new ByteArrayStream(tableData)));
                    options.setTables(huffman);
                    options.setTables(quant);
                }

                StreamSource source = new StreamSource(stream.getBaseStream());
                try {
                    JpegInfo info = JpegReader.readInfo(source, options);
                    // The strip's rectangle in image coordinates: the full JPEG width, starting at
                    // the running row offset.
                    Rectangle2 frame = new Rectangle2(0, rowOffset, info.getWidth(), info.getHeight());
                    RegionSink regionSink = new RegionSink(new Point2(0, rowOffset), sink);
                    if (frame.intersects(area.copy())) {
                        Rectangle2 visible = Rectangle2.intersect(frame.copy(), area.copy()).copy();
                        // Converts the overlap to strip-local rows. With strips 16 rows high, area
                        // rows 20 to 30 fall in the second strip at local rows 4 to 14, and the
                        // RegionSink adds 16 back.
                        Rectangle2 local = new Rectangle2(visible.getX(), visible.getLocation().getY() - rowOffset, visible.getWidth(), visible.getHeight());
                        info.getScanDecoder().decodeRegion(local.copy(), regionSink);
                    }

                    rowOffset += info.getHeight();
                } finally {
                    // The source is disposed even if reading the header or decoding throws.
                    if (source != null) {
                        source.dispose();
                    }
                }
            }

            stream.seek(position);
        }

        // Moves decoded regions back to the strip's origin in the image
        private static class RegionSink implements BlockSink {
            private final Point2 buffer;
            private final BlockSink next;

            public RegionSink(Point2 origin, BlockSink next) {
                buffer = new Point2();
                origin.copyTo(buffer);
                this.next = next;
            }

            @Override
            public void accept(Rectangle2 region, int[] data, Point2 begin, Point2 end) {
                // The region, its begin and its end are each shifted by the strip origin before
                // copies are forwarded to the next sink.
                Point2 location = region.getLocation();
                location.offsetBy(buffer.duplicate());
                region.setLocation(location);
                begin.offsetBy(buffer.duplicate());
                end.offsetBy(buffer.duplicate());
                next.accept(region.copy(), data, begin.duplicate(), end.duplicate());
            }
        }
    }
}
