/*
 * Encodes planes of 16-bit sample values as a JPEG scan stream. The encoder options pick the
 * colour model and either baseline or progressive coding. From that choice, initialize fills the
 * shared EncodeBlockWriter with quantization tables, Huffman tables, component descriptors, a scan
 * list and the frame's block geometry. The constructor then sizes one coefficient plane per
 * pixel-format channel from that geometry. writeScans walks the scan list. For each scan,
 * prepareScan sets the MCU layout and resamplers and, when enabled, runs a statistics pass that
 * rebuilds the Huffman tables. Each MCU's blocks are then gathered from the planes, passed through
 * the block transformer and Huffman coded. The planes must be filled through getCoefficients or
 * setCoefficients before writeScans runs, and frame.scanIndex tells every helper which scan is
 * current.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTableFactory;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DctBlock;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.EncodeBlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.security.BlockBuffer;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ScanComponent;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.StreamSegment;
import com.aspose.python.pdf.internal.imaging.internal.p754.BitMath;
import com.aspose.python.pdf.internal.imaging.internal.p754.JpegConstants;
import com.aspose.python.pdf.internal.imaging.internal.p754.StandardTables;
import com.aspose.python.pdf.internal.imaging.internal.p754.YcbcrTables;
import com.aspose.python.pdf.internal.imaging.internal.p754.RgbTables;
import com.aspose.python.pdf.internal.imaging.internal.p756.BlockTransformer;
import com.aspose.python.pdf.internal.imaging.internal.jpeg4.HuffmanEncoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg4.HuffmanTableBase;
import com.aspose.python.pdf.internal.imaging.internal.jpeg4.ProgressiveScanEncoder;
import com.aspose.python.pdf.internal.imaging.internal.sampling.ComponentResamplers;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**
 * Holds the frame state and per-channel planes for one image, so each instance encodes one image
 * with one fixed set of options.
 */
public class JpegEncoder {
    /**
     * Private copy of the image rectangle; initialize reads its width and height to size the
     * frame.
     */
    private Rectangle2 context = new Rectangle2();
    private com.aspose.python.pdf.internal.imaging.internal.p756.BlockTransformer blockTransformer;
    private com.aspose.python.pdf.internal.imaging.internal.sampling.ComponentResamplers resamplers;
    private com.aspose.python.pdf.internal.imaging.internal.jpeg4.HuffmanTableBase encoder;
    /**
     * Number of MCU rows an interleaved scan covers, computed once in initialize as ceil(height /
     * (maxVerticalSampling * 8)).
     */
    private int mcuRows;
    /**
     * One flat plane per channel, indexed by component index. The block readers treat each plane
     * as lines of blocksWide * 8 values, starting a line at line * blocksWide * 8.
     */
    private short[][] coefficients;
    /**
     * When true, prepareScan replaces the Huffman tables before each scan with tables built from
     * that scan's statistics. Only the baseline grayscale and baseline YCbCr paths leave it false.
     */
    private boolean optimizeHuffmanTables;
    private EncoderOptions options;
    /**
     * Shared with the block transformer and the entropy encoder, which both receive this instance;
     * it carries the tables, scans, geometry and current scan index.
     */
    private EncodeBlockWriter frame;

    public EncodeBlockWriter getFrame() {
        return this.frame;
    }

    public void setFrame(EncodeBlockWriter value) {
        this.frame = value;
    }

    public short[][] getCoefficients() {
        return this.coefficients;
    }

    public void setCoefficients(short[][] value) {
        this.coefficients = value;
    }

    public Rectangle2 getContext() {
        return this.context;
    }

    /**
     * Only copies the rectangle; initialize is not re-run, so the frame's size and block geometry
     * keep the values computed at construction.
     */
    public void attachContext(Rectangle2 rectangle) {
        rectangle.copyTo(this.context);
    }

    /**
     * Delegates the table and geometry setup, then attaches the output stream to the frame through
     * a StreamSegment.
     */
    public JpegEncoder(Rectangle2 rectangle, EncoderOptions options, ImageStream stream, PixelFormat pixelFormat) {
        this(rectangle.copy(), options, pixelFormat);
        this.frame.setStream(new StreamSegment(stream));
    }

    /**
     * initialize must run before the allocation, because each plane's size comes from the
     * blocksHigh and blocksWide values it stores in the frame.
     */
    public JpegEncoder(Rectangle2 rectangle, EncoderOptions options, PixelFormat pixelFormat) {
        rectangle.copyTo(this.context);
        initialize(options);
        // The plane count follows the pixel format's channel count, not the option-chosen
        // component count, while the block readers index planes by component index. The pixel
        // format must therefore supply at least as many channels as the scans reference.
        setCoefficients(new short[pixelFormat.getChannelCount()][]);
        int i = 0;
        try {
            while (i < pixelFormat.getChannelCount()) {
                getCoefficients()[i] = new short[(getFrame().getBlocksHigh() * getFrame().getBlocksWide()) * JpegConstants.BLOCK_SIZE];
                i++;
            }
        } catch (OutOfMemoryError e) {
            throw new OutOfMemoryException("FrameworkException: Not enough memory to process jpeg file.", e);
        }
    }

