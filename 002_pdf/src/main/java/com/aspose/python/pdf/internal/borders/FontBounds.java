/*
 * Holds four x/y coordinate pairs read from a property set. Each value is rounded and divided by
 * 1000. load reads the pairs in order and reconciles each pair before reading the next, so a pair
 * with only one half set gets both halves equal. hasValues reports whether any of the eight
 * coordinates is nonzero.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.parsing.PropertySet;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class FontBounds {
    public float x1 = 0;
    public float y1 = 0;
    public float x2 = 0;
    public float y2 = 0;
    public float x3 = 0;
    public float y3 = 0;
    public float x4 = 0;
    public float y4 = 0;

    public boolean hasValues() {
        return (x1 != 0 || y1 != 0 || x2 != 0 || y2 != 0 ||
                x3 != 0 || y3 != 0 || x4 != 0 || y4 != 0);
    }

    /**
     * A missing key gives 0. A present value's measure amount goes through TypeHelper.round with
     * 14 and is then divided by 1000, so an amount of 500 gives 0.5 if the rounding leaves it
     * unchanged.
     */
    private static float readValue(PropertySet fontDic, int key) {
        Value value = fontDic.find(key);
        if (value != null) {
            return TypeHelper.round(value.getMeasure().getAmount(), 14) / 1000F;
        }
        return 0;
    }

    // When only one of the pair is set, the other takes its value.
    private static void reconcile(float[] x, float[] y) {
        // Zero counts as unset. A pair (0, 0.25) becomes (0.25, 0.25), while pairs with both or
        // neither value set stay as they are.
        if ((x[0] == 0 && y[0] == 0) || (x[0] != 0 && y[0] != 0))
            return;
        if (x[0] == 0)
            x[0] = y[0];
        else if (y[0] == 0)
            y[0] = x[0];
    }

    public void load(PropertySet fontDic) {
        this.x1 = readValue(fontDic, 289);
        this.y1 = readValue(fontDic, 290);
        // One-element arrays let reconcile write back both values, because Java passes floats by
        // value; the results are copied back into the fields right after.
        float[] x1Array = new float[]{this.x1};
        float[] y1Array = new float[]{this.y1};
        reconcile(x1Array, y1Array);
        this.x1 = x1Array[0];
        this.y1 = y1Array[0];
        this.x2 = readValue(fontDic, 291);
        this.y2 = readValue(fontDic, 292);
        float[] x2Array = new float[]{this.x2};
        float[] y2Array = new float[]{this.y2};
        reconcile(x2Array, y2Array);
        this.x2 = x2Array[0];
        this.y2 = y2Array[0];
        this.x3 = readValue(fontDic, 293);
        this.y3 = readValue(fontDic, 294);
        float[] x3Array = new float[]{this.x3};
        float[] y3Array = new float[]{this.y3};
        reconcile(x3Array, y3Array);
        this.x3 = x3Array[0];
        this.y3 = y3Array[0];
        this.x4 = readValue(fontDic, 295);
        this.y4 = readValue(fontDic, 296);
        float[] x4Array = new float[]{this.x4};
        float[] y4Array = new float[]{this.y4};
        reconcile(x4Array, y4Array);
        this.x4 = x4Array[0];
        this.y4 = y4Array[0];
    }
}
