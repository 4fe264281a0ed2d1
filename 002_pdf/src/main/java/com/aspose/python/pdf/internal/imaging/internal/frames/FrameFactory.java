/*
 * Rebuilds an OperandFrame from values popped off a PostScript operand stack, so the stack must
 * hold, from the top down, a count, a tag flag, the operand values, a literal type name, then
 * depth, index and frame size.
 */
package com.aspose.python.pdf.internal.imaging.internal.frames;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.psobjects.FileOperand;
import com.aspose.python.pdf.internal.imaging.internal.psobjects.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;

/**
 Factory for creating postscript frames directly from postscript operands.
 */
public final class FrameFactory
{
	/**
	 Create frame from the stack of postscript operands.
	 
	 @param operands The operands.
	 @return The frame.
	*/
	public static OperandFrame create(OperandStack operands)
	{
		if (operands == null)
			throw new ArgumentNullException("operands");

		int size = operands.popInt();
		boolean hasTag = operands.popAs(Boolean.class);
		return createFrame(operands, size, hasTag);
	}

	private static OperandFrame createFrame(OperandStack operands, int size, boolean hasTag)
	{
		// Without a tag only one value is taken; for example, count 3 with hasTag false pops a
		// single value.
		int operandsCount = hasTag ? size : 1;

		OperandFrame frame = new OperandFrame();
		frame.setValues(operandValues(operands, operandsCount));
		frame.setType(operands.popAs(LiteralName.class));
		frame.setDepth(operands.popInt());
		frame.setIndex(operands.popInt());
		frame.setSize(operands.popInt());

		return frame;
	}

	private static Object[] operandValues(OperandStack operands, int size)
	{
		// A file operand on top is taken alone whatever the count, so a count of 3 still pops one
		// object.
		return TypeChecks.isOfType(operands.peekObject(), FileOperand.class)
			? new Object[] { operands.popObject() }
			: operands.popArray(size);
	}

	private FrameFactory()
	{
	}
}
