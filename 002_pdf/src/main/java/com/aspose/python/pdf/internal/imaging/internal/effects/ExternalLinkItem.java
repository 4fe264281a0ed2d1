package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;

/**
 * A linked file outside the document (liFE). Where the file is (its absolute URI and its path
 * relative to the document) is kept in the link descriptor's text items fullPath and relPath.
 */
public class ExternalLinkItem extends LinkItem
{
    private long size;
    private long timeStamp;

    public ExternalLinkItem(int version, Guid guid, String name, String kind, String description)
    {
        super(version, guid, name, kind, description);
    }

    @Override
    public int getType()
    {
        return 2;
    }

    /**
     * A library asset (liFA) rather than a file; the items read and made here are files.
     */
    public boolean isLibraryLink()
    {
        return getType() == 3;
    }

    public long getSize()
    {
        return size;
    }

    public void setSize(long value)
    {
        size = value;
    }

    /**
     * Sets the file size.
     */
    public void setLength(long value)
    {
        setSize(value);
    }

    /**
     * The file's modification time in ticks; 0 when unknown.
     */
    public long getTimeStamp()
    {
        return timeStamp;
    }

    public void setTimeStamp(long ticks)
    {
        timeStamp = ticks;
    }

    public void setLastWriteTime(DateTime value)
    {
        setTimeStamp(value.getTicks());
    }

    public String getAbsoluteUri()
    {
        return getText("fullPath");
    }

    public void setUri(String value)
    {
        setText("fullPath", value);
    }

    public String getRelativePath()
    {
        return getText("relPath");
    }

    public void setFullPath(String value)
    {
        setText("relPath", value);
    }

    /**
     * The file name: that of the relative path, else the item's name.
     */
    public String getFileName()
    {
        String relative = getRelativePath();
        return relative != null ? Path2.getFileName(relative) : getName();
    }

    public String getDisplayName()
    {
        return getName();
    }

    @Override
    protected String getTypeCode()
    {
        return "liFE";
    }

    @Override
    protected long getFileSize()
    {
        return size;
    }

    @Override
    protected void writeBody(OffsetStream stream)
    {
        // No open descriptor; the link descriptor, the modification date, then the size.
        stream.writeByte((byte) 0);
        writeDescriptor(stream);
        if (getVersion() >= 3)
        {
            byte[] date = new byte[16];
            if (timeStamp != 0)
            {
                DateTime time = DateTime.fromTicks(timeStamp);
                System.arraycopy(ByteConverter.toBytes(time.getYear()), 0, date, 0, 4);
                date[4] = (byte) time.getMonth();
                date[5] = (byte) time.getDay();
                date[6] = (byte) time.getHour();
                date[7] = (byte) time.getMinute();
                System.arraycopy(ByteConverter.toBytes(time.getSecond() + time.getMillisecond() / 1000.0), 0, date, 8, 8);
            }
            stream.write(date);
        }
        stream.write(ByteConverter.toBytes(size));
    }
}
