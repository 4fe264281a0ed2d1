/*
 * Matches string operators by requiring a Dictionary at a depth chosen by the keyword's table
 * position: on top for length and copy, one below for get and forall, two below for put.
 */
package com.aspose.python.pdf.internal.imaging.internal.matchers;

import com.aspose.python.pdf.internal.imaging.internal.psobjects.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.utils.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;

public class StringMatcher extends OperandMatcher
{
	public static final KeywordTable operators = new KeywordTable(
		"length", "get", "put", "copy", "forall");

	@Override
	public boolean accepts(String keyword, OperandStack operands)
	{
		switch (operators.indexOf(keyword))
		{
			case 0:
			case 3:
                // str COPY, LENGTH
                return operands.topIs(Dictionary.class);
			case 1:
			case 4:
                // str FORALL, GET
                return operands.isTypeAt(Dictionary.class, 1);
			case 2:
                // str PUT
                return operands.isTypeAt(Dictionary.class, 2);
		}

        // Keywords outside the five-entry table end here and are rejected.
        return false;
	}
}
