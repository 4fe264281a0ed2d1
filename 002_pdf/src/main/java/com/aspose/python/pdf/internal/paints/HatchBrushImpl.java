/*
 * Holds a hatch style and fore and back colours, each set on its own, and builds a new stroking
 * hatch brush from them on every call. The inherited transform is added afterwards by
 * BrushBase.toStrokingBrush.
 */
package com.aspose.python.pdf.internal.paints;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;

/**
 * A paint of a hatch pattern (its style) in a fore colour over a back colour.
 */
public class HatchBrushImpl extends BrushBase {
    private int hatchStyle;
    private Color2 foreColor;
    private Color2 backColor;

    public int getHatchStyle() {
        return hatchStyle;
    }

    public Color2 getForeColor() {
        return foreColor;
    }

    public Color2 getBackColor() {
        return backColor;
    }

    public void setHatchStyle(int value) {
        hatchStyle = value;
    }

    public void setForeColor(Color2 value) {
        foreColor = value;
    }

    public void setBackColor(Color2 value) {
        backColor = value;
    }

    @Override
    protected Brush2 createBrush() {
        // The fields are read only at this point, so a setter called later changes only the
        // brushes made after it.
        return new HatchBrush(hatchStyle, foreColor, backColor);
    }
}
