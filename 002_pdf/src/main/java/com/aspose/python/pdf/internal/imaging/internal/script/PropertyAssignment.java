/*
 * Prints an assignment to a property of a named script object as name.property=value, with the
 * value formatted by formatValue. For example, ctx, fillStyle, "red" gives ctx.fillStyle='red'. A
 * null value is rejected at construction, so formatValue never receives null from here.
 */
package com.aspose.python.pdf.internal.imaging.internal.script;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class PropertyAssignment extends NamedExpression {
    private final String propertyName;
    private final Object value;

    public PropertyAssignment(String name, String propertyName, Object value) {
        super(name);
        if (StringHelper.isNullOrEmpty(propertyName)) {
            throw new ArgumentException("property");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        this.propertyName = propertyName;
        this.value = value;
    }

    @Override
    public String toString() {
        return StringHelper.format("{0}.{1}={2}", new Object[]{getName(), propertyName, formatValue(value)});
    }
}