    /**
     * For each scan in order, prepareScan runs first. It may already have made a full statistics
     * pass over the image, and it has written any non-standard Huffman table definitions. The scan
     * header then goes to the given stream, the MCUs are encoded, and the encoder is flushed so
     * the scan ends before the next one begins.
     */
    public void writeScans(ImageStream stream) {
        this.frame.scanIndex = 0;
        while (this.frame.scanIndex < this.frame.getScans().size()) {
            prepareScan();
            // A statistics pass inside prepareScan leaves the transformer at the end of the image,
            // so it is reset here. The encoding pass then sees the same block sequence as the
            // statistics pass.
            this.blockTransformer.reset();
            this.encoder.prepareTables();
            // Any scan listing more than one component is treated as interleaved and read through
            // getInterleavedBlocks.
            boolean interleaved = this.frame.getCurrentScan().componentIndices.length != 1;
            ScanComponent.writeHeader(stream, getFrame().getImageInfo(), (ScanComponent) getFrame().getScans().get_Item(this.frame.scanIndex));
            // Interleaved scans step in MCU rows, while single-component scans step one 8-pixel
            // block row at a time. For height 50 with maximum vertical sampling 2, that gives 4
            // rows interleaved and ceil(50 / 8) = 7 rows single.
            int rowCount = interleaved ? this.mcuRows : BitMath.divideCeil(this.frame.getImageInfo().getHeight() & 65535, 8);
            for (int row = 0; row < rowCount; row++) {
                // The column count was set by prepareScan for this scan: ceil(width / 8) for one
                // component, or ceil(width / (maxH * 8)) for several.
                for (int mcuColumn = 0; mcuColumn < this.frame.getImageInfo().getMcuColumns(); mcuColumn++) {
                    com.aspose.python.pdf.internal.imaging.internal.encoder3.DctBlock[] transform = this.blockTransformer.transform(interleaved ? getInterleavedBlocks(mcuColumn, row) : getSingleComponentBlock(mcuColumn, row));
                    this.encoder.encodeBlocks(transform);
                }
            }
            this.encoder.flush();
            // Incremented only after the scan is complete, because getInterleavedBlocks,
            // getSingleComponentBlock and prepareScan all read the current scan through scanIndex.
            this.frame.scanIndex++;
        }
        finishScans();
    }

