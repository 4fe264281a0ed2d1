/*
 * Decodes a predictor-coded JPEG stream into one byte plane per frame component. decodeScan reads
 * markers in a loop. Table segments fill the shared block map, and the frame header sizes the
 * component grid in prepareFrame. Each scan is laid out by setupScan, entropy-decoded into the
 * coefficients arrays and rebuilt in place by undoPrediction. The end marker runs each scanned
 * component through its upsampler, and convertToBytes then crops every component to the requested
 * bounds. State lives in the inherited imageInfo and in the coefficients and pixels arrays, so a
 * frame header must come before any scan.
 */
package com.aspose.python.barcode.internal.codec3;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.JpegInputStream;
import com.aspose.python.barcode.internal.jpeg3.ScanHeader;
import com.aspose.python.barcode.internal.jpeg3.SymbolHeader;
import com.aspose.python.barcode.internal.jpeg5.DcOnlyDecoder;
import com.aspose.python.barcode.internal.jpeg6.PixelStep;
import com.aspose.python.barcode.internal.jpeg6.UpsamplerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;

public final class ScanDecoder extends ScanState {
    /**
     * Entropy decoder for the current frame: created by prepareFrame and prepared again for each
     * scan by setupScan.
     */
    private DcOnlyDecoder bitReader;
    /**
     * One sample array per frame component, indexed by the component's position in the frame's
     * symbol list rather than by its id. Entries hold decoded differences until undoPrediction
     * turns them into samples.
     */
    private short[][] coefficients;
    /**
     * Output planes, indexed like coefficients and filled by convertToBytes.
     */
    private byte[][] pixels;

    /**
     * Returns the internal array itself. It is null until a frame header has been read, and its
     * slots stay null until the end marker has been processed.
     */
    public final byte[][] getPixels() {
        return this.pixels;
    }

    /**
     * Consumes markers until the end marker. bounds selects the window of the sample grid that
     * convertToBytes emits. A frame header must come before any scan, because prepareFrame creates
     * bitReader and the coefficients array that the scan steps write into.
     */
    public final void decodeScan(JpegInputStream reader, IntRect bounds) {
        // Tables already held in the stream buffer are registered first, under the same unsigned
        // info-byte key used for tables read from segments below.
        if (this.imageInfo.getStreamBuffer() != null && this.imageInfo.getStreamBuffer().getItems() != null) {
            for (HuffmanTable table : this.imageInfo.getStreamBuffer().getItems()) {
                this.imageInfo.getBlockMap().set(Integer.valueOf(table.info & 0xFF), table);
            }
        }

        byte marker = 0;
        boolean isEof = false;

        // Marker codes are compared as signed bytes.
        while (!isEof) {
            marker = this.imageInfo.getDecoder().readMarker();
            // A marker value of 1 is passed over with no further reading.
            if (marker == 1) {
                continue;
            }

            switch (marker) {
                case -60:
                    // Every table in the segment is stored under its unsigned info byte.
                    HuffmanTable[] chunk = HuffmanTable.readTables(this.imageInfo.getDecoder());
                    for (HuffmanTable table : chunk) {
                        this.imageInfo.getBlockMap().set(Integer.valueOf(table.info & 0xFF), table);
                    }
                    break;
                // -61 is the signed form of 0xC3, the value passed to readSymbolHeader.
                // restartPending is cleared, and component geometry is derived before any scan can
                // use it.
                case (byte) -61:
                    this.imageInfo.setFrame(SymbolHeader.readSymbolHeader(this.imageInfo.getDecoder(), (byte) 0xC3));
                    this.imageInfo.setRestartPending(false);
                    prepareFrame();
                    break;
                default:
                    // Upsampling and cropping run only here, so getPixels has no planes until this
                    // marker is seen.
                    if (marker == (byte) -39) {
                        isEof = true;
                        UpsamplerRegistry upsamplers = new UpsamplerRegistry(this.imageInfo);
                        writeBlocks(upsamplers);
                        convertToBytes(bounds.copy());
                    } else if (marker == (byte) -38) {
                        this.imageInfo.setScanInfo(ScanHeader.readScanHeader(this.imageInfo.getDecoder(), this.imageInfo.getFrame()));
                        setupScan();
                        decodeScanData();
                        undoPrediction();
                    } else if (marker == (byte) -35) {
                        throw new NotSupportedException("Restart intervals are not supported yet.");
                    } else if (marker == (byte) -36) {
                        throw new NotSupportedException("This feature is not supported yet.");
                    } else if (marker != (byte) -40) {
                        skipSegment();
                    }
                    break;
            }
        }
    }

