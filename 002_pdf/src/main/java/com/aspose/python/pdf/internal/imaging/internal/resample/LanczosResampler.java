package com.aspose.python.pdf.internal.imaging.internal.resample;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.memory.AllocatedArray;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;
import com.aspose.python.pdf.internal.imaging.internal.state.StatefulProcessor;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 Resamples using the Lanczos algorithm.
 <p>
 It keeps a ring buffer of source rows, in memory or, when memory is short, in a temporary stream,
 from which the target pixels are sampled.
 */
public class LanczosResampler extends AbstractResizer implements StatefulProcessor {
    private static final int KERNEL_RADIUS = 3;

    private final int sourceWidth;
    private final int sourceHeight;

    private final double[][] weights;

    private ScanlineBuffer rowBuffer;

    /**
     Initializes a new instance of the {@link LanczosResampler} class.

     @param sourceWidth            The width of source image
     @param sourceHeight           The height of source image
     @param destinationWidth       The width of the result image
     @param destinationHeight      The height of the result image
     @param processor              The ARGB pixel processor
     @param bufferAllocationContext The buffers allocation context to allocate temporary resources.
     */
    public LanczosResampler(int sourceWidth, int sourceHeight,
                            int destinationWidth, int destinationHeight,
                            ArgbPixelProcessor processor, MemoryScope bufferAllocationContext) {
        super(sourceWidth, sourceHeight, destinationWidth, destinationHeight, processor, bufferAllocationContext);

        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        // The kernel depends only on the scale, so it is built once and shared by every buffer.
        weights = buildKernel(getScaleX(), getScaleY());
    }

    /**
     Saves the part of resampling algorithm state to make resampling continuable.

     @return The state of row buffer
     */
    @Override
    public final Object saveState() {
        // Returns null until a buffer exists, that is, until the first call to process() with a
        // partial rectangle.
        ResampleState state = null;
        if (rowBuffer != null) {
            state = new ResampleState();
            rowBuffer.saveState(state);
        }
        return state;
    }

    /**
     Restores the part of resampling algorithm state to make resampling continuable.

     @param state The saved state of row buffer.
     */
    @Override
    public final void restoreState(Object state) {
        // A state that is not a ResampleState, or a call with no buffer yet, is ignored.
        if (rowBuffer != null && TypeChecks.isInstance(state, ResampleState.class)) {
            rowBuffer.restoreState((ResampleState) state);
        }
    }

