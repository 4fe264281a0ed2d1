package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import java.awt.Dimension;
import java.io.IOException;

/**
 * This class serves as a superclass to WindowExtRecord2 and
 * ViewportExtRecord so that the code dealing with their extent
 * is in one place.
 */
abstract class ExtentRecord extends WmfRecord
{
    Dimension size;

    /**
     * Default constructor.
     */
    ExtentRecord()
    {
        ;
    }

    /**
     * <var>x</var> and <var>y</var> components of extent become the
     * width and height of this record's <code>Dimension</code> object.
     */
    @Override
    public void read(byte[] data, int addr, int length) throws MetafileException,
        IOException
    {
        // Height is stored before width: the short at addr becomes y, and the one at addr + 2
        // becomes x.
        int x = LittleEndian.readShort(data, addr + 2);
        int y = LittleEndian.readShort(data, addr);
        size = new Dimension(x, y);
    }

    /**
     * Always 4 bytes big.
     */
    @Override
    public int getSize()
    {
        // Two 16-bit values, so the size does not depend on the extent.
        return 4;
    }

    @Override
    public int write(byte[] data, int addr)
    {
        LittleEndian.writeDimension(data, addr, size);
        // Returns the address just past the 4 bytes written.
        return addr + 4;
    }
}
