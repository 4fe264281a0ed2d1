package com.aspose.python.pdf;

/**
 * How a browser is asked to show a document sent in an HTTP response.
 */
public enum ContentDisposition {
    /**
     * Shown in the browser.
     */
    Inline(0),

    /**
     * Saved as a file.
     */
    Attachment(1);

    private final int value;

    ContentDisposition(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
