/*
 * Reads every segment of a JBIG2 stream in its constructor and builds a Segment subclass chosen by
 * each header's type. It keeps the page information segment, whose image supplies getPageData.
 * Header parsing uses its byte primitives, readBits and readBytes, which set a sticky end-of-data
 * flag instead of throwing. It also owns the arithmetic and MMR decoders and code tables that
 * segment parsers share, and a parent reader, built from a globals stream, is searched first when
 * a referred segment number is looked up.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.logging.Level;
import java.util.logging.Logger;

class SegmentReader {
    private static final Logger logger = LoggerFactory.getLogger(SegmentReader.class.getName());

    /**
     * Header type numbers matched in readSegment. Any other type is read as a plain Segment and
     * its data is skipped.
     */
    private static final int END_OF_SEGMENTS = -1;
    private static final int SYMBOL_DICTIONARY = 0;
    private static final int TEXT_REGION = 4;
    private static final int IMMEDIATE_TEXT_REGION = 6;
    private static final int IMMEDIATE_LOSSLESS_TEXT_REGION = 7;
    private static final int PATTERN_DICTIONARY = 16;
    private static final int INTERMEDIATE_HALFTONE_REGION = 20;
    private static final int IMMEDIATE_HALFTONE_REGION = 22;
    private static final int IMMEDIATE_LOSSLESS_HALFTONE_REGION = 23;
    private static final int INTERMEDIATE_GENERIC_REGION = 36;
    private static final int IMMEDIATE_GENERIC_REGION = 38;
    private static final int IMMEDIATE_LOSSLESS_GENERIC_REGION = 39;
    private static final int IMMEDIATE_REFINEMENT_REGION = 42;
    private static final int INTERMEDIATE_REFINEMENT_REGION = 40;
    private static final int IMMEDIATE_LOSSLESS_REFINEMENT_REGION = 43;
    private static final int PAGE_INFORMATION = 48;
    private static final int TABLES = 53;
    /**
     * Indexed by symbol width to give the log2 of the run table size, so width 0 means 1 << 16
     * entries. The code table sizes work the same way.
     */
    private final int[] RUN_TABLE_SIZES = new int[]{16, 13, 10, 10};
    private final int[] CODE_TABLE_SIZES = new int[]{13, 10};

    /**
     * Once set, it stays set until readSegments clears it. readByteOrEnd, readFully and readBytes
     * all set it.
     */
    private boolean endOfDataField = false;

    boolean isEndOfData() {
        return endOfDataField;
    }

    private SegmentReader parentField = null;

    SegmentReader getParent() {
        return parentField;
    }

    /**
     * The lettered tables start with 512 entries each. generalTable, runTable and codeTable start
     * at 2 and are resized by resetTables and the set methods.
     */
    TableCache.CodeTable tableA;
    TableCache.CodeTable tableB;
    TableCache.CodeTable tableC;
    TableCache.CodeTable tableD;
    TableCache.CodeTable tableE;
    TableCache.CodeTable tableF;
    TableCache.CodeTable generalTable;
    TableCache.CodeTable tableG;
    TableCache.CodeTable tableH;
    TableCache.CodeTable tableI;
    TableCache.CodeTable tableJ;
    TableCache.CodeTable tableK;
    TableCache.CodeTable tableL;
    TableCache.CodeTable tableM;
    TableCache.CodeTable runTable;
    TableCache.CodeTable codeTable;

    /**
     * Stays null when no page information segment was read, and Jbig2Stream then creates no memory
     * stream.
     */
    byte[] getPageData() {
        byte[] pageData = null;
        if (pageInfoSegment != null) {
            pageData = pageInfoSegment.getHeaderImage().getData();
        }
        return pageData;
    }

    private GenericList<Segment> segments = new GenericList<Segment>();

    GenericList<Segment> getSegments() {
        return segments;
    }

    private Stream stream = null;
    private ArithmeticDecoder arithmeticDecoder;

    private TableCache tableCache;

    TableCache getTableCache() {
        return tableCache;
    }

    private MmrDecoder mmrDecoder;

    MmrDecoder getMmrDecoder() {
        return mmrDecoder;
    }

    private PageInformationSegment pageInfoSegment;

    BitImage getPageInfoHeader() {
        return pageInfoSegment.getHeaderImage();
    }

    long getPosition() {
        return stream.getPosition();
    }

    /**
     * Seeks only forward and throws if the stream is already past the offset. Position 100 with
     * offset 140 seeks 40 from the current position.
     */
    void seekTo(long offset) {
        if (stream.getPosition() > offset) {
            throw new SystemException2("Invalid stream postion");
        }
        long seek = offset - stream.getPosition();
        stream.seek(seek, 1); // relative to the current position
    }

    public SegmentReader(Stream stream, SegmentReader reader) {
        this(stream, reader, false);
    }

    /**
     * Tables and decoders must exist before readSegments, because segment constructors parse
     * during it and rely on them.
     */
    public SegmentReader(Stream stream, SegmentReader reader, boolean delegate) {
        this.stream = stream;
        parentField = reader;
        tableCache = new TableCache();
        tableCache.setStream(stream);
        createTables();
        arithmeticDecoder = new ArithmeticDecoder(stream);
        mmrDecoder = new MmrDecoder(stream);
        readSegments();
    }

    /**
     * A page information segment is recorded before its own association bit is checked. Any
     * segment with that bit set must come after one, or the method throws.
     */
    private void readSegments() {
        endOfDataField = false;
        Segment seg;
        while ((seg = readSegment()) != null) {
            if (seg instanceof PageInformationSegment) {
                pageInfoSegment = TypeHelper.cast(seg, PageInformationSegment.class);
            }
            if (seg.isPageAssociationLong()) {
                if (pageInfoSegment == null) {
                    throw new SystemException2("Page information was not found");
                }
                pageInfoSegment.addSegment(seg);
            }
            segments.addItem(seg);
        }
    }

    /**
     * Returns null once data has ended or when a header or body throws MalformedDataException,
     * which is logged, and that null ends readSegments.
     */
    private Segment readSegment() {
        Segment segment = null;
        if (!isEndOfData()) {
            try {
                Segment.SegmentHeader header = new Segment.SegmentHeader(this);
                long dataStart = getPosition();
                switch (header.getType()) {
                    case SYMBOL_DICTIONARY: // 0
                        segment = new SymbolDictionary(header);
                        break;
                    case TEXT_REGION: // 4
                    case IMMEDIATE_TEXT_REGION: // 6
                    case IMMEDIATE_LOSSLESS_TEXT_REGION: // 7
                        segment = new SymbolDictionaryDecoder(header);
                        break;
                    case PATTERN_DICTIONARY: // 16
                        segment = new PatternDictionarySegment(header);
                        break;
                    case INTERMEDIATE_HALFTONE_REGION: // 20
                    case IMMEDIATE_HALFTONE_REGION: // 22
                    case IMMEDIATE_LOSSLESS_HALFTONE_REGION: // 23
                        segment = new HalftoneRegionSegment(header);
                        break;
                    case INTERMEDIATE_GENERIC_REGION: // 36
                    case IMMEDIATE_GENERIC_REGION: // 38
                    case IMMEDIATE_LOSSLESS_GENERIC_REGION: // 39
                        segment = new GenericRegionDecoder(header);
                        break;
                    case INTERMEDIATE_REFINEMENT_REGION: // 40
                    case IMMEDIATE_REFINEMENT_REGION: // 42
                    case IMMEDIATE_LOSSLESS_REFINEMENT_REGION: // 43
                        segment = new RefinementRegionSegment(header);
                        break;
                    case PAGE_INFORMATION: // 48
                        segment = new PageInformationSegment(header);
                        break;
                    case TABLES: // 53
                        segment = new TableDecoder(header);
                        break;
                    // The body of an unknown type is read and discarded through readBytes.
                    default:
                        segment = new Segment(header);
                        // skip data
                        readBytes(header.getDataLength());
                        break;
                }
                // Skips whatever the segment parser left unread so the next header starts right
                // after the declared data. A start of 20 with length 50, stopped at 60, seeks to
                // 70.
                if (getPosition() < dataStart + header.getDataLength()) {
                    seekTo(dataStart + header.getDataLength());
                }
            } catch (MalformedDataException exc) {
                logger.log(Level.INFO, "Exception occur", exc);
                segment = null;
            }
        }
        return segment;
    }

    /**
     * A null stream counts as end of data. Otherwise the flag reflects whether this read returned
     * -1.
     */
    private int readByteOrEnd() {
        int res = -1;
        if (stream != null) {
            res = stream.readByte();
            endOfDataField = res == -1;
        } else {
            endOfDataField = true;
        }
        return res;
    }

    // reads bytesCount bytes as a big-endian integer
    int readBits(int bytesCount) {
        // Stops at end of data and returns the bytes gathered so far. Bytes 0x01 and 0x02 with a
        // count of 2 give 258, and four bytes with a high top bit give a negative int.
        int res = 0;
        for (int i = 0; i < bytesCount; i++) {
            int b = readByteOrEnd();
            if (endOfDataField) {
                break;
            }
            res = (res << 8) | ((byte) b & 255);
        }
        return res;
    }

    /**
     * Makes a single read call, and a short read sets the end flag.
     */
    void readFully(byte[] bs, int count) {

        if (stream.read(bs, 0, count) < count) {
            endOfDataField = true;
        }
    }


    /**
     * Returns null when data has already ended, when there is no stream, or when count is negative
     * or exceeds the remaining length. The last two cases also set the end flag, so length 100,
     * position 90 and count 20 gives null.
     */
    byte[] readBytes(int count) {

        if (endOfDataField) {
            return null;
        }
        if (stream == null) {
            return null;
        }

        if (count < 0 || count > stream.getLength() - stream.getPosition()) {
            endOfDataField = true;
            return null;
        }
        byte[] b = new byte[count];
        readFully(b, count);
        if (isEndOfData())
            return null;
        return b;
    }

    void checkNotEnded() {
        if (isEndOfData()) {
            throw new InvalidSegmentException("No more data");
        }
    }

    /**
     * The general table is sized 1 << symbolWidth, so width 3 needs 8 entries. It is reset when
     * its size already matches and replaced with a new table otherwise.
     */
    void resetTables(int symbolWidth) {
        tableA.reset();
        tableB.reset();
        tableC.reset();
        tableD.reset();
        tableE.reset();
        tableF.reset();
        tableG.reset();
        tableH.reset();
        tableI.reset();
        tableJ.reset();
        tableK.reset();
        tableL.reset();
        tableM.reset();
        int size = 1 << symbolWidth;
        if (generalTable.size() == size) {
            generalTable.reset();
        } else {
            generalTable = new TableCache.CodeTable(size);
        }
    }

    /**
     * symbolWidth must be 0..3 to index RUN_TABLE_SIZES. A table whose size matches is assigned
     * into runTable, or copied when runTable's size differs. Otherwise runTable is reset or
     * reallocated to the required size.
     */
    void setRunLengthTable(int symbolWidth, TableCache.CodeTable table) {
        int size = 1 << RUN_TABLE_SIZES[symbolWidth];
        if (table == null || table.size() != size) {
            if (runTable.size() == size) {
                runTable.reset();
            } else {
                runTable = null;
                runTable = new TableCache.CodeTable(size);
            }
        } else {
            if (runTable.size() == size) {
                runTable.assign(table);
            } else {
                runTable = null;
                runTable = table.copy();
            }
        }
    }

    /**
     * Same scheme as setRunLengthTable, but sized from CODE_TABLE_SIZES, so symbolWidth must be 0
     * or 1.
     */
    void setCodeLengthTable(int symbolWidth, TableCache.CodeTable table) {
        int size = 1 << CODE_TABLE_SIZES[symbolWidth];
        if (table == null || table.size() != size) {
            if (codeTable.size() == size) {
                codeTable.reset();
            } else {
                codeTable = null;
                codeTable = new TableCache.CodeTable(size);
            }
        } else {
            if (codeTable.size() == size) {
                codeTable.assign(table);
            } else {
                codeTable = null;
                codeTable = table.copy();
            }
        }
    }

    /**
     * Called from the constructor before any segment is parsed.
     */
    void createTables() {
        tableA = new TableCache.CodeTable(512);
        tableB = new TableCache.CodeTable(512);
        tableC = new TableCache.CodeTable(512);
        tableD = new TableCache.CodeTable(512);
        tableE = new TableCache.CodeTable(512);
        tableF = new TableCache.CodeTable(512);
        generalTable = new TableCache.CodeTable(2);
        tableG = new TableCache.CodeTable(512);
        tableH = new TableCache.CodeTable(512);
        tableI = new TableCache.CodeTable(512);
        tableJ = new TableCache.CodeTable(512);
        tableK = new TableCache.CodeTable(512);
        tableL = new TableCache.CodeTable(512);
        tableM = new TableCache.CodeTable(512);
        runTable = new TableCache.CodeTable(2);
        codeTable = new TableCache.CodeTable(2);
    }

    /**
     * A segment found in the parent wins over a local one with the same number. Locally the first
     * match in read order is returned, and null is returned when neither reader has the number.
     */
    Segment getSegment(int segmentNumber) {
        Segment res = null;
        if (getParent() != null) {
            Segment segment = getParent().getSegment(segmentNumber);
            if (segment != null) {
                res = segment;
            }
        }
        if (res == null) {
            for (Segment segment : getSegments()) {
                if (segmentNumber == segment.getSegmentNumber()) {
                    res = segment;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * The arithmetic decoder was built on the same stream as this reader.
     */
    ArithmeticDecoder getBitReader() {
        return arithmeticDecoder;
    }
}
