package com.aspose.python.pdf.internal.font;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.fontbox.ttf.GlyphSubstitutionTable;
import org.apache.fontbox.ttf.OTFParser;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.pdfbox.io.RandomAccessReadBuffer;

/**
 * The glyph substitution table ('GSUB'): its scripts, language systems and features (LayoutTable).
 * The substitutions themselves are read and applied by FontBox's reader of this table, over the
 * font data the font was read from.
 */
class GsubTable extends LayoutTable {
    static final String TAG = "GSUB";

    public static String getTag() {
        return TAG;
    }

    private final Object substitutionsLock = new Object();
    private boolean substitutionsRead;
    private org.apache.fontbox.ttf.TrueTypeFont substitutionFont;
    private GlyphSubstitutionTable substitutions;

    GsubTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    /**
     * FontBox's reading of the table, from the data of the font's definition (its face of a
     * collection); null where the font has no source data or FontBox cannot read it.
     */
    GlyphSubstitutionTable getSubstitutions() {
        synchronized (substitutionsLock) {
            if (!substitutionsRead) {
                substitutionsRead = true;
                FontDefinition source = getFont() == null ? null : getFont().getSourceData();
                if (source != null && source.getStreams().length > 0) {
                    try {
                        byte[] bytes = FontDefinition.readAll(source.getStreams()[0].getByteSource());
                        substitutionFont = readFace(bytes, source.getFaceIndex());
                        substitutions = substitutionFont == null ? null : substitutionFont.getGsub();
                    } catch (IOException e) {
                        throw new FontParseException("The GSUB table cannot be read: " + e.getMessage());
                    }
                }
            }
            return substitutions;
        }
    }

    static org.apache.fontbox.ttf.TrueTypeFont readFace(byte[] bytes, final int faceIndex) throws IOException {
        if (bytes.length >= 4 && bytes[0] == 't' && bytes[1] == 't' && bytes[2] == 'c' && bytes[3] == 'f') {
            final org.apache.fontbox.ttf.TrueTypeFont[] face = new org.apache.fontbox.ttf.TrueTypeFont[1];
            final int[] index = {0};
            TrueTypeCollection collection = new TrueTypeCollection(new ByteArrayInputStream(bytes));
            collection.processAllFonts(new TrueTypeCollection.TrueTypeFontProcessor() {
                public void process(org.apache.fontbox.ttf.TrueTypeFont font) {
                    if (index[0]++ == faceIndex) {
                        face[0] = font;
                    }
                }
            });
            return face[0];
        }
        // The OpenType parser reads TrueType outlines as well as CFF ones.
        return new OTFParser(true).parse(new RandomAccessReadBuffer(bytes));
    }
}
