package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;

/**
 * The solid colour fill of an effect (paint type 'SClr'): the effect descriptor's 'Clr ' colour.
 */
public class ColorFillSettings extends GradientBase {
    private final Color2 color = new Color2();

    /**
     * Black, the colour new fill descriptors are written with.
     */
    public static ColorFillSettings newDefault() {
        ColorFillSettings settings = new ColorFillSettings();
        Color2.getBlack().CloneTo(settings.color);
        return settings;
    }

    @Override
    public int getKind() {
        return 0;
    }

    public final Color2 getColor() {
        return color;
    }

    public final void setColor(Color2 value) {
        if (Color2.op_Equality(color, value)) {
            return;
        }

        value.CloneTo(color);
        notifyChanged();
    }

    /**
     * Takes the colour of the given effect descriptor.
     */
    public final void readValue(DataItem descriptor) {
        BlendModeFactory.readFillSettings(this, descriptor);
    }
}
