/*
 * Shape that answers whether a point lies inside it or touches it.
 */
package com.aspose.python.barcode.internal.regions;

public interface Region
{
    boolean contains(double x, double y);

    boolean touches(double x, double y);
}
