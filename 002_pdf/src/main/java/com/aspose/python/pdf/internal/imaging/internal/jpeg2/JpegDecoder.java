/*
 * Decodes a lossless sequential Huffman JPEG frame (SOF3) into an interleaved byte buffer for a
 * requested region. decode walks the markers from the decoder state's input. SOF3 computes
 * sampling data and allocates the output buffer. Each SOS scan is entropy-decoded into
 * per-component short buffers, and the predictors then turn those differences into samples. At EOI
 * the region is copied out as 8-bit bytes and the component buffers are freed. All stages share
 * the frame header, scan info and component buffers, so a frame header must come before any scan,
 * and the memory scope must be set before decoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.BufferedByteSource;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.FrameHeader;
import com.aspose.python.pdf.internal.imaging.internal.p265.EntropyDecoder;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.IShortSequence;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ShortPixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.cache3.ArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.cache3.AbstractArrayCache;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.pdf.internal.imaging.internal.output.ComponentOutput;
import com.aspose.python.pdf.internal.imaging.internal.output.ComponentWriter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

@SuppressWarnings("java:S3776") // Cognitive Complexity of methods should not be too high
public final class JpegDecoder extends JpegDecoderBase implements ImageLoadOptionsHolder {
    /**
     * Created anew for each frame in setupFrame and reset before each scan; single-component scans
     * read it one value at a time, multi-component scans one MCU at a time.
     */
    private EntropyDecoder entropyDecoder;

    /**
     * One buffer per frame component, indexed by position in the header's component array, each
     * captureWidth × captureHeight samples (dimensions rounded up to multiples of the maximum
     * sampling factors).
     */
    private ShortPixelBuffer[] componentBuffers;

    /**
     * Interleaved bytes, region.width × componentCount per row with no padding; it outlives decode
     * and is freed only by release().
     */
    private ByteBuffer2 outputBuffer;

    private int componentCount;

    /**
     * Every component and output buffer is allocated through this scope, so it must be set before
     * a frame header is read.
     */
    private MemoryScope memory;

    public final ByteBuffer2 getOutputBuffer() {
        return outputBuffer;
    }

    public final int getComponentCount() {
        return componentCount;
    }

    @Override
    public final MemoryScope getMemoryScope() {
        return memory;
    }

    @Override
    public final void setMemoryScope(MemoryScope value) {
        memory = value;
    }

    /**
     * Runs until the EOI marker; region picks the pixels copied out at EOI and must lie within the
     * frame.
     */
    public void decode(BufferedByteSource byteSource, Rectangle2 region) {
        final TransformContext colorTable = getDecoderState().getTransformContext();
        // Tables carried by the transform context are preloaded by id, so a stream without its own
        // DHT segment can still decode; a later DHT with the same id replaces them.
        if (colorTable != null && colorTable.getHuffmanTables() != null) {
            for (HuffmanTable table : colorTable.getHuffmanTables()) {
                getDecoderState().getHuffmanTables().put(table.getId(), table);
            }
        }

        boolean imageIsRead = false;
        while (!imageIsRead) // Should exit by End-Of-Image marker.
        {
            // The cases are written as byte casts, so they match only when readMarker returns the
            // marker's second byte sign-extended, e.g. 0xC3 as -61.
            int marker = getDecoderState().getInput().readMarker();
            switch (marker) {
                case (byte) 0xC3: // Start Of Frame 3 (lossless sequential Huffman)
                    getDecoderState().setHeader(FrameHeader.read(getDecoderState().getInput(), (byte) 0xC3));
                    getDecoderState().setProgressive(false);
                    setupFrame(region);
                    break;

                case (byte) 0xC4: // Define Huffman Tables
                    for (HuffmanTable t : HuffmanTable.readAll(getDecoderState().getInput())) {
                        getDecoderState().getHuffmanTables().put(t.getId(), t);
                    }

                    break;

                // These markers carry no length field, so they must not go through skipSegment.
                case 0x01: // TEM
                case (byte) 0xD8: // SOI
                    break;

                // The order matters: both output steps read componentBuffers, which
                // releaseComponentBuffers then disposes.
                case (byte) 0xD9: // EOI
                    imageIsRead = true;
                    writeComponents(new ComponentOutput(getDecoderState()));
                    writeOutput(region);
                    releaseComponentBuffers();
                    break;

                case (byte) 0xDA: // Start Of Scan
                    // prepareScan sets the MCU layout that readScanData relies on, and
                    // applyPredictors must run on the freshly decoded differences before another
                    // scan can replace the buffers.
                    getDecoderState().setScan(ScanInfo.read(getDecoderState().getInput(), getDecoderState().getHeader()));
                    prepareScan();
                    readScanData();
                    applyPredictors();
                    break;

                case (byte) 0xDC: // Define Number of Lines
                    throw new NotSupportedException("This feature is not supported yet.");

                case (byte) 0xDD: // Define Restart Interval
                    throw new NotSupportedException("Restart intervals are not supported yet.");

                default:
                    // Any other marker is treated as a segment with a length prefix and skipped
                    // whole.
                    skipSegment();
                    break;
            }
        }
    }

    /**
     * Calling this again does nothing, since outputBuffer is nulled; componentCount is cleared
     * only when a buffer was present.
     */
    public final void release() {
        if (outputBuffer != null) {
            outputBuffer.dispose();
            outputBuffer = null;
            componentCount = 0;
        }
    }

    /**
     * Slots stay null for components that no scan has filled yet.
     */
    private void releaseComponentBuffers() {
        if (componentBuffers != null) {
            for (PixelBuffer2 buffer : componentBuffers) {
                if (buffer != null) {
                    buffer.dispose();
                }
            }

            componentBuffers = null;
        }
    }

    /**
     * For each component in the last scan, calls its writer once per maximum-sampling cell.
     * Example: width 10, height 5 and both maximum factors 2 give countX 10 and countY 6, so x
     * takes 0, 2, …, 8 and y takes 0, 2, 4, which makes 15 writes.
     */
    private void writeComponents(ComponentOutput output) {
        final int ms = getDecoderState().getHeader().getMaxVerticalSampling();
        final int countY = IntMath.roundUpToMultiple(getDecoderState().getHeader().getHeight() & 0xFFFF, ms);
        final int ms2 = getDecoderState().getHeader().getMaxHorizontalSampling();
        final int countX = IntMath.roundUpToMultiple(getDecoderState().getHeader().getWidth() & 0xFFFF, ms2);
        final ScanInfo scanInfo = getDecoderState().getScan();

        for (int i = 0; i < scanInfo.componentIndexes.length; i++) {
            final int componentIndex = scanInfo.componentIndexes[i];
            final int index = findComponentIndex(componentIndex);
            final ShortPixelBuffer buffer = componentBuffers[index];
            final IShortSequence seq = buffer;

            /* If image has sampling, each
               component can be present in several blocks.
               If we have these blocks, we have to copy octets
               to provide one octet per component per pixel.
             */

            final ComponentWriter writer = output.getWriter(componentIndex);
            for (int y = 0; y < countY; y += ms) {
                for (int x = 0; x < countX; x += ms2) {
                    writer.write(seq, x, y);
                }
            }
        }
    }

    /**
     * Copies the region out of the capture-width component buffers into outputBuffer with the
     * components interleaved: component i starts at byte i and steps by the component count.
     */
    private void writeOutput(Rectangle2 region) {
        final int captureSize =
                IntMath.roundUpToMultiple(getDecoderState().getHeader().getWidth() & 0xFFFF, getDecoderState().getHeader().getMaxHorizontalSampling());
        final int precision = getDecoderState().getHeader().getPrecision() & 0xFF;
        final int maxIntensity = (1 << precision) - 1;
        final int resultIntensity = 255;
        final PixelBuffer pixels = outputBuffer;
        final int componentCount = getDecoderState().getHeader().getComponents().length;

        for (int i = 0; i < componentCount; i++) {
            final IShortSequence seq = componentBuffers[i];
            // captureSize is the row stride of each component buffer, so every output row moves
            // the source position down one buffer row while offset continues straight on.
            int sourcePosition = (region.getY() * captureSize) + region.getX();
            int offset = i;
            int areaHeight = region.getHeight();
            int areaWidth = region.getWidth();

            // With 8-bit precision the sample already fits a byte and is only truncated to its low
            // 8 bits.
            if (precision == 8) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        pixels.setByte(offset, (byte) seq.getItem(sourcePosition + x).shortValue());
                        offset += componentCount;
                    }

                    sourcePosition += captureSize;
                }
            } else {
                // Other precisions are scaled to 0..255: with precision 12, maxIntensity is 4095,
                // so 4095 maps to 255 and 2048 maps to 2048*255/4095 = 127.
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        pixels.setByte(offset,
                                       (byte) (((seq.getItem(sourcePosition + x).shortValue() & 0xFFFF)
                                               * resultIntensity)
                                               / maxIntensity));
                        offset += componentCount;
                    }

                    sourcePosition += captureSize;
                }
            }
        }
    }

    private void readScanData() {
        if (getDecoderState().getScan().componentIndexes.length == 1) {
            readSingleComponent();
        } else {
            readMultiComponent();
        }
    }

    /**
     * Places the downsampled samples of one component on the full capture grid, one value per cell
     * of blockWidth × blockHeight.
     */
    private void readSingleComponent() {
        /* Each MCU is one data unit.
           Inside of MCU, can be only one component present.
        */

        final FrameHeader header = getDecoderState().getHeader();
        final int index = findComponentIndex(getDecoderState().getScan().componentIndexes[0]);
        final ComponentInfo compInfo = header.getComponents()[index];
        final int captureWidth =
                IntMath.roundUpToMultiple(header.getWidth() & 0xFFFF, header.getMaxHorizontalSampling());
        final int captureHeight =
                IntMath.roundUpToMultiple(header.getHeight() & 0xFFFF, header.getMaxVerticalSampling());
        final int blockWidth = header.getMaxHorizontalSampling() / (compInfo.getHorizontalSampling() & 0xFF);
        final int blockHeight = header.getMaxVerticalSampling() / (compInfo.getVerticalSampling() & 0xFF);

        // The buffer is allocated at full capture size even for a subsampled component, so its
        // sample positions line up with the grid that applyPredictors and the writers use.
        componentBuffers[index] = memory.allocateShortCollection((long) captureHeight * captureWidth);
        final IShortSequence seq = componentBuffers[index];
        for (int y = 0; y < compInfo.getDownsampledHeight(); y++) {
            for (int x = 0; x < compInfo.getDownsampledWidth(); x++) {
                int sampleIndex = 0;
                short[] samples = new short[1];
                final boolean continueReading = entropyDecoder.decodeValue(samples);
                sampleIndex = 0;
                short sample = samples[sampleIndex];
                // When the entropy decoder reports no more data, reading stops early and the rest
                // of the buffer keeps whatever the allocation left in it.
                if (!continueReading) {
                    return;
                }

                // Example: maximum horizontal sampling 2 and component sampling 1 give blockWidth
                // 2, so sample (x = 3, y = 1) with blockHeight 1 lands at captureWidth + 6.
                seq.setItem((y * blockHeight * captureWidth) + (x * blockWidth), sample);
            }
        }
    }

    /**
     * Decodes interleaved MCUs and spreads each MCU's samples into the per-component buffers, each
     * component as a rectangle of its own sampling factors at the MCU's origin.
     */
    private void readMultiComponent() {
        final int captureHeight =
                IntMath.roundUpToMultiple(getDecoderState().getHeader().getHeight() & 0xFFFF, getDecoderState().getHeader().getMaxVerticalSampling());
        final int captureWidth =
                IntMath.roundUpToMultiple(getDecoderState().getHeader().getWidth() & 0xFFFF, getDecoderState().getHeader().getMaxHorizontalSampling());
        final ScanInfo scanInfo = getDecoderState().getScan();

        for (int i = 0; i < scanInfo.componentIndexes.length; i++) {
            final int index = findComponentIndex(scanInfo.componentIndexes[i]);
            componentBuffers[index] = memory.allocateShortCollection((long) captureHeight * captureWidth);
        }

        // MCU rows cover maxVerticalSampling image rows each, so height 5 with factor 2 gives 3
        // rows.
        final int mcuCountY =
                IntMath.ceilDivide(getDecoderState().getHeader().getHeight() & 0xFFFF,
                           getDecoderState().getHeader().getMaxVerticalSampling());
        int mcuIndex = 0;
        // A scratch array for each MCU's samples is taken from this cache.
        final ArrayCache shortCache = AbstractArrayCache.create(short.class, 1);
        for (int mcuY = 0; mcuY < mcuCountY; mcuY++) {
            int mcuIndexTmp = mcuIndex;

            final int rowCount = getDecoderState().getMcusPerLine();
            for (int mcuX = 0; mcuX < rowCount; mcuX++) {
                final short[] samples = (short[]) shortCache.get(scanInfo.getBlocksInMcu());

                // A false return ends the scan early, leaving the remaining MCUs undecoded.
                if (!entropyDecoder.decodeBlock(samples)) {
                    return;
                }

                // Samples of the MCU are consumed in component order.
                int i = 0;
                // mcuComponents lists each block's component in stream order. For example, Y
                // sampled 2×2 with Cb and Cr at 1×1 gives [Y, Y, Y, Y, Cb, Cr], so Y fills a 2×2
                // patch and the others one sample each.
                while (i < scanInfo.getBlocksInMcu()) {
                    final int component = scanInfo.getMcuComponents()[i];
                    final ComponentInfo compInfo = getDecoderState().getHeader().getComponents()[component];

                    final IShortSequence writer = componentBuffers[component];
                    int index = mcuIndexTmp;
                    for (int y = 0; y < compInfo.getMcuHeight(); y++) {
                        for (int x = 0; x < compInfo.getMcuWidth(); x++) {
                            // A sampling definition whose rectangles need more samples than the
                            // MCU holds is rejected here, before the array bound is crossed.
                            if (i >= scanInfo.getBlocksInMcu() || i >= samples.length) {
                                throw new ImageException(StringHelper.EMPTY,
                                                         new ErrorDetail(
                                                                 "Corrupted Jpeg component sampling definition. Cannot load image."));
                            }

                            final short sample = samples[i++];
                            writer.setItem(index + x, sample);
                        }

                        index += captureWidth;
                    }
                }

                // Each MCU spans maxHorizontalSampling columns of the capture grid.
                mcuIndexTmp += getDecoderState().getHeader().getMaxHorizontalSampling();
            }

            // Moves to the start of the next MCU row, maxVerticalSampling buffer rows further
            // down.
            mcuIndex += getDecoderState().getHeader().getMaxVerticalSampling() * captureWidth;
        }
    }

    /**
     * Turns decoded differences into samples in place, using the lossless JPEG predictors on each
     * component's cell grid.
     */
    private void applyPredictors() {
        final ScanInfo scanInfo = getDecoderState().getScan();
        final int captureWidth =
                IntMath.roundUpToMultiple(getDecoderState().getHeader().getWidth() & 0xFFFF, getDecoderState().getHeader().getMaxHorizontalSampling());
        final int captureHeight =
                IntMath.roundUpToMultiple(getDecoderState().getHeader().getHeight() & 0xFFFF, getDecoderState().getHeader().getMaxVerticalSampling());

        for (int i = 0; i < scanInfo.componentIndexes.length; i++) {
            final int component = findComponentIndex(scanInfo.componentIndexes[i]);
            final ComponentInfo compInfo = getDecoderState().getHeader().getComponents()[component];
            final int blockWidth =
                    getDecoderState().getHeader().getMaxHorizontalSampling() / (compInfo.getHorizontalSampling() & 0xFF);
            final int blockHeight =
                    getDecoderState().getHeader().getMaxVerticalSampling() / (compInfo.getVerticalSampling() & 0xFF);
            final IShortSequence seq = componentBuffers[component];

            // Raster order means the left, upper and upper-left neighbours are already
            // reconstructed when a cell uses them.
            for (int y = 0; y < captureHeight; y += blockHeight) {
                final int index = y * captureWidth;
                final int indexPrev = index - (blockHeight * captureWidth);

                for (int x = 0; x < captureWidth; x += blockWidth) {
                    // The first sample is predicted as 2^(P-1): at precision 8 a difference of 5
                    // becomes 133.
                    if ((x == 0) && (y == 0)) {
                        final short sample = seq.getShort(index + x);
                        seq.setItem(0, (short) (sample + (short) (1 << ((getDecoderState().getHeader().getPrecision() & 0xFF) - 1))));
                        continue;
                    }

                    /* Select predictor.
                     */

                    int predictor;

                    // The first row can only use the left neighbour and the first column only the
                    // upper one; every other cell uses the scan's selection value.
                    if ((x > 0) && (y == 0)) {
                        predictor = 1;
                    } else if ((x == 0) && (y > 0)) {
                        predictor = 2;
                    } else {
                        // In lossless scans the spectral-start field of the SOS header carries the
                        // predictor selection value.
                        predictor = scanInfo.spectralStart & 0xFF;
                    }

                    short diff;
                    // In these cases index + x - blockWidth is the left neighbour, indexPrev + x
                    // the one above, and indexPrev + x - blockWidth the upper-left one; selection
                    // values outside 1..7 are rejected.
                    switch (predictor) {
                        case 1:
                            diff = seq.getShort(index + (x - blockWidth));
                            break;

                        case 2:
                            diff = seq.getShort(indexPrev + x);
                            break;

                        case 3:
                            diff = seq.getShort(indexPrev + (x - blockWidth));
                            break;

                        case 4:
                            diff =
                                    (short) (seq.getShort(index + (x - blockWidth))
                                            + seq.getShort(indexPrev + x)
                                            - seq.getShort(indexPrev + (x - blockWidth)));
                            break;

                        case 5:
                            diff =
                                    (short) (seq.getShort(index + (x - blockWidth))
                                            + ((seq.getShort(indexPrev + x) - seq.getShort(indexPrev + (x - blockWidth))) / 2));
                            break;

                        case 6:
                            diff =
                                    (short) (seq.getShort(indexPrev + x)
                                            + ((seq.getShort(index + (x - blockWidth)) - seq.getShort(indexPrev + (x - blockWidth))) / 2));
                            break;

                        case 7:
                            diff = (short) ((seq.getShort(index + (x - blockWidth)) + seq.getShort(indexPrev + x)) / 2);
                            break;

                        default:
                            throw new NotSupportedException("predictor");
                    }

                    final short origin = seq.getShort(index + x);
                    // The short casts keep the reconstruction modulo 16 bits.
                    seq.setItem(index + x, (short) (origin + diff));
                }
            }
        }
    }

    /**
     * Derives the maximum sampling factors and per-component downsampled sizes for a new frame,
     * then allocates its component slots and output buffer.
     */
    private void setupFrame(Rectangle2 region) {
        entropyDecoder = new EntropyDecoder(getDecoderState());

        final FrameHeader header = getDecoderState().getHeader();

        // Compute maximum sampling factors.
        for (ComponentInfo component : header.getComponents()) {
            if (header.getMaxHorizontalSampling() < (component.getHorizontalSampling() & 0xFF)) {
                header.setMaxHorizontalSampling(component.getHorizontalSampling() & 0xFF);
            }

            if (header.getMaxVerticalSampling() < (component.getVerticalSampling() & 0xFF)) {
                header.setMaxVerticalSampling(component.getVerticalSampling() & 0xFF);
            }
        }

        // Compute other values.
        for (ComponentInfo component : header.getComponents()) {
            component.setDownsampledWidth(
                    IntMath.ceilDivide(((header.getWidth() & 0xFFFF) * (component.getHorizontalSampling() & 0xFF)),
                               header.getMaxHorizontalSampling()));
            component.setDownsampledHeight(
                    IntMath.ceilDivide(((header.getHeight() & 0xFFFF) * (component.getVerticalSampling() & 0xFF)),
                               header.getMaxVerticalSampling()));
        }

        /* Prepare scratch data buffers
           for reading entire image data
         */
        componentCount = header.getComponents().length;
        // Buffers left over from an earlier frame are freed before the slot array is replaced.
        releaseComponentBuffers();
        componentBuffers = new ShortPixelBuffer[componentCount];

        // The output holds one byte per component per region pixel.
        Rectangle2 area = new Rectangle2(0, 0, region.getWidth() * componentCount, region.getHeight());
        outputBuffer = memory.allocateByteCollection(area);
    }

    /**
     * Sets the MCU layout for the current scan: a single-component scan has one sample per MCU,
     * while a multi-component scan gives each component h × v blocks, appended in scan order.
     */
    private void prepareScan() {
        final ScanInfo scanInfo = getDecoderState().getScan();
        final FrameHeader header = getDecoderState().getHeader();
        final ComponentInfo[] components = header.getComponents();

        if (scanInfo.componentIndexes.length == 1) {
            /* Each MCU is one data unit.
               Inside of MCU, can be only one component present.
             */

            int index = findComponentIndex(scanInfo.componentIndexes[0]);
            ComponentInfo compInfo = components[index];
            compInfo.setMcuWidth(1);
            compInfo.setMcuHeight(1);
            compInfo.setMcuBlocks(1);
            // Here an MCU is one sample, so an MCU row is the component's downsampled width.
            getDecoderState().setMcusPerLine(compInfo.getDownsampledWidth()); // Horizontal block count
            scanInfo.setMcuComponents(new int[] { index });
            scanInfo.setBlocksInMcu(1);
        } else {
            // Example: width 10 with maximum horizontal sampling 2 gives 5 MCUs per line.
            getDecoderState().setMcusPerLine(IntMath.ceilDivide(header.getWidth() & 0xFFFF, header.getMaxHorizontalSampling()));
            scanInfo.setBlocksInMcu(0);

            for (int i = 0; i < scanInfo.componentIndexes.length; i++) {
                int index = findComponentIndex(scanInfo.componentIndexes[i]);
                ComponentInfo compInfo = components[index];
                compInfo.setMcuBlocks((compInfo.getHorizontalSampling() & 0xFF)
                                         * (compInfo.getVerticalSampling() & 0xFF));
                compInfo.setMcuWidth(compInfo.getHorizontalSampling() & 0xFF);
                compInfo.setMcuHeight(compInfo.getVerticalSampling() & 0xFF);
                int blockCount = compInfo.getMcuBlocks();

                // The block entries are written into the existing mcuComponents array, which must
                // already have room for every block of the scan.
                while (blockCount-- > 0) {
                    int componentCount = scanInfo.getBlocksInMcu();
                    scanInfo.setBlocksInMcu(componentCount + 1);
                    scanInfo.getMcuComponents()[componentCount] = index;
                }
            }
        }

        entropyDecoder.reset();
    }

    /**
     * Maps a component id from the scan header to its position in the frame header's components,
     * taking the first match; an unknown id aborts loading.
     */
    private int findComponentIndex(int componentIndex) {
        int componentNumber = -1;
        final ComponentInfo[] components = getDecoderState().getHeader().getComponents();

        for (int i = 0; i < components.length; i++) {
            if ((components[i].getComponentId() & 0xFF) == componentIndex) {
                componentNumber = i;
                break;
            }
        }

        if (componentNumber < 0) {
            throw new ImageException(StringHelper.EMPTY,
                                     new ErrorDetail(
                                             "Corrupted Jpeg scan component id definition. Cannot load image."));
        }

        return componentNumber;
    }

    /**
     * A segment's 16-bit length counts its own two bytes, hence the subtraction.
     */
    private void skipSegment() {
        int[] length = new int[1];
        getDecoderState().getInput().readUInt16(length);
        getDecoderState().getInput().skipBytes(length[0] - 2);
    }
}
