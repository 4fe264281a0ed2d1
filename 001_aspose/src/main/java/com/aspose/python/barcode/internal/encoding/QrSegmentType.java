package com.aspose.python.barcode.internal.encoding;

/**
 * Specifies the QR segment type.
 */
public enum QrSegmentType {

    /** <summary>
 Regular data segment
 </summary> */
    Data(0),

    /** <summary>
 Value to set ECI header
 </summary> */
    EciHeader(1),

    /** <summary>
 first FNC1 segment
 </summary> */
    FNC1_FirstPos(2),

    /** <summary>
 second FNC1 segment
 </summary> */
    FNC1_SecondPos(3),

    /** <summary>
 character set mode
 </summary> */
    UtfWithBomHeader(4),

    /** <summary>
 Value for eci segment
 </summary> */
    EciData(6),

    /** <summary>
 structured append header
 </summary> */
    StructuredAppendHeader(7);

    /**
     * Codes skip 5, so the code differs from ordinal() from EciData on; use getCode where the code
     * is meant.
     */
    private final int code;

    /**
     * Returns a fresh array that callers may change.
     */
    public static QrSegmentType[] copyValues() {
        return values().clone();
    }

    /**
     * Throws for a null name or one that matches no constant.
     */
    public static QrSegmentType fromName(String name) {
        return Enum.valueOf(QrSegmentType.class, name);
    }

    QrSegmentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