    /**
     Processes image pixels.

     @param processingRectangle The processing rectangle.
     @param sourceImagePixels   Source image pixels.
     @param startPoint          The start point of the processed area.
     @param endPoint            The end point of the processed area.
     */
    @Override
    public void process(Rectangle2 processingRectangle, int[] sourceImagePixels, Point2 startPoint, Point2 endPoint) {
        int processingRectHeight = processingRectangle.getHeight();
        int processingRectWidth = processingRectangle.getWidth();

        int processingRectTop = processingRectangle.getTop();
        if (processingRectWidth != sourceWidth || processingRectHeight != sourceHeight ||
                processingRectangle.getLeft() != 0 || processingRectTop != 0) {

            // The buffer is created once and kept across calls, because the ring must carry rows
            // from one processed rectangle into the next.
            if (rowBuffer == null) {
                // The ring holds 2 * KERNEL_RADIUS + 1 rows, which is every row one output row can
                // touch. For width 640 that is 4480 pixels.
                int bufferSize = KERNEL_RADIUS * 2 + 1;

                bufferSize *= sourceWidth;

                rowBuffer = new MemoryBuffer(sourceWidth, sourceHeight, weights);
                boolean bufferAllocated = false;
                try {
                    // If memory runs out, the half-built memory buffer is closed and a
                    // temporary-stream buffer of the same pixel count is used in its place.
                    rowBuffer.allocate(bufferSize);
                    bufferAllocated = true;
                } catch (OutOfMemoryError ignore) {
                    // No memory to allocate, using file buffering
                    rowBuffer.close();
                }

                if (!bufferAllocated) {
                    rowBuffer = new FileBuffer(sourceWidth, sourceHeight, weights);
                    rowBuffer.allocate(bufferSize);
                }
            }

            int bottomBoundary = processingRectangle.getBottom();
            for (int rowIndex = 0; rowIndex < processingRectHeight; rowIndex++) {
                rowBuffer.pushRow(sourceImagePixels, rowIndex * processingRectWidth, processingRectWidth, processingRectTop + rowIndex);
                // Resampling only runs once the rectangle reaches the right edge of the source,
                // that is, when a whole source row has been pushed.
                if (processingRectangle.getRight() % sourceWidth == 0) {
                    // A full source row is available: the row KERNEL_RADIUS above it is resampled.
                    // After the last row of the image the remaining rows are resampled as well.
                    boolean applyBottomAlignedChunk = bottomBoundary == sourceHeight && rowIndex == processingRectHeight - 1;
                    // Only the final chunk of the image is flushed. With sourceHeight 10, row 9 is
                    // the last pushed, and rows 6, 7, 8 and 9 are resampled here, because no later
                    // rows will arrive to trigger them.
                    if (applyBottomAlignedChunk) {
                        for (int i = 0; i <= KERNEL_RADIUS; i++) {
                            resampleRow(rowBuffer, processingRectTop + rowIndex + i - KERNEL_RADIUS);
                        }
                    } else {
                        // Lags KERNEL_RADIUS rows behind the pushed row, so the rows below the
                        // resampled one are already in the ring. For the first rows the index is
                        // negative and resampleRow skips it.
                        resampleRow(rowBuffer, processingRectTop + rowIndex - KERNEL_RADIUS);
                    }
                }
            }
        } else {
            // When the rectangle is the whole image, its pixel array serves directly as the buffer
            // and nothing is copied. The buffer is closed afterwards and never stored in
            // rowBuffer.
            MemoryBuffer imageRowBuffer = new MemoryBuffer(sourceWidth, sourceHeight, weights);
            try {
                imageRowBuffer.attachBuffer(sourceImagePixels);
                // generating the rows as 'processingRectangle' covers the whole image should be enough
                for (int rowIndex = 0; rowIndex < processingRectHeight; rowIndex++) {
                    resampleRow(imageRowBuffer, rowIndex);
                }
            } finally {
                imageRowBuffer.close();
            }
        }

        // Runs after every call, whichever path was taken.
        getContext().trimOnLowMemory();
    }

