package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;

/**
 * Base of the scene brushes whose own transform a metafile record may change (the gradient
 * brushes); solid and hatch brushes keep theirs as it is.
 */
public abstract class TransformedBrush extends Brush2
{
    /** How the gradient continues outside its area (0 tile .. 4 clamp). */
    public abstract int getWrapMode();

    public abstract void setWrapMode(int value);

    /** The gradient's colours at their offsets from 0 to 1 (null: none set). */
    public abstract ColorStop[] getColorStops();

    /** The gradient's colours at their offsets from 0 to 1. */
    public abstract void setColorStops(ColorStop[] value);
}
