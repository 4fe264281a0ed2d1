/*
 * Encodes one tile of a wavelet-coded image that holds a single component with one Resolution2 per
 * level. The expected call order is create, initialize, loadTileBlocks and convertComponents, then
 * processTile. loadTileBlocks builds the tile's geometry tree (precincts, rows, code blocks,
 * blocks) and its sample buffers, and convertComponents fills those buffers from the per-level
 * sample entries. processTile then level-shifts, colour-transforms, encodes and quantizes the
 * samples. After that it either spreads coding passes over layers from fixed weights or bisects a
 * slope threshold per layer for rate/distortion control, and finally writes packets. The stages
 * share the instance fields and the buffers hung off the component tree, and the many &
 * 4294967295L masks keep arithmetic in unsigned 32-bit range.
 */
package com.aspose.python.pdf.internal.imaging.internal.wavelet;

import com.aspose.python.pdf.internal.graphics.Resolution2;

import com.aspose.python.pdf.internal.drawing3.Component;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.blockcoding.BlockCoder;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ArrayCopier;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayAccess;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.codestream.ChannelInfo;
import com.aspose.python.pdf.internal.imaging.internal.codestream.CodingStyle;
import com.aspose.python.pdf.internal.imaging.internal.codestream.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.codestream.FixedMath;
import com.aspose.python.pdf.internal.imaging.internal.codestream.PacketWriter;
import com.aspose.python.pdf.internal.imaging.internal.codestream.QuantTables;
import com.aspose.python.pdf.internal.imaging.internal.codestream.QuantizationHelper;
import com.aspose.python.pdf.internal.imaging.internal.codestream.SampleEntry;
import com.aspose.python.pdf.internal.imaging.internal.frame.FrameInfo;
import com.aspose.python.pdf.internal.imaging.internal.frame.FrameWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.geometry5.ProgressListener;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.decoding.ColorTransform;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

public class TileCodec {
    /**
     * Static, so every TileCodec instance, not just one, waits on it while convertTileColors runs.
     */
    private static final Object LOCK = new Object();
    /**
     * Equals the double machine epsilon (2^-52); applyThreshold uses it as the tolerance when
     * comparing a pass slope against lambda.
     */
    private static final double EPSILON = 2.220446049250313E-16;

    /**
     * Copied from the frame state in initialize and handed to PacketWriter.writePacket during the
     * rate/distortion search.
     */
    private int layerCount;
    public final int getLayerCount() {
        return layerCount;
    }

    private long rateLimit;
    public final long getRateLimit() {
        return rateLimit;
    }
    public final void setRateLimit(long value) {
        rateLimit = value;
    }

    /**
     * processTile runs the encode stages only while this is zero; with any other value it goes
     * straight to progress reporting and packet writing. The value is also forwarded to
     * writePacket.
     */
    private long budget;
    public final void setBudget(long value) {
        budget = value;
    }

    /**
     * Forwarded unchanged to PacketWriter.writePacket during the rate/distortion search.
     */
    private int segmentCount;
    public final int getSegmentCount() {
        return segmentCount;
    }
    public final void setSegmentCount(int value) {
        segmentCount = value;
    }

    private ComponentHolder components;
    public final ComponentHolder getComponents() {
        return components;
    }

    /**
     * Supplies the level count, steps and per-level sample entries that loadTileBlocks,
     * computeCost and convertComponents index by level.
     */
    private CodingStyle codingParams;
    public final CodingStyle getCodingParams() {
        return codingParams;
    }
    public final void setCodingParams(CodingStyle value) {
        codingParams = value;
    }

    private FrameInfo imageInfo;
    public final FrameInfo getImageInfo() {
        return imageInfo;
    }
    public final void setImageInfo(FrameInfo value) {
        imageInfo = value;
    }

    /**
     * Set by processTile from the frame's chunk list; every private encode stage reads its
     * transform, components, layer count, rates and distortions from here.
     */
    private ChannelInfo currentTile;
    public final ChannelInfo getCurrentTile() {
        return currentTile;
    }
    public final void setCurrentTile(ChannelInfo value) {
        currentTile = value;
    }

    /**
     * Set by processTile before any stage runs, so the rate/distortion search writes packets for
     * the tile being processed.
     */
    private long tileIndex;
    public final long getTileIndex() {
        return tileIndex;
    }

    private boolean reversible;
    public final boolean isReversible() {
        return reversible;
    }
    public final void setReversible(boolean value) {
        reversible = value;
    }

    /**
     * The component array stays unset until initialize runs, so initialize must precede
     * loadTileBlocks and every later stage.
     */
    public static TileCodec create(boolean reversible) {
        TileCodec tile = new TileCodec();
        tile.reversible = reversible;

        tile.components = new ComponentHolder();

        return tile;
    }

    /**
     * Builds exactly one Component and gives it one empty Resolution2 per coding level. Later
     * methods index resolutions, component infos and sample entries with the same level index, so
     * those arrays must be at least getLevelCount long.
     */
    public static void initialize(TileCodec tile, CodingStyle codingStyle, FrameInfo frame) {
        tile.codingParams = codingStyle;
        tile.imageInfo = frame;

        tile.components.setComponents(new Component[1]);
        Component[] components = tile.components.getComponents();
        for (int i = 0; i < components.length; i++) {
            components[i] = new Component();
        }
        // getLevelCount is narrowed to int for the array length, while the loop below compares
        // against its unsigned value.
        tile.components.getComponents()[0].setResolutions(new Resolution2[(int) codingStyle.getLevelCount()]);
        Resolution2[] resolutions = components[0].getResolutions();
        for (int i = 0; i < (codingStyle.getLevelCount() & 4294967295L); i++) {
            resolutions[i] = new Resolution2();
        }

        // The resolution count mirrors the level count and becomes the loop bound for the level
        // shift, encoding and rate/distortion stages.
        components[0].setResolutionCount(codingStyle.getLevelCount());
        tile.layerCount = frame.getState().getLayers();
    }

