/*
 * Decodes the entropy-coded scans of a baseline or progressive JPEG stream into per-component
 * coefficient blocks, then turns those blocks into sample planes. decodeScan walks the markers and
 * keeps all its progress in the shared JpegCoefficients state. A frame header runs
 * initializeComponents, which sizes the components and picks the block sink. Table segments fill
 * the Huffman and quantization maps. Each start-of-scan runs computeMcuLayout, then
 * updateScanLayout and a single-component or interleaved pass that feeds blocks to the sink and
 * keeps them in blockCoefficients. writeBlocksToOutput later runs the inverse DCT over the stored
 * blocks.
 */
package com.aspose.python.pdf.internal.jpeg3;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.imaging5.RawDataSettings;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.jpeg2.Block;
import com.aspose.python.pdf.internal.jpeg2.ByteCopier;
import com.aspose.python.pdf.internal.jpeg2.ClampTable;
import com.aspose.python.pdf.internal.jpeg2.ComponentSpec;
import com.aspose.python.pdf.internal.jpeg2.HuffmanTable;
import com.aspose.python.pdf.internal.jpeg2.ImageInputReader;
import com.aspose.python.pdf.internal.jpeg2.JpegBlockBuffer;
import com.aspose.python.pdf.internal.jpeg2.JpegCoefficients;
import com.aspose.python.pdf.internal.jpeg2.JpegFrameHeader;
import com.aspose.python.pdf.internal.jpeg2.JpegReader;
import com.aspose.python.pdf.internal.jpeg2.MatrixUtil;
import com.aspose.python.pdf.internal.jpeg2.QuantTable;
import com.aspose.python.pdf.internal.jpeg2.RestartIntervalSegment;
import com.aspose.python.pdf.internal.jpeg2.ScanSpec;
import com.aspose.python.pdf.internal.jpeg4.DeflateDecoderBase;
import com.aspose.python.pdf.internal.jpeg4.ProgressiveDecoder;
import com.aspose.python.pdf.internal.jpeg4.ProgressiveScanDecoder;
import com.aspose.python.pdf.internal.imageexceptions.ImageEncodeException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.jpegcommon.JpegConstants;
import com.aspose.python.pdf.internal.jpegcommon.MathUtil;
import com.aspose.python.pdf.internal.jpegidct.IdctDecoder;
import com.aspose.python.pdf.internal.jpegbuffers.CoefficientBuffer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

/**
 * Implements decoding of a Jpeg scan.
 */
public class JpegScanDecoder
{
    /**
     * Shared lookup table, built lazily by getClampTable and then reused by every decoder
     * instance.
     */
    private static ClampTable clampTable;
    /**
     * Separate from the restart interval stored in decoderState; a DRI segment in decodeScan only
     * updates the state's copy.
     */
    private int restartInterval;
    /**
     * Central mutable state (reader, frame, scan spec, table maps, MCU counts) read and written by
     * every decoding method here.
     */
    private JpegCoefficients decoderState;
    /**
     * Coefficient blocks indexed as [frame component index][block row][block column]. The outer
     * array is reallocated with MAX_COMPONENTS slots on each frame header, and inner matrices are
     * created lazily on the first scan touching a component. They persist across scans, so
     * progressive passes refine the same blocks.
     */
    private Block[][][] blockCoefficients;
    /**
     * Receives each MCU's blocks for entropy decoding; chosen in initializeComponents according to
     * whether the frame is progressive.
     */
    private DeflateDecoderBase blockSink;
    /**
     * Recreated on every writeBlocksToOutput call from the current decoder state.
     */
    private IdctDecoder idctDecoder;
    private long position;
    private RawDataSettings imageSource;
    /**
     * Created in initializeComponents from the frame components and maximum sampling factors.
     */
    private CoefficientBuffer coefficientBuffer;

    public int getRestartInterval() 
    {
        return restartInterval;
    }

    public void setRestartInterval(int value)
    {
        restartInterval = value;
    }
    public JpegCoefficients getDecoderState() 
    {
        return decoderState;
    }

