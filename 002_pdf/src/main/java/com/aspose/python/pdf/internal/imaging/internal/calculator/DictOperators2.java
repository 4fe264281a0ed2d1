/*
 * Supplies Runnable operators that act on the operand stack inherited from OperatorBase: some do
 * nothing, one discards the top operand, and one pushes a new empty Dictionary.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.imaging.internal.operands.Dictionary;

/**
 * Class operator
 
 */
public class DictOperators2 extends OperatorBase {
    /**
     * createEmpty
     *
     * @return Runnable
     */
    public final Runnable createEmptyOperator() {
        // Builds a new do-nothing Runnable on each call, unlike the factories below that return
        // the shared NO_OP_ACTION instance.
        return new Runnable() {
			public void run() {
            }
        };
    }

    /**
     * createShared
     *
     * @return Runnable
     */
    public final Runnable createSharedOperator() {
        return NO_OP_ACTION;
    }

    /**
     * createDictPop
     *
     * @return Runnable
     */
    public final Runnable createDictPopOperator() {
        return new Runnable() {
			public void run() {
                // Removes the top operand whatever its type; nothing checks that it is a
                // dictionary.
                getOperandStack().popObject();
            }
        };
    }

    /**
     * createNewDict
     *
     * @return Runnable
     */
    public final Runnable createNewDictOperator() {
        return new Runnable() {
			public void run() {
                getOperandStack().push(new Dictionary());
            }
        };
    }

    /**
     * createSharedDefault
     *
     * @return Runnable
     */
    public final Runnable createSharedDefaultOperator() {
        return NO_OP_ACTION;
    }
}