    /**
     * Computes the tile's bounds and builds or refreshes the precinct/row/code-block/block tree
     * for every resolution. Arrays and buffers are created only when still null, so a second call
     * for another tile reuses them. Returns false, having set only the tile bounds, when the first
     * component info has zero levels, and throws CancelledException if the shared token is
     * cancelled between precincts.
     */
    public static boolean loadTileBlocks(TileCodec tile, long tileIdx, MemoryScope memory) {
        FrameInfo frame = tile.imageInfo;
        ChannelInfo channel = frame.getChunks()[(int) tileIdx];
        Component[] components = tile.components.getComponents();
        ComponentInfo[] compInfos = channel.getComponents();
        Resolution2[] resolutions = components[0].getResolutions();
        CodingStyle codingStyle = tile.codingParams;
        SampleEntry[] sampleEntries = tile.codingParams.getSampleEntries();

        // The tile index is split into a column and a row, with getTotalSize treated as tiles per
        // row. Example: total size 4 and index 9 give tx 1 and ty 2.
        long tx = (tileIdx & 4294967295L) % (frame.getTotalSize() & 4294967295L) & 4294967295L;
        long ty = (tileIdx & 4294967295L) / (frame.getTotalSize() & 4294967295L) & 4294967295L;

        // The horizontal start is startOffset plus tx row-widths, combined with the coding step by
        // FixedMath.scaleDown. The end uses tx + 1, so a tile's raw right edge equals the next
        // tile's raw left edge. Example: offset 0, rowBytes 256, tx 1 gives raw bounds 256 and
        // 512.
        components[0].setX0(FixedMath.scaleDown((int) ((frame.getStartOffset() & 4294967295L)
                + ((tx & 4294967295L) * (frame.getRowBytes() & 4294967295L) & 4294967295L)), (int) codingStyle.getStepX()));
        components[0].setY0(FixedMath.scaleDown((int) ((frame.getEndOffset() & 4294967295L)
                + ((ty & 4294967295L) * (frame.getStride() & 4294967295L) & 4294967295L)), (int) codingStyle.getStepY()));
        components[0].setX1(FixedMath.scaleUp((int) ((frame.getStartOffset() & 4294967295L)
                + (((tx & 4294967295L) + 1L & 4294967295L) * (frame.getRowBytes() & 4294967295L) & 4294967295L)), (int) codingStyle.getEndStepX()));
        components[0].setY1(FixedMath.scaleUp((int) ((frame.getEndOffset() & 4294967295L)
                + (((ty & 4294967295L) + 1L & 4294967295L) * (frame.getStride() & 4294967295L) & 4294967295L)), (int) codingStyle.getEndStepY()));

        // Zero levels means nothing is coded for this tile; the resolution, precinct and block
        // geometry is skipped.
        if ((compInfos[0].getLevels() & 4294967295L) == 0L) {
            return false;
        }

        // The token is polled once per precinct, so a long tile can stop between precincts but not
        // inside one.
        CancellationToken cancelToken = TokenFactory.getToken();

        int resolutionCount = (int) components[0].getResolutionCount();
        for (int reslev = 0; reslev < resolutionCount; reslev++) {
            // Bounds of the current resolution
            resolutions[reslev].setX0(FixedMath.alignUp(components[0].getX0(), (int) sampleEntries[reslev].getScaleX()));
            resolutions[reslev].setY0(FixedMath.alignUp(components[0].getY0(), (int) sampleEntries[reslev].getScaleY()));
            resolutions[reslev].setX1(FixedMath.alignUp(components[0].getX1(), (int) sampleEntries[reslev].getScaleX()));
            resolutions[reslev].setY1(FixedMath.alignUp(components[0].getY1(), (int) sampleEntries[reslev].getScaleY()));

            // Sample count of the resolution: width times height, truncated to 32 bits. Example:
            // 64 by 32 gives 2048 entries.
            long bufsize = ((resolutions[reslev].getX1() - resolutions[reslev].getX0() & 4294967295L)
                    * (resolutions[reslev].getY1() - resolutions[reslev].getY0() & 4294967295L)) & 4294967295L;
            // Depth comes from the component info at the same index as the resolution.
            resolutions[reslev].setDepth(compInfos[reslev].getLevels());

            // Mode 1 gets an int buffer and mode 0 a float buffer; any other mode gets neither.
            // Both are allocated only on the first call, and the stored buffer size changes only
            // at that allocation.
            if ((compInfos[reslev].getMode() & 4294967295L) == 1L) {
                if (resolutions[reslev].getBuffer() == null) {
                    resolutions[reslev].setBuffer(memory.allocateIntArray((int) bufsize));
                    resolutions[reslev].setBufferSize(bufsize);
                }
            } else if ((compInfos[reslev].getMode() & 4294967295L) == 0L && resolutions[reslev].getFloatBuffer() == null) {
                resolutions[reslev].setFloatBuffer(memory.allocateFloatArray((int) bufsize));
                resolutions[reslev].setBufferSize(bufsize);
            }

            // The precinct array is created once, sized by the count the resolution already
            // reports, and each slot gets a fresh Precinct.
            long nbPcts = resolutions[reslev].getPrecinctCount();
            if (resolutions[reslev].getPrecincts() == null) {
                resolutions[reslev].setPrecincts(new Precinct[(int) (nbPcts & 4294967295L)]);
                resolutions[reslev].setPrecinctCount(nbPcts);
                for (int i = 0; i < (nbPcts & 4294967295L); i++) {
                    resolutions[reslev].getPrecincts()[i] = new Precinct();
                }
            }

            // levno starts at precinctCount - 1 and drops by one per precinct, so precinct 0 gets
            // the largest shift. Example: three precincts are shifted by 2, 1 and 0.
            long levno = (resolutions[reslev].getPrecinctCount() & 4294967295L) - 1L & 4294967295L;

            Precinct[] precincts = resolutions[reslev].getPrecincts();
            ComponentInfo.BandInfo[] bands = compInfos[reslev].getBands();
            int bandno = 0;

            int numPrecincts = (int) resolutions[reslev].getPrecinctCount();
            for (int pcti = 0; pcti < numPrecincts; pcti++) {
                if (cancelToken.isCancellationRequested()) {
                    throw new CancelledException("The operation has been interrupted.");
                }

                // Each precinct's bounds are the resolution's bounds shifted down by the current
                // levno.
                precincts[pcti].setX0(FixedMath.shiftDown(resolutions[reslev].getX0(), (int) levno));
                precincts[pcti].setY0(FixedMath.shiftDown(resolutions[reslev].getY0(), (int) levno));
                precincts[pcti].setX1(FixedMath.shiftDown(resolutions[reslev].getX1(), (int) levno));
                precincts[pcti].setY1(FixedMath.shiftDown(resolutions[reslev].getY1(), (int) levno));

                // stepx and stepy are exponents: bounds are snapped to multiples of 2^stepx and
                // 2^stepy, and the width counts those cells. Example: xeff 0, xend 64 and stepx 4
                // give width 4.
                long stepx = compInfos[reslev].getPrecinctWidths()[pcti];
                long stepy = compInfos[reslev].getPrecinctHeights()[pcti];
                int xeff = FixedMath.alignDown(precincts[pcti].getX0(), (int) stepx) << (int) stepx;
                int yeff = FixedMath.alignDown(precincts[pcti].getY0(), (int) stepy) << (int) stepy;
                int xend = FixedMath.shiftDown(precincts[pcti].getX1(), (int) stepx) << (int) stepx;
                int yend = FixedMath.shiftDown(precincts[pcti].getY1(), (int) stepy) << (int) stepy;

                // A zero-area precinct gets width or height 0, which in turn makes its code-block
                // count zero.
                precincts[pcti].setWidth(precincts[pcti].getX0() == precincts[pcti].getX1() ? 0L : xend - xeff >> (int) stepx & 4294967295L);
                precincts[pcti].setHeight(precincts[pcti].getY0() == precincts[pcti].getY1() ? 0L : yend - yeff >> (int) stepy & 4294967295L);

                // The precinct's cell count sets how many code blocks each of its rows holds.
                long cbgw = (precincts[pcti].getWidth() & 4294967295L) * (precincts[pcti].getHeight() & 4294967295L) & 4294967295L;
                int cbgCount = (int) cbgw;

                int casCol;
                int casRow;
                long bandWidthExp;
                long bandHeightExp;
                // Precinct 0 keeps the full exponents and origin and reports one band. Every later
                // precinct halves its origin, lowers both exponents by one and reports three
                // bands.
                if (pcti == 0) {
                    casCol = xeff;
                    casRow = yeff;
                    bandWidthExp = stepx;
                    bandHeightExp = stepy;
                    precincts[pcti].setBandCount(1L);
                } else {
                    casCol = FixedMath.shiftDown(xeff, 1);
                    casRow = FixedMath.shiftDown(yeff, 1);
                    bandWidthExp = (stepx & 4294967295L) - 1L & 4294967295L;
                    bandHeightExp = (stepy & 4294967295L) - 1L & 4294967295L;
                    precincts[pcti].setBandCount(3L);
                }

                // The code-block exponents come from the component info's width and height
                // combined with the band exponent through FixedMath.limit.
                long cblkwidthexpcom = FixedMath.limit(compInfos[reslev].getCodeBlockWidth(), bandWidthExp);
                long cblkheightexpcom = FixedMath.limit(compInfos[reslev].getCodeBlockHeight(), bandHeightExp);

                // Rows are not allocated here: getRows must already hold at least getRowCount
                // entries for every precinct.
                CodeBlockRow[] rows = precincts[pcti].getRows();
                int rowCount = (int) precincts[pcti].getRowCount();
                for (int k = 0; k < rowCount; k++) {
                    // The single row of precinct 0 has band index 0 and the precinct's own bounds.
                    if (pcti == 0) {
                        rows[k].setBandIndex(0L);
                        rows[k].setX0(FixedMath.shiftDown(resolutions[reslev].getX0(), (int) levno));
                        rows[k].setY0(FixedMath.shiftDown(resolutions[reslev].getY0(), (int) levno));
                        rows[k].setX1(FixedMath.shiftDown(resolutions[reslev].getX1(), (int) levno));
                        rows[k].setY1(FixedMath.shiftDown(resolutions[reslev].getY1(), (int) levno));
                    } else {
                        // Later rows get band indices 1, 2, 3 from k. The low bit (cw) offsets x
                        // and the next bit (ccw) offsets y by 2^levno before shifting by levno +
                        // 1. Example: k = 2 gives band 3, so both x and y are offset.
                        rows[k].setBandIndex(k + 1 & 4294967295L);
                        int cw = (int) (rows[k].getBandIndex() & 4294967295L & 1L);
                        int ccw = (int) ((rows[k].getBandIndex() & 4294967295L) >> 1);
                        rows[k].setX0(FixedMath.shiftDown(resolutions[reslev].getX0()
                                - (1 << (int) levno) * cw, (int) ((levno & 4294967295L) + 1L)));
                        rows[k].setY0(FixedMath.shiftDown(resolutions[reslev].getY0()
                                - (1 << (int) levno) * ccw, (int) ((levno & 4294967295L) + 1L)));
                        rows[k].setX1(FixedMath.shiftDown(resolutions[reslev].getX1()
                                - (1 << (int) levno) * cw, (int) ((levno & 4294967295L) + 1L)));
                        rows[k].setY1(FixedMath.shiftDown(resolutions[reslev].getY1()
                                - (1 << (int) levno) * ccw, (int) ((levno & 4294967295L) + 1L)));
                    }

                    // Step size is (1 + weight / 2048) * 2^(precision + norm - exponent). Example:
                    // weight 0, precision 8, norm 1 and exponent 9 give 1.0. bandno counts rows
                    // across all precincts of this resolution, so bands needs one entry per such
                    // row.
                    long norm = ColorTransform.norm(rows[k].getBandIndex());
                    long dpNumbpsExp = (sampleEntries[reslev].getPrecision() & 4294967295L) + (norm & 4294967295L) & 4294967295L;
                    rows[k].setStepSize((float) ((1.0 + bands[bandno].getWeight() / 2048.0)
                            * MathUtils.pow(2.0, (double) (dpNumbpsExp & 4294967295L) - bands[bandno].getExponent())));
                    // Bit planes are the band exponent plus guard bits minus one. Example:
                    // exponent 9 with 2 guard bits gives 10.
                    rows[k].setBitPlanes(bands[bandno].getExponent() + (int) compInfos[reslev].getGuardBits() - 1);

                    // The code-block array is created once per row; later calls keep its original
                    // length even if cbgCount changes.
                    if (rows[k].getCodeBlocks() == null) {
                        rows[k].setCodeBlocks(new CodeBlock[cbgCount]);
                        rows[k].setCodeBlockCount(cbgw);
                        for (int i = 0; i < cbgCount; i++) {
                            rows[k].getCodeBlocks()[i] = new CodeBlock();
                        }
                    }
                    CodeBlock[] codeBlocks = rows[k].getCodeBlocks();
                    for (int cblkno = 0; cblkno < cbgCount; cblkno++) {
                        // Code blocks are laid out row-major over the precinct grid, each cell
                        // 2^bandWidthExp by 2^bandHeightExp. Example: width 4 and cblkno 5 give
                        // column 1, row 1.
                        int xx0 = casCol + (int) (cblkno % (precincts[pcti].getWidth() & 4294967295L) & 4294967295L) * (1 << (int) bandWidthExp);
                        int yy0 = casRow + (int) (cblkno / (precincts[pcti].getWidth() & 4294967295L) & 4294967295L) * (1 << (int) bandHeightExp);
                        int xx1 = xx0 + (1 << (int) bandWidthExp);
                        int yy1 = yy0 + (1 << (int) bandHeightExp);

                        // The raw cell corners are combined with the row's bounds through
                        // FixedMath.scaleDown for the start edges and scaleUp for the end edges.
                        codeBlocks[cblkno].setX0(FixedMath.scaleDown(xx0, rows[k].getX0()));
                        codeBlocks[cblkno].setY0(FixedMath.scaleDown(yy0, rows[k].getY0()));
                        codeBlocks[cblkno].setX1(FixedMath.scaleUp(xx1, rows[k].getX1()));
                        codeBlocks[cblkno].setY1(FixedMath.scaleUp(yy1, rows[k].getY1()));

                        // The code block is then re-snapped to the code-block exponents, and its
                        // width and height count those sub-cells, just as precinct bounds were
                        // snapped above.
                        int codeblockColumn0 = FixedMath.alignDown(codeBlocks[cblkno].getX0(), (int) cblkwidthexpcom)
                                << (int) cblkwidthexpcom;
                        int codeblockLine0 = FixedMath.alignDown(codeBlocks[cblkno].getY0(), (int) cblkheightexpcom)
                                << (int) cblkheightexpcom;
                        int codeblockColumn1 = FixedMath.shiftDown(codeBlocks[cblkno].getX1(), (int) cblkwidthexpcom)
                                << (int) cblkwidthexpcom;
                        int codeblockLine1 = FixedMath.shiftDown(codeBlocks[cblkno].getY1(), (int) cblkheightexpcom)
                                << (int) cblkheightexpcom;

                        codeBlocks[cblkno].setWidth(codeblockColumn1 - codeblockColumn0 >> (int) cblkwidthexpcom & 4294967295L);
                        codeBlocks[cblkno].setHeight(codeblockLine1 - codeblockLine0 >> (int) cblkheightexpcom & 4294967295L);

                        // Number of blocks inside the code block; it sizes the block array and the
                        // per-block loop.
                        long cblknoMax = (codeBlocks[cblkno].getWidth() & 4294967295L) * (codeBlocks[cblkno].getHeight() & 4294967295L) & 4294967295L;
                        int blockCount = (int) cblknoMax;
                        // The block array is created once, but both pixel planes below are
                        // allocated or reallocated on every call to match the current width and
                        // height.
                        if (codeBlocks[cblkno].getBlocks() == null) {
                            codeBlocks[cblkno].setBlocks(new BlockData[blockCount]);
                            codeBlocks[cblkno].setBlockCount(cblknoMax);
                            for (int i = 0; i < blockCount; i++) {
                                codeBlocks[cblkno].getBlocks()[i] = new BlockData();
                            }
                        }
                        if (codeBlocks[cblkno].getPixels() == null) {
                            codeBlocks[cblkno].setPixels(BlockCoder.allocate(codeBlocks[cblkno].getWidth(),
                                    codeBlocks[cblkno].getHeight()));
                        } else {
                            codeBlocks[cblkno].setPixels(BlockCoder.reallocate(codeBlocks[cblkno].getPixels(),
                                    codeBlocks[cblkno].getWidth(), codeBlocks[cblkno].getHeight()));
                        }
                        if (codeBlocks[cblkno].getAltPixels() == null) {
                            codeBlocks[cblkno].setAltPixels(BlockCoder.allocate(codeBlocks[cblkno].getWidth(),
                                    codeBlocks[cblkno].getHeight()));
                        } else {
                            codeBlocks[cblkno].setAltPixels(BlockCoder.reallocate(codeBlocks[cblkno].getAltPixels(),
                                    codeBlocks[cblkno].getWidth(), codeBlocks[cblkno].getHeight()));
                        }

                        BlockData[] blocks = codeBlocks[cblkno].getBlocks();
                        for (int b = 0; b < blockCount; b++) {
                            // Blocks are laid out row-major inside the code block with the same
                            // index-to-column/row mapping as code blocks.
                            int x0 = codeblockColumn0 + (int) (b % (codeBlocks[cblkno].getWidth() & 4294967295L) & 4294967295L) * (1 << (int) cblkwidthexpcom);
                            int y0 = codeblockLine0 + (int) (b / (codeBlocks[cblkno].getWidth() & 4294967295L) & 4294967295L) * (1 << (int) cblkheightexpcom);
                            int x1 = x0 + (1 << (int) cblkwidthexpcom);
                            int y1 = y0 + (1 << (int) cblkheightexpcom);

                            blocks[b].setX0(FixedMath.scaleDown(x0, codeBlocks[cblkno].getX0()));
                            blocks[b].setY0(FixedMath.scaleDown(y0, codeBlocks[cblkno].getY0()));
                            blocks[b].setX1(FixedMath.scaleUp(x1, codeBlocks[cblkno].getX1()));
                            blocks[b].setY1(FixedMath.scaleUp(y1, codeBlocks[cblkno].getY1()));
                            // Each block keeps one byte buffer across calls; see allocateBuffer.
                            allocateBuffer(blocks[b], memory);
                        }
                    }

                    // bandno keeps counting across precincts instead of restarting, pairing each
                    // row with the next band entry of this resolution.
                    bandno++;
                }

                // Moves to the next smaller shift for the following precinct.
                levno -= 1L;
            }
        }

        return true;
    }

