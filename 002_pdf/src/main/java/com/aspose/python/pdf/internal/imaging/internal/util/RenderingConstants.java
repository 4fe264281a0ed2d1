package com.aspose.python.pdf.internal.imaging.internal.util;

import java.awt.RenderingHints;

/**
 * Rendering-hint keys under which a drawing context stores itself and its resolution in the
 * Graphics2D it draws on, so that code holding only the Graphics2D can find them.
 */
public final class RenderingConstants {
    /**
     * The drawing context (a GraphicsContext).
     */
    public static final RenderingHints.Key GRAPHICS_KEY = new Key(0, "Graphics");

    /**
     * The horizontal resolution in dots per inch (a Number).
     */
    public static final RenderingHints.Key RESOLUTION_X_KEY = new Key(1, "ResolutionX");

    /**
     * The vertical resolution in dots per inch (a Number).
     */
    public static final RenderingHints.Key RESOLUTION_Y_KEY = new Key(2, "ResolutionY");

    private RenderingConstants() {
    }

    private static final class Key extends RenderingHints.Key {
        private final String name;

        Key(int value, String name) {
            super(value);
            this.name = name;
        }

        @Override
        public boolean isCompatibleValue(Object value) {
            return intKey() == 0 ? value != null : value instanceof Number;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
