/*
 * Sets the caption spans for a bar symbol as two parts: a 3-module block at the left and a
 * 5-module block ending at the scaled width minus both margins. Each length is the module count
 * times resolution and scale, rounded up, plus one pixel when the resolution is 2 or more.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.layout3.Span;

public class TwoPartRenderer extends AbstractBarRenderer
{
    public TwoPartRenderer(BarcodeSettings settings, String data, String secondary, 
            CaptionSettings secondaryCaptionSettings, String secondaryData, 
            String supplementText, CaptionSettings supplementCaption, TextLayouter textLayouter)
    {
        super(settings, data, secondary, secondaryCaptionSettings, secondaryData, 
            supplementText, supplementCaption, textLayouter);
    }
    
    public TwoPartRenderer(BarcodeSettings settings, String data, String secondary, 
            CaptionSettings secondaryCaptionSettings, String secondaryData, 
            String supplementText, CaptionSettings supplementCaption, TextLayouter textLayouter, 
            EncodeTypeInfo info)
    {
        super(settings, data, secondary, secondaryCaptionSettings, secondaryData, 
                supplementText, supplementCaption, textLayouter, info);
    }
    
    protected Span[] getSegments(Arrangement arrangement)
    {
        int scale = arrangement.getBarcode().getResolution();
        
        // factor is 0 at resolution 1 and 1 from resolution 2 upward, through integer division and
        // the minimum with 1.
        int factor = MathHelper.min(1, scale / 2);
        
        Metrics metrics = arrangement.getMetrics();
        
        // Example: resolution 1, scale 1, scaled width 120 and margin sum 20 give spans 0 to 3 and
        // 95 to 100.
        return new Span[] { 
                new Span(0, factor + (int)MathHelper.ceiling(3 * scale * metrics.getScale())),
                new Span(metrics.getScaledWidth() - metrics.getMarginSum() - factor - 
                    (int)MathHelper.ceiling(5 * scale * metrics.getScale()), 
                    metrics.getScaledWidth() - metrics.getMarginSum()) 
        };
    }
}
