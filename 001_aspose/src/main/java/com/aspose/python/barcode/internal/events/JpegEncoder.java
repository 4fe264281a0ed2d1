/*
 * Encodes a prepared image into JPEG scan data. Construction calls configure, which uses the
 * subsampling and smoothing options to pick the component layout, scan list, quantization tables
 * and entropy coder, then sizes one coefficient plane per component. encodeScans walks the scan
 * list with frame.count as the shared index. For each scan, prepareScan sets the MCU geometry and
 * upsamplers and writes any pending Huffman tables. The scan header is then written, and every MCU
 * is gathered from the planes, transformed by the block encoder and passed to the entropy coder.
 * The frame object holds the state that all these steps share, so they must run in this order.
 */
package com.aspose.python.barcode.internal.events;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.blockcoding.BlockEncoder;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.huffman.HuffmanEncoder;
import com.aspose.python.barcode.internal.huffman.HuffmanEncoderBase;
import com.aspose.python.barcode.internal.huffman.ProgressiveScanEncoder;
import com.aspose.python.barcode.internal.jpeg.BitWriter;
import com.aspose.python.barcode.internal.jpeg.CodeTable;
import com.aspose.python.barcode.internal.jpeg.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg.JpegFrameHeader;
import com.aspose.python.barcode.internal.jpeg.JpegScanState;
import com.aspose.python.barcode.internal.jpeg.JpegTableSet;
import com.aspose.python.barcode.internal.jpeg.JpegWriter;
import com.aspose.python.barcode.internal.jpeg.QuantTable2;
import com.aspose.python.barcode.internal.jpeg.ScanHeader;
import com.aspose.python.barcode.internal.jpegcommon.FixedMath;
import com.aspose.python.barcode.internal.jpegcommon.JpegConstants;
import com.aspose.python.barcode.internal.jpegcommon.RgbTables;
import com.aspose.python.barcode.internal.jpegcommon.StandardTables;
import com.aspose.python.barcode.internal.jpegcommon.YcbcrTables;
import com.aspose.python.barcode.internal.sampling.UpsamplerTable;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageSource;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.tiff3.JpegOptions;

/// <summary>
/// Provide jpeg encoding functionality.
/// </summary>
public class JpegEncoder {
    /**
     * Turns each gathered MCU into coded blocks; prepare is called again before every pass over a
     * scan.
     */
    private BlockEncoder blockEncoder;
    /**
     * Rebuilt by prepareScan for each scan from that scan's components; buildInterleavedMcu asks
     * it for one upsampler per component id.
     */
    private UpsamplerTable quantizer;
    /**
     * Either a HuffmanEncoder or a ProgressiveScanEncoder, chosen in configure to match the frame
     * header and scan list built in the same branch.
     */
    private HuffmanEncoderBase entropyCoder;
    /**
     * One plane per component, indexed by component id. A pixel row in a plane is restartInterval
     * * 8 values long, and both MCU builders read with that stride.
     */
    private short coefficients[][];
    /**
     * Set in configure; when true, prepareScan makes a full gathering pass over each scan to build
     * Huffman tables from its data before the scan is encoded.
     */
    private boolean interleaved;
    private JpegOptions options;
    private PixelContext header = new PixelContext();
    /**
     * Number of MCU rows used by interleaved scans, computed once in configure by rounding up.
     */
    private int blocksPerRow;

    /**
     * Shared encoding state: frame header, scan list, current scan index (count), table maps and
     * output writer. It is read by the block and entropy encoders as well as by this class.
     */
    private JpegScanState frame;

    /**
     * Extends the three-argument constructor by attaching a bit writer over the given JpegWriter.
     * prepareScan writes Huffman tables through frame.getSampling().getOut(), so the other
     * constructor alone is not enough before encodeScans.
     */
    public JpegEncoder(PixelContext source, JpegOptions options, JpegWriter writer, ImageSource blocks) {
        this(source.copy(), options, blocks);

        // This runs after configure has replaced frame, so the writer lands on the frame object
        // that encoding will use.
        frame.setSampling(new BitWriter(writer));
    }

    /// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="source">Source data context.</param>
    /// <param name="options">Jpeg Encoding options.</param>
    /// <param name="blocks">Image blocks</param>
    public JpegEncoder(PixelContext source, JpegOptions options, ImageSource blocks) {
        // configure reads the width and height from getHeader(), so the header step has to come
        // before it.
        source.copyFrom(header);

        configure(options);

        // One plane per component reported by blocks. Each plane holds mcuCol * restartInterval
        // blocks, both values as set by configure. With a 640x480 image and both sampling maxima
        // equal to 2, mcuCol = ceil(floor(480/16)/8) = 4 and restartInterval =
        // ceil(floor(640/16)/8) = 5, which gives 20 blocks per plane.
        setCoefficients(new short[blocks.getComponentCount()][]);

        for (int i = 0; i < blocks.getComponentCount(); i++)
            try {
                getCoefficients()[i] = new short[getFrame().getMcuCol() * getFrame().getRestartInterval() * JpegConstants.COEFFICIENTS_PER_BLOCK];
            } catch (OutOfMemoryError ex) {
                // Java's OutOfMemoryError is wrapped in the library's own OutOfMemoryException so
                // callers see one exception type for allocation failure.
                throw new OutOfMemoryException("FrameworkException: Not enough memory to process jpeg file.", ex);
            }
    }

