/*
 * Picks the lookup table class by input channel count: 3 gives the trilinear Clut, 4 gives Clut4,
 * and any other count throws NotSupportedException.
 */
package com.aspose.python.barcode.internal.clut;

import com.aspose.python.barcode.internal.exceptions.NotSupportedException;

class ClutFactory {
    public static Clut create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        switch (inputChannels)
        {
            case 3:
                return new Clut(inputChannels, outputChannels, gridPoints, precision);

            case 4:
                return new Clut4(inputChannels, outputChannels, gridPoints, precision);

            default:
                throw new NotSupportedException("Only 3D and 4D CLUT are supported");
        }
    }
}
