/*
 * Parses colour text in its accepted forms and writes colours back as names or hex. The forms are
 * a name, six- or three-digit hex, and three or four comma-separated components. It rejects
 * unknown names, a component of 300, and a list of only two components.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The colour text of serialized barcode settings (BarcodeSerializer writes toColorName, reads parseColor).
 */
public class ColorConverterTest {

    @Test
    public void readsNamesHexAndComponentLists() {
        assertEquals(0xFFDC143C, ColorConverter.parseColor("crimson").toArgb());
        assertEquals(0xFF336699, ColorConverter.parseColor("#336699").toArgb());
        // Each of the three hex digits is doubled, so #abc reads as #aabbcc.
        assertEquals(0xFFAABBCC, ColorConverter.parseColor("#abc").toArgb());
        // With three components alpha becomes 255, the top byte 0xFF.
        assertEquals(0xFF0A141E, ColorConverter.parseColor("10, 20, 30").toArgb());
        // With four components the first is alpha, so 128 becomes 0x80 in the top byte.
        assertEquals(0x800A141E, ColorConverter.parseColor("128,10,20,30").toArgb());
    }

    @Test
    public void systemAndNamedColorsRoundTrip() {
        Color2 face = ColorConverter.parseColor("ButtonFace");
        assertTrue(face.isKnownColor());
        // A system colour is written back in lower case, a named colour keeps the capitals it was
        // parsed with, and a colour given as hex is written as hex.
        assertEquals("buttonface", ColorConverter.toColorName(face));
        assertEquals("Crimson", ColorConverter.toColorName(ColorConverter.parseColor("Crimson")));
        assertEquals("#336699", ColorConverter.toColorName(ColorConverter.parseColor("#336699")));
    }

    @Test
    public void rejectsUnknownNamesAndOutOfRangeComponents() {
        assertThrows(ArgumentException.class, () -> ColorConverter.parseColor("nosuchcolor"));
        assertThrows(ArgumentException.class, () -> ColorConverter.parseColor("12,300,4"));
        assertThrows(ArgumentException.class, () -> ColorConverter.parseColor("1,2"));
    }
}
