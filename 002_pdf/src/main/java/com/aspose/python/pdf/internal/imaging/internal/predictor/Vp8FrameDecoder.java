/*
 * Decodes one compressed frame at a time from a BitStreamReader into FrameData planes, and keeps
 * reference frames, probability tables and segment settings between calls. decodeFrame first runs
 * parseFrameHeader. That step reads the first partition into a BoolDecoder, updates probabilities
 * and quantizers, splits the remaining bytes into per-row partition decoders and rebuilds the
 * per-frame arrays. decodeFrame then walks macroblock rows: each macroblock's header (segment,
 * skip flag, modes, motion vectors) comes from the first-partition decoder, and its coefficients
 * come from that row's partition decoder. Vp8Reconstructor predicts the pixels, residuals are
 * added on top, and filterMacroblockRow applies the loop filter parameters gathered for a row
 * right after that row.
 */
package com.aspose.python.pdf.internal.imaging.internal.predictor;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffers.PlaneBuffer;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.collections.ArrayLikeFactory;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays3.ArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.vp8base.ClipTable;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging.internal.webp.BinaryUtils;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpDecoderState;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

import java.util.Arrays;

/**
 * One instance serves a whole stream. refFrames, freeFrames, probTables[0], segmentCtl and
 * mbRefProbs carry over from frame to frame, so each decoded frame depends on the frames decoded
 * before it on the same instance.
 */
public class Vp8FrameDecoder implements Disposable {
    /**
     * Allocates every FrameData and decides, through isLimited, whether macroblock lists are plain
     * arrays or MacroblockStore instances.
     */
    private final MemoryScope source;
    private BitStreamReader input;
    /**
     * Supplies the width and height used for frames that do not carry their own size.
     */
    private WebpDecoderState inputStream;

    /**
     * Selects the macroblock list layout. When set, entries live in macroblockCache with a row
     * stride of mbCols + 1 and are addressed as layout 1; otherwise they live in macroblocks and
     * are addressed as layout 0.
     */
    private boolean multiThreaded;

    /**
     * Frame size in 16-pixel macroblocks, rounded up: a width of 33 gives 3 columns.
     */
    private short mbCols;
    private short mbRows;
    private int frameWidth;
    private int frameHeight;
    /**
     * Copied from the target frame after allocate, so they match the planes actually written.
     */
    private int yStride;
    private int uvStride;

    private byte colorSpace;
    private byte profile;
    private boolean keyFrame;
    private boolean filterEnabled;

    /**
     * Index into refFrames that replaces the default slot 3 for prediction; -1 keeps the default.
     */
    private int goldenRefIndex;
    /**
     * A 0/1 flag, forced to 1 on keyframes. When non-zero, predictionFrames[1] is the frame
     * decoded just before this one instead of refFrames[1].
     */
    private int altRefIndex;
    /**
     * Index into refFrames that replaces the default slot 2 for prediction; -1 keeps the default.
     */
    private int leftRefIndex;

    /**
     * Always a power of two (1, 2, 4 or 8) because it is 1 shifted by a 2-bit literal. This is
     * what lets decodeMacroblockRow pick a decoder with row & (partitionCount - 1).
     */
    private int partitionCount;
    /**
     * When zero, probTables[1] is made to refer to the same table as probTables[0].
     */
    private int refreshProbs;

    /**
     * When false, no skip bit is read and every macroblock starts as not skipped.
     */
    private boolean skipEnabled;

    /**
     * Rebuilt by each parseFrameHeader call because it captures the arrays that setDimensions
     * replaces.
     */
    private Vp8Reconstructor reconstructor;
    /**
     * Created by setDimensions with one entry fewer than macroblockCache, and filled from
     * macroblockCache starting at that list's index 1.
     */
    private ArrayLike<Vp8Macroblock> macroblocks;
    private ArrayLike<Vp8Macroblock> macroblockCache;

    /**
     * One decoder per partition; only the first partitionCount entries are set by readPartitions.
     */
    private final BoolDecoder[] segmentTables = new BoolDecoder[8];

    /**
     * mvRangeHigh holds the lower clamp bound and mvRangeLow the upper one, in the same units as
     * MotionVector, where 64 equals one 16-pixel macroblock step. Both shift down by 64 per column
     * and per row. With mbCols = 3, column 0 allows x from -64 to 192 and column 1 allows -128 to
     * 128.
     */
    private final MotionVector mvRangeLow = MotionVector.zero();
    private final MotionVector mvRangeHigh = MotionVector.zero();

    /**
     * Holds the frame's filter type, filter level (0 to 63) and sharpness (0 to 7), all read from
     * the header.
     */
    private final Vp8Residual segmentation = new Vp8Residual();

    /**
     * Decoder over the first partition; every header field and per-macroblock mode is read through
     * it.
     */
    private BoolDecoder boolDecoder;
    /**
     * Slot 0 receives the newly decoded frame when decodeFrame gets no target. Slots 1 to 3 are
     * the references that inter macroblocks select by their refFrame value.
     */
    private final FrameData[] refFrames = new FrameData[4];
    /**
     * Pool that findFreeFrame draws from. A frame is free when no refFrames slot holds the same
     * object.
     */
    private final FrameData[] freeFrames = new FrameData[5];

    private final TextStyle predictor;
    private FrameData currentFrame;
    private FrameData previousFrame;

    /**
     * mbCols + 1 buffers of 32 bytes. Before filtering, filterMacroblockRow stores each
     * macroblock's bottom pixel row here at column + 1: 16 luma bytes, then 8 U and 8 V bytes.
     */
    private byte[][] aboveModes;
    /**
     * Per column, 9 flags telling whether the block above had coefficients. Indexes 0 to 3 are the
     * luma columns, 4 to 7 the chroma blocks, and 8 the Y2 block.
     */
    private byte[][] leftModes;
    /**
     * Four sub-block modes per macroblock column along the upper edge, used as context when
     * keyframe sub-block modes are read in layout 0. Keyframes reset every byte to 2.
     */
    private byte[] aboveCoeffCtx;
    /**
     * Sub-block modes of the right column of the previous macroblock in the row. Each row starts
     * with all four set to 2.
     */
    private final byte[] leftCoeffCtx = new byte[4];

    /**
     * Loop-filter deltas indexed by reference frame and by mode, plus their enabled flag. Values
     * not resent in a header keep their previous values.
     */
    private final MbRefProbs mbRefProbs = new MbRefProbs();
    private final FrameData[] predictionFrames = new FrameData[4];
    /**
     * Index 0 is the active table that every read uses.
     */
    private final ProbTable[] probTables = new ProbTable[2];
    /**
     * One set of dequantization factors per segment id 0 to 3. Index 0 of each pair scales the
     * first coefficient, and index 1 scales the rest.
     */
    private final DequantFactors[] dequantTables = new DequantFactors[4];
    /**
     * Counts inter macroblocks per reference 1 to 3. prefetchReference compares these counts
     * against the macroblock index.
     */
    private final int[] tokenCounts = new int[3];

    private final SegmentControl segmentCtl = new SegmentControl();
    private final byte[] extraProbs = new byte[4];
    /**
     * Per-row scratch: position (row in the upper 16 bits), coefficient blocks, per-block counts,
     * left flags and one LoopFilterParams per column.
     */
    private Vp8Macroblocks mbInfo;

    /**
     * currentFrame starts as an empty frame, so the first decode's predictionFrames[0] and [1] can
     * point at it.
     */
    public Vp8FrameDecoder(BitStreamReader input, WebpDecoderState state, MemoryScope scope) {
        this.source = scope;
        this.predictor = new TextStyle(scope);
        this.currentFrame = new FrameData(scope);

        initialize(state, input);
    }

    // Packs both components of the vector into a single int.
    public static int packMotionVector(MotionVector mv) {
        byte[] xBytes = ByteConverter.toBytes(mv.x);
        byte[] yBytes = ByteConverter.toBytes(mv.y);

        xBytes[2] = yBytes[0];
        xBytes[3] = yBytes[1];
        // Only the first two bytes of each component's encoding are kept, so the packed value is 0
        // for the zero vector. Equal vectors give equal ints, which is how selectSubMvRefProbs
        // compares neighbours.
        return ByteConverter.readInt32(xBytes, 0);
    }

    @Override
    public final void dispose() {
        if (TypeChecks.isInstance(macroblocks, Disposable.class)) {
            ((Disposable) macroblocks).dispose();
        }

        if (TypeChecks.isInstance(macroblockCache, Disposable.class)) {
            ((Disposable) macroblockCache).dispose();
        }

        boolDecoder.dispose();
        for (int i = 0; i < partitionCount; i++) {
            segmentTables[i].dispose();
        }
    }

