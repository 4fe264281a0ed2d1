/*
 * Represents the CID-keyed descendant font of a PDF composite font. It builds the font dictionary
 * from a font program or an existing descriptor, lazily reads or seeds dictionary entries, and
 * measures encoded text. Every text measurement passes through measureRun or a measureGlyphs
 * overload. There, a GlyphMeasurer subclass receives each (code, index) pair from the CMap
 * encoding and takes widths from the cached FontMetrics table, the font program, or a substitute
 * width. Widths learned from the program are added to that table, and resetEmbeddingState writes
 * them back into the dictionary. The cached fields mirror dictionary entries, and encoding, text
 * conversion and glyph lookup all read the composite font engine.
 */
package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.TextDefaults;
import com.aspose.python.pdf.exceptions.UnsupportedFontTypeException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.embedding.FontCleanable;
import com.aspose.python.pdf.internal.encoding.CMapEncoding;
import com.aspose.python.pdf.internal.encoding.FontEncoding;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.GlyphMetrics;
import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphIndex;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.TrueTypeFont;
import com.aspose.python.pdf.internal.font.Type1Font;
import com.aspose.python.pdf.internal.font.CffFontProgram;
import com.aspose.python.pdf.internal.font.GlyphName;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.shaping.GlyphItem;
import com.aspose.python.pdf.internal.shaping.ResizeSettings;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.logging.Logger;

public class CidFont extends FontBase implements CidSystemInfo, FontCleanable
{
    private static final Logger LOGGER = LoggerFactory.getLogger(CidFont.class.getName());
    /**
     * Cache for the CID system info object. getCIDSystemInfo fills it on first use from the
     * dictionary, and setCIDSystemInfo replaces it while also writing the dictionary.
     */
    private CidSystemInfoObject cidSystemInfo;
    /**
     * Composite font that supplies the encoding, text conversion and glyph-name lookup.
     * getEncoding, encodeText and tryResolveGlyph dereference it directly. measureRun and the
     * second measureGlyphs create a Type0Font for it when it is still null.
     */
    private CompositeFont fontEngine;
    /**
     * In-memory width table built from the array returned by getFontFileStream. Measurers add
     * newly read widths to it, and resetEmbeddingState serializes it back into the dictionary, so
     * once it exists it is the copy the dictionary is rewritten from.
     */
    private FontMetrics fontFileStream;
    /**
     * Built once by getGlyphCache. measureHorizontal asks it for per-glyph vertical metrics.
     */
    private GlyphCache glyphCache;
    /**
     * Loaded lazily by ensureFontLoaded or installed by setCharMap. measureRun passes it to the
     * measurer as the CID-to-glyph mapping.
     */
    private CmapHolder charMap;

    @Override
    public CompositeFont getFontEngine() {
        return fontEngine;
    }

    @Override
    public void setFontEngine(CompositeFont value) {
        fontEngine = value;
    }

    /**
     * Builds the width table on first call and returns the same instance afterwards.
     */
    @Override
    public FontMetrics getGlyphMetrics() {
        if (this.fontFileStream == null) {
            if (this.getFontFileStream() == null) {
                // If neither an entry nor cached metrics exist, getFontFileStream yields null, so
                // an empty array is added first. The next getFontFileStream call then returns this
                // array through resetEmbeddingState's plain-read branch, because fontFileStream is
                // still null at that point.
                this.getDictionary().add("", PdfObjectFactory.newArray((PdfCatalog) this));
            }
            this.fontFileStream = new FontMetrics(this.getFontFileStream());
        }
        return this.fontFileStream;
    }

    /**
     * Prefers the array from refreshFontFileCache when its entry exists and otherwise builds the
     * cache over this font. refreshFontFileCache is read a second time for the constructor
     * argument. Because the cache is built only once, later changes to that entry are not seen.
     */
    public GlyphCache getGlyphCache() {
        if (glyphCache == null) {
            if (refreshFontFileCache() != null) {
                glyphCache = new GlyphCache(refreshFontFileCache());
            } else {
                glyphCache = new GlyphCache(this);
            }
        }
        return glyphCache;
    }

    @Override
    public CidSystemInfoObject getCIDSystemInfo() {
        if (cidSystemInfo == null) {
            // Read once through the factory. Later calls return the cached object even if the
            // dictionary entry changes, unless setCIDSystemInfo replaces it.
            cidSystemInfo = PdfObjectFactory.readCidSystemInfo(this, getFontDictionary().get("CIDSystemInfo"));
        }
        return cidSystemInfo;
    }

    public void setCIDSystemInfo(CidSystemInfoObject value) {
        // The null check comes before any write, so a rejected value leaves both the dictionary
        // entry and the cache unchanged.
        if (value == null) {
            throw new ArgumentNullException2();
        }

        // Written with add rather than set, which is why copyFrom removes an existing entry before
        // calling this.
        getFontDictionary().add("CIDSystemInfo", value.getDictionary());
        cidSystemInfo = value;
    }

    @Override
    public PdfNumber getFontWidths() {
        // Seeds the entry with the number 1000 when it is absent. The value is stored in the
        // dictionary, so every later call, and getMissingWidth, reads the same number.
        if (!this.getFontDictionary().containsKey("")) {
            this.getFontDictionary().add("", PdfObjectFactory.newNumber(1000));
        }
        return this.getFontDictionary().get("").toNumber();
    }

    @Override
    public ContentArray getFontFileStream() {
        // Reading the array goes through resetEmbeddingState, so a read also writes any cached
        // widths back into the dictionary.
        return this.resetEmbeddingState();
    }

    public void setFontFileStream(ContentArray value) {
        // When the entry is an indirect reference, the old object is removed from the registry.
        // The new array then gets a fresh indirect object with the next object number and
        // generation 0. A direct entry is overwritten in place.
        if (this.getFontDictionary().get("").isReference()) {
            PdfObjectRef reference = this.getFontDictionary().get("").toReference();
            this.getRegistry().removeObject(reference);
            this.getFontDictionary().set("", PdfObjectFactory.newIndirectObject(this, this.getRegistry().nextObjectNumber(), 0, value));
        } else {
            this.getFontDictionary().set("", value);
        }
        // The width table is rebuilt from the new array, so widths measured into the previous
        // table are discarded.
        this.fontFileStream = new FontMetrics(value);
    }

    /**
     * Keeps the dictionary array and the cached width table in step. With an entry and a cache,
     * the cache is serialized and replaces the entry. With an entry but no cache, the stored array
     * is returned unchanged. With a cache but no entry, a new indirect object is added. With
     * neither, null is returned.
     */
    public ContentArray resetEmbeddingState() {
        if (this.getFontDictionary().containsKey("")) {
            if (this.fontFileStream != null) {
                ContentArray fontFile = this.fontFileStream.toArray();
                // Same replace pattern as setFontFileStream: the referenced object is removed
                // before a new indirect object with the next object number takes its place.
                if (this.getFontDictionary().get("").isReference()) {
                    PdfObjectRef reference = this.getFontDictionary().get("").toReference();
                    this.getRegistry().removeObject(reference);
                    this.getFontDictionary().set("", PdfObjectFactory.newIndirectObject(this, this.getRegistry().nextObjectNumber(), 0, fontFile));
                } else {
                    this.getFontDictionary().set("", fontFile);
                }
                return fontFile;
            } else {
                return this.getFontDictionary().get("").toContentArray();
            }
        } else if (this.fontFileStream != null) {
            ContentArray fontFile = this.fontFileStream.toArray();
            this.getFontDictionary().add("", PdfObjectFactory.newIndirectObject(this, this.getRegistry().nextObjectNumber(), 0, fontFile));
            return fontFile;
        }

        return null;
    }

