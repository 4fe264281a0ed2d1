/*
 * Holds the CSS media type used for rendering, which starts as Print, and can copy itself.
 */
package com.aspose.python.pdf.internal.html.rendering;

public class CssOptions implements Cloneable {
    public CssOptions() {
        // A new instance starts with the Print media type, which is 0.
        setMediaType(MediaType.Print);
    }

    private int mediaType;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int value) {
        mediaType = value;
    }

    /**
     * A member-wise copy is enough for a full copy here, because the only state is an int.
     */
    public CssOptions deepClone() {
        return (CssOptions) this.memberwiseClone();
    }

    protected Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
