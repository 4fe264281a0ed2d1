/*
 * Turns PCL soft-font download data into in-memory fonts and glyphs, and keeps them for later
 * lookup. Callers first set the font id and character code. They then pass raw header bytes to
 * loadFont, which picks a bitmap or TrueType decoder and stores a PaintStyle under that id.
 * loadCharacter feeds character blocks into currentFont, using the decoder left by the last
 * loadFont or setDecoder call, and holds a partly received glyph in currentGlyph so that
 * continuation blocks can extend it. Glyph header blocks are kept separately, keyed by character
 * id, with a validity flag that callers can set and purge by, and findFont scores stored fonts
 * against a requested name, size, weight and style.
 */
package com.aspose.python.pdf.internal.font6;

import com.aspose.python.pdf.internal.font5.FontMetrics2;
import com.aspose.python.pdf.internal.font5.FontRecord;
import com.aspose.python.pdf.internal.font5.FontHeaderReader;
import com.aspose.python.pdf.internal.font5.FontPosture;
import com.aspose.python.pdf.internal.font5.FontTableData;
import com.aspose.python.pdf.internal.font5.FontWeight;
import com.aspose.python.pdf.internal.font5.GlyphData;
import com.aspose.python.pdf.internal.font5.GlyphSet;
import com.aspose.python.pdf.internal.font5.GlyphTableList;
import com.aspose.python.pdf.internal.font5.LayoutCollection;
import com.aspose.python.pdf.internal.font5.LayoutTable;
import com.aspose.python.pdf.internal.font5.PclFontEntry;
import com.aspose.python.pdf.internal.font5.PclFontType;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;
import com.aspose.python.pdf.internal.graphicsstate2.FontStateRegistry;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.IO.StreamReader;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes PCL soft fonts and characters.
 */
public class FontDecoder {
    /**
     * Contains a list loaded font header files which stored to quickly access them.
     */
    private Map<Integer, PaintStyle> fonts = new HashMap<>();
    /**
     * Contains a list or glyph headers, that are used to check, if this glyphs ready to print.
     */
    private Map<Integer, FontHeaderReader> glyphHeaders = new HashMap<>();


    /**
     * Font that loadCharacter adds glyphs to. It is set by loadFont, setFontId and setCurrentFont,
     * and becomes null when setFontId names an id with no stored font.
     */
    protected GlyphSet<? extends FontRecord, ? extends PclFontEntry> currentFont;
    /**
     * Glyph header for the current charId, looked up in glyphHeaders by setCharId; null when none
     * is stored under that id.
     */
    protected FontHeaderReader currentHeader;
    /**
     * Glyph still being built across several character blocks; it is cleared once a bitmap glyph
     * reports it is ready.
     */
    protected PclFontEntry currentGlyph;


    /**
     * Contains last font id value.
     */
    private int fontId;
    /**
     * Contains last character id value.
     */
    private int charId;
    /**
     * Contains last character code value.
     */
    protected int charCode;
    /**
     * In this class, used only for its font factory in the fallback style, and passed on by copy.
     */
    protected com.aspose.python.pdf.internal.pcl.composer.PclComposer composer;
    /**
     * Contains font describing decoder.
     */
    protected SoftFontDecoder decoder;


    public FontDecoder(com.aspose.python.pdf.internal.pcl.composer.PclComposer composer) {
        this.composer = composer;
    }


