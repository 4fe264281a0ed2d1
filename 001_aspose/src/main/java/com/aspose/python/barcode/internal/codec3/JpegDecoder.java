/*
 * Decodes JPEG marker streams into per-component byte planes. decodeScan walks the markers,
 * setImageInfoFrame builds the frame geometry, and each scan goes to a baseline or progressive,
 * single-component or interleaved decode path. The baseline paths write each block straight into
 * componentData. The progressive paths keep coefficient blocks in per-component maps, deduplicated
 * through two hash-keyed caches, and write a whole MCU row to the planes once all of its blocks
 * have arrived. Only block rows inside the startRow..endRow window go to the primary maps;
 * progressive paths keep the other rows in secondary maps so later scans can refine them. Finished
 * rows are reported to registered TiledImageDecoder listeners.
 */
package com.aspose.python.barcode.internal.codec3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.filter2.BitArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.jpeg3.BlockArrays;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.DecoderState;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.JpegInputStream;
import com.aspose.python.barcode.internal.jpeg3.JpegOutputStream;
import com.aspose.python.barcode.internal.jpeg3.QuantTable;
import com.aspose.python.barcode.internal.jpeg3.RestartInterval;
import com.aspose.python.barcode.internal.jpeg3.ScanHeader;
import com.aspose.python.barcode.internal.jpeg3.ShortArrayHash;
import com.aspose.python.barcode.internal.jpeg3.SymbolHeader;
import com.aspose.python.barcode.internal.jpeg3.TiledImageDecoder;
import com.aspose.python.barcode.internal.jpeg4.PixelWriter;
import com.aspose.python.barcode.internal.jpeg5.ProgressiveDecoder;
import com.aspose.python.barcode.internal.jpeg5.ScanDecoderBase;
import com.aspose.python.barcode.internal.jpeg6.ComponentMapper;
import com.aspose.python.barcode.internal.jpeg5.HuffmanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Extends ScanState, whose inherited imageInfo (a DecoderState) carries the frame, scan header,
 * table maps and marker decoder that every method here reads and updates.
 */
public class JpegDecoder extends ScanState {
    /**
     * Maps a block's ShortArrayHash value to its packed form; resolveBlock checks it together with
     * rawBlockCache, and resetScanState clears both.
     */
    private final HashDictionary<Long, short[]> blockCache = new HashDictionary<Long, short[]>();
    /**
     * Holds, under the same hash key, blocks that packColumns could not pack, stored with their
     * trailing zeros trimmed.
     */
    private final HashDictionary<Long, short[]> rawBlockCache = new HashDictionary<Long, short[]>();
    /**
     * Entropy reader chosen in setImageInfoFrame: ProgressiveDecoder for packed frames,
     * HuffmanDecoder otherwise. Its decodeBlocks fills the given block arrays and returns -1 when
     * the scan has ended.
     */
    private ScanDecoderBase blockReader;
    private PixelWriter pixelWriter;
    /**
     * Output planes indexed by component index, with bytesPerLine as their row stride. The decode
     * paths index this array directly, so it has to be set before any scan data is consumed.
     */
    private byte[][] componentData;
    /**
     * Coefficient blocks per component, indexed [component][block row inside the startRow..endRow
     * window][block column]. Each slot is allocated the first time a scan touches that component,
     * and resetScanState clears it.
     */
    private short[][][][] decodedBlocks;
    /**
     * One BitArray per block row, parallel to decodedBlocks. A set bit means the stored block is
     * packed and must be read back through unpackBits rather than copyUnpacked.
     */
    private BitArray[][] componentBuffers;
    /**
     * Used by the progressive paths for blocks whose rows fall outside the current window, so
     * later refinement scans can still reload and update them.
     */
    private short[][][][] secondaryBlocks;
    /**
     * Packed flags for secondaryBlocks, laid out like componentBuffers.
     */
    private BitArray[][] secondaryBuffers;
    private long streamPosition;
    /**
     * Receivers of the beginTile and releaseTile callbacks; every access in this class is
     * synchronized on the list itself.
     */
    private GenericList2<TiledImageDecoder> listeners = new GenericList2<TiledImageDecoder>();
    /**
     * Shared static table. The decode paths here always call copy() on it before use, while
     * getStdLumaTable hands out the stored instance.
     */
    private static EncoderState stdLumaTable = TableFactory.createByteTable().copy();
    /**
     * 12-bit counterpart, read through getValues() by writeBlock12 and flushRows12.
     */
    private static EncoderState stdChromaTable = TableFactory.createShortTable().copy();
    /**
     * Set once setImageInfoFrame has computed the component geometry. Later frame markers still
     * rebuild the readers and block arrays, but they skip frame parsing and geometry.
     */
    private boolean headerParsed = false;
    /**
     * True from a scan header until that scan's data has been consumed; decodeDataUnits throws
     * when it is false.
     */
    private boolean dataPending = false;
    private int scanCount;
    /**
     * Row stride shared by every component plane, rounded up to the MCU grid width in
     * setImageInfoFrame.
     */
    private int bytesPerLine;


    public final byte[][] getComponentData() {
        return componentData;
    }


    public final void setComponentData(byte[][] value) {
        componentData = value;
    }


    public final ScanDecoderBase getBlockReader() {
        return blockReader;
    }


    public final void setBlockReader(ScanDecoderBase value) {
        blockReader = value;
    }


    public final long getStreamPosition() {
        return streamPosition;
    }


    public final void setStreamPosition(long value) {
        streamPosition = value;
    }


    /**
     * Only read and written through these accessors here; the restart interval from marker 0xDD is
     * stored in imageInfo instead.
     */
    public final int getScanCount() {
        return scanCount;
    }


    public final void setScanCount(int value) {
        scanCount = value;
    }


    /**
     * Returns the shared static instance itself, not a copy.
     */
    public static EncoderState getStdLumaTable() {
        return stdLumaTable;
    }


    public static EncoderState getStdChromaTable() {
        return stdChromaTable;
    }


    /**
     * Scans a whole JPEG byte stream and returns the Huffman tables of every 0xC4 segment in
     * stream order. It stops at 0xD9 or when the data runs out, and returns an empty array when
     * none is found.
     */
    public static HuffmanTable[] readHuffmanTables(JpegOutputStream stream) {
        JpegInputStream reader = new JpegInputStream(stream);
        GenericList2<HuffmanTable> tables = new GenericList2<HuffmanTable>();

        while (reader.hasData()) {
            int[] marker = {0};
            // Each marker is read as 16 bits and only the low byte is compared, so 0xFFC4 matches
            // 0xC4; the 0xFF prefix is never checked.
            reader.readUint16(marker);
            byte headerByte = (byte) marker[0];
            if (headerByte == (byte) 0xC4) {
                tables.addRange(HuffmanTable.readTables(reader));
            } else if (headerByte == (byte) 0xD8) {
                // Do nothing.
            } else if (headerByte == (byte) 0xD9) {
                break;
            } else {
                // Segment lengths count their own two bytes, hence the skip of length - 2. Marker
                // 0xD8 has no length field, which is why it is handled separately and not skipped.
                int[] length = {0};
                reader.readUint16(length);

                reader.skip(length[0] - 2);
            }
        }

        return tables.toArray(new HuffmanTable[0]);
    }



    /**
     * Same walk as readHuffmanTables, but collecting quantization tables from 0xDB segments.
     */
    public static QuantTable[] readQuantTables(JpegOutputStream stream) {
        JpegInputStream reader = new JpegInputStream(stream);
        GenericList2<QuantTable> tables = new GenericList2<QuantTable>();

        while (reader.hasData()) {
            int[] marker = {0};
            reader.readUint16(marker);
            byte headerByte = (byte) marker[0];
            if (headerByte == (byte) 0xDB) {
                tables.addRange(QuantTable.readTables(reader));
            } else if (headerByte == (byte) 0xD8) {
                // Do nothing.
            } else if (headerByte == (byte) 0xD9) {
                break;
            } else {
                int[] length = {0};
                reader.readUint16(length);

                reader.skip(length[0] - 2);
            }
        }

        return tables.toArray(new QuantTable[0]);
    }


    /**
     * A listener that is already present is ignored, so each listener is called once per event.
     */
    public final void addListener(TiledImageDecoder listener) {
        synchronized (listeners) {
            if (!listeners.contains2(listener)) {
                listeners.add(listener);
            }
        }
    }


    /**
     * Removing a listener that is not registered does nothing.
     */
    public final void removeListener(TiledImageDecoder listener) {
        synchronized (listeners) {
            if (listeners.contains2(listener)) {
                listeners.remove2(listener);
            }
        }
    }


