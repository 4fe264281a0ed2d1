/*
 * Record pairing a kind code, restricted to zero, with a Sample header and a Payload.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class Chunk extends BaseRecord
{
    private int kind;

    public final int getKind()
    {
        return kind;
    }

    // Only zero is accepted.
    public final void setKind(int value)
    {
        // A rejected value throws before assignment, so kind keeps its previous value.
        if (value != 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        kind = value;
    }

    private Sample header;

    public final Sample getHeader()
    {
        return header;
    }

    public final void setHeader(Sample value)
    {
        header = value;
    }

    private Payload payload;

    public final Payload getPayload()
    {
        return payload;
    }

    public final void setPayload(Payload value)
    {
        payload = value;
    }
}
