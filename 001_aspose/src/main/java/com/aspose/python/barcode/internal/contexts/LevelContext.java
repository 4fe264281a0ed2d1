/*
 * Holds one integer level that each new instance takes from the shared static maxValue, which is
 * Integer.MAX_VALUE unless setMaxValue changed it.
 */
package com.aspose.python.barcode.internal.contexts;

import com.aspose.python.barcode.internal.imaging.ItemState;

public class LevelContext extends ItemState {
    private int level = maxValue;
    private static int maxValue = Integer.MAX_VALUE;

    //get or set the level
    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    static int getMaxValue() {
        return maxValue;
    }

    /**
     * Affects only instances created afterwards.
     */
    static void setMaxValue(int value) {
        maxValue = value;
    }
}