    public void setDecoderState(JpegCoefficients value)
    {
        decoderState = value;
    }
    public DeflateDecoderBase getBlockSink() 
    {
        return blockSink;
    }

    public void setBlockSink(DeflateDecoderBase value)
    {
        blockSink = value;
    }
    public long getPosition() 
    {
        return position;
    }

    public void setPosition(long value)
    {
        position = value;
    }
    public RawDataSettings getImageSource() 
    {
        return imageSource;
    }

    public void setImageSource(RawDataSettings value)
    {
        imageSource = value;
    }
    public CoefficientBuffer getCoefficientBuffer() 
    {
        return coefficientBuffer;
    }

    public void setCoefficientBuffer(CoefficientBuffer value)
    {
        coefficientBuffer = value;
    }

    /**
     * Gets the computed Clamp Table.
     */
    public static ClampTable getClampTable() 
    {
        // Builds the table on the first call and caches it in the static field; later calls return
        // the same instance.
        return (clampTable == null) ? (clampTable = createClampTable()) : clampTable;
    }

    /**
     * Parses and returns all huffman tables that exist in the provided stream.
     *
     * @param input The input stream.
     * @return An array of parsed tables.
     */
    public static HuffmanTable[] readHuffmanTables(ImageInputReader input) 
    {
        // Walks the stream marker by marker, collecting only DHT contents and stepping over every
        // other segment by its length.
        JpegReader reader = new JpegReader(input);
        GenericList<HuffmanTable> result = new GenericList<HuffmanTable>();
        while (reader.hasRemaining())
        {
            byte headerVal = 0;
            {
                int[] t_headVal = new int[1];
                reader.readInto(t_headVal);
                // Casting to byte keeps only the low eight bits, so marker codes compare as signed
                // values (0xD9 is -39, 0xD8 is -40, 0xC4 is -60).
                headerVal = (byte)t_headVal[0];
            }

            // Reaching the end of image marker (EOI).
            if (headerVal == -39)
                break;

            // Start of image marker (SOI).
            if (headerVal == -40)
                continue;

            // Huffman table marker (DHT).
            if (headerVal == -60)
            {
                result.addRange(SystemArray.toEnumerable(HuffmanTable.read(reader)));
                continue;
            }

            int segmentSize = 0;
            {
                int[] t_segmentSize = new int[1];
                reader.readInto(t_segmentSize);
                segmentSize = t_segmentSize[0];
            }

            // A segment length counts its own two length bytes, which were just read, so only the
            // remaining bytes are skipped.
            reader.skip(segmentSize - 2);
        }

        return result.toArray(new HuffmanTable[]{});
    }

    /**
     * Parses and returns all quantization tables that exist in the provided stream.
     *
     * @param input The input stream.
     * @return An array of parsed tables.
     */
    public static QuantTable[] readQuantTables(ImageInputReader input) 
    {
        // Same marker walk as readHuffmanTables, but it keeps DQT contents (0xDB, -37 as a signed
        // byte) instead.
        JpegReader reader = new JpegReader(input);
        GenericList<QuantTable> result = new GenericList<QuantTable>();
        while (reader.hasRemaining())
        {
            byte headerVal = 0;
            {
                int[] t_headVal2 = new int[1];
                reader.readInto(t_headVal2);
                headerVal = (byte)t_headVal2[0];
            }

            // Reaching the end of image marker (EOI).
            if (headerVal == -39)
                break;

            // Start of image marker (SOI).
            if (headerVal == -40)
                continue;

            // Quantization table marker (DQT).
            if (headerVal == -37)
            {
                result.addRange(SystemArray.toEnumerable(QuantTable.read(reader)));
                continue;
            }

            int segmentSize = 0;
            {
                int[] t_segmentSize2 = new int[1];
                reader.readInto(t_segmentSize2);
                segmentSize = t_segmentSize2[0];
            }

            // Skips the body of a segment that is not a table; the two length bytes are already
            // consumed.
            reader.skip(segmentSize - 2);
        }

        return result.toArray(new QuantTable[]{});
    }

