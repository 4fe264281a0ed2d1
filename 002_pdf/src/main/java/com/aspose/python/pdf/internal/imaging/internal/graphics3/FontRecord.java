/*
 * Reads and writes a fixed-layout binary font record: a FontHandle header, then UTF-16 name
 * fields, then bounds, flags and a 10-byte panose block. read and write use ByteCodec with
 * explicit offsets, and the size of each field is fixed by the character-count constants. read
 * returns the number of bytes it consumed, while write returns the new write position. A record
 * built from a FontHandle, or one filled by read's first branch, has every field that write needs.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics3;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;

import java.util.Arrays;

public final class FontRecord
{

    public FontRecord()
    {
    }

    /**
     * Copies the header through FontHandle's copy constructor and starts with ten zero panose
     * bytes and an empty style name. The bounds and flags stay 0, and altName stays null.
     */
    public FontRecord(FontHandle fh)
    {
        this.header = new FontHandle(fh);
        this.panose = new byte[10];
        this.faceName = fh.faceName;
        this.styleName = "";
    }

    /**
     * Decodes len two-byte chars starting at index and cuts the result at the first zero char. For
     * example, with len 32 and "Bold" followed by zeros, it reads 64 bytes and returns "Bold". The
     * caller advances its own index by len * 2.
     */
    private String readString(byte[] buf, int index, int len)
    {
        char[] temp = new char[len];
        for (int i = 0; i < len; i++, index += 2)
        {
            temp[i] = ByteCodec.readChar(buf, index);
        }
        int actualLen = 0;
        for (int i = 0; i < len; i++)
        {
            if (temp[i] == 0)
            {
                break;
            }
            actualLen++;
        }
        if (actualLen < len)
        {
            char[] s = new char[actualLen];
            for (int i = 0; i < actualLen; i++)
            {
                s[i] = temp[i];
            }
            temp = s;
        }
        return new String(temp);
    }

    public int read(byte[] buf, int index)
    {
        int base = index;

        header = new FontHandle();
        index += header.read(buf, index);

        this.panose = new byte[10];

        // The branch depends on the bytes left from base: 320 or fewer selects the layout with
        // bounds, flags and panose, and more selects the layout with three names. Each name field
        // consumes its full fixed width, whatever the length of the text inside it.
        if (buf.length - base <= 320)
        {
            faceName = readString(buf, index, LONG_NAME_CHARS);
            index += LONG_NAME_CHARS * 2;

            styleName = readString(buf, index, SHORT_NAME_CHARS);
            index += SHORT_NAME_CHARS * 2;

            xMin = ByteCodec.readInt(buf, index);
            index += 4;

            yMin = ByteCodec.readInt(buf, index);
            index += 4;

            xMax = ByteCodec.readInt(buf, index);
            // Steps 8 bytes, not 4: the int after xMax is skipped here and written as zero by
            // write, so the two layouts stay aligned.
            index += 8;

            yMax = ByteCodec.readInt(buf, index);
            index += 4;

            flags = ByteCodec.readInt(buf, index);
            index += 4;

            for (int i = 0; i < 10; i++)
            {
                panose[i] = buf[index++];
            }

            // Skips the two padding bytes that write zero-fills after the panose block.
            index += 2;
        }
        else
        {
            // This layout reads three names and nothing more, so the bounds, flags and panose
            // bytes stay at their defaults.
            faceName = readString(buf, index, LONG_NAME_CHARS);
            index += 2 * LONG_NAME_CHARS;

            styleName = readString(buf, index, SHORT_NAME_CHARS);
            index += 2 * SHORT_NAME_CHARS;

            altName = readString(buf, index, SHORT_NAME_CHARS);
            index += 2 * SHORT_NAME_CHARS;

        }
        // Returns the count of bytes consumed. In the first branch this is the header size plus
        // 228, which matches getSize.
        return index - base;
    }

    /**
     * 192 = (64 + 32) chars * 2 bytes. 36 = six 4-byte ints, 10 panose bytes and 2 padding bytes.
     */
    public int getSize()
    {
        return header.getSize() + 192 + 36;
    }

    public int write(byte[] buf, int index)
    {

        // From here on, index is an absolute position in buf, because write returns where writing
        // stopped rather than a count.
        index = header.write(buf, index);

        // Names longer than the field are truncated. Shorter ones are zero-padded, so "Arial"
        // fills 10 bytes and the next 118 bytes are set to zero, 128 in all.
        int len = faceName.length() < LONG_NAME_CHARS ? faceName.length() : LONG_NAME_CHARS;
        for (int i = 0; i < len; i++, index += 2)
        {
            ByteCodec.writeChar(buf, index, faceName.charAt(i));
        }
        if (len < LONG_NAME_CHARS)
        {
            Arrays.fill(buf, index, index + 2 * (LONG_NAME_CHARS - len), (byte) 0x00);
        }
        // Moves past the padding whether or not the fill ran. When len equals LONG_NAME_CHARS this
        // adds 0.
        index += 2 * (LONG_NAME_CHARS - len);

        len = styleName.length() < SHORT_NAME_CHARS ? styleName.length() : SHORT_NAME_CHARS;
        for (int i = 0; i < len; i++, index += 2)
        {
            ByteCodec.writeChar(buf, index, styleName.charAt(i));
        }
        if (len < SHORT_NAME_CHARS)
        {
            Arrays.fill(buf, index, index + 2 * (SHORT_NAME_CHARS - len), (byte) 0x00);
        }
        index += 2 * (SHORT_NAME_CHARS - len);

        ByteCodec.writeInt(buf, index, xMin);
        index += 4;

        ByteCodec.writeInt(buf, index, yMin);
        index += 4;

        ByteCodec.writeInt(buf, index, xMax);
        index += 4;

        // A zero int between xMax and yMax, which read skips.
        ByteCodec.writeInt(buf, index, 0);
        index += 4;

        ByteCodec.writeInt(buf, index, yMax);
        index += 4;

        ByteCodec.writeInt(buf, index, flags);
        index += 4;

        System.arraycopy(panose, 0, buf, index, 10);
        index += 10;

        // Two zero padding bytes follow the 10 panose bytes, which read skips.
        Arrays.fill(buf, index, index + 2, (byte) 0x00);
        index += 2;

        return index;
    }

    String faceName;

    String styleName;

    String altName;

    int xMin;

    int yMin;

    int xMax;

    int yMax;

    int flags;

    byte[] panose;

    FontHandle header;

    private static final int SHORT_NAME_CHARS = 32;

    private static final int LONG_NAME_CHARS = 64;
}
