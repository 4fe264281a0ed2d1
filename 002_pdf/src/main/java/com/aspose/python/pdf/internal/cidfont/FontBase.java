/*
 * Represents a PDF font object over its font dictionary and resolves, on first need, the font
 * program used to measure and encode text. ensureFontLoaded fills fontDefinition in one of two
 * ways: it parses the descriptor's embedded FontFile, FontFile2 or FontFile3 data, or it looks the
 * name up in the font catalog. When neither works it falls back to a resolved substitution and
 * reports each replacement to the document. loadFontProgram turns that definition into a program,
 * preferring a holder kept in the font program registry. setLoaded and embedFont write or remove
 * the descriptor's font file stream, checking the license and recording errors. fontDefinition,
 * fontProgram and metricCache are reset together, and fontName and subsetPrefix are parsed again
 * from BaseFont after each setBaseFont.
 */
package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.font.TrueTypeFont;

import com.aspose.python.pdf.internal.imaging.internal.font.CffFont;

import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.TextDefaults;
import com.aspose.python.pdf.exceptions.FontEmbeddingException;
import com.aspose.python.pdf.exceptions.FontNotFoundException;
import com.aspose.python.pdf.internal.font.GlyphName;
import com.aspose.python.pdf.internal.fontcleanup.CjkNameDetector;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.ObjectHolder;
import com.aspose.python.pdf.internal.encoding.CMapEncoding;
import com.aspose.python.pdf.internal.encoding.FontEncoding;
import com.aspose.python.pdf.internal.encodings.EncodingFactory;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.EmbeddedFontStream;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontParseException;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.GlyphMetrics;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.OpenTypeProgram;
import com.aspose.python.pdf.internal.font.FontFileWrapper;
import com.aspose.python.pdf.internal.font.CidFontDefinition;
import com.aspose.python.pdf.internal.font.FontByteSource;
import com.aspose.python.pdf.internal.font.ByteArrayFontSource;
import com.aspose.python.pdf.internal.font.FontCollectionParser;
import com.aspose.python.pdf.internal.fontnames.FontNameUtils;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Int32Helper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.imaging.EmbeddedResources;
import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.text.FontSubstitution;
import com.aspose.python.pdf.text.TextProcessingHelper;
import com.aspose.python.pdf.text.SimpleFontSubstitution;

import java.io.IOException;
import java.security.SecureRandom;
import java.io.InputStream;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Subclasses supply the width and layout methods and setFontStream, and set cidKeyed. That flag
 * chooses between one- and two-byte codes in encodeText, and between the two embedding paths in
 * isLoaded and setLoaded.
 */
public abstract class FontBase extends PdfReference implements FontContract {

    private static final Logger LOGGER2 = LoggerFactory.getLogger(FontBase.class.getName());
    /**
     * Built lazily by getFontDescriptor from the dictionary's FontDescriptor entry, or set
     * directly by setFontDescriptor and replaceFontDescriptor.
     */
    protected FontDescriptor fontDescriptor;
    /**
     * Both this and subsetPrefix are parsed from BaseFont by parseBaseFontName and cleared by
     * setBaseFont. subsetPrefix becomes empty, not null, once an untagged name is parsed, so null
     * means not parsed yet.
     */
    private String fontName;
    private String subsetPrefix;
    /**
     * Set to true by parseBaseFontName when a subset tag is found and by embedding; cleared by
     * updateBaseFontName. Parsing never sets it back to false.
     */
    private boolean embedded;
    protected FontEncoding encoding = null;
    private PdfDictionary fontDictionary = null;
    /**
     * Ascent and Descent in font units (1/1000 em), keyed by name; cleared whenever the program or
     * definition changes, so values are computed again after a change.
     */
    protected HashDictionary<String, Object> metricCache = new HashDictionary<String, Object>();
    /**
     * Null means not resolved yet. ensureFontLoaded returns at once when this is set, so every
     * path that changes the font nulls it: resetFontProgram, reloadFont and setLoaded(false).
     */
    private FontDefinition fontDefinition;
    /**
     * Non-null when text is drawn with a replacement font; once set, the fallback search in
     * ensureFontLoaded's finally block is skipped.
     */
    private FontSubstitution substitution;
    /**
     * The catalog definition of the requested font when a substitution is in use; null when the
     * requested font could not be found.
     */
    private FontDefinition originalDefinition;
    private boolean cidKeyed;
    private boolean licenseCheckDisabled = false;
    public static final double SCALE_EPSILON = 0.1d;
    /**
     * Built from fontDefinition by loadFontProgram. cachedFontProgram below is built from
     * originalDefinition by getOriginalFontProgram and is not reset by the methods here.
     */
    private FontDefinition2 fontProgram;
    private FontDefinition2 cachedFontProgram;
    private final FontState state = new FontState();
    /**
     * Object number and generation are taken from the reference, so the font takes its identity
     * from indirectRef.
     */
    protected FontBase(PdfObjectRef indirectRef) {
        super(indirectRef, indirectRef.getObjectNumber(), indirectRef.getGeneration());
    }

    /**
     * Sets loaded from the descriptor alone: true when FontFile, FontFile2 or FontFile3 is
     * present, false without a descriptor. setLoadedState writes the field directly, without
     * setLoaded's embedding side effects.
     */
    protected final void refreshLoadedStatus() {
        if (getFontDescriptor() != null) {
            setLoadedState(
                    getFontDescriptor().getFontFile2() != null || getFontDescriptor().getFontFile3() != null || getFontDescriptor().getFontFile() != null);
        } else {
            setLoadedState(false);
        }
    }

    @Override
    public PdfName getType() {
        // A missing Type entry gives an empty name, never null, so callers can compare without a
        // null check.
        if (getFontDictionary().containsKey("Type")) {
            return getFontDictionary().get("Type").asName();
        }
        return new PdfName2(StringHelper.EMPTY);
    }

    @Override
    public PdfName getSubtype() {
        // The Subtype entry is read without a presence check; loadFontDefinition switches on it
        // for FontFile data.
        return getFontDictionary().get("Subtype").asName();
    }

    public FontSubstitution getSubstitution() {
        return substitution;
    }

    @Override
    public PdfName getBaseFont() {
        // Null when there is no dictionary or no BaseFont entry; parseBaseFontName then uses the
        // empty string.
        if (getFontDictionary() != null && getFontDictionary().containsKey("BaseFont")) {
            return getFontDictionary().get("BaseFont").asName();
        }
        return null;
    }

    public void setBaseFont(PdfName value) {
        // An existing entry is replaced in place; otherwise a new one is added.
        if (getFontDictionary().containsKey("BaseFont")) {
            getFontDictionary().set("BaseFont", value);
        } else {
            getFontDictionary().add("BaseFont", value);
        }
        // Clearing both makes the next getBaseFontName, getSubsetPrefix or isEmbedded parse the
        // new name again.
        fontName = null;
        subsetPrefix = null;
    }

