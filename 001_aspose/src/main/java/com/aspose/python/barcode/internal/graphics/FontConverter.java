/*
 * Turns a TextFont into a "Name, Sizept" string and parses such a string back into a plain-style
 * TextFont.
 */
package com.aspose.python.barcode.internal.graphics;

import java.awt.Font;

public class FontConverter {

    public String toDescriptor(TextFont font) {
        // The AWT font size is an integer point size, so a fractional size is truncated, e.g.
        // "Serif, 12pt".
        return String.format("%s, %spt",
                font.getFont().getName(),
                font.getFont().getSize());
    }

    public TextFont parse(String descriptor) {
        // The text must split into exactly two parts; a name containing ", " gives more parts and
        // returns null, and a non-integer size throws NumberFormatException.
        String[] parts = descriptor.split(", ");
        if (parts.length == 2) {
            return TextFont.fromFont(new Font(parts[0], Font.PLAIN,
                    Integer.valueOf(parts[1].replace("pt", ""))));
        }
        return null;
    }
}
