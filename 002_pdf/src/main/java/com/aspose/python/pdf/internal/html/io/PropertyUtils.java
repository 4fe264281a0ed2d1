/*
 * Reads a typed value from a property map, returning the entry only when its runtime type equals
 * the requested type exactly and the type's default otherwise.
 */
package com.aspose.python.pdf.internal.html.io;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class PropertyUtils
{
    public static <T> T getTypedProperty(Class<T> type, HashDictionary<String, Object> props, String name)
    {
        // An exact type match is required: an Integer stored under a name requested as Long yields
        // the default, not a converted value.
        if (props.containsKey(name) && ObjectHelper.getType(props.get_Item(name)) == TypeHelper.typeOf(type))
        {
            return (T) props.get_Item(name);
        }

        return (T) TypeHelper.defaultOf(type);
    }
}