    @Override
    public ContentArray readFontBytes() {
        // Seeds a two-number array when the entry is absent, so the method never returns null. In
        // vertical writing without a cached glyph, measureHorizontal reads element 0 as the origin
        // value and element 1 as the vertical advance.
        if (!this.getFontDictionary().containsKey("")) {
            ContentArray fontFile = PdfObjectFactory.newArray((PdfCatalog) this);
            fontFile.add(PdfObjectFactory.newNumber(880));
            fontFile.add(PdfObjectFactory.newNumber(-1000));
            this.getFontDictionary().add("", fontFile);
        }

        return this.getFontDictionary().get("").toContentArray();
    }

    @Override
    public ContentArray refreshFontFileCache() {
        // Only reads the entry, unlike readFontBytes, and returns null when it is missing.
        // getGlyphCache relies on that null to choose its constructor.
        if (this.getFontDictionary().containsKey("")) {
            return this.getFontDictionary().get("").toContentArray();
        }

        return null;
    }

    public CidFont(PdfObjectRef objectRef) {
        super(objectRef);
        // Wraps an existing font object and takes its loaded status from it. No new dictionary is
        // built.
        refreshLoadedStatus();
    }

    public CidFont(PdfCatalog catalog, FontDefinition2 fontSource) {
        // Allocates a new object reference with the catalog's next object number and generation 0
        // before any dictionary exists.
        super(PdfObjectFactory.newObjectRef(catalog, catalog.getRegistry().nextObjectNumber(), 0));

        // The descriptor must be built before initFont, which reads its font name and reference.
        initFont(catalog, fontSource, createFontFromFont(fontSource));

        setFontProgram(fontSource);
    }

    public CidFont(PdfCatalog catalog, FontContract fontDescriptorSource) {
        super(PdfObjectFactory.newObjectRef(catalog, catalog.getRegistry().nextObjectNumber(), 0));

        // The descriptor comes from the contract's own program when that program is a complete
        // TrueType font, and otherwise from a copy of the contract's existing descriptor.
        FontDescriptor descriptor = createDescriptor(fontDescriptorSource);
        if (descriptor == null) {
            throw new UnsupportedFontTypeException(StringHelper.format("Unable to create duplicate font descriptor for font \"{0}\"", new Object[]{fontDescriptorSource.getBaseFontName()}));
        }

        // loadFontProgram is called once here and again for setFontProgram.
        initFont(catalog, fontDescriptorSource.loadFontProgram(), descriptor);

        setFontProgram(fontDescriptorSource.loadFontProgram());
    }

    public CidFont(PdfCatalog catalog, FontContract fontDescriptorSource, FontDefinition2 fontSource) {
        super(PdfObjectFactory.newObjectRef(catalog, catalog.getRegistry().nextObjectNumber(), 0));

        // Table checks run on the explicit fontSource, while the fallback still copies the
        // contract's descriptor.
        FontDescriptor descriptor = createDescriptorFor(fontDescriptorSource, fontSource);
        if (descriptor == null) {
            throw new UnsupportedFontTypeException(StringHelper.format("Unable to create duplicate font descriptor for font \"{0}\"", new Object[]{fontDescriptorSource.getBaseFontName()}));
        }

        initFont(catalog, fontSource, descriptor);

        setFontProgram(fontSource);
    }

    /**
     * Builds a new dictionary holding Type, Subtype, CIDSystemInfo, BaseFont and FontDescriptor.
     * Subtype must be written before the final check reads getSubtype.
     */
    private void initFont(PdfCatalog catalog, FontDefinition2 fontSource, FontDescriptor descriptor) {
        setFontDictionaryType(PdfObjectFactory.newDictionary(catalog));
        getFontDictionary().add("Type", PdfObjectFactory.newName("Font"));

        TrueTypeFont trueType = TypeChecks.as(fontSource, TrueTypeFont.class);
        // CIDFontType0 is chosen for a CFF program, or for a TrueType program whose sfnt carries a
        // CFF table. Every other program gets CIDFontType2.
        if (TypeChecks.is(fontSource, CffFontProgram.class)
                || (trueType != null && trueType.getSfnt().getCff() != null)) {
            getFontDictionary().add("Subtype", PdfObjectFactory.newName("CIDFontType0"));
        } else {
            getFontDictionary().add("Subtype", PdfObjectFactory.newName("CIDFontType2"));
        }

        // A fresh CID system info object goes through setCIDSystemInfo, so the dictionary entry
        // and the cache are set together.
        setCIDSystemInfo(PdfObjectFactory.newCidSystemInfo((PdfCatalog) this));
        getFontDictionary().add("BaseFont", descriptor.getFontNameObject());
        getFontDictionary().add("FontDescriptor", descriptor.getReference());
        // The descriptor field is assigned directly, and the font is marked neither loaded nor
        // CID-keyed.
        fontDescriptor = descriptor;
        setLoaded(false);
        setCidKeyed(false);

        // TrueType-based CID fonts get a default character map when none exists yet
        if (ensureFontLoaded() == null && "CIDFontType2".equals(getSubtype().getValue())) {
            setCharMap(new CmapHolder(this));
        }
    }

    private FontDescriptor setEmbeddingError(String sourceName) {
        String extension = Path2.getExtension(sourceName);
        FontDescriptor descriptor;
        if ("".equals(StringHelper.toLower(extension))) {
            descriptor = PdfObjectFactory.createFontDescriptor(this, sourceName, 0);
        } else {
            if (!"".equals(StringHelper.toLower(extension))) {
                throw new NotSupportedException3(StringHelper.format("Format of font \"{0}\" is not supported for new composite fonts", new Object[]{sourceName}));
            }
            descriptor = PdfObjectFactory.createFontDescriptor(this, sourceName);
        }

        return descriptor;
    }

    /**
     * Only a TrueType program yields a descriptor directly. For any other format,
     * FontRepository.isReplaceNotFoundFonts decides. When it is off, NotSupportedException3 is
     * thrown. When it is on, a replacement definition is picked: the default font when the
     * strategy is 1, otherwise two catalog families tried in order. A descriptor is made only if
     * that replacement is TrueType, so null can be returned.
     */
    private FontDescriptor createFontFromFont(FontDefinition2 sourceFont) {
        FontDescriptor descriptor = null;
        if (sourceFont instanceof TrueTypeFont) {
            descriptor = PdfObjectFactory.createFontDescriptor((TrueTypeFont) sourceFont, this);
        } else {
            if (FontRepository.isReplaceNotFoundFonts()) {
                FontDefinition fontDefinition;
                if (TextDefaults.getDefaultFontStrategy() == 1) {
                    fontDefinition = TextDefaults.getDefaultFont().getIFont().getFontDefinition();
                } else {
                    fontDefinition = FontCatalog.getInstance().getFontDefinition("Arial");
                    if (fontDefinition == null) {
                        fontDefinition = FontCatalog.getInstance().getFontDefinition("DejaVu Serif");
                    }
                }
                // The descriptor is made of the replacement font's TrueType program.
                FontDefinition2 replacement = fontDefinition == null ? null : PdfObjectFactory.createFontFromDefinition(fontDefinition);
                if (replacement instanceof TrueTypeFont) {
                    descriptor = PdfObjectFactory.createFontDescriptor((TrueTypeFont) replacement, this);
                }

                // The substitution is reported only when the font belongs to a document. It is
                // reported even when no descriptor could be made from the replacement.
                if (this.getDocument() != null) {
                    InternalHelper.notifyFontSubstitution(this.getDocument(), sourceFont.getFontDefinition(), fontDefinition);
                }
            } else {
                throw new NotSupportedException3(StringHelper.format("Format of font \"{0}\" is not supported for new composite fonts", new Object[]{sourceFont.getFontName()}));
            }
        }

        return descriptor;
    }

