package com.aspose.python.barcode.internal.linecaps;

/**
 * Offset state carrying the flag that switches LineAligner to straight joins.
 */
class ArcState extends OffsetState
{
    /**
     * True if twice the tolerance is below the minimum width; segments are then joined by straight lines.
     */
    public boolean tangentFlag = false;
}