    /**
     * Reads markers from imageInfo's decoder until end of image, updating tables and frame state.
     * After each scan header it decodes that scan's data for MCU rows startRow..endRow clipped to
     * clip, with lastRow naming the final MCU row, whose height is trimmed to the clip. When
     * canWrite is false it returns as soon as scan data is pending and leaves dataPending set. The
     * stream argument is only checked for its runtime type.
     */
    public final void decodeScan(JpegInputStream stream, IntRect clip, int startRow,
                                 int endRow, int lastRow, boolean canWrite) {
        boolean eoiFound = false;
        byte headerByte = 0;

        // dataPending is cleared only when the argument's runtime type is exactly JpegInputStream.
        // For any other type, a scan left pending by an earlier call with canWrite false is
        // consumed first.
        if (TypeHelper.typeOf(stream) == NumberUtil.forClass(JpegInputStream.class)) {
            dataPending = false;
        }

        // Tables queued in the stream buffer are installed before any marker is read, keyed by
        // their unsigned info or precision-and-index byte. A later 0xC4 or 0xDB segment with the
        // same key replaces them.
        if (imageInfo.getStreamBuffer() != null) {
            // If there are new huffman tables redefine huffman table mapping
            if (imageInfo.getStreamBuffer().getItems() != null) {
                for (HuffmanTable item : imageInfo.getStreamBuffer().getItems()) {
                    imageInfo.getBlockMap().set(item.info & 0xFF, item);
                }
            }

            if (imageInfo.getStreamBuffer().getEntries() != null) {
                for (QuantTable item : imageInfo.getStreamBuffer().getEntries()) {
                    imageInfo.getCoefficientMap().set(item.precisionAndIndex & 0xFF, item.copy());
                }
            }
        }

        while (eoiFound == false) {
            // Pending data is decoded before the next marker is read, because the entropy-coded
            // data follows its scan header directly in the stream.
            if (dataPending) {
                // Data pending to be read.
                if (canWrite) {
                    // Row offsets restart at zero, so this scan's flushes stack their block rows
                    // from plane row 0 downward, 8 pixel rows per block row.
                    for (ComponentInfo component : imageInfo.getFrame().getSymbols()) {
                        component.setRowOffset(0);
                    }
                    decodeDataUnits(startRow, endRow, lastRow, clip.copy());
                    dataPending = false;
                    // The loop runs again with dataPending now false, so the next marker is read.
                    continue;
                } else {
                    // if no writing is required return
                    return;
                }
            }

            // readMarker yields a single byte, and the switch compares it as a signed byte, hence
            // the (byte) cast on every case.
            headerByte = imageInfo.getDecoder().readMarker();
            switch (headerByte) {
                case (byte) 0xC0:
                case (byte) 0xC1:
                    // The frame header is parsed only until setImageInfoFrame sets headerParsed.
                    // 0xC1 is read as if it were 0xC0, and both clear restartPending.
                    if (headerParsed == false) {
                        imageInfo.setFrame(
                                SymbolHeader.readSymbolHeader(imageInfo.getDecoder(),
                                        (byte) 0xC0));
                        imageInfo.setRestartPending(false);
                    }
                    // Reset scan for a new reading.
                    setImageInfoFrame(imageInfo);
                    break;
                case (byte) 0xC2:
                    // 0xC2 sets restartPending instead; the scan-header case below folds that flag
                    // into headerRead.
                    if (headerParsed == false) {
                        imageInfo.setFrame(
                                SymbolHeader.readSymbolHeader(imageInfo.getDecoder(),
                                        (byte) 0xC2));
                        imageInfo.setRestartPending(true);
                    }
                    // Reset scan for a new reading since scan can continue.
                    setImageInfoFrame(imageInfo);
                    break;
                case (byte) 0xC4:
                    for (HuffmanTable tbl : HuffmanTable.readTables(
                            imageInfo.getDecoder())) {
                        // Tables are keyed by their unsigned info byte, so a redefinition replaces
                        // the earlier table with that key.
                        imageInfo.getBlockMap().set(tbl.info & 0xFF, tbl);
                    }
                    break;
                // These markers, including byte value 1, have no length field. Nothing is skipped,
                // and continue goes straight to the next marker.
                case (byte) 0xD0:
                case (byte) 0xD1:
                case (byte) 0xD2:
                case (byte) 0xD3:
                case (byte) 0xD4:
                case (byte) 0xD5:
                case (byte) 0xD6:
                case (byte) 0xD7:
                case (byte) 0xD8:
                case (byte) 1:
                    // Markers without payload, continue scanning.
                    continue;
                // End of image stops the loop after releaseTile has been sent for endRow to every
                // listener.
                case (byte) 0xD9:
                    // Signal that all lines must be reported to listeners.
                    eoiFound = true;
                    notifyRowsReady(endRow);
                    break;
                case (byte) 0xDA:
                    imageInfo.setScanInfo(
                            ScanHeader.readScanHeader(imageInfo.getDecoder(),
                                    imageInfo.getFrame()));
                    // headerRead becomes true when the scan covers fewer components than the
                    // frame, or when restartPending is set. For example, a 3-component frame with
                    // a 1-component scan gives true even without restartPending.
                    getImageInfo().setHeaderRead(getImageInfo().getScanInfo().componentIds.length <
                            getImageInfo().getFrame().getSymbols().length ||
                            getImageInfo().isRestartPending());
                    // Needs the frame and block reader installed by setImageInfoFrame, so a frame
                    // header has to come before the first scan header.
                    prepareScanPosition();
                    // The scan's data is decoded on the next loop pass, or left pending when
                    // canWrite is false.
                    dataPending = true;
                    break;
                case (byte) 0xDB:
                    for (QuantTable tbl : QuantTable.readTables(
                            imageInfo.getDecoder())) {
                        imageInfo.getCoefficientMap().set(tbl.precisionAndIndex & 0xFF,
                                tbl.copy());
                    }
                    break;
                case (byte) 0xDD:
                    RestartInterval interval = RestartInterval.readRestartInterval(
                            imageInfo.getDecoder());
                    // The interval is masked to 16 bits, so it is stored unsigned in 0..65535.
                    imageInfo.setScanCount(interval.getInterval() & 0xFFFF);
                    break;
                // 0xDC and any unrecognized marker are skipped by their length, which counts its
                // own two bytes.
                case (byte) 0xDC:
                default:
                    int[] blockLength = {0};
                    getImageInfo().getDecoder().readUint16(blockLength);
                    getImageInfo().getDecoder().skip(blockLength[0] - 2);
            }
        }
    }


    /**
     * Installs the decoder state, picks the entropy reader for the frame type, and recreates the
     * block maps and pixel writer. On its first completed call it also validates the sampling
     * factors and computes each component's block geometry and quantization table. The block
     * arrays have 10 slots, so component indexes must stay below 10.
     */
    public final void setImageInfoFrame(DecoderState value) {
        setImageInfo(value);
        if (getImageInfo().getFrame().isPacked()) {
            setBlockReader(new ProgressiveDecoder(getImageInfo()));
        } else {
            setBlockReader(new HuffmanDecoder(getImageInfo()));
        }
        // Fresh arrays drop blocks left from an earlier frame; the decode paths fill each slot
        // when they first need it.
        decodedBlocks = new short[10][][][];
        componentBuffers = new BitArray[10][];
        secondaryBlocks = new short[10][][][];
        secondaryBuffers = new BitArray[10][];
        pixelWriter = new PixelWriter(getImageInfo());
        // Geometry is derived once; later frame markers keep the values computed for the first
        // one.
        if (headerParsed) {
            return;
        }
        // Read standard tables.
        imageInfo.copyBitCursorInto(getStdLumaTable().copy());

        // Read temporary values to allow right size calculation.
        for (ComponentInfo component : getImageInfo().getFrame().getSymbols()) {
            // The values read through getDcTableId and getAcTableId are validated as sampling
            // factors, used below as horizontal and vertical factors. Each must lie in 1..4,
            // otherwise an ImageException is thrown.
            int horizontal = component.getDcTableId() & 0xFF;
            int vertical = component.getAcTableId() & 0xFF;
            if (horizontal < 1 || horizontal > 4 || vertical < 1 || vertical > 4) {
                throw new ImageException(StringHelper.empty,
                        new TruncatedException("Corrupted Jpeg sampling factor definition" +
                                ". Cannot load image."));
            }
            // OriginX and TileWidth collect the largest horizontal and vertical factor over all
            // components, starting from whatever value the frame already holds.
            getImageInfo().getFrame().setOriginX(MathHelper.max(component.getDcTableId() & 0xFF, getImageInfo().getFrame().getOriginX()));
            getImageInfo().getFrame().setTileWidth(MathHelper.max(component.getAcTableId() & 0xFF, getImageInfo().getFrame().getTileWidth()));
        }

        // The planes are as wide as the MCU grid: getTileHeight 100 with a largest horizontal
        // factor of 2 gives 112.
        bytesPerLine = IntMath.roundUpToMultiple(getImageInfo().getFrame().getTileHeight() & 0xFFFF, 8 * getImageInfo().getFrame().getOriginX());
        // precision becomes the component's block columns, ceil(tileHeight*h / (8*maxH)), and
        // McuWidth its block rows, ceil(pitch*v / (8*maxV)). With tileHeight 100, pitch 75,
        // factors 2x2 and maxima 2x2 that gives 13 columns and 10 rows; a 1x1 component gets 7 and
        // 5.
        for (ComponentInfo component : imageInfo.getFrame().getSymbols()) {
            // Feed real values.

            component.precision = IntMath.ceilDivide((getImageInfo().getFrame().getTileHeight() & 0xFFFF) * (component.getDcTableId() & 0xFF), getImageInfo().getFrame().getOriginX() * 8);
            component.setMcuWidth(IntMath.ceilDivide((getImageInfo().getFrame().getPitch() & 0xFFFF) * (component.getAcTableId() & 0xFF), getImageInfo().getFrame().getTileWidth() * 8));
            // Width and Height receive the block columns and rows of the last, possibly partial,
            // MCU. For example, 13 % 2 = 1 gives 1, while 10 % 2 = 0 marks a full MCU and gives 2.
            int rawRow = component.precision % (component.getDcTableId() & 0xFF);
            if (rawRow == 0) {
                rawRow = component.getDcTableId() & 0xFF;
            }
            component.setWidth(rawRow);
            int rawColumn = component.getMcuWidth() % (component.getAcTableId() & 0xFF);
            if (rawColumn == 0) {
                rawColumn = component.getAcTableId() & 0xFF;
            }
            component.setHeight(rawColumn);
            // Spectral start and end here hold the component's sample extent, ceil(tileHeight*h /
            // maxH) and ceil(pitch*v / maxV); that is 100 and 75 for a 2x2 component with maxima
            // 2x2.
            component.setSpectralStart(IntMath.ceilDivide((getImageInfo().getFrame().getTileHeight() & 0xFFFF) * (component.getDcTableId() & 0xFF), imageInfo.getFrame().getOriginX()));
            component.setSpectralEnd(IntMath.ceilDivide((getImageInfo().getFrame().getPitch() & 0xFFFF) * (component.getAcTableId() & 0xFF), imageInfo.getFrame().getTileWidth()));
        }
        // Read quantization tables for components.
        ComponentMapper mapper = new ComponentMapper(getImageInfo().getFrame().getSymbols(), getImageInfo().getFrame().getOriginX(), imageInfo.getFrame().getTileWidth());
        for (ComponentInfo info : getImageInfo().getFrame().getSymbols()) {
            info.setQuantTable(mapper.getComponent(info));
        }

        // Set only after validation and geometry succeed; an exception above leaves it false.
        headerParsed = true;
    }