    /**
     * Decodes the scan.
     *
     * @param reader The reader.
     */
    public void decodeScan(JpegReader reader, Rectangle2 rect)
    {
            
        // Set after a start-of-scan header is parsed, so the next loop pass decodes the scan data
        // before reading the next marker.
        boolean skipReading = false;

        // Checking for a pre-input of tables.
        if (decoderState.getTables() != null)
        {
            if (decoderState.getTables().getHuffmanTables() != null)
            {
                for(HuffmanTable ht:decoderState.getTables().getHuffmanTables())
                {
                    // The id is masked to an unsigned value, so a table id byte maps to a key in
                    // 0..255.
                    decoderState.getHuffmanTableMap().set_Item(ht.id & 255, ht);
                }
            }

            if (decoderState.getTables().getQuantTables() != null)
            {
                for(QuantTable qt:decoderState.getTables().getQuantTables())
                {
                    decoderState.getQuantTableMap().set_Item(qt.id & 255, qt);
                }
            }
        }

        boolean end = false;
        // Reads markers through the decoder state's reader until EOI. The frame header must come
        // before any SOS, because computeMcuLayout and the scan decoders use the frame,
        // blockCoefficients and the block sink that initializeComponents sets up.
        while (!end)
        {
            if (skipReading)
            {
                skipReading = false;
                // Scan data is decoded right after its header: MCU rows and step are computed
                // first, then the one-component or interleaved path runs according to how many
                // components the scan lists.
                updateScanLayout();
                if (getDecoderState().getScanSpec().componentIndexes.length == 1)
                    decodeSingleComponentScan();
                else
                    decodeInterleavedScan();

                continue;
            }

            int segmentSize = 0;
            byte headerVal = (byte)getDecoderState().getReader().readMarker();
            switch (headerVal)
            {
                case -39: // EOI
                    end = true;
                    break;
                case -38: // SOS
                    decoderState.setScanSpec(ScanSpec.read(decoderState.getReader(), decoderState.getFrame()));
                    // Multi-pass applies when this scan covers only some of the frame's components
                    // (for example 1 of 3) or the frame is progressive.
                    getDecoderState().setMultiPass(getDecoderState().getScanSpec().componentIndexes.length < getDecoderState().getFrame().getComponents().length || getDecoderState().isProgressive());
                    computeMcuLayout();
                    skipReading = true;
                    break;
                case -64: // SOF0
                case -63: // SOF1
                    // SOF1 is read with the SOF0 code, so both are decoded as sequential frames.
                    decoderState.setFrame(JpegFrameHeader.read(decoderState.getReader(), (byte)-64));
                    decoderState.setProgressive(false);
                    initializeComponents(decoderState);
                    break;
                case -62: // SOF2
                    decoderState.setFrame(JpegFrameHeader.read(decoderState.getReader(), (byte)-62));
                    decoderState.setProgressive(true);
                    initializeComponents(decoderState);
                    break;
                case -60: // DHT
                    for (HuffmanTable ht : HuffmanTable.read(decoderState.getReader()))
                    {
                        decoderState.getHuffmanTableMap().set_Item(ht.id & 255, ht);
                    }
                    break;
                case -37: // DQT
                    for (QuantTable qt : QuantTable.read(decoderState.getReader()))
                    {
                        decoderState.getQuantTableMap().set_Item(qt.id & 255, qt);
                    }
                    break;
                case -35: // DRI
                    RestartIntervalSegment rsegment = RestartIntervalSegment.read(decoderState.getReader());
                    // The interval is masked to 16 bits, so a value stored as a negative short
                    // becomes 0..65535.
                    decoderState.setRestartInterval(rsegment.getInterval() & 65535);
                    break;
                case -36: // DNL
                    // Streams that define height through a DNL segment are rejected here.
                    throw new NotSupportedException3("This feature is not supported yet.");
                case -40: // SOI
                    // Ignored.
                    break;
                default:
                    {
                        int[] t_segmentSize4 = new int[1];
                        getDecoderState().getReader().readInto(t_segmentSize4);
                        segmentSize = t_segmentSize4[0];
                    }
                    // Unknown segments (application data, comments and so on) are skipped using
                    // their length, which includes the two length bytes.
                    getDecoderState().getReader().skip(segmentSize - 2);
                    break;
            }
        }
    }

