package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.generation.Pdf417EncodeMode;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.encoding2.EciEncoder;
import com.aspose.python.barcode.internal.options.Pdf417DocumentInfo;
import com.aspose.python.barcode.internal.options.Pdf417Options;
import com.aspose.python.barcode.internal.patterns.PatternEntry;
import com.aspose.python.barcode.internal.patterns.PatternTable;
import com.aspose.python.barcode.internal.patterns.PatternTables;
import com.aspose.python.barcode.internal.pdf417.EncodingMode;
import com.aspose.python.barcode.internal.pdf417.MacroBlockEncoder;

import java.util.List;

/**
 * Base of the PDF417 family: reads the options, applies the encode mode (ECI segments), turns
 * text into data codewords and builds the Macro PDF417 control block. The options carry the ECI
 * in aspect ratio, reader initialization in useEci, linkage in encodeBinary and, for Macro PDF417,
 * the document info that MacroBlockEncoder writes.
 */
public abstract class BaseEncoder extends BaseEncoder2 {
    private static final int BINARY_ECI_ID = 3;
    private static final int PAD_CODEWORD = 900;
    private static final int LINKAGE = 920;
    private static final int READER_INIT = 921;

    /**
     * Bar patterns of the 929 codewords in each of the three clusters (0, 3 and 6), as 17 bit
     * numbers with the first bar in the highest bit.
     */
    protected static final int[][] CLUSTER_PATTERNS = buildClusters();
    protected static final int[][] CLUSTER_TABLE = CLUSTER_PATTERNS;
    protected static final int[][] CLUSTER_VALUES = CLUSTER_PATTERNS;

    protected final Pdf417DocumentInfo dimensions;
    protected final Pdf417EncodeMode encodeMode;
    protected final int columns;
    protected final int rows;
    protected final int eci;
    protected final boolean readerInitialization;
    protected final boolean linked;

    protected BaseEncoder(Pdf417Options options) {
        super(options);
        dimensions = options.getDocumentInfo();
        encodeMode = options.getEncodeMode() == null ? Pdf417EncodeMode.AUTO : options.getEncodeMode();
        columns = options.getColumns();
        rows = options.getRows();
        eci = options.getAspectRatio();
        readerInitialization = options.getUseEci();
        linked = options.getEncodeBinary();
    }

    /**
     * Whether the control block may be written; subclasses check the document info.
     */
    protected boolean isValid() {
        return isCodeValid();
    }

    /**
     * Whether this symbol always carries the Macro PDF417 control block.
     */
    protected boolean isCodeValid() {
        return false;
    }

    protected void checkInput(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            throw new BarCodeException("Codetext can't be empty.");
        }
    }

    /**
     * Applies the encode mode: binary text must fit in single bytes, ECI mode writes the whole
     * text in the set ECI, extended mode reads ECI markers from the text and auto mode starts an
     * ECI segment wherever a character needs one. An ECI switch is written as FNC1 followed by
     * the ECI number as a character.
     */
    protected String encodeWithMode(String text, Pdf417EncodeMode mode) {
        List<EciEncoder.Segment> segments;
        switch (mode) {
            case BINARY:
                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) > 0xFF) {
                        throw new InvalidCodeException(StringHelper.format("CodeText \"{0}\" cannot be encoded in Binary encode mode.", new Object[]{text}));
                    }
                }
                return text;
            case ECI:
                segments = java.util.Collections.singletonList(new EciEncoder.Segment(eci, text));
                break;
            case EXTENDED:
                segments = EciEncoder.splitByEciMarkers(text, BINARY_ECI_ID);
                break;
            default:
                segments = EciEncoder.splitByEci(text, BINARY_ECI_ID, eci);
                break;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            EciEncoder.Segment segment = segments.get(i);
            String part = EciEncoder.transcode(segment.encoding, segment.text);
            if (part == null) {
                throw new InvalidCodeException(StringHelper.format("String \"{0}\" cannot be encoded with selected {1} ECI encoding.",
                        new Object[]{segment.text, Integer.valueOf(segment.encoding)}));
            }
            if (i > 0 || segment.encoding != BINARY_ECI_ID) {
                result.append(com.aspose.python.barcode.internal.pdf417.Pdf417Encoder.FNC1).append((char) segment.encoding);
            }
            result.append(part);
        }
        return result.toString();
    }

    /**
     * Data codewords of the text, with the linkage and reader initialization flags in front.
     */
    public CodewordList encodeText(String text) {
        CodewordList codewords = new com.aspose.python.barcode.internal.pdf417.Pdf417Encoder(text, EncodingMode.AUTO).encode();
        if (linked) {
            addLinkage(codewords);
        }
        if (readerInitialization) {
            addReaderInit(codewords);
        }
        return codewords;
    }

    public CodewordList toCodewords(String text) {
        return encodeText(text);
    }

    protected void addLinkage(CodewordList codewords) {
        codewords.insert(0, Integer.valueOf(LINKAGE));
    }

    protected void addReaderInit(CodewordList codewords) {
        codewords.insert(0, Integer.valueOf(READER_INIT));
    }

    /**
     * The Macro PDF417 control block, or null when the symbol has none. Macro PDF417 always has
     * one; the other symbols when their options are valid and name a segment count.
     */
    protected CodewordList getExtraCodewords() {
        if (dimensions == null || !(isCodeValid() || (isValid() && dimensions.getRows() > 0))) {
            return null;
        }
        return MacroBlockEncoder.encodeMacroBlock(dimensions);
    }

    /**
     * count pad codewords (900).
     */
    protected static CodewordList createPadding(int count) {
        CodewordList padding = new CodewordList();
        for (int i = 0; i < count; i++) {
            padding.add(PAD_CODEWORD);
        }
        return padding;
    }

    /**
     * The lowest length bits of value as '1' and '0', highest first.
     */
    public static String toBits(long value, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = length - 1; i >= 0; i--) {
            sb.append(((value >> i) & 1) != 0 ? '1' : '0');
        }
        return sb.toString();
    }

    public static String toBinary(long value, int length) {
        return toBits(value, length);
    }

    private static int[][] buildClusters() {
        PatternTable[] tables = {PatternTables.getCluster0(), PatternTables.getCluster1(), PatternTables.getCluster2()};
        int[][] clusters = new int[3][929];
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < tables[c].size(); i++) {
                PatternEntry entry = tables[c].get(i);
                int bits = 0;
                boolean bar = true;
                for (int run : entry.getPattern()) {
                    for (int k = 0; k < run; k++) {
                        bits = (bits << 1) | (bar ? 1 : 0);
                    }
                    bar = !bar;
                }
                clusters[c][entry.getValue()] = bits;
            }
        }
        return clusters;
    }
}
