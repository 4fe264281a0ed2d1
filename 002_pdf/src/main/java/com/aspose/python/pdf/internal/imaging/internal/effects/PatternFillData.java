package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;

/**
 * A pattern fill's data as a resource block carries it to the fill layers (layers.FillBrush
 * .updateFromSource copies it into the layer's pattern settings): the 'PtFl' pattern descriptor's
 * origin, scale and angle, and the depth and image mode of the document pattern it names by id.
 * No reader of the tree makes one yet; the fill layers take it when a resource set hands one on.
 */
public class PatternFillData extends GradientFillEffect {
    public PatternFillData(String name, String id) {
        super(name, id);
    }

    /**
     * The horizontal origin of the pattern ('phase').
     */
    public double getOffsetX() {
        return getOffset().getX();
    }

    /**
     * The scale in percent ('Scl '); 100 when the block has none.
     */
    public double getScale() {
        IntDoubleRecord scale = findItem("Scl ", IntDoubleRecord.class);
        return scale != null ? scale.getDoubleValue() : 100;
    }

    /**
     * The bits per channel sample of the document pattern the block names by id; 0 when none is
     * registered.
     */
    public int getDepth() {
        PatternFillSettings pattern = PatternFillSettings.find(getUid());
        return pattern != null ? pattern.getDepth() : 0;
    }
}
