package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * One linked file of a smart object layer (a data source of the lnk2/lnk3/lnkE resources): its
 * unique id, name, file type and creator, the descriptor items read with it, and the fields later
 * versions add. write gives the form LinkResourceReader.readLink reads.
 */
public abstract class LinkItem
{
    private final int version;
    private Guid guid;
    private String name;
    private final String kind;
    private final String description;
    private double value;
    private boolean flag;
    private final ObjectList<DataItem> items = new ObjectList<DataItem>();

    /**
     * @param kind        the file type (4 characters, e.g. "8BPS")
     * @param description the file creator (4 characters)
     */
    protected LinkItem(int version, Guid guid, String name, String kind, String description)
    {
        this.version = version;
        this.guid = guid;
        this.name = name;
        this.kind = kind;
        this.description = description;
    }

    /**
     * 1: the file data is embedded (liFD); 2: a file outside the document (liFE); 3: a library
     * asset (liFA).
     */
    public abstract int getType();

    public int getVersion()
    {
        return version;
    }

    public Guid getGuid()
    {
        return guid;
    }

    public void setGuid(Guid value)
    {
        guid = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public String getKind()
    {
        return kind;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * The asset modification time (version 6 and later).
     */
    public double getValue()
    {
        return value;
    }

    public void setValue(double value)
    {
        this.value = value;
    }

    /**
     * The asset locked state (version 7 and later).
     */
    public boolean getFlag()
    {
        return flag;
    }

    public void setFlag(boolean value)
    {
        flag = value;
    }

    public void addItem(DataItem item)
    {
        items.addItem(item);
    }

    public DataItem[] getItems()
    {
        return items.toArray(new DataItem[0]);
    }

    /**
     * The descriptor item with the given key, or null.
     */
    protected DataItem findItem(String key)
    {
        for (DataItem item : items)
        {
            if (item.getKey() != null && key.equals(item.getKey().getName()))
            {
                return item;
            }
        }
        return null;
    }

    /**
     * Sets the value of the descriptor's text item with the given key, adding the item if absent.
     */
    protected void setText(String key, String text)
    {
        DataItem item = findItem(key);
        if (item instanceof com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord)
        {
            ((com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord) item).setValue(text);
        }
        else
        {
            if (item != null)
            {
                items.remove(item);
            }
            items.addItem(com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord.create(new DescriptorKey(key), text));
        }
    }

    /**
     * The value of the descriptor's text item with the given key, or null.
     */
    protected String getText(String key)
    {
        DataItem item = findItem(key);
        return item instanceof com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord
                ? ((com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord) item).getValue()
                : null;
    }

    /**
     * The type code written before the version: liFD, liFE or liFA.
     */
    protected abstract String getTypeCode();

    /**
     * The file size field that follows the file type and creator.
     */
    protected abstract long getFileSize();

    /**
     * Writes what follows the file size up to the version-dependent fields.
     */
    protected abstract void writeBody(OffsetStream stream);

    /**
     * Writes the item: its 8-byte length, the data, then zeros up to a multiple of 4 bytes.
     */
    public void write(OffsetStream stream)
    {
        long lengthPosition = stream.getPosition();
        stream.write(new byte[8]);
        long start = stream.getPosition();

        Encoding.writeFixed(stream, getTypeCode(), 4);
        stream.write(ByteConverter.toBytes(version));
        Encoding.writeString(stream, guid.toString());
        Encoding.writeString(stream, (name == null ? "" : name) + "\u0000");
        Encoding.writeFixed(stream, kind == null ? "" : kind, 4);
        Encoding.writeFixed(stream, description == null ? "" : description, 4);
        stream.write(ByteConverter.toBytes(getFileSize()));
        writeBody(stream);

        if (version >= 5)
        {
            Encoding.writeString(stream, (name == null ? "" : name) + "\u0000");
        }
        if (version >= 6)
        {
            stream.write(ByteConverter.toBytes(value));
        }
        if (version >= 7)
        {
            stream.writeByte((byte) (flag ? 1 : 0));
        }

        long end = stream.getPosition();
        long length = end - start;
        int padding = ItemLengthHelper.adjustLength((int) length) - (int) length;
        stream.write(new byte[padding]);
        stream.seek(lengthPosition, 0);
        stream.write(ByteConverter.toBytes(length));
        stream.seek(end + padding, 0);
    }

    /**
     * Writes a descriptor (version 16, an empty class name, the 'null' class id) holding the
     * items.
     */
    protected final void writeDescriptor(OffsetStream stream)
    {
        stream.write(ByteConverter.toBytes(16));
        Encoding.writeString(stream, "");
        stream.write(ByteConverter.toBytes(0));
        Encoding.writeFixed(stream, "null", 4);
        stream.write(ByteConverter.toBytes(items.size()));
        for (DataItem item : items)
        {
            item.write(stream);
        }
    }

    protected final boolean hasItems()
    {
        return items.size() > 0;
    }
}
