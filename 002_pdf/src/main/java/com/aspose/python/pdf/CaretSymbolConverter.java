package com.aspose.python.pdf;

/**
 Converts caret symbol values to and from their names (Sy: P for the paragraph symbol, None).
 */
public class CaretSymbolConverter {
    public static String toString(CaretSymbol value) {
        return value == CaretSymbol.Paragraph ? "P" : "None";
    }

    /** The symbol of the name: "P" (or "Paragraph") gives Paragraph, any other name None. */
    public static CaretSymbol toEnum(String value) {
        return "P".equals(value) || "Paragraph".equals(value) ? CaretSymbol.Paragraph : CaretSymbol.None;
    }
}