    private FontDescriptor createDescriptor(FontContract definition) {
        // The program qualifies only if it is TrueType and has name, hhea, OS/2 and head tables.
        // Any missing piece sends the contract to createFallbackDescriptor, which may itself
        // return null.
        TrueTypeFont trueTypeFont = TypeChecks.as(definition.loadFontProgram(), TrueTypeFont.class);
        if (trueTypeFont == null) {
            return createFallbackDescriptor(definition);
        }

        if (trueTypeFont.getTables() == null) {
            return createFallbackDescriptor(definition);
        }

        if (trueTypeFont.getTables().getNameTable() == null) {
            return createFallbackDescriptor(definition);
        }

        if (trueTypeFont.getTables().getHheaTable() == null) {
            return createFallbackDescriptor(definition);
        }

        if (trueTypeFont.getTables().getOs2Table() == null) {
            return createFallbackDescriptor(definition);
        }

        if (trueTypeFont.getTables().getHeadTable() == null) {
            return createFallbackDescriptor(definition);
        }

        return PdfObjectFactory.createFontDescriptor(trueTypeFont, this);
    }

    private FontDescriptor createDescriptorFor(FontContract definition, FontDefinition2 sourceFont) {
        // Checks the same tables as createDescriptor except head, and checks them on the given
        // source font rather than on the contract's program.
        TrueTypeFont trueTypeFont = TypeChecks.as(sourceFont, TrueTypeFont.class);
        if (trueTypeFont == null) {
            return createFallbackDescriptor(definition);
        }

        if (trueTypeFont.getTables() == null) {
            return createFallbackDescriptor(definition);
        }

        if (trueTypeFont.getTables().getNameTable() == null) {
            return createFallbackDescriptor(definition);
        }

        if (trueTypeFont.getTables().getHheaTable() == null) {
            return createFallbackDescriptor(definition);
        }

        if (trueTypeFont.getTables().getOs2Table() == null) {
            return createFallbackDescriptor(definition);
        }

        return PdfObjectFactory.createFontDescriptor(trueTypeFont, this);
    }

    // Copies the needed entries of the source font's own descriptor into a new one
    private FontDescriptor createFallbackDescriptor(FontContract sourceFont) {
        // Returns null at the first required value that is missing: a FontDescriptorImpl, its font
        // name, Flags, bounding box, ItalicAngle, ascent and descent. The constructors turn that
        // null into UnsupportedFontTypeException.
        FontDescriptorImpl type1Font = TypeChecks.as(sourceFont.getFontDescriptor(), FontDescriptorImpl.class);
        if (type1Font == null) {
            return null;
        }

        PdfName fontDictionary = type1Font.getFontNameObject();
        if (fontDictionary == null) {
            return null;
        }

        ContentItem flags = type1Font.getDictionary().find("Flags");
        if (flags == null) {
            return null;
        }

        ContentArray fontBBox = type1Font.getFontBox();
        if (fontBBox == null) {
            return null;
        }

        ContentItem italicAngle = type1Font.getDictionary().find("ItalicAngle");
        if (italicAngle == null) {
            return null;
        }

        PdfNumber filePseudoRef = type1Font.getAscentMetric();
        if (filePseudoRef == null) {
            return null;
        }

        PdfNumber fontFile3PseudoRef = type1Font.getDescentMetric();
        if (fontFile3PseudoRef == null) {
            return null;
        }

        // Flags and ItalicAngle are resolved first, so indirect values are accepted. The two
        // numbers 650 and 0 are fixed here and not read from the source.
        return new FontDescriptorImpl(
                this,
                fontDictionary,
                flags.resolve().toNumber().toInt(),
                fontBBox,
                filePseudoRef,
                fontFile3PseudoRef,
                PdfObjectFactory.newNumber(650),
                italicAngle.resolve().toNumber(),
                PdfObjectFactory.newNumber(0));
    }

    private void updateFontName(FontDescriptor descriptor, FontContract sourceFont) {
        // Only subset fonts are renamed. The name is the prefix, "+", then the base name: prefix
        // ABCDEF and base Foo give ABCDEF+Foo.
        if (!sourceFont.isSubset()) {
            return;
        }

        String newFontName = StringHelper.concat(new String[]{sourceFont.getSubsetPrefix(), "+", sourceFont.getBaseFontName()});
        FontDescriptorImpl type1Font = TypeChecks.as(descriptor, FontDescriptorImpl.class);
        // The old FontName is removed before the new one is added, so the entry is replaced rather
        // than added a second time.
        type1Font.getDictionary().remove("FontName");
        type1Font.getDictionary().add("FontName", PdfObjectFactory.newName(newFontName));
    }

    /**
     * Returns the character map of this font, loading it on first use.
     */
    @Override
    public CmapHolder ensureFontLoaded() {
        // Loading runs only while charMap is null and the entry exists. Once a map is cached,
        // later dictionary changes are ignored until clearMetricCache resets it.
        if (this.charMap == null && this.getFontDictionary().containsKey("")) {
            ContentItem encRef = this.getFontDictionary().get("");
            if (this.getFontDictionary().get("").isReference()) {
                // A reference is followed to its target so that the stream test below sees the
                // object itself.
                encRef = this.getFontDictionary().get("").toReference().getTarget();
            }

            if (encRef.isStream()) {
                PdfStream encoding = encRef.toStream();
                this.charMap = new CmapHolder(encoding, this);
            } else {
                // Any value that is not a stream is read as a name, and the map is built from that
                // name.
                this.charMap = new CmapHolder(this.getFontDictionary().get("").toName().getValue(), this);
            }

        }

        return this.charMap;
    }

    @Override
    public void setCharMap(CmapHolder value) {
        // When the entry is absent, the && stops before charMap is read, which lets initFont call
        // this while charMap is still null. When an entry exists and holds a different stream from
        // the current map, the old referenced object is removed from the registry.
        if (this.getFontDictionary().containsKey("") && this.charMap.getStream() != this.getFontDictionary().get("").toStream())
        // delete old charmap
        {
            this.getRegistry().removeObject(this.getFontDictionary().get("").toReference());
        }

        this.charMap = value;
        // The entry is pointed at the owner of the new map's stream, and the cache is replaced
        // first so the dictionary and the field agree.
        this.getFontDictionary().set("", this.charMap.getStream().getOwner());
    }

    /**
     * Returns the cached map without loading it, unlike ensureFontLoaded. measureRun uses this, so
     * when no map was ever loaded the measurer treats each CID as its own glyph index.
     */
    public final CmapHolder getCharMapRef() {
        return this.charMap;
    }

