package com.aspose.python.pdf;

import com.aspose.python.pdf.facades.FormattedText;
import com.aspose.python.pdf.internal.apsconvert.NumberingFormatter;

/**
 * A text stamp that writes the number of the page it is put on: each '#' of its format becomes the
 * page's number (counted from the starting number, in the numbering style).
 */
public class PageNumberStamp extends TextStamp
{
    private final String format;
    private int startingNumber = 1;
    private NumberingStyle numberingStyle = NumberingStyle.NumeralsArabic;

    public PageNumberStamp(String format)
    {
        super(format);
        this.format = format;
    }

    /** The format is the formatted text's lines joined (as the stamp's value reads them). */
    public PageNumberStamp(FormattedText value)
    {
        super(value);
        this.format = getValue();
    }

    public int getStartingNumber()
    {
        return startingNumber;
    }

    /** The number the first page of the document gets. */
    public void setStartingNumber(int value)
    {
        startingNumber = value;
    }

    public NumberingStyle getNumberingStyle()
    {
        return numberingStyle;
    }

    public void setNumberingStyle(NumberingStyle value)
    {
        numberingStyle = value;
    }

    /** Writes the page's number into the text (which makes the stamp draw anew) and puts it. */
    @Override
    public void put(Page page)
    {
        int number = startingNumber + page.getNumber() - 1;
        setValue(format.replace("#", NumberingFormatter.format(numberingStyle, number)));
        super.put(page);
    }
}
