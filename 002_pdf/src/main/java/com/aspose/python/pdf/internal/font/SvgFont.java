/*
 * Builds a TrueTypeFont from an SVG font document by reading the XML and copying its font,
 * font-face and glyph data into the font's sfnt tables. The constructor loads the stream, binds
 * the target font and registers the "svgns" prefix, and parse() must come after it because it
 * needs the loaded document, the namespaces and the logger. parse() walks svg/defs/font, then
 * font-face (names, weight, metrics, bounding box, panose, Unicode ranges), then the missing glyph
 * and each glyph. Each glyph's outline and advance width become a new glyph, and single code
 * points go into the cmap. Glyph names gathered in glyphIndexes are handed to the post table at
 * the end.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexMatcher;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.html.dom.DocumentType;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xml.ResourceCache;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xml.XmlNamespaces;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xml.XmlParseException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int64Helper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.UInt16Helper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SvgFont implements FontSource2 {
    private XmlDocument document;
    private XmlNode root;
    private XmlNamespaces namespaces;
    private final static String svgPrefix = "svgns";
    /**
     * Shared by every instance; created on the first getDefaultCache call and reused after that.
     */
    private static ResourceCache defaultCache = null;
    private TrueTypeFont font;
    private long streamLength;
    private Logger logger;
    /**
     * Maps glyph names to glyph indexes; the notdef key is always written first by
     * readMissingGlyph, then the first glyph carrying each name.
     */
    private HashDictionary<String, Long> glyphIndexes = new HashDictionary<String, Long>();
    @SuppressWarnings("unused")
    private boolean loaded = false;

    /**
     * An XmlParseException is passed to Checks.report, while any other exception, including ones
     * raised by readStream's checks, goes to Checks.fail with PARSE_ERROR.
     */
    public SvgFont(FontByteSource fontSource, TrueTypeFont font) {
        XmlDocument document = null;

        try {
            Stream stream = readStream(fontSource);
            document = new XmlDocument();
            document.load(stream);
            initDocument(document, font);
        } catch (XmlParseException ex) {
            Checks.report(ErrorCode.PARSE_ERROR, ex);
        } catch (Exception ex) {
            Checks.fail(ErrorCode.PARSE_ERROR, ex);
        }
    }

    private Stream readStream(FontByteSource fontSource) {
        if (fontSource == null) {
            Checks.fail(ErrorCode.NULL_STREAM);
        }

        Stream stream = fontSource.getStream();
        if (stream == null || stream.getLength() == 0) {
            Checks.fail(ErrorCode.EMPTY_STREAM);
        }

        // The logger is created here rather than in parse, and readDefs uses it to warn about a
        // DOCTYPE mismatch.
        logger = ServiceProvider.getInstance().getFactory().createLogger();
        // Kept so getLength can report the source size without touching the stream again.
        streamLength = stream.getLength();
        return stream;
    }

    private void initDocument(XmlDocument document, TrueTypeFont font) {
        this.document = document;
        initFont(font);
        initNamespaces();
    }

    private void initFont(TrueTypeFont font) {
        this.font = font;

        // Names are reset before parsing so the id, family and style read later fill a clean name
        // table.
        font.getSfnt().getNameTable().resetNames();
        // Registers a cmap entry for code 0xFFFF before any glyph mappings from readGlyph are
        // added.
        font.getSfnt().getCmap().addMapping(0xFFFF);
    }

    @Override
    public long getLength() {
        return streamLength;
    }

    @Override
    public FontFactory getFont() {
        return font;
    }

    @Override
    public void parse() {
        // The order matters: readDefs sets root, which readFontElement searches, and readFontFace
        // runs before readGlyphs so units-per-em and the other metrics are in place before
        // outlines are added.
        root = readDefs();
        XmlNode fontElement = readFontElement();
        readFontFace(fontElement);
        readGlyphs(fontElement);
    }

    private void initNamespaces() {
        // The prefix map is bound to the document root so that queries such as "svgns:font" in
        // requireChild, findChild and readGlyphList resolve to the SVG namespace.
        namespaces = new XmlNamespaces(document.getRoot());
        namespaces.addNamespace(svgPrefix, "http://www.w3.org/2000/svg");
    }

    private XmlNode readDefs() {
        DocumentType docType = document.getDocType();
        // A wrong public or system id only logs a warning, whereas a root element not named "svg"
        // goes to Checks.fail.
        if (!StringHelper.equals(docType.getPublicId(), "-//W3C//DTD SVG 1.1//EN") ||
                !StringHelper.equals(docType.getSystemId(), "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd")) {
            logger.warn("Incorrect DOCTYPE declaration of SVG font");
        }

        XmlElement rootElement = document.getDocumentElement();
        if (!StringHelper.equals(rootElement.getName(), "svg")) {
            Checks.fail(ErrorCode.INVALID_ROOT, rootElement.getName());
        }

        return requireChild(document.getDocumentElement(), "defs");
    }

    private XmlNode readFontElement() {
        XmlNode fontNode = requireChild(root, "font");

        // The required id becomes the family name first; readFontFace replaces it when font-face
        // has a non-empty font-family.
        String id = getRequiredAttribute(fontNode, "id");
        font.setFamilyNameQuiet(id);

        double[] res = new double[]{0};
        if (Double.tryParse(getRequiredAttribute(fontNode, "horiz-adv-x"), res)) {
            // The parsed value is truncated to int and then cut to 16 bits, so "512.7" gives 512
            // and 70000 gives 4464.
            font.getSfnt().getOs2().setAvgCharWidth((short) (int) res[0]);
        }
        return fontNode;
    }

    private void readFontFace(XmlNode fontNode) {
        XmlNode fontFace = requireChild(fontNode, "font-face");

        String familyName = getAttribute(fontFace, "font-family");
        if (!StringHelper.isNullOrEmpty(familyName)) {
            font.setFamilyNameQuiet(familyName);
        }

        String styleName = getAttribute(fontFace, "font-style");
        boolean hasStyle = !StringHelper.isNullOrEmpty(styleName);
        if (hasStyle) {
            font.setStyleNameQuiet(styleName);
        }
        // Runs even without a style, in which case the font name is written back unchanged.
        applyStyleToName(styleName);

        // Weight is read after the style so a numeric or keyword weight can replace the style name
        // just set.
        readFontWeight(fontFace, hasStyle);

        String stretch = getAttribute(fontFace, "font-stretch");
        if (!StringHelper.isNullOrEmpty(stretch)) {
            font.getSfnt().getOs2().setWidthClass(FontUtils.getStretchValue(stretch));
        }

        // The default of 1000 stays when units-per-em is missing or not an integer, because
        // readLongAttribute only writes the array on success.
        long[] resultLong = new long[]{1000};
        readLongAttribute(fontFace, "units-per-em", resultLong);
        font.getSfnt().getHead().setUnitsPerEm(resultLong[0]);

        // One array is reused for several attributes; each setter runs only when its own read
        // returned true, so an earlier value is never applied to a later field.
        short[] resultShort = new short[]{0};
        if (readShortAttribute(fontFace, "ascent", resultShort)) {
            font.getSfnt().getHhea().setAscender(resultShort[0]);
        }

        if (readShortAttribute(fontFace, "descent", resultShort)) {
            font.getSfnt().getHhea().setDescender(resultShort[0]);
        }

        if (readShortAttribute(fontFace, "x-height", resultShort)) {
            font.getSfnt().getOs2().setXHeight(resultShort[0]);
        }

        if (readShortAttribute(fontFace, "cap-height", resultShort)) {
            font.getSfnt().getOs2().setCapHeight(resultShort[0]);
        }

        readBoundingBox(fontFace);
        // Reused for both underline values under the same rule; each value is truncated to int,
        // then to short.
        double[] res = new double[]{0};
        if (readDoubleAttribute(fontFace, "underline-thickness", res)) {
            font.getSfnt().getPost().setUnderlineThickness((short) (int) res[0]);
        }

        if (readDoubleAttribute(fontFace, "underline-position", res)) {
            font.getSfnt().getPost().setUnderlinePosition((short) (int) res[0]);
        }

        byte[] panose = readPanose(fontFace, "panose-1");
        if (panose != null) {
            font.getSfnt().getOs2().setPanose(panose);
        }

        readRangeAttribute(fontFace, "unicode-range");
    }

    /**
     * A numeric weight sets the weight class directly; when a font-style was given, 400 or 500
     * renames the style "Regular" and 600 to 800 renames it "Bold", and other numbers keep the
     * style.
     */
    private void readFontWeight(XmlNode node, boolean hasStyle) {
        String weight = getAttribute(node, "font-weight");
        if (StringHelper.isNullOrEmpty(weight)) {
            return;
        }

        int[] resultInt = new int[]{0};
        if (UInt16Helper.tryParse(weight, resultInt)) {
            font.getSfnt().getOs2().setWeightClass(resultInt[0]);
            if (hasStyle) {
                switch (resultInt[0]) {
                    case 400:
                    case 500:
                        font.setStyleNameQuiet("Regular");
                        break;
                    case 600:
                    case 700:
                    case 800:
                        font.setStyleNameQuiet("Bold");
                        break;
                }
            }
            return;
        }

        // Keyword positions 0 and 1 ("all", "normal") give 400 and position 2 ("bold") gives 700;
        // any other keyword leaves the weight class unchanged.
        switch (weightKeywords.indexOf(weight)) {
            case 0:
            case 1:
                font.getSfnt().getOs2().setWeightClass(400);
                if (hasStyle) {
                    font.setStyleNameQuiet("Regular");
                }
                return;
            case 2:
                font.getSfnt().getOs2().setWeightClass(700);
                if (hasStyle) {
                    font.setStyleNameQuiet("Bold");
                }
                return;
        }
    }

    private void readBoundingBox(XmlNode fontFace) {
        String bbox = getAttribute(fontFace, "bbox");
        if (StringHelper.isNullOrEmpty(bbox)) {
            return;
        }

        try {
            // A bbox that fails to parse raises FontParseException, which is caught so the head
            // table keeps its earlier bounds.
            FontUtils.setBounds(font.getSfnt().getHead(), Checks.parseBounds(bbox, "SVG"));
        } catch (FontParseException ex) {
            // an unreadable bounding box is ignored
        }
    }

    private void readRangeAttribute(XmlNode node, String name) {
        String value = getAttribute(node, name);
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        UnicodeRange[] ranges = parseRanges(value);
        // All parsed ranges are folded into one bitmap for the OS/2 table.
        font.getSfnt().getOs2().setUnicodeRanges(FontUtils.buildRangeBitmap(ranges));
    }

    /**
     * Splits on commas and matches each part: group 2 is the start code and group 4 the optional
     * end. For example, "U+0041-005A, U+00??" gives 0x41..0x5A and 0x00..0xFF. Parts that yield no
     * start are skipped, and if nothing is collected the whole range 0..0x10FFFF is returned.
     */
    private UnicodeRange[] parseRanges(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return new UnicodeRange[]{fullRange};
        }

        String[] parts = StringHelper.split(value, ',');

        List<UnicodeRange> list = new ArrayList<UnicodeRange>();
        for (String part : parts) {
            RegexMatcher matcher = RegexPattern.matchAll(part, unicodeRangePattern);
            for (int i = 0; i < matcher.getCount(); i++) {
                RegexMatch match = matcher.getMatch(i);
                if (match.getGroups().getGroup(0).isSuccess()) {
                    String start = match.getGroups().getGroup(2).getValue();
                    String end = match.getGroups().getGroup(4).getValue();
                    if (!StringHelper.isNullOrEmpty(start)) {
                        list.add(parseRange(start, end));
                    }
                }
            }
        }

        if (list.size() == 0) {
            return new UnicodeRange[]{fullRange};
        }

        return list.toArray(new UnicodeRange[0]);
    }

    private UnicodeRange parseRange(String start, String end) {
        int startCode = parseCodePoint(start, true);
        // A single code stands for a range of one, but wildcards still expand differently at each
        // end, so "4??" gives 0x400..0x4FF.
        if (StringHelper.isNullOrEmpty(end)) {
            end = start;
        }

        int endCode = parseCodePoint(end, false);
        return new UnicodeRange(startCode, endCode);
    }

    // '?' wildcards become 0 for a range start and F for a range end
    private int parseCodePoint(String value, boolean isStart) {
        // The repeated string is a single "?", so values without wildcards are parsed as plain
        // hexadecimal.
        if (!value.contains(StringHelper.repeat('?', 1))) {
            return ValueConverter.parseInt(value, 16);
        }

        return ValueConverter.parseInt(value.replace('?', isStart ? '0' : 'F'), 16);
    }

    private void readGlyphs(XmlNode fontNode) {
        // The missing glyph is read before the list so it is added to the font ahead of every
        // named glyph.
        readMissingGlyph(fontNode);
        readGlyphList(fontNode);

        if (glyphIndexes.size() != 0) {
            font.getSfnt().getPost().setGlyphNames(glyphIndexes);
        }
    }

    private void readMissingGlyph(XmlNode fontNode) {
        XmlNode missing = findChild(fontNode, "missing-glyph");
        if (missing == null) {
            // With no missing-glyph element, the index returned by FontUtils.addFrame is stored
            // under the notdef key.
            glyphIndexes.set_Item(GlyphKeyFactory.getInstance().getNotdefKey(), FontUtils.addFrame(font));
            return;
        }

        GlyphMetrics metrics = new GlyphMetrics();
        String d = getAttribute(missing, "d");
        if (!StringHelper.isNullOrEmpty(d)) {
            parsePathData(metrics, d);
        }

        // The advance width comes from horiz-adv-x or, failing that, from the outline width.
        readAdvanceWidth(missing, metrics);
        glyphIndexes.set_Item(GlyphKeyFactory.getInstance().getNotdefKey(), FontUtils.addGeometry(font, metrics));
    }

    private void readGlyphList(XmlNode fontNode) {
        Iterable nodes = fontNode.selectNodes("svgns:glyph", namespaces);
        // A null result means there are no glyph elements, and the font keeps only the notdef
        // glyph.
        if (nodes == null)
            return;

        for (Object node : nodes) {
            XmlNode glyphNode = (XmlNode) node;
            readGlyph(glyphNode);
        }
    }

    private void readGlyph(XmlNode glyphNode) {
        String glyphName = getAttribute(glyphNode, "glyph-name");
        Long[] codes = parseUnicodes(getAttribute(glyphNode, "unicode"));

        GlyphMetrics metrics = new GlyphMetrics();
        String d = getAttribute(glyphNode, "d");
        if (!StringHelper.isNullOrEmpty(d)) {
            parsePathData(metrics, d);
        }

        readAdvanceWidth(glyphNode, metrics);
        // Every glyph is added even when it has no unicode attribute, so indexes follow document
        // order.
        int index = font.addGlyph(metrics);
        // Only a single non-zero code gets a cmap entry; a sequence such as "fi" parses to two
        // codes and is reachable by name alone.
        if (codes.length == 1 && codes[0] != 0) {
            font.getSfnt().getCmap().addMapping(codes[0], index);
        }

        // When several glyphs share a name, the first one keeps it.
        if (!StringHelper.isNullOrEmpty(glyphName) && !glyphIndexes.containsKey(glyphName)) {
            glyphIndexes.set_Item(glyphName, (long) index);
        }
    }

    private void parsePathData(GlyphMetrics metrics, String d) {
        PathDataParser p = new PathDataParser(d, metrics);
        p.parse();
    }

    static Long[] parseUnicodes(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return new Long[0];
        }

        // A one-character value maps straight to its UTF-16 code, with no entity handling.
        if (value.length() == 1) {
            return new Long[]{(long) value.charAt(0)};
        }

        // Parts come from splitting on ';', so "&#x66;&#x69;" gives "&#x66", "&#x69" and a
        // trailing empty part that ends the loop. Hex and decimal entities are read from the text
        // after "&#x" or "&#". Entities that fail to parse are dropped.
        String[] parts = StringHelper.split(value, ';');
        List<Long> list = new ArrayList<Long>();
        for (int i = 0; i < parts.length; i++) {
            String part = StringHelper.trim(parts[i]);
            if (StringHelper.isNullOrEmpty(part)) {
                if (i == parts.length - 1) {
                    return list.toArray(new Long[0]);
                }

                continue;
            }
            // A part counts as an entity only if it starts with "&#" and has at least three
            // characters; "&#65" is read as decimal 65.
            if (part.charAt(0) == '&' && part.length() >= 3 && part.charAt(1) == '#') {
                boolean isHex = part.charAt(2) == 'x';
                if (isHex) {
                    if (part.length() > 3) {
                        try {
                            list.add(ValueConverter.parseLong(StringHelper.substring(part, 3, part.length() - 3), 16));
                        } catch (Exception ex) {
                            // Incorrect value.
                        }
                    }
                } else {
                    final long[] longRes = new long[]{0};
                    if (Int64Helper.tryParse(StringHelper.substring(part, 2, part.length() - 2), longRes)) {
                        list.add(longRes[0]);
                    }
                }
            } else if (i == 0) {
                list.addAll(Arrays.asList(charsToLongs(part.toCharArray())));
            }
        }

        return list.toArray(new Long[0]);
    }

    private static Long[] charsToLongs(char[] chars) {
        Long[] ls = new Long[chars.length];
        for (int i = 0; i < chars.length; i++)
            ls[i] = (long) chars[i];

        return ls;
    }

    private void readAdvanceWidth(XmlNode node, GlyphMetrics metrics) {
        final double[] doubleRes = new double[]{0};
        // An explicit horiz-adv-x wins; the path-based width is computed only when the attribute
        // is missing or unparsable.
        if (Double.tryParse(getAttribute(node, "horiz-adv-x"), doubleRes)) {
            metrics.setAdvanceWidth(doubleRes[0]);
            return;
        }

        if (metrics.getPath().getSegments().size() != 0) {
            GlyphBounds bounds = new GlyphBounds();
            metrics.computeBounds(bounds);
            // Uses the width of the outline bounds, so xMin 50 and xMax 550 give 500; with no
            // segments the metrics keep their default width.
            metrics.setAdvanceWidth(Math.abs(bounds.getXMax() - bounds.getXMin()));
        }
    }

    private XmlNode requireChild(XmlNode parent, String name) {
        // The name is qualified with the svgns prefix, so a match depends on the namespace
        // registered in initNamespaces.
        XmlNode child = parent.selectSingleNode(svgPrefix + ":" + name, namespaces);
        if (child == null) {
            Checks.fail(ErrorCode.MISSING_ELEMENT, name);
        }

        return child;
    }

    private XmlNode findChild(XmlNode parent, String name) {
        return parent.selectSingleNode(svgPrefix + ":" + name, namespaces);
    }

    private String getRequiredAttribute(XmlNode node, String name) {
        PdfEntry entry = node.getAttributes().get(name);
        if (entry == null) {
            // Reports both the attribute and the element name.
            Checks.fail(ErrorCode.MISSING_ATTRIBUTE, name, node.getName());
        }

        return entry.getValue();
    }

    private String getAttribute(XmlNode node, String name) {
        PdfEntry entry = node.getAttributes().get(name);
        return entry == null ? null : entry.getValue();
    }

    /**
     * Writes resultv only after a successful parse, so the caller's default survives missing or
     * bad text.
     */
    private boolean readLongAttribute(XmlNode node, String name, long[] resultv) {
        String value = getAttribute(node, name);
        if (StringHelper.isNullOrEmpty(value)) {
            return false;
        }

        long[] result = new long[]{0};
        if (!Int64Helper.tryParse(value, result)) {
            return false;
        }
        resultv[0] = result[0];
        return true;
    }

    private boolean readShortAttribute(XmlNode node, String name, short[] result) {
        String value = getAttribute(node, name);
        if (StringHelper.isNullOrEmpty(value)) {
            return false;
        }

        try {
            // Accepts only integers from -32768 to 32767, so "12.5" or "40000" returns false and
            // leaves the array untouched.
            result[0] = Short.parseShort(value);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    private boolean readDoubleAttribute(XmlNode node, String name, double[] result) {
        String value = getAttribute(node, name);
        if (StringHelper.isNullOrEmpty(value)) {
            return false;
        }

        double[] doubleRes = new double[]{0};
        if (!Double.tryParse(value, doubleRes)) {
            return false;
        }

        result[0] = doubleRes[0];
        return true;
    }

    private byte[] readPanose(XmlNode node, String name) {
        String value = getAttribute(node, name);
        if (StringHelper.isNullOrEmpty(value)) {
            return null;
        }

        // Only the matched text made of digits and whitespace is used.
        RegexMatch match = new RegexPattern(digitsSpacesPattern).match(value);
        if (!match.isSuccess()) {
            return null;
        }

        String[] parts = StringHelper.split(StringHelper.trim(match.getGroups().getGroup(0).getValue()), new char[]{' '}, (short) 1);
        // Ten bytes are always returned; when fewer values are given, the remaining slots stay 0.
        byte[] panose = new byte[10];
        int count = parts.length > 10 ? 10 : parts.length;
        for (int i = 0; i < count; i++) {
            // Values of one or two characters go through parseByte. Longer ones are parsed as int
            // and kept only below 256, so "255" becomes byte -1 and "300" leaves the slot 0. Parse
            // failures here are swallowed.
            if (parts[i].length() < 3) {
                panose[i] = ValueConverter.parseByte(parts[i]);
            } else {
                try {
                    int val = ValueConverter.parseInt(parts[i]);
                    if (val < 256) {
                        panose[i] = (byte) val;
                    }
                }catch(Exception ex){
                }
            }
        }

        return panose;
    }

    private void applyStyleToName(String styleName) {
        String name = font.getFontName();
        if (!StringHelper.isNullOrEmpty(styleName)) {
            // The style is lowercased and looked up by position in styleKeywords, so "Italic" with
            // font name "Sample" gives "Sample-Italic", and unknown styles add no suffix.
            switch (styleKeywords.indexOf(styleName.toLowerCase())) {
                case 0:
                    name += StringHelper.format("-{0}", new Object[]{"Regular"});
                    break;
                case 1:
                    name += StringHelper.format("-{0}", new Object[]{"Italic"});
                    break;
                case 2:
                    name += StringHelper.format("-{0}", new Object[]{"Oblique"});
                    break;
            }
        }

        font.setFontNameQuiet(name);
    }

    private static final String digitsSpacesPattern = "[\\d\\s]+";
    /**
     * Group 2 holds the start code and group 4 the end code after a hyphen; each has up to six hex
     * digits or "?" after optional leading zeros.
     */
    private static final String unicodeRangePattern = "([\\s]*[uU]\\+([0]*[0-9aAbBcCdDeEfF\\?]{1,6})([\\s]*[-][\\s]*([0]*[0-9aAbBcCdDeEfF\\?]{1,6}))*)";
    /**
     * Covers the whole Unicode code space and is used whenever no range can be read.
     */
    private static UnicodeRange fullRange = new UnicodeRange(0, 0x10FFFF);
    /**
     * The keyword order fixes the positions that readFontWeight switches on.
     */
    private static final NameTable weightKeywords = new NameTable("all", "normal", "bold");
    /**
     * The keyword order fixes the suffix chosen in applyStyleToName.
     */
    private static final NameTable styleKeywords = new NameTable("normal", "italic", "oblique");

    /**
     * Creates the cache lazily on the first call and returns the same instance after that.
     */
    public static ResourceCache getDefaultCache() {
        if (defaultCache == null) {
            defaultCache = new DefaultResourceCache();
        }

        return defaultCache;
    }
}
