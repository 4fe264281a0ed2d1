package com.aspose.python.pdf.internal.l69f;

/**
 * A 16-bit value record (type 263) that adds no drawing call of its own.
 */
final class EmptyRecord extends Int16Record
{
    EmptyRecord()
    {
        ;
    }

    /**
     * Only the type code is defined here; reading, writing and playback are inherited.
     */
    @Override
    public int getType()
    {
        return 263;
    }
}
