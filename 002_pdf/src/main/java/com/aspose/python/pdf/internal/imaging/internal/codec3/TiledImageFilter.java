/*
 * Feeds image pixel regions into an EncodingFilter over the target stream. Each region goes
 * through a TransformParser, with an IndexedBitPacker in front when the bit depth is below 8. A
 * region covering the whole image is encoded right away, as seven sub-images when the interlace
 * method is 1. Smaller regions are copied into a whole-image tile buffer that the MemoryScope
 * allocates on first use. Rows are encoded once the data they need has arrived. bytesWritten
 * carries the copied byte count across calls and is saved together with the encoder state. release
 * flushes and disposes the target; disposing this object frees the tile buffer.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec3;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.state.StatefulObject;
import com.aspose.python.pdf.internal.imaging.internal.png.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.filtering.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.pixelutil.InterlaceGeometry;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Implements a filter that collects image tiles and passes complete rows on to an encoding filter.
 */
public class TiledImageFilter extends DisposableBase implements StatefulObject, RawPixelProcessor {
    private final boolean directWrite;
    private final ImageHeader imageInfo;
    private final EncodingFilter encodingFilter;
    private final MemoryScope bufferFactory;
    private final Rectangle2 imageBounds;
    /**
     * Whole-image staging area in the process row layout. It stays null if every call delivers the
     * full image.
     */
    private ByteBuffer2 tileBuffer;
    /**
     * Running count of region bytes copied into tileBuffer across calls. processRows compares it
     * with the image's total byte count to detect that all data has arrived.
     */
    private long bytesWritten;

    /**
     * Creates a new TiledImageFilter instance.
     * 
     * @param target Specifies the target that processed tiles should be written to.
     * @param imageInfo Contains the header of the processed image.
     * @param directWrite Specifies whether non-interlaced rows are written only once the whole image
     * has been buffered.
     * @param bufferFactory Specifies the factory that is responsible for allocating memory buffers.
     */
    public TiledImageFilter(ByteStream target, ImageHeader imageInfo, boolean directWrite, MemoryScope bufferFactory) {
        this.imageInfo = imageInfo;
        this.directWrite = directWrite;
        this.bufferFactory = bufferFactory;
        imageBounds = new Rectangle2(new Point2(), new Size2((int) this.imageInfo.width(), (int) this.imageInfo.height()));
        encodingFilter = new EncodingFilter(target, imageInfo.bufferSize());
    }

    /**
     * Processes the provided buffer.
     * 
     * @param location Location of the buffer to process.
     * @param buffer Pixel values of the buffer to process.
     * @param srcPosition Position in the source buffer.
     * @param dstPosition Position in the target buffer.
     */
    @Override
    public void process(Rectangle2 location, byte[] buffer, Point2 srcPosition, Point2 dstPosition) {
        int bytesPerPixel = imageInfo.bytesPerPixel();
        int rowBytes = imageInfo.rowBytes(imageBounds.getWidth());
        // Below 8 bits per sample, incoming pixels take one byte each. The buffered row is
        // therefore width bytes instead of the packed row size, and packing happens later in
        // IndexedBitPacker.
        if ((imageInfo.bitDepth() & 0xFF) < 8) {
            bytesPerPixel = 1;
            rowBytes = imageBounds.getWidth();
        }
        // Size of the whole image in this layout. For example, width 10, height 4 and 3 bytes per
        // pixel give 120.
        long total = ((long) rowBytes) * imageBounds.getHeight();
        // A region the size of the whole image needs no staging, so the tile buffer is never
        // allocated for it.
        if (location.getWidth() == imageBounds.getWidth() && location.getHeight() == imageBounds.getHeight()) {
            // interlace method 1: seven interlace passes
            if ((imageInfo.interlaceMethod() & 0xFF) == 1) {
                for (int i = 0; i < 7; i++) {
                    extractSubImage(i, bytesPerPixel, imageBounds.getWidth(), imageBounds.getHeight(), rowBytes, buffer);
                }
            } else {
                encodeTile(location.getWidth(), location.getHeight(), buffer);
            }
            return;
        }
        if (tileBuffer == null) {
            // Allocated once for the whole image and reused by later regions, so each region only
            // fills its own part.
            tileBuffer = bufferFactory.allocateByteBuffer(total, true);
        }
        processRows(location, bytesPerPixel, buffer, rowBytes, total);
    }

    @Override
    public void process(Rectangle2 location, byte[] buffer, Point2 srcPosition, Point2 dstPosition, ImageLoadOptions properties) {
        process(location, buffer, srcPosition, dstPosition);
    }

    public void release() {
        encodingFilter.release();
    }

    @Override
    public final Object saveState() {
        TiledImageFilter.WriterState state = new TiledImageFilter.WriterState();
        state.setSavedPosition(bytesWritten);
        state.setSavedState(encodingFilter.saveState());
        return state;
    }

