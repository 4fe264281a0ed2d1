/*
 * Expands a shorthand of one to four items into the value for the single side named by the
 * property id, then validates that item.
 */
package com.aspose.python.pdf.internal.parsing;

import com.aspose.python.pdf.internal.borders.ShorthandProperty;
import com.aspose.python.pdf.internal.borders.Value;
import com.aspose.python.pdf.internal.borders.ValueValidator;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class SideShorthand extends ShorthandProperty
{
    /**
     * Example: items [a, b] give top a, right b, bottom a and left b, and three items [a, b, c]
     * give left b. A name with none of the four side suffixes leaves result null, which is
     * returned without validation.
     */
    @Override
    protected Value expand(int id, Value input, ValueValidator acceptable, PropertyContext handler)
    {
        String localName = PropertyNames.getName(id);
        Value result = null;
        int size = input.getItems().size();
        if (StringHelper.indexOf(localName, "-top") >= 0)
        {
            result = selectItem(input, 0);
        }
        else if (StringHelper.indexOf(localName, "-right") >= 0)
        {
            result = selectItem(input, size > 1 ? 1 : 0);
        }
        else if (StringHelper.indexOf(localName, "-bottom") >= 0)
        {
            result = selectItem(input, size > 2 ? 2 : 0);
        }
        else if (StringHelper.indexOf(localName, "-left") >= 0)
        {
            result = selectItem(input, size > 3 ? 3 : size > 1 ? 1 : 0);
        }
        return (result != null) ? acceptable.validate(handler, result, null) : result;
    }
}
