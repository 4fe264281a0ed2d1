/*
 * Wraps a Type 1 program parsed by FontBox. read picks the PFB or PFA path and attaches an
 * optional AFM. The constructor fixes the glyph order once from the CharStrings keys, with .notdef
 * moved to index 0. Index-based lookups turn an index into a name and build the outline and
 * advance from the charstring. The name tables are built lazily from the family name unless a
 * setter supplies them.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.barcode.internal.arrays.Nullable;
import org.apache.fontbox.afm.AFMParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * A Type 1 font program (PFB or PFA, FontFactoryLocator's Type1 reader), read by FontBox's Type 1
 * parser, with the metrics file (AFM) the font's definition may add. Glyphs are numbered in the
 * order of the CharStrings dictionary and also found by name; outlines and advances come from the
 * charstrings in the program's font units (1000 an em).
 */
public class Type1Font extends FontFactory implements GlyphLookupFont {
    private final FontDefinition sourceData;
    private final org.apache.fontbox.type1.Type1Font program;
    private final List<String> glyphNames;
    private final Nullable<Double> ascent;
    private String postScriptName;
    private String familyName;
    private String styleName;
    private FontNameTable nameTable;
    private FontNameTable userNameTable;

    Type1Font(FontDefinition sourceData, org.apache.fontbox.type1.Type1Font program, byte[] metrics) {
        this.sourceData = sourceData;
        this.program = program;
        // Only the order of the CharStrings dictionary's keys defines glyph numbering, so every
        // index lookup depends on this list.
        this.glyphNames = new ArrayList<String>(program.getCharStringsDict().keySet());
        // Moving .notdef to the front makes index 0 the missing glyph. A program without .notdef
        // keeps its order unchanged.
        if (glyphNames.remove(".notdef")) {
            glyphNames.add(0, ".notdef");
        }
        this.postScriptName = program.getFontName();
        // A program without a family name uses its font name as the family.
        this.familyName = program.getFamilyName() != null ? program.getFamilyName() : program.getFontName();
        this.styleName = program.getWeight();
        // The AFM is parsed here, so a metrics file that cannot be read fails construction with
        // FontParseException. Without an AFM the ascent stays null.
        this.ascent = metrics == null ? null : new Nullable<Double>((double) readAscender(metrics));
    }

    /** Reads the data of a definition: the program (PFB, or PFA with its eexec part in hex) and the AFM after it. */
    static Type1Font read(FontDefinition definition) {
        FontSourceEntry[] streams = definition.getStreams();
        byte[] bytes = FontDefinition.readAll(streams[0].getByteSource());
        byte[] metrics = null;
        // Streams after the first are checked for an AFM; if several are found, the last one is
        // used.
        for (int i = 1; i < streams.length; i++) {
            if ("afm".equalsIgnoreCase(trimDot(streams[i].getExtension()))) {
                metrics = FontDefinition.readAll(streams[i].getByteSource());
            }
        }
        try {
            // A PFB file begins with the segment marker byte 0x80. Any other data is treated as
            // PFA text.
            if (bytes.length > 0 && (bytes[0] & 0xFF) == 0x80) {
                return new Type1Font(definition, org.apache.fontbox.type1.Type1Font.createWithPFB(bytes), metrics);
            }
            // ISO-8859-1 maps each byte to one char, so an index in text is the same offset in
            // bytes.
            String text = new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
            int eexec = text.indexOf("eexec");
            if (eexec < 0) {
                throw new FontParseException("The Type 1 font data has no eexec part");
            }
            // 5 is the length of "eexec". The CR and LF bytes after it are skipped so the binary
            // part starts at the encrypted data; for example, "eexec" at 100 followed by CR LF
            // gives 107.
            int binaryStart = eexec + 5;
            while (binaryStart < bytes.length && (bytes[binaryStart] == '\r' || bytes[binaryStart] == '\n')) {
                binaryStart++;
            }
            byte[] ascii = java.util.Arrays.copyOfRange(bytes, 0, binaryStart);
            byte[] binary = java.util.Arrays.copyOfRange(bytes, binaryStart, bytes.length);
            return new Type1Font(definition, org.apache.fontbox.type1.Type1Font.createWithSegments(ascii, binary), metrics);
        } catch (IOException e) {
            throw new FontParseException("Cannot read the Type 1 font: " + e.getMessage());
        }
    }

    private static String trimDot(String extension) {
        // Both ".afm" and "AFM" become a form that the case-insensitive test accepts.
        return extension != null && extension.startsWith(".") ? extension.substring(1) : extension;
    }

    private static float readAscender(byte[] metrics) {
        try {
            return new AFMParser(new ByteArrayInputStream(metrics)).parse(true).getAscender();
        } catch (IOException e) {
            throw new FontParseException("Cannot read the font metrics: " + e.getMessage());
        }
    }

