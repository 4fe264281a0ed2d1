package com.aspose.python.pdf.internal.imaging.internal.graphics3;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

/**
 * A logical font (LOGFONTW): height, width, escapement and orientation in tenths of a degree,
 * weight, italic/underline/strike-out flags, charset, precisions, quality, pitch and family, and a
 * face name of at most 32 UTF-16 characters. effect carries the outline/shadow/invert text effect
 * FontSpec reads; faceNameBytes holds a face name still to be decoded with the charset.
 */
public final class FontHandle
{
    static final int FACE_NAME_CHARS = 32;

    int height;
    int width;
    int escapement;
    int orientation;
    int weight;
    byte italic;
    byte underline;
    byte strikeOut;
    byte charset;
    byte outPrecision;
    byte clipPrecision;
    byte quality;
    byte pitchAndFamily;
    String faceName = "";
    byte[] faceNameBytes;
    int effect;

    public FontHandle()
    {
    }

    public FontHandle(FontHandle other)
    {
        height = other.height;
        width = other.width;
        escapement = other.escapement;
        orientation = other.orientation;
        weight = other.weight;
        italic = other.italic;
        underline = other.underline;
        strikeOut = other.strikeOut;
        charset = other.charset;
        outPrecision = other.outPrecision;
        clipPrecision = other.clipPrecision;
        quality = other.quality;
        pitchAndFamily = other.pitchAndFamily;
        faceName = other.faceName;
        faceNameBytes = other.faceNameBytes == null ? null : other.faceNameBytes.clone();
        effect = other.effect;
    }

    /**
     * The logical font of a Java font: a negative height is the character height (the point size),
     * weight 700 for bold and 400 otherwise, the default charset (1) and the family name.
     */
    public FontHandle(Font font)
    {
        height = -Math.round(font.getSize2D());
        weight = font.isBold() ? 700 : 400;
        italic = (byte)(font.isItalic() ? 1 : 0);
        Map<TextAttribute, ?> attributes = font.getAttributes();
        underline = (byte)(attributes.get(TextAttribute.UNDERLINE) != null ? 1 : 0);
        strikeOut = (byte)(Boolean.TRUE.equals(attributes.get(TextAttribute.STRIKETHROUGH)) ? 1 : 0);
        charset = 1;
        faceName = font.getFamily();
    }

    /**
     * Reads the record at index; returns the bytes consumed.
     */
    public int read(byte[] buf, int index)
    {
        int base = index;
        height = ByteCodec.readInt(buf, index);
        width = ByteCodec.readInt(buf, index + 4);
        escapement = ByteCodec.readInt(buf, index + 8);
        orientation = ByteCodec.readInt(buf, index + 12);
        weight = ByteCodec.readInt(buf, index + 16);
        index += 20;
        italic = buf[index++];
        underline = buf[index++];
        strikeOut = buf[index++];
        charset = buf[index++];
        outPrecision = buf[index++];
        clipPrecision = buf[index++];
        quality = buf[index++];
        pitchAndFamily = buf[index++];
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < FACE_NAME_CHARS; i++, index += 2)
        {
            char c = ByteCodec.readChar(buf, index);
            if (c == 0)
            {
                index += 2 * (FACE_NAME_CHARS - i);
                break;
            }
            name.append(c);
        }
        faceName = name.toString();
        faceNameBytes = null;
        return index - base;
    }

    public int getSize()
    {
        return 28 + 2 * FACE_NAME_CHARS;
    }

    /**
     * Writes the record at index; returns the index just past it. The face name is cut to 32
     * characters and zero-filled.
     */
    public int write(byte[] buf, int index)
    {
        ByteCodec.writeInt(buf, index, height);
        ByteCodec.writeInt(buf, index + 4, width);
        ByteCodec.writeInt(buf, index + 8, escapement);
        ByteCodec.writeInt(buf, index + 12, orientation);
        ByteCodec.writeInt(buf, index + 16, weight);
        index += 20;
        buf[index++] = italic;
        buf[index++] = underline;
        buf[index++] = strikeOut;
        buf[index++] = charset;
        buf[index++] = outPrecision;
        buf[index++] = clipPrecision;
        buf[index++] = quality;
        buf[index++] = pitchAndFamily;
        String name = faceName == null ? "" : faceName;
        for (int i = 0; i < FACE_NAME_CHARS; i++, index += 2)
        {
            ByteCodec.writeChar(buf, index, i < name.length() ? name.charAt(i) : (char)0);
        }
        return index;
    }
}