    private void initializeComponents(JpegCoefficients jpegCoefficients)
    {
        // Stores the passed state, so the calls below and later decoding all use the same object.
        this.setDecoderState(jpegCoefficients);

        // A progressive frame gets a ProgressiveDecoder; every other frame gets a
        // ProgressiveScanDecoder.
        if (getDecoderState().getFrame().isProgressive())
            this.setBlockSink(new ProgressiveDecoder(getDecoderState()));
        else
            this.setBlockSink(new ProgressiveScanDecoder(getDecoderState()));

        // Computing maximums.
        for (ComponentSpec comp : getDecoderState().getFrame().getComponents())
        {
            int hs = comp.getHorizontalSampling() & 255;
            int vs = comp.getVerticalSampling() & 255;
            // Sampling factors outside 1..4 abort the load with an ImageException wrapping an
            // ImageEncodeException.
            if (hs < 1 || hs > 4 || vs < 1 || vs > 4)
                throw new ImageException(StringHelper.EMPTY, new ImageEncodeException("Corrupted Jpeg component sampling factor definition. Cannot load image."));

            // Keeps the largest factors over all components. These set the MCU size used in every
            // later block and MCU count.
            getDecoderState().getFrame().setMaxHorizontalSampling(MathHelper.max(comp.getHorizontalSampling() & 255, getDecoderState().getFrame().getMaxHorizontalSampling()));
            getDecoderState().getFrame().setMaxVerticalSampling(MathHelper.max(comp.getVerticalSampling() & 255, getDecoderState().getFrame().getMaxVerticalSampling()));
        }

        for (ComponentSpec comp : decoderState.getFrame().getComponents())
        {
            // Each component's block count is scaled by its sampling relative to the maximum and
            // rounded up, so a partial block at the right or bottom edge still counts.
            comp.blocksPerLine = MathUtil.ceilDiv((decoderState.getFrame().getWidth() & 65535) * (comp.getHorizontalSampling() & 255), decoderState.getFrame().getMaxHorizontalSampling() * JpegConstants.BLOCK_SIZE);
            comp.setBlocksPerColumn(MathUtil.ceilDiv((decoderState.getFrame().getHeight() & 65535) * (comp.getVerticalSampling() & 255), decoderState.getFrame().getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE));
            // Edge column count is the number of blocks in the last, possibly partial, MCU column:
            // 7 blocks per line with horizontal sampling 2 gives 1, while 8 gives remainder 0 and
            // so a full 2.
            int rem1 = comp.blocksPerLine % (comp.getHorizontalSampling() & 255);
            if (rem1 == 0)
                rem1 = comp.getHorizontalSampling() & 255;

            comp.setEdgeCols(rem1);

            // Same rule for rows: 5 block rows with vertical sampling 2 gives 1 edge row, 4 gives
            // 2.
            int rem2 = comp.getBlocksPerColumn() % (comp.getVerticalSampling() & 255);
            if (rem2 == 0)
                rem2 = comp.getVerticalSampling() & 255;

            comp.setEdgeRows(rem2);
        }

        decoderState.setClampTable(getClampTable());
        // Discards blocks from any earlier frame; matrices are rebuilt lazily per component by the
        // scan decoders.
        blockCoefficients = new Block[JpegConstants.MAX_COMPONENTS][][];
        this.setCoefficientBuffer(new CoefficientBuffer(decoderState.getFrame().getComponents(), decoderState.getFrame().getMaxHorizontalSampling(), decoderState.getFrame().getMaxVerticalSampling()));
    }

