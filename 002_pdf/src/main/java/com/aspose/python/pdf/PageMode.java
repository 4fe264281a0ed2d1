package com.aspose.python.pdf;

/**
 * How the document is shown when opened (the catalog PageMode).
 */
public enum PageMode {
    /**
     * Neither outlines nor thumbnails.
     */
    UseNone(0),

    /**
     * The outline panel.
     */
    UseOutlines(1),

    /**
     * The thumbnail panel.
     */
    UseThumbs(2),

    /**
     * Full screen.
     */
    FullScreen(3),

    /**
     * The optional content panel.
     */
    UseOC(4),

    /**
     * The attachments panel.
     */
    UseAttachments(5);

    private final int value;

    PageMode(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
