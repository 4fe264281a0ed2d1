/*
 * Wraps a parser's outcome so that a null value can still count as success; callers test isFailure
 * before using getValue.
 */
package com.aspose.python.pdf.internal.urlmodel;

/**
 * The outcome of parsing: the value parsed, or a failure.
 */
public final class ParseResult {
    /**
     * A failure carries no data, so every call to failure() returns this one instance.
     */
    private static final ParseResult FAILURE = new ParseResult(null, true);

    private final Object value;
    private final boolean failure;

    private ParseResult(Object value, boolean failure) {
        this.value = value;
        this.failure = failure;
    }

    public static ParseResult success(Object value) {
        return new ParseResult(value, false);
    }

    public static ParseResult failure() {
        return FAILURE;
    }

    public boolean isFailure() {
        return failure;
    }

    public Object getValue() {
        return value;
    }
}
