/*
 * Reads only the first 12 bytes of a font source to tell a font collection from a single font,
 * then returns one FontDefinition per face, all sharing the same byte source. A collection's faces
 * differ only by their index, while a single file's format comes from its leading tag. Each call
 * to parse or getFonts opens the source again.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

import java.io.InputStream;

/**
 * The fonts of a TrueType or OpenType file: one definition for a font file, one for each face of a
 * font collection ('ttcf').
 */
public class FontCollectionParser {
    private static final int TAG_TTCF = 0x74746366;
    private static final int TAG_OTTO = 0x4F54544F;

    private final FontByteSource source;

    public FontCollectionParser(FontByteSource source) {
        this.source = source;
    }

    public FontDefinition[] parse() {
        byte[] header = readHeader();
        int tag = u32(header, 0);
        if (tag == TAG_TTCF) {
            // The face count is at bytes 8 to 11, after the tag and version. A count read as
            // negative (high bit set) or above 65535 is refused before an array is sized by it.
            int count = u32(header, 8);
            if (count < 0 || count > 0xFFFF) {
                throw new SystemException2("Bad font collection header.");
            }
            FontDefinition[] fonts = new FontDefinition[count];
            for (int i = 0; i < count; i++) {
                // Faces of a collection are always marked TTF; the face index picks the face
                // later, when names are read.
                fonts[i] = new FontDefinition(FontFormat.TTF, source, i);
            }
            return fonts;
        }
        // Any other leading tag yields one definition, OTF for the OpenType tag and TTF otherwise,
        // with no further check.
        return new FontDefinition[] { new FontDefinition(tag == TAG_OTTO ? FontFormat.OTF : FontFormat.TTF, source) };
    }

    /** The fonts; callers name it both ways. */
    public FontDefinition[] getFonts() {
        return parse();
    }

    private byte[] readHeader() {
        byte[] header = new byte[12];
        try (InputStream input = source.openStream()) {
            int read = 0;
            // A read may return fewer bytes than asked for, so the loop keeps filling the header;
            // reaching the end of the stream first means the file is too short.
            while (read < header.length) {
                int n = input.read(header, read, header.length - read);
                if (n <= 0) {
                    throw new SystemException2("Not a font file: too short.");
                }
                read += n;
            }
            return header;
        } catch (java.io.IOException e) {
            throw new IOException("Cannot read the font file: " + e.getMessage(), e);
        }
    }

    /**
     * Big-endian: bytes 00 01 02 03 give 0x00010203, and the sign bit comes from the first byte.
     */
    private static int u32(byte[] data, int at) {
        return ((data[at] & 0xFF) << 24) | ((data[at + 1] & 0xFF) << 16) | ((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF);
    }
}
