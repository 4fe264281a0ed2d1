/*
 * Draws the base symbol and then horizontal rules over it: one at the top, one at the end of each
 * line except the last, and one at the bottom. Inner rules are inset on both sides, while the top
 * and bottom rules span the width less the margins. splitWidths gives one size per
 * newline-separated line, with an extra box on the first so the sizes plus rule space fill the
 * width.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.layout3.Placement;

public class MultiLineTextRenderer extends BaseRenderer
{
    /**
     * Multiplied by resolution and scale to give the inset of the inner rules.
     */
    private int heightFactor = 12;
    
    public MultiLineTextRenderer(BarcodeSettings settings, String data, String text, 
            CaptionSettings specialText, TextLayouter textLayouter)
    {
        super(settings, data, text, specialText, textLayouter);
    }
    
    public void render(Canvas canvas, IntPoint position, Arrangement arrangement)
    {
        // The base symbol is drawn first, so the rules are painted over it.
        super.render(canvas, position.copy(), arrangement);
        
        int y = position.getY();
        Placement placement = textLayout.layoutText(arrangement.getMetrics().getScaledWidth(), arrangement
                .getMetrics().getFont());
        // Uses the same caption-above shift as the bars, so the rules line up with them.
        if (textOptions.getLocation() == CodeLocation.ABOVE)
        {
            y += placement.getSize().getHeight();
        }
            
        // The brush takes the barcode font colour and is disposed in the finally block even if a
        // fill throws.
        Element2 brush = canvas.createElement(arrangement.getBarcode().getFont()
            .ToColor());
        try
        {
            // Rules cover the scaled width minus both margins; the top and bottom rules start one
            // pixel in and are one pixel shorter.
            int width = arrangement.getMetrics().getScaledWidth() - arrangement.getMetrics().getMarginSum();
            canvas.fillRect(brush, new RectF(1 + position.getX(), y, width - 1, arrangement.getBarcode().getResolution()));
            // Example: resolution 2, heightFactor 12 and scale 1 give a 24-pixel inset on each
            // side of every inner rule.
            int padding = (int)MathHelper.floor(arrangement.getBarcode().getResolution() * 
                heightFactor * arrangement.getMetrics().getScale());
            int[] widths = arrangement.getSegment().getSizes();
            // Each pass advances y by one line's size and draws a rule of resolution height ending
            // at that boundary; the last line is left for the bottom rule.
            for (int i = 0; i + 1 < widths.length; i++)
            {
                y += widths[i];
                canvas.fillRect(brush, new RectF(position.getX() + 
                    padding, y - arrangement.getBarcode().getResolution(), 
                    width - padding * 2, arrangement.getBarcode().getResolution()));
            }
            
            y += widths[widths.length - 1];
            canvas.fillRect(brush, new RectF(1 + position.getX(), y - arrangement.getBarcode()
                    .getResolution(), width - 1, arrangement.getBarcode().getResolution()));
        }
        finally
        {
            if (brush != null)
            {
                brush.dispose();
            }
        }
        
    }
    
    protected int[] splitWidths(int boxes, int width, AutoSizeMode autoSize)
    {
        final int mw = boxes;
        // Without auto-size, each line is the box count times the module aspect ratio, rounded
        // half-even.
        int w = (int)MathHelper.roundHalfEven(boxes * settings.getModuleSettings().getAspectRatio());
        // Line count is one plus the number of newline characters, so data with no newline gives
        // one line.
        int lines = 1;
        
        for (char ch : StringHelper.toCharArray(data))
        {
            if(ch == '\n')
                lines++;
        }
        if (autoSize != AutoSizeMode.NONE)
        {
            // w shares the width left after reserving one box per line plus one more, which the
            // first line receives: width 100, 2 boxes and 3 lines give w = 92 / 3 = 30.
            w = (width - (1 + lines) * mw) / lines;
        }

        int[] widths = new int[lines];

        // Continuing the example, the sizes are 34, 32 and 32, summing to 98.
        widths[0] = w + mw * 2;

        for (int i = 1; i < lines; i++)
        {
            widths[i] = w + mw;
        }
        
        if (autoSize == AutoSizeMode.INTERPOLATION)
        {
            int sum = 0;
            for (int i = 0; i < lines; i++)
            {
                sum += widths[i];
            }
            
            // With INTERPOLATION, the remainder of 2 in that example makes the sizes 35, 33 and
            // 32, which fill the width of 100 exactly.
            int rest = width - sum;
            
            for (int i = 0; rest > 0; i++, rest--)
            {
                widths[i % lines]++;
            }
        }

        return widths;
    }
}
