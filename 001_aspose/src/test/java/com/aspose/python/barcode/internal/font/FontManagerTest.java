/*
 * Checks the font manager against the JDK on an installed DejaVu Sans file. It points the manager
 * at that file's folder, looks up the regular and bold faces by family and style number, and
 * compares the regular face's 12-point width of a caption with the width java.awt reports.
 */
package com.aspose.python.barcode.internal.font;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.File;

import org.junit.jupiter.api.Test;

class FontManagerTest {

    private static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    @Test
    void installedFaceMeasuresTextLikeTheJdk() throws Exception {
        assumeTrue(new File(DEJAVU).isFile(), "needs the DejaVu fonts");
        FontManager manager = FontManager.getInstance();
        manager.setFontsFolder(new File(DEJAVU).getParent());

        FontInfo regular = manager.findFace("DejaVu Sans", 0);
        FontInfo bold = manager.findFace("DejaVu Sans", 1);

        assertNotNull(regular);
        assertEquals("Book", regular.getStyleName());
        assertEquals("Bold", bold.getStyleName());
        // FontRenderContext(null, false, true) means an identity transform, antialiasing off and
        // fractional metrics on, so the reference width is not rounded to whole pixels.
        double expected = Font.createFont(Font.TRUETYPE_FONT, new File(DEJAVU)).deriveFont(12f)
                .getStringBounds("Caption 123", new FontRenderContext(null, false, true)).getWidth();
        assertEquals(expected, regular.measureString("Caption 123", 12f), 0.01);
        // The manager comes from getInstance and is shared, so the folder set above is put back to
        // the system folders here for later tests.
        manager.useSystemFontsFolders();
    }
}