    /**
     * Builds the block layout of the current scan: McuColumn, the MCUs per row, and in
     * Coefficients the component index of each block of one MCU, with EobRun as its used length.
     * It then prepares the block reader.
     */
    public final void prepareScanPosition() {
        // A single-component scan is not interleaved. Every MCU is one block, and a row spans the
        // component's own block columns.
        if (getImageInfo().getScanInfo().componentIds.length == 1) {
            int id = findComponentIndex(getImageInfo().getScanInfo().componentIds[0]);
            ComponentInfo component = getImageInfo().getFrame().getSymbols()[id];
            component.setSuccessiveApprox(1);
            component.setMcuCount(1);
            component.setBlockCount(1);
            imageInfo.setMcuColumn(component.precision);
            getImageInfo().getScanInfo().setCoefficients(new int[]{id});
            getImageInfo().getScanInfo().setEobRun(1);
        } else {
            // Group in several component selection
            imageInfo.setMcuColumn(IntMath.ceilDivide(imageInfo.getFrame().getTileHeight() & 0xFFFF, imageInfo.getFrame().getOriginX() * 8));
            // Interleaved scans use ceil(tileHeight / (8*maxH)) MCUs per row, 7 for tileHeight 100
            // and maxH 2. EobRun starts at zero and counts the blocks appended below.
            imageInfo.getScanInfo().setEobRun(0);
            for (int i1 = 0; i1 < getImageInfo().getScanInfo().componentIds.length; i1++) {
                int index = findComponentIndex(getImageInfo().getScanInfo().componentIds[i1]);

                ComponentInfo info = getImageInfo().getFrame().getSymbols()[index];

                // Each component adds h*v blocks per MCU, h columns (SuccessiveApprox) by v rows
                // (McuCount), in scan order. Y 2x2 with Cb and Cr 1x1 gives Coefficients
                // 0,0,0,0,1,2 and EobRun 6.
                info.setBlockCount((info.getDcTableId() & 0xFF) * (info.getAcTableId() & 0xFF));

                info.setSuccessiveApprox(info.getDcTableId() & 0xFF);

                info.setMcuCount(info.getAcTableId() & 0xFF);

                int tmp = info.getBlockCount();

                while (tmp-- > 0) {
                    int temp = getImageInfo().getScanInfo().getEobRun();
                    // The block count may not exceed the Coefficients array that came with the
                    // scan header; factors adding up to more blocks per MCU are rejected as
                    // corrupt.
                    if (temp >= getImageInfo().getScanInfo().getCoefficients().length) {
                        throw new ImageException(StringHelper.empty,
                                new TruncatedException("Corrupted Jpeg scan block count definition" +
                                        ". Cannot load image."));
                    }
                    getImageInfo().getScanInfo().setEobRun(temp + 1);
                    getImageInfo().getScanInfo().getCoefficients()[temp] = index;
                }
            }
        }
        // The reader is prepared only after the layout above is known.
        getBlockReader().prepare();
    }


    /**
     * ComponentCount becomes the number of MCU rows, ceil(pitch / (8*maxV)), which is 5 for pitch
     * 75 and maxV 2. McuRow is the multiplier later applied as row*McuRow*McuCount: 1 for
     * interleaved scans, the component's vertical factor otherwise.
     */
    public final void prepareMcuRow() {
        getImageInfo().setComponentCount(IntMath.ceilDivide(getImageInfo().getFrame().getPitch() & 0xFFFF, getImageInfo().getFrame().getTileWidth() * 8));
        if (imageInfo.getScanInfo().componentIds.length > 1) {
            imageInfo.setMcuRow(1);
        } else {
            int index = imageInfo.getScanInfo().getCoefficients()[0];

            ComponentInfo info = imageInfo.getFrame().getSymbols()[index];

            imageInfo.setMcuRow(info.getAcTableId() & 0xFF);
        }
    }


    /**
     * Restarts decoding from the beginning of the stream while holding the decoder's lock. It
     * drops the cached, primary and secondary blocks, rewinds the decoder and runs decodeScan with
     * writing enabled, so every scan is replayed for the new window and area. The packed-flag
     * arrays stay in place but are replaced whenever their block map is reallocated.
     */
    public final void resetScanState(int startRow, int endRow, int lastRow, IntRect area) {
        synchronized (getImageInfo().getDecoder().getValue()) {
            blockCache.clear();
            rawBlockCache.clear();
            for (int i = 0; i < 10; i++) {
                decodedBlocks[i] = (short[][][]) null;
                secondaryBlocks[i] = (short[][][]) null;
            }
            getImageInfo().getDecoder().reset();
            decodeScan(getImageInfo().getDecoder(), area.copy(), startRow, endRow, lastRow, true);
        }
    }


