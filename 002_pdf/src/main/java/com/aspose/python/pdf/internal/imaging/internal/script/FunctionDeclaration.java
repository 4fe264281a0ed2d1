/*
 * Builds a named script function from statements in the order they were added and prints it on one
 * line as function Name(){s1;s2;}. Each statement is rendered by its own toString and followed by
 * a semicolon, so a statement should not end in one itself. A declaration with no statements
 * prints function Name(){}.
 */
package com.aspose.python.pdf.internal.imaging.internal.script;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;

public class FunctionDeclaration extends Expression {
    private final String name;
    private final ObjectList<Expression> statements;

    public FunctionDeclaration(String name) {
        // A null or empty name is rejected, since it would print function (){...}.
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException("name");
        }

        this.name = name;
        this.statements = new ObjectList<Expression>();
    }

    public final void addStatement(Expression expression) {
        if (expression == null) {
            throw new ArgumentNullException("expression");
        }

        statements.addItem(expression);
    }

    @Override
    public String toString() {
        TextBuilder2 builder = new TextBuilder2();
        // The doubled brace is an escape in the format string and emits a single {, e.g. Render
        // gives function Render(){ and the closing brace is appended after the loop.
        builder.append(StringHelper.format("function {0}(){{", new Object[]{name}));
        Iterator iterator = statements.iterator();
        try {
            while (iterator.hasNext()) {
                Expression statement = (Expression) iterator.next();
                // String concatenation calls the statement's toString. A statement whose
                // formatting throws, such as one with a null argument, fails the whole function
                // here.
                builder.append(statement + ";");
            }
        } finally {
            // Release the iterator if it holds resources.
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        builder.append("}");
        return builder.toString();
    }
}