    /**
     * Replaces the frame, transformer, encoder and tables on each call. Every branch stores the
     * quantization tables, an ImageInfo, a scan list and an encoder before the shared geometry
     * code at the end runs. An unknown colour type or compression type throws
     * ArgumentOutOfRangeException.
     */
    public void initialize(EncoderOptions options) {
        ObjectList<ScanComponent> create;
        this.options = options;
        setFrame(new EncodeBlockWriter());
        this.frame.setOptions(this.options);
        this.blockTransformer = new com.aspose.python.pdf.internal.imaging.internal.p756.BlockTransformer(getFrame());
        int colorType = options.getColorType();
        // (byte) -64 marks a baseline frame, (byte) -62 a progressive one
        if (colorType == 0) {
            initYCbCrQuantTables();
            this.optimizeHuffmanTables = false;
            int compressionType = this.options.getCompressionType();
            if (compressionType == 0) {
                this.encoder = new HuffmanEncoder(getFrame());
                this.frame.setImageInfo(new ImageInfo((byte) -64, new ComponentInfo[1]));
                this.optimizeHuffmanTables = false;
                this.frame.getImageInfo().getComponents()[0] = new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);
                this.frame.setScans(new ObjectList<>());
                this.frame.getScans().addItem(new ScanComponent());
                this.frame.getScans().get_Item(0).componentIndices = new int[]{0};
                initStandardHuffmanTables();
            } else if (compressionType == 1) {
                throw new NotImplementedException();
            } else {
                throw new ArgumentOutOfRangeException("CompressionType");
            }
        } else if (colorType == 1) {
            initYCbCrQuantTables();
            this.optimizeHuffmanTables = false;
            int compressionType2 = this.options.getCompressionType();
            if (compressionType2 == 0) {
                this.encoder = new HuffmanEncoder(getFrame());
                this.frame.setImageInfo(new ImageInfo((byte) -64, createYCbCrComponents()));
                this.optimizeHuffmanTables = false;
                this.frame.setScans(createYCbCrBaselineScans());
                initStandardHuffmanTables();
            } else if (compressionType2 == 1) {
                this.encoder = new ProgressiveScanEncoder(getFrame());
                this.frame.setImageInfo(new ImageInfo((byte) -62, createYCbCrComponents()));
                this.frame.setScans(new ObjectList<>(SystemArray.asList(createYCbCrProgressiveScans())));
                this.optimizeHuffmanTables = true;
            } else {
                throw new ArgumentOutOfRangeException("CompressionType");
            }
        } else if (colorType == 2) {
            initCmykQuantTables();
            this.optimizeHuffmanTables = true;
            int compressionType3 = this.options.getCompressionType();
            if (compressionType3 == 0) {
                this.encoder = new HuffmanEncoder(getFrame());
                this.frame.setImageInfo(new ImageInfo((byte) -64, createCmykComponents()));
                create = createCmykBaselineScans();
            } else if (compressionType3 == 1) {
                this.encoder = new ProgressiveScanEncoder(this.frame);
                this.frame.setImageInfo(new ImageInfo((byte) -62, createCmykComponents()));
                create = createCmykProgressiveScans();
            } else {
                throw new ArgumentOutOfRangeException("CompressionType");
            }
            this.frame.setScans(create);
        } else if (colorType == 3) {
            // Both the profile and its raw data are required. The check runs before any table is
            // built, so a missing profile leaves the new frame without tables.
            if (this.options.getIccProfile() == null || this.options.getIccProfileData() == null) {
                throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
            }
            initIccCmykQuantTables();
            this.optimizeHuffmanTables = true;
            int compressionType4 = this.options.getCompressionType();
            if (compressionType4 == 0) {
                this.encoder = new HuffmanEncoder(getFrame());
                this.frame.setImageInfo(new ImageInfo((byte) -64, createCmykComponents()));
                create = createCmykBaselineScans();
            } else if (compressionType4 == 1) {
                this.encoder = new ProgressiveScanEncoder(this.frame);
                this.frame.setImageInfo(new ImageInfo((byte) -62, createCmykComponents()));
                create = createCmykProgressiveScans();
            } else {
                throw new ArgumentOutOfRangeException("CompressionType");
            }
            this.frame.setScans(create);
        } else if (colorType == 4) {
            // Colour type 4 has three components with a single quantization table. Baseline uses
            // one interleaved scan and progressive uses eighteen single-component scans.
            initRgbQuantTables();
            this.optimizeHuffmanTables = true;
            int compressionType5 = this.options.getCompressionType();
            if (compressionType5 == 0) {
                this.encoder = new HuffmanEncoder(this.frame);
                this.frame.setImageInfo(new ImageInfo((byte) -64, createRgbComponents()));
                create = createRgbBaselineScans();
            } else if (compressionType5 == 1) {
                this.encoder = new ProgressiveScanEncoder(this.frame);
                this.frame.setImageInfo(new ImageInfo((byte) -62, createRgbComponents()));
                create = createRgbProgressiveScans();
            } else {
                throw new ArgumentOutOfRangeException("CompressionType");
            }
            this.frame.setScans(create);
        } else {
            throw new ArgumentOutOfRangeException("ColorType");
        }
        // Only the low 16 bits of the rectangle size are kept, so a width of 70000 is stored as
        // 70000 & 65535 = 4464.
        this.frame.getImageInfo().setWidth(getContext().getWidth() & 65535);
        this.frame.getImageInfo().setHeight(getContext().getHeight() & 65535);
        // The largest horizontal and vertical sampling factors over all components decide the MCU
        // size for interleaved scans and the alignment of the planes.
        for (ComponentInfo componentInfo : this.frame.getImageInfo().getComponents()) {
            this.frame.getImageInfo().setMaxHorizontalSampling(MathUtils.max(this.frame.getImageInfo().getMaxHorizontalSampling(), componentInfo.getHorizontalSampling() & 255));
            this.frame.getImageInfo().setMaxVerticalSampling(MathUtils.max(this.frame.getImageInfo().getMaxVerticalSampling(), componentInfo.getVerticalSampling() & 255));
        }
        // With a maximum sampling factor of 2 in both directions, a 100x50 image gives mcuRows =
        // ceil(50 / 16) = 4.
        this.mcuRows = BitMath.divideCeil(this.frame.getImageInfo().getHeight() & 65535, this.frame.getImageInfo().getMaxVerticalSampling() * 8);
        // Both dimensions are rounded up to whole MCUs. The same 100x50 image aligns to 112x64,
        // giving blocksWide = 14 and blocksHigh = 8, so every plane covers complete MCUs.
        int alignedHeight = BitMath.alignUp(this.frame.getImageInfo().getHeight() & 65535, this.frame.getImageInfo().getMaxVerticalSampling() * 8);
        int alignedWidth = BitMath.alignUp(this.frame.getImageInfo().getWidth() & 65535, this.frame.getImageInfo().getMaxHorizontalSampling() * 8);
        this.frame.setBlocksHigh(BitMath.divideCeil(alignedHeight, 8));
        this.frame.setBlocksWide(BitMath.divideCeil(alignedWidth, 8));
    }

    /**
     * Four component descriptors with ids 1 to 4; the middle two differ from the outer two only in
     * their last two arguments.
     */
    private static ComponentInfo[] createCmykComponents() {
        return new ComponentInfo[]{new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0), new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1), new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1), new ComponentInfo((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0)};
    }

    /**
     * Three component descriptors with ids 0 to 2 and otherwise identical values.
     */
    private static ComponentInfo[] createRgbComponents() {
        return new ComponentInfo[]{new ComponentInfo((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0), new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0), new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0)};
    }

    /**
     * Three component descriptors with ids 1 to 3; the first carries different values from the
     * other two, which match each other.
     */
    private static ComponentInfo[] createYCbCrComponents() {
        return new ComponentInfo[]{new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0), new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1), new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1)};
    }

    /**
     * Gathers one MCU of an interleaved scan into a buffer of frame.getBlocksInMcu() blocks. It
     * copies each component's MCU area out of its plane, resamples it, and cuts it into 8x8
     * blocks. Blocks are ordered by component, then block row, then block column.
     */
    private BlockBuffer getInterleavedBlocks(int mcuColumn, int mcuRow) {
        ScanComponent scanComponent = this.frame.getScans().get_Item(this.frame.scanIndex);
        BlockBuffer blockBuffer = new BlockBuffer(this.frame.getBlocksInMcu());
        // Sized to the maximum component count so it can be indexed directly by component index; a
        // component listed twice in a scan gets only one buffer.
        short[][] componentData = new short[JpegConstants.MAX_COMPONENTS][];
        int offset = 0;
        for (int k = 0; k < scanComponent.componentIndices.length; k++) {
            int componentIndex = scanComponent.componentIndices[k];
            if (componentData[componentIndex] == null) {
                componentData[componentIndex] = new short[((scanComponent.getMcuHeight() * scanComponent.getMcuWidth()) * JpegConstants.BLOCK_SIZE)];
            }
        }
        // Reads the 8 * mcuHeight lines of this MCU row. Each line contributes 8 * mcuWidth
        // values, starting mcuColumn * mcuWidth * 8 values into the line; for example, with
        // mcuWidth 2 and mcuColumn 3, that start is 48.
        int row = mcuRow * 8 * scanComponent.getMcuHeight();
        while (row < (mcuRow + 1) * 8 * scanComponent.getMcuHeight()) {
            for (int k = 0; k < scanComponent.componentIndices.length; k++) {
                int componentIndex = scanComponent.componentIndices[k];
                System.arraycopy(this.coefficients[componentIndex], ((row * this.frame.getBlocksWide()) + (mcuColumn * scanComponent.getMcuWidth())) * 8, componentData[scanComponent.componentIndices[k]], offset, 8 * scanComponent.getMcuWidth());
            }
            // The write offset advances once per line, after every component has copied that line,
            // so all component buffers share the same packing.
            offset += 8 * scanComponent.getMcuWidth();
            row++;
        }
        int blockIndex = 0;
        for (int k = 0; k < scanComponent.componentIndices.length; k++) {
            int componentIndex = scanComponent.componentIndices[k];
            ComponentInfo componentInfo = this.frame.getImageInfo().getComponents()[scanComponent.componentIndices[k]];
            // Splits the packed buffer back into mcuHeight * 8 rows of mcuWidth * 8 values, which
            // is the row-array shape the resampler takes.
            short[][] rows = new short[scanComponent.getMcuHeight() * 8][];
            for (int r = 0; r < scanComponent.getMcuHeight() * 8; r++) {
                rows[r] = new short[scanComponent.getMcuWidth() * 8];
                System.arraycopy(componentData[componentIndex & 255], r * scanComponent.getMcuHeight() * 8, rows[r], 0, scanComponent.getMcuWidth() * 8);
            }
            // The resampler is chosen by the component's quantization table id, from the set
            // prepareScan built for this scan's components.
            short[][] resample = this.resamplers.getResampler(componentInfo.getQuantTableId() & 255).resample(rows);
            // Only the first mcuBlocksHigh x mcuBlocksWide blocks of the resampled area are taken,
            // using the counts prepareScan set from the component's sampling factors.
            for (int blockRow = 0; blockRow < componentInfo.getMcuBlocksHigh(); blockRow++) {
                for (int blockColumn = 0; blockColumn < componentInfo.getMcuBlocksWide(); blockColumn++) {
                    blockBuffer.getBlocks()[blockIndex] = new DctBlock();
                    int coefficient = 0;
                    for (int y = 0; y < 8; y++) {
                        int x = 0;
                        while (x < 8) {
                            // Copies in row-major order, so coefficient index y * 8 + x holds the
                            // sample at that position in the block.
                            blockBuffer.getBlocks()[blockIndex].getCoefficients()[coefficient] = resample[(blockRow * 8) + y][(blockColumn * 8) + x];
                            x++;
                            coefficient++;
                        }
                    }
                    // The block index keeps running across components, so one component's blocks
                    // follow the previous component's blocks in the buffer.
                    blockIndex++;
                }
            }
        }
        return blockBuffer;
    }

    private BlockBuffer getSingleComponentBlock(int column, int row) {
        int componentIndex = this.frame.getScans().get_Item(this.frame.scanIndex).componentIndices[0];
        int offset = 0;
        BlockBuffer blockBuffer = new BlockBuffer(1);
        short[] block = new short[JpegConstants.BLOCK_SIZE];
        for (int line = 8 * row; line < (row + 1) * 8; line++) {
            System.arraycopy(this.coefficients[componentIndex], ((line * this.frame.getBlocksWide()) + column) * 8, block, offset, 8);
            offset += 8;
        }
        blockBuffer.getBlocks()[0] = new DctBlock();
        blockBuffer.getBlocks()[0].setCoefficients(block);
        return blockBuffer;
    }

    private void finishScans() {
    }

    /**
     * Makes a dry run with the same traversal as writeScans, but the encoder only counts symbols,
     * and the counts become new tables. The transformer and encoder are reset first so no state
     * leaks in from an earlier scan. It depends on prepareScan having already set the MCU geometry
     * and resamplers for the current scan.
     */
    private HuffmanTable[] buildOptimizedHuffmanTables() {
        this.blockTransformer.reset();
        this.encoder.resetState();
        boolean interleaved = this.frame.getCurrentScan().componentIndices.length != 1;
        int rowCount = interleaved ? this.mcuRows : BitMath.divideCeil(this.frame.getImageInfo().getHeight() & 65535, 8);
        for (int row = 0; row < rowCount; row++) {
            for (int mcuColumn = 0; mcuColumn < this.frame.getImageInfo().getMcuColumns(); mcuColumn++) {
                com.aspose.python.pdf.internal.imaging.internal.encoder3.DctBlock[] transform = this.blockTransformer.transform(interleaved ? getInterleavedBlocks(mcuColumn, row) : getSingleComponentBlock(mcuColumn, row));
                this.encoder.gatherStatistics(transform);
            }
        }
        return this.encoder.buildTables();
    }

    /**
     * Four scans, one per component. Being single-component, each is read block by block through
     * getSingleComponentBlock, for ceil(height / 8) block rows.
     */
    private ObjectList<ScanComponent> createCmykBaselineScans() {
        ObjectList<ScanComponent> objectList = new ObjectList<>();
        for (int i = 0; i < 4; i++) {
            ScanComponent scanComponent = new ScanComponent();
            scanComponent.componentIndices = new int[]{i};
            objectList.addItem(scanComponent);
        }
        return objectList;
    }

    /**
     * One scan interleaving all three components.
     */
    private ObjectList<ScanComponent> createRgbBaselineScans() {
        ObjectList<ScanComponent> objectList = new ObjectList<>();
        ScanComponent scanComponent = new ScanComponent();
        scanComponent.componentIndices = new int[]{0, 1, 2};
        objectList.addItem(scanComponent);
        return objectList;
    }

    /**
     * Twenty-four single-component scans in six passes. Within a pass, every component's scan uses
     * the same constructor arguments, so all four components finish a pass before the next pass
     * starts.
     */
    private ObjectList<ScanComponent> createCmykProgressiveScans() {
        ObjectList<ScanComponent> objectList = new ObjectList<>();
        for (int i = 0; i < 4; i++) {
            ScanComponent scanComponent = new ScanComponent((byte) 0, (byte) 0, 0, 1, 1);
            scanComponent.componentIndices = new int[]{i};
            objectList.addItem(scanComponent);
        }
        for (int i = 0; i < 4; i++) {
            ScanComponent scanComponent2 = new ScanComponent((byte) 1, (byte) 5, 0, 2, 1);
            scanComponent2.componentIndices = new int[]{i};
            objectList.addItem(scanComponent2);
        }
        for (int i = 0; i < 4; i++) {
            ScanComponent scanComponent3 = new ScanComponent((byte) 6, (byte) 63, 0, 2, 1);
            scanComponent3.componentIndices = new int[]{i};
            objectList.addItem(scanComponent3);
        }
        for (int i = 0; i < 4; i++) {
            ScanComponent scanComponent4 = new ScanComponent((byte) 1, (byte) 63, 2, 1, 1);
            scanComponent4.componentIndices = new int[]{i};
            objectList.addItem(scanComponent4);
        }
        for (int i = 0; i < 4; i++) {
            ScanComponent scanComponent5 = new ScanComponent((byte) 0, (byte) 0, 1, 0, 1);
            scanComponent5.componentIndices = new int[]{i};
            objectList.addItem(scanComponent5);
        }
        for (int i = 0; i < 4; i++) {
            ScanComponent scanComponent6 = new ScanComponent((byte) 1, (byte) 63, 1, 0, 1);
            scanComponent6.componentIndices = new int[]{i};
            objectList.addItem(scanComponent6);
        }
        return objectList;
    }

    /**
     * Eighteen single-component scans, in the same six passes and order as the four-component
     * version but over three components.
     */
    private ObjectList<ScanComponent> createRgbProgressiveScans() {
        ObjectList<ScanComponent> objectList = new ObjectList<>();
        for (int i = 0; i < 3; i++) {
            ScanComponent scanComponent = new ScanComponent((byte) 0, (byte) 0, 0, 1, 1);
            scanComponent.componentIndices = new int[]{i};
            objectList.addItem(scanComponent);
        }
        for (int i = 0; i < 3; i++) {
            ScanComponent scanComponent2 = new ScanComponent((byte) 1, (byte) 5, 0, 2, 1);
            scanComponent2.componentIndices = new int[]{i};
            objectList.addItem(scanComponent2);
        }
        for (int i = 0; i < 3; i++) {
            ScanComponent scanComponent3 = new ScanComponent((byte) 6, (byte) 63, 0, 2, 1);
            scanComponent3.componentIndices = new int[]{i};
            objectList.addItem(scanComponent3);
        }
        for (int i = 0; i < 3; i++) {
            ScanComponent scanComponent4 = new ScanComponent((byte) 1, (byte) 63, 2, 1, 1);
            scanComponent4.componentIndices = new int[]{i};
            objectList.addItem(scanComponent4);
        }
        for (int i = 0; i < 3; i++) {
            ScanComponent scanComponent5 = new ScanComponent((byte) 0, (byte) 0, 1, 0, 1);
            scanComponent5.componentIndices = new int[]{i};
            objectList.addItem(scanComponent5);
        }
        for (int i = 0; i < 3; i++) {
            ScanComponent scanComponent6 = new ScanComponent((byte) 1, (byte) 63, 1, 0, 1);
            scanComponent6.componentIndices = new int[]{i};
            objectList.addItem(scanComponent6);
        }
        return objectList;
    }

    /**
     * Starts both dictionaries empty and stores only quantization table 0. The Huffman dictionary
     * is filled later by the per-scan optimization that the colour type 4 branch enables.
     */
    private void initRgbQuantTables() {
        getFrame().setQuantTables(new Dictionary<>());
        getFrame().setHuffmanTables(new Dictionary<>());
        getFrame().getQuantTables().set_Item(Byte.valueOf((byte) 0), HuffmanTableFactory.create((byte) 0, StandardTables.LUMINANCE_QUANT_TABLE, this.options.getQuality(), true));
    }

    /**
     * Called only on baseline paths that leave optimizeHuffmanTables false, so these four tables
     * stay unchanged for every scan.
     */
    private void initStandardHuffmanTables() {
        // Keys are (table class << 4) | table id
        getFrame().getHuffmanTables().set_Item(Byte.valueOf((byte) 0), new HuffmanTable((byte) 0, (byte) 0, StandardTables.DC_LUMINANCE_BITS, StandardTables.DC_LUMINANCE_VALUES));
        getFrame().getHuffmanTables().set_Item(Byte.valueOf((byte) 1), new HuffmanTable((byte) 1, (byte) 0, StandardTables.DC_CHROMINANCE_BITS, StandardTables.DC_CHROMINANCE_VALUES));
        getFrame().getHuffmanTables().set_Item(Byte.valueOf((byte) 16), new HuffmanTable((byte) 0, (byte) 1, StandardTables.AC_LUMINANCE_BITS, StandardTables.AC_LUMINANCE_VALUES));
        getFrame().getHuffmanTables().set_Item(Byte.valueOf((byte) 17), new HuffmanTable((byte) 1, (byte) 1, StandardTables.AC_CHROMINANCE_BITS, StandardTables.AC_CHROMINANCE_VALUES));
    }

    /**
     * One scan interleaving components 0, 1 and 2.
     */
    private ObjectList<ScanComponent> createYCbCrBaselineScans() {
        ObjectList<ScanComponent> objectList = new ObjectList<>();
        ScanComponent scanComponent = new ScanComponent();
        scanComponent.componentIndices = new int[]{0, 1, 2};
        objectList.addItem(scanComponent);
        return objectList;
    }

    /**
     * Stores quantization tables 0 and 1 at the configured quality and leaves the Huffman
     * dictionary empty for the optimization pass to fill.
     */
    private void initCmykQuantTables() {
        getFrame().setQuantTables(new Dictionary<>());
        getFrame().setHuffmanTables(new Dictionary<>());
        getFrame().getQuantTables().set_Item(Byte.valueOf((byte) 0), HuffmanTableFactory.create((byte) 0, YcbcrTables.QUANT_TABLE_0, this.options.getQuality(), true));
        getFrame().getQuantTables().set_Item(Byte.valueOf((byte) 1), HuffmanTableFactory.create((byte) 1, YcbcrTables.QUANT_TABLE_1, this.options.getQuality(), true));
    }

    /**
     * Same layout as the plain four-component setup, with ids 0 and 1, but built from a different
     * pair of base tables.
     */
    private void initIccCmykQuantTables() {
        getFrame().setQuantTables(new Dictionary<>());
        getFrame().setHuffmanTables(new Dictionary<>());
        getFrame().getQuantTables().set_Item(Byte.valueOf((byte) 0), HuffmanTableFactory.create((byte) 0, RgbTables.QUANT_TABLE_0, this.options.getQuality(), true));
        getFrame().getQuantTables().set_Item(Byte.valueOf((byte) 1), HuffmanTableFactory.create((byte) 1, RgbTables.QUANT_TABLE_1, this.options.getQuality(), true));
    }

    /**
     * Replaces the whole scan list with one single-component scan of component 1.
     */
    private void setSecondComponentScan() {
        this.frame.setScans(new ObjectList<>());
        ScanComponent scanComponent = new ScanComponent();
        scanComponent.componentIndices = new int[]{1};
        this.frame.getScans().addItem(scanComponent);
    }

    /**
     * Overwrites the descriptor of component 1 and replaces the scan list with six
     * single-component scans of that component.
     */
    private void setSecondComponentProgressiveScans() {
        this.frame.getImageInfo().getComponents()[1] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);
        this.frame.setScans(new ObjectList<>());
        ScanComponent scanComponent = new ScanComponent((byte) 0, (byte) 0, 1, 0, 1);
        scanComponent.componentIndices = new int[]{1};
        this.frame.getScans().addItem(scanComponent);
        ScanComponent scanComponent2 = new ScanComponent((byte) 1, (byte) 5, 0, 0, 1);
        scanComponent2.componentIndices = new int[]{1};
        this.frame.getScans().addItem(scanComponent2);
        ScanComponent scanComponent3 = new ScanComponent((byte) 6, (byte) 63, 0, 0, 1);
        scanComponent3.componentIndices = new int[]{1};
        this.frame.getScans().addItem(scanComponent3);
        ScanComponent scanComponent4 = new ScanComponent((byte) 1, (byte) 63, 0, 2, 1);
        scanComponent4.componentIndices = new int[]{1};
        this.frame.getScans().addItem(scanComponent4);
        ScanComponent scanComponent5 = new ScanComponent((byte) 0, (byte) 0, 1, 1, 1);
        scanComponent5.componentIndices = new int[]{1};
        this.frame.getScans().addItem(scanComponent5);
        ScanComponent scanComponent6 = new ScanComponent((byte) 1, (byte) 63, 0, 1, 1);
        scanComponent6.componentIndices = new int[]{1};
        this.frame.getScans().addItem(scanComponent6);
    }

    /**
     * Stores quantization table 0 from the luminance base table and table 1 from the chrominance
     * base table, scaled by the configured quality. Colour types 0 and 1 both use it.
     */
    private void initYCbCrQuantTables() {
        getFrame().setQuantTables(new Dictionary<>());
        getFrame().setHuffmanTables(new Dictionary<>());
        getFrame().getQuantTables().set_Item(Byte.valueOf((byte) 0), HuffmanTableFactory.create((byte) 0, StandardTables.LUMINANCE_QUANT_TABLE, this.options.getQuality(), true));
        getFrame().getQuantTables().set_Item(Byte.valueOf((byte) 1), HuffmanTableFactory.create((byte) 1, StandardTables.CHROMINANCE_QUANT_TABLE, this.options.getQuality(), true));
    }

    /**
     * Ten scans. The first and seventh interleave all three components; every other scan covers
     * one component, so it is read block by block.
     */
    private ScanComponent[] createYCbCrProgressiveScans() {
        ObjectList objectList = new ObjectList(10);
        objectList.addItem(new ScanComponent((byte) 0, (byte) 0, 0, 1, new int[]{0, 1, 2}));
        objectList.addItem(new ScanComponent((byte) 1, (byte) 5, 0, 2, new int[]{0}));
        objectList.addItem(new ScanComponent((byte) 1, (byte) 63, 0, 1, new int[]{2}));
        objectList.addItem(new ScanComponent((byte) 1, (byte) 63, 0, 1, new int[]{1}));
        objectList.addItem(new ScanComponent((byte) 6, (byte) 63, 0, 2, new int[]{0}));
        objectList.addItem(new ScanComponent((byte) 1, (byte) 63, 2, 1, new int[]{0}));
        objectList.addItem(new ScanComponent((byte) 0, (byte) 0, 1, 0, new int[]{0, 1, 2}));
        objectList.addItem(new ScanComponent((byte) 1, (byte) 63, 1, 0, new int[]{2}));
        objectList.addItem(new ScanComponent((byte) 1, (byte) 63, 1, 0, new int[]{1}));
        objectList.addItem(new ScanComponent((byte) 1, (byte) 63, 1, 0, new int[]{0}));
        return (ScanComponent[]) objectList.toArray(new ScanComponent[0]);
    }

    /**
     * Sets the MCU layout for the current scan, builds its resamplers, optionally replaces the
     * Huffman tables, and writes the definitions of non-standard tables. writeScans calls it
     * before encoding each scan.
     */
    private void prepareScan() {
        ScanComponent scanComponent = this.frame.getScans().get_Item(this.frame.scanIndex);
        // A single-component scan uses one 8x8 block per MCU, whatever the component's sampling
        // factors, and its columns follow the full image width in blocks.
        if (scanComponent.componentIndices.length == 1) {
            this.frame.getImageInfo().setMcuColumns(BitMath.divideCeil(this.frame.getImageInfo().getWidth() & 65535, 8));
            this.frame.setMcuRows(this.frame.getImageInfo().getComponents()[scanComponent.componentIndices[0]].getVerticalSampling() & 255);
            ComponentInfo componentInfo = this.frame.getImageInfo().getComponents()[scanComponent.componentIndices[0]];
            componentInfo.setMcuBlocksWide(1);
            componentInfo.setMcuBlocksHigh(1);
            componentInfo.setLastColumnBlocks(1);
            componentInfo.setLastRowBlocks(1);
            scanComponent.setBlockIndices(new int[1]);
            scanComponent.getBlockIndices()[0] = scanComponent.componentIndices[0];
            this.frame.setBlocksInMcu(1);
            scanComponent.setMcuWidth(1);
            scanComponent.setMcuHeight(1);
        } else {
            // An interleaved MCU spans maxH * 8 by maxV * 8 pixels. Each component contributes a
            // grid of blocks sized by its own sampling factors, and the scan's MCU width and
            // height are the largest of those.
            this.frame.getImageInfo().setMcuColumns(BitMath.divideCeil(this.frame.getImageInfo().getWidth() & 65535, this.frame.getImageInfo().getMaxHorizontalSampling() * 8));
            this.frame.setMcuRows(BitMath.divideCeil(this.frame.getImageInfo().getHeight() & 65535, this.frame.getImageInfo().getMaxVerticalSampling() * 8));
            this.frame.setBlocksInMcu(0);
            scanComponent.setMcuWidth(0);
            scanComponent.setMcuHeight(0);
            for (int i = 0; i < scanComponent.componentIndices.length; i++) {
                ComponentInfo componentInfo2 = this.frame.getImageInfo().getComponents()[scanComponent.componentIndices[i]];
                componentInfo2.setMcuBlocksWide(componentInfo2.getHorizontalSampling() & 255);
                componentInfo2.setMcuBlocksHigh(componentInfo2.getVerticalSampling() & 255);
                scanComponent.setMcuWidth(MathUtils.max(scanComponent.getMcuWidth(), componentInfo2.getHorizontalSampling() & 255));
                scanComponent.setMcuHeight(MathUtils.max(scanComponent.getMcuHeight(), componentInfo2.getVerticalSampling() & 255));
                componentInfo2.setBlocksPerMcu(componentInfo2.getMcuBlocksHigh() * componentInfo2.getMcuBlocksWide());
                // A component's block count scales with its sampling factor. For width 100 and
                // maxH 2, factor 1 gives ceil(100 / 16) = 7 blocks and factor 2 gives ceil(200 /
                // 16) = 13.
                componentInfo2.blocksWide = BitMath.divideCeil((this.frame.getImageInfo().getWidth() & 65535) * (componentInfo2.getHorizontalSampling() & 255), this.frame.getImageInfo().getMaxHorizontalSampling() * 8);
                componentInfo2.setBlocksHigh(BitMath.divideCeil((this.frame.getImageInfo().getHeight() & 65535) * (componentInfo2.getVerticalSampling() & 255), this.frame.getImageInfo().getMaxVerticalSampling() * 8));
                // Number of block columns the last MCU column holds for this component; a
                // remainder of 0 means it is full. For 13 blocks at factor 2 this is 13 % 2 = 1,
                // and for 7 blocks at factor 1 it is 1.
                int lastColumnBlocks = componentInfo2.blocksWide % componentInfo2.getMcuBlocksWide();
                if (lastColumnBlocks == 0) {
                    lastColumnBlocks = componentInfo2.getMcuBlocksWide();
                }
                componentInfo2.setLastColumnBlocks(lastColumnBlocks);
                int lastRowBlocks = componentInfo2.getBlocksHigh() % componentInfo2.getMcuBlocksHigh();
                if (lastRowBlocks == 0) {
                    lastRowBlocks = componentInfo2.getMcuBlocksHigh();
                }
                componentInfo2.setLastRowBlocks(lastRowBlocks);
                int blockCount = componentInfo2.getBlocksPerMcu();
                // Appends the component index once per block it contributes, so blockIndices maps
                // each MCU block position to its component. The interleaved path reuses the scan's
                // existing blockIndices array without allocating one.
                while (blockCount-- > 0) {
                    int blockIndex = this.frame.getBlocksInMcu();
                    this.frame.setBlocksInMcu(blockIndex + 1);
                    scanComponent.getBlockIndices()[blockIndex] = scanComponent.componentIndices[i];
                }
            }
        }
        // Resamplers are built from this scan's components and the frame's maximum sampling
        // factors. They must exist before the optimization pass below, which reads interleaved
        // blocks through them.
        ComponentInfo[] componentInfoArr = new ComponentInfo[this.frame.getCurrentScan().componentIndices.length];
        for (int i = 0; i < this.frame.getCurrentScan().componentIndices.length; i++) {
            componentInfoArr[i] = this.frame.getImageInfo().getComponents()[this.frame.getCurrentScan().componentIndices[i]];
        }
        this.resamplers = new ComponentResamplers(componentInfoArr, this.frame.getImageInfo().getMaxHorizontalSampling(), this.frame.getImageInfo().getMaxVerticalSampling());
        if (this.optimizeHuffmanTables) {
            // Each optimized table is stored under its own id, replacing any table already stored
            // under that key.
            for (HuffmanTable huffmanTable : buildOptimizedHuffmanTables()) {
                this.frame.getHuffmanTables().set_Item(huffmanTable.id, huffmanTable);
            }
        }
        // Writes the definition of every non-standard table now in the dictionary to the frame
        // writer's stream, including tables stored for earlier scans that were not replaced.
        for (HuffmanTable huffmanTable2 : this.frame.getHuffmanTables().getValues()) {
            if (!huffmanTable2.isStandard()) {
                HuffmanTable.writeDefinitions(this.frame.getWriter().getStream(), new HuffmanTable[]{huffmanTable2});
            }
        }
    }
}