    /**
     * Loads a font.
     *
     * @param rawData raw data to load a font.
     */
    public void loadFont(byte[] rawData) {
        PclFontType currentFormat;
        // The header starts with a 32-bit value that is handed to the decoder as pos, then a
        // format byte; the & 0xFF keeps that code in 0..255 so it compares correctly with the type
        // codes.
        BinaryReader reader = new BinaryReader(new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream(rawData));
        int pos = reader.readUInt32();
        int formatCode = reader.readByte() & 0xFF;
        if ((formatCode == PclFontType.BITMAP.getCode()) || (formatCode == PclFontType.BITMAP_WITH_RESOLUTION.getCode())) {
            // Both bitmap codes share one path; the ternary keeps the exact variant so
            // FontMetrics2 is built with it.
            currentFormat = formatCode == PclFontType.BITMAP.getCode() ? PclFontType.BITMAP : PclFontType.BITMAP_WITH_RESOLUTION;
            FontMetrics2 fontMetrics = new FontMetrics2(currentFormat);
            // The collection is tied to the current fontId and keeps the whole raw buffer, and the
            // header parse then fills the metrics starting from pos.
            LayoutCollection table = new LayoutCollection(fontMetrics, this.fontId);
            table.setData(rawData);
            this.decoder = new BitmapFontDecoder();
            this.decoder.parseFontHeader(reader, fontMetrics, pos);
            this.currentFont = table;
        } else if (formatCode == PclFontType.TRUE_TYPE.getCode()) {
            currentFormat = PclFontType.TRUE_TYPE;
            FontTableData props = new FontTableData(currentFormat);
            GlyphTableList table = new GlyphTableList(props, this.fontId);
            table.setData(rawData);
            this.decoder = new TrueTypeFontDecoder();
            this.decoder.parseFontHeader(reader, props, pos);
            this.currentFont = table;
        } else if ((formatCode == PclFontType.INTELLIFONT_BOUND.getCode()) || (formatCode == PclFontType.INTELLIFONT_UNBOUND.getCode())) {
            currentFormat = formatCode == PclFontType.INTELLIFONT_BOUND.getCode() ? PclFontType.INTELLIFONT_BOUND : PclFontType.INTELLIFONT_UNBOUND;
            // The two Intellifont codes are told apart only to give a clearer error; any other
            // unknown code is rejected with its number.
            throw new IllegalArgumentException(currentFormat.getDescription() + " fonts are not supported.");
        } else {
            throw new IllegalArgumentException("Font format " + formatCode + " is not supported.");
        }

        PaintStyle style;
        if (this.currentFont == null) {
            style = new PaintStyle(composer.getFontFactory().createFont("Courier New", 12, 0));
        } else {
            style = new PaintStyle(this.currentFont);
        }
        // Stores the font under fontId, replacing any earlier font with that id.
        fonts.put(this.fontId, style);

        int intId[] = new int[1];
        // If the owner's name parses as an integer, that number is registered in FontStateRegistry
        // with the name; for example a name "12" registers 12, while non-numeric names are not
        // registered.
        if (Int32.tryParse(this.currentFont.getOwner().getName(), intId)) {
            FontStateRegistry.register(intId[0], this.currentFont.getOwner().getName());

        }
    }

    /**
     * Loads a character.
     *
     * @param rawData raw data to load a character.
     */
    public void loadCharacter(byte[] rawData) {
        PclFontEntry glyph;
        int formatCode;
        boolean cont;
        BinaryReader reader = new BinaryReader(new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream(rawData));
        // A character block holds a format byte, then a continuation flag, then decoder-specific
        // data; Intellifont blocks are skipped silently.
        formatCode = reader.readByte();
        if ((formatCode == PclFontType.INTELLIFONT_BOUND.getCode()) || (formatCode == PclFontType.INTELLIFONT_UNBOUND.getCode())) {
            return;
        }
        cont = reader.readBoolean();
        // Blocks whose format differs from the current font's file format are ignored. A current
        // font is required here; with none set, this dereference fails.
        if (formatCode != this.currentFont.getOwner().getFontFile().getFormat()) {
            return;
        }
        if (this.currentFont.getOwner().getFontFile().equals(PclFontType.BITMAP) ||
                this.currentFont.getOwner().getFontFile().equals(PclFontType.BITMAP_WITH_RESOLUTION)) {
            LayoutTable table;
            // A continuation extends the glyph left unfinished by the previous block; with no such
            // glyph there is nothing to continue, so it throws.
            if (cont) {
                if (this.currentGlyph == null) {
                    throw new RuntimeException("Character continuation for unknown character has met.");
                }
                table = (LayoutTable) this.currentGlyph;
            } else {
                table = new LayoutTable(this.currentFont.getOwner().getFontFile());
                // The table is stored in the collection under charCode, but its own code swaps 32
                // for 255. For example, charCode 32 is keyed 32 while the table reports 255.
                table.setCharCode(this.charCode);
                if (table.getCharCode() == 32) {
                    table.setCharCode(255);
                }
                ((LayoutCollection) this.currentFont).addTable(table, this.charCode);
            }
            this.decoder.parseCharacterData(reader, table);
            // A finished glyph clears currentGlyph, so a later continuation with no new character
            // fails; an unfinished glyph stays for the next block.
            if (table.isReady()) {
                this.currentGlyph = null;
            } else {
                this.currentGlyph = table;
            }
        } else if (formatCode == PclFontType.TRUE_TYPE.getCode()) {
            glyph = null;
            if (cont) {
                glyph = (GlyphData) this.currentGlyph;
            } else {
                // Code 65535 does not start a new glyph: the block goes into the glyph held in
                // currentGlyph, which is then marked compound.
                if (this.charCode == 65535) {
                    glyph = (GlyphData) this.currentGlyph;
                    ((GlyphData) glyph).setCompound(true);
                } else {
                    glyph = new GlyphData(this.currentFont.getOwner().getFontFile());
                    ((GlyphTableList) this.currentFont).addTable((GlyphData) glyph, this.charCode);
                    ((GlyphData) glyph).setCharCode(this.charCode);
                    if (((GlyphData) glyph).getCharCode() == 32) {
                        ((GlyphData) glyph).setCharCode(255);
                    }
                }
            }
            this.decoder.parseCharacterData(reader, (GlyphData) glyph);

            // currentGlyph is only replaced for real codes, so repeated 65535 blocks keep
            // extending the same glyph.
            if (this.charCode != 65535) {
                this.currentGlyph = glyph;
            }
        } else if ((formatCode == PclFontType.INTELLIFONT_BOUND.getCode()) ||
                (formatCode == PclFontType.INTELLIFONT_UNBOUND.getCode())) {

        }

    }


