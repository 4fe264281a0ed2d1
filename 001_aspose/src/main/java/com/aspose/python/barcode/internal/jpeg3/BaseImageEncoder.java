/*
 * Reconstructs image samples row by row with context-modelled prediction. Each sample's three
 * neighbour gradients are quantized into a context. Context 0 hands control to encodeRun or
 * encodeRunPlanar, and any other context predicts the sample with a median-style predictor and
 * corrects it through encodeResidual. encodeFrame must run first, because configure sets the
 * gradient thresholds and creates the contexts and errorStats entries that subclasses read. Each
 * encode method gives its row buffers to the RowCodec, walks a two-row line buffer per component,
 * and copies rows inside the region out through decodeRows.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class BaseImageEncoder {

    private static final int smallLimit = 3;

    private static final int mediumLimit = 7;

    private static final int largeLimit = 21;

    // Run-length order for each run index.
    protected final int[] quantTable = {0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3,
                                        4, 4, 5, 5, 6, 6, 7, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * Sample model supplying getLeft, getRight, getTop and getWidth, read by buildQuantizer,
     * quantizeGradient, configure and initLookup.
     */
    private JpegComponentState source;

    /**
     * Run index into quantTable, kept within 0..31 by increasePosition and decreasePosition;
     * configure resets it to 0, and the row loops save and restore it around each prediction call.
     */
    private int position;

    /**
     * Offset of the row being rebuilt in the line buffer, with one padding byte before it. It
     * swaps halves with upperOffset every row.
     */
    private int lowerOffset;

    /**
     * Offset of the row above the one being rebuilt; for the first row it points at the
     * zero-filled half of a fresh buffer, so the first row is predicted from zeros.
     */
    private int upperOffset;

    /**
     * Gradient thresholds 1 to 3 are set by configure. quantizeGradient tests threshold3, then
     * threshold2, then threshold1, so they are expected in ascending order.
     */
    private int threshold1;

    private int threshold2;

    private int threshold3;

    /**
     * Receives the stage buffers through setStages, is called with encodeRows on the lower row
     * before prediction, gets rebuilt rows through decodeRows and is closed with finish.
     */
    protected final RowCodec output;

    /**
     * Area whose rows are copied out; the InRegion methods copy their argument into it, and the
     * other methods reuse whatever it already holds.
     */
    private IntRect region = new IntRect();

    protected final FrameParameters params;

    /**
     * One entry per context magnitude: contextIndex yields at most (4 * 9 + 4) * 9 + 4 = 364 in
     * absolute value, so 365 entries cover every context. Entries stay null until configure runs.
     */
    protected final ContextStatistics[] contexts = new ContextStatistics[365];

    /**
     * Run interruption statistics, built by configure with mode 0 at index 0 and mode 1 at index
     * 1.
     */
    protected final ResidualStatistics[] errorStats = new ResidualStatistics[2];

    /**
     * Set by initLookup only for 8-bit default parameters, otherwise left null.
     */
    private byte[] quantLookup;

    /**
     * Thresholds stay 0 and contexts unset until encodeFrame calls configure.
     */
    public BaseImageEncoder(JpegComponentState source, FrameParameters parameters, RowCodec output) {
        this.output = output;
        this.source = source;
        this.threshold1 = 0;
        this.threshold2 = 0;
        this.threshold3 = 0;
        this.position = 0;
        this.quantLookup = null;

        this.params = parameters;
    }

    protected final JpegComponentState getSource() { return source; }

    protected final int getPosition() { return position; }

    protected final int getUpperOffset() { return upperOffset; }

    protected final int getLowerOffset() { return lowerOffset; }

    /**
     * bits is 2^tolerance - 1, so a tolerance of 8 gives 255. A missing table, or a reset interval
     * of 0 or 64, gives a model without an explicit interval; RawSampleModel is used only in that
     * case and when getMaxBits is 0. Any other interval is passed to WrappedErrorModel.
     */
    public static JpegComponentState createSource(FrameParameters parameters) {
        LseParameters table = parameters.getTable();
        int bits = (1 << parameters.getTolerance()) - 1;

        if (table == null || table.getResetInterval() == 0 || table.getResetInterval() == 64)
            if (parameters.getMaxBits() != 0)
                return new WrappedErrorModel(bits, parameters.getMaxBits());
            else
                return new RawSampleModel(parameters.getTolerance());
        else
            return new WrappedErrorModel(bits, parameters.getMaxBits(), table.getResetInterval());
    }

    /**
     * With no table, default thresholds come from buildQuantizer, with getLeft as the maximum and
     * getRight as the near value; in both cases configure then rebuilds all context state.
     */
    public final void encodeFrame(LseParameters table) {
        if (table == null)
            table = buildQuantizer(source.getLeft(), source.getRight());

        configure(table.getThreshold1(), table.getThreshold2(), table.getThreshold3(),
                    table.getResetInterval());
    }

    /**
     * Sends all output to one stage and processes a single component, using the region as last
     * set.
     */
    public final void encodeTile(int component, RowBuffer output) {
        this.output.setStages(new RowBuffer[]{output});
        encodeComponent(component);
    }

    public final void encodeTileInRegion(int component, RowBuffer output, IntRect region) {
        region.copyTo(this.region);
        this.output.setStages(new RowBuffer[]{output});
        encodeComponent(component);
    }

    public final void encodeRows(RowBuffer[] output) {
        this.output.setStages(output);
        encodeRowsPlanar();
    }

    public final void encodeRowsInRegion(RowBuffer[] output, IntRect region) {
        region.copyTo(this.region);
        this.output.setStages(output);
        encodeRowsPlanar();
    }

    public final void encodeColumns(RowBuffer[] output) {
        this.output.setStages(output);
        encodeColumnsPlanar();
    }

    public final void encodeColumnsInRegion(RowBuffer[] output, IntRect region) {
        region.copyTo(this.region);
        this.output.setStages(output);
        encodeColumnsPlanar();
    }

    public final void encodeComponent(int component) {
        int imageWidth = params.getIndexA()[component];
        int imageHeight = params.getIndexB()[component];

        // Each row takes imageWidth + 2 bytes, one padding byte before the samples and one after,
        // so the neighbours at i - 1 and i + 1 stay inside the row.
        int width = imageWidth + 2;
        int scale = 2;

        byte[] line = new byte[scale * width];
        int pos = 0;

        // Scales the region to this component's sampling grid. For example, region x 10 and width
        // 5 with getRowA 1 and getMaxSampleA 2 give x 5 and width ceilDivide(5, 2) = 3. The byte
        // factors are read as unsigned through & 0xFF.
        IntRect rect = new IntRect();
        rect.setX(region.getX() * (params.getRowA()[component] & 0xFF) / (params.getMaxSampleA() & 0xFF));
        rect.setY(region.getY() * (params.getRowB()[component] & 0xFF) / (params.getMaxSampleB() & 0xFF));
        rect.setWidth(IntMath.ceilDivide(region.getWidth() * (params.getRowA()[component] & 0xFF), params.getMaxSampleA() & 0xFF));
        rect.setHeight(IntMath.ceilDivide(region.getHeight() * (params.getRowB()[component] & 0xFF), params.getMaxSampleB() & 0xFF));

        int y = 0;

        for (int a = 0; a < imageHeight; a++) {
            // The two halves of line alternate. On even rows the upper row starts at 1 and the row
            // being rebuilt at 1 + width; on odd rows they swap, so the row just finished becomes
            // the upper row without any copying.
            if ((a & 0x1) == 1) {
                upperOffset = 1 + width;
                lowerOffset = 1;
            } else {
                upperOffset = 1;
                lowerOffset = 1 + width;
            }

            // The lower row goes to the codec before prediction, and the run index from the
            // previous row is restored so run state carries across rows.
            this.output.encodeRows(0, line, lowerOffset, imageWidth, width);
            this.position = pos;

            // The upper row's right pad repeats its last sample, giving the last column an
            // upper-right neighbour. The current row's left pad takes the first upper sample, so
            // at column 0 the left neighbour equals the sample above.
            line[upperOffset + imageWidth] = line[upperOffset + imageWidth - 1];
            line[lowerOffset - 1] = line[upperOffset];

            predictRow(component, line);

            pos = this.position;

            // Only rows inside the scaled region are copied out, starting rect.getX() samples into
            // the rebuilt row.
            if (rect.getY() <= y && y < rect.getY() + rect.getHeight())
                output.decodeRows(0, line, lowerOffset + rect.getX(), rect.getWidth(), width);

            upperOffset += width;
            lowerOffset += width;
            y++;
        }

        this.output.finish();
    }

    /**
     * Sample-interleaved variant: every component shares getScaleX by getScaleY and has its own
     * two-row buffer, and predictRows handles one column of all components at a time. Unlike
     * encodeComponent, region is applied here without per-component scaling.
     */
    public final void encodeColumnsPlanar() {
        int frameComponentCount = this.params.getComponentCount();
        int imageWidth = this.params.getScaleX();
        int imageHeight = this.params.getScaleY();

        int width = imageWidth + 2;
        int scale = 2;

        byte[][] line = new byte[frameComponentCount][];

        for (int a = 0; a < frameComponentCount; a++) {
            line[a] = new byte[scale * width];
        }

        int d = 0;

        for (int y = 0; y < imageHeight; y++) {
            if ((y & 0x1) == 1) {
                this.upperOffset = 1 + width;
                this.lowerOffset = 1;
            } else {
                this.upperOffset = 1;
                this.lowerOffset = 1 + width;
            }

            // All component rows are prepared and padded before predictRows, because a column is
            // run-coded only when every component's context is 0.
            for (int a = 0; a < frameComponentCount; a++) {
                byte[] lineData = line[a];
                this.output.encodeRows(a, lineData, lowerOffset, imageWidth, width);
                lineData[upperOffset + imageWidth] = lineData[upperOffset + imageWidth - 1];
                lineData[lowerOffset - 1] = lineData[upperOffset];
            }

            this.position = d;
            predictRows(line);
            d = this.position;

            if (region.getY() <= y && y < region.getY() + region.getHeight()) {
                for (int b = 0; b < frameComponentCount; b++)
                    output.decodeRows(b, line[b], lowerOffset + region.getX(), region.getWidth(), width);
            }

            this.upperOffset += width;
            this.lowerOffset += width;
        }

        this.output.finish();
    }

    /**
     * This is line-interleaved. Each pass gives component c rowB[c] rows. Local runIndices[c] keeps
     * each component's run index and lineBuffers[c] its two-row buffer. The loop ends
     * once i, the total row count, reaches the sum of indexB.
     */
    public final void encodeRowsPlanar() {
        int frameComponentCount = this.params.getComponentCount();

        int[] runIndices = new int[frameComponentCount];
        byte[][] lineBuffers = new byte[frameComponentCount][];
        int[] upperOffsets = new int[frameComponentCount];
        int[] lowerOffsets = new int[frameComponentCount];
        int[] rowCounts = new int[frameComponentCount];
        // One rectangle per component, scaled from region the same way as in encodeComponent.
        IntRect[] rect = (IntRect[]) SystemArray.unwrap(
                SystemArray.createInstance(NumberUtil.typeOf(IntRect.class), frameComponentCount));
        int i = 0;
        int total = 0;

        for (int a = 0; a < frameComponentCount; a++) {
            lineBuffers[a] = new byte[2 * (params.getIndexA()[a] + 2)];

            rect[a].setX( region.getX() * (params.getRowA()[a] & 0xFF) / (params.getMaxSampleA() & 0xFF));
            rect[a].setY( region.getY() * (params.getRowB()[a] & 0xFF) / (params.getMaxSampleB() & 0xFF));
            rect[a].setWidth( IntMath.ceilDivide(region.getWidth() * (params.getRowA()[a] & 0xFF),params.getMaxSampleA() & 0xFF));
            rect[a].setHeight( IntMath.ceilDivide(region.getHeight() * (params.getRowB()[a] & 0xFF), params.getMaxSampleB() & 0xFF));

            // total is the row count over all components; for indexB values 8 and 4 it is 12.
            total += params.getIndexB()[a];
        }

        while (i < total) {
            for (int c = 0; c < this.params.getComponentCount(); c++) {
                // rowCounts[c] is the next row of component c; a finished component is skipped
                // while the others continue.
                int y = rowCounts[c];

                int width = this.params.getIndexA()[c];

                if (y < this.params.getIndexB()[c]) {
                    IntRect area = rect[c].copy();

                    for (int a = 0; a < (this.params.getRowB()[c] & 0xFF); a++) {
                        int _width = width + 2;

                        // Buffer halves follow the parity of the component's own row, and its
                        // saved run index is loaded into position, so each component keeps
                        // separate run state across passes.
                        if ((y & 0x1) == 1) {
                            upperOffsets[c] = 1 + _width;
                            lowerOffsets[c] = 1;
                        } else {
                            upperOffsets[c] = 1;
                            lowerOffsets[c] = 1 + _width;
                        }

                        position = runIndices[c];
                        this.upperOffset = upperOffsets[c];
                        this.lowerOffset = lowerOffsets[c];

                        byte[] lineData = lineBuffers[c];

                        this.output.encodeRows(c, lineData, this.lowerOffset, width, _width);
                        lineData[this.upperOffset + width] = lineData[this.upperOffset + width - 1];
                        lineData[this.lowerOffset - 1] = lineData[this.upperOffset];
                        predictRow(c, lineData);

                        runIndices[c] = position;
                        upperOffsets[c] += _width;
                        lowerOffsets[c] += _width;

                        // this.lowerOffset still points at the row just rebuilt, since only the
                        // per-component copies were advanced.
                        if (area.getY() <= y && y < area.getY() + area.getHeight())
                            this.output.decodeRows(c, lineData, this.lowerOffset + area.getX(), area.getWidth(), _width);

                        y++;
                        i++;
                    }

                    rowCounts[c] = y;
                }
            }
        }

        this.output.finish();
    }

    /**
     * Interleaves signs so that small magnitudes get small codes: 0, -1, 1 and -2 map to 0, 1, 2
     * and 3. For -1, (-1 >> 30) is -1 and -1 ^ -2 is 1.
     */
    protected static int mapSign(int value) {
        return (value >> 30) ^ (2 * value);
    }

    /**
     * With mask 0 the value comes back unchanged; with mask -1 it becomes (~value) + 1, which is
     * -value.
     */
    protected static int maskedDifference(int value, int mask) {
        return (mask ^ value) - mask;
    }

    /**
     * Returns the reconstructed sample for a signed context, given the byte currently in the row
     * and the predicted value; predictRow stores the result back in place.
     */
    protected abstract int encodeResidual(int context, int current, int predictedValue);

    /**
     * Returns how many columns were consumed from i; it must return at least 1, or predictRow
     * would not advance.
     */
    protected abstract int encodeRun(int component, byte[] line, int i);

    protected abstract int encodeRunPlanar(byte[][] line, int i);

    /**
     * Keeps position within 0..31, the index range of quantTable.
     */
    protected final void increasePosition() {
        if (position < 31)
            ++position;
    }

    protected final void decreasePosition() {
        if (position > 0)
            --position;
    }

    /**
     * Packs three gradients, each in -4..4, into one signed index. For example, (1, 0, 0) gives 81
     * and (-1, 0, 0) gives -81, and only (0, 0, 0) gives 0.
     */
    private static int contextIndex(int rt, int ru, int rv) {
        return (rt * 9 + ru) * 9 + rv;
    }

    /**
     * Called with the left sample as ra, the sample above as rb and the upper-left sample as rc.
     * z, the sign mask of rb - ra, orients the two XOR tests, and the result is rb, ra or the
     * planar estimate ra + rb - rc.
     */
    private static int predictMed(int ra, int rb, int rc) {
        int z = BitMasks.signMask(rb - ra);

        if (((z ^ (rc - ra)) < 0))
            return rb;
        else if (((z ^ (rb - rc)) < 0))
            return ra;
        else
            return ra + rb - rc;
    }

    /**
     * For maximum 255 and near 0, v1 is (255 + 128) / 256 = 1, giving thresholds 3, 7 and 21.
     * clampTo keeps each threshold no smaller than the previous one, and the reset interval is
     * always 64.
     */
    private static LseParameters buildQuantizer(int maximum, int near) {
        LseParameters table = new LseParameters();

        int v1 = (MathHelper.min(maximum, 4095) + 128) / 256;
        int v2 = clampTo(v1 * 1 + 2 + 3 * near, near + 1, maximum);
        int v3 = clampTo(v1 * 4 + 3 + 5 * near, v2, maximum);
        int v4 = clampTo(v1 * 17 + 4 + 7 * near, v3, maximum);

        table.setThreshold1(v2);
        table.setThreshold2(v3);
        table.setThreshold3(v4);
        table.setMaxValue(maximum);
        table.setResetInterval(64);

        return table;
    }

    /**
     * Out-of-range values fall back to min instead of the nearest bound, so clampTo(300, 4, 255)
     * returns 4.
     */
    private static int clampTo(int value, int min, int max) {
        return value > max || value < min ? min : value;
    }

    private void predictRow(int component, byte[] line) {
        int width = this.params.getIndexA()[component];

        int i;

        int A;
        int B;
        int C;

        int rt;
        int ru;
        int rv;

        int context;
        int predictedValue;
        int value;

        // i advances by one per predicted sample, or by the count the run handler returns, so each
        // column is rebuilt once.
        for (i = 0; i < width; ) {
            // A is the left neighbour, B the upper-left and C the sample above. The gradients are
            // upper-right minus above, above minus upper-left, and upper-left minus left.
            A = line[this.lowerOffset + i - 1] & 0xFF;
            B = line[this.upperOffset + i - 1] & 0xFF;
            C = line[this.upperOffset + i] & 0xFF;

            rt = (line[this.upperOffset + i + 1] & 0xFF) - C;
            ru = C - B;
            rv = B - A;

            rt = quantizeGradient(rt);
            ru = quantizeGradient(ru);
            rv = quantizeGradient(rv);
            context = contextIndex(rt, ru, rv);

            // Context 0 means all three gradients are within getRight of zero, so run mode takes
            // over.
            if (context == 0)
                i += encodeRun(component, line, i);
            else {
                value = line[lowerOffset + i] & 0xFF;
                // The argument order maps A to ra, C to rb and B to rc in predictMed.
                predictedValue = predictMed(A, C, B);
                predictedValue = encodeResidual(context, value, predictedValue);
                line[lowerOffset + i] = (byte) predictedValue;
                i++;
            }
        }
    }

    private void predictRows(byte[][] line) {
        int frameComponentCount = this.params.getComponentCount();
        byte[] A = new byte[frameComponentCount];
        byte[] B = new byte[frameComponentCount];
        byte[] C = new byte[frameComponentCount];
        int[] context = new int[frameComponentCount];

        int rt;
        int ru;
        int rv;

        // Neighbours and contexts are gathered for every component first; flag stays true only if
        // all of them are 0.
        for (int i = 0; i < this.params.getScaleX(); ) {
            boolean flag = true;

            for (int a = 0; a < frameComponentCount; a++) {
                byte[] currentLine = line[a];

                A[a] = currentLine[this.lowerOffset + i - 1];
                B[a] = currentLine[this.upperOffset + i - 1];
                C[a] = currentLine[this.upperOffset + i];

                rt = (currentLine[this.upperOffset + i + 1] & 0xFF) - (C[a] & 0xFF);
                ru = (C[a] & 0xFF) - (B[a] & 0xFF);
                rv = (B[a] & 0xFF) - (A[a] & 0xFF);

                rt = quantizeGradient(rt);
                ru = quantizeGradient(ru);
                rv = quantizeGradient(rv);

                context[a] = contextIndex(rt, ru, rv);

                if (context[a] != 0)
                    flag = false;
            }

            if (flag) {
                i += encodeRunPlanar(line, i);
            } else {
                // Otherwise each component is predicted on its own context, including any whose
                // context is 0.
                for (int b = 0; b < frameComponentCount; b++) {
                    int predictedValue;
                    byte[] currentLine = line[b];

                    int value = currentLine[this.lowerOffset + i] & 0xFF;
                    predictedValue = predictMed(A[b] & 0xFF, C[b] & 0xFF, B[b] & 0xFF);
                    predictedValue = encodeResidual(context[b], value, predictedValue);
                    currentLine[this.lowerOffset + i] = (byte) predictedValue;
                }
                i++;
            }
        }
    }

    private void configure(int bound1, int bound2, int bound3, int restart) {
        this.threshold1 = bound1;
        this.threshold2 = bound2;
        this.threshold3 = bound3;

        initLookup();

        // Initial accumulator for every context is max(2, (getTop + 32) / 64); for getTop 255 that
        // is 287 / 64 = 4.
        int a = MathHelper.max(2, (this.source.getTop() + (1 << 5)) / (1 << 6));

        for (int i = 0; i < this.contexts.length; i++)
            contexts[i] = new ContextStatistics(a);

        errorStats[0] = new ResidualStatistics(MathHelper.max(2, (this.source.getTop() + (1 << 5)) / (1 << 6)), 0, restart);
        errorStats[1] = new ResidualStatistics(MathHelper.max(2, (this.source.getTop() + (1 << 5)) / (1 << 6)), 1, restart);

        this.position = 0;
    }

    private void initLookup() {
        // The lookup is built only when getRight is 0, getLeft is the full range of getWidth bits,
        // the configured thresholds equal the defaults for that range, and getWidth is 8.
        if (this.source.getRight() == 0 && this.source.getLeft() == (1 << this.source.getWidth()) - 1) {
            LseParameters table = buildQuantizer(this.source.getLeft(), this.source.getRight());

            if (table.getThreshold1() == this.threshold1 && table.getThreshold2() == this.threshold2 && table.getThreshold3() == this.threshold3)
                if (this.source.getWidth() == 8)
                    this.quantLookup = buildLookup(8);
        }
    }

    /**
     * Maps a gradient to -4..4, with values within getRight of zero giving 0. For thresholds 3, 7
     * and 21 with getRight 0, a gradient of 5 gives 2 and -7 gives -3.
     */
    private byte quantizeGradient(int value) {
        if (value <= -this.threshold3)
            return -4;
        if (value <= -this.threshold2)
            return -3;
        if (value <= -this.threshold1)
            return -2;
        if (value < -this.source.getRight())
            return -1;
        if (value <= this.source.getRight())
            return 0;
        if (value < this.threshold1)
            return 1;
        if (value < this.threshold2)
            return 2;
        if (value < this.threshold3)
            return 3;

        return 4;
    }

    /**
     * Covers gradients from -size to size - 1 at offset size; for 8 bits, size is 256 and
     * lookup[256 + i] holds quantizeGradient(i). The current thresholds are used, and initLookup
     * has already checked that they match the table's.
     */
    private byte[] buildLookup(int bits) {
        LseParameters table = buildQuantizer((1 << bits) - 1, 0);
        int size = table.getMaxValue() + 1;
        byte[] lookup = new byte[size * 2];

        for (int i = -size; i < size; i++)
            lookup[size + i] = quantizeGradient(i);

        return lookup;
    }

}
