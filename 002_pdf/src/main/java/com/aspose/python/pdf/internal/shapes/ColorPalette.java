/*
 * Holds a list of colours addressed by number and resolves a number to a DrColor. It subtracts a
 * base index and falls back to Color2's default past the end of the list. Resolved colours are
 * cached by native colour, so equal colours share one DrColor.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class ColorPalette
{
    private int baseIndex;
    private final GenericList<Color2> colors;
    private ObjectHashtable colorCache = new ObjectHashtable();

    public ColorPalette(int baseIndex, Color2[] initialColors)
    {
        this.baseIndex = baseIndex;
        this.colors = new GenericList<Color2>();
        for (Color2 color: initialColors)
        {
            this.colors.addItem(color);
        }
    }

    public DrColor getColor(int colorIndex)
    {
        return resolveColor(colorIndex);
    }

    /**
     * Positions that already exist are overwritten and later ones are appended in order, so a
     * start past the end lands right after the last entry.
     */
    public void setColors(int startIndex, Color2[] newColors)
    {
        for (int i = 0; i < newColors.length; i++)
        {
            int index = startIndex + i;
            if (this.colors.size() - 1 >= index)
            {
                this.colors.set_Item(index, newColors[i].toNativeColor());
            }
            else
            {
                this.colors.addItem(newColors[i].toNativeColor());
            }
        }
    }

    private DrColor resolveColor(int colorIndex)
    {
        // With base 16, number 18 maps to position 2; if the list holds only two colours, the
        // default is used.
        int index = colorIndex - this.baseIndex;
        Color2 baseColor = new Color2();
        if ((this.colors.size()) > index)
        {
            this.colors.get_Item(index).copyTo(baseColor);
        }
        else
        {
            Color2.getDefault().copyTo(baseColor);
        }
        if (!(this.colorCache.containsKey(baseColor.toNativeColor())))
        {
            this.colorCache.put(baseColor.toNativeColor(), DrColor.fromNativeColor(baseColor.toNativeColor()));
        }
        return (DrColor)this.colorCache.get(baseColor.toNativeColor());
    }
}
