/*
 * Holds a label: a FontRecord followed by a 64-character text and a 32-character description.
 * After those come either size, position and id fields or a 32-character title. read picks the
 * layout by how many bytes remain from the start offset, while write and size cover only the
 * layout with the numeric fields.
 */
package com.aspose.python.barcode.internal.drawing2;

import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.util.Arrays;

public final class LabelRecord {
    private static final int CAPTION_LENGTH = 32;
    private static final int TEXT_LENGTH = 64;

    FontRecord font;
    String text;
    String description;
    String title;
    int width;
    int height;
    int offset;
    int id;
    int version;
    byte[] extra;

    public LabelRecord() {
    }

    /**
     * Copies the font record and takes the text from its family name. It also allocates the 10
     * extra bytes, so write works without a prior read.
     */
    public LabelRecord(FontRecord fontRecord) {
        font = new FontRecord(fontRecord);
        extra = new byte[10];
        text = fontRecord.family;
        description = "";
    }

    /**
     * Reads exactly length 2-byte chars wherever the NUL falls, so the caller advances by length *
     * 2.
     */
    private String readString(byte[] data, int offset, int length) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++, offset += 2) {
            result[i] = ByteUtils.readChar(data, offset);
        }

        for (int i = 0; i < length; i++)
        {
            if (result[i] == 0)
            {
                char[] str = new char[i];
                for (int j = 0; j < i; j++)
                    str[j] = result[j];
                result = str;
                break;
            }
        }
        return new String(result);
    }

    public int read(byte[] data, int offset) {
        int startOffset = offset;
        font = new FontRecord();
        offset += font.readFull(data, offset);
        extra = new byte[10];
        // At most 320 remaining bytes selects the numeric layout, which consumes 92 + 128 + 64 +
        // 24 + 10 + 2 = 320 bytes. Otherwise the title layout is read, 92 + 128 + 64 + 64 = 348
        // bytes, and width, height, id and version are left unread.
        if (data.length - startOffset <= 320) {
            text = readString(data, offset, TEXT_LENGTH);
            offset += TEXT_LENGTH * 2;
            description = readString(data, offset, CAPTION_LENGTH);
            offset += CAPTION_LENGTH * 2;
            width = ByteUtils.readInt(data, offset);
            offset += 4;
            height = ByteUtils.readInt(data, offset);
            offset += 4;
            this.offset = ByteUtils.readInt(data, offset);
            offset += 8; // skips a reserved field
            id = ByteUtils.readInt(data, offset);
            offset += 4;
            version = ByteUtils.readInt(data, offset);
            offset += 4;

            for (int i = 0; i < 10; i++)
                extra[i] = data[offset++];

            // Two trailing bytes after extra are skipped without being stored.
            offset += 2;
        } else {
            text = readString(data, offset, TEXT_LENGTH);
            offset += TEXT_LENGTH * 2;
            description = readString(data, offset, CAPTION_LENGTH);
            offset += CAPTION_LENGTH * 2;
            title = readString(data, offset, CAPTION_LENGTH);
            offset += CAPTION_LENGTH * 2;
        }

        return offset - startOffset;
    }

    public int size() {
        // Counts 92 font bytes, 128 text, 64 description, 16 for width, height, offset and
        // reserved, 10 extra and 8 for id and version. That makes 318, matching write.
        return font.fullSize() + TEXT_LENGTH * 2 + CAPTION_LENGTH * 2 + 16 + 10 + 8;
    }

    public int write(byte[] data, int offset) {
        // writeFull returns the new offset, so it is assigned rather than added.
        offset = font.writeFull(data, offset);

        int count = text.length() < TEXT_LENGTH ? text.length() : TEXT_LENGTH;
        for (int i = 0; i < count; i++, offset += 2)
            ByteUtils.writeChar(data, offset, text.charAt(i));

        // Zero-pads the unused text chars so the field always spans 128 bytes; text and
        // description must be non-null.
        if (count < TEXT_LENGTH)
            Arrays.fill(data, offset, offset + (TEXT_LENGTH - count) * 2, (byte)0);

        offset += (TEXT_LENGTH - count) * 2;

        count = description.length() < CAPTION_LENGTH ? description.length() : CAPTION_LENGTH;
        for (int i = 0; i < count; i++, offset += 2)
            ByteUtils.writeChar(data, offset, description.charAt(i));

        if (count < CAPTION_LENGTH)
            Arrays.fill(data, offset, offset + (CAPTION_LENGTH - count) * 2, (byte)0);

        offset += (CAPTION_LENGTH - count) * 2;
        ByteUtils.writeInt(data, offset, width);
        offset += 4;
        ByteUtils.writeInt(data, offset, height);
        offset += 4;
        ByteUtils.writeInt(data, offset, this.offset);
        offset += 4;
        ByteUtils.writeInt(data, offset, 0);
        offset += 4;
        ByteUtils.writeInt(data, offset, id);
        offset += 4;
        ByteUtils.writeInt(data, offset, version);
        offset += 4;

        // extra must hold at least 10 bytes; the title is never written.
        System.arraycopy(extra, 0, data, offset, 10);
        offset += 10;
        return offset;
    }
}