    public void computeMcuLayout()
    {
        ComponentSpec comp;
        int cix;
        int num;

        // A scan with one component is non-interleaved: each MCU is a single block, and a row
        // holds as many MCUs as the component has blocks per line.
        if (getDecoderState().getScanSpec().componentIndexes.length == 1)
        {
            cix = findComponentIndex(getDecoderState().getScanSpec().componentIndexes[0]);
            comp = getDecoderState().getFrame().getComponents()[cix];
            comp.setMcuBlockCols(1);
            comp.setMcuBlockRows(1);
            comp.setBlockRows(1);
            decoderState.setMcuColumns(comp.blocksPerLine);
            // Replaces the component id from the scan header with the component's position in the
            // frame array.
            getDecoderState().getScanSpec().setComponentIndexes(new int[]{cix});
            getDecoderState().getScanSpec().setCount(1);
        }
        else
        {
            // Interleaved MCUs cover maxHorizontalSampling blocks' width of the image, so the
            // column count is the width divided by that span, rounded up.
            decoderState.setMcuColumns(MathUtil.ceilDiv(decoderState.getFrame().getWidth() & 65535, decoderState.getFrame().getMaxHorizontalSampling() * JpegConstants.BLOCK_SIZE));
            decoderState.getScanSpec().setCount(0);
            for (int i = 0; i < getDecoderState().getScanSpec().componentIndexes.length; i++)
            {
                cix = findComponentIndex(getDecoderState().getScanSpec().componentIndexes[i]);
                comp = getDecoderState().getFrame().getComponents()[cix];
                // A component with sampling 2x2 gets 2 block columns, 2 block rows and 4 blocks
                // per MCU.
                comp.setBlockRows((comp.getHorizontalSampling() & 255) * (comp.getVerticalSampling() & 255));
                comp.setMcuBlockCols(comp.getHorizontalSampling() & 255);
                comp.setMcuBlockRows(comp.getVerticalSampling() & 255);
                int h = comp.getMcuCount();
                // Appends the component's frame index to the MCU order once per unit returned by
                // getMcuCount, in the order the components appear in the scan header.
                while ((h--) > 0)
                {
                    num = getDecoderState().getScanSpec().getCount();
                    // If the listed components need more MCU slots than the order array holds, the
                    // scan header is treated as corrupt.
                    if (num >= getDecoderState().getScanSpec().getMcuOrder().length)
                        throw new ImageException(StringHelper.EMPTY, new ImageEncodeException("Corrupted Jpeg scan sampling definition. Cannot load image."));
                    getDecoderState().getScanSpec().setCount(num + 1);
                    getDecoderState().getScanSpec().getMcuOrder()[num] = cix;
                }
            }
        }

        // Reseting the filters.
        getBlockSink().reset();
    }

    public void updateScanLayout()
    {
        // MCU rows are the image height divided by the height of one maximal MCU, rounded up.
        getDecoderState().setMcuRows(MathUtil.ceilDiv(getDecoderState().getFrame().getHeight() & 65535, getDecoderState().getFrame().getMaxVerticalSampling() * JpegConstants.BLOCK_SIZE));
        if (decoderState.getScanSpec().componentIndexes.length > 1)
        {
            // Interleaved scans advance one MCU row at a time.
            decoderState.setMcuStep(1);
        }
        else
        {
            // For a single-component scan the step is that component's vertical sampling factor,
            // looked up through the first MCU order entry.
            int order = decoderState.getScanSpec().getMcuOrder()[0];
            ComponentSpec compSpec = decoderState.getFrame().getComponents()[order];

            decoderState.setMcuStep(compSpec.getVerticalSampling() & 255);
        }
    }
    
