/*
 * Each subclass decides, from a keyword and the operand stack, whether it applies.
 */
package com.aspose.python.pdf.internal.imaging.internal.matchers;

import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;

public abstract class OperandMatcher
{
	public abstract boolean accepts(String keyword, OperandStack operands);
}
