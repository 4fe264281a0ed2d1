/*
 * Wraps a counter format and adds punctuation chosen by the inner format's kind.
 */
package com.aspose.python.pdf.internal.listformats;

import com.aspose.python.pdf.internal.listlabels.LabelFormat;

/**
 * Adds punctuation and trailing space to the label produced by the wrapped format.
 */
public final class LabelDecorator implements LabelFormat {

    private LabelFormat inner;

    @Override
    public LabelFormat.Kind getKind() {
        return null;
    }

    public LabelDecorator(LabelFormat inner) {
        this.inner = inner;
    }

    public String format(Object value) {
        LabelFormat.Kind kind = inner.getKind();
        // Arabic, AlphabetUpper and RomanLow get a trailing period and space, AlphabetLow is put
        // in parentheses, and RomanUpper or any other kind throws. Example: arabic with value 0
        // gives "1. ", and alphabet-low with value 1 gives "(b) ".
        switch (kind){
            case Arabic:
                return inner.format(value) + ". ";
            case AlphabetLow:
                return "(" + inner.format(value) + ") ";
            case AlphabetUpper:
                return inner.format(value) + ". ";
            case RomanLow:
                return inner.format(value) + ". ";
            default:
                throw new IllegalArgumentException("Specified parameter can't be processed: " + value);
        }
    }
}