    public JpegScanState getFrame() {
        return frame;
    }

    public void setFrame(JpegScanState value) {
        frame = value;
    }

    /// <summary>
    /// An array of image color coefficients.
    /// </summary>
    public short[][] getCoefficients() {
        return coefficients;
    }

    public void setCoefficients(short[][] value) {
        coefficients = value;
    }

    public PixelContext getHeader() {
        return header;
    }

    /**
     * Passes the encoder's header to copyFrom on the given context.
     */
    public void applyHeader(PixelContext desc) {
        desc.copyFrom(header);
    }

    /// <summary>
    /// Process whole jpeg image data.
    /// </summary>
    /// <param name="writer">A destination jpeg data writer.</param>
    /// <remarks>
    /// This method read image blocks, transform it to blocks of coefficients,
    /// that quantizes by quantization table, and make a huffman encoding
    /// to write coefficients to jpeg file.
    /// </remarks>
    public void encodeScans(JpegWriter writer) {
        // count is the index that prepareScan, buildSingleMcu and buildInterleavedMcu all use to
        // find the current scan, so it must restart at zero for each call.
        frame.count = 0;

        // Per scan, the order is: prepareScan (geometry, upsamplers, tables), then the encoder
        // resets, then the header, then the MCU loop, then the flush. The loop bounds depend on
        // values that prepareScan writes into the frame.
        while (frame.count < frame.getScans().size()) {
            /*
            Set up the scan.
             */
            prepareScan();

            /*
            Initialize blocks encoders and huffman encoders.
             */
            blockEncoder.prepare();
            // prepareScan may already have run a gathering pass through collectBlocks, so both
            // encoders are reset here before the real pass begins.
            entropyCoder.prepareTables();

            /*
            Decide whether the scan is interleaved (mcu contains blocks with all color components).
             */
            boolean useInterleaved = frame.getScanData().componentIds.length != 1;

            /*
            Write scan headers.
             */
            ScanHeader.writeScanHeader(writer, this.getFrame().getFrame(), this.getFrame().getScans().getItem(frame.count));

            // A single-component scan steps one 8x8 block at a time. A 480-pixel-high image gives
            // ceil(480/8) = 60 rows, and prepareScan sets the column count to ceil(width/8).
            // Interleaved scans use blocksPerRow and the MCU column count set by prepareScan
            // instead.
            int mcuRows = useInterleaved ? blocksPerRow : FixedMath
                    .ceilDivide(frame.getFrame().getYDensity() & 0xFFFF, 8);

            /*
            Encode scan.
             */
            for (int row = 0; row < mcuRows; row++)
                for (int col = 0; col < frame.getFrame().getWidth(); col++) {
                    // The builder must match how prepareScan laid out the current scan: one data
                    // unit for a single component, or several per component for interleaved scans.
                    JpegTableSet mcu = useInterleaved ?
                            buildInterleavedMcu(col, row) :
                            buildSingleMcu(col, row);

                    QuantTable2[] blocks = blockEncoder.encode(mcu);

                    entropyCoder.encode(blocks);
                }

            // Each scan is flushed on its own before the next scan header is written.
            entropyCoder.flush();

            // The index advances only after the flush, so prepareScan and the MCU builders have
            // read the current scan throughout.
            frame.count++;
        }

        finish();
    }

    private void finish() {
    }

    /**
     * Runs the same MCU traversal as encodeScans, but only to gather symbol statistics.
     * buildTables then turns them into Huffman tables, which prepareScan stores by tableInfo. As a
     * result, each scan in an encoder with the interleaved flag set is block-encoded twice.
     */
    private HuffmanTable[] collectBlocks() {
        blockEncoder.prepare();
        // restart is used here instead of prepareTables, because this pass gathers counts rather
        // than writing bits.
        entropyCoder.restart();

        boolean useInterleaved = frame.getScanData().componentIds.length != 1;

        int mcuRows = useInterleaved ? blocksPerRow : FixedMath
                .ceilDivide(frame.getFrame().getYDensity() & 0xFFFF, 8);

        for (int row = 0; row < mcuRows; row++)
            for (int col = 0; col < frame.getFrame().getWidth(); col++) {
                JpegTableSet mcu = useInterleaved ?
                        buildInterleavedMcu(col, row)
                        : buildSingleMcu(col, row);

                QuantTable2[] blocks = blockEncoder.encode(mcu);

                entropyCoder.encodeBlocks(blocks);
            }

        return entropyCoder.buildTables();
    }