    /**
     * Calls each scanned component's upsampler once per MCU position. Row indices step by
     * getTileWidth up to a bound taken from getPitch, and column indices step by getOriginX up to
     * a bound taken from getTileHeight. Only the components of the most recent scan header are
     * visited.
     */
    private void writeBlocks(UpsamplerRegistry upsamplers) {
        int blocksPerLine = IntMath.roundUpToMultiple((this.imageInfo.getFrame().getPitch() & 0xFFFF), this.imageInfo.getFrame().getTileWidth());
        int mcusPerColumn = IntMath.roundUpToMultiple((this.imageInfo.getFrame().getTileHeight() & 0xFFFF), this.imageInfo.getFrame().getOriginX());
        ScanHeader info = this.imageInfo.getScanInfo();
        for (int i = 0; i < info.componentIds.length; i++) {
            int componentId = info.componentIds[i];
            int componentIndex = findComponentIndex(componentId);
            short[] coefficients = this.coefficients[componentIndex];
            PixelStep upsampler = upsamplers.getUpsampler(componentId);
            for (int row = 0; row < blocksPerLine; row += this.imageInfo.getFrame().getTileWidth()) {
                for (int col = 0; col < mcusPerColumn; col += this.imageInfo.getFrame().getOriginX()) {
                    upsampler.step(coefficients, col, row);
                }
            }
        }
    }

    /**
     * Crops every frame component to bounds and narrows each sample to one byte. Source rows are
     * blocksPerColumn samples apart, so the window starts at bounds.y * blocksPerColumn +
     * bounds.x, and each output row moves the source forward by one stride.
     */
    private void convertToBytes(IntRect bounds) {
        int blocksPerColumn = IntMath.roundUpToMultiple((this.imageInfo.getFrame().getTileHeight() & 0xFFFF), this.imageInfo.getFrame().getOriginX());
        int blocksPerLine = IntMath.roundUpToMultiple((this.imageInfo.getFrame().getPitch() & 0xFFFF), this.imageInfo.getFrame().getTileWidth());
        // For depths other than 8, samples are rescaled as value*255/maxValue with integer
        // division. At 12 bits maxValue is 4095, so 4095 maps to 255 and 2048 maps to 127.
        int bitLength = this.imageInfo.getFrame().getBitDepth() & 0xFF;
        int maxValue = (1 << bitLength) - 1;
        int maxDepth = 255;
        for (int i = 0; i < this.imageInfo.getFrame().getSymbols().length; i++) {
            short[] blockData = this.coefficients[i];
            // One row-major plane of width*height bytes per component.
            byte[] pixel = new byte[bounds.getWidth() * bounds.getHeight()];
            int blockOffset = bounds.getY() * blocksPerColumn + bounds.getX();
            int bufferOffset = 0;
            // At 8 bits only the low byte of each sample is kept, with no scaling.
            if (bitLength == 8) {
                for (int y = 0; y < bounds.getHeight(); y++) {
                    for (int x = 0; x < bounds.getWidth(); x++) {
                        short block = blockData[blockOffset + x];
                        pixel[bufferOffset++] = (byte) block;
                    }
                    blockOffset += blocksPerColumn;
                }
            } else {
                for (int y = 0; y < bounds.getHeight(); y++) {
                    for (int x = 0; x < bounds.getWidth(); x++) {
                        // Masking with 0xFFFF reads the short as unsigned, so the scaled product
                        // stays non-negative.
                        int blockValue = blockData[blockOffset + x] & 0xFFFF;
                        pixel[bufferOffset++] = (byte) ((blockValue * maxDepth) / maxValue);
                    }
                    blockOffset += blocksPerColumn;
                }
            }

            this.pixels[i] = pixel;
        }
    }

    private void decodeScanData() {
        // Single-component scans are stored densely, and multi-component scans are decoded MCU by
        // MCU.
        if (this.imageInfo.getScanInfo().componentIds.length == 1) {
            decodeSingleComponent();
        } else {
            decodeInterleaved();
        }
    }

