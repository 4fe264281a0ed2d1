/*
 * Represents the text-matrix operator as a Matrix of six coefficients a to f, taken from a parsed
 * TextMatrixCommand or from caller values. The setter and the Matrix constructor store new
 * Matrix(...) built from the argument, so later changes to the caller's object do not reach the
 * operator; getMatrix, however, hands out the stored instance. toCommand rebuilds a
 * TextMatrixCommand from the six current coefficients.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.textposition.TextMatrixCommand;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

// This operator sets the text matrix
public class SetTextMatrix extends TextPlaceOperator {

    private Matrix matrix;

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix value) {
        matrix = new Matrix(value);
    }

    public SetTextMatrix(int index, TextMatrixCommand command) {
        super(index, command);

        initFromCommand(command);
    }

    public SetTextMatrix(double a, double b, double c, double d, double e, double f) {
        this(new Matrix(a, b, c, d, e, f));
    }

    public SetTextMatrix(Matrix m) {
        super(-1, null);

        matrix = new Matrix(m);
    }

    @Override
    public void accept(IOperatorSelector selector) {
        selector.visit(this);
    }

    @Override
    public String toString() {
        // Without a source command the base formatting is used; a parsed operator prints its six
        // coefficients through formatNumber in a to f order, followed by Tm.
        if (getCommand() == null) return super.toString();

        return StringHelper.format("{0} {1} {2} {3} {4} {5} Tm",
                new Object[]{formatNumber(matrix.getA()), formatNumber(matrix.getB()), formatNumber(matrix.getC()),
                formatNumber(matrix.getD()), formatNumber(matrix.getE()), formatNumber(matrix.getF())});
    }

    private void initFromCommand(TextMatrixCommand command) {
        // The command's operands are copied into slots 0 to 5 in a to f order before being passed
        // to the Matrix constructor.
        double[] values = new double[6];
        values[0] = command.a.getValue();
        values[1] = command.b.getValue();
        values[2] = command.c.getValue();
        values[3] = command.d.getValue();
        values[4] = command.e.getValue();
        values[5] = command.f.getValue();
        matrix = new Matrix(values);
    }

    @Override
    protected Command toCommand() {
        return new TextMatrixCommand(matrix.getA(), matrix.getB(), matrix.getC(), matrix.getD(), matrix.getE(), matrix.getF());
    }
}
