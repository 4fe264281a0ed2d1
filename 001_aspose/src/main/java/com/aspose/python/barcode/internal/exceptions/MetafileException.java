package com.aspose.python.barcode.internal.exceptions;

/**
 * A metafile record or header could not be read or written.
 */
public class MetafileException extends BaseException {
    private static final String DEFAULT_MESSAGE = "A metafile could not be read or written.";
    private static final long serialVersionUID = 1L;

    public MetafileException() {
        super(DEFAULT_MESSAGE);
    }

    public MetafileException(String message) {
        super(message);
    }

    public MetafileException(String message, java.lang.Throwable cause) {
        super(message, cause);
    }
}