    /**
     Releases managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        if (rowBuffer != null) {
            rowBuffer.close();
            // Cleared so that a later call would create a new buffer rather than use the closed
            // one.
            rowBuffer = null;
        }

        super.releaseManagedResources();
    }

    private static double[][] buildKernel(double xScale, double yScale) {
        // In the Lanczos resampler case it is possible to calculate the initial coefficients once
        double[][] weights = new double[KERNEL_RADIUS * 2 + 1][KERNEL_RADIUS * 2 + 1];
        for (int ky = -KERNEL_RADIUS; ky <= KERNEL_RADIUS; ky++) {
            double sy = yScale * ky;
            // Lanczos kernel with a = KERNEL_RADIUS, evaluated at the tap offset times the scale.
            // With scale 0.5 and offset 1 this gives 3 * sin(pi/2) * sin(pi/6) / (pi^2 * 0.25),
            // about 0.608. With scale 1 every non-zero offset gives about 0.
            double ly = KERNEL_RADIUS * Math.sin(sy * Math.PI) * Math.sin(sy * Math.PI / 3) / (Math.PI * Math.PI * sy * sy);

            // At offset 0 the formula is 0/0, which is NaN. The kernel's limit there is 1, so that
            // value replaces it.
            if (DoubleHelper.isNotFinite(ly)) {
                ly = 1;
            }

            for (int kx = -KERNEL_RADIUS; kx <= KERNEL_RADIUS; kx++) {
                double sx = xScale * kx;
                double lx = KERNEL_RADIUS * Math.sin(sx * Math.PI) * Math.sin(sx * Math.PI / 3) / (Math.PI * Math.PI * sx * sx);

                if (DoubleHelper.isNotFinite(lx)) {
                    lx = 1;
                }

                // The kernel is separable: each weight is the product of the x and y factors. It
                // is indexed [kx + radius][ky + radius], and sample() reads it in the same order.
                weights[kx + KERNEL_RADIUS][ky + KERNEL_RADIUS] = lx * ly;
            }
        }

        return weights;
    }

    private void resampleRow(ScanlineBuffer buffer, int rowIndex) {
        // Rows above the image come from the lag in process(), and there is nothing to produce for
        // them.
        if (rowIndex < 0) {
            return;
        }

        // The row generates a number of columns of pagePixels to be processed with sampling
        // operation. Due to caching rows in the memory away from the data source we can't use
        // the target rectangle X coordinates to extract the pagePixels as we can have a different
        // width for the temporary area and the result area. Instead we assume the source image has
        // the same width and look at the X rectangle coordinates which are given within the source image bounds.
        Rectangle2 sourceRowRectangle = computeSourceRect(new Rectangle2(0, rowIndex, sourceWidth, 1));

        int rectangleWidth = sourceRowRectangle.getWidth();

        if (rectangleWidth <= 0 || sourceRowRectangle.getHeight() <= 0) {
            return;
        }

        int sourceFragmentLeft = sourceRowRectangle.getLeft();
        int sourceFragmentTop = sourceRowRectangle.getTop();

        AllocatedArray pagePixels = ArrayAllocator.getAllocator(0).allocate(int.class, rectangleWidth, sourceRowRectangle.getHeight());
        Rectangle2 fragmentRectangle = new Rectangle2(sourceRowRectangle.getX(), sourceRowRectangle.getY(), pagePixels.getWidth(), pagePixels.getHeight());
        PixelBuffer pixelBuffer = new PixelBuffer(fragmentRectangle, (int[]) pagePixels.getData());

        int pixelsRowWidth = pixelBuffer.getRect().getWidth();
        int processedPixels = 0;
        int rectanglePixelsCount = rectangleWidth * sourceRowRectangle.getHeight();
        int chunkWidth = pixelsRowWidth;
        int chunkHeight = pixelBuffer.getRect().getHeight();
        int pixelOffsetX = 0;
        int pixelOffsetY = 0;
        double invScaleX = getInvScaleX();
        double invScaleY = getInvScaleY();

        ArgbPixelProcessor processor = getProcessor();
        while (processedPixels < rectanglePixelsCount) {
            int chunkRightPos = sourceFragmentLeft + pixelOffsetX + chunkWidth;
            // Clips the chunk to the right and bottom edges of the source rectangle, so no pixel
            // is produced or counted twice.
            if (chunkRightPos > sourceRowRectangle.getRight()) {
                chunkWidth -= chunkRightPos - sourceRowRectangle.getRight();
            }

            int chunkBottomPos = sourceFragmentTop + pixelOffsetY + chunkHeight;
            if (chunkBottomPos > sourceRowRectangle.getBottom()) {
                chunkHeight -= chunkBottomPos - sourceRowRectangle.getBottom();
            }

            int[] entries = pixelBuffer.getPixels();
            for (int y = 0; y < chunkHeight; y++) {
                for (int x = 0; x < chunkWidth; x++) {
                    // Maps the pixel centre through the inverse scale. With invScaleX 2 and x 3,
                    // this samples column 7.
                    entries[x + y * pixelsRowWidth] = buffer.sample(TypeChecks.toInt(invScaleX * (x + sourceFragmentLeft + pixelOffsetX + 0.5)),
                            TypeChecks.toInt(invScaleY * (y + sourceFragmentTop + pixelOffsetY + 0.5)));
                }
            }

            fragmentRectangle = new Rectangle2(sourceFragmentLeft + pixelOffsetX, sourceFragmentTop + pixelOffsetY, chunkWidth, chunkHeight);
            processor.process(fragmentRectangle, entries, fragmentRectangle.getLocation(), new Point2(fragmentRectangle.getRight(), fragmentRectangle.getBottom()));
            // The loop ends when this count reaches rectanglePixelsCount, so the chunk sizes must
            // add up to exactly the rectangle area.
            processedPixels += chunkWidth * chunkHeight;

            // Chunks taller than one row advance downward. Single-row chunks advance across, then
            // move to the next row with the full width restored.
            if (chunkHeight > 1) {
                pixelOffsetY += chunkHeight;
                continue;
            }

            pixelOffsetX += chunkWidth;
            if (pixelOffsetX < rectangleWidth) {
                continue;
            }

            pixelOffsetX = 0;
            pixelOffsetY++;
            chunkWidth = pixelsRowWidth;
        }
    }

    /**
     * Holds only the ring position and the last row index, not the pixels. Restoring it assumes
     * the buffer contents still match.
     */
    private static class ResampleState {
        private int bufferIndex;

