package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * A linked file whose data is embedded in the document (liFD).
 */
public class EmbeddedLinkItem extends LinkItem
{
    private byte[] data = new byte[0];

    public EmbeddedLinkItem(int version, Guid guid, String name, String kind, String description)
    {
        super(version, guid, name, kind, description);
    }

    @Override
    public int getType()
    {
        return 1;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    /**
     * Sets the file data (the reader's name).
     */
    public void setLength(byte[] value)
    {
        setData(value);
    }

    @Override
    protected String getTypeCode()
    {
        return "liFD";
    }

    @Override
    protected long getFileSize()
    {
        return data.length;
    }

    @Override
    protected void writeBody(OffsetStream stream)
    {
        // The open descriptor, when there are items, then the file data.
        stream.writeByte((byte) (hasItems() ? 1 : 0));
        if (hasItems())
        {
            writeDescriptor(stream);
        }
        stream.write(data);
    }
}
