/*
 * Computes three horizontal spans for the AbstractBarRenderer base, all scaled and offset by a
 * start of 0 or 1 pixel. The first span is 3 units wide at the left edge. The second is 4 units
 * wide and starts after half of the base width less 5 units. The third is 4 units wide and ends at
 * the right margin.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.factory.Metrics;
import com.aspose.python.barcode.internal.layout3.Span;

public class Ean8Layout extends AbstractBarRenderer
{
    public  Ean8Layout(com.aspose.barcode.generation.BarcodeSettings s, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThickness, String text1, String plainDiff, com.aspose.barcode.generation.CaptionSettings plainSettings, TextLayouter textLayouter)
    {
        super(s, data, text, captionThickness, text1, plainDiff, plainSettings, textLayouter);
    }

    public  Ean8Layout(com.aspose.barcode.generation.BarcodeSettings init, String data, String text, com.aspose.barcode.generation.CaptionSettings captionThickness, String text1, String plainDiff, com.aspose.barcode.generation.CaptionSettings plainSettings, TextLayouter textLayouter, com.aspose.barcode.generation.EncodeTypeInfo symbology)
    {
        super(init, data, text, captionThickness, text1, plainDiff, plainSettings, textLayouter, symbology);
    }

    @Override
    protected Span[] getSegments(Arrangement arrangement) {
        int unit = arrangement.getBarcode().getResolution();
        int start = MathHelper.min(1, unit / 2);
        Metrics metrics = arrangement.getMetrics();
        float length = unit * ((metrics.getBaseWidth() / unit) - 5) / 2.0F;
        // Example: resolution 1 and base width 67 give start 0 and length (67 - 5) / 2 = 31. At
        // scale 2 the second span therefore starts at 62.
        int frontGuard = start + (int)MathHelper.ceiling((double)(length * metrics.getScale()));
        int end = metrics.getScaledWidth() - metrics.getRightMargin();
        Span[] result = new Span[3];
        // At that scale the first span runs from 0 to 6, and the second from 62 to 70.
        result[0] = new Span(0, start + (int) MathHelper.ceiling((double)(3 * unit * metrics.getScale())));
        result[1] = new Span(frontGuard, frontGuard + (int) MathHelper.ceiling((double)(4 * unit * metrics.getScale())));
        // The right span's start also adds the start offset. With start 0, scaled width 150 and
        // right margin 7, it covers 135 to 143.
        result[2] = new Span(start + end - (int) MathHelper.floor(4 * unit * metrics.getScale()), end);
        return result;
    }
}