    /**
     * The frame ends at the end of the stream when offset is 0. Otherwise it ends offset bytes
     * past the current position: position 100 and offset 500 give a limit of 600. Every later size
     * check measures against this absolute limit.
     */
    public final FrameData decodeFrame(long offset, FrameData target) {
        long streamLength = input.getStream().getLength();
        if (offset != 0L) {
            streamLength = input.getStream().getPosition() + offset;
        }

        parseFrameHeader(streamLength);

        // Kept before slot 0 is replaced; it becomes previousFrame, whose segment map the next
        // frames can reuse.
        FrameData lastFrame = refFrames[0];

        FrameData frame;
        // Without a caller target, a pool frame is placed in slot 0. A caller-supplied target is
        // decoded into but never stored in refFrames.
        if (target == null) {
            FrameData free = findFreeFrame();
            refFrames[0] = free;
            frame = free;
        } else {
            frame = target;
        }

        frame.allocate(frameWidth, frameHeight, 1);
        yStride = frame.getStrides()[0];
        uvStride = frame.getStrides()[1];

        // Inter frames predict from slots 1 to 3, so those slots must exist before one can be
        // decoded.
        if (!keyFrame && (refFrames[1] == null || refFrames[2] == null || refFrames[3] == null)) {
            throw new DecodeException("Discarding interframe without a prior keyframe!");
        }

        // Fresh segment map with one byte per macroblock. readMacroblockHeader writes it, and a
        // later frame reads it back through previousFrame.
        frame.setBuffer(new byte[mbCols * mbRows]);

        // A -1 index keeps the default slot.
        if (goldenRefIndex != -1) {
            predictionFrames[3] = refFrames[goldenRefIndex];
        } else {
            predictionFrames[3] = refFrames[3];
        }

        if (leftRefIndex != -1) {
            predictionFrames[2] = refFrames[leftRefIndex];
        } else {
            predictionFrames[2] = refFrames[2];
        }

        // currentFrame still refers to the previously decoded frame here, because it is only
        // replaced further down.
        if (altRefIndex != 0) {
            predictionFrames[1] = currentFrame;
        } else {
            predictionFrames[1] = refFrames[1];
        }

        predictionFrames[0] = currentFrame;

        if (!multiThreaded) {
            // Resets the layout-0 list to fresh macroblocks so no modes or vectors leak from the
            // previous frame.
            ArrayUtils.fillList(macroblocks, new Vp8Macroblock(), true, mbRows * 2 - 1, mbCols);
        }

        if (!multiThreaded && keyFrame) {
            Arrays.fill(aboveCoeffCtx, (byte) 2);
        }

        // When segmentation is on but this header sent no new segment map, a pre-pass reads every
        // header and copies segment ids from the previous frame.
        if (multiThreaded && previousFrame != null && segmentCtl.isEnabled() && !segmentCtl.isUpdateData()) {
            readMacroblockHeaderPrevious(frame, previousFrame);
        }

        // Must come after the predictionFrames choices above, which still needed the old
        // currentFrame.
        currentFrame = frame;
        previousFrame = lastFrame;
        mvRangeHigh.y = -64;
        // Vertical bounds for row 0. With mbRows = 4 they are -64 and 256, and decodeMacroblocks
        // lowers both by 64 per row.
        mvRangeLow.y = (mbRows - 1 << 6) + 64;

        decodeMacroblocks();

        return currentFrame;
    }

    /**
     * Returns 0 when the flag is set without reading anything. Otherwise it reads a 2-bit literal:
     * 1 gives 1, 2 gives 3 when context is 2 and 2 otherwise, and 0 or 3 give -1, which
     * decodeFrame treats as the default slot. For example, literal 2 with context 3 selects slot
     * 2.
     */
    private int chooseIntraMode(int within, int context) {
        if (within != 0) {
            return 0;
        }

        switch (boolDecoder.readLiteral(2)) {
            case 1:
                return 1;
            case 2:
                return context == 2 ? 3 : 2;
            default:
                return -1;
        }
    }

    /**
     * Copies the macroblock's last pixel row: luma row 15 into bytes 0 to 15, and chroma row 7 of
     * U and V into bytes 16 to 23 and 24 to 31. skipUv copies luma only, for the simple filter
     * that touches only luma.
     */
    private void loadPredictionRow(byte[] buffer, int yStart, int uStart, int vStart, boolean skipUv) {
        ByteBuffer2.copyToArray(currentFrame.getPlanes()[0], yStart + 15L * yStride, buffer, 0L, 16L);
        if (skipUv) {
            return;
        }

        ByteBuffer2.copyToArray(currentFrame.getPlanes()[1], uStart + 7L * uvStride, buffer, 16L, 8L);
        ByteBuffer2.copyToArray(currentFrame.getPlanes()[2], vStart + 7L * uvStride, buffer, 24L, 8L);
    }

    private void clampMotionVector(MotionVector destination, MotionVector source) {
        destination.x = ArrayUtils.clampToInt(source.x, mvRangeHigh.x, mvRangeLow.x);
        destination.y = ArrayUtils.clampToInt(source.y, mvRangeHigh.y, mvRangeLow.y);
    }

    /**
     * probs is indexed [position][context][token], and type is the coefficient position to start
     * at. The first bool is the end-of-block test, so 0 means the block has no coefficients.
     * Otherwise the result is the position just past the last coefficient read: a block holding
     * only a coefficient at position 0 returns 1, which later selects the DC-only transform.
     */
    private static int readCoeffs(
            BoolDecoder decoder,
            short[] destination,
            byte[][][] probs,
            int type,
            int ctx,
            short[] factors,
            byte[] zigzagOrder) {

        byte[] p = probs[type][ctx];
        if (decoder.readBool(p[0] & 0xFF) == 0) {
            return 0;
        }

        return readCoeffsChain(decoder, destination, probs, type, p, factors, zigzagOrder);
    }

    /**
     * The first pass skips the end-of-block test because readCoeffs already did it. Later passes
     * test it once per non-zero coefficient. The one-element holders carry the advanced position
     * and probability row back out of readCoeffBlock.
     */
    private static int readCoeffsChain(BoolDecoder decoder, short[] destination, byte[][][] probs, int type, byte[] p, short[] factors, byte[] zigzagOrder) {
        int first = 1;
        do {
            if (first != 0) {
                first = 0;
                int[] typeHolder = {type};
                byte[][] pHolder = {p};
                boolean more = readCoeffBlock(decoder, destination, probs, typeHolder, pHolder, factors, zigzagOrder);
                type = typeHolder[0];
                p = pHolder[0];
                if (!more) {
                    return type;
                }
            } else {
                if (decoder.readBool(p[0] & 0xFF) == 0) {
                    return type;
                }

                int[] typeHolder = {type};
                byte[][] pHolder = {p};
                boolean more = readCoeffBlock(decoder, destination, probs, typeHolder, pHolder, factors, zigzagOrder);
                type = typeHolder[0];
                p = pHolder[0];
                if (!more) {
                    return type;
                }
            }
        } while (++type < 16);

        return type;
    }

    /**
     * Reads one non-zero coefficient, first skipping any zeros. Each zero token advances the
     * position and switches to context 0 probabilities. Returns false if the zeros run past
     * position 15. On success, the next position's probabilities use context 1 after a value of 1
     * and context 2 after anything larger.
     */
    private static boolean readCoeffBlock(
            BoolDecoder decoder,
            short[] destination,
            byte[][][] probs,
            int[] typeHolder,
            byte[][] pHolder,
            short[] factors,
            byte[] zigzagOrder) {
        while (decoder.readBool(pHolder[0][1] & 0xFF) == 0) {
            if (++typeHolder[0] == 16) {
                return false;
            }

            pHolder[0] = probs[typeHolder[0]][0];
        }

        // Value bands: 1; then 2, 3 or 4; then 5 to 6 and 7 to 10 from fixed probabilities; then
        // four categories starting at 3 + (8 << category), which gives 11, 19, 35 and 67, plus
        // extra bits.
        int value;
        if (decoder.readBool(pHolder[0][2] & 0xFF) == 0) {
            value = 1;
            // The guard keeps the next-position lookup inside probs when the last position has
            // just been read.
            if (typeHolder[0] < probs.length - 1) {
                pHolder[0] = probs[typeHolder[0] + 1][1];
            }
        } else {
            if (decoder.readBool(pHolder[0][3] & 0xFF) == 0) {
                value = decoder.readBool(pHolder[0][4] & 0xFF);
                if (value != 0) {
                    value += decoder.readBoolByte(pHolder[0][5] & 0xFF) & 0xFF;
                }

                value += 2;
            } else if (decoder.readBool(pHolder[0][6] & 0xFF) == 0) {
                if (decoder.readBool(pHolder[0][7] & 0xFF) == 0) {
                    value = 5 + (decoder.readBoolByte(ClipTable.dctCat1Probs[0] & 0xFF) & 0xFF);
                } else {
                    value = 7 + ((decoder.readBoolByte(ClipTable.dctCat2Probs[0] & 0xFF) & 0xFF) << 1)
                            + (decoder.readBoolByte(ClipTable.dctCat2Probs[1] & 0xFF) & 0xFF);
                }
            } else {
                int bit1 = decoder.readBoolByte(pHolder[0][8] & 0xFF) & 0xFF;
                int category = (bit1 << 1) + (decoder.readBoolByte(pHolder[0][9 + bit1] & 0xFF) & 0xFF);
                value = 3 + (8 << category) + decoder.readExtraBits(ClipTable.dctCatProbs[category]);
            }

            if (typeHolder[0] < probs.length - 1) {
                pHolder[0] = probs[typeHolder[0] + 1][2];
            }
        }

        // A sign bit follows every value. The factor index is 0 only at position 0, so that
        // coefficient uses the first factor and all others the second. The zigzag table maps
        // position to storage index.
        destination[zigzagOrder[typeHolder[0]] & 0xFF] =
                (short) (((decoder.readBit() & 0xFF) != 0 ? -value : value)
                        * factors[ValueConverter.ToInt16(Boolean.valueOf(typeHolder[0] != 0))]);

        return true;
    }

