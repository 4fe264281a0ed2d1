/*
 * Sizes the rows of an expanded stacked layout and draws its caption, leaving the rest of
 * rendering to SpacedBarRenderer. splitWidths returns one width per whitespace-separated block of
 * data. drawText places the text using the next-level metrics and the parent segment's combined
 * weight.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.factory.Arrangement;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

class DataBarExpandedStackedLayout extends SpacedBarRenderer
{
    public DataBarExpandedStackedLayout(com.aspose.barcode.generation.BarcodeSettings s, String dataCrc, String textCrc, com.aspose.barcode.generation.CaptionSettings captionThickness, TextLayouter textLayouter)
    {
        super(s, dataCrc, textCrc, captionThickness, textLayouter, EncodeTypes.DATABAR_EXPANDED_STACKED);
    }

    @Override
    protected int[] splitWidths(int unitWidth, int allowedWidth, AutoSizeMode localAutoSize)
    {
        int recordCount = allowedWidth;

        // The result array gets one entry per whitespace-separated token, so the token count fixes
        // its length.
        int dataBlockCount = StringHelper.splitWhitespace(data).length;
        int guardWidth = unitWidth;
        int vertical = (int)MathHelper.roundHalfEven(guardWidth * settings.getPadding().getAspectRatio());
        if (localAutoSize != AutoSizeMode.NONE)
        {
            int rowCount = 1 + (dataBlockCount - 1) / 4;
            // A row holds up to four blocks. The row entries are sized so that rowCount of them
            // plus the unit-wide entries fill 80% of the allowed width. For example, 9 blocks,
            // unit 2 and allowed 300 give 3 rows and (240 - 6*2)/3 = 76.
            vertical = (((int)(recordCount * 0.8f)) - (dataBlockCount - rowCount) * guardWidth) / rowCount;
        }

        int[] result = new int[dataBlockCount];
        result[0] = vertical;
        // Index 0 holds a row entry. Each pass then writes three unit entries and one row entry,
        // so 9 blocks fill indices 1 to 8 in two passes.
        for (int i = 1; i < dataBlockCount; i += 4)
        {
            result[i] = unitWidth;
            result[i + 1] = unitWidth;
            result[i + 2] = unitWidth;
            result[i + 3] = vertical;
        }

        return result;
    }

    @Override
    protected void drawText(Canvas gc, IntPoint origin, Arrangement arrangement)
    {
        textLayout.applyFont(arrangement.getMetrics().getNext().getFont());
        textLayout.render(gc, new IntRect(origin.getX(), origin.getY(),
            arrangement.getMetrics().getNext().getScaledWidth(),
            arrangement.getSegment().getParent().combinedWeight()));
    }
}
