package com.aspose.python.pdf.internal.icc;

import com.aspose.python.pdf.internal.imageexceptions.InvalidProfileException;

/**
 * An 'XYZ ' tag: CIE XYZ values (s15Fixed16 numbers), such as a colorant or the media white point.
 */
public class XyzTag extends TagData
{
    private float[] values = new float[0];

    @Override
    public void read(IccReader reader)
    {
        super.read(reader);
        // The tag holds as many XYZ triples as fit; the table entry's size is not at hand here, so
        // the first triple is read, which is what colorant and white point tags hold.
        values = reader.readS15Fixed16Array(3);
    }

    @Override
    protected void checkSignature()
    {
        if (signature != 1482250784)
        {
            throw new InvalidProfileException();
        }
    }

    /**
     * The X, Y and Z of the first value.
     */
    public float[] getXyz()
    {
        return values;
    }
}