    /**
     * Three single bytes come first: bit 0 of the first clear marks a keyframe, and bits 1 to 3 of
     * the second give the profile. A 24-bit little-endian value follows, whose top 19 bits give
     * the first partition's length.
     */
    private void parseFrameHeader(long streamSize) {
        keyFrame = (input.readBitsAsInt(8, true) & 0x01) == 0;
        profile = (byte) (input.readBitsAsInt(8, true) >> 1 & 0x07);
        input.readBitsAsInt(8, true);
        short width = (short) inputStream.getWidth();
        short height = (short) inputStream.getHeight();

        int partitionLength = BinaryUtils.readUInt24LE(input.readBytes(3)) >> 5;
        if ((profile & 0xFF) > 3) {
            throw new DecodeException(StringHelper.concat(new String[]{"Unknown profile ", ByteFormatter.format(profile, null)}));
        }

        // The first partition must fit between the current position and the frame's end limit.
        if (partitionLength > streamSize - input.getStream().getPosition()) {
            throw new DecodeException("Header size larger than data provided");
        }

        // Only keyframes carry a start code and their own size. Inter frames keep the size from
        // inputStream.
        if (keyFrame) {
            int startCodeFrame = BinaryUtils.readUInt24LE(input.readBytes(3));
            if (startCodeFrame != 0x2A019D) {
                throw new DecodeException(StringHelper.concat(new String[]{"Invalid start code: ", IntFormatter.format(startCodeFrame)}));
            }

            byte[] sizeCodes = input.readBytes(4);
            // Only the low 14 bits are the size: 0x4280 masks to 0x0280, which is 640.
            width = (short) (BinaryUtils.readUInt16LE(new byte[]{sizeCodes[0], sizeCodes[1]}) & 0x3FFF);
            height = (short) (BinaryUtils.readUInt16LE(new byte[]{sizeCodes[2], sizeCodes[3]}) & 0x3FFF);

            leftRefIndex = ValueConverter.ToInt32(Boolean.valueOf(goldenRefIndex == 0));
            // Despite its name, readSegmentation resets every coefficient probability to the
            // default table. Together with the mode and vector probabilities reset below, this
            // means keyframes do not depend on earlier probability updates.
            readSegmentation();

            probTables[0].setYModeProbs(ClipTable.defaultYModeProbs.clone());
            probTables[0].setUvModeProbs(ClipTable.defaultUvModeProbs.clone());

            byte[][] bModes = new byte[ClipTable.bModeContextProbs.length][];
            probTables[0].setMvProbs(bModes);
            for (int i = 0; i < ClipTable.bModeContextProbs.length; i++) {
                bModes[i] = ClipTable.bModeContextProbs[i].clone();
            }

            // Keyframes clear segment map updates, absolute segment values and loop-filter deltas;
            // the fields read below may enable them again.
            segmentCtl.setUpdateData(false);
            segmentCtl.setAbsolute(false);
            mbRefProbs.setEnabled(false);
        }

        // Every header field from here on is read through this decoder, in stream order, so
        // reordering any of the calls below changes how the bits are interpreted.
        byte[] firstPartition = input.readBytes(partitionLength);
        boolDecoder = new BoolDecoder(firstPartition);

        if (keyFrame) {
            colorSpace = boolDecoder.readBit();
            if ((colorSpace & 0xFF) != 0) {
                throw new DecodeException("Unspecified colorspace");
            }

            // This bit is read only to advance the decoder; its value is not used.
            boolDecoder.readBit();
        }

        segmentCtl.setEnabled((boolDecoder.readBit() & 0xFF) != 0);

        if (segmentCtl.isEnabled()) {
            // Despite its name, readQuantizers reads the segment settings: update flag, absolute
            // flag, per-segment quantizers and filter levels, and segment tree probabilities.
            readQuantizers();
        } else {
            segmentCtl.setUpdateData(false);
        }

        segmentation.setSimpleFilter((boolDecoder.readBit() & 0xFF) != 0);
        // A 6-bit filter level (0 to 63) and a 3-bit sharpness (0 to 7).
        segmentation.setFilterLevel((byte) boolDecoder.readLiteral(6));
        segmentation.setSharpness((byte) boolDecoder.readLiteral(3));

        mbRefProbs.setEnabled((boolDecoder.readBit() & 0xFF) != 0);
        if (mbRefProbs.isEnabled() && (boolDecoder.readBit() & 0xFF) != 0) {
            readMbRefProbs();
        }

        // The partition sizes sit right after the first partition, so readPartitions must run
        // after it has been read. setDimensions then needs partitionCount, and readPartitionCounts
        // (which reads the quantizer indexes) needs segmentCtl.
        readPartitions(streamSize);
        setDimensions(width, height);
        readPartitionCounts();

        if (!keyFrame) {
            // Despite its name, resetCoeffProbs chooses leftRefIndex and goldenRefIndex from two
            // flags.
            resetCoeffProbs();
            extraProbs[2] = boolDecoder.readBit();
            extraProbs[3] = boolDecoder.readBit();
        }

        refreshProbs = boolDecoder.readBit() & 0xFF;
        if (refreshProbs == 0) {
            probTables[1] = probTables[0];
        }

        // Keyframes force the flag on without reading a bit.
        altRefIndex = ValueConverter.ToInt32(Boolean.valueOf(keyFrame || (boolDecoder.readBit() & 0xFF) != 0));

        readCoeffUpdates();

        skipEnabled = (boolDecoder.readBit() & 0xFF) != 0;
        if (skipEnabled) {
            probTables[0].setSkipProb((byte) boolDecoder.readLiteral(8));
        }

        // Only inter frames carry the intra, reference and mode probabilities, followed by 19
        // updatable probabilities per motion vector component.
        if (!keyFrame) {
            probTables[0].setIntraProb((byte) boolDecoder.readLiteral(8));
            probTables[0].setLastProb((byte) boolDecoder.readLiteral(8));
            probTables[0].setGoldenProb((byte) boolDecoder.readLiteral(8));
            readModeProbs(19);
        }

        // Rebuilt every frame because setDimensions replaces aboveModes and mbInfo; it needs this
        // frame's filter flag.
        filterEnabled = (segmentation.getFilterLevel() & 0xFF) != 0;
        reconstructor = new Vp8Reconstructor(
                mbCols,
                mbRows,
                filterEnabled,
                refFrames,
                segmentation,
                profile & 0xFF,
                aboveModes,
                predictor,
                mbInfo);
    }