    /**
     * Returns one 64-value data unit made of 8 rows of 8 coefficients. The rows are read from the
     * plane of the current scan's only component, at block column col and block row row.
     */
    private JpegTableSet buildSingleMcu(int col, int row) {
        /*
        Collect one mcu consisting of one dataUnit.
         */
        int component = frame.getScans().getItem(frame.count).componentIds[0];

        final JpegTableSet mcu = new JpegTableSet(1);

        short[] dataUnit = new short[JpegConstants.COEFFICIENTS_PER_BLOCK];
        int n = 0;

        for (int v = row * 8;
             v < (row + 1) * 8;
             v++) {
            // Offset of pixel row v, block column col. With restartInterval 5, row 1 and col 2,
            // the first row read starts at (5*8 + 8*0 + 2)*8 = (40 + 2)*8 = 336, and each later
            // row adds 40.
            System.arraycopy(
                    coefficients[component],
                    (frame.getRestartInterval() * v + col) * 8,
                    dataUnit,
                    n,
                    8);

            n += 8;
        }

        mcu.getItems()[0] = new QuantTable2();

        mcu.getItems()[0].setData(dataUnit);

        return mcu;
    }

    /**
     * Gathers one interleaved MCU. For each component it copies the MCU's pixel rows out of its
     * plane, upsamples them and cuts them into 8x8 data units. The units are stored in component
     * order, each split row by row, matching the predictor entries that prepareScan records.
     */
    private JpegTableSet buildInterleavedMcu(int col, int row) {
        ScanHeader header = frame.getScans().getItem(frame.count);

        JpegTableSet mcu = new JpegTableSet(frame.getFieldCount());

        short[][] rows = new short[JpegConstants.MAX_COMPONENTS][];

        int n = 0;

        /*
            Copy coefficients.
         */
        for (int i = 0; i < header.componentIds.length; i++) {
            int component = header.componentIds[i];

            // A component listed twice in the scan gets only one buffer.
            if (rows[component] == null)
                rows[component] = new short[header.getMcuRows() * header.getMcuCols() * JpegConstants.COEFFICIENTS_PER_BLOCK];
        }

        for (int v = row * 8 * header.getMcuRows();
             v < (row + 1) * 8 * header.getMcuRows();
             v++) {
            for (int i = 0; i < header.componentIds.length; i++) {
                int component = header.componentIds[i];

                // Copies one pixel row that spans the MCU's width of mcuCols blocks. The source
                // column starts at col * mcuCols blocks inside a plane row of restartInterval * 8
                // values.
                System.arraycopy(
                        coefficients[component],
                        (frame.getRestartInterval() * v + col * header.getMcuCols()) * 8,
                        rows[header.componentIds[i]],
                        n,
                        8 * header.getMcuCols()
                );
            }

            // n advances once per pixel row, after all components have been copied, so every
            // component's buffer is filled at the same offsets.
            n += 8 * header.getMcuCols();
        }

        ComponentInfo component;
        short[][] data;

        /*
        Resample components if needed.
         */
        for (int i = 0, dataUnit = 0; i < header.componentIds.length; i++) {
            int index = header.componentIds[i];

            component = frame.getFrame().getComponents()[header.componentIds[i]];

            /* Extract component rows. */
            data = new short[header.getMcuRows() * 8][];

            // Splits the flat buffer back into mcuRows * 8 rows, each mcuCols * 8 values long,
            // which is the shape the upsampler takes.
            for (int k = 0; k < header.getMcuRows() * 8; k++) {
                data[k] = new short[header.getMcuCols() * 8];

                System.arraycopy(
                        rows[index & 0xFF],
                        k * header.getMcuRows() * 8,
                        data[k],
                        0,
                        header.getMcuCols() * 8);
            }

            /* Resample component. */
            data = quantizer.getUpsampler(component.getComponentId() & 0xFF).upsample(data);

            /* Split to blocks. */
            for (int v = 0; v < component.getRestartInterval(); v++)
                for (int h = 0; h < component.getOffset(); h++) {
                    // The component's own block counts (offset across, restartInterval down, both
                    // set by prepareScan) decide how many data units it adds. A component with
                    // both counts equal to 2 contributes four units, read in the order top-left,
                    // top-right, bottom-left, bottom-right.
                    mcu.getItems()[dataUnit] = new QuantTable2();

                    for (int x = 0, l = 0; x < 8; x++)
                        for (int j = 0; j < 8; j++, l++)
                            mcu.getItems()[dataUnit].getData()[l] = data[v * 8 + x][h * 8 + j];

                    // dataUnit is not reset between components, so each component's units follow
                    // the previous component's units in the same MCU.
                    dataUnit++;
                }
        }

        return mcu;
    }

