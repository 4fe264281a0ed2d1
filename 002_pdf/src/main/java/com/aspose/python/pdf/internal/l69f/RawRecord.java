package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import java.io.IOException;

/**
 * A record for types not yet supported or defined.
 */
final class RawRecord extends WmfRecord
{
    /**
     * Type, data.
     */
    private short type;

    private byte[] data;

    /**
     * Construct a RawRecord.
     */
    public RawRecord(short type)
    {
        this.type = type;
        // data stays null until read is called, so getSize and write depend on read having run
        // first.
        this.data = null;
    }

    @Override
    public void read(byte[] adata, int addr, int length) throws MetafileException
    ,IOException
    {
        // Keeps the bytes exactly as read, so write reproduces them unchanged. The caller must
        // have length bytes available from addr.
        this.data = new byte[length];

        for (int count = 0; count < length; count++)
        {
            this.data[count] = adata[addr + count];
        }
    }

    @Override
    public int getType()
    {
        return type;
    }

    @Override
    public int getSize()
    {
        // The size is exactly the number of bytes captured by read.
        return data.length;
    }

    @Override
    public int write(byte[] adata, int addr)
    {
        for (int count = 0; count < data.length; count++)
        {
            adata[addr + count] = data[count];
        }

        addr += data.length;
        return addr;
    }

    /**
     * Call the correct method if this class in a particular drawing
     * vending.
     */
    @Override
    public void play(DrawingTarget dv, PlaybackState ps,
        int fRec) throws MetafileException
    {
        // Unknown types add no drawing call of their own and only run the shared base playback.
        super.play(dv, ps, fRec);
    }
}
