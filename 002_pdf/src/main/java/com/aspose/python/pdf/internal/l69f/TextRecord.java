/*
 * Handles one text record laid out as a 16-bit byte count, the text bytes padded to an even
 * length, and a position point; play passes the decoded text run to drawText.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.barcode.internal.exceptions.MetafileException;

import java.awt.Point;
import java.io.IOException;

public final class TextRecord extends WmfRecord
{
    TextRun text;


    TextRecord()
    {
        ;
    }

    /**
     * Constructs a text record with the given text.
     */
    public TextRecord(TextRun text)
    {
        this.text = text;
    }

    /**
     * Initializes this text record from the given data.
     */
    @Override
    public void read(byte[] data, int addr, int length) throws MetafileException
    ,IOException
    {
        int textLength = LittleEndian.readWord(data, addr);

        addr += 2;

        text = new SimpleTextRun();
        text.bytes = TextRun.copyBytes(data, addr, textLength);
        // Skips the text plus one pad byte when its length is odd, so both 5 and 6 bytes advance
        // by 6.
        addr += ((textLength + 1) / 2) * 2;

        // The position's two shorts are stored y first, then x.
        int x = LittleEndian.readShort(data, addr + 2);
        int y = LittleEndian.readShort(data, addr);

        text.position = new Point(x, y);
    }


    @Override
    public int getType()
    {
        return 1313;
    }

    @Override
    public int getSize()
    {
        // Two bytes each for the count and the two coordinates, plus the padded text; 5 text bytes
        // give 6 + 6 = 12.
        return 2 * 3 + ((text.bytes.length + 1) / 2) * 2;
    }

    @Override
    public int write(byte[] data, int addr)
    {
        LittleEndian.writeShort(data, addr, (short)text.bytes.length);

        addr += 2;

        System.arraycopy(text.bytes, 0, data, addr, text.bytes.length);
        addr += text.bytes.length;

        // Pads to an even address so the point lands where read expects it when the record starts
        // at an even address; the skipped byte keeps its old value in data.
        if (0 != (addr & 1)) addr += 1;

        LittleEndian.writePoint(data, addr, text.position);
        addr += 4;

        return addr;
    }

    /**
     * Call the correct method if this class in a particular drawing
     * vending.
     */
    @Override
    public void play(DrawingTarget dv, PlaybackState ps, int fRec) throws MetafileException
    {
        dv.drawText(ps, text, 2, 0f, 0f);

        super.play(dv, ps, fRec);
    }
}
