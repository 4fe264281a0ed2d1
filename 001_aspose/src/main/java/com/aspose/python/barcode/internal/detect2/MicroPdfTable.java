/*
 * Builds the MicroPDF417 code table by converting two PatternTables groups into ZebraPatterns, the
 * second with its values shifted by PDF_OFFSET, and wrapping them in a ZebraGroup. Static helpers
 * test for that shift and strip it.
 */
package com.aspose.python.barcode.internal.detect2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.patterns.PatternRecord;
import com.aspose.python.barcode.internal.patterns.PatternTables;
import com.aspose.python.barcode.internal.scan.ZebraGroup;
import com.aspose.python.barcode.internal.scan.ZebraPattern;

import java.util.ArrayList;
import java.util.List;

public class MicroPdfTable {
    public float getMinRatio() {
        return 0.62f;
    }

    public SingleDecodeType decodeType = DecodeType.NONE;
    public ZebraGroup codeTable = null;

    public float getMaxRatio() {
        return 0.78f;
    }

    public float getStartOffset() {
        return 0f;
    }

    /**
     * PDF_OFFSET is a compile-time constant, so this instance sees 1000 even though the field is
     * declared below; a non-constant initializer would read 0 here.
     */
    public static final MicroPdfTable DEFAULT = new MicroPdfTable();

    public MicroPdfTable() {
        decodeType = DecodeType.MICRO_PDF_417;

        List<ZebraPattern> codes = new ArrayList<>();

        codes.addAll(toEntries(PatternTables.getGroup1(), 0));
        codes.addAll(toEntries(PatternTables.getGroup2(), PDF_OFFSET));

        codeTable = new ZebraGroup(codes, decodeType);
    }

    public static boolean isExtended(int i) {
        return PDF_OFFSET <= i;
    }

    public static final int PDF_OFFSET = 1000;

    /**
     * Strips the offset: 1037 gives 37, and values below 1000 are unchanged.
     */
    public static int toBaseCode(int i) {
        return i % PDF_OFFSET;
    }

    /**
     * Copies the int pattern into bytes with a narrowing cast and adds offset to the pattern's
     * value.
     */
    protected ZebraPattern toEntry(PatternRecord p, int offset) {
        byte[] code = new byte[p.getPattern().length];

        for (int i = 0; i < code.length; i++) {
            code[i] = (byte) p.getPattern()[i];
        }

        return new ZebraPattern(code, p.getValue() + offset, true);
    }

    protected List<ZebraPattern> toEntries(List<PatternRecord> p, int offset) {
        List<ZebraPattern> els = new ArrayList<>(p.size());

        for (int i = 0; i < p.size(); i++) {
            els.add(toEntry(p.get(i), offset));
        }
        return els;
    }

    ZebraGroup mapValues(HashDictionary<Integer, Integer> mapper) {
        return codeTable.filter(mapper);
    }
}
