/*
 * Decodes the entropy-coded scans of a JPEG stream for a band of block rows and turns the cached
 * coefficients into pixel planes through events. decodeScan walks the markers. Frame headers go to
 * decodeFrame, which checks sampling factors and sizes each component, and table segments fill the
 * decoder state's maps. Each SOS header is laid out by buildComponentMap and then consumed by one
 * of four scan routines, chosen by interleaving and progressive mode; these decode blocks in
 * stream order but keep only rows inside [firstBlock, lastBlock], stored through resolveBlockData,
 * while progressive scans hold the other rows in upperBlocks for later refinement. When the last
 * block of a band arrives, a block-decoded event fires; decodeRowRange registers emitPixels on
 * that hub while it runs, so the band is inverse-transformed and raised as a pixels-decoded event,
 * and EOI raises an end event.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelDataFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BitStream;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BlockArrays;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BlockCompressor;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.CachedBlock;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTableFactory;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.RestartInterval;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DctBlock;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ByteArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DecodeBlockStorage;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.security.BlockBuffer;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.PaletteTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ScanHeader;
import com.aspose.python.pdf.internal.imaging.internal.errors.EncodeException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegImageWriter;
import com.aspose.python.pdf.internal.imaging.internal.jpeg4.BaselineHuffmanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg4.HuffmanDecoderBase;
import com.aspose.python.pdf.internal.imaging.internal.jpeg4.ProgressiveScanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.jpegutil.BitMath;
import com.aspose.python.pdf.internal.imaging.internal.jpegutil.JpegConstants;
import com.aspose.python.pdf.internal.imaging.internal.idct.InverseDct;
import com.aspose.python.pdf.internal.imaging.internal.idct.InverseDctFactory;
import com.aspose.python.pdf.internal.imaging.internal.assembly.RowAssembler;
import com.aspose.python.pdf.internal.imaging.internal.util.ArrayUtil;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.events.EventHub;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JpegScanDecoder {

    /**
     * Event data for the end of the image, carrying the firstBlock and lastBlock values that
     * decodeScan was called with.
     */
    public static class RowRangeEventArgs extends EventArgs {
        private int firstRow;
        private int lastRow;

        public RowRangeEventArgs(int first, int last) {
            setFirstRow(first);
            setLastRow(last);
        }

        public int getFirstRow() {
            return firstRow;
        }

        private void setFirstRow(int firstRow) {
            this.firstRow = firstRow;
        }

        public int getLastRow() {
            return lastRow;
        }

        private void setLastRow(int lastRow) {
            this.lastRow = lastRow;
        }
    }

    /**
     * Event data for one decoded band: one byte plane per component, the pixel rectangle the band
     * covers, and the band's block-row index.
     */
    public static class PixelsDecodedEventArgs extends EventArgs {
        private byte[][] pixelRows;
        private Rectangle2 rect = new Rectangle2();
        private int bandIndex;

        /**
         * The rectangle is copied here and again in setRect and getRect, so neither the sender nor
         * a handler can change the stored bounds; the pixel row arrays are kept by reference.
         */
        public PixelsDecodedEventArgs(byte[][] pixelRows, Rectangle2 rect, int bandIndex) {
            setPixelRows(pixelRows);
            setRect(new Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
            setBandIndex(bandIndex);
        }

        public byte[][] getPixelRows() {
            return pixelRows;
        }

        private void setPixelRows(byte[][] pixelRows) {
            this.pixelRows = pixelRows;
        }

        public Rectangle2 getRect() {
            return rect.copy();
        }

        private void setRect(Rectangle2 rect) {
            this.rect = rect.copy();
        }

        public int getBandIndex() {
            return bandIndex;
        }

        private void setBandIndex(int bandIndex) {
            this.bandIndex = bandIndex;
        }
    }

    /**
     * Event data raised when every block of one band has been cached: the band's block row, each
     * component's first cached row, whether this is the last band of the range, and its pixel
     * rectangle.
     */
    static class BlockDecodedEventArgs extends EventArgs {
        private int row;
        private int[] lowerRows;
        private boolean isLast;
        private Rectangle2 rect = new Rectangle2();

        /**
         * lowerRows is copied element by element so that the caller can reuse its array; a null
         * lowerRows is rejected with ArgumentNullException, and the rectangle is copied as well.
         */
        public BlockDecodedEventArgs(int row, int[] lowerRows, boolean isLast, Rectangle2 rect) {
            if (lowerRows == null) {
                throw new ArgumentNullException("lowerRows");
            }
            setRow(row);
            setLowerRows(new int[lowerRows.length]);
            System.arraycopy(lowerRows, 0, getLowerRows(), 0, lowerRows.length);
            setLast(isLast);
            setRect(new Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
        }

        public int getRow() {
            return row;
        }

        private void setRow(int row) {
            this.row = row;
        }

        /**
         * Returns the internal copy made by the constructor, so a handler that writes to it
         * changes what later handlers of the same event see.
         */
        public int[] getLowerRows() {
            return lowerRows;
        }

        private void setLowerRows(int[] lowerRows) {
            this.lowerRows = lowerRows;
        }

        public boolean isLast() {
            return isLast;
        }

        private void setLast(boolean isLast) {
            this.isLast = isLast;
        }

        public Rectangle2 getRect() {
            return rect.copy();
        }

        private void setRect(Rectangle2 rect) {
            this.rect = rect.copy();
        }
    }

    /**
     * Map key that compares short arrays by content, so that blocks with identical coefficients
     * find one shared stored form.
     */
    private static class ShortArrayKey {
        private short[] data;
        private final int hash;

        /**
         * The array is kept by reference and its hash is computed once here, so the array must not
         * change after the key is built or lookups will miss it.
         */
        public ShortArrayKey(short[] data) {
            this.data = data;
            this.hash = Arrays.hashCode(data);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ShortArrayKey that = (ShortArrayKey) o;
            return Arrays.equals(data, that.data);
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }

    /**
     * Coefficient arrays that BlockCompressor.tryCompress accepted, mapped to their compressed
     * form; it is cleared at the start of each decodeRowRange.
     */
    private Map<ShortArrayKey, short[]> tableCache = new HashMap<>();
    /**
     * Coefficient arrays that tryCompress rejected, mapped to their packed full-size form; a key
     * is stored in at most one of the two maps.
     */
    private Map<ShortArrayKey, short[]> tableCacheAlt = new HashMap<>();
    private Dictionary<Long, short[]> longTableCache = new Dictionary<>();
    private Dictionary<Long, short[]> longTableCacheAlt = new Dictionary<>();
    /**
     * Set when an SOS header has been read and its entropy-coded data still waits to be consumed
     * by consumeScanData.
     */
    private boolean hasPendingData = false;
    /**
     * Built lazily by getSharedTable and shared by every decoder instance.
     */
    private static PaletteTable sharedTable;
    private int scanIndex;
    private DecodeBlockStorage decoderState;
    /**
     * Per component index, a grid of cached blocks for the requested rows only: row 0 is the
     * component's first block row in the range (firstBlock times its vertical sampling), and
     * columns are block columns.
     */
    private CachedBlock[][][] lowerBlocks;
    /**
     * Per component index, cached blocks of progressive scans that lie outside the requested rows,
     * kept so that the next scan of the same component can continue refining them.
     */
    private CachedBlock[][][] upperBlocks;
    /**
     * Entropy decoder for the current frame, baseline or progressive, chosen by decodeFrame; it
     * fills the blocks of each BlockBuffer passed to decodeBlock.
     */
    private HuffmanDecoderBase blockSink;
    private JpegImageWriter imageWriter;
    private long position;
    private PixelDataFormat frameData;
    private RowAssembler rowAssembler;
    /**
     * Package-private so that EventHubSlot1 can install its invoker here while the field
     * initializer below runs; raiseBlockDecoded calls whatever handler this holds.
     */
    EventHandler<BlockDecodedEventArgs> blockListener;
    /**
     * Creating the hub also sets blockListener; the same pattern applies to the pixel and end hubs
     * below.
     */
    private final EventHub<EventHandler<BlockDecodedEventArgs>> blockListeners = new EventHubSlot1(this);
    EventHandler<PixelsDecodedEventArgs> pixelsListener;
    public final EventHub<EventHandler<PixelsDecodedEventArgs>> pixelsListeners = new EventHubSlot2(this);
    EventHandler<RowRangeEventArgs> endListener;
    public final EventHub<EventHandler<RowRangeEventArgs>> endListeners = new EventHubSlot3(this);

    public int getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    public DecodeBlockStorage getDecoderState() {
        return decoderState;
    }

    public void setDecoderState(DecodeBlockStorage decoderState) {
        this.decoderState = decoderState;
    }

    public HuffmanDecoderBase getBlockSink() {
        return blockSink;
    }

    public void setBlockSink(HuffmanDecoderBase blockSink) {
        this.blockSink = blockSink;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public PixelDataFormat getFrameData() {
        return frameData;
    }

    public void setFrameData(PixelDataFormat frameData) {
        this.frameData = frameData;
    }

    public RowAssembler getRowAssembler() {
        return rowAssembler;
    }

    public void setRowAssembler(RowAssembler rowAssembler) {
        this.rowAssembler = rowAssembler;
    }

    /**
     * Builds the table on first use and caches it in a static field. Concurrent first calls may
     * each build one, and every build has the same content.
     */
    public static PaletteTable getSharedTable() {
        PaletteTable table = sharedTable;
        if (table == null) {
            table = sharedTable = createSharedTable();
        }
        return table;
    }

    /**
     * Scans a whole JPEG stream for DHT segments and returns their tables in stream order. Reading
     * stops at EOI or when the reader is exhausted, and any other marker's segment is skipped by
     * its length.
     */
    public static HuffmanTable[] readHuffmanTables(ImageStream stream) {
        BitStream reader = new BitStream(stream);
        ObjectList tables = new ObjectList();
        while (reader.canRead()) {
            int markerInt = 0;
            int[] markerWrapper = new int[1];
            reader.readUInt16(markerWrapper);
            markerInt = markerWrapper[0];
            // Only the low byte of the two-byte marker is kept, and it is compared as a signed
            // byte: 0xFFC4 gives 0xC4, which is -60.
            byte marker = (byte) markerInt;
            // EOI
            if (marker == -39) {
                break;
            }
            // SOI
            if (marker == -40) {
                continue;
            }
            // DHT
            if (marker == -60) {
                // HuffmanTable.readAll consumes the whole DHT segment, so the loop reads the next
                // marker straight after it.
                tables.addRange(SystemArray.asList(HuffmanTable.readAll(reader)));
                continue;
            }
            int lengthInt = 0;
            int[] lengthWrapper = new int[1];
            reader.readUInt16(lengthWrapper);
            lengthInt = lengthWrapper[0];
            // The length field counts its own two bytes, so a length of 16 skips the following 14
            // bytes.
            reader.skip(lengthInt - 2);
        }
        return (HuffmanTable[]) tables.toArray(new HuffmanTable[0]);
    }

    /**
     * Same marker walk as readHuffmanTables, but it collects the tables of DQT segments (-37) and
     * skips the rest.
     */
    public static HuffmanTableFactory[] readQuantTables(ImageStream stream) {
        BitStream reader = new BitStream(stream);
        ObjectList tables = new ObjectList();
        while (reader.canRead()) {
            int markerInt = 0;
            int[] markerWrapper = new int[1];
            reader.readUInt16(markerWrapper);
            markerInt = markerWrapper[0];
            byte marker = (byte) markerInt;
            // EOI
            if (marker == -39) {
                break;
            }
            // SOI
            if (marker == -40) {
                continue;
            }
            // DQT
            if (marker == -37) {
                // HuffmanTableFactory.readAll consumes the DQT segment, so no length skip follows.
                tables.addRange(SystemArray.asList(HuffmanTableFactory.readAll(reader)));
                continue;
            }
            int lengthInt = 0;
            int[] lengthWrapper = new int[1];
            reader.readUInt16(lengthWrapper);
            lengthInt = lengthWrapper[0];
            reader.skip(lengthInt - 2);
        }
        return (HuffmanTableFactory[]) tables.toArray(new HuffmanTableFactory[0]);
    }

    /**
     * Main marker loop. decoderState must already be set, since preset tables are read from it
     * first. The loop ends on EOI, or on the reader reporting no more data after readMarker yields
     * 1. With addNext true, the data of each SOS is decoded for the block rows
     * firstBlock..lastBlock before the next marker is read.
     */
    public void decodeScan(BitStream dataStream, Rectangle2 region, int firstBlock, int lastBlock, int maxRow, boolean addNext) {
        // Clears any pending scan left by an earlier call, so the loop cannot consume stale data
        // before a new SOS has been read.
        hasPendingData = false;
        // Preset tables are entered first, keyed by their tableKey as an unsigned byte, so DHT or
        // DQT segments in the stream with the same key replace them.
        if (decoderState.getPresetTables() != null) {
            if (decoderState.getPresetTables().getHuffmanTables() != null) {
                for (HuffmanTable huffTable : decoderState.getPresetTables().getHuffmanTables()) {
                    decoderState.getHuffmanTableMap().set_Item(huffTable.tableKey & 255, huffTable);
                }
            }
            if (decoderState.getPresetTables().getQuantizationTables() != null) {
                for (HuffmanTableFactory quantTable : decoderState.getPresetTables().getQuantizationTables()) {
                    decoderState.getQuantTableMap().set_Item(quantTable.tableKey & 255, quantTable);
                }
            }
        }
        boolean endScan = false;
        while (!endScan) {
            // An SOS only sets hasPendingData; the scan is decoded here on the next pass, and the
            // flag is cleared so that the following pass reads a marker again.
            if (addNext && hasPendingData) {
                // Each scan routine gets its own copy of the region, so it cannot change the
                // caller's rectangle.
                consumeScanData(firstBlock, lastBlock, maxRow, region.copy());
                hasPendingData = false;
                continue;
            }
            // Marker bytes are compared as signed values (0xC0 -> -64)
            switch (decoderState.getReader().readMarker()) {
                case -64: // SOF0
                case -63: { // SOF1
                    // Both SOF0 and SOF1 frames are read as non-progressive and decoded with the
                    // baseline Huffman decoder.
                    decoderState.setFrame(ImageInfo.read(decoderState.getReader(), (byte) -64));
                    decoderState.setProgressive(false);
                    // decodeFrame also replaces blockSink, the block grids and the row assembler,
                    // so blocks cached for an earlier frame are discarded.
                    decodeFrame(decoderState);
                    continue;
                }
                case -62: { // SOF2
                    decoderState.setFrame(ImageInfo.read(decoderState.getReader(), (byte) -62));
                    decoderState.setProgressive(true);
                    decodeFrame(decoderState);
                    continue;
                }
                case -60: { // DHT
                    HuffmanTable[] ht = HuffmanTable.readAll(decoderState.getReader());
                    for (HuffmanTable huffTable : ht) {
                        decoderState.getHuffmanTableMap().set_Item(huffTable.tableKey & 255, huffTable);
                    }
                    continue;
                }
                case -40: // SOI
                    continue;
                case -39: { // EOI
                    endScan = true;
                    // The end event reports the block-row range of this call, not the frame size.
                    raiseEndOfImage(new RowRangeEventArgs(firstBlock, lastBlock));
                    continue;
                }
                case -38: { // SOS
                    BitStream curStream = decoderState.getReader();
                    // The scan header is parsed against the current frame, so an SOF must have
                    // come before any SOS.
                    decoderState.setScan(ScanHeader.read(curStream, decoderState.getFrame()));
                    // The flag becomes true once any scan covers fewer components than the frame,
                    // and stays true for later scans because of the OR.
                    decoderState.setMultiScan(getDecoderState().getScan().componentIds.length < getDecoderState().getFrame().getComponents().length || getDecoderState().isMultiScan());
                    buildComponentMap();
                    // Data is not decoded here; it is consumed at the top of the loop, and only
                    // when addNext is true.
                    hasPendingData = true;
                    continue;
                }
                case -37: { // DQT
                    HuffmanTableFactory[] qt = HuffmanTableFactory.readAll(decoderState.getReader());
                    for (HuffmanTableFactory quantTable : qt) {
                        decoderState.getQuantTableMap().set_Item(quantTable.tableKey & 255, quantTable);
                    }
                    continue;
                }
                case -36: { // DNL
                    throw new NotSupportedException("This feature is not supported yet.");
                }
                case -35: { // DRI
                    // The interval is stored on the shared state, where the entropy decoder can
                    // see it.
                    RestartInterval restartInterval = RestartInterval.read(decoderState.getReader());
                    decoderState.setRestartInterval(restartInterval.getInterval());
                    continue;
                }
                // readMarker can return 1; at the end of input this ends the loop, otherwise
                // control falls to the length skip below.
                case 1: {
                    if (!decoderState.getReader().canRead()) {
                        endScan = true;
                        continue;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            // Markers without their own case, such as APPn or COM, carry a length field; the
            // segment is skipped by that length minus its two bytes.
            int segmentLength = 0;
            int[] segmentWrapper = new int[1];
            getDecoderState().getReader().readUInt16(segmentWrapper);
            segmentLength = segmentWrapper[0];
            getDecoderState().getReader().skip(segmentLength - 2);
        }
    }

    /**
     * Makes decoderState current, picks the entropy decoder from the frame's progressive flag,
     * checks component count and sampling, and derives each component's block grid from the image
     * size. It then resets block caches and the row assembler for the new frame, and it must run
     * before buildComponentMap or decodeRowRange, which use blockSink and lowerBlocks.
     */
    public void decodeFrame(DecodeBlockStorage decoderState) {
        this.setDecoderState(decoderState);
        if (getDecoderState().getFrame().isProgressive()) {
            setBlockSink(new ProgressiveScanDecoder(getDecoderState()));
        } else {
            setBlockSink(new BaselineHuffmanDecoder(getDecoderState()));
        }
        int componentCount = getDecoderState().getFrame().getComponents().length;
        // The upper bound matches the length of the lowerBlocks and upperBlocks arrays, so a valid
        // count keeps every component index within them.
        if (componentCount == 0 || componentCount > JpegConstants.MAX_COMPONENTS) {
            throw new ImageException(StringHelper.EMPTY, new EncodeException("Corrupted Jpeg frame component count. Cannot load image."));
        }
        for (ComponentInfo comp : getDecoderState().getFrame().getComponents()) {
            int horizontalSampling = comp.getHorizontalSampling() & 255;
            int verticalSampling = comp.getVerticalSampling() & 255;
            // Sampling factors are read as unsigned bytes and must lie in 1..4; anything else
            // would give zero divisors or oversized MCUs later.
            if (horizontalSampling < 1 || horizontalSampling > 4 || verticalSampling < 1 || verticalSampling > 4) {
                throw new ImageException(StringHelper.EMPTY, new EncodeException("Corrupted Jpeg component sampling factor definition. Cannot load image."));
            }
            // The frame's maximum factors are taken over all components; they set the MCU size in
            // pixels (8 times each maximum).
            getDecoderState().getFrame().setMaxHorizontalSampling(MathUtils.max(comp.getHorizontalSampling() & 255, getDecoderState().getFrame().getMaxHorizontalSampling()));
            getDecoderState().getFrame().setMaxVerticalSampling(MathUtils.max(comp.getVerticalSampling() & 255, getDecoderState().getFrame().getMaxVerticalSampling()));
        }
        for (ComponentInfo comp : decoderState.getFrame().getComponents()) {
            // Block counts round up: width 100 with h=2 and max h=2 gives ceil(200/16)=13 blocks
            // per line, and a component with h=1 gives ceil(100/16)=7. Width and height are read
            // as unsigned 16-bit values.
            comp.blocksPerLine = BitMath.divideRoundUp((getDecoderState().getFrame().getWidth() & 65535) * (comp.getHorizontalSampling() & 255), getDecoderState().getFrame().getMaxHorizontalSampling() * 8);
            comp.setBlocksPerColumn(BitMath.divideRoundUp((getDecoderState().getFrame().getHeight() & 65535) * (comp.getVerticalSampling() & 255), getDecoderState().getFrame().getMaxVerticalSampling() * 8));
            // Width in blocks of the component's last, partly filled MCU column: 13 % 2 = 1 for
            // the example above, while 7 % 1 = 0 becomes the full width 1. Rows use the same rule
            // below.
            int tmp = comp.blocksPerLine % (comp.getHorizontalSampling() & 255);
            if (tmp == 0) {
                tmp = comp.getHorizontalSampling() & 255;
            }
            comp.setLastColumnWidth(tmp);
            tmp = comp.getBlocksPerColumn() % (comp.getVerticalSampling() & 255);
            if (tmp == 0) {
                tmp = comp.getVerticalSampling() & 255;
            }
            comp.setLastRowHeight(tmp);
        }
        // Sets the frame's pixel size and an 8x8 block size on the frame and on each component.
        initFrameDimensions();
        onDecodeComplete();
        // Gives the decoder state the shared table built by createSharedTable.
        decoderState.setPaletteTable(getSharedTable());
        // Fresh grids, one slot per possible component; rows are allocated lazily by the scan
        // routines.
        lowerBlocks = new CachedBlock[JpegConstants.MAX_COMPONENTS][][];
        upperBlocks = new CachedBlock[JpegConstants.MAX_COMPONENTS][][];
        // The assembler is built from the components and the maximum factors computed above, so it
        // must come after that loop.
        setRowAssembler(new RowAssembler(decoderState.getFrame(), getDecoderState().getFrame().getComponents(), getDecoderState().getFrame().getMaxHorizontalSampling(), decoderState.getFrame().getMaxVerticalSampling()));
    }

    /**
     * Sets the MCU layout of the current scan. A single-component scan uses one block per MCU and
     * as many MCUs per row as the component has block columns. An interleaved scan uses ceil(width
     * / (8*maxH)) MCUs per row, each holding h*v blocks per component, and lists which component
     * every block slot belongs to.
     */
    public void buildComponentMap() {
        if (getDecoderState().getScan().componentIds.length == 1) {
            int idx = findComponentIndex(getDecoderState().getScan().componentIds[0]);
            ComponentInfo comp = getDecoderState().getFrame().getComponents()[idx];
            comp.setMcuWidth(1);
            comp.setMcuHeight(1);
            comp.setMcuBlocks(1);
            // For a one-component scan the MCU count follows the component's own blocks per line,
            // e.g. 7 for a component with h=1 in the 100-pixel example, rather than the frame's
            // MCU width.
            decoderState.setMcusPerRow(comp.blocksPerLine);
            getDecoderState().getScan().setMcuComponents(new int[]{idx});
            getDecoderState().getScan().setBlocksInMcu(1);
        } else {
            // Width 100 with max h=2 gives ceil(100/16)=7 MCUs per row.
            decoderState.setMcusPerRow(BitMath.divideRoundUp(decoderState.getFrame().getWidth() & 65535, decoderState.getFrame().getMaxHorizontalSampling() * 8));
            decoderState.getScan().setBlocksInMcu(0);
            for (int i = 0; i < getDecoderState().getScan().componentIds.length; i++) {
                int idx = findComponentIndex(getDecoderState().getScan().componentIds[i]);
                ComponentInfo comp = getDecoderState().getFrame().getComponents()[idx];
                // With Y at 2x2 and Cb, Cr at 1x1, the slot list becomes [Y,Y,Y,Y,Cb,Cr] as frame
                // indices, and blocksInMcu ends at 6.
                comp.setMcuBlocks((comp.getHorizontalSampling() & 255) * (comp.getVerticalSampling() & 255));
                comp.setMcuWidth(comp.getHorizontalSampling() & 255);
                comp.setMcuHeight(comp.getVerticalSampling() & 255);
                int count = comp.getMcuBlocks();
                while (count-- > 0) {
                    int next = getDecoderState().getScan().getBlocksInMcu();
                    // The slot count is capped by the length of the mcuComponents array on the
                    // scan, so too many h*v blocks are reported as a corrupted scan instead of
                    // overrunning it.
                    if (next >= getDecoderState().getScan().getMcuComponents().length) {
                        throw new ImageException(StringHelper.EMPTY, new EncodeException("Corrupted Jpeg scan MCU definition. Cannot load image."));
                    }
                    getDecoderState().getScan().setBlocksInMcu(next + 1);
                    getDecoderState().getScan().getMcuComponents()[next] = idx;
                }
            }
        }
        // The entropy decoder is reset for each new scan so that its per-scan state does not carry
        // over; blockSink must have been set by decodeFrame.
        getBlockSink().reset();
    }

    /**
     * Sets, before the scan data is decoded, how many MCU rows the image has and how many block
     * rows one MCU row spans.
     */
    public void setupScanLayout() {
        // Height 100 with max v=2 gives ceil(100/16)=7 MCU rows.
        getDecoderState().setMcuRows(BitMath.divideRoundUp(getDecoderState().getFrame().getHeight() & 65535, getDecoderState().getFrame().getMaxVerticalSampling() * 8));
        // Interleaved scans count one MCU per pass of the row formula in the scan routines, since
        // the component's own MCU height already covers its v block rows; a single-component scan
        // steps by the component's vertical factor.
        if (decoderState.getScan().componentIds.length > 1) {
            decoderState.setBlockRowsPerMcu(1);
        } else {
            int idx = decoderState.getScan().getMcuComponents()[0];
            ComponentInfo comp = decoderState.getFrame().getComponents()[idx];
            decoderState.setBlockRowsPerMcu(comp.getVerticalSampling() & 255);
        }
    }

    /**
     * Decodes the image again from the start, caching only block rows of bands
     * firstBlock..lastBlock, with maxRow as the index of the last band of the image region.
     * decodeFrame must have run once, because lowerBlocks is null before that. While decodeScan
     * runs, emitPixels is registered on the block hub so that each finished band is turned into
     * pixels.
     */
    public void decodeRowRange(int firstBlock, int lastBlock, int maxRow, Rectangle2 region) {
        // Stored block forms are dropped for each range, so the maps only hold blocks of this
        // pass.
        tableCache.clear();
        tableCacheAlt.clear();
        // Grid slots are cleared so that the scan routines allocate grids sized for this range.
        for (int i = 0; i < JpegConstants.MAX_COMPONENTS; i++) {
            lowerBlocks[i] = null;
            upperBlocks[i] = null;
        }
        // Decoding restarts at the beginning of the stream, since entropy-coded data can only be
        // read in order.
        getDecoderState().getReader().rewind();
        // Adapter that forwards each block-decoded event to emitPixels.
        EventHandler listener = new EventHandler<BlockDecodedEventArgs>() {
            @Override
            public void invoke(Object sender, BlockDecodedEventArgs args) {
                emitPixels(sender, args);
            }
        };
        blockListeners.add(listener);
        try {
            decodeScan(getDecoderState().getReader(), region.copy(), firstBlock, lastBlock, maxRow, true);
        } finally {
            blockListeners.remove(listener);
        }
    }

    /**
     * Returns the position in the frame's component list whose id, read as an unsigned byte,
     * equals componentId; the first match wins. An id that the frame lacks is reported as a
     * corrupted scan.
     */
    private int findComponentIndex(int componentId) {
        int foundIndex = 0;
        boolean found = false;
        for (int i = 0; i < getDecoderState().getFrame().getComponents().length; i++) {
            if ((getDecoderState().getFrame().getComponents()[i].getId() & 255) == componentId) {
                foundIndex = i;
                found = true;
                break;
            }
        }
        if (!found) {
            throw new ImageException(StringHelper.EMPTY, new EncodeException("Corrupted Jpeg scan component id definition. Cannot load image."));
        }
        return foundIndex;
    }

    /**
     * Decodes the entropy-coded data of the current scan. It must follow an SOS (hasPendingData
     * set) and throws otherwise. The MCU layout is computed first, then the routine is chosen by
     * component count and progressive mode.
     */
    private void consumeScanData(int firstBlock, int lastBlock, int maxRow, Rectangle2 region) {
        if (!hasPendingData) {
            throw new ImageException(StringHelper.EMPTY, new EncodeException("Cannot consume data. No data to consume."));
        }
        setupScanLayout();
        if (decoderState.getScan().componentIds.length == 1) {
            if (getDecoderState().getFrame().isProgressive()) {
                decodeSingleComponentWithNeighbors(firstBlock, lastBlock, maxRow, region.copy());
            } else {
                decodeSingleComponent(firstBlock, lastBlock, maxRow, region.copy());
            }
        } else {
            if (getDecoderState().getFrame().isProgressive()) {
                decodeInterleavedWithNeighbors(firstBlock, lastBlock, maxRow, region.copy());
            } else {
                decodeInterleavedBlocks(firstBlock, lastBlock, maxRow, region.copy());
            }
        }
    }

    /**
     * Baseline interleaved scan: every MCU of the image is decoded in order, but only blocks whose
     * component row lies in the range are cached. A block-decoded event is raised each time the
     * counter of a band reaches the number of blocks one MCU row holds over all scan components.
     */
    private void decodeInterleavedBlocks(int firstBlock, int lastBlock, int maxRow, Rectangle2 region) {
        int[] compIndices = new int[getDecoderState().getScan().componentIds.length];
        int[] firstRows = new int[getDecoderState().getScan().componentIds.length];
        int[] lastRows = new int[getDecoderState().getScan().componentIds.length];
        // Number of bands in the range; firstBlock 2 and lastBlock 3 give 2.
        int span = lastBlock - firstBlock + 1;
        long blocksInRow = 0L;
        long[] blocksInRange = new long[span];
        for (int i = 0; i < getDecoderState().getScan().componentIds.length; i++) {
            int idx = findComponentIndex(getDecoderState().getScan().componentIds[i]);
            compIndices[i] = idx;
            ComponentInfo comp = decoderState.getFrame().getComponents()[idx];
            // Rows are v per band times the span and columns h per MCU times MCUs per row; with
            // v=2 and span 2 that is 4 rows.
            if (lowerBlocks[idx] == null) {
                lowerBlocks[idx] = BlockArrays.createGrid((comp.getVerticalSampling() & 255) * span, (comp.getHorizontalSampling() & 255) * decoderState.getMcusPerRow());
            }
            // Blocks of one full MCU row over all scan components: Y 2x2 plus Cb and Cr 1x1 with 7
            // MCUs per row gives 28 + 7 + 7 = 42.
            blocksInRow += (long) ((comp.getVerticalSampling() & 255) * (comp.getHorizontalSampling() & 255) * decoderState.getMcusPerRow());
            int offset = comp.getVerticalSampling() & 255;
            // The component's cached rows run from firstBlock*v to lastBlock*v + v - 1; with v=2,
            // firstBlock 2 and lastBlock 3 that is rows 4..7.
            firstRows[i] = firstBlock * (comp.getVerticalSampling() & 255);
            lastRows[i] = lastBlock * (comp.getVerticalSampling() & 255) + offset - 1;
        }
        for (int my = 0; my < decoderState.getMcuRows(); my++) {
            for (int mx = 0; mx < decoderState.getMcusPerRow(); mx++) {
                // A new buffer per MCU with one empty block per slot, laid out in the same
                // component order as the scan's slot list.
                BlockBuffer buffer = new BlockBuffer(decoderState.getScan().getBlocksInMcu());
                int offset = 0;
                for (int i = 0; i < compIndices.length; i++) {
                    ComponentInfo comp = decoderState.getFrame().getComponents()[compIndices[i]];
                    for (int y = 0; y < comp.getMcuHeight(); y++) {
                        for (int x = 0; x < comp.getMcuWidth(); x++) {
                            DctBlock dct = new DctBlock();
                            buffer.getBlocks()[offset] = dct;
                            offset++;
                        }
                    }
                }
                // A false result from the entropy decoder stops this scan at once, without further
                // events.
                if (!blockSink.decodeBlock(buffer)) {
                    return;
                }
                int idx2 = 0;
                for (int i = 0; i < compIndices.length; i++) {
                    ComponentInfo comp = decoderState.getFrame().getComponents()[compIndices[i]];
                    for (int y = 0; y < comp.getMcuHeight(); y++) {
                        for (int x = 0; x < comp.getMcuWidth(); x++) {
                            // With one block row per MCU row in interleaved scans, this is my*v +
                            // y, the component's block row.
                            int row = my * decoderState.getBlockRowsPerMcu() * comp.getMcuHeight() + y;
                            int col = x + mx * comp.getMcuWidth();
                            int startRow = firstRows[i];
                            int endRow = lastRows[i];
                            // Blocks outside the range are still decoded above, since later blocks
                            // depend on reading them, but they are not stored; idx2 must still
                            // advance to stay aligned with the buffer.
                            if (row < startRow || row > endRow) {
                                idx2++;
                                continue;
                            }
                            DctBlock dct = new DctBlock();
                            // The coefficients are copied into a new block before storing, so the
                            // stored key does not share the buffer's array.
                            System.arraycopy(buffer.getBlocks()[idx2].getCoefficients(), 0, dct.getCoefficients(), 0, dct.getCoefficients().length);
                            int cacheRow = 0;
                            CachedBlock block = new CachedBlock();
                            boolean[] flag = new boolean[1];
                            // Identical coefficient sets share one stored array; the flag records
                            // whether it is in compressed or packed form.
                            block.setData(resolveBlockData(dct, flag));
                            block.setCompressed(flag[0]);
                            lowerBlocks[compIndices[i]][row - startRow][col] = block;
                            int rowIndex2 = row - startRow;
                            int offsetSample = comp.getVerticalSampling() & 255;
                            int offset1 = rowIndex2 / offsetSample;
                            // Maps the block row to its band within the range: row offset 3 with
                            // v=2 falls in band 1.
                            blocksInRange[offset1] += 1L;
                            // The band is announced only when its count reaches blocksInRow, i.e.
                            // after its last block over all components has been stored.
                            if (blocksInRange[offset1] < blocksInRow) {
                                idx2++;
                                continue;
                            }
                            // Converts the component's block row back to the band index used for
                            // maxRow and the rectangle.
                            int blockY = row / (comp.getVerticalSampling() & 255);
                            // One band covers 8*maxV pixel rows, e.g. 16 for max v=2.
                            int pixelsPerBlock = 8 * getDecoderState().getFrame().getMaxVerticalSampling();
                            int firstRegionBlock = region.getY() / pixelsPerBlock;
                            // The first band is clipped at the region's top and the last band
                            // (maxRow) at its bottom. With a band height of 16, region y=20 and
                            // bottom 70: band 1 gives y0=20 and height 12, band 2 gives y0=32 and
                            // height 16, and band 4 as maxRow gives height 70-64=6.
                            int y0 = blockY == firstRegionBlock ? region.getY() : blockY * pixelsPerBlock;
                            int height = pixelsPerBlock;
                            if (blockY == maxRow) {
                                if (blockY == firstRegionBlock) {
                                    height = region.getBottom() - region.getY();
                                } else {
                                    height = region.getBottom() - blockY * pixelsPerBlock;
                                }
                            } else if (blockY == firstRegionBlock) {
                                height = (blockY + 1) * pixelsPerBlock - region.getY();
                            }
                            Rectangle2 blockRect = new Rectangle2(region.getX(), y0, region.getWidth(), height);
                            // firstRows is copied by the event constructor, so the handler sees
                            // the grid offset of each component in scan order.
                            raiseBlockDecoded(new BlockDecodedEventArgs(blockY, firstRows, blockY == maxRow, blockRect.copy()));
                            idx2++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Progressive interleaved scan: before each MCU is decoded, every slot is filled with the
     * coefficients already cached for that block, since a progressive scan refines earlier values.
     * After decoding, in-range blocks go back to lowerBlocks and raise band events as in the
     * baseline routine; other blocks are stored in upperBlocks for the next scan.
     */
    private void decodeInterleavedWithNeighbors(int firstBlock, int lastBlock, int maxRow, Rectangle2 region) {
        int[] compIndices = new int[getDecoderState().getScan().componentIds.length];
        int[] firstRows = new int[getDecoderState().getScan().componentIds.length];
        int[] lastRows = new int[getDecoderState().getScan().componentIds.length];
        int[] aboveBase = new int[getDecoderState().getScan().componentIds.length];
        int[] shiftLeft = new int[getDecoderState().getScan().componentIds.length];
        int[] shiftRight = new int[getDecoderState().getScan().componentIds.length];
        int[] srcEnd = new int[getDecoderState().getScan().componentIds.length];
        int segmentLen = lastBlock - firstBlock + 1;
        long blocksInRow = 0L;
        long[] currentRows = new long[segmentLen];
        for (int i = 0; i < getDecoderState().getScan().componentIds.length; i++) {
            int idx = findComponentIndex(getDecoderState().getScan().componentIds[i]);
            compIndices[i] = idx;
            ComponentInfo comp = decoderState.getFrame().getComponents()[idx];
            if (lowerBlocks[idx] == null) {
                lowerBlocks[idx] = BlockArrays.createGrid((comp.getVerticalSampling() & 255) * segmentLen, (comp.getHorizontalSampling() & 255) * decoderState.getMcusPerRow());
            }
            // Blocks outside the requested rows are kept for the following progressive scans
            if (upperBlocks[idx] == null) {
                // Holds every block row of the component outside the range: with 7 MCU rows, a
                // 2-band range and v=2, that is 2*(7-2)=10 rows.
                upperBlocks[idx] = BlockArrays.createGrid((comp.getVerticalSampling() & 255) * (decoderState.getMcuRows() - segmentLen), (comp.getHorizontalSampling() & 255) * decoderState.getMcusPerRow());
            }
            blocksInRow += (long) ((comp.getVerticalSampling() & 255) * (comp.getHorizontalSampling() & 255) * decoderState.getMcusPerRow());
            int offset = comp.getVerticalSampling() & 255;
            firstRows[i] = firstBlock * (comp.getVerticalSampling() & 255);
            lastRows[i] = lastBlock * (comp.getVerticalSampling() & 255) + offset - 1;
            // Last block row above the range; when the range starts at row 0, this equals the
            // first row and no row falls above it.
            shiftLeft[i] = firstRows[i] > 0 ? firstRows[i] - 1 : firstRows[i];
            // First block row below the range, unless the range already ends at the last row of
            // band maxRow.
            shiftRight[i] = lastRows[i] < maxRow * (comp.getVerticalSampling() & 255) + offset - 1 ? lastRows[i] + 1 : lastRows[i];
            srcEnd[i] = maxRow * (comp.getVerticalSampling() & 255) + offset - 1;
        }
        for (int my = 0; my < decoderState.getMcuRows(); my++) {
            for (int mx = 0; mx < decoderState.getMcusPerRow(); mx++) {
                BlockBuffer buffer = new BlockBuffer(decoderState.getScan().getBlocksInMcu());
                int idx2 = 0;
                for (int i = 0; i < compIndices.length; i++) {
                    ComponentInfo comp = decoderState.getFrame().getComponents()[compIndices[i]];
                    for (int y = 0; y < comp.getMcuHeight(); y++) {
                        for (int x = 0; x < comp.getMcuWidth(); x++) {
                            int row = my * decoderState.getBlockRowsPerMcu() * comp.getMcuHeight() + y;
                            int col = x + mx * comp.getMcuWidth();
                            int startRow = firstRows[i];
                            DctBlock dct = new DctBlock();
                            if (row < startRow || row > lastRows[i]) {
                                // Upper-grid rows stack the rows above the range first and the
                                // rows below it after them. With rows 4..7 in range, rows 0..3 map
                                // to 0..3, and row 8 maps to 8-8+4=4.
                                int select = row <= shiftLeft[i] ? aboveBase[i] : shiftRight[i];
                                int selectIndex = row <= shiftLeft[i] ? row - select : row - select + firstRows[i];
                                if (upperBlocks[compIndices[i]][selectIndex][col] != null) {
                                    short[] coefficients;
                                    // Cached blocks are either compressed or packed, as flagged by
                                    // resolveBlockData, and each form is expanded back to a
                                    // coefficient array before decoding.
                                    if (upperBlocks[compIndices[i]][selectIndex][col].isCompressed()) {
                                        short[][] inputData = new short[1][];
                                        BlockCompressor.decompress(upperBlocks[compIndices[i]][selectIndex][col].getData(), inputData);
                                        coefficients = inputData[0];
                                    } else {
                                        coefficients = BlockCompressor.unpack(upperBlocks[compIndices[i]][selectIndex][col].getData(), JpegConstants.JPEG_DCT_BUFFER_SIZE);
                                    }
                                    // When a block has no cache entry yet, the fresh DctBlock is
                                    // passed to the decoder as it is.
                                    dct.setCoefficients(coefficients);
                                }
                            } else {
                                if (lowerBlocks[compIndices[i]][row - firstRows[i]][col] != null) {
                                    short[] coefficients;
                                    if (lowerBlocks[compIndices[i]][row - firstRows[i]][col].isCompressed()) {
                                        short[][] inputData = new short[1][];
                                        BlockCompressor.decompress(lowerBlocks[compIndices[i]][row - firstRows[i]][col].getData(), inputData);
                                        coefficients = inputData[0];
                                    } else {
                                        coefficients = BlockCompressor.unpack(lowerBlocks[compIndices[i]][row - firstRows[i]][col].getData(), JpegConstants.JPEG_DCT_BUFFER_SIZE);
                                    }
                                    dct.setCoefficients(coefficients);
                                }
                            }
                            buffer.getBlocks()[idx2] = dct;
                            idx2++;
                        }
                    }
                }
                // A false result stops the scan; blocks decoded earlier in this MCU row keep their
                // stored values.
                if (!blockSink.decodeBlock(buffer)) {
                    return;
                }
                idx2 = 0;
                for (int i = 0; i < compIndices.length; i++) {
                    ComponentInfo comp = decoderState.getFrame().getComponents()[compIndices[i]];
                    for (int y = 0; y < comp.getMcuHeight(); y++) {
                        for (int x = 0; x < comp.getMcuWidth(); x++) {
                            int row = my * decoderState.getBlockRowsPerMcu() * comp.getMcuHeight() + y;
                            int col = x + mx * comp.getMcuWidth();
                            int startRow = firstRows[i];
                            DctBlock dct = new DctBlock();
                            // Both stores use the refined coefficients from the buffer, copied
                            // into a new block first.
                            System.arraycopy(buffer.getBlocks()[idx2].getCoefficients(), 0, dct.getCoefficients(), 0, dct.getCoefficients().length);
                            int cacheRow = 0;
                            CachedBlock block = new CachedBlock();
                            boolean[] flag = new boolean[1];
                            block.setData(resolveBlockData(dct, flag));
                            block.setCompressed(flag[0]);
                            // Out-of-range blocks are stored with the same mapping used to load
                            // them, and they never count towards a band event.
                            if (row < startRow || row > lastRows[i]) {
                                int select = row <= shiftLeft[i] ? aboveBase[i] : shiftRight[i];
                                int selectIndex = row <= shiftLeft[i] ? row - select : row - select + firstRows[i];
                                upperBlocks[compIndices[i]][selectIndex][col] = block;
                                idx2++;
                                continue;
                            }
                            lowerBlocks[compIndices[i]][row - startRow][col] = block;
                            int rowIndex2 = row - startRow;
                            int offsetSample = comp.getVerticalSampling() & 255;
                            int offset1 = rowIndex2 / offsetSample;
                            // Same band counting as the baseline routine; only in-range blocks
                            // reach this point.
                            currentRows[offset1] += 1L;
                            if (currentRows[offset1] < blocksInRow) {
                                idx2++;
                                continue;
                            }
                            int blockY = row / (comp.getVerticalSampling() & 255);
                            int pixelsPerBlock = 8 * getDecoderState().getFrame().getMaxVerticalSampling();
                            int firstRegionBlock = region.getY() / pixelsPerBlock;
                            int y0 = blockY == firstRegionBlock ? region.getY() : blockY * pixelsPerBlock;
                            int height = pixelsPerBlock;
                            if (blockY == maxRow) {
                                if (blockY == firstRegionBlock) {
                                    height = region.getBottom() - region.getY();
                                } else {
                                    height = region.getBottom() - blockY * pixelsPerBlock;
                                }
                            } else if (blockY == firstRegionBlock) {
                                height = (blockY + 1) * pixelsPerBlock - region.getY();
                            }
                            Rectangle2 blockRect = new Rectangle2(region.getX(), y0, region.getWidth(), height);
                            raiseBlockDecoded(new BlockDecodedEventArgs(blockY, firstRows, blockY == maxRow, blockRect.copy()));
                            idx2++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Baseline single-component scan: blocks arrive one at a time, row by row over the component's
     * own block grid. Blocks inside the range are cached, and a band fires once all block rows of
     * it for this component are stored.
     */
    private void decodeSingleComponent(int firstBlock, int lastBlock, int maxRow, Rectangle2 region) {
        BlockBuffer buffer = null;
        int[] compIndices = new int[getDecoderState().getFrame().getComponents().length];
        int[] firstRows = new int[getDecoderState().getFrame().getComponents().length];
        int compIdx = getDecoderState().getScan().getMcuComponents()[0];
        int idx = 0;
        // firstRows is filled for every frame component, indexed by frame position, because the
        // event handler reads one entry per component.
        for (int i = 0; i < getDecoderState().getFrame().getComponents().length; i++) {
            compIndices[i] = i;
            if (i == compIdx) {
                idx = i;
            }
            firstRows[i] = firstBlock * (getDecoderState().getFrame().getComponents()[i].getVerticalSampling() & 255);
        }
        int span = lastBlock - firstBlock + 1;
        long[] threshold = new long[span];
        long[] currentRows = new long[span];
        ComponentInfo comp = decoderState.getFrame().getComponents()[compIdx];
        for (int i = firstBlock; i <= lastBlock; i++) {
            // A band needs v*blocksPerLine blocks, but the band maxRow needs only lastRowHeight
            // rows of them, since the final band of the image can be partial: with 13 block rows
            // and v=2, the last band has 1 row.
            threshold[i - firstBlock] = i == maxRow ? (long) (comp.getLastRowHeight() * comp.blocksPerLine) : (comp.getVerticalSampling() & 255) * comp.blocksPerLine;
        }
        // Grid size follows the interleaved formula; h*mcusPerRow is at least blocksPerLine, so
        // every block column fits.
        if (lowerBlocks[compIdx] == null) {
            lowerBlocks[compIdx] = BlockArrays.createGrid((comp.getVerticalSampling() & 255) * span, (comp.getHorizontalSampling() & 255) * decoderState.getMcusPerRow());
        }
        int offset = comp.getVerticalSampling() & 255;
        firstRows[idx] = firstBlock * (comp.getVerticalSampling() & 255);
        int endRow = lastBlock * (comp.getVerticalSampling() & 255) + offset - 1;
        // In a non-interleaved scan, each decode call yields one block, and (my, mx) is its block
        // row and column.
        for (int my = 0; my < comp.getBlocksPerColumn(); my++) {
            for (int mx = 0; mx < comp.blocksPerLine; mx++) {
                buffer = new BlockBuffer(1);
                int row = my;
                int col = mx;
                int start = firstRows[idx];
                DctBlock dct = new DctBlock();
                buffer.getBlocks()[0] = dct;
                // Every block is decoded, even outside the range, because the entropy decoder must
                // read the data in order; a false result ends the scan.
                if (!blockSink.decodeBlock(buffer)) {
                    return;
                }
                // Blocks outside the requested rows are dropped after decoding.
                if (row < firstRows[idx] || row > endRow) {
                    continue;
                }
                DctBlock dctCopy = new DctBlock();
                System.arraycopy(buffer.getBlocks()[0].getCoefficients(), 0, dctCopy.getCoefficients(), 0, dctCopy.getCoefficients().length);
                int cacheRow = 0;
                CachedBlock block = new CachedBlock();
                boolean[] flag = new boolean[1];
                block.setData(resolveBlockData(dctCopy, flag));
                block.setCompressed(flag[0]);
                lowerBlocks[compIdx][row - firstRows[idx]][col] = block;
                int rowIndex2 = row - firstRows[idx];
                int offsetSample = comp.getVerticalSampling() & 255;
                int offset1 = rowIndex2 / offsetSample;
                // Counts blocks per band and fires once the band's threshold is met.
                currentRows[offset1] += 1L;
                if (currentRows[offset1] < threshold[offset1]) {
                    continue;
                }
                int blockY = row / (comp.getVerticalSampling() & 255);
                int pixelsPerBlock = 8 * getDecoderState().getFrame().getMaxVerticalSampling();
                int firstRegionBlock = region.getY() / pixelsPerBlock;
                int y0 = blockY == firstRegionBlock ? region.getY() : blockY * pixelsPerBlock;
                int height = pixelsPerBlock;
                if (blockY == maxRow) {
                    if (blockY == firstRegionBlock) {
                        height = region.getBottom() - region.getY();
                    } else {
                        height = region.getBottom() - blockY * pixelsPerBlock;
                    }
                } else if (blockY == firstRegionBlock) {
                    height = (blockY + 1) * pixelsPerBlock - region.getY();
                }
                Rectangle2 blockRect = new Rectangle2(region.getX(), y0, region.getWidth(), height);
                raiseBlockDecoded(new BlockDecodedEventArgs(blockY, firstRows, blockY == maxRow, blockRect.copy()));
            }
        }
    }

    /**
     * Progressive single-component scan: like decodeSingleComponent, but each block is first
     * loaded with its cached coefficients from lowerBlocks or upperBlocks, then refined, then
     * stored back. Only in-range blocks count towards band events.
     */
    private void decodeSingleComponentWithNeighbors(int firstBlock, int lastBlock, int maxRow, Rectangle2 region) {
        BlockBuffer buffer = null;
        int[] compIndices = new int[getDecoderState().getFrame().getComponents().length];
        int[] firstRows = new int[getDecoderState().getFrame().getComponents().length];
        int compIdx = getDecoderState().getScan().getMcuComponents()[0];
        int idx = 0;
        for (int i = 0; i < getDecoderState().getFrame().getComponents().length; i++) {
            compIndices[i] = i;
            if (i == compIdx) {
                idx = i;
            }
            firstRows[i] = firstBlock * (getDecoderState().getFrame().getComponents()[i].getVerticalSampling() & 255);
        }
        int span = lastBlock - firstBlock + 1;
        long[] threshold = new long[span];
        long[] currentRows = new long[span];
        ComponentInfo comp = decoderState.getFrame().getComponents()[compIdx];
        for (int i = firstBlock; i <= lastBlock; i++) {
            threshold[i - firstBlock] = i == maxRow ? (long) (comp.getLastRowHeight() * comp.blocksPerLine) : (comp.getVerticalSampling() & 255) * comp.blocksPerLine;
        }
        if (lowerBlocks[compIdx] == null) {
            lowerBlocks[compIdx] = BlockArrays.createGrid((comp.getVerticalSampling() & 255) * span, (comp.getHorizontalSampling() & 255) * decoderState.getMcusPerRow());
        }
        if (upperBlocks[compIdx] == null) {
            // Holds the component's block rows of bands 0..maxRow outside the range: with maxRow
            // 6, span 2 and v=2, that is 10 rows.
            upperBlocks[compIdx] = BlockArrays.createGrid((comp.getVerticalSampling() & 255) * (maxRow + 1 - span), (comp.getHorizontalSampling() & 255) * decoderState.getMcusPerRow());
        }
        int offset = comp.getVerticalSampling() & 255;
        firstRows[idx] = firstBlock * (comp.getVerticalSampling() & 255);
        int startRow = firstRows[idx];
        int endRow = lastBlock * (comp.getVerticalSampling() & 255) + offset - 1;
        int span2 = 0;
        // Rows up to shiftLeft sit at the top of upperBlocks; rows from shiftRight follow after
        // the rows above the range, as in the interleaved routine.
        int shiftLeft = firstRows[idx] > 0 ? firstRows[idx] - 1 : firstRows[idx];
        int shiftRight = endRow < maxRow * (comp.getVerticalSampling() & 255) + offset - 1 ? endRow + 1 : endRow;
        int srcEnd = maxRow * (comp.getVerticalSampling() & 255) + offset - 1;
        for (int my = 0; my < comp.getBlocksPerColumn(); my++) {
            for (int mx = 0; mx < comp.blocksPerLine; mx++) {
                buffer = new BlockBuffer(1);
                int row = my;
                int col = mx;
                int start = firstRows[idx];
                DctBlock dct = new DctBlock();
                // Rows outside the range load their earlier coefficients from upperBlocks through
                // the same mapping used when storing them below.
                if (row < firstRows[idx] || row > endRow) {
                    int select = row <= shiftLeft ? 0 : shiftRight;
                    int selectIndex = row <= shiftLeft ? row - select : row - select + firstRows[idx];
                    if (upperBlocks[compIdx][selectIndex][col] != null) {
                        short[] coefficients;
                        if (upperBlocks[compIdx][selectIndex][col].isCompressed()) {
                            short[][] inputData = new short[1][];
                            BlockCompressor.decompress(upperBlocks[compIdx][selectIndex][col].getData(), inputData);
                            coefficients = inputData[0];
                        } else {
                            coefficients = BlockCompressor.unpack(upperBlocks[compIdx][selectIndex][col].getData(), JpegConstants.JPEG_DCT_BUFFER_SIZE);
                        }
                        dct.setCoefficients(coefficients);
                    }
                } else {
                    short[] coefficients;
                    if (lowerBlocks[compIdx][row - startRow][col] != null) {
                        if (lowerBlocks[compIdx][row - firstRows[idx]][col].isCompressed()) {
                            short[][] inputData = new short[1][];
                            BlockCompressor.decompress(lowerBlocks[compIdx][row - firstRows[idx]][col].getData(), inputData);
                            coefficients = inputData[0];
                        } else {
                            coefficients = BlockCompressor.unpack(lowerBlocks[compIdx][row - firstRows[idx]][col].getData(), JpegConstants.JPEG_DCT_BUFFER_SIZE);
                        }
                        dct.setCoefficients(coefficients);
                    }
                }
                buffer.getBlocks()[0] = dct;
                // The refined coefficients are taken from the buffer right after this call and
                // stored back.
                blockSink.decodeBlock(buffer);
                DctBlock dctCopy = new DctBlock();
                System.arraycopy(buffer.getBlocks()[0].getCoefficients(), 0, dctCopy.getCoefficients(), 0, dctCopy.getCoefficients().length);
                int cacheRow = 0;
                CachedBlock block = new CachedBlock();
                boolean[] flag = new boolean[1];
                block.setData(resolveBlockData(dctCopy, flag));
                block.setCompressed(flag[0]);
                // Out-of-range blocks go back to upperBlocks and raise no event.
                if (row < firstRows[idx] || row > endRow) {
                    int select = row <= shiftLeft ? 0 : shiftRight;
                    int selectIndex = row <= shiftLeft ? row - select : row - select + firstRows[idx];
                    upperBlocks[compIdx][selectIndex][col] = block;
                    continue;
                }
                lowerBlocks[compIdx][row - firstRows[idx]][col] = block;
                int rowIndex2 = row - firstRows[idx];
                int offsetSample = comp.getVerticalSampling() & 255;
                long currentRow = (long) (rowIndex2 / offsetSample);
                currentRows[(int) currentRow] += 1;
                if (currentRows[(int) currentRow] < threshold[(int) currentRow]) {
                    continue;
                }
                int blockY = row / (comp.getVerticalSampling() & 255);
                int pixelsPerBlock = 8 * getDecoderState().getFrame().getMaxVerticalSampling();
                int firstRegionBlock = region.getY() / pixelsPerBlock;
                int y0 = blockY == firstRegionBlock ? region.getY() : blockY * pixelsPerBlock;
                int height = pixelsPerBlock;
                if (blockY == maxRow) {
                    if (blockY == firstRegionBlock) {
                        height = region.getBottom() - region.getY();
                    } else {
                        height = region.getBottom() - blockY * pixelsPerBlock;
                    }
                } else if (blockY == firstRegionBlock) {
                    height = (blockY + 1) * pixelsPerBlock - region.getY();
                }
                Rectangle2 blockRect = new Rectangle2(region.getX(), y0, region.getWidth(), height);
                raiseBlockDecoded(new BlockDecodedEventArgs(blockY, firstRows, blockY == maxRow, blockRect.copy()));
            }
        }
    }

    /**
     * Copies the handler to a local first, so the null check and the call use the same value even
     * if the field is reassigned in between.
     */
    private void raiseBlockDecoded(BlockDecodedEventArgs e) {
        EventHandler handler = this.blockListener;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }

    /**
     * Handler for one finished band. It builds one byte plane per component, imageWidth wide and
     * one band high, and fills it by inverse-transforming each cached block of the band. If any
     * block is missing it returns without raising an event. Blocks are placed at 8-pixel steps
     * with no upsampling, so a component with h=1 fills only 7*8=56 columns of a 112-wide plane.
     */
    private void emitPixels(Object sender, BlockDecodedEventArgs e) {
        imageWriter = new JpegImageWriter(getDecoderState());
        byte[][] data = new byte[JpegConstants.MAX_COMPONENTS][];
        // Width is rounded up to whole MCUs: 100 with max h=2 gives 112.
        int imageWidth = BitMath.roundUp(getDecoderState().getFrame().getWidth() & 65535, 8 * getDecoderState().getFrame().getMaxHorizontalSampling());
        int bandHeight = 8 * getDecoderState().getFrame().getMaxVerticalSampling();
        for (int i = 0; i < getDecoderState().getFrame().getComponents().length; i++) {
            // A plane of 112 * 16 = 1792 bytes in the example; components without an entry stay
            // null.
            data[i] = new byte[imageWidth * bandHeight];
        }
        for (int i = 0; i < getDecoderState().getFrame().getComponents().length; i++) {
            // The event's row offsets must cover every frame component; if they do not, the band
            // is dropped without a pixels event.
            if (i >= e.getLowerRows().length) {
                return;
            }
            ComponentInfo comp = getDecoderState().getFrame().getComponents()[i];
            InverseDct transform = InverseDctFactory.create(decoderState, comp);
            int maxIndex = comp.getVerticalSampling() & 255;
            // First block row of band e.getRow() for this component; its v rows are decoded below.
            int idx = e.getRow() * (comp.getVerticalSampling() & 255);
            for (int y = 0; y < maxIndex; y++) {
                // Converts the absolute block row to a row of lowerBlocks by subtracting that
                // component's first cached row.
                int row = idx + y - e.getLowerRows()[i];
                // The bottom band may have fewer block rows than v.
                if (idx + y >= comp.getBlocksPerColumn()) {
                    break;
                }
                for (int x = 0; x < comp.blocksPerLine; x++) {
                    // A missing grid, row or block means the band is not fully cached, so no
                    // pixels are emitted for it.
                    if (lowerBlocks[i] == null || lowerBlocks[i][row] == null || lowerBlocks[i][row][x] == null) {
                        return;
                    }
                    short[] dct = null;
                    if (lowerBlocks[i][row][x].isCompressed()) {
                        short[][] inputData = new short[1][];
                        BlockCompressor.decompress(lowerBlocks[i][row][x].getData(), inputData);
                        dct = inputData[0];
                    } else {
                        dct = BlockCompressor.unpack(lowerBlocks[i][row][x].getData(), JpegConstants.JPEG_DCT_BUFFER_SIZE);
                    }
                    // The inverse transform returns the 8x8 samples of the block, which are split
                    // into byte rows for copying.
                    byte[][] pixels = BlockArrays.toByteRows(transform.transform(dct, comp.getId() & 255));
                    int offsetCol = 8 * x;
                    int offsetRow = 8 * y;
                    for (int line = 0; line < pixels.length; line++) {
                        // Row line of block (x, y) lands at plane offset (8y + line) * imageWidth
                        // + 8x.
                        ByteArrayUtils.copy(pixels[line], 0, data[i], (offsetRow + line) * imageWidth + offsetCol, pixels[line].length);
                    }
                }
            }
        }
        // The band index and a copy of the band rectangle travel with the planes.
        raisePixelsDecoded(new PixelsDecodedEventArgs(data, e.getRect().copy(), e.getRow()));
    }

    /**
     * Local copy of the handler, for the same reason as in raiseBlockDecoded.
     */
    private void raisePixelsDecoded(PixelsDecodedEventArgs e) {
        EventHandler handler = this.pixelsListener;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }

    /**
     * Local copy of the handler, for the same reason as in raiseBlockDecoded.
     */
    private void raiseEndOfImage(RowRangeEventArgs e) {
        EventHandler handler = this.endListener;
        if (handler != null) {
            handler.invoke(this, e);
        }
    }

    /**
     * Sets the frame's pixel size, read as unsigned 16-bit values, and an 8x8 block size on the
     * frame and on every component.
     */
    private void initFrameDimensions() {
        ImageInfo frameInfo = getDecoderState().getFrame();
        frameInfo.imageWidth = getDecoderState().getFrame().getWidth() & 65535;
        frameInfo.imageHeight = getDecoderState().getFrame().getHeight() & 65535;
        frameInfo.blockWidth = 8;
        frameInfo.blockHeight = 8;
        for (ComponentInfo comp : decoderState.getFrame().getComponents()) {
            comp.blockWidth = frameInfo.blockWidth;
            comp.blockHeight = frameInfo.blockHeight;
        }
    }

    private void onDecodeComplete() {
    }

    /**
     * Returns the stored form of a block's coefficients, reusing the array already stored for
     * equal coefficients. The flag is set true when the result is compressed and false when it is
     * a packed full-size copy. The key keeps the coefficient array itself, so callers pass a fresh
     * copy and must not change it afterwards.
     */
    private short[] resolveBlockData(DctBlock dct, boolean[] zeroCacheRow) {
        // Assumed compressed until a rejected compression or a tableCacheAlt hit sets it false.
        zeroCacheRow[0] = true;
        ShortArrayKey key = new ShortArrayKey(dct.getCoefficients());
        // A new coefficient set is tried for compression first, and the result goes into the map
        // that matches its form.
        if (!tableCache.containsKey(key) && !tableCacheAlt.containsKey(key)) {
            boolean isNotZeroCached = false;
            short[][] zeroCacheHolder = new short[1][];
            // tryCompress returns false when it will not compress the block; its output is used
            // only on success.
            isNotZeroCached = !BlockCompressor.tryCompress(dct.getCoefficients(), zeroCacheHolder);
            short[] zeroCache = zeroCacheHolder[0];
            if (isNotZeroCached) {
                // The coefficients are copied into a full JPEG_DCT_BUFFER_SIZE array before
                // packing, so the packed form always has the full length expected by unpack.
                short[] fullData = new short[JpegConstants.JPEG_DCT_BUFFER_SIZE];
                System.arraycopy(dct.getCoefficients(), 0, fullData, 0, dct.getCoefficients().length);
                short[] finalCache = BlockCompressor.pack(fullData);
                tableCacheAlt.put(key, finalCache);
                zeroCacheRow[0] = false;
                return finalCache;
            }
            // A compressed form is stored in tableCache and returned with the flag still true.
            tableCache.put(key, zeroCache);
            return zeroCache;
        }
        // A key already in tableCache is returned as compressed; otherwise it must be in
        // tableCacheAlt, stored as packed.
        if (tableCache.containsKey(key)) {
            return tableCache.get(key);
        }
        short[] cached = tableCacheAlt.get(key);
        zeroCacheRow[0] = false;
        return cached;
    }

    /**
     * Builds a 1408-byte sample table with its offset set to 256 before the offset variable moves.
     */
    private static PaletteTable createSharedTable() {
        PaletteTable table = new PaletteTable();
        byte[] samples = new byte[1408];
        int offset = 256;
        table.setOffset(offset);
        // Indices 256..511 hold the values 0..255 in order.
        for (int i = 0; i <= 255; i++) {
            samples[offset + i] = (byte) i;
        }
        offset += 128;
        // With the offset now 384, indices 512..895 are set to 255.
        for (int i = 128; i < 512; i++) {
            samples[offset + i] = (byte) 255;
        }
        // The offset becomes 640, and the clear starts at index 896 with a count of 384; indices
        // below 256 and from 1280 up keep the zero values of the new array.
        ArrayUtil.clear(samples, (offset += 256) + 256, 384);
        table.setTable(samples);
        return table;
    }
}