    /// <summary>Configure encoder</summary>
    /// <param name="options">Jpeg Encoding options.</param>
    public void configure(JpegOptions options) {
        // Rebuilds all encoding state from the options. A new JpegScanState is created, so
        // anything stored in the old frame, including a bit writer, is dropped. After the switch,
        // the sampling maxima and the block-grid sizes are derived from the header's width and
        // height.
        this.options = options;

        setFrame(new JpegScanState());

        frame.setInfo(this.options);

        blockEncoder = new BlockEncoder(getFrame());

        // Subsampling values 0 to 4 select the layout and smoothing 0 or 1 selects the encoder.
        // Any other value throws ArgumentOutOfRangeException. Every HuffmanEncoder branch passes
        // -64 to JpegFrameHeader and every ProgressiveScanEncoder branch passes -62, so the byte
        // must change together with the encoder choice.
        switch (this.options.getSubsampling()) {
            case 0: // single component
                setupGrayscaleTables();
                interleaved = false;

                switch (this.options.getSmoothing()) {
                    /*
                    Write huffman baseline encoded image data.
                     */
                    case 0:
                        entropyCoder = new HuffmanEncoder(getFrame());

                        // One component with factors 2 and 2, and a single scan over component 0.
                        frame.setFrame(new JpegFrameHeader((byte) -64, new ComponentInfo[1]));

                        interleaved = false;

                        frame.getFrame().getComponents()[0] = new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0);

                        frame.setScans(new GenericList2<ScanHeader>());
                        frame.getScans().addItem(new ScanHeader());
                        frame.getScans().getItem(0).componentIds = new int[]{0};

                        // Must follow setupGrayscaleTables, which replaces the DC table map and
                        // would otherwise discard these tables.
                        addDefaultHuffmanTables();

                        break;

                    /*
                    Progressive.
                     */
                    case 1:

                        // Smoothing 1 is rejected for the single-component layout.
                        throw new NotImplementedException();

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;

            case 1: // three components, chroma subsampled
                setupGrayscaleTables();
                interleaved = false;

                switch (this.options.getSmoothing()) {
                    /*
                    Write huffman baseline encoded image data.
                     */
                    case 0:
                        entropyCoder = new HuffmanEncoder(getFrame());

                        // Three components where the first has factors 2 and 2 and the other two
                        // have 1 and 1. The scan interleaves all three, so encodeScans uses
                        // buildInterleavedMcu.
                        frame.setFrame(new JpegFrameHeader((byte) -64, JpegEncoder.subsampledComponents()));

                        interleaved = false;

                        frame.setScans(createBaselineScan());

                        addDefaultHuffmanTables();

                        break;

                    /*
                    Make progressive scans.
                     */
                    case 1:
                        // No default Huffman tables are added here; setting interleaved to true
                        // makes prepareScan build them from each scan's data.
                        entropyCoder = new ProgressiveScanEncoder(getFrame());

                        frame.setFrame(new JpegFrameHeader((byte) -62, JpegEncoder.subsampledComponents()));

                        frame.setScans(new GenericList2<ScanHeader>(SystemArray.asList(createProgressiveScanSpecs())));

                        interleaved = true;

                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;

            case 2: // four components
                setupYcbcrTables();
                // With interleaved true and no default tables, every scan in this branch and the
                // two below it gets data-derived Huffman tables from collectBlocks.
                interleaved = true;

                switch (this.options.getSmoothing()) {
                    case 0:
                        entropyCoder = new HuffmanEncoder(getFrame());

                        frame.setFrame(new JpegFrameHeader((byte) -64, cmykComponents()));

                        frame.setScans(createSingleComponentScans());

                        break;
                    case 1:
                        entropyCoder = new ProgressiveScanEncoder(frame);

                        frame.setFrame(new JpegFrameHeader((byte) -62, cmykComponents()));

                        frame.setScans(createProgressiveScans4());

                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            case 3: // four components, needs both profiles
                // Both the luma and chroma tables from the options must be present, or
                // ArgumentException is thrown before any state is set up.
                if (this.options.getLumaTable() == null || this.options.getChromaTable() == null)
                    throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");

                setupRgbTables();
                interleaved = true;

                switch (this.options.getSmoothing()) {
                    case 0:
                        entropyCoder = new HuffmanEncoder(getFrame());

                        frame.setFrame(new JpegFrameHeader((byte) -64, cmykComponents()));

                        frame.setScans(createSingleComponentScans());

                        break;
                    case 1:
                        entropyCoder = new ProgressiveScanEncoder(frame);

                        frame.setFrame(new JpegFrameHeader((byte) -62, cmykComponents()));

                        frame.setScans(createProgressiveScans4());

                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;
            case 4: // three components, not subsampled
                // Only quantization table 0 is registered in this branch.
                setupCmykTables();
                interleaved = true;

                switch (this.options.getSmoothing()) {
                    case 0:
                        entropyCoder = new HuffmanEncoder(frame);

                        frame.setFrame(new JpegFrameHeader((byte) -64, JpegEncoder.unsubsampledComponents()));

                        frame.setScans(createInterleavedScan());

                        break;

                    /*
                    Make progressive scans.
                     */
                    case 1:
                        entropyCoder = new ProgressiveScanEncoder(frame);

                        frame.setFrame(new JpegFrameHeader((byte) -62, JpegEncoder.unsubsampledComponents()));

                        frame.setScans(createProgressiveScans3());

                        break;

                    default:
                        throw new ArgumentOutOfRangeException("CompressionType");
                }
                break;

            default:
                throw new ArgumentOutOfRangeException("ColorType");
        }

        /*
        Set frame size and maximum sampling factors.
         */
        frame.getFrame().setXDensity(getHeader().getWidth() & 0xFFFF);
        // The mask keeps the low 16 bits, so a height of 70000 would be stored as 4464.
        frame.getFrame().setYDensity(getHeader().getHeight() & 0xFFFF);

        // Sets the frame's two maxima to the largest factor across components. The later divisions
        // use them, so no component may report zero for both factors.
        for (ComponentInfo component : frame.getFrame().getComponents()) {
            frame.getFrame().setHeight(
                    MathHelper.max(frame.getFrame().getHeight(), component.getTableHighNibble() & 0xFF));

            frame.getFrame().setRestart(
                    MathHelper.max(frame.getFrame().getRestart(), component.getTableLowNibble() & 0xFF));
        }

        // blocksPerRow rounds up so that interleaved scans cover a partial last MCU row. mcuRows
        // and mcuCols below round down, and they only size the coefficient planes.
        blocksPerRow = FixedMath
                .ceilDivide(frame.getFrame().getYDensity() & 0xFFFF, frame.getFrame().getRestart() * 8);

        int mcuRows = FixedMath
                .floorDivide(frame.getFrame().getYDensity() & 0xFFFF, frame.getFrame().getRestart() * 8);

        int mcuCols = FixedMath
                .floorDivide(frame.getFrame().getXDensity() & 0xFFFF, frame.getFrame().getHeight() * 8);

        // Each plane dimension is stored in groups of 8 MCUs, rounded up: 30 MCU rows give
        // ceil(30/8) = 4, and 40 MCU columns give 5.
        frame.setMcuCol(FixedMath
                .ceilDivide(mcuRows, 8));

        frame.setRestartInterval(FixedMath
                .ceilDivide(mcuCols, 8));
    }

    /**
     * Each helper builds new ComponentInfo objects on every call. prepareScan writes per-scan
     * offsets and table ids into these objects, so they are not shared between encoders.
     */
    private static ComponentInfo[] cmykComponents() {
        return new ComponentInfo[]
                {
                        new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                        new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1),
                        new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 0, (byte) 1, (byte) 1),
                        new ComponentInfo((byte) 4, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0)
                };
    }

    private static ComponentInfo[] unsubsampledComponents() {
        return new ComponentInfo[]
                {
                        new ComponentInfo((byte) 0, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                        new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0),
                        new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0)
                };
    }