    @Override
    public FontDescriptor getFontDescriptor() {
        // The condition holds whenever the dictionary has a FontDescriptor entry, whatever
        // isCidKeyed returns; the descriptor is then created once and reused.
        if (fontDescriptor == null && getFontDictionary() != null
                && ((!isCidKeyed() && getFontDictionary().containsKey("FontDescriptor"))
                || getFontDictionary().containsKey("FontDescriptor"))) {
            ContentItem f = getFontDictionary().get("FontDescriptor");
            // A descriptor written inline is given its own indirect object, numbered from the
            // registry's next free number with generation 0, so it can be handled like one read as
            // a reference.
            if (!f.isIndirect()) {
                fontDescriptor = PdfObjectFactory.createFontDescriptor(this, PdfObjectFactory
                        .createIndirectObject(this, getRegistry().nextObjectNumber(), 0, f));
            } else {
                fontDescriptor = PdfObjectFactory.createFontDescriptor(this, f.asIndirect());
            }

        }
        return fontDescriptor;
    }

    public final void setFontDescriptor(FontDescriptor fontDescriptor) {
        // The field is set as well, so getFontDescriptor returns this object instead of building
        // one from the entry.
        getFontDictionary().add("FontDescriptor", fontDescriptor.getReference());
        this.fontDescriptor = fontDescriptor;
    }

    @Override
    public FontDefinition2 loadFontProgram() {
        // Resolving the definition first also settles substitution, so when one is active the
        // program below is built from the substitute's definition.
        ensureFontLoaded();
        // A program stored for this font in the dictionary's program registry takes precedence and
        // is returned without touching fontProgram.
        OpenTypeProgram otfHolder = getFontProgramHolder();
        if (otfHolder != null) {
            return otfHolder;
        }
        // Built once per definition; resetFontProgram clears it and setFontProgram replaces it. A
        // build failure goes to recoverFromLoadError, which acts only on loaded fonts and may
        // leave fontProgram null.
        if (fontProgram == null && this.fontDefinition != null) {
            try {
                fontProgram = PdfObjectFactory.createFontFromDefinition(fontDefinition);
            } catch (RuntimeException ex) {
                LOGGER2.log(Level.INFO, "Exception occur", ex);
                recoverFromLoadError();
            }
        }
        // With replace-not-found fonts on, a missing result is replaced with the default font (strategy
        // 1) or the named fallback. If that lookup throws FontNotFoundException, DejaVu Serif is
        // tried and fontDefinition is left as it was.
        if (fontProgram == null && FontRepository.isReplaceNotFoundFonts()) {
            try {
                if (TextDefaults.getDefaultFontStrategy() == 1) {
                    fontProgram = TextDefaults.getDefaultFont().getIFont();
                    fontDefinition = fontProgram.getFontDefinition();
                } else {
                    fontProgram = FontRepository.findFont("BPGArial").getIFont();
                    fontDefinition = fontProgram.getFontDefinition();
                }

            } catch (FontNotFoundException ex) {
                // When this lookup also finds nothing, fontProgram stays null and null is
                // returned.
                Font f = FontRepository.findFont("DejaVu Serif");

                if (f != null) {
                    fontProgram = f.getIFont();
                }
            }
        }
        return fontProgram;
    }

    public void setFontProgram(FontDefinition2 fontProgram) {
        // Installing a program by hand drops any substitution, marks the font usable and takes the
        // definition from the program. ensureFontLoaded then finds fontDefinition set and does not
        // search again, and cached metrics are recomputed.
        substitution = null;
        usable = true;
        this.fontProgram = fontProgram;
        fontDefinition = this.fontProgram.getFontDefinition();
        clearMetricCache();
    }

    public final FontDefinition2 getFontProgram() {
        return fontProgram;
    }

    @Override
    public FontDefinition getFontDefinition() {
        // Runs the full search on the first call; the result may still be null when neither a
        // definition nor a substitute was found.
        ensureFontLoaded();
        return fontDefinition;
    }

    @Override
    public FontDefinition2 getOriginalFontProgram() {
        ensureFontLoaded();
        // Built only once, and only when a substitution is active and the original definition is
        // known (through the process-wide font program cache, as every font program is).
        if (cachedFontProgram == null && hasSubstitution() && originalDefinition != null) {
            cachedFontProgram = PdfObjectFactory.createFontFromDefinition(originalDefinition);
        }
        return cachedFontProgram;
    }

    @Override
    public FontDefinition getOriginalFontDefinition() {
        // Set only on paths that looked the requested font up in the catalog; after loadSystemFont
        // misses, or after recovery falls back to a substitute, it is null.
        ensureFontLoaded();
        return originalDefinition;
    }

    @Override
    public String getUniqueKey() {
        ensureFontLoaded();
        // The key joins the BaseFont name, the byte count the stream reports as available, and,
        // for an indirect font file, "obj" with its object number. For example, BaseFont
        // ABCDEF+Foo with 20480 available bytes and font file object 12 gives
        // ABCDEF+Foo20480obj12.
        String streamRef = StringHelper.EMPTY;
        if (getFontFileEntry() != null && getFontFileEntry().isIndirect()) {
            final String obj = "obj";
            // When present, OriginalObjectId is used instead of the font file's own object number.
            if (getFontDictionary().containsKey("OriginalObjectId")) {
                streamRef = StringHelper.concat(obj, TypeHelper
                        .box(getFontDictionary().get("OriginalObjectId").asTrailerObject().getIntValue()));
            } else {
                streamRef = StringHelper.concat(obj, Int32Helper.toString(getFontFileEntry().asIndirect().getObjectNumber()));
            }
        }

        InputStream stream;

        try {
            if (getFontDefinition() == null) {
                // Without a definition, a key is built only when the repository replaces missing
                // fonts; otherwise FontNotFoundException reaches the caller, since only
                // IOException is caught below.
                if (!FontRepository.isReplaceNotFoundFonts()) {
                    throw new FontNotFoundException("Font " + fontName + " can not found.");
                }

                // Each fallback name is tried in turn, and the last lookup's result is used as it
                // stands.
                Font font = FontRepository.findFont("Arial");
                if (font == null) {
                    font = FontRepository.findFont("Helvatica");
                }
                if (font == null) {
                    font = FontRepository.findFont("DejaVu Serif");
                }
                stream = font.getIFont().getFontDefinition().getStreams()[0].getByteSource().openStream();
            } else {
                stream = getFontDefinition().getStreams()[0].getByteSource().openStream();
            }

            // available() is the count the stream can give without blocking, and it stands in here
            // for the file size.
            int fileSize = stream.available();
            if (getFontDefinition() == null
                    || getFontDefinition().getStreams()[0].getByteSource() instanceof EmbeddedFontStream) {
                stream.close();
            }

            return getBaseFont().getName() + Int32Helper.toString(fileSize) + streamRef;

        } catch (IOException ex) {
            // When the stream cannot be opened or read, the key is the BaseFont name alone.
            LOGGER2.log(Level.INFO, "Exception occur", ex);
            return getBaseFont().getName();
        }
    }

    @Override
    public abstract double getStringWidth(String text, double fontSize);

    /**
     * The char is mapped to a code through the encoding, and the width is the glyph's bounds span
     * in 1/1000 em. For example, bounds 0..600 at 12 pt give 600 * 12 / 1000 = 7.2. Where the
     * program gives no metrics for the code's glyph (a subset's code that names no glyph), the
     * width is the code's in the font's widths (getStringWidth). Without an encoding the width is 0.
     */
    @Override
    public double getCharWidth(char ch, double fontSize) {
        char textValue = ch;
        if (getEncoding() != null) {
            char code;
            // The char becomes its code in the font's encoding, and the code becomes the glyph
            // code that indexes the program's metrics.
            code = getEncoding().toCode(textValue);
            GlyphCode glyphCode = getEncoding().getGlyphCode((int) code);
            FontDefinition2 program = this.loadFontProgram();
            GlyphMetrics tempMetrics = program == null ? null : program.getGlyphMetrics(glyphCode);
            if (tempMetrics == null) {
                return getStringWidth(String.valueOf(textValue), fontSize);
            }
            return (tempMetrics.getBounds().getXMax() - tempMetrics.getBounds().getXMin()) * fontSize
                    / 1000.0;
        }

        return 0.0;
    }

