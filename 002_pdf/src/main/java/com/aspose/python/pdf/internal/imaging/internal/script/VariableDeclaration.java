/*
 * Declares a script variable with let, using the initializer's own toString. For example, name a
 * with a NewExpression for a class Rect gives let a=new Rect(). A null initializer is rejected at
 * construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.script;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class VariableDeclaration extends NamedExpression {
    private final Expression initializer;

    public VariableDeclaration(String name, Expression initializer) {
        super(name);
        if (initializer == null) {
            throw new ArgumentNullException("value");
        }

        this.initializer = initializer;
    }

    @Override
    public String toString() {
        return StringHelper.format("let {0}={1}", new Object[]{getName(), initializer});
    }
}
