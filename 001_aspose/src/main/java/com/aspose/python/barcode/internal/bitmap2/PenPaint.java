/*
 * Base for pen fills that install their own paint on a GraphicsBase and can be deep-copied along
 * with their pen.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.arrays.DeepCloneable;
import com.aspose.python.barcode.internal.emf.GraphicsBase;

public abstract class PenPaint implements DeepCloneable
{
    public abstract void applyTo( GraphicsBase graphics );
}
