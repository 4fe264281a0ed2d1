/*
 * Implements bitshift: it pops the shift count first and the operand second; a negative count
 * shifts right, otherwise it shifts left.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.io.Serializable;

class BitShift extends RelationalOperator implements Serializable {
	
	BitShift() {
		operandTypes = new Class[] { PsInteger.class, PsInteger.class };
	}
	
	@Override
	public boolean execute(OperandStack os) {
		int shift = os.popInt().getValue() , operand = os.popInt().getValue();
		if (shift < 0) {
			// For example, operand -8 with shift -2 gives -8 >> 2 = -2 and keeps the sign; Java
			// masks shift counts to five bits, so 33 acts as 1.
			os.pushInt(operand >> Math.abs(shift));
		} else {
			os.pushInt(operand << shift);
		}
		return true;
	}
	
	@Override
	public String getName() {
		return "bitshift";
	}
}
