package com.aspose.python.pdf.internal.imageexceptions;

/**
 * Thrown when JPEG data cannot be decoded.
 */
public class JpegDecodeException extends ImageException {
    public JpegDecodeException(String message) {
        super(message);
    }
}
