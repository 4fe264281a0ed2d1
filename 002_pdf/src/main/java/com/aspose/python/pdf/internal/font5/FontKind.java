/*
 * Lists font kinds, each with a format code, a label and a subtype that is -1 where none applies.
 * The four TrueType constants share code 15 and differ only in subtype and label, so code alone
 * cannot tell them apart.
 */
package com.aspose.python.pdf.internal.font5;

public enum FontKind {
    UNKNOWN(0, "Unknown", -1),
    BITMAP(1, "Bitmap", 0),
    BITMAP_COMPRESSED(2, "Compressed Bitmap", -1),
    CONTOUR(3, "Contour (Intellifont Scalable)", -1),
    CONTOUR_COMPOUND(4, "Compound Contour (Intellifont Scalable)", -1),
    TRUE_TYPE(15, "TrueType Scalable", 0),
    TRUE_TYPE_CLASS0(15, "TrueType Class 0", 0),
    TRUE_TYPE_CLASS1(15, "TrueType Class 1", 1),
    TRUE_TYPE_CLASS2(15, "TrueType Class 2", 2);


    int code;
    int subtype;
    String label;

    public static FontKind[] copyValues() {
        return values().clone();
    }

    public static FontKind fromName(String name) {
        return Enum.valueOf(FontKind.class, name);
    }

    FontKind(int code, String label, int subtype) {
        this.code = code;
        this.label = label;
        this.subtype = subtype;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the subtype when picked is true, else the code. For example, TRUE_TYPE_CLASS2 gives
     * 2 or 15, and CONTOUR gives -1 or 3.
     */
    public int pickValue(boolean picked) {
        if(picked){
            return subtype;
        }
        return code;
    }

    public String getLabel() {
        return label;
    }

    public int getSubtype() {
        return subtype;
    }
}