    public void writeBlocksToOutput(byte[][][] data, int mcuRow, boolean readComponentMcu)
    {
        // Builds a fresh inverse-DCT decoder so it reflects the current decoder state, including
        // its quantization tables.
        idctDecoder = new IdctDecoder(getDecoderState());

        // This value is used below as the row stride of each component plane when placing decoded
        // rows.
        int paddedSourceLineLengthRaw = MathUtil.roundUpDiv((int)(decoderState.getFrame().getWidth() & 65535), JpegConstants.BLOCK_SIZE * decoderState.getFrame().getMaxHorizontalSampling());

        for(int c = 0; c < getDecoderState().getFrame().getComponents().length; c++)
        {
            ComponentSpec component = getDecoderState().getFrame().getComponents()[c];

            // readComponentMcu selects the component's scan row count; otherwise one MCU row of
            // this component is written, that is its vertical sampling factor in block rows.
            int componentRowCount = readComponentMcu ? component.getScanRows() : (component.getVerticalSampling() & 255);
            for (int mi = 0; mi < componentRowCount; mi++)
            {
                for (int k = 0; k < component.blocksPerLine; k++)
                {
                    // Selects block row mcuRow * verticalSampling + mi. With vertical sampling 2,
                    // mcuRow 3 and mi 1, this is block row 7.
                    int[][] smallDctResult = idctDecoder.decodeBlock(blockCoefficients[c][(mcuRow * (component.getVerticalSampling() & 255)) + mi][k].getCoefficients(), component.getComponentId() & 255);

                    // Copying each decoded row of the block into the component plane.
                    final int xOffset = JpegConstants.BLOCK_SIZE * k;
                    // Pixel row of the block's top edge within the component plane, derived from
                    // the same block row index.
                    final int yOffset = JpegConstants.BLOCK_SIZE * (mi + mcuRow * (component.getVerticalSampling() & 255));

                    byte[][] dctResult = MatrixUtil.toRows(smallDctResult);

                    for(int i = 0; i < dctResult.length; i++)
                    {
                        // Each decoded row goes into the component's own plane, data[0][c], at row
                        // yOffset + i and column xOffset.
                        ByteCopier.copy(dctResult[i], 0, 
                            data[0][c], (paddedSourceLineLengthRaw * (yOffset + i)) + xOffset, dctResult[i].length);
                    }
                }
            }
        }
    }

    private int findComponentIndex(int id)
    {
        // Linear search returning the first frame component whose unsigned id matches. Scan
        // headers refer to components by id, but the arrays here are indexed by frame position.
        int index = 0;
        boolean found = false;

        for (int i = 0; i < getDecoderState().getFrame().getComponents().length; i++)
        {
            if ((getDecoderState().getFrame().getComponents()[i].getComponentId() & 255) == id)
            {
                index = i;
                found = true;
                break;
            }
        }

        if (!found)
            throw new ImageException(StringHelper.EMPTY, new ImageEncodeException("Corrupted Jpeg scan component id definition. Cannot load image."));

        return index;
    }

    private static ClampTable createClampTable()
    {
        ClampTable result = new ClampTable();
        // Array of 1408 bytes read with an offset of 256, so a value v is looked up at data[256 +
        // v].
        byte[] data = new byte[5 * 256 + 128];
        int limit = 256;
        result.setOffset(limit);
        for(int i = 0; i <= 0xff; i++)
            data[limit + i] = (byte)i;

        limit += 128;
        // With limit 384 this fills indices 512..895, so values 256..639 map to 0xff: a value of
        // 300 reads data[556], which is 0xff.
        for(int i = 128; i < 512; i++)
            data[limit + i] = (byte)0xff;

        // Zeroes indices 896..1279, so values 640..1023 map to 0; indices below 256, used by
        // negative values down to -256, keep Java's default zero.
        ArrayUtils.clearBytes(data, limit + 512, 384);
        result.setData(data);

        return result;
    }

