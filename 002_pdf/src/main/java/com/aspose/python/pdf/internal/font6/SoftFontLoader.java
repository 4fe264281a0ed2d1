/*
 * Loads soft fonts that arrive as a named stream of data chunks, keeping them in its own
 * name-keyed map rather than the id map inherited from FontDecoder. The required order is begin,
 * any number of loadFont calls that only buffer chunks, then finishFont, which joins and parses
 * the header, picks a bitmap or TrueType decoder and stores the result. selectFont makes a stored
 * font current. Characters then go through loadCharacter, which builds a glyph into currentGlyph,
 * and endCharacter, which adds that glyph to the current font.
 */
package com.aspose.python.pdf.internal.font6;

import com.aspose.python.pdf.internal.font5.CodePage;
import com.aspose.python.pdf.internal.font5.FontMetrics2;
import com.aspose.python.pdf.internal.font5.FontRecord;
import com.aspose.python.pdf.internal.font5.FontTableData;
import com.aspose.python.pdf.internal.font5.GlyphData;
import com.aspose.python.pdf.internal.font5.GlyphTableList;
import com.aspose.python.pdf.internal.font5.LayoutCollection;
import com.aspose.python.pdf.internal.font5.LayoutTable;
import com.aspose.python.pdf.internal.font5.PageOrientation;
import com.aspose.python.pdf.internal.font5.PclFontEntry;
import com.aspose.python.pdf.internal.font5.PclFontType;
import com.aspose.python.pdf.internal.font5.PclLookup;
import com.aspose.python.pdf.internal.font5.PclMarker;
import com.aspose.python.pdf.internal.font5.ScalingTechnology;
import com.aspose.python.pdf.internal.xmlio.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A loader for PCL soft fonts.
 */
public class SoftFontLoader extends FontDecoder {
    /**
     * Contains current font name.
     */
    private String fontName;
    /**
     * Contains current font number.
     */
    private int fontNumber;
    /**
     * Contains a list of loaded fonts.
     */
    private Map<String, PaintStyle> fonts = new HashMap<>();
    /**
     * Contains a list of font data chunks.
     */
    private List<byte[]> chunks;

    /**
     * Last TrueType glyph started by loadCharacter. It is passed to the decoder as context and
     * marked compound when a 65535 code follows, and endCharacter does not clear it.
     */
    private PclFontEntry previousGlyph;

    public SoftFontLoader(com.aspose.python.pdf.internal.pcl.composer.PclComposer composer) {
        super(composer);
    }

    /**
     * Begins a font loading.
     */
    public void begin(String value, int format) {
        // Starts a new font and drops any chunks left from an unfinished earlier load. loadFont
        // needs begin first, because chunks is null until then.
        this.fontName = value;
        this.fontNumber = format;
        chunks = new LinkedList<>();
    }

    @Override
    public void loadFont(byte[] rawData) {
        // Only buffers the data; nothing is parsed until finishFont.
        chunks.add(rawData);
    }

    /**
     * Finishes a font loading.
     */
    public void finishFont() {
        PclFontType currentFormat;
        FontRecord props = null;
        // With no chunks nothing is stored, but the state below is still reset.
        if (this.chunks.size() != 0) {
            byte[] rawData = joinChunks();
            BinaryReader reader = new BinaryReader(new MemoryStream(rawData));
            // The header is read in order: a skipped byte, an orientation index, a 32-bit code
            // page looked up in PclLookup, the scaling technology code, another skipped byte, then
            // 32-bit units per em.
            reader.readByte();
            PageOrientation pageOrientation = PageOrientation.copyValues()[reader.readByte()];
            CodePage codePage = PclLookup.findL(reader.readUInt32());
            ScalingTechnology technology = ScalingTechnology.fromCode(reader.readByte() & 0xFF);
            reader.readByte();
            int unitsPerEM = reader.readUInt32();
            // Bitmap technology yields a PCL_XL layout collection and TrueType a glyph table list,
            // both named by fontName and carrying unitsPerEM. Any other technology throws before
            // the reset below, so the name and number stay set.
            if (technology == ScalingTechnology.BITMAP) {
                currentFormat = PclFontType.PCL_XL;
                FontMetrics2 fontMetrics = new FontMetrics2(currentFormat);
                fontMetrics.setOrientation(pageOrientation);
                fontMetrics.setCodePage(codePage);
                LayoutCollection layoutCollection = new LayoutCollection(fontMetrics, this.fontName, unitsPerEM);
                this.decoder = new BitmapFontDecoder();
                this.currentFont = layoutCollection;
                props = fontMetrics;
            } else if (technology == ScalingTechnology.TRUE_TYPE) {
                currentFormat = PclFontType.TRUE_TYPE;
                FontTableData fontMetrics = new FontTableData(currentFormat);
                fontMetrics.setCodePage(codePage);
                GlyphTableList glyphTableList = new GlyphTableList(fontMetrics, this.fontName, unitsPerEM);
                this.decoder = new TrueTypeFontDecoder();
                this.currentFont = glyphTableList;
                props = fontMetrics;
            } else {
                throw new UnsupportedOperationException(
                        "Only Bitmap (254) and TrueType (1) font scaling technologieas are supported.");
            }
            String headerSegment = null;
            // The rest of the header is a series of segments, each starting with a two-byte tag.
            // Each tag and the shared reader go to the decoder until the tag equals the Null
            // marker, so the loop advances only as far as parseHeaderSegment reads.
            while (!PclMarker.Null.getCode().equals(
                    headerSegment = new String(reader.readBytes(2)))) {
                this.decoder.parseHeaderSegment(reader, props, headerSegment);
            }
            PaintStyle style;
            if (currentFont == null) {
                style = new PaintStyle(composer.getFontFactory().createFont("Courier New", 12, 0));
            } else {
                style = new PaintStyle(this.currentFont);
            }
            // Stored by name, replacing any earlier font with the same name.
            this.fonts.put(this.fontName, style);
        }
        // After finishing, no font is current until selectFont is called, and fontNumber reads -1.
        this.currentFont = null;
        this.fontNumber = -1;
        this.fontName = null;

    }

