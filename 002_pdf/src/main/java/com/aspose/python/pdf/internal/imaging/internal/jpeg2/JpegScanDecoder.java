/*
 * Decodes a JPEG image marker by marker. Header segments fill the shared decoder state, and each
 * scan's entropy-coded data becomes 8x8 coefficient blocks that a block decoder writes as samples
 * into per-component byte buffers. A call to decodeScan without consumeOnly stops right after the
 * first SOS header. decodeRegion then rewinds the input and replays the whole stream with
 * consumeOnly set: every scan is decoded, but only the block rows of one horizontal band are
 * written out. Baseline scans write each block at once. Progressive scans keep coefficients
 * between scans in band and out-of-band stores, packed and shared by hash, and write a band row
 * once all its blocks have arrived. Registered listeners hear of each finished row and of the end
 * of the image.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.bits.BlockFlags;
import com.aspose.python.pdf.internal.imaging.internal.entropy.BaselineEntropyDecoder;
import com.aspose.python.pdf.internal.imaging.internal.entropy.EntropyDecoder;
import com.aspose.python.pdf.internal.imaging.internal.entropy.ProgressiveEntropyDecoder;
import com.aspose.python.pdf.internal.imaging.internal.idct.BlockDecoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.BlockBufferAllocator;
import com.aspose.python.pdf.internal.imaging.internal.encoder.BufferedByteSource;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;
import com.aspose.python.pdf.internal.imaging.internal.encoder.FrameHeader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.JpegRegionProcessor;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileTagSet;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.RestartIntervalSegment;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.maps.LongKeyedMap;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging.internal.upsampling.UpsamplerSelector;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

/**
 * Its fields carry state from one call to the next: the frame setup done by initFrame, the flag
 * for a scan left pending by decodeScan, and the coefficient stores and block caches that
 * decodeRegion resets before it replays the stream.
 */
public class JpegScanDecoder extends JpegDecoderBase {
    /**
     * Shared by every instance. The byte table backs 8-bit output and is also installed as the
     * decoder state's sample table in initFrame. The short table backs 12-bit output. Each output
     * call reads the offset and table afresh.
     */
    private static final LookupTable bytePool = ScratchBufferFactory.createByteLookupTable();
    private static final LookupTable shortPool = ScratchBufferFactory.createShortLookupTable();

    /**
     * Both caches are keyed by a 64-bit hash of a block's coefficients, so blocks with equal
     * hashes share one stored array. decodedBlockCache holds the first-column form and
     * rawBlockCache the trailing-zero-trimmed form. Both are cleared at the start of each
     * decodeRegion.
     */
    private final LongKeyedMap<short[]> decodedBlockCache = new LongKeyedMap<short[]>();
    private final LongKeyedMap<short[]> rawBlockCache = new LongKeyedMap<short[]>();
    /**
     * Set once an SOS header has been read and that scan's coded data is next in the input. While
     * it is set, decodeScan either consumes the data or returns to its caller.
     */
    private boolean scanPending = false;
    /**
     * Progressive coefficient store for the band being decoded, indexed [frame
     * component][band-relative block row][block column]. In the matching flags row, each column is
     * true when the stored array is the first-column form and false when it is a trimmed copy.
     */
    private short[][][][] topCoefficients;
    private BlockFlags[][] topBlockFlags;
    /**
     * Coefficient store for block rows above and below the band, kept so later progressive scans
     * can refine them. Rows above the band take the first indices and rows below the band follow
     * them.
     */
    private short[][][][] bottomCoefficients;
    private BlockFlags[][] bottomBlockFlags;
    private EntropyDecoder entropyDecoder;
    private BlockDecoder blockDecoder;
    private long byteLength;
    private final ObjectList<JpegRegionProcessor> listeners = new ObjectList<JpegRegionProcessor>();
    /**
     * Per-component sample buffers that decoded blocks are written into, set by the caller. They
     * are indexed by the component's position in the frame header, not by its id.
     */
    private byte[][] rawData;
    /**
     * Frame width rounded up to a whole number of MCUs. It is computed once in initFrame and
     * passed to every block write.
     */
    private int dctScale;
    /**
     * Guards the one-time geometry setup in initFrame and keeps later SOF markers from rereading
     * the frame header.
     */
    private boolean initialized = false;
    private int restartInterval;

    public byte[][] getRawData() {
        return this.rawData;
    }

    public void setRawData(byte[][] value) {
        this.rawData = value;
    }

    public EntropyDecoder getEntropyDecoder() {
        return this.entropyDecoder;
    }

    public void setEntropyDecoder(EntropyDecoder value) {
        this.entropyDecoder = value;
    }

    public long getByteLength() {
        return this.byteLength;
    }

    public void setByteLength(long value) {
        this.byteLength = value;
    }

    public int getRestartInterval() {
        return this.restartInterval;
    }

    public void setRestartInterval(int value) {
        this.restartInterval = value;
    }

    public static LookupTable getBytePool() {
        return bytePool;
    }