    @Override
    public final void restoreState(Object o) {
        if (o instanceof TiledImageFilter.WriterState) {
            TiledImageFilter.WriterState state = (TiledImageFilter.WriterState) o;
            bytesWritten = state.getSavedPosition();
            encodingFilter.restoreState(state.getSavedState());
        }
    }

    @Override
    protected void releaseManagedResources() {
        if (tileBuffer != null) {
            tileBuffer.dispose();
        }
        super.releaseManagedResources();
    }

    /**
     * Copies a region row by row into tileBuffer and encodes whatever the copy completes. The
     * region's bytes are read contiguously, regionRowBytes per row. How rows are encoded depends
     * on the interlace method and directWrite.
     */
    private void processRows(Rectangle2 location, int bytesPerPixel, byte[] buffer, int rowBytes, long total) {
        int width = imageBounds.getWidth();
        int height = imageBounds.getHeight();
        byte interlaceMethod = imageInfo.interlaceMethod();
        int regionRowBytes = location.getWidth() * bytesPerPixel;
        long written = bytesWritten;
        long srcPos = 0;
        // Offset of the region's top-left pixel in tileBuffer. For example, x 4, y 2, 3 bytes per
        // pixel and rowBytes 30 give 12 + 60 = 72.
        long dstPos = ((long) location.getX()) * bytesPerPixel + ((long) location.getY()) * rowBytes;
        // True when the region reaches the right edge of the image. With rowBytes 30 and 3 bytes
        // per pixel, a region at x 4 of width 6 gives 30 and qualifies.
        boolean spansRow = ((location.getX() + location.getWidth()) * bytesPerPixel) >= rowBytes;
        byte[] fullRow = null;
        ByteArrayBuffer fullRowBuffer = null;
        // A scratch row is only needed for non-interlaced output written row by row as regions
        // arrive.
        if (spansRow && (interlaceMethod & 0xFF) == 0 && !directWrite) {
            fullRow = new byte[rowBytes];
            fullRowBuffer = new ByteArrayBuffer(fullRow);
        }
        CancellationToken token = TokenFactory.current();
        int bottom = location.getBottom();
        for (int y = location.getY(); y < bottom; y++) {
            // Cancellation is polled on every hundredth image row rather than on each row.
            if (y % 100 == 0 && token.isCancelled()) {
                throw new CancelledException("The operation has been interrupted.");
            }
            ByteBuffer2.copyRange(new ByteArrayBuffer(buffer), srcPos, tileBuffer, dstPos, regionRowBytes);
            dstPos = dstPos + rowBytes;
            written = written + regionRowBytes;
            if ((interlaceMethod & 0xFF) == 0) {
                if (directWrite) {
                    // With directWrite, nothing is encoded until every byte of the image is in
                    // tileBuffer, then all rows go out in order.
                    if (written == total) {
                        writeRows(width, height, rowBytes);
                    }
                } else if (spansRow) {
                    // Encodes row y once its right-edge part arrives. The rest of the row is taken
                    // from tileBuffer, so regions to its left must already have been delivered.
                    ByteBuffer2.copyRange(tileBuffer, ((long) y) * rowBytes, fullRowBuffer, 0, rowBytes);
                    encodeTile(width, 1, fullRow);
                }
            } else if ((interlaceMethod & 0xFF) == 1 && written == total) {
                // Interlaced output needs the whole image, so the seven passes run only once the
                // last byte has been copied.
                for (int pass = 0; pass < 7; pass++) {
                    processTiledRows(pass, bytesPerPixel, width, height, rowBytes);
                }
            }
            srcPos = srcPos + regionRowBytes;
        }
        // The count is stored only after all rows of the region have been copied.
        bytesWritten = written;
    }

    /**
     * Encodes each buffered row as its own one-row tile, checking for cancellation every hundred
     * rows.
     */
    private void writeRows(int width, int height, int rowBytes) {
        CancellationToken token = TokenFactory.current();
        byte[] rowData = new byte[rowBytes];
        for (int row = 0; row < height; row++) {
            if (row % 100 == 0 && token.isCancelled()) {
                throw new CancelledException("The operation has been interrupted.");
            }
            ByteBuffer2.copyRange(tileBuffer, ((long) row) * rowBytes, new ByteArrayBuffer(rowData), 0, rowBytes);
            encodeTile(width, 1, rowData);
        }
    }

