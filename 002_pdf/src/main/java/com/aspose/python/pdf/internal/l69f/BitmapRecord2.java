/*
 * Holds one metafile record made of a 32-bit mode, two rectangles and a bitmap payload. read
 * decodes these little-endian fields in order, and write emits them in the same order and returns
 * the address after the payload. getSize gives the byte count that write needs, and play hands the
 * mode, bitmap and both rectangles to the drawing target before the superclass playback runs.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import java.awt.Rectangle;
import java.io.IOException;

final class BitmapRecord2 extends WmfRecord
{
    int mode;
    Rectangle bounds;

    Rectangle clip;

    BitmapData payload;
    
    BitmapRecord2()
    {
    }

    /**
     * Initializes this BitmapRecord2 object from the given data.
     */
    @Override
    public void read( byte[] data, int addr, int length ) throws MetafileException, IOException
    {
        mode = LittleEndian.readInt(data, addr);
        addr += 4;
        // Each rectangle takes 8 bytes of four 16-bit values, read from last to first: the short
        // at +6 becomes x, +4 becomes y, +2 becomes width and +0 becomes height.
        bounds = new Rectangle(
        LittleEndian.readShort(data, addr + 6),
        LittleEndian.readShort(data, addr + 4),
        LittleEndian.readShort(data, addr + 2),
        LittleEndian.readShort(data, addr));
        addr += 8;
        clip = new Rectangle( 
        LittleEndian.readShort(data, addr + 6),
        LittleEndian.readShort(data, addr + 4),
        LittleEndian.readShort(data, addr + 2),
        LittleEndian.readShort(data, addr));
        addr += 8;
        payload = new BitmapData();
        payload.read(data, addr, length);
    }

    @Override
    public int getType()
    {
        return 2851;
    }

    /**
     * Returns the length of this record's data.
     * 
     */
    @Override
    public int getSize()
    {
        // The 20 fixed bytes are the 4-byte mode plus two 8-byte rectangles, matching the offsets
        // that write advances; a 100-byte payload gives 120.
        return 5 * 4 + payload.getSize();
    }

    /**
     * Dumps this object to the given array, starting at the given address.
     * 
     */
    @Override
    public int write(byte[] data, int addr)
    {
        LittleEndian.writeInt(data, addr, mode);
        addr += 4;
        LittleEndian.writeRectangle(data, addr, bounds);
        addr += 8;
        LittleEndian.writeRectangle(data, addr, clip);
        addr += 8;
        return payload.write(data, addr);
    }

    /**
     * Call the correct method if this class in a particular drawing
     * vending.
     */
    @Override
    public void play(DrawingTarget dv, PlaybackState ps, int fRec) throws MetafileException
    {
        int op = mode;
        dv.stretchBlt(op, payload.bitmap, clip, bounds);

        super.play(dv, ps, fRec);
    }
}
