/*
 * Carries one function call between the expression evaluator and its eval handlers. The name and
 * argument list go in, and a handler answers by setting the result or a nonzero error code.
 * MathFunctions uses 1 for an unknown name and 2 for a wrong argument count. It extends EventArgs
 * so it can travel as an event payload.
 */
package com.aspose.python.pdf.internal.imaging.internal.expression;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;

public class EvalContext extends EventArgs {

    private String name;
    private DoubleList arguments;
    private double result;
    private int errorCode;

    public String getName() { return this.name; }

    public void setName(String value) { this.name = value; }

    public DoubleList getArguments() { return this.arguments; }

    public void setArguments(DoubleList value) { this.arguments = value; }

    public double getResult() { return this.result; }

    public void setResult(double value) { this.result = value; }

    public int getErrorCode() { return this.errorCode; }

    public void setErrorCode(int value) { this.errorCode = value; }
}