    /**
     * Measure a string using the provided font size.
     *
     * @param str      String
     * @param fontSize Font size
     * @return Width of the string
     */
    @Override
    public double getStringWidth(String str, double fontSize) {
        // One-element arrays serve as out parameters. Passing false means measureInternal builds
        // no segment array.
        return this.measureInternal(str, fontSize, false, new GlyphInfo[][]{null});
    }

    /**
     * Measure a string using the provided font size.
     *
     * @param str      String
     * @param fontSize Font size
     * @param segments Segments for every glyph
     * @return Width of the string
     */
    @Override
    public double getStringWidth(String str, double fontSize, GlyphInfo[][] segments) {
        return this.measureInternal(str, fontSize, false, segments);
    }

    /**
     * Measure a name using the provided font size.
     *
     * @param name     Name
     * @param fontSize Font size
     * @return Width of the string
     */
    @Override
    public double getTextWidth(PdfString name, double fontSize) {
        // Integer.MIN_VALUE and Integer.MAX_VALUE mean the whole string; measureRange replaces
        // them with 0 and length-1. No segment array is built.
        double[] normalWd = {0.0};
        double[] minWd = {0.0};
        GlyphInfo[][] segments = {null};
        boolean[] bl = {false};
        measureRange(name, Integer.MIN_VALUE, Integer.MAX_VALUE, fontSize, false, normalWd, minWd, segments, bl, false);
        return normalWd[0];
    }

    /**
     * Measure a name using the provided font size and collect the glyph segments.
     *
     * @param name     Name
     * @param fontSize Font size
     * @param segments Segments of every glyph
     * @return Width of the string
     */
    @Override
    public double getTextWidth(PdfString name, double fontSize, GlyphInfo[][] segments) {
        double[] normalWd = {0.0};
        double[] minWd = {0.0};
        boolean[] bl = {false};
        // Passing true makes measureRange allocate segments[0] with one slot per code of the
        // string.
        this.measureRange(name, Integer.MIN_VALUE, Integer.MAX_VALUE, fontSize, true, normalWd, minWd, segments, bl, false);
        return normalWd[0];
    }

    /**
     * Measures and layouts a name using the provided font size.
     *
     * @param name                  Name
     * @param fontSize              Font size
     * @param totalWidth            Receives the measured width
     * @param width                 Receives the accumulated vertical measure
     * @param segments              Segments for every glyph
     * @param vertical              Receives the writing mode flag of the encoding
     * @param unwantedGlyphsRemoved Specifies whether unwanted glyphs were removed or not.
     */
    @Override
    public void layoutText(PdfString name, double fontSize, double[] totalWidth, double[] width, GlyphInfo[][] segments, boolean[] vertical, boolean unwantedGlyphsRemoved) {
        // The caller's arrays receive the outputs directly. vertical[0] ends true when the
        // encoding is not a CMapEncoding.
        this.measureRange(name, Integer.MIN_VALUE, Integer.MAX_VALUE, fontSize, true, totalWidth, width, segments, vertical, unwantedGlyphsRemoved);
    }

    /**
     * Measure a range of glyphs in the name using the provided font size.
     *
     * @param name       Name
     * @param startIndex Start index
     * @param endIndex   End index
     * @param fontSize   Font size
     * @return Width of the range
     */
    @Override
    public double getRunWidth(PdfString name, int startIndex, int endIndex, double fontSize) {
        double[] normalWd = {0.0};
        double[] minWd = {0.0};
        GlyphInfo[][] segments = {null};
        boolean[] bl = {false};
        // Codes from startIndex to endIndex inclusive are measured, and no segment array is built.
        measureRange(name, startIndex, endIndex, fontSize, false, normalWd, minWd, segments, bl, false);
        return normalWd[0];
    }

    /**
     * Measure a range of glyphs in the name and collect the glyph segments.
     *
     * @param name       Name
     * @param startIndex Start index
     * @param endIndex   End index
     * @param fontSize   Font size
     * @param segments   Segments of every glyph
     * @return Width of the range
     */
    @Override
    public double getRunWidth(PdfString name, int startIndex, int endIndex, double fontSize, GlyphInfo[][] segments) {
        double[] normalWd = {0.0};
        double[] minWd = {0.0};
        boolean[] bl = {false};
        // The segment array is sized endIndex - startIndex + 1. Indexes 2 to 5 give four slots,
        // filled from slot 0.
        this.measureRange(name, startIndex, endIndex, fontSize, true, normalWd, minWd, segments, bl, false);
        return normalWd[0];
    }

    /**
     * Return the vertical measure of the specified character using the provided font size.
     *
     * @param c        Character
     * @param fontSize Font size
     * @return Vertical measure of the character
     */
    @Override
    public double getCharWidth(char c, double fontSize) {
        double ad = 0;
        PdfString[] names = {null};
        // The character is resolved as a glyph name to an encoded string through the font engine.
        // If resolution fails, the method returns 0 without measuring.
        boolean br = this.tryResolveGlyph(new GlyphName(CharHelper.charToString(c)), names);
        PdfString name1 = names[0];
        if (br) {
            double[] wd = {0.0};
            double[] hd = {0.0};
            boolean[] bl = {false};
            // Passing da=true makes the measurer re-read the font program even for cached widths
            // and skips writing widths back to the dictionary. The returned value is the second
            // output, the measurer's totalWidth, rather than the horizontal advance.
            measureRun(name1, 0, name1.length() - 1, fontSize, wd, hd, null, bl, false, true);
            ad = hd[0];
        }

        return ad;
    }

    /**
     * Returns the default glyph width of this font.
     *
     * @return Default width
     */
    @Override
    public double getMissingWidth() {
        // Returns the number held by getFontWidths, which is 1000 right after that method seeds
        // it.
        return (this.getFontWidths()).toDouble();
    }

    /**
     * Converts the Java string to an encoded PdfString through the font engine, so the engine must
     * already be set. The segment array, when requested, is sized by the encoded length. br is
     * always true, so measurement always runs.
     */
    private double measureInternal(String str, double fontSize, boolean newSegmentFlags, GlyphInfo[][] segments) {
        segments[0] = null;
        double wd = 0;
        PdfString[] names = {null};
        // The text takes each character's code, as the composite font writes it (a glyph name
        // resolves a single glyph); the codes are read through the font's CMap.
        getFontEngine().encodeText(str, names);
        // measureRun measures only under a CMapEncoding. With any other encoding the width stays
        // 0.
        names[0].setEncoding(getFontEngine().getEncoding());
        boolean br = true;
        PdfString name = names[0];
        if (br) {
            if (newSegmentFlags) {
                segments[0] = (GlyphInfo[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.typeOf(GlyphInfo.class), name.length()));
            }

            double[] totalWidth = {0.0};
            double[] width = {0.0};
            boolean[] bl = {false};
            measureRun(name, 0, name.length() - 1, fontSize, totalWidth, width, segments[0], bl, false, false);
            wd = totalWidth[0];
        }

        return wd;
    }

