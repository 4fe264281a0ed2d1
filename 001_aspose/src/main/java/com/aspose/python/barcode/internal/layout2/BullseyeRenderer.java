/*
 * Draws a square target mark centred in the layout rectangle, sized from the rectangle's smaller
 * side. The mark is a background square, a foreground square inset by two units, and two
 * background bars that cross at its centre. Every length is a multiple of one unit, prec.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class BullseyeRenderer implements BarRenderer
{
    public void draw(Canvas canvas, BarcodeLayout layout)
    {
        int measuredWidth = layout.metrics.getWidth();
        int measuredHeight = layout.metrics.getHeight();
        // The unit is 15.2% of the smaller side divided by 27, rounded half-even: for a 1000 by
        // 1000 rectangle, 152 / 27 is about 5.63, which rounds to 6.
        int prec = NumberUtil.roundTo(MathHelper.roundHalfEven(MathHelper.min(measuredHeight * .152f, measuredWidth * .152f) / 27f), 14);
        
        // The whole mark is 27 units square, for example 162 when prec is 6.
        float size = 27 * prec;
        
        int minima = prec * 5;
        
        // Centring: each coordinate is the rectangle origin plus half its side minus half the mark
        // size, each half rounded half-even.
        IntPoint position = new IntPoint(layout.metrics.getX() + NumberUtil.roundTo(Double.valueOf(MathHelper
                .roundHalfEven(measuredWidth / 2f)), 14) - NumberUtil
                .roundTo(Double.valueOf(MathHelper.roundHalfEven(size / 2f)), 14), 
                layout.metrics.getY() + NumberUtil.roundTo(Double.valueOf(MathHelper
                .roundHalfEven(measuredHeight / 2f)), 14) - NumberUtil
                .roundTo(Double.valueOf(MathHelper.roundHalfEven(size / 2f)), 14));
        
        canvas.fillRect(layout.backgroundBrush, new RectF(position.getX(), position.getY(), 
                size, size));
        canvas.fillRect(layout.foregroundBrush, new RectF(position.getX() + 2 * prec, position.getY() + 2 * prec, 
                size - prec * 4, size - prec * 4));
        // The vertical bar covers columns 11 to 16 and rows 6 to 21; the next call swaps them, so
        // both bars are centred on 13.5 units, the middle of 27.
        canvas.fillRect(layout.backgroundBrush, new RectF(position.getX() + prec * 11, position.getY() + prec * 6, 
                minima, prec * 15));
        canvas.fillRect(layout.backgroundBrush, new RectF(position.getX() + prec * 6, position.getY() + prec * 11, 
                prec * 15, minima));
    }
}
