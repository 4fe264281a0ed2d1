/*
 * Maps enum values to and from strings by enum type. The static parse and format methods look up a
 * helper for the type and delegate to its parseValue or formatValue. The lookup table is built on
 * first use and holds eleven entries. Eight of them use the generic EnumTypeHelper, and three use
 * dedicated helpers for SerializableType, Gradient and Pen.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.SerializableType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontStyle2;
import com.aspose.python.pdf.internal.graphics.WrapMode;
import com.aspose.python.pdf.internal.strokestyle.DashStyle;
import com.aspose.python.pdf.internal.imaging.internal.path2.HatchStyle;
import com.aspose.python.pdf.internal.imaging.internal.path2.FillMode;
import com.aspose.python.pdf.internal.imaging.internal.path2.LineCap;
import com.aspose.python.pdf.internal.imaging.internal.path2.LineJoin;
import com.aspose.python.pdf.internal.imaging.internal.path2.Alignment;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Gradient;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Pen;
import com.aspose.python.pdf.internal.imaging.internal.enums.EnumTypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.enums.ObjectEnumHelper;
import com.aspose.python.pdf.internal.imaging.internal.enums.GradientEnumHelper;
import com.aspose.python.pdf.internal.imaging.internal.enums.PenEnumHelper;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;

public abstract class EnumHelper
{
    /**
     * Null until the first getHelper call fills it; keys are Class objects and values are
     * EnumHelper instances.
     */
    private static ObjectHashtable helpers;
    
    /**
     * Throws ArgumentException when no helper is registered for the type, before any parsing
     * happens.
     */
    public static int parse(Class type, String value)
    {
        EnumHelper helper = getHelper(type);
        return helper.parseValue(value);
    }
    
    public static String format(Class type, int value)
    {
        EnumHelper helper = getHelper(type);
        return helper.formatValue(value);
    }
    
    protected abstract int parseValue(String value);
    
    protected abstract String formatValue(int value);
    
    // Lazily builds the table of helpers keyed by the enum type they handle
    private static EnumHelper getHelper(Class type)
    {
        // The null check builds the table only once, and later calls reuse it.
        if (helpers == null)
        {
            helpers = new ObjectHashtable();
            helpers.put(FontStyle2.class, new EnumTypeHelper(FontStyle2.class));
            helpers.put(FillMode.class, new EnumTypeHelper(FillMode.class));
            helpers.put(WrapMode.class, new EnumTypeHelper(WrapMode.class));
            helpers.put(DashStyle.class, new EnumTypeHelper(DashStyle.class));
            helpers.put(HatchStyle.class, new EnumTypeHelper(HatchStyle.class));
            helpers.put(LineCap.class, new EnumTypeHelper(LineCap.class));
            helpers.put(LineJoin.class, new EnumTypeHelper(LineJoin.class));
            helpers.put(Alignment.class, new EnumTypeHelper(Alignment.class));
            helpers.put(SerializableType.class, new ObjectEnumHelper());
            helpers.put(Gradient.class, new GradientEnumHelper());
            helpers.put(Pen.class, new PenEnumHelper());
        }
        // Types are matched by exact Class key, so any type not listed above fails here, including
        // subclasses of listed types.
        if (!helpers.containsKey(type))
            throw new ArgumentException(StringHelper.format("Enum helper for type '{0}' is not found.", new Object[]{type}));
        return (EnumHelper)helpers.get(type);
    }
}
