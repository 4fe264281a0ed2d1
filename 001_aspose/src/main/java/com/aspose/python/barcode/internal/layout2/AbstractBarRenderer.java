/*
 * Draws a linear bar symbol with a caption laid out by textLayout, and optionally a secondary
 * element to its right. createMetrics measures the unscaled bar width from data, picks a font,
 * stores the caption layout's X and Y as left and right margins, and chains the secondary
 * element's metrics through setNext. render scales the canvas, draws the bars shifted by the left
 * margin (and by the caption height when the caption is above), restores the scale, draws the
 * caption, then renders the secondary element after the bars. Subclasses supply the spans that
 * drawText passes to the text layout.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.params2.BarcodeParams;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.drawing.SvgCanvas;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.BarLayoutCalculator;
import com.aspose.python.barcode.internal.factory.LayoutProvider;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.layout3.Placement;
import com.aspose.python.barcode.internal.layout3.Span;
import com.aspose.python.barcode.internal.util3.NumberUtil;

abstract class AbstractBarRenderer extends LabeledRenderer
{
    
    public AbstractBarRenderer(BarcodeSettings settings, String data, String secondary, 
            CaptionSettings secondaryCaptionSettings, String secondaryData, 
            String supplementText, CaptionSettings supplementCaption, TextLayouter textLayouter)
    {
        super(settings, data, secondary, secondaryCaptionSettings, secondaryData, 
                supplementText, supplementCaption, textLayouter);
        // Both constructors set the caption thickness to zero pixels after the superclass has
        // built textOptions.
        textOptions.getThickness().setPixels(0);
    }
    
    public AbstractBarRenderer(BarcodeSettings settings, String data, String secondary, 
            CaptionSettings secondaryCaptionSettings, String secondaryData, 
            String supplementText, CaptionSettings supplementCaption, TextLayouter textLayouter, 
            EncodeTypeInfo info)
    {
        super(settings, data, secondary, secondaryCaptionSettings, secondaryData, 
                supplementText, supplementCaption, textLayouter, info);
        textOptions.getThickness().setPixels(0);
    }
    
    public void render(Canvas canvas, IntPoint position, Arrangement arrangement)
    {
        // SVG canvases get the scale as a translate on a group that is closed after the bars;
        // other canvases get setScale and are reset to 1 afterwards, so the caption is drawn at
        // scale 1 either way.
        if (NumberUtil.isInstance(canvas, SvgCanvas.class))
            NumberUtil.<SvgCanvas>cast(canvas, SvgCanvas.class).
                    translate(arrangement.getMetrics().getScale(), 1);
        else
            canvas.setScale(arrangement.getMetrics().getScale());
        
        int y = position.getY();
        // This is the same layoutText call that drawText and createMetrics make, so the margins
        // and caption height match; when the caption is above, its height pushes the bars down.
        Placement placement = textLayout.layoutText(arrangement.getMetrics().getScaledWidth(), 
                arrangement.getMetrics().getFont());
        if (textOptions.getLocation() == CodeLocation.ABOVE)
        {
            y += placement.getSize().getHeight();
        }
        
        int[] widths = arrangement.getSegment().getSizes();
        // The bar origin is in unscaled units: pixel x plus the left margin, divided by the scale
        // and rounded up; the returned size is copied and used later to place the secondary
        // element.
        IntSize size = BarLayoutCalculator.drawBars(canvas, new IntPoint((int)MathHelper.ceiling((position.getX() + placement
                .getX()) / arrangement.getMetrics().getScale()), y), data, 
                arrangement.getBarcode(), widths).copy();
        
        if (NumberUtil.isInstance(canvas, SvgCanvas.class))
            NumberUtil.<SvgCanvas>cast(canvas, SvgCanvas.class).closeGroup();
        else
            canvas.setScale(1);
        
        // Text is drawn only after the scale has been reset, and it gets a copy of the original
        // position.
        drawText(canvas, position.copy(), arrangement);
        if (!StringHelper.isNullOrEmpty(secondaryData))
        {
            // The secondary element starts after the bar width converted back to pixels (rounded
            // half-even), both margins (placement X and Y) and the settings padding, the same
            // padding that createMetrics adds to the right margin.
            int offset = position.getX() + (int)MathHelper.roundHalfEven(size.getWidth() * 
                    arrangement.getMetrics().getScale()) + placement.getX() + placement.getY() + 
                    BarcodeSettingsAccessor.paddingWidthOf(settings);
            LayoutProvider element = createTextElement();
            element.render(canvas, new IntPoint(offset, position.getY()), arrangement);
            
        }
    }
    
    /**
     * The caption rectangle starts at the left margin, spans the full scaled width and takes its
     * height from the segment weight.
     */
    protected void drawText(Canvas canvas, IntPoint position, Arrangement arrangement)
    {   
        Placement placement = textLayout.layoutText(arrangement.getMetrics().getScaledWidth(), 
                arrangement.getMetrics().getFont());
        textLayout.applyFont(arrangement.getMetrics().getFont());
        textLayout.renderWithSpans(canvas, new IntRect(position.getX() + placement.getX(), position.getY(),
                arrangement.getMetrics().getScaledWidth(), arrangement.getSegment().getWeight()), 
                getSegments(arrangement));
    }
    
    /**
     * The returned Metrics holds the base width, font, margins and, when a secondary element
     * exists, its chained metrics.
     */
    public Metrics createMetrics(BarcodeParams state, AutoSizeMode autoSize, int width)
    {
        Metrics arrangement = new Metrics();
        int basewidth = BarLayoutCalculator.measureWidth(data, state);
        // The third argument to computeFont is 40% of the available width, truncated: a width of
        // 250 gives 100.
        arrangement.setFont(computeFont(state.getResolution(), basewidth, (int)(width * 0.4f)));
        
        // Layout is done at the unscaled base width; its X becomes the left margin and its Y the
        // right margin.
        Placement placement = textLayout.layoutText(basewidth, arrangement.getFont());
    
        arrangement.setBaseWidth(basewidth);
        arrangement.setLeftMargin(placement.getX());
        arrangement.setRightMargin(placement.getY());
        LayoutProvider text = createTextElement();
        // Only when a secondary element exists are its metrics chained and the padding added to
        // the right margin; render applies the same padding when it places that element.
        if(text != null)
        {
            arrangement.setNext(text.createMetrics(state, autoSize, width));
            arrangement.setRightMargin(arrangement.getRightMargin() + 
                    BarcodeSettingsAccessor.paddingWidthOf(settings));
        }
        return arrangement;
    }
    
    /**
     * Supplies the spans that drawText passes to renderWithSpans.
     */
    protected abstract Span[] getSegments(Arrangement arrangement);
}
