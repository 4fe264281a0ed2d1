package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when a segment is too big for the file format to store it.
 */
public class SegmentSizeException extends ImageException {
    public SegmentSizeException(String message) {
        super(message);
    }
}
