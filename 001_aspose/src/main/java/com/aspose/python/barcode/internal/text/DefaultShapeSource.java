/*
 * Creates a ShapeSource backed by a registry of installed fonts. The registry is built from
 * InstalledFonts' map and then given font families made from that registry's own map and this
 * source.
 */
package com.aspose.python.barcode.internal.text;

import com.aspose.python.barcode.internal.font.FontManager;
import com.aspose.python.barcode.internal.fonts.FontHelper;
import com.aspose.python.barcode.internal.fonts.FontRegistry;
import com.aspose.python.barcode.internal.fonts.InstalledFonts;

public final class DefaultShapeSource extends ShapeSource
{
    public DefaultShapeSource() {
        this.registry = new FontRegistry(InstalledFonts.getFontMap());
        this.registry.setFontData(FontHelper.createFontFamilies(this.registry.getFontMap(), this), FontManager.getInstance());
    }

    @Override
    protected void dispose(final boolean disposing) {
        super.dispose(disposing);
    }
}