    /** The Ascender of the font's metrics file, in 1000ths of an em; null without one. */
    public Nullable<Double> getAscent() {
        return ascent;
    }

    @Override
    public FontFormat getFormat() {
        return FontFormat.Type1;
    }

    @Override
    public FontDefinition getSourceData() {
        return sourceData;
    }

    @Override
    public String getPostScriptName() {
        return postScriptName;
    }

    @Override
    public void setPostScriptName(String value) {
        postScriptName = value;
    }

    @Override
    public String getStyleName() {
        return styleName;
    }

    @Override
    public void setStyleName(String value) {
        styleName = value;
    }

    @Override
    public EnumSet<FontStyle> getStyles() {
        // A missing weight is passed on as an empty string.
        return getStyles(styleName != null ? styleName : "");
    }

    @Override
    public String getFamilyName() {
        return familyName;
    }

    @Override
    public void setFamilyName(String value) {
        familyName = value;
    }

    @Override
    public int getGlyphCount() {
        return glyphNames.size();
    }

    @Override
    public FontNameTable getNameTable() {
        // The table is created lazily from the current family name, and a table supplied through
        // setNameTable replaces it.
        if (nameTable == null) {
            nameTable = new FontNameTable(getFamilyName());
        }
        return nameTable;
    }

    @Override
    void setNameTable(FontNameTable value) {
        nameTable = value;
    }

    @Override
    public FontNameTable getUserNameTable() {
        if (userNameTable == null) {
            userNameTable = new FontNameTable(getFamilyName());
        }
        return userNameTable;
    }

    @Override
    void setUserNameTable(FontNameTable value) {
        userNameTable = value;
    }

    @Override
    public IndexType getIndexType() {
        return IndexType.Int32Index;
    }

    @Override
    public GlyphCode[] getGlyphCodes() {
        // Each code is its own index, from 0 to the glyph count minus 1.
        GlyphCode[] codes = new GlyphCode[getGlyphCount()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = new GlyphIndex(i);
        }
        return codes;
    }

    @Override
    public GlyphMetrics getGlyph(GlyphCode code) {
        if (code instanceof GlyphIndex) {
            return getGlyph(((GlyphIndex) code).getValue());
        }
        // Codes that are neither an index nor a name give null.
        return code instanceof GlyphName ? getGlyphByName(((GlyphName) code).getName()) : null;
    }

    /** The glyph of that index (CharStrings order, .notdef first): its outline and advance; null past the glyph count. */
    @Override
    public GlyphMetrics getGlyph(long index) {
        if (index < 0 || index >= getGlyphCount()) {
            return null;
        }
        String name = glyphNames.get((int) index);
        try {
            // An IOException from FontBox is rethrown as FontParseException and names the glyph
            // and the font.
            return CffFontProgram.toGlyph(program.getPath(name), program.getWidth(name), index);
        } catch (IOException e) {
            throw new FontParseException("Cannot read the glyph " + name + " of the Type 1 font " + program.getFontName() + ": " + e.getMessage());
        }
    }

    @Override
    public GlyphMetrics getGlyphByName(String name) {
        // The name is found by a linear search of the ordered list, so a name missing from
        // CharStrings gives null.
        int index = glyphNames.indexOf(name);
        return index < 0 ? null : getGlyph(index);
    }

    @Override
    public FontFactory convert(FontFormat format) {
        // TTF is the only target format; any other format throws FontFormatException.
        if (format != FontFormat.TTF) {
            throw new FontFormatException();
        }
        return FontConverter.getInstance().getFactory().create(this).build();
    }

    @Override
    FontDefinition2 createProgram() {
        return this;
    }

    /** A Type 1 program has no sfnt tables. */
    @Override
    public FontTables getTables() {
        return null;
    }

    @Override
    public GlyphSourceProvider getGlyphSource() {
        return new GlyphSourceProvider() {
            @Override
            public GlyphMetrics getGlyph(GlyphCode code) {
                return Type1Font.this.getGlyph(code);
            }
        };
    }

    /** Type 1 keeps no caret: the caret follows the italic angle (rise 1, run the angle's slant). */
    @Override
    public double getCaretSlopeRise() {
        return 1;
    }

    @Override
    public double getCaretSlopeRun() {
        // For an italic angle of -12, the run is tan 12°, about 0.213, which leans the caret
        // right; an upright font gives a run of 0.
        return -Math.tan(Math.toRadians(getItalicAngle()));
    }

    @Override
    public double getItalicAngle() {
        return program.getItalicAngle();
    }

    @Override
    public double getUnderlinePosition() {
        return program.getUnderlinePosition();
    }
}
