package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * The texts of this package's messages. The messages are written in place in English, so a text
 * is its own key; a key without a text (such as "Globalization_cp_65001") comes back unchanged.
 */
final class Resources
{
    private Resources()
    {
    }

    static String format(String text, Object... args)
    {
        return args == null || args.length == 0 ? text : StringHelper.format(text, args);
    }

    static String getString(String key, Object... args)
    {
        return format(key, args);
    }
}