    public void measureRange(PdfString name, int wantedGlyphsStartIndex, int wantedGlyphsEndIndex, double fontSize, boolean newSegmentFlags, double[] totalWidth, double[] width, GlyphInfo[][] segments, boolean[] vertical, boolean unwantedGlyphsRemoved) {
        // segments[0] is cleared first, so callers that ask for no segments always get null back.
        segments[0] = null;

        PdfString resolvedName = name;

        // An encoding that is not a CMapEncoding is replaced by the font engine's encoding on the
        // caller's PdfString object itself.
        if (resolvedName.getEncoding() == null || !(resolvedName.getEncoding() instanceof CMapEncoding)) {
            resolvedName.setEncoding(getFontEngine().getEncoding());
        }

        if (newSegmentFlags) {
            if (wantedGlyphsStartIndex == Integer.MIN_VALUE && wantedGlyphsEndIndex == Integer.MAX_VALUE) {
                segments[0] = (GlyphInfo[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.typeOf(GlyphInfo.class), resolvedName.length()));
            } else {
                segments[0] = (GlyphInfo[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.typeOf(GlyphInfo.class), wantedGlyphsEndIndex - wantedGlyphsStartIndex + 1));
            }
        }

        // The sentinel bounds become 0 and length-1. Because of this, measureRun always receives a
        // real start index.
        this.measureRun(resolvedName, wantedGlyphsStartIndex != Integer.MIN_VALUE ? wantedGlyphsStartIndex : 0, wantedGlyphsEndIndex != Integer.MAX_VALUE ? wantedGlyphsEndIndex : resolvedName.length() - 1, fontSize, totalWidth, width, segments[0], vertical, unwantedGlyphsRemoved, false);

    }

    @Override
    public double getRunWidth(PdfString name, int startIndex, int endIndex, double fontSize, GlyphInfo[][] segments, boolean unwantedGlyphsRemoved) {
        double[] normalWd = {0.0};
        double[] minWd = {0.0};
        boolean[] bl = {false};
        // The flag reaches GlyphMeasurer as disableFallback. When it is true, unknown widths come
        // only from the cached table or the substitute width, never from the program's hmtx.
        measureRange(name, startIndex, endIndex, fontSize, true, normalWd, minWd, segments, bl, unwantedGlyphsRemoved);

        return normalWd[0];
    }

    /**
     * Measure a range of char codes using the provided font size.
     *
     * @param name                  Name
     * @param startIndex            Start index
     * @param endIndex              End index
     * @param fontSize              Font size
     * @param totalWidth            Receives the width of the range
     * @param width                 Receives the accumulated vertical measure
     * @param segments              Segments of every glyph
     * @param vertical              Receives the writing mode flag of the encoding
     * @param unwantedGlyphsRemoved Specifies whether unwanted glyphs were removed in previous layout.
     * @param da                    Skip measurement. Can be specified to update metrics later.
     */
    private void measureRun(PdfString name, int startIndex, int endIndex, double fontSize, double[] totalWidth, double[] width, GlyphInfo[] segments, boolean[] vertical, boolean unwantedGlyphsRemoved, boolean da) {
        // These defaults are what the caller gets when the encoding is not a CMapEncoding: width
        // 0, second output equal to the font size, and vertical true.
        totalWidth[0] = 0;
        width[0] = fontSize;
        vertical[0] = true;
        // A program already set is preferred, and loadFontProgram is used only when none is set.
        FontDefinition2 sourceFont = this.getFontProgram() != null ? this.getFontProgram() : this.loadFontProgram();

        double wd2 = 0, ad2 = 0;
        boolean itb = false;

        if (this.getFontEngine() == null) {
            // The engine is created lazily here so that getEncoding and encodeText used by other
            // paths find one afterwards.
            this.setFontEngine(new Type0Font(this));
        }

        CMapEncoding context = TypeChecks.as(name.getEncoding(), CMapEncoding.class);
        if (context != null) {
            vertical[0] = context.isVertical();
            // Argument mapping: unwantedGlyphsRemoved becomes disableFallback and itb the starting
            // measured flag. wd2 and ad2 are the starting totals, and da becomes
            // fallbackOnMissing.
            GlyphMeasurer measurer = new GlyphMeasurer(name, startIndex, context, fontSize, getGlyphMetrics(), getGlyphCache(), segments, getFontWidths(), readFontBytes(), sourceFont, vertical[0], unwantedGlyphsRemoved, itb, wd2, ad2, da);
            measurer.cidToGid = getCharMapRef();
            PdfString nameText = TypeChecks.as(name, PdfString.class);
            // Hex strings are enumerated from their raw text, trimmed at both ends, and other
            // strings from their raw value. Each callback forwards its (code, index) pair to the
            // measurer.
            String str = name.isHexString() ? nameText.getRawText() : nameText.getValue();
            if (nameText.isHexString()) {
                String trimmed = StringHelper.trimStart(StringHelper.trimEnd(str, new char[]{}), new char[]{});
                context.enumerateRangeCodes(trimmed, startIndex, endIndex, new CMapEncoding.ProcessCharCodeDelegate() {
                    public String getDelegateId() {
                        // The id joins the measurer's identity hash with a fixed label, so two
                        // measurers never share an id.
                        return System.identityHashCode(measurer)
                                + "Aspose.Pdf.Engine.CommonData.Text.Fonts.CIDFont.InternalMeasureStringDelegateHelper.ProcessCharCodeDelegate(uint,uint)";
                    }

                    @Override
                    public void invoke(long charCode, long glyphIndex) {
                        measurer.measure(charCode, glyphIndex);
                    }
                });
            } else {
                context.enumerateRange(name.getRawValue(), startIndex, endIndex, new CMapEncoding.ProcessCharCodeDelegate() {
                    @Override
                    public void invoke(long charCode, long glyphIndex) {
                        measurer.measure(charCode, glyphIndex);
                    }
                });
            }

            // Widths learned from the program are written back only when da is false and the
            // measurer added at least one width to the table.
            if (!da && measurer.measured) {
                this.resetEmbeddingState();
            }

            // The first output takes the measurer's width field, the sum of horizontal advances.
            // The second takes its totalWidth field, which holds the vertical advances in vertical
            // writing or the glyph height set by fallbackOnMissing.
            totalWidth[0] = measurer.width;
            width[0] = measurer.totalWidth;
        }
    }

    /**
     * Measures shaped glyph items instead of a string. Each item's code goes through the CMap, and
     * its list index selects the segment slot. Unlike the overload below, this one does not create
     * a font engine, so the engine must already be set for getEncoding.
     */
    @Override
    public final void measureGlyphs(FontDefinition2 sourceFont, ResizeSettings items, double fontSize, double[] totalWidth, double[] width, GlyphInfo[][] segments, boolean[] vertical) {
        totalWidth[0] = 0.0;
        width[0] = fontSize;
        vertical[0] = true;
        // The segment array always gets one slot per item, even when the encoding turns out not to
        // be a CMapEncoding.
        segments[0] = (GlyphInfo[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.typeOf(GlyphInfo.class), items.getItems().size()));
        double wd = 0.0;
        double ad = 0.0;
        boolean measured = false;
        CMapEncoding context = TypeChecks.as(getEncoding(), CMapEncoding.class);
        if (context != null) {
            vertical[0] = context.isVertical();
            DelegateGlyphFont measurer = new DelegateGlyphFont(items, context, fontSize, getGlyphMetrics(), getGlyphCache(), segments[0], getFontWidths(), readFontBytes(), sourceFont, vertical[0], measured, wd, ad);
            int size = items.getItems().size();
            for (int index = 0; index < size; index++) {
                // The mask reads the int code as unsigned 32-bit, so a code of -1 becomes
                // 4294967295 rather than a negative long.
                measurer.measure(items.getItems().get_Item(index).getCode() & 0xffffffffL,
                        index & 0xffffffffL);
            }
            if (measurer.measured) {
                // Any width the measurer learned is written back into the dictionary.
                resetEmbeddingState();
            }
            totalWidth[0] = measurer.width;
            width[0] = measurer.totalWidth;
        }
    }

