/*
 * Accepts only the copy keyword, and only when the top operand is neither a literal name nor a
 * PostScript string; the test is passed to verifyAt for position 0 as a callback.
 */
package com.aspose.python.pdf.internal.imaging.internal.matchers;

import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.psobjects.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.psobjects.PsString;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;

public class CopyMatcher extends OperandMatcher
{
	@Override
	public boolean accepts(String keyword, OperandStack operands) {
		// A null keyword makes this equals call throw rather than return false.
		if (keyword.equals("copy")) {
			return operands.verifyAt(0, new Functions.Func1() {
				// Typed helper that invoke calls and boxes, since Func1 works with untyped
				// results.
				public Boolean __dummyInvoke(Object arg1) {
					return CopyMatcher.isSimpleOperand(arg1);
				}

				@Override
				public Object invoke(Object arg1) {
					return __dummyInvoke(arg1);
				}
			});
		} else {
			return false;
		}
	}

	private static boolean isSimpleOperand(Object operand) {
		return !TypeChecks.isOfType(operand, LiteralName.class) && !TypeChecks.isOfType(operand, PsString.class);
	}
}
