/*
 * Prints a constructor call for an entity class using the Java simple name, e.g. a class named
 * Rect gives new Rect(). The name is read once, at construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.script;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.html.dom.Entity;

public class NewExpression<TEntity extends Entity> extends Expression {
    private final String typeName;

    public NewExpression(Class<TEntity> type) {
        typeName = type.getSimpleName();
    }

    @Override
    public String toString() {
        return StringHelper.format("new {0}()", new Object[]{typeName});
    }
}
