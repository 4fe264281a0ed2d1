/*
 * Sets the caption spans for a bar symbol as three parts: a 10-module block at the left, a
 * 4-module block around the middle and a 10-module block ending at the scaled width less both
 * margins. A secondary DataBarExpandedStackedLayout is created only when secondaryData is
 * non-empty.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.LayoutProvider;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.layout3.Span;

public class TextAnchoredRenderer extends AbstractBarRenderer
{
    public TextAnchoredRenderer(BarcodeSettings settings, String data, String secondary, 
            CaptionSettings secondaryCaptionSettings, String secondaryData, 
            String supplementText, CaptionSettings supplementCaption, TextLayouter textLayouter)
    {
        super(settings, data, secondary, secondaryCaptionSettings, secondaryData, 
            supplementText, supplementCaption, textLayouter);
    }
    
    protected Span[] getSegments(Arrangement arrangement)
    {
        int scale = arrangement.getBarcode().getResolution();
        
        // factor is 0 when the resolution is 1, because 1 / 2 is 0 in integer division, and 1 for
        // any resolution of 2 or more.
        int factor = MathHelper.min(1, scale / 2);
        
        Metrics metrics = arrangement.getMetrics();
        
        // The middle block starts (baseWidth / resolution - 5) / 2 modules in, scaled; a base
        // width of 95 at resolution 1 and scale 1 gives 45.
        int start = factor + (int)MathHelper.ceiling(scale * 
                (metrics.getBaseWidth() / scale - 5) / 2f * metrics.getScale());
        
        // In that example the spans are 0 to 10, 45 to 49 and the 10 modules that end at the
        // scaled width minus margins.
        return new Span[] { 
                new Span(0, factor + (int)MathHelper.ceiling(10 * scale * metrics.getScale())),
                new Span(start, factor + start + (int)MathHelper.ceiling(4 * scale * metrics.getScale())),
                new Span(metrics.getScaledWidth() - metrics.getMarginSum() - 
                        factor - (int)MathHelper.ceiling(10 * scale * metrics.getScale()), 
                        metrics.getScaledWidth() - metrics.getMarginSum()) 
        };
    }
    
    protected LayoutProvider createTextElement()
    {
        // Returning null makes AbstractBarRenderer.createMetrics skip chaining and padding; render
        // tests secondaryData itself before calling this.
        if(StringHelper.isNullOrEmpty(secondaryData))
            return null;
        return new DataBarExpandedStackedLayout(settings, secondaryData, 
                secondaryLabel, secondaryCaption, resources);
    }    
}