    /**
     * The first component has factors 2 and 2 while the other two use 1 and 1. This sets the frame
     * maxima to 2, so each MCU of the interleaved scan covers 16x16 pixels.
     */
    private static ComponentInfo[] subsampledComponents() {
        return new ComponentInfo[]
                {
                        new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0),
                        new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1),
                        new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1)
                };
    }

    /// <summary>
    /// Set jpeg default luminance and chrominance quantization tables.
    /// </summary>
    private void setupGrayscaleTables() {
        // Both maps are replaced, so any tables added earlier are lost; table sets must be set up
        // before Huffman defaults are added. Quantization tables 0 and 1 are scaled by
        // options.getQuantScale().
        frame.setAcTableMap(new HashDictionary<Byte, CodeTable>());
        frame.setDcTableMap(new HashDictionary<Byte, HuffmanTable>());

        frame.getAcTableMap().set(
                (byte) 0,
                CodeTable.create((byte) 0, StandardTables.LUMA_QUANT, options.getQuantScale(), true));

        frame.getAcTableMap().set(
                (byte) 1,
                CodeTable.create((byte) 1, StandardTables.CHROMA_QUANT, options.getQuantScale(), true));
    }

    /// <summary>
    /// Create one scan with three components.
    /// </summary>
    /// <returns>Baseline scans.</returns>
    private GenericList2<ScanHeader> createBaselineScan() {
        // The three-component scan uses the default ScanHeader constructor.
        GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();
        ScanHeader three = new ScanHeader();

        three.componentIds = new int[]{0, 1, 2};

        scans.addItem(three);

        return scans;
    }

    private void createChromaScan() {
        frame.setScans(new GenericList2<ScanHeader>());
        ScanHeader two = new ScanHeader();
        two.componentIds = new int[]{1};

        frame.getScans().addItem(two);
    }

    /**
     * Overwrites component 1 with factors 1 and 1, then replaces the scan list with six scans that
     * all cover only component 1. Each scan uses a different set of ScanHeader arguments.
     */
    private void createLumaProgressiveScans() {
        frame.getFrame().getComponents()[1] = new ComponentInfo((byte) 1, (byte) 1, (byte) 1, (byte) 0, (byte) 0, (byte) 0);

        frame.setScans(new GenericList2<ScanHeader>());
        ScanHeader scan;

        (scan = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1)).componentIds = new int[]{1};
        frame.getScans().addItem(scan);

        (scan = new ScanHeader((byte) 1, (byte) 5, 0, 0, 1)).componentIds = new int[]{1};
        frame.getScans().addItem(scan);

        (scan = new ScanHeader((byte) 6, (byte) 63, 0, 0, 1)).componentIds = new int[]{1};
        frame.getScans().addItem(scan);

        (scan = new ScanHeader((byte) 1, (byte) 63, 0, 2, 1)).componentIds = new int[]{1};
        frame.getScans().addItem(scan);

        (scan = new ScanHeader(
                (byte) 0,
                (byte) 0,
                1, 1, 1)).componentIds = new int[]{1};

        frame.getScans().addItem(scan);

        (scan = new ScanHeader((byte) 1, (byte) 63, 0, 1, 1)).componentIds = new int[]{1};
        frame.getScans().addItem(scan);
    }

    /// <summary>
    /// Create progressive one-component scans for three components.
    /// </summary>
    /// <returns>List of prepared scans.</returns>
    private GenericList2<ScanHeader> createProgressiveScans3() {
        // Builds six groups of three single-component scans, 18 in total. Within each group the
        // components run 0, 1, 2, so encodeScans finishes one argument set for every component
        // before moving on to the next set.
        GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();

        ScanHeader four;

        for (int i = 0; i < 3; i++) {
            (four = new ScanHeader(
                    (byte) 0,
                    (byte) 0,
                    0,
                    1,
                    1))
                    .componentIds = new int[]{i};

            scans.addItem(four);
        }

        for (int i = 0; i < 3; i++) {
            (four = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1)).componentIds = new int[]{i};
            scans.addItem(four);
        }

        for (int i = 0; i < 3; i++) {
            (four = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1)).componentIds = new int[]{i};
            scans.addItem(four);
        }

        for (int i = 0; i < 3; i++) {
            (four = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1)).componentIds = new int[]{i};
            scans.addItem(four);
        }

        for (int i = 0; i < 3; i++) {
            (four = new ScanHeader(
                    (byte) 0,
                    (byte) 0,
                    1, 0, 1)).componentIds = new int[]{i};

            scans.addItem(four);
        }

        for (int i = 0; i < 3; i++) {
            (four = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1)).componentIds = new int[]{i};
            scans.addItem(four);
        }

        return scans;
    }

    /// <summary>
    /// Create progressive one-component scans for four components.
    /// </summary>
    /// <returns>List of prepared scans.</returns>
    private GenericList2<ScanHeader> createProgressiveScans4() {
        // Uses the same six argument sets as createProgressiveScans3, in the same order, over four
        // components, giving 24 single-component scans.
        GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();

        for (int i = 0; i < 4; i++) {
            ScanHeader four = new ScanHeader(
                    (byte) 0,
                    (byte) 0,
                    0, 1, 1);

            four.componentIds = new int[]{i};

            scans.addItem(four);
        }

        for (int i = 0; i < 4; i++) {
            ScanHeader four = new ScanHeader((byte) 1, (byte) 5, 0, 2, 1);
            four.componentIds = new int[]{i};

            scans.addItem(four);
        }

        for (int i = 0; i < 4; i++) {
            ScanHeader four = new ScanHeader((byte) 6, (byte) 63, 0, 2, 1);
            four.componentIds = new int[]{i};

            scans.addItem(four);
        }

        for (int i = 0; i < 4; i++) {
            ScanHeader four = new ScanHeader((byte) 1, (byte) 63, 2, 1, 1);
            four.componentIds = new int[]{i};

            scans.addItem(four);
        }

        for (int i = 0; i < 4; i++) {
            ScanHeader four = new ScanHeader(
                    (byte) 0,
                    (byte) 0,
                    1, 0, 1);

            four.componentIds = new int[]{i};

            scans.addItem(four);
        }

        for (int i = 0; i < 4; i++) {
            ScanHeader four = new ScanHeader((byte) 1, (byte) 63, 1, 0, 1);
            four.componentIds = new int[]{i};

            scans.addItem(four);
        }

        return scans;
    }

    /// <summary>
    /// Prepare quantization tables for four components with profiles.
    /// </summary>
    private void setupRgbTables() {
        // Same table pattern as the other setup methods, but quantization tables 0 and 1 are built
        // from RgbTables.
        frame.setAcTableMap(new HashDictionary<Byte, CodeTable>());
        frame.setDcTableMap(new HashDictionary<Byte, HuffmanTable>());

        frame.getAcTableMap().set(
                (byte) 0,
                CodeTable.create((byte) 0, RgbTables.QUANT_0, options.getQuantScale(), true));

        frame.getAcTableMap().set(
                (byte) 1,
                CodeTable.create((byte) 1, RgbTables.QUANT_1, options.getQuantScale(), true));
    }

    /// <summary>
    /// Prepare quantization tables for four components.
    /// </summary>
    private void setupYcbcrTables() {
        // Registers quantization tables 0 and 1 from YcbcrTables, scaled by
        // options.getQuantScale().
        frame.setAcTableMap(new HashDictionary<Byte, CodeTable>());
        frame.setDcTableMap(new HashDictionary<Byte, HuffmanTable>());

        frame.getAcTableMap().set(
                (byte) 0,
                CodeTable.create((byte) 0, YcbcrTables.LUMA_QUANT, options.getQuantScale(), true));

        frame.getAcTableMap().set(
                (byte) 1,
                CodeTable.create((byte) 1, YcbcrTables.CHROMA_QUANT, options.getQuantScale(), true));
    }

    /// <summary>
    /// Prepare the quantization table for three unsubsampled components.
    /// </summary>
    private void setupCmykTables() {
        // The DC map is also reset here, and it is later filled only by collectBlocks, because
        // this branch sets interleaved to true.
        frame.setAcTableMap(new HashDictionary<Byte, CodeTable>());
        frame.setDcTableMap(new HashDictionary<Byte, HuffmanTable>());

        frame.getAcTableMap().set(
                (byte) 0,
                CodeTable.create((byte) 0, StandardTables.LUMA_QUANT, options.getQuantScale(), true));
    }

    /// <summary>
    /// Make four one-component scans
    /// </summary>
    /// <returns>List of prepared scans.</returns>
    private GenericList2<ScanHeader> createSingleComponentScans() {
        // Each of the four components gets its own scan, so encodeScans encodes them one after
        // another through buildSingleMcu.
        GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();

        for (int i = 0; i < 4; i++) {
            ScanHeader one = new ScanHeader();

            one.componentIds = new int[]{i};

            scans.addItem(one);
        }

        return scans;
    }

    /// <summary>
    /// Make one scan with three components
    /// </summary>
    /// <returns>List of prepared scans.</returns>
    private GenericList2<ScanHeader> createInterleavedScan() {
        // A single scan over components 0, 1 and 2; its componentIds length is not 1, so it goes
        // through buildInterleavedMcu.
        GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>();

        ScanHeader one = new ScanHeader();

        one.componentIds = new int[]{0, 1, 2};

        scans.addItem(one);

        return scans;
    }

    /// <summary>
    /// Fill huffman tables by default values.
    /// </summary>
    private void addDefaultHuffmanTables() {
        // Each key is the first constructor byte plus 16 times the second: 0, 1, 16 and 17. Tables
        // built by collectBlocks are stored under their tableInfo, so a table with a matching key
        // replaces one of these defaults.
        frame.getDcTableMap().set(
                (byte) 0,
                new HuffmanTable(
                        (byte) 0,
                        (byte) 0,
                        StandardTables.DC_LUMA_BITS,
                        StandardTables.DC_LUMA_VALUES));

        frame.getDcTableMap().set(
                (byte) 1,
                new HuffmanTable(
                        (byte) 1,
                        (byte) 0,
                        StandardTables.AC_LUMA_BITS,
                        StandardTables.AC_LUMA_VALUES));

        frame.getDcTableMap().set(
                (byte) 16,
                new HuffmanTable(
                        (byte) 0,
                        (byte) 1,
                        StandardTables.DC_CHROMA_BITS,
                        StandardTables.DC_CHROMA_VALUES));

        frame.getDcTableMap().set(
                (byte) 17,
                new HuffmanTable(
                        (byte) 1,
                        (byte) 1,
                        StandardTables.AC_CHROMA_BITS,
                        StandardTables.AC_CHROMA_VALUES));
    }

    /**
     * Ten scans, matching the initial capacity. The first and seventh scans list all three
     * components and are encoded as interleaved; the other eight cover a single component. Unlike
     * the other builders, the component ids are passed through the constructor.
     */
    private ScanHeader[] createProgressiveScanSpecs() {
        GenericList2<ScanHeader> scans = new GenericList2<ScanHeader>(10);

        scans.addItem(new ScanHeader(
                (byte) 0,
                (byte) 0,
                0, 1, new int[]{0, 1, 2}));

        scans.addItem(new ScanHeader((byte) 1, (byte) 5, 0, 2, new int[]{0}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[]{2}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 0, 1, new int[]{1}));
        scans.addItem(new ScanHeader((byte) 6, (byte) 63, 0, 2, new int[]{0}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 2, 1, new int[]{0}));
        scans.addItem(new ScanHeader(
                (byte) 0,
                (byte) 0,
                1, 0, new int[]{0, 1, 2}));

        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{2}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{1}));
        scans.addItem(new ScanHeader((byte) 1, (byte) 63, 1, 0, new int[]{0}));

        return scans.toArray(new ScanHeader[0]);
    }

    /**
     * Fills in geometry for the scan at frame.count. It sets column and row counts, per-component
     * block counts and table ids, and the predictor list of components per MCU block. It then
     * builds the upsamplers and writes any Huffman tables not yet written. It needs
     * frame.getSampling() to be set, which only the four-argument constructor does.
     */
    private void prepareScan() {
        ScanHeader scan = frame.getScans().getItem(frame.count);

        if (scan.componentIds.length == 1) {
            // For a single-component scan each MCU is one block, so a 640-pixel width gives 80
            // columns regardless of the sampling factors.
            frame.getFrame().setWidth(FixedMath.ceilDivide(
                    frame.getFrame().getXDensity() & 0xFFFF, 8));

            int blocksPerColumn = frame.getFrame().getComponents()[scan.componentIds[0]].getTableLowNibble() & 0xFF;

            frame.setBlockRows(blocksPerColumn & 0xFF);

            // One block across and one down, so buildInterleavedMcu-style splitting would yield
            // exactly one data unit.
            frame.getFrame().getComponents()[scan.componentIds[0]].setOffset(1);
            frame.getFrame().getComponents()[scan.componentIds[0]].setRestartInterval(1);

            frame.getFrame().getComponents()[scan.componentIds[0]].setDcTableId(1);
            frame.getFrame().getComponents()[scan.componentIds[0]].setAcTableId(1);

            // The single predictor entry names the only component, which gives the one-entry block
            // list that a field count of 1 implies.
            scan.setPredictors(new int[1]);
            scan.getPredictors()[0] = scan.componentIds[0];

            /*
            One block per mcu.
             */
            frame.setFieldCount(1);

            scan.setMcuCols(1);
            scan.setMcuRows(1);
        } else {
            /* Interleaved scan */

            frame.getFrame().setWidth(FixedMath.ceilDivide(
                    frame.getFrame().getXDensity() & 0xFFFF, frame.getFrame().getHeight() * 8));

            frame.setBlockRows(FixedMath.ceilDivide(
                    frame.getFrame().getYDensity() & 0xFFFF, frame.getFrame().getRestart() * 8));

            // The count and both MCU sizes are reset to zero because the loop below builds them
            // with increments and running maxima.
            frame.setFieldCount(0);

            scan.setMcuCols(0);
            scan.setMcuRows(0);

            ComponentInfo component;
            int quant, tableId;

            for (int i = 0; i < scan.componentIds.length; i++) {
                component = frame.getFrame().getComponents()[scan.componentIds[i]];

                component.setOffset(component.getTableHighNibble() & 0xFF);
                component.setRestartInterval(component.getTableLowNibble() & 0xFF);

                scan.setMcuCols(MathHelper.max(
                        scan.getMcuCols(),
                        component.getTableHighNibble() & 0xFF));

                scan.setMcuRows(MathHelper.max(
                        scan.getMcuRows(),
                        component.getTableLowNibble() & 0xFF));

                // The product of the two factors is the number of blocks the component adds to
                // each MCU; a 2x2 component adds 4.
                component.setQuantTableId(component.getRestartInterval() * component.getOffset());

                // Component width and height in blocks, rounded up. For a width of 100 with factor
                // 2 and frame maximum 2, width = ceil(200/16) = 13 blocks.
                component.width = FixedMath.ceilDivide(
                        (frame.getFrame().getXDensity() & 0xFFFF) * (component.getTableHighNibble() & 0xFF),
                        frame.getFrame().getHeight() * 8);

                component.setSamplingFactor(FixedMath.ceilDivide(
                        (frame.getFrame().getYDensity() & 0xFFFF) * (component.getTableLowNibble() & 0xFF),
                        frame.getFrame().getRestart() * 8));

                // Blocks used in the last MCU column: 13 blocks with 2 per MCU leaves 13 % 2 = 1.
                // An exact fit such as 14 gives 0, which is replaced by the full count of 2.
                tableId = component.width % component.getOffset();

                component.setDcTableId(tableId == 0 ? component.getOffset() : tableId);

                tableId = component.getSamplingFactor() % component.getRestartInterval();

                component.setAcTableId(tableId == 0 ? component.getRestartInterval() : tableId);

                /*
                Record the component once for each of its blocks in the mcu.
                 */
                for (quant = component.getQuantTableId(); quant-- > 0; ) {
                    // Adds one predictor entry per block. For three components with block counts
                    // 4, 1 and 1, the list becomes 0, 0, 0, 0, 1, 2 and the field count ends at 6.
                    // The predictors array is not replaced in this branch, so it must already have
                    // room for all entries.
                    int field = frame.getFieldCount();
                    frame.setFieldCount(field + 1);
                    scan.getPredictors()[field] = scan.componentIds[i];
                }
            }
        }

        // The upsamplers follow the component order of frame.getScanData(), which is what
        // buildInterleavedMcu relies on when it looks them up by component id.
        ComponentInfo[] subsamplers = new ComponentInfo[frame.getScanData().componentIds.length];

        for (int i = 0; i < frame.getScanData().componentIds.length; i++)
            subsamplers[i] = frame.getFrame().getComponents()[frame.getScanData().componentIds[i]];

        // Built anew for each scan because the component set changes between scans. If the
        // interleaved flag is set, a full collectBlocks pass then builds this scan's Huffman
        // tables and stores them under their tableInfo. Every table still marked unwritten is then
        // written to the sampling writer before encodeScans writes the scan header.
        quantizer = new UpsamplerTable(
                subsamplers,
                frame.getFrame().getHeight(),
                frame.getFrame().getRestart());

        /*
        Build huffman tables from the scan's blocks when required.
         */
        if (interleaved)
            for (HuffmanTable table : collectBlocks())
                frame.getDcTableMap().set(table.tableInfo, table);

        /*
        Write huffman tables that were not written yet.
         */
        for (HuffmanTable table : frame.getDcTableMap().getValues())
            if (!table.isWritten())
                HuffmanTable.writeTables(frame.getSampling().getOut(), new HuffmanTable[]{table});
    }
}
