/*
 * Checks GlyphLayout.measureText with a stub layout whose prepare does nothing and whose
 * layoutGlyph returns null: the measured width of "Hello123" must exceed 10 for two fonts, and
 * measuring must leave the target bitmap unpainted. Each measurement first draws the text in white
 * through the same shared layout onto a separate bitmap, so measuring always follows a real draw.
 */
package com.aspose.python.barcode.internal.text;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.util3.ValueHolder;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class GlyphLayoutTest {

    private static final GlyphLayout LAYOUT = new GlyphLayout() {
        @Override
        public void prepare() {
        }

        @Override
        protected FloatSize layoutGlyph(int index, int previousIndex, ValueHolder<Float> xHolder, ValueHolder<Float> yHolder, StringFormat stringFormat) {
            return null;
        }
    };

    private static RasterBitmap blank() {
        // A new TYPE_INT_RGB image starts with every pixel 0, which the second test relies on.
        return RasterBitmap.fromBufferedImage(new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB));
    }

    private static float measure(TextFont font, RasterBitmap target) {
        LAYOUT.draw(Graphics2.fromImage(blank()), "Hello123", font, 0f, 0f, Color2.fromArgb(255, 255, 255), new StringFormat());
        return GlyphLayout.measureText(LAYOUT, Graphics2.fromImage(target), "Hello123", font, new StringFormat());
    }

    @Test
    public void measuringReportsTheWidthOfTheText() {
        assertTrue(measure(new TextFont("Arial", 12f), blank()) > 10f);
        assertTrue(measure(new TextFont("Courier New", 12f), blank()) > 10f);
    }

    @Test
    public void measuringPaintsNothing() {
        RasterBitmap target = blank();
        measure(new TextFont("Arial", 12f), target);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 200; x++) {
                // Alpha is masked off, so any nonzero color means measuring drew onto the target.
                assertEquals(0, target.getPixel(x, y).toArgb() & 0xFFFFFF);
            }
        }
    }
}
