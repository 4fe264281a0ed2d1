/*
 * Turns a family name into an array of AWT fonts indexed by the two low style bits, looking it up
 * in a FontScanner registry and retrying with names from FontNameResolver. Metric queries prefer a
 * registry FontInfo table per style and otherwise fall back to AWT FontMetrics taken at double the
 * units-per-em size and halved. All instances share one FontFileScanner, a Container that only
 * supplies FontMetrics, and three default families handed out as copies.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.font.FontInfo;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.FontFamilyFactory;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.FontNameResolver;
import com.aspose.python.pdf.internal.imaging.internal.fonts2.FontUtils;
import com.aspose.python.pdf.internal.imaging.internal.textdrawing.FontFileScanner;
import com.aspose.python.pdf.internal.imaging.internal.textdrawing.FontScanner;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.fontattributes.FontUtil;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Font family resolved by name through a FontScanner. Metric lookups are cached per style in two
 * maps, and each instance owns its own pair.
 */
public final class FontFamily implements Cloneable {
	/**
	 * getInstalledFamilies and getFamilies scan it, and initialize uses it as the registry when
	 * neither a scanner nor font settings are given.
	 */
	private static final FontFileScanner fontFamilyRegistry = new FontFileScanner();
	private static final Container metricsContainer = new Container();
	/**
	 * Static fields initialize in textual order, so the scanner and container above are already
	 * set when these factory calls run; the public getters hand out copies.
	 */
	private static final FontFamily defaultSerif = createSerif();
	private static final FontFamily defaultSansSerif = createSansSerif();
	private static final FontFamily defaultMonospace = createMonospace();

	private static FontFamily createSerif() {
	    return FontFamilyFactory.create(2);
    }
	private static FontFamily createSansSerif() {
	    return FontFamilyFactory.create(1);
    }
	private static FontFamily createMonospace() {
	    return FontFamilyFactory.create(0);
    }
	
	private final Map<Integer, FontMetrics> metricsCache = new HashMap<Integer, FontMetrics>();
	/**
	 * A registry with no table for a style stores null here, which still reads as a miss, so the
	 * lookup repeats on every call.
	 */
	private final Map<Integer, FontInfo> tableCache = new HashMap<Integer, FontInfo>();

	private FontScanner fontManager;
	private String familyName;
	private Font[] fonts;
	private boolean isGenericFamily;

	public FontFamily(int genericFontFace) {
		FontFamily fontFamily = FontFamilyFactory.create(genericFontFace);
		this.fontManager = fontFamily.fontManager;
		this.fonts = fontFamily.fonts;
		this.familyName = fontFamily.familyName;
		this.isGenericFamily = fontFamily.isGenericFamily;
	}

	public FontFamily(String name) {
		this(name, null);
	}

	public FontFamily(String name, FontScanner fontManager) {
		this.initialize(name, fontManager);
	}

	/**
	 * The font itself when its family has every character of the text, else the same font in the
	 * first installed family that has them all; the font itself when none has.
	 */
	public static FontLoader resolve(FontLoader font, String text) {
		// Null text, or text the current family already displays, returns the same object without
		// scanning.
		if (text == null || font.getFamily().supportsText(text))
			return font;
		// The first match in the scanner's order wins; the new loader keeps size, style, unit and
		// GDI settings.
		for (FontFamily family : getInstalledFamilies()) {
			if (family.supportsText(text))
				return new FontLoader(family, font.getSize(), font.getStyle(), font.getUnit(), font.getGdiCharSet(),
						font.getGdiVerticalFont());
		}
		return font;
	}

	private boolean supportsText(String text) {
		Font face = getFontForStyle(0);
		// canDisplayUpTo gives -1 when every character is displayable; only the regular face
		// (style 0) is tested.
		return face.canDisplayUpTo(text) < 0;
	}

	public static FontFamily[] getInstalledFamilies() {
		return fontFamilyRegistry.scan();
	}