    /**
     * Returns the byte size of all resolutions' samples, truncated to 32 bits: for each level,
     * bytes per sample times the resolution's area. Example: one level of 64 by 64 at precision 8
     * gives 4096.
     */
    public static long computeCost(TileCodec tile) {
        Resolution2[] resolutions = tile.components.getComponents()[0].getResolutions();
        SampleEntry[] sampleEntries = tile.codingParams.getSampleEntries();

        long cost = 0L;

        for (int i = 0, count = (int) tile.codingParams.getLevelCount(); i < count; i++) {
            // Bytes per sample, rounded up; three bytes are stored as four
            long precision = (sampleEntries[i].getPrecision() & 4294967295L) >> 3 & 4294967295L;
            // Example: precision 12 gives 1 byte plus 1 for the remainder, so 2 bytes; precision
            // 20 gives 3, which becomes 4.
            if ((sampleEntries[i].getPrecision() & 4294967295L & 7L & 4294967295L & 4294967295L) > 0L) {
                precision += 1L;
            }
            if ((precision & 4294967295L) == 3L) {
                precision = 4L;
            }

            // The area product is formed in long before masking, so only the running total wraps
            // at 2^32.
            cost = (cost & 4294967295L) + ((precision & 4294967295L)
                    * (((long) resolutions[i].getX1() - resolutions[i].getX0()) * (resolutions[i].getY1() - resolutions[i].getY0()) & 4294967295L) & 4294967295L)
                    & 4294967295L;
        }

        return cost;
    }

