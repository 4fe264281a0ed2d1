package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.PdfStream;

/**
 * A CID font's CIDToGIDMap: a stream of 2-byte glyph indices by CID, or a name (Identity, where
 * each CID is its glyph index).
 */
public class CmapHolder {
    private final PdfStream stream;
    private final String name;
    private byte[] data;

    /** The map a font's dictionary holds as a stream. */
    public CmapHolder(PdfStream stream, CidFont font) {
        this.stream = stream;
        this.name = null;
    }

    /** The map a font's dictionary names. */
    public CmapHolder(String name, CidFont font) {
        this.stream = null;
        this.name = name;
    }

    /**
     * A new map for a font made from a TrueType program, whose CIDs are its glyph indices: the
     * identity over all 65536 CIDs, as a new compressed stream of the font's document.
     */
    public CmapHolder(CidFont font) {
        this.name = null;
        this.stream = new PdfStream(font);
        byte[] map = new byte[0x20000];
        for (int cid = 0; cid < 0x10000; cid++) {
            map[2 * cid] = (byte) (cid >> 8);
            map[2 * cid + 1] = (byte) cid;
        }
        stream.setData(map, true);
        font.getRegistry().add(stream);
    }

    /** Whether each CID is its own glyph index (the map named Identity). */
    public boolean isIdentity() {
        return "Identity".equals(name);
    }

    /** The glyph index of the CID: its 2-byte entry in the stream, 0 past the end; itself for Identity. */
    public int mapCid(int cid) {
        if (stream == null) {
            return isIdentity() ? cid : 0;
        }
        if (data == null) {
            data = stream.getData();
        }
        return 2 * cid + 1 < data.length ? ((data[2 * cid] & 0xFF) << 8) | (data[2 * cid + 1] & 0xFF) : 0;
    }

    /** The map's stream; null for a named map. */
    public PdfStream getStream() {
        return stream;
    }
}
