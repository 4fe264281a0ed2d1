package com.aspose.python.pdf.internal.foundation.drawing;

/**
 * The base of the scene graph's brushes. The brush type tells the kind of a brush: 0 is a solid
 * color (ColorNode).
 */
public abstract class Brush2 {
    public abstract int getBrushType();
}
