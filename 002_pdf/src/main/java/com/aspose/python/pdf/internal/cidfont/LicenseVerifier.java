package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.font.FontDefinition;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.font.FontFormat;
import com.aspose.python.pdf.internal.font.FontSourceEntry;
import com.aspose.python.pdf.internal.font.OpenTypeProgram;
import com.aspose.python.pdf.internal.font.TrueTypeFont;

/**
 * Whether a font's licence lets it be embedded (FontBase.isLicenseEmbeddable): the embedding
 * rights (fsType) of the OS/2 table of its TrueType or OpenType program. A restricted licence
 * (permission bits 2) or bitmap-only embedding (bit 9) forbids it; a program without an OS/2
 * table, or of another format, sets no such restriction.
 */
public final class LicenseVerifier {
    private static final int PERMISSION_MASK = 0x000F;
    private static final int RESTRICTED_LICENSE = 0x0002;
    private static final int BITMAP_ONLY = 0x0200;

    private final FontContract font;

    private LicenseVerifier(FontContract font) {
        this.font = font;
    }

    public static LicenseVerifier of(FontContract font) {
        return new LicenseVerifier(font);
    }

    public boolean isValid() {
        return isValid(font.loadFontProgram());
    }

    /** Whether the program's licence lets it be embedded. */
    public static boolean isValid(FontDefinition2 program) {
        int fsType = readFsType(program);
        return fsType < 0 || ((fsType & PERMISSION_MASK) != RESTRICTED_LICENSE && (fsType & BITMAP_ONLY) == 0);
    }

    /** The program's fsType; -1 where it has none. */
    private static int readFsType(FontDefinition2 program) {
        if (program instanceof OpenTypeProgram) {
            program = ((OpenTypeProgram) program).getBaseDefinition();
        }
        if (program == null) {
            return -1;
        }
        if (program instanceof TrueTypeFont) {
            TrueTypeFont trueTypeFont = (TrueTypeFont) program;
            return trueTypeFont.getSfnt().getOs2() == null ? -1 : trueTypeFont.getSfnt().getOs2().getFsType();
        }
        FontDefinition definition = program.getDefinition();
        if (definition == null || (definition.getFormat() != FontFormat.TTF && definition.getFormat() != FontFormat.OTF)) {
            return -1;
        }
        FontSourceEntry[] streams = definition.getStreams();
        if (streams == null || streams.length == 0 || streams[0].getByteSource() == null) {
            return -1;
        }
        return readFsType(FontDefinition.readAll(streams[0].getByteSource()), definition.getFaceIndex());
    }

    /** fsType from the OS/2 table of the face's table directory (a collection's face by index). */
    private static int readFsType(byte[] data, int faceIndex) {
        int sfnt = 0;
        if (data.length >= 16 && u32(data, 0) == 0x74746366) { // 'ttcf'
            int entry = 12 + 4 * faceIndex;
            if (entry + 4 > data.length) {
                return -1;
            }
            sfnt = (int) u32(data, entry);
        }
        if (sfnt + 12 > data.length) {
            return -1;
        }
        int numTables = u16(data, sfnt + 4);
        for (int i = 0; i < numTables; i++) {
            int record = sfnt + 12 + 16 * i;
            if (record + 16 > data.length) {
                return -1;
            }
            if (u32(data, record) == 0x4F532F32) { // 'OS/2'
                int offset = (int) u32(data, record + 8);
                return offset + 10 <= data.length ? u16(data, offset + 8) : -1;
            }
        }
        return -1;
    }

    private static int u16(byte[] data, int at) {
        return ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
    }

    private static long u32(byte[] data, int at) {
        return ((long) u16(data, at) << 16) | u16(data, at + 2);
    }
}
