/*
 * Translates the five link-target keywords to LinkTarget constants and back. tryParse lowercases
 * its input, asks the static keyword table for its position and writes the matching constant into
 * the caller's one-element array. format switches on the value's number, 0 to 4, and returns the
 * keyword in the same order as the table, so the table order and both switches must change
 * together.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.LinkTarget;

/**
 * Converts keywords to and from {@link LinkTarget} values; text output switches on the value's index.
 */
class LinkTargetConverter extends EnumConverter<LinkTarget> {

    private static final KeywordTable keywords = new KeywordTable(
        "current",
        "root",
        "parent",
        "new",
        "modal"
    );

    @Override
    public  String format(LinkTarget value)
    {
        switch (value.getValue())
        {
            case 0:
                return "current";

            case 1:
                return "root";

            case 2:
                return "parent";

            case 3:
                return "new";

            case 4:
                return "modal";
        }

        // Reached for any value number outside 0 to 4, such as 5, so no keyword is ever returned
        // for an unlisted number.
        throw new ArgumentException("value");
    }
    @Override
    public boolean tryParse(String text, LinkTarget[] result)
    {
        switch (keywords.indexOf(StringHelper.toLower(text)))
        {
            case 0:
                result[0] = LinkTarget.CURRENT;
                return true;

            case 1:
                result[0]= LinkTarget.ROOT;
                return true;

            case 2:
                result[0]= LinkTarget.PARENT;
                return true;

            case 3:
                result[0]= LinkTarget.NEW;
                return true;

            case 4:
                result[0]= LinkTarget.MODAL;
                return true;

            default:
                return false;
        }
    }
}
