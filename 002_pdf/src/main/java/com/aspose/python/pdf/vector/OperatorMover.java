package com.aspose.python.pdf.vector;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.OperatorCollection;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;

/**
 * Moves the operators of an element in its content: they are wrapped in q, cm ... Q, the cm
 * translating them (an element moved before has its cm updated instead).
 */
final class OperatorMover {
    /** The cm that moves the element as a whole, when computeCorrectMatrix found one. */
    private Matrix correction;

    /**
     * Whether computeCorrectMatrix gave the move as a matrix.
     *
     * @return True when a corrected matrix was computed.
     */
    boolean hasCorrectMatrix() {
        return this.correction != null;
    }

    /**
     * For an element under several matrices and clips: the move as a translation on the page, by
     * the negated offset of the element from the target. Returns the element matrix after the move,
     * or null when the element's operators are not in the contents.
     */
    Matrix computeCorrectMatrix(GenericList<Operator> operators, GraphicState state, OperatorCollection contents,
            Point offset) {
        if (operators == null || operators.size() == 0 || indexIn(contents, operators.get_Item(0)) < 1) {
            return null;
        }
        Matrix current = state.getMatrix();
        Matrix moved = current.multiply(new Matrix(1.0, 0.0, 0.0, 1.0, -offset.getX(), -offset.getY()));
        // The cm X that, put before the operators, makes them drawn with the moved matrix: X then current = moved.
        this.correction = moved.multiply(current.reverse());
        return moved;
    }

    /**
     * Moves the operators by (movementX, movementY) in their own units, or by the corrected matrix
     * when one was computed.
     */
    void moveOperators(GenericList<Operator> operators, GraphicState state, OperatorCollection content,
            double movementX, double movementY) {
        Matrix move = this.correction != null ? this.correction : new Matrix(1.0, 0.0, 0.0, 1.0, movementX, movementY);
        if (operators == null || operators.size() == 0 || move.isIdentity()) {
            return;
        }
        int last = operators.size() - 1;
        if (operators.size() > 2 && operators.get_Item(0) instanceof GSave
                && operators.get_Item(1) instanceof ConcatenateMatrix && operators.get_Item(last) instanceof GRestore) {
            // Moved before: the translation joins the cm already there.
            Operator old = operators.get_Item(1);
            Operator cm = new ConcatenateMatrix(move.multiply(((ConcatenateMatrix) old).getMatrix()));
            int at = indexIn(content, old);
            if (at > 0) {
                content.delete(at);
                content.insert(at, cm);
            }
            operators.set_Item(1, cm);
            return;
        }
        Operator gs = new GSave();
        Operator cm = new ConcatenateMatrix(move);
        Operator gr = new GRestore();
        int end = indexIn(content, operators.get_Item(last));
        if (end > 0) {
            content.insert(end + 1, gr);
        }
        int start = indexIn(content, operators.get_Item(0));
        if (start > 0) {
            content.insert(start, new Operator[]{gs, cm});
        }
        operators.insertItem(0, gs);
        operators.insertItem(1, cm);
        operators.addItem(gr);
    }

    /** The 1-based index of the operator instance in the contents; 0 when it is not there. */
    private static int indexIn(OperatorCollection contents, Operator op) {
        if (contents == null) {
            return 0;
        }
        for (int i = 1; i <= contents.size(); i++) {
            if (contents.get_Item(i) == op) {
                return i;
            }
        }
        return 0;
    }
}