    /**
     * Gathers one interlace pass straight from tileBuffer, one image row at a time. It reads rows
     * rowStart, rowStart + rowStep and so on, taking pixels at colStart, colStart + colStep and so
     * on. One TransformParser, sized for the pass width and height, encodes every row of the pass
     * into the encoding filter.
     */
    private void processTiledRows(int pass, int pixelSize, int width, int height, int rowBytes) {
        CancellationToken token = TokenFactory.current();
        int passWidth = InterlaceGeometry.oddPassOffset(width, pass);
        int passHeight = InterlaceGeometry.evenPassOffset(height, pass);
        int rowStep = InterlaceGeometry.passSpacing(pass);
        int colStep = InterlaceGeometry.passStride(pass);
        int rowStart = InterlaceGeometry.evenPassPhase(pass);
        int colStart = InterlaceGeometry.oddPassPhase(pass);
        int colStepBytes = pixelSize * colStep;
        int colStartBytes = pixelSize * colStart;
        TransformParser transform = new TransformParser(encodingFilter, imageInfo.rowBytes(passWidth), passHeight, imageInfo.bytesPerPixel(), imageInfo.channels());
        IndexedBitPacker packer = new IndexedBitPacker(imageInfo, transform);
        // A full image row is long enough for any pass row, since a pass takes only a subset of
        // the row's pixels.
        byte[] tileData = new byte[rowBytes];
        int bitDepth = imageInfo.bitDepth() & 0xFF;
        for (int row = rowStart; row < height; row = row + rowStep) {
            // Counts pass rows rather than image rows, so cancellation is polled every hundred
            // rows of the pass.
            if (((row - rowStart) / rowStep) % 100 == 0 && token.isCancelled()) {
                throw new CancelledException("The operation has been interrupted.");
            }
            int srcIndex = colStartBytes;
            int dstIndex = 0;
            ByteArrayBuffer rowBuffer = new ByteArrayBuffer(tileData);
            for (int col = colStart; col < width; col = col + colStep) {
                ByteBuffer2.copyRange(tileBuffer, ((long) row) * rowBytes + srcIndex, rowBuffer, dstIndex, pixelSize);
                srcIndex = srcIndex + colStepBytes;
                dstIndex = dstIndex + pixelSize;
            }
            Rectangle2 rowRect = new Rectangle2(0, row, width, 1);
            // Low bit depths are packed before the transform. The packed bytes and the transformed
            // bytes both go to the encoding filter.
            if (bitDepth < 8) {
                byte[] encoded = transform.encode(packer.packIndices(rowRect, tileData), 0);
                encodingFilter.process(rowRect, encoded, rowRect.getLocation(), new Point2(rowRect.getRight(), rowRect.getBottom()));
            } else {
                tileData = transform.encode(tileData, 0);
                encodingFilter.process(rowRect, tileData, rowRect.getLocation(), new Point2(rowRect.getRight(), rowRect.getBottom()));
            }
        }
    }

    /**
     * Copies one interlace pass out of a full-image buffer into a compact passWidth by passHeight
     * array, then encodes it as a single tile. For example, with row and column starts of 0 and
     * steps of 8 on a 16 by 16 image, it takes rows 0 and 8, columns 0 and 8, which is 4 pixels.
     */
    private void extractSubImage(int pass, int pixelSize, int width, int height, int rowBytes, byte[] data) {
        int passWidth = InterlaceGeometry.oddPassOffset(width, pass);
        int passHeight = InterlaceGeometry.evenPassOffset(height, pass);
        int rowStep = InterlaceGeometry.passSpacing(pass);
        int colStep = InterlaceGeometry.passStride(pass);
        int rowStart = InterlaceGeometry.evenPassPhase(pass);
        int colStart = InterlaceGeometry.oddPassPhase(pass);
        int colStepBytes = pixelSize * colStep;
        int colStartBytes = pixelSize * colStart;
        byte[] subImage = new byte[pixelSize * passWidth * passHeight];
        int dstIndex = 0;
        for (int row = rowStart; row < height; row = row + rowStep) {
            int srcIndex = row * rowBytes + colStartBytes;
            for (int col = colStart; col < width; col = col + colStep) {
                System.arraycopy(data, srcIndex, subImage, dstIndex, pixelSize);
                dstIndex = dstIndex + pixelSize;
                srcIndex = srcIndex + colStepBytes;
            }
        }
        encodeTile(passWidth, passHeight, subImage);
    }

    /**
     * Builds a new TransformParser for each tile, sized by the header's row bytes for this width
     * and by the tile height. When the depth is below 8, IndexedBitPacker first packs the
     * one-byte-per-pixel data and then forwards it to that parser.
     */
    private void encodeTile(int width, int height, byte[] data) {
        TransformParser transform = new TransformParser(encodingFilter, imageInfo.rowBytes(width), height, imageInfo.bytesPerPixel(), imageInfo.channels());
        if ((imageInfo.bitDepth() & 0xFF) < 8) {
            new IndexedBitPacker(imageInfo, transform).process(new Rectangle2(new Point2(), new Size2(width, height)), data, new Point2(), new Point2(width, height));
        } else {
            transform.process(new Rectangle2(new Point2(), new Size2(width, height)), data, new Point2(), new Point2(width, height));
        }
    }

    /**
     * Snapshot pairing bytesWritten with the encoding filter's own saved state, restored together
     * by restoreState. restoreState ignores objects of any other type.
     */
    private static class WriterState {
        private long savedPosition;
        private Object savedState;

        public final long getSavedPosition() {
            return savedPosition;
        }

        public final void setSavedPosition(long value) {
            savedPosition = value;
        }

        public final Object getSavedState() {
            return savedState;
        }

        public final void setSavedState(Object value) {
            savedState = value;
        }
    }

}
