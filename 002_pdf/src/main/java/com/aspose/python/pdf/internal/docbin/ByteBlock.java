/*
 * Reads or writes a raw run of bytes whose count is fixed when the block is constructed; that
 * count is never itself stored in the stream. Reading asks readBytes for that many bytes. Writing
 * emits whatever array is set, whatever its size, and writes nothing when the array is null.
 */
package com.aspose.python.pdf.internal.docbin;

import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

/**
 * Байтовый массив произвольно длины.
 * Поле Length отсутствует, передается в конструктор.
 */
public class ByteBlock extends XmlElementBase
{
    /**
     * Constructor.
     * 
     * @param length array length
     */
    public ByteBlock(int length)
    {
        this.length = length;
    }

    private byte[] data;

    /**
     * Данные
     */
    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    private final int length;

    @Override
    protected void writeContent(BinaryReader mStream)
    {
        setData(mStream.readBytes(length));
    }

    @Override
    protected void writeContent(BinaryWriter mStream)
    {
        if (getData() != null)
        {
            mStream.write(getData());
        }
    }
}
