/*
 * Provides matrix operators for a stack machine, each returned as a Runnable that uses two
 * structures from OperatorBase: the operand stack and the matrix stack of the marked content.
 * Several operators take one of two forms depending on the top of the operand stack. If a
 * LiteralName is there, the result is stored under that name through MatrixUtils and the name is
 * pushed back. Otherwise the top matrix of the matrix stack is changed in place.
 * runMatrixOperation serves the four point-transform operators, which differ only in forward
 * versus inverse mapping and in whether the matrix is inverted first.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.layout.MatrixUtils;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;

public class MatrixOperators extends OperatorBase {

    /**
     * Pushes the value MatrixUtils.copy returns for a new Matrix2 straight onto the operand stack
     * instead of storing it under a name.
     */
    public final Runnable pushIdentityMatrix() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(MatrixUtils.copy(new Matrix2()));
            }
        };
    }

    /**
     * The new Matrix2 becomes the top of the matrix stack, so later in-place operators modify it.
     */
    public final Runnable appendIdentityMatrix() {
        return new Runnable() {
            @Override
            public void run() {
                getMarkedContent().matrices().push(new Matrix2());
            }
        };
    }

    /**
     * Pops a name, stores a new Matrix2 under it and pushes the name back, so the operand stack
     * looks the same afterwards.
     */
    public final Runnable applyIdentityToTop() {
        return new Runnable() {
            @Override
            public void run() {
                LiteralName name = (LiteralName) getOperandStack().popObject();
                MatrixUtils.store(name, new Matrix2());
                getOperandStack().push(name);
            }
        };
    }

    public final Runnable applyIdentityOperand() {
        return new Runnable() {
            @Override
            public void run() {
                LiteralName name = (LiteralName) getOperandStack().popObject();
                MatrixUtils.store(name, new Matrix2());
                getOperandStack().push(name);
            }
        };
    }

    /**
     * Stores the current top of the matrix stack under the popped name and returns the name to the
     * operand stack.
     */
    public final Runnable applyCurrentMatrixToTop() {
        return new Runnable() {
            @Override
            public void run() {
                LiteralName name = (LiteralName) getOperandStack().popObject();
                MatrixUtils.store(name, getMarkedContent().matrices().top());
                getOperandStack().push(name);
            }
        };
    }

    /**
     * Consumes the name on top and pushes the matrix converted from it onto the matrix stack,
     * where it becomes the current matrix.
     */
    public final Runnable prependMatrixTop() {
        return new Runnable() {
            @Override
            public void run() {
                getMarkedContent().matrices().push(
                        MatrixUtils.toMatrix((LiteralName) getOperandStack().popObject()));
            }
        };
    }

    /**
     * With a name on top, two floats are popped and a translation is stored under the name; the
     * first float popped is passed as the second argument of MatrixUtils.translation. Without a
     * name, the top float is y and the one below it is x. For example, the stack 10 20 translates
     * the current matrix in place by x 10 and y 20.
     */
    public final Runnable addFloatsToMatrix() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                if (operandStack.topIs(LiteralName.class)) {
                    LiteralName name = (LiteralName) operandStack.popObject();
                    float tx = operandStack.popFloat();
                    float ty = operandStack.popFloat();
                    MatrixUtils.store(name, MatrixUtils.translation(ty, tx));
                    operandStack.push(name);
                } else {
                    float y11 = operandStack.popFloat();
                    float x11 = operandStack.popFloat();
                    getMarkedContent().matrices().top().translate(x11, y11);
                }
            }
        };
    }

    /**
     * Uses the same operand layout and pop order as addFloatsToMatrix, but with inverse
     * translations in both branches.
     */
    public final Runnable subtractFloatsFromMatrix() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                if (operandStack.topIs(LiteralName.class)) {
                    LiteralName name = (LiteralName) operandStack.popObject();
                    float tx = operandStack.popFloat();
                    float ty = operandStack.popFloat();
                    MatrixUtils.store(name, MatrixUtils.inverseTranslation(ty, tx));
                    operandStack.push(name);
                } else {
                    float y = operandStack.popFloat();
                    float x = operandStack.popFloat();
                    getMarkedContent().matrices().top().inverseTranslate(x, y);
                }
            }
        };
    }

    /**
     * Takes a single uniform scale factor. It is stored as a scaling matrix under a name on top,
     * or applied to the current matrix in place.
     */
    public final Runnable scaleMatrixByFloat() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operandStack = getOperandStack();
                if (operandStack.topIs(LiteralName.class)) {
                    LiteralName name = (LiteralName) operandStack.popObject();
                    float scale = operandStack.popFloat();
                    MatrixUtils.store(name, MatrixUtils.scaling(scale));
                    operandStack.push(name);
                } else {
                    float scale1 = operandStack.popFloat();
                    getMarkedContent().matrices().top().scale(scale1);
                }
            }
        };
    }

    /**
     * Multiplies the current matrix in place by the named matrix. The name is consumed and nothing
     * is pushed.
     */
    public final Runnable pushTransformedMatrix() {
        return new Runnable() {
            @Override
            public void run() {
                Matrix2 matrix = MatrixUtils.toMatrix((LiteralName) getOperandStack().popObject());
                getMarkedContent().matrices().top().multiply(matrix);
            }
        };
    }

    /**
     * Expects m1 m2 result, with result on top. m1 is multiplied by m2 in place, the product is
     * stored under result, and result is pushed back.
     */
    public final Runnable multiplyTopMatrices() {
        return new Runnable() {
            @Override
            public void run() {
                LiteralName result = (LiteralName) getOperandStack().popObject();
                Matrix2 m2 = MatrixUtils.toMatrix((LiteralName) getOperandStack().popObject());
                Matrix2 m1 = MatrixUtils.toMatrix((LiteralName) getOperandStack().popObject());
                m1.multiply(m2);
                MatrixUtils.store(result, m1);
                getOperandStack().push(result);
            }
        };
    }

    /**
     * Maps the point on the stack through the matrix without inverting it first, and pushes the
     * mapped point in the same x, y layout.
     */
    public final Runnable applyMatrixTransform() {
        return new Runnable() {
            @Override
            public void run() {
                runMatrixOperation(new MatrixOperation() {
                    @Override
                    public void apply(Matrix2 m, float[] x, float[] y) {
                        MatrixUtils.transform(m, x, y);
                    }
                }, false);
            }
        };
    }

    public final Runnable applyMatrixInverseTransform() {
        return new Runnable() {
            @Override
            public void run() {
                runMatrixOperation(new MatrixOperation() {
                    @Override
                    public void apply(Matrix2 m, float[] x, float[] y) {
                        MatrixUtils.inverseTransform(m, x, y);
                    }
                }, false);
            }
        };
    }

    /**
     * The flag makes runMatrixOperation invert the matrix first when an inverse exists, then apply
     * the forward transform.
     */
    public final Runnable applyMatrixTransformFlagged() {
        return new Runnable() {
            @Override
            public void run() {
                runMatrixOperation(new MatrixOperation() {
                    @Override
                    public void apply(Matrix2 m, float[] x, float[] y) {
                        MatrixUtils.transform(m, x, y);
                    }
                }, true);
            }
        };
    }

    /**
     * Inverts the matrix first when possible, then applies MatrixUtils.inverseTransform to the
     * point.
     */
    public final Runnable applyMatrixInverseFlagged() {
        return new Runnable() {
            @Override
            public void run() {
                runMatrixOperation(new MatrixOperation() {
                    @Override
                    public void apply(Matrix2 m, float[] x, float[] y) {
                        MatrixUtils.inverseTransform(m, x, y);
                    }
                }, true);
            }
        };
    }

    public final Runnable applyMatrixFromStack() {
        return new Runnable() {
            @Override
            public void run() {
                // The target name sits above the source operand, so it must be popped first.
                LiteralName result = (LiteralName) getOperandStack().popObject();
                // Stores the inverse of the second operand under the name on top, or the operand
                // itself when it has no inverse.
                Matrix2 operand = MatrixUtils.toMatrix((LiteralName) getOperandStack().popObject());
                Matrix2 matrix = operand.inverse();
                if (matrix == null) {
                    matrix = operand;
                }
                MatrixUtils.store(result, matrix);
                getOperandStack().push(result);
            }
        };
    }

    /**
     * A callback that maps one point. Each single-element array carries a coordinate in and is
     * overwritten with the mapped value.
     */
    interface MatrixOperation {
        void apply(Matrix2 matrix, float[] xOut, float[] yOut);
    }

    // Uses a matrix operand from the stack if present, otherwise the current matrix.
    final void runMatrixOperation(MatrixOperation operation, boolean invertMatrix) {
        Matrix2 matrix;
        if (TypeChecks.isInstance(getOperandStack().peekValue(), LiteralName.class)) {
            matrix = MatrixUtils.toMatrix((LiteralName) getOperandStack().popObject());
        } else {
            matrix = getMarkedContent().matrices().top();
        }
        // x is popped first, so y lies below x. For example, the stack 5 3 gives y 5 and x 3.
        float x = getOperandStack().popFloat();
        float y = getOperandStack().popFloat();
        // When inverse returns null for a singular matrix, the original matrix is kept, so the
        // operation runs un-inverted instead of failing.
        if (invertMatrix) {
            Matrix2 inverted = matrix.inverse();
            if (inverted != null) {
                matrix = inverted;
            }
        }
        // Single-element arrays let the callback hand back both mapped coordinates without
        // returning an object.
        float[] yResult = new float[] { y };
        float[] xResult = new float[] { x };
        operation.apply(matrix, xResult, yResult);
        y = yResult[0];
        x = xResult[0];
        // Pushing y before x restores the input layout with x on top, so the result can feed
        // another transform directly.
        getOperandStack().push(y);
        getOperandStack().push(x);
    }
}
