/*
 * Collects raster rows for one graphics state and hands them back as image bytes. setSource binds
 * the state and must run first: it sizes the output from the clip path and font context scale,
 * fixes the palette bit depth and creates the pending-row queue. Rows arrive through addPendingRow
 * or skipRows and sit in that queue until readData flushes them. For JPEG encoding the queued
 * bytes are copied into a whole-image data buffer. For other encodings each queued block is
 * encoded with its own settings and written to the writer field, and three-component direct-pixel
 * output then has its pixel bytes reordered.
 */
package com.aspose.python.pdf.internal.graphicsstate2;

import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;

import com.aspose.python.pdf.internal.codec.CodecState;
import com.aspose.python.pdf.internal.codec.RasterBlock;
import com.aspose.python.pdf.internal.codec.RasterEncoding;
import com.aspose.python.pdf.internal.imaging9.IndexedPalette;
import com.aspose.python.pdf.internal.imaging9.PaletteFactory;
import com.aspose.python.pdf.internal.imaging9.PixelMode;
import com.aspose.python.pdf.internal.pcl.document.ImageFormat;
import com.aspose.python.pdf.internal.pcl.document.PclObjectType;
import com.aspose.python.pdf.internal.pcl.util.LittleEndianBinaryWriter;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pcl.util.PositionTransformer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;

public class RasterStream extends RasterRowSink {
    private GraphicsStateBase source;
    /**
     * Count of rows already placed in the output; getWrittenCount reports it for JPEG, and
     * fillZeros uses it to cap how many rows it clears.
     */
    private int rowOffset;
    /**
     * Only the constructor, isFlushed and setFlushed touch it; no other method here reads it.
     */
    private boolean flushed;
    /**
     * Sum of getRowCount over the queued blocks, so it counts rows, not blocks.
     */
    private int pendingLength;
    /**
     * Null until setSource calls resetPending, so addPendingRow, skipRows and readData all need
     * setSource to run first.
     */
    private LinkedList<RasterBlock> pendingRows;

    public RasterStream(LineAdvancer moveToNextLine) {
        super(moveToNextLine);
        rowOffset = 0;
        flushed = false;
    }

    /**
     * source is assigned before setStride so that the stride rounding can read the bits per pixel.
     * outputWidth and outputHeight are multiplied in place, so each call compounds the scale: 100
     * × 2 × 1.5 gives 300, and a second call would give 900.
     */
    public void setSource(GraphicsStateBase value) {
        source = value;
        rowIndex = 0;
        setStride(stride);
        outputWidth = outputWidth * source.getClipPath().getScaleX() * ((FontContext) context).getScale();
        outputHeight = outputHeight * source.getClipPath().getScaleY() * ((FontContext) context).getScale();
        // Only an IndexedPalette lookup gets its bit depth set to the state's bits per component.
        if (source.getColorIndexMode() == PixelMode.INDEXED_BY_PIXEL
                && source.getIndexedLookup() != null && source.getIndexedLookup() instanceof IndexedPalette) {
            ((IndexedPalette) source.getIndexedLookup()).setBitDepth(source.getBitDepth().getBits());
        }

        setRenderMode(3);

        devicePosition = PCLCalculator.toDevicePoint((FontContext) context, source, source.getClipPath().getOrigin().x, source.getClipPath().getOrigin().y);
        devicePosition.y = devicePosition.y;
        // Drops rows queued for any earlier source and sets pendingLength back to 0.
        resetPending();
    }

    /**
     * Does nothing unless the encoding is JPEG. With reset, a sequence of exactly bytesPerRow ×
     * height bytes becomes the data array itself and marks all rows as written; any other length
     * starts a fresh zeroed buffer at position 0. Without reset the bytes go at dataPosition,
     * which this method does not advance. For example, 10-byte rows and a height of 5 give a
     * 50-byte buffer, and copying more bytes than the room left throws IndexOutOfBoundsException.
     */
    public void writeData(byte[] sequence, boolean reset) {
        if (encoding != RasterEncoding.JPEG)
            return;
        if (imageFormat != ImageFormat.JPEG)
            imageFormat = ImageFormat.JPEG;

        writer = null;
        if (reset) {
            if (sequence.length == bytesPerRow * height) {
                data = sequence;
                dataPosition = sequence.length;
                rowOffset = height;
                return;
            } else {
                data = new byte[bytesPerRow * height];
                dataPosition = 0;
                rowOffset = 0;
            }
        }
        System.arraycopy(sequence, 0, data, dataPosition, sequence.length);
    }

