/*
 * Prepares and paints PDF text. renderTextRun pairs a text object's decoded glyph codes with its
 * Unicode characters. For each PDF font it builds a TrueType font, or reuses a cached one from the
 * resource manager's font mappings, and copies every usable glyph outline into it under its
 * character; characters without a usable glyph are collected per font as unmapped. drawGlyphs
 * paints text in one of two ways. Font2 fonts run each glyph's char procedure content stream under
 * the text and font matrices. Other fonts become a glyph run, which auto-size mode splits into
 * sub-runs per mapped TrueType font; each run is measured, laid out through LayoutBuilder and
 * drawn. Both ways advance the text matrix, and drawGlyphs resets the text object at the end.
 */
package com.aspose.python.pdf.internal.fontrender;

import com.aspose.python.pdf.internal.annotations.ContentProcessor;
import com.aspose.python.pdf.internal.annotations.TextPainter;
import com.aspose.python.pdf.internal.apsconvert.FontUsageTracker;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.imaging.internal.font.CffFont;
import com.aspose.python.pdf.internal.dashing.Font2;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.graphics.FontSettings;
import com.aspose.python.pdf.internal.cidfont.GlyphInfo;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.content2.TextRunPainter;
import com.aspose.python.pdf.internal.contentfilter.CharacterFilter;
import com.aspose.python.pdf.internal.devices.RenderingDevice;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.encodings.GlyphSubstitution;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.cmap2.CmapSubtable;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontFactory;
import com.aspose.python.pdf.internal.font.FontFileWrapper;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.FontLoadOptions;
import com.aspose.python.pdf.internal.font.FontLoader;
import com.aspose.python.pdf.internal.font.FontStyle;
import com.aspose.python.pdf.internal.font.GlyphBounds;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphIndex;
import com.aspose.python.pdf.internal.font.GlyphMetrics;
import com.aspose.python.pdf.internal.font.GlyphName;
import com.aspose.python.pdf.internal.font.NameId;
import com.aspose.python.pdf.internal.font.SubstitutableFont;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.fontcleanup.FontMetricsProvider;
import com.aspose.python.pdf.internal.fontencoding.CharacterEncoding;
import com.aspose.python.pdf.internal.xps.GlyphRunBuilder;
import com.aspose.python.pdf.internal.fontencoding.MultiByteEncoding;
import com.aspose.python.pdf.internal.fontencoding.NameIndexEncoding;
import com.aspose.python.pdf.internal.fontencoding.StandardEncoding;
import com.aspose.python.pdf.internal.fontmapping.FontMapping;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphMapper;
import com.aspose.python.pdf.internal.glyphs.FontCache;
import com.aspose.python.pdf.internal.glyphs.GlyphEntry;
import com.aspose.python.pdf.internal.glyphs.GlyphRun;
import com.aspose.python.pdf.internal.layout9.LayoutBuilder;
import com.aspose.python.pdf.internal.layout.LayoutCache;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.objects.ContentStream;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.render2.PageContext;
import com.aspose.python.pdf.internal.textlayout.TextLayout;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.EnumSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 Base class for painting text: maps the glyphs of PDF fonts to TrueType fonts and draws glyph runs.
 */
public abstract class GlyphRenderer extends TextPainter {
    /**
     * Used only to log glyph metric failures in renderTextRun, at FINER level.
     */
    private static final Logger log = LoggerFactory.getLogger(GlyphRenderer.class.getName());

    /**
     * Only setGlyphStore assigns this; the constructor does not, so it stays null until a subclass
     * sets it.
     */
    private ContentItem glyphStore;

    public final ContentItem getGlyphStore() {
        return glyphStore;
    }

    protected final void setGlyphStore(ContentItem value) {
        glyphStore = value;
    }

    /**
     * The name and false go to the TextPainter base; nothing here is stored in the glyphStore
     * field.
     */
    public GlyphRenderer(String glyphStore) {
        super(glyphStore, false);
    }

    /**
     Moves the text position down by the leading.
     @param context A <b>PageContext</b>, the current page context.
     */
    protected void translateBaseline(PageContext context) {
        // The leading is narrowed to a float and applied as a downward move, so a leading of 12
        // moves the text position by (0, -12).
        float leading = TypeHelper.toSingle(context.getGraphics().getState().getLeading(), 14);
        context.getGraphics().moveTextPosition(0, -leading);
    }

    /**
     * Writes an ascent into width[0] and a descent into height[0] through one-element arrays;
     * createFont copies both into the TrueType font's metrics and OS/2 win values.
     */
    private void computeGlyphMetrics(FontDefinition2 fontDefinition, double[] width, double[] height) {
        width[0] = 0.0;
        height[0] = 0.0;

        // The ascent is taken only when strictly positive; otherwise a positive typographic ascent
        // is used, and failing both the slot stays 0.
        if (fontDefinition.getMetrics().getAscent() > 0)
            width[0] = fontDefinition.getMetrics().getAscent();
        else if (fontDefinition.getMetrics().getTypoAscent() > 0)
            width[0] = fontDefinition.getMetrics().getTypoAscent();

        // A descent is normally negative, so the test is on its absolute value while the signed
        // value is kept, e.g. -200 is stored as -200.
        if (MathHelper.abs(fontDefinition.getMetrics().getDescent()) > 0)
            height[0] = fontDefinition.getMetrics().getDescent();
        else if (MathHelper.abs(fontDefinition.getMetrics().getTypoDescent()) > 0)
            height[0] = fontDefinition.getMetrics().getTypoDescent();

        // A TrueType font with a parent font takes the parent's ascent and descent
        // unconditionally, overriding the choices above even when the parent's values are zero.
        if (TypeHelper.is(fontDefinition, TrueTypeFont.class)) {
            TrueTypeFont ttf = TypeHelper.as(fontDefinition, TrueTypeFont.class);
            if (ttf.getParentFont() != null) {
                width[0] = ttf.getParentFont().getMetrics().getAscent();
                height[0] = ttf.getParentFont().getMetrics().getDescent();
            }
        }
    }

    /**
     * Subclasses decide how a font is applied to the page context; nothing in this class calls it.
     */
    public abstract void applyFont(PageContext context, FontContract fontContract);

