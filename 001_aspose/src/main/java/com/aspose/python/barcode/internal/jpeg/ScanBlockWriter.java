/*
 * Collects pixel regions passed to it as a ScanlineWriter into the coefficient planes of a
 * JpegEncoder, then writes the encoded image once the whole source area has arrived. Each byte
 * region is split by channel into the target's planes, whose row stride is blocksPerLine * 8. When
 * the count of stored pixels reaches the source width times height, the planes are padded to whole
 * blocks by repeating the last column and the last row. flushBlocks then writes the code tables,
 * the frame header and the scans to out. Only the byte path is handled; the int path and the
 * alternate byte path throw NotImplementedException.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.events.JpegEncoder;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.tiff3.JpegOptions;

public class ScanBlockWriter implements ScanlineWriter {
    private final JpegWriter out;
    private JpegOptions huffmanTables;
    private final PixelDataFormat components;
    private JpegEncoder target;

    /**
     * Counts pixels stored so far, one per (x, y).
     */
    private int blockCount;
    /**
     * Copy of the source bounds, used to detect completion and to find the edge column and row to
     * replicate.
     */
    private PixelContext region = new PixelContext();

    public ScanBlockWriter(JpegWriter out, JpegOptions huffmanTables, RasterImage2 source, PixelDataFormat components, JpegEncoder jpegOptions) {
        this.out = out;
        this.huffmanTables = huffmanTables;
        this.components = components;
        this.blockCount = 0;
        source.getBounds().copyTo(region);

        if (this.huffmanTables == null)
            this.huffmanTables = new JpegOptions();

        this.target = jpegOptions;
    }
    
    public void writeRegionInts(PixelContext tileRect, int[] pixels, PixelSink pixelSource, PixelSink clipSource) {
        throw new NotImplementedException();
    }

    @Override
    public void writeRegionBytes(PixelContext rect, byte[] pixels, PixelSink pixelSource, PixelSink clipSource) {
        // pixels is channel-interleaved, with a row stride of rect width times channel count. For
        // 3 channels and width 10, channel i of pixel (left+2, top+1) sits at 3*(10*1+2)+i = 36+i.
        // Each value is masked to 0..255 before it is stored.
        for (int y = rect.getTop(); y < rect.getBottom(); y++)
            for (int x = rect.getLeft(); x < rect.getRight(); x++)
            {
                for (int i = 0; i < components.getChannelsCount(); i++)
                    target.getCoefficients()[i][y * target.getFrame().getBlocksPerLine() * 8 + x] =
                            (short)(pixels[components.getChannelsCount() * (rect.getWidth() * (y - rect.getTop()) + (x - rect.getLeft())) + i] & 255);
                blockCount++;
            }

        // The comparison is for equality, so padding and output run when the count reaches exactly
        // the source area.
        if (blockCount == region.getWidth() * region.getHeight())
        {
            // Right padding comes first: with 13 columns and 2 blocks per line, columns 13 to 15
            // of each row copy column 12.
            for (int y = 0; y < region.getHeight(); y++)
                for (int x = region.getRight(); x < target.getFrame().getBlocksPerLine() * 8; x++) {
                    for (int i = 0; i < components.getChannelsCount(); i++) {
                        target.getCoefficients()[i][y* target.getFrame().getBlocksPerLine() * 8 + x] = target.getCoefficients()[i][y* target.getFrame().getBlocksPerLine() * 8 + region.getRight() - 1];
                    }
                }
            int i;
            // Each padded bottom row copies the full last row, including the columns padded above,
            // so this step must run after the right padding.
            for (int y = region.getBottom(); y < target.getFrame().getBlocksPerColumn() * 8; y++){
                for (i = 0; i < components.getChannelsCount(); i++)
                    System.arraycopy( target.getCoefficients()[i], (region.getBottom() - 1) * 8 * target.getFrame().getBlocksPerLine(),  target.getCoefficients()[i], y * 8 * target.getFrame().getBlocksPerLine(), 8 * target.getFrame().getBlocksPerLine());
            }

            flushBlocks();
        }
    }

    @Override
    public  void writeRegionBytesAlt(
            PixelContext rect, 
            byte[] pixels, 
            PixelSink pixelSource, 
            PixelSink clipSource, 
            PixelSettings pixelSettings) {

        throw new NotImplementedException();
    }

    /**
     * Order matters: every code table is written, each with its own call, then the frame header,
     * and encodeScans emits the scan data last.
     */
    private void flushBlocks() {
        for (CodeTable codeTable : target.getFrame().getTableSet().getCodeTables())
            CodeTable.write(out, new CodeTable[] { codeTable });

        JpegFrameHeader.write(out, target.getFrame().getFrameHeader());

        target.encodeScans(out);
    }
}
