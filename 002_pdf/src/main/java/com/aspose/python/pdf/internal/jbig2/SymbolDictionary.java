/*
 * Decodes a JBIG2 symbol dictionary segment into an array of bitmaps. parse reads a flag word and
 * derives table selectors, optional template offsets and refinement tables, and the symbol counts.
 * It then imports symbols from referred SymbolDictionary segments and decodes new symbols one
 * height class at a time. Finally it applies alternating skip/export runs, so that getSymbol sees
 * only the exported symbols. Referred dictionaries must already be parsed, because their
 * getCodeTableIndex and getSymbol are read. getInvertedFlag() selects between two decoding paths:
 * the bit reader with Huffman tables, or the reader's table cache.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

class SymbolDictionary extends Segment {
    // decode general info
    private int huffmanMode;
    private int refinementFlag;
    private boolean useRunLength;
    private boolean useTableSelection;
    private int codeTableIndex;
    private int numNewSymbols;
    private int widthTableSelect;
    private int heightTableSelect;
    private int bitmapSizeSelect;
    private int aggregateSelect;


    /**
     * Set in parse only when getInvertedFlag() is 0, either to a fixed HuffmanTable or to
     * getReferredData(k). k counts custom selections in the order height, width, bitmap size,
     * aggregate.
     */
    private HuffmanTable heightTable = null;
    private HuffmanTable widthTable = null;
    private HuffmanTable bitmapSizeTable = null;
    private HuffmanTable aggregateTable = null;


    /**
     * A later dictionary that refers to this one passes contextA and contextB to
     * reader.setRunLengthTable and setCodeLengthTable when its useTableSelection is set.
     */
    public TableCache.CodeTable getContextA() {
        return contextA;
    }

    public void setContextA(TableCache.CodeTable value) {
        this.contextA = value;
    }

    private TableCache.CodeTable contextA;
    public TableCache.CodeTable getContextB() {
        return contextB;
    }

    public void setContextB(TableCache.CodeTable value) {
        this.contextB = value;
    }

    private TableCache.CodeTable contextB;
    /**
     * During parse this holds imported symbols followed by new ones; at the end it is replaced by
     * the exported symbols only.
     */
    private BitImage[] symbols;


    /**
     * Four template pixel offsets, all zero unless parse reads them; the getters take a 1-based
     * index, so getOffsetX(1) returns offsetX[0].
     */
    private byte[] offsetX = {0x00, 0x00, 0x00, 0x00};
    private byte[] offsetY = {0x00, 0x00, 0x00, 0x00};
    /**
     * Stay null unless parse finds refinementFlag 0 together with useRunLength; they then hold two
     * entries each, read through 1-based getters.
     */
    private byte[] tableA = null;
    private byte[] tableB = null;

    int getOffsetX(int index) {
        return offsetX[index - 1];
    }

    int getOffsetY(int index) {
        return offsetY[index - 1];
    }

    int getTableA(int index) {
        return tableA[index - 1];
    }

    int getTableB(int index) {
        return tableB[index - 1];
    }


    SymbolDictionary(Segment.SegmentHeader header) {
        super(header);
    }

    @Override
    protected void parse() {
        super.parse();
        // Recreates four zero offsets if a field was cleared, since the template read below writes
        // into them by index.
        if (offsetX == null) {
            offsetX = new byte[]{0x00, 0x00, 0x00, 0x00};
        }
        if (offsetY == null) {
            offsetY = new byte[]{0x00, 0x00, 0x00, 0x00};
        }
        int symId;
        int runLength;
        BitImage codedTable = null;
        SymbolDictionary referred = null;
        reader.checkNotEnded();

        // decode flags
        segmentFlags = (short) reader.readBits(2);

        huffmanMode = (segmentFlags >> 10) & 0x03;
        refinementFlag = (segmentFlags >> 12) & 0x01;

        useRunLength = (((segmentFlags >> 1) & 0x01) != 0);
        useTableSelection = (((segmentFlags >> 8) & 0x01) != 0);
        widthTableSelect = (segmentFlags >> 4) & 0x03;
        heightTableSelect = (segmentFlags >> 2) & 0x03;
        bitmapSizeSelect = (segmentFlags >> 6) & 0x01;
        aggregateSelect = (segmentFlags >> 7) & 0x01;

        int huffmanIndex = 0;

        // read template pixel offsets
        if (getInvertedFlag() != 0) {
            // Reads 8 bytes (four offset pairs), or only 2 bytes (one pair) when huffmanMode is
            // nonzero. Even bytes go to offsetX and odd bytes to offsetY, so bytes 1,2 give
            // offsetX[0]=1 and offsetY[0]=2.
            int len = 8;
            if (huffmanMode != 0) {
                len = 2;
            }
            byte[] b = new byte[len];
            reader.readFully(b, len);
            for (int i = 0; i < len / 2; i++) {
                offsetX[i] = (byte) (b[i * 2] & 0xFF);
                offsetY[i] = (byte) (b[i * 2 + 1] & 0xFF);
            }
        }

        if (refinementFlag == 0 && useRunLength) {
            // The four bytes alternate between the tables: tmp[0] to tableA[0], tmp[1] to
            // tableB[0], tmp[2] to tableA[1], tmp[3] to tableB[1].
            byte[] tmp = reader.readBytes(4);
            int pos = 0;
            tableA = new byte[2];
            tableB = new byte[2];
            for (int i = 0; i < 2; i++) {
                tableA[i] = (byte) (tmp[pos++] & 0xFF);
                tableB[i] = (byte) (tmp[pos++] & 0xFF);
            }
        }

        codeTableIndex = reader.readBits(4);
        if (codeTableIndex < 0) {
            throw new InvalidSegmentException("Invalid code table index");
        }

        numNewSymbols = reader.readBits(4);
        if (numNewSymbols < 0) {
            throw new InvalidSegmentException("Invalid number of new symbols");
        }

        int totalInputSymbols = 0;
        int symbolCodeLength = 0;

        // get symbols from imported segments
        for (int i = 0; i < getReferredSegments().length; i++) {
            Segment segment = TypeHelper.cast(reader.getSegment(getReferredSegments()[i]), Segment.class);
            if (segment instanceof SymbolDictionary) {
                // Each referred SymbolDictionary contributes getCodeTableIndex() symbols, which is
                // the size of its exported array; other referred segments are skipped.
                totalInputSymbols +=
                        TypeHelper.cast(segment, SymbolDictionary.class).getCodeTableIndex();
            }
        }
        // Ensures totalInputSymbols + numNewSymbols cannot overflow int before it sizes arrays.
        if (totalInputSymbols < 0 || totalInputSymbols > Integer.MAX_VALUE - getNumNewSymbols()) {
            throw new InvalidSegmentException("Invalid number of symbols");
        }
        // symbolCodeLength becomes the number of bits needed to index all symbols: for a total of
        // 5, code goes 1, 2, 4, 8, giving 3; a total of 0 or 1 gives 0.
        int code = 1;
        while (code < (totalInputSymbols + getNumNewSymbols())) {
            code <<= 1;
            symbolCodeLength++;
        }

        // Imported symbols fill the front in referral order, and new symbol n is stored at
        // totalInputSymbols + n.
        symbols = new BitImage[totalInputSymbols + getNumNewSymbols()];
        int idx = 0;
        for (int i = 0; i < getReferredSegments().length; i++) {
            Segment segment = TypeHelper.cast(reader.getSegment(getReferredSegments()[i]), Segment.class);
            if (segment instanceof SymbolDictionary) {
                referred = TypeHelper.cast(segment, SymbolDictionary.class);
                for (int j = 0; j < referred.getCodeTableIndex(); j++) {

                    symbols[idx++] = referred.getSymbol(j);
                }
            }
        }

        // get referred to segments data
        if (getInvertedFlag() == 0) {
            // huffmanIndex advances only for custom tables, so with height and width both custom,
            // height comes from getReferredData(0) and width from getReferredData(1).
            if (heightTableSelect == 0) {
                heightTable = HuffmanTable.tableB4;
            } else if (heightTableSelect == 1) {
                heightTable = HuffmanTable.tableB5;
            } else {
                heightTable = getReferredData(huffmanIndex++);
            }

            if (widthTableSelect == 0) {
                widthTable = HuffmanTable.tableB2;
            } else if (widthTableSelect == 1) {
                widthTable = HuffmanTable.tableB3;
            } else {
                widthTable = getReferredData(huffmanIndex++);
            }

            if (bitmapSizeSelect == 0) {
                bitmapSizeTable = HuffmanTable.tableB1;
            } else {
                bitmapSizeTable = getReferredData(huffmanIndex++);
            }

            if (aggregateSelect == 0) {
                aggregateTable = HuffmanTable.tableB1;
            } else {
                aggregateTable = getReferredData(huffmanIndex++);
            }
            reader.getBitReader().reset();
        } else {
            // referred is the last SymbolDictionary met in the import loop, so its stored tables
            // are the ones reused.
            if (useTableSelection && referred != null) {
                reader.setRunLengthTable(huffmanMode, referred.getContextA());
            } else {
                reader.setRunLengthTable(huffmanMode, null);
            }
            reader.resetTables(symbolCodeLength);
            reader.getTableCache().reset();
        }

        if (useRunLength) {
            if (useTableSelection && referred != null) {
                reader.setCodeLengthTable(refinementFlag, referred.getContextB());
            } else {
                reader.setCodeLengthTable(refinementFlag, null);
            }
        }

        // decode symbol dictionary
        long deltaWidths[] = null;
        // Symbol widths are recorded only for the Huffman path without useRunLength, because those
        // symbols are later cut from one collective bitmap.
        if (getInvertedFlag() == 0 && !useRunLength) {
            deltaWidths = new long[getNumNewSymbols()];
        }

        long symbolsHeight = 0;
        int currentSymbolIndex = 0;
        long width = 0;
        long height = 0;
        int deltaHeight = 0;
        int deltaWidth = 0;
        int refAgg = 0;
        // Each pass decodes one height class: a height delta first, then symbols of that height
        // until the width decode reports no more.
        while (currentSymbolIndex < getNumNewSymbols()) {
            if (getInvertedFlag() == 0) {
                int[] dw = new int[]{deltaHeight};
                reader.getBitReader().decode(heightTable, dw);
                deltaHeight = dw[0];
            } else {
                int[] dw = new int[]{deltaHeight};
                reader.getTableCache().decodeInt(dw, reader.tableB);
                deltaHeight = dw[0];
                // Rejects a negative delta whose size reaches the current height: with height 5,
                // dh -5 fails and dh -4 is accepted.
                if (deltaHeight < 0 && (deltaHeight * (-1)) >= (symbolsHeight & 0xFFFFFFFFL)) {
                    throw new SystemException2(StringHelper.format(new Object[]{
                            "Error in data (wrong delta height parameter: dh = ", deltaHeight, ")"}));
                }
            }

            // Negative deltas are added as unsigned values and the sum is read through the 32-bit
            // mask, so 5 + (-4 & 0xFFFFFFFFL) = 0x100000001 masks to height 1.
            symbolsHeight += (deltaHeight & 0xFFFFFFFFL);
            width = 0;
            long totalWidth = 0;
            runLength = 0;
            int firstSymbolIndex = currentSymbolIndex;
            while (true) {
                if (getInvertedFlag() == 0) {
                    int[] dw = new int[]{deltaWidth};
                    // A false result from decode ends the current height class rather than the
                    // whole dictionary.
                    boolean ended = !reader.getBitReader().decode(widthTable, dw);
                    deltaWidth = dw[0];
                    if (ended) {
                        break;
                    }

                } else {
                    int[] dw = new int[]{deltaWidth};
                    boolean ended = !reader.getTableCache().decodeInt(dw, reader.tableD);
                    deltaWidth = dw[0];
                    if (ended) {
                        break;
                    }
                    if (deltaWidth < 0 && (deltaWidth * (-1)) >= (width & 0xFFFFFFFFL)) {
                        throw new SystemException2(
                                StringHelper.format(new Object[]{"Error in data (wrong delta width parameter dw = "
                                , deltaWidth, ")"}));
                    }
                }

                width += (deltaWidth & 0xFFFFFFFFL);
                // Rejects a class that would produce more symbols than numNewSymbols announced.
                if (currentSymbolIndex >= getNumNewSymbols()) {
                    throw new InvalidSegmentException("Too many symbols in height class");
                }
                // Three ways to build a symbol: record the width for the collective bitmap;
                // refinement or aggregate decoding when useRunLength is set; otherwise a generic
                // region decode using the template offsets.
                if (getInvertedFlag() == 0 && !useRunLength) {
                    deltaWidths[currentSymbolIndex] = width;
                    totalWidth += (width & 0xFFFFFFFFL);
                } else if (useRunLength) {
                    if (getInvertedFlag() == 0) {
                        int[] dw = new int[]{runLength};
                        if (!reader.getBitReader().decode(aggregateTable, dw)) {
                            break;
                        }
                        runLength = dw[0];

                    } else {
                        int[] dw = new int[]{runLength};
                        if (!reader.getTableCache().decodeInt(dw, reader.tableA)) {
                            break;
                        }
                        runLength = dw[0];
                    }

                    // A run length of 1 decodes a single refined symbol; any other value is passed
                    // to decodeTextRegion as the instance count.
                    if (runLength == 1) {
                        int symId0 = 0;
                        int symId1 = 0;
                        if (getInvertedFlag() == 0) {
                            // In the Huffman path this reads two values from tableB15 and refAgg
                            // from tableB1, with code lengths set to symbolCodeLength, then resets
                            // the bit reader and the table cache.
                            reader.getBitReader().resetCodes(symbolCodeLength);
                            int[] dw = new int[]{symId0};
                            reader.getBitReader().decode(HuffmanTable.tableB15, dw);
                            symId0 = dw[0];

                            int[] dw1 = new int[]{symId1};
                            reader.getBitReader().decode(HuffmanTable.tableB15, dw1);
                            symId1 = dw1[0];

                            int[] dw2 = new int[]{refAgg};
                            reader.getBitReader().decode(HuffmanTable.tableB1, dw2);
                            refAgg = dw2[0];
                            reader.getBitReader().reset();
                            reader.getTableCache().reset();
                        } else {
                            symId =
                                    (int) reader.getTableCache().readIndex(symbolCodeLength, reader.generalTable);
                            // The reference index is checked against the whole symbols array,
                            // which includes imported and new slots.
                            if (symId < 0 || symId >= symbols.length) {
                                throw new InvalidSegmentException("Invalid symbol index");
                            }
                            codedTable = symbols[symId];
                            int[] dw = new int[]{symId0};
                            reader.getTableCache().decodeInt(dw, reader.tableJ);
                            symId0 = dw[0];

                            int[] dw1 = new int[]{symId1};
                            reader.getTableCache().decodeInt(dw1, reader.tableK);
                            symId1 = dw1[0];
                            symbols[totalInputSymbols + currentSymbolIndex] =
                                    RefinementRegionSegment.decodeRefinement(reader, (int) (width & 0xFFFFFFFFL),
                                            (int) (symbolsHeight & 0xFFFFFFFFL), refinementFlag, codedTable, symId0, symId1,
                                            false, tableA, tableB);
                        }
                    } else {
                        symbols[totalInputSymbols + currentSymbolIndex] = SymbolDictionaryDecoder.
                                decodeTextRegion(reader, (int) (width & 0xFFFFFFFFL), (int) (symbolsHeight & 0xFFFFFFFFL),
                                getInvertedFlag(), runLength, 0, false, true, false, 1, symbolCodeLength, symbols,
                                totalInputSymbols + currentSymbolIndex, 0, 0, refinementFlag, tableA, tableB,
                                new SymbolDictionaryDecoder.SymbolTableSelection());
                    }
                } else {
                    symbols[totalInputSymbols + currentSymbolIndex] =
                            GenericRegionDecoder.decode(reader, false, (int) (width & 0xFFFFFFFFL),
                                    (int) (symbolsHeight & 0xFFFFFFFFL), huffmanMode, false, false, null, offsetX,
                                    offsetY, 0);
                }

                currentSymbolIndex++;

            }

            // After a Huffman height class without useRunLength, refAgg gives the size of the
            // collective bitmap that holds every symbol in the class side by side.
            if (getInvertedFlag() == 0 && !useRunLength) {
                int[] dw = new int[]{refAgg};
                reader.getBitReader().decode(bitmapSizeTable, dw);
                refAgg = dw[0];
                reader.getBitReader().reset();
                BitImage collectiveBitmap;
                if (refAgg == 0) {
                    // uncompressed collective bitmap
                    collectiveBitmap = new BitImage((int) (totalWidth & 0xFFFFFFFFL), (int) (symbolsHeight & 0xFFFFFFFFL));

                    // An uncompressed bitmap takes height × ceil(totalWidth / 8) bytes: height 10
                    // and total width 20 need 10 × 3 = 30 bytes, which must fit the bitmap's
                    // buffer.
                    refAgg = (int) (symbolsHeight & 0xFFFFFFFFL) *
                            ((int) ((totalWidth & 0xFFFFFFFFL) + 0x07) >> 3);
                    byte[] buf = collectiveBitmap.getData();
                    if (refAgg < 0 || refAgg > buf.length) {
                        throw new InvalidSegmentException("Invalid collective bitmap size");
                    }

                    byte[] len = reader.readBytes(refAgg);
                    System.arraycopy(len, 0, buf, 0, refAgg);
                } else {
                    collectiveBitmap =
                            GenericRegionDecoder.decode(reader, true, (int) (totalWidth & 0xFFFFFFFFL),
                                    (int) (symbolsHeight & 0xFFFFFFFFL), 0, false, false, null, null, null, refAgg);
                }

                long offset = 0;
                // Slices the class from left to right: widths 3, 5 and 2 give x offsets 0, 3 and
                // 8.
                for (int i = firstSymbolIndex; i < currentSymbolIndex; i++) {

                    symbols[totalInputSymbols + i] =
                            collectiveBitmap.subImage((int) (offset & 0xFFFFFFFFL), 0, (int) (deltaWidths[i] & 0xFFFFFFFFL),
                                    (int) (symbolsHeight & 0xFFFFFFFFL));
                    offset += (deltaWidths[i] & 0xFFFFFFFFL);
                }
            }
        }

        // Export runs alternate between skipping and exporting, starting with a skip (ex 0). With
        // 6 symbols and runs 2, 3, 1, symbols 2-4 are exported.
        int runcode = 0;
        int ex = 0;
        int cur_idx = 0;
        BitImage[] new_symbols = new BitImage[getCodeTableIndex()];
        int exportIndex = 0;

        while (cur_idx < (totalInputSymbols + getNumNewSymbols())) {
            if (getInvertedFlag() == 0) {
                int[] dw = new int[]{runcode};
                reader.getBitReader().decode(HuffmanTable.tableB1, dw);
                runcode = dw[0];
            } else {
                int[] dw = new int[]{runcode};
                reader.getTableCache().decodeInt(dw, reader.tableE);
                runcode = dw[0];
            }

            if (runcode < 0) {
                throw new InvalidSegmentException("Invalid export run length");
            }
            if (ex != 0) {
                // An export run may not pass the end of the symbols or the free slots in
                // new_symbols.
                if (runcode > (totalInputSymbols + getNumNewSymbols()) - cur_idx
                        || runcode > new_symbols.length - exportIndex) {
                    throw new InvalidSegmentException("Invalid export run length");
                }
                for (int i = 0; i < runcode; i++) {
                    new_symbols[exportIndex++] = symbols[cur_idx++];
                }
            } else {
                // Skip runs are not bounded; a run that moves cur_idx past the total ends the
                // loop.
                cur_idx += runcode;
            }

            ex = (ex == 0) ? 1 : 0;
        }

        // If fewer than getCodeTableIndex() symbols were exported, the trailing entries of the new
        // array stay null.
        symbols = new_symbols;
    }

    /**
     * Also the length of the exported symbols array, and the count that referring dictionaries
     * import.
     */
    int getCodeTableIndex() {
        return codeTableIndex;
    }

    int getNumNewSymbols() {
        return numNewSymbols;
    }

    /**
     * Zero-based index into the exported symbols once parse has finished.
     */
    BitImage getSymbol(int index) {
        return symbols[index];
    }

}
