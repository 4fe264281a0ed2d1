/*
 * Base type for script fragments whose toString produces script text, plus helpers that turn Java
 * values into script literals. formatValue picks a form by runtime type: quoted strings, rounded
 * floats, lowercase booleans, entity names or values, quoted lowercase text for reflected object
 * subclasses, bracketed lists for generic types, and plain toString otherwise. formatIterable
 * applies formatValue to each element, so nested arrays recurse through both methods.
 */
package com.aspose.python.pdf.internal.imaging.internal.script;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.html.dom.Entity;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public abstract class Expression {

    public final static int PRECISION = 5;

    protected final String formatValue(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // These direct type checks run before the reflected-type tests below, so those tests only
        // see values that are not String, Float, Boolean or Entity.
        if (TypeChecks.isInstanceOf(value, String.class)) {
            return quoteString((String) value);
        }

        // Only Float is rounded here. A Double is not matched and falls through to the later
        // branches.
        if (TypeChecks.isInstanceOf(value, Float.class)) {
            return formatFloat(TypeChecks.castPrimitive(value, float.class).floatValue());
        }

        if (TypeChecks.isInstanceOf(value, Boolean.class)) {
            return StringHelper.toLowerCase(value.toString());
        }

        if (TypeChecks.isInstanceOf(value, Entity.class)) {
            return formatEntity((Entity) value);
        }

        ReflectedType type = ObjectHelper.getType(value);
        if (type.isSubclassOfObject()) {
            return quoteString(StringHelper.toLowerCase(value.toString()));
        }

        // Generic types are treated as SystemArray and wrapped in brackets, e.g. elements 1 and
        // "a" print as [1,'a'] if each element formats that way.
        if (type.isGenericType()) {
            return StringHelper.join(new String[]
                    {
                            "[",
                            formatIterable(TypeChecks.cast(value, SystemArray.class)),
                            "]"
                    });
        }

        return value.toString();
    }

    /**
     * Any null element makes formatValue throw ArgumentNullException, so a partly null array
     * cannot be printed.
     */
    protected final String formatIterable(SystemArray values) {
        if (values == null) {
            throw new ArgumentNullException("values");
        }
        TextBuilder2 builder = new TextBuilder2();
        Iterator iterator = values.iterator();
        try {
            while (iterator.hasNext()) {
                Object value = iterator.next();
                // The comma is chosen by whether anything has been written yet, which gives a,b,c
                // with no leading or trailing comma.
                String separator = builder.length() == 0 ? StringHelper.EMPTY : ",";
                builder.appendFormat("{0}{1}", new Object[]{separator, formatValue(value)});
            }
        } finally {
            // Release the iterator if it holds resources.
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return builder.toString();
    }

    /**
     * Rounds to PRECISION (5) decimal places and formats with the invariant culture, so the text
     * does not depend on the machine locale. For example, 1.234567f rounds to 1.23457 before
     * formatting.
     */
    private static String formatFloat(float value) {
        return DoubleHelper.format(MathUtils.round(value, PRECISION), Culture.getInvariantCulture());
    }

    // Uses double quotes when the text already contains a single quote.
    private static String quoteString(String text) {
        // For example, ab gives 'ab', while it's is wrapped in double quotes. No characters inside
        // the text are escaped.
        int quote = StringHelper.contains(text, "'") ? '\"' : '\'';
        return StringHelper.format("{0}{1}{0}", new Object[]{(char) quote, text});
    }

    /**
     * An entity whose name is null or empty is written as its value's toString instead.
     */
    private static String formatEntity(Entity entity) {
        return StringHelper.isNullOrEmpty(entity.getName()) ? entity.getValue().toString() : entity.getName();
    }
}
