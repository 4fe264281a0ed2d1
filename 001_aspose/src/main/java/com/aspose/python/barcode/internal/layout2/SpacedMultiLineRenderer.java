/*
 * Draws multi-line bars framed by extra space of widthUnits on the left and heightUnits on the
 * right, both taken from the quality settings coefficients. createMetrics widens the base width by
 * that space, and render shifts the base symbol right by widthUnits before drawing a top rule, a
 * rule at the end of each inner line and a bottom rule. render saves the unshifted position in
 * lastPosition, and drawText always draws the caption from that saved position rather than its own
 * argument. splitWidths counts newline-separated lines and works as in the multi-line renderer,
 * with the aspect ratio from the quality settings.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.Element2;
import com.aspose.python.barcode.internal.params2.BarcodeParams;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.layout3.Placement;

public class SpacedMultiLineRenderer extends BaseRenderer
{
    /**
     * Left-hand extra space in resolution units, read from the quality settings' left coefficient.
     */
    private final int widthUnits;
    /**
     * Right-hand extra space in resolution units, added to widthUnits wherever the total extra
     * width is needed.
     */
    private final int heightUnits;
    /**
     * Set at the start of each render call and read by drawText; it is null until render runs.
     */
    private IntPoint lastPosition;
    
    public SpacedMultiLineRenderer(BarcodeSettings settings, String data, String text, 
            CaptionSettings specialText, TextLayouter textLayouter)
    {
        super(settings, data, text, specialText, textLayouter);
        widthUnits = settings.getQuality().getLeftCoef();
        heightUnits = settings.getQuality().getRightCoef();
    }

    public Metrics createMetrics(BarcodeParams state, AutoSizeMode autoSize, int width)
    {
        Metrics arrangement = super.createMetrics(state, autoSize, width);
        // Example: resolution 2, scale 1 and units 3 and 2 add 10 to the base width.
        arrangement.setBaseWidth(arrangement.getBaseWidth() + Math.round(state.getResolution() * 
                arrangement.getScale() * (widthUnits + this.heightUnits)));
        return arrangement;
    }
    
    public void render(Canvas canvas, IntPoint position, Arrangement arrangement)
    {
        // Saved before the base render, so any drawText call made during or after it uses the
        // unshifted position.
        lastPosition = position;
        // The symbol is moved right by resolution times widthUnits times scale, rounded; with
        // resolution 2, 3 units and scale 1 that is 6 pixels.
        super.render(canvas, new IntPoint(position.getX() + 
                Math.round(arrangement.getBarcode().getResolution() * widthUnits * arrangement.getMetrics().getScale()), 
                position.getY()), arrangement);
        
        int y = position.getY();
        if (textOptions.getLocation() == CodeLocation.ABOVE)
        {
            Placement placement = textLayout.layoutText(arrangement.getMetrics().getScaledWidth(), arrangement
                .getMetrics().getFont());
            y += placement.getSize().getHeight();
        }
            
        Element2 brush = canvas.createElement(arrangement.getBarcode().getFont());

        // width is the scaled width without the extra space; the top and bottom rules add it back,
        // so they cover the whole scaled width.
        int width = arrangement.getMetrics().getScaledWidth() - Math.round(
                arrangement.getBarcode().getResolution() * 
                arrangement.getMetrics().getScale() * (widthUnits + heightUnits));
        canvas.fillRect(brush, new RectF(position.getX(), y, width + 
                arrangement.getBarcode().getResolution() * arrangement.getMetrics().getScale()
                * (widthUnits + heightUnits), arrangement.getBarcode().getResolution()));
        
        int[] widths = arrangement.getSegment().getSizes();
        
        for (int i = 0; i + 1 < widths.length; i++)
        {
            y += widths[i];
            // Inner rules start past the left space plus half the resolution, rounded, and are
            // resolution plus one pixel shorter than width.
            canvas.fillRect(brush, new RectF(position.getX() + arrangement.getBarcode().getResolution() * 
                    arrangement.getMetrics().getScale() * widthUnits + Math.round(
                    (float)arrangement.getBarcode().getResolution() / (float)2), 
                    y - arrangement.getBarcode().getResolution(), 
                    width - arrangement.getBarcode().getResolution() - 1, arrangement.getBarcode().getResolution()));
            
        }
        
        // The bottom rule ends at the end of the last line, found by adding its size to the
        // running y.
        y += widths[widths.length - 1];
        canvas.fillRect(brush, new RectF(position.getX() , y - arrangement.getBarcode()
                .getResolution(), width + arrangement.getBarcode().getResolution() * 
                        arrangement.getMetrics().getScale() * (widthUnits + heightUnits), 
                        arrangement.getBarcode().getResolution()));
    }
    
    protected void drawText(Canvas canvas, IntPoint position, Arrangement arrangement)
    {   
        // Ignores the passed position and always draws at lastPosition.
        super.drawText(canvas, lastPosition, arrangement);
    }
    
    protected int[] splitWidths(int boxes, int width, AutoSizeMode autoSize)
    {
        final int mw = boxes;
        int lines = 1;
        
        for (char ch : data.toCharArray())
        {
            if(ch == '\n')
                lines++;
        }
        
        // Without auto-size, each line is the box count times the quality aspect ratio, rounded
        // with Math.round.
        int w = Math.round(boxes * settings.getQuality().getAspectRatio());
        
        if (autoSize != AutoSizeMode.NONE)
        {
            w = (width - (1 + lines) * mw) / lines;
        }

        int[] widths = new int[lines];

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

            int rest = width - sum;

            for (int i = 0; rest > 0; i++, rest--)
            {
                widths[i % lines]++;
            }
        }

        return widths;
    }
}