    /**
     * Like the overload above, but it creates a Type0Font when no engine is set and uses
     * ExternalGlyphFont. That measurer honours unwantedGlyphsRemoved as disableFallback.
     */
    @Override
    public final void measureGlyphs(FontDefinition2 sourceFont, ResizeSettings items, double fontSize, double[] totalWidth, double[] width, GlyphInfo[][] segments, boolean[] vertical, boolean unwantedGlyphsRemoved) {
        totalWidth[0] = 0.0;
        width[0] = fontSize;
        segments[0] = (GlyphInfo[]) SystemArray.unwrap(SystemArray.newArray(TypeHelper.typeOf(GlyphInfo.class), items.getItems().size()));
        double wd = 0.0;
        double ad = 0.0;
        boolean measured = false;
        if (getFontEngine() == null) {
            setFontEngine(new Type0Font(this));
        }
        CMapEncoding context = TypeChecks.as(getEncoding(), CMapEncoding.class);
        if (context != null) {
            vertical[0] = context.isVertical();
            ExternalGlyphFont measurer = new ExternalGlyphFont(items, context, fontSize, getGlyphMetrics(), getGlyphCache(), segments[0], getFontWidths(), readFontBytes(), sourceFont, vertical[0], unwantedGlyphsRemoved, measured, wd, ad);
            int size = items.getItems().size();
            for (int index = 0; index < size; index++) {
                measurer.measure(items.getItems().get_Item(index).getCode() & 0xffffffffL,
                        index & 0xffffffffL);
            }
            if (measurer.measured) {
                resetEmbeddingState();
            }
            totalWidth[0] = measurer.width;
            width[0] = measurer.totalWidth;
        } else {
            vertical[0] = true;
        }
    }

    /**
     * Callback that receives (code, index) pairs from a CMap enumeration. It sums horizontal
     * advances into width and vertical advances into totalWidth, optionally fills the glyph info
     * array, and sets measured when it adds a width to the table. Subclasses change where the
     * glyph or its width comes from.
     */
    private static class GlyphMeasurer
    {
        protected CMapEncoding engine;
        protected double scale;
        protected FontMetrics metrics;
        protected GlyphCache cache;
        protected GlyphInfo[] glyphs;
        protected PdfNumber substitution;
        protected ContentArray contentArray;
        protected FontDefinition2 font;
        protected boolean vertical;
        protected boolean fallbackDisabled;
        protected boolean measured;
        protected double totalWidth;
        protected double width;
        protected PdfString text;
        protected int startIndex;
        protected boolean unbounded;
        protected boolean fallbackOnMissing;
        /** The CIDToGIDMap this font was given (getCharMapRef); null for none: each CID is its glyph index. */
        protected CmapHolder cidToGid;

        public GlyphMeasurer(PdfString name, int start, CMapEncoding engine, double scale, FontMetrics _metrics, GlyphCache cache, GlyphInfo[] glyphs, PdfNumber substitution, ContentArray contentArray, FontDefinition2 font, boolean vertical, boolean disableFallback, boolean measured, double width, double totalWidth, boolean fallbackOnMissing) {
            this.text = name;
            this.startIndex = start;
            this.engine = engine;
            this.scale = scale;
            this.metrics = _metrics;
            this.cache = cache;
            this.glyphs = glyphs;
            this.substitution = substitution;
            this.contentArray = contentArray;
            this.font = font;
            this.vertical = vertical;
            this.fallbackDisabled = disableFallback;
            this.measured = measured;
            this.width = width;
            this.totalWidth = totalWidth;
            // unbounded is true only when the start passed is Integer.MIN_VALUE. measureRange
            // passes 0 instead, so slots along that path are offset by the start index.
            this.unbounded = start == Integer.MIN_VALUE;
            this.fallbackOnMissing = fallbackOnMissing;
        }

        public void measure(long charCode, long glyphIndex)
        {
            // A CID of 0 is taken as no mapping, and the code itself is used. For example, code 65
            // whose CMap lookup gives 0 is measured as glyph 65.
            int gid = this.engine.getCid(charCode);
            if (gid == 0) {
                gid = (int) charCode;
            }

            double width = 0;
            // The third argument passed on is the font size. measureGlyph stores it as the glyph
            // info's second value unless fillFromFont replaces it.
            double scale = this.scale;

            // measureGlyph takes the advance widths of horizontal writing (W, the program's hmtx,
            // DW); measureHorizontal the vertical metrics (W2, DW2) of vertical writing.
            if (!this.vertical) {
                this.measureGlyph(gid, width, scale, glyphIndex);
            } else {
                this.measureHorizontal(gid, width, scale, glyphIndex);
            }
        }

        /**
         * Width sources are tried in order: the cached table, the TrueType hmtx through
         * fillFromFont, then the substitute width. If all fail, the width is 0. Widths are in
         * 1000-unit space and scaled by the font size, so 500 at size 12 gives 6.0.
         */
        public void measureGlyph(int glyph, double escapementWidth, double totalWidth, long glyphIndex)
        {
            // The program is a fallback only when fallback is not disabled, the program is
            // TrueType and it has an hmtx table.
            boolean hasFontWidth = !this.fallbackDisabled && TypeChecks.is(this.font, TrueTypeFont.class) && ((TrueTypeFont) this.font).getTables().getHmtxTable() != null;
            if (this.metrics.contains(glyph)) {
                escapementWidth = this.metrics.getWidth(glyph);
            } else if (hasFontWidth) {
                double[] wd = {escapementWidth};
                double[] hd = {totalWidth};
                this.fillFromFont(glyph, wd, hd, glyphIndex);
                escapementWidth = wd[0];

                totalWidth = hd[0];

            } else if (this.substitution != null && !this.substitution.isNull()) {
                escapementWidth = this.substitution.toDouble();
            }

            // With fallbackOnMissing, the program is read again even when the table already held
            // the glyph, which overrides that width. this.totalWidth is assigned the glyph height
            // rather than added to.
            if (this.fallbackOnMissing && hasFontWidth) {
                double[] wd = {escapementWidth};
                double[] hd = {totalWidth};
                this.fillFromFont(glyph, wd, hd, glyphIndex);
                escapementWidth = wd[0];

                this.totalWidth = totalWidth = hd[0];

            }

            double realWidth = escapementWidth * this.scale / 1000d;
            this.width += realWidth;

            if (this.glyphs != null) {
                if (this.unbounded) {
                    // With unbounded set, the index is the slot. Otherwise the slot is index minus
                    // startIndex as unsigned 32-bit: start 3 and index 5 give slot 2.
                    this.glyphs[(int) glyphIndex] = new GlyphInfo(realWidth, totalWidth);
                } else {
                    this.glyphs[(int) ((glyphIndex & 0xffffffffL) - this.startIndex & 0xffffffffL)] = new GlyphInfo(realWidth, totalWidth);
                }
            }
        }

