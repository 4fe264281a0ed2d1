/*
 * OutOfMemoryException subtype that also carries a long position, which is 1 unless a constructor
 * or setPosition gives another value.
 */
package com.aspose.python.barcode.internal.errors;

import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;

public class PositionException extends OutOfMemoryException {
    private long position = 1;

    public PositionException(String message) {
        super(message);
    }

    public PositionException(String message, RuntimeException innerException) {
        super(message, innerException);
    }

    /**
     * count is stored as the position.
     */
    public PositionException(String message, long count) {
        super(message);
        position = count;
    }

    /**
     * The int i becomes the position, widened to long.
     */
    public PositionException(String message, RuntimeException innerException, int i) {
        super(message, innerException);
        position = i;
    }

    public final long getPosition() {
        return position;
    }

    public final void setPosition(long value) {
        position = value;
    }
}