    /**
     * Copies the level sample buffers into the resolution buffers, but only when computeCost
     * matches limit exactly in its low 32 bits; any other limit returns without touching the
     * buffers. Mode 1 levels copy integers directly, and every other mode converts integers to
     * floats.
     */
    public static void convertComponents(TileCodec tile, int tileNum, long limit) {
        if ((computeCost(tile) & 4294967295L) != (limit & 4294967295L)) {
            return;
        }
        FrameInfo frame = tile.imageInfo;
        ChannelInfo tileInfo = frame.getChunks()[tileNum];
        ComponentInfo[] compInfos = tileInfo.getComponents();
        Resolution2[] resolutions = tile.components.getComponents()[0].getResolutions();
        SampleEntry[] sampleEntries = tile.codingParams.getSampleEntries();

        for (int i = 0, count = (int) tile.codingParams.getLevelCount(); i < count; i++) {
            if ((compInfos[i].getMode() & 4294967295L) == 1L) {
                ArrayCopier.copy(
                        sampleEntries[i].getPixelBuffer(), 0L,
                        resolutions[i].getBuffer(), 0L,
                        sampleEntries[i].getPixelBuffer().getLength()
                );
            } else {
                ISequence source = sampleEntries[i].getPixelBuffer().getSequence();
                FloatArrayAccess destination = resolutions[i].getFloatBuffer();

                // Fast path when the source is backed by int[] and the destination by float[]. It
                // loops over the source array's length, so the destination array must be at least
                // that long; otherwise it goes through the item accessors for the source
                // sequence's length.
                if (TypeChecks.isInstance(source.getArray(), int[].class) && TypeChecks.isInstance(destination.getArray(), float[].class)) {
                    int[] sourceArray = TypeChecks.cast(source.getArray(), int[].class);
                    float[] destArray = TypeChecks.cast(destination.getArray(), float[].class);

                    for (int k = 0; k < sourceArray.length; k++) {
                        destArray[k] = sourceArray[k];
                    }
                } else {
                    int length = source.getLength();
                    for (int j = 0; j < length; j++) {
                        destination.setItem(j, source.getItem(j));
                    }
                }
            }
        }
    }

    /**
     * Runs the encode stages when budget is zero, in this order: level shift before the colour
     * transform, the transform before per-resolution encoding, and quantization set up before
     * layer allocation. Progress is reported as 1 and packets are written in every case. offset is
     * a one-element array so PacketWriter can advance the caller's position.
     */
    public static void processTile(
            TileCodec tile, long tileNum, PixelBuffer buffer,
            long[] offset, long limit,
            ProgressListener progress,
            MemoryScope memory) {
        if ((tile.budget & 4294967295L) == 0L) {
            tile.tileIndex = tileNum;
            tile.currentTile = tile.imageInfo.getChunks()[(int) tileNum];

            applyDcLevelShift(tile);
            applyColorTransform(tile);
            convertTileColors(tile);
            setupQuantization(tile);
            dispatchTile(tile, buffer, offset[0], limit, progress, memory);
        }

        if (progress != null) {
            progress.report(1);
        }

        PacketWriter.writePackets(tile, buffer, offset, limit, progress);
    }

