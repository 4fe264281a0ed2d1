/*
 * Base for expressions that act on a named script variable. The constructor rejects a null or
 * empty name and the field is never reassigned, so getName always returns a non-empty string to
 * subclasses.
 */
package com.aspose.python.pdf.internal.imaging.internal.script;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public abstract class NamedExpression extends Expression {
    private String name;

    protected NamedExpression(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException("variable");
        }

        this.name = name;
    }

    protected final String getName() {
        return name;
    }
}