    /**
     * Decodes getPitch * getTileHeight samples in order, one decodeDc call each. The first failed
     * call stops the loop and leaves the later entries zero. The new array replaces any earlier
     * one for this component.
     */
    private void decodeSingleComponent() {
        int count = (this.imageInfo.getFrame().getPitch() & 0xFFFF) * (this.imageInfo.getFrame().getTileHeight() & 0xFFFF);
        short[] dcData = new short[count];
        short dcEntry;
        boolean dcResult;
        for (int i = 0; i < count; i++) {
            // decodeDc hands its sample back through a one-element array.
            short[] entryShortArray = new short[]{0};
            dcResult = this.bitReader.decodeDc(entryShortArray);
            dcEntry = entryShortArray[0];
            if (!dcResult) {
                break;
            }
            dcData[i] = dcEntry;
        }

        this.coefficients[findComponentIndex(this.imageInfo.getScanInfo().componentIds[0])] = dcData;
    }

    /**
     * Decodes interleaved MCUs and scatters each one into the per-component grids. Each scanned
     * component gets a fresh zeroed array, with mcusPerColumn as its row stride. blockRow is the
     * offset of the current MCU row and blockColumn the offset of the current MCU. A failed
     * decodeComponents ends decoding and leaves the rest of the arrays zero.
     */
    private void decodeInterleaved() {
        int blocksPerLine = IntMath.roundUpToMultiple(this.imageInfo.getFrame().getPitch() & 0xFFFF, this.imageInfo.getFrame().getTileWidth());
        int mcusPerColumn = IntMath.roundUpToMultiple(this.imageInfo.getFrame().getTileHeight() & 0xFFFF, this.imageInfo.getFrame().getOriginX());
        ScanHeader info = this.imageInfo.getScanInfo();
        for (int i = 0; i < info.componentIds.length; i++) {
            int id = info.componentIds[i];
            int index = findComponentIndex(id);
            this.coefficients[index] = new short[blocksPerLine * mcusPerColumn];
        }
        int mcusPerLine = IntMath.ceilDivide((this.imageInfo.getFrame().getPitch() & 0xFFFF), this.imageInfo.getFrame().getTileWidth());

        int mcu = 0;
        int blockRow = 0;

        for (int mcuRow = 0; mcuRow < mcusPerLine; mcuRow++) {
            int blockColumn = blockRow;
            for (int mcuCol = 0; mcuCol < this.imageInfo.getMcuColumn(); mcuCol++) {
                // eobRun is the number of samples per MCU, as counted by setupScan.
                short[] blocks = new short[info.getEobRun()];
                if (!(this.bitReader.decodeComponents(blocks))) {
                    return;
                }

                // Slot n names the component of the n-th sample. The inner loops consume
                // getRestartInterval * getMcuCount samples, which equals the getBlockCount slots
                // setupScan appended for that component in one run, so n lands on the first slot
                // of the next component.
                int n = 0;
                while (n < info.getEobRun()) {
                    int index = info.getCoefficients()[n];
                    ComponentInfo current = this.imageInfo.getFrame().getSymbols()[index];
                    short[] workBlocks = this.coefficients[index];

                    int rowLocation = blockColumn;
                    for (int rowRepeat = 0; rowRepeat < current.getMcuCount(); rowRepeat++) {
                        for (int colRepeat = 0; colRepeat < current.getRestartInterval(); colRepeat++) {
                            workBlocks[rowLocation + colRepeat] = blocks[n++];
                        }
                        // The next row of the same MCU lies one row stride further on.
                        rowLocation += mcusPerColumn;
                    }
                }
                // An MCU spans getOriginX columns and getTileWidth rows. The next MCU therefore
                // starts getOriginX further on, and the next MCU row starts getTileWidth strides
                // down.
                blockColumn += this.imageInfo.getFrame().getOriginX();
                ++mcu;
            }
            blockRow += this.imageInfo.getFrame().getTileWidth() * mcusPerColumn;
        }
    }