    /**
     * Sends beginTile for a flushed MCU row to each listener, each with its own copy of the
     * region; flushRows8 and flushRows12 call it last.
     */
    public final void notifyProgress(int row, IntRect rgn) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).beginTile(this, row, rgn.copy());
            }
        }
    }


    /**
     * Sends releaseTile for the given row to each listener; decodeScan calls it with endRow at end
     * of image.
     */
    public final void notifyRowsReady(int row) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).releaseTile(this, row);
            }
        }
    }


    /**
     * Maps a scan component id, compared as an unsigned byte, to the position of the first frame
     * component with that id. Throws an ImageException when no component matches.
     */
    private int findComponentIndex(int componentId) {
        boolean found = false;
        int index = 0;
        for (int i1 = 0; i1 < getImageInfo().getFrame().getSymbols().length; i1++) {

            if ((getImageInfo().getFrame().getSymbols()[i1].getComponentId() & 0xFF) ==
                    componentId) {
                found = true;
                index = i1;
                break;
            }
        }

        if (!found) {
            throw new ImageException(StringHelper.empty,
                    new TruncatedException("Corrupted Jpeg scan component id definition" +
                            ". Cannot load image."));
        }
        return index;
    }

    /**
     * Returns the stored form of a 64-coefficient block and reports which form it is through
     * packed[0]: the packed array when packColumns succeeds, otherwise the block with trailing
     * zeros trimmed. Blocks are keyed only by ShortArrayHash, so blocks with equal hashes get the
     * same stored array. Readers therefore copy back out through unpackBits or copyUnpacked into
     * fresh arrays.
     */
    private short[] resolveBlock(short[] data, boolean[] packed) {
        //  Do not rehash existing samples.
        long hash;
        hash = ShortArrayHash.hash(data);

        // Block is not in cache
        if (!blockCache.containsKey(hash) &&
                !rawBlockCache.containsKey(hash)) {
            short[][] output = {null};

            // packColumns reports success and returns its result through the one-element output
            // array.
            boolean success = ShortArrays.packColumns(data, output);

            short[] resolved = output[0];

            if (!success) {
                // Failed to pack, trim zeroes from block.
                short[] trimmed = ShortArrays.trimTrailingZeros(data);

                // The trimmed array can be shorter than 64 entries; readers pass 64 as the length
                // to copyUnpacked.
                rawBlockCache.set(hash, trimmed);

                packed[0] = false;
                return trimmed;
            }

            blockCache.set(hash, resolved);

            packed[0] = true;
            return resolved;
        }

        // Inside cache return the data.
        if (blockCache.containsKey(hash)) {
            short[] resolved = blockCache.get(hash);

            packed[0] = true;
            return resolved;
        } else {
            short[] resolved = rawBlockCache.get(hash);

            packed[0] = false;
            return resolved;
        }
    }


    /**
     * Chooses the decode path from two facts: whether the scan covers one component or several,
     * and whether the frame is packed. Throws when no scan header has set dataPending.
     */
    private void decodeDataUnits(int startRow, int endRow, int lastRow, IntRect area) {
        if (!dataPending) {
            throw new ImageException(StringHelper.empty,
                    new TruncatedException("Cannot consume data. No data to consume."));
        }

        // Sets ComponentCount and McuRow, which the interleaved and progressive paths read.
        prepareMcuRow();

        if (imageInfo.getScanInfo().componentIds.length == 1) {
            // Scan input stream contains a single block map. Exclusive reading with single reader.
            if (getImageInfo().getFrame().isPacked()) {
                decodeRefinementScan(startRow, endRow, lastRow, area.copy());
            } else {
                decodeBaselineSingle(startRow, endRow, lastRow, area.copy());
            }
        } else {
            // Scan input contain several block maps of several components. Read in equal record sequence.
            if (getImageInfo().getFrame().isPacked()) {
                decodeProgressiveScan(startRow, endRow, lastRow, area.copy());
            } else {
                decodeBaselineInterleaved(startRow, endRow, lastRow, area.copy());
            }
        }
    }

    /**
     * Decodes an interleaved scan MCU by MCU and keeps the blocks of the window rows in
     * decodedBlocks. Each MCU row is written to the planes once all of its blocks have arrived;
     * blocks outside the window are decoded and dropped.
     */
    private void decodeInterleavedBlocks(int startRow, int endRow, int lastRow, IntRect area) {
        // Global settings
        int selectionLength = getImageInfo().getScanInfo().componentIds.length;
        int[] componentIndex = new int[selectionLength];
        int[] selectionStart = new int[selectionLength];
        int[] selectionEnd = new int[selectionLength];
        // rowsToRead counts the MCU rows in the window, e.g. 3 for startRow 2 and endRow 4, with
        // one accumulator per row.
        int rowsToRead = endRow - startRow + 1;
        long target = 0;
        long[] accumulators = new long[rowsToRead];
        // Accumulate the block count to compare if all block for a row has been read.
        for (int i = 0; i < selectionLength; i++) {
            // Get source component index.
            int index = findComponentIndex(getImageInfo().getScanInfo().componentIds[i]);

            componentIndex[i] = index;

            // Get sample rate for this component.
            ComponentInfo selection = imageInfo.getFrame().getSymbols()[index];

            // Check if block structure is allocated.
            short[][][] blockMap = decodedBlocks[index];

            BitArray[] packedRows = componentBuffers[index];
            // allocate data needed to hold block information.
            if (blockMap == null) {
                short[][][][] tempblocks = {blockMap};
                BitArray[][] temprows = {packedRows};
                // The map gets v*rowsToRead block rows by h*McuColumn block columns, e.g. 6 by 14
                // for a 2x2 component with 3 rows to read and 7 MCUs per row.
                BlockArrays.allocateBlocks((selection.getAcTableId() & 0xFF) * rowsToRead,
                        (selection.getDcTableId() & 0xFF) * imageInfo.getMcuColumn(),
                        tempblocks, temprows);
                blockMap = tempblocks[0];
                packedRows = temprows[0];
                decodedBlocks[index] = blockMap;
                componentBuffers[index] = packedRows;
            }

            // Compute block count needed to complete one line.
            long value = (selection.getAcTableId() & 0xFF) * (selection.getDcTableId() & 0xFF) * imageInfo.getMcuColumn();
            // target becomes the block total of one MCU row over all scan components: 2*2*7 + 1*7
            // + 1*7 = 42 for Y 2x2 with Cb and Cr 1x1 and 7 MCUs per row.
            target += value;
            // The window spans block rows startRow*v through endRow*v + v - 1; for v 2, startRow 2
            // and endRow 4 that is rows 4..9.
            int height = selection.getAcTableId() & 0xFF;
            // Compute selection window.
            selectionStart[i] = startRow * (selection.getAcTableId() & 0xFF);
            selectionEnd[i] = endRow * (selection.getAcTableId() & 0xFF) + height - 1;
        }
        // One 64-coefficient array per block of an MCU, EobRun entries in all, filled by
        // decodeBlocks at each step.
        short[][] interleavedData = new short[imageInfo.getScanInfo().getEobRun()][];
        for (int ii = 0; ii < interleavedData.length; ii++) {
            interleavedData[ii] = new short[64];
        }

        // check block depth to take the correct reader.
        int size = imageInfo.getFrame().getBitDepth() & 0xFF;

        // Read scan block maps here inside interleaved buffer.

        int count = -1;

        for (int row = 0; row < imageInfo.getComponentCount(); row++) {
            for (int column = 0; column < imageInfo.getMcuColumn(); column++) {
                // Arrays used by the previous MCU are replaced by fresh zeroed ones before the
                // next decode; count is -1 only before the first MCU.
                if (count > 0) {
                    // Reset structure.
                    for (int ii1 = 0; ii1 < count; ii1++) {
                        interleavedData[ii1] = new short[64];
                    }
                }
                // Decode number of blocks from interleaved block map.
                count = blockReader.decodeBlocks(interleavedData);

                // A -1 ends the scan early, and rows that have not completed are then not written.
                if (count == -1) {
                    // The scan has finished.
                    return;
                }

                // Point to last received block.
                int srcIndex = 0;
                // Read data into destination.
                for (int i3 = 0; i3 < componentIndex.length; i3++) {
                    // Point to source component.
                    int index = componentIndex[i3];
                    // Point to selection.
                    ComponentInfo selection = imageInfo.getFrame().getSymbols()[index];
                    // Take destination
                    short[][][] blockMap = decodedBlocks[index];
                    BitArray[] packedRows = componentBuffers[index];
                    // Get the selection destination windows.
                    int startDest = selectionStart[i3];
                    int endDest = selectionEnd[i3];
                    int sampleRows = selection.getMcuCount();
                    int sampleColumns = selection.getSuccessiveApprox();
                    // Resolve target start accordingly to row number
                    int startTop = row * imageInfo.getMcuRow() * selection.getMcuCount();
                    int startLeft = column * selection.getSuccessiveApprox();
                    int currentRow = startTop;
                    for (int i4 = 0; i4 < sampleRows; i4++) {
                        int currentLeft = startLeft;

                        for (int i5 = 0; i5 < sampleColumns; i5++) {
                            // Only window rows are stored; blocks outside still advance srcIndex
                            // so later components stay aligned.
                            if (currentRow >= startDest && currentRow <= endDest) {
                                // This block is a part of the selection
                                short[] data = interleavedData[srcIndex++];

                                // check if this block has been seen or not.
                                boolean[] logicalPacked = {false};
                                short[] logicalData = resolveBlock(data, logicalPacked);

                                // copy this logical information
                                blockMap[currentRow - startDest][currentLeft] = logicalData;
                                packedRows[currentRow - startDest].set(currentLeft,
                                        logicalPacked[0]);

                                // Accumulate block data from components and check if condition is completed.
                                accumulators[(currentRow - startDest) / (selection.getAcTableId() & 0xFF)]++;
                                // Each stored block counts toward its MCU row, (currentRow -
                                // startDest) / v. When that count reaches target, the row is
                                // complete and is written out.
                                if (accumulators[(currentRow - startDest) / (selection.getAcTableId() & 0xFF)] >= target) {
                                    int rowIndex = currentRow / (selection.getAcTableId() & 0xFF);
                                    // An MCU row is 8*maxV pixels tall, and the region is clipped
                                    // to the area on its first and last rows. With maxV 2, area y
                                    // 20 and bottom 70: row 1 covers y 20 with height 12, row 2
                                    // covers y 32 with height 16, and lastRow 4 covers y 64 with
                                    // height 6.
                                    int normalHeight = 8 * getImageInfo().getFrame().getTileWidth();
                                    int topPadding = area.getY() / normalHeight;
                                    int fHeight = normalHeight;
                                    int yOffset = (rowIndex == topPadding) ? area.getY() : rowIndex * normalHeight;
                                    if (rowIndex == lastRow) {
                                        if (rowIndex == topPadding) {
                                            fHeight = area.getBottom() - area.getY();
                                        } else {
                                            fHeight = area.getBottom() - rowIndex * normalHeight;
                                        }
                                    } else if (rowIndex == topPadding) {
                                        fHeight = (rowIndex + 1) * normalHeight - area.getY();
                                    }
                                    IntRect pxlSelection = new IntRect(area.getX(), yOffset,
                                            area.getWidth(),
                                            fHeight);
                                    // Bit depth picks the 8- or 12-bit flush; any other depth
                                    // raises NotSupportedException.
                                    if (size == 8) {
                                        flushRows8(selectionStart, rowIndex, pxlSelection.copy());
                                    } else if (size == 12) {
                                        flushRows12(selectionStart, rowIndex, pxlSelection.copy());
                                    } else {
                                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                                    }
                                }
                                currentLeft++;
                            } else {
                                // Next index.
                                srcIndex++;
                            }
                        }
                        currentRow++;
                    }
                }
            }
        }
    }

    /**
     * Decodes an interleaved baseline scan and writes each window block straight into its
     * component plane as it arrives, with no caching and no listener calls. Blocks outside the
     * window are decoded and discarded.
     */
    private void decodeBaselineInterleaved(int startRow, int endRow, int lastRow, IntRect area) {
        ComponentInfo[] components = imageInfo.getFrame().getSymbols();
        int[] ids = imageInfo.getScanInfo().componentIds;
        int selectionLength = ids.length;
        int[] componentIndex = new int[selectionLength];
        int[] selectionStart = new int[selectionLength];
        int[] selectionEnd = new int[selectionLength];
        int rowsToRead = endRow - startRow + 1;
        int intervals = imageInfo.getMcuRow();
        int rows = imageInfo.getComponentCount();
        int columns = imageInfo.getMcuColumn();
        for (int i = 0; i < selectionLength; i++) {
            // Get source component index.
            int index = findComponentIndex(ids[i]);

            componentIndex[i] = index;

            // Get sample rate for this component.
            ComponentInfo selection = components[index];

            // Compute selection window.
            selectionStart[i] = startRow * (selection.getAcTableId() & 0xFF);
            // (endRow + 1)*v - 1 equals endRow*v + v - 1, the same window end the other paths use.
            selectionEnd[i] = (endRow + 1) * (selection.getAcTableId() & 0xFF) - 1;
        }

        short[][] interleavedData = new short[imageInfo.getScanInfo().getEobRun()][];
        for (int ii = 0; ii < interleavedData.length; ii++) {
            interleavedData[ii] = new short[64];
        }
        // check block depth to take the correct reader.
        int size = imageInfo.getFrame().getBitDepth() & 0xFF;

        // Read scan block maps here inside interleaved buffer.
        int count = -1;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                if (count > 0) {
                    // Reset structure.
                    for (int ii1 = 0; ii1 < count; ii1++) {
                        interleavedData[ii1] = new short[64];
                    }
                }
                // Decode number of blocks from interleaved block map.
                count = blockReader.decodeBlocks(interleavedData);

                if (count == -1) {
                    // The scan has finished.
                    return;
                }

                // Point to last received block.
                int srcIndex = 0;
                // Read data into destination.
                for (int i2 = 0; i2 < selectionLength; i2++) {
                    // Point to source component.
                    int index = componentIndex[i2];
                    // Point to selection.
                    ComponentInfo selection = components[index];
                    // Take destination
                    byte[] blockMap = componentData[index];
                    // Get the selection destination windows.
                    int row2 = selectionStart[i2];
                    int endDest = selectionEnd[i2];
                    int sampleRows = selection.getMcuCount();
                    int sampleColumns = selection.getSuccessiveApprox();
                    // Resolve target start accordingly to row number
                    int startLeft = row * intervals * sampleRows;
                    int left = column * sampleColumns;
                    int currentRow = startLeft;
                    for (int ii = 0; ii < sampleRows; ii++) {
                        int currentLeft = left;
                        for (int jj = 0; jj < sampleColumns; jj++) {
                            // Rows outside the window still use up their interleaved slot through
                            // srcIndex.
                            if (currentRow >= row2 && currentRow <= endDest) {
                                // This block is a part of the selection
                                short[] data = interleavedData[srcIndex++];
                                // The block lands at pixel row (currentRow - row2)*8 and pixel
                                // column currentLeft*8 of the plane.
                                if (size == 8) {
                                    writeBlock8(data, currentRow, currentLeft, row2, selection,
                                            blockMap);
                                } else if (size == 12) {
                                    writeBlock12(data, currentRow, currentLeft, row2, selection,
                                            blockMap);
                                } else {
                                    throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                                }
                                currentLeft++;
                            } else {
                                srcIndex++;
                            }
                        }
                        currentRow++;
                    }
                }
            }
        }
    }

    /**
     * Decodes a non-interleaved baseline scan block by block over the component's McuWidth block
     * rows and precision block columns. Blocks in the window are written straight to the
     * component's plane.
     */
    private void decodeBaselineSingle(int startRow, int endRow, int lastRow, IntRect area) {
        // Exclusive reading with single reader. Take the only reference component.
        int index = imageInfo.getScanInfo().getCoefficients()[0];

        ComponentInfo selection = imageInfo.getFrame().getSymbols()[index];

        byte[] blockMap = componentData[index];
        // Compute the selection.
        int delta = selection.getAcTableId() & 0xFF;
        int startSrc = startRow * (selection.getAcTableId() & 0xFF);
        int destEnd = endRow * (selection.getAcTableId() & 0xFF) + delta - 1;
        // check block depth to take the correct reader.
        int size = imageInfo.getFrame().getBitDepth() & 0xFF;
        short[][] data = new short[1][];
        // Every block is decoded, including rows outside the window, because the entropy-coded
        // data can only be read in order.
        int countRows = selection.getMcuWidth();
        int countColumns = selection.precision;

        for (int row = 0; row < countRows; row++) {
            for (int column = 0; column < countColumns; column++) {
                short[] block = new short[64];
                data[0] = block;
                // The return value is not checked; the loop always runs the full block count.
                blockReader.decodeBlocks(data);
                // Compare if this row is selected.
                if (row >= startSrc && row <= destEnd) {
                    // This row is selected to be written.
                    if (size == 8) {
                        writeBlock8(block, row, column, startSrc, selection, blockMap);
                    } else if (size == 12) {
                        writeBlock12(block, row, column, startSrc, selection, blockMap);
                    } else {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }

                }
            }
        }
    }


    /**
     * Handles an interleaved progressive scan, whose data refines coefficients decoded by earlier
     * scans. For each MCU, the stored blocks are first reloaded into interleavedData and
     * decodeBlocks adds the new data. The results then go back through resolveBlock, either to the
     * primary map (window rows, written out as rows complete) or to the secondary map (all other
     * rows).
     */
    private void decodeProgressiveScan(int startRow, int endRow, int lastRow, IntRect area) {
        // Scan input contain several block maps of several components. Read in equal record sequence.
        int selectionLength = getImageInfo().getScanInfo().componentIds.length;
        int[] componentIndex = new int[selectionLength];
        int[] selectionStart = new int[selectionLength];
        int[] selectionEnd = new int[selectionLength];
        int[] selectionStart2 = new int[selectionLength];
        int[] secondStart = new int[selectionLength];
        int[] selectionEnd2 = new int[selectionLength];
        int[] lastRowEnd = new int[selectionLength];
        int rowsToRead = endRow - startRow + 1;
        long target = 0;
        long[] localTarget = new long[rowsToRead];
        for (int i = 0; i < selectionLength; i++) {
            // Find the block reference in internal structure.
            int index = findComponentIndex(getImageInfo().getScanInfo().componentIds[i]);

            componentIndex[i] = index;
            // This is the selected component.
            ComponentInfo selection = imageInfo.getFrame().getSymbols()[index];

            // Check if block structure is allocated.
            short[][][] blockMap = decodedBlocks[index];

            BitArray[] packedRows = componentBuffers[index];
            // allocate data needed to hold block information.
            if (blockMap == null) {
                short[][][][] tempblocks = {blockMap};
                BitArray[][] temprows = {packedRows};
                BlockArrays.allocateBlocks((selection.getAcTableId() & 0xFF) * rowsToRead,
                        (selection.getDcTableId() & 0xFF) * imageInfo.getMcuColumn(),
                        tempblocks, temprows);
                blockMap = tempblocks[0];
                packedRows = temprows[0];
                decodedBlocks[index] = blockMap;
                componentBuffers[index] = packedRows;
            }

            // Secondary maps get v*(ComponentCount - rowsToRead) block rows, one for each block
            // row outside the window.
            short[][][] secondaryMap = secondaryBlocks[index];

            BitArray[] secondaryRows = secondaryBuffers[index];

            // allocate data needed to hold block information outside the selection.
            if (secondaryMap == null) {
                short[][][][] tempblocks3 = {secondaryMap};
                BitArray[][] temprows3 = {secondaryRows};
                BlockArrays.allocateBlocks(
                        (selection.getAcTableId() & 0xFF) * (imageInfo.getComponentCount() - rowsToRead),
                        (selection.getDcTableId() & 0xFF) * imageInfo.getMcuColumn(),
                        tempblocks3, temprows3);
                secondaryMap = tempblocks3[0];
                secondaryRows = temprows3[0];
                secondaryBlocks[index] = secondaryMap;
                secondaryBuffers[index] = secondaryRows;
            }

            // Compute block count needed to complete one line.
            long value = (selection.getAcTableId() & 0xFF) * (selection.getDcTableId() & 0xFF) * imageInfo.getMcuColumn();
            target += value;
            int height = selection.getAcTableId() & 0xFF;
            // Compute selection window.
            selectionStart[i] = startRow * (selection.getAcTableId() & 0xFF);
            selectionEnd[i] = endRow * (selection.getAcTableId() & 0xFF) + height - 1;
            // secondStart is the last row above the window and selectionEnd2 the first row below
            // it, clamped at the window edges; selectionStart2 keeps its zero initial values. With
            // v 1, startRow 2, endRow 3 and lastRow 5, rows 0 and 1 map to secondary rows 0 and 1.
            // Rows 4 and 5 map through row - 4 + 2 to secondary rows 2 and 3.
            secondStart[i] = selectionStart[i] > 0 ? selectionStart[i] - 1 : selectionStart[i];
            selectionEnd2[i] = selectionEnd[i] < lastRow * (selection.getAcTableId() & 0xFF) + height - 1 ? selectionEnd[i] + 1 :
                    selectionEnd[i];
            lastRowEnd[i] = lastRow * (selection.getAcTableId() & 0xFF) + height - 1;

        }
        short[][] interleavedData = new short[imageInfo.getScanInfo().getEobRun()][];
        for (int ii = 0; ii < interleavedData.length; ii++) {
            interleavedData[ii] = new short[64];
        }
        // check block depth to take the correct reader.
        int size = imageInfo.getFrame().getBitDepth() & 0xFF;

        // Read scan block maps here inside interleaved buffer.
        int count = -1;
        for (int i2 = 0; i2 < imageInfo.getComponentCount(); i2++) {
            for (int j = 0; j < imageInfo.getMcuColumn(); j++) {
                if (count > 0) {
                    // Reset structure.
                    for (int ii1 = 0; ii1 < count; ii1++) {
                        interleavedData[ii1] = new short[64];
                    }
                }
                // Transmit the already received blocks to the decoder.
                int k = 0;
                // Parse selected components only.
                for (int l = 0; l < componentIndex.length; l++) {
                    // Point to source component.
                    int index = componentIndex[l];
                    // Point to selection.
                    ComponentInfo selection = imageInfo.getFrame().getSymbols()[index];
                    // Take destination
                    short[][][] blockMap = decodedBlocks[index];
                    BitArray[] packedRows = componentBuffers[index];
                    // Take alternative value.
                    short[][][] secondMap = secondaryBlocks[index];
                    BitArray[] secondRows = secondaryBuffers[index];
                    int rows = selection.getMcuCount();
                    int columns = selection.getSuccessiveApprox();
                    // Compute the selection area.
                    int selStart = selectionStart[l];
                    int selEnd = selectionEnd[l];
                    // row3 is the component's block row in the whole image; it is used both to
                    // test the window and to find stored blocks.
                    int row3 = i2 * imageInfo.getMcuRow() * rows;
                    int left = j * columns;
                    for (int i = 0; i < rows; i++) {
                        int column = left;
                        for (int row1 = 0; row1 < columns; row1++) {
                            short[] data = interleavedData[k++];
                            if (row3 >= selStart && row3 <= selEnd) {
                                short[] sampleBlock = blockMap[row3 - selStart][column];
                                // A null slot means the block has not been decoded yet, so the
                                // fresh zeroed array is decoded as it is.
                                if (sampleBlock != null) {
                                    // check if the block was packed and unpack it.
                                    if (packedRows[row3 - selStart].get(column)) {
                                        ShortArrays.unpackBits(sampleBlock, data);
                                    } else {
                                        ShortArrays.copyUnpacked(sampleBlock, 64, data);
                                    }
                                }
                            } else {
                                // Blocks outside the selection are taken from the secondary map.
                                int primaryRow = row3 <= secondStart[l] ? selectionStart2[l] : selectionEnd2[l];
                                int offset = row3 <= secondStart[l] ? row3 - primaryRow : row3 - primaryRow + selectionStart[l];
                                short[] sampleBlock = secondMap[offset][column];
                                if (sampleBlock != null) {
                                    if (secondRows[offset].get(column)) {
                                        ShortArrays.unpackBits(sampleBlock, data);
                                    } else {
                                        ShortArrays.copyUnpacked(sampleBlock, 64, data);
                                    }
                                }
                            }
                            column++;
                        }
                        row3++;
                    }
                }
                // The scan has finished.
                if (blockReader.decodeBlocks(interleavedData) == -1) {
                    return;
                }
                // Records how many arrays were filled, so that exactly those are replaced before
                // the next MCU.
                count = k;
                // Point to last received block.
                k = 0;
                // Read data into destination.
                for (int l = 0; l < componentIndex.length; l++) {
                    int index = componentIndex[l];
                    // Point to selection.
                    ComponentInfo selection = imageInfo.getFrame().getSymbols()[index];
                    // Take destination
                    short[][][] blockMap = decodedBlocks[index];
                    BitArray[] packedRows = componentBuffers[index];
                    // Take secondary map
                    short[][][] secondBlock = secondaryBlocks[index];
                    BitArray[] packedRows2 = secondaryBuffers[index];
                    int rows = selection.getMcuCount();
                    int columns = selection.getSuccessiveApprox();
                    int primary = selectionStart[l];
                    int secondary = selectionEnd[l];
                    int left2 = i2 * imageInfo.getMcuRow() * rows;
                    int top = j * columns;
                    for (int ii = 0; ii < rows; ii++) {
                        int column = top;
                        for (int jj = 0; jj < columns; jj++) {
                            short[] data = interleavedData[k++];
                            boolean[] packedArray = {false};
                            // Every block is stored, not only window rows, so later scans can
                            // refine its coefficients.
                            short[] resolved = resolveBlock(data, packedArray);
                            boolean packed = packedArray[0];
                            // check if current block is in the main or secondary line.
                            if (left2 >= primary && left2 <= secondary) {
                                blockMap[left2 - primary][column] = resolved;
                                packedRows[left2 - primary].set(column, packed);
                                // Accumulate a row is complete verify if the image can be updated with data.
                                localTarget[(left2 - primary) / (selection.getAcTableId() & 0xFF)]++;
                                // Completion uses the same per-row target as the other interleaved
                                // path: the block total of one MCU row over the scan's components.
                                if (localTarget[(left2 - primary) / (selection.getAcTableId() & 0xFF)] >= target) {
                                    int rowIndex = left2 / (selection.getAcTableId() & 0xFF);
                                    int normalHeight = 8 * getImageInfo().getFrame().getTileWidth();
                                    int topPadding = area.getY() / normalHeight;
                                    int fHeight = normalHeight;
                                    int yOffset = (rowIndex == topPadding) ? area.getY() : rowIndex * normalHeight;
                                    if (rowIndex == lastRow) {
                                        if (rowIndex == topPadding) {
                                            fHeight = area.getBottom() - area.getY();
                                        } else {
                                            fHeight = area.getBottom() - rowIndex * normalHeight;
                                        }
                                    } else if (rowIndex == topPadding) {
                                        fHeight = (rowIndex + 1) * normalHeight - area.getY();
                                    }
                                    IntRect pxlSelection = new IntRect(area.getX(), yOffset, area.getWidth(), fHeight);
                                    if (size == 8) {
                                        flushRows8(selectionStart, rowIndex, pxlSelection.copy());
                                    } else if (size == 12) {
                                        flushRows12(selectionStart, rowIndex, pxlSelection.copy());
                                    } else {
                                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                                    }
                                }
                            } else {
                                // Uses the same row mapping as the reload above, so a block is
                                // written back to the slot it was read from.
                                int offset2 = left2 <= secondStart[l] ? selectionStart2[l] : selectionEnd2[l];
                                int secondaryRow = left2 <= secondStart[l] ? left2 - offset2 : left2 - offset2 + selectionStart[l];
                                secondBlock[secondaryRow][column] = resolved;
                                packedRows2[secondaryRow].set(column, packed);
                            }
                            column++;
                        }
                        left2++;
                    }
                }
            }
        }
    }


    /**
     * Decodes a single-component scan block by block and stores window rows through resolveBlock
     * in decodedBlocks. Each MCU row is written out once all its expected blocks have arrived;
     * rows outside the window are decoded and dropped.
     */
    private void decodeFirstScan(int startRow, int endRow, int lastRow, IntRect area) {
        // First scan exclusive reading with single reader. Take the only reference component.
        int componentLength = getImageInfo().getFrame().getSymbols().length;
        int[] componentIndex = new int[componentLength];
        int[] selectionStart = new int[componentLength];
        int componentId = imageInfo.getScanInfo().getCoefficients()[0];
        int selectedIndex = 0;

        // selectionStart gets a window start for every frame component, because flushRows walks
        // all components by index. selectedIndex ends equal to componentId whenever that index is
        // in range.
        for (int i1 = 0; i1 < componentLength; i1++) {
            componentIndex[i1] = i1;
            if (i1 == componentId) {
                selectedIndex = i1;
            }
            selectionStart[i1] = startRow * (imageInfo.getFrame().getSymbols()[i1].getAcTableId() & 0xFF);
        }
        int rowsToRead = endRow - startRow + 1;
        long[] threshold = new long[rowsToRead];
        long[] target = new long[rowsToRead];
        ComponentInfo selection = imageInfo.getFrame().getSymbols()[componentId];
        // Expected blocks per row are v*precision, except on lastRow, which uses Height*precision
        // for a partial final row. With precision 13, v 2 and Height 1, that gives 26 and 13.
        for (int i2 = startRow; i2 <= endRow; i2++) {
            threshold[i2 - startRow] = i2 == lastRow ? (long) (selection.getHeight() * selection.precision) : (selection.getAcTableId() & 0xFF) * selection.precision;
        }
        short[][][] blockMap = decodedBlocks[componentId];
        BitArray[] packedRows = componentBuffers[componentId];
        // allocate data needed to hold block information.
        if (blockMap == null) {
            short[][][][] tempblocks4 = {blockMap};
            BitArray[][] temprows4 = {packedRows};
            BlockArrays.allocateBlocks((selection.getAcTableId() & 0xFF) * rowsToRead,
                    (selection.getDcTableId() & 0xFF) * imageInfo.getMcuColumn(),
                    tempblocks4, temprows4);
            blockMap = tempblocks4[0];
            packedRows = temprows4[0];
            decodedBlocks[componentId] = blockMap;
            componentBuffers[componentId] = packedRows;

        }

        int delta = selection.getAcTableId() & 0xFF;
        selectionStart[selectedIndex] = startRow * (selection.getAcTableId() & 0xFF);
        int selectionEnd = endRow * (selection.getAcTableId() & 0xFF) + delta - 1;
        // check block depth to take the correct reader.
        int size = imageInfo.getFrame().getBitDepth() & 0xFF;
        short[][] interleavedData = new short[1][];
        // Read scan block maps here inside interleaved buffer.
        for (int i2 = 0; i2 < selection.getMcuWidth(); i2++) {
            for (int j = 0; j < selection.precision; j++) {
                short[] data = new short[64];
                interleavedData[0] = data;
                int row2 = i2;
                int column = j;

                blockReader.decodeBlocks(interleavedData);

                // Compare if this row is selected.
                if (row2 >= selectionStart[selectedIndex] && row2 <= selectionEnd) {
                    // check if this block has been seen or not.
                    boolean[] packed = {false};
                    short[] resolved = resolveBlock(data, packed);
                    // copy this logical information

                    blockMap[row2 - selectionStart[selectedIndex]][column] = resolved;
                    packedRows[row2 - selectionStart[selectedIndex]].set(column, packed[0]);

                    // Accumulate block data and check if condition is completed.
                    target[(row2 - selectionStart[selectedIndex]) / (selection.getAcTableId() & 0xFF)]++;
                    if (target[(row2 - selectionStart[selectedIndex]) / (selection.getAcTableId() & 0xFF)] >= threshold[(row2 - selectionStart[selectedIndex]) / (selection.getAcTableId() & 0xFF)]) {
                        // Check if this row can be written this is the line counter used for pixel definition
                        int rowIndex = row2 / (selection.getAcTableId() & 0xFF);
                        int normalHeight = 8 * getImageInfo().getFrame().getTileWidth();
                        int topPadding = area.getY() / normalHeight;
                        int fHeight = normalHeight;
                        int yOffset = (rowIndex == topPadding) ? area.getY() : rowIndex * normalHeight;
                        if (rowIndex == lastRow) {
                            if (rowIndex == topPadding) {
                                fHeight = area.getBottom() - area.getY();
                            } else {
                                fHeight = area.getBottom() - rowIndex * normalHeight;
                            }
                        } else if (rowIndex == topPadding) {
                            fHeight = (rowIndex + 1) * normalHeight - area.getY();
                        }
                        IntRect pxlSelection = new IntRect(area.getX(), yOffset, area.getWidth(), fHeight);
                        if (size == 8) {
                            flushRows8(selectionStart, rowIndex, pxlSelection.copy());
                        } else if (size == 12) {
                            flushRows12(selectionStart, rowIndex, pxlSelection.copy());
                        } else {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                    }
                }
            }
        }
    }


    /**
     * Single-component counterpart of decodeProgressiveScan. Each block is reloaded from the
     * primary or secondary map, refined by decodeBlocks and stored back, and window rows count
     * toward writing their MCU row.
     */
    private void decodeRefinementScan(int startRow, int endRow, int lastRow, IntRect area) {
        int componentLength = getImageInfo().getFrame().getSymbols().length;
        int[] componentIndex = new int[componentLength];
        int[] selectionStart = new int[componentLength];
        int componentId = imageInfo.getScanInfo().getCoefficients()[0];
        int selectedIndex = 0;

        for (int i = 0; i < componentLength; i++) {
            componentIndex[i] = i;
            if (i == componentId) {
                selectedIndex = i;
            }
            selectionStart[i] = startRow * (imageInfo.getFrame().getSymbols()[i].getAcTableId() & 0xFF);
        }
        int rowsToRead = endRow - startRow + 1;
        long[] localTarget = new long[rowsToRead];
        long[] target = new long[rowsToRead];
        ComponentInfo selection = imageInfo.getFrame().getSymbols()[componentId];
        // fill the target information.
        for (int i2 = startRow; i2 <= endRow; i2++) {
            // Here localTarget holds the expected count per row and target the running count,
            // using the same v*precision or Height*precision rule.
            localTarget[i2 - startRow] = i2 == lastRow ? (long) (selection.getHeight() * selection.precision) : (selection.getAcTableId() & 0xFF) * selection.precision;
        }

        short[][][] blockMap = decodedBlocks[componentId];
        BitArray[] packedRows = componentBuffers[componentId];
        // Allocate data needed to hold block information.
        if (blockMap == null) {
            short[][][][] tempblocks5 = {blockMap};
            BitArray[][] temprows5 = {packedRows};
            BlockArrays.allocateBlocks((selection.getAcTableId() & 0xFF) * rowsToRead,
                    (selection.getDcTableId() & 0xFF) * imageInfo.getMcuColumn(),
                    tempblocks5, temprows5);
            blockMap = tempblocks5[0];
            packedRows = temprows5[0];
            decodedBlocks[componentId] = blockMap;
            componentBuffers[componentId] = packedRows;
        }

        short[][][] secondaryMap = secondaryBlocks[componentId];
        BitArray[] secondaryRows = secondaryBuffers[componentId];
        // Allocate data needed to hold block information outside the selection.
        if (secondaryMap == null) {
            short[][][][] tempblocks6 = {secondaryMap};
            BitArray[][] temprows6 = {secondaryRows};
            // Secondary rows cover v*(lastRow + 1 - rowsToRead) block rows, the rows between 0 and
            // lastRow that lie outside the window.
            BlockArrays.allocateBlocks(
                    (selection.getAcTableId() & 0xFF) * (lastRow + 1 - rowsToRead),
                    (selection.getDcTableId() & 0xFF) * imageInfo.getMcuColumn(),
                    tempblocks6, temprows6);
            secondaryMap = tempblocks6[0];
            secondaryRows = temprows6[0];
            secondaryBlocks[componentId] = secondaryMap;
            secondaryBuffers[componentId] = secondaryRows;
        }

        int delta = selection.getAcTableId() & 0xFF;
        selectionStart[selectedIndex] = startRow * (selection.getAcTableId() & 0xFF);
        // Calculate destination end offset.
        int selectionEnd = endRow * (selection.getAcTableId() & 0xFF) + delta - 1;
        // Grab block start end position.
        int delta5 = selectionStart[selectedIndex] > 0 ? selectionStart[selectedIndex] - 1 : selectionStart[selectedIndex];
        // delta5 is the last block row above the window and delta6 the first row below it. Rows
        // above the window map to themselves and rows below to row - delta6 + selectionStart; with
        // v 1, startRow 2, endRow 3 and lastRow 5, rows 4 and 5 go to secondary rows 2 and 3.
        int delta6 = selectionEnd < lastRow * (selection.getAcTableId() & 0xFF) + delta - 1 ? selectionEnd + 1 : selectionEnd;
        int lastRowEnd = lastRow * (selection.getAcTableId() & 0xFF) + delta - 1;

        // check block depth to take the correct reader.
        int size = imageInfo.getFrame().getBitDepth() & 0xFF;
        short[][] interleavedData = new short[1][];
        for (int i2 = 0; i2 < selection.getMcuWidth(); i2++) {
            for (int j = 0; j < selection.precision; j++) {
                short[] data = new short[64];
                interleavedData[0] = data;
                int row2 = i2;
                int column = j;
                int rowStart = selectionStart[selectedIndex];

                // Copy the already published symbol before reading the next one.
                if (row2 >= rowStart && row2 <= selectionEnd) {
                    short[] sampleBlock = blockMap[row2 - selectionStart[selectedIndex]][column];
                    if (sampleBlock != null) {
                        if (packedRows[row2 - selectionStart[selectedIndex]].get(column)) {
                            ShortArrays.unpackBits(sampleBlock, data);
                        } else {
                            ShortArrays.copyUnpacked(sampleBlock, 64, data);
                        }
                    }
                } else {
                    int offset = row2 <= delta5 ? 0 : delta6;
                    int secondaryRow = row2 <= delta5 ? row2 - offset : row2 - offset + selectionStart[selectedIndex];
                    short[] sampleBlock = secondaryMap[secondaryRow][column];
                    if (sampleBlock != null) {
                        if (secondaryRows[secondaryRow].get(column)) {
                            ShortArrays.unpackBits(sampleBlock, data);
                        } else {
                            ShortArrays.copyUnpacked(sampleBlock, 64, data);
                        }
                    }
                }

                // The return value is not checked; the loop covers McuWidth by precision blocks.
                blockReader.decodeBlocks(interleavedData);
                boolean[] packedArray = {false};
                short[] resolvedData = resolveBlock(interleavedData[0], packedArray);

                if (row2 >= selectionStart[selectedIndex] && row2 <= selectionEnd) {
                    blockMap[row2 - selectionStart[selectedIndex]][column] = resolvedData;
                    packedRows[row2 - selectionStart[selectedIndex]].set(column, packedArray[0]);

                    // Accumulate block data and check if condition is completed.
                    target[(row2 - selectionStart[selectedIndex]) / (selection.getAcTableId() & 0xFF)]++;
                    if (target[(row2 - selectionStart[selectedIndex]) / (selection.getAcTableId() & 0xFF)] >= localTarget[(row2 - selectionStart[selectedIndex]) / (selection.getAcTableId() & 0xFF)]) {
                        // Check if this row can be written this is the line counter used for pixel definition
                        int rowIndex = row2 / (selection.getAcTableId() & 0xFF);
                        int normalHeight = 8 * getImageInfo().getFrame().getTileWidth();
                        int topPadding = area.getY() / normalHeight;
                        int fHeight = normalHeight;
                        int yOffset = (rowIndex == topPadding) ? area.getY() : rowIndex * normalHeight;
                        if (rowIndex == lastRow) {
                            if (rowIndex == topPadding) {
                                fHeight = area.getBottom() - area.getY();
                            } else {
                                fHeight = area.getBottom() - rowIndex * normalHeight;
                            }
                        } else if (rowIndex == topPadding) {
                            fHeight = (rowIndex + 1) * normalHeight - area.getY();
                        }
                        IntRect pxlSelection = new IntRect(area.getX(), yOffset, area.getWidth(), fHeight);
                        if (size == 8) {
                            flushRows8(selectionStart, rowIndex, pxlSelection.copy());
                        } else if (size == 12) {
                            flushRows12(selectionStart, rowIndex, pxlSelection.copy());
                        } else {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                    }
                } else {
                    // Store the block into the secondary region.
                    int offset = row2 <= delta5 ? 0 : delta6;
                    int secondaryRow = row2 <= delta5 ? row2 - offset : row2 - offset + selectionStart[selectedIndex];
                    secondaryMap[secondaryRow][column] = resolvedData;
                    secondaryRows[secondaryRow].set(column, packedArray[0]);
                }
            }
        }
    }


    /**
     * Turns the stored blocks of MCU row `row` into 8-bit samples in componentData for components
     * 0 through selectionStart.length - 1, then reports the region to listeners. Each block row is
     * written at the component's RowOffset, which advances by 8 per block row, and block k is
     * written at pixel column k*8.
     */
    private void flushRows8(int[] selectionStart, int row, IntRect rgn) {
        EncoderState luma = getStdLumaTable().copy();
        int lumaSize = luma.getSize();

        PixelWriter writer = pixelWriter;

        int bytesPerLine = this.bytesPerLine;

        byte[] lumaTable = luma.getTable();

        for (int i = 0; i < selectionStart.length; i++) {
            byte[] planeData = componentData[i];
            ComponentInfo selection = getImageInfo().getFrame().getSymbols()[i];
            int rowStart = selectionStart[i];

            int y = 0,
                    blockRows = selection.getAcTableId() & 0xFF;

            int selectStart = row * (selection.getAcTableId() & 0xFF);
            // Get data.
            short[][][] blockMap = decodedBlocks[i];
            BitArray[] packedRows = componentBuffers[i];

            for (int j = 0; j < blockRows; j++) {
                // xx indexes decodedBlocks relative to the window start; MCU row 3 with v 2 and
                // rowStart 4 gives map rows 2 and 3.
                int xx = selectStart + j - rowStart;

                y = 0;
                for (int k = 0; k < selection.precision; k++, y += 8) {
                    // A missing block within the first McuCount map rows ends the whole flush with
                    // no progress call. A missing block further down is skipped, leaving the plane
                    // unchanged there.
                    if (blockMap == null || blockMap[xx] == null || blockMap[xx][k] ==
                            null) {
                        if (xx < selection.getMcuCount()) {
                            // Window cannot be represented properly leave the decoding right now.
                            return;
                        }
                    } else {
                        // These pixels needs decompression.
                        short[] inBlock = new short[64];
                        // Fresh arrays per block keep the stored block, which may be shared with
                        // other slots, unchanged.
                        int[] outBlock = new int[64];
                        // Get the logical data.
                        short[] logicalBlock = blockMap[xx][k];
                        // Describes the logical data state which one is packed or unpacked.
                        if (packedRows[xx].get(k)) {
                            ShortArrays.unpackBits(logicalBlock, inBlock);
                        } else {
                            ShortArrays.copyUnpacked(logicalBlock, 64, inBlock);
                        }
                        // writeBlock receives the component id, the plane, pixel row RowOffset,
                        // pixel column y, the stride, and the standard table with its size.
                        writer.writeBlock(inBlock, selection.getComponentId() & 0xFF, planeData,
                                selection.getRowOffset(), y, bytesPerLine, lumaTable,
                                lumaSize, outBlock);

                    }
                }

                // Update row offset for next stripe.
                selection.setRowOffset(selection.getRowOffset() + 8);
            }
        }
        // Listeners hear about the row only after every component has been written.
        notifyProgress(row, rgn.copy());
    }


    /**
     * Writes one block for the baseline paths at pixel row (row - firstRow)*8 and pixel column
     * column*8, using a copy of the 8-bit table. For row 6, firstRow 4 and column 3, the offsets
     * are 16 and 24.
     */
    private void writeBlock8(short[] data, int row, int column, int firstRow,
                             ComponentInfo selection, byte[] plane) {
        EncoderState luma = getStdLumaTable().copy();
        int lumaSize = luma.getSize();
        // Block starts
        int y = column * 8;
        int xx = (row - firstRow) * 8;
        int[] output = new int[64];
        byte[] lumaTable = luma.getTable();
        pixelWriter.writeBlock(data, selection.getComponentId() & 0xFF, plane, xx, y,
                bytesPerLine, lumaTable, lumaSize, output);
    }


    /**
     * 12-bit counterpart of writeBlock8; it passes the short values of a stdChromaTable copy to
     * writeBlock.
     */
    private void writeBlock12(short[] data, int row, int column, int firstRow,
                              ComponentInfo selection, byte[] plane) {
        EncoderState chroma = getStdChromaTable().copy();
        int chromaSize = chroma.getSize();
        // Get the correct position to write the data
        int y = column * 8;
        int xx = (row - firstRow) * 8;
        int[] output = new int[64];

        short[] chromaTable = chroma.getValues();
        pixelWriter.writeBlock(data, selection.getComponentId() & 0xFF, plane, xx, y,
                bytesPerLine, chromaTable, chromaSize, output);
    }


    /**
     * Same flush as flushRows8 for 12-bit frames, passing the short values of a stdChromaTable
     * copy to writeBlock.
     */
    private void flushRows12(int[] selectionStart, int row, IntRect rgn) {
        EncoderState chroma = getStdChromaTable().copy();
        int chromaSize = chroma.getSize();
        PixelWriter writer = pixelWriter;
        int bytesPerLine = this.bytesPerLine;
        short[] chromaTable = chroma.getValues();
        for (int i = 0; i < selectionStart.length; i++) {
            byte[] planeData = componentData[i];
            ComponentInfo selection = getImageInfo().getFrame().getSymbols()[i];
            int rowStart = selectionStart[i];

            int y = 0,
                blockRows = selection.getAcTableId() & 0xFF;

            int selectStart = row * (selection.getAcTableId() & 0xFF);

            // Get data.
            short[][][] blockMap = decodedBlocks[i];
            BitArray[] packedRows = componentBuffers[i];
            for (int j = 0; j < blockRows; j++) {
                int xx = selectStart + j - rowStart;

                y = 0;
                for (int k = 0; k < selection.precision; k++, y += 8) {
                    if (blockMap == null || blockMap[xx] == null || blockMap[xx][k] ==
                            null) {
                        // Same early return as in flushRows8: no further components are written
                        // and no progress is reported.
                        if (xx < selection.getMcuCount()) {
                            // Window cannot be represented properly leave the decoding right now.
                            return;
                        }
                    } else {
                        // These pixels needs decompression.
                        short[] inBlock = new short[64];
                        int[] output = new int[64];
                        short[] logicalBlock = blockMap[xx][k];
                        // Describes the logical data state which one is packed or unpacked.
                        if (packedRows[xx].get(k)) {
                            ShortArrays.unpackBits(logicalBlock, inBlock);
                        } else {
                            ShortArrays.copyUnpacked(logicalBlock, 64, inBlock);
                        }

                        writer.writeBlock(inBlock, selection.getComponentId() & 0xFF, planeData,
                                selection.getRowOffset(), y, bytesPerLine,
                                chromaTable, chromaSize, output);
                    }
                }

                // Update row offset for next stripe.
                selection.setRowOffset(selection.getRowOffset() + 8);
            }
        }
        notifyProgress(row, rgn.copy());
    }
}
