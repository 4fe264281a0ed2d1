/*
 * Base class for a tagged record that writes itself to an OffsetStream. Subclasses supply the
 * payload size and the body bytes. write calls prepareWrite, then emits the tag, the flags, a
 * length-prefixed UTF-8 name padded to an even length, the payload size, the body and one pad byte
 * when the payload is odd. getRecordSize computes the byte count of that same layout, so the two
 * must change together. setMode hands mode changes to the onCached and onNormal hooks.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public abstract class LayoutRecord
{
    public static final int MAGIC_NUMBER = 0x3842494D; // 8BIM
    public static final int FORMAT_VERSION = 0x4D655361; // MeSa

    /**
     * Fixed header bytes, excluding the name field and the payload.
     */
    private static final int BASE_SIZE = 4 + 2 + 4; // tag + flags + payload length

    private short flags;
    private String name;
    /**
     * Every new record starts with MAGIC_NUMBER as its tag until setTag replaces it.
     */
    private int tag = LayoutRecord.MAGIC_NUMBER;
    private int mode;
    private ImageResourceSet parent;

    public int getTag()
    {
        return tag;
    }

    public final void setTag(int value)
    {
        tag = value;
    }

    public short getFlags()
    {
        return flags;
    }

    public void setFlags(short value)
    {
        flags = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public abstract int getPayloadSize();

    /**
     * For name "ab" (2 UTF-8 bytes) and payload 5 this gives 10 + 4 + 6 = 20. A null name counts
     * as 2 bytes, the same as the two zero bytes write emits.
     */
    public int getRecordSize()
    {
        int extraSize = 2; // name length + padding
        if (name != null)
        {
            int len = CodePageEncoding.getEncodingByName("utf-8").getByteCount(name);
            if (len > 0xFF)
            {
                len = 0xFF;
            }
            // Length byte plus name bytes plus one pad byte when length+1 is odd, which keeps the
            // name field even. For len 3 this is 3+0+1 = 4; for len 4 it is 4+1+1 = 6. This
            // matches what write emits.
            extraSize = len + (len + 1) % 2 + 1;
        }

        int paddedPayload = getPayloadSize();
        if (paddedPayload % 2 != 0)
        {
            paddedPayload++;
        }

        return BASE_SIZE + extraSize + paddedPayload;
    }

    public abstract int getDataLength();

    int getMode()
    {
        return mode;
    }

    public void setMode(int value)
    {
        mode = value;
        // Only CACHED runs onCached; any other value, including values that are not NORMAL, runs
        // onNormal.
        if (mode == CacheMode.CACHED)
        {
            onCached();
        }
        else
        {
            onNormal();
        }
    }

    protected ImageResourceSet getParent()
    {
        return parent;
    }

    public void setParent(ImageResourceSet value)
    {
        parent = value;
    }

    public void write(OffsetStream stream)
    {
        // Runs before any bytes are written, so a subclass can settle state that getPayloadSize
        // and writeBody depend on.
        prepareWrite();

        stream.write(ByteConverter.toBytes(tag));
        stream.write(ByteConverter.toBytes(flags));

        // A null or empty name is written as two zero bytes: a zero length and one pad byte.
        if (StringHelper.isNullOrEmpty(name))
        {
            stream.write(new byte[2]);
        }
        else
        {
            byte[] nameData = CodePageEncoding.getEncodingByName("utf-8").getBytes(name);
            int size = nameData.length;
            if (size > 0xFF)
            {
                size = 0xFF;
            }
            stream.writeByte((byte) size);
            stream.write(nameData, 0, size);
            // Pads so that the length byte plus the name bytes occupy an even count, as
            // getRecordSize assumes.
            if ((size + 1) % 2 != 0)
            {
                // Padding goes here
                stream.writeByte((byte) 0);
            }
        }

        // The size written here is unpadded; the pad byte after the body is not counted in it.
        stream.write(ByteConverter.toBytes(getPayloadSize()));
        writeBody(stream);
        // getPayloadSize is called again, so it must return the same value as before writeBody.
        if (getPayloadSize() % 2 != 0)
        {
            // Padding goes here
            stream.writeByte((byte) 0);
        }
    }

    public void prepareWrite()
    {
        // Nothing to prepare by default
    }

    protected abstract void writeBody(OffsetStream stream);

    protected void onCached()
    {
    }

    protected void onNormal()
    {

    }

    /**
     * Integer mode constants, registered with EnumBase under the names Normal and Cached.
     */
    public static final class CacheMode extends EnumBase
    {
        public static final int NORMAL = 0;
        public static final int CACHED = 1;

        static
        {
            EnumBase.register(new CacheModeDefinition());
        }

        private CacheMode()
        {
        }

        private static final class CacheModeDefinition extends EnumBase.EnumBuilder
        {
            private CacheModeDefinition()
            {
                super(CacheMode.class, Integer.class);
                addConstant("Normal", 0L);
                addConstant("Cached", 1L);
            }
        }
    }
}
