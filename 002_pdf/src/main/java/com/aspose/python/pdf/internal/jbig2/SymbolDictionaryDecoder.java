/*
 * Decodes a segment that gathers symbol bitmaps from referred dictionary segments and places
 * instances of them into a new region bitmap. parse reads flag bits, an optional Huffman table
 * selection and optional refinement pixel offsets. It then concatenates the symbols of every
 * referred SymbolDictionary into one array, and either builds a symbol ID code table or resets the
 * reader's tables. loadReferredSegments hands these fields to the static decodeTextRegion, which
 * walks strips and symbol instances, refines a symbol when asked, and combines each one into the
 * result. parse must run before loadReferredSegments, because symbols stays null until parse fills
 * it.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

import java.util.Iterator;

class SymbolDictionaryDecoder extends RegionSegment {

    /**
     * Refinement pixel offsets, two per axis. parse fills them only when refinementAggregate is
     * set and huffmanFlag is 0; otherwise both stay null and are passed on as null.
     */
    private byte[] symbolOffsetsX = null;
    private byte[] symbolOffsetsY = null;
    /**
     * Read in parse and passed to decodeTextRegion as n, the number of symbol instances to place
     * before decoding stops.
     */
    private int exportedSymbolCount;
    /**
     * Besides its name, decodeTextRegion uses this value as the base-2 logarithm of the strip
     * height.
     */
    private int templateSelect;
    private boolean useColumnPrediction;
    private boolean aggregateMode;
    private boolean refinementAggregate;
    /**
     * Receives every referred segment that is a TableDecoder; SymbolDictionary segments go to a
     * local list in parse instead.
     */
    private GenericList<Segment> segmentList = new GenericList<Segment> ();
    private int huffmanFlag;
    private int symbolCodeLength;
    /**
     * Sum of getCodeTableIndex over the referred SymbolDictionary segments; it sizes symbols and
     * the code length arrays in readCodeLengths.
     */
    private int inputSymbolCount;
    /**
     * Symbols of all referred dictionaries, concatenated in the order the segments are referred
     * to; a symbol ID indexes this array.
     */
    private BitImage[] symbols = null;
    private int referenceCorner;
    private int combinationOperator;
    private int symbolSpacing;
    /**
     * Created only by readTableSelection, so it stays null when getInvertedFlag() is not 0.
     */
    private SymbolTableSelection tableSelection = null;


    /**
     * Huffman tables used by the bit reader path (huffFlag == 0) of decodeTextRegion. The
     * constructor sets standard defaults, and readTableSelection overrides each one from a 2-bit
     * field. symbolIdTable stays null until readCodeLengths builds it; while it is null, symbol
     * IDs are read as fixed-width bit fields.
     */
    static class SymbolTableSelection {
        HuffmanTable deltaWidthTable;
        HuffmanTable deltaHeightTable;
        HuffmanTable bitmapSizeTable;
        HuffmanTable refWidthTable;
        HuffmanTable refHeightTable;
        HuffmanTable refDxTable;
        HuffmanTable refDyTable;
        HuffmanTable rsizeTable;
        HuffmanTable symbolIdTable;

        SymbolTableSelection() {
            deltaWidthTable = HuffmanTable.tableB6;
            deltaHeightTable = HuffmanTable.tableB8;
            bitmapSizeTable = HuffmanTable.tableB11;
            refWidthTable = HuffmanTable.tableB15;
            refHeightTable = HuffmanTable.tableB15;
            refDxTable = HuffmanTable.tableB15;
            refDyTable = HuffmanTable.tableB15;
            rsizeTable = HuffmanTable.tableB1;
        }

        HuffmanTable getDeltaWidthTable() {
            return deltaHeightTable;
        }

        HuffmanTable getDeltaHeightTable() {
            return deltaWidthTable;
        }

        HuffmanTable getBitmapSizeTable() {
            return bitmapSizeTable;
        }

        HuffmanTable getRefWidthTable() {
            return refWidthTable;
        }

        HuffmanTable getRefHeightTable() {
            return refHeightTable;
        }

        HuffmanTable getRefDxTable() {
            return refDxTable;
        }

        HuffmanTable getRefDyTable() {
            return refDyTable;
        }

        HuffmanTable getRsizeTable() {
            return rsizeTable;
        }


        HuffmanTable getSymbolIdTable() {
            return symbolIdTable;
        }
    }


    SymbolDictionaryDecoder(Segment.SegmentHeader header) {
        super(header);
    }

    @Override
    protected void parse() {
        // The base class parses first, so the bits read below follow whatever it consumes.
        super.parse();

        reader.checkNotEnded();

        segmentFlags = (short) reader.readBits(2);

        // Each field is taken from segmentFlags by a shift and a mask; for example symbolSpacing
        // is bits 10 to 14 and combinationOperator is bits 7 and 8.
        templateSelect = (segmentFlags >> 2) & 0x3;
        useColumnPrediction = ((segmentFlags >> 9) & 0x1) != 0;
        aggregateMode = ((segmentFlags >> 6) & 0x1) != 0;
        refinementAggregate = ((segmentFlags >> 1) & 0x1) != 0;
        huffmanFlag = ((segmentFlags >> 15) & 0x1);
        referenceCorner = (segmentFlags >> 4) & 3;
        combinationOperator = (segmentFlags >> 7) & 3;
        symbolSpacing = (segmentFlags >> 10) & 0x1F;
        // Sign-extends the 5-bit spacing: a raw 0x1F becomes 0xFFFFFFFF, which is -1, and a raw
        // 0x10 becomes 0xFFFFFFF0, which is -16; values 0 to 15 stay positive.
        if ((symbolSpacing & 0x10) != 0) {
            symbolSpacing |= 0xFFFFFFF0;
        }

        // The table selection is read only on this path, which leaves tableSelection null
        // otherwise.
        if (getInvertedFlag() == 0) {
            readTableSelection();
        }

        // The four bytes alternate x and y, so order[0] and order[2] become the x offsets and
        // order[1] and order[3] become the y offsets.
        if (refinementAggregate && huffmanFlag == 0) {
            // refinement pixel offsets, stored as alternating x/y bytes
            byte[] order = reader.readBytes(4);
            symbolOffsetsX = new byte[2];
            symbolOffsetsY = new byte[2];
            int j = 0;
            for (int i = 0; i < 2; i++) {
                symbolOffsetsX[i] = (byte) (order[j++] & 0xff);
                symbolOffsetsY[i] = (byte) (order[j++] & 0xFF);
            }

        }

        exportedSymbolCount = reader.readBits(4);
        if (getInvertedFlag() == 0) {
        }

        // The count is rebuilt from the referred dictionaries below.
        inputSymbolCount = 0;

        GenericList<Segment> list = new GenericList<Segment> ();
        Segment segment;
        // Referred segments of other types are ignored; dictionaries are kept in order so their
        // symbols can be concatenated afterwards.
        for (int i = 0; i < this.getReferredSegments().length; ++i) {
            int segNum = this.getReferredSegments()[i];
            segment = reader.getSegment(segNum);
            if (segment instanceof SymbolDictionary) {
                inputSymbolCount += TypeHelper.castAs(segment, SymbolDictionary.class).getCodeTableIndex();
                list.addItem(segment);
            } else if (segment instanceof TableDecoder)
                segmentList.addItem(segment);
        }

        symbolCodeLength = 0;

        // Finds the smallest width whose range covers every symbol: 5 symbols gives 3 bits (4 < 5
        // <= 8), and 0 or 1 symbols gives 0 bits.
        while ((1 << symbolCodeLength) < inputSymbolCount)
            symbolCodeLength++;

        symbols = new BitImage[inputSymbolCount];

        int idx = 0;
        // idx keeps running across dictionaries, so the second dictionary's symbols follow
        // directly after the first one's.
        for (Iterator<Segment> it = list.iterator(); it.hasNext(); ) {
            segment = it.next();
            for (int i = 0; i < ((SymbolDictionary) segment).getCodeTableIndex(); ++i) {
                symbols[idx++] = ((SymbolDictionary) segment).getSymbol(i);
            }
        }

        // readCodeLengths relies on tableSelection, which exists on this same branch. The other
        // branch resets the reader's tables for the computed ID width.
        if (getInvertedFlag() == 0) {
            readCodeLengths();
        } else {
            reader.resetTables(symbolCodeLength);
            reader.getTableCache().reset();
        }

        if (refinementAggregate) {
            reader.setCodeLengthTable(huffmanFlag, null);
        }

    }

    @Override
    protected BitImage loadReferredSegments() {
        // Forwards the parsed state. getInvertedFlag() becomes huffFlag, aggregateMode becomes
        // includeReferenceRefinementLines, and symbols.length bounds the symbol IDs.
        return decodeTextRegion(reader, getRegionWidth(), getRegionHeight(), getInvertedFlag(), getExportedSymbolCount(), templateSelect, useColumnPrediction, refinementAggregate, aggregateMode, referenceCorner, symbolCodeLength, symbols, symbols.length, combinationOperator, symbolSpacing, huffmanFlag, symbolOffsetsX, symbolOffsetsY, tableSelection);
    }


    /**
     * Decodes a text region by placing the (optionally refined) symbol instances into a new bitmap.
     */
    static BitImage decodeTextRegion(SegmentReader reader, int regionWidth, int regionHeight, int huffFlag, int n, int templateSelect, boolean useColumnPrediction, boolean refinementAggregate, boolean includeReferenceRefinementLines, int referenceCorner, int symbolCodeLength, BitImage[] symbols, int symSize, int combinationOperator, int symbolSpacing, int huffmanFlag, byte[] symbolOffsetsX, byte[] symbolOffsetsY, SymbolTableSelection tableSelection) {

        // Starts from a blank bitmap of the region size, unless column prediction fills it below.
        BitImage result = new BitImage(regionWidth, regionHeight);

        int logStrips = templateSelect;
        int numInstances = n;

        int currentStripT = 0;
        int firstSymbolS = 0;

        int symbolInstances = 0;
        int currentSymbolS = 0;

        // For example, templateSelect 2 gives strips 4 units tall; with 0 the strip size is 1 and
        // no per-symbol T bits are read.
        int stripSize = 1 << logStrips;

        if (useColumnPrediction) {
            result.fillAll();
        }

        {
            int deltaT;
            // Every value below is decoded in one of two ways: huffFlag 0 uses tableSelection
            // through the bit reader, and any other value uses the reader's table cache with its
            // named tables.
            if (huffFlag == 0) {
                int[] v = {0};
                reader.getBitReader().decode(tableSelection.getBitmapSizeTable(), v);
                deltaT = v[0];
            } else {
                int[] v = {0};
                reader.getTableCache().decodeInt(v, reader.tableM);
                deltaT = v[0];
            }
            // The first delta sets a negative starting T: with deltaT 3 and strip size 4,
            // currentStripT becomes -12.
            currentStripT = deltaT * -stripSize;
        }
        int deltaFirstS = 0;

        // Each pass of the outer loop decodes one strip. The inner loop places symbols until an
        // out-of-band code ends the strip, and the outer loop stops once n instances have been
        // placed.
        while (symbolInstances < numInstances) {
            int deltaT;
            if (huffFlag == 0) {
                int[] v = {0};
                reader.getBitReader().decode(tableSelection.getBitmapSizeTable(), v);
                deltaT = v[0];
            } else {
                int[] v = {0};
                reader.getTableCache().decodeInt(v, reader.tableM);
                deltaT = v[0];
            }

            // Continuing the example, a strip delta of 4 moves T from -12 to 4.
            currentStripT += (deltaT * stripSize);

            if (huffFlag == 0) {
                int[] v = {deltaFirstS};
                reader.getBitReader().decode(tableSelection.getDeltaHeightTable(), v);
                deltaFirstS = v[0];
            } else {
                int[] v = {deltaFirstS};
                reader.getTableCache().decodeInt(v, reader.tableF);
                deltaFirstS = v[0];
            }
            // The S of a strip's first symbol accumulates across strips, while later symbols in
            // the strip are placed relative to the previous one.
            firstSymbolS += deltaFirstS;
            currentSymbolS = firstSymbolS;
            int currentSymbolT = deltaT;
            for (; ; ) {

                // With one-unit strips every symbol sits at the strip's T, so no offset is read.
                if (stripSize == 1)
                    currentSymbolT = 0;
                else {
                    if (huffFlag == 0) {
                        currentSymbolT = (int) (reader.getBitReader().readBits(logStrips) & 0xFFFFFFFFl);
                    } else {
                        int[] v = {currentSymbolT};
                        reader.getTableCache().decodeInt(v, reader.tableG);
                        currentSymbolT = v[0];
                    }
                }
                // The final T of the instance is the strip base plus its offset within the strip.
                int symbolInstanceT = currentStripT + currentSymbolT;

                BitImage symbolBitmap;
                {
                    int symbolId;

                    // With the bit reader, IDs come from the built symbol ID table when there is
                    // one, and otherwise from a fixed field of symbolCodeLength bits.
                    if (huffFlag == 0) {
                        if (tableSelection.getSymbolIdTable() != null) {
                            int[] v = {0};
                            reader.getBitReader().decode(tableSelection.getSymbolIdTable(), v);
                            symbolId = v[0];
                        } else {
                            symbolId = (int) reader.getBitReader().readBits(symbolCodeLength);
                        }
                    } else {
                        symbolId = (int) reader.getTableCache().readIndex(symbolCodeLength, reader.generalTable);
                    }

                    // The comparison is unsigned, so a negative ID such as -1 (0xFFFFFFFF) is
                    // rejected as well as any ID of symSize or more.
                    if ((symbolId & 0xFFFFFFFFl) >= symSize) {
                        throw new SystemException("Invalid symbol ID");
                    }

                    boolean refinementFlag = false;
                    // A refinement flag is present only in refinement mode; without it every
                    // instance uses its dictionary symbol as is.
                    if (refinementAggregate) {
                        if (huffFlag == 0) {
                            refinementFlag = ((reader.getBitReader().readBits(1) & 0xFFFFFFFFl) != 0);
                        } else {
                            int[] kv = {0};
                            reader.getTableCache().decodeInt(kv, reader.tableL);
                            refinementFlag = (kv[0] != 0);
                        }
                    }

                    if (refinementFlag) {
                        int rH, rW, grExW, grExH, hFFS, wFFS3, hFFS3;

                        if (huffFlag == 0) {

                            // The four values are decoded in stream order: width delta, height
                            // delta, x offset, then y offset. The bit reader path then aligns to a
                            // byte and resets the table cache before refinement data is decoded.
                            int[] v = {0};
                            reader.getBitReader().decode(tableSelection.getRefWidthTable(), v);
                            rW = v[0];

                            int[] v2 = {0};
                            reader.getBitReader().decode(tableSelection.getRefHeightTable(), v2);
                            rH = v2[0];

                            int[] v3 = {0};
                            reader.getBitReader().decode(tableSelection.getRefDxTable(), v3);
                            grExW = v3[0];

                            int[] v4 = {0};
                            reader.getBitReader().decode(tableSelection.getRefDyTable(), v4);
                            grExH = v4[0];

                            reader.getBitReader().align();
                            reader.getTableCache().reset();

                        } else {

                            int[] v = {0};
                            reader.getTableCache().decodeInt(v, reader.tableI);
                            rW = v[0];

                            int[] v2 = {0};
                            reader.getTableCache().decodeInt(v2, reader.tableH);
                            rH = v2[0];

                            int[] v3 = {0};
                            reader.getTableCache().decodeInt(v3, reader.tableJ);
                            grExW = v3[0];

                            int[] v4 = {0};
                            reader.getTableCache().decodeInt(v4, reader.tableK);
                            grExH = v4[0];
                        }

                        // The offset adds half of an adjusted delta, with Java division truncating
                        // toward zero. rW 3 adds 3/2 = 1, rW -3 adds -4/2 = -2, and rW 0 adds -1/2
                        // = 0. hFFS is reused the same way for the height.
                        if (rW > 0) {
                            hFFS = rW;
                        } else {
                            hFFS = rW - 1;
                        }

                        wFFS3 = grExW + hFFS / 2;

                        if (rH > 0) {
                            hFFS = rH;
                        } else {
                            hFFS = rH - 1;
                        }

                        hFFS3 = grExH + hFFS / 2;

                        // The refined bitmap is the reference size plus the deltas, so a 10x8
                        // symbol with rW 2 and rH -1 is decoded at 12x7; the instance-level
                        // huffmanFlag is passed here, not huffFlag.
                        symbolBitmap = RefinementRegionSegment.decodeRefinement(reader, symbols[symbolId].getWidth() + rW, symbols[symbolId].getHeight() + rH, huffmanFlag, symbols[symbolId], wFFS3, hFFS3, false, symbolOffsetsX, symbolOffsetsY);
                    } else {
                        // Without refinement, the dictionary's bitmap is placed directly.
                        symbolBitmap = symbols[symbolId];
                    }
                }

                int x, y;
                int symbolT = symbolInstanceT;
                int symbolS = currentSymbolS;

                // In this mode T maps to x and S maps to y, so the S advance uses the symbol
                // height. In the other mode S is x, T is y, and the advance uses the width.
                if (includeReferenceRefinementLines) {
                    switch (referenceCorner) {
                        case 0:     // BOTTOMLEFT
                            x = symbolT;
                            y = symbolS;
                            break;
                        case 1:     // TOPLEFT
                            x = symbolT;
                            y = symbolS;
                            break;
                        case 2:     // BOTTOMRIGHT
                            // Right-hand corners treat T as the symbol's right column: with T 20
                            // and width 5, x is 16.
                            x = symbolT - symbolBitmap.getWidth() + 1;
                            y = symbolS;
                            break;
                        case 3:     // TOPRIGHT
                            x = symbolT - symbolBitmap.getWidth() + 1;
                            y = symbolS;
                            break;
                        default:
                            throw new SystemException(StringHelper.format("Invalid ref corner value ({0})", new Object[]{referenceCorner}));
                    }

                    // symbolS moves to the symbol's far edge so that the next instance starts
                    // after it.
                    symbolS += (symbolBitmap.getHeight() - 1);
                } else {
                    switch (referenceCorner) {
                        case 0:     // BOTTOMLEFT
                            x = symbolS;
                            // Bottom corners treat T as the symbol's bottom row: with T 20 and
                            // height 5, y is 16.
                            y = symbolT - symbolBitmap.getHeight() + 1;
                            break;
                        case 1:     // TOPLEFT
                            x = symbolS;
                            y = symbolT;
                            break;
                        case 2:     // BOTTOMRIGHT
                            x = symbolS;
                            y = symbolT - symbolBitmap.getHeight() + 1;
                            break;
                        case 3:     // TOPRIGHT
                            x = symbolS;
                            y = symbolT;
                            break;
                        default:
                            throw new SystemException(StringHelper.format("Invalid ref corner value ({0})", new Object[]{referenceCorner}));
                    }

                    symbolS += (symbolBitmap.getWidth() - 1);
                }

                // The operator decides how the symbol's pixels merge with those already in the
                // result at that position.
                result.combine(symbolBitmap, x, y, combinationOperator);

                // Prepare for the next symbol instance.
                symbolInstances++;

                // A false return means out of band and ends the strip. deltaFirstS is reused here
                // for the gap to the next symbol, and its value is also the starting value when
                // the next strip's first S delta is decoded.
                if (huffFlag == 0) {
                    int[] v = {deltaFirstS};
                    boolean hasNext = reader.getBitReader().decode(tableSelection.getDeltaWidthTable(), v);
                    deltaFirstS = v[0];
                    if (!hasNext)
                        break;
                } else {
                    int[] v = {deltaFirstS};
                    boolean hasNext = reader.getTableCache().decodeInt(v, reader.tableC);
                    deltaFirstS = v[0];
                    if (!hasNext)
                        break; // OOB
                }

                // For example, a 6-wide symbol placed at S 10 leaves symbolS at 15, and with a
                // delta of 2 and spacing 1 the next one starts at 18.
                currentSymbolS = symbolS + (deltaFirstS + symbolSpacing);
            }
        }

        return result;
    }

    /**
     * Each field of the selector chooses a standard table or a custom one. index increases only
     * when a custom table is taken, so custom tables are drawn from referred data in field order:
     * if the second and fourth fields select 3, they get referred tables 0 and 1.
     */
    private void readTableSelection() {
        int sdhuff = reader.readBits(2);

        int index = 0;
        tableSelection = new SymbolTableSelection();

        // For this field, value 2 is rejected and only 0, 1 and 3 are accepted.
        switch (sdhuff & 3) {
            case 0:
                tableSelection.deltaWidthTable = HuffmanTable.tableB6;
                break;

            case 1:
                tableSelection.deltaWidthTable = HuffmanTable.tableB7;
                break;

            case 3:
                tableSelection.deltaWidthTable = getReferredData(index++);
                break;

            default:
                throw new SystemException("Invalid data in SBHUFSS field");
        }

        // All four values are valid for the height field, with 3 meaning a custom table.
        switch ((sdhuff >> 2) & 3) {
            case 0:
                tableSelection.deltaHeightTable = HuffmanTable.tableB8;
                break;

            case 1:
                tableSelection.deltaHeightTable = HuffmanTable.tableB9;
                break;

            case 2:
                tableSelection.deltaHeightTable = HuffmanTable.tableB10;
                break;

            case 3:
                tableSelection.deltaHeightTable = getReferredData(index++);
                break;
        }

        switch ((sdhuff >> 4) & 3) {
            case 0:
                tableSelection.bitmapSizeTable = HuffmanTable.tableB11;
                break;

            case 1:
                tableSelection.bitmapSizeTable = HuffmanTable.tableB12;
                break;

            case 2:
                tableSelection.bitmapSizeTable = HuffmanTable.tableB13;
                break;

            case 3:
                tableSelection.bitmapSizeTable = getReferredData(index++);
                break;
        }

        // For the four refinement fields (width, height, dx and dy), value 2 throws.
        switch ((sdhuff >> 6) & 3) {
            case 0:
                tableSelection.refWidthTable = HuffmanTable.tableB14;
                break;

            case 1:
                tableSelection.refWidthTable = HuffmanTable.tableB15;
                break;

            case 2:
                throw new SystemException("Invalid value of SBUFFRDW");

            case 3:
                tableSelection.refWidthTable = getReferredData(index++);
                break;
        }

        switch ((sdhuff >> 8) & 3) {
            case 0:
                tableSelection.refHeightTable = HuffmanTable.tableB14;
                break;

            case 1:
                tableSelection.refHeightTable = HuffmanTable.tableB15;
                break;

            case 2:
                throw new SystemException("Invalid value of SBUFFRDH");

            case 3:
                tableSelection.refHeightTable = getReferredData(index++);
                break;
        }

        switch (((sdhuff) >> 10) & 3) {
            case 0:
                tableSelection.refDxTable = HuffmanTable.tableB14;
                break;

            case 1:
                tableSelection.refDxTable = HuffmanTable.tableB15;
                break;

            case 2:
                throw new SystemException("Invalid value of SBUFFRDX");

            case 3:
                tableSelection.refDxTable = getReferredData(index++);
                break;
        }

        switch (((sdhuff) >> 12) & 3) {
            case 0:
                tableSelection.refDyTable = HuffmanTable.tableB14;
                break;

            case 1:
                tableSelection.refDyTable = HuffmanTable.tableB15;
                break;

            case 2:
                throw new SystemException("Invalid value of SBUFFRDY");

            case 3:
                tableSelection.refDyTable = getReferredData(index++);
                break;
        }

        // A single bit picks between the standard size table and the next custom one.
        if (((sdhuff >> 14) & 1) == 0) {
            tableSelection.rsizeTable = HuffmanTable.tableB1;
        } else {
            tableSelection.rsizeTable = getReferredData(index++);
        }
    }

    /**
     * Reads the run-length coded symbol ID code lengths and builds the symbol ID table.
     */
    private void readCodeLengths() {
        int SDNEWSYMS = inputSymbolCount;

        int index;
        // Aligns to a byte boundary before the 35 four-bit code lengths of the run-length table.
        reader.getBitReader().align();

        index = 0;
        long[] huffmanCodeLengths = new long[36];

        while (index < 35) {
            huffmanCodeLengths[index] = reader.getBitReader().readBits(4);
            index++;
        }

        GenericList<HuffmanTable.HuffmanLine> huffmanLines = new GenericList<HuffmanTable.HuffmanLine> ();
        // Builds the run-length code. Entries 0 to 31 carry their own index with no extra bits,
        // and entries 32, 33 and 34 carry 259, 515 and 523 with 2, 3 and 7 extra bits. Only
        // entries with a nonzero code length become table lines.
        for (int cursor = 0; cursor < 35; ) {
            int prefixLength = cursor;
            int extraBits = 0;

            switch (cursor) {
                case 32: {
                    extraBits = 2;
                    prefixLength = 3 + 256;
                }
                break;
                case 33: {
                    extraBits = 3;
                    prefixLength = 3 + 512;
                }
                break;
                case 34: {
                    extraBits = 7;
                    prefixLength = 11 + 512;
                    break;
                }
                default:
                    break;
            }

            if ((huffmanCodeLengths[cursor] & 0xffffffffl) > 0) {
                huffmanLines.addItem(new HuffmanTable.HuffmanLine(prefixLength, huffmanCodeLengths[cursor], extraBits, 0));
            }
            cursor++;
        }

        // With no lines there is no table to decode with, so symbolIdTable stays null and
        // decodeTextRegion falls back to fixed-width IDs.
        if (huffmanLines.size() == 0) {
            return;
        }

        HuffmanTable huff = new HuffmanTable(huffmanLines);
        huff.assignCodes();

        long value;
        long lengths[] = new long[SDNEWSYMS];

        index = 0;
        HuffmanTable.HuffmanLine[] lines = new HuffmanTable.HuffmanLine[SDNEWSYMS];

        // Fills one length per symbol. A value with 0x100 set repeats the previous length, one
        // with 0x200 set writes zeros, and anything else is a literal length. For 6 symbols,
        // decoding 4, then 0x103, then 0x202 gives 4,4,4,4,0,0.
        while (index < SDNEWSYMS) {
            int[] v = new int[]{0};
            reader.getBitReader().decode(huff, v);
            value = v[0];
            if ((value & 0x100) != 0) {
                // repeat the previous length
                int lenght = (int) (value & 0xff);
                // A repeat needs an earlier length, and no run may go past the remaining symbol
                // count.
                if (index == 0 || lenght > SDNEWSYMS - index) {
                    throw new SystemException("Invalid symbol ID code length run");
                }
                for (int i = 0; i < lenght; i++) {
                    lengths[index] = lengths[index - 1];
                    index++;
                }
            } else if ((value & 0x200) != 0) {
                // run of zero lengths
                int lenght = (int) (value & 0xff);
                if (lenght > SDNEWSYMS - index) {
                    throw new SystemException("Invalid symbol ID code length run");
                }
                for (int i = 0; i < lenght; i++) {
                    lengths[index] = 0;
                    index++;
                }
            } else {
                lengths[index] = value;
                index++;
            }
        }

        // Every symbol gets a line whose value is its index, including symbols with zero length,
        // unlike the run-length table above.
        for (index = 0; index < SDNEWSYMS; index++) {
            lines[index] = new HuffmanTable.HuffmanLine(index, lengths[index], 0, 0);
        }

        // decodeTextRegion reads symbol IDs with this table; the final align leaves the reader on
        // a byte boundary.
        tableSelection.symbolIdTable = new HuffmanTable(lines);
        tableSelection.symbolIdTable.assignCodes();
        reader.getBitReader().align();
    }

    int getExportedSymbolCount() {
        return exportedSymbolCount;
    }

    static final int BLOCK_SIZE_SMALL = 256;
    static final int BLOCK_SIZE_LARGE = 512;
}
