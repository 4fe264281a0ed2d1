/*
 * ConversionException that can also record a start and an end position, read back through getStart
 * and getEnd. Only the constructors set these values, because both setters are private, so the
 * positions cannot change after construction.
 */
package com.aspose.python.barcode.internal.exceptions2;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public class PositionedConversionException extends ConversionException {
    public PositionedConversionException(String message) {
        super(message);
    }

    public PositionedConversionException(String message, BaseException innerException) {
        super(message, innerException);
    }

    public PositionedConversionException(String message, BaseException innerException, int start, int end) {
        super(message, innerException);
        setStart(start);
        setEnd(end);
    }

    public PositionedConversionException(String message, int start, int end) {
        super(message);
        setStart(start);
        setEnd(end);
    }

    /**
     * start and end stay 0 when a constructor without positions is used, and nothing checks that
     * start is at most end.
     */
    private int start;
    public int getStart() { return this.start; }
    private void setStart(int value) { this.start = value; }

    private int end;
    public int getEnd() { return this.end; }
    private void setEnd(int value) { this.end = value; }
}