	public static FontFamily getDefaultSerif() {
		// Object.clone is shallow, so the copy shares the fonts array and both cache maps with the
		// default instance.
		return (FontFamily) defaultSerif.copy();
	}

	public static FontFamily getDefaultSansSerif() {
		return (FontFamily) defaultSansSerif.copy();
	}

	public static FontFamily getDefaultMonospace() {
		return (FontFamily) defaultMonospace.copy();
	}

	public String getFamilyName() {
		return familyName;
	}
	
	public void reset() {
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;

		// Names compare ignoring case, matching hashCode, which lowercases before hashing.
		return !(obj instanceof FontFamily)
			? false
			: StringHelper.compare(this.getFamilyName(), ((FontFamily) obj).getFamilyName(), true) == 0;
	}

	public static FontFamily[] getFamilies(Object graphics) {
		if (graphics == null)
			throw new ArgumentNullException("graphics");
		return fontFamilyRegistry.scan();
	}
	public int hashCode() {
		return getFamilyName().toLowerCase().hashCode();
	}

	public String getLocalizedName(int language) {
		try
		{
			// Any exception here falls back to the stored family name; the localized name comes
			// from the first font.
			Culture culture = new Culture(language);
			Locale locale = Culture.toLocale(culture);
			return fonts[0].getFamily(locale);
		}
		catch (Exception e)
		{
			return this.getFamilyName();
		}
	}

	public String toString() {
		return StringHelper.format("[{0}: Name={1}]", new Object[]{this.getClass().getName(), this.getFamilyName()});
	}
	
	private void initialize(String name, FontScanner fontManager) {

		if (name == null)
			throw new ArgumentNullException("name");

		if (fontManager == null) {
			// Scanner precedence: the argument, then the global font settings, then the shared
			// registry.
			fontManager = FontUtils.getFontSettings() != null ? FontUtils.getFontSettings() : FontFamily.fontFamilyRegistry;
		}
		this.fontManager = fontManager;

		Font[] fonts;
		// Try alternative names until the registry knows one of them
		while (true) {
			// Each unknown name goes through FontNameResolver; the loop stops once fonts are found
			// or the resolver returns the name unchanged.
			fonts = fontManager.getRegistry().getFonts(name);
			if (fonts != null)
				break;
			String resolvedName = FontNameResolver.resolve(name);
			if (name.equals(resolvedName))
				break;
			name = resolvedName;
		}

		// No fonts under any tried name means not found; an array whose first entry is null means
		// the family exists but is unsupported.
		if (fonts == null)
			throw new ArgumentException(StringHelper.format("FontFamily '{0}' not found", new Object[]{name}), name);
		if (fonts[0] == null)
			throw new ArgumentException(StringHelper.format("FontFamily '{0}' not supported", new Object[]{name}), name);

		this.fonts = fonts;
		// The stored name comes from the font, so it can differ from the requested or resolved
		// name.
		familyName = this.fonts[0].getFamily();
		String lcname = familyName.toLowerCase();
		// Java's logical font names count as generic; supportsCharacter then asks only whether a
		// font exists.
		isGenericFamily = "sansserif".equals(lcname) || "serif".equals(lcname) || "monospaced".equals(lcname) || "dialog".equals(lcname) || "dialoginput".equals(lcname);
	}
	
	// Metrics are taken at twice the units-per-em size; callers halve the values
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private FontMetrics getFontMetrics(int ems) {
		FontMetrics metrics = metricsCache.get(ems);
		if (metrics == null) {
			Font font = getFontForStyle(ems);
			Map attrs = FontUtil.applyStyle((Map)font.getAttributes(), ems, true);
			// With no table, units per em is 2048, so the derived font is 4096 points.
			attrs.put(TextAttribute.SIZE, Float.valueOf(getUnitsPerEm(ems) << 1));
			metrics = metricsContainer.getFontMetrics(font.deriveFont(attrs));
			metricsCache.put(Integer.valueOf(ems), metrics);
		}
		return metrics;
	}
	
