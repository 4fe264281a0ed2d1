package com.aspose.python.pdf.internal.imaging.internal.matchers;

import com.aspose.python.pdf.internal.imaging.internal.psobjects.NameOperand;
import com.aspose.python.pdf.internal.imaging.internal.psobjects.PsString;
import com.aspose.python.pdf.internal.imaging.internal.utils.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.postscript2.OperandStack;

public class ArrayTokenMatcher extends OperandMatcher
{
	public static final KeywordTable operators = new KeywordTable(
		"length", "get", "put", "getinterval", "putinterval", "copy", "forall", "token");

	@Override
	public boolean accepts(String keyword, OperandStack operands)
	{
		// Case numbers are positions in the operators table: length 0, get 1, put 2, getinterval
		// 3, putinterval 4, copy 5, forall 6, token 7.
		switch (operators.indexOf(keyword))
		{
			// These test the top operand against PsString and NameOperand.
			case 0:
			case 4:
			case 5:
			case 7:
                // array_or_str array TOKEN
                // str array LENGTH
                // str array PUTINTERVAL
                // str array COPY
                return operands.hasTypesAt(PsString.class, NameOperand.class, 0);
			// get and forall test one below the top.
			case 1:
			case 6:
                // array_or_str GET, FORALL
                return operands.hasTypesAt(PsString.class, NameOperand.class, 1);
			// put and getinterval test two below the top.
			case 2:
			case 3:
                // str index char PUT
                // array index any PUT
                // str count index GETINTERVAL
                // array count index GETINTERVAL
                return operands.hasTypesAt(PsString.class, NameOperand.class, 2);
		}

        return false;
	}
}
