/*
 * Builds an SVG font document from a TrueType font's tables and returns it as markup. The
 * constructor creates the skeleton (doctype, svg root, metadata and an empty defs element) and
 * keeps the defs element. writeFontElement must run before writeFontFace, writeMissingGlyph and
 * writeGlyphs, because those append to the font element it creates. Glyph entries come from a cmap
 * subtable first, and post table glyph names are used only when the cmap yields none. build
 * serializes whatever has been appended so far.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.font.OS2Table;

import com.aspose.python.pdf.internal.segments2.MoveSegment;

import com.aspose.python.pdf.internal.segments2.CurveSegment;


import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int16Helper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64Helper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.UInt16Helper;
import com.aspose.python.pdf.internal.ms.System.UInt32Helper;
import com.aspose.python.pdf.internal.ms.System.IO.StringWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

class SvgFontBuilder {

	/**
	 * Source of every metric, table and glyph outline written into the document.
	 */
	private TrueTypeFont font;
	private XmlDocument document;
	/**
	 * Assigned inside createDocument; every font element is appended under it.
	 */
	private XmlElement defsElement;
	/**
	 * Stays null until writeFontElement runs, so the other write methods depend on that call
	 * happening first.
	 */
	private XmlElement fontElement;

	/**
	 * Initializes a new instance of the {@link SvgFontBuilder} class.
	 *
	 * @param font The TrueType font for which to write the SVG data.
	 */
	public SvgFontBuilder(TrueTypeFont font) {
		this.font = font;
		// createDocument also assigns defsElement as a side effect, so it has to run here before
		// any write method can use that field.
		this.document = createDocument();
	}

	/**
	 * Generates the markup for the specified SVG font as a string.
	 *
	 * @return The markup for the specified SVG font.
	 */
	public String build() {
		StringWriter writer = new StringWriter();
		// The finally block disposes the writer even when save throws; the returned text holds
		// only the elements written before this call.
		try {
			document.save(writer);

			return writer.toString();
		} finally {
			if (writer != null) {
				writer.dispose();
			}
		}
	}

	private XmlDocument createDocument() {
		XmlDocument doc = new XmlDocument();

		// The doctype is appended before the root element so that it comes first in the saved
		// output.
		doc.appendChild((XmlNode) doc.createDocumentType("svg", "-//W3C//DTD SVG 1.1//EN",
											 "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd",
											 null));

		XmlElement svgElement = doc.createElementNS("svg", "http://www.w3.org/2000/svg");
		svgElement.setAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
		svgElement.setAttribute("version", "1.1");

		XmlElement metadataElement = doc.createElementNS("metadata", (String) null);
		// The element is created with no namespace, and then its xmlns attribute is removed so it
		// carries no namespace declaration of its own.
		metadataElement.removeAttribute("xmlns");
		metadataElement.setInnerText(StringHelper.format("Created by Aspose.Font at {0}",
				new Object[]{DateTime.now().toString()}));

		XmlElement defs = doc.createElementNS("defs", (String) null);
		defs.makeEmpty();

		doc.appendChild((XmlNode) svgElement);
		svgElement.appendChild((XmlNode) metadataElement);
		svgElement.appendChild((XmlNode) defs);
		defsElement = defs;

		return doc;
	}

	/**
	 * The font id is the family name, and horiz-adv-x is the average width truncated to an int, so
	 * an average of 512.7 is written as "512".
	 */
	public void writeFontElement() {
		XmlElement element = document.createElement("font");
		element.setAttribute("id", FontUtils.getFamilyName(font));
		element.setAttribute("horiz-adv-x", Int32.toString((int) getAverageWidth(font)));

		defsElement.appendChild((XmlNode) element);
		fontElement = element;
	}

	public void writeFontFace() {
		XmlElement element = document.createElement("font-face");
		fontElement.appendChild((XmlNode) element);

		element.setAttribute("font-family", FontUtils.getFamilyName(font));
		element.setAttribute("font-weight", FontUtils.getStyleName(font));
		element.setAttribute("units-per-em", Int16Helper.toString(font.getHeadTable().getUnitsPerEm()));

		writeFontStyle(element);

		// ascent and descent come back through one-element arrays
		double ascent = 0;
		double descent = 0;
		double[] ascVal = {0};
		double[] descVal = {0};
		FontUtils.getItalicOffsets(font, ascVal, descVal);
		ascent = ascVal[0];
		descent = descVal[0];

		if (ascent != 0) {
			// Each value is narrowed to short before formatting, and a zero value leaves its
			// attribute out.
			element.setAttribute("ascent", UInt16Helper.format((short) ascent));
		}

		if (descent != 0) {
			element.setAttribute("descent", UInt16Helper.format((short) descent));
		}

		OS2Table os2 = font.getSfnt().getOs2Table();

		if (os2 != null) {
			if (os2.getWidthClass() != 0) {
				element.setAttribute("font-stretch", FontUtils.getStretchName(os2.getWidthClass()));
			}

			if (hasNonZeroByte(os2.getPanose())) {
				element.setAttribute("panose-1", bytesToString(os2.getPanose()));
			}

			if (os2.getCapHeight() != 0) {
				element.setAttribute("cap-height", UInt32Helper.toString(os2.getCapHeight()));
			}
		}

		// When there is no OS/2 table, or its x-height is zero, the fixed value 1024 is written.
		long xHeight = (os2 != null && os2.getXHeight() != 0)
							   ? os2.getXHeight()
							   : 1024;
		element.setAttribute("x-height", Int32.toString((int) xHeight));

		GlyphBounds bounds = font.getHeadTable().getFontBounds();

		// Bounds are written in the order xMin yMin xMax yMax and only when they are not empty.
		if (!BoundsHelper.isEmpty(bounds)) {
			element.setAttribute("bbox", StringHelper.format("{0} {1} {2} {3}", new Object[]{
													  Double.valueOf(bounds.getXMin()), Double.valueOf(bounds.getYMin()),
													  Double.valueOf(bounds.getXMax()), Double.valueOf(bounds.getYMax())}));
		}

		PostTable post = font.getSfnt().getPost();

		// Each underline attribute is written only when its value is nonzero.
		if (post != null) {
			if (post.getUnderlineThickness() != 0) {
				element.setAttribute("underline-thickness", UInt16Helper.format(post.getUnderlineThickness()));
			}

			if (post.getUnderlinePosition() != 0) {
				element.setAttribute("underline-position", UInt16Helper.format(post.getUnderlinePosition()));
			}
		}

		writeUnicodeRange(element);
	}

	public void writeMissingGlyph() {
		XmlElement element = createGlyphElement(true);
		fontElement.appendChild((XmlNode) element);

		writeGlyphMetrics(element, font.getGlyph(new GlyphIndex(0)));
	}

	/**
	 * The cmap path wins whenever it writes at least one glyph. If the cmap is missing, no
	 * subtable is selected or no code maps to a glyph, the post table names are used instead. If
	 * neither table exists, no glyph elements are added.
	 */
	public void writeGlyphs() {
		CmapTable cmap = font.getSfnt().getCmap();
		if (cmap != null) {

			if (writeCmapGlyphs(cmap)) {
				return;
			}
		}

		PostTable post = font.getSfnt().getPost();
		if (post != null) {
			writePostGlyphs(post);
		}
	}

	private void writeFontStyle(XmlElement element) {
		String attrName = "font-style";

		OS2Table os2 = font.getSfnt().getOs2Table();
		// Nonzero OS/2 style flags decide the style on their own: the method returns here even
		// when none of the three compared values match. In that case no attribute is set, and the
		// later checks are not tried.
		if (os2 != null && os2.getStyleFlags() != 0) {
			if (BoundsHelper.isEqual(os2.getStyleFlags(), 0)) {
				element.setAttribute(attrName, StringHelper.copy("Italic"));
			} else if (BoundsHelper.isEqual(os2.getStyleFlags(), 6)) {
				element.setAttribute(attrName, "normal");
			} else if (BoundsHelper.isEqual(os2.getStyleFlags(), 9)) {
				element.setAttribute(attrName, "oblique");
			}

			return;
		}

		if (font.getFontStyles().contains(FontStyle.Italic)) {
			element.setAttribute(attrName, StringHelper.copy("Italic"));
			return;
		}

		if (!StringHelper.isNullOrEmpty(font.getPostScriptName())) {
			// The search starts at index 1, so a match at the very first character is not found.
			// Both matches are case-sensitive.
			if (font.getPostScriptName().indexOf("Italic", 1) != -1) {
				element.setAttribute(attrName, StringHelper.copy("Italic"));
			} else if (font.getPostScriptName().indexOf("oblique", 1) != -1) {
				element.setAttribute(attrName, "oblique");
			}
		}
	}

	/**
	 * Writes "U+" once, then each range as hex with at least four digits, separated by commas. For
	 * example, ranges 0x20–0x7E and 0xA0–0xFF give "U+0020-007E,00A0-00FF". No attribute is
	 * written when the font reports no ranges.
	 */
	private void writeUnicodeRange(XmlElement element) {
		CharRange[] ranges = FontUtils.getCharRanges(font);

		if (ranges.length == 0) {
			return;
		}

		StringBuilder builder = new StringBuilder();
		builder.append("U+");

		for (int i = 0; i < ranges.length; i++) {
			builder.append(StringHelper.format("{0}-{1}",
					new Object[]{Int32.format(ranges[i].start, "X4"), Int32.format(ranges[i].end, "X4")}));

			if (i != ranges.length - 1) {
				builder.append(',');
			}
		}

		element.setAttribute("unicode-range", builder.toString());
	}

	/**
	 * Used for the missing glyph, so it sets no unicode or glyph-name attribute, only the advance
	 * and the outline.
	 */
	private void writeGlyphMetrics(XmlElement element, GlyphMetrics glyph) {
		element.setAttribute("horiz-adv-x", Double.toString(glyph.getAdvanceWidth()));

		writeGlyphPath(element, glyph);
	}

	private void writeGlyph(XmlElement element, GlyphMetrics glyph, String name, boolean unicode) {
		// The flag picks the attribute name: cmap glyphs pass a code point, and post glyphs pass a
		// glyph name.
		element.setAttribute(unicode ? "unicode" : "glyph-name", name);
		element.setAttribute("horiz-adv-x", Double.toString(glyph.getAdvanceWidth()));

		writeGlyphPath(element, glyph);
	}

	private void writeGlyphPath(XmlElement element, GlyphMetrics glyph) {
		String path = getGlyphPath(glyph);

		// A glyph whose path has no segments, such as a blank glyph, gets no d attribute.
		if (!StringHelper.isNullOrEmpty(path)) {
			element.setAttribute("d", path);
		}
	}

	private boolean writeCmapGlyphs(CmapTable cmap) {
		int svgPrefer = 1;
		int symbolPrefer = 0;
		int encodingPrefer = 0;

		boolean[] unicode = {true};
		int[] platformID = {0};
		int[] encodingID = {0};
		// selectSubtable returns its extra results through the one-element arrays.
		CmapSubtable subtable = FontUtils.selectSubtable(cmap, unicode, platformID, encodingID);
		boolean isUnicode = unicode[0];
		int platform = platformID[0];
		int encoding = encodingID[0];

		if (subtable == null) {
			return false;
		}

		boolean hasGlyphs = false;

		for (long code : subtable.getCodes()) {
			long glyphIndex = subtable.getGlyphIndex(code);
			// Codes that map to the empty glyph index, or whose glyph lookup returns null, produce
			// no element.
			if (glyphIndex == GlyphIndex.getEmpty().getValue()) {
				continue;
			}

			GlyphMetrics glyph = font.getGlyph(new GlyphIndex(glyphIndex));
			if (glyph == null) {
				continue;
			}

			XmlElement element = createGlyphElement(false);
			fontElement.appendChild((XmlNode) element);
			writeGlyph(element, glyph, escapeCodePoint(code), true);

			if (!hasGlyphs) {
				hasGlyphs = true;
			}
		}

		// True only when at least one glyph element was appended, which is what lets writeGlyphs
		// skip the post fallback.
		return hasGlyphs;
	}

	private void writePostGlyphs(PostTable post) {
		// Index 0 is not written here; writeMissingGlyph already writes glyph 0.
		for (long i = 1; i < font.getGlyphCount(); i++) {
			String name = post.getGlyphName(i);

			// Glyphs whose post name equals the empty glyph name are skipped.
			if (GlyphNames.getEmpty().getValue().equals(name)) {
				continue;
			}

			GlyphMetrics glyph = font.getGlyph(new GlyphIndex(i));

			if (glyph != null) {
				XmlElement element = createGlyphElement(false);
				fontElement.appendChild((XmlNode) element);
				writeGlyph(element, glyph, name, false);
			}
		}
	}

	private static boolean hasNonZeroByte(byte[] bytes) {
		for (byte b : bytes) {
			if (b != 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Each byte is written as a signed decimal and separated by single spaces, so {2, 11, 6} gives
	 * "2 11 6" and the byte 0x80 gives "-128".
	 */
	private static String bytesToString(byte[] bytes) {
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < bytes.length; i++) {
			builder.append(bytes[i]);

			if (i != bytes.length - 1) {
				builder.append(' ');
			}
		}

		return builder.toString();
	}

	/**
	 * Uses the OS/2 average width when it is nonzero. Otherwise it returns 1000 if the glyf or
	 * hmtx table is missing. Failing both, it takes the integer mean of the nonzero entry values:
	 * entries 500, 0 and 700 give 1200 / 2 = 600, and it falls back to 1000 when every entry is
	 * zero.
	 */
	private static double getAverageWidth(TrueTypeFont font) {
		OS2Table os2 = font.getSfnt().getOs2Table();

		if (os2 != null && os2.getAvgCharWidth() != 0) {
			return os2.getAvgCharWidth();
		}

		HmtxTable hmtx = font.getSfnt().getHmtx();

		if (font.getSfnt().getGlyfTable() == null || hmtx == null) {
			return 1000;
		}

		int total = 0;
		int count = 0;

		for (int i = 0; i < font.getGlyphCount(); i++) {
			int value = FontUtils.getEntryValue(font, i);

			if (value != 0) {
				total += value;
				++count;
			}
		}

		return (count != 0) ? (total / count) : 1_000;
	}

	private String getGlyphPath(GlyphMetrics glyph) {
		StringBuilder builder = new StringBuilder();
		// Segments are concatenated with no separator between commands. Move and line coordinates
		// keep their double form, curve coordinates are truncated to short, and segment types
		// other than the four checked here add nothing.
		for (PathSegment segment : glyph.getPath().getSegments()) {
			if (segment instanceof MoveSegment) {
				MoveSegment move = TypeChecks.cast(segment, MoveSegment.class);
				builder.append(StringHelper.format("M{0} {1}",
						new Object[]{Double.valueOf(move.getX()), Double.valueOf(move.getY())}));
			} else if (segment instanceof LineSegment) {
				LineSegment line = TypeChecks.cast(segment, LineSegment.class);
				builder.append(StringHelper.format("L{0} {1}",
						new Object[]{Double.valueOf(line.getX()), Double.valueOf(line.getY())}));
			} else if (segment instanceof CurveSegment) {
				CurveSegment curve = TypeChecks.cast(segment, CurveSegment.class);
				builder.append(StringHelper.format("C{0} {1} {2} {3} {4} {5}", new Object[]{
												   Short.valueOf((short) curve.getX1()), Short.valueOf((short) curve.getY1()),
												   Short.valueOf((short) curve.getX2()), Short.valueOf((short) curve.getY2()),
												   Short.valueOf((short) curve.getX3()), Short.valueOf((short) curve.getY3())}));
			} else if (segment instanceof CloseSegment) {
				builder.append('z');
			}
		}

		return builder.toString();
	}

	private String escapeCodePoint(long codePoint) {

		// Codes below 127 other than '&' are written as the character itself. Other codes get a
		// hex reference padded to at least two digits, so 0xE9 gives "&#38#xE9;".
		return isSafeAsciiCode(codePoint)
					   ?
					   StringHelper.repeat((char) codePoint, 1)
					   : "&#38#x" + Int64Helper.format(codePoint, "X2") + ";";
	}

	/**
	 * Every code below 127 other than '&' counts here, control characters included.
	 */
	private boolean isSafeAsciiCode(long codePoint) {
		return codePoint < 127 && codePoint != '&';
	}

	private XmlElement createGlyphElement(boolean missing) {
		// The flag only picks the element name: "missing-glyph" for the fallback glyph and "glyph"
		// for every mapped one.
		return !missing
					   ? document.createElement("glyph")
					   : document.createElement("missing-glyph");
	}
}
