package com.aspose.mw.barcode;

/**
 * The one checked exception of the caller-facing layer: every failure of the library below is
 * handed on as this, with the original message.
 */
public class MwBarcodeException extends Exception {
    private static final long serialVersionUID = 1L;

    private String details;

    public MwBarcodeException(String message) {
        super(message);
    }

    /**
     * The message names what failed and details tells why; getMessage gives "message: details".
     */
    public MwBarcodeException(String message, String details) {
        super(details == null ? message : message + ": " + details);
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
