/*
 * Turns per-component pixel bytes into JPEG scans. setImageOptions builds a new JpegFrame and
 * chooses its header, quantization and Huffman tables, scan list and entropy encoder from the
 * colour type and compression type, then fills in the size and sampling maxima. encodeTo walks the
 * frame's scans in order. For each scan, prepareScanLayout sets up sampling, the block map and the
 * forward DCT, and then block buffers are gathered for each MCU row and component, passed through
 * the BlockEncoder and handed to the entropy encoder. When the progressive flag is set,
 * prepareScanLayout first runs an extra pass over all blocks to collect Huffman tables and writes
 * the non-standard ones. The frame, its scanIndex and block cursor are state shared by every step,
 * so the call order matters.
 */
package com.aspose.python.pdf.internal.jpeg3;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.jpeg2.Block;
import com.aspose.python.pdf.internal.jpeg2.ComponentSpec;
import com.aspose.python.pdf.internal.jpeg2.HuffmanTable;
import com.aspose.python.pdf.internal.jpeg2.ImageInputReader;
import com.aspose.python.pdf.internal.jpeg2.JpegBlockBuffer;
import com.aspose.python.pdf.internal.jpeg2.JpegFrame;
import com.aspose.python.pdf.internal.jpeg2.JpegFrameHeader;
import com.aspose.python.pdf.internal.jpeg2.MarkerWriter;
import com.aspose.python.pdf.internal.jpeg2.QuantTable;
import com.aspose.python.pdf.internal.jpeg2.ScanSpec;
import com.aspose.python.pdf.internal.jpeg4.BaselineScanEncoder;
import com.aspose.python.pdf.internal.jpeg4.HuffmanDecoderBase;
import com.aspose.python.pdf.internal.jpeg4.ProgressiveScanEncoder;
import com.aspose.python.pdf.internal.jpegconst.ColorSpaceConstants;
import com.aspose.python.pdf.internal.jpegconst.JpegConstants;
import com.aspose.python.pdf.internal.jpegconst.MathUtil;
import com.aspose.python.pdf.internal.jpegconst.StandardTables;
import com.aspose.python.pdf.internal.jpegconst.TableConstants;
import com.aspose.python.pdf.internal.jpegblock.BlockEncoder;
import com.aspose.python.pdf.internal.jpegdct.ForwardDct;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff5.EncodeOptions;

public class JpegEncoder
{
    /**
     * One byte array per colour component, indexed by the component indices listed in each scan;
     * the constructor sizes each one from the frame's MCU counts times DCT_SIZE_SQUARED.
     */
    private byte[][] componentBuffers;
    /**
     * Holds a copy of the image bounds; setImageOptions reads its width and height into the frame
     * header, so it must be filled before that call.
     */
    private Rectangle2 lockToken = new Rectangle2();
    private BlockEncoder blockEncoder;
    private ForwardDct forwardDct;
    private HuffmanDecoderBase entropyEncoder;
    /**
     * Set for colour types 2, 3 and 4 and for the progressive YCbCr case; when true,
     * prepareScanLayout runs encodeAllBlocks to build Huffman tables before each scan.
     */
    private boolean progressive;
    private EncodeOptions imageOptions;
    private JpegFrame frame;
    /**
     * Number of MCU rows, ceil(height / (maxSamplingY * DCT_SIZE)); for example, height 100,
     * maxSamplingY 2 and a DCT_SIZE of 8 give ceil(100 / 16) = 7.
     */
    private int mcuCount;

    /**
     * The marker writer is attached only after the delegated constructor runs, because
     * setImageOptions there replaces the frame and would drop a writer set any earlier.
     */
    public JpegEncoder(Rectangle2 bounds, EncodeOptions options, ImageInputReader reader, PixelFormat colorSpace) {
        this(bounds.copy(), options, colorSpace);
        getFrame().setMarkerWriter(new MarkerWriter(reader));
    }

    /**
     * The bounds are copied before setImageOptions because that method reads the lock token's
     * width and height. The buffers are allocated afterwards and sized from colorSpace's component
     * count, not from the header's.
     */
    public JpegEncoder(Rectangle2 bounds, EncodeOptions options, PixelFormat colorSpace) {
        bounds.copyTo(getLockToken());
        setImageOptions(options);
        setComponentBuffers(new byte[colorSpace.getComponentCount()][]);

        try {
            for (int i = 0; i < colorSpace.getComponentCount(); i++) {
                // Reads the frame's MCU counts as they stand after setImageOptions, so every
                // component buffer has the same length.
                this.getComponentBuffers()[i] = new byte[getFrame().getMcusHigh() * getFrame().getMcusWide() *
                        JpegConstants.DCT_SIZE_SQUARED];
            }
        } catch (OutOfMemoryError err) {
            // An allocation failure on a large image surfaces as a OutOfMemoryException wrapping the
            // OutOfMemoryError, not as the Error itself.
            throw new OutOfMemoryException("FrameworkException: Not enough memory to process jpeg file.", err);
        }
    }

    public JpegFrame getFrame() {
        return frame;
    }

    public void setFrame(JpegFrame value) {
        frame = value;
    }

