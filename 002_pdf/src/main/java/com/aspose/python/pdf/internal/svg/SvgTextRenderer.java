/*
 * Turns SVG text, tspan and altGlyph elements into drawing nodes added to a GraphicGroup.
 * resolveStyle builds a TextStyle from the parent's attributes and then the element's own
 * attributes. Text is then drawn either as one TextElement using a system or embedded font, or
 * character by character as glyph paths taken from SVG fonts or built-in glyph catalogs held in
 * fontFaces. A pen position (textX, textY) is shared across calls: initTextPosition sets it, tspan
 * coordinates may reset it, and each drawn run advances textX, so elements must be rendered in
 * document order. resolveFontFamily can load @font-face sources, converting WOFF data, and caches
 * the bytes for createTextRun.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.internal.converters.ColorConverterHelper;
import com.aspose.python.pdf.internal.converters.MatrixConverterHelper;
import com.aspose.python.pdf.internal.css.CssDeclaration;
import com.aspose.python.pdf.internal.css.CssRule;
import com.aspose.python.pdf.internal.css2.CssValue;
import com.aspose.python.pdf.internal.foundation.drawing.ApsFont;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.GlyphAdvances;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.globalization.CultureFormats;
import com.aspose.python.pdf.internal.loading.LoadedResource;
import com.aspose.python.pdf.internal.ops.Operators;
import com.aspose.python.pdf.internal.regex.RegexGroup;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.resources.ResourceLoader;
import com.aspose.python.pdf.internal.resources.ResourceRequestOptions;
import com.aspose.python.pdf.internal.svgdom.SvgElement;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.font3.ByteArrayDataSource;
import com.aspose.python.pdf.internal.font3.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.fontcache.FontManager;
import com.aspose.python.pdf.internal.font3.WoffConverter;
import com.aspose.python.pdf.internal.drawing2.Bitmap;
import com.aspose.python.pdf.internal.drawing2.Brushes;
import com.aspose.python.pdf.internal.drawing2.Color;
import com.aspose.python.pdf.internal.drawing2.Font;
import com.aspose.python.pdf.internal.drawing2.FontFamily;
import com.aspose.python.pdf.internal.drawing2.Graphics;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.layout15.CustomArialGlyphs;
import com.aspose.python.pdf.internal.layout15.FontCatalog;
import com.aspose.python.pdf.internal.layout15.FontEntry;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphTable;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.Uri;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NumberConverter;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/// <summary>
/// Renders text from svg.
/// </summary>
class SvgTextRenderer {
	/**
	 * Group 1 is the font style, 3 the weight, 4 the size with its unit, 8 the family list; groups
	 * 2 and 6 (variant and line height) are matched but never read.
	 */
	private RegexPattern fontShorthandPattern = new RegexPattern(
			"\\s*(normal|italic|oblique)?\\s*(normal|small\\-caps)?\\s*(normal|bold|100|200|300|400|500|600|700|800|900)?\\s*(\\d+(px|%|pt|em|mm|in|cm)?)?\\s*(/+\\d+(px|%|pt|em|mm|in|cm)?)?\\s*([^,]*\\s*,*)*;?",
			74);

	private static final float lineHeightFactor = 1.55F;

	/**
	 * Size used when resolveFontFamily probes system fonts, and the glyph size in renderAltGlyph
	 * when the owner element gives no font-size.
	 */
	private float defaultFontSize = 10F;

	/**
	 * Returned by resolveFontFamily when no candidate matches or when resolution throws.
	 */
	private String defaultFontFamily = "Arial";

	private final Map<String, byte[]> embeddedFontData = new HashMap<String, byte[]>();

	/**
	 * Multiplies the font size when measureChar draws a character: size 20 is drawn at 16 inside a
	 * 40 by 40 bitmap.
	 */
	private static float glyphScale = 0.8f;

	/**
	 * Scale for Arial catalog outlines in renderCharacterPaths; it is applied with y negated.
	 */
	private static final float glyphUnitScale = 0.01f;
	private ResourceLoader fontLoader;

	private LengthParser lengthParser;
	private ShapeTransformer transformParser;
	private SvgElementRenderer drawingContext;
	private StyleSheet fontResolver;

	private Uri baseUri;

	/**
	 * renderText compares the resolved family with these names, ignoring case; a match draws each
	 * character as a catalog Arial path instead of a TextElement.
	 */
	private String[] fallbackFonts = new String[] { "ArialCustom" };

	/**
	 * Small-caps text is upper-cased and its size divided by this and rounded, so 16 becomes 12.
	 */
	private static final float smallCapsScale = 1.3f;

	/**
	 * resolveStyle assigns this whenever the element being resolved has no font-family attribute.
	 * It replaces any family carried in through the style argument.
	 */
	private static final String timesRomanFontName = "Times-Roman";

	/**
	 * Horizontal offset that builds up across renderAltGlyph calls, growing by 0.7 times the font
	 * size for each glyph drawn. The setter lets callers set it back.
	 */
	private float glyphOffsetX = 0;

	public float getGlyphOffsetX() {
		return glyphOffsetX;
	}

	public void setGlyphOffsetX(float glyphOffsetX) {
		this.glyphOffsetX = glyphOffsetX;
	}

	/**
	 * Pen position shared by all render calls. initTextPosition and renderTextSpan set it,
	 * applyTextAnchor shifts it, and each drawn run adds its width.
	 */
	private float textX = 0;
	private float textY = 0;
	/**
	 * Family name mapped to glyph outlines. Entries come from loadSvgFont, from FontCatalog for
	 * rotated text, and from CustomArialGlyphs. Text whose font-family list names a key is drawn
	 * glyph by glyph.
	 */
	private final Map<String, FontEntry> fontFaces = new HashMap<String, FontEntry>();
	/**
	 * Maps altGlyph reference ids, without '#', to keys in a face's namedGlyphs. This class only
	 * reads it; entries arrive through getGlyphIdMap.
	 */
	private final Map<String, String> glyphIdMap = new HashMap<String, String>();

	public Map<String, String> getGlyphIdMap() {
		return glyphIdMap;
	}

	/**
	 * Only stores the collaborators; no fonts or styles are loaded here.
	 */
	SvgTextRenderer(SvgElementRenderer drawingContext, LengthParser lengthParser, ShapeTransformer transformParser,
			ResourceLoader fontLoader, StyleSheet fontResolver, Uri baseUri) {
		this.lengthParser = lengthParser;
		this.transformParser = transformParser;
		this.drawingContext = drawingContext;
		this.fontLoader = fontLoader;
		this.baseUri = baseUri;
		this.fontResolver = fontResolver;
	}

	/**
	 * Resolves the style and applies text-anchor, then picks one of four drawing paths. Rotated
	 * text in a catalog family is drawn as catalog glyphs. Text whose font-family names a loaded
	 * face is drawn as glyph paths. A fallback family is drawn as catalog Arial paths. Anything
	 * else becomes one transformed TextElement. Any RuntimeException ends the method silently, and
	 * nodes added before it stay in the target.
	 */
	void renderText(SvgElement element, GraphicGroup drawingTarget, SizeF viewport) {
		try {
			// The parent is resolved first with a null style, so a fresh TextStyle is created; the
			// element's own attributes then overwrite those values.
			TextStyle elementStyle = this.resolveStyle(element.parent, (TextStyle) null, viewport.copy());
			elementStyle = this.resolveStyle(element, elementStyle, viewport.copy());

			applyTextAnchor(element, elementStyle);
			// The inner check runs only when the element has a rotate attribute. Otherwise control
			// goes on to the face lookup below.
			if (element.attributes.containsKey("rotate"))
				if (FontCatalog.FAMILY_NAMES.contains(elementStyle.fontFamily)) {

					if (!(fontFaces.containsKey(elementStyle.fontFamily))) {
						FontEntry fontFace = new FontEntry();
						Map<String, TextRun> trRuns = new HashMap<String, TextRun>();
						FontCatalog fontCatalog = new FontCatalog();
						if ("Arial".equals(elementStyle.fontFamily)) {
							trRuns = fontCatalog.arial();
						} else if ("Times".equals(elementStyle.fontFamily)) {
							trRuns = fontCatalog.times();
						} else if ("Courier".equals(elementStyle.fontFamily)) {
							trRuns = fontCatalog.courier();
						} else {
							// A catalog family other than Arial, Times or Courier returns without
							// drawing anything.
							return;
						}
						fontFace.familyName = elementStyle.fontFamily;
						// FontEntry keeps units-per-em as text; renderGlyphRun parses it back to
						// compute the scale.
						fontFace.unitsPerEm = FloatFormatter.format(fontCatalog.unitsPerEm);
						for (Map.Entry<String, TextRun> item : trRuns.entrySet()) {
							// When keys repeat, the first path stored wins.
							if (!fontFace.glyphs.containsKey((item.getKey().toString()))) {
								((Map) fontFace.glyphs).put(item.getKey(), item.getValue().path);
							}
						}
						// Cached by family name, so later rotated text in the same family reuses
						// the face.
						fontFaces.put(elementStyle.fontFamily, fontFace);
					}

					// Starts at the shared pen; renderGlyphRun advances textX itself, so no
					// advance follows here.
					renderGlyphRun(element, drawingTarget, viewport.copy(), elementStyle.fontFamily, elementStyle, textX,
							textY);
					return;
				}
			// For each loaded face, the element's font-family value is split on commas, and the
			// first face whose key equals one entry exactly is used. The order of checks follows
			// the map's iteration order.
			for (Map.Entry<String, FontEntry> i : fontFaces.entrySet()) {

				String currentList = i.getKey().toString();
				if (element.attributes.containsKey("font-family")) {
					List<String> t = new LinkedList<String>(
							Arrays.asList(StringHelper.split(element.attributes.get("font-family"), new String[] { "," }, 1)));
					if (t.contains(currentList)) {

						renderGlyphRun(element, drawingTarget, viewport.copy(), currentList, elementStyle, textX,
								textY);
						return;
					}
				}
			}

			String text = StringHelper.trim(element.text);
			float x = this.textX;
			float y = this.textY;
			// The parent fill and then the element fill are applied again after style resolution,
			// so the element's own fill is applied last.
			if (element.parent.attributes.containsKey("fill")) {
				drawingContext.getPaintResolver().parse(element.parent.attributes.get("fill"))
						.applyTo(elementStyle.fillPaint);
			}
			if (element.attributes.containsKey("fill")) {
				drawingContext.getPaintResolver().parse(element.attributes.get("fill"))
						.applyTo(elementStyle.fillPaint);
			}

			// Only the parent's font-variant is checked.
			if (element.parent.attributes.containsKey("font-variant")
					&& StringHelper.equalsIgnoreCase(element.parent.attributes.get("font-variant"), "small-caps")) {
				text = StringHelper.toUpperCase(text);
				elementStyle.fontSize = MathHelper.round(elementStyle.fontSize / smallCapsScale);
			}

			// Only stretching is handled here. Requested 110 with a measured 100 over 6 characters
			// gives an extra 2 per gap. What gets stored is the total length, which createTextRun
			// spreads over the gaps.
			if (element.parent.attributes.containsKey("textLength")) {
				float textLength = lengthParser.parse(element.parent.attributes.get("textLength"), "textLength",
						element);
				float textWidth = this.measureText(text, elementStyle);
				if (textLength > textWidth) {
					elementStyle.textLength = textLength;

				}
			}
			// A match returns before any transform attribute is read, so transforms are not
			// applied on this path.
			for (String fallbackFont : fallbackFonts) {
				if (StringHelper.equalsIgnoreCase(elementStyle.fontFamily, fallbackFont)) {
					renderCharacterPaths(element, drawingTarget, text, x, y, elementStyle, viewport.copy());
					return;
				}
			}
			TextElement textElement = createTextRun(elementStyle, text, x, y);
			// The matrix is reset to identity before the transform is multiplied in.
			textElement.setMatrix(new Matrix2(1F, 0F, 0F, 1F, 0F, 0F));
			String transform = StringHelper.EMPTY;

			if (element.attributes.containsKey("transform")) {
				transform = element.attributes.get("transform");
			}

			// The owner element's transform is used only when the element itself has none.
			if (StringHelper.isNullOrEmpty(transform)
					&& element.getOwnerElement().attributes.containsKey("transform")) {
				transform = element.getOwnerElement().attributes.get("transform");
			}
			if (!(StringHelper.isNullOrEmpty(transform))) {
				Matrix2 transformMatrix = MatrixConverterHelper.fromString(transformParser.parse(transform,
						viewport.copy()));
				textElement.getMatrix().multiply(transformMatrix, 1);
			}
			drawingTarget.add(textElement);
			// Advances the pen by the width of the regular style of the family; measureText
			// ignores bold, italic and embedded font data.
			textX += measureText(text, elementStyle);
		} catch (RuntimeException ex) {

		}
	}

	/**
	 * Draws each character of the trimmed text as a path from fontFaces[fontFamily], scaled from
	 * units-per-em to the font size. Spaces advance by half the font size; other characters
	 * advance by their raster width from measureChar. The local x and the shared textX both move.
	 * At most one decoration rectangle follows. The face must exist and must hold a
	 * "missing-glyph" entry for characters it lacks, otherwise the call throws.
	 */
	void renderGlyphRun(SvgElement element, GraphicGroup drawingTarget, SizeF viewport, String fontFamily,
			TextStyle style, float startX, float baselineY) {
		String text = StringHelper.trim(element.text);
		float x = startX;
		float y = baselineY;
		float lineStartX = x;
		FontEntry fontFace = fontFaces.get(fontFamily);
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			float fontSize = style.fontSize;
			float advance;
			if (ch != ' ') {
				advance = measureChar(ch, style);
			} else {
				advance = style.fontSize / 2.0F;
			}
			float scale = 1.0F;
			if (!StringHelper.isNullOrEmpty(fontFace.unitsPerEm)) {
				// Example: font size 20 with units-per-em "1000" gives a scale of 0.02. An empty
				// value leaves the scale at 1.
				scale = style.fontSize / Operators.castToFloat(NumberConverter.parseSingle(fontFace.unitsPerEm), 15);
			}
			// Keys are single characters, so multi-character unicode keys stored by loadSvgFont
			// never match here.
			if (fontFace.glyphs.containsKey(ValueConverter.charToString(ch))) {
				renderGlyphPath(element, fontFace.glyphs.get(ValueConverter.charToString(ch)).toString(), scale, x, y,
						drawingTarget, viewport.copy(), true);
			} else {
				renderGlyphPath(element, fontFace.glyphs.get("missing-glyph").toString(), scale, x, y, drawingTarget,
						viewport.copy(), true);
			}
			x += advance;
			// textX keeps the shared pen moving for later runs and gives the decoration its width.
			textX += advance;
		}
		// Only one decoration is drawn, with underline taking precedence over overline, and
		// overline over line-through.
		if (style.underline || style.overline || style.lineThrough) {
			SvgElement decoration = new SvgElement("rect", new HashMap(), null);
			decoration.attributes.put("stroke", "none");
			if (element.attributes.containsKey("fill")) {
				decoration.attributes.put("fill", element.attributes.get("fill"));
			} else {
				// With no fill and a stroke of none, the rectangle draws nothing visible.
				decoration.attributes.put("fill", "none");
			}
			decoration.attributes.put("x", FloatFormatter.format(lineStartX));
			if (style.underline) {
				// For font size 20 at baseline 100, the underline sits at 102, the overline at 84
				// and the line-through near 93.3. The height is 20/14, about 1.43.
				decoration.attributes.put("y", FloatFormatter.format(baselineY + style.fontSize / 10.0F));
			} else if (style.overline) {
				decoration.attributes.put("y", FloatFormatter.format(baselineY - style.fontSize * 0.8F));
			} else if (style.lineThrough) {
				decoration.attributes.put("y", FloatFormatter.format(baselineY - style.fontSize / 3.0F));
			}
			// Equals the sum of the advances when startX equals textX on entry, which holds for
			// every caller in this class.
			decoration.attributes.put("width", FloatFormatter.format(textX - startX));
			decoration.attributes.put("height", FloatFormatter.format(style.fontSize / 14.0F));
			if (element.attributes.containsKey("transform")) {
				decoration.attributes.put("transform", element.attributes.get("transform"));
			}
			drawingContext.renderShape(decoration, drawingTarget, viewport.copy(), true);
		}
	}

	/**
	 * Builds the TextElement for a run. Italic sets bit 2 and bold sets bit 1 of the font style.
	 * An embedded family is parsed from its cached bytes on every call. The element carries the
	 * fill and stroke colors, its origin and the measured size. A requested textLength takes
	 * precedence over letterSpacing, and both apply only to text of two or more characters.
	 */
	private TextElement createTextRun(TextStyle style, String text, float x, float y) {
		int fontStyle = 0;
		if (style.italic) {
			fontStyle |= 2;
		}
		if (style.bold) {
			fontStyle |= 1;
		}
		ApsFont font;
		if (embeddedFontData.containsKey(style.fontFamily)) {
			ByteArrayDataSource fontSource = new ByteArrayDataSource(
					Operators.cast(embeddedFontData.get(style.fontFamily), byte[].class));
			FontLoader fontReader = new FontLoader();
			font = new ApsFont(style.fontSize, fontStyle, fontReader.load(fontSource, style.fontFamily));
		} else {
			font = resolveFont(style, fontStyle);
		}
		SizeF textSize = font.measureString(text).copy();
		TextElement textElement = new TextElement(font, ColorConverterHelper.convert(style.fillPaint.copy()),
				ColorConverterHelper.convert(style.strokePaint.copy()), new PointF(x, y), text, textSize.copy(), 0.0F);
		// A textLength of zero means no length was requested.
		if (!FloatFormatter.areEqual(style.textLength, 0.0F) && text.length() > 1) {
			float textWidth = font.measureString(text).getWidth();
			if (!FloatFormatter.areEqual(style.textLength, textWidth)) {
				// Spread the difference between measured and requested length over the gaps.
				float spacing = (textWidth - style.textLength) / (text.length() - 1);
				GlyphAdvances.Builder advances = new GlyphAdvances.Builder();
				for (int i = 0; i < text.length(); i++) {
					char ch = text.charAt(i);
					// Every one of the n advances gets the adjustment, including the last.
					advances.add(null, font.getFontMetrics().getCharWidth(ch, font.getSize()) - spacing, 0.0F, 0.0F);
				}
				textElement.setGlyphAdvances(advances.build());
			}
		} else if (!FloatFormatter.areEqual(style.letterSpacing, 0.0F) && text.length() > 1) {
			GlyphAdvances.Builder advances = new GlyphAdvances.Builder();
			for (int i = 0; i < text.length(); i++) {
				char ch = text.charAt(i);
				// Example: a letter-spacing of 2 widens each character's advance by 2.
				advances.add(null, font.getFontMetrics().getCharWidth(ch, font.getSize()) + style.letterSpacing, 0.0F,
						0.0F);
			}
			textElement.setGlyphAdvances(advances.build());
		}
		return textElement;
	}

	/**
	 * Looks up the font in the shared FontManager by family, size and style bits.
	 */
	private static ApsFont resolveFont(TextStyle style, int fontStyle) {
		return FontManager.getInstance().getFont(style.fontFamily, style.fontSize, fontStyle);
	}

	/**
	 * Renders a tspan. The style comes from the parent and then the span. The parent's x or y
	 * replaces the pen and dx or dy adds to it; these are parsed without the viewport. When the
	 * parent has none of them, the text continues where the previous run ended. Glyph faces and
	 * small caps are handled as in renderText, and the pen then advances by the measured width.
	 * RuntimeExceptions are swallowed.
	 */
	void renderTextSpan(SvgElement element, GraphicGroup drawingTarget, SizeF viewport) {
		try {
			TextStyle spanStyle = resolveStyle(element, resolveStyle(element.parent, (TextStyle) null, viewport.copy()),
					viewport.copy());
			String text = StringHelper.trim(element.text);
			if (element.parent.attributes.containsKey("x")) {
				textX = lengthParser.parse(element.parent.attributes.get("x"), "x", element);
			}
			if (element.parent.attributes.containsKey("dx")) {
				textX += lengthParser.parse(element.parent.attributes.get("dx"), "dx", element);
			}
			if (element.parent.attributes.containsKey("y")) {
				textY = lengthParser.parse(element.parent.attributes.get("y"), "y", element);
			}
			if (element.parent.attributes.containsKey("dy")) {
				textY += lengthParser.parse(element.parent.attributes.get("dy"), "dy", element);
			}
			applyTextAnchor(element, spanStyle);
			float x = textX;
			float y = textY;
			for (Map.Entry<String, FontEntry> entry : fontFaces.entrySet()) {
				String faceName = entry.getKey().toString();
				if (element.attributes.containsKey("font-family")) {
					List<String> families = new LinkedList<String>(
							Arrays.asList(StringHelper.split(element.attributes.get("font-family"), new String[] { "," }, 1)));
					if (families.contains(faceName)) {
						renderGlyphRun(element, drawingTarget, viewport.copy(), faceName, spanStyle, textX, textY);
						return;
					}
				}
			}
			if (element.parent.attributes.containsKey("font-variant")
					&& StringHelper.equalsIgnoreCase(element.parent.attributes.get("font-variant"), "small-caps")) {
				text = StringHelper.toUpperCase(text);
				spanStyle.fontSize = MathHelper.round(spanStyle.fontSize / smallCapsScale);
			}
			// Unlike renderText, this also stores a requested length shorter than the text, which
			// createTextRun spreads over the gaps.
			if (element.parent.attributes.containsKey("textLength")) {
				spanStyle.textLength = lengthParser.parse(element.parent.attributes.get("textLength"), "textLength",
						element);
			}
			TextElement textElement = createTextRun(spanStyle, text, x, y);
			// The owner's transform goes on a wrapping group, not on the element's matrix as in
			// renderText.
			if (element.getOwnerElement().attributes.containsKey("transform")) {
				GraphicGroup group = new GraphicGroup();
				group.add(textElement);
				group.setMatrix(MatrixConverterHelper.fromString(transformParser.parse(
						element.getOwnerElement().attributes.get("transform"), viewport.copy())));
				drawingTarget.add((ApsNode) group);
			} else {
				drawingTarget.add(textElement);
			}
			textX += measureText(text, spanStyle);
		} catch (RuntimeException ex) {
		}
	}

	/**
	 * Shifts textX left by the whole width for "end" and by half the width for "middle"; any other
	 * value leaves it unchanged. Example: a width of 40 with "middle" moves the pen back by 20. It
	 * changes the shared pen, so callers must call it before reading textX.
	 */
	private void applyTextAnchor(SvgElement element, TextStyle style) {
		if (element.parent.attributes.containsKey("text-anchor")) {
			if ("middle".equals(element.parent.attributes.get("text-anchor"))) {
				float textWidth = measureText(StringHelper.trim(element.text), style);
				textX -= textWidth / 2.0F;
			}
			if ("end".equals(element.parent.attributes.get("text-anchor"))) {
				float textWidth = measureText(StringHelper.trim(element.text), style);
				textX -= textWidth;
			}
		}
	}

	/**
	 * Measures with the regular style of the family through FontManager and falls back to Arial at
	 * the same size when the lookup returns null. A failure returns 0, which leaves the pen where
	 * it is.
	 */
	private static float measureText(String text, TextStyle style) {
		try {
			ApsFont font = resolveFont(style, 0);
			if (font == null) {
				font = FontManager.getInstance().getFont("Arial", style.fontSize, 0);
			}
			return font.measureString(text).getWidth();
		} catch (RuntimeException ex) {
			return 0.0F;
		}
	}

	/**
	 * Switches the caller's style to "CustomArial" and draws the text with glyphs from
	 * CustomArialGlyphs. The face is built once, keyed by each glyph's unicode, skipping null
	 * entries and keeping the first path per key.
	 */
	private void renderWithCustomArial(SvgElement element, GraphicGroup drawingTarget, SizeF viewport,
			TextStyle style, float x, float y) {
		String fontFamily = "CustomArial";
		style.fontFamily = fontFamily;
		if (!fontFaces.containsKey(fontFamily)) {
			FontEntry fontFace = new FontEntry();
			CustomArialGlyphs glyphSource = new CustomArialGlyphs();
			fontFace.familyName = fontFamily;
			fontFace.unitsPerEm = FloatFormatter.format(glyphSource.unitsPerEm);
			for (Map.Entry entry : glyphSource.glyphs.entrySet()) {
				if (entry.getValue() != null) {
					TextRun glyph = (TextRun) entry.getValue();
					if (!fontFace.glyphs.containsKey(glyph.unicode)) {
						fontFace.glyphs.put(glyph.unicode, glyph.path);
					}
				}
			}
			fontFaces.put(fontFace.familyName, fontFace);
		}
		renderGlyphRun(element, drawingTarget, viewport.copy(), fontFamily, style, x, y);
	}

	/**
	 * Sets the pen from a text element's x and y, resolved against the viewport, and adds dx and
	 * dy. A missing x or y resets that coordinate to 0, so positions from earlier text elements do
	 * not carry over.
	 */
	void initTextPosition(SvgElement element, SizeF viewport) {
		if (element.attributes.containsKey("x")) {
			textX = lengthParser.parseRelative(element.attributes.get("x"), "x", element, viewport.copy());
		} else {
			textX = 0.0F;
		}
		if (element.attributes.containsKey("dx")) {
			textX += lengthParser.parseRelative(element.attributes.get("dx"), "dx", element, viewport.copy());
		}
		if (element.attributes.containsKey("y")) {
			textY = lengthParser.parseRelative(element.attributes.get("y"), "y", element, viewport.copy());
		} else {
			textY = 0.0F;
		}
		if (element.attributes.containsKey("dy")) {
			textY += lengthParser.parseRelative(element.attributes.get("dy"), "dy", element, viewport.copy());
		}
	}

	/**
	 * Finds a character's width by drawing it into a white square bitmap whose side is twice the
	 * font size, at glyphScale of that size, then scanning for the rightmost column holding ink.
	 * Example: size 10 gives a 20 by 20 bitmap and the character is drawn at 8. Spaces return the
	 * font size, a blank bitmap returns the full width, and a failure returns 0.
	 */
	private float measureChar(char ch, TextStyle style) {
		try {
			if (ch == ' ') {
				return style.fontSize;
			}
			float width = style.fontSize * 2.0F;
			float height = width;
			RectangleF bounds = new RectangleF(0.0F, 0.0F, width, height);
			Bitmap bitmap = new Bitmap(Operators.castToInt(Double.valueOf(MathHelper.ceiling(width)), 14),
					Operators.castToInt(Double.valueOf(MathHelper.ceiling(height)), 14), 137224);
			Graphics graphics = Graphics.fromImage(bitmap);
			graphics.fillRectangle(Brushes.getWhite(), bounds.copy());
			graphics.drawString(ValueConverter.charToString(ch), new Font(style.fontFamily, style.fontSize * glyphScale),
					Brushes.getBlack(), new PointF(0.0F, 0.0F));
			graphics.drawImage(bitmap, 0, 0);
			// Scans from the right for the first column holding a non-white pixel.
			for (int column = Operators.castToInt(MathHelper.ceiling(width - 1.0F), 14); column >= 0; column--) {
				for (int row = Operators.castToInt(MathHelper.ceiling(height - 1.0F), 14); row >= 0; row--) {
					Color pixel = bitmap.getPixel(column, row).copy();
					if (Operators.castToInt(pixel.getR(), 6) < 255
							|| Operators.castToInt(pixel.getG(), 6) < 255
							|| Operators.castToInt(pixel.getB(), 6) < 255) {
						// The column index itself is the width: ink ending in column 11 gives 11.
						return Operators.castToFloat(column, 9);
					}
				}
			}
			return width;
		} catch (RuntimeException ex) {
			return 0.0F;
		}
	}

	/**
	 * Wraps a glyph outline in a synthetic path element and renders it. The transform is the
	 * element's own transform, then translate(x,y), then the element's rotate value, then
	 * scale(s,-s) when flipY is set, then the negated glyph-orientation-horizontal angle. Numbers
	 * use the invariant culture, so the decimal separator is always a point. Example: x 10, y 20,
	 * scale 0.02 with flip gives " translate(10,20) scale(0.02,-0.02)".
	 */
	private void renderGlyphPath(SvgElement element, String pathData, float scale, float x, float y,
			GraphicGroup drawingTarget, SizeF viewport, boolean flipY) {
		Map<String, String> pathAttributes = new HashMap<String, String>();
		pathAttributes.put("d", pathData);
		String transform = StringHelper.EMPTY;
		if (element.attributes.containsKey("transform")) {
			transform = StringHelper.concat(transform, element.attributes.get("transform"));
		}
		String withTranslate = StringHelper.concat(transform,
				StringHelper.concatAll(new String[] { " translate(",
						NumberConverter.format(Float.valueOf(x), CultureFormats.getInvariant()), ",",
						NumberConverter.format(Float.valueOf(y), CultureFormats.getInvariant()), ")" }));
		if (element.attributes.containsKey("rotate")) {
			withTranslate = StringHelper.concat(withTranslate,
					StringHelper.concatAll(new String[] { " rotate(", element.attributes.get("rotate"), ")" }));
		}
		String withScale = StringHelper.concat(withTranslate,
				StringHelper.concatAll(new String[] { " scale(",
						NumberConverter.format(Float.valueOf(scale), CultureFormats.getInvariant()), "," }));
		// The outline is scaled first and negating the y factor flips it vertically before
		// rotation and translation, because in an SVG transform list the rightmost function acts
		// on the path first.
		if (flipY) {
			withScale = StringHelper.concat(withScale, "-");
		}
		String fullTransform = StringHelper.concat(withScale,
				StringHelper.concatAll(new String[] {
						NumberConverter.format(Float.valueOf(scale), CultureFormats.getInvariant()), ")" }));
		if (element.parent.attributes.containsKey("glyph-orientation-horizontal")) {
			float angle = lengthParser.parse(element.parent.attributes.get("glyph-orientation-horizontal"),
					StringHelper.EMPTY, element);
			fullTransform = StringHelper.concat(fullTransform,
					StringHelper.concatAll(new String[] { " rotate(", FloatFormatter.format(angle * -1.0F), ")" }));
		}
		pathAttributes.put("transform", fullTransform);
		// The element's other attributes, such as fill and stroke, are copied so the glyph is
		// painted like its text. The d and transform just built are not overwritten, and rotate is
		// skipped because it is already folded into the transform.
		for (Map.Entry<String, String> entry : element.attributes.entrySet()) {
			if (!pathAttributes.containsKey(entry.getKey().toString())
					&& !"rotate".equals(entry.getKey().toString())) {
				pathAttributes.put(StringHelper.trim(entry.getKey().toString()),
						StringHelper.trim(entry.getValue().toString()));
			}
		}
		SvgElement path = new SvgElement("path", pathAttributes, null);
		drawingContext.renderPath(path, drawingTarget, viewport.copy());
	}

	/**
	 * Draws one named glyph for an altGlyph. The face is chosen by the element's own font-family,
	 * and the href without its leading '#' must be a key in glyphIdMap. Position and size come
	 * from the owner element, defaulting to 0 and defaultFontSize. Successive glyphs are placed by
	 * glyphOffsetX, not by textX: at size 10, three glyphs sit at offsets 0, 7 and 14.
	 */
	void renderAltGlyph(SvgElement element, GraphicGroup drawingTarget, SizeF viewport) {
		try {
			String fontFamily = StringHelper.EMPTY;
			if (element.attributes.containsKey("font-family")) {
				fontFamily = element.attributes.get("font-family");
			}
			if (fontFaces.containsKey(fontFamily)) {
				FontEntry fontFace = fontFaces.get(fontFamily);
				String glyphRef = element.attributes.get("xlink:href");
				if (StringHelper.startsWith(glyphRef, "#")) {
					glyphRef = StringHelper.remove(glyphRef, 0, 1);
				}
				if (glyphIdMap.containsKey(glyphRef)) {
					float fontSize = this.defaultFontSize;
					float x = 0.0F;
					float y = 0.0F;
					if (element.getOwnerElement().attributes.containsKey("x")) {
						x = lengthParser.parse(element.getOwnerElement().attributes.get("x"), "x", element);
					}
					if (element.getOwnerElement().attributes.containsKey("y")) {
						y = lengthParser.parse(element.getOwnerElement().attributes.get("y"), "y", element);
					}
					if (element.getOwnerElement().attributes.containsKey("font-size")) {
						fontSize = lengthParser.parse(element.getOwnerElement().attributes.get("font-size"),
								"font-size", element);
					}
					// An empty or unparsable units-per-em throws here, and the catch leaves the
					// glyph undrawn.
					float scale = fontSize / Operators.castToFloat(NumberConverter.parseSingle(fontFace.unitsPerEm), 15);
					renderGlyphPath(element, fontFace.namedGlyphs.get(glyphIdMap.get(glyphRef)), scale,
							x + glyphOffsetX, y, drawingTarget, viewport.copy(), true);
					glyphOffsetX += fontSize * 0.7F;
				}
			}
		} catch (RuntimeException ex) {
		}
	}

	/**
	 * Draws each character as a catalog Arial outline, placing it by the running raster width from
	 * measureChar. This does not move textX. Characters without a catalog entry get a path with no
	 * d.
	 */
	void renderCharacterPaths(SvgElement element, GraphicGroup drawingTarget, String text, float x, float y,
			TextStyle style, SizeF viewport) {
		GlyphTable glyphTable = new FontCatalog();
		((FontCatalog) glyphTable).arial();
		float offset = 0.0F;
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			SvgElement path = new SvgElement("path", new HashMap(), element);
			if (glyphTable.glyphs.containsKey(ValueConverter.charToString(ch))) {
				path.attributes.put("d", glyphTable.glyphs.get(ValueConverter.charToString(ch)).path);
			}
			// Example: x 10, y 50 and offset 0 give "translate(10,50) rotate(180) scale(0.01,
			// -0.01)", with the numbers in FloatFormatter's format.
			String transform = StringHelper.concat(
					StringHelper.concat(
							StringHelper.concatAll(new String[] { "translate(", FloatFormatter.format(x + offset), ",",
									FloatFormatter.format(y), ")" }),
							" rotate(180)"),
					StringHelper.concatAll(new String[] { " scale(", FloatFormatter.format(glyphUnitScale), ", ",
							FloatFormatter.format(-glyphUnitScale), ")" }));
			path.attributes.put("transform", transform);
			drawingContext.renderPath(path, drawingTarget, viewport.copy());
			offset += measureChar(ch, style);
		}
	}

	/**
	 * Layers one element's text properties onto the given style, creating one when it is null.
	 * Flags such as bold, italic and the decorations are only ever set, never cleared, so
	 * inherited values persist. The font shorthand is read last and overrides separate size,
	 * weight and family attributes. A failure returns a fresh default style and drops any
	 * inherited values.
	 */
	TextStyle resolveStyle(SvgElement element, TextStyle style, SizeF viewport) {
		try {
			if (style == null) {
				style = new TextStyle();
			}
			int overrides = 0;
			if (element.attributes.containsKey("style")) {
				// Inline declarations are written into the element's attribute map, mutating the
				// element, so they override presentation attributes with the same name.
				// compactStyle strips all spaces, so "font-family: Times New Roman" arrives as
				// "TimesNewRoman".
				for (String declaration : StringHelper.split(compactStyle(element.attributes.get("style")),
						new String[] { ";" }, 1)) {
					// Splits at the first colon only, so values containing colons stay whole; a
					// declaration without a colon is ignored.
					String[] parts = declaration.split(":", 2);
					if (parts.length == 2) {
						element.attributes.put(parts[0], parts[1]);
					}
				}
			}
			if (element.attributes.containsKey("baseline-shift")) {
				if (StringHelper.equalsIgnoreCase(element.attributes.get("baseline-shift"), "sub")) {
					style.subscript = true;
				}
				if (StringHelper.equalsIgnoreCase(element.attributes.get("baseline-shift"), "super")) {
					style.superscript = true;
				}
			}
			// overrides is always 0 here, so only the presence of font-family decides between a
			// resolved family and Times-Roman.
			if (element.attributes.containsKey("font-family") && overrides == 0) {
				style.fontFamily = resolveFontFamily(
						StringHelper.trimChars(element.attributes.get("font-family").toString(), new char[] { '\'' }));
			} else if (overrides == 0) {
				style.fontFamily = timesRomanFontName;
			}
			if (element.attributes.containsKey("font-size")) {
				// Parsed without the viewport.
				style.fontSize = lengthParser.parse(element.attributes.get("font-size"), StringHelper.EMPTY, element);
			}
			if (element.attributes.containsKey("font-style")
					&& StringHelper.equalsIgnoreCase(element.attributes.get("font-style"), "italic")) {
				style.italic = true;
			}
			// Weights of 100 to 400, "normal" and "lighter" leave the flag unchanged.
			if (element.attributes.containsKey("font-weight")
					&& (StringHelper.equalsIgnoreCase(element.attributes.get("font-weight"), "bold")
							|| StringHelper.equalsIgnoreCase(element.attributes.get("font-weight"), "bolder")
							|| StringHelper.equalsIgnoreCase(element.attributes.get("font-weight"), "500")
							|| StringHelper.equalsIgnoreCase(element.attributes.get("font-weight"), "600")
							|| StringHelper.equalsIgnoreCase(element.attributes.get("font-weight"), "700")
							|| StringHelper.equalsIgnoreCase(element.attributes.get("font-weight"), "800")
							|| StringHelper.equalsIgnoreCase(element.attributes.get("font-weight"), "900"))) {
				style.bold = true;
			}
			if (element.attributes.containsKey("letter-spacing")) {
				style.letterSpacing = lengthParser.parse(element.attributes.get("letter-spacing"), StringHelper.EMPTY,
						element);
			}
			int hasFill = 0;
			int hasStroke = 0;
			// A value of "none" is not counted as paint.
			if (element.attributes.containsKey("stroke") && !"none".equals(element.attributes.get("stroke"))) {
				hasStroke = 1;
				drawingContext.getPaintResolver().parse(element.attributes.get("stroke")).applyTo(style.strokePaint);
			}
			if (element.attributes.containsKey("fill") && !"none".equals(element.attributes.get("fill"))) {
				hasFill = 1;
				drawingContext.getPaintResolver().parse(element.attributes.get("fill")).applyTo(style.fillPaint);
			}
			// Fill and stroke give mode 0, fill only gives 1, stroke only gives 2; with neither,
			// the mode keeps its earlier value.
			if (hasFill != 0 && hasStroke != 0) {
				style.paintMode = 0;
			} else if (hasFill != 0 && hasStroke == 0) {
				style.paintMode = 1;
			} else if (hasFill == 0 && hasStroke != 0) {
				style.paintMode = 2;
			}
			// Matches are exact and case-sensitive, so a list such as "underline overline" sets no
			// flag.
			if (element.attributes.containsKey("text-decoration")) {
				if ("underline".equals(element.attributes.get("text-decoration"))) {
					style.underline = true;
				}
				if ("overline".equals(element.attributes.get("text-decoration"))) {
					style.overline = true;
				}
				if ("line-through".equals(element.attributes.get("text-decoration"))) {
					style.lineThrough = true;
				}
			}
			if (element.attributes.containsKey("word-spacing")) {
				style.wordSpacing = lengthParser.parse(element.attributes.get("word-spacing"), StringHelper.EMPTY,
						element);
			}
			if (element.attributes.containsKey("font")) {
				RegexMatch match = fontShorthandPattern.match(element.attributes.get("font"));
				if (match.success()) {
					RegexGroup styleGroup = match.getGroups().get(1);
					if (styleGroup.success() && "italic".equals(styleGroup.getValue())) {
						style.italic = true;
					}
					match.getGroups().get(2);
					RegexGroup weightGroup = match.getGroups().get(3);
					if (weightGroup.success() && (StringHelper.equalsIgnoreCase(weightGroup.getValue(), "bold")
							|| StringHelper.equalsIgnoreCase(weightGroup.getValue(), "500")
							|| StringHelper.equalsIgnoreCase(weightGroup.getValue(), "600")
							|| StringHelper.equalsIgnoreCase(weightGroup.getValue(), "700")
							|| StringHelper.equalsIgnoreCase(weightGroup.getValue(), "800")
							|| StringHelper.equalsIgnoreCase(weightGroup.getValue(), "900"))) {
						style.bold = true;
					}
					RegexGroup sizeGroup = match.getGroups().get(4);
					if (sizeGroup.success()) {
						style.fontSize = lengthParser.parse(sizeGroup.getValue(), "", element);
					}
					match.getGroups().get(5);
					RegexGroup familyGroup = match.getGroups().get(8);
					if (familyGroup.success()) {
						// The family from the shorthand is used as written, after trailing commas
						// and semicolons are trimmed; it is not passed through resolveFontFamily.
						style.fontFamily = StringHelper.trimEnd(familyGroup.getValue(), ',', ';');
					}
				}
			}
			return style;
		} catch (RuntimeException ex) {
			return new TextStyle();
		}
	}

	/**
	 * Removes spaces, carriage returns, line feeds and tabs.
	 */
	static String compactStyle(String style) {
		return removeWhitespace(style, true);
	}

	/**
	 * Carriage returns, line feeds and tabs are always removed; spaces only when removeSpaces is
	 * true.
	 */
	static String removeWhitespace(String value, boolean removeSpaces) {
		String result = value;
		if (removeSpaces) {
			result = StringHelper.replace(result, " ", StringHelper.EMPTY);
		}
		return StringHelper.replace(
				StringHelper.replace(StringHelper.replace(result, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY),
				"\t", StringHelper.EMPTY);
	}

	String resolveFontFamily(String fontFamily) {
		try {
			for (String candidate : StringHelper.split(fontFamily, new String[] { " ,", ", ", "," }, 1)) {
				for (FontFamily family : FontFamily.getFamilies()) {
					if (AttributeMatcher.matches(family.getName(), candidate, true)) {
						return family.getName();
					}
				}
			}
			Font systemFont = new Font(fontFamily, defaultFontSize);
			// A system font whose name contains the requested string is accepted.
			if (StringHelper.indexOf(systemFont.getName(), fontFamily, (short) 1) > -1) {
				return systemFont.getName();
			}
			if (embeddedFontData.containsKey(fontFamily)) {
				return fontFamily;
			}
			if (fontResolver.getParsedStyles() != null) {}
			for (CssRule rule : fontResolver.getParsedStyles().getRules()) {
				// Only @font-face rules are of interest.
				if (rule.getType() != 4) {
					continue;
				}
				String ruleFamily = StringHelper.EMPTY;
				for (CssDeclaration declaration : rule.getDeclarations()) {
					// Only a single-value font-family is taken. Otherwise ruleFamily stays empty
					// and fails the equality check for any non-empty request.
					if (declaration.getName().equals("font-family") && declaration.getValue() != null
							&& declaration.getValue().getValues().size() == 1) {
						ruleFamily = ((CssValue) declaration.getValue().getValues().get(0)).getText();
						break;
					}
				}
				if (ruleFamily.equals(fontFamily)) {
					declarations: for (CssDeclaration declaration : rule.getDeclarations()) {
						if (declaration.getName().equals("src") && declaration.getValue() != null) {
							String format = null;
							for (CssValue value : declaration.getValue().getValues()) {
								// The last format() found in the src list applies to every source
								// in that declaration.
								if (value.getFunction() != null && value.getFunction().getName().equals("format")) {
									format = ((CssValue) value.getFunction().getArguments().getValues().get(0)).getText();
								}
							}
							Iterator iterator = declaration.getValue().getValues().iterator();
							Font localFont;
							// Each local(name) source is probed as a system font, and the loop
							// goes on while the probed name does not contain the family. When the
							// sources run out, the labeled continue moves to the next declaration.
							do {
								if (!iterator.hasNext()) {
									continue declarations;
								}
								CssValue source = (CssValue) iterator.next();
								if (source.getFunction() == null || !source.getFunction().getName().equals("local")
										|| source.getFunction().getArguments() == null
										|| source.getFunction().getArguments().getValues().size() != 1) {
									// The first source that is not a single-argument local() is
									// loaded and decides the result; a load failure throws into
									// the catch below.
									LoadedResource resource = fontLoader.load(baseUri, source.getText(),
											new ResourceRequestOptions());
									byte[] fontData;
									// && binds tighter than ||, so any of three tests marks WOFF:
									// the format ends with "woff", the file extension is ".woff",
									// or the text contains "x-font-woff".
									if (!StringHelper.isNullOrEmpty(format) && StringHelper.endsWith(format, "woff", (short) 5)
											|| !StringHelper.isNullOrEmpty(source.getText())
													&& StringHelper.endsWith(Path2.getExtension(source.getText()), ".woff",
															(short) 5)
											|| !StringHelper.isNullOrEmpty(source.getText())
													&& source.getText().contains("x-font-woff")) {
										WoffConverter converter = new WoffConverter();
										MemoryStream output = new MemoryStream();
										converter.convert(new MemoryStream(resource.getData()), output);
										fontData = output.toArray();
									} else {
										fontData = resource.getData();
									}
									// Cached under the requested name, so createTextRun and the
									// embedded check in later resolutions reuse it.
									embeddedFontData.put(fontFamily, fontData);
									return fontFamily;
								}
								localFont = new Font(((CssValue) source.getFunction().getArguments().getValues().get(0))
										.getText(), defaultFontSize);
							} while (localFont.getName().indexOf(fontFamily) <= -1);
							return localFont.getName();
						}
					}
				}
			}
			return defaultFontFamily;
		} catch (RuntimeException ex) {
			return defaultFontFamily;
		}
	}

	/**
	 * Builds a glyph face from an SVG font element. font-face children supply the family and
	 * units-per-em. glyph and missing-glyph children supply outlines, stored by id in namedGlyphs
	 * for altGlyph and by unicode in glyphs; the first outline per unicode wins. The face is
	 * registered only when a family was found, and it replaces any face of the same name.
	 */
	void loadSvgFont(SvgElement fontElement) {
		FontEntry fontFace = new FontEntry();
		for (SvgElement child : fontElement.getChildren()) {
			if ("font-face".equals(child.tagName)) {
				if (child.attributes.containsKey("font-family")) {
					fontFace.familyName = child.attributes.get("font-family");
				}
				if (child.attributes.containsKey("units-per-em")) {
					fontFace.unitsPerEm = child.attributes.get("units-per-em");
				}
			}
			// font-face children end here, after their attributes have been read.
			if (!"glyph".equals(child.tagName) && !"missing-glyph".equals(child.tagName)) {
				continue;
			}
			String unicode = StringHelper.EMPTY;
			String glyphName = StringHelper.EMPTY;
			String pathData = StringHelper.EMPTY;
			if (child.attributes.containsKey("unicode")) {
				unicode = child.attributes.get("unicode");
			}
			if (child.attributes.containsKey("d")) {
				pathData = child.attributes.get("d");
			}
			if (child.attributes.containsKey("id")) {
				String id = child.attributes.get("id");
				// An id is stored even when d is absent, giving an empty path; a later glyph with
				// the same id overwrites it.
				fontFace.namedGlyphs.put(id, pathData);
			}
			if ("missing-glyph".equals(child.tagName)) {
				// The missing-glyph outline is stored under this key, which renderGlyphRun uses
				// for characters the face lacks.
				unicode = "missing-glyph";
			}
			if (!StringHelper.isNullOrEmpty(unicode) && !fontFace.glyphs.containsKey(unicode)) {
				fontFace.glyphs.put(unicode, pathData);
			}
		}
		if (!StringHelper.isNullOrEmpty(fontFace.familyName)) {
			fontFaces.put(fontFace.familyName, fontFace);
		}
	}

}