    /**
     * Selects a font.
     */

    public void selectFont(String name) {
        // An unknown name leaves currentFont unchanged, which after finishFont means null.
        if (fonts.get(name) != null) {
            currentFont = fonts.get(name).getFont();
        }
    }

    /**
     * Loads a character.
     */

    @Override
    public void loadCharacter(byte[] rawData) {
        BinaryReader reader = new BinaryReader(new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream(rawData));
        byte format = reader.readByte();
        // Bitmap character headers need a current layout collection, and TrueType ones need a
        // glyph table list; any other pairing, including no current font, throws.
        if (format == PclFontType.BITMAP.getVariant() && currentFont instanceof LayoutCollection) {
            LayoutTable table = new LayoutTable(PclFontType.BITMAP);
            table.setCharCode(charCode);
            this.decoder.parseCharacterHeader(reader, table, null);
            // The table is only held in currentGlyph; endCharacter is what adds it to the font.
            this.currentGlyph = table;
        } else if (format == PclFontType.TRUE_TYPE.getVariant() && currentFont instanceof GlyphTableList) {
            GlyphData table = new GlyphData(PclFontType.TRUE_TYPE);
            // Code 65535 after an earlier glyph marks that glyph compound and leaves currentGlyph
            // untouched, so endCharacter does not add the new table; the table is parsed with
            // previousGlyph as context.
            if (charCode == 65535 && previousGlyph != null) {
                ((GlyphData) previousGlyph).setCompound(true);
            } else {
                currentGlyph = table;
            }
            table.setCharCode(charCode);
            this.decoder.parseCharacterHeader(reader, table, previousGlyph);
            // previousGlyph moves to the new table except for these 65535 blocks, so consecutive
            // 65535 blocks all refer to the same earlier glyph.
            if (charCode != 65535 || previousGlyph == null) {
                previousGlyph = table;
            }

        } else {
            throw new UnsupportedOperationException(
                    "Only Bitmap (0) and TrueType (1) character formats are supported, but it is " + format);
        }
    }

    public void endCharacter() {
        // Bitmap glyphs are keyed by charCode. TrueType glyphs are keyed by their own char code,
        // which also overwrites charCode, and the font is flagged modified before the add.
        if (this.currentGlyph instanceof LayoutTable) {
            ((LayoutCollection) this.currentFont).addTable((LayoutTable) this.currentGlyph, this.charCode);
        } else if (this.currentGlyph != null) {
            this.charCode = ((GlyphData) this.currentGlyph).getCharCode();
            if (!this.currentFont.isModified()) {
                this.currentFont.setModified(true);
            }
            ((GlyphTableList) this.currentFont).addTable((GlyphData) this.currentGlyph, this.charCode);
        }
        // Clearing currentGlyph means a second endCharacter call adds nothing.
        this.currentGlyph = null;
    }


    /**
     * Gets an existing font.
     */
    public PaintStyle getFont(String fontName) {
        // Looks only in the name-keyed map; the inherited getFont(int) reads a separate id-keyed
        // map.
        return this.fonts.get(fontName);
    }

    /**
     * Adds a font.
     */
    public void putFont(String fontName, PaintStyle value) {
        this.fonts.put(fontName, value);
    }

    /**
     * Removes a font.
     */
    public void removeFont(String fontName) {
        this.fonts.remove(fontName);
    }

    /**
     * Gets the font name.
     */
    public String getFontName() {
        return fontName;
    }

    /**
     * Sets the font name.
     */
    void setFontName(String value) {
        this.fontName = value;
    }

    /**
     * Gets the font number.
     */
    public int getFontNumber() {
        return fontNumber;
    }

    /**
     * Sets the font Number.
     */
    void setFontNumber(int value) {
        this.fontNumber = value;
    }

    /**
     * Gets the chunks.
     */
    public List<byte[]> getChunks() {
        return chunks;
    }

    /**
     * Sets chunks.
     */
    void setChunks(List<byte[]> value) {
        this.chunks = value;
    }

    /**
     * Copies the buffered chunks into one array in arrival order: lengths are summed first, then
     * each chunk is placed after the one before. For example, chunks of 3 and 5 bytes give 8
     * bytes, with the second chunk starting at offset 3.
     */
    protected byte[] joinChunks() {
        int total = 0;
        for (byte[] chunk : chunks) {
            total += chunk.length;
        }
        byte[] whole = new byte[total];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, whole, offset, chunk.length);
            offset += chunk.length;
        }
        return whole;
    }
}
