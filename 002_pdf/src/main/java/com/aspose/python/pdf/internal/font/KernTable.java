package com.aspose.python.pdf.internal.font;

import java.io.IOException;

import org.apache.fontbox.ttf.KerningSubtable;
import org.apache.fontbox.ttf.KerningTable;

/** The kerning table ('kern'): the pair adjustments of older TrueType fonts. Kept as the bytes it was read from, and written back as they are. */
public class KernTable extends FontTable {
    static final String TAG = "kern";

    private final Object pairsLock = new Object();
    private boolean pairsRead;
    private KerningSubtable pairs;

    KernTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * The horizontal adjustment of the glyph pair in font units; 0 for a pair the table does not
     * list. The pairs are read by FontBox's reader of this table over the data the font was read
     * from, as GsubTable reads the substitutions.
     */
    public int getKerning(int left, int right) {
        synchronized (pairsLock) {
            if (!pairsRead) {
                pairsRead = true;
                FontDefinition source = getFont() == null ? null : getFont().getSourceData();
                if (source != null && source.getStreams().length > 0) {
                    try {
                        byte[] bytes = FontDefinition.readAll(source.getStreams()[0].getByteSource());
                        org.apache.fontbox.ttf.TrueTypeFont face = GsubTable.readFace(bytes, source.getFaceIndex());
                        KerningTable table = face == null ? null : face.getKerning();
                        pairs = table == null ? null : table.getHorizontalKerningSubtable();
                    } catch (IOException e) {
                        throw new FontParseException("The kern table cannot be read: " + e.getMessage());
                    }
                }
            }
        }
        return pairs == null ? 0 : pairs.getKerning(left, right);
    }
}