    private void decodeInterleavedScan()
    {
        // Frame indexes of the scan's components, in scan header order; the gather and copy-back
        // loops below use this order.
        int[] cis = new int[decoderState.getScanSpec().componentIndexes.length];

        for (int i = 0; i < decoderState.getScanSpec().componentIndexes.length; i++)
        {
            int cix = findComponentIndex(decoderState.getScanSpec().componentIndexes[i]);
            cis[i] = cix;
            ComponentSpec component = decoderState.getFrame().getComponents()[cix];

            // The matrix is allocated only on the first scan touching this component, so later
            // progressive scans reuse the blocks already filled in. It spans vertical sampling ×
            // MCU rows by horizontal sampling × MCU columns.
            if (blockCoefficients[cix] == null)
            {
                blockCoefficients[cix] = MatrixUtil.createBlockMatrix((component.getVerticalSampling() & 255) * decoderState.getMcuRows(), (component.getHorizontalSampling() & 255) * decoderState.getMcuColumns());
            }
        }

        for (int mcuRow = 0; mcuRow < decoderState.getMcuRows(); mcuRow++)
        {
            for (int mcuCol = 0; mcuCol < decoderState.getMcuColumns(); mcuCol++)
            {
                // One buffer per MCU, sized by the slot count computeMcuLayout recorded.
                JpegBlockBuffer b = new JpegBlockBuffer(decoderState.getScanSpec().getCount());

                // Getting all blocks for the level.
                int k = 0;
                // Gathers blocks component by component, row-major within each component's MCU
                // rectangle. The sink receives them in this order, and the copy-back below relies
                // on the same order.
                for (int i = 0; i < cis.length; i++)
                {
                    ComponentSpec component = decoderState.getFrame().getComponents()[cis[i]];
                    for (int bi = 0; bi < component.getMcuBlockRows(); bi++)
                    {
                        for (int bj = 0; bj < component.getMcuBlockCols(); bj++)
                        {
                            Block item = blockCoefficients[cis[i]][(mcuRow * decoderState.getMcuStride() * component.getMcuBlockRows()) + bi][bj + (mcuCol * component.getMcuBlockCols())];

                            // Initializing empty buffer if none exists.
                            if (item == null)
                            {
                                // A block never decoded yet starts as a new Block, which the sink
                                // fills.
                                item = new Block();
                            }

                            b.getBlocks()[k] = item;
                            k++;
                        }
                    }
                }

                // Processing the buffer.
                if (!blockSink.processChunk(b))
                    return;

                // Copying back decoded data.
                k = 0;
                // Stores the buffer's entries back, since the sink may have replaced block objects
                // rather than changing them in place.
                for (int i = 0; i < cis.length; i++)
                {
                    ComponentSpec component = decoderState.getFrame().getComponents()[cis[i]];
                    for (int bi = 0; bi < component.getMcuBlockRows(); bi++)
                    {
                        for (int bj = 0; bj < component.getMcuBlockCols(); bj++)
                        {
                            blockCoefficients[cis[i]][(mcuRow * decoderState.getMcuStride() * component.getMcuBlockRows()) + bi][bj + (mcuCol * component.getMcuBlockCols())] = b.getBlocks()[k];
                            k++;
                        }
                    }
                }
            }
        }
    }

    private void decodeSingleComponentScan()
    {
        // The component comes from the first MCU order entry rather than from the scan's component
        // index list.
        int cix = decoderState.getScanSpec().getMcuOrder()[0];
        ComponentSpec component = decoderState.getFrame().getComponents()[cix];

        // Allocated with the same dimensions as in the interleaved path. The loops below cover
        // only blocksPerColumn by blocksPerLine, which never exceeds those dimensions.
        if (blockCoefficients[cix] == null)
        {
            blockCoefficients[cix] = MatrixUtil.createBlockMatrix((component.getVerticalSampling() & 255) * decoderState.getMcuRows(), (component.getHorizontalSampling() & 255) * decoderState.getMcuColumns());
        }

        // Non-interleaved data holds the component's blocks one at a time in raster order, so each
        // block is sent to the sink as its own chunk.
        for (int bi = 0; bi < component.getBlocksPerColumn(); bi++)
        {
            for (int bj = 0; bj < component.blocksPerLine; bj++)
            {
                JpegBlockBuffer b = new JpegBlockBuffer(1);
                Block refBlock = blockCoefficients[cix][bi][bj];

                if (refBlock == null)
                    refBlock = new Block();

                b.getBlocks()[0] = refBlock;
                // The sink's return value is not checked here, so every block of the component is
                // visited.
                blockSink.processChunk(b);
                // Stored back in case the sink replaced the block object.
                blockCoefficients[cix][bi][bj] = b.getBlocks()[0];
            }
        }
    }
}
