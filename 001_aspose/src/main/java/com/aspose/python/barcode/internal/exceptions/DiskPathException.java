package com.aspose.python.barcode.internal.exceptions;

/**
 * A path or directory that does not exist or cannot be used.
 */
public class DiskPathException extends IOException2 {
    private static final String DEFAULT_MESSAGE = "Could not find a part of the path.";
    private static final long serialVersionUID = 1L;

    public DiskPathException() {
        super(DEFAULT_MESSAGE);
    }

    public DiskPathException(String message) {
        super(message);
    }

    public DiskPathException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
