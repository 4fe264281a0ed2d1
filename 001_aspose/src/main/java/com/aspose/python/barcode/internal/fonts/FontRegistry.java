/*
 * Keeps one family-to-fonts map together with the FontFamily array and FontResolver derived from
 * it. getFonts and registerFont pass names through FontHelper.resolveFamily before touching the
 * map. setFontData must run before getFontSpec or getFontSpecs, which call the resolver directly.
 * clear empties the map in place and drops the derived data.
 */
package com.aspose.python.barcode.internal.fonts;

import com.aspose.python.barcode.internal.font.FontInfo;
import com.aspose.python.barcode.internal.font.FontResolver;
import com.aspose.python.barcode.internal.graphics.FontFamily;

import java.util.Locale;
import java.util.Map;

/**
 * Holds all fonts loaded into the library.
 */
public final class FontRegistry {
    /**
     * Held by reference, so registerFont and clear change the caller's map as well.
     */
    private final Map<String, java.awt.Font[]> fontMap;
    private FontFamily[] fontFamilies;
    private FontResolver fontSet;
    
    public FontRegistry(Map<String, java.awt.Font[]> fontMap) {
        this.fontMap = fontMap;
    }
    
    public FontInfo getFontSpec(String family, int style) {
        return this.fontSet.findFace(family, style);
    }
    
    public com.aspose.python.barcode.internal.font.FontFamily getFontSpecs(String family) {
        return this.fontSet.findFamily(family);
    }
    
    public java.awt.Font[] getFonts(String familyName) {
        if (familyName == null) {
            // A null name returns null without a lookup.
            return null;
        }
        familyName = FontHelper.resolveFamily(familyName);
        return this.fontMap.get(familyName);
    }
    
    public Map<String, java.awt.Font[]> getFontMap() {
        return this.fontMap;
    }
    
    public FontFamily[] getFontFamilies() {
        return this.fontFamilies;
    }
    
    public FontResolver getFontSet() {
        return this.fontSet;
    }
    
    public void registerFont(java.awt.Font font) {
        String family = font.getFamily(Locale.ROOT);
        family = FontHelper.resolveFamily(family);
        // Four style variants are loaded under the resolved family name, replacing any existing
        // entry for it.
        this.fontMap.put(family, FontHelper.loadStyles(family));
    }
    
    public void setFontData(FontFamily[] families, FontResolver resolver) {
        this.fontSet = resolver;
        this.fontFamilies = families;
    }

    public void clear() {
        this.fontFamilies = null;
        this.fontSet = null;
        this.fontMap.clear();
    }
}
