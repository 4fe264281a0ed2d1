/*
 * Lists symbol sets, each pairing an int code with a display label, for example LATIN1 with 0x0e.
 */
package com.aspose.python.pdf.internal.font5;

public enum CodePage {
    ROMAN8(0xe3, "Roman-8"),
    LATIN1(0x0e, "ISO8859/1 Latin 1"),
    LATIN2(0x4e, "ISO8859/2 Latin 2"),
    LATIN5(0xae, "ISO8859/9 Latin 5"),
    PC8_CODE_PAGE(0x155, "PC-8 Code Page 437"),
    ISO69(0x26, "ISO69: French"),
    ISO6(0x15, "ISO6 ASCII"),
    LEGAL(0x35, "LEGAL"),

    UNICODE(0x24e, "Unicode"),
    WINDOWS31_LATIN1(0x275, "Windows 3.1 Latin 1");


    int code;
    String label;

    /**
     * values() already builds a new array on each call, and clone copies it again, so callers may
     * reorder or overwrite the result without affecting other callers.
     */
    public static CodePage[] copyValues() {
        return values().clone();
    }

    public static CodePage fromName(String name) {
        return Enum.valueOf(CodePage.class, name);
    }

    CodePage(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
