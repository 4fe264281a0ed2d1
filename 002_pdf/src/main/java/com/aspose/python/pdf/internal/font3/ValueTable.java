/*
 * Wraps the operator-to-operands map parsed from a CFF dictionary. Its one query returns the
 * operand list stored under the Identity key, or null.
 */
package com.aspose.python.pdf.internal.font3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
/ The various CFF dictionaries share a common format. This structure represents a parsed dictionary.
/
/
 */
public class ValueTable {
    private static final int Version = 0;

    private static final int Notice = 1;

    private static final int FullName = 1200;

    private static final int FamilyName = 2;

    private static final int Weight = 4;

    private static final int FixedPitch = 3;

    private static final int ItalicAngle = 1201;

    private static final int UnderlinePosition = 1202;

    private static final int UnderlineThickness = 1203;

    private static final int PaintType = 1204;

    private static final int CharstringType = 1205;

    private static final int FontMatrix = 1206;

    private static final int StrokeWidth = 1207;

    private static final int BoundingBox = 13;

    private static final int CharstringsOffset = 5;

    private static final int CharsetOffset = 1208;

    private static final int EncodingOffset = 14;

    private static final int PrivateDictionary = 15;

    private static final int SubrsOffset = 16;

    private static final int DefaultWidthX = 17;

    private static final int NominalWidthX = 18;

    private static final int PDFVersion = 1220;

    private static final int PDFRevision = 1221;

    private static final int StandardEncoding = 1222;

    private static final int ROS = 1223;

    private static final int Identity = 1230;

    /**
     * The constructor replaces this empty map with the caller's map, which is kept by reference
     * rather than copied.
     */
    private Map<Integer, List<Double>> values = new HashMap<Integer, List<Double>>();

    public ValueTable(Map<Integer, List<Double>> values) {
        this.values = values;
    }

    public List<Double> getValues() {
        // Null comes back both when the key is absent and when it maps to null, and
        // CffFontTable.hasValues treats either case as no values.
        return values.containsKey(Identity) ? values.get(Identity) : null;
    }
}