    /**
     * Gets the font Id.
     */
    public int getFontId() {
        return fontId;
    }

    /**
     * Sets the font Id.
     */
    public void setFontId(int value) {
        // Switching to a different id makes its stored font current, or clears currentFont if none
        // is stored. Setting the same id leaves currentFont as it is, even after setCurrentFont
        // changed it.
        if (this.fontId != value) {
            if (fonts.containsKey(value)) {
                this.currentFont = fonts.get(value).getFont();
            } else {
                this.currentFont = null;
            }
        }
        this.fontId = value;
    }

    /**
     * Gets the character Id.
     */
    public int getCharId() {
        return charId;
    }

    /**
     * Sets the character ID.
     */
    public void setCharId(int value) {
        // Works like setFontId, but for glyph headers: a changed id loads its header or null.
        // loadGlyphHeader does not update currentHeader.
        if (this.charId != value) {
            if (this.glyphHeaders.containsKey(value)) {
                this.currentHeader = this.glyphHeaders.get(value);
            } else {
                this.currentHeader = null;
            }
        }
        this.charId = value;
    }

    /**
     * Gets the current glyph.
     */
    public PclFontEntry getCurrentGlyph() {
        return currentGlyph;
    }

    /**
     * Sets the current glyph.
     */
    public void setCurrentGlyph(PclFontEntry value) {
        this.currentGlyph = value;
    }

    /**
     * Gets the character code.
     */
    public int getCharCode() {
        return this.charCode;
    }

    /**
     * Sets the character code.
     */
    public void setCharCode(int value) {
        this.charCode = value;
    }

    /**
     * Gets the current font.
     */
    public GlyphSet<? extends FontRecord, ? extends PclFontEntry> getCurrentFont() {
        return currentFont;
    }

    /**
     * Sets the current font.
     */
    public void setCurrentFont(GlyphSet<? extends FontRecord, ? extends PclFontEntry> value) {
        this.currentFont = value;
    }

    /**
     * Gets a font by its id.
     */
    public PaintStyle getFont(int key) {
        // Returns null for an unknown id.
        return this.fonts.get(key);
    }

    /**
     * Adds a font.
     */
    public void putFont(int key, PaintStyle value) {
        this.fonts.put(key, value);
    }

