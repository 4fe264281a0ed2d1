/*
 * Accepts only the token keyword, and only when a file operand is on top of the stack; any other
 * keyword is rejected.
 */
package com.aspose.python.pdf.internal.imaging.internal.matchers;

import com.aspose.python.pdf.internal.imaging.internal.psobjects.FileOperand;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;

public class TokenMatcher extends OperandMatcher
{
	@Override
	public boolean accepts(String keyword, OperandStack operands) {
		if (keyword.equals("token")) {
			// file TOKEN
			return operands.topIs(FileOperand.class);
		} else {
			return false;
		}
	}
}