        public final int getBufferIndex() {
            return bufferIndex;
        }

        public final void setBufferIndex(int value) {
            bufferIndex = value;
        }

        private int rowIndex;

        public final int getRowIndex() {
            return rowIndex;
        }

        public final void setRowIndex(int value) {
            rowIndex = value;
        }
    }

    /**
     * A ring of source rows that resamples a point from the rows it holds. Implementations differ
     * only in where the pixels are kept.
     */
    private abstract static class ScanlineBuffer extends DisposableBase {
        protected final double[][] kernel;
        protected final int width;
        protected final int height;

        protected ScanlineBuffer(int width, int height, double[][] kernel) {

            this.kernel = kernel;
            this.width = width;
            this.height = height;
        }

        public abstract void allocate(int bufferSize);

        public abstract void pushRow(int[] pixels, int row, int rowWidth, int rowIndex);

        public abstract int sample(int x, int y);

        public abstract void saveState(ResampleState state);

        public abstract void restoreState(ResampleState state);
    }

    private static class FileBuffer extends ScanlineBuffer {
        private OffsetStream tempFile;
        private int writeIndex;
        private int currentRow;

        /**
         Creates a new instance

         @param width  The source buffer width
         @param height The source buffer height
         */
        public FileBuffer(int width, int height, double[][] kernel) {
            super(width, height, kernel);
        }

        /**
         Allocates the temp file.

         @param bufferSize Temp file buffer size.
         */
        @Override
        public void allocate(int bufferSize) {
            // Four bytes per pixel, so the stream size is bufferSize * 4.
            tempFile = TempStreamManager.allocate(bufferSize * 4L);
        }

        /**
         Writes the row of pixels into temp file.

         @param pixels   The buffer of pixels.
         @param row      The index of the first source pixel.
         @param rowWidth The pixel count to read from source.
         @param rowIndex The index of the row to write into temp file.
         */
        @Override
        public void pushRow(int[] pixels, int row, int rowWidth, int rowIndex) {
            // The ring wraps back to the start of the temporary stream once the end is reached.
            if (writeIndex == tempFile.getLength() / 4) {
                writeIndex = 0;
            }

            tempFile.seek(writeIndex * 4L, 0);
            byte[] byteBuffer = new byte[4];
            for (int c = 0; c < rowWidth; c++) {
                int pixel = pixels[row++];
                // Each pixel is stored as four bytes in A, R, G, B order, and sample() reads them
                // back in the same order.
                byteBuffer[0] = (byte) (pixel >> 24);
                byteBuffer[1] = (byte) ((pixel >> 16) & 0xff);
                byteBuffer[2] = (byte) ((pixel >> 8) & 0xff);
                byteBuffer[3] = (byte) (pixel & 0xff);
                tempFile.write(byteBuffer);

                writeIndex++;
            }

            currentRow = rowIndex;
        }