        /**
         * Handles vertical writing. Horizontal width, vertical advance and both origin values come
         * from the glyph cache when it holds the glyph, and otherwise from the table or substitute
         * plus the two-number array. Only totalWidth accumulates, so the horizontal sum, and with
         * it the first output, stays 0 in vertical mode.
         */
        public final void measureHorizontal(int glyph, double escapementWidth, double totalWidth, long glyphIndex)
        {
            double vOrigin = 0, wd = 0;

            if (this.cache.contains(glyph)) {
                VerticalGlyphMetrics metrics = this.cache.get(glyph).getMetrics();
                if (this.metrics.contains(glyph)) {
                    // Values in this method are scaled at once, unlike measureGlyph, which scales
                    // only after picking a source.
                    escapementWidth = this.metrics.getWidth(glyph) * this.scale / 1000d;
                } else if (this.substitution != null && !this.substitution.isNull()) {
                    escapementWidth = this.substitution.toDouble() * this.scale / 1000d;
                }

                totalWidth = metrics.getVerticalAdvance() * this.scale / 1000d;
                vOrigin = metrics.getOriginX() * this.scale / 1000d;
                wd = metrics.getOriginY() * this.scale / 1000d;
            } else {
                if (this.metrics.contains(glyph)) {
                    escapementWidth = this.metrics.getWidth(glyph) * this.scale / 1000d;
                } else if (this.substitution != null && !this.substitution.isNull()) {
                    escapementWidth = this.substitution.toDouble() * this.scale / 1000d;
                }

                // Without cached metrics, the horizontal origin is half the width, so a width of 6
                // gives 3.
                vOrigin = escapementWidth / 2;
                if (this.contentArray != null && !this.contentArray.isNull()) {
                    // Both array elements are scaled by the font size. An element of 2000 at size
                    // 10 becomes 20.
                    wd = this.contentArray.toContentArray().get(0).toNumber().toDouble() * this.scale / 1000d;
                    totalWidth = this.contentArray.toContentArray().get(1).toNumber().toDouble() * this.scale / 1000d;
                }
            }

            if (this.glyphs != null) {
                if (this.unbounded) {
                    this.glyphs[(int) glyphIndex] = new GlyphInfo(escapementWidth, totalWidth, vOrigin, wd);
                } else {
                    this.glyphs[(int) ((glyphIndex & 0xffffffffL) - this.startIndex & 0xffffffffL)] = new GlyphInfo(escapementWidth, totalWidth, vOrigin, wd);
                }
            }

            // Vertical advances add up across glyphs, and three glyphs of advance 10 give 30.
            this.totalWidth += totalWidth;
        }

        /** The program's glyph of the CID: its CIDToGIDMap entry, or the CID itself without a map. */
        protected GlyphCode getGlyph(long i, int cid) {
            // Glyph codes here are always GlyphIndex values, so fillFromFont's type check passes
            // for the base class.
            return new GlyphIndex(this.cidToGid != null ? this.cidToGid.mapCid(cid) : cid);
        }

        /**
         * Converts the program's advance to 1000-unit space. An advance of 1229 with 2048 units
         * per em gives about 600.1. Units per em is masked to read as unsigned.
         */
        private void fillFromFont(int glyph, double[] escapementWidth, double[] totalWidth, long i) {
            escapementWidth[0] = 0;
            totalWidth[0] = 0;

            // Only a GlyphIndex is measured. Any other GlyphCode leaves both outputs at 0.
            GlyphIndex indexGlyph = TypeChecks.as(this.getGlyph(i, glyph), GlyphIndex.class);
            try {
                if (indexGlyph != null) {
                    GlyphMetrics fontMetrics = this.font.getGlyphMetrics(indexGlyph);
                    escapementWidth[0] = fontMetrics.getAdvanceWidth() / (this.font.getUnitsPerEm() & 0xffffffffL) * 1000d;

                    // An advance within 0.1 of zero is neither cached nor counted as measured, and
                    // the substitute width is used instead when one exists.
                    if (AnnotationValueHelper.isNear(fontMetrics.getAdvanceWidth(), 0.0, 0.1d)) {
                        if (this.substitution != null) {
                            escapementWidth[0] = this.substitution.toDouble();
                        }
                    } else {
                        this.metrics.setWidth(glyph, escapementWidth[0]);
                        this.measured = true;
                    }

                    // The second output becomes the glyph's bounding-box height scaled by the font
                    // size. A height of 700 at size 10 gives 7.
                    totalWidth[0] = (fontMetrics.getBounds().getYMax() - fontMetrics.getBounds().getYMin()) * this.scale / 1000d;
                }
            } catch (RuntimeException ex) {
                // If the program throws, the substitute width is used when it is present and not a
                // null object. Otherwise the width stays 0.
                if (this.substitution != null && !substitution.isNull()) {
                    escapementWidth[0] = this.substitution.toDouble();
                }
            }
        }
    }

    /**
     * Measures shaped items in order, starting at index 0, with fallback enabled and without
     * fallbackOnMissing. In horizontal writing, each width comes from the item's own glyph.
     */
    private static class DelegateGlyphFont extends GlyphMeasurer
    {
        protected ResizeSettings items;

        public DelegateGlyphFont(ResizeSettings items, CMapEncoding engine, double scale, FontMetrics _metrics, GlyphCache cache, GlyphInfo[] glyphs, PdfNumber substitution, ContentArray contentArray, FontDefinition2 font, boolean vertical, boolean measured, double width, double totalWidth) {
            super(null, 0, engine, scale, _metrics, cache, glyphs, substitution, contentArray, font, vertical, false, measured, width, totalWidth, false);
            this.items = items;
        }

        /**
         * Every glyph whose advance is read is stored in the table under the CID and marks
         * measured, so measureGlyphs then writes the table back.
         */
        @Override
        public void measureGlyph(int codePoint, double width, double wd, long index)
        {
            GlyphCode glyph = this.items.getItems().get_Item((int) index).getGlyph();
            try {
                width = (double) this.font.advanceOf(glyph) / (this.font.getUnitsPerEm() & 0xffffffffL) * 1000d;
                this.metrics.setWidth(codePoint, width);
                this.measured = true;
            } catch (RuntimeException ex) {
                // On failure, the width stays 0 unless a usable substitute width exists, and
                // nothing is stored in the table.
                if (this.substitution != null && !this.substitution.isNull()) {
                    width = this.substitution.toDouble();
                }
            }

            double realWidth = width * this.scale / 1000d;
            this.width += realWidth;

            if (this.glyphs != null) {
                // The item index is the slot directly, matching the array allocated with one slot
                // per item.
                this.glyphs[(int) index] = new GlyphInfo(realWidth, wd);
            }
        }
    }

    /**
     * Keeps the base measureGlyph, which still consults the cached table first. Only getGlyph
     * changes, so fillFromFont measures the item's shaped glyph instead of mapping the CID.
     */
    private static class ExternalGlyphFont extends GlyphMeasurer
    {
        protected ResizeSettings items;

        public ExternalGlyphFont(ResizeSettings items, CMapEncoding engine, double scale, FontMetrics _metrics, GlyphCache cache, GlyphInfo[] glyphs, PdfNumber substitution, ContentArray contentArray, FontDefinition2 font, boolean vertical, boolean disableFallback, boolean measured, double width, double totalWidth) {
            super(null, 0, engine, scale, _metrics, cache, glyphs, substitution, contentArray, font, vertical, disableFallback, measured, width, totalWidth, false);
            this.items = items;
        }