    /**
     * Reverses prediction in place for every component of the current scan, in raster order, so
     * each neighbour it reads has already been rebuilt. The row stride matches the layout used by
     * decodeInterleaved, and each component is visited only at its own sample positions.
     */
    private void undoPrediction() {
        ScanHeader scanInfo = this.imageInfo.getScanInfo();
        int blocksPerLine = IntMath.roundUpToMultiple(this.imageInfo.getFrame().getTileHeight() & 0xFFFF, this.imageInfo.getFrame().getOriginX());
        int maxColumns = IntMath.roundUpToMultiple(this.imageInfo.getFrame().getPitch() & 0xFFFF, this.imageInfo.getFrame().getTileWidth());

        short predictor;
        for (int i = 0; i < scanInfo.componentIds.length; i++) {
            int componentId = scanInfo.componentIds[i];
            int index = findComponentIndex(componentId);
            ComponentInfo info = this.imageInfo.getFrame().getSymbols()[index];
            // A component whose factor is below the frame maximum sits on every blockWidth-th
            // column and blockHeight-th row. With getOriginX 2 and a factor of 1, blockWidth is 2.
            int blockWidth = this.imageInfo.getFrame().getOriginX() / (info.getDcTableId() & 0xFF);
            int blockHeight = this.imageInfo.getFrame().getTileWidth() / (info.getAcTableId() & 0xFF);
            short[] component = this.coefficients[index];

            for (int y = 0; y < maxColumns; y += blockHeight) {
                int rowOffset = y * blocksPerLine;
                // Offset of this component's previous sampled row. It is negative on the first
                // row, where it is never read.
                int previousRowOffset = rowOffset - (blockHeight * blocksPerLine);
                for (int x = 0; x < blocksPerLine; x += blockWidth) {
                    int blockOffset = rowOffset + x;
                    int previousOffset = previousRowOffset + x;
                    short value = component[blockOffset];
                    if (x == 0 && y == 0) {
                        // The first sample gets half the range added to its difference: at 8 bits
                        // that is 1<<7 = 128.
                        component[0] = (short) (value + (1 << ((this.imageInfo.getFrame().getBitDepth() & 0xFF) - 1)));
                    } else {
                        // First row uses the left neighbour, first column the upper one; elsewhere the scan's predictor (1-7).
                        int ssss;
                        if (x > 0 && y == 0) {
                            ssss = 1;
                        } else if (x == 0 && y > 0) {
                            ssss = 2;
                        } else {
                            ssss = scanInfo.spectralStart & 0xFF;
                        }

                        switch (ssss) {
                            case 1:
                                predictor = component[blockOffset - blockWidth];
                                break;
                            case 2:
                                predictor = component[previousOffset];
                                break;
                            case 3:
                                predictor = component[previousOffset - blockWidth];
                                break;
                            case 4:
                                predictor = (short) (component[blockOffset - blockWidth] + component[previousOffset] - component[previousOffset - blockWidth]);
                                break;
                            case 5:
                                // Java integer division truncates toward zero, so a difference of
                                // -3 halves to -1.
                                predictor = (short) (component[blockOffset - blockWidth] + ((component[previousOffset] - component[previousOffset - blockWidth]) / 2));
                                break;
                            case 6:
                                predictor = (short) (component[previousOffset] + ((component[blockOffset - blockWidth] - component[previousOffset - blockWidth]) / 2));
                                break;
                            case 7:
                                predictor = (short) ((component[blockOffset - blockWidth] + component[previousOffset]) / 2);
                                break;
                            default:
                                // An unknown selector fails only once an interior sample is
                                // reached.
                                throw new NotSupportedException("predictor");
                        }
                        // The sum is narrowed to short and wraps if it leaves that range.
                        component[blockOffset] = (short) (value + predictor);
                    }
                }
            }
        }
    }

    /**
     * Validates the new frame's components and derives frame-wide and per-component sizes.
     * getOriginX and getTileWidth are only ever raised, to at least the largest getDcTableId and
     * getAcTableId. precision and mcuWidth are computed from those maxima, so the loops must run
     * in this order. Replacing bitReader and both arrays drops any data from an earlier frame.
     */
    private void prepareFrame() {
        this.bitReader = new DcOnlyDecoder(this.imageInfo);
        // More than ten components would overflow the ten-slot arrays allocated below.
        if (this.imageInfo.getFrame().getSymbols().length > 10) {
            throw new ImageException(StringHelper.empty, new TruncatedException("Corrupted Jpeg frame component count. Cannot load image."));
        }
        for (ComponentInfo current : this.imageInfo.getFrame().getSymbols()) {
            int horizontal = current.getDcTableId() & 0xFF;
            int vertical = current.getAcTableId() & 0xFF;
            // Each factor must lie in 1..4, which also keeps the divisions in undoPrediction away
            // from zero.
            if (horizontal < 1 || horizontal > 4 || vertical < 1 || vertical > 4) {
                throw new ImageException(StringHelper.empty, new TruncatedException("Corrupted Jpeg component sampling factor definition. Cannot load image."));
            }
        }
        for (ComponentInfo current : this.imageInfo.getFrame().getSymbols()) {
            if (this.imageInfo.getFrame().getOriginX() < (current.getDcTableId() & 0xFF)) {
                this.imageInfo.getFrame().setOriginX(current.getDcTableId() & 0xFF);
            }

            if (this.imageInfo.getFrame().getTileWidth() < (current.getAcTableId() & 0xFF)) {
                this.imageInfo.getFrame().setTileWidth(current.getAcTableId() & 0xFF);
            }
        }

        for (ComponentInfo current : this.imageInfo.getFrame().getSymbols()) {
            current.precision = IntMath.ceilDivide((this.imageInfo.getFrame().getTileHeight() & 0xFFFF) * (current.getDcTableId() & 0xFF), this.imageInfo.getFrame().getOriginX());
            current.setMcuWidth(IntMath.ceilDivide((this.imageInfo.getFrame().getPitch() & 0xFFFF) * (current.getAcTableId() & 0xFF), this.imageInfo.getFrame().getTileWidth()));
        }
        this.coefficients = new short[10][];
        this.pixels = new byte[10][];
    }