    /**
     Maps the glyphs of a text object to the TrueType font used for its font.
     @param context A <b>PageContext</b>, current page context.
     @param fontContract A <b>FontContract</b>, current font.
     @param glyphStore A <b>PdfName</b>, current text object to be rendered.
     */
    protected void renderTextRun(PageContext context, FontContract fontContract, PdfName glyphStore) {
        FontContract font = fontContract;
        // Font2 fonts are drawn from their char procedures in drawGlyphs, so no TrueType mapping
        // is built for them.
        if (TypeHelper.is(font, Font2.class))
            return;

        String fontName = font.getResourceName();

        FontMapping fontMapping = null;
        TrueTypeFont ttf = null;

        // When embedded fonts exist and one is registered under this font's resource name, that
        // font is used as is and no glyph copying is done.
        if (context.getResources().getResourceManager().getFontCache().getEmbeddedFonts().getItems().size() > 0) {
            TrueTypeFont[] ttfOut = new TrueTypeFont[]{ttf};
            context.getResources().getResourceManager().getFontCache().getEmbeddedFonts().tryGetFont(fontName, ttfOut);

            if (ttfOut[0] != null)
                return;
        }

        // Records the indirect object number under OriginalObjectId once; the contains check keeps
        // repeated text objects of the same font from adding it again.
        if (font.getIndirect() != null && font.getIndirect().isIndirect() && !((FontBase) font).getUsageInfo().contains("OriginalObjectId"))
            ((FontBase) font).getUsageInfo().add("OriginalObjectId", PdfObjectFactory.createNumber(font.getIndirect().getReference().getObjectNumber()));

        // Fonts whose definition is not a SubstitutableFont get their TrueType font filled glyph
        // by glyph; substitutable fonts take the else branch, which only records a substitute
        // font.
        if (!TypeHelper.is(font.getFontDefinition(), SubstitutableFont.class)) {
            // The owner's tracker, when there is one, is told that this font definition is in use.
            FontUsageTracker tracker = font.getOwner().getTracker();
            if (tracker != null)
                tracker.track(font.getFontDefinition());

            FontMapping[] fontMappingOut = new FontMapping[]{fontMapping};
            if (context.getResources().getResourceManager().getFontCache().getFontMappings().tryGet(font, fontMappingOut)) {

                // performance optimization. We already have mapping for this font
                // No sense to generate font identification again, separate glyph=>char map for this font
                fontMapping = fontMappingOut[0];
                // The mapping's first font is the one built when the mapping was created in the
                // else branch below, so all text objects of this font add glyphs to it.
                ttf = (TrueTypeFont) fontMapping.getFonts().get_Item(0);
            } else {
                // First use of this font: the TrueType font is built, reusing the source font in
                // memory when the context asks for it, and the mapping is cached under the PDF
                // font so later calls take the branch above.
                ttf = createFont(context, font, context.isCreateInMemoryPointer());

                fontMapping = new FontMapping(font, ttf);
                context.getResources().getResourceManager().getFontCache().getFontMappings().put(font, fontMapping);
            }

            CharacterEncoding encoding = font.getEncoding();

            // A text object without its own encoding takes the font's encoding, but only when the
            // font definition has a glyph map.
            if (glyphStore.getEncoding() == null && fontContract.getFontDefinition().getGlyphMap() != null)
                glyphStore.setEncoding(fontContract.getEncoding());

            // One glyph code per decoded code, and the Unicode text separately; the loop below
            // pairs them by position.
            GlyphCode[] glyphs = encoding.decode(glyphStore);

            String chars = font.decodeText(glyphStore, true);

            // Unequal counts would misalign positional pairing, so a glyph mapper from the
            // context's bounds provider takes over the whole text object and the method returns;
            // without a mapper the loop still runs and pairs up to the shorter length.
            if (glyphs.length != chars.length()) {
                if (context.getBoundsProvider() != null) {

                    GlyphMapper boundsProvider = context.getBoundsProvider().createMapper(font, ttf);
                    if (boundsProvider != null) {
                        boundsProvider.map(glyphStore, glyphs, context, fontMapping.getSubstitution(ttf.getFontName()));
                        return;
                    }
                }
            }
            // j indexes chars and advances on every path for a paired glyph, skipped ones
            // included, so the glyph at position n always pairs with chars[n].
            int j = 0;
            for (GlyphCode glyph : glyphs) {
                if (j < chars.length()) {
                    // A glyph qualifies when it is non-null and neither kind of .notdef, or when
                    // isMissingGlyph finds code 0 carrying a non-zero character; anything else
                    // goes to recordGlyph as unmapped.
                    if (glyph != null && !GlyphCode.areEqual(glyph, GlyphIndex.getNotdef())
                            && !GlyphCode.areEqual(glyph, GlyphName.getNotdef()) || isMissingGlyph(font, glyph, j, glyphStore, chars)) {
                        GlyphMetrics glyphInfo = null;

                        try {
                            // Metrics come from the PDF font's own program; a missing entry or an
                            // exception skips the glyph without recording it as unmapped.
                            glyphInfo = font.loadFontProgram().getGlyphMetrics(glyph);
                            if (glyphInfo == null) {
                                j++;
                                continue;
                            }

                            // An all-zero bounding box is rebuilt using the TrueType font's max
                            // descent before the outline is copied.
                            if (glyphInfo.getBounds().getX() == 0 &&
                                    glyphInfo.getBounds().getY() == 0 &&
                                    glyphInfo.getBounds().getWidth() == 0 &&
                                    glyphInfo.getBounds().getHeight() == 0) {
                                FontFileWrapper.fixGlyphBounds(glyphInfo, ttf.getMetrics().getMaxDescent());
                            }
                        } catch (Exception e) {
                            // The failure is only logged; processing goes on with the next glyph
                            // of the text object.
                            log.log(java.util.logging.Level.FINER, "Exception occur for glyph" + glyph.toString(), e);
                            j++;
                            continue;
                        }

                        if (glyphInfo != null) {

                            char ch = chars.charAt(j);

                            // In clip mode each font of the mapping is tried in order; when every
                            // existing font's substitution asks for fallback, the loop reaches the
                            // extra step, resolves one more TrueType font, appends it to the
                            // mapping and tries it.
                            if (context.isClipToBounds()) {
                                boolean fallback = false;
                                for (int i = 0, fontCount = fontMapping.getFonts().size(); i <= fontCount; i++) {
                                    if (i == fontCount) {
                                        ttf = resolveFont(context, font);
                                        fontMapping.addFont(ttf);
                                    } else {
                                        ttf = (TrueTypeFont) fontMapping.getFonts().get_Item(i);
                                    }
                                    GlyphSubstitution substitution = fontMapping.getSubstitution(ttf.getFontName());

                                    char[] cArray = new char[]{ch};
                                    char originalChar = ch;
                                    boolean[] result = new boolean[]{false};
                                    boolean[] fallbackArray = {fallback};
                                    // The substitution may replace the character, and reports
                                    // through one-element arrays whether it found a mapping and
                                    // whether to move on to the next font.
                                    substitution.substitute(glyph, cArray, context.getFontOptions(), result, fallbackArray);
                                    ch = cArray[0];
                                    boolean found = result[0];
                                    fallback = fallbackArray[0];

                                    if (fallback)
                                        continue;

                                    // When a glyph-index glyph was given a different character,
                                    // the pair is also written into the (3, 8) cmap subtable of
                                    // the chosen font; only the low 16 bits of the index are kept,
                                    // so 0x10005 becomes 5.
                                    if (originalChar != ch && found && TypeHelper.is(glyph, GlyphIndex.class)) {
                                        CmapSubtable cmap = ttf.getFontType().getCmapTable().getSubtables(3, 8)[0];
                                        if (cmap != null)
                                            FontFileWrapper.addMapping(cmap, ((GlyphIndex) glyph).getValue() & 0xffffL, ch);
                                    }
                                    // The first font not asking for fallback stays in ttf, and ttf
                                    // keeps it for the following glyphs of this text object too.
                                    break;
                                }
                            }

                            // The outline is copied only when the character has no real glyph yet
                            // in the TrueType font, so a repeated character adds a single outline.
                            GlyphCode mappedTo = ttf.getGlyphMap().get(ch);
                            if (mappedTo == null ||
                                    GlyphCode.areEqual(mappedTo, GlyphIndex.getNotdef()) ||
                                    GlyphCode.areEqual(mappedTo, GlyphName.getNotdef())) {

                                // addGlyph returns the new glyph's index, which goes into the
                                // glyph map with its low 16 bits together with the character.
                                int index = FontFileWrapper.addGlyph(ttf, glyphInfo);

                                ttf.getGlyphMap().put(index & 0xffff, ch);
                            }

                            j++;
                        }

                    } else {
                        // Unusable glyphs are collected per PDF font in the font cache's unmapped
                        // characters.
                        recordGlyph(font, chars.charAt(j), context);
                        j++;
                    }
                }
            }
        } else {

            FontMapping[] fontMappingOut = new FontMapping[]{fontMapping};
            // Substitutable fonts get their mapping only once; later text objects with the same
            // font find it cached and do nothing here.
            boolean notExist = !context.getResources().getResourceManager().getFontCache().getFontMappings().tryGet(font, fontMappingOut);
            fontMapping = fontMappingOut[0];

            // alternative - only font identification. For a substitution font we should not care which glyphs are in use
            if (notExist) {
                // The substitution font definition chosen by FontResolver is created as a TrueType
                // font, added to the mapping and cached under the PDF font.
                TrueTypeFont substituteFont = (TrueTypeFont) FontFactory.create(FontResolver.resolve(font).getSubstitutionFontDefinition());
                if (fontMapping == null)
                    fontMapping = new FontMapping(font);
                fontMapping.addFont(substituteFont);
                context.getResources().getResourceManager().getFontCache().getFontMappings().put(font, fontMapping);
            }
        }

    }

