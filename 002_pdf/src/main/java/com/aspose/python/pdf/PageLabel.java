package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * The label of a range of pages, an entry of the catalog's PageLabels number tree: a prefix (P),
 * followed by the page's number in the range in a numbering style (S).
 */
public final class PageLabel
{
    private final PdfDictionary range;

    PageLabel(PdfDictionary range)
    {
        this.range = range;
    }

    /** The text before the number; empty when the label has none. */
    public String getPrefix()
    {
        ContentItem prefix = range.find("P");
        return prefix != null && prefix.isString() ? prefix.toPdfString().getText() : "";
    }

    /**
     * The style the number is written in: D decimal, R and r roman, A and a letters; null when the
     * label has no number part (S absent).
     */
    public NumberingStyle getNumberingStyle()
    {
        ContentItem style = range.find("S");
        if (style == null || !style.isName())
        {
            return null;
        }
        switch (style.toName().getName())
        {
            case "R":
                return NumberingStyle.NumeralsRomanUppercase;
            case "r":
                return NumberingStyle.NumeralsRomanLowercase;
            case "A":
                return NumberingStyle.LettersUppercase;
            case "a":
                return NumberingStyle.LettersLowercase;
            default:
                return NumberingStyle.NumeralsArabic;
        }
    }

    /** The number of the range's first page (St); 1 when the label gives none. */
    public int getStartingValue()
    {
        ContentItem start = range.find("St");
        return start != null && start.isNumber() ? start.toNumber().toInt() : 1;
    }

    /** The label's dictionary in the number tree. */
    PdfDictionary getRange()
    {
        return range;
    }
}