    public byte[][] getComponentBuffers() {
        return componentBuffers;
    }

    public void setComponentBuffers(byte[][] value) {
        componentBuffers = value;
    }

    public Rectangle2 getLockToken() {
        return lockToken;
    }

    /**
     * Copies into the existing token; the header width and height are only recomputed when
     * setImageOptions is called again.
     */
    public void bindLockToken(Rectangle2 bounds) {
        bounds.copyTo(lockToken);
    }

    public void encodeTo(ImageInputReader reader) {
        // Restarting at zero lets a second call walk the scan list from the first scan again.
        getFrame().scanIndex = 0;
        while (getFrame().scanIndex < getFrame().getScans().size()) {
            // Must run first: it sets the block cursor, MCU size, block map and forwardDct that
            // the block collectors below rely on.
            prepareScanLayout();

            // Resetting here also clears any state left by the table-building pass that
            // prepareScanLayout may have just run.
            blockEncoder.reset();
            entropyEncoder.flush();
            // Holds true when the current scan lists other than exactly one component; that case
            // uses interleaved collection and mcuCount rows.
            boolean isOneComponent = getFrame().getCurrentScan().componentIndices.length != 1;
            ScanSpec.computeLayout(reader, getFrame().getHeader(), getFrame().getScans().get_Item(
                    getFrame().scanIndex));
            // For interleaved scans the loop covers mcuCount MCU rows; otherwise it covers
            // ceil(height / DCT_SIZE) block rows, e.g. height 100 with DCT_SIZE 8 gives 13.
            for (int i = 0, j = isOneComponent ? mcuCount : MathUtil.divideCeil(
                    (getFrame().getHeader().getHeight() & 0xFFFF),
                    JpegConstants.DCT_SIZE); i < j; i++) {
                // Runs once for every component in the header, whatever the scan lists, and passes
                // k to the collectors as their column argument.
                for (int k = 0; k < getFrame().getHeader().getComponentCount(); k++) {
                    JpegBlockBuffer blockBuffer = isOneComponent
                            ? collectInterleavedBlocks(k, i)
                            : collectSingleComponentBlocks(k, i);
                    Block[] block = blockEncoder.encode(blockBuffer);
                    // Each encoded block batch goes straight to the entropy encoder, in component
                    // order within each row.
                    entropyEncoder.setScanComponents(block);
                }
            }
            // The entropy encoder is reset after each scan so the next scan starts from clean
            // coder state.
            entropyEncoder.reset();
            getFrame().scanIndex++;
        }

        finish();
    }

