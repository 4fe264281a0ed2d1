/*
 * Prints a call on a named script object as name.method(args), where each argument is formatted by
 * formatValue and the arguments are separated by commas. For example, ctx, fill, "a", "b" gives
 * ctx.fill('a','b').
 */
package com.aspose.python.pdf.internal.imaging.internal.script;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;

public class MethodCall extends NamedExpression {
    private final String methodName;
    private final Object[] arguments;

    public MethodCall(String name, String methodName, Object... arguments) {
        super(name);
        if (StringHelper.isNullOrEmpty(methodName)) {
            throw new ArgumentException("method");
        }
        if (arguments == null) {
            throw new ArgumentNullException("arguments");
        }

        this.methodName = methodName;
        this.arguments = arguments;
    }

    @Override
    public String toString() {
        // An empty argument array gives name.method(). A null element inside the arguments is
        // accepted at construction and throws only when the call is printed.
        return StringHelper.format("{0}.{1}({2})", new Object[]{
                getName(),
                methodName,
                formatIterable(SystemArray.asArray((Object) arguments))});
    }
}
