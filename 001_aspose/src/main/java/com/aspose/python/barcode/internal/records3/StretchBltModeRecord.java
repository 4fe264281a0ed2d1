/*
 * A short-payload record that defines only its type code and has no playback override.
 */
package com.aspose.python.barcode.internal.records3;

public final class StretchBltModeRecord extends ShortRecordBase
{
    @Override
    public int getType()
    {
        return 263;
    }
}
