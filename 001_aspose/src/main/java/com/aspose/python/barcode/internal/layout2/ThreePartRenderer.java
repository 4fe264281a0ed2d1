/*
 * Sets the caption spans for a bar symbol as three parts: a 10-module block at the left, a
 * 4-module block around the centre and a 10-module block ending at the scaled width minus both
 * margins. Lengths are module counts times resolution and scale, rounded up, with a one-pixel
 * extension when the resolution is 2 or more.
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

public class ThreePartRenderer extends AbstractBarRenderer
{
    public ThreePartRenderer(BarcodeSettings settings, String data, String secondary, 
            CaptionSettings secondaryCaptionSettings, String secondaryData, 
            String supplementText, CaptionSettings supplementCaption, TextLayouter textLayouter)
    {
        super(settings, data, secondary, secondaryCaptionSettings, secondaryData, 
            supplementText, supplementCaption, textLayouter);
    }
    
    public ThreePartRenderer(BarcodeSettings settings, String data, String secondary, 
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
        Metrics metrics = arrangement.getMetrics();
        
        // factor is 0 when the resolution is 1 and 1 for any larger resolution, through integer
        // division and the minimum with 1.
        int factor = MathHelper.min(1, scale / 2);
        
        // baseWidth / scale is integer division; resolution 2, base width 190 and scale 1 give 1 +
        // 2 * 90 / 2 = 91.
        int start = factor + (int)MathHelper.ceiling(scale * 
                (metrics.getBaseWidth() / scale - 5) / 2f * metrics.getScale());
        // Continuing that example, the spans are 0 to 21, 91 to 100, and from 21 pixels before the
        // scaled width minus margins up to that point.
        return new Span[] { 
                new Span(0, factor + (int)MathHelper.ceiling(10 * scale * metrics.getScale())),
                new Span(start, factor + start + (int)MathHelper.ceiling(4 * scale * metrics.getScale())),
                new Span(metrics.getScaledWidth() - metrics.getMarginSum() - 
                        factor - (int)MathHelper.ceiling(10 * scale * metrics.getScale()), 
                        metrics.getScaledWidth() - metrics.getMarginSum()) 
        };
    }
}
