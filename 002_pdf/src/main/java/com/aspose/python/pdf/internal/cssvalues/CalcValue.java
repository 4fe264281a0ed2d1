package com.aspose.python.pdf.internal.cssvalues;

/**
 * A calc() expression, kept as the text between its parentheses. The serializer reaches it
 * through primitive type 21.
 */
public class CalcValue extends ReadOnlyPrimitiveValue {
    private final String expression;

    public CalcValue(String expression) {
        super(CSS_STRING);
        this.expression = expression;
    }

    @Override
    public String getCSSText() {
        return "calc(" + expression + ")";
    }
}