    /**
     * Each block gets a 16384-byte buffer the first time only; an existing buffer is kept whatever
     * its size.
     */
    private static void allocateBuffer(BlockData block, MemoryScope memory) {
        if (block.getBuffer() == null) {
            block.setBuffer(memory.allocateBytes(16384));
        }
    }

    /**
     * Reports progress 0, then picks fixed layer allocation when neither rate nor distortion
     * control is on. Otherwise it runs the slope search, which gets a fresh one-element array, so
     * trial writes there never move the offset that processTile passes on to writePackets.
     */
    private static void dispatchTile(
            TileCodec tile, PixelBuffer buffer, long offset, long limit,
            ProgressListener progress,
            MemoryScope memory) {
        FrameInfo frameInfo = tile.imageInfo;

        if (progress != null) {
            progress.report(0);
        }

        if (!frameInfo.getState().isRateControlled() && !frameInfo.getState().isDistortionControlled()) {
            quantizeBands(tile);
        } else {
            optimizeRateDistortion(tile, buffer, new long[]{offset}, limit, progress, memory);
        }
    }

    /**
     * First pass: walks every block's coding passes to find the smallest and largest
     * distortion-per-byte slope and to accumulate totals. Second pass: for each layer, bisects a
     * slope threshold between those extremes so the layer's packet fits the byte limit or meets
     * the distortion target, then commits the chosen passes.
     */
    private static void optimizeRateDistortion(
            TileCodec tile, PixelBuffer buffer, long[] offset, long limit,
            ProgressListener progress,
            MemoryScope memory) {
        long originalOffset = offset[0];

        FrameInfo frame = tile.imageInfo;
        Component current = tile.components.getComponents()[0];
        ChannelInfo channel = tile.currentTile;

        // Cumulative distortion per layer; index passno holds the sum of step totals for layers 0
        // to passno, so at most 100 layers fit.
        double[] distoAlloc = new double[100];
        double dmin = Double.MAX_VALUE;
        double dmax = 0.0;
        double maxSquaredError = 0.0;

        // Each block's span (endValue - startValue) times (endLength - startLength) is added to
        // the component and to the resolution's length; the resolution total feeds maxSquaredError
        // below.
        current.setWidth(0);
        for (int i = 0, count = (int) current.getResolutionCount(); i < count; i++) {
            Resolution2 resolution = current.getResolutions()[i];
            resolution.setLength(0);
            for (int k = 0, numPrecincts = (int) resolution.getPrecinctCount(); k < numPrecincts; k++) {
                Precinct precinct = resolution.getPrecincts()[k];
                int nbRows = (int) precinct.getRowCount();
                int ncominforows = (int) ((precinct.getWidth() & 4294967295L) * (precinct.getHeight() & 4294967295L));

                for (int rowIndex = 0; rowIndex < nbRows; rowIndex++) {
                    CodeBlockRow packetGroup = precinct.getRows()[rowIndex];

                    for (int cblk = 0; cblk < ncominforows; cblk++) {
                        CodeBlock currentBlock = packetGroup.getCodeBlocks()[cblk];
                        int nrTuples = (int) ((currentBlock.getWidth() & 4294967295L) * (currentBlock.getHeight() & 4294967295L));

                        for (int tripletIndex = 0; tripletIndex < nrTuples; tripletIndex++) {
                            BlockData currentPacket = currentBlock.getBlocks()[tripletIndex];

                            for (int sampleIndex = 0, max = (int) currentPacket.getPassCount(); sampleIndex < max; sampleIndex++) {
                                Sample currentSample = currentPacket.getSample(sampleIndex);
                                int nrBytes;
                                double distoval;

                                // The first pass uses its absolute byte count and distortion, and
                                // each later pass its increase over the previous one. Example:
                                // lengths 10 then 25 with values 40 then 70 give 15 bytes and 30,
                                // so slope 2.0. Zero-byte passes are skipped so no division by
                                // zero occurs.
                                if (sampleIndex == 0) {
                                    nrBytes = (int) currentSample.getLength();
                                    distoval = currentSample.getValue();
                                } else {
                                    Sample prev = currentPacket.getSample(sampleIndex - 1);
                                    nrBytes = (int) ((currentSample.getLength() & 4294967295L) - (prev.getLength() & 4294967295L));
                                    distoval = currentSample.getValue() - prev.getValue();
                                }

                                if (nrBytes != 0) {
                                    double slope = distoval / nrBytes;

                                    if (slope < dmin) {
                                        dmin = slope;
                                    }

                                    if (slope > dmax) {
                                        dmax = slope;
                                    }
                                }
                            }

                            current.setWidth(current.getCost() + (currentPacket.getEndValue() - currentPacket.getStartValue()) * (currentPacket.getEndLength() - currentPacket.getStartLength()));
                            resolution.setLength(resolution.getLength() + (currentPacket.getEndValue() - currentPacket.getStartValue()) * (currentPacket.getEndLength() - currentPacket.getStartLength()));
                        }
                    }
                }
            }

            // Adds (2^precision - 1)^2 times the resolution's accumulated length. Example:
            // precision 8 adds 65025 per unit of length.
            maxSquaredError += ((1 << (int) tile.codingParams.getSampleEntries()[i].getPrecision()) - 1.0)
                    * ((1 << (int) tile.codingParams.getSampleEntries()[i].getPrecision()) - 1.0) * resolution.getLength();
        }

        int numLayers = (int) channel.getLayerCount();
        for (int passno = 0; passno < numLayers; passno++) {
            double bestRate = 0.0;
            double k0 = dmin;
            double k1 = dmax;

            // With a positive rate, log2 of the rate is converted to long and combined with limit
            // through FixedMath.limit; otherwise the plain limit is the byte cap for this layer's
            // trial packets.
            long convertLimit = channel.getRates()[passno] > 0.0F
                    ? FixedMath.limit(TypeChecks.toLong(MathUtils.log2((double) channel.getRates()[passno])), limit)
                    : limit;
            // Target distortion: the component's distortion minus maxSquaredError / 10^(d / 10).
            // Example: d = 30 divides maxSquaredError by 1000.
            double maximumDistortion = current.getDistortion() - 1.0 * maxSquaredError / MathUtils.pow(10.0, channel.getDistortions()[passno] / 10.0F);

            // The search runs only when the active control has a positive target for this layer;
            // otherwise the threshold falls to dmin, which includes every pass with a positive
            // slope.
            double threshold;
            if (frame.getState().isRateControlled() && channel.getRates()[passno] > 0.0F
                    || frame.getState().isDistortionControlled() && channel.getDistortions()[passno] > 0.0F) {
                PacketWriter writer = PacketWriter.createWriter(tile.codingParams, frame);
                double middle = 0.0;

                // Bisect the slope threshold for this layer
                for (int i = 0; i < 128; i++) {
                    // Each trial applies the threshold with last = false, so no block's start pass
                    // moves. Resetting offset makes every trial write start at the same place.
                    // Success lowers k1 and records bestRate, and failure raises k0, so after 128
                    // halvings the interval has collapsed.
                    middle = (k0 + k1) / 2.0;
                    applyThreshold(tile, passno, middle, false, memory);
                    if (frame.getState().isDistortionControlled()) {
                        // Under distortion control with a valid pixel format, success needs both a
                        // packet that writes and a cumulative distortion below the target; with
                        // any other format only the distortion is checked.
                        if (FrameWriter.isValidPixelFormat(frame.getPixelFormat() & 65535)) {
                            offset[0] = originalOffset;
                            if (PacketWriter.writePacket(
                                    writer, tile.tileIndex, current, passno + 1 & 4294967295L, buffer,
                                    offset, convertLimit, progress,
                                    tile.budget, tile.layerCount, tile.segmentCount,
                                    0)
                                    && (passno == 0 ? current.getSteps()[0] : distoAlloc[passno - 1] + current.getSteps()[passno])
                                    < maximumDistortion) {
                                k1 = middle;
                                bestRate = middle;
                            } else {
                                k0 = middle;
                            }
                        } else if ((passno == 0 ? current.getSteps()[0] : distoAlloc[passno - 1] + current.getSteps()[passno]) < maximumDistortion) {
                            k1 = middle;
                            bestRate = middle;
                        } else {
                            k0 = middle;
                        }
                    } else {
                        offset[0] = originalOffset;
                        if (!PacketWriter.writePacket(
                                writer, tile.tileIndex, current, passno + 1 & 4294967295L, buffer,
                                offset, convertLimit, progress,
                                tile.budget, tile.layerCount, tile.segmentCount,
                                0)) {
                            k0 = middle;
                        } else {
                            k1 = middle;
                            bestRate = middle;
                        }
                    }
                }

                // bestRate stays 0.0 when no trial succeeded, and then the last midpoint is used
                // instead.
                threshold = bestRate == 0.0 ? middle : bestRate;
            } else {
                threshold = dmin;
            }
            // The final apply uses last = true, so each block's start pass advances past the
            // passes given to this layer, and the next layer starts from there.
            applyThreshold(tile, passno, threshold, true, memory);
            distoAlloc[passno] = passno == 0 ? current.getSteps()[0] : distoAlloc[passno - 1] + current.getSteps()[passno];
        }
    }