    /**
     * Collects every Huffman table from a table-only JPEG stream by walking its markers. Only the
     * low byte of each 16-bit marker is compared, so 0xFFC4 reads as -60 (DHT). Other segments are
     * skipped using their length field, which counts its own two bytes, hence the skip of size -
     * 2. The walk ends at EOI or when the source runs out, and an empty stream returns an empty
     * array.
     */
    public static HuffmanTable[] readHuffmanTables(IccStreamReader stream) {
        BufferedByteSource buffered = new BufferedByteSource(stream);

        ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();

        while (buffered.hasBytes()) {
            byte tag = 0;
            {
                int[] tagResult = new int[1];
                buffered.readUInt16(tagResult);
                tag = (byte) tagResult[0];
            }

            // DHT
            if (tag == -60) {
                tables.addRange(SystemArray.asList(HuffmanTable.readAll(buffered)));
            // SOI
            } else if (tag == -40) {
                continue;
            // EOI
            } else if (tag == -39) {
                break;
            } else {
                int size = 0;
                {
                    int[] sizeResult = new int[1];
                    buffered.readUInt16(sizeResult);
                    size = sizeResult[0];
                }
                buffered.skipBytes(size - 2);
            }
        }

        return tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Walks the markers the same way as readHuffmanTables, but collects the quantization tables of
     * every DQT segment (low byte -37) and skips all other segments by their length.
     */
    public static ProfileTagSet[] readQuantTables(IccStreamReader stream) {
        BufferedByteSource buffered = new BufferedByteSource(stream);
        ObjectList<ProfileTagSet> tables = new ObjectList<ProfileTagSet>();

        while (buffered.hasBytes()) {
            byte tag = 0;
            {
                int[] tagResult = new int[1];
                buffered.readUInt16(tagResult);
                tag = (byte) tagResult[0];
            }

            // DQT
            if (tag == -37) {
                tables.addRange(SystemArray.asList(ProfileTagSet.readAll(buffered)));
            // SOI
            } else if (tag == -40) {
                continue;
            // EOI
            } else if (tag == -39) {
                break;
            } else {
                int size = 0;
                {
                    int[] sizeResult = new int[1];
                    buffered.readUInt16(sizeResult);
                    size = sizeResult[0];
                }
                buffered.skipBytes(size - 2);
            }
        }

        return tables.toArray(new ProfileTagSet[0]);
    }

    /**
     * Registration takes the list's own lock, which both notify methods also hold, so the list
     * can't change during a notification. A listener that is already present is not added twice.
     */
    public void addListener(JpegRegionProcessor listener) {
        synchronized (this.listeners) {
            if (!this.listeners.containsItem(listener)) {
                this.listeners.addItem(listener);
            }
        }
    }

    /**
     * Removes the listener if it is present. Removing one that was never added does nothing.
     */
    public void removeListener(JpegRegionProcessor listener) {
        synchronized (this.listeners) {
            if (this.listeners.containsItem(listener)) {
                this.listeners.removeItem(listener);
            }
        }
    }

    /**
     * Reads markers from the decoder state's input; source is only checked for its exact class.
     * left, top and right are passed on as the first band block row, the last band block row and
     * the last block row of the image. With consumeOnly false, the call returns right after the
     * first SOS header. With consumeOnly true, every scan is decoded until EOI.
     */
    public void decodeScan(BufferedByteSource source, Rectangle2 region, int left, int top, int right,
            boolean consumeOnly) {
        // Only an object whose runtime class is exactly BufferedByteSource clears the pending
        // flag. An instance of a subclass leaves the flag as an earlier call set it.
        if (source.getClass() == BufferedByteSource.class) {
            this.scanPending = false;
        }

        // Tables supplied ahead of time by the transform context are merged into the state first,
        // so a stream without its own DHT or DQT segments can still be decoded. Tables later read
        // from the stream replace entries that have the same key.
        TransformContext preDefinedTables = decoderState.getTransformContext();
        if (preDefinedTables != null) {
            HuffmanTable[] huffmanTables = preDefinedTables.getHuffmanTables();
            if (huffmanTables != null) {
                DictionaryObject currentMap = decoderState.getHuffmanTables();
                for (HuffmanTable table : huffmanTables) {
                    currentMap.put(table.getId(), table);
                }
            }

            ProfileTagSet[] quantTables = preDefinedTables.getQuantizationTables();
            if (quantTables != null) {
                DictionaryObject currentMap = decoderState.getQuantizationTables();
                for (ProfileTagSet table : quantTables) {
                    currentMap.put(table.getTableId() & 0xff, table.getValues());
                }
            }
        }

        boolean endFound = false;
        while (!endFound) {
            int marker = 0;
            // A scan header read earlier leaves its coded data next in the input, so that data
            // must be handled before another marker can be read.
            if (this.scanPending) {
                if (consumeOnly) {
                    // Each component's output row restarts at 0, so every scan writes its band
                    // rows from the top of the component buffers.
                    for (ComponentInfo component : decoderState.getHeader().getComponents()) {
                        component.setOutputRow(0);
                    }

                    this.consumeScanData(left, top, right, region);
                    this.scanPending = false;
                    continue;
                }
                // Without consumeOnly the scan data is left unread, and the input stays just after
                // the SOS header.
                return;
            }

            marker = decoderState.getInput().readMarker();

            switch (marker) {
                // SOF0, SOF1
                case -64:
                case -63:
                    // The header is parsed only before the first frame setup, and SOF0 and SOF1
                    // are both read as SOF0. A later SOF reuses the stored header, while initFrame
                    // still rebuilds the entropy and block decoders.
                    if (!this.initialized) {
                        decoderState.setHeader(FrameHeader.read(decoderState.getInput(),
                                (byte) -64));
                        decoderState.setProgressive(false);
                    }
                    this.initFrame(decoderState);
                    break;
                // SOF2
                case -62:
                    if (!this.initialized) {
                        decoderState.setHeader(FrameHeader.read(decoderState.getInput(),
                                (byte) -62));
                        decoderState.setProgressive(true);
                    }
                    this.initFrame(decoderState);
                    break;
                // SOS
                case -38:
                    decoderState.setScan(ScanInfo.read(decoderState.getInput(), decoderState.getHeader()));
                    // Buffered mode is on when the scan carries fewer components than the frame or
                    // the frame is progressive, that is, whenever one scan can't complete the
                    // image by itself.
                    this.getDecoderState()
                            .setBufferedMode(this.getDecoderState().getScan().componentIndexes.length
                                    < this.getDecoderState().getHeader().getComponents().length
                                    || this.getDecoderState().isProgressive());
                    this.setupScanComponents();
                    this.scanPending = true;
                    break;
                // DQT
                case -37:
                    for (ProfileTagSet table : ProfileTagSet.readAll(decoderState.getInput())) {
                        decoderState.getQuantizationTables().put(table.getTableId() & 0xff,
                                table.getValues());
                    }
                    break;
                // DHT
                case -60:
                    for (HuffmanTable table : HuffmanTable.readAll(decoderState.getInput())) {
                        decoderState.getHuffmanTables().put(table.getId(), table);
                    }
                    break;
                // DRI
                case -35:
                    RestartIntervalSegment restartInterval = RestartIntervalSegment.read(decoderState.getInput());
                    // The interval is stored unsigned, so a field of 0xFFFF becomes 65535 rather
                    // than -1.
                    decoderState.setRestartInterval(restartInterval.getInterval() & 0xffff);
                    break;
                // RST0..RST7, SOI, TEM carry no segment
                case -48:
                case -47:
                case -46:
                case -45:
                case -44:
                case -43:
                case -42:
                case -41:
                case -40:
                case 1:
                    break;
                // EOI
                case -39:
                    endFound = true;
                    // At end of image, listeners receive the last band block row index before the
                    // loop exits.
                    this.notifyRowsDecoded(top);
                    break;
                default:
                    int segmentLength = 0;
                    int[] segmentLengthResult = new int[1];
                    this.getDecoderState().getInput().readUInt16(segmentLengthResult);
                    segmentLength = segmentLengthResult[0];
                    // Any other segment is skipped by its length, which includes the two length
                    // bytes themselves.
                    this.getDecoderState().getInput().skipBytes(segmentLength - 2);
                    break;
            }
        }
    }

    /**
     * Binds the state, then rebuilds the entropy decoder, the coefficient slots and the block
     * decoder on every call. Component geometry and upsamplers are derived only on the first call.
     * Validation runs first, so a malformed frame throws before anything is allocated.
     */
    public void initFrame(EncodingState state) {
        this.setDecoderState(state);
        this.validateFrameComponents();

        if (this.getDecoderState().getHeader().isProgressive()) {
            this.entropyDecoder = new ProgressiveEntropyDecoder(this.getDecoderState());
        } else {
            this.entropyDecoder = new BaselineEntropyDecoder(this.getDecoderState());
        }

        // Ten slots match the component limit enforced by validateFrameComponents. The arrays
        // inside are allocated lazily by the progressive decoders.
        this.topCoefficients = new short[10][][][];
        this.topBlockFlags = new BlockFlags[10][];
        this.bottomCoefficients = new short[10][][][];
        this.bottomBlockFlags = new BlockFlags[10][];
        this.blockDecoder = new BlockDecoder(this.getDecoderState());

        // Repeated SOF markers stop here, so the geometry and upsamplers from the first frame stay
        // in place.
        if (this.initialized) {
            return;
        }
        // The 8-bit sample table for the state comes from the shared byte pool.
        decoderState.setSampleTable(bytePool);

        // The maxima start from whatever the header already holds and grow to the largest sampling
        // factor of any component.
        for (ComponentInfo component : this.getDecoderState().getHeader().getComponents()) {
            this.getDecoderState().getHeader().setMaxHorizontalSampling(MathUtils.max(component.getHorizontalSampling() & 0xff,
                    this.getDecoderState().getHeader().getMaxHorizontalSampling()));
            this.getDecoderState().getHeader().setMaxVerticalSampling(MathUtils.max(component.getVerticalSampling() & 0xff,
                    this.getDecoderState().getHeader().getMaxVerticalSampling()));
        }

        // Example: width 100 with a maximum horizontal sampling of 2 is rounded up to a multiple
        // of 16, giving 112.
        this.dctScale = IntMath.roundUpToMultiple(this.getDecoderState().getHeader().getWidth() & 0xffff,
                8 * this.getDecoderState().getHeader().getMaxHorizontalSampling());

        for (ComponentInfo component : decoderState.getHeader().getComponents()) {
            // Block counts are rounded up, so a partial block still counts as one. Example: width
            // 100 and maximum horizontal sampling 2 give a component sampled at 1 ceil(100/16) = 7
            // columns, and one sampled at 2 ceil(200/16) = 13 columns.
            component.widthInBlocks = IntMath.ceilDivide((this.getDecoderState().getHeader().getWidth() & 0xffff)
                    * (component.getHorizontalSampling() & 0xff), 8
                    * this.getDecoderState().getHeader().getMaxHorizontalSampling());
            component.setHeightInBlocks(IntMath.ceilDivide((this.getDecoderState().getHeader().getHeight() & 0xffff)
                    * (component.getVerticalSampling() & 0xff), 8
                    * this.getDecoderState().getHeader().getMaxVerticalSampling()));

            // The last MCU column holds the leftover blocks, or a full MCU width when the count
            // divides evenly: 13 columns at sampling 2 leave 1, and 14 columns leave 2. The same
            // rule gives the last MCU row height, which decodeSingleProgressive uses for the
            // image's final row.
            int remainder = component.widthInBlocks % (component.getHorizontalSampling() & 0xff);
            remainder = (remainder == 0) ? component.getHorizontalSampling() & 0xff : remainder;
            component.setLastColumnWidth(remainder);

            remainder = component.getHeightInBlocks() % (component.getVerticalSampling() & 0xff);
            remainder = (remainder == 0) ? component.getVerticalSampling() & 0xff : remainder;
            component.setLastRowHeight(remainder);

            // Downsampled size is in samples: width 100 with sampling 1 under a maximum of 2 gives
            // ceil(100/2) = 50.
            component.setDownsampledWidth(IntMath.ceilDivide((this.getDecoderState().getHeader().getWidth() & 0xffff)
                    * (component.getHorizontalSampling() & 0xff), decoderState.getHeader().getMaxHorizontalSampling()));
            component.setDownsampledHeight(IntMath.ceilDivide((this.getDecoderState().getHeader().getHeight() & 0xffff)
                    * (component.getVerticalSampling() & 0xff), decoderState.getHeader().getMaxVerticalSampling()));
        }

        // Upsamplers are chosen from the final maxima, so this must follow the loop that computes
        // them.
        UpsamplerSelector upsamplerFactory = new UpsamplerSelector(this.getDecoderState()
                .getHeader().getComponents(), this.getDecoderState().getHeader().getMaxHorizontalSampling(),
                decoderState.getHeader().getMaxVerticalSampling());

        for (ComponentInfo component : this.getDecoderState().getHeader().getComponents()) {
            component.setUpsampler(upsamplerFactory.getUpsampler(component));
        }

        this.initialized = true;
    }

    /**
     * Rejects a frame whose component array is null, holds more than 10 components, or has any
     * sampling factor outside 1..4 read as an unsigned byte. The count limit keeps component
     * indexes within the 10 coefficient slots.
     */
    private void validateFrameComponents() {
        ComponentInfo[] frameComponents = this.getDecoderState().getHeader().getComponents();
        if (frameComponents == null || frameComponents.length > 10) {
            throw new ImageException(
                    StringHelper.EMPTY,
                    new ErrorDetail(
                            "Corrupted Jpeg frame component count. Cannot load image."));
        }

        for (ComponentInfo component : frameComponents) {
            int horizontalSampling = component.getHorizontalSampling() & 0xff;
            int verticalSampling = component.getVerticalSampling() & 0xff;
            if (horizontalSampling < 1 || horizontalSampling > 4
                    || verticalSampling < 1 || verticalSampling > 4) {
                throw new ImageException(
                        StringHelper.EMPTY,
                        new ErrorDetail(
                                "Corrupted Jpeg component sampling factors. Cannot load image."));
            }
        }
    }

    /**
     * Lays out the MCU of the current scan. A single-component scan is not interleaved: each MCU
     * is one block, and a line holds the component's own width in blocks. An interleaved scan
     * takes h*v blocks per component per MCU, listed in scan order. Example: components sampled
     * 2x2, 1x1 and 1x1 give 6 blocks, mapped to frame indexes [0,0,0,0,1,2].
     */
    private void setupScanComponents() {
        if (this.getDecoderState().getScan().componentIndexes.length == 1) {
            int componentIdx = this.findComponentIndex(this.getDecoderState().getScan().componentIndexes[0]);
            ComponentInfo component = this.getDecoderState().getHeader().getComponents()[componentIdx];

            component.setMcuWidth(1);
            component.setMcuHeight(1);
            component.setMcuBlocks(1);

            decoderState.setMcusPerLine(component.widthInBlocks);

            this.getDecoderState().getScan().setMcuComponents(new int[]{componentIdx});
            this.getDecoderState().getScan().setBlocksInMcu(1);
        } else {
            // Interleaved MCUs span 8*maxH pixels, so a line holds the frame width divided by
            // that, rounded up: width 100 with maxH 2 gives 7.
            decoderState.setMcusPerLine(IntMath.ceilDivide(decoderState.getHeader()
                    .getWidth() & 0xffff, decoderState.getHeader().getMaxHorizontalSampling() * 8));

            // The count is rebuilt from zero and also serves as the next write position in the MCU
            // component list.
            decoderState.getScan().setBlocksInMcu(0);
            for (int i = 0; i < this.getDecoderState().getScan().componentIndexes.length; i++) {
                int componentIdx = this.findComponentIndex(this.getDecoderState().getScan().componentIndexes[i]);
                ComponentInfo component = this.getDecoderState().getHeader().getComponents()[componentIdx];

                component.setMcuBlocks((component.getHorizontalSampling() & 0xff)
                        * (component.getVerticalSampling() & 0xff));

                component.setMcuWidth(component.getHorizontalSampling() & 0xff);
                component.setMcuHeight(component.getVerticalSampling() & 0xff);

                int mcuWidth = component.getMcuBlocks();
                while (mcuWidth-- > 0) {
                    int itemIndex = this.getDecoderState().getScan().getBlocksInMcu();
                    // If the blocks exceed the component list's length, the sampling factors don't
                    // fit this scan, and an ImageException is thrown instead of an index error.
                    if (itemIndex >= this.getDecoderState().getScan().getMcuComponents().length) {
                        throw new ImageException(
                                StringHelper.EMPTY,
                                new ErrorDetail(
                                        "Corrupted Jpeg scan blocks per MCU. Cannot load image."));
                    }
                    this.getDecoderState().getScan().setBlocksInMcu(itemIndex + 1);
                    this.getDecoderState().getScan().getMcuComponents()[itemIndex] = componentIdx;
                }
            }
        }

        // Called last, so the entropy decoder starts the scan with the layout already in place.
        this.entropyDecoder.startScan();
    }

    /**
     * mcuRows counts MCU rows of 8*maxV pixels: height 100 with maxV 2 gives ceil(100/16) = 7. The
     * interleaved loops multiply each MCU row by the row factor, which is 1 for them, to find the
     * first block row.
     */
    public void setupScanLayout() {
        this.getDecoderState().setMcuRows(IntMath.ceilDivide((this.getDecoderState().getHeader().getHeight() & 0xffff),
                this.getDecoderState().getHeader().getMaxVerticalSampling() * 8));
        if (decoderState.getScan().componentIndexes.length > 1) {
            decoderState.setMcuRowFactor(1);
        } else {
            int component_id = decoderState.getScan().getMcuComponents()[0];
            ComponentInfo component = decoderState.getHeader().getComponents()[component_id];
            decoderState.setMcuRowFactor(component.getVerticalSampling() & 0xff);
        }
    }

    /**
     * Decodes the band of block rows startBlockIndex..endBlockIndex, with lastBlockIndex as the
     * image's final row. Holding the input's sync root keeps other users of that input from moving
     * it during the rewind and replay. The caches and coefficient stores are dropped first, so no
     * block from an earlier band leaks into this one. The flag arrays are reallocated together
     * with the stores.
     */
    public void decodeRegion(int startBlockIndex, int endBlockIndex, int lastBlockIndex,
            Rectangle2 region) {
        synchronized (this.getDecoderState().getInput().getSyncRoot()) {
            this.decodedBlockCache.clear();
            this.rawBlockCache.clear();
            for (int i = 0; i < 10; i++) {
                this.topCoefficients[i] = null;
                this.bottomCoefficients[i] = null;
            }

            // Replaying from the start is needed because progressive scans refine blocks spread
            // across the whole stream.
            this.getDecoderState().getInput().rewind();

            this.decodeScan(this.getDecoderState().getInput(), region, startBlockIndex,
                    endBlockIndex, lastBlockIndex, true);
        }
    }

    /**
     * Tells each listener, in registration order, that a band row has been written, and passes the
     * pixel rectangle it covers.
     */
    private void notifyBlockDecoded(int rowIndex, Rectangle2 region) {
        synchronized (this.listeners) {
            for (int i = 0, count = this.listeners.size(); i < count; i++) {
                this.listeners.get_Item(i).onRegionReady(this, rowIndex, region);
            }
        }
    }

    /**
     * Called once at EOI with the last band block row. It walks the list's iterator under the same
     * lock as notifyBlockDecoded.
     */
    private void notifyRowsDecoded(int scanLineIndex) {
        synchronized (this.listeners) {
            for (JpegRegionProcessor listener : this.listeners) {
                listener.loadFrom(this, scanLineIndex);
            }
        }
    }

    /**
     * Maps a scan component id, compared as an unsigned byte, to the index of the first frame
     * component with that id. An id absent from the frame throws ImageException.
     */
    private int findComponentIndex(int componentID) {
        boolean idFound = false;
        int componentIndex = 0;
        ComponentInfo[] scanComponents = this.getDecoderState().getHeader()
                .getComponents();
        for (int i = 0; i < scanComponents.length; i++) {
            if ((scanComponents[i].getComponentId() & 0xff) == componentID) {
                componentIndex = i;
                idFound = true;
                break;
            }
        }

        if (!idFound) {
            throw new ImageException(
                    StringHelper.EMPTY,
                    new ErrorDetail(
                            "Corrupted Jpeg scan component id definition. Cannot load image."));
        }
        return componentIndex;
    }

    /**
     * Returns the stored form of a freshly decoded block and reports its kind in wasDecoded[0].
     * The kind is true for the first-column form from tryExtractFirstColumn, and false for a copy
     * with trailing zeros trimmed when extraction fails. The result is cached by hash, so a later
     * block with the same hash gets the same array back. Since several store positions can point
     * at one array, callers only read it.
     */
    private short[] getOrDecodeBlock(short[] block, boolean[] wasDecoded) {
        long blockHash = LengthParser.hash(block);

        if (!this.decodedBlockCache.containsKey(blockHash)
                && !this.rawBlockCache.containsKey(blockHash)) {
            short[][] decodedBlockResult = new short[1][];
            boolean isZeroedBlock = !BlockUtils.tryExtractFirstColumn(block, decodedBlockResult);
            short[] decodedBlock = decodedBlockResult[0];
            if (isZeroedBlock) {
                short[] rawBlock = BlockUtils.trimTrailingZeros(block);
                this.rawBlockCache.put(blockHash, rawBlock);
                wasDecoded[0] = false;
                return rawBlock;
            }

            this.decodedBlockCache.put(blockHash, decodedBlock);
            wasDecoded[0] = true;
            return decodedBlock;
        }

        // A hash seen before returns the cached array without comparing contents, and the decoded
        // cache is consulted first.
        if (this.decodedBlockCache.containsKey(blockHash)) {
            short[] cachedBlock = this.decodedBlockCache.get(blockHash);
            wasDecoded[0] = true;
            return cachedBlock;
        }

        short[] rawCachedRawBlock = this.rawBlockCache.get(blockHash);
        wasDecoded[0] = false;
        return rawCachedRawBlock;
    }

    /**
     * Decodes the pending scan's coded data with one of four loops, chosen by component count and
     * frame type. Throws ImageException when no SOS header is waiting.
     */
    private void consumeScanData(int startBlockIndex, int endBlockIndex,
            int lastBlockIndex, Rectangle2 region) {
        if (!this.scanPending) {
            throw new ImageException(
                    StringHelper.EMPTY,
                    new ErrorDetail(
                            "Cannot consume data. No data to consume."));
        }

        // The MCU row count and row factor must be set before any of the loops read them.
        this.setupScanLayout();

        if (decoderState.getScan().componentIndexes.length == 1) {
            if (this.getDecoderState().getHeader().isProgressive()) {
                this.decodeSingleProgressive(startBlockIndex, endBlockIndex,
                        lastBlockIndex, region);
            } else {
                this.decodeSingleBaseline(startBlockIndex, endBlockIndex,
                        lastBlockIndex, region);
            }
        } else {
            if (this.getDecoderState().getHeader().isProgressive()) {
                this.decodeInterleavedProgressive(startBlockIndex,
                        endBlockIndex, lastBlockIndex, region);
            } else {
                this.decodeInterleavedBaseline(startBlockIndex, endBlockIndex,
                        lastBlockIndex, region);
            }
        }
    }

    /**
     * Baseline interleaved scan. Every MCU is entropy-decoded in stream order, and each block
     * whose row falls inside the band is written to its component buffer at once. Blocks outside
     * the band are decoded only to keep the stream in step. A decodeMcu result of -1 ends the scan
     * early.
     */
    private void decodeInterleavedBaseline(int startBlockIndex,
            int endBlockIndex, int lastBlockIndex, Rectangle2 region) {

        final ComponentInfo[] sourceComponents = decoderState.getHeader()
                .getComponents();

        final int[] scanComponentIds = decoderState.getScan().componentIndexes;

        final int componentsCount = scanComponentIds.length;

        final int[] componentIndexes = new int[componentsCount];
        final int[] startRows = new int[componentsCount];
        final int[] endRows = new int[componentsCount];

        final int blocksPerRow = decoderState.getMcuRowFactor();
        final int verticalBlocks = decoderState.getMcuRows();
        final int horizontalBlocks = decoderState.getMcusPerLine();

        for (int i = 0; i < componentsCount; i++) {
            int componentIndex = this.findComponentIndex(scanComponentIds[i]);
            componentIndexes[i] = componentIndex;
            ComponentInfo scanComponent = sourceComponents[componentIndex];

            // Band limits in block rows of this component. Example: band rows 1..2 with vertical
            // sampling 2 give block rows 2..5.
            startRows[i] = startBlockIndex * (scanComponent.getVerticalSampling() & 0xff);
            endRows[i] = ((endBlockIndex + 1)
                    * (scanComponent.getVerticalSampling() & 0xff) - 1);
        }

        // One 64-coefficient array per block of the MCU, in the order set by setupScanComponents.
        short[][] decodeResult = new short[decoderState.getScan().getBlocksInMcu()][64];
        final int precision = decoderState.getHeader().getPrecision() & 0xff;
        final CancellationToken token = TokenFactory.getCurrentToken();
        int previousBlocks = -1;

        for (int rowIdx = 0; rowIdx < verticalBlocks; rowIdx++) {
            // Cancellation is checked every 100 MCU rows and ends the decode with
            // CancelledException.
            if (rowIdx % 100 == 0 && token.isCancellationRequested()) {
                throw new CancelledException("The operation has been interrupted.");
            }

            for (int colIdx = 0; colIdx < horizontalBlocks; colIdx++) {
                // After the first MCU, each array the decoder filled is replaced by a fresh zeroed
                // one, so no coefficients carry over from one MCU into the next.
                if (previousBlocks > 0) {
                    for (int i = 0; i < previousBlocks; i++) {
                        decodeResult[i] = new short[64];
                    }
                }

                // The result is the number of blocks filled, which sizes the next reset; -1 ends
                // the scan.
                previousBlocks = this.entropyDecoder.decodeMcu(decodeResult);
                if (previousBlocks == -1) {
                    return;
                }

                int decodeIndex = 0;
                for (int idx = 0; idx < componentsCount; idx++) {
                    final int componentIndex = componentIndexes[idx];
                    final ComponentInfo component = sourceComponents[componentIndex];
                    final byte[] componentRawData = this.rawData[componentIndex];

                    final int componentStartRow = startRows[idx];
                    final int componentEndRow = endRows[idx];

                    int componentHeight = component.getMcuHeight();
                    int componentWidth = component.getMcuWidth();

                    // Position of this MCU within the component: with row factor 1 and vertical
                    // sampling 2, MCU row 3 starts at block row 6. With horizontal sampling 2, MCU
                    // column 4 starts at block column 8.
                    int blockY = rowIdx * blocksPerRow * componentHeight;
                    int blockX = colIdx * componentWidth;

                    int blockRow = blockY;
                    for (int outRow = 0; outRow < componentHeight; outRow++) {
                        int blockCol = blockX;
                        for (int outCol = 0; outCol < componentWidth; outCol++) {
                            // Out-of-band blocks still advance decodeIndex, so the next block
                            // stays aligned with its slot in the MCU.
                            if (blockRow < componentStartRow
                                    || blockRow > componentEndRow) {
                                decodeIndex++;
                                continue;
                            }

                            short[] block = decodeResult[decodeIndex++];
                            // The frame's sample precision selects the 8-bit or 12-bit writer, and
                            // any other precision throws NotSupportedException.
                            if (precision == 8) {
                                this.outputBlock8(block, blockRow, blockCol,
                                        componentStartRow, component, componentRawData);
                            } else if (precision == 12) {
                                this.outputBlock12(block, blockRow, blockCol,
                                        componentStartRow, component, componentRawData);
                            } else {
                                throw new NotSupportedException(
                                        "Jpeg DCT supports only 8 or 12 bits per sample.");
                            }

                            blockCol++;
                        }
                        blockRow++;
                    }
                }
            }
        }
    }

    /**
     * Progressive interleaved scan. Each block is filled with the coefficients stored by earlier
     * scans, refined by the entropy decoder, packed by getOrDecodeBlock and stored back. Band rows
     * go to the top store and count toward their band MCU row, and a row holding all its blocks
     * triggers output of every frame component. Rows outside the band go to the bottom store so
     * later scans can keep refining them. The parameters are the first band row, the last band row
     * and the last image row.
     */
    private void decodeInterleavedProgressive(int firstBlockIndex, int lastBlockIndex,
            int totalBlocksX, Rectangle2 regionToDecode) {

        int componentCount = this.getDecoderState().getScan().componentIndexes.length;

        final int[] componentIndexes = new int[componentCount];
        final int[] topBoundary = new int[componentCount];
        final int[] bottomBoundary = new int[componentCount];
        final int[] blockToProcess = new int[componentCount];
        final int[] bottomOffset = new int[componentCount];
        final int[] scanLinesMinCapacity = new int[componentCount];

        // Band height in MCU rows. One counter per band MCU row tracks how many blocks have been
        // stored for it.
        int blockCount = lastBlockIndex - firstBlockIndex + 1;
        long interleavedBlockToProcess = 0;
        long[] scanLinesProcessed = new long[blockCount];

        for (int i = 0; i < componentCount; i++) {
            int componentIndex = this.findComponentIndex(this.getDecoderState().getScan().componentIndexes[i]);
            componentIndexes[i] = componentIndex;
            ComponentInfo component = decoderState.getHeader().getComponents()[componentIndex];

            // Stores are allocated the first time a component appears in a scan of this band and
            // are reused by all later scans. The top store has v rows per band MCU row and
            // h*mcusPerLine columns.
            short[][][] componentTopCoefficients = this.topCoefficients[componentIndex];
            BlockFlags[] componentTopFlags = this.topBlockFlags[componentIndex];

            if (componentTopCoefficients == null) {
                short[][][][] topBlockResult = new short[1][][][];
                BlockFlags[][] bottomBlockResult = new BlockFlags[1][];

                topBlockResult[0] = componentTopCoefficients;
                bottomBlockResult[0] = componentTopFlags;

                BlockBufferAllocator.allocate((component.getVerticalSampling()
                        & 0xff) * blockCount, ((component.getHorizontalSampling()
                        & 0xff) * decoderState.getMcusPerLine()),
                        topBlockResult, bottomBlockResult);

                componentTopCoefficients = topBlockResult[0];
                componentTopFlags = bottomBlockResult[0];

                this.topCoefficients[componentIndex] = componentTopCoefficients;
                this.topBlockFlags[componentIndex] = componentTopFlags;
            }

            short[][][] componentBottomCoefficients = this.bottomCoefficients[componentIndex];
            BlockFlags[] componentBottomFlags = this.bottomBlockFlags[componentIndex];

            if (componentBottomCoefficients == null) {
                short[][][][] topBlockResult = new short[1][][][];
                BlockFlags[][] bottomBlockResult = new BlockFlags[1][];

                topBlockResult[0] = componentBottomCoefficients;
                bottomBlockResult[0] = componentBottomFlags;

                // The bottom store holds v block rows for every MCU row outside the band.
                BlockBufferAllocator.allocate((component.getVerticalSampling()
                                & 0xff) * (decoderState.getMcuRows() - blockCount),
                        (component.getHorizontalSampling() & 0xff) * decoderState.getMcusPerLine(),
                        topBlockResult, bottomBlockResult);

                componentBottomCoefficients = topBlockResult[0];
                componentBottomFlags = bottomBlockResult[0];

                this.bottomCoefficients[componentIndex] = componentBottomCoefficients;
                this.bottomBlockFlags[componentIndex] = componentBottomFlags;
            }

            // Blocks per MCU row across all scan components, which is the count a band row needs
            // before output. Example: sampling 2x2, 1x1 and 1x1 with 7 MCUs per line gives
            // (4+1+1)*7 = 42.
            interleavedBlockToProcess += (long) (component.getVerticalSampling() & 0xff)
                    * (component.getHorizontalSampling() & 0xff) * decoderState.getMcusPerLine();

            int componentVerticalSampling = component.getVerticalSampling() & 0xff;
            // Example for vertical sampling 2, band rows 3..5 and last image row 10: topBoundary
            // is 6, bottomBoundary 11, bottomOffset 5 and scanLinesMinCapacity 12. Block row 4
            // lies above the band and uses bottom index 4. Block row 12 lies below and maps to 12
            // - 12 + 6 = 6, right after the rows above.
            topBoundary[i] = firstBlockIndex * (component.getVerticalSampling() & 0xff);
            bottomBoundary[i] = lastBlockIndex * (component.getVerticalSampling() & 0xff)
                    + componentVerticalSampling - 1;
            // Last block row above the band. When the band starts at row 0 this stays 0, and every
            // out-of-band row is then greater than it, so all of them take the below-band mapping.
            bottomOffset[i] = (topBoundary[i] > 0)
                    ? (topBoundary[i] - 1)
                    : topBoundary[i];

            // First block row below the band, used to rebase those rows. When the band already
            // reaches the last image row, the bottom boundary itself is kept.
            scanLinesMinCapacity[i] =
                    (bottomBoundary[i]
                            < totalBlocksX * (component.getVerticalSampling() & 0xff)
                            + (componentVerticalSampling - 1))
                            ? (bottomBoundary[i] + 1)
                            : bottomBoundary[i];
        }

        // Output needs every frame component's first band block row, not only the scan
        // components', because the output methods write all components together.
        final ComponentInfo[] frameComponents = decoderState.getHeader().getComponents();
        final int[] frameTopBoundary = new int[frameComponents.length];
        for (int i = 0; i < frameComponents.length; i++) {
            frameTopBoundary[i] = firstBlockIndex * (frameComponents[i].getVerticalSampling() & 0xff);
        }

        final short[][] decodedBlock = new short[decoderState.getScan().getBlocksInMcu()][64];
        final int precision = decoderState.getHeader().getPrecision() & 0xff;
        final CancellationToken token = TokenFactory.getCurrentToken();
        int previousBlocks = -1;

        // Unlike the baseline loop, cancellation is checked on every MCU row here, and it is
        // skipped when there is no current token.
        for (int scanLineIdx = 0; scanLineIdx < decoderState.getMcuRows(); scanLineIdx++) {
            if (token != null && token.isCancellationRequested()) {
                throw new CancelledException("The operation has been interrupted.");
            }

            for (int scanColIdx = 0; scanColIdx < decoderState.getMcusPerLine(); scanColIdx++) {
                // Each MCU starts from fresh zeroed arrays, which are then filled below with the
                // stored coefficients, rather than reusing the arrays from the previous MCU.
                if (previousBlocks > 0) {
                    for (int i = 0; i < previousBlocks; i++) {
                        decodedBlock[i] = new short[64];
                    }
                }

                // restore the coefficients accumulated by earlier progressive scans
                int idx = 0;
                // Blocks are visited in the same component order and row-major order that
                // setupScanComponents laid out, so idx matches the decoder's block slots. A block
                // with nothing stored yet stays all zeros.
                for (int componentIndex = 0;
                     componentIndex < componentIndexes.length; componentIndex++) {
                    int srcImgRow = scanLineIdx;
                    int srcImgCol = scanColIdx;
                    int cmp = componentIndexes[componentIndex];
                    ComponentInfo component = decoderState.getHeader().getComponents()[cmp];
                    short[][][] componentTopCoefficients = this.topCoefficients[cmp];
                    BlockFlags[] componentTopFlags = this.topBlockFlags[cmp];
                    short[][][] componentBottomCoefficients = this.bottomCoefficients[cmp];
                    BlockFlags[] componentBottomFlags = this.bottomBlockFlags[cmp];

                    int vertSubSample = component.getMcuHeight();
                    int horizSubSample = component.getMcuWidth();

                    int yLimitMin = topBoundary[componentIndex];
                    int yLimitMax = bottomBoundary[componentIndex];

                    int y = srcImgRow * (decoderState.getMcuRowFactor()) * vertSubSample;
                    int x = srcImgCol * horizSubSample;

                    int blockRow = y;
                    for (int outRow = 0; outRow < vertSubSample; outRow++) {
                        int blockCol = x;
                        for (int outCol = 0; outCol < horizSubSample; outCol++) {
                            short[] destBlock = decodedBlock[idx++];
                            short[] refBlock;

                            // Out-of-band rows are rebased into the bottom store. Rows above the
                            // band subtract blockToProcess, whose entries remain zero, so they
                            // keep their own row number. Rows below the band subtract
                            // scanLinesMinCapacity and add topBoundary.
                            if (blockRow < yLimitMin || blockRow > yLimitMax) {
                                int offset = (blockRow <= bottomOffset[componentIndex])
                                        ? blockToProcess[componentIndex]
                                        : scanLinesMinCapacity[componentIndex];
                                int blockRowForBlockData = (blockRow <= bottomOffset[componentIndex])
                                        ? (blockRow - offset)
                                        : (blockRow - offset + topBoundary[componentIndex]);

                                refBlock = componentBottomCoefficients[blockRowForBlockData][blockCol];
                                if (refBlock != null) {
                                    // A true flag means the stored array is the first-column form
                                    // and is expanded. Otherwise the trimmed copy is unpacked into
                                    // all 64 slots.
                                    if (componentBottomFlags[blockRowForBlockData].get(blockCol)) {
                                        BlockUtils.tryExpandColumn(refBlock, destBlock);
                                    } else {
                                        BlockUtils.copyToUnpacked(refBlock, 64, destBlock);
                                    }
                                }
                            } else {
                                int blockRowForTopData = blockRow - topBoundary[componentIndex];
                                refBlock = componentTopCoefficients[blockRowForTopData][blockCol];
                                if (refBlock != null) {
                                    if (componentTopFlags[blockRowForTopData].get(blockCol)) {
                                        BlockUtils.tryExpandColumn(refBlock, destBlock);
                                    } else {
                                        BlockUtils.copyToUnpacked(refBlock, 64, destBlock);
                                    }
                                }
                            }
                            blockCol++;
                        }

                        blockRow++;
                    }
                }

                // The refined coefficients come back in the same arrays, and -1 abandons the scan.
                if (this.entropyDecoder.decodeMcu(decodedBlock) == -1) {
                    return;
                }
                // Every block slot of the MCU was filled, so all idx arrays are reset before the
                // next MCU.
                previousBlocks = idx;

                idx = 0;
                for (int componentIndex = 0; componentIndex < componentIndexes.length; componentIndex++) {
                    int srcImgRow = scanLineIdx;
                    int srcImgCol = scanColIdx;
                    int cmp = componentIndexes[componentIndex];
                    ComponentInfo component = decoderState.getHeader().getComponents()[cmp];

                    short[][][] componentTopCoefficients = this.topCoefficients[cmp];
                    BlockFlags[] componentTopFlags = this.topBlockFlags[cmp];
                    short[][][] componentBottomCoefficients = this.bottomCoefficients[cmp];
                    BlockFlags[] componentBottomFlags = this.bottomBlockFlags[cmp];

                    int vertSubSample = component.getMcuHeight();
                    int horizSubSample = component.getMcuWidth();

                    int yLimitMin = topBoundary[componentIndex];
                    int yLimitMax = bottomBoundary[componentIndex];

                    int y = srcImgRow * (decoderState.getMcuRowFactor()) * vertSubSample;
                    int x = srcImgCol * horizSubSample;

                    int blockRow = y;
                    for (int crtRow = 0; crtRow < vertSubSample; crtRow++) {
                        int blockCol = x;
                        for (int crtCol = 0; crtCol < horizSubSample; crtCol++) {

                            short[] block = decodedBlock[idx++];

                            boolean[] isBlockDecodedResult = new boolean[1];
                            isBlockDecodedResult[0] = false;
                            // Packs the refined block, possibly sharing one cached array with
                            // identical blocks elsewhere in the stores.
                            short[] processedBlock = this.getOrDecodeBlock(block,
                                    isBlockDecodedResult);
                            boolean isBlockDecoded = isBlockDecodedResult[0];

                            if (blockRow < yLimitMin || blockRow > yLimitMax) {
                                int offset = (blockRow <= bottomOffset[componentIndex])
                                        ? blockToProcess[componentIndex]
                                        : scanLinesMinCapacity[componentIndex];
                                int blockRowForBlockData = (blockRow <= bottomOffset[componentIndex])
                                        ? (blockRow - offset)
                                        : (blockRow - offset + topBoundary[componentIndex]);

                                componentBottomCoefficients[blockRowForBlockData][blockCol] =
                                        processedBlock;
                                componentBottomFlags[blockRowForBlockData].set(blockCol,
                                        isBlockDecoded);
                            } else {
                                int blockRowForTopData = blockRow - topBoundary[componentIndex];
                                componentTopCoefficients[blockRowForTopData][blockCol] =
                                        processedBlock;
                                componentTopFlags[blockRowForTopData].set(blockCol,
                                        isBlockDecoded);

                                // Band-relative MCU row of this block: top-store row 5 with
                                // vertical sampling 2 belongs to band row 2.
                                int blockRowForScanLines =
                                        blockRowForTopData / (component.getVerticalSampling()
                                                & 0xff);
                                scanLinesProcessed[blockRowForScanLines]++;

                                // all blocks of this row are complete, so it can be output
                                if (scanLinesProcessed[blockRowForScanLines] >= interleavedBlockToProcess) {
                                    // Output geometry in pixels: one MCU row is 8*maxV lines tall,
                                    // and outputRowIndex is the absolute MCU row.
                                    int blockHeight = 8
                                            * this.getDecoderState().getHeader().getMaxVerticalSampling();
                                    int outputRowIndex =
                                            blockRow / (component.getVerticalSampling()
                                                    & 0xff);
                                    // The region's first MCU row starts at the region's top rather
                                    // than at the row boundary. Example: with row height 16,
                                    // region top 20 and bottom 100, row 1 starts at 20 and covers
                                    // 32 - 20 = 12 lines. If row 6 is the last image row, it
                                    // starts at 96 and covers 100 - 96 = 4 lines.
                                    int startRow = (outputRowIndex
                                            == (regionToDecode.getY() / blockHeight)) ? regionToDecode.getY()
                                            : outputRowIndex * blockHeight;
                                    int heightToProcess = blockHeight;

                                    if (outputRowIndex == totalBlocksX) {
                                        if (outputRowIndex
                                                == (regionToDecode.getY() / blockHeight)) {
                                            heightToProcess = regionToDecode.getBottom() - regionToDecode.getY();
                                        } else {
                                            heightToProcess =
                                                    regionToDecode.getBottom() - outputRowIndex * blockHeight;
                                        }
                                    } else if (outputRowIndex
                                            == (regionToDecode.getY() / blockHeight)) {
                                        heightToProcess =
                                                ((outputRowIndex + 1) * blockHeight) - regionToDecode.getY();
                                    }

                                    Rectangle2 recToProcess =
                                            new Rectangle2(regionToDecode.getX(), startRow,
                                                    regionToDecode.getWidth(), heightToProcess);

                                    if (precision == 8) {
                                        // frameTopBoundary gives each frame component's first band
                                        // block row, so stored rows are located band-relative.
                                        this.outputRows8(frameTopBoundary, outputRowIndex,
                                                recToProcess.Clone());
                                    } else if (precision == 12) {
                                        // 12-bit frames go through outputRows12 and the short
                                        // table, and other precisions throw.
                                        this.outputRows12(frameTopBoundary, outputRowIndex,
                                                recToProcess.Clone());
                                    } else {
                                        throw new NotSupportedException(
                                                "Jpeg DCT supports only 8 or 12 bits per sample.");
                                    }
                                }
                            }
                            blockCol++;
                        }

                        blockRow++;
                    }
                }
            }
        }
    }

    /**
     * Baseline single-component scan. Blocks arrive in raster order over the component's own grid
     * of heightInBlocks rows by widthInBlocks columns. Every block is decoded so the stream
     * position stays right, but only band rows are written. Rows are shifted so that the band's
     * first block row lands at buffer row 0.
     */
    private void decodeSingleBaseline(int firstBlockIndex, int lastBlockIndex,
            int totalBlocksX, Rectangle2 regionToDecode) {

        int componentIndex = decoderState.getScan().getMcuComponents()[0];
        ComponentInfo component = decoderState.getHeader().getComponents()[componentIndex];
        byte[] componentRawData = this.rawData[componentIndex];

        int componentVerticalSampling = component.getVerticalSampling() & 0xff;
        int componentAdjustedTopBoundary =
                firstBlockIndex * (component.getVerticalSampling() & 0xff);
        int componentAdjustedBottomBoundary =
                lastBlockIndex * (component.getVerticalSampling()
                        & 0xff) + componentVerticalSampling - 1;

        final int precision = decoderState.getHeader().getPrecision() & 0xff;

        short[][] decodeResult = new short[1][];

        int rows = component.getHeightInBlocks();
        int columns = component.widthInBlocks;

        for (int rowIdx = 0; rowIdx < rows; rowIdx++) {
            for (int colIdx = 0; colIdx < columns; colIdx++) {
                short[] block = new short[64];
                decodeResult[0] = block;

                // The result is not checked here, so the loop visits every block of the component.
                this.entropyDecoder.decodeMcu(decodeResult);

                if (rowIdx < componentAdjustedTopBoundary
                        || rowIdx > componentAdjustedBottomBoundary) {
                    continue;
                }

                if (precision == 8) {
                    this.outputBlock8(block, rowIdx, colIdx,
                            componentAdjustedTopBoundary, component, componentRawData);
                } else if (precision == 12) {
                    this.outputBlock12(block, rowIdx, colIdx,
                            componentAdjustedTopBoundary, component, componentRawData);
                } else {
                    throw new NotSupportedException(
                            "Jpeg DCT supports only 8 or 12 bits per sample.");
                }
            }
        }
    }

    /**
     * Progressive single-component scan over the component's own block grid. It uses the same
     * restore, refine, pack and store steps as the interleaved loop. Band rows are counted per
     * band MCU row against blocksPerScanLine, and a complete row triggers output of all frame
     * components at that MCU row.
     */
    private void decodeSingleProgressive(int firstBlockIndex, int lastBlockIndex,
            int totalBlocksX, Rectangle2 regionToDecode) {

        int componentCount = this.getDecoderState().getHeader().getComponents().length;

        final int[] scanLinesMinCapacity = new int[componentCount];
        int activeComponentIndex = decoderState.getScan().getMcuComponents()[0];
        int currentScanComponent = 0;

        ComponentInfo[] components = decoderState.getHeader().getComponents();
        // Every frame component's first band block row is recorded for output. The loop also
        // leaves currentScanComponent equal to activeComponentIndex.
        for (int i = 0; i < componentCount; i++) {
            if (i == activeComponentIndex) {
                currentScanComponent = i;
            }
            scanLinesMinCapacity[i] = firstBlockIndex * (components[i].getVerticalSampling() & 0xff);
        }

        // Band height in MCU rows: band rows 3..5 give 3.
        int blockCount = lastBlockIndex - firstBlockIndex + 1;
        final long[] blocksPerScanLine = new long[blockCount];
        final long[] processedBlocks = new long[blockCount];

        ComponentInfo component = components[activeComponentIndex];

        // Single-component scans cover only the real block rows, so the image's last MCU row may
        // hold fewer. Example: heightInBlocks 13 with vertical sampling 2 gives a last row height
        // of 1, so with 7 blocks across, the last row needs 7 blocks and the others need 14.
        for (int blkIdx = firstBlockIndex; blkIdx <= lastBlockIndex; blkIdx++) {
            blocksPerScanLine[blkIdx - firstBlockIndex] = (blkIdx == totalBlocksX)
                    ? (long) component.getLastRowHeight() * component.widthInBlocks
                    : (long) (component.getVerticalSampling() & 0xff) * component.widthInBlocks;
        }

        short[][][] componentTopCoefficients = this.topCoefficients[activeComponentIndex];
        BlockFlags[] componentTopFlags = this.topBlockFlags[activeComponentIndex];

        // The component's stores are allocated on its first scan in this band: v*blockCount rows
        // by h*mcusPerLine columns. Since mcusPerLine equals widthInBlocks here, each row is wide
        // enough.
        if (componentTopCoefficients == null) {
            short[][][][] topBlockResult = new short[1][][][];
            BlockFlags[][] bottomBlockResult = new BlockFlags[1][];

            topBlockResult[0] = componentTopCoefficients;
            bottomBlockResult[0] = componentTopFlags;

            BlockBufferAllocator.allocate((component.getVerticalSampling()
                    & 0xff) * blockCount,
                    (component.getHorizontalSampling() & 0xff) * decoderState.getMcusPerLine(),
                    topBlockResult, bottomBlockResult);

            componentTopCoefficients = topBlockResult[0];
            componentTopFlags = bottomBlockResult[0];

            this.topCoefficients[activeComponentIndex] = componentTopCoefficients;
            this.topBlockFlags[activeComponentIndex] = componentTopFlags;
        }

        short[][][] componentBottomCoefficients = this.bottomCoefficients[activeComponentIndex];
        BlockFlags[] componentBottomFlags = this.bottomBlockFlags[activeComponentIndex];

        if (componentBottomCoefficients == null) {
            short[][][][] topBlockResult = new short[1][][][];
            BlockFlags[][] bottomBlockResult = new BlockFlags[1][];

            topBlockResult[0] = componentBottomCoefficients;
            bottomBlockResult[0] = componentBottomFlags;

            // Rows outside the band are counted from the last image row index: last row 10 and a
            // 3-row band leave 8 MCU rows, which is 8*v block rows.
            BlockBufferAllocator.allocate((component.getVerticalSampling()
                    & 0xff) * (totalBlocksX + 1 - blockCount),
                    (component.getHorizontalSampling() & 0xff) * decoderState.getMcusPerLine(),
                    topBlockResult, bottomBlockResult);

            componentBottomCoefficients = topBlockResult[0];
            componentBottomFlags = bottomBlockResult[0];

            this.bottomCoefficients[activeComponentIndex] = componentBottomCoefficients;
            this.bottomBlockFlags[activeComponentIndex] = componentBottomFlags;
        }

        int componentVerticalSampling = component.getVerticalSampling() & 0xff;

        scanLinesMinCapacity[currentScanComponent] =
                firstBlockIndex * (component.getVerticalSampling() & 0xff);

        int bottomCapacity = lastBlockIndex * (component.getVerticalSampling() & 0xff)
                + (componentVerticalSampling - 1);

        // Same above/below split as in decodeInterleavedProgressive, with bottomBound as the first
        // block row below the band.
        int bottomOffset =
                (scanLinesMinCapacity[currentScanComponent] > 0)
                        ? (scanLinesMinCapacity[currentScanComponent] - 1)
                        : scanLinesMinCapacity[currentScanComponent];

        int bottomBound =
                (bottomCapacity < totalBlocksX * (component.getVerticalSampling() & 0xff)
                        + (componentVerticalSampling - 1))
                        ? (bottomCapacity + 1)
                        : bottomCapacity;

        final int precision = decoderState.getHeader().getPrecision() & 0xff;

        short[][] decodeResult = new short[1][];

        for (int rowIdx = 0; rowIdx < component.getHeightInBlocks(); rowIdx++) {
            for (int colIdx = 0; colIdx < component.widthInBlocks; colIdx++) {
                short[] block = new short[64];
                decodeResult[0] = block;

                // restore the coefficients accumulated by earlier progressive scans
                if (rowIdx < scanLinesMinCapacity[currentScanComponent]
                        || rowIdx > bottomCapacity) {
                    // Rows above the band use offset 0 and keep their number. Example with band
                    // start 6, last band row 11 and bottomBound 12: row 3 uses index 3, and row 14
                    // uses 14 - 12 + 6 = 8.
                    int offset = (rowIdx <= bottomOffset)
                            ? 0
                            : bottomBound;
                    int blockRowForBottomBlockData =
                            (rowIdx <= bottomOffset)
                                    ? (rowIdx - offset)
                                    : (rowIdx - offset + scanLinesMinCapacity[currentScanComponent]);

                    short[] refBlock =
                            componentBottomCoefficients[blockRowForBottomBlockData][colIdx];

                    if (refBlock != null) {
                        if (componentBottomFlags[blockRowForBottomBlockData].get(colIdx)) {
                            BlockUtils.tryExpandColumn(refBlock, block);
                        } else {
                            BlockUtils.copyToUnpacked(refBlock, 64, block);
                        }
                    }
                } else {
                    int blockRowForBlockData = rowIdx
                            - scanLinesMinCapacity[currentScanComponent];
                    short[] refBlock =
                            componentTopCoefficients[blockRowForBlockData][colIdx];

                    if (refBlock != null) {
                        if (componentTopFlags[blockRowForBlockData].get(colIdx)) {
                            BlockUtils.tryExpandColumn(refBlock, block);
                        } else {
                            BlockUtils.copyToUnpacked(refBlock, 64, block);
                        }
                    }
                }

                // The restored coefficients are refined in place, and the result is not checked.
                this.entropyDecoder.decodeMcu(decodeResult);
                block = decodeResult[0];

                boolean[] isBlockDecodedResult = new boolean[1];
                isBlockDecodedResult[0] = false;
                // The packed form replaces the working block before it is stored.
                block = this.getOrDecodeBlock(block, isBlockDecodedResult);
                boolean isBlockDecoded = isBlockDecodedResult[0];

                if (rowIdx < scanLinesMinCapacity[currentScanComponent]
                        || rowIdx > bottomCapacity) {
                    int offset = (rowIdx <= bottomOffset)
                            ? 0
                            : bottomBound;
                    int blockRowForBottomBlockData =
                            (rowIdx <= bottomOffset)
                                    ? (rowIdx - offset)
                                    : (rowIdx - offset + scanLinesMinCapacity[currentScanComponent]);

                    componentBottomCoefficients[blockRowForBottomBlockData][colIdx] = block;
                    componentBottomFlags[blockRowForBottomBlockData].set(colIdx,
                            isBlockDecoded);
                } else {
                    int blockRowForBlockData = rowIdx
                            - scanLinesMinCapacity[currentScanComponent];

                    componentTopCoefficients[blockRowForBlockData][colIdx] = block;
                    componentTopFlags[blockRowForBlockData].set(colIdx, isBlockDecoded);

                    int blockRowForScanLines =
                            blockRowForBlockData / (component.getVerticalSampling()
                                    & 0xff);
                    processedBlocks[blockRowForScanLines]++;

                    // all blocks of this row are complete, so it can be output
                    if (processedBlocks[blockRowForScanLines]
                            >= blocksPerScanLine[blockRowForScanLines]) {
                        // Absolute MCU row of this block row: block row 7 at vertical sampling 2
                        // is MCU row 3.
                        int outputRowIndex = rowIdx / (component.getVerticalSampling() & 0xff);
                        int blockHeight = 8
                                * this.getDecoderState().getHeader().getMaxVerticalSampling();
                        int startRow = (outputRowIndex == (regionToDecode.getY() / blockHeight))
                                ? regionToDecode.getY()
                                : outputRowIndex * blockHeight;

                        int heightToProcess = blockHeight;

                        if (outputRowIndex == totalBlocksX) {
                            if (outputRowIndex == (regionToDecode.getY() / blockHeight)) {
                                heightToProcess = regionToDecode.getBottom() - regionToDecode.getY();
                            } else {
                                heightToProcess = regionToDecode.getBottom() - outputRowIndex
                                        * blockHeight;
                            }
                        } else if (outputRowIndex == (regionToDecode.getY() / blockHeight)) {
                            heightToProcess = ((outputRowIndex + 1) * blockHeight) - regionToDecode.getY();
                        }

                        Rectangle2 recToProcess =
                                new Rectangle2(regionToDecode.getX(), startRow,
                                        regionToDecode.getWidth(), heightToProcess);

                        // Passes every component's band start, so the output method can locate
                        // each component's stored rows.
                        if (precision == 8) {
                            this.outputRows8(scanLinesMinCapacity, outputRowIndex,
                                    recToProcess.Clone());
                        } else if (precision == 12) {
                            this.outputRows12(scanLinesMinCapacity, outputRowIndex,
                                    recToProcess.Clone());
                        } else {
                            throw new NotSupportedException(
                                    "Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes one MCU row of every frame component from the top store. For each of a component's v
     * block rows, each stored block is unpacked into a fresh array and written as 8-bit samples at
     * the component's current output row. It returns without notifying as soon as a block inside
     * the component's height is missing, as for a component no scan has reached yet. Listeners are
     * told only after every component has been written.
     */
    private void outputRows8(int[] scanLinesMinCapacity, int outputIndex,
            Rectangle2 recToProcess) {
        LookupTable pool = bytePool;
        int poolStartIndex = pool.getOffset();
        BlockDecoder blockRef = this.blockDecoder;
        int dct_scale = this.dctScale;
        byte[] buffer = pool.getByteTable();

        for (int i = 0; i < scanLinesMinCapacity.length; i++) {
            byte[] componentRawData = this.rawData[i];
            ComponentInfo component = this.getDecoderState().getHeader().getComponents()[i];
            int topBlockOffset = scanLinesMinCapacity[i];
            int componentVerticalSampling = component.getVerticalSampling() & 0xff;
            // First absolute block row of this MCU row for the component. Subtracting the band
            // start then gives the top-store row.
            int startRow = outputIndex * (component.getVerticalSampling() & 0xff);

            short[][][] componentTopCoefficients = this.topCoefficients[i];
            BlockFlags[] componentTopFlags = this.topBlockFlags[i];

            for (int row = 0; row < componentVerticalSampling; row++) {
                int blockRow = startRow + row - topBlockOffset;
                int startColumn = 0;

                for (int column = 0; column < component.widthInBlocks; column++) {
                    if (componentTopCoefficients == null
                            || componentTopCoefficients[blockRow] == null
                            || componentTopCoefficients[blockRow][column] == null) {
                        // a missing block inside the image stops the output
                        if (startRow + row < component.getHeightInBlocks()) {
                            return;
                        }

                        // Block rows past the component's height are padding. Their 8-pixel
                        // columns are stepped over so later blocks keep their positions.
                        startColumn += 8;
                        continue;
                    }

                    short[] block = new short[64];
                    int[] tmpDCT = new int[64];
                    short[] storedBlock = componentTopCoefficients[blockRow][column];

                    if (componentTopFlags[blockRow].get(column)) {
                        BlockUtils.tryExpandColumn(storedBlock, block);
                    } else {
                        BlockUtils.copyToUnpacked(storedBlock, 64, block);
                    }

                    // Samples go to the component's current output row at an 8-pixel column
                    // offset, together with the component id, the DCT scale and the shared byte
                    // table.
                    blockRef.writeBlock8(block, component.getComponentId() & 0xff,
                            componentRawData, component.getOutputRow(), startColumn, dct_scale, buffer,
                            poolStartIndex, tmpDCT);

                    startColumn += 8;
                }

                // Each written block row moves the component's output row down 8 lines, so
                // consecutive calls fill the buffer from the top in order.
                component.setOutputRow(component.getOutputRow() + 8);
            }
        }
        this.notifyBlockDecoded(outputIndex, recToProcess.Clone());
    }

    /**
     * 12-bit counterpart of outputRows8, with the same traversal and early return, but samples
     * pass through the shared short table and writeBlock12.
     */
    private void outputRows12(int[] scanLinesMinCapacityIndex, int outputIndex,
            Rectangle2 recToProcess) {
        LookupTable pool = shortPool;
        int poolStartIndex = pool.getOffset();
        BlockDecoder blockRef = this.blockDecoder;
        int dct_scale = this.dctScale;
        short[] buffer = pool.getShortTable();

        for (int i = 0; i < scanLinesMinCapacityIndex.length; i++) {
            byte[] componentRawData = this.rawData[i];
            ComponentInfo component = this.getDecoderState().getHeader().getComponents()[i];
            int topBlockOffset = scanLinesMinCapacityIndex[i];
            int componentVerticalSampling = component.getVerticalSampling()
                    & 0xff;
            int startRow = outputIndex * (component.getVerticalSampling() & 0xff);

            short[][][] componentTopCoefficients =
                    this.topCoefficients[i];
            BlockFlags[] componentTopFlags = this.topBlockFlags[i];

            for (int row = 0; row < componentVerticalSampling; row++) {
                int blockRow = startRow + row - topBlockOffset;
                int startColumn = 0;

                for (int column = 0; column < component.widthInBlocks; column++) {
                    if (componentTopCoefficients == null
                            || componentTopCoefficients[blockRow] == null
                            || componentTopCoefficients[blockRow][column] == null) {
                        // a missing block inside the image stops the output
                        if (startRow + row < component.getHeightInBlocks()) {
                            return;
                        }

                        startColumn += 8;
                        continue;
                    }

                    short[] block = new short[64];
                    int[] tmpDCT = new int[64];
                    short[] storedBlock = componentTopCoefficients[blockRow][column];

                    if (componentTopFlags[blockRow].get(column)) {
                        BlockUtils.tryExpandColumn(storedBlock, block);
                    } else {
                        BlockUtils.copyToUnpacked(storedBlock, 64, block);
                    }

                    blockRef.writeBlock12(block, component.getComponentId()
                                    & 0xff, componentRawData, component.getOutputRow(),
                            startColumn, dct_scale, buffer, poolStartIndex, tmpDCT);

                    startColumn += 8;
                }

                component.setOutputRow(component.getOutputRow()
                        + 8);
            }
        }
        this.notifyBlockDecoded(outputIndex, recToProcess);
    }

    /**
     * Writes one baseline block straight into the component buffer. Pixel offsets come from block
     * coordinates relative to the band start: block row 5, column 3 with band start 2 go to row
     * 24, column 24.
     */
    private void outputBlock8(short[] input, int rowIndex, int colIndex,
            int srcImageStartY, ComponentInfo scanComponent, byte[] componentRawData) {
        LookupTable pool = bytePool;
        int poolStartIndex = pool.getOffset();
        int l = colIndex * 8;
        int k = (rowIndex - srcImageStartY)
                * 8;
        int[] tmpDct = new int[64];
        byte[] buffer = pool.getByteTable();
        this.blockDecoder.writeBlock8(input,
                scanComponent.getComponentId() & 0xff,
                componentRawData, k, l, this.dctScale,
                buffer, poolStartIndex, tmpDct);
    }

    /**
     * 12-bit counterpart of outputBlock8, using the short table and writeBlock12.
     */
    private void outputBlock12(short[] input, int rowIndex, int colIndex,
            int srcImageStartY, ComponentInfo scanComponent, byte[] componentRawData) {
        LookupTable pool = shortPool;
        int poolStartIndex = pool.getOffset();
        int l = colIndex * 8;
        int k = (rowIndex - srcImageStartY)
                * 8;
        int[] tmpDct = new int[64];
        short[] buffer = pool.getShortTable();
        this.blockDecoder.writeBlock12(input,
                scanComponent.getComponentId() & 0xff,
                componentRawData, k, l, this.dctScale,
                buffer, poolStartIndex, tmpDct);
    }


}