    /**
     * Creates a fresh frame each time, so any frame state set earlier, including a marker writer,
     * is discarded. Any colour type outside 0–4, or compression type outside 0–1, throws
     * ArgumentOutOfRangeException3. Colour type 0 with compression 1 throws
     * NotSupportedException3.
     */
    public void setImageOptions(EncodeOptions value) {
        imageOptions = value;
        setFrame(new JpegFrame());
        getFrame().setOptions(imageOptions);
        this.blockEncoder = new BlockEncoder(getFrame());

        // Types 0 and 1 use the standard tables, type 2 the simple tables, type 3 the ICC tables
        // and type 4 a single luminance table. Type 0 has one component, types 1 and 4 three, and
        // types 2 and 3 four.
        switch (value.getColorType()) {
            case 0:
                initStandardTables();
                progressive = false;
                switch (imageOptions.getCompressionType()) {
                    case 0:
                        this.entropyEncoder = new BaselineScanEncoder(getFrame());
                        // (byte) -64 is 0xC0 and (byte) -62 is 0xC2; throughout this switch the
                        // first goes with a baseline scan encoder and the second with a
                        // progressive one.
                        getFrame().setHeader(new JpegFrameHeader((byte) -64, new ComponentSpec[1]));
                        progressive = false;
                        getFrame().getHeader().getComponents()[0] = new ComponentSpec((byte) 1, (byte) 2, (byte) 2,
                                (byte) 0, (byte) 0, (byte) 0);
                        getFrame().setScans(new GenericList<ScanSpec>());
                        getFrame().getScans().addItem(new ScanSpec());
                        getFrame().getScans().get_Item(0).componentIndices = new int[] { 0 };
                        // Must follow initStandardTables, which installs a fresh Huffman
                        // dictionary; in the reverse order these four tables would be thrown away.
                        initHuffmanTables();
                        break;
                    case 1:
                        throw new NotSupportedException3();
                    default:
                        throw new ArgumentOutOfRangeException3("CompressionType");
                }
                break;
            case 1:
                initStandardTables();
                progressive = false;
                switch (this.imageOptions.getCompressionType()) {
                    case 0:
                        this.entropyEncoder = new BaselineScanEncoder(getFrame());
                        getFrame().setHeader(new JpegFrameHeader((byte) -64, createYccComponents()));
                        progressive = false;
                        getFrame().setScans(createDefaultScan());
                        initHuffmanTables();
                        break;
                    case 1:
                        this.entropyEncoder = new ProgressiveScanEncoder(getFrame());
                        getFrame().setHeader(new JpegFrameHeader((byte) -62, createYccComponents()));
                        // Uses the fixed ten-scan script from createScanScript; no standard
                        // Huffman tables are installed, so the progressive flag has
                        // prepareScanLayout produce them.
                        getFrame().setScans(new GenericList<ScanSpec>(SystemArray.asGenericList(
                                createScanScript())));
                        progressive = true;
                        break;
                    default:
                        throw new ArgumentOutOfRangeException3("CompressionType");
                }
                break;
            case 2:
                // No Huffman tables are installed here; the dictionary stays empty until
                // prepareScanLayout fills it from encodeAllBlocks.
                initSimpleTables();
                progressive = true;
                switch (this.imageOptions.getCompressionType()) {
                    case 0:
                        this.entropyEncoder = new BaselineScanEncoder(getFrame());
                        getFrame().setHeader(new JpegFrameHeader((byte) -64, createCmykComponents()));
                        getFrame().setScans(createPerComponentScans());
                        break;
                    case 1:
                        this.entropyEncoder = new ProgressiveScanEncoder(getFrame());
                        getFrame().setHeader(new JpegFrameHeader((byte) -62, createCmykComponents()));
                        getFrame().setScans(createProgressiveScansCmyk());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException3("CompressionType");
                }
                break;
            case 3:
                // Both ICC profiles are checked before any table or header is built, so a missing
                // profile leaves the new frame without tables.
                if (this.imageOptions.getIccProfile() == null || this.imageOptions.getCmykIccProfile() == null) {
                    throw new ArgumentException2(
                            "Icc profiles needed to perform saving in CMYK format.");
                }

                initIccTables();
                progressive = true;
                switch (this.imageOptions.getCompressionType()) {
                    case 0:
                        this.entropyEncoder = new BaselineScanEncoder(getFrame());
                        getFrame().setHeader(new JpegFrameHeader((byte) -64, createCmykComponents()));
                        getFrame().setScans(createPerComponentScans());
                        break;
                    case 1:
                        this.entropyEncoder = new ProgressiveScanEncoder(getFrame());
                        getFrame().setHeader(new JpegFrameHeader((byte) -62, createCmykComponents()));
                        getFrame().setScans(createProgressiveScansCmyk());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException3("CompressionType");
                }
                break;
            case 4:
                // Only quantization table 0 is created for this colour type.
                initYcckTables();
                progressive = true;
                switch (this.imageOptions.getCompressionType()) {
                    case 0:
                        this.entropyEncoder = new BaselineScanEncoder(getFrame());
                        getFrame().setHeader(new JpegFrameHeader((byte) -64, createRgbComponents()));
                        getFrame().setScans(createInterleavedScan());
                        break;
                    case 1:
                        this.entropyEncoder = new ProgressiveScanEncoder(getFrame());
                        getFrame().setHeader(new JpegFrameHeader((byte) -62, createRgbComponents()));
                        getFrame().setScans(createProgressiveScansRgb());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException3("CompressionType");
                }
                break;
            default:
                throw new ArgumentOutOfRangeException3("ColorType");
        }

        // Masking keeps the low 16 bits, so a width of 70000 would be stored as 4464.
        getFrame().getHeader().setWidth(getLockToken().getWidth() & 0xFFFF);
        getFrame().getHeader().setHeight(getLockToken().getHeight() & 0xFFFF);

        // The maxima start from whatever the new header holds and grow to the largest horizontal
        // and vertical sampling among its components.
        for (ComponentSpec comp : getFrame().getHeader().getComponents()) {
            getFrame().getHeader().setMaxSamplingX(
                    MathHelper.max(getFrame().getHeader().getMaxSamplingX(), comp.getHorizontalSampling() & 0xFF));
            getFrame().getHeader().setMaxSamplingY(
                    MathHelper.max(getFrame().getHeader().getMaxSamplingY(), comp.getVerticalSampling() & 0xFF));
        }

        this.mcuCount = MathUtil.divideCeil(
                (getFrame().getHeader().getHeight() & 0xFFFF),
                getFrame().getHeader().getMaxSamplingY() * JpegConstants.DCT_SIZE);
        // Rounds the height up to a whole MCU row; for example, 100 with a step of 16 becomes 112.
        int paddedHeight = MathUtil.roundUp(getFrame().getHeader().getHeight() & 0xFFFF,
                getFrame().getHeader().getMaxSamplingY() * JpegConstants.DCT_SIZE);
        int paddedWidth = MathUtil.roundUp(getFrame().getHeader().getPaddedWidth() & 0xFFFF,
                getFrame().getHeader().getWidth() * JpegConstants.DCT_SIZE);

        // paddedHeight is already a multiple of maxSamplingY * DCT_SIZE, so this division is
        // exact: 112 / 8 = 14 block rows.
        getFrame().setBlocksHigh(MathUtil.divideCeil(paddedHeight,
                JpegConstants.DCT_SIZE));
        getFrame().setBlocksWide(MathUtil.divideCeil(paddedWidth,
                JpegConstants.DCT_SIZE));
    }