    /**
     * Clears whole rows starting at dataPosition without moving dataPosition or rowOffset, and
     * returns bytes, not rows: with height 10, rowOffset 8 and 4-byte rows, a request for 5 clears
     * 2 rows and returns 8.
     */
    protected int fillZeros(int num) {
        int availableRows = height - rowOffset;
        if (num > availableRows) {
            num = availableRows;
        }
        for (int x = 0; x < num; x++) {
            Arrays.fill(data, dataPosition + bytesPerRow * x, dataPosition + bytesPerRow * (x + 1), (byte) 0);
        }
        return bytesPerRow * num;
    }

    /**
     * The close argument is not read; after flushing, encoding and compressionState go back to
     * UNENCODED and 0, so the next block starts unencoded.
     */
    public byte[] takeBytes(boolean close) {
        byte[] arr = readData(true, true);
        encoding = RasterEncoding.UNENCODED;
        compressionState = 0;
        return arr;
    }

    @Override
    public byte[] readBytes(boolean close) {
        return readData(false, close);
    }

    /**
     * Queued rows must be flushed first, or they would be missing from the result. The JPEG branch
     * returns the data array itself after updating origin and extent from this stream.
     */
    @Override
    public byte[] readData(boolean close, boolean closeStream) {
        flushPending(close);
        byte[] bytes;
        if (encoding == RasterEncoding.JPEG) {
            rowBuffer = null;
            PositionTransformer.updateOrigin(this);
            PositionTransformer.updateExtent(this);
            return data;
        } else {
            bytes = super.readData(false, closeStream);
            // Only direct-pixel data with three components is reordered; indexed or gray output is
            // returned as the base class built it.
            if (source.getColorIndexMode() == PixelMode.DIRECT_BY_PIXEL
                    && source.getColorSpace().getComponentCount() == 3) {
                return swapRgbToBgr(bytes);
            }
        }
        return bytes;
    }

    @Override
    protected void setupFilter() {
        // Header width is the stride in pixels. The palette comes from the state for indexed data,
        // is generated for 8 bits or fewer (grayscale when the color space is Gray), and is left
        // out above 8 bits.
        bitmapHeader = new BitmapHeader();
        bitmapHeader.setHeight(height);
        bitmapHeader.setWidth(stride);
        bitmapHeader.setXResolution(resolution);
        bitmapHeader.setYResolution(resolution);

        if (source.getColorIndexMode() == PixelMode.INDEXED_BY_PIXEL
                && source.getIndexedLookup() != null) {
            bitmapHeader.setPalette(source.getIndexedLookup());
            bitmapHeader.setColorsUsed(bitmapHeader.getPalette().getEntries().length);
        } else if (getBitsPerPixel() <= 8) {
            IndexedPalette lut = null;
            if (source.getColorSpace() == PclObjectType.Gray)
                lut = PaletteFactory.createGrayscale(getBitsPerPixel());
            else
                lut = PaletteFactory.createColor(getBitsPerPixel(), 0.0F, 255.0F, 0.0F, 255.0F, 0.0F, 255.0F);

            if (lut != null) {
                bitmapHeader.setPalette(lut);
                bitmapHeader.setColorsUsed(lut.getEntries().length);
            }
        } else {
            bitmapHeader.setPalette((ColorLookup) null);
            bitmapHeader.setColorsUsed(0);
        }
        bitmapHeader.setBitCount(getBitsPerPixel());
        bitmapHeader.setPlanes(1);
        bitmapHeader.build();
    }

    @Override
    protected PixelMode getPixelLayout() {
        return source.getColorIndexMode();
    }