    /**
     * For one layer, finds for every block the furthest pass whose slope reaches lambda (within
     * EPSILON), counted from the block's start pass, and records the byte span, data and
     * distortion in that layer's pass stats. Bytes and distortion are measured from the last
     * included pass (s - 1), not the previous one, so a run of weak passes can still be taken if a
     * later pass makes the combined slope high enough. The estimates are summed into the layer's
     * step total.
     */
    private static void applyThreshold(TileCodec tile, int passno, double lambda, boolean last, MemoryScope memory) {
        Component current = tile.components.getComponents()[0];

        // The layer's total is cleared first, because the bisection calls this method many times
        // for the same layer.
        current.getSteps()[passno] = 0.0;

        for (int i = 0, count = (int) current.getResolutionCount(); i < count; i++) {
            Resolution2 resolution = current.getResolutions()[i];
            for (int j = 0, numPrecincts = (int) resolution.getPrecinctCount(); j < numPrecincts; j++) {
                Precinct precinct = resolution.getPrecincts()[j];
                int nbRows = (int) precinct.getRowCount();
                int ncominforows = (int) ((precinct.getWidth() & 4294967295L) * (precinct.getHeight() & 4294967295L));

                for (int rowIndex = 0; rowIndex < nbRows; rowIndex++) {
                    CodeBlockRow packetGroup = precinct.getRows()[rowIndex];

                    for (int cblk = 0; cblk < ncominforows; cblk++) {
                        CodeBlock currentBlock = packetGroup.getCodeBlocks()[cblk];
                        int nrTuples = (int) ((currentBlock.getWidth() & 4294967295L) * (currentBlock.getHeight() & 4294967295L));

                        for (int tripletIndex = 0; tripletIndex < nrTuples; tripletIndex++) {
                            BlockData currentPacket = currentBlock.getBlocks()[tripletIndex];
                            BlockPass pass = currentPacket.getPassStats(passno);

                            // Layer 0 always restarts each block from its first pass, so results
                            // from a previous tile or a trial run don't carry over.
                            if (passno == 0) {
                                currentPacket.setStartPass(0L);
                            }

                            long s = currentPacket.getStartPass();
                            int max = (int) currentPacket.getPassCount();
                            for (int k = (int) currentPacket.getStartPass(); k < max; k++) {
                                Sample currentSample = currentPacket.getSample(k);
                                long nrBytes;
                                double distoval;

                                if ((s & 4294967295L) == 0L) {
                                    nrBytes = currentSample.getLength();
                                    distoval = currentSample.getValue();
                                } else {
                                    Sample prev = currentPacket.getSample((int) s - 1);
                                    nrBytes = (currentSample.getLength() & 4294967295L) - (prev.getLength() & 4294967295L) & 4294967295L;
                                    distoval = currentSample.getValue() - prev.getValue();
                                }

                                // Because nrBytes is masked, this holds only at zero bytes; such a
                                // pass is included whenever it changes distortion.
                                if ((nrBytes & 4294967295L) <= 0L) {
                                    if (distoval != 0.0) {
                                        s = k + 1 & 4294967295L;
                                    }
                                } else if (lambda - distoval / (nrBytes & 4294967295L) < EPSILON) {
                                    s = k + 1 & 4294967295L;
                                }
                            }

                            // Number of passes this layer takes from the block; zero leaves the
                            // pass with no data and zero distortion.
                            pass.setLength((s & 4294967295L) - (currentPacket.getStartPass() & 4294967295L) & 4294967295L);

                            if ((pass.getLength() & 4294967295L) <= 0L) {
                                pass.setDistortion(0.0);
                            } else {
                                Sample lastSample = currentPacket.getSample((int) s - 1);

                                // Starting at pass 0, the layer takes a full-length copy of the
                                // block buffer read from index 1, and the absolute length and
                                // distortion. Otherwise it takes the bytes from just after the
                                // previous layer's end, with length and distortion as differences.
                                if ((currentPacket.getStartPass() & 4294967295L) == 0L) {
                                    pass.setOffset(lastSample.getLength());
                                    pass.setBuffer(memory.allocateBytes(currentPacket.getBuffer().getLength()));
                                    ByteBuffer2.copyToArray(currentPacket.getBuffer(), 1L, pass.getBytes(),
                                            0L, currentPacket.getBuffer().getLongLength() - 1L);
                                    pass.setDistortion(lastSample.getValue());
                                } else {
                                    Sample first = currentPacket.getSample((int) currentPacket.getStartPass() - 1);
                                    pass.setOffset((lastSample.getLength() & 4294967295L) - (first.getLength() & 4294967295L) & 4294967295L);
                                    long startOffset = first.getLength();
                                    pass.setBuffer(memory.allocateIntCollection(currentPacket.getBuffer(), startOffset + 1L, pass.getOffset()));
                                    pass.setDistortion(lastSample.getValue() - first.getValue());
                                }

                                // Only non-empty passes add to the layer's estimate total.
                                current.getSteps()[passno] += pass.getEstimate();

                                if (last) {
                                    currentPacket.setStartPass(s);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixed allocation: every layer of the current tile is quantized in order with truncate 1, so
     * each layer starts where the previous one ended.
     */
    private static void quantizeBands(TileCodec tile) {
        for (int i = 0; i < (tile.currentTile.getLayerCount() & 4294967295L); i++) {
            quantizeBand(tile, i, 1);
        }
    }

    /**
     * Converts the frame's layer weights into pass counts per layer, precinct and band, then cuts
     * each block's passes at that count. The table is 10 by 10 by 3, so layers and precincts must
     * number at most 10 and rows per precinct at most 3. Weights are read at layno * precinctCount
     * * 3 + j * 3 + k and scaled by precision / 16. Example: weight 16 at precision 8 gives 8.
     */
    private static void quantizeBand(TileCodec tile, int passno, int truncate) {
        int[][][] layers = new int[10][10][3];
        FrameInfo frame = tile.imageInfo;
        Component[] current = tile.components.getComponents();
        ChannelInfo channel = tile.currentTile;
        int num = (int) current[0].getResolutionCount();
        int numLayers = (int) channel.getLayerCount();

        Resolution2[] precincts = current[0].getResolutions();

        SampleEntry[] sampleEntries = tile.codingParams.getSampleEntries();

        for (int i = 0; i < num; i++) {
            Resolution2 currentRes = precincts[i];
            int precinctsNum = (int) currentRes.getPrecinctCount();

            for (int layno = 0; layno < numLayers; layno++) {
                for (int j = 0; j < precinctsNum; j++) {
                    for (int k = 0; k < 3; k++) {
                        layers[layno][j][k] = TypeChecks.roundToInt((float) frame.getState()
                                .getLayerWeights()[(int) ((layno * (currentRes.getPrecinctCount() & 4294967295L) & 4294967295L) * 3L + j * 3 + k)]
                                * (float) ((sampleEntries[i].getPrecision() & 4294967295L) / 16.0));
                    }
                }
            }

            for (int j = 0; j < precinctsNum; j++) {
                Precinct precinct = currentRes.getPrecincts()[j];
                int ncominforows = (int) precinct.getRowCount();
                int cblkNum = (int) ((precinct.getWidth() & 4294967295L) * (precinct.getHeight() & 4294967295L));

                for (int band = 0; band < ncominforows; band++) {
                    CodeBlockRow packetGroup = precinct.getRows()[band];

                    for (int tripletIndex = 0; tripletIndex < cblkNum; tripletIndex++) {
                        CodeBlock currentBlock = packetGroup.getCodeBlocks()[tripletIndex];
                        int max = (int) ((currentBlock.getWidth() & 4294967295L) * (currentBlock.getHeight() & 4294967295L));

                        for (int samplesIndex = 0; samplesIndex < max; samplesIndex++) {
                            BlockData currentPacket = currentBlock.getBlocks()[samplesIndex];
                            BlockPass pass = currentPacket.getPassStats(passno);
                            // Bit planes the block never codes: the level precision minus the
                            // block's coded plane count.
                            int missingPlanes = (int) ((sampleEntries[i].getPrecision() & 4294967295L) - (currentPacket.getBitPlaneCount() & 4294967295L));

                            // Layer 0 takes its target minus the missing planes, floored at 0. A
                            // later layer takes the difference from the previous target, reduced
                            // by any missing planes the previous target didn't absorb. Example:
                            // targets 5 then 8 with 6 missing planes give 0 passes, then 3 - 1 =
                            // 2.
                            int passes;
                            if (passno == 0) {
                                int target = layers[passno][j][band];
                                if (missingPlanes > target) {
                                    passes = 0;
                                } else {
                                    passes = target - missingPlanes;
                                }
                            } else {
                                passes = layers[passno][j][band] - layers[passno - 1][j][band];
                                if (missingPlanes > layers[passno - 1][j][band]) {
                                    passes -= missingPlanes - layers[passno - 1][j][band];
                                    if (passes < 0) {
                                        passes = 0;
                                    }
                                }
                            }

                            if (passno == 0) {
                                currentPacket.setStartPass(0L);
                            }

                            // End pass index: from pass 0 it is 3 * passes - 2, otherwise the
                            // start pass plus 3 * passes. Example: 3 passes from 0 end at 7, and 2
                            // more end at 13.
                            long t2Precision;
                            if ((currentPacket.getStartPass() & 4294967295L) == 0L) {
                                if (passes != 0) {
                                    t2Precision = ((3L * (passes & 4294967295L) & 4294967295L) - 2L & 4294967295L)
                                            + (currentPacket.getStartPass() & 4294967295L) & 4294967295L;
                                } else {
                                    t2Precision = currentPacket.getStartPass();
                                }
                            } else {
                                t2Precision = (3L * (passes & 4294967295L) & 4294967295L) + (currentPacket.getStartPass() & 4294967295L) & 4294967295L;
                            }

                            pass.setLength((t2Precision & 4294967295L) - (currentPacket.getStartPass() & 4294967295L) & 4294967295L);

                            if ((pass.getLength() & 4294967295L) > 0L) {
                                Sample prev = currentPacket.getSample((int) t2Precision - 1);

                                // Starting at pass 0, the layer shares the block's buffer object
                                // itself rather than a copy. Otherwise the bytes from the previous
                                // end are copied into the pass's own array.
                                if ((currentPacket.getStartPass() & 4294967295L) == 0L) {
                                    pass.setOffset(prev.getLength());
                                    pass.setBuffer(currentPacket.getBuffer());
                                } else {
                                    Sample first = currentPacket.getSample((int) currentPacket.getStartPass() - 1);
                                    pass.setOffset((prev.getLength() & 4294967295L) - (first.getLength() & 4294967295L) & 4294967295L);
                                    long startOffset = first.getLength();
                                    ByteBuffer2.copyToArray(currentPacket.getBuffer(), (int) startOffset,
                                            pass.getBytes(), 0L, (int) (currentPacket.getBuffer().getLongLength() - (startOffset & 4294967295L) & 4294967295L));
                                }

                                // A positive truncate moves the block's start pass to this layer's
                                // end, so the next layer continues from it.
                                if (truncate > 0) {
                                    currentPacket.setStartPass(t2Precision);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With transform 1 the step table is fixed and chosen by the first component info's mode (0
     * picks the default table). Any other transform uses the tile's own step sizes.
     * QuantizationHelper.setup then applies them to the component tree.
     */
    private static void setupQuantization(TileCodec tile) {
        ChannelInfo channel = tile.currentTile;
        QuantizationHelper q = new QuantizationHelper();
        double[] steps;

        if ((channel.getTransform() & 4294967295L) == 1L) {
            if ((channel.getComponents()[0].getMode() & 4294967295L) == 0L) {
                steps = QuantTables.getDefaultSteps();
            } else {
                steps = QuantTables.getAlternateSteps();
            }
        } else {
            steps = channel.getStepSizes();
        }

        q.setup(tile.components.getComponents(), channel, steps);
    }

    /**
     * Runs the integer or real encoder on each resolution according to its info mode and skips any
     * other mode. The whole loop holds the shared static lock, so only one tile at a time is in
     * this stage across all instances.
     */
    private static void convertTileColors(TileCodec tile) {
        Component[] components = tile.components.getComponents();
        Resolution2[] resolutions = components[0].getResolutions();
        ComponentInfo[] info = tile.currentTile.getComponents();

        synchronized (LOCK) {
            long count = components[0].getResolutionCount() & 4294967295L;
            for (int i = 0; i < count; i++) {
                if ((info[i].getMode() & 4294967295L) == 1L) {
                    ColorTransform.encodeInteger(resolutions[i]);
                } else if ((info[i].getMode() & 4294967295L) == 0L) {
                    ColorTransform.encodeReal(resolutions[i]);
                }
            }
        }
    }

    /**
     * The sample count comes from resolution 0's area and is used for all three planes. Transform
     * 0 does nothing, and transform 1 picks the reversible or irreversible mix from the first
     * component info's mode. Transform 2 with a positive first limit throws NotSupportedException,
     * and any other value does nothing.
     */
    private static void applyColorTransform(TileCodec tile) {
        Resolution2[] precincts = tile.components.getComponents()[0].getResolutions();
        int size = (precincts[0].getX1() - precincts[0].getX0()) * (precincts[0].getY1() - precincts[0].getY0());
        ChannelInfo tileInfo = tile.currentTile;

        if ((tileInfo.getTransform() & 4294967295L) == 0L) {
            return;
        }

        if ((tileInfo.getTransform() & 4294967295L) == 1L) /* YCC convert */ {
            if ((tileInfo.getComponents()[0].getMode() & 4294967295L) == 0L) /* irreversible */ {
                applyIrreversibleTransform(precincts, size);
            } else /* lossless */ {
                applyReversibleTransform(precincts, size);
            }
        } else if ((tileInfo.getTransform() & 4294967295L) == 2L && tileInfo.getLimits()[0] > 0.0F) {
            throw new NotSupportedException();
        }
    }

    /**
     * Integer transform on resolutions 0, 1 and 2 treated as R, G, B: Y = (R + 2G + B) >> 2, U = B
     * - G, V = R - G, written back in place. The shift floors negative sums. Example: R 10, G 20,
     * B 30 give Y 20, U 10, V -10.
     */
    private static void applyReversibleTransform(Resolution2[] precincts, int size) {
        // The direct array path runs only if all three buffers are backed by int[]; otherwise
        // every sample goes through the sequence accessors. Either way each buffer needs at least
        // size entries.
        if (TypeChecks.isInstance(precincts[0].getBuffer().getArray(), int[].class) &&
                TypeChecks.isInstance(precincts[1].getBuffer().getArray(), int[].class) &&
                TypeChecks.isInstance(precincts[2].getBuffer().getArray(), int[].class)) {
            int[] arrayOne = TypeChecks.cast(precincts[0].getBuffer().getArray(), int[].class);
            int[] arrayTwo = TypeChecks.cast(precincts[1].getBuffer().getArray(), int[].class);
            int[] arrayThree = TypeChecks.cast(precincts[2].getBuffer().getArray(), int[].class);

            for (int k = 0; k < size; k++) {
                int r = arrayOne[k];
                int g = arrayTwo[k];
                int b = arrayThree[k];
                int y = (r + (g * 2) + b) >> 2;

                int u = b - g;
                int v = r - g;

                arrayOne[k] = y;
                arrayTwo[k] = u;
                arrayThree[k] = v;
            }
        } else {
            ISequence sequence1 = precincts[0].getBuffer();
            ISequence sequence2 = precincts[1].getBuffer();
            ISequence sequence3 = precincts[2].getBuffer();

            for (int k = 0; k < size; k++) {
                int r = sequence1.getItem(k);
                int g = sequence2.getItem(k);
                int b = sequence3.getItem(k);
                int y = (r + (g * 2) + b) >> 2;

                int u = b - g;
                int v = r - g;

                sequence1.setItem(k, y);
                sequence2.setItem(k, u);
                sequence3.setItem(k, v);
            }
        }
    }

    /**
     * Real-valued RGB to luma/chroma mix on the float buffers of resolutions 0 to 2, in place.
     * Equal inputs give near-zero chroma: R = G = B = 100 yields Y about 100, with U and V about
     * 0.
     */
    private static void applyIrreversibleTransform(Resolution2[] precincts, int size) {
        // The direct array path needs all three float buffers backed by float[]; otherwise the
        // item accessors are used.
        if (TypeChecks.isInstance(precincts[0].getFloatBuffer().getArray(), float[].class) &&
                TypeChecks.isInstance(precincts[1].getFloatBuffer().getArray(), float[].class) &&
                TypeChecks.isInstance(precincts[2].getFloatBuffer().getArray(), float[].class)) {
            float[] arrayOne = TypeChecks.cast(precincts[0].getFloatBuffer().getArray(), float[].class);
            float[] arrayTwo = TypeChecks.cast(precincts[1].getFloatBuffer().getArray(), float[].class);
            float[] arrayThree = TypeChecks.cast(precincts[2].getFloatBuffer().getArray(), float[].class);

            for (int k = 0; k < size; k++) {
                float r = arrayOne[k];
                float g = arrayTwo[k];
                float b = arrayThree[k];

                float y = 0.299F * r + 0.587F * g + 0.114F * b;
                float u = -0.16875F * r - 0.33126F * g + 0.5F * b;
                float v = 0.5F * r - 0.41869F * g - 0.08131F * b;

                arrayOne[k] = y;
                arrayTwo[k] = u;
                arrayThree[k] = v;
            }
        } else {
            FloatArrayAccess sequence1 = precincts[0].getFloatBuffer();
            FloatArrayAccess sequence2 = precincts[1].getFloatBuffer();
            FloatArrayAccess sequence3 = precincts[2].getFloatBuffer();

            for (int k = 0; k < size; k++) {
                float r = sequence1.getItem(k);
                float g = sequence2.getItem(k);
                float b = sequence3.getItem(k);

                float y = 0.299F * r + 0.587F * g + 0.114F * b;
                float u = -0.16875F * r - 0.33126F * g + 0.5F * b;
                float v = 0.5F * r - 0.41869F * g - 0.08131F * b;

                sequence1.setItem(k, y);
                sequence2.setItem(k, u);
                sequence3.setItem(k, v);
            }
        }
    }

    /**
     * Subtracts each level's shift from every sample of that level's resolution, using that
     * resolution's own area as the count. Mode 1 works on the int buffer, and every other mode on
     * the float buffer. Example: a shift of 128 turns 200 into 72.
     */
    private static void applyDcLevelShift(TileCodec tile) {
        Component current = tile.components.getComponents()[0];
        ComponentInfo[] info = tile.currentTile.getComponents();

        for (int i = 0; i < (current.getResolutionCount() & 4294967295L); i++) {
            Resolution2 res = current.getResolutions()[i];

            int size = (res.getX1() - res.getX0()) * (res.getY1() - res.getY0());

            if ((info[i].getMode() & 4294967295L) == 1L) {
                if (TypeChecks.isInstance(res.getBuffer().getArray(), int[].class)) {
                    int[] arrayOne = TypeChecks.cast(res.getBuffer().getArray(), int[].class);

                    for (int k = 0; k < size; k++) {
                        arrayOne[k] -= info[i].getShift();
                    }
                } else {
                    ISequence sequence = res.getBuffer();
                    for (int k = 0; k < size; k++) {
                        sequence.setItem(k, sequence.getItem(k) - info[i].getShift());
                    }
                }
            } else if (TypeChecks.isInstance(res.getFloatBuffer().getArray(), float[].class)) {
                float[] arrayOne = TypeChecks.cast(res.getFloatBuffer().getArray(), float[].class);

                for (int k = 0; k < size; k++) {
                    arrayOne[k] -= (float) info[i].getShift();
                }
            } else {
                FloatArrayAccess sequence = res.getFloatBuffer();
                for (int k = 0; k < size; k++) {
                    sequence.setItem(k, sequence.getItem(k) - info[i].getShift());
                }
            }
        }
    }
}
