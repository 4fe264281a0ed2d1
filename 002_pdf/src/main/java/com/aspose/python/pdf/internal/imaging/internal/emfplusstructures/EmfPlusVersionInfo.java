/*
 * Unpacks a 32-bit value into an EMF+ version and a graphics version, and accepts only the EMF+
 * version the constructor also starts with.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplusstructures;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public final class EmfPlusVersionInfo  extends PackedIntBase
{
    private int graphicsVersion;
    private int emfPlusVersion;
    public EmfPlusVersionInfo()
    {
        this.emfPlusVersion = 900097;
        this.graphicsVersion = 2;
    } 

    public final int getEmfPlusVersion()
    {
        return this.emfPlusVersion;
    }

    private void setEmfPlusVersion(int value)
    {
        // Any other EMF+ version throws; since Parse calls this first, the graphics version is
        // then left unchanged.
        if (value != 900097)
        {
            throw new ArgumentOutOfRangeException("value");
        } 
        this.emfPlusVersion = value;
    } 

    public final int getGraphicsVersion()
    {
        return this.graphicsVersion;
    }

    private void setGraphicsVersion(int value)
    {
        this.graphicsVersion = value;
    } 

    // The upper 20 bits hold the EMF+ version, the lower 12 bits the graphics version.
    @Override
    public   void  Parse(Object o)
    {
        int shareValue = TypeChecks.tryCast(o, int.class).intValue();
        // Widening to long before masking keeps bits 12 to 31 without sign extension on the shift,
        // so the result stays between 0 and 1048575 even when the int is negative.
        this.setEmfPlusVersion((int)(((long)shareValue & 4294963200L)>> 12));
        this.setGraphicsVersion(shareValue & (int)4095);
    } 
}