    /**
     * Four components numbered 1 to 4; components 2 and 3 differ from 1 and 4 only in their last
     * two arguments, which are 1 instead of 0.
     */
    private static ComponentSpec[] createCmykComponents() {
        return new ComponentSpec[] {
                new ComponentSpec((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                new ComponentSpec((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1),
                new ComponentSpec((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1),
                new ComponentSpec((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0) };
    }

    /**
     * Three components whose first arguments are 0, 1 and 2; all other arguments are identical.
     */
    private static ComponentSpec[] createRgbComponents() {
        return new ComponentSpec[] {
                new ComponentSpec((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                new ComponentSpec((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                new ComponentSpec((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0) };
    }

    /**
     * The first component has 2, 2 in the sampling positions that setImageOptions reads for the
     * maxima, and zeros after; the other two have 1 throughout.
     */
    private static ComponentSpec[] createYccComponents() {
        return new ComponentSpec[] {
                new ComponentSpec((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0),
                new ComponentSpec((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1),
                new ComponentSpec((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1) };
    }

    /**
     * Gathers samples of every component in the current scan for one MCU, widens them to shorts,
     * and runs each component through the forward DCT and its quantizer. It then flattens the
     * quantized result into Block objects, one component after another. The buffer is sized from
     * the block cursor that prepareScanLayout left in the frame.
     */
    private JpegBlockBuffer collectInterleavedBlocks(int column, int row) {
        final ScanSpec scan = getFrame().getScans().get_Item(getFrame().scanIndex);

        JpegBlockBuffer buffer = new JpegBlockBuffer(getFrame().getBlockCursor());

        // Indexed by component index rather than scan position; a component listed twice in a scan
        // gets only one array.
        short[][] pixels = new short[JpegConstants.MAX_COMPONENTS][];

        int k = 0;
        for (int componentIndex = 0; componentIndex < scan.componentIndices.length; componentIndex++) {
            int c = scan.componentIndices[componentIndex];

            if (pixels[c] == null) {
                pixels[c] = new short[scan.getMcuWidth() * scan.getMcuHeight() * JpegConstants.DCT_SIZE_SQUARED];
            }
        }

        // Copies DCT_SIZE * mcuWidth rows. With mcuWidth 1, mcuHeight 1, mcusWide 10, row 2,
        // column 3 and DCT_SIZE 8, i runs from 16 to 23 and the first copy reads 8 bytes from (16
        // * 10 + 3) * 8 = 1304.
        for (int i = row * JpegConstants.DCT_SIZE * scan.getMcuWidth();
                i < (row + 1) * JpegConstants.DCT_SIZE * scan.getMcuWidth(); i++) {
            for (int componentIndex = 0; componentIndex < scan.componentIndices.length; componentIndex++) {
                copyBytesToShorts(componentBuffers[scan.componentIndices[componentIndex]],
                        (i * getFrame().getMcusWide() + column * scan.getMcuHeight()) * JpegConstants.DCT_SIZE,
                        pixels[scan.componentIndices[componentIndex]], k,
                        JpegConstants.DCT_SIZE * scan.getMcuHeight());
            }

            // k advances once per row, shared by all components, so each component's array is
            // filled at the same offsets.
            k += JpegConstants.DCT_SIZE * scan.getMcuHeight();
        }

        int blockIndex = 0;
        for (int componentIndex = 0; componentIndex < scan.componentIndices.length; componentIndex++) {
            int c = scan.componentIndices[componentIndex];
            final ComponentSpec spec = getFrame().getHeader().getComponents()[scan.componentIndices[componentIndex]];

            // Splits the flat sample array into mcuWidth * DCT_SIZE rows of mcuHeight * DCT_SIZE
            // samples, the shape the quantizer's transform takes.
            short[][] blocks = new short[scan.getMcuWidth() * JpegConstants.DCT_SIZE][];
            for (int q = 0; q < scan.getMcuWidth() * JpegConstants.DCT_SIZE; q++) {
                blocks[q] = new short[scan.getMcuHeight() * JpegConstants.DCT_SIZE];

                System.arraycopy(pixels[c & 0xFF], q * scan.getMcuHeight() * JpegConstants.DCT_SIZE, blocks[q], 0,
                        scan.getMcuHeight() * JpegConstants.DCT_SIZE);
            }

            // The component's quantization table id is masked to 0–255 before it selects the
            // quantizer.
            short[][] quant = forwardDct.getQuantizer(spec.getQuantTableId() & 0xFF).transform(blocks);
            // Each DCT_SIZE by DCT_SIZE tile is copied in row-major order into one block, with m
            // choosing the row band and n the column band. blockIndex keeps counting across
            // components, so the buffer must hold the blocks of every component in the scan.
            for (int m = 0; m < spec.getHorizontalBlocks(); m++) {
                for (int n = 0; n < spec.getVerticalBlocks(); n++) {
                    buffer.getBlocks()[blockIndex] = new Block();
                    int coeffIndex = 0;
                    for (int i = 0; i < JpegConstants.DCT_SIZE; i++) {
                        for (int j = 0; j < JpegConstants.DCT_SIZE; j++) {
                            buffer.getBlocks()[blockIndex].getCoefficients()[coeffIndex] = quant[m * JpegConstants.DCT_SIZE +
                                    i][n * JpegConstants.DCT_SIZE + j];
                            coeffIndex++;
                        }
                    }
                    blockIndex++;
                }
            }
        }

        return buffer;
    }

    /**
     * Masking with 0xFF reads bytes as unsigned, so (byte) -1 becomes 255 instead of -1; exactly
     * len values are copied.
     */
    private void copyBytesToShorts(byte[] src, int idxSrc, short[] dst, int idxDest, int len) {
        for (int i = idxSrc, j = idxDest, k = i + len; i < k; i++, j++) {
            dst[j] = (short) (src[i] & 0xFF);
        }
    }

    /**
     * Builds a one-block buffer from DCT_SIZE rows of DCT_SIZE bytes. With row 1, column 2,
     * mcusWide 10 and DCT_SIZE 8, i runs from 8 to 15 and the first row starts at (8 * 10 + 2) * 8
     * = 656.
     */
    private JpegBlockBuffer collectSingleComponentBlocks(int column, int row) {
        int componentIndex = getFrame().getScans().get_Item(getFrame().scanIndex).componentIndices[0];

        int offset = 0;
        JpegBlockBuffer buffer = new JpegBlockBuffer(1);
        short[] table = new short[JpegConstants.DCT_SIZE_SQUARED];
        for (int i = row * JpegConstants.DCT_SIZE; i < (row + 1) * JpegConstants.DCT_SIZE; i++) {

            copyBytesToShorts(componentBuffers[componentIndex],
                    (i * getFrame().getMcusWide() + column) * JpegConstants.DCT_SIZE, table, offset,
                    JpegConstants.DCT_SIZE);
            offset += JpegConstants.DCT_SIZE;
        }

        buffer.getBlocks()[0] = new Block();
        buffer.getBlocks()[0].setCoefficients(table);
        return buffer;
    }

    private void finish() {
    }

    /**
     * Repeats encodeTo's collect-and-encode loop for the current scan but feeds blocks through
     * setComponents after finish(). It then returns the entropy encoder's Huffman tables for
     * prepareScanLayout to install.
     */
    private HuffmanTable[] encodeAllBlocks() {
        blockEncoder.reset();
        entropyEncoder.finish();
        boolean isOneComponent = getFrame().getCurrentScan().componentIndices.length != 1;

        for (int i = 0, j = isOneComponent
                ? mcuCount
                : MathUtil.divideCeil(
                        (getFrame().getHeader().getHeight() & 0xffff), JpegConstants.DCT_SIZE); i < j; i++) {
            for (int k = 0; k < getFrame().getHeader().getComponentCount(); k++) {
                JpegBlockBuffer blockBuffer = isOneComponent ? collectInterleavedBlocks(k, i) : collectSingleComponentBlocks(k, i);
                Block[] block = this.blockEncoder.encode(blockBuffer);
                this.entropyEncoder.setComponents(block);
            }
        }

        return this.entropyEncoder.getHuffmanTables();
    }

    /**
     * Four scans, one per component 0 to 3, in component order.
     */
    private GenericList<ScanSpec> createPerComponentScans() {
        GenericList<ScanSpec> scanSpecs = new GenericList<ScanSpec>();
        for (int i = 0; i < 4; i++) {
            ScanSpec spec = new ScanSpec();
            spec.componentIndices = new int[] { i };
            scanSpecs.addItem(spec);
        }
        return scanSpecs;
    }

    /**
     * A single scan covering components 0, 1 and 2 together.
     */
    private GenericList<ScanSpec> createInterleavedScan() {
        GenericList<ScanSpec> scans = new GenericList<ScanSpec>();
        ScanSpec spec = new ScanSpec();
        spec.componentIndices = new int[] { 0, 1, 2 };
        scans.addItem(spec);
        return scans;
    }

    /**
     * Twenty-four scans: six groups of four, one scan per component in each group. The groups use
     * spectral ranges 0–0, 1–5, 6–63, 1–63, 0–0 and 1–63, with the third and fourth ScanSpec
     * arguments varying by group.
     */
    private GenericList<ScanSpec> createProgressiveScansCmyk() {
        GenericList<ScanSpec> scans = new GenericList<ScanSpec>();

        final int spectralStartDc = 0;
        final int spectralEndDc = 0;

        final int spectralStartAc1 = 1;
        final int spectralEndAc1 = 5;

        final int spectralStartAc2 = 6;
        final int spectralEndAc2 = 63;

        final int spectralStartAc3 = 1;
        final int spectralEndAc3 = 63;

        final int successiveHigh = 0;
        final int successiveLow = 1;

        for (int i = 0; i < 4; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartDc, (byte) spectralEndDc, successiveHigh, successiveLow, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 4; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartAc1, (byte) spectralEndAc1, 0, 2, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 4; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartAc2, (byte) spectralEndAc2, 0, 2, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 4; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartAc3, (byte) spectralEndAc3, 2, 1, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 4; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartDc, (byte) spectralEndDc, 1, 0, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 4; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartAc3, (byte) spectralEndAc3, 1, 0, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }

        return scans;
    }

    /**
     * Same six-group pattern as the CMYK script, but over three components, giving eighteen scans.
     */
    private GenericList<ScanSpec> createProgressiveScansRgb() {
        GenericList<ScanSpec> scans = new GenericList<ScanSpec>();

        final int spectralStartDc = 0;
        final int spectralEndDc = 0;

        final int spectralStartAc1 = 1;
        final int spectralEndAc1 = 5;

        final int spectralStartAc2 = 6;
        final int spectralEndAc2 = 63;

        final int spectralStartAc3 = 1;
        final int spectralEndAc3 = 63;

        final int successiveHigh = 0;
        final int successiveLow = 1;

        for (int i = 0; i < 3; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartDc, (byte) spectralEndDc, successiveHigh, successiveLow, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 3; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartAc1, (byte) spectralEndAc1, 0, 2, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 3; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartAc2, (byte) spectralEndAc2, 0, 2, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 3; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartAc3, (byte) spectralEndAc3, 2, 1, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 3; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartDc, (byte) spectralEndDc, 1, 0, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }
        for (int i = 0; i < 3; i++) {
            ScanSpec spec = new ScanSpec((byte) spectralStartAc3, (byte) spectralEndAc3, 1, 0, 1);
            spec.componentIndices = new int[] { i };
            scans.addItem(spec);
        }

        return scans;
    }

    /**
     * Installs fresh dictionaries with only quantization table 0, scaled by the configured
     * quality; the Huffman dictionary is left empty for prepareScanLayout to fill.
     */
    private void initYcckTables() {
        getFrame().setQuantTables(new HashDictionary<Byte, QuantTable>());
        getFrame().setHuffmanTables(new HashDictionary<Byte, HuffmanTable>());

        getFrame().getQuantTables().set_Item((byte) 0, QuantTable.create((byte) 0, TableConstants.STANDARD_LUMINANCE_QUANT,
                this.imageOptions.getQuality(), true));
    }

    /**
     * Keys 0x00 and 0x01 hold the DC and AC luminance tables, and 0x10 and 0x11 the chrominance
     * ones. This must run after a method that creates the Huffman dictionary.
     */
    private void initHuffmanTables() {
        getFrame().getHuffmanTables().set_Item((byte) 0x00, new HuffmanTable((byte) 0, (byte) 0,
                TableConstants.DC_LUMINANCE_BITS, TableConstants.DC_LUMINANCE_VALUES));
        getFrame().getHuffmanTables().set_Item((byte) 0x01, new HuffmanTable((byte) 1, (byte) 0,
                TableConstants.AC_LUMINANCE_BITS, TableConstants.AC_LUMINANCE_VALUES));
        getFrame().getHuffmanTables().set_Item((byte) 0x10, new HuffmanTable((byte) 0, (byte) 1,
                TableConstants.DC_CHROMINANCE_BITS, TableConstants.DC_CHROMINANCE_VALUES));
        getFrame().getHuffmanTables().set_Item((byte) 0x11, new HuffmanTable((byte) 1, (byte) 1,
                TableConstants.AC_CHROMINANCE_BITS, TableConstants.AC_CHROMINANCE_VALUES));
    }

    /**
     * One scan with components 0, 1 and 2, used for baseline colour type 1.
     */
    private GenericList<ScanSpec> createDefaultScan() {
        GenericList<ScanSpec> scanSpecs = new GenericList<ScanSpec>();
        ScanSpec spec = new ScanSpec();
        spec.componentIndices = new int[] { 0, 1, 2 };
        scanSpecs.addItem(spec);
        return scanSpecs;
    }

    /**
     * Replaces both dictionaries and builds quantization tables 0 and 1 from the simple tables at
     * the configured quality; no Huffman tables are added.
     */
    private void initSimpleTables() {
        getFrame().setQuantTables(new HashDictionary<Byte, QuantTable>());
        getFrame().setHuffmanTables(new HashDictionary<Byte, HuffmanTable>());

        getFrame().getQuantTables().set_Item((byte) 0, QuantTable.create((byte) 0, StandardTables.SIMPLE_LUMINANCE_QUANT,
                this.imageOptions.getQuality(), true));
        getFrame().getQuantTables().set_Item((byte) 1,
                QuantTable.create((byte) 1, StandardTables.SIMPLE_CHROMINANCE_QUANT,
                        this.imageOptions.getQuality(), true));
    }

    /**
     * Same layout as initSimpleTables, but the quantization tables are built from the ICC
     * constants.
     */
    private void initIccTables() {
        getFrame().setQuantTables(new HashDictionary<Byte, QuantTable>());
        getFrame().setHuffmanTables(new HashDictionary<Byte, HuffmanTable>());

        getFrame().getQuantTables().set_Item((byte) 0, QuantTable.create((byte) 0,
                ColorSpaceConstants.ICC_LUMINANCE_QUANT, this.imageOptions.getQuality(), true));
        getFrame().getQuantTables().set_Item((byte) 1, QuantTable.create((byte) 1,
                ColorSpaceConstants.ICC_CHROMINANCE_QUANT, this.imageOptions.getQuality(), true));
    }

    private void initSingleComponentScan() {
        this.frame.setScans(new GenericList<ScanSpec>());
        ScanSpec spec = new ScanSpec();
        spec.componentIndices = new int[] { 1 };
        this.frame.getScans().addItem(spec);
    }

    private void initProgressiveGrayScans() {
        final int spectralStartDc = 0;
        final int spectralEndDc = 0;

        final int spectralStartAc1 = 1;
        final int spectralEndAc1 = 5;

        final int spectralStartAc2 = 6;
        final int spectralEndAc2 = 63;

        final int spectralStartAc3 = 1;
        final int spectralEndAc3 = 63;

        final int successiveLow = 1;

        this.frame.getHeader().getComponents()[1] = new ComponentSpec((byte) 0x01, (byte) 0x01, (byte) 0x01, (byte) 0,
                (byte) 0x00, (byte) 0x00);

        this.frame.setScans(new GenericList<ScanSpec>());
        ScanSpec spec = new ScanSpec((byte) spectralStartDc, (byte) spectralEndDc, 1, 0, 1);
        spec.componentIndices = new int[] { 1 };
        this.frame.getScans().addItem(spec);

        spec = new ScanSpec((byte) spectralStartAc1, (byte) spectralEndAc1, 0, 0, 1);
        spec.componentIndices = new int[] { 1 };
        this.frame.getScans().addItem(spec);

        spec = new ScanSpec((byte) spectralStartAc2, (byte) spectralEndAc2, 0, 0, 1);
        spec.componentIndices = new int[] { 1 };
        this.frame.getScans().addItem(spec);

        spec = new ScanSpec((byte) spectralStartAc3, (byte) spectralEndAc3, 0, 2, 1);
        spec.componentIndices = new int[] { 1 };
        this.frame.getScans().addItem(spec);

        spec = new ScanSpec((byte) spectralStartDc, (byte) spectralEndDc, 1, successiveLow, 1);
        spec.componentIndices = new int[] { 1 };
        this.frame.getScans().addItem(spec);

        spec = new ScanSpec((byte) spectralStartAc3, (byte) spectralEndAc3, 0, successiveLow, 1);
        spec.componentIndices = new int[] { 1 };
        this.frame.getScans().addItem(spec);
    }

    /**
     * Replaces both dictionaries and builds quantization tables 0 and 1 from the standard tables
     * at the configured quality; callers add Huffman tables afterwards.
     */
    private void initStandardTables() {
        getFrame().setQuantTables(new HashDictionary<Byte, QuantTable>());
        getFrame().setHuffmanTables(new HashDictionary<Byte, HuffmanTable>());

        getFrame().getQuantTables().set_Item((byte) 0, QuantTable.create(((byte) 0),
                TableConstants.STANDARD_LUMINANCE_QUANT, this.imageOptions.getQuality(), true));
        getFrame().getQuantTables().set_Item((byte) 1, QuantTable.create(((byte) 1),
                TableConstants.STANDARD_CHROMINANCE_QUANT, this.imageOptions.getQuality(), true));
    }

    /**
     * Ten scans. A DC scan for all three components comes first, then AC scans per component, then
     * a second DC scan for all three, then 1–63 scans for components 2, 1 and 0. The list capacity
     * of 10 matches this count.
     */
    private ScanSpec[] createScanScript() {
        final int successiveLow = 1;

        GenericList<ScanSpec> arrayList = new GenericList<ScanSpec>(10);
        arrayList.addItem(new ScanSpec((byte) 0, (byte) 0, 0, successiveLow, new int[] { 0, 1, 2 }));
        arrayList.addItem(new ScanSpec((byte) 1, (byte) 5, 0, 2, new int[] { 0 }));
        arrayList.addItem(new ScanSpec((byte) 1, (byte) 63, 0, 1, new int[] { 2 }));
        arrayList.addItem(new ScanSpec((byte) 1, (byte) 63, 0, 1, new int[] { 1 }));
        arrayList.addItem(new ScanSpec((byte) 6, (byte) 63, 0, 2, new int[] { 0 }));
        arrayList.addItem(new ScanSpec((byte) 1, (byte) 63, 2, 1, new int[] { 0 }));
        arrayList.addItem(new ScanSpec((byte) 0, (byte) 0, 1, 0, new int[] { 0, 1, 2 }));

        arrayList.addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, new int[] { 2 }));
        arrayList.addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, new int[] { 1 }));
        arrayList.addItem(new ScanSpec((byte) 1, (byte) 63, 1, 0, new int[] { 0 }));

        return arrayList.toArray(new ScanSpec[0]);
    }

    /**
     * Lays out the scan at scanIndex. A single-component scan gets 1x1 sampling, a one-entry block
     * map and a 1x1 MCU. A multi-component scan takes its MCU size from the largest sampling and
     * fills the block map per component. It then rebuilds forwardDct and, if needed, the Huffman
     * tables.
     */
    private void prepareScanLayout() {
        final ScanSpec spec = getFrame().getScans().get_Item(getFrame().scanIndex);

        if (spec.componentIndices.length == 1) {
            // Each call divides the stored padded width again, so across several single-component
            // scans it keeps shrinking; with DCT_SIZE 8, 64 becomes 8 and then 1.
            getFrame().getHeader().setPaddedWidth(MathUtil.divideCeil(
                    getFrame().getHeader().getPaddedWidth() & 0xFFFF, JpegConstants.DCT_SIZE));
            // The vertical sampling is read here before the next lines overwrite it with 1, so
            // this order must be kept.
            getFrame().setMcusHigh(getFrame().getHeader().getComponents()[spec.componentIndices[0]].getVerticalSampling() & 0xFF);
            getFrame().getHeader().getComponents()[spec.componentIndices[0]].setHorizontalSampling(1);
            getFrame().getHeader().getComponents()[spec.componentIndices[0]].setVerticalSampling(1);
            getFrame().getHeader().getComponents()[spec.componentIndices[0]].setRemainderX(1);
            getFrame().getHeader().getComponents()[spec.componentIndices[0]].setRemainderY(1);

            spec.setBlockMap(new int[1]);
            spec.getBlockMap()[0] = spec.componentIndices[0];
            getFrame().setBlockCursor(1);
            spec.setMcuWidth(1);
            spec.setMcuHeight(1);
        } else {
            getFrame().getHeader().setPaddedWidth(MathUtil.divideCeil(
                    getFrame().getHeader().getPaddedWidth() & 0xFFFF,
                    getFrame().getHeader().getWidth() * JpegConstants.DCT_SIZE));
            getFrame().setMcusHigh(MathUtil.divideCeil(
                    (getFrame().getHeader().getHeight() & 0xFFFF),
                    getFrame().getHeader().getMaxSamplingY() * JpegConstants.DCT_SIZE));
            // The cursor restarts at zero and is advanced once per block-map entry below, ending
            // at the total count used to size block buffers.
            getFrame().setBlockCursor(0);

            spec.setMcuWidth(0);
            spec.setMcuHeight(0);

            for (int i = 0; i < spec.componentIndices.length; i++) {
                final ComponentSpec component_spec = getFrame().getHeader().getComponents()[spec.componentIndices[i]];
                component_spec
                        .setHorizontalSampling(component_spec.getHorizontalSampling() & 0xFF);
                component_spec.setVerticalSampling(component_spec.getVerticalSampling() & 0xFF);

                spec.setMcuWidth(MathHelper.max(spec.getMcuWidth(),
                        component_spec.getHorizontalSampling() & 0xFF));
                spec.setMcuHeight(MathHelper.max(spec.getMcuHeight(),
                        component_spec.getVerticalSampling() & 0xFF));

                component_spec.setBlocksPerMcu(component_spec.getHorizontalBlocks() * component_spec.getVerticalBlocks());

                component_spec.totalBlocksWide = MathUtil.divideCeil(
                        (getFrame().getHeader().getPaddedWidth() & 0xFFFF) * (component_spec.getHorizontalSampling() & 0xFF),
                        getFrame().getHeader().getWidth() * JpegConstants.DCT_SIZE);
                component_spec.setTotalBlocksHigh(MathUtil.divideCeil(
                        (getFrame().getHeader().getHeight() & 0xFFFF) * (component_spec.getVerticalSampling() & 0xFF),
                        getFrame().getHeader().getMaxSamplingY() * JpegConstants.DCT_SIZE));

                // The remainder is the block count left in the last partial unit, with zero
                // meaning a full unit; 13 % 2 gives 1, while 12 % 2 gives 2.
                int r = component_spec.totalBlocksWide % component_spec.getVerticalBlocks();
                if (r == 0) {
                    r = component_spec.getVerticalBlocks();
                }
                component_spec.setRemainderX(r);

                r = component_spec.getTotalBlocksHigh() % component_spec.getHorizontalBlocks();
                if (r == 0) {
                    r = component_spec.getHorizontalBlocks();
                }
                component_spec.setRemainderY(r);

                // Adds one block-map entry for this component per repeat, so the map lists
                // component indices in scan order.
                int repeatCount = component_spec.getRepeatCount();
                while (repeatCount-- > 0) {
                    int blockCursor = getFrame().getBlockCursor();
                    getFrame().setBlockCursor(blockCursor + 1);
                    spec.getBlockMap()[blockCursor] = spec.componentIndices[i];
                }
            }
        }

        // The component specs are collected in scan order, the order the forward DCT is given
        // them.
        ComponentSpec[] specs = new ComponentSpec[getFrame().getCurrentScan().componentIndices.length];
        for (int i = 0; i < getFrame().getCurrentScan().componentIndices.length; i++) {
            specs[i] = getFrame().getHeader().getComponents()[getFrame().getCurrentScan().componentIndices[i]];
        }

        forwardDct = new ForwardDct(specs, getFrame().getHeader().getWidth(),
                getFrame().getHeader().getMaxSamplingY());

        // Progressive and multi-scan modes need Huffman tables optimised from a first encoding pass
        if (progressive) {
            // Tables from the extra pass replace any existing table with the same key.
            for (HuffmanTable table : encodeAllBlocks()) {
                getFrame().getHuffmanTables().set_Item(table.key, table);
            }
        }

        // Only tables not marked standard are written, one per call, to the marker writer's
        // output; this needs a writer attached to the frame, as the reader constructor does.
        for (HuffmanTable table : getFrame().getHuffmanTables().getValues()) {
            if (!table.isStandard()) {
                HuffmanTable.writeTables(getFrame().getMarkerWriter().getOutput(),
                        new HuffmanTable[] { table });
            }
        }
    }
}