    /**
     * Puts a backslash before each regex metacharacter in the escape set, so "A+B.C" becomes
     * "A\+B\.C"; createFont uses it to match a font name literally inside a pattern.
     */
    private String escapeRegex(String name) {
        String escape = "?+*\\[]^$.|().";
        String result = "";
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (StringHelper.indexOfChar(escape, ch) != -1)
                result = StringHelper.concat(new String[]{result, "\\"});

            result = StringHelper.append(result, ch);
        }

        return result;
    }


    /**
     * Used for fallback fonts in clip mode; the false flag means the definition is always
     * converted rather than reused.
     */
    private TrueTypeFont resolveFont(PageContext context, FontContract font) {
        return createFont(context, font, false);
    }

    /**
     * Produces the TrueType font that receives copied glyphs: it reuses or converts the
     * definition, sets at least 255 glyphs in maxp, copies vertical metrics, adjusts OS/2 values,
     * sets the names, and in clip mode adds a (3, 8) cmap subtable.
     */
    private TrueTypeFont createFont(PageContext context, FontContract font, boolean createInMemoryPointer) {
        TrueTypeFont ttf = null;

        if (createInMemoryPointer) {

            // reuse the source TrueType font when it has the required tables
            switch (font.getFontDefinition().getFormat()) {
                case TTF:
                    ttf = (TrueTypeFont) font.getFontDefinition();
                    // A reused font must have cmap, OS/2 and maxp tables because the steps below
                    // write into them; if any is missing, ttf is cleared and conversion follows. A
                    // reused font is the definition object itself, so those writes land on it.
                    if (ttf.getFontType().getCmapTable() == null || ttf.getFontType().getOs2Table() == null || ttf.getFontType().getMaxpTable() == null)
                        ttf = null;
                    break;
                default:
                    break;
            }
        }

        // font not found. Create our own
        if (ttf == null)
            ttf = (TrueTypeFont) FontLoader.convert(FontFormat.TTF, (FontFactory) font.getFontDefinition(), new FontLoadOptions(true));

        // The glyph count is read as unsigned 16 bits and raised to 255 when lower, so a count of
        // 40 becomes 255 while 300 stays.
        if ((ttf.getFontType().getMaxpTable().getNumGlyphs() & 0xffff) < 255)
            FontFileWrapper.setNumGlyphs(ttf.getFontType().getMaxpTable(), 255);


        double advanceWidth = 0;
        double advanceHeight = 0;

        double[] tempWidth = new double[]{0};
        double[] tempHeight = new double[]{0};
        // The first slot receives the ascent and the second the descent of the PDF font's
        // definition, so advanceWidth and advanceHeight hold ascent and descent.
        computeGlyphMetrics(font.getFontDefinition(), tempWidth, tempHeight);
        advanceWidth = tempWidth[0];
        advanceHeight = tempHeight[0];

        // Units per em come from the PDF font; ascent and descent from computeGlyphMetrics set
        // both the normal and the max metrics.
        ttf.getMetrics().setUnitsPerEm(font.getFontDefinition().getMetrics().getUnitsPerEm());

        ttf.getMetrics().setAscent(advanceWidth);

        ttf.getMetrics().setDescent(advanceHeight);

        ttf.getMetrics().setMaxAscent(advanceWidth);
        ttf.getMetrics().setMaxDescent(advanceHeight);

        // Non-TrueType sources always get OS/2 win ascent and descent from these values, the
        // descent as a magnitude (e.g. -212 becomes 212) narrowed to 16 bits; TrueType sources get
        // them only when the source had no OS/2 table.
        if (font.getFontDefinition().getFormat() != FontFormat.TTF) {
            FontFileWrapper.setWinAscent(ttf.getFontType().getOs2Table(), TypeHelper.toInt16(Double.valueOf(advanceWidth), 14));
            FontFileWrapper.setWinDescent(ttf.getFontType().getOs2Table(), TypeHelper.toInt16(Double.valueOf(com.aspose.python.pdf.internal.ms.System.MathHelper.abs(advanceHeight)), 14));
        } else {
            TrueTypeFont tfont = TypeHelper.as(font.getFontDefinition(), TrueTypeFont.class);
            if (tfont != null && tfont.getFontType() != null && tfont.getFontType().getOs2Table() == null) {
                FontFileWrapper.setWinAscent(ttf.getFontType().getOs2Table(), TypeHelper.toInt16(Double.valueOf(advanceWidth), 14));
                FontFileWrapper.setWinDescent(ttf.getFontType().getOs2Table(), TypeHelper.toInt16(Double.valueOf(com.aspose.python.pdf.internal.ms.System.MathHelper.abs(advanceHeight)), 14));
            }
        }

        // When the source's first char index, read unsigned, is above 127 and the target OS/2
        // version is below 4, the family class is set to 64.
        if (font.getFontDefinition().getFormat() == FontFormat.TTF) {
            TrueTypeFont sourceTtf = (TrueTypeFont) font.getFontDefinition();
            if (sourceTtf.getFontType().getOs2Table() != null
                    && (sourceTtf.getFontType().getOs2Table().getFirstCharIndex() & 0xffff) > 127
                    && (ttf.getFontType().getOs2Table().getVersion() & 0xffff) < 4) {
                FontFileWrapper.setFamilyClass(ttf.getFontType().getOs2Table(), 64);
            }
        }

        // The PDF font name is used unless the TrueType font has a name that does not match a
        // six-capital-letter prefix plus that name; for font name Arial, a TrueType name
        // ABCDEF+Arial is ignored while Helvetica replaces it.
        String fontName = font.getFontName();

        // names of subset fonts carry a six letter prefix, e.g. ABCDEF+Name
        String pattern = StringHelper.concat(new String[]{"[A-Z]{6}\\+", escapeRegex(font.getFontName())});

        if (ttf.getFontName() != null && !RegexPattern.isMatch(ttf.getFontName(), pattern))
            fontName = ttf.getFontName();

        // The chosen name is normalized first; the family and full name records then take the
        // font's name as set, and the unique ID record takes the PDF resource name.
        FontFileWrapper.setFontName((FontFactory) ttf, FontBase.normalizeName(fontName));

        FontFileWrapper.setName(ttf.getFontType().getNameTable(), NameId.FONT_FAMILY, ttf.getFontName());
        FontFileWrapper.setName(ttf.getFontType().getNameTable(), NameId.FULL_NAME, ttf.getFontName());
        FontFileWrapper.setName(ttf.getFontType().getNameTable(), NameId.UNIQUE_ID, font.getResourceName());

        // renderTextRun writes substituted characters into this (3, 8) subtable in clip mode.
        if (context.isClipToBounds()) {
            // Creating unicode mapping
            FontFileWrapper.addCmapSubtable(ttf.getFontType().getCmapTable(), 3, 8, 4);
        }

        return ttf;
    }

    /**
     * For multi-byte encoded CFF fonts with standard encoding, defined CID system info and a
     * ToUnicode map, copies the glyph of each code in the text into ttf under its Unicode
     * character when ttf lacks it. It works only when a mapping for the font is already cached.
     */
    private void applyGlyphMapping(FontContract font, TrueTypeFont ttf, PdfName glyphStore, GlyphCode[] glyphs,
                                   PageContext context) {
        // Each failed precondition returns early and leaves ttf untouched.
        if (!TypeHelper.is(font.getEncoding(), MultiByteEncoding.class))
            return;

        CffFont cffFont = TypeHelper.as(font, CffFont.class);

        if (cffFont == null)
            return;

        if (!(TypeHelper.is(cffFont.getEncoding(), StandardEncoding.class)
                && cffFont.getCharset().getCidSystemInfo() != null
                && cffFont.getCharset().getCidSystemInfo().isDefined() && cffFont.getToUnicode() != null))
            return;


        StandardEncoding encoding = TypeHelper.as(cffFont.getEncoding(), StandardEncoding.class);
        GenericList<Object> list = encoding.getCMap().getCodes(glyphStore);

        FontMapping[] fontMappingOut = new FontMapping[]{null};
        boolean mappingFound = context.getResources().getResourceManager().getFontCache().getFontMappings().tryGet(font, fontMappingOut);
        FontMapping fontMapping = fontMappingOut[0];
        if (!mappingFound)
            return;

        GlyphSubstitution substitution = fontMapping.getSubstitution(ttf.getFontName());

        for (Object itt : list) {
            long code = TypeHelper.unbox(itt, long.class).longValue();

            // Codes with no Unicode characters in the ToUnicode map are skipped.
            GenericList<Object> chars = cffFont.getToUnicode().getCMap().lookup(code);

            if (chars.size() == 0)
                continue;

            // The code becomes a glyph id through the CMap's mapping table, and its metrics are
            // loaded from the PDF font program.
            GlyphIndex previousGlyph = new GlyphIndex(encoding.getCMap().getMapping().getTable().getGlyphId(code));
            GlyphMetrics glyphInfo = font.loadFontProgram().getGlyphMetrics(previousGlyph);
            // The first Unicode value is the default character when no substitution applies.
            char ch = (char) ((Integer) chars.get_Item(0)).intValue();

            boolean found;

            // Several candidates go through substituteFromList to pick one; a single candidate is
            // substituted only in clip mode and otherwise kept as is.
            if (chars.size() != 1) {
                char[] cArray = new char[]{ch};
                boolean[] foundArray = new boolean[]{false};
                substitution.substituteFromList(previousGlyph, chars, context.getFontOptions(), cArray, foundArray);
                ch = cArray[0];
                found = foundArray[0];
            } else if (context.isClipToBounds()) {
                char[] cArray = new char[]{ch};
                boolean[] foundArray = new boolean[]{false};
                substitution.substituteGlyph(previousGlyph, cArray, context.getFontOptions(), foundArray);
                ch = cArray[0];
                found = foundArray[0];
            }

            // The outline is copied only when CharacterFilter reports the character missing from
            // ttf's glyph map.
            if (CharacterFilter.isMissing(ttf.getGlyphMap().get(ch))) {
                int index = FontFileWrapper.addGlyph(ttf, glyphInfo);
                ttf.getGlyphMap().put(index & 0xffff, ch);
            }
        }
    }

    /**
     Draws the glyphs of a text object and advances the text matrix.
     @param context A <b>PageContext</b>, the current page context.
     @param glyphStore A <b>PdfName</b>, the text object to draw.
     @param burstIndex An int, the position adjustment applied after the text.
     */
    protected void drawGlyphs(PageContext context, PdfName glyphStore, int burstIndex) {
        long displayLevel = 0;

        // kk2 keeps the caller's adjustment because burstIndex is overwritten per sub-run below,
        // where only the last run gets it.
        int kk2 = burstIndex;

        FontContract fontContract = (FontContract) context.getGraphics().getState().getFont();

        // Set only in auto-size mode when a substitute font is created; when set it supplies the
        // metrics in place of the current font.
        FontContract dummyObject = null;
        // A Font2 font is drawn from its char procedures unless the context is locked; in a locked
        // context it goes through the glyph run path.
        boolean isFont2 = TypeHelper.is(fontContract, Font2.class);
        // draw each glyph from its glyph procedure
        if (isFont2 && !context.isLocked()) {
            Font2 xPDFFont = (Font2) fontContract;


            CharacterEncoding textEncoding = fontContract.getEncoding();
            // Only glyph-name codes with a matching char procedure are drawn and advance the
            // position; all other codes are skipped entirely.
            for (GlyphCode code : textEncoding.decode(glyphStore)) {
                if (TypeHelper.is(code, GlyphName.class)) {
                    String glyphName = ((GlyphName) code).getName();

                    if (xPDFFont.getCharProcs().containsKey(glyphName)) {
                        // The name's position in the encoding's name list serves as the character
                        // code for the widths array; with FirstChar 32, code 65 reads width entry
                        // 33, and codes below FirstChar use MissingWidth.
                        int glyphIndex = ((NameIndexEncoding) textEncoding).getNames().indexOf(glyphName);

                        float dispLev = 0;


                        if (glyphIndex >= xPDFFont.getFirstChar()) {
                            int i = glyphIndex - xPDFFont.getFirstChar();
                            dispLev = xPDFFont.getWidths().get_Item(i).floatValue();
                        } else
                            dispLev = (float) xPDFFont.getMissingWidth();

                        // Char spacing joins the advance applied after drawing: (width ×
                        // fontMatrix[0] × size + spacing) × scaling / 100, so width 500, matrix
                        // 0.001, size 12, spacing 0 and scaling 100 give 6.
                        float charSpacing = (float) context.getGraphics().getState().getCharacterSpacing();

                        // Rendering modes 3 and 7 skip painting, but the text position still
                        // advances below.
                        if (context.getGraphics().getState().getRenderingMode() != 7 && context.getGraphics().getState().getRenderingMode() != 3) {

                            try // restore the graphics state even if drawing fails
                            {
                                // The state is saved so that the text and font matrices
                                // concatenated below affect only this glyph.
                                context.getGraphics().saveState();
                                context.getGraphics().concatMatrix(context.getGraphics().getState().getTextMatrix().getA(),
                                        context.getGraphics().getState().getTextMatrix().getB(),
                                        context.getGraphics().getState().getTextMatrix().getC(),
                                        context.getGraphics().getState().getTextMatrix().getD(),
                                        context.getGraphics().getState().getTextMatrix().getE(),
                                        context.getGraphics().getState().getTextMatrix().getF());

                                // Font matrix entries are scaled by the font size, and the first
                                // also by horizontal scaling over 100; the two translation entries
                                // are used unscaled. With 0.001, size 12 and scaling 100, the
                                // first entry becomes 0.012.
                                context.getGraphics().concatMatrix(
                                        xPDFFont.getFontMatrix().getItem(0).toNumber().floatValue() *
                                                (float) context.getGraphics().getState().getHorizontalScaling() / 100f *
                                                (float) context.getGraphics().getState().getFontSize(),

                                        xPDFFont.getFontMatrix().getItem(1).toNumber().floatValue() *
                                                (float) context.getGraphics().getState().getFontSize(),
                                        xPDFFont.getFontMatrix().getItem(2).toNumber().floatValue() *
                                                (float) context.getGraphics().getState().getFontSize(),
                                        xPDFFont.getFontMatrix().getItem(3).toNumber().floatValue() *
                                                (float) context.getGraphics().getState().getFontSize(),
                                        xPDFFont.getFontMatrix().getItem(4).toNumber().floatValue(),
                                        xPDFFont.getFontMatrix().getItem(5).toNumber().floatValue());

                                ContentStream glyphFont = xPDFFont.getCharProcs().get(glyphName).getStream();
                                // A nested TextRunPainter runs the glyph's content stream with the
                                // font's own resources, or the page's when it has none; the
                                // resources are pushed for the call and popped even if it fails.
                                ContentProcessor textPainter = new TextRunPainter();
                                textPainter.setNested(true);

                                FontResourceData resources = xPDFFont.getResources() != null
                                        ? xPDFFont.getResources()
                                        : context.getResources();

                                context.pushResources(resources);
                                try {
                                    textPainter.process(context.getCanvas(), glyphFont, resources, context);
                                } finally {
                                    context.popResources();
                                }
                            }
                            finally
                            {
                                context.getGraphics().restoreState();
                            }

                        }
                        // advance the text matrix by the glyph width
                        context.getGraphics().getState().getTextMatrix().translate((dispLev * xPDFFont.getFontMatrix().getItem(0).toNumber().floatValue() *
                                (float) context.getGraphics().getState().getFontSize() + charSpacing) *
                                (float) context.getGraphics().getState().getHorizontalScaling() / 100f, 0);

                    }
                }
            }
            // A non-zero adjustment moves back by burstIndex / 1000 of the font size, so 250 at
            // size 12 moves by -3.
            if (burstIndex != 0) {
                context.getGraphics().getState().getTextMatrix().translate((float) (-burstIndex / 1000.0 * context.getGraphics().getState().getFontSize()), 0);
            }
        } else {
            // Other fonts, and Font2 fonts in a locked context, are turned into a glyph run; a
            // missing font is fatal.
            if (fontContract == null)
                throw new CharacterException("Fatal: Font is not defined");

            GlyphInfo[] glyphInfos = null;
            double width = 0.0;
            double height = 0.0;
            boolean heightIsDetermined = false;

            GenericList<KeyValuePair> builders = new GenericList<>();

            // The font's encoding builds the run; with a layout cache, the font is registered once
            // in its font cache and the cache-aware builder is used.
            GlyphRunBuilder builder = TypeHelper.as(fontContract.getEncoding(), GlyphRunBuilder.class);

            LayoutCache layoutCache = TypeHelper.as(context.getGraphics(), LayoutCache.class);

            GlyphRun glyphStore2;
            if (layoutCache != null) {
                FontCache cache = layoutCache.getFontCache();
                if (!cache.contains(fontContract))
                    cache.add(fontContract);

                glyphStore2 = builder.buildGlyphRun(glyphStore, true, cache);
            } else {
                glyphStore2 = builder.buildRun(glyphStore, true);
            }

            FontDefinition2 font = fontContract.getFontDefinition();

            // Auto-size mode splits the run into consecutive sub-runs, one per TrueType font
            // covering the glyphs, and remaps characters to that font's glyphs; builders collects
            // the run/font pairs. Outside this mode builders stays empty and the whole run is
            // drawn below.
            if (context.isAutoSize()) {
                TrueTypeFont ttf = null;
                FontMapping fontMapping = null;

                // An embedded font under the resource name is looked up first, with a fresh,
                // uncached mapping; when that yields no font, the cached auto-size mapping is
                // looked up instead.
                if (context.getResources().getResourceManager().getFontCache().getEmbeddedFonts().getItems().size() > 0) {
                    TrueTypeFont[] ttfArray = new TrueTypeFont[]{ttf};
                    context.getResources().getResourceManager().getFontCache().getEmbeddedFonts().tryGetFont(fontContract.getResourceName(), ttfArray);
                    ttf = ttfArray[0];
                    fontMapping = new FontMapping(fontContract, ttf);
                }

                if (ttf == null) {
                    FontMapping[] fontMappingArray = new FontMapping[]{fontMapping};
                    context.getResources().getResourceManager().getFontCache().getAutoSizeMappings().tryGet(fontContract, fontMappingArray);
                    fontMapping = fontMappingArray[0];
                }

                // Without a mapping, or for a locked Font2, a regular-style font found for the
                // run's text is wrapped as a dummy PDF font whose mapping holds just that font.
                if (fontMapping == null || (isFont2 && context.isLocked())) {
                    FontDefinition2 subst = FontResolver.findFont(glyphStore2.getText(), EnumSet.of(FontStyle.Regular));
                    if (subst != null)
                        dummyObject = PdfObjectFactory.createFont(context.getResources(), subst);

                    fontMapping = new FontMapping(dummyObject);

                    fontMapping.addFont(TypeHelper.as(subst, TrueTypeFont.class));
                }

                if (fontMapping == null)
                    throw new CharacterException("Fatal: Font is not defined");

                TrueTypeFont lastFont = null;
                GlyphRun newRun = new GlyphRun();
                newRun.setEntries(new GenericList<GlyphEntry>());

                // k2 indexes run entries in step with the text characters; the loop stops when the
                // entries run out, so extra characters are dropped.
                int k2 = 0;
                for (int i = 0; i < glyphStore2.getText().length(); i++) {
                    char ch = glyphStore2.getText().charAt(i);
                    char currentChar = ch;
                    if (k2 == glyphStore2.getEntries().size())
                        break;

                    GlyphCode currentGlyph = glyphStore2.getEntries().get_Item(k2).getGlyph();

                    // The mapping's font for the glyph, or else its first font, decides which
                    // sub-run the character joins.
                    TrueTypeFont currentFont = fontMapping.getFontFor(currentGlyph);
                    if (currentFont == null)
                        currentFont = (TrueTypeFont) fontMapping.getFonts().get_Item(0);

                    // In clip mode the font's substitution may replace the character before it is
                    // looked up in the target font.
                    if (context.isClipToBounds()) {
                        GlyphSubstitution substitution = fontMapping.getSubstitution(currentFont.getFontName());
                        if (substitution != null)
                            currentChar = substitution.substituteText(new GlyphCode[]{currentGlyph}, CharHelper.charToString(ch)).charAt(0);
                    }

                    // The first character opens the initial run; later, a change of font starts a
                    // new run paired with the new font.
                    if (lastFont == null) {
                        lastFont = currentFont;
                        builders.addItem(new KeyValuePair<>(newRun, currentFont));
                    }

                    if (lastFont != currentFont) {
                        newRun = new GlyphRun();
                        newRun.setEntries(new GenericList<GlyphEntry>());
                        builders.addItem(new KeyValuePair<>(newRun, currentFont));
                    }
                    lastFont = currentFont;

                    GlyphCode mappedGlyph = currentFont.getGlyphMap().find(currentChar);

                    // use the glyph of the target font when the char is mapped there
                    if (mappedGlyph != null &&
                            GlyphCode.areNotEqual(mappedGlyph, GlyphIndex.getNotdef()) &&
                            GlyphCode.areNotEqual(mappedGlyph, GlyphName.getNotdef())) {
                        glyphStore2.getEntries().get_Item(k2).setGlyph(mappedGlyph);
                    }


                    // The entry moves into the current sub-run, and its possibly substituted
                    // character is appended to that run's text.
                    newRun.getEntries().addItem(glyphStore2.getEntries().get_Item(k2));
                    newRun.setText(StringHelper.concat(new String[]{newRun.getText(), CharHelper.charToString(currentChar)}));

                    k2++;
                }

            }
            // c counts runs so that only the last one receives the original adjustment kk2 and
            // earlier ones get 0, placing the adjustment after the whole text.
            int c = 0;

            // Each run/font pair is measured and drawn in turn; drawGlyphRun advances the text
            // matrix, so each run starts where the previous one ended.
            for (KeyValuePair keyValuePair : builders) {
                if (builders.size() > 0 && c == builders.size() - 1) {
                    burstIndex = kk2;
                } else {
                    burstIndex = 0;
                }
                GlyphRun run = (GlyphRun) keyValuePair.getKey();
                // The pair's value, the TrueType font chosen for the run, becomes the definition
                // used for measuring and layout.
                font = (FontDefinition2) keyValuePair.getValue();
                // The entry codes are rebuilt as a string, one char per code, keeping the low 16
                // bits, for measureString.
                TextBuilder2 glyphStore21 = new TextBuilder2();
                for (GlyphEntry elem : run.getEntries())
                    glyphStore21.append((char) elem.getCode());
                Object dummy = null;
                FontMetricsProvider fmp;
                // Metrics come from the dummy font when one was created, else from the current
                // font; without a metrics provider the string is measured and the run is treated
                // as horizontal.
                if (dummyObject != null) {
                    fmp = TypeHelper.as(dummyObject, FontMetricsProvider.class);
                } else {
                    fmp = TypeHelper.as(fontContract, FontMetricsProvider.class);
                }
                if (fmp == null) {
                    heightIsDetermined = true;

                    GlyphInfo[][] dummyarray = new GlyphInfo[][]{glyphInfos};
                    width = fontContract.measureString(glyphStore21.toString(), context.getGraphics().getState().getFontSize(), dummyarray);
                    glyphInfos = dummyarray[0];
                } else {
                    double[] widthArr = new double[]{width};
                    double[] heightArr = new double[]{height};
                    GlyphInfo[][] dummyArr = new GlyphInfo[][]{glyphInfos};
                    boolean[] heightBool = new boolean[]{heightIsDetermined};
                    // measureRun reports the width, the height, per-glyph info and whether the
                    // advance is horizontal through one-element arrays.
                    fmp.measureRun(font, run, context.getGraphics().getState().getFontSize(), widthArr, heightArr, dummyArr, heightBool, true);
                    width = widthArr[0];
                    height = heightArr[0];
                    glyphInfos = dummyArr[0];
                    heightIsDetermined = heightBool[0];
                }

                drawGlyphRun(context, fontContract, run, width, heightIsDetermined, glyphInfos, font, burstIndex);
                c++;
            }
            // With no auto-size sub-runs, the whole run is drawn with the current font and the
            // caller's adjustment.
            if (builders.size() == 0) {
                // With substitution enabled and a substitution font name configured, the run is
                // bound to the font definition.
                if (FontSettings.getInstance().isSubstitutionEnabled() && !StringHelper.isNullOrEmpty(FontSettings.getInstance().getSubstitutionFontName())) {
                    glyphStore2.setFont(font);
                }

                FontMetricsProvider fmp = TypeHelper.as(fontContract, FontMetricsProvider.class);
                GlyphInfo[] glyphInfoJustTest = null;
                if (fmp == null) {
                    double[] widthArr = new double[]{width};
                    double[] heightArr = new double[]{height};
                    GlyphInfo[][] glyphInfo = new GlyphInfo[][]{glyphInfoJustTest};
                    boolean[] heightBool = new boolean[]{heightIsDetermined};
                    // Without a metrics provider, the font contract measures the text object
                    // itself.
                    fontContract.measureText(glyphStore, context.getGraphics().getState().getFontSize(), widthArr, heightArr, glyphInfo, heightBool, true);
                    width = widthArr[0];
                    height = heightArr[0];
                    glyphInfoJustTest = glyphInfo[0];
                    heightIsDetermined = heightBool[0];
                } else {
                    double[] widthArr = new double[]{width};
                    double[] heightArr = new double[]{height};
                    GlyphInfo[][] glyphInfo = new GlyphInfo[][]{glyphInfoJustTest};
                    boolean[] heightBool = new boolean[]{heightIsDetermined};
                    fmp.measureRun(font, glyphStore2, context.getGraphics().getState().getFontSize(), widthArr, heightArr, glyphInfo, heightBool, true);
                    width = widthArr[0];
                    height = heightArr[0];
                    glyphInfoJustTest = glyphInfo[0];
                    heightIsDetermined = heightBool[0];
                }
                drawGlyphRun(context, fontContract, glyphStore2, width, heightIsDetermined, glyphInfoJustTest, font, burstIndex);
            }
        }
        // The text object is reset after either path once drawing is done.
        glyphStore.reset();
    }

    /**
     * Lays out a run through LayoutBuilder, draws it when allowed, then moves the text matrix by
     * the layout's extent.
     */
    private void drawGlyphRun(PageContext context, FontContract contract, GlyphRun run, double width, boolean heightIsDetermined,
                              GlyphInfo[] dummy, FontDefinition2 font, int dx) {
        // Holds the missing width in text space, not a size: a missing width of 250 at size 12
        // gives 3.0, which is passed to the layout.
        double fontSize = contract.getMissingWidth() * context.getGraphics().getState().getFontSize() / 1000.0;

        // The flags combine symbolic (4), italic (2) and fixed pitch (1), so an italic fixed-pitch
        // font gives 3.
        int flags = 0;
        if (contract.isSymbolic())
            flags |= 4;
        if (contract.isItalic())
            flags |= 2;
        if (contract.isFixedPitch())
            flags |= 1;

        int resLevel = 0;
        HashDictionary<Integer, GlyphInfo> dict = new HashDictionary<Integer, GlyphInfo>();


        boolean[] requireUink = new boolean[]{false};
        // collectOffsets fills dict with glyph info per code and reports whether codes are
        // single-byte characters, which the layout uses as a fallback.
        collectOffsets(context, contract, run, dummy, dict, requireUink);
        boolean useCharsAsFallback = requireUink[0];

        TextLayout textLayout = LayoutBuilder.build(context.getGraphics(), font, run,
                useCharsAsFallback, width, dict, flags, fontSize, dx, heightIsDetermined);

        // draw unless the text is only used for clipping
        if (context.getGraphicsFlag().isSet() && (context.getGraphics() instanceof RenderingDevice
                && ((RenderingDevice) context.getGraphics()).isForceDraw()
                || context.getGraphics().getState().getRenderingMode() != 3)) {
            // Drawing needs the graphics flag set and either a force-draw rendering device or a
            // rendering mode other than 3; the output state then records that text was drawn.
            context.getGraphics().drawText(textLayout);
            context.getOutputState().setTextDrawn(true);

        }

        // Horizontal text advances by the extent's end X minus its start, and otherwise vertically
        // by end Y minus start; only one component is non-zero.
        float advanceX = 0.0f;
        float advanceY = 0.0f;
        if (heightIsDetermined)
            advanceX = (float) (textLayout.getExtent().getEndX() - textLayout.getExtent().getStart());
        else
            advanceY = (float) textLayout.getExtent().getEndY() - (float) textLayout.getExtent().getStart();

        context.getGraphics().getState().getTextMatrix().translate(advanceX, advanceY);
    }

    /**
     * For single-byte text, each character is both the dict key and the emitted code and useChars
     * is true; for multi-byte text the code sequence values are used and useChars is false. map
     * and dummy are read by position, so they must cover every index.
     */
    private void computeGlyphWidths(PageContext context, PdfName textInfo, FontContract fontContract, GlyphCode[] map,
                                    GlyphInfo[] dummy, HashDictionary<Integer, GlyphInfo> dict, long[][] temp, boolean[] useChars) {
        if (textInfo.getEncoding() == null || !TypeHelper.is(textInfo.getEncoding(), MultiByteEncoding.class)) {
            temp[0] = new long[textInfo.getText().length()];
            for (int index = 0; index < textInfo.getText().length(); index++) {
                accumulateGlyphOffset(index, textInfo.getText().charAt(index), context, textInfo, fontContract, map, dummy, dict);
                temp[0][index] = textInfo.getText().charAt(index);
            }
            useChars[0] = true;
        } else {
            for (int index = 0; index < textInfo.getCodeSequence().getValues().length; index++) {
                accumulateGlyphOffset(index, textInfo.getCodeSequence().getValues()[index], context, textInfo, fontContract, map, dummy, dict);
            }
            useChars[0] = false;
            temp[0] = textInfo.getCodeSequence().getValues();
        }
    }

    /**
     * Adds glyph info for a code to dict only once; later occurrences of the same code keep the
     * first entry.
     */
    private void accumulateGlyphOffset(int index, long item, PageContext context, PdfName textInfo, FontContract fontContract, GlyphCode[] map, GlyphInfo[] dummy, HashDictionary<Integer, GlyphInfo> dict) {
        double bounds = 0;
        // For CID fonts whose original program is a substitutable Zapf font, the offset shifts by
        // the encoded glyph's advance minus the substitute glyph's left bearing, both scaled to
        // the font size: advance 600 and xMin 50 in 1000 units at size 10 give 6 - 0.5 = 5.5.
        if (fontContract.isCidKeyed() && fontContract.getOriginalFontProgram() instanceof SubstitutableFont && fontContract.getOriginalFontProgram().getFontName().contains("Zapf")) {
            GlyphCode glyph = fontContract.getEncoding().getGlyph(TypeHelper.toInt32(Long.valueOf(item), 10), true);
            SubstitutableFont subfont = (SubstitutableFont) fontContract.getOriginalFontProgram();
            GlyphBounds glyphInfo = subfont.getMetrics().getGlyphBounds(glyph);
            GlyphMetrics encodedGlyphInfo = fontContract.loadFontProgram().getGlyphMetrics(map[index]);
            bounds =
                    (encodedGlyphInfo.getAdvanceWidth() *
                            context.getGraphics().getState().getFontSize()) / (double) encodedGlyphInfo.getUnitsPerEm();
            bounds -= (glyphInfo.getXMin() *
                    context.getGraphics().getState().getFontSize()) / (double) subfont.getMetrics().getUnitsPerEm();
        }

        if (!dict.containsKey(TypeHelper.toInt32(item, 10))) {
            // The stored info is a copy with the shift added, so the entries of dummy are not
            // changed.
            GlyphInfo info = dummy[index].copy();
            info.setOffset(info.getOffset() + bounds);
            dict.addItem(Integer.valueOf(TypeHelper.toInt32(Long.valueOf(item), 10)), info.copy());
        }
    }

    /**
     * Keys each run entry code, read as unsigned 32 bits, into dict; useChars is true unless the
     * font's encoding is multi-byte.
     */
    private void collectOffsets(PageContext context, FontContract contract, GlyphRun run, GlyphInfo[] dummy, HashDictionary<Integer, GlyphInfo> dict, boolean[] useChars) {
        for (int i = 0; i < run.getEntries().size(); i++) {
            accumulateTextOffset(i, run.getEntries().get_Item(i).getCode() & 0xffffffffL, context, null, contract, run, dummy, dict);
        }

        if (!TypeHelper.is(contract.getEncoding(), MultiByteEncoding.class)) {
            useChars[0] = true;
        } else {
            useChars[0] = false;
        }
    }

    /**
     * Works like accumulateGlyphOffset, but the encoded glyph comes from the run entry at index
     * instead of a separate array.
     */
    private void accumulateTextOffset(int index, long item, PageContext context, PdfName text, FontContract contract, GlyphRun run, GlyphInfo[] dummy, HashDictionary<Integer, GlyphInfo> dict) {
        double bounds = 0;
        if (contract.isCidKeyed() && TypeHelper.is(contract.getOriginalFontProgram(), SubstitutableFont.class)
                && StringHelper.indexOf(contract.getOriginalFontProgram().getFontName(), "Zapf") != -1) {
            GlyphCode glyph = contract.getEncoding().getGlyph(TypeHelper.toInt32(Long.valueOf(item), 10), true);
            SubstitutableFont subfont = (SubstitutableFont) contract.getOriginalFontProgram();
            GlyphBounds glyphInfo = subfont.getMetrics().getGlyphBounds(glyph);
            GlyphMetrics encodedGlyphInfo = contract.loadFontProgram().getGlyphMetrics(run.getEntries().get_Item(index).getGlyph());
            bounds =
                    (encodedGlyphInfo.getAdvanceWidth() *
                            context.getGraphics().getState().getFontSize()) / (double) encodedGlyphInfo.getUnitsPerEm();
            double bear = glyphInfo.getXMin();
            double glyphWidth = TypeHelper.toDouble(subfont.getMetrics().getUnitsPerEm(), 10);
            bounds -= (bear *
                    context.getGraphics().getState().getFontSize()) / (double) glyphWidth;
        }

        if (!dict.containsKey(TypeHelper.toInt32(item, 10))) {
            GlyphInfo info = dummy[index].copy();
            info.setOffset(info.getOffset() + bounds);
            dict.addItem(Integer.valueOf(TypeHelper.toInt32(Long.valueOf(item), 10)), info.copy());
        }
    }

    /**
     * Appends the character to the font's list of unmapped characters, creating the list on first
     * use; duplicates are kept.
     */
    private void recordGlyph(FontContract font, char c, PageContext context) {
        if (!context.getResources().getResourceManager().getFontCache().getUnmappedChars().getMap().containsKey(font)) {
            context.getResources().getResourceManager().getFontCache().getUnmappedChars().getMap().add(font, new GenericList());
        }

        ((GenericList) context.getResources().getResourceManager().getFontCache().getUnmappedChars().getMap()
                .get(font)).addItem(c);
    }

    /**
     * True only for a non-null glyph of a font that is not CID-keyed, when the code read at index
     * is 0 and the decoded character there is not 0.
     */
    private boolean isMissingGlyph(FontContract font, GlyphCode glyph, int index, PdfName glyphStore, String glyphStore2) {
        if (glyph == null)
            return false;

        if (font.isCidKeyed())
            return false;

        int code;
        // Single-byte text reads the code straight from the text; multi-byte text needs a CFF
        // font, whose header code length picks how the code is read.
        if (!TypeHelper.is(font.getEncoding(), MultiByteEncoding.class)) {
            code = glyphStore.getText().charAt(index);
        } else {

            CffFont cffFont = TypeHelper.as(font, CffFont.class);

            if (cffFont == null)
                return false;

            MultiByteEncoding mbEncoding = TypeHelper.as(cffFont.getEncoding(), MultiByteEncoding.class);

            // Length 0 reads the raw char; length 1 reads a code of length 2 at position index × 2
            // through the CMap, so index 3 starts at 6; any other length takes the index-th code
            // from the CMap's code list.
            switch (cffFont.getHeader().getCodeLength()) {
                case 0:
                    code = glyphStore.getText().charAt(index);
                    break;
                case 1:
                    code = TypeHelper.toInt32(mbEncoding.getCMap().readCode(glyphStore.getText(), index * 2, 2), 10);
                    break;
                default:
                    code = (char) ((Long) mbEncoding.getCMap().getCodes(glyphStore).get_Item(index)).intValue();
                    break;
            }
        }

        return code == 0 && glyphStore2.charAt(index) != 0;
    }
}
