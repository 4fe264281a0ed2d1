package com.aspose.python.barcode.internal.classification;

import com.aspose.python.barcode.internal.font.FontMetricsTable;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.util2.BinaryReader;

import java.nio.charset.StandardCharsets;

/**
 * The PANOSE classification of a font, read from the OS/2 table of its file data (the first face
 * of a collection). A font without an OS/2 table reads as "any" (0) in every digit.
 */
public class FontClassification {
    private static final int PANOSE_SERIF_STYLE = 1;
    private static final int PANOSE_PROPORTION = 3;

    private final byte[] panose = new byte[10];

    public FontClassification(byte[] data) {
        BinaryReader reader = new BinaryReader(new ByteBuffer2(data));
        long face = 0;
        if (data.length >= 16 && "ttcf".equals(new String(data, 0, 4, StandardCharsets.ISO_8859_1))) {
            reader.getStream().setPosition(12);
            face = reader.readInt() & 0xffffffffL;
        }
        if (data.length < face + 12) {
            return;
        }
        reader.getStream().setPosition(face + 4);
        int numTables = reader.readUShort();
        for (int i = 0; i < numTables; i++) {
            reader.getStream().setPosition(face + 12 + 16L * i);
            String tag = new String(reader.readBytes(4), StandardCharsets.ISO_8859_1);
            if ("OS/2".equals(tag)) {
                reader.readInt();
                reader.getStream().setPosition(reader.readInt() & 0xffffffffL);
                System.arraycopy(new FontMetricsTable(reader).bytes10, 0, panose, 0, panose.length);
                return;
            }
        }
    }

    /**
     * The PANOSE proportion digit: 9 is monospaced.
     */
    public int familyClass() {
        return panose[PANOSE_PROPORTION] & 0xff;
    }

    /**
     * The PANOSE serif style digit: 11 to 13 are the sans serif styles, 1 means no fit.
     */
    public int serifStyle() {
        return panose[PANOSE_SERIF_STYLE] & 0xff;
    }
}
