package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.css3.StyleNode;
import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorSpace;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.borders.NumericValue;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssException;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;
import com.aspose.python.pdf.internal.imaging.internal.css4.ParseErrors;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.context.PropertyId;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 Default basis for CSS value parsers.
*/
public abstract class ValueParserBase
{
    /**
     Gets the property name.
    */
    public abstract String getName();

    /**
     Gets the category of the property.
    */
    public abstract PropertyId getCategory();

    /**
     Gets if this value is inherited by default.
    */
    public abstract boolean isInherited();

    /**
     Parses a single value token.
     @param token The token to parse.
     @param resolver A resolver to resolve dependencies.
     @return The value object.
    */
    public abstract CssColor parseToken(CssToken token, StyleResolver resolver);

    /**
     Returns the declared value, or the default value when none is declared.
     @param declared A predeclared value.
     @return The final value.
    */
    public CssColor resolveValueOrDefault(StyleNode parent, StyleResolver resolver, String name, ColorSpace sourceType,
            CssColor declared, int depth)
    {
        // The parent, resolver, name, source type and depth are not used here. Only a null
        // declaration falls back to the default.
        if (declared == null)
        {
            return defaultValue();
        }
        else
        {
            return declared;
        }
    }

    /**
     Gets the default CSS value for the current property.
     @return The default value of this property.
    */
    public abstract CssColor defaultValue();

    /**
     * These helpers only build exceptions, so callers must throw what they return.
     */
    protected CssException stringValue(String value)
    {
        return ParseErrors.invalidIdentifierError(value);
    }

    protected CssException shortValue(short shortValue)
    {
        return ParseErrors.unexpectedTokenError(shortValue);
    }

    protected CssException tokenValue(CssToken token)
    {
        return ParseErrors.invalidPropertyValueError(token.toString());
    }

    protected CssException identifierValue(String token)
    {
        return ParseErrors.invalidPropertyValueError(token);
    }

    protected CssException stringToken(String token)
    {
        return ParseErrors.malformedFunctionError(token);
    }

    /**
     * The value type is checked first, so the cast to NumericValue only runs when that type is 1.
     */
    protected boolean isKeywordValue(CssColor value)
    {
        if (value.getValueType() != 1)
        {
            return false;
        }
        return ((NumericValue)value).getUnitType() == 23;
    }

    /**
     Expands one to three values into four, in the order of CSS box shorthands.
    */
    protected static <T> GenericList<T> copyToArrayValue(GenericList<T> list, Class<?> tClass)
    {
        // Copies the list into slots starting at zero, then fills the rest. For example, [a]
        // becomes [a,a,a,a], [a,b] becomes [a,b,a,b], and [a,b,c] becomes [a,b,c,b]. A four-item
        // list comes through as copied.
        Object[] arr = (Object[])SystemArray.getRawArray(SystemArray.newArray(TypeChecks.arrayTypeOf(tClass), 4));
        list.copyToTArray(arr, 0);

        switch (list.size())
        {
            case 1:
                // Slot 3 is filled first and then copied to slots 2 and 1, so all four slots hold
                // the same item.
                arr[3] = list.get_Item(0);
                arr[2] = arr[3];
                arr[1] = arr[3];
                break;
            case 2:
                arr[2] = list.get_Item(0);
                arr[3] = list.get_Item(1);
                break;
            case 3:
                // Slot 3 mirrors slot 1, repeating the second value for the fourth side.
                arr[3] = list.get_Item(1);
                break;
        }
        return SystemArray.asList(arr);
    }
}
