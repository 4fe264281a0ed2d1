package com.aspose.python.barcode.internal.renderer;

import com.aspose.python.barcode.internal.arrays.Console;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.codec3.JpegDecoder;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ArrayAllocator;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.jpeg3.RegionSplitter;
import com.aspose.python.barcode.internal.numeric.IntMath;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.image.BufferedImage;

/// <summary>JPEG image converter that decodes the image in horizontal bands.</summary>
public class TiledRenderer extends BaseRenderer<JpegDecoder>
        implements Resettable {
    /// <summary>Initializes a new instance of the <see cref="TiledRenderer"/> class.</summary>
    /// <param name="target">The scan decoder instance.</param>
    /// <param name="outputSink">The output sink where decoded image pixels will be sent.</param>
    /// <param name="colorProfile">The color profile which should be applied during image processing.</param>
    /// <param name="workspace">The color management settings.</param>
    /// <param name="itemState">The item state.</param>
    /// <param name="settings">The JPEG image settings</param>
    public TiledRenderer(JpegDecoder target, Renderer outputSink, RawDataSettings colorProfile, ColorManagedSettings workspace, ItemState itemState, JpegImage settings, BufferedImage image) {
        super(target, outputSink, colorProfile, workspace, itemState, settings, image);

    }

    /**
     * Performs conversion for the specified region
     *
     * @param area The region to decode image for
     */
    @SuppressWarnings("OverlyComplexMethod")
    public final void reset(IntRect area) {
        // The finally block removes the listener even when decoding or allocation throws, so a
        // failed call leaves no callback attached.
        try {
            // Retrieve the decoder settings
            DecoderState imageInfo = target.getImageInfo();
            // Locks on the decoder's value so that renderers sharing that value do not prepare or
            // decode at the same time.
            synchronized (imageInfo.getDecoder().getValue()) {
                // Initialize single pass decoder
                imageInfo.getDecoder().prepare();
                // Detect bounds which will be required for the first band decode
                target.addListener(this);
                // Registered first so this instance gets onPass and onDecoded calls. The scan
                // state is reset after this pass, before the bands are decoded.
                target.processScan(imageInfo.getDecoder(), area.copy(), -1, -1, -1, false);
                target.resetScanState();

                // Calculate bands capacity due to available memory limitations
                // Reduces band size as much as possible to fit in the limits
                IntRect imageRect = new IntRect(0, 0, imageInfo.getFrame().getWidth() & 0xFFFF, imageInfo.getFrame().getHeight() & 0xFFFF);
                // Clips the caller's rectangle in place to the image, so the caller sees the
                // clipped area afterwards.
                IntRect.intersect(imageRect, area.copy()).copyTo(area);
                // Pixel height of one MCU row. For example, an MCU size of 2 gives 16 rows.
                int mcuLength = 8 * imageInfo.getFrame().getMcuSize();

                // Frame width and height are masked to 0..65535, so they read as unsigned 16-bit
                // values.
                int bandWidth = IntMath.roundUp(imageInfo.getFrame().getWidth() & 0xFFFF, 8 * imageInfo.getFrame().getPrecision());
                int lastBandMcuRow = IntMath.ceilDiv(imageInfo.getFrame().getHeight() & 0xFFFF, mcuLength) - 1;
                int bandTop = area.getTop();
                int bandBottom = area.getBottom();
                // With mcuLength 16 and an area from row 40 to row 100, the MCU rows run from 2 to
                // 6. Row 6 comes from ceilDiv(100, 16) - 1, and the first band holds 5 rows.
                int topMcuRow = area.getTop() / mcuLength;
                int bottomMcuRow = IntMath.ceilDiv(area.getBottom(), mcuLength) - 1;
                int lastMcuRow = bottomMcuRow;
                // Define buffer capacity in MCU rows
                int bandMcuCapacity = bottomMcuRow - topMcuRow + 1;
                IntRect bandRact = new IntRect();

                // Advance horizontal bands
                while (bandTop < area.getBottom()) {
                    // On OutOfMemoryError, the same bandTop is retried with half the capacity.
                    // With the example above, 5 rows become 2, giving bands 40-64, 64-96 and
                    // 96-100.
                    try {
                        bandRact.setX(area.getLeft());
                        bandRact.setY(bandTop);
                        bandRact.setWidth(area.getWidth());
                        // The band is clipped to the area, while region below covers whole MCU
                        // rows at full band width from x = 0.
                        bandRact.setHeight(bandBottom - bandTop);

                        // Verify memory usage
                        if (ArrayAllocator.getLimit() > 0) {
                            long fullrequired = estimateMemory(topMcuRow, bottomMcuRow, lastBandMcuRow, bandWidth, mcuLength, bandRact.copy());

                            if (fullrequired > ArrayAllocator.getLimit()) {
                                // A single MCU row cannot shrink any further, so it is attempted
                                // anyway with a warning. Any larger band over the limit throws.
                                if (topMcuRow == bottomMcuRow) {
                                    // despite we can't allocate all structures, continue working
                                    Console.writeLine("WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.", ArrayAllocator.getLimit(), bandWidth, mcuLength, fullrequired);
                                } else
                                    throw new OutOfMemoryException();
                            }
                        }

                        // Region of top-left part of the image which is currently decoded
                        this.region = new IntRect(0, topMcuRow * mcuLength, bandWidth, bandMcuCapacity * mcuLength);
                        // The bounds to be stored in the output generator
                        bandRact.copyTo(this.clipRegion);
                        // Allocate band buffers
                        allocateBuffers(bandMcuCapacity, bandWidth, mcuLength);
                        // Decode current image band
                        target.decodeRegion(topMcuRow, bottomMcuRow, lastBandMcuRow, bandRact.copy());
                    } catch (OutOfMemoryError e) {
                        // Free up the memory before attempting to allocate another chunk of memory

                        if (target.getComponentData() != null) {
                            // Buffers from the failed attempt are dropped before retrying, so two
                            // sets are never held together.
                            for (int i = 0; i < imageInfo.getFrame().getComponents().length; i++) {
                                if (target.getComponentData()[i] != null) {
                                    target.getComponentData()[i] = null;
                                }
                            }
                        }

                        // Halving stops at one MCU row. A failure at that size is rethrown to the
                        // caller.
                        if (bandMcuCapacity > 1) {
                            bandMcuCapacity >>= 1;
                            bottomMcuRow = topMcuRow + bandMcuCapacity - 1;
                            Diagnostics.assertTrue(bottomMcuRow <= lastMcuRow);
                            // The band bottom never goes past the area, even when the last MCU row
                            // extends below it.
                            bandBottom = MathHelper.min((bottomMcuRow + 1) * mcuLength, area.getBottom());
                        } else {
                            throw e;
                        }
                        // Skips the cursor step, so the smaller band starts at the same top.
                        continue;
                    }

                    // Step band cursor
                    bandTop = bandBottom;
                    // The next band starts on the MCU row holding bandTop. It is trimmed at
                    // lastMcuRow, and bandMcuCapacity shrinks to match, so the last band allocates
                    // only the rows it needs.
                    if (bandTop < area.getBottom()) {
                        topMcuRow = bandTop / mcuLength;
                        bottomMcuRow = topMcuRow + bandMcuCapacity - 1;
                        if (bottomMcuRow > lastMcuRow) {
                            bottomMcuRow = lastMcuRow;
                            bandMcuCapacity = lastMcuRow - topMcuRow + 1;
                        }

                        bandBottom = MathHelper.min((bottomMcuRow + 1) * mcuLength, area.getBottom());
                    }
                }
            }
        } finally {
            // Reset the decoder listener
            target.removeListener(this);
        }
    }

    /**
     * Adds up the bytes the decoder is expected to allocate for a band: sample buffers,
     * per-component block data, decoded region data, and a color-converted copy when conversion is
     * on.
     */
    private long estimateMemory(int topRow, int bottomRow, int lastBandMcuRow, int align, int mcuLength, IntRect bandRact) {
        // Verify memory usage
        // Here we calculate memory usage of the structures to be allocated by the associated decoder
        DecoderState imageInfo = target.getImageInfo();
        int bandMcuCapacity = bottomRow - topRow + 1;
        int channels = imageInfo.getFrame().getComponents().length;
        // With 5 MCU rows, band width 640, mcuLength 16 and 3 channels, this term is 153600.
        long size = (long) bandMcuCapacity * align * mcuLength * channels;
        long precision = 0;
        int blockBytes = 8 * NumberUtil.bitWidth(7);
        for (int c = 0; c < imageInfo.getFrame().getComponents().length; ++c) {
            ComponentInfo dim = imageInfo.getFrame().getComponents()[c];
            precision += (dim.getAcTableId() & 0xFF) * bandMcuCapacity * ((dim.getDcTableId() & 0xFF) * imageInfo.getMcuColumn()) * blockBytes;
        }

        IntRect startRect = RegionSplitter.splitRegion(topRow, lastBandMcuRow, imageInfo.getFrame().getMcuSize(), bandRact.copy()).copy();
        IntRect endRect = RegionSplitter.splitRegion(bottomRow, lastBandMcuRow, imageInfo.getFrame().getMcuSize(), bandRact.copy()).copy();

        // Spans from the split of the band's first MCU row to the bottom of its last one, at the
        // width of the last split.
        IntRect rext = new IntRect(startRect.getX(), startRect.getY(), endRect.getWidth(), endRect.getBottom() - startRect.getTop());
        long data = (long) rext.getWidth() * rext.getHeight() * channels * NumberUtil.bitWidth(5 + 1);
        // Converted
        long converted = 0;
        if (this.needsColorConversion) {
            ColorModel2 targetColorModel = target.getFrame().getSettings();
            // The converted copy is scaled by the ratio of the profile's channel count to the
            // frame's. For example, 4 channels against 3 adds four thirds of the data term.
            converted = (colorProfile.getSettings().getChannelCount() * data) / targetColorModel.getChannelCount();
        }

        long fullrequired = size + precision + data + converted;
        return fullrequired;
    }

    /// <summary>Occurs when the next pass data is decoded.</summary>
    /// <param name="sender">The sender instance.</param>
    /// <param name="pass">The count of passes already decoded.</param>
    /// <param name="area">The region where the next pass artifacts were decoded.</param>
    public final void onPass(Object sender, int pass, IntRect area) {
    }

    /**
     * Occurs when a set of scan lines is decoded.
     *
     * @param sender The sender instance.
     * @param rows Count of rows which were processed since the last call.
     */
    public final void onDecoded(Object sender, int rows) {
        // Callbacks from any sender other than a JpegDecoder are ignored.
        JpegDecoder decoder = NumberUtil.castTo(sender, JpegDecoder.class);
        if (decoder == null) {
            return;
        }

        // The filters run before renderTile, so conversion sees filtered samples. The finally
        // block releases the band buffers even if conversion throws.
        try {
            // Remove Artifacts using De-Quantization routines
            this.applyFilters(decoder.getComponentData());
            // Perform color conversion to requested color profile
            this.renderTile(decoder.getComponentData());
        } finally {
            // Free up component buffers for GC
            for (int i = 0; i < decoder.getImageInfo().getFrame().getComponents().length; i++) {
                if (decoder.getComponentData()[i] != null) {
                    decoder.getComponentData()[i] = null;
                }
            }
        }
    }

    /**
     * Applies de-quantization filters to the current band decoded buffer
     *
     * @param component The buffer to apply filter to
     */
    private void applyFilters(byte[][] component) {
        // Filters use region, the full MCU-row band, because the buffers are laid out at that
        // size, not at the clipped size.
        final DecoderState imageInfo = this.target.getImageInfo();
        int width = this.region.getWidth();
        int height = this.region.getHeight();

        // De-quantize the produced buffers
        for (int i = 0; i < imageInfo.getFrame().getComponents().length; ++i) {
            // applyTo may return a different array, so the slot is replaced with its result.
            byte[] buffer = imageInfo.getFrame().getComponents()[i].getQuantTable().applyTo(component[i], width, height);
            component[i] = buffer;
        }
    }

    /**
     * Allocates memory for intermediate buffers
     *
     * @param mcuRows Count of MCU rows to be produced
     * @param align The band width
     * @param mcuLength The height of one MCU row in pixels
     */
    private void allocateBuffers(int mcuRows, int align, int mcuLength) {
        final DecoderState imageInfo = this.target.getImageInfo();
        // Bytes per component, band width × mcuLength × MCU rows. For example, 640 × 16 × 5 =
        // 51200.
        int elements = align * mcuLength * mcuRows;
        // Ten slots are allocated, but only the first component-count slots are filled; a frame
        // with more than ten components would overflow it.
        this.target.setComponentData(new byte[10][]);
        for (int i = 0; i < imageInfo.getFrame().getComponents().length; ++i) {
            this.target.getComponentData()[i] = new byte[elements];
            // Successive approximation is reset for each component before every band decode.
            imageInfo.getFrame().getComponents()[i].setSuccessiveApprox(0);
        }
    }
}
