package com.aspose.python.pdf.internal.imaging.internal.errors;

/**
 * A record whose content does not follow its format.
 */
public class RecordFormatException extends ImagingException {
    public RecordFormatException(String message) {
        super(message);
    }
}
