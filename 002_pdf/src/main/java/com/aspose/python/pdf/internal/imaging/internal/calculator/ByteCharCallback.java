/*
 * Per-character callback for the string loop in StackOperators. Each character is pushed onto the
 * captured operand stack as a byte, and the stored LiteralName is then passed to the interpreter's
 * shouldStop.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.operands.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;

class ByteCharCallback extends Action<Character> {
    final StackOperators owner;

    ByteCharCallback(StackOperators owner, OperandStack stack, LiteralName target) {
        this.owner = owner;
        this.stack = stack;
        this.target = target;
    }

    final OperandStack stack;

    final LiteralName target;

    @Override
    public void invoke(Character obj) {
        // The narrowing cast keeps only the low 8 bits: 'A' pushes 65, and a char of 300 pushes
        // 44.
        stack.push((byte) obj.charValue());
        owner.getColorSpaces().shouldStop(this.target);
    }

}