        /**
         Samples the specified point location in the source image.

         @param x The x coordinate of the point to sample.
         @param y The y coordinate of the point to sample.
         @return ARGB32 value of the pixel
         */
        @Override
        public int sample(int x, int y) {
            int startX = MathUtils.max(0, x - KERNEL_RADIUS);
            int endX = MathUtils.min(width - 1, x + KERNEL_RADIUS);

            int startY = MathUtils.max(0, y - KERNEL_RADIUS);
            int endY = MathUtils.min(height - 1, y + KERNEL_RADIUS);

            // align the row offset index to current source row
            long rowMemOffsetIndex = writeIndex - (long) (currentRow - endY) * width;

            double summaryA = 0;
            double summaryR = 0;
            double summaryG = 0;
            double summaryB = 0;
            double summaryWeight = 0;
            int pixel;
            for (int ky = endY; ky >= startY; ky--) {
                // go to the previous row in expectation the needed row to be available
                rowMemOffsetIndex -= width;
                if (rowMemOffsetIndex < 0) {
                    rowMemOffsetIndex = tempFile.getLength() / 4 - width;
                }

                tempFile.seek((rowMemOffsetIndex + startX) * 4L, 0);

                byte[] byteBuffer = new byte[4];
                for (int kx = startX; kx <= endX; kx++) {
                    // get weight factor from the prepared kernel
                    double w = kernel[kx - x + KERNEL_RADIUS][ky - y + KERNEL_RADIUS];

                    tempFile.read(byteBuffer);
                    byte a = byteBuffer[0];
                    byte r = byteBuffer[1];
                    byte g = byteBuffer[2];
                    byte b = byteBuffer[3];

                    summaryA += w * (a & 0xff);
                    summaryR += w * (r & 0xff);
                    summaryG += w * (g & 0xff);
                    summaryB += w * (b & 0xff);

                    summaryWeight += w;
                }
            }

            if (summaryWeight == 0) {
                // Prevent division by zero in the case of degenerative unlikely
                // stuff with the kernel.
                summaryWeight = 1;
            }

            int pixelR = TypeChecks.toInt((summaryR / summaryWeight) + 0.5);
            int pixelG = TypeChecks.toInt((summaryG / summaryWeight) + 0.5);
            int pixelB = TypeChecks.toInt((summaryB / summaryWeight) + 0.5);
            int pixelA = TypeChecks.toInt((summaryA / summaryWeight) + 0.5);

            if (pixelR < 0) pixelR = 0;
            if (pixelG < 0) pixelG = 0;
            if (pixelB < 0) pixelB = 0;
            if (pixelA < 0) pixelA = 0;

            if (pixelR > 255) pixelR = 255;
            if (pixelG > 255) pixelG = 255;
            if (pixelB > 255) pixelB = 255;
            if (pixelA > 255) pixelA = 255;

            pixel = (pixelA << 24) | (pixelR << 16) | (pixelG << 8) | pixelB;

            return pixel;
        }

        /**
         Saves the buffer state information.

         @param state The state container to save info to.
         */
        @Override
        public void saveState(ResampleState state) {
            state.setRowIndex(currentRow);
            state.setBufferIndex(writeIndex);
        }

        /**
         Restores the buffer state.

         @param state The state to restore
         */
        @Override
        public void restoreState(ResampleState state) {
            currentRow = state.getRowIndex();
            writeIndex = state.getBufferIndex();
        }

        /**
         Releases managed resources.
         */
        @Override
        protected void releaseManagedResources() {
            tempFile.dispose();
            super.releaseManagedResources();
        }
    }

    private static class MemoryBuffer extends ScanlineBuffer {
        private int[] pixels;
        private int writeIndex;
        private int currentRow;

        /**
         Creates a new instance

         @param width  The source buffer width
         @param height The source buffer height
         */
        public MemoryBuffer(int width, int height, double[][] kernel) {
            super(width, height, kernel);

        }

        public final void attachBuffer(int[] buffer) {
            this.pixels = buffer;
            // Makes the whole image look like a ring that has just been filled: the last row is
            // current, and writeIndex is at the end. Sample offsets then index the image directly
            // and never wrap.
            currentRow = (pixels.length / width) - 1;
            writeIndex = pixels.length;
        }

        /**
         Allocates the pixel array.

         @param bufferSize Buffer size.
         */
        @Override
        public void allocate(int bufferSize) {
            pixels = new int[bufferSize];
        }