    /**
     * Sets each component's MCU shape and the slot list that decodeInterleaved walks, then
     * prepares bitReader. A single-component scan uses one sample per MCU, with mcuColumn taken
     * from the component's precision. Otherwise each component adds getDcTableId * getAcTableId
     * slots.
     */
    private void setupScan() {
        if (this.imageInfo.getScanInfo().componentIds.length == 1) {
            int index = findComponentIndex(this.imageInfo.getScanInfo().componentIds[0]);
            ComponentInfo component = this.imageInfo.getFrame().getSymbols()[index];
            component.setRestartInterval(1);
            component.setMcuCount(1);
            component.setBlockCount(1);
            this.imageInfo.setMcuColumn(component.precision);
            this.imageInfo.getScanInfo().setCoefficients(new int[]{index});
            this.imageInfo.getScanInfo().setEobRun(1);
        } else {

            this.imageInfo.setMcuColumn(IntMath.ceilDivide((this.imageInfo.getFrame().getTileHeight() & 0xFFFF), this.imageInfo.getFrame().getOriginX()));
            // eobRun counts the slots appended so far and ends as the number of samples per MCU.
            // With factors 2x1 and 1x1 it ends at 3, and the slot array starts [0,0,1].
            this.imageInfo.getScanInfo().setEobRun(0);
            for (int i = 0; i < this.imageInfo.getScanInfo().componentIds.length; i++) {
                int id = this.imageInfo.getScanInfo().componentIds[i];
                int index = findComponentIndex(id);
                ComponentInfo current = this.imageInfo.getFrame().getSymbols()[index];
                current.setBlockCount((current.getDcTableId() & 0xFF) * (current.getAcTableId() & 0xFF));
                current.setRestartInterval(current.getDcTableId() & 0xFF);
                current.setMcuCount(current.getAcTableId() & 0xFF);
                // The getCoefficients array is written in place, so it must already have room for
                // every slot.
                for (int j = current.getBlockCount(); j-- > 0; ) {
                    int n = this.imageInfo.getScanInfo().getEobRun();
                    this.imageInfo.getScanInfo().setEobRun(n + 1);
                    this.imageInfo.getScanInfo().getCoefficients()[n] = index;
                }
            }
        }
        // prepare runs only after the slot layout is final.
        this.bitReader.prepare();
    }

    /**
     * Maps a scan component id to its position in the frame by comparing it with each unsigned id
     * byte. The first match wins, and an id with no match throws ImageException.
     */
    private int findComponentIndex(int componentId) {
        int index = -1;
        for (int i = 0; i < this.imageInfo.getFrame().getSymbols().length; i++) {
            if ((this.imageInfo.getFrame().getSymbols()[i].getComponentId() & 0xFF) == componentId) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            throw new ImageException(StringHelper.empty, new TruncatedException("Corrupted Jpeg scan component id definition. Cannot load image."));
        }
        return index;
    }

    /**
     * The 16-bit length counts its own two bytes, which readUint16 has already consumed, so a
     * length of 16 skips 14 more bytes.
     */
    private void skipSegment() {
        int ref1 = 0;
        int[] outRef1 = new int[]{ref1};
        this.imageInfo.getDecoder().readUint16(outRef1);
        ref1 = outRef1[0];
        this.imageInfo.getDecoder().skip(ref1 - 2);
    }
}
