/*
 * Formats numbers as XSL-FO length strings by appending a pt or in unit to the number's text.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class XslFoMeasurer
{
    /**
     * A fixed en-US culture keeps the decimal separator a period whatever the default locale, so
     * toPt(12.5f) gives 12.5pt; the int overloads use Int32.toString, so toIn(2) gives 2in.
     */
    public static CultureInfo culture = CultureInfo.get("en-US");

    public static String toFloat(float val)
    {
        return FloatFormatter.format(val, "R", culture);
    }

    public static String toPt(float val)
    {
        return StringHelper.concat(new String[]{toFloat(val), "pt"});
    }

    public static String toPt(int val)
    {
        return StringHelper.concat(new String[]{Int32.toString(val), "pt"});
    }

    public static String toIn(float val)
    {
        return StringHelper.concat(new String[]{toFloat(val), "in"});
    }

    public static String toIn(int val)
    {
        return StringHelper.concat(new String[]{Int32.toString(val), "in"});
    }
}