        @Override
        protected GlyphCode getGlyph(long i, int cid) {
            return items.getItems().get_Item((int) i).getGlyph();
        }
    }

    @Override
    public FontEncoding getEncoding() {
        // The font engine must be set before this is called, because the encoding is always read
        // from it.
        return getFontEngine().getEncoding();
    }

    @Override
    public double getAscent(double fontSize)
    {
        // The fallbacks run only when the base ascent is within 0.1 of zero. Programs that are
        // neither Type1 nor TrueType keep that base value.
        double result = super.getAscent(fontSize);
        if (AnnotationValueHelper.isNear(result, 0d, 0.1d)) {
            if (getFontProgram() instanceof Type1Font) {
                Type1Font type1 = (Type1Font) getFontProgram();
                if (type1.getAscent() != null) {
                    result = type1.getAscent().getValue() / 1000.0 * fontSize;
                }
            } else if (getFontProgram() instanceof TrueTypeFont) {
                TrueTypeFont type = (TrueTypeFont) getFontProgram();
                // hhea ascender over units per em, scaled by the font size: 1854 with 2048 units
                // at size 12 gives about 10.86.
                result = (double) type.getTables().getHheaTable().getAscender() / (type.getTables().getHeadTable().getUnitsPerEm() & 0xffffffffL) * fontSize;
            }
        }

        return result;
    }

    @Override
    public double getDescent(double fontSize)
    {
        // Same rule as getAscent, but the first fallback reads a CFF program's descent rather than
        // a Type1 one.
        double result = super.getDescent(fontSize);
        if (AnnotationValueHelper.isNear(result, 0d, 0.1d)) {
            if (getFontProgram() instanceof CffFontProgram) {
                CffFontProgram cff = (CffFontProgram) getFontProgram();
                if (cff.getDescent() != null) {
                    result = cff.getDescent().getValue() / 1000 * fontSize;
                }
            } else if (getFontProgram() instanceof TrueTypeFont) {
                TrueTypeFont type = (TrueTypeFont) getFontProgram();
                // Descenders are negative, so -434 with 2048 units at size 12 gives about -2.54.
                result = (double) type.getTables().getHheaTable().getDescender() / (type.getTables().getHeadTable().getUnitsPerEm() & 0xffffffffL) * fontSize;
            }
        }

        return result;
    }

    @Override
    public boolean tryResolveGlyph(GlyphName glyph, PdfString[] names) {
        return this.tryResolveGlyph(glyph, names, null);
    }

    @Override
    public boolean tryResolveGlyph(GlyphName glyph, PdfString[] names, GlyphLookupOptions options) {
        // The options are not used, and the engine resolves the glyph by name alone.
        return this.getFontEngine().tryResolveGlyph(glyph.getName(), names);
    }

    @Override
    public String encodeText(PdfString text, boolean sDashingFixed) {
        return getFontEngine().encodeText(text, sDashingFixed);
    }

    public void copyFrom(CidFont excFont) {

        // Registry, ordering and supplement are copied into a new object owned by this font, so
        // the other font's object is not shared.
        CidSystemInfoObject copiedSystemInfo = PdfObjectFactory.createCidSystemInfo(this, excFont.getCIDSystemInfo().getRegistry().getValue(), excFont.getCIDSystemInfo().getOrdering().getValue(), excFont.getCIDSystemInfo().getSupplement().toInt());
        PdfDictionary dict = getFontDictionary();
        // The existing entry is removed so that the add inside setCIDSystemInfo starts from a
        // dictionary without that key.
        if (dict.containsKey("CIDSystemInfo")) {
            dict.remove("CIDSystemInfo");
        }

        setCIDSystemInfo(copiedSystemInfo);
    }

    @Override
    public void setFontStream(PdfObjectRef fontFileRef) {
        // Chooses the descriptor key for the embedded program. A CFF program uses FontFile3 with
        // stream Subtype CIDFontType0C. A TrueType program with a CFF table uses FontFile3 with
        // Subtype OpenType unless the document is PDF/A-compliant. Every other case uses
        // FontFile2.
        PdfStream contStr = fontFileRef.getTarget().toStream();
        String fontFileName;

        if (loadFontProgram().getFormat() == FontFormat.CFF) {
            fontFileName = "FontFile3";
            if (contStr.containsKey("Subtype")) {
                contStr.set("Subtype", PdfObjectFactory.newName("CIDFontType0C"));
            } else {
                contStr.add("Subtype",
                        PdfObjectFactory.newName("CIDFontType0C"));
            }
        } else {
            boolean isPdfa1 = false;
            if (getDocument() != null) {
                // Stays false when the font has no document, so a TrueType program with a CFF
                // table then takes the FontFile3 path.
                isPdfa1 = ((IDocument) getDocument()).isPdfaCompliant();
            }

            boolean hasCFF = false;
            if (loadFontProgram() instanceof TrueTypeFont && ((TrueTypeFont) loadFontProgram()).getSfnt().getCff() != null) {
                hasCFF = true;
            }

            if (!isPdfa1 && hasCFF) {
                fontFileName = "FontFile3";
                if (contStr.containsKey("Subtype")) {
                    contStr.set("Subtype", PdfObjectFactory.newName("OpenType"));
                } else {
                    contStr.add("Subtype",
                            PdfObjectFactory.newName("OpenType"));
                }
            } else {
                fontFileName = "FontFile2";
            }
        }

        // With no descriptor, the stream's Subtype may already have been changed, but no
        // descriptor entry is written and nothing is registered.
        if (getFontDescriptor() != null) {
            PdfDictionary contEntry = getFontDescriptor().getDictionary();
            if (contEntry.containsKey(fontFileName)) {
                contEntry.set(fontFileName, fontFileRef);
            } else {
                contEntry.add(fontFileName, fontFileRef);
            }

            PdfName subType = getSubtype();
            if (subType != null && StringHelper.equals(subType.getValue(), "CIDFontType2") && getDocument() != null) {
                // Only CIDFontType2 fonts in a document are registered, here with false.
                // onBeforeEmbed registers the same engine with true.
                InternalHelper.getEmbeddingRegistry((IDocument) getDocument()).register(getFontEngine(), false);
            }
        }
    }

    @Override
    void onBeforeEmbed() {
        PdfName subType = getSubtype();
        // Same condition as setFontStream, but registration passes true.
        if (subType != null && StringHelper.equals(subType.getValue(), "CIDFontType2") && getDocument() != null) {
            InternalHelper.getEmbeddingRegistry((IDocument) getDocument()).register(getFontEngine(), true);
        }
    }

    @Override
    void onAfterEmbed() {
        ((Type0Font) getFontEngine()).finishEmbedding();
    }

    @Override
    public boolean isSymbolic() {
        // Reports symbolic for every program, whatever its format.
        return true;
    }

    /**
     * Removes the cached character map entry and resets the character map.
     */
    public void clearMetricCache() {
        // The referenced object is removed from the registry as well as from the dictionary, so no
        // orphan remains. Clearing charMap means the next ensureFontLoaded returns null until an
        // entry is added again.
        if (this.getFontDictionary().containsKey("")) {
            this.getRegistry().removeObject(this.getFontDictionary().get("").toReference());
            this.getFontDictionary().remove("");
        }

        this.charMap = null;
    }
}
