/*
 * Holds one font family: its AWT fonts per style, the ShapeSource whose registry supplied them,
 * and per-style caches of FontInfo records and AWT metrics. A family is resolved by name through
 * the registry, trying fallback names until fonts are found, or it is copied from a factory-made
 * generic family. Metric getters use the registry's FontInfo for the style when it exists, and
 * otherwise halve AWT metrics taken at twice the units-per-em size. Three generic families are
 * built at class load and handed out as shallow clones.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.font.FontInfo;
import com.aspose.python.barcode.internal.fonts2.FontFactory;
import com.aspose.python.barcode.internal.fonts2.FontNameFallback;
import com.aspose.python.barcode.internal.fonts2.FontUtils;
import com.aspose.python.barcode.internal.text.DefaultShapeSource;
import com.aspose.python.barcode.internal.text.ShapeSource;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// Font family with glyph metric lookup and cached AWT font metrics.
public final class FontFamily implements Cloneable {
    private static FontFamily genericSerif;
    private static FontFamily genericSansSerif;
    private static FontFamily genericMonospace;
    private static final DefaultShapeSource familyRegistry;

    static {
        // The registry and the metrics container are assigned before the generic families are
        // built, so code in this class that is reached during those creations already finds them
        // set.
        familyRegistry = new DefaultShapeSource();
        metricsContainer = new Container();
        Object serifHolder = null;
        Object sansSerifHolder = null;
        Object monospaceHolder = null;
        FontFamily serif = FontFactory.createFont(2);
        FontFamily sansSerif = FontFactory.createFont(1);
        FontFamily monospace = FontFactory.createFont(0);
        genericSerif = serif;
        genericSansSerif = sansSerif;
        genericMonospace = monospace;
    }

    private static final Container metricsContainer;
    private ShapeSource fontSource;
    private String familyName;
    /**
     * Both caches are keyed by the style value as passed in, so 1 and 5 get separate entries even
     * though getFontForStyle maps both to the same font.
     */
    private Map<Integer, FontMetrics> metricsCache;
    private Map<Integer, FontInfo> glyphInfoCache;
    private Font[] fonts;
    private boolean generic;

    /**
     * Builds a factory family for the code and copies its source, fonts, name and generic flag,
     * but keeps its own empty caches.
     */
    public FontFamily(int genericFamily) {
        this.metricsCache = new HashMap();
        this.glyphInfoCache = new HashMap();
        FontFamily source = FontFactory.createFont(genericFamily);
        this.fontSource = source.fontSource;
        this.fonts = source.fonts;
        this.familyName = source.familyName;
        this.generic = source.generic;
    }

    public FontFamily(String name) {
        this(name, (ShapeSource) null);
    }

    public FontFamily(String name, ShapeSource source) {
        this.metricsCache = new HashMap();
        this.glyphInfoCache = new HashMap();
        this.initFamily(name, source);
    }

    public static FontFamily[] getFamilies() {
        return familyRegistry.getFamilies();
    }

    public static FontFamily getGenericSerif() {
        if (genericSerif == null) {
            genericSerif = FontFactory.createFont(2);
        }

        // Object.clone is not overridden, so the copy is shallow: it shares the fonts array and
        // both cache maps with the stored generic instance.
        return (FontFamily) genericSerif.copy();
    }

    public static FontFamily getGenericSansSerif() {
        if (genericSansSerif == null) {
            genericSansSerif = FontFactory.createFont(1);
        }

        return (FontFamily) genericSansSerif.copy();
    }

    public static FontFamily getGenericMonospace() {
        if (genericMonospace == null) {
            genericMonospace = FontFactory.createFont(0);
        }

        return (FontFamily) genericMonospace.copy();
    }

    public String getFamilyName() {
        return this.familyName;
    }

    public void initialize() {
    }

    /**
     * Families are equal when their names match ignoring case, and hashCode lowercases the name so
     * that equal families hash alike; for example, "Arial" and "ARIAL" are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FontFamily)) {
            return false;
        } else {
            String thisName = this.getFamilyName();
            String otherName = ((FontFamily) other).getFamilyName();
            return StringHelper.compareIgnoreCase(thisName, otherName, true) == 0;
        }
    }

    /**
     * The argument is only checked for null, and the result is the same registry list that
     * getFamilies returns.
     */
    public static FontFamily[] getFamiliesFor(Object graphics) {
        if (graphics == null) {
            throw new ArgumentNullException("graphics");
        } else {
            return familyRegistry.getFamilies();
        }
    }

    public int hashCode() {
        return this.getFamilyName().toLowerCase().hashCode();
    }

    /**
     * Any failure while building the culture or locale, or in the font lookup, yields the plain
     * family name instead.
     */
    public String getLocalizedName(int cultureId) {
        try {
            Culture culture = new Culture(cultureId);
            Locale locale = Culture.toLocale(culture);
            return this.fonts[0].getFamily(locale);
        } catch (Exception ex) {
            return this.getFamilyName();
        }
    }

    public String toString() {
        return StringHelper.format("[{0}: Name={1}]", new Object[]{this.getClass().getName(), this.getFamilyName()});
    }

    private void initFamily(String name, ShapeSource source) {
        if (name == null) {
            throw new ArgumentNullException("name");
        } else {
            if (source == null) {
                // Without an explicit source, the global provider from FontUtils is used when it
                // is set, and otherwise the shared registry.
                this.fontSource = FontUtils.getProvider() != null ? FontUtils.getProvider() : familyRegistry;
            } else {
                this.fontSource = source;
            }

            String fallbackName;
            Font[] familyFonts = null;
            // Try the name and then its fallbacks until fonts are found or no other fallback exists.
            for (; (familyFonts = this.fontSource.getRegistry().getFonts(name)) == null; name = fallbackName) {
                // When the fallback equals the current name there is nothing further to try, so
                // the loop stops with familyFonts still null.
                fallbackName = FontNameFallback.getFallbackName(name);
                if (name.equals(fallbackName)) {
                    break;
                }
            }

            if (familyFonts == null) {
                throw new ArgumentException(StringHelper.format("FontFamily '{0}' not found", new Object[]{name}), name);
            } else if (familyFonts[0] == null) {
                throw new ArgumentException(StringHelper.format("FontFamily '{0}' not supported", new Object[]{name}), name);
            } else {
                this.fonts = familyFonts;
                // The stored name is the family reported by the first font, not the requested
                // string, and it drives equality, hashing and registry lookups afterwards.
                this.familyName = this.fonts[0].getFamily();
                String lowerName = this.familyName.toLowerCase();
                this.generic = "sansserif".equals(lowerName) || "serif".equals(lowerName) || "monospaced".equals(lowerName) || "dialog".equals(lowerName) || "dialoginput".equals(lowerName);
            }
        }
    }

    /**
     * Metrics are taken at a size of twice the units per em, and each getter shifts its result
     * right by one: for 2048 units the font is sized 4096, and an AWT ascent of 3800 is reported
     * as 1900.
     */
    private FontMetrics getMetrics(int style) {
        FontMetrics metrics = this.metricsCache.get(style);
        if (metrics == null) {
            Font font = this.getFontForStyle(style);
            Map attributes = com.aspose.python.barcode.internal.rendering.FontUtils.applyStyle(font.getAttributes(), style, true);
            attributes.put(TextAttribute.SIZE, (float) (this.getUnitsPerEm(style) << 1));
            // The shared container serves only as a source of FontMetrics; nothing is drawn into
            // it.
            metrics = metricsContainer.getFontMetrics(font.deriveFont(attributes));
            this.metricsCache.put(style, metrics);
        }

        return metrics;
    }

    /**
     * A null lookup result is stored too, but because null reads as a miss, the registry is
     * queried again on the next call.
     */
    public FontInfo getGlyphInfo(int style) {
        FontInfo info = this.glyphInfoCache.get(style);
        if (info == null) {
            info = this.fontSource.getRegistry().getFontSpec(this.getFamilyName(), style);
            this.glyphInfoCache.put(style, info);
        }

        return info;
    }

    private com.aspose.python.barcode.internal.font.FontFamily getFamilyInfo() {
        return this.fontSource.getRegistry().getFontSpecs(this.getFamilyName());
    }

    /**
     * Each of these getters prefers the registry's FontInfo for the style and falls back to the
     * halved AWT metric when there is none.
     */
    public int getAscent2(int style) {
        FontInfo info = this.getGlyphInfo(style);
        return info == null ? this.getFontAscent(style) : info.getDescent();
    }

    public int getFontAscent(int style) {
        return this.getMetrics(style).getAscent() >> 1;
    }

    public int getDescent2(int style) {
        FontInfo info = this.getGlyphInfo(style);
        return info == null ? this.getFontDescent(style) : info.getLineGap();
    }

    private int getFontDescent(int style) {
        return this.getMetrics(style).getDescent() >> 1;
    }

    public int getUnitsPerEm(int style) {
        FontInfo info = this.getGlyphInfo(style);
        return info == null ? this.getDefaultUnitsPerEm(style) : info.getAscent();
    }

    private int getDefaultUnitsPerEm(int style) {
        return 2048;
    }

    public int getLineHeight(int style) {
        FontInfo info = this.getGlyphInfo(style);
        return info == null ? this.getFontHeight(style) : info.getXMin();
    }

    private int getFontHeight(int style) {
        return this.getMetrics(style).getHeight() >> 1;
    }

    /**
     * A non-generic family answers true when FontInfo exists. Without it, a missing or empty
     * family record defers to the font array, a record whose flags are zero counts as present, and
     * any other record gives false.
     */
    public boolean hasGlyph(int style) {
        if (this.generic) {
            return this.hasFont(style);
        } else {
            boolean hasInfo = this.getGlyphInfo(style) != null;
            if (!hasInfo) {
                com.aspose.python.barcode.internal.font.FontFamily familyInfo = this.getFamilyInfo();
                if (familyInfo == null || familyInfo.size() == 0) {
                    return this.hasFont(style);
                }

                if (familyInfo.getFlags() == 0) {
                    return true;
                }
            }

            return hasInfo;
        }
    }

    public boolean hasFont(int style) {
        return this.getFontForStyle(style) != null;
    }

    /**
     * Scales the difference between the AWT ascent and getAscent2 from em units to the given size:
     * 1900 and 1854 with 2048 units at size 12 give 46 * 12 / 2048, about 0.27. A zero AWT ascent
     * is replaced by the generic serif's getAscent2.
     */
    public float getScaledLeading(int style, float size) {
        int ascent = this.getFontAscent(style);
        if (ascent == 0) {
            ascent = getGenericSerif().getAscent2(style);
        }

        return (float) (ascent - this.getAscent2(style)) * size / (float) this.getUnitsPerEm(style);
    }

    Font getFontForStyle(int style) {
        // The low two style bits, bold and italic, pick one of four slots, so BOLD | UNDERLINE (5)
        // reads slot 1; an empty slot falls back to slot 0.
        Font font = this.fonts[style & 3];
        if (font == null) {
            font = this.fonts[0];
        }

        return font;
    }

    /**
     * clone declares a checked exception that cannot occur for a Cloneable class, so it is
     * rethrown unchecked.
     */
    protected Object copy() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