    /**
     * Indexed data uses the palette's bit count; otherwise the result is bits per component times
     * component count, e.g. 8 × 3 = 24 for RGB.
     */
    @Override
    public int getBitsPerPixel() {
        if (getPixelLayout() == PixelMode.INDEXED_BY_PIXEL)
            return source.getIndexedLookup().getBitCount();
        else
            return source.getBitDepth().getBits() * source.getColorSpace().getComponentCount();
    }

    @Override
    public int getWrittenCount() {
        // JPEG rows are tracked through rowOffset rather than through the base class counter.
        if (encoding == RasterEncoding.JPEG)
            return rowOffset;
        else
            return super.getWrittenCount();
    }

    @Override
    public int skipRows(int rows) {
        // Caps the count at the rows still unfilled and queues that many one-row unencoded blocks,
        // all built on the same zeroed rowBuffer. The result is in bytes: 3 rows of 12 bytes
        // return 36, and a completed image returns 0.
        int skippedRows = 0;
        if (isComplete()) {
            return skippedRows;
        }
        int unfilledRows = getRemainingRows();
        if (rows > unfilledRows) {
            rows = unfilledRows;
        }
        Arrays.fill(rowBuffer, (byte) 0);
        for (int i = 0; i < rows; i++) {
            addPendingRow(new RasterBlock(rowBuffer, 1, RasterEncoding.UNENCODED, pendingLength));
        }
        // return the number of bytes written.
        skippedRows = this.bytesPerRow * rows;
        return skippedRows;
    }

    public boolean isFlushed() {
        return flushed;
    }

    public void setFlushed(boolean value) {
        flushed = value;
    }

    @Override
    public void setStride(int value) {
        stride = value;
        // pixels wider than 8 bits keep the stride at a multiple of 4
        if (source != null && getBitsPerPixel() > 8 && value % 4 > 0) {
            this.stride = 4 * (value / 4);
        }
    }

    private void resetPending() {
        pendingRows = new LinkedList<>();
        pendingLength = 0;
    }

    public void addPendingRow(RasterBlock row) {
        pendingRows.add(row);
        pendingLength += row.getRowCount();
    }

    public int getPendingLength() {
        return pendingLength;
    }

    public void setDataWidth(int value) {
        bytesPerRow = value;
        // indexed-by-plane data is not divided by the bits per pixel
        int val2 = 1;
        // Stride is the number of pixels a row of this many bytes holds: 30 bytes at 24 bits give
        // 10, while for indexed-by-plane data the divisor stays 1, giving 240. The pixel layout is
        // read from source, so setSource must come first.
        if (!getPixelLayout().equals(PixelMode.INDEXED_BY_PLANE))
            val2 = getBitsPerPixel();
        stride = (bytesPerRow * 8 / val2);
        updateLayout();
    }

