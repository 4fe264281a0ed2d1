/*
 * Abstract fill used by a stroke. StrokeEffect chooses a subclass by paint type, calls readValue
 * after creating one from an existing descriptor and readDescriptor when building a new
 * descriptor, and calls reset after refresh. getBitmap supplies the fill source that
 * StrokeRenderer paints through the coverage mask.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientBase;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public abstract class StrokePaint {
    public abstract void paintPixels(int[] source, Rectangle2 bounds, int index, long
            blendMode, PsdLayer layer);

    public abstract void readValue(DataItem descriptor);

    public abstract void readDescriptor(EffectGroupNode descriptor);

    public abstract int getPaintType();

    public abstract void reset();

    /**
     * Returns the fill source of the stroke.
     */
    public abstract GradientBase getBitmap();

    /**
     * Sets the fill source of the stroke.
     */
    public abstract void setBitmap(GradientBase value);
}
