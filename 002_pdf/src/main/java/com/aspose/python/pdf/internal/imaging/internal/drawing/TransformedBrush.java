package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;

/**
 * Base of the scene brushes whose own transform a metafile record may change (the gradient
 * brushes); solid and hatch brushes keep theirs as it is.
 */
public abstract class TransformedBrush extends Brush2
{
}