    private void flushPending(boolean close) {
        // In the JPEG branch only the first queued block is taken off the queue, and pendingLength
        // is not reset here. When that block was not the whole image, dataPosition and rowOffset
        // move past the pendingLength rows just copied.
        if (encoding == RasterEncoding.JPEG) {
            if (pendingRows.size() > 0) {
                byte[] pending = pendingRows.pop().getData();
                writeData(pending, true);
                if (pending.length != bytesPerRow * height) {
                    dataPosition += bytesPerRow * pendingLength;
                    rowOffset += pendingLength;
                }
            }
        } else {

            // Each block is encoded in its own mode into a fresh in-memory writer, and its data is
            // replaced by the result. CodecState row count and alignment are set for the block and
            // put back to 0 and 4 afterwards. push adds to the front, so rows ends up in reverse
            // queue order.
            LinkedList<RasterBlock> rows = new LinkedList<RasterBlock>();
            LittleEndianBinaryWriter saved = writer;

            if (pendingRows.size() == 1) {
                RasterBlock pending = pendingRows.get(0);

                setEncodingMode(pending.getEncoding().ordinal());
                writer = new LittleEndianBinaryWriter(new ByteArrayOutputStream());

                CodecState.setRowCount(pending.getRowCount());
                CodecState.setAlignment(pending.getAlignment());

                encodeRows(pending.getData(), pending.getData().length, true);
                pending.setData(((ByteArrayOutputStream) writer.getStream()).toByteArray());
                rows.push(pending);
                CodecState.setRowCount(0);
                CodecState.setAlignment(4);
            } else {
                for (int x = 0; x < pendingRows.size(); x++) {
                    RasterBlock row = pendingRows.get(x);

                    setEncodingMode(row.getEncoding().ordinal());
                    writer = new LittleEndianBinaryWriter(new ByteArrayOutputStream());

                    CodecState.setRowCount(row.getRowCount());
                    CodecState.setAlignment(row.getAlignment());

                    encodeRows(row.getData(), row.getData().length, true);
                    row.setData(((ByteArrayOutputStream) writer.getStream()).toByteArray());
                    rows.push(row);
                    CodecState.setRowCount(0);
                    CodecState.setAlignment(4);
                }
            }
            // The original writer is restored before the encoded blocks are copied into it.
            writer = saved;
            int length = 0;
            int padding = 0;
            // Pads each row up to a multiple of 4 bytes: a 10-byte row gets 2 padding bytes, a
            // 12-byte row none.
            if (bytesPerRow % 4 > 0)
                padding = 4 - (bytesPerRow % 4);
            try {
                // This branch pops blocks last-queued first and writes each block's rows from last
                // to first, so the output runs bottom-up with every row padded. The other branch
                // walks rows by descending index, which is queue order, and writes rows top-down
                // without padding.
                if (encoding == RasterEncoding.PCL6_DELTA_ROW || close) {

                    for (int x = 0; x < pendingRows.size(); x++) {
                        byte[] row = rows.pop().getData();
                        // Integer division drops any trailing bytes that do not fill a whole row.
                        int count = row.length / bytesPerRow;

                        for (int offset = count - 1; offset > -1; offset--) {
                            byte[] buffer = new byte[bytesPerRow + padding];

                            System.arraycopy(row, offset * bytesPerRow, buffer, 0, bytesPerRow);
                            writer.write(buffer, 0, buffer.length);
                        }
                        length += row.length + padding * count;
                    }
                } else {
                    for (int i = pendingRows.size() - 1; i > -1; i--) {
                        byte[] bytes = rows.get(i).getData();
                        int rowCount = bytes.length / bytesPerRow;
                        for (int j = 0; j < rowCount; j++) {
                            writer.write(bytes, j * bytesPerRow, bytesPerRow);
                        }
                        length += bytes.length;
                    }
                }
            } catch (IOException ex) {
                throw new RuntimeException("Exception caught: ", ex);
            }

            // Rows count as placed only after all blocks are written, and the queue is then
            // emptied.
            rowOffset += pendingLength;
            resetPending();
        }
    }

    @Override
    protected void setScale(float x, float y) {
        horizontalScale = x;
        verticalScale = y;
    }

    @Override
    protected void advanceRowCount() {
        // The row position advances by the clip path's line step rather than by 1, and does not
        // advance at all before a source is set.
        if (source != null)
            rowPosition += source.getClipPath().getLineStep();
    }

    // swaps the first and third byte of every pixel after the 54-byte header
    private byte[] swapRgbToBgr(byte[] rgbBytes) {
        // The loop walks all bytes after the 54-byte header as one run of triples, ignoring row
        // ends. Any 1 or 2 bytes left after the last full triple stay 0 in the result; for
        // example, a 59-byte input swaps only bytes 54 to 56.
        byte[] bgrBytes = new byte[rgbBytes.length];
        final int tiffHeaderOffset = 54;

        System.arraycopy(rgbBytes, 0, bgrBytes, 0, tiffHeaderOffset);
        for (int lcv = tiffHeaderOffset; lcv <= rgbBytes.length - 3; lcv += 3) {
            bgrBytes[lcv] = rgbBytes[lcv + 2];
            bgrBytes[lcv + 1] = rgbBytes[lcv + 1];
            bgrBytes[lcv + 2] = rgbBytes[lcv];
        }
        return bgrBytes;
    }
}
