/*
 * Overrides two decoration hooks of DefaultSignatureFormatter to wrap the class name and member
 * names in markup; type names and symbols stay plain.
 */
package com.aspose.python.barcode.internal.signature;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * The colored signature formatter.
 *
 * Use it to get colored signature formatting.
 */
public class ColoredSignatureFormatter extends DefaultSignatureFormatter
{
    public ColoredSignatureFormatter()
    {
        // nothing: use default constructor for base class;
    }

    @Override
    public String decorateText(String text)
    {
        // The whole class name is placed at {0} between the +* and *+ markers.
        return StringHelper.format("+*{0}*+", new Object[]{text});
    }

    @Override
    public String decorateMember(String memberName, MemberKind memberKind)
    {
        String color = null;
        // Fields map to olive, methods to navy and constructors to teal; a kind not listed would
        // leave color null.
        switch (memberKind)
        {
            case Field:
                color = "olive";
                break;
            case Method:
                color = "navy";
                break;
            case Ctor:
                color = "teal";
                break;
        }

        // The chosen color fills {0} and the member name fills {1} inside the color markup.
        return StringHelper.format("*{{color:{0}}}{1}{{color}}*", new Object[]{color, memberName});
    }
}
