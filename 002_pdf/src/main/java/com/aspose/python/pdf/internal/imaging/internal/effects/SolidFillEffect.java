package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;

/**
 * The colour of a solid colour fill layer ('SoCo'): a descriptor holding the 'Clr ' colour.
 */
public class SolidFillEffect extends FillEffect {
    public static final int TYPE_ID = 0x536F436F; // 'SoCo'

    public SolidFillEffect(Color2 color) {
        add(BlendModeFactory.createColorDescriptor(color.getR(), color.getG(), color.getB()));
    }

    /**
     * The colour of the 'Clr ' item.
     */
    public final Color2 getColor() {
        return BlendModeFactory.readColor(findItem("Clr ", EffectGroupNode.class));
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }
}