	public FontInfo getMetricsData(int fontStyle) {
		FontInfo ti = tableCache.get(fontStyle);
		if (ti == null) {
			ti = this.fontManager.getRegistry().getMetrics(this.getFamilyName(), fontStyle);
			tableCache.put(Integer.valueOf(fontStyle), ti);
		}

		return ti;
	}
	
	private com.aspose.python.pdf.internal.imaging.internal.font.FontFamily getMetricsInfo() {
		return this.fontManager.getRegistry().getFamily(this.getFamilyName());
	}
	
	public int getAscentOrFallback(int fontStyle) {
		FontInfo ti = this.getMetricsData(fontStyle);
		return ti == null ? this.getAscent2(fontStyle) : ti.getTypoAscender();
	}

		
	public int getAscent2(int fontStyle) {
		return getFontMetrics(fontStyle).getAscent() >> 1;
	}
	
	public int getDescentOrFallback(int fontStyle) {
		FontInfo ti = this.getMetricsData(fontStyle);
		return ti == null ? this.getDescent2(fontStyle) : ti.getTypoDescender();
	}

	private int getDescent2(int fontStyle) {
		return getFontMetrics(fontStyle).getDescent() >> 1;
	}
	
	public int getUnitsPerEm(int fontStyle) {
		FontInfo ti = this.getMetricsData(fontStyle);
		return ti == null ? getDefaultUnitsPerEm(fontStyle) : ti.getAscender();
	}

	private int getDefaultUnitsPerEm(int fontStyle) {
		return 2048;
	}

	public int getLineHeight(int fontStyle) {
		FontInfo ti = this.getMetricsData(fontStyle);
		return ti == null ? this.getFontHeight(fontStyle) : ti.getCapHeight();
	}
	
	private int getFontHeight(int fontStyle) {
		return getFontMetrics(fontStyle).getHeight() >> 1;
	}
	
	public boolean supportsCharacter(int charCode) {
		// Generic families answer from hasFont alone; others return true when a table exists or
		// when the family record has faces but zero face flags, use hasFont when the record is
		// missing or has no faces, and otherwise return false.
		if (this.isGenericFamily)
			return this.hasFont(charCode);

		boolean hasMetrics = this.getMetricsData(charCode) != null;
		if (!hasMetrics)
		{
			com.aspose.python.pdf.internal.imaging.internal.font.FontFamily metrics = getMetricsInfo();
			if (metrics == null || metrics.getFaceCount() == 0)
				return this.hasFont(charCode);
			else if (metrics.getFaceFlags() == 0)
				return true;

		}
		return hasMetrics;
	}
	
	public boolean hasFont(int fontStyle) {
		// getFontForStyle puts fonts[0] in for an empty style slot, so this is false only when
		// fonts[0] is null as well.
		return getFontForStyle(fontStyle) != null;
	}

	public float measure(int fontStyle, float emSize) {
		// Gap between AWT ascent and table ascent scaled to emSize: AWT 1900, table 1854,
		// getUnitsPerEm 2048 and emSize 12 give 46*12/2048, about 0.27. Without a table both
		// ascents are the AWT one, so the result is 0 unless that ascent is zero.
		int fallbackAscent = this.getAscent2(fontStyle);
		if (fallbackAscent == 0)
			fallbackAscent = getDefaultSerif().getAscentOrFallback(fontStyle);

		return (float) (fallbackAscent - this.getAscentOrFallback(fontStyle)) * emSize / (float) this.getUnitsPerEm(fontStyle);
	}
	
	java.awt.Font getFontForStyle(int style) {
		// The mask keeps only the bold and italic bits, so style 5 (bold and underline) reads
		// fonts[1]; indices reach 3, and an empty slot falls back to fonts[0].
		java.awt.Font font = fonts[style & 3];
		if (font == null) font = fonts[0];
		return font;
	}
	protected Object copy() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