        /**
         Writes the row of pixels into the internal buffer.

         @param pixels   The buffer of pixels.
         @param row      The index of the first source pixel.
         @param rowWidth The pixel count to read from source.
         @param rowIndex The index of the row to write into internal buffer.
         */
        @Override
        public void pushRow(int[] pixels, int row, int rowWidth, int rowIndex) {
            // Wraps only when writeIndex is exactly at the end. Whole rows must be pushed into
            // slots of the same width so that writeIndex lands on the end.
            if (writeIndex == this.pixels.length) {
                writeIndex = 0;
            }

            for (int x = 0; x < rowWidth; x++) {
                this.pixels[writeIndex++] = pixels[row++];
            }

            // sample() locates rows relative to this image row index. It must be the index of the
            // row that was just written.
            this.currentRow = rowIndex;
        }

        /**
         Samples the specified point location in the source image.

         @param x The x coordinate of the point to sample.
         @param y The y coordinate of the point to sample.
         @return ARGB32 value of the pixel
         */
        @Override
        public int sample(int x, int y) {
            // Near the image edges the window is clipped, so there are fewer taps. Dividing by the
            // summed weight below makes up for the missing ones.
            int startX = MathUtils.max(0, x - KERNEL_RADIUS);
            int endX = MathUtils.min(width - 1, x + KERNEL_RADIUS);

            int startY = MathUtils.max(0, y - KERNEL_RADIUS);
            int endY = MathUtils.min(height - 1, y + KERNEL_RADIUS);

            // align the row offset index to current source row
            int rowMemOffsetIndex = writeIndex - (currentRow - endY) * width;

            int pixel;
            double summaryA = 0;
            double summaryR = 0;
            double summaryG = 0;
            double summaryB = 0;
            double summaryWeight = 0;
            int[] buf = this.pixels;

            for (int ky = endY; ky >= startY; ky--) {
                // go to the previous row in expectation the needed row to be available
                rowMemOffsetIndex -= width;
                if (rowMemOffsetIndex < 0) {
                    rowMemOffsetIndex = buf.length - width;
                }

                for (int kx = startX; kx <= endX; kx++) {
                    // get weight factor from the prepared kernel
                    double w = kernel[kx - x + KERNEL_RADIUS][ky - y + KERNEL_RADIUS];

                    pixel = buf[rowMemOffsetIndex + kx];
                    // The alpha byte is signed here. The mask below turns it back into 0 to 255.
                    byte a = (byte) (pixel >> 24);
                    byte r = (byte) ((pixel >> 16) & 0xff);
                    byte g = (byte) ((pixel >> 8) & 0xff);
                    byte b = (byte) (pixel & 0xff);

                    summaryA += w * (a & 0xff);
                    summaryR += w * (r & 0xff);
                    summaryG += w * (g & 0xff);
                    summaryB += w * (b & 0xff);

                    summaryWeight += w;
                }
            }

            if (summaryWeight == 0) {
                // Prevent division by zero in the case of degenerative unlikely
                // stuff with the kernel.
                summaryWeight = 1;
            }

            int pixelR = TypeChecks.toInt((summaryR / summaryWeight) + 0.5);
            int pixelG = TypeChecks.toInt((summaryG / summaryWeight) + 0.5);
            int pixelB = TypeChecks.toInt((summaryB / summaryWeight) + 0.5);
            int pixelA = TypeChecks.toInt((summaryA / summaryWeight) + 0.5);

            // Negative kernel lobes can push the weighted average outside 0 to 255, so each
            // channel is clamped before packing.
            if (pixelR < 0) pixelR = 0;
            if (pixelG < 0) pixelG = 0;
            if (pixelB < 0) pixelB = 0;
            if (pixelA < 0) pixelA = 0;

            if (pixelR > 255) pixelR = 255;
            if (pixelG > 255) pixelG = 255;
            if (pixelB > 255) pixelB = 255;
            if (pixelA > 255) pixelA = 255;

            pixel = (pixelA << 24) | (pixelR << 16) | (pixelG << 8) | pixelB;

            return pixel;
        }

        /**
         Saves the buffer state information.

         @param state The state container to save info to.
         */
        @Override
        public void saveState(ResampleState state) {
            state.setRowIndex(currentRow);
            state.setBufferIndex(writeIndex);
        }

        /**
         Restores the buffer state.

         @param state The state to restore
         */
        @Override
        public void restoreState(ResampleState state) {
            currentRow = state.getRowIndex();
            writeIndex = state.getBufferIndex();
        }
    }
}
