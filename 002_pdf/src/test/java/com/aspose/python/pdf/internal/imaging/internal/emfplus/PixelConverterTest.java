/*
 * Creates a colour source from a layer with style 2 and hatch 11. It checks that the result is a
 * solid brush whose colour is the gray passed in.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.records.LayerInfo;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PixelConverterTest {
    @Test
    void nearestColorSourceGivesThePaletteGray() {
        LayerInfo source = new LayerInfo();
        source.setStyle(2);
        source.setHatch(11);
        // The cast fails if this style and hatch give anything other than a solid brush.
        SolidBrush brush = (SolidBrush) PixelConverter.createColorSource(source, 0xFF808080, 0);
        assertEquals(0xFF808080, brush.getColor().toArgb());
    }
}
