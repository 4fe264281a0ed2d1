package com.aspose.python.pdf.internal.settings;

/**
 * Limits a page renderer keeps to: the largest width and height, in device units, a page is
 * rendered at (0 for no limit).
 */
public class RenderingSettings {
    private final Limit maxWidth = new Limit();
    private final Limit maxHeight = new Limit();

    public Limit getMaxWidth() {
        return maxWidth;
    }

    public Limit getMaxHeight() {
        return maxHeight;
    }

    /** One limit: a size in device units, 0 for none. */
    public static final class Limit {
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
