package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * One layer effect of a LayerEffects block (drop shadow 0, inner shadow 1, colour overlay 5,
 * pattern/shape fill 7, stroke 8): its settings and how it changes a layer's pixels.
 */
public interface ImageEffect {
    boolean isEnabled();

    void setEnabled(boolean value);

    long getBlendMode();

    void setBlendMode(long value);

    byte getOpacity();

    void setOpacity(byte value);

    boolean isPresent();

    void setPresent(boolean value);

    boolean isShowInDialog();

    void setShowInDialog(boolean value);

    /**
     * The effect's id, as LayerEffects.getLayerById looks it up.
     */
    int getId();

    /**
     * The pixels and bounds of the layer with the effect applied.
     */
    Pair<int[], Rectangle2> apply(int[] pixels, LayerEffects effects, Rectangle2 bounds, Point2 origin, Point2 size, PsdLayer layer);

    /**
     * Writes the settings back into the effect's descriptor items.
     */
    void refresh();
}
