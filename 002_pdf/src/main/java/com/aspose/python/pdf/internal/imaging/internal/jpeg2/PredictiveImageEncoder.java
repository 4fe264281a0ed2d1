/*
 * Encodes an image as a lossless predictive JPEG stream. The constructors build an EncoderOptions
 * context holding the frame header, a single scan and empty Huffman table slots. They also create
 * a temporary stream, reader, bit writer and ScanEncoder for that scan, then allocate one short
 * buffer per component sized to the padded block grid. encode fills the buffers for interleaved
 * scans and replaces every sample with its difference from a predicted value. A first pass over
 * those differences builds the Huffman tables, and a second pass writes tables and/or scan data
 * into the scan's temporary stream, depending on the decoder mode. flushStreams then copies that
 * stream into the output of the BitWriter over the constructor's data stream. Disposal releases
 * the temporary streams and the raw component buffers.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.BitWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder.FrameHeader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.pdf.internal.imaging.internal.scanencoding.ScanEncoder;
import com.aspose.python.pdf.internal.imaging.internal.componentwriters.ComponentWriter;
import com.aspose.python.pdf.internal.imaging.internal.componentwriters.WriterFactory;
import com.aspose.python.pdf.internal.imaging.internal.cache3.AbstractArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.cache3.ArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.png.PngOptions;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BufferBase;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ShortPixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.IShortSequence;
import com.aspose.python.pdf.internal.imaging.internal.collections.ByteArrayMap;
import com.aspose.python.pdf.internal.imaging.internal.palette3.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ByteStream;

// Lossless (predictive) JPEG encoder working on per-component sample buffers.
public class PredictiveImageEncoder extends DisposableBase {
    
    /**
     * Private copy of the caller's rectangle, filled by CloneTo in the constructors, so later
     * changes to the caller's object do not change the frame size; initialize reads its width and
     * height from here.
     */
    private final Rectangle2 sourceInfo = new Rectangle2();
    
    /**
     * Allocates both the raw component buffers and the predicted-difference buffers;
     * releaseManagedResources does not dispose it.
     */
    private final MemoryScope bufferFactory;
    /**
     * Raw samples, one sequence per frame component, indexed by the component's position in the
     * header, each blockColumns times blockRows long; fillBuffers writes them and applyPredictors
     * reads them.
     */
    private IShortSequence[] buffers;
    
    // Same buffers as above, kept for disposal.
    private BufferBase[] bufferRefs;
    /**
     * Shared with the ScanEncoder and WriterFactory instances: frame header, scan list, current
     * scan index, Huffman table map, decoder options and block and MCU sizes. Set to null on
     * disposal.
     */
    private EncoderOptions context;
    /**
     * These four lists are parallel: entry i of each belongs to scan i and is read at
     * context.index; createStreams fills the last three together, and initialize adds the
     * ScanEncoder right after.
     */
    private ObjectList<ScanEncoder> writers = new ObjectList<ScanEncoder>();
    private ObjectList<IccStreamReader> streams = new ObjectList<IccStreamReader>();
    private ObjectList<OffsetStream> byteStreams = new ObjectList<OffsetStream>();
    private ObjectList<BitWriter> streamHolders = new ObjectList<BitWriter>();
    
    /**
     * Order matters: initialize must run first because allocateBuffers sizes the buffers from the
     * block columns and rows it sets, and setTable needs the context it creates.
     */
    public PredictiveImageEncoder(Rectangle2 sourceInfo, CompressionInfo cinfo, IccStreamReader data, MemoryScope bufferFactory) {
        sourceInfo.CloneTo(this.sourceInfo);
        this.bufferFactory = bufferFactory;
        this.initialize(cinfo);
        this.allocateBuffers();
        this.context.setTable(new BitWriter(data));
    }
    
    /**
     * Same as the other constructor, but the caller supplies the frame header and scan list
     * instead of deriving them from the color type; a list with more than one scan makes
     * initialize throw NotSupportedException.
     */
    public PredictiveImageEncoder(Rectangle2 sourceInfo, CompressionInfo cinfo, FrameHeader frameHeader, ObjectList<ScanInfo> scanData, IccStreamReader data, MemoryScope bufferFactory) {
        sourceInfo.CloneTo(this.sourceInfo);
        this.bufferFactory = bufferFactory;
        this.initialize(cinfo, frameHeader, scanData);
        this.allocateBuffers();
        this.context.setTable(new BitWriter(data));
    }
    
    public EncoderOptions getContext() {
        return context;
    }
    
    /**
     * For a single-component scan encode does not call fillBuffers, so the samples must already be
     * written into these sequences before encode runs.
     */
    public IShortSequence[] getBuffers() {
        return buffers;
    }
    
    public final Rectangle2 getSourceInfo() {
        return this.sourceInfo;
    }
    
    /**
     * The predicted differences are walked twice: processScans only gathers statistics and tables,
     * and the second pass emits the bits. Mode 0 writes tables and scan data, mode 2 only tables
     * and mode 1 only scan data; any other mode writes neither but still flushes.
     */
    public void encode() {
        // initialize rejects more than one scan, so the index is 0 here and every per-scan list is
        // read at position 0.
        this.context.index = 0;
        ScanInfo scan = this.context.getFilters().get_Item(this.context.index);
        final boolean condition1 = scan.componentIndexes.length > 1;
        if (condition1) {
            WriterFactory factory = new WriterFactory(this.context);
            this.fillBuffers(factory);
        }
        ShortPixelBuffer[] shortBuffers = this.applyPredictors();
        try {
            // Copies the references into the interface-typed array that processScans and
            // extractBlock take; the elements are the same ShortPixelBuffer objects that the
            // finally block disposes.
            IShortSequence[] subBuffers = new IShortSequence[shortBuffers.length];
            for (int i = 0; i < subBuffers.length; i++) {
                subBuffers[i] = shortBuffers[i];
            }
            
            this.prepareScans();
            // First pass collects statistics and builds the Huffman tables.
            HuffmanTable[] tables = this.processScans(subBuffers);
            // Each built table goes into the slot for its id, replacing the null placeholder that
            // initTables put there.
            for (HuffmanTable table : tables) {
                this.context.getTargets().put(table.getId(), table);
            }
            BitWriter writer = this.streamHolders.get_Item(this.context.index);
            if (this.context.getDecoder().getMode() == 0 || this.context.getDecoder().getMode() == 2) {
                for (HuffmanTable table : tables) {
                    // Tables are written through the scan's bit writer before the scan header
                    // below is written.
                    HuffmanTable.write(writer.getOutput(), new HuffmanTable[]{table});
                }
            }
            // Second pass writes the scan data itself.
            if (this.context.getDecoder().getMode() == 0 || this.context.getDecoder().getMode() == 1) {
                ScanEncoder encoder = this.writers.get_Item(this.context.index);
                encoder.begin();
                ScanInfo.writeScanHeader(this.streams.get_Item(this.context.index), this.context.getHeader(), scan);
                if (condition1) {
                    // The MCU grid comes from the frame size and the largest sampling factors,
                    // rounded up; a 101 by 50 frame with all factors 1 gives 50 rows of 101 MCUs,
                    // and with a horizontal max of 2, 51 MCUs per row. It matches the grid
                    // processScans walked, so both passes see the same blocks.
                    int mcuRows = IntMath.ceilDivide(this.context.getHeader().getHeight() & 0xffff, this.context.getHeader().getMaxVerticalSampling());
                    int mcuColumns = IntMath.ceilDivide(this.context.getHeader().getWidth() & 0xffff, this.context.getHeader().getMaxHorizontalSampling());
                    int ptr = 0;
                    ArrayCache<Short> cache = AbstractArrayCache.create(short.class, 1);
                    for (int mcuY = 0; mcuY < mcuRows; mcuY++) {
                        for (int mcuX = 0; mcuX < mcuColumns; mcuX++) {
                            // extractBlock reports the sample count of the block through this
                            // one-element array; it is always blocksInMcu, which writeBlock
                            // receives as the count.
                            int[] writtenSamples = {ptr};
                            short[] blockData = this.extractBlock(mcuX, mcuY, subBuffers, cache, writtenSamples);
                            ptr = writtenSamples[0];
                            encoder.writeBlock(blockData, ptr);
                        }
                    }
                }
                else {
                    // A single component is written sample by sample in buffer order, one row
                    // after another, with no MCU grouping.
                    int count = subBuffers[0].getLength();
                    for (int i = 0; i < count; i++) {
                        encoder.writeSample(subBuffers[0].getItem(i));
                    }
                }
                encoder.finish();
            }
        }
        finally {
            // The predicted buffers are released even when encoding throws, while the raw buffers
            // in this.buffers stay until disposal; flushStreams runs only when no exception
            // escaped.
            for (ShortPixelBuffer chan : shortBuffers) {
                chan.dispose();
            }
        }
        
        this.flushStreams();
    }
    
    // Chooses default frame and scan layouts from the color type.
    public void initialize(CompressionInfo cinfo) {
        FrameHeader frameHeader;
        ObjectList<ScanInfo> scans;
        // Null when cinfo is not a PngOptions; the RGB case then uses the built-in component
        // layout.
        PngOptions options = TypeChecks.<PngOptions>tryCast(cinfo, PngOptions.class);
        // Color type 4 with JFIF data is routed to the RGB case, so only type 4 without JFIF gets
        // the YCC layout; types 2 and 3 share the CMYK layout and any other value throws. Every
        // layout uses frame code 0xc3, the JPEG start-of-frame code for lossless Huffman coding.
        switch ((cinfo.getColorType() == 4 && cinfo.getJfif() != null) ? 1 : cinfo.getColorType()) {
            case 0:
                frameHeader = new FrameHeader((byte) 0xc3, PredictiveImageEncoder.createGrayComponents());
                scans = PredictiveImageEncoder.createGrayScanInfo();
                break;
            case 1:
                if (options != null && options.getComponents() != null) {
                    frameHeader = new FrameHeader((byte) 0xc3, options.getComponents());
                }
                else {
                    frameHeader = new FrameHeader((byte) 0xc3, PredictiveImageEncoder.createRgbComponents());
                }
                scans = PredictiveImageEncoder.createRgbScanInfo();
                break;
            case 4:
                frameHeader = new FrameHeader((byte) 0xc3, PredictiveImageEncoder.createYccComponents());
                scans = PredictiveImageEncoder.createYccScanInfo();
                break;
            case 2:
            case 3:
                frameHeader = new FrameHeader((byte) 0xc3, PredictiveImageEncoder.createCmykComponents());
                scans = PredictiveImageEncoder.createCmykScanInfo();
                break;
            default:
                throw new ArgumentOutOfRangeException("ColorType");
        }
        
        this.initialize(cinfo, frameHeader, scans);
    }
    
    /**
     * Builds a fresh context and, in this order, sets the decoder options, header and scans,
     * rejects more than one scan, creates the table slots, the per-scan streams and one
     * ScanEncoder per scan sharing that scan's BitWriter, and then derives the frame size and the
     * block grid.
     */
    public void initialize(CompressionInfo cinfo, FrameHeader frameHeader, ObjectList<ScanInfo> scans) {
        this.context = new EncoderOptions();
        
        // cinfo is used directly when it is a PngOptions and is otherwise wrapped in a new one, so
        // mode and bits per channel always come from a PngOptions.
        this.context.setDecoder((TypeChecks.<PngOptions>tryCast(cinfo, PngOptions.class) != null) ? TypeChecks.<PngOptions>tryCast(cinfo, PngOptions.class) : new PngOptions(cinfo));
        this.context.setHeader(frameHeader);
        this.context.setFilters(scans);
        int count = this.context.getFilters().size();
        if (count > 1) {
            throw new NotSupportedException("Only one scan is supported at the moment.");
        }
        this.initTables();
        this.createStreams(count);
        for (int mi = 0; mi < count; mi++) {
            BitWriter bitWriter = this.streamHolders.get_Item(mi);
            this.writers.addItem(new ScanEncoder(this.context, bitWriter));
        }
        FrameHeader header = this.context.getHeader();
        // Precision equals the bits per channel; applyPredictors derives the first sample's
        // predictor from it.
        header.setPrecision(this.context.getDecoder().getBitsPerChannel());
        // The masks keep only the low 16 bits, so a width of 70000 would become 4464.
        header.setWidth(this.sourceInfo.getWidth() & 0xffff);
        header.setHeight(this.sourceInfo.getHeight() & 0xffff);
        // Raises the header's max factors to the largest horizontal and vertical factor over all
        // components, comparing them as unsigned bytes.
        for (ComponentInfo compInfo : header.getComponents()) {
            if (header.getMaxHorizontalSampling() < (compInfo.getHorizontalSampling() & 0xFF)) {
                header.setMaxHorizontalSampling(compInfo.getHorizontalSampling() & 0xFF);
            }
            if (header.getMaxVerticalSampling() < (compInfo.getVerticalSampling() & 0xFF)) {
                header.setMaxVerticalSampling(compInfo.getVerticalSampling() & 0xFF);
            }
        }
        // With several components the grid is padded up to a multiple of the largest factor so
        // every MCU is complete, e.g. width 101 with max factor 2 gives 102 block columns; a
        // single component keeps the exact size.
        if (header.getComponents().length > 1) {
            this.context.setBlockColumns(IntMath.roundUpToMultiple(header.getWidth() & 0xffff, header.getMaxHorizontalSampling()));
            this.context.setBlockRows(IntMath.roundUpToMultiple(header.getHeight() & 0xffff, header.getMaxVerticalSampling()));
        }
        else {
            this.context.setBlockColumns(header.getWidth() & 0xffff);
            this.context.setBlockRows(header.getHeight() & 0xffff);
        }
    }
    
    @Override
    protected void releaseManagedResources() {
        // The scan count is read from the context, so this must run before context is set to null
        // further down; each reader and temporary stream is disposed only if it is not already
        // disposed.
        int count = this.context.getFilters().size();
        for (int mi = 0; mi < count; mi++) {
            IccStreamReader s1 = this.streams.get_Item(mi);
            if (s1 != null && !s1.getDisposed()) {
                s1.dispose();
            }
            OffsetStream s2 = this.byteStreams.get_Item(mi);
            if (s2 != null && !s2.getDisposed()) {
                s2.dispose();
            }
        }
        final int bLength = this.buffers.length;
        for (int i = 0; i < bLength; i++) {
            this.buffers[i] = null;
            this.bufferRefs[i].dispose();
            this.bufferRefs[i] = null;
        }
        this.streamHolders.clear();
        this.streams.clear();
        this.byteStreams.clear();
        this.writers.clear();
        this.streamHolders = null;
        this.byteStreams = null;
        this.streams = null;
        this.buffers = null;
        this.bufferRefs = null;
        this.context = null;
        this.writers = null;
        super.releaseManagedResources();
    }
    
    private static ObjectList<ScanInfo> createGrayScanInfo() {
        final ScanInfo info = new ScanInfo();
        info.componentIndexes = new int[]{ 0 };
        // applyPredictors uses spectralStart as the predictor selector for samples off the first
        // row and column; 7 picks the average of the left and upper neighbours.
        info.spectralStart = 7;
        info.setApproxLow(0);
        final ObjectList<ScanInfo> list = new ObjectList<ScanInfo>();
        list.addItem(info);
        return list;
    }
    
    private static ObjectList<ScanInfo> createRgbScanInfo() {
        final ScanInfo info = new ScanInfo();
        // All three components share one interleaved scan, so encode takes the MCU path for them.
        info.componentIndexes = new int[]{ 0, 1, 2 };
        info.spectralStart = 7;
        info.setApproxLow(0);
        final ObjectList<ScanInfo> list = new ObjectList<ScanInfo>();
        list.addItem(info);
        return list;
    }
    
    /**
     * Same scan layout as createRgbScanInfo.
     */
    private static ObjectList<ScanInfo> createYccScanInfo() {
        final ScanInfo info = new ScanInfo();
        info.componentIndexes = new int[]{ 0, 1, 2 };
        info.spectralStart = 7;
        info.setApproxLow(0);
        final ObjectList<ScanInfo> list = new ObjectList<ScanInfo>();
        list.addItem(info);
        return list;
    }
    
    private static ObjectList<ScanInfo> createCmykScanInfo() {
        final ScanInfo info = new ScanInfo();
        // Four components in one interleaved scan; with all factors 1 each MCU then carries four
        // samples, one per component.
        info.componentIndexes = new int[]{ 0, 1, 2, 3 };
        info.spectralStart = 7;
        info.setApproxLow(0);
        final ObjectList<ScanInfo> list = new ObjectList<ScanInfo>();
        list.addItem(info);
        return list;
    }
    
    private static ComponentInfo[] createGrayComponents() {
        return new ComponentInfo[]{ new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0) };
    }
    
    /**
     * Identical to createYccComponents; each entry differs from the gray one only in its first and
     * fifth arguments.
     */
    private static ComponentInfo[] createRgbComponents() {
        ComponentInfo[] infos = new ComponentInfo[3];
        infos[0] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        infos[1] = new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
        infos[2] = new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);
        return infos;
    }
    
    private static ComponentInfo[] createYccComponents() {
        ComponentInfo[] infos = new ComponentInfo[3];
        infos[0] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        infos[1] = new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
        infos[2] = new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);
        return infos;
    }
    
    private static ComponentInfo[] createCmykComponents() {
        ComponentInfo[] infos = new ComponentInfo[4];
        infos[0] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        infos[1] = new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 0);
        infos[2] = new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 2, (byte) 0);
        infos[3] = new ComponentInfo((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 3, (byte) 0);
        return infos;
    }
    
    // Replaces every sample with its difference from the predicted value.
    private ShortPixelBuffer[] applyPredictors() {
        ScanInfo scan = this.context.getFilters().get_Item(this.context.index);
        int tileWidth = this.context.getBlockColumns();
        int tileHeight = this.context.getBlockRows();
        ShortPixelBuffer[] results = new ShortPixelBuffer[scan.componentIndexes.length];
        for (int ci = 0; ci < scan.componentIndexes.length; ci++) {
            int index = scan.componentIndexes[ci];
            FrameHeader header = this.context.getHeader();
            ComponentInfo componentInfo = header.getComponents()[index];
            // Step between this component's samples in the raw buffer: the max factor divided by
            // the component's own factor. With all factors 1 every sample is used; a factor-1
            // component in a frame whose max is 2 takes every second column and row.
            int horSampling = header.getMaxHorizontalSampling() / (componentInfo.getHorizontalSampling() & 0xFF);
            int verSampling = header.getMaxVerticalSampling() / (componentInfo.getVerticalSampling() & 0xFF);
            // results is indexed by frame component index, like this.buffers, and sized for the
            // subsampled grid of this component.
            results[index] = this.bufferFactory.allocateShortCollection((long)(tileWidth / horSampling) * (tileHeight / verSampling));
            IShortSequence target = results[index];
            IShortSequence source = this.buffers[index];
            for (int y = 0, dy = 0; y < tileHeight; y += verSampling, dy++) {
                int targetStride = dy * (tileWidth / horSampling);
                int sourceStride = y * tileWidth;
                // Start of the row above in the raw buffer; it is negative on the first row, where
                // the predictor choice below never reads it.
                int topStride = sourceStride - (verSampling * tileWidth);
                for (int x = 0, dx = 0; x < tileWidth; x += horSampling, dx++) {
                    int current = sourceStride + x;
                    int top = topStride + x;
                    int orig = (int)source.getItem(current);
                    short predictor;
                    // The first sample has no neighbours, so it is stored as its difference from
                    // half the range; with 8-bit precision the center is 128, so a sample of 200
                    // becomes 72.
                    if (x == 0 && y == 0) {
                        short center = (short)(1 << ((header.getPrecision() & 0xFF) - 1));
                        predictor = (short)(orig - center);
                        target.setItem(0, predictor);
                        continue;
                    }
                    // The first row and column only have one neighbour to predict from.
                    byte usePredictor;
                    // On the first row only the left neighbour exists (predictor 1), in the first
                    // column only the sample above (predictor 2); all other samples use the scan's
                    // selector.
                    if (x > 0 && y == 0) {
                        usePredictor = 1;
                    }
                    else if (x == 0 && y > 0) {
                        usePredictor = 2;
                    }
                    else {
                        usePredictor = scan.spectralStart;
                    }
                    short curPredictor = 0;
                    switch (usePredictor) {
                        case 7: {
                            // Left is current minus horSampling, above is top and upper-left is
                            // top minus horSampling; in cases 4 to 6 the locals topLeft, topBack
                            // and topNext hold left, above and upper-left. Left 100 and above 90
                            // give 95 here.
                            curPredictor = (short)((source.getItem(sourceStride + x - horSampling) + source.getItem(top)) / 2);
                            break;
                        }
                        case 6: {
                            int topLeft = source.getItem(sourceStride + x - horSampling);
                            int topBack = source.getItem(top);
                            int topNext = source.getItem(top - horSampling);
                            // With left 100, above 90 and upper-left 80 this gives 90 + 20 / 2 =
                            // 100; the integer division truncates toward zero.
                            curPredictor = (short)(topBack + (topLeft - topNext) / 2);
                            break;
                        }
                        case 5: {
                            int topLeft = source.getItem(sourceStride + x - horSampling);
                            int topBack = source.getItem(top);
                            int topNext = source.getItem(top - horSampling);
                            // With left 100, above 90 and upper-left 80 this gives 100 + 10 / 2 =
                            // 105.
                            curPredictor = (short)(topLeft + (topBack - topNext) / 2);
                            break;
                        }
                        case 4: {
                            int topLeft = source.getItem(sourceStride + x - horSampling);
                            int topBack = source.getItem(top);
                            int topNext = source.getItem(top - horSampling);
                            // With left 100, above 90 and upper-left 80 this gives 110.
                            curPredictor = (short)(topLeft + topBack - topNext);
                            break;
                        }
                        case 3: {
                            curPredictor = source.getItem(top - horSampling);
                            break;
                        }
                        case 2: {
                            curPredictor = source.getItem(top);
                            break;
                        }
                        case 1: {
                            curPredictor = source.getItem(sourceStride + x - horSampling);
                            break;
                        }
                        default: {
                            throw new NotSupportedException("predictor");
                        }
                    }
                    // dx counts subsampled columns, so each target row is packed without gaps; the
                    // difference is narrowed to short.
                    target.setItem(targetStride + dx, (short)(orig - curPredictor));
                }
            }
        }
        
        return results;
    }
    
    // Copies every scan stream into the destination stream.
    private void flushStreams() {
        // The destination is the output of the BitWriter built over the data stream passed to the
        // constructor.
        IccStreamReader destStream = this.context.getTable().getOutput();
        int count = this.context.getFilters().size();
        for (int mi = 0; mi < count; mi++) {
            ByteStream srcStream = this.streams.get_Item(mi).getBaseStream();
            // Each temporary stream is copied from its start, in scan order.
            srcStream.setPosition(0L);
            StreamUtils.copyStreamExact(srcStream, destStream);
        }
    }
    
    private short[] extractBlock(int columnIndex, int rowIndex, IShortSequence[] buffers, ArrayCache<Short> cache, 
            int[] ptr) {
        // The MCU's sample count goes back to the caller and also sizes the array taken from the
        // cache.
        ptr[0] = this.context.getBlocksInMcu();
        short[] result = (short[]) cache.get(ptr[0]);
        ScanInfo scan = this.context.getFilters().get_Item(this.context.index);
        int tileWidth = this.context.getBlockColumns();
        int tilePos = 0;
        ComponentInfo[] components = this.context.getHeader().getComponents();
        final int lineWidth = this.context.getHeader().getMaxHorizontalSampling();
        for (int scanIndex = 0; scanIndex < scan.componentIndexes.length; scanIndex++) {
            int ci = scan.componentIndexes[scanIndex];
            ComponentInfo c = components[ci];
            int blocksPerRow = c.getMcuWidth();
            int startColumn = columnIndex * blocksPerRow;
            int blockRows = c.getMcuHeight();
            // Start of this MCU's samples for the component: rowIndex times the MCU height times a
            // row length scaled by the component's horizontal factor, plus the column offset. With
            // three factor-1 components, tileWidth 10, MCU column 2 and row 1 this is 1 * 1 * 10 +
            // 2 = 12, so the result holds buffers[0][12], buffers[1][12] and buffers[2][12].
            int startSample = rowIndex * blockRows * (tileWidth * (c.getHorizontalSampling() & 0xFF) / lineWidth) + startColumn;
            int p = 0;
            while (p < blockRows) {
                int p2 = 0;
                while (p2 < blocksPerRow) {
                    // Components follow one another in scan order, each as mcuHeight rows of
                    // mcuWidth samples taken tileWidth apart; this relies on prepareScans having
                    // set those sizes and blocksInMcu.
                    result[tilePos++] = buffers[ci].getItem(startSample + p2);
                    p2++;
                }
                startSample += tileWidth;
                p++;
            }
        }
        
        return result;
    }
    
    /**
     * Positions step by the largest sampling factors, so with all factors 1 every position in the
     * padded grid is written through the writer chosen by the component's id.
     */
    private void fillBuffers(WriterFactory factory) {
        int scanIndex = 0;
        ScanInfo info = this.context.getFilters().get_Item(this.context.index);
        while (scanIndex < info.componentIndexes.length) {
            int cindex = info.componentIndexes[scanIndex];
            ComponentInfo component = this.context.getHeader().getComponents()[cindex];
            IShortSequence buffer = this.buffers[cindex];
            ComponentWriter writer = factory.createWriter(component.getComponentId() & 0xFF);
            int tileHeight = this.context.getBlockRows();
            int tileWidth = this.context.getBlockColumns();
            int strideLineIncrement = this.context.getHeader().getMaxVerticalSampling();
            int strideHorizontal = this.context.getHeader().getMaxHorizontalSampling();
            int y = 0;
            while (y < tileHeight) {
                int x = 0;
                while (x < tileWidth) {
                    writer.writeAt(buffer, x, y);
                    x += strideHorizontal;
                }

                y += strideLineIncrement;
            }

            scanIndex++;
        }

    }
    
    // Sets up MCU dimensions and the component order inside an MCU.
    private void prepareScans() {
        ScanInfo scan = this.context.getFilters().get_Item(this.context.index);
        // With a single component an MCU is one sample, so a line holds width MCUs and the MCU
        // order lists only that component.
        if (scan.componentIndexes.length == 1) {
            this.context.getHeader().setMcusPerLine(this.context.getHeader().getWidth() & 0xffff);
            this.context.setMcuRows(this.context.getHeader().getComponents()[scan.componentIndexes[0]].getVerticalSampling() & 0xFF);
            this.context.getHeader().getComponents()[scan.componentIndexes[0]].setMcuWidth(1);
            this.context.getHeader().getComponents()[scan.componentIndexes[0]].setMcuHeight(1);
            scan.setMcuComponents(new int[1]);
            scan.getMcuComponents()[0] = scan.componentIndexes[0];
            this.context.setBlocksInMcu(1);
        }
        else {
            // Entries are written into the scan's existing MCU component array, so it must already
            // hold at least one entry per block, i.e. the sum of horizontal times vertical factors
            // over the scan's components.
            int[] indexes = scan.getMcuComponents();
            // Rounded up, e.g. width 101 with max factor 2 gives 51 MCUs per line.
            this.context.getHeader().setMcusPerLine(IntMath.ceilDivide(this.context.getHeader().getWidth() & 0xffff, this.context.getHeader().getMaxHorizontalSampling()));
            this.context.setMcuRows(IntMath.ceilDivide(this.context.getHeader().getHeight() & 0xffff, this.context.getHeader().getMaxVerticalSampling()));
            // Counted from zero. Each component adds as many entries as its horizontal times
            // vertical factor; three components with factors 1 give 3 blocks in the order 0, 1, 2.
            this.context.setBlocksInMcu(0);
            for (int mi = 0; mi < scan.componentIndexes.length; mi++) {
                ComponentInfo component = this.context.getHeader().getComponents()[scan.componentIndexes[mi]];
                component.setMcuWidth(component.getHorizontalSampling() & 0xFF);
                component.setMcuHeight(component.getVerticalSampling() & 0xFF);
                component.setMcuBlocks(component.getMcuHeight() * component.getMcuWidth());
                int n = component.getMcuHeight() * component.getMcuWidth();
                while (n-- > 0) {
                    int position = this.context.getBlocksInMcu();
                    this.context.setBlocksInMcu(position + 1);
                    indexes[position] = scan.componentIndexes[mi];
                }
            }
        }
        
    }
    
    // Feeds all samples to the scan encoder to gather its Huffman tables.
    private HuffmanTable[] processScans(IShortSequence[] buffers) {
        // Walks the same MCU grid or sample order as the second pass in encode; only the
        // ScanEncoder calls differ, writeRow and addSample here against writeBlock and writeSample
        // there.
        ScanEncoder writer = this.writers.get_Item(this.context.index);
        writer.start();
        ScanInfo scan = this.context.getFilter();
        if (scan.componentIndexes.length > 1) {
            int mcuRows = IntMath.ceilDivide(this.context.getHeader().getHeight() & 0xffff, this.context.getHeader().getMaxVerticalSampling());
            int mcuColumns = IntMath.ceilDivide(this.context.getHeader().getWidth() & 0xffff, this.context.getHeader().getMaxHorizontalSampling());
            int ptr = 0;
            ArrayCache<Short> cache = AbstractArrayCache.create(short.class, 1);
            for (int mcuY = 0; mcuY < mcuRows; mcuY++) {
                for (int mcuX = 0; mcuX < mcuColumns; mcuX++) {
                    int[] writtenSamples = {ptr};
                    short[] blockData = this.extractBlock(mcuX, mcuY, buffers, cache, writtenSamples);
                    ptr = writtenSamples[0];
                    writer.writeRow(blockData);
                }
            }
        }
        else {
            IShortSequence monoComp = buffers[0];
            for (int i = 0, len = monoComp.getLength(); i < len; i++) {
                writer.addSample(monoComp.getItem(i));
            }
        }
        return writer.getTables();
    }
    
    // Allocates one tile-sized buffer per frame component.
    private void allocateBuffers() {
        int bufCnt = this.context.getHeader().getComponents().length;
        this.buffers = new IShortSequence[bufCnt];
        this.bufferRefs = new BufferBase[bufCnt];
        // Every component gets the full grid size regardless of its own sampling factor, e.g. 102
        // block columns by 100 rows gives 10200 samples each.
        int bufLen = this.context.getBlockColumns() * this.context.getBlockRows();
        for (int p = 0; p < bufCnt; p++) {
            ShortPixelBuffer buffer = this.bufferFactory.allocateShortCollection((long)bufLen);
            this.buffers[p] = buffer;
            this.bufferRefs[p] = buffer;
        }
    }
    
    private void initTables() {
        // Slots for table ids 0 to 3 start as null; encode overwrites them with the tables built
        // in the first pass, keyed by each table's id.
        this.context.setTargets(new ByteArrayMap<HuffmanTable>());
        ByteArrayMap<HuffmanTable> dest = this.context.getTargets();
        dest.put((byte)0, null);
        dest.put((byte)1, null);
        dest.put((byte)2, null);
        dest.put((byte)3, null);
    }
    
    // Creates a temporary stream with its reader and bit writer for every scan.
    private void createStreams(int count) {
        for (int index = 0; index < count; index++) {
            // Each scan writes into its own temporary stream, which starts empty; the reader wraps
            // that stream and the bit writer wraps the reader, all stored at the same index.
            OffsetStream swapStream = TempStreamManager.allocate(0L);
            this.byteStreams.addItem(swapStream);
            IccStreamReader stream = new IccStreamReader(swapStream.getBaseStream());
            this.streams.addItem(stream);
            BitWriter holder = new BitWriter(stream);
            this.streamHolders.addItem(holder);
        }
    }
}
