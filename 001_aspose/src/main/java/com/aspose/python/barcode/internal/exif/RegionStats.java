/*
 * Keeps a min and a max Color2, each created fresh in the constructor. getMin and getMax hand out
 * cloneValue() results, and copyMinTo and copyMaxTo pass the stored field to value.copyTo.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.graphics.Color2;

public final class RegionStats {
    private Color2 min;
    private Color2 max;

    public RegionStats() {
        this.min = new Color2();
        this.max = new Color2();
    }

    public Color2 getMin() {
        return min.cloneValue();
    }

    public void copyMinTo(Color2 value) {
        value.copyTo(min);
    }

    public Color2 getMax() {
        return max.cloneValue();
    }

    public void copyMaxTo(Color2 value) {
        value.copyTo(max);
    }
}
