/*
 * Matches array operators by the stack depth at which a literal name must lie, chosen through the
 * keyword's position in the operators table.
 */
package com.aspose.python.pdf.internal.imaging.internal.matchers;

import com.aspose.python.pdf.internal.imaging.internal.psobjects.LiteralName;
import com.aspose.python.pdf.internal.imaging.internal.utils.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;

public class ArrayMatcher extends OperandMatcher
{
	public static final KeywordTable operators = new KeywordTable(
        "length", "get", "put", "getinterval", "putinterval", "copy", "forall" );

	@Override
	public boolean accepts(String keyword, OperandStack operands)
	{
		// Case labels are table positions, so reordering the table changes the depth each keyword
		// needs.
		switch (operators.indexOf(keyword))
		{
			case 0:
			case 4:
			case 5:
                // LENGTH, PUTINTERVAL, COPY
                return operands.topIs(LiteralName.class);
			case 1:
			case 6:
                // obj array FORALL, GET
                return operands.isTypeAt(LiteralName.class, 1);
			case 2:
			case 3:
                // obj int array GETINTERVAL, PUT
                return operands.isTypeAt(LiteralName.class, 2);
		}

        // Reached for any keyword whose table position is not 0 to 6.
        return false;
	}
}