    @Override
    public abstract double getStringWidth(String text, double fontSize, GlyphInfo[][] glyphInfo);

    @Override
    public abstract double getTextWidth(PdfString code, double fontSize);

    @Override
    public abstract double getTextWidth(PdfString code, double fontSize, GlyphInfo[][] glyphInfo);

    @Override
    public abstract void layoutText(PdfString code, double width, double[] x, double[] y, GlyphInfo[][] glyphInfo,
            boolean[] rtl, boolean fill);

    @Override
    public abstract double getRunWidth(PdfString code, int start, int length, double fontSize);

    @Override
    public abstract double getRunWidth(PdfString code, int start, int length, double fontSize, GlyphInfo[][] glyphInfo);

    @Override
    public abstract double getRunWidth(PdfString code, int start, int length, double fontSize, GlyphInfo[][] glyphInfo,
            boolean vertical);

    @Override
    public abstract double getMissingWidth();

    @Override
    public String encodeText(PdfString text, boolean encode) {
        // The string's encoding is replaced by this font's before reading, so both getEncodedValue
        // and getRawValue interpret its bytes with this font.
        text.setEncoding(getEncoding());
        return encode ? text.getEncodedValue() : text.getRawValue();
    }

    @Override
    public String encodeText(PdfString text) {
        return encodeText(text, false);
    }

    /**
     * Each character is written with its code in the font's encoding: one byte in a simple font,
     * two (big-endian, as a hex string) in a CID-keyed one.
     */
    @Override
    public void encodeText(String text, PdfString[] encoded) {
        int width = isCidKeyed() ? 2 : 1;
        byte[] bytes = new byte[text.length() * width];
        for (int i = 0; i < text.length(); i++) {
            char code = getEncoding().toCode(text.charAt(i));
            if (width == 2) {
                // For a code of 0x4E2D at i = 1, the high byte 0x4E goes to index 2 and the low
                // byte 0x2D to index 3. With width 1 only the low byte is written, at index i.
                bytes[2 * i] = (byte) (code >> 8);
            }
            bytes[width * i + width - 1] = (byte) code;
        }
        // The result is handed back through encoded[0], so the caller's array needs at least one
        // slot.
        encoded[0] = new PdfString(getCatalog(), bytes, width == 2);
    }

    @Override
    public double getBoldOffset(double fontSize) {
        // Fixed at 50/1000 em whatever the font: at 12 pt that is 0.6.
        return 50.0 * fontSize / 1000.0;
    }

    @Override
    public double getUnderlineOffset(double fontSize) {
        // Fixed at -100/1000 em whatever the font: at 12 pt that is -1.2.
        return -100.0 * fontSize / 1000.0;
    }

    @Override
    public double getAscent(double fontSize) {
        double ascent = 0;
        // The descriptor's Ascent is read once and cached in font units; without a descriptor or
        // Ascent entry, 0 is cached. At 10 pt an Ascent of 900 gives 900 / 1000 * 10 = 9.0.
        if (!metricCache.containsKey("Ascent")) {
            ascent = getFontDescriptor() != null && getFontDescriptor().getAscentMetric() != null
                    ? getFontDescriptor().getAscentMetric().getValue()
                    : ascent;
            metricCache.set_Item("Ascent", TypeHelper.box(ascent));
        } else {
            ascent = TypeHelper.unbox(metricCache.get_Item("Ascent"), double.class).doubleValue();
        }

        return ascent / 1000.0 * fontSize;
    }

    @Override
    public double getDescent(double fontSize) {
        double descent = 0;
        if (!metricCache.containsKey("Descent")) {
            descent = getFontDescriptor() != null && getFontDescriptor().getDescentMetric() != null
                    ? getFontDescriptor().getDescentMetric().getValue()
                    : descent;
            // A positive Descent is replaced with 0 before caching, so the result is never above
            // zero; for example, -200 at 10 pt gives -2.0.
            descent = descent > 0 ? 0 : descent;
            metricCache.set_Item("Descent", TypeHelper.box(descent));
        } else {
            descent = TypeHelper.unbox(metricCache.get_Item("Descent"), double.class).doubleValue();
        }

        return descent / 1000.0 * fontSize;
    }

    @Override
    public boolean tryResolveGlyph(GlyphName ch, PdfString[] glyphName) {
        return tryResolveGlyph(ch, glyphName, null);
    }

    @Override
    public boolean tryResolveGlyph(GlyphName ch, PdfString[] glyphName, GlyphLookupOptions options) {
        // The glyph name is turned into codes by the encoding's encode and wrapped as a string
        // owned by this font. This base version reports success whatever the encoding produced.
        String name = ch.getName();
        glyphName[0] = PdfObjectFactory.createStringValue(getEncoding().encode(name), this, false);
        return true;
    }

    @Override
    public boolean tryResolveGlyph(String name, PdfString[] glyphName) {
        return tryResolveGlyph(name, glyphName, null);
    }

    @Override
    public boolean tryResolveGlyph(String name, PdfString[] glyphName, GlyphLookupOptions options) {
        return this.tryResolveGlyph(new GlyphName(name), glyphName, options);
    }

    @Override
    public FontEncoding getEncoding() {
        // Created once by the factory from this font and then kept; assigning the protected field
        // replaces it.
        if (encoding == null) {
            encoding = EncodingFactory.create(this);
        }
        return encoding;
    }

    @Override
    public void updateBaseFontName() {
        FontDefinition2 fontDef;
        // For an OpenType holder the name comes from its base definition; otherwise
        // loadFontProgram's result is used, and it must not be null here.
        if (loadFontProgram() instanceof OpenTypeProgram) {
            fontDef = ((OpenTypeProgram) loadFontProgram()).getBaseDefinition();

        } else {
            fontDef = loadFontProgram();
        }

        // This font's entry in the program registry is dropped first, so the renamed font no
        // longer resolves to a stored holder.
        FontProgramRegistry.of(getFontDictionary()).remove(this);

        String fontDefName = null;

        // The program's name wins over the current BaseFont, and its spaces are removed before it
        // becomes a PDF name.
        if (fontDef.getFontName() != null) {
            fontDefName = fontDef.getFontName();
        } else if (getBaseFont() != null) {
            fontDefName = getBaseFont().getName();
        }

        this.setBaseFont(PdfObjectFactory.createNameObject(PdfObjectFactory.removeSpaces(fontDefName)));

        // Check if we have already set any base font name with subset tag
        int index = StringHelper.indexOf(getBaseFont().getName(), '+');
        // Only a '+' at index 6 with text after it counts as a tag: ABCDEF+Foo becomes Foo, while
        // AB+Foo and ABCDEF+ stay as they are.
        if (index == 6 && getBaseFont().getName().length() > index + 1) {
            this.setBaseFont(PdfObjectFactory
                    .createNameObject(getBaseFont().getName().substring(index + 1)));
        }

        if (getFontDescriptor() != null) {
            getFontDescriptor().setFontName(this.getBaseFont());
        }

        // The font is now treated as not embedded, and the program is reset so the next load
        // searches again by the new name.
        embedded = false;
        subsetPrefix = null;
        this.resetFontProgram();
    }

