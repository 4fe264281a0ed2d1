/*
 * Returns the same input array, with no down-sampling at all.
 */
package com.aspose.python.barcode.internal.jpeg6;

class IdentityDownsampler implements Reducer2D
{
    @Override
    public final short[][] reduce(short[][] input)
    {
        return input;
    }
}
