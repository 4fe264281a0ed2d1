package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings;

/**
 * The pattern of a pattern fill layer ('PtFl', the fill kind 2 layers.FillFactory makes): the
 * pattern descriptor naming a pattern of the document by name and id, its scale (100 %), link
 * flag and origin, as an effect's pattern fill writes them.
 */
public class GradientFillEffect extends FillEffect {
    public static final int TYPE_ID = 0x5074466C; // 'PtFl'

    public GradientFillEffect(String name, String id) {
        for (DataItem item : PatternFillSettings.create("Ptrn", Color2.getBlack(), name, id, 100, true, new PointF(0, 0))) {
            add(item);
        }
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }
}
