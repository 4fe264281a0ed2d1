/*
 * Walks a directory of tagged entries inside a raw image block and copies what it finds into the
 * shared document and section state: shot and lens details, multipliers, margins, image size,
 * thumbnail position and camera id. ReadOpcodes drives the walk, recursing into nested blocks and
 * handing some entries to readPackedTable and applyCodeOptions. A local table index set by one
 * entry changes how later entries of the same call are read, so directory order matters.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public final class PictReader {
    private PictReader() {
    }

    /**
     * The block's last four bytes give the directory position relative to offset. Each entry is
     * ten bytes: a 16-bit opcode, a 32-bit size and a 32-bit data offset that is also relative to
     * offset. Some opcodes use the size field itself as their value.
     */
    public static void ReadOpcodes(ImageSection[] s, DocumentState[] document, long offset, long size, int level) {

        int table = -1;
        int[] key = new int[]{0x410, 0x45f3};
        BitStreamReader ms = s[0].getInput().getReader();
        ms.seek(offset + size - 4, 0);
        ms.seek((int) ByteReadUtil.readUInt32(s) + (int) offset, 0);

        // (level | count) exceeds 0x7f as soon as either does. A directory claiming 200 entries is
        // therefore skipped whole, and nesting stops at level 128, where the call reads nothing.
        for (int count = ByteReadUtil.readUInt16(s); (level | count) <= 0x7f && count-- > 0; ) {
            int opcode = ByteReadUtil.readUInt16(s);
            int opsize = (int) ByteReadUtil.readUInt32(s);
            // skip lands past the data-offset field read next, at the following entry. The final
            // seek returns there however much a handler read.
            int skip = (int) ms.getPosition();
            skip += 4;
            ms.seek(offset + ByteReadUtil.readUInt32(s), 0);

            // high byte 0x28 or 0x30: nested block, read one level deeper
            if ((8 | ((opcode >> 8) + 8)) == 56)
                ReadOpcodes(s, document, ms.getPosition(), opsize, level + 1);

            if (opcode == 0x810)
            {
                byte[] bs = new byte[64];
                byte[][] rs = new byte[][]{bs};
                ms.read(rs, 64, 1);
                bs = rs[0];
                document[0].getShotInfo().setAuthor(CodePageEncoding.getDefault().getString(bs, 0, bs.length));
            }

            if (opcode == 0x80A)
            {
                byte[] bs = new byte[64];
                byte[][] rs = new byte[][]{bs};
                ms.read(rs, 64, 1);
                bs = rs[0];
                document[0].getInfo().setSubject(CodePageEncoding.getDefault().getString(bs, 0, bs.length));
                // Reading 64 bytes left the reader at start+64; moving by length-63 lands at
                // start+length+1, where the author is read. For a length of 9 that is a move back
                // by 54.
                ms.seek(document[0].getInfo().getSubject().length() - 63, 1);
                rs[0] = new byte[64];
                ms.read(rs, 64, 1);
                bs = rs[0];
                document[0].getInfo().setAuthor(CodePageEncoding.getDefault().getString(bs, 0, bs.length));
            }

            ImageHeader h = document[0].getImages();

            if (opcode == 0x1810)
            {
                h.setTopMargin((int) (ByteReadUtil.readUInt32(s) & 0xffff));
                h.setLeftMargin((int) (ByteReadUtil.readUInt32(s) & 0xffff));
                h.setScale((double) ByteReadUtil.readUInt32(s));
                h.setFlip((int) (ByteReadUtil.readUInt32(s) & 0xffff));
            }

            if (opcode == 0x1835)
            {
                s[0].getHeader().setCompression(ByteReadUtil.readUInt32(s));
            }

            if (opcode == 0x2007)
            {
                s[0].getInput().setThumbnailOffset(ms.getPosition());
                document[0].getMetrics().setLength(TypeChecks.convert(opsize, 9));
            }

            DrawState dr = document[0].getResources().getDrawState();

            // Both values are base-2 exponents: 7 gives a shutter of 2^-7, and an aperture code of
            // 5 gives 2^2.5, about 5.66.
            if (opcode == 0x1818) {
                document[0].getShotInfo().setShutter(ByteReadUtil.pow(2.0f, -ByteReadUtil.readUInt32(s)));
                document[0].getShotInfo().setAperture(ByteReadUtil.pow(2.0f, ByteReadUtil.readUInt32(s) / 2.0f));
                dr.setAperture(document[0].getShotInfo().getAperture());
            }

            if (opcode == 0x102a) {
                // ISO is 2^((a+b)/32 - 5) × 100, so two readings summing to 160 give 100.
                document[0].getShotInfo()
                        .setIsoSpeed(ByteReadUtil.pow(2.0f, (ByteReadUtil.readUInt16(s) + ByteReadUtil.readUInt16(s))
                                / 32.0f - 5.0f) * 100.0f);
                document[0].getShotInfo().setAperture(fixedToFloat(ByteReadUtil.readUInt16(s) & 0xffff));
                dr.setAperture(document[0].getShotInfo().getAperture());
                // The cast to short makes the code signed: 0xFFE0 counts as -32 and gives 2^1 = 2.
                document[0].getShotInfo().setShutter(ByteReadUtil.pow(2.0f, -(short) ByteReadUtil.readUInt16(s) / 32.0f));
                table = ByteReadUtil.readUInt16(s);
                // Values above 17 become 0 so that table can index the 18-character strings used
                // for opcode 0x32. Before this entry appears, table stays -1.
                if (table > 17) table = 0;
                ms.seek(32, 1);
                if (document[0].getShotInfo().getShutter() > 1000000) document[0].getShotInfo().setShutter(ByteReadUtil.readUInt16(s) / 10.0f);
            }

            ImageInfo ft = document[0].getFontTable();

            // The version word picks both the skip and the order: above 0x200, successive values
            // fill slots 2, 3, 0, 1; otherwise they fill 1, 0, 2, 3.
            if (opcode == 0x102c) {
                if (ByteReadUtil.readUInt16(s) > 0x200) {
                    ms.seek(118, 1);
                    for (int i = 0; i < 4; i++) ft.getMultipliers()[2 ^ i] = ByteReadUtil.readUInt16(s);
                } else {
                    ms.seek(98, 1);
                    for (int i = 0; i < 4; i++) ft.getMultipliers()[1 ^ i ^ (i >> 1)] = ByteReadUtil.readUInt16(s);
                }
            }

            if (opcode == 0x102d) {
                ms.seek(44, 1);
                dr.setLensId(ByteReadUtil.readUInt16(s));
                dr.setMaxFocal((float) ByteReadUtil.readUInt16(s));
                dr.setMinFocal((float) ByteReadUtil.readUInt16(s));
                dr.setFocalUnits((short) ByteReadUtil.readUInt16(s));

                if (dr.getFocalUnits() > 1) {
                    dr.setMaxFocal(dr.getMaxFocal() / dr.getFocalUnits());
                    dr.setMinFocal(dr.getMinFocal() / dr.getFocalUnits());
                }

                dr.setMaxAperture(fixedToFloat(ByteReadUtil.readUInt16(s) & 0xffff));
                dr.setMinAperture(fixedToFloat(ByteReadUtil.readUInt16(s) & 0xffff));
            }

            if (opcode == 0x32) {
                // Successive values fill slots 0, 1, 3, 2 as 1024 divided by the reading, so 512
                // gives 2.0.
                if (opsize == 0x300) {
                    ms.seek(72, 1);
                    for (int i = 0; i < 4; i++) ft.getMultipliers()[i ^ (i >> 1)] = 1024.0f / ByteReadUtil.readUInt16(s);
                    if (table == 0) ft.getMultipliers()[0] = -1;
                } else if (ft.getMultipliers()[0] == 0 && table >= 0 && table < 18) {
                    // Runs only while slot 0 is unset. A first word equal to key[0] takes its
                    // offset from one of two strings, chosen by whether the author contains Pro1,
                    // and adds 2. The character ':' counts as 10, so table 5 in the second string
                    // gives 12 and a skip of 78 + 96 = 174.
                    int base;
                    if (ByteReadUtil.readUInt16(s) == key[0]) {
                        base = (StringHelper.indexOf(document[0].getInfo().getAuthor(), "Pro1") > -1 ? "012346000000000000"
                                : "01345:000000006008").charAt(table) - '0' + 2;
                    }
                    else {
                        base = "023457000000006000".charAt(table) - '0';
                        // Zeroed keys turn the XOR below into a no-op for this entry and every
                        // later one in the same call.
                        key[0] = key[1] = 0;
                    }

                    ms.seek(78 + base * 8, 1);
                    // Slots fill in the order 1, 0, 2, 3. Because & binds tighter than ^, the mask
                    // applies to the key, which alternates between key[0] and key[1].
                    for (int i = 0; i < 4; i++)
                        ft.getMultipliers()[1 ^ i ^ (i >> 1)] =
                                ByteReadUtil.readUInt16(s) ^ key[i & 1] & 0xffff;
                    if (table == 0) ft.getMultipliers()[0] = -1;
                }
            }

            // For a large entry, table is first remapped through the string, so 7 becomes 0 and 9
            // becomes 8, and the new value persists for later entries. Each table takes 8 bytes
            // after a 2-byte lead.
            if (opcode == 0x10a9 && table >= 0 && (opsize <= 0x42 || table < "0134567028".length())) {
                if (opsize > 0x42) table = "0134567028".charAt(table) - '0';
                ms.seek(2 + table * 8, 1);
                for (int i = 0; i < 4; i++) ft.getMultipliers()[i ^ (i >> 1)] = ByteReadUtil.readUInt16(s);
            }

            // 0x18040 has only bits 6, 15 and 16 set. A table of -1 shifts by 31, which is clear.
            if (opcode == 0x1030 && ((0x18040 >> table) & 1) > 0) readPackedTable(s, document);

            if (opcode == 0x1031) {
                ByteReadUtil.readUInt16(s);
                h.setColumns(
                        ByteReadUtil.readUInt16(s) & 0xffff);
                h.setRows(
                        ByteReadUtil.readUInt16(s) & 0xffff);
            }

            // For this and the later 0x5xxx opcodes, the size field holds the value itself.
            if (opcode == 0x501c) document[0].getShotInfo().setIsoSpeed(opsize & 0xffff);

            if (opcode == 0x5029) {
                // The high half is the focal length and the low byte its type. Type 2 means units
                // of 32, so 0x0C800002 gives 3200 / 32 = 100.
                dr.setCurrentFocal(opsize >> 16);
                dr.setFocalType((short) (opsize & 0xff));
                if (dr.getFocalType() == 2) {
                    dr.setFocalUnits((short) 32);
                    dr.setCurrentFocal(dr.getCurrentFocal() / dr.getFocalUnits());
                }
                document[0].getShotInfo().setFocalLength(dr.getCurrentFocal());
            }

            if (opcode == 0x5813) ft.setFlash((float) opsize);
            if (opcode == 0x5814) ft.setExposureBias((float) opsize);
            if (opcode == 0x5817) document[0].getShotInfo().setShotOrder(opsize & 0xffffffffL);
            if (opcode == 0x5834) {
                s[0].getIdentity().setCameraId(opsize & 0xffffffffL);
                applyCodeOptions(document, s[0].getIdentity().getCameraId());
            }
            if (opcode == 0x580e) document[0].getShotInfo().setTimestamp(opsize);
            if (opcode == 0x180e) document[0].getShotInfo().setTimestamp(ByteReadUtil.readUInt32(s));
            ms.seek(skip, 0);
        }
    }

    /**
     * Maps a camera id, taken as unsigned 32-bit, to format and mount codes by checking fixed id
     * lists in order, and the first match wins. For example, 0x80000001 gives format 4 and mount
     * 3.
     */
    public static void applyCodeOptions(DocumentState[] document, long opsize) {
        DrawState dr = document[0].getResources().getDrawState();
        dr.setCameraId((opsize & 0xffffffffL));

        boolean twoBits = (opsize & 0xffffffffL) == 0x80000001L || (opsize & 0xffffffffL) == 0x80000174L || (opsize & 0xffffffffL) == 0x80000232L || (opsize & 0xffffffffL) == 0x80000169L || (opsize & 0xffffffffL) == 0x80000281L;
        boolean fiveBits = (opsize & 0xffffffffL) == 0x80000167L || (opsize & 0xffffffffL) == 0x80000188L || (opsize & 0xffffffffL) == 0x80000215L || (opsize & 0xffffffffL) == 0x80000213L || (opsize & 0xffffffffL) == 0x80000218L || (opsize & 0xffffffffL) == 0x80000285L || (opsize & 0xffffffffL) == 0x80000302L || (opsize & 0xffffffffL) == 0x80000269L || (opsize & 0xffffffffL) == 0x80000324L || (opsize & 0xffffffffL) == 0x80000382L || (opsize & 0xffffffffL) == 0x80000401L;

        if (twoBits) {
            dr.setCameraFormat(4);
            dr.setCameraMount(3);
        }
        else if (fiveBits) {
            dr.setCameraFormat(2);
            dr.setCameraMount(3);
        }
        else if ((opsize & 0xffffffffL) == 0x80000331L || (opsize & 0xffffffffL) == 0x80000355L || (opsize & 0xffffffffL) == 0x80000374L) {
            dr.setCameraFormat(1);
            dr.setCameraMount(5);
        }
        else if ((opsize & 0xffffffffL) == 0x1140000L || (opsize & 0xffffffffL) == 0x1668000L || (opsize & 0xffffffffL) > 0x80000000L) {
            dr.setCameraFormat(1);
            dr.setCameraMount(3);
            dr.setLensMount(0);
        }
        else {
            dr.setCameraMount(99);
            dr.setLensMount(99);
        }
    }

    /**
     * Unpacks an 8×8 table of width-bit fields (10 or 12 bits) stored most significant bit first
     * in 16-bit words, XORed alternately with the two keys. It returns unchanged unless the header
     * words match, and the second 32-bit word is read only when the first is 0x80008.
     */
    public static void readPackedTable(ImageSection[] s, DocumentState[] document) {
        int[] key = new int[]{0x410, 0x45f3};
        long tmp = 0;
        int tmp1 = 0;

        ByteReadUtil.readUInt16(s);
        if (ByteReadUtil.readUInt32(s) != 0x80008
                || ByteReadUtil.readUInt32(s) == 0) return;
        int width = ByteReadUtil.readUInt16(s);
        if (width != 0xa && width != 0xc) return;
        int[][] table = document[0].getFontTable().getBlockTable();
        int k = 0;

        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                // tmp holds unread bits and tmp1 counts them, and one word per step suffices
                // because width is at most 12. For width 12 the leftover bits run 4, 8, 12, 0, so
                // three words yield four values.
                if (tmp1 < width) {
                    tmp = (tmp << 16 | (ByteReadUtil.readUInt16(s) ^ key[k++ & 1])) & 0xffffffffL;
                    tmp1 += 16;
                }
                // Shift binds tighter than &, so this takes the top width bits; for width 12 the
                // mask is 0xfff.
                table[i][j] = (int) (tmp >> (tmp1 - width) & ~(-1 << width));
                tmp1 -= width;
            }
        }
    }

    /**
     * 0xffe0 and 0x7fff map to 0; any other code gives 2^(v/64) on its low 16 bits, so 256 gives
     * 16.
     */
    public static float fixedToFloat(int v) {
        return (v == 0xffe0 || v == 0x7fff) ? 0.0f : ByteReadUtil.pow(2.0f, (v & 0xffff) / 64.0f);
    }
}
