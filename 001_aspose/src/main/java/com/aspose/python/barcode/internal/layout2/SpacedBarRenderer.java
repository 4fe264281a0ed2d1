/*
 * Draws bars and caption sized by the chained metrics from getMetrics().getNext() instead of the
 * arrangement's own metrics, with bar sizes from the segment's parent. render scales the canvas,
 * draws the bars, restores the scale and then draws the caption in that order. Its only size is
 * 80% of the width.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.SvgCanvas;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.BarLayoutCalculator;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.layout3.Placement;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class SpacedBarRenderer extends BaseRenderer
{
    public SpacedBarRenderer(BarcodeSettings settings, String data, String text, CaptionSettings specialText, 
            TextLayouter textLayouter, EncodeTypeInfo info)
    {
        super(settings, data, text, specialText, textLayouter, info);
    }
    
    public void render(Canvas canvas, IntPoint position, Arrangement arrangement)
    {
        // Scale, scaled width and font all come from the chained metrics, so the arrangement must
        // carry a next Metrics.
        if (NumberUtil.isInstance(canvas, SvgCanvas.class))
            NumberUtil.<SvgCanvas>cast(canvas, SvgCanvas.class).translate(arrangement.getMetrics().getNext().getScale(), 1);
        else
            canvas.setScale(arrangement.getMetrics().getNext().getScale());
        
        int y = position.getY();
        Placement placement = textLayout.layoutText(arrangement.getMetrics().getNext().getScaledWidth(), arrangement
                .getMetrics().getNext().getFont());
        if (textOptions.getLocation() == CodeLocation.ABOVE)
        {
            y += placement.getSize().getHeight();
        }
        
        // The bar x is the pixel x divided by the chained scale and rounded half-even, with no
        // margin added; the returned size is copied but not used.
        BarLayoutCalculator.drawBars(canvas, new IntPoint((int)MathHelper.roundHalfEven(position
                .getX() / arrangement.getMetrics().getNext().getScale()), y), 
                data, arrangement.getBarcode(), arrangement.getSegment().getParent().getSizes()).copy();
        
        if (NumberUtil.isInstance(canvas, SvgCanvas.class))
            NumberUtil.<SvgCanvas>cast(canvas, SvgCanvas.class).closeGroup();
        else
            canvas.setScale(1);
        
        drawText(canvas, position.copy(), arrangement);
    }
    
    protected int[] splitWidths(int boxes, int width, AutoSizeMode autoSize)
    {
        // Ignores the box count and auto-size mode and returns one size truncated to 80% of the
        // width, for example 200 from 250.
        return new int[] {(int)(width * .8f)};
    }
    
    /**
     * Applies the chained font and calls plain render with no spans; the rectangle starts at the
     * position itself, with no layout margin.
     */
    protected void drawText(Canvas canvas, IntPoint position, Arrangement arrangement)
    {   
        textLayout.applyFont(arrangement.getMetrics().getNext().getFont());
        textLayout.render(canvas, new IntRect(position.getX(),
                position.getY(), arrangement.getMetrics().getNext().getScaledWidth(), 
                arrangement.getSegment().getWeight()));
    }
}