    /**
     * Performs a find font equivalent task.
     */
    public PaintStyle findFont(String fontName, boolean pixelFont, boolean bold, float size, boolean italic) {
        // Scores each stored font. An equal name adds 16. Then a font-file code above 1, or sizes
        // that round to the same value, adds 8. Only after both of those, equal boldness adds 4, a
        // posture whose italic-ness equals pixelFont adds 1, and an equal italic flag adds 2, so
        // any score of 24 or more means both name and size matched.
        int match = 0, index = 0;
        int maxIndex = 0, maxValue = 0;
        for (int key : this.fonts.keySet()) {
            PaintStyle font = this.fonts.get(key);
            if (font.getFont().getOwner().getName().equals(fontName)) {
                match += 16;
                // For example, sizes 12 and 12.4 differ by 0.4, which rounds to 0 and passes; 12
                // and 12.6 round to 1 and fail unless the code test holds.
                if (font.getFont().getOwner().getFontFile().getCode() > 1 || sizeDifference(font.getSize(), size) == 0) {
                    match += 8;

                    if (isBold(font.getFont().getOwner().getHeader()) == bold) {
                        match += 4;
                        if (isItalic(font.getFont().getOwner().getFontEntry()) == pixelFont) {
                            match++;
                            if (font.getFont().getOwner().isItalic() == italic) {
                                match += 2;
                            }
                        } else {
                            if (font.getFont().getOwner().isItalic() == italic) {
                                match += 2;
                            }
                        }
                    } else {
                        if (isItalic(font.getFont().getOwner().getFontEntry()) == pixelFont) {
                            match++;
                            if (font.getFont().getOwner().isItalic() == italic) {
                                match += 2;
                            }
                        } else {
                            if (font.getFont().getOwner().isItalic() == italic) {
                                match += 2;
                            }
                        }
                    }
                }
            }

            // The first font seen sets the baseline, and later fonts replace it only with a
            // strictly higher score, so on ties the one met first in HashMap iteration order wins.
            if (index == 0) {
                maxValue = match;
                maxIndex = key;
            } else if (match > maxValue) {
                maxValue = match;
                maxIndex = key;
            }

            match = 0;
            index++;
        }

        // Example: name and size match, boldness differs, and both posture and italic match,
        // giving 16+8+1+2 = 27, so that font is returned. An empty map or no name match gives
        // null.
        if (maxValue >= 24) {
            return fonts.get(maxIndex);
        } else
            return null;
    }

    /**
     * Parses a header from the buffer and stores it under the current charId, replacing any
     * earlier header with that id.
     */
    public void loadGlyphHeader(byte[] buffer) {
        StreamReader reader = new StreamReader(new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream(buffer));
        FontHeaderReader header = new FontHeaderReader(reader);
        this.glyphHeaders.put(this.charId, header);
    }

    public void clearHeaders() {
        this.glyphHeaders.clear();
    }

    /**
     * Removes every header whose valid flag equals the argument. Keys are collected first because
     * removing entries while iterating the key set would throw ConcurrentModificationException.
     */
    public void removeHeaders(boolean valid) {
        List<Integer> keys = new ArrayList<>();
        for (int key : this.glyphHeaders.keySet()) {
            if (this.glyphHeaders.get(key).isValid() == valid) {
                keys.add(key);
            }

        }
        for (int key : keys) {
            this.glyphHeaders.remove(key);

        }
    }

    public void removeCurrentHeader() {
        this.glyphHeaders.remove(this.charId);
    }

    /**
     * Requires a header stored under the current charId; otherwise get returns null and this
     * throws NullPointerException.
     */
    public void setHeaderValid(boolean value) {
        this.glyphHeaders.get(this.charId).setValid(value);
    }

    /**
     * Absolute difference rounded to the nearest integer, so 0 means the sizes differ by less than
     * 0.5.
     */
    private static int sizeDifference(float value1, float value2) {
        return Math.round(Math.abs(value1 - value2));
    }

    /**
     * Only weights strictly above Medium count as bold.
     */
    private static boolean isBold(FontWeight weight) {
        return weight.getWeight() > FontWeight.Medium.getWeight();
    }

    /**
     * Both ITALIC and ALTERNATE_ITALIC count as italic.
     */
    private static boolean isItalic(FontPosture posture) {
        return posture.equals(FontPosture.ITALIC) || posture.equals(FontPosture.ALTERNATE_ITALIC);
    }

    public void setDecoder(SoftFontDecoder decoder) {
        this.decoder = decoder;
    }

    /**
     * The copy shares the fonts map by reference, so fonts stored through either instance are
     * visible to both. glyphHeaders, currentHeader and charId are not carried over, so the copy
     * starts with an empty header map.
     */
    public Object copy() {
        FontDecoder copy = new FontDecoder(this.composer);
        copy.currentGlyph = this.currentGlyph;
        copy.charCode = this.charCode;
        copy.currentFont = this.currentFont;
        copy.fontId = this.fontId;
        copy.decoder = this.decoder;
        copy.fonts = this.fonts;
        return copy;
    }
}