    /**
     * Reads the 16 sub-block modes of a mode-4 macroblock in row-major order. Layout 1 links the
     * entry mbCols + 1 earlier as the macroblock above and uses its sub-modes as the upper
     * context. Layout 0 uses aboveCoeffCtx starting at 4 * x.
     */
    private void readCopyBlock(ArrayLike<Vp8Macroblock> current, int y, int x, int mapIndex) {
        int subIndex = 0;
        if (mapIndex == 1) {
            int aboveIndex = y - mbCols - 1;
            current.get(y).setAbove(current.get(aboveIndex));
        }

        if (keyFrame) {
            byte[] left = this.leftCoeffCtx;
            int offset = 0;
            byte[] above;
            if (mapIndex == 1) {
                above = current.get(y).getAboveSubModes();
            } else {
                offset = 4 * x;
                above = aboveCoeffCtx;
            }

            // Each decoded mode becomes the upper context for the next row and the left context
            // for the next column. When the loop ends, above holds the bottom row and left holds
            // the right column, ready for the neighbours.
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 4; col++) {
                    byte[] probs = ClipTable.keyFrameBModeProbs[above[offset + col] & 0xFF][left[row] & 0xFF];
                    current.get(y).setSubMode(subIndex, (byte) boolDecoder.readTree(ClipTable.bModeTree, probs));
                    byte mode = current.get(y).getSubModes()[subIndex];
                    above[offset + col] = mode;
                    left[row] = mode;
                    subIndex++;
                }
            }
        } else {
            // Inter frames read sub-block modes with fixed probabilities and no neighbour context,
            // and leave the context arrays untouched.
            for (int k = 0; k < 16; k++) {
                current.get(y).setSubMode(k,
                        (byte) boolDecoder.readTree(ClipTable.bModeTree, ClipTable.defaultBModeProbs));
            }
        }
    }

    /**
     * Modes other than 4 and 7 first read a Y2 block of 16 values, using probability set 1 and
     * context index 8. The inverse transform writes those values as the first coefficient of each
     * luma block. The luma blocks then start at position 1 with set 0; otherwise they start at
     * position 0 with set 3. Chroma always uses set 2.
     */
    private void readMacroblockCoeffs(BoolDecoder decoder, ArrayLike<Vp8Macroblock> list, int index, byte[] topCtx,
            byte[] leftCtx) {
        int firstCoeff = 0;
        int lumaType = 3;
        int total = 0;
        int segment = list.get(index).getSegment() & 0xFF;
        int dcOffset = 0;
        if (list.get(index).getMode() != 4 && list.get(index).getMode() != 7) {
            int ctx = (topCtx[8] & 0xFF) + (leftCtx[8] & 0xFF);
            int count = readCoeffs(decoder, mbInfo.getY2Coeffs(), probTables[0].getCoeffProbs()[1], 0, ctx,
                    dequantTables[segment].getY2(), ClipTable.zigzag);
            byte nonZero = ValueConverter.ToByte(Boolean.valueOf(count != 0));
            topCtx[8] = nonZero;
            leftCtx[8] = nonZero;
            if (count != 0) {
                total += count;
                dcOffset = 1;
                // A Y2 count of 1 means only its first value is non-zero, so the cheaper DC-only
                // transform is enough.
                if (count == 1) {
                    Vp8Residual.inverseWalshHadamardDc(mbInfo.getCoeffs(), mbInfo.getY2Coeffs());
                } else {
                    Vp8Residual.inverseWalshHadamard(mbInfo.getCoeffs(), mbInfo.getY2Coeffs());
                }
            }

            firstCoeff = 1;
            lumaType = 0;
        }

        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                int ctx = (leftCtx[row] & 0xFF) + (topCtx[col] & 0xFF);
                int count = readCoeffs(decoder, mbInfo.getCoeffs()[row][col], probTables[0].getCoeffProbs()[lumaType],
                        firstCoeff, ctx, dequantTables[segment].getY1(), probTables[0].getScan());
                // With Y2 data present, a luma block with no coefficients of its own still stores
                // 1, so reconstructResidual adds the first coefficient that Y2 placed there.
                mbInfo.getNonZero()[row][col] = (byte) (count + dcOffset);
                leftCtx[row] = ValueConverter.ToByte(Boolean.valueOf(count != 0));
                topCtx[col] = ValueConverter.ToByte(Boolean.valueOf(count != 0));
                total += count;
            }
        }

        for (int plane = 4; plane < 6; plane++) {
            for (int row = 0; row < 2; row++) {
                for (int col = 0; col < 2; col++) {
                    // Each chroma plane's 2 by 2 blocks use interleaved slots: plane 4 uses
                    // context indexes 4 and 6, and plane 5 uses 5 and 7.
                    int ctx = (leftCtx[plane + 2 * row] & 0xFF) + (topCtx[plane + 2 * col] & 0xFF);
                    int count = readCoeffs(decoder, mbInfo.getCoeffs()[plane][(row << 1) + col],
                            probTables[0].getCoeffProbs()[2], 0, ctx, dequantTables[segment].getUv(),
                            probTables[0].getScan());
                    mbInfo.getNonZero()[plane][(row << 1) + col] = (byte) count;
                    topCtx[plane + 2 * col] = ValueConverter.ToByte(Boolean.valueOf(count != 0));
                    leftCtx[plane + 2 * row] = ValueConverter.ToByte(Boolean.valueOf(count != 0));
                    total += count;
                }
            }
        }

        // A macroblock that yields no coefficients at all is marked skipped, so no residual is
        // added.
        if (total == 0) {
            list.get(index).setSkip(true);
        }
    }

    /**
     * layout 0 or 1 selects how neighbours are found and is passed on to readCopyBlock and
     * readInterModes. The segment id and skip flag are read or reused first, then the prediction
     * modes.
     */
    private void readMacroblockHeader(FrameData frame, ArrayLike<Vp8Macroblock> list, int index, int column,
            int segmentIndex, int previousSegmentIndex, int layout) {
        if (segmentCtl.isUpdateData()) {
            // Two-level tree: the first bit b picks which probability the second bit c uses, and
            // the id is c + 2b. Bits 1 and 0, for example, give segment 2.
            byte bit = boolDecoder.readBoolByte(probTables[0].getSegmentProbs()[0] & 0xFF);
            frame.getBuffer()[segmentIndex] = (byte) ((boolDecoder.readBoolByte(
                    probTables[0].getSegmentProbs()[1 + (bit & 0xFF)] & 0xFF) & 0xFF) + 2 * (bit & 0xFF));
        } else if (segmentCtl.isEnabled()) {
            // Without a new map, the id is copied from the previous frame's map when one exists.
            // Otherwise the current byte is kept, which is 0 in a freshly allocated map.
            frame.getBuffer()[segmentIndex] = previousSegmentIndex != -1 && previousFrame != null
                    && previousFrame.getBuffer() != null
                    ? previousFrame.getBuffer()[previousSegmentIndex]
                    : frame.getBuffer()[segmentIndex];
        }

        list.get(index).setSegment(frame.getBuffer()[segmentIndex]);
        list.get(index).setSkip(((skipEnabled
                ? boolDecoder.readBoolByte(probTables[0].getSkipProb() & 0xFF)
                : (byte) 0) & 0xFF) != 0);
        if (keyFrame) {
            list.get(index).setMode(boolDecoder.readTree(ClipTable.keyFrameYModeTree, ClipTable.keyFrameYModeProbs));
            if (list.get(index).getMode() == 4) {
                readCopyBlock(list, index, column, layout);
            } else {
                // Replicates the sub-block mode into all four bytes.
                int packed = (ClipTable.yModeToBMode[list.get(index).getMode()] & 0xFF) * 16843009;
                // Non-split keyframe macroblocks still set four sub-block modes of context for
                // neighbours: in the macroblock in layout 1, or in aboveCoeffCtx in layout 0.
                if (multiThreaded) {
                    list.get(index).fillSubModes(packed);
                } else {
                    BinaryUtils.writeInt32(aboveCoeffCtx, packed, 4 * column);
                }

                BinaryUtils.writeInt32(leftCoeffCtx, packed, 0);
            }

            list.get(index).setUvMode((byte) boolDecoder.readTree(ClipTable.uvModeTree,
                    ClipTable.keyFrameUvModeProbs));
            list.get(index).setRefFrame((byte) 0);
        } else if (boolDecoder.readBool(probTables[0].getIntraProb() & 0xFF) != 0) {
            if (boolDecoder.readBool(probTables[0].getLastProb() & 0xFF) != 0) {
                list.get(index).setRefFrame(
                        (boolDecoder.readBoolByte(probTables[0].getGoldenProb() & 0xFF) & 0xFF) != 0
                                ? (byte) 3
                                : (byte) 2);
            } else {
                list.get(index).setRefFrame((byte) 1);
            }

            tokenCounts[(list.get(index).getRefFrame() & 0xFF) - 1]++;
            readInterModes(list, index, layout);
        } else {
            list.get(index).setMode(boolDecoder.readTree(ClipTable.yModeTree, probTables[0].getYModeProbs()));
            if (list.get(index).getMode() == 4) {
                readCopyBlock(list, index, column, layout);
            }

            list.get(index).setUvMode((byte) boolDecoder.readTree(ClipTable.uvModeTree,
                    probTables[0].getUvModeProbs()));
            list.get(index).setRefFrame((byte) 0);
            // Partitioning 4 and a zero first sub-vector make this intra macroblock look like a
            // zero-vector neighbour to later motion vector reads.
            list.get(index).setPartitioning(4);
            list.get(index).setSubMv(0, MotionVector.zero());
        }
    }

    /**
     * The row number comes from the upper bits of mbInfo's position. The offsets are the row's
     * first byte in each plane: a macroblock row spans 16 luma rows and 8 chroma rows.
     */
    private void decodeMacroblockRow() {
        int row = mbInfo.getPosition() >> 16;
        int segmentIndex = row * mbCols;
        // Rows cycle through the partitions: with 4 partitions, row 6 uses decoder 2.
        BoolDecoder decoder = segmentTables[row & partitionCount - 1];
        int[] offsets = {16 * row * yStride, 8 * row * uvStride, 8 * row * uvStride};
        ArrayLike list;
        int listIndex;
        if (multiThreaded) {
            list = this.macroblockCache;
            listIndex = (mbCols + 1) * (row + 1) + 1;
        } else {
            list = macroblocks;
            // In layout 0, each row's entries start at (mbRows - row - 1) * 2. The entry just
            // before them is replaced with a blank macroblock, so the left neighbour of column 0
            // (read at index - 1) has no history.
            listIndex = (mbRows - row - 1) * 2;
            if (listIndex > 0) {
                list.set(listIndex - 1, new Vp8Macroblock());
            }

            // 33686018 is 0x02020202, so all four left sub-block modes start the row at 2, the
            // same value keyframes put in aboveCoeffCtx.
            int packed = 33686018;
            leftCoeffCtx[0] = (byte) (packed >> 24);
            leftCoeffCtx[1] = (byte) (packed >> 16);
            leftCoeffCtx[2] = (byte) (packed >> 8);
            leftCoeffCtx[3] = (byte) packed;
        }

        // The left coefficient flags start each row at zero.
        Arrays.fill(mbInfo.getLeftContext(), (byte) 0);
        mvRangeHigh.x = -64;
        mvRangeLow.x = (mbCols - 1 << 6) + 64;
        int column = 0;
        while (column < mbCols) {
            PlanePrefetch.prefetch(currentFrame.getPlanes()[0], yStride, 4,
                    offsets[0] + (column & 3) * 4 * yStride + 64);
            PlanePrefetch.prefetch(currentFrame.getPlanes()[1], offsets[2] - offsets[1], 2,
                    offsets[1] + (column & 7) * uvStride + 64);
            if (!multiThreaded) {
                // In the multiThreaded layout the header is not read here; the entry's existing
                // fields are used.
                readMacroblockHeader(currentFrame, list, listIndex, column, segmentIndex, segmentIndex, 0);
            }

            prefetchReference(list, listIndex, column, row, segmentIndex, 1);
            if (!((Vp8Macroblock) list.get(listIndex)).isSkip()) {
                readMacroblockCoeffs(decoder, list, listIndex, leftModes[column], mbInfo.getLeftContext());
            }

            // Modes up to 4 are intra; modes 5 to 7 are only set by readInterModes.
            if (((Vp8Macroblock) list.get(listIndex)).getMode() <= 4) {
                reconstructor.predictIntra(currentFrame, offsets, list, listIndex, column, row);
            } else {
                reconstructor.predictInter(currentFrame, offsets, list, listIndex, column, row);
            }

            prefetchReference(list, listIndex, column, row, segmentIndex, 2);
            if (!((Vp8Macroblock) list.get(listIndex)).isSkip()) {
                reconstructResidual(offsets, list, listIndex);
            } else {
                // A skipped macroblock has no coefficients, so its neighbour flags become 0. The
                // Y2 flag is cleared only for modes that have a Y2 block; for modes 4 and 7 it
                // keeps the value from the last macroblock that had one.
                ArrayUtils.fillBytes(mbInfo.getLeftContext(), (byte) 0, false, 0, 8);
                ArrayUtils.fillBytes(leftModes[column], (byte) 0, false, 0, 8);
                if (((Vp8Macroblock) list.get(listIndex)).getMode() != 4
                        && ((Vp8Macroblock) list.get(listIndex)).getMode() != 7) {
                    mbInfo.getLeftContext()[8] = 0;
                    leftModes[column][8] = 0;
                }
            }

            // Parameters are stored per column and used by filterMacroblockRow once the whole row
            // is reconstructed.
            if (filterEnabled) {
                computeFilterParams(list, listIndex, mbInfo.getFilterParams()[column]);
            }

            prefetchReference(list, listIndex, column, row, segmentIndex, 3);
            offsets[0] += 16;
            offsets[1] += 8;
            offsets[2] += 8;
            // Moving one macroblock right shifts both horizontal bounds by 64.
            mvRangeHigh.x = mvRangeHigh.x - 64;
            mvRangeLow.x = mvRangeLow.x - 64;
            column++;
            segmentIndex++;
            listIndex++;
        }
    }

    /**
     * Cancellation is checked on rows 0, 100, 200 and so on, so a request is noticed within at
     * most 100 rows. Each row is filtered before the next row is decoded.
     */
    private void decodeMacroblocks() {
        CancellationToken token = TokenFactory.current();
        for (int row = 0; row < mbRows; row++) {
            if (row % 100 == 0 && token.isCancellationRequested()) {
                throw new CancelledException("The operation has been interrupted.");
            }

            mbInfo.setPosition(row << 16);
            decodeMacroblockRow();
            if (filterEnabled) {
                filterMacroblockRow();
            }

            mvRangeHigh.y = mvRangeHigh.y - 64;
            mvRangeLow.y = mvRangeLow.y - 64;
        }
    }

    /**
     * Pre-pass that reads every macroblock header of the frame into macroblockCache with layout 1.
     * The previous frame's map index is passed so segment ids can be carried over. It moves the
     * motion vector bounds exactly as decodeMacroblocks does.
     */
    private void readMacroblockHeaderPrevious(FrameData frame, FrameData previous) {
        CancellationToken token = TokenFactory.current();
        mvRangeHigh.y = -64;
        mvRangeLow.y = (short) ((mbRows - 1 << 6) + 64);
        ArrayLike list = this.macroblockCache;
        for (int row = 0; row < mbRows; row++) {
            if (row % 100 == 0 && token.isCancellationRequested()) {
                throw new CancelledException("The operation has been interrupted.");
            }

            // Row stride is mbCols + 1 and one row of margin comes first: with mbCols = 3, row 0
            // starts at index 5 and row 1 at index 9.
            int listIndex = (mbCols + 1) * (row + 1) + 1;
            int segmentIndex = row * mbCols;
            // All four bytes of 33686018 are 2, so the byte order of the conversion does not
            // matter.
            byte[] packed = ByteConverter.toBytes(33686018);
            leftCoeffCtx[0] = packed[0];
            leftCoeffCtx[1] = packed[1];
            leftCoeffCtx[2] = packed[2];
            leftCoeffCtx[3] = packed[3];
            mvRangeHigh.x = -64;
            mvRangeLow.x = (mbCols - 1 << 6) + 64;
            int column = 0;
            while (column < mbCols) {
                // On the first row, the margin entry above is given sub-block modes of 2, matching
                // the keyframe upper context.
                if (row == 0) {
                    ((Vp8Macroblock) list.get(listIndex - mbCols - 1)).fillSubModes(33686018);
                }

                readMacroblockHeader(frame, list, listIndex, column, segmentIndex,
                        previous != null ? segmentIndex : -1, 1);
                mvRangeHigh.x = mvRangeHigh.x - 64;
                mvRangeLow.x = mvRangeLow.x - 64;
                column++;
                segmentIndex++;
                listIndex++;
            }

            mvRangeHigh.y = mvRangeHigh.y - 64;
            mvRangeLow.y = mvRangeLow.y - 64;
        }
    }

    /**
     * Neighbour 0 is above, 1 is left and 2 is above-left: in layout 1 they sit at x - mbCols - 1,
     * x - 1 and x - mbCols - 2. Their weighted votes in counts decide each bit's probability. The
     * macroblock ends as mode 5 (zero vector), mode 6 (a candidate or a new vector) or mode 7
     * (split).
     */
    private void readInterModes(ArrayLike<Vp8Macroblock> cache, int x, int segmentId) {
        Vp8Macroblock[] neighbors = {null, cache.get(x - 1), null};
        int count = 0;
        MotionVector[] vectors = (MotionVector[]) SystemArray.unbox(
                SystemArray.createInstance(TypeChecks.typeOf(MotionVector.class), 4));
        byte[] counts = new byte[4];
        if (segmentId == 0) {
            neighbors[0] = cache.get(x + 2);
            neighbors[2] = cache.get(x + 1);
        } else {
            neighbors[0] = cache.get(x - mbCols - 1);
            neighbors[2] = cache.get(x - mbCols - 2);
        }

        MotionVector.zero().copyTo(vectors[0]);
        MotionVector.zero().copyTo(vectors[1]);
        MotionVector.zero().copyTo(vectors[2]);
        count = accumulateNeighborMv(0, neighbors, vectors, count, counts);
        count = accumulateNeighborMv(1, neighbors, vectors, count, counts);
        count = accumulateNeighborMv(2, neighbors, vectors, count, counts);
        cache.get(x).setPartitioning(4);
        if (boolDecoder.readBool(ClipTable.modeContextProbs[counts[0] & 0xFF][0]) != 0) {
            cache.get(x).setMode(6);
            // A third candidate equal to the first adds one vote to the first.
            if ((counts[3] & 0xFF) != 0 && MotionVector.areEqual(vectors[1], vectors[3])) {
                counts[1] = (byte) ((counts[1] & 0xFF) + 1);
            }

            // Swaps so the candidate with more votes is in slot 1. With counts 2 and 3, slot 2's
            // vector moves to slot 1.
            if ((counts[2] & 0xFF) > (counts[1] & 0xFF)) {
                byte swapCount = counts[1];
                counts[1] = counts[2];
                counts[2] = swapCount;
                MotionVector swapVector = vectors[1];
                vectors[1] = vectors[2];
                vectors[2] = swapVector;
            }

            if (boolDecoder.readBool(ClipTable.modeContextProbs[counts[1] & 0xFF][1]) != 0) {
                if (boolDecoder.readBool(ClipTable.modeContextProbs[counts[2] & 0xFF][2]) != 0) {
                    clampMotionVector(cache.get(x).getMv(),
                            vectors[0 + ValueConverter.ToInt32(Boolean.valueOf((counts[1] & 0xFF) >= (counts[0] & 0xFF)))]);
                    // Reuses counts[3] as the split context: 2 times the number of left and above
                    // neighbours that are split, plus 1 if above-left is split. Both split gives
                    // 4; all three give 5.
                    counts[3] = (byte) ((ValueConverter.ToInt32(Boolean.valueOf(neighbors[1].getMode() == 7))
                            + ValueConverter.ToInt32(Boolean.valueOf(neighbors[0].getMode() == 7)))
                            * 2 + ValueConverter.ToInt32(Boolean.valueOf(neighbors[2].getMode() == 7)));
                    if (boolDecoder.readBool(ClipTable.modeContextProbs[counts[3] & 0xFF][3]) != 0) {
                        cache.get(x).setMode(7);
                        // A split macroblock takes the vector of its last partition as its own.
                        cache.get(x).setMv(cache.get(x).getSubMvs()[readSplitMotionVectors(cache, x, segmentId) - 1]);
                    } else {
                        // The y delta is read before the x delta; the sum is not clamped.
                        int mvY = cache.get(x).getMv().y + readMotionComponent(0);
                        int mvX = cache.get(x).getMv().x + readMotionComponent(1);
                        cache.get(x).setMv(new MotionVector(mvX, mvY));
                        cache.get(x).setSubMv(0, cache.get(x).getMv());
                    }
                } else {
                    clampMotionVector(cache.get(x).getMv(), vectors[2]);
                    cache.get(x).setSubMv(0, cache.get(x).getMv());
                }
            } else {
                clampMotionVector(cache.get(x).getMv(), vectors[1]);
                cache.get(x).setSubMv(0, cache.get(x).getMv());
            }
        } else {
            cache.get(x).setMode(5);
            cache.get(x).setMv(MotionVector.zero());
            cache.get(x).setSubMv(0, cache.get(x).getMv());
        }
    }

    /**
     * Reads the partitioning (3, 2, 1 or 0 from the tree below), then one vector per partition.
     * Each vector is a copy of the left or above neighbour's vector, zero, or the macroblock's
     * clamped base vector plus a delta. The return value is the partition count, which
     * readInterModes uses to pick the last one.
     */
    private int readSplitMotionVectors(ArrayLike<Vp8Macroblock> list, int index, int layout) {
        Vp8Macroblock left = list.get(index - 1);
        byte[] leftMap = ClipTable.splitMvPartitions[left.getPartitioning()];
        MotionVector[] leftMvs = left.getSubMvs();
        MotionVector[] ownMvs = list.get(index).getSubMvs();
        Vp8Macroblock top = layout == 0 ? list.get(index + 2) : list.get(index - mbCols - 1);
        byte[] topMap = ClipTable.splitMvPartitions[top.getPartitioning()];
        MotionVector[] topMvs = top.getSubMvs();
        int partitioning;
        if (boolDecoder.readBool(ClipTable.splitMvCountProbs[0] & 0xFF) != 0) {
            if (boolDecoder.readBool(ClipTable.splitMvCountProbs[1] & 0xFF) != 0) {
                partitioning = 0 + (boolDecoder.readBoolByte(ClipTable.splitMvCountProbs[2] & 0xFF) & 0xFF);
            } else {
                partitioning = 2;
            }
        } else {
            partitioning = 3;
        }

        int count = ClipTable.splitMvCounts[partitioning] & 0xFF;
        byte[] map = ClipTable.splitMvPartitions[partitioning];
        byte[] order = ClipTable.splitMvOrder[partitioning];
        list.get(index).setPartitioning(partitioning);
        for (int k = 0; k < count; k++) {
            int block = order[k] & 0xFF;
            // A partition starting in the left column takes its left context from the left
            // macroblock's sub-block 3 places further, in the same row. Otherwise it uses this
            // macroblock's own sub-block to the left.
            int leftMv = packMotionVector((block & 3) == 0 ? leftMvs[leftMap[block + 3] & 0xFF] : ownMvs[map[block - 1] & 0xFF]);
            // In the top row, the upper context is the above macroblock's sub-block 12 further, in
            // its bottom row; otherwise it is this macroblock's own sub-block above.
            int topMv = packMotionVector(block <= 3 ? topMvs[topMap[block + 12] & 0xFF] : ownMvs[map[block - 4] & 0xFF]);
            byte[] probs = selectSubMvRefProbs(leftMv, topMv);
            if (boolDecoder.readBool(probs[0] & 0xFF) != 0) {
                if (boolDecoder.readBool(probs[1] & 0xFF) != 0) {
                    if (boolDecoder.readBool(probs[2] & 0xFF) != 0) {
                        int mvY = list.get(index).getMv().y + readMotionComponent(0);
                        int mvX = list.get(index).getMv().x + readMotionComponent(1);
                        list.get(index).setSubMv(k, new MotionVector(mvX, mvY));
                    } else {
                        list.get(index).setSubMv(k, MotionVector.zero());
                    }
                } else {
                    unpackMotionVector(list.get(index).getSubMvs()[k], topMv);
                }
            } else {
                unpackMotionVector(list.get(index).getSubMvs()[k], leftMv);
            }
        }

        return count;
    }

    /**
     * The level starts from the segment's own level, added to the frame level unless segment
     * values are absolute. Reference and mode deltas may be added, and the result is clipped to 6
     * bits. Sharpness s shifts the level right by (s + 3) >> 2 and caps it at 9 - s: level 40 with
     * s = 4 gives min(20, 5) = 5.
     */
    private void computeFilterParams(ArrayLike<Vp8Macroblock> list, int index, LoopFilterParams params) {
        int level;
        if (segmentCtl.isEnabled()) {
            level = segmentCtl.getFilterLevels()[list.get(index).getSegment() & 0xFF];
            if (!segmentCtl.isAbsolute()) {
                level += segmentation.getFilterLevel() & 0xFF;
            }
        } else {
            level = segmentation.getFilterLevel() & 0xFF;
        }

        if (mbRefProbs.isEnabled()) {
            level = level + mbRefProbs.getRefDeltas()[list.get(index).getRefFrame() & 0xFF]
                    + mbRefProbs.getModeDeltas()[list.get(index).getMode()];
        }

        int filterLevel = BinaryUtils.clipUnsigned(level, 6);
        int interior = filterLevel;
        if ((segmentation.getSharpness() & 0xFF) != 0) {
            interior = ArrayUtils.min(interior >> ((segmentation.getSharpness() & 0xFF) + 3 >> 2),
                    9 - (segmentation.getSharpness() & 0xFF));
        }

        // The inner limit never drops below 1.
        int innerLimit = ArrayUtils.max(interior, 1);
        params.setFilterLevel((byte) filterLevel);
        params.setInnerLimit((byte) innerLimit);
        // Inner edges are filtered when the macroblock has coefficients or uses per-sub-block
        // modes 4 or 7.
        params.setInnerEdge(ValueConverter.ToByte(Boolean.valueOf(!list.get(index).isSkip()
                || list.get(index).getMode() == 4 || list.get(index).getMode() == 7)));
    }

    private void filterMacroblockRow() {
        int row = mbInfo.getPosition() >> 16;
        int[] offsets = {16 * row * yStride, 8 * row * uvStride, 8 * row * uvStride};
        int listIndex;
        if (multiThreaded) {
            listIndex = (mbCols + 1) * (row + 1) + 1;
        } else {
            listIndex = (mbRows - row - 1) * 2;
        }

        int column = 0;
        while (column < mbCols) {
            LoopFilterParams params = mbInfo.getFilterParams()[column];
            // The bottom row is saved before this macroblock is filtered; the simple filter only
            // needs luma.
            if (segmentation.isSimpleFilter()) {
                loadPredictionRow(aboveModes[column + 1], offsets[0], -1, -1, true);
            } else {
                loadPredictionRow(aboveModes[column + 1], offsets[0], offsets[1], offsets[2], false);
            }

            if (segmentation.isSimpleFilter()) {
                Vp8Residual.filterSimple(currentFrame, offsets[0], params, column, row);
            } else {
                Vp8Residual.filterNormal(currentFrame, offsets, params, column, row, keyFrame);
            }

            offsets[0] += 16;
            offsets[1] += 8;
            offsets[2] += 8;
            column++;
            listIndex++;
        }
    }

    /**
     * Takes the first pool frame that is not the same object as any refFrames slot, and fails when
     * every pool frame is in use.
     */
    private FrameData findFreeFrame() {
        FrameData free = null;
        int i;
        for (i = 0; i < 5; i++) {
            if (freeFrames[i] != refFrames[0] && freeFrames[i] != refFrames[1] && freeFrames[i] != refFrames[2]
                    && freeFrames[i] != refFrames[3]) {
                free = freeFrames[i];
                break;
            }
        }

        if (i != 5 && free != null) {
            return free;
        }

        throw new DecodeException("Ran out of free frames!");
    }

    /**
     * Despite its name, reads the quantizer indexes: a 7-bit base and five signed 4-bit deltas. It
     * fills each segment's dequantization factors through the table lookups below. When
     * segmentation is off, all four segments get identical factors.
     */
    private void readPartitionCounts() {
        int baseIndex = boolDecoder.readLiteral(7);
        int yDcDelta = boolDecoder.readSigned(4);
        int y2DcDelta = boolDecoder.readSigned(4);
        int y2AcDelta = boolDecoder.readSigned(4);
        int uvDcDelta = boolDecoder.readSigned(4);
        int uvAcDelta = boolDecoder.readSigned(4);
        for (int i = 0; i < 4; i++) {
            int q;
            if (segmentCtl.isEnabled()) {
                // With relative segment values, the segment's quantizer is an offset from the base
                // index.
                q = segmentCtl.getQuantizers()[i];
                if (!segmentCtl.isAbsolute()) {
                    q += baseIndex;
                }
            } else {
                q = baseIndex;
            }

            dequantTables[i].getY1()[0] = (short) (ClipTable.dcQuantTable[BinaryUtils.clipUnsigned(q + yDcDelta, 7)] & 0xFF);
            dequantTables[i].getY1()[1] = ClipTable.acQuantTable[BinaryUtils.clipUnsigned(q, 7)];
            // The Y2 first factor is doubled. The second is scaled by 101581 / 65536, about 1.55:
            // a table value of 100 gives 155. It is then kept at 8 or more.
            dequantTables[i].getY2()[0] = (short) ((ClipTable.dcQuantTable[BinaryUtils.clipUnsigned(q + y2DcDelta, 7)] & 0xFF) * 2);
            dequantTables[i].getY2()[1] = (short) (ClipTable.acQuantTable[BinaryUtils.clipUnsigned(q + y2AcDelta, 7)] * 101581 >> 16);
            dequantTables[i].getUv()[0] = (short) (ClipTable.dcQuantTable[BinaryUtils.clipUnsigned(q + uvDcDelta, 7)] & 0xFF);
            dequantTables[i].getUv()[1] = ClipTable.acQuantTable[BinaryUtils.clipUnsigned(q + uvAcDelta, 7)];
            dequantTables[i].getY2()[1] = (short) ArrayUtils.max(dequantTables[i].getY2()[1], 8);
            // The chroma first factor is capped at 132.
            dequantTables[i].getUv()[0] = (short) ArrayUtils.min(dequantTables[i].getUv()[0], 132);
        }
    }

    /**
     * Both packed vectors equal gives row 3 when both are zero and 4 otherwise. Only the upper one
     * zero gives 2. Otherwise row 0 when the left one is zero and 1 when neither is: left (0,0)
     * with upper (4,2) gives row 0.
     */
    private static byte[] selectSubMvRefProbs(int left, int top) {
        int index;
        if (left == top) {
            index = 4 - ValueConverter.ToInt32(Boolean.valueOf(left == 0));
        } else if (top == 0) {
            index = 2;
        } else {
            index = 1 - ValueConverter.ToInt32(Boolean.valueOf(left == 0));
        }

        return ClipTable.subMvRefProbs[index];
    }

    /**
     * Each row of four luma blocks packs its four counts into one int, one byte per block. A count
     * of 1 takes the DC-only add and a larger count the full 4x4 transform. The luma residual is
     * not added here for mode 4.
     */
    private void reconstructResidual(int[] offsets, ArrayLike<Vp8Macroblock> list, int index) {
        if (list.get(index).getMode() != 4) {
            int offset = offsets[0];
            for (int row = 0; row < 4; row++) {
                int nonZero = BinaryUtils.readInt32(mbInfo.getNonZero()[row]);
                if (nonZero != 0) {
                    // Any count above one means a full transform is needed for that block.
                    if ((nonZero & 0xfefefefe) != 0) {
                        // The loop works from the low byte, shifting right by 8 each step, and
                        // stops early once no higher byte is non-zero.
                        int col = 0;
                        while (true) {
                            if (col >= 4) {
                                break;
                            }

                            if (((byte) nonZero & 0xFF) == 1) {
                                TextStyle.inverseDcAdd(currentFrame.getPlanes()[0], offset + 4 * col,
                                        mbInfo.getCoeffs()[row][col], yStride);
                            } else if (((byte) nonZero & 0xFF) > 1) {
                                TextStyle.inverseDct4x4Add(currentFrame.getPlanes()[0], offset + 4 * col,
                                        mbInfo.getCoeffs()[row][col], yStride);
                            }

                            nonZero >>= 8;
                            if (nonZero == 0) {
                                break;
                            }

                            col++;
                        }
                    } else {
                        // The whole row of four blocks goes to a single inverseDct16x4Add call,
                        // because no count in it exceeds 1.
                        TextStyle.inverseDct16x4Add(currentFrame.getPlanes()[0], offset, mbInfo.getCoeffs()[row],
                                yStride);
                    }
                }

                offset += 4 * yStride;
            }
        }

        // Each chroma plane's four block counts are handled the same way. If none exceeds 1, one
        // inverseDct8x8Add call covers the whole plane.
        for (int plane = 0; plane < 2; plane++) {
            int done = 0;
            int nonZero = BinaryUtils.readInt32(mbInfo.getNonZero()[4 + plane]);
            if (nonZero != 0) {
                int offset = offsets[1 + plane];
                if ((nonZero & 0xfefefefe) != 0) {
                    for (int row = 0; row < 2; row++) {
                        for (int col = 0; col < 2; col++) {
                            if (((byte) nonZero & 0xFF) == 1) {
                                TextStyle.inverseDcAdd(currentFrame.getPlanes()[1 + plane], offset + 4 * col,
                                        mbInfo.getCoeffs()[4 + plane][(row << 1) + col], uvStride);
                            } else if (((byte) nonZero & 0xFF) > 1) {
                                TextStyle.inverseDct4x4Add(currentFrame.getPlanes()[1 + plane],
                                        offset + 4 * col, mbInfo.getCoeffs()[4 + plane][(row << 1) + col], uvStride);
                            }

                            nonZero >>= 8;
                            if (nonZero == 0) {
                                done = 1;
                                break;
                            }
                        }

                        if (done != 0) {
                            break;
                        }

                        offset += 4 * uvStride;
                    }

                    // Skips the whole-plane call, because the blocks were already added one by
                    // one.
                    continue;
                }

                TextStyle.inverseDct8x8Add(currentFrame.getPlanes()[1 + plane], offset,
                        mbInfo.getCoeffs()[4 + plane], uvStride);
            }
        }
    }

    /**
     * Adds one neighbour to the candidate weights. Intra neighbours (reference 0) add nothing.
     * Neighbours 0 and 1 weigh 2 and neighbour 2 weighs 1. A zero vector adds its weight to
     * counts[0]. Otherwise the vector is stored in a candidate slot and weighted there. Returns
     * the index of the last filled slot, which the next call continues from.
     */
    private static int accumulateNeighborMv(int which, Vp8Macroblock[] neighbors, MotionVector[] vectors, int count,
            byte[] counts) {
        Vp8Macroblock neighbor = neighbors[which];
        if ((neighbor.getRefFrame() & 0xFF) != 0) {
            MotionVector mv = neighbor.getMv().Clone();
            if (MotionVector.areNotEqual(mv, MotionVector.zero())) {
                if (which == 0 || MotionVector.areNotEqual(mv, vectors[count])) {
                    count++;
                    mv.copyTo(vectors[count]);
                }

                // The weight is 1 + (which != 2).
                counts[count] = (byte) ((counts[count] & 0xFF) + ((byte) (1
                        + (ValueConverter.ToByte(Boolean.valueOf(which != 2)) & 0xFF))
                        & 0xFF));
            } else {
                counts[0] = (byte) ((counts[0] & 0xFF) + ((byte) (1
                        + (ValueConverter.ToByte(Boolean.valueOf(which != 2)) & 0xFF))
                        & 0xFF));
            }
        }

        return count;
    }

    private void readQuantizers() {
        // The update bit decides whether readMacroblockHeader reads segment ids from the stream.
        // The second bit gates new absolute flag, quantizer and filter level values; without it,
        // the previous values stay.
        segmentCtl.setUpdateData((boolDecoder.readBit() & 0xFF) != 0);
        if ((boolDecoder.readBit() & 0xFF) != 0) {
            segmentCtl.setAbsolute((boolDecoder.readBit() & 0xFF) != 0);
            for (int i = 0; i < 4; i++) {
                segmentCtl.getQuantizers()[i] = (byte) boolDecoder.readSigned(7);
            }

            for (int i = 0; i < 4; i++) {
                segmentCtl.getFilterLevels()[i] = (byte) boolDecoder.readSigned(6);
            }
        }

        if (segmentCtl.isUpdateData()) {
            for (int i = 0; i < 3; i++) {
                // Each tree probability is either sent as 8 bits or reset to 255.
                probTables[0].getSegmentProbs()[i] =
                        (byte) ((boolDecoder.readBit() & 0xFF) != 0 ? boolDecoder.readLiteral(8) : 255);
            }
        }
    }

    /**
     * Acts only when the frame has so far used this reference for more than mbIndex / 32
     * macroblocks; at macroblock 64 it needs at least 3. The vector is shifted right by 2 and
     * added to the macroblock's pixel position to find the area in the reference planes.
     */
    private void prefetchReference(ArrayLike<Vp8Macroblock> list, int index, int column, int row, int mbIndex,
            int reference) {
        if (tokenCounts[reference - 1] > mbIndex >> 5) {
            int pixelX = column << 4;
            int pixelY = row << 4;
            int targetX = (list.get(index).getMv().x >> 2) + pixelX + 8;
            int targetY = (list.get(index).getMv().y >> 2) + pixelY;
            PlaneBuffer[] planes = refFrames[reference].getPlanes();
            int lumaOffset = targetX + (targetY + (column & 3) * 4) * yStride + 64;
            PlanePrefetch.prefetch(planes[0], yStride, 4, lumaOffset);
            int chromaOffset = (targetX >> 1) + ((targetY >> 1) + (column & 7)) * uvStride + 64;
            PlanePrefetch.prefetch(planes[1], planes[2].getOffset() - planes[1].getOffset(), 2, chromaOffset);
        }
    }

    /**
     * probs[0] chooses the long form and probs[1] is the sign. The short form walks a 3-bit tree
     * starting at probs[2]. The long form reads bits 0 to 2, then 9 down to 4, using probs[9 +
     * bit].
     */
    private int readMotionComponent(int component) {
        byte[] probs = probTables[0].getMvProbs()[component];
        int value = 0;
        if (boolDecoder.readBool(probs[0] & 0xFF) != 0) {
            for (int bit = 0; bit < 3; bit++) {
                value += (boolDecoder.readBoolByte(probs[9 + bit] & 0xFF) & 0xFF) << bit;
            }

            for (int bit = 9; bit > 3; bit--) {
                value += (boolDecoder.readBoolByte(probs[9 + bit] & 0xFF) & 0xFF) << bit;
            }

            // Bit 3 is only read when some higher bit is set. Otherwise it is forced on, because
            // the short form already covers values up to 7: long-form bits giving 5 become 13.
            if ((value & 0xfff0) == 0 || (boolDecoder.readBoolByte(probs[12] & 0xFF) & 0xFF) != 0) {
                value += 8;
            }
        } else {
            int position = 2;
            int first = boolDecoder.readBoolByte(probs[position] & 0xFF) & 0xFF;
            // The second tree probability sits at index 3 or 6 depending on the first bit, and the
            // third sits right after it; the result is 4f + 2s + t, from 0 to 7.
            int next = position + (1 + 3 * first);
            int partial = value + 4 * first;
            int second = boolDecoder.readBoolByte(probs[next] & 0xFF) & 0xFF;
            value = partial + 2 * second + (boolDecoder.readBoolByte(probs[next + (1 + second)] & 0xFF) & 0xFF);
        }

        // The sign is read only for non-zero values.
        return value != 0 && (boolDecoder.readBoolByte(probs[1] & 0xFF) & 0xFF) != 0 ? -value : value;
    }

    /**
     * Gives each of the 16 positions its own copy of the default row of the band that position
     * belongs to. readCoeffUpdates can then write positions one by one without touching the
     * defaults.
     */
    private void readSegmentation() {
        for (int i = 0; i < 4; i++) {
            for (int band = 0; band < 16; band++) {
                for (int ctx = 0; ctx < 3; ctx++) {
                    probTables[0].getCoeffProbs()[i][band][ctx] =
                            ClipTable.defaultCoeffProbs[i][ClipTable.coeffBands[band] & 0xFF][ctx].clone();
                }
            }
        }
    }

    /**
     * The sizes of all partitions but the last are stored as 3-byte values right after the first
     * partition, and the last partition takes every byte up to streamSize. With 4 partitions, 9
     * bytes of sizes precede the data.
     */
    private void readPartitions(long streamSize) {
        partitionCount = 1 << boolDecoder.readLiteral(2);
        int i;
        int[] sizes = new int[partitionCount - 1];
        for (i = 0; i < partitionCount - 1; i++) {
            sizes[i] = BinaryUtils.readUInt24LE(input.readBytes(3));
        }

        for (i = 0; i < partitionCount - 1; i++) {
            int size = sizes[i];
            if (size < 0 || size > streamSize - input.getStream().getPosition()) {
                throw new DecodeException("Partition size larger than data provided");
            }

            byte[] data = input.readBytes(size);
            segmentTables[i] = new BoolDecoder(data);
        }

        // After the loop, i equals partitionCount - 1, so the final slot receives the remainder.
        long lastSize = streamSize - input.getStream().getPosition();
        if (lastSize < 0L || lastSize > Integer.MAX_VALUE) {
            throw new DecodeException("Partition size larger than data provided");
        }

        segmentTables[i] = new BoolDecoder(input.readBytes((int) lastSize));
    }

    /**
     * Rebuilds every per-frame array from the new size, so setDimensions must run on each header
     * before any macroblock is read. 100 by 50 pixels gives 7 columns and 4 rows; layout 0 then
     * keeps 7 * 9 = 63 cache entries, and macroblocks gets 62.
     */
    private void setDimensions(int width, int height) {
        if (width != this.frameWidth || height != this.frameHeight) {
            this.frameWidth = width;
            this.frameHeight = height;
        }

        mbCols = (short) ((width + 15) / 16);
        mbRows = (short) ((height + 15) / 16);
        // min(partitionCount, 1) can never exceed 1, so this flag is false.
        multiThreaded = ArrayUtils.min(partitionCount, 1) > 1;
        if (!multiThreaded) {
            macroblockCache = createMacroblockList(mbCols * (mbRows * 2 + 1), true);
            aboveCoeffCtx = new byte[4 * mbCols];
        } else {
            macroblockCache = createMacroblockList((mbCols + 2) * (mbRows + 2), true);
        }

        leftModes = new byte[mbCols][];
        for (int i = 0; i < leftModes.length; i++) {
            leftModes[i] = new byte[9];
        }

        aboveModes = new byte[mbCols + 1][];
        for (int i = 0; i < aboveModes.length; i++) {
            aboveModes[i] = new byte[32];
        }

        mbInfo = new Vp8Macroblocks();
        mbInfo.setFilterParams(new LoopFilterParams[mbCols]);
        ArrayUtils.fillArrayDefault(mbInfo.getFilterParams(), null, true);
        macroblocks = createMacroblockList(macroblockCache.size() - 1, false);
        MacroblockStore.copy(macroblockCache, 1, macroblocks, 0, macroblockCache.size() - 1);
    }

    /**
     * Uses MacroblockStore when the memory scope is limited or when allocating the plain array
     * throws OutOfMemoryError. fill is false for macroblocks because MacroblockStore.copy fills
     * that list right after.
     */
    private ArrayLike<Vp8Macroblock> createMacroblockList(int count, boolean fill) {
        if (source.isLimited()) {
            return new MacroblockStore(count, source);
        }

        try {
            Vp8Macroblock[] items = new Vp8Macroblock[count];
            if (fill) {
                ArrayUtils.fillArrayDefault(items, null, true);
            }

            return ArrayLikeFactory.fromArray(items);
        } catch (OutOfMemoryError e) {
            return new MacroblockStore(count, source);
        }
    }

    /**
     * Each delta is sent only when its flag is set: a 6-bit magnitude followed by a sign bit, so
     * magnitude 5 with sign 1 stores -5. Mode deltas exist only for modes 4 to 7.
     */
    private void readMbRefProbs() {
        byte[] refDeltas = mbRefProbs.getRefDeltas();
        for (int i = 0; i < 4; i++) {
            if ((boolDecoder.readBit() & 0xFF) != 0) {
                refDeltas[i] = (byte) boolDecoder.readLiteral(6);
                if ((boolDecoder.readBit() & 0xFF) != 0) {
                    refDeltas[i] = (byte) -(refDeltas[i] & 0xFF);
                }
            }
        }

        byte[] modeDeltas = mbRefProbs.getModeDeltas();
        for (int i = 4; i <= 7; i++) {
            if ((boolDecoder.readBit() & 0xFF) != 0) {
                modeDeltas[i] = (byte) boolDecoder.readLiteral(6);
                if ((boolDecoder.readBit() & 0xFF) != 0) {
                    modeDeltas[i] = (byte) -(modeDeltas[i] & 0xFF);
                }
            }
        }
    }

    /**
     * New intra mode probabilities come as a block behind a single flag. Each of the flags vector
     * probabilities per component is then replaced only when its own update bit, read with a fixed
     * probability, is set.
     */
    private void readModeProbs(int flags) {
        if ((boolDecoder.readBit() & 0xFF) != 0) {
            byte[] yModeProbs = probTables[0].getYModeProbs();
            for (int i = 0; i < 4; i++) {
                yModeProbs[i] = (byte) boolDecoder.readLiteral(8);
            }

            byte[] uvModeProbs = probTables[0].getUvModeProbs();
            for (int i = 0; i < 3; i++) {
                uvModeProbs[i] = (byte) boolDecoder.readLiteral(8);
            }
        }

        byte[][] mvProbs = probTables[0].getMvProbs();
        for (int component = 0; component < 2; component++) {
            for (int k = 0; k < flags; k++) {
                if (boolDecoder.readBool(ClipTable.mvUpdateProbs[component][k] & 0xFF) != 0) {
                    mvProbs[component][k] = (byte) boolDecoder.readMvProb();
                }
            }
        }
    }

    /**
     * Each of the 4 by 8 by 3 by 11 probabilities can be replaced by an 8-bit value. The new value
     * is written to every position of that band, listed in coeffBandMap until a negative entry.
     */
    private void readCoeffUpdates() {
        for (int i = 0; i < 4; i++) {
            for (int band = 0; band < 8; band++) {
                for (int ctx = 0; ctx < 3; ctx++) {
                    for (int token = 0; token < 11; token++) {
                        if (boolDecoder.readBool(ClipTable.coeffUpdateProbs[i][band][ctx][token] & 0xFF) != 0) {
                            int prob = boolDecoder.readLiteral(8);
                            for (int k = 0; ClipTable.coeffBandMap[band][k] >= 0; k++) {
                                probTables[0].getCoeffProbs()[i][ClipTable.coeffBandMap[band][k]][ctx][token] = (byte) prob;
                            }
                        }
                    }
                }
            }
        }
    }

    private void resetCoeffProbs() {
        int firstFlag = boolDecoder.readBit() & 0xFF;
        int secondFlag = boolDecoder.readBit() & 0xFF;
        leftRefIndex = chooseIntraMode(firstFlag, 2);
        goldenRefIndex = chooseIntraMode(secondFlag, 3);
    }

    /**
     * Must run before any header is read: it creates the tables, the reference slots, prediction
     * slots and frame pool, and a private copy of the zigzag scan order.
     */
    private void initialize(WebpDecoderState state, BitStreamReader reader) {
        this.inputStream = state;
        this.input = reader;
        for (int i = 0; i < probTables.length; i++) {
            probTables[i] = new ProbTable();
        }

        for (int i = 0; i < dequantTables.length; i++) {
            dequantTables[i] = new DequantFactors();
        }

        for (int i = 0; i < refFrames.length; i++) {
            refFrames[i] = new FrameData(source);
            predictionFrames[i] = new FrameData(source);
        }

        for (int i = 0; i < freeFrames.length; i++) {
            freeFrames[i] = new FrameData(source);
        }

        probTables[0].setScan(ClipTable.zigzag.clone());
    }

    // Reverses packMotionVector.
    private static void unpackMotionVector(MotionVector mv, int packed) {
        // Used to restore a neighbour's packed sub-vector as a full MotionVector in
        // readSplitMotionVectors.
        byte[] bytes = ByteConverter.toBytes(packed);
        mv.x = ByteConverter.readInt32(new byte[]{bytes[0], bytes[1]}, 0);
        mv.y = ByteConverter.readInt32(new byte[]{bytes[2], bytes[3]}, 0);
    }
}
