/*
 * Lists the formats a conversion can target, each paired with a fixed number from 0 to 24.
 */
package com.aspose.python.pdf;

public enum PdfFormat {
    PDF_A_1A(0),
    PDF_A_1B(1),
    PDF_A_2A(2),
    PDF_A_3A(3),
    /**
     * Numbers follow declaration order, not name: PDF_A_2B is 4, after PDF_A_3A's 3.
     */
    PDF_A_2B(4),
    PDF_A_2U(5),
    PDF_A_3B(6),
    PDF_A_3U(7),
    v_1_0(8),
    v_1_1(9),
    v_1_2(10),
    v_1_3(11),
    v_1_4(12),
    v_1_5(13),
    v_1_6(14),
    v_1_7(15),
    v_2_0(16),
    PDF_UA_1(17),
    PDF_X_1A_2001(18),
    PDF_X_1A(19),
    PDF_X_3(20),
    ZUGFeRD(21),
    PDF_A_4(22),
    PDF_A_4E(23),
    PDF_A_4F(24);

    private final int value;

    PdfFormat(int newValue) {
        value = newValue;
    }

    /**
     * The format's number; each constant has its own.
     */
    public int getValue() { return value; }
}