    @Override
    public void embedCffFile() {
        FontDefinition2 fontDef = loadFontProgram();

        // CFF programs, and TrueType programs that carry CFF data, are only marked loaded and not
        // embedded. Any other program is stored in this dictionary's registry as a wrapped holder,
        // and BaseFont gets a fresh subset tag.
        if (fontDef.getFormat() != FontFormat.CFF && !(fontDef instanceof TrueTypeFont
                && ((TrueTypeFont) fontDef).getCffFont() != null))
        {
            FontProgramRegistry.of(getFontDictionary()).store(this, FontFileWrapper.wrap(fontDef));

            this.setBaseFont(PdfObjectFactory.createNameObject(PdfObjectFactory.removeSpaces(addSubsetTag(fontDef.getFontName()))));

            this.setLoaded(true);
            embedded = true;
        } else {
            embedded = false;
            this.setLoaded(true);
        }

    }

    /**
     * Created lazily with double-checked locking; volatile makes the fully constructed instance
     * visible to other threads.
     */
    private static volatile SecureRandom randomSource = null;
    private static final Object lock = new Object();

    public static String addSubsetTag(String fontName) {
        if (randomSource == null) {
            synchronized (lock) {
                if (randomSource == null) {
                    randomSource = new SecureRandom();
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; ++i) {
            // nextInt(88 - 65) yields 0..22, so each of the six letters is A through W. The result
            // has the AAAAAA+Name form that splitSubsetTag recognises, for example KQBWAC+Foo.
            sb.append((char) (65 + randomSource.nextInt(88 - 65)));
        }
        sb.append("+");
        sb.append(fontName);
        return sb.toString();
    }

    @Override
    public void embedFontFile2() {
        // Bytes come from the OpenType holder's writer or from the definition's first stream; null
        // means reading failed and the failure was already logged.
        byte[] fontData = this.readFontBytes();
        if (fontData == null) {
            // With error notification on, this throws FontEmbeddingException; otherwise the
            // message is kept for getEmbeddingError and nothing is written.
            setEmbeddingError("Can't load font");
            return;
        }
        PdfStream fontStream = PdfObjectFactory.createStream(this, 2, fontData);
        // Length1 holds the byte count of the program data.
        fontStream.put("Length1", PdfObjectFactory.createInteger(fontData.length));
        // The stream becomes a new indirect object, and the subclass links it into the descriptor
        // through setFontStream.
        this.setFontStream(PdfObjectFactory.createIndirectObject(this, getRegistry().nextObjectNumber(), 0, fontStream));

        this.setLoaded(true);
        embedded = true;
        // Resetting makes the next load parse the newly embedded bytes; the font is then
        // registered in the program registry.
        this.resetFontProgram();

        FontProgramRegistry.of(getFontDictionary()).register(this);
    }

    @Override
    public boolean hasOpenTypeProgram() {
        // Loads the program as a side effect.
        return loadFontProgram() instanceof OpenTypeProgram;
    }

    public OpenTypeProgram getFontProgramHolder() {
        // Looks this font up in its dictionary's program registry; null when none is stored.
        return FontProgramRegistry.of(getFontDictionary()).find(this);
    }

    @Override
    public boolean isBuiltIn() {
        return false;
    }

    public PdfDictionary getFontDictionary() {
        if (fontDictionary == null) {
            // The cast yields null when the direct object is not a dictionary, and the lookup then
            // runs again on each call.
            fontDictionary = TypeHelper.cast(getDirectObject(), PdfDictionary.class);
        }
        return fontDictionary;
    }

    /** Makes the dictionary this font's object (a font made new sets its dictionary so). */
    protected void setFontDictionaryType(PdfDictionary value) {
        setValue(value);
        value.setOwner(this);
        fontDictionary = value;
    }

    @Override
    public boolean isCidKeyed() {
        return cidKeyed;
    }

    @Override
    public boolean hasSubstitution() {
        // Resolving the font may set a substitution, so the answer is settled only after the first
        // load.
        ensureFontLoaded();
        return substitution != null;
    }

    @Override
    public boolean isEmbedded() {
        // A null subsetPrefix means the name has not been parsed; parsing may set embedded to true
        // when BaseFont carries a tag.
        if (subsetPrefix == null) {
            parseBaseFontName();
        }
        return embedded;
    }

    @Override
    public boolean isTrueTypeBased() {
        ensureFontLoaded();
        // Decided only from the first stream's byte source, which must be an embedded stream
        // directly or inside an ObjectHolder. Its lowercase name must start with the prefix (mode
        // 0) or any listed prefix (other modes); any other source gives false.
        if (fontDefinition != null && fontDefinition.getStreams() != null && fontDefinition.getStreams().length > 0) {
            EmbeddedFontStream str = TypeHelper.cast(fontDefinition.getStreams()[0].getByteSource(), EmbeddedFontStream.class);
            if (str == null) {
                ObjectHolder holder = TypeHelper.cast(fontDefinition.getStreams()[0].getByteSource(), ObjectHolder.class);
                if (holder != null) {
                    str = TypeHelper.cast(holder.getValue(), EmbeddedFontStream.class);
                }
            }
            if (str != null) {
                String strFontName = str.getName().toLowerCase();
                switch (EmbeddedResources.getMode())
                {
                    case 0:

                        return strFontName.startsWith(AnnotationValueHelper.getPrefix());

                    default:
                        {
                            Iterator iterator = AnnotationValueHelper.getPrefixes().iterator();
                            while (iterator.hasNext()) {
                                if (strFontName.startsWith((String) iterator.next())) {
                                    return true;
                                }
                            }

                            break;
                        }
                }
            }
        }
        return false;
    }

    @Override
    public String getBaseFontName() {
        // Returns the name without its subset tag, for example Foo for ABCDEF+Foo.
        if (fontName == null) {
            parseBaseFontName();
        }
        return fontName;
    }

    @Override
    public String getSubsetPrefix() {
        // Empty rather than null when BaseFont has no tag.
        if (subsetPrefix == null) {
            parseBaseFontName();
        }
        return subsetPrefix;
    }

    protected void setCidKeyed(boolean value) {
        cidKeyed = value;
    }

    /**
     * Positions: 0 CIDFontType2, 1 TrueType, 2 Type1C, 3 CIDFontType0C, 4 OpenType.
     * loadFontDefinition switches on these positions, so reordering changes the format each stream
     * is parsed as.
     */
    private static final NameTable FONT_SUBTYPES = new NameTable("CIDFontType2", "TrueType",
            "Type1C", "CIDFontType0C", "OpenType");
    /**
     * False once a font had to fall back to a substitute because its own program was not found or
     * could not be built; set true again on each successful lookup.
     */
    private boolean usable = true;

    @Override
    public boolean isUsable() {
        ensureFontLoaded();
        return usable;
    }

    /**
     * For simple fonts, whether a font file is treated as embedded; CID-keyed fonts use
     * embeddedRequested and the descriptor instead.
     */
    private boolean loaded;

    @Override
    public boolean isLoaded() {
        // CID-keyed fonts report the requested embedding state, or a font file in their
        // descriptor, rather than the loaded field. A previously computed font-file cache is
        // refreshed first.
        if (isCidKeyed()) {
            if (fontFileCached[0] != null) {
                refreshFontFileCache();
            }
            return embeddedRequested || hasFontFileEntry();
        }
        return loaded;
    }

    @Override
    public void setLoaded(boolean value) {
        // CID-keyed fonts only record the request. True returns at once and leaves the descriptor
        // alone; false also drops a FontFile entry and marks the cached font-file check as false.
        if (isCidKeyed()) {
            if (fontFileCached[0] != null) {
                refreshFontFileCache();
            }
            embeddedRequested = value;
            if (value) {
                return;
            }
            fontFileCached[0] = false;
            if (getFontDescriptor() != null && getFontDescriptor().getDictionary().containsKey("FontFile")) {
                getFontDescriptor().getDictionary().remove("FontFile");
            }
        } else {
            // With a registry holder, only the flag changes; turning it off renames the font
            // through updateBaseFontName, which runs on the font engine for a CidFont.
            if (getFontProgramHolder() != null) {
                this.loaded = value;
                if (!value) {
                    if (this instanceof CidFont) {
                        ((CidFont) this).getFontEngine().updateBaseFontName();
                    } else {
                        this.updateBaseFontName();
                    }
                }

            } else {
                // Nothing happens for a font that is unusable or substituted, so a replacement
                // program is never embedded this way.
                if (isUsable() && !hasSubstitution()) {
                    if (isCidKeyed()) {
                        return;
                    }

                    if (value) {
                        // embedFont returns at once when loaded is already true.
                        embedFont();
                    } else {
                        {
                            if (getFontDescriptor() != null) {
                                // Each font file entry that is present is removed; the object it
                                // references is first written back to the registry under its own
                                // object number and generation.
                                onBeforeEmbed();
                                if (getFontDescriptor().getDictionary().containsKey("FontFile")) {
                                    PdfObjectRef tempRef = getFontDescriptor().getDictionary().get("FontFile")
                                            .asIndirect();
                                    if (tempRef != null) {
                                        getRegistry().setObject(tempRef.getObjectNumber(), tempRef.getGeneration(), tempRef.getValue());
                                    }
                                    getFontDescriptor().getDictionary().remove("FontFile");
                                }

                                if (getFontDescriptor().getDictionary().containsKey("FontFile2")) {
                                    PdfObjectRef tempRef = getFontDescriptor().getDictionary().get("FontFile2")
                                            .asIndirect();
                                    if (tempRef != null) {
                                        getRegistry().setObject(tempRef.getObjectNumber(), tempRef.getGeneration(), tempRef.getValue());
                                    }
                                    getFontDescriptor().getDictionary().remove("FontFile2");

                                }

                                if (getFontDescriptor().getDictionary().containsKey("FontFile3")) {
                                    PdfObjectRef tempRef = getFontDescriptor().getDictionary().get("FontFile3")
                                            .asIndirect();
                                    if (tempRef != null) {
                                        getRegistry().setObject(tempRef.getObjectNumber(), tempRef.getGeneration(), tempRef.getValue());
                                    }
                                    getFontDescriptor().getDictionary().remove("FontFile3");
                                }
                                // Dropping the definition makes the next use search again, now as
                                // a non-embedded font, since loaded becomes false below.
                                fontDefinition = null;
                                clearMetricCache();
                            }

                            this.loaded = value;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns -1 when already loaded, 0 when nothing was embedded (after recording the error), and
     * otherwise the new font file's object number. Existing font file entries are removed before
     * any check, so a failed attempt leaves the descriptor without a font file.
     */
    public int embedFont() {
        if (loaded) {
            return -1;
        }
        if (getFontDescriptor() != null) {
            if (getFontDescriptor().getDictionary().containsKey("FontFile")) {
                getFontDescriptor().getDictionary().remove("FontFile");
            }
            if (getFontDescriptor().getDictionary().containsKey("FontFile2")) {
                getFontDescriptor().getDictionary().remove("FontFile2");
            }
            if (getFontDescriptor().getDictionary().containsKey("FontFile3")) {
                getFontDescriptor().getDictionary().remove("FontFile3");
            }
        }

        int result = 0;
        // When the repository replaces missing fonts, loadFontProgram may already have returned a
        // fallback, so this fails only when that also failed.
        if (loadFontProgram() == null) {
            setEmbeddingError("Can't load font");
            return 0;
        }
        // Embedding needs a valid license verdict, an explicit disableLicenseCheck, or the
        // document setting that turns verification off.
        if (!isLicenseEmbeddable()) {
            setEmbeddingError(StringHelper.concat(new String[]{"Font embedding is prohibited because of font license restrictions", " (", this.getBaseFontName(),
                    ")"}));
            return 0;
        }

        PdfStream newFontFile;
        // For these two fonts, when not already embedded and not OpenType, the stream is kept in
        // the document's font file cache under the program name. Later embeddings of the same font then
        // reuse the bytes read once.
        if (("Times New Roman".equals(loadFontProgram().getFontName())
                || "MS Gothic".equals(loadFontProgram().getFontName()))
                && !isEmbedded() && !(loadFontProgram() instanceof OpenTypeProgram)) {
            newFontFile = null;
            PdfStream[] fontFiles = new PdfStream[1];

            boolean notCached = !FontProgramRegistry.getInstance(this).tryGetFont(loadFontProgram().getFontName(), fontFiles);
            PdfStream cachedFontFile = fontFiles[0];
            if (notCached) {
                byte[] bytes = readFontBytes();
                if (bytes != null) {
                    cachedFontFile = PdfObjectFactory.createStream(this, 2, bytes);
                    cachedFontFile.put("Length1", PdfObjectFactory.createInteger(bytes.length));
                    FontProgramRegistry.getInstance(this).cacheFont(loadFontProgram().getFontName(), cachedFontFile);
                }
            }

            // With no bytes and nothing cached, newFontFile stays null and the else branch below
            // marks the font unusable.
            if (cachedFontFile != null) {
                newFontFile = cachedFontFile.toStream();

            }
        } else {
            newFontFile = null;
            byte[] bytes = readFontBytes();
            if (bytes != null) {
                newFontFile = PdfObjectFactory.createStream(this, 2, bytes);
                newFontFile.put("Length1", PdfObjectFactory.createInteger(bytes.length));
            }
        }
        if (newFontFile != null) {
            // The stream gets the registry's next object number with generation 0, and that number
            // is the method's result.
            PdfObjectRef fontFileRef = PdfObjectFactory.createIndirectObject(this, getRegistry().nextObjectNumber(), 0,
                    newFontFile);
            result = fontFileRef.getObjectNumber();
            this.setFontStream(fontFileRef);
            // Hook for subclasses, run after setFontStream and before loaded is set; onBeforeEmbed
            // runs in setLoaded(false) before the entries are removed.
            onAfterEmbed();
            loaded = true;
        } else {
            usable = false;
            setEmbeddingError("Can't load font");
            return 0;
        }
        return result;
    }

    /**
     * Both hooks do nothing here; they are package-private, so only subclasses in this package can
     * override them.
     */
    void onBeforeEmbed() {

    }

    void onAfterEmbed() {

    }

    /**
     * When true, setEmbeddingError throws instead of only recording; embeddingError keeps the last
     * message and is empty when there is none.
     */
    private boolean notifyEmbeddingErrors = false;
    private String embeddingError = "";

    private void setEmbeddingError(String errorMessage) {
        embeddingError = errorMessage;
        if (notifyEmbeddingErrors) {
            throw new FontEmbeddingException(embeddingError);
        }
    }

    boolean notifiesEmbeddingErrors() {
        return notifyEmbeddingErrors;
    }

    public void setNotifyEmbeddingErrors(boolean value) {

        notifyEmbeddingErrors = value;
    }
    public String getEmbeddingError() {
        return embeddingError;
    }

    public void copyStateFrom(FontContract source) {
        // Only the embedding-error settings are copied; a source that is not a FontBase resets
        // them to no notification and an empty message.
        FontBase fontBase = TypeHelper.cast(source, FontBase.class);
        if (fontBase != null) {
            notifyEmbeddingErrors = fontBase.notifyEmbeddingErrors;
            embeddingError = fontBase.embeddingError;
        } else {
            resetEmbeddingState();
        }
    }

    private void resetEmbeddingState() {
        embeddingError = "";
        notifyEmbeddingErrors = false;
    }

    private Font font = null;

    public void setFont(Font value) {
        // Passing the same instance is a no-op, so a notify flag set separately is not overwritten
        // by an unchanged font.
        if (font == value) {
            return;
        }
        font = value;
        if (font != null) {
            // The font's options decide whether embedding errors throw.
            notifyEmbeddingErrors = font.getFontOptions().getNotifyAboutFontEmbeddingError();
        } else {
            resetEmbeddingState();
        }
    }

    private byte[] readFontBytes() {
        try {
            // An OpenType holder is serialized through its writer into memory; other fonts return
            // the first stream's raw bytes. Any exception is logged and turned into null, which
            // callers report as "Can't load font".
            if (hasOpenTypeProgram())
            {
                MemoryStream ms = new MemoryStream();
                try {
                    this.getFontProgramHolder().getWriter().write(ms.toOutputStream());
                    ms.close();
                    return ms.toArray();
                } finally {
                    ms.dispose();
                }
            }
            return FontDefinition.readAll(getFontDefinition().getStreams()[0].getByteSource());
        } catch (Exception ex) {
            LOGGER2.log(Level.INFO, "Exception occur", ex);
            return null;
        }
    }

    @Override
    public FontState getState() {
        return state;
    }

    /**
     * Writes the field directly, bypassing setLoaded and its embedding side effects.
     */
    protected void setLoadedState(boolean value) {
        loaded = value;
    }

    /**
     * Subclasses attach the given font file reference to their descriptor; embedFont and
     * embedFontFile2 call this right after creating the stream.
     */
    public abstract void setFontStream(PdfObjectRef value);

    /**
     * Applies the same rule as refreshLoadedStatus: loaded follows whether the descriptor has any
     * font file.
     */
    public void refreshLoadedFlag() {
        if (getFontDescriptor() != null) {
            setLoadedState(
                    getFontDescriptor().getFontFile2() != null || getFontDescriptor().getFontFile3() != null || getFontDescriptor().getFontFile() != null);
        } else {
            setLoadedState(false);
        }
    }

    /**
     * The object number of the font's program stream (the descriptor's font file entry, as embedFont
     * writes it); 0 while the program is not in the document as an object of its own.
     */
    public int getFontIndex() {
        ContentItem entry = getFontFileEntry();
        return entry != null && entry.isIndirect() ? entry.asIndirect().getObjectNumber() : 0;
    }

    /** Resolves the font's program now, as the first measure or encode would. */
    public void initialize() {
        ensureFontLoaded();
    }

    /** The descriptor's font program entry as it stands (FontFile2, FontFile3 or FontFile); null without one. */
    public ContentItem getFontFileEntry() {
        if (getFontDescriptor() == null) {
            return null;
        }
        for (String key : new String[]{"FontFile2", "FontFile3", "FontFile"}) {
            ContentItem entry = getFontDescriptor().getDictionary().get(key);
            if (entry != null && !entry.isNull()) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public final boolean hasFontFileEntry() {
        return this.getFontDescriptor() != null && (getFontDescriptor().getFontFile2() != null || getFontDescriptor().getFontFile3() != null || getFontDescriptor().getFontFile() != null);
    }

    /**
     * One-element holder: null means not computed yet, and refreshFontFileCache replaces the array
     * rather than writing into it.
     */
    private Boolean[] fontFileCached = new Boolean[1];

    public final boolean isFontFilePresent() {
        if (fontFileCached[0] == null) {
            refreshFontFileCache();
        }

        return fontFileCached[0];
    }

    /**
     * The last value passed to setLoaded by a CID-keyed font, reported by isLoaded.
     */
    private boolean embeddedRequested = false;

    private void refreshFontFileCache() {
        fontFileCached = new Boolean[1];
        fontFileCached[0] = hasFontFileEntry();
    }

    public void setBaseFont(PdfName value, boolean embedded) {
        // The name is parsed again on the next isEmbedded, and a tagged name turns embedded back
        // to true: after setBaseFont(ABCDEF+Foo, false), isEmbedded() gives true.
        subsetPrefix = null;
        this.setBaseFont(value);
        this.embedded = embedded;
    }

    protected void parseBaseFontName() {
        // Without BaseFont the name is empty and no tag is found.
        this.fontName = getBaseFont() != null ? getBaseFont().getName() : StringHelper.EMPTY;
        String[] prefix = new String[] { subsetPrefix };

        String[] fontNameWithoutSubset = new String[] { fontName };
        FontBase.splitSubsetTag(fontName, fontNameWithoutSubset, prefix);
        fontName = fontNameWithoutSubset[0];
        subsetPrefix = prefix[0];

        // A tag only ever sets embedded; an untagged name leaves the earlier value as it was.
        if (!StringHelper.isNullOrEmpty(subsetPrefix)) {
            embedded = true;
        }
    }

    public void resetFontProgram() {
        // The next loadFontProgram or getFontDefinition resolves the font again from scratch, but
        // substitution and originalDefinition are kept.
        fontProgram = null;
        fontDefinition = null;
        clearMetricCache();
    }

    private static void splitSubsetTag(String fontNameWithSubset, String[] fontNameWithoutSubset, String[] prefix) {
        // format should be AAAAAA+FontName with uppercase letters
        RegexPattern r = new RegexPattern("([A-Z]{6})\\+(.*)");

        fontNameWithoutSubset[0] = fontNameWithSubset;
        prefix[0] = StringHelper.EMPTY;
        // no need to slice if no subset tag
        if (r.match(fontNameWithoutSubset[0]).isSuccess()) {
            // remove subset tag from fontName
            RegexMatch m = r.match(fontNameWithoutSubset[0]);

            prefix[0] = m.getGroups().get(1).getValue();
            fontNameWithoutSubset[0] = m.getGroups().get(2).getValue();
        }
    }

    /**
     * Resolves fontDefinition once; later calls return at once until something nulls it. The
     * search first sends CID-keyed or CJK-named fonts that are not loaded straight to a
     * substitution. Fonts with a descriptor parse their embedded data or look up an installed
     * font, and the rest look up BaseFont in the catalog. The finally block then adds a
     * substitution when none was set.
     */
    private void ensureFontLoaded() {
        FontParseException firstEx = null;

        if (this.fontDefinition != null) {
            return;
        }

        String searchName = this.getBaseFontName();
        // When the stripped name still counts as a subset name for FontNameUtils, the descriptor's
        // FontName is searched instead.
        if (FontNameUtils.isSubsetName(searchName) && this.getFontDescriptor() != null
                && this.getFontDescriptor().getFontNameObject() != null) {
            searchName = this.getFontDescriptor().getFontName();
        }

        if (this.fontDefinition == null) {
            // set when the search ends early; a FontNotFoundException from the fallback is then rethrown
            boolean rethrowNotFound = false;
            try {
                search: {
                    if ((this.isCidKeyed()
                            || (this.getBaseFont() != null && CjkNameDetector.isCjkName(this.getBaseFont().getName())))
                            && !this.isLoaded()) {
                        // The requested font is looked up so it can be reported as the original,
                        // while text uses the substitute's definition.
                        originalDefinition = FontCatalog.getInstance().findDefinition(this.getBaseFont().getName(),
                                true);
                        usable = true;

                        if (substitution == null) {
                            substitution = FontResolver.getFontSubstitution(this);
                        }

                        fontDefinition = TextProcessingHelper
                                .getSubstitutionFontDefinition(substitution);

                        notifyFontReplaced(originalDefinition, fontDefinition);
                        break search;
                    }
                    if (this.getFontDescriptor() != null) {
                        // A font without an embedded file is matched against installed fonts by
                        // name; an embedded one is parsed from its descriptor stream.
                        if (!this.isLoaded()) {
                            this.loadSystemFont(searchName);
                        } else {
                            try {
                                this.loadFontDefinition();
                            } catch (FontParseException e) {
                                // The parse error is kept and reported only if no definition at
                                // all is found by the end.
                                firstEx = e;
                            } finally {
                                if (this.fontDefinition == null) {
                                    // Parsing failed or produced nothing, so the descriptor's
                                    // FontName is looked up in the catalog instead.
                                    this.fontDefinition = FontCatalog.getInstance().getFontDefinition(
                                            this.getFontDescriptor().getFontNameObject().toString());

                                    if (fontDefinition != null) {
                                        this.usable = true;
                                    }
                                } else {
                                    usable = true;
                                    // A parsed embedded font may still be mapped to a configured
                                    // substitution, in which case the parsed definition becomes
                                    // the original.
                                    FontSubstitution subst = FontResolver.findSubstitutionByFont(getBaseFontName(), loaded, fontDefinition);
                                    if (subst != null) {
                                        this.substitution = subst;
                                        this.originalDefinition = this.fontDefinition;

                                        fontDefinition = TextProcessingHelper
                                                .getSubstitutionFontDefinition(substitution);
                                        notifyFontReplaced(originalDefinition, fontDefinition);
                                    }
                                }
                            }
                        }
                        break search;
                    }
                    if (this.getBaseFont() == null) {
                        // A composite font may lack BaseFont; any other font without one is
                        // rejected, and the finally block still runs before the exception leaves.
                        if (this instanceof CompositeFont) {
                            break search;
                        }

                        throw new CharacterException("Invalid font");
                    }

                    this.fontDefinition = FontCatalog.getInstance().getFontDefinition(this.getBaseFontName());
                    if (this.fontDefinition != null) {
                        usable = true;
                        break search;
                    }

                    // A simple font not found in the catalog leaves the search block with
                    // fontDefinition null. A composite font returns instead, which still runs the
                    // finally block but with rethrowNotFound false, so a FontNotFoundException
                    // raised there is only logged.
                    if (!TypeHelper.isInstance(this, CompositeFont.class)) {
                        break search;
                    }
                    return;
                }
                rethrowNotFound = true;
            } finally {
                try {
                    // Runs on every exit path, including exceptions. A font with no substitution
                    // yet still gets one matched from the catalog list; only a font left without a
                    // program falls back to the default substitution.
                    if (substitution == null) {
                        FontSubstitution subst = fontDefinition != null
                                ? FontResolver.findSubstitutionInList(searchName, isLoaded(), true)
                                : FontResolver.findSubstitutionWithFlag(searchName, isLoaded());
                        if (subst != null) {
                            this.usable = true;
                            this.substitution = subst;
                            FontDefinition prev = fontDefinition;
                            fontDefinition = TextProcessingHelper.getSubstitutionFontDefinition(substitution);
                            // When the substitute has no definition either, a document that allows
                            // substituting absent fonts gets the default font, which is also
                            // stored in the substitution.
                            if (fontDefinition == null
                                    && ((IDocument) getDocument()) != null && ((IDocument) getDocument()).isAbsentFontTryToSubstitute()) {
                                FontDefinition oo = TextDefaults.getDefaultFont().getIFont().getFontDefinition();
                                subst.setSubstitutionFontDefinition(oo);
                                fontDefinition = oo;
                            }

                            // The requested font is looked up again for the replacement notice;
                            // when the catalog lacks it, the definition held before substitution
                            // is reported as the original.
                            this.originalDefinition = FontCatalog.getInstance().findDefinition(this.getBaseFontName(),
                                    true);

                            notifyFontReplaced(originalDefinition != null ? originalDefinition : prev,
                                    fontDefinition);
                        }
                    }

                    // firstEx is set only on the descriptor path, so getFontDescriptor is non-null
                    // here.
                    if (fontDefinition == null && firstEx != null) {
                        throw new FontNotFoundException(StringHelper.format(
                                "Can't parse embedded font {0} and no suitable system font found",
                                new Object[]{getFontDescriptor().getFontName()}));
                    }
                } catch (FontNotFoundException ex) {
                    LOGGER2.log(Level.INFO, "Exception occur", ex);
                    LoggerFactory.logException(ex);
                    // Rethrown only when the search block ended by break; after a return or
                    // another exception it is only logged.
                    if (rethrowNotFound) {
                        throw ex;
                    }
                }

            }
        }
    }

    /**
     * Unlike resetFontProgram, this runs the search again at once; substitution is kept, so the
     * finally block does not pick a new one.
     */
    public void reloadFont() {
        fontProgram = null;
        fontDefinition = null;
        clearMetricCache();
        ensureFontLoaded();
    }

    private void clearMetricCache() {
        metricCache.clear();
    }

    /**
     * Called only for a loaded font with a descriptor. The first entry present, in the order
     * FontFile, FontFile2, FontFile3, decides the format. FontFile3 without a Subtype leaves
     * fontDefinition null, which ensureFontLoaded answers with a catalog lookup.
     */
    private void loadFontDefinition() {
        if (getFontDescriptor().getFontFile() != null) {
            // FontFile under a CIDFontType2 or TrueType font dictionary is read as TrueType, and
            // under any other subtype as Type 1.
            switch (FONT_SUBTYPES.indexOf(getSubtype().getName())) {
                case 0:
                case 1:
                    fontDefinition = FontDefinition.of(new ByteArrayFontSource(getFontDescriptor().getFontFile().getData()), FontFormat.TTF);
                    break;
                default:
                    fontDefinition = FontDefinition.of(new ByteArrayFontSource(getFontDescriptor().getFontFile().getData()), FontFormat.Type1);
                    break;
            }
        } else if (getFontDescriptor().getFontFile2() != null) {
            fontDefinition = FontDefinition.of(
                    new ByteArrayFontSource(getFontDescriptor().getFontFile2().getData()),
                    FontFormat.TTF);
        } else if (getFontDescriptor().getFontFile3() != null) {
            ContentItem fontSubtype = getFontDescriptor().getFontFile3().get("Subtype");

            if (fontSubtype != null) {
                try {

                    // The stream's Subtype picks the format: Type1C and CIDFontType0C as CFF,
                    // OpenType through CidFontDefinition with the kind from getFontKind, and
                    // anything else as TrueType.
                    switch (FONT_SUBTYPES.indexOf(fontSubtype.toString())) {
                        case 2:
                        case 3: {
                            fontDefinition = new FontDefinition(FontFormat.CFF,
                                    new ByteArrayFontSource(getFontDescriptor().getFontFile3().getData()));
                        }
                        break;
                        case 4: {
                            fontDefinition = new CidFontDefinition(getFontKind(),
                                    new ByteArrayFontSource(getFontDescriptor().getFontFile3().getData()));
                        }
                        break;
                        default: {
                            fontDefinition = FontDefinition.of(
                                    new ByteArrayFontSource(getFontDescriptor().getFontFile3().getData()),
                                    FontFormat.TTF);
                        }
                        break;
                    }
                } catch (RuntimeException e) {
                    // A failed parse is retried as TrueType data; a second failure is not caught
                    // here.
                    LOGGER2.log(Level.INFO, "Exception occur", e);
                    fontDefinition = FontDefinition.of(
                            new ByteArrayFontSource(getFontDescriptor().getFontFile3().getData()),
                            FontFormat.TTF);
                }
            }
        }
    }

    /**
     * The value depends on the class: 2 for Type1Font and PdfTrueTypeFont; for CffFont and
     * CidFont, 0 with a CMap encoding and 1 otherwise; 0 for any other class.
     */
    private int getFontKind() {
        if (TypeHelper.isInstance(this, Type1Font.class)
                || TypeHelper.isInstance(this, PdfTrueTypeFont.class)) {
            return 2;
        } else if (TypeHelper.isInstance(this, CffFont.class)
                || TypeHelper.isInstance(this, CidFont.class)) {
            if (TypeHelper.isInstance(this.getEncoding(), CMapEncoding.class)) {
                return 0;
            }

            return 1;
        }

        return 0;
    }

    /**
     * A catalog hit leaves originalDefinition as it was and only configures a substitution for a
     * Type 1 mismatch; a miss marks the font unusable and draws it with the resolver's substitute.
     */
    private void loadSystemFont(String searchName) {
        this.fontDefinition = FontCatalog.getInstance().getFontDefinition(searchName);

        if (fontDefinition != null) {
            this.configureSubstitution();
        } else {
            usable = false;
            substitution = FontResolver.getFontSubstitution(this);
            fontDefinition = TextProcessingHelper
                    .getSubstitutionFontDefinition(substitution);
            this.originalDefinition = null;
        }
    }

    /**
     * Registers a simple substitution for substituted non-Type1 fonts and marks the font usable.
     */
    protected void configureSubstitution() {
        // For example, a Type1Font whose name resolves to a TrueType system font gets a
        // SimpleFontSubstitution from its name to that font's family.
        if (TypeHelper.isInstance(this, Type1Font.class) && fontDefinition.getFormat() != FontFormat.Type1) {
            substitution = new SimpleFontSubstitution(this.getBaseFontName(), fontDefinition.getFamily());
            substitution.setSubstitutionFontDefinition(fontDefinition);
        }

        this.usable = true;
    }

    /**
     * Only loaded fonts are recovered; otherwise fontProgram stays null and loadFontProgram moves
     * on to its fallbacks. FontFile2 data is first parsed as a font collection and its first face
     * used. Then FontFile3 or FontFile is tried as TrueType, and last a substitute is resolved and
     * the font marked unusable.
     */
    private void recoverFromLoadError() {
        if (!loaded) {
            return;
        }

        if (getFontDescriptor().getFontFile2() != null) {
            try {
                FontByteSource resource;
                // fontDefinition is non-null here, as loadFontProgram calls this only after
                // building from it; its own stream is preferred, and the descriptor data is read
                // only when it has none.
                if (fontDefinition.getStreams().length != 0) {
                    resource = fontDefinition.getStreams()[0].getByteSource();
                } else {
                    resource = new ByteArrayFontSource(getFontDescriptor().getFontFile2().getData());
                }
                FontDefinition[] definitions = new FontCollectionParser(resource).parse();
                if (definitions.length != 0) {
                    fontProgram = PdfObjectFactory.createFontFromDefinition(definitions[0]);
                    return;
                }
            } catch (RuntimeException ex) {
                LOGGER2.log(Level.INFO, "Exception occur", ex);
            }
        }
        try {
            // Without FontFile3 or FontFile this step fails, and the catch below takes over.
            PdfStream fontFile = getFontDescriptor().getFontFile3() != null ? getFontDescriptor().getFontFile3()
                    : getFontDescriptor().getFontFile();
            fontDefinition = FontDefinition.of(new ByteArrayFontSource(
                    fontFile.getData()), FontFormat.TTF);

            fontProgram = FontDefinition2.createFont(fontDefinition);
            clearMetricCache();
        } catch (RuntimeException ex) {
            LOGGER2.log(Level.INFO, "Exception occur", ex);

            usable = false;
            // originalDefinition is cleared and the program rebuilt from the substitute, so the
            // font now draws entirely with the replacement.
            substitution = FontResolver.getFontSubstitution(this);
            fontDefinition = TextProcessingHelper
                    .getSubstitutionFontDefinition(substitution);
            this.originalDefinition = null;
            fontProgram = PdfObjectFactory.createFontFromDefinition(fontDefinition);
            clearMetricCache();
        }
    }

    private void notifyFontReplaced(FontDefinition originalDefinition, FontDefinition fontDefinition) {
        // Reported only when the font belongs to a document; the name given is BaseFont without
        // its subset tag.
        if (((IDocument) getDocument()) != null) {
            InternalHelper.notifyFontReplaced(getDocument(), getBaseFontName(), originalDefinition, fontDefinition);
        }
    }

    private boolean isLicenseEmbeddable() {
        // The verifier is consulted only while the check is enabled; the document's setting can
        // still allow embedding after a negative verdict.
        boolean result = this.licenseCheckDisabled || LicenseVerifier.of(this).isValid();

        if (!result && ((IDocument) getDocument()) != null
                && ((IDocument) getDocument()).isDisableFontLicenseVerifications()) {
            result = true;
        }

        return result;
    }

    public void disableLicenseCheck() {
        licenseCheckDisabled = true;
    }

    public void enableLicenseCheck() {
        licenseCheckDisabled = false;
    }

    public void replaceFontDescriptor(FontDescriptor descriptor) {
        getFontDictionary().add("FontDescriptor", descriptor.getReference());
        // The cached descriptor is replaced too, so getFontDescriptor returns this object rather
        // than building one from the entry.
        this.fontDescriptor = descriptor;
    }

    public void setFontDefinition(FontDefinition value, PdfName targetBaseFont) {
        // A null definition is ignored. An embedded font is first renamed by updateBaseFontName,
        // which also clears embedded and the program; otherwise only the program is reset.
        // configureSubstitution runs before the rename, so a Type 1 substitution is keyed by the
        // previous name. After reparsing, embedded ends true only if targetBaseFont carries a tag.
        if (value == null) {
            return;
        }

        if (this.isEmbedded()) {
            this.updateBaseFontName();
        } else {
            this.resetFontProgram();
        }

        this.fontDefinition = value;
        this.configureSubstitution();
        this.setBaseFont(targetBaseFont);

        if (this.getFontDescriptor() != null) {

            this.getFontDescriptor().setFontName(targetBaseFont);
        }

        this.parseBaseFontName();
    }
}
