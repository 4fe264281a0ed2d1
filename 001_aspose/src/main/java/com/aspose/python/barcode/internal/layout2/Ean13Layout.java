/*
 * Computes three horizontal spans from the arrangement's resolution and scaled metrics for the
 * AbstractBarRenderer base. The first span starts at the left edge and is 3 units wide. The second
 * is 4 units wide and starts after half of the base width less 5 units. The third is 4 units wide
 * and ends at the right margin.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.layout3.Span;

public class Ean13Layout extends AbstractBarRenderer
{
    public  Ean13Layout(com.aspose.barcode.generation.BarcodeSettings s, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThickness, String barDiff, String plainDiff, com.aspose.barcode.generation.CaptionSettings plainSettings, TextLayouter textLayouter)
    {
        super(s, data, text, captionThickness, barDiff, plainDiff, plainSettings, textLayouter);
    }

    public  Ean13Layout(com.aspose.barcode.generation.BarcodeSettings init, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThickness, String text1, String plainDiff, com.aspose.barcode.generation.CaptionSettings plainSettings, TextLayouter textLayouter, com.aspose.barcode.generation.EncodeTypeInfo symbology)
    {
        super(init, data, text, captionThickness, text1, plainDiff, plainSettings, textLayouter, symbology);
    }

    @Override
    protected Span[] getSegments(Arrangement arrangement) {
        int unit = arrangement.getBarcode().getResolution();
        // This is 1 for a resolution of 2 or more, and 0 for a resolution of 1.
        int start = MathHelper.min(1, unit / 2);
        Metrics metrics = arrangement.getMetrics();
        // Example: resolution 2 and base width 190 give 2 * (95 - 5) / 2 = 90. At scale 1.5 the
        // second span then starts at 1 + 135 = 136 and ends at 148.
        float length = unit * ((metrics.getBaseWidth() / unit) - 5) / 2.0F;
        int frontGuard = start + (int)MathHelper.ceiling((double)(length * metrics.getScale()));
        int end = metrics.getScaledWidth() - metrics.getRightMargin();
        Span[] result = new Span[3];
        result[0] = new Span(0, start + (int) MathHelper.ceiling((double)(3 * unit * metrics.getScale())));
        result[1] = new Span(frontGuard, frontGuard + (int) MathHelper.ceiling((double)(4 * unit * metrics.getScale())));
        // Using the same example with scaled width 300 and right margin 10, end is 290 and this
        // span runs from 1 + 290 - 12 = 279 to 290.
        result[2] = new Span(start + end - (int) MathHelper.floor(4 * unit * metrics.getScale()), end);
        return result;
    }
}
