/*
 * Decodes rows of samples by context-modelled prediction and leaves the per-sample coding to
 * subclasses through correctPixel, decodeRunLength and decodeRunLengthMulti. For each sample, the
 * three gradients around it are quantized to nine levels and combined into a context: context 0
 * passes control to run-length decoding, and any other context to median prediction plus
 * correction. Rows sit in a two-row byte buffer with a border slot on each side, and the halves
 * swap roles every row; rowSink supplies the rows and receives those inside the region. configure
 * sets the thresholds and creates the contexts and error statistics, so it has to run before any
 * decoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.jpeg.FrameHeaderParams;

public abstract class PredictiveCodecBase {
    protected final int[] quantTable = new int[]{0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    protected final RowSink rowSink;
    protected final ScanHeader header;
    /**
     * Filled in initialize; until configure runs, every entry is null.
     */
    protected final AdaptiveContext[] contexts = new AdaptiveContext[365];
    /**
     * Created in initialize with range 0 and range 1 respectively.
     */
    protected final ErrorStatistics[] errorStats = new ErrorStatistics[2];
    public static final int SMALL_LIMIT = 7;
    public static final int LARGE_LIMIT = 21;
    private final RowSource source;
    /**
     * Run state that subclasses read and step through the getter and the increment and decrement
     * methods, held within 0..31. The decode loops restore it before a row and save it afterwards.
     */
    private int runCount;
    /**
     * Indices into the active two-row buffer where the previous row and the current row begin.
     * Subclasses read them through the getters while a row is being decoded.
     */
    private int prevOffset;
    private int curOffset;
    private int threshold1;
    private int threshold2;
    private int threshold3;
    /**
     * Area whose samples are written back to the sink. The *InRegion methods set it, and the other
     * entry points reuse whatever was last set.
     */
    private final Rectangle2 region = new Rectangle2();

    protected RowSource getSource() {
        return this.source;
    }

    protected int getRunCount() {
        return this.runCount;
    }

    protected int getPrevOffset() {
        return this.prevOffset;
    }

    protected int getCurOffset() {
        return this.curOffset;
    }

    public static RowSource createPredictor(ScanHeader header) {
        FrameHeaderParams param = header.getParams();
        // e.g. precision 8 gives 255.
        int maxV = (1 << header.getPrecision()) - 1;
        // Parameters with a mode other than 0 or 64 select a mode-specific quantized predictor.
        // Otherwise a nonzero sample shift selects a plain quantized one, and the default
        // predictor is used only when neither applies.
        if (param != null && param.getMode() != 0 && param.getMode() != 64) {
            return new QuantizedPredictor(maxV, header.getSampleShift(), param.getMode());
        }
        if (header.getSampleShift() != 0) {
            return new QuantizedPredictor(maxV, header.getSampleShift());
        }
        return new DefaultPredictor(header.getPrecision());
    }

    public PredictiveCodecBase(RowSource source, ScanHeader header, RowSink rowSink) {
        this.rowSink = rowSink;
        this.source = source;
        this.threshold1 = 0;
        this.threshold2 = 0;
        this.threshold3 = 0;
        this.runCount = 0;
        this.header = header;
    }

    public void configure(FrameHeaderParams initParams) {
        if (initParams == null) {
            // Without parameters, the thresholds are derived from the source's maximum value and
            // near limit, as createDefaultParams computes them.
            initParams = createDefaultParams(this.source.getMaxValue(), this.source.getNearLimit());
        }

        this.initialize(initParams.getThreshold1(), initParams.getThreshold2(), initParams.getThreshold3(), initParams.getMode());
    }

    public void decodeRow(int channel, PixelRow row) {
        // Rows have to be bound first, because the decode loops read and write all samples through
        // rowSink.
        this.rowSink.bindRows(new PixelRow[]{row});
        this.decodeRegion(channel);
    }

    public void decodeChannels(PixelRow[] rows) {
        this.rowSink.bindRows(rows);
        this.decodeInterleaved();
    }

    public void storeChannels(PixelRow[] rows) {
        this.rowSink.bindRows(rows);
        this.decodeMultiChannel();
    }

    public void decodeRowInRegion(int channel, PixelRow row, Rectangle2 region) {
        region.CloneTo(this.region);
        this.rowSink.bindRows(new PixelRow[]{row});
        this.decodeRegion(channel);
    }

    public void decodeChannelsInRegion(PixelRow[] rows, Rectangle2 region) {
        region.CloneTo(this.region);
        this.rowSink.bindRows(rows);
        this.decodeInterleaved();
    }

    public void storeChannelsInRegion(PixelRow[] rows, Rectangle2 region) {
        region.CloneTo(this.region);
        this.rowSink.bindRows(rows);
        this.decodeMultiChannel();
    }

    protected static int zigzagEncode(int value) {
        // e.g. 3 maps to 6 and -3 maps to 5, so small signed values become non-negative codes.
        return value >> 30 ^ 2 * value;
    }

    protected static int applySign(int value, int sign) {
        // sign acts as a mask: 0 returns value unchanged, and -1 returns its negation, e.g. (5 ^
        // -1) + 1 = -5.
        return (value ^ sign) - sign;
    }

    public void decodeRegion(int channel) {
        // Each row gets one border slot on each side, and the buffer holds two such rows.
        int paddedWidth = this.header.getBlockWidths()[channel] + 2;
        byte[] trackBitmap = new byte[paddedWidth * 2];
        int stateCheckpoint = 0;
        Rectangle2 alignedRegion = new Rectangle2();
        // The region is scaled to this channel's sampling grid, with origins rounded down and
        // sizes rounded up; e.g. x 5 and width 7 with factor 1 against a maximum of 2 give x 2 and
        // width 4.
        alignedRegion.setX(this.region.getX() * (this.header.getHorizontalFactors()[channel] & 255) / (this.header.getMaxHorizontal() & 255));
        alignedRegion.setY(this.region.getY() * (this.header.getVerticalFactors()[channel] & 255) / (this.header.getMaxVertical() & 255));
        alignedRegion.setWidth(IntMath.ceilDivide(this.region.getWidth() * (this.header.getHorizontalFactors()[channel] & 255), this.header.getMaxHorizontal() & 255));
        alignedRegion.setHeight(IntMath.ceilDivide(this.region.getHeight() * (this.header.getVerticalFactors()[channel] & 255), this.header.getMaxVertical() & 255));
        int width = this.header.getBlockWidths()[channel];
        int rowCount = this.header.getBlockCounts()[channel];

        for(int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
            // The two halves of the buffer alternate as previous and current row
            if ((rowIndex & 1) == 1) {
                this.prevOffset = 1 + paddedWidth;
                this.curOffset = 1;
            } else {
                this.prevOffset = 1;
                this.curOffset = 1 + paddedWidth;
            }

            // The current row is read in before decoding, and its samples are then replaced in
            // place.
            this.rowSink.read(0, trackBitmap, this.curOffset, width, paddedWidth);
            // Restoring the run state saved after the previous row carries it down the channel.
            this.runCount = stateCheckpoint;
            // Copies the previous row's last sample into its right border, so the last column has
            // an above-right neighbour. The current row's left border gets the sample above its
            // first column, so x = 0 has a left neighbour.
            trackBitmap[this.prevOffset + width] = trackBitmap[this.prevOffset + width - 1];
            trackBitmap[this.curOffset - 1] = trackBitmap[this.prevOffset];
            this.decodeRowPixels(channel, trackBitmap);
            stateCheckpoint = this.runCount;
            // Only rows inside the scaled region are written back, starting at the region's x
            // offset within the row.
            if (alignedRegion.getY() <= rowIndex && rowIndex < alignedRegion.getY() + alignedRegion.getHeight()) {
                this.rowSink.write(0, trackBitmap, this.curOffset + alignedRegion.getX(), alignedRegion.getWidth(), paddedWidth);
            }

            this.prevOffset += paddedWidth;
            this.curOffset += paddedWidth;
        }

        this.rowSink.flush();
    }

    public void decodeMultiChannel() {
        int channelCount = this.header.getChannelCount();
        int imageWidth = this.header.getWidth();
        // Here all channels share the image width and channel 0's row count, and the region is
        // applied without scaling.
        int rowCount = this.header.getBlockCounts()[0];
        int stride = imageWidth + 2;
        byte[][] pixelLayers = new byte[channelCount][];

        for(int channelIdx = 0; channelIdx < channelCount; ++channelIdx) {
            pixelLayers[channelIdx] = new byte[stride * 2];
        }

        int accumulatedRuns = 0;

        for(int currentRow = 0; currentRow < rowCount; ++currentRow) {
            if ((currentRow & 1) == 1) {
                this.prevOffset = 1 + stride;
                this.curOffset = 1;
            } else {
                this.prevOffset = 1;
                this.curOffset = 1 + stride;
            }

            for(int chanIndex = 0; chanIndex < channelCount; ++chanIndex) {
                byte[] layer = pixelLayers[chanIndex];
                this.rowSink.read(chanIndex, layer, this.curOffset, imageWidth, stride);
                layer[this.prevOffset + imageWidth] = layer[this.prevOffset + imageWidth - 1];
                layer[this.curOffset - 1] = layer[this.prevOffset];
            }

            // A single run state is shared by all channels in this mode, because they are decoded
            // sample by sample together.
            this.runCount = accumulatedRuns;
            this.decodeMultiRowPixels(pixelLayers);
            accumulatedRuns = this.runCount;
            if (this.region.getY() <= currentRow && currentRow < this.region.getY() + this.region.getHeight()) {
                for(int layerIdx = 0; layerIdx < channelCount; ++layerIdx) {
                    this.rowSink.write(layerIdx, pixelLayers[layerIdx], this.curOffset + this.region.getX(), this.region.getWidth(), stride);
                }
            }

            this.prevOffset += stride;
            this.curOffset += stride;
        }

        this.rowSink.flush();
    }

    public void decodeInterleaved() {
        int channelLimit = this.header.getChannelCount();
        // Each channel keeps its own run state, two-row buffer and next row index (base), because
        // channels take turns and resume where they stopped.
        int[] runBuffer = new int[channelLimit];
        byte[][] rowBankLeft = new byte[channelLimit][];
        int[] rowPtrLeft = new int[channelLimit];
        int[] rowPtrRight = new int[channelLimit];
        int[] base = new int[channelLimit];
        Rectangle2[] masks = (Rectangle2[]) SystemArray.getRawArray(SystemArray.newArray(TypeChecks.typeOf(Rectangle2.class), channelLimit));
        int blocksRemaining = 0;

        int i;
        for(i = 0; i < channelLimit; ++i) {
            rowBankLeft[i] = new byte[2 * (this.header.getBlockWidths()[i] + 2)];
            masks[i].setX(this.region.getX() * (this.header.getHorizontalFactors()[i] & 255) / (this.header.getMaxHorizontal() & 255));
            masks[i].setY(this.region.getY() * (this.header.getVerticalFactors()[i] & 255) / (this.header.getMaxVertical() & 255));
            masks[i].setWidth(IntMath.ceilDivide(this.region.getWidth() * (this.header.getHorizontalFactors()[i] & 255), this.header.getMaxHorizontal() & 255));
            masks[i].setHeight(IntMath.ceilDivide(this.region.getHeight() * (this.header.getVerticalFactors()[i] & 255), this.header.getMaxVertical() & 255));
            // Sum of all channels' rows; the outer loop stops once that many rows have been
            // decoded.
            blocksRemaining += this.header.getBlockCounts()[i];
        }

        // Each pass decodes as many rows of a channel as its vertical factor
        int rowsDone = 0;
        while (rowsDone < blocksRemaining) {
            for(int ci = 0; ci < this.header.getChannelCount(); ++ci) {
                int row = base[ci];
                int blocksPending = this.header.getBlockWidths()[ci];
                // Channels that have already delivered all their rows are skipped.
                if (row < this.header.getBlockCounts()[ci]) {
                    Rectangle2 ri = masks[ci].Clone();

                    for(int sy = 0; sy < (this.header.getVerticalFactors()[ci] & 255); ++sy) {
                        int sliceWidth = blocksPending + 2;
                        // Row parity picks which buffer half serves as the previous row and which
                        // as the current one, as in decodeRegion.
                        if ((row & 1) == 1) {
                            rowPtrLeft[ci] = 1 + sliceWidth;
                            rowPtrRight[ci] = 1;
                        } else {
                            rowPtrLeft[ci] = 1;
                            rowPtrRight[ci] = 1 + sliceWidth;
                        }

                        // This channel's run state is restored before decoding and saved
                        // afterwards, because other channels' rows change runCount in between.
                        this.runCount = runBuffer[ci];
                        this.prevOffset = rowPtrLeft[ci];
                        this.curOffset = rowPtrRight[ci];
                        byte[] buf = rowBankLeft[ci];
                        this.rowSink.read(ci, buf, this.curOffset, blocksPending, sliceWidth);
                        buf[this.prevOffset + blocksPending] = buf[this.prevOffset + blocksPending - 1];
                        buf[this.curOffset - 1] = buf[this.prevOffset];
                        this.decodeRowPixels(ci, buf);
                        runBuffer[ci] = this.runCount;
                        rowPtrLeft[ci] += sliceWidth;
                        rowPtrRight[ci] += sliceWidth;
                        if (ri.getY() <= row && row < ri.getY() + ri.getHeight()) {
                            this.rowSink.write(ci, buf, this.curOffset + ri.getX(), ri.getWidth(), sliceWidth);
                        }

                        ++row;
                        ++rowsDone;
                    }

                    base[ci] = row;
                }
            }
        }

        this.rowSink.flush();
    }

    /**
     * Returns the final sample for a context, given the sample already in the buffer and the
     * prediction; the caller stores only its low 8 bits.
     */
    protected abstract int correctPixel(int context, int sample, int predicted);

    /**
     * Decodes a run starting at column x and returns how many columns it consumed. The caller adds
     * this to x, so a result of 0 would leave the row loop stuck.
     */
    protected abstract int decodeRunLength(int channel, byte[] buffer, int x);

    protected abstract int decodeRunLengthMulti(byte[][] buffers, int x);

    protected void incrementRunCount() {
        if (this.runCount < 31) {
            ++this.runCount;
        }

    }

    protected void decrementRunCount() {
        if (this.runCount > 0) {
            --this.runCount;
        }

    }

    private static int computeContext(int bounds, int actuals, int buffer) {
        // With each input in -4..4, the result lies in -364..364 and is zero only when all three
        // inputs are zero; e.g. (1, 0, -2) gives 79.
        return (bounds * 9 + actuals) * 9 + buffer;
    }

    private static int medianPredict(int left, int up, int upLeft) {
        // Picks up, left, or the planar estimate left + up - upLeft, according to sign tests on
        // the differences between the three neighbours.
        int sign = SignUtil.sign(up - left);
        if ((sign ^ upLeft - left) < 0) {
            return up;
        } else if ((sign ^ up - upLeft) < 0) {
            return left;
        } else {
            return left + up - upLeft;
        }
    }

    private static FrameHeaderParams createDefaultParams(int maxValue, int nearLimit) {
        FrameHeaderParams result = new FrameHeaderParams();
        // Example with maxValue 255 and near limit 0: factor is (255 + 128) / 256 = 1, giving
        // thresholds 3, 7 and 21. Mode 64 is one that createPredictor treats like mode 0.
        int factor = (MathUtils.min(maxValue, 4095) + 128) / 256;
        result.setThreshold1(clampTo(factor + 2 + 3 * nearLimit, nearLimit + 1, maxValue));
        result.setThreshold2(clampTo(factor * 4 + 3 + 5 * nearLimit, result.getThreshold1(), maxValue));
        result.setThreshold3(clampTo(factor * 17 + 4 + 7 * nearLimit, result.getThreshold2(), maxValue));
        result.setMaxValue(maxValue);
        result.setMode(64);
        return result;
    }

    private static int clampTo(int value, int from, int to) {
        // A value outside [from, to] falls back to from rather than to the nearest bound; e.g.
        // clampTo(300, 4, 255) is 4.
        return value <= to && value >= from ? value : from;
    }

    private void decodeRowPixels(int channel, byte[] buffer) {
        int x = 0;
        while (x < this.header.getBlockWidths()[channel]) {
            // Neighbours of column x are the left sample in the current row and the above-left,
            // above and above-right samples in the previous row; the three gradients between them
            // are quantized and combined into a context.
            int direct = buffer[this.curOffset + x - 1] & 255;
            int diag = buffer[this.prevOffset + x - 1] & 255;
            int prev = buffer[this.prevOffset + x] & 255;
            int next = buffer[this.prevOffset + x + 1] & 255;
            int nextDist = next - prev;
            int prevDist = prev - diag;
            int diagDist = diag - direct;
            int ctx = computeContext(this.quantize(nextDist), this.quantize(prevDist), this.quantize(diagDist));
            // A zero context means all three gradients are within the near limit, so the subclass
            // decodes a run instead of a single sample.
            if (ctx == 0) {
                x += this.decodeRunLength(channel, buffer, x);
            } else {
                // Arguments are passed as left, up and upLeft.
                int predicted = medianPredict(direct, prev, diag);
                int errVal = this.correctPixel(ctx, buffer[this.curOffset + x] & 255, predicted);
                buffer[this.curOffset + x] = (byte)errVal;
                ++x;
            }
        }

    }

    private void decodeMultiRowPixels(byte[][] buffer) {
        // In this method prev holds the above-left sample and next the above sample of each
        // channel.
        byte[] direct = new byte[this.header.getChannelCount()];
        byte[] prev = new byte[this.header.getChannelCount()];
        byte[] next = new byte[this.header.getChannelCount()];
        int[] contexts = new int[this.header.getChannelCount()];
        int x = 0;

        while (x < this.header.getWidth()) {
            // Run mode applies only when every channel has a zero context
            boolean runMode = true;

            for(int iter = 0; iter < this.header.getChannelCount(); ++iter) {
                byte[] data = buffer[iter];
                direct[iter] = data[this.curOffset + x - 1];
                prev[iter] = data[this.prevOffset + x - 1];
                next[iter] = data[this.prevOffset + x];
                int errorVal = (data[this.prevOffset + x + 1] & 255) - (next[iter] & 255);
                int diff = (next[iter] & 255) - (prev[iter] & 255);
                int diagDiff = (prev[iter] & 255) - (direct[iter] & 255);
                int ctx = computeContext(this.quantize(errorVal), this.quantize(diff), this.quantize(diagDiff));
                contexts[iter] = ctx;
                if (ctx != 0) {
                    runMode = false;
                }
            }

            if (runMode) {
                x += this.decodeRunLengthMulti(buffer, x);
            } else {
                // Each channel's sample is predicted and corrected with its own context.
                for(int channel = 0; channel < this.header.getChannelCount(); ++channel) {
                    byte[] data = buffer[channel];
                    byte sample = data[this.curOffset + x];
                    int predicted = medianPredict(direct[channel] & 255, next[channel] & 255, prev[channel] & 255);
                    byte value = (byte)this.correctPixel(contexts[channel], sample & 255, predicted);
                    data[this.curOffset + x] = value;
                }

                ++x;
            }
        }

    }

    private void initialize(int t1, int t2, int t3, int reset) {
        this.threshold1 = t1;
        this.threshold2 = t2;
        this.threshold3 = t3;
        this.checkDefaultParams();
        // e.g. a source count of 255 gives 2^((255 + 32) / 64) = 2^4 = 16 as the starting
        // accumulator of each context.
        int length = MathUtils.pow(2, (this.source.getCount() + 32) / 64);

        for(int i = 0; i < this.contexts.length; ++i) {
            this.contexts[i] = new AdaptiveContext(length);
        }

        // The reset argument becomes the halving threshold of both statistics, which differ only
        // in range.
        this.errorStats[0] = new ErrorStatistics(MathUtils.pow(2, (this.source.getCount() + 32) / 64), 0, reset);
        this.errorStats[1] = new ErrorStatistics(MathUtils.pow(2, (this.source.getCount() + 32) / 64), 1, reset);
        this.runCount = 0;
    }

    private void checkDefaultParams() {
        // The quantization table is built only when the near limit is 0, the maximum value fills
        // the precision, the thresholds equal the defaults and the precision is 8.
        if (this.source.getNearLimit() == 0 && this.source.getMaxValue() == (1 << this.source.getPrecision()) - 1) {
            FrameHeaderParams def = createDefaultParams(this.source.getMaxValue(), this.source.getNearLimit());
            if (def.getThreshold1() == this.threshold1 && def.getThreshold2() == this.threshold2 && def.getThreshold3() == this.threshold3 && this.source.getPrecision() == 8) {
                this.buildQuantTable(8);
            }
        }

    }

    private byte quantize(int value) {
        // Maps a gradient to one of nine levels, -4..4. With thresholds 3, 7 and 21 and near limit
        // 0, for example, 5 gives 2, -2 gives -1 and 0 gives 0.
        if (value <= -this.threshold3) {
            return -4;
        } else if (value <= -this.threshold2) {
            return -3;
        } else if (value <= -this.threshold1) {
            return -2;
        } else if (value < -this.source.getNearLimit()) {
            return -1;
        } else if (value <= this.source.getNearLimit()) {
            return 0;
        } else if (value < this.threshold1) {
            return 1;
        } else if (value < this.threshold2) {
            return 2;
        } else {
            return (byte)(value < this.threshold3 ? 3 : 4);
        }
    }

    private byte[] buildQuantTable(int precision) {
        FrameHeaderParams def = createDefaultParams((1 << precision) - 1, 0);
        int maxValue = def.getMaxValue();
        // Holds one entry per difference from -(maxValue + 1) to maxValue, indexed by the
        // difference plus maxValue + 1; for precision 8 that is 512 entries, with index 0 holding
        // the level of -256.
        int size = (maxValue + 1) * 2;
        byte[] result = new byte[size];

        for(int i = -(maxValue + 1); i < maxValue + 1; ++i) {
            result[i + (maxValue + 1)] = this.quantize(i);
        }

        return result;
    }
}
