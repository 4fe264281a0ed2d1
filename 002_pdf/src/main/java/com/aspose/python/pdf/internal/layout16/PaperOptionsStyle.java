/*
 * Builds a document style from option entries of the form key=value. Paper size entries override
 * the paper dimensions at once, while margin, top and left values are gathered first and applied
 * after the loop, so the order of entries does not matter between them.
 */
package com.aspose.python.pdf.internal.layout16;

import com.aspose.python.pdf.internal.layout14.LatexUtils;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.List;

class PaperOptionsStyle extends DocumentStyle
{
    PaperOptionsStyle(MathStyle style, List<String> optionEntries) 
    {
    	super(style);
    
        // -1 marks a margin no entry gave.
        float xMargin = -1f;
        float yMargin = -1f;
        for (String entry : optionEntries)
        {
            // Option value is the trimmed text after the first '='.
            String value = StringHelper.trim(StringHelper.substring(entry, StringHelper.indexOf(entry, "=", (short) 2) + 1));
            // Keys match by prefix, so any entry starting with top or left, whatever follows, sets
            // that margin.
            if(StringHelper.startsWith(entry, "paperwidth"))
                setPaperWidth(LatexUtils.parseLength(value));
            else if(StringHelper.startsWith(entry, "paperheight"))
                setPaperHeight(LatexUtils.parseLength(value));
            else if(StringHelper.startsWith(entry, "margin"))
            {
                yMargin = LatexUtils.parseLength(value);
                xMargin = yMargin;
            }
            else if(StringHelper.startsWith(entry, "top"))
                yMargin = LatexUtils.parseLength(value);
            else if(StringHelper.startsWith(entry, "left"))
                xMargin = LatexUtils.parseLength(value);
       }

        if (xMargin >= 0 || yMargin >= 0)
        {
            // An unset margin takes the current full width or height, which keeps that side as it
            // was.
            if (FloatFormatter.almostEquals(xMargin, -1.0F))
                xMargin = getFullWidth();

            if (FloatFormatter.almostEquals(yMargin, -1.0F))
                yMargin = getFullHeight();

            setHSize(getPaperWidth() - 2 * xMargin);
            setVSize(getPaperHeight() - 2 * yMargin);
            setTextWidth(getHSize());
            setTextHeight(getVSize());
            // Subtracting 72.27 inverts getFullWidth; with a parsed margin of 72 pt on the default
            // 597 pt paper, hsize is 453, oddsidemargin is -0.27 and topmargin becomes 72 - 72.27
            // - 12 - 25 = -37.27.
            setOddSideMargin(xMargin - 72.27F);
            setTopMargin(yMargin - 72.27F - getHeadHeight() - getHeadSep());
        }
    }
}
