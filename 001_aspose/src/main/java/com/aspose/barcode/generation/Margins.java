/*
 * Holds four side fractions, each clamped to 0..1, that are built from whole percentages. Equality
 * compares the four stored floats exactly. The hash adds each side with the same multiplier, so
 * equal values always hash alike.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Represents Margins.
*/
public class Margins
{
    public float left;
    public float top;
    public float right;
    public float bottom;
    
    /**
     * Margins Ctr. Values are clamped to 0..100 and stored as fractions.
     * Parameters:
     * left: int
     * top: int
     * right: int
     * bottom: int
    */
    public Margins(int left, int top,
                    int right, int bottom)
    {
        // Out-of-range percentages are clamped rather than rejected. For example, -5 becomes 0 and
        // 150 becomes 100.
        if(left < 0) {left = 0;}
        if(top < 0) {top = 0;}
        if(right < 0) {right = 0;}
        if(bottom < 0) {bottom = 0;}
        if(left > 100) {left = 100;}
        if(top > 100) {top = 100;}
        if(right > 100) {right = 100;}
        if(bottom > 100) {bottom = 100;}
        // Division by 100 stores fractions: 25 becomes 0.25.
        this.left = (float)left / 100f;
        this.top = (float)top / 100f;
        this.right = (float) right / 100f;
        this.bottom = (float)bottom / 100f;
    }

    @Override public boolean equals(Object obj)
    {
        // Anything castTo returns as null, null included, compares unequal.
        Margins margins = NumberUtil.castTo(obj, Margins.class);
        if(margins == null)
        {
            return false;
        }

        if(margins.left == this.left && margins.top == this.top && margins.right == this.right && margins.bottom == this.bottom)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override public int hashCode()
    {
        // Every side uses the same multiplier, so swapping two sides' values gives the same hash.
        return 805306457 +
                    Float.hashCode(this.left) * 402653189 +
                        Float.hashCode(this.top) * 402653189 +
                            Float.hashCode(this.right) * 402653189 +
                                Float.hashCode(this.bottom) * 402653189;
    }
}
