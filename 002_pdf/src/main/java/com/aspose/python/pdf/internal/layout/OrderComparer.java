/*
 * Orders sort keys so that a greater top value comes first and, for equal tops, a smaller left
 * value comes first. Keys with equal top and left compare as 0. Each side's key is taken from the
 * object argument unless that argument is Converter.EMPTY.
 */
package com.aspose.python.pdf.internal.layout;

/** 
 Comparer for default sorting. Objects are sorted from top to bottom, left to right.
*/
public class OrderComparer extends com.aspose.python.pdf.internal.runtime.BaseComparer
{
    public OrderComparer()
    {
        super(2, 1);
    }

    @Override
    public double compare(double keyLeft, Object keyLeftLong, double keyRight, Object keyRightLong)
    {
        SortKey keyLeftExt = (SortKey)((keyLeftLong == com.aspose.python.pdf.internal.runtime.Converter.EMPTY) ? (((SortKey)(Object)keyLeft))
                                                                            : ((SortKey)keyLeftLong));
        SortKey keyRightExt = (SortKey)((keyRightLong == com.aspose.python.pdf.internal.runtime.Converter.EMPTY) ? (((SortKey)(Object)keyRight))
                                                                             : ((SortKey)keyRightLong));
        // A greater top returns -1 and sorts first: a key with top 700 against one with top 500
        // gives -1, and the reverse pair gives 1.
        if (keyLeftExt.top > keyRightExt.top)
            return -1;
        if (keyLeftExt.top < keyRightExt.top)
            return 1;
        // If either top is NaN, none of the three top tests holds and the result is 0, whatever
        // the left values are.
        if (keyLeftExt.top == keyRightExt.top)
        {
            if (keyLeftExt.left < keyRightExt.left)
                return -1;
            if (keyLeftExt.left > keyRightExt.left)
                return 1;
        }
        return 0;
    }

    /** 
     Shared instance.
    */
    public static OrderComparer instance;
}
