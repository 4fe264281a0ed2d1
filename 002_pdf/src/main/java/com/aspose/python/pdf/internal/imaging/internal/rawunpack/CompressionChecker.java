/*
 * Probes raw data at a given offset and throws DecodeException when it finds a compression form
 * the decoder rejects, returning quietly otherwise. Both checks move the shared reader of
 * sections[0] and leave it wherever they stopped.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;

public final class CompressionChecker {

    private CompressionChecker() {}

	/**
	 * Throws only for type 6 or 9, and only when the 32-bit word equals length. For example, type
	 * 9 skips nothing, stores the data offset and then throws; type 7 stores it and returns.
	 */
	public static void checkSmalCompression(int offset, long length, ImageSection[] sections) {
        BitStreamReader ms = sections[0].getInput().getReader();
        ms.seek(offset + 2L, 0);
        SectionHeader h = sections[0].getHeader();
        h.setByteOrder((short)0x4949); //II
        int type = ms.readByte();

        if (type == 6) ms.seek(5, 1);
        if (ByteReadUtil.readUInt32(sections) != length) return;

        if (type > 6) h.setDataOffset(ByteReadUtil.readUInt32(sections));

        if (type != 6 && type != 9) return;
        throw new DecodeException("SMaL software compression is not supported in current version");
    }

    public static void checkJpegCompression(long offset, ImageSection[] sections) {
        BitStreamReader ms = sections[0].getInput().getReader();
        ms.seek(offset, 0);
        if (ms.readByte() == 255 && ms.readByte() == 216) {
            throw new DecodeException("JPEG software compression is not supported in current version");
        }
    }
}
