/*
 * Serialises a PDF stream object by wrapping its body in a dictionary whose /Length is the
 * string's character count, so a body of "abc" gives /Length 3.
 */
package com.aspose.python.barcode.internal.pdf;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class PdfStream extends PdfObject {
	/**
	 * This field is separate from the private content of PdfObject, so the body emitted comes from
	 * here and not from setContent.
	 */
	String content;

	@Override
	String getContent() {
		int contentLen = content.length();
		return StringHelper.concatAll("<<", "\n", "  /Length ", DigitFormat.formatInt(contentLen), "\n", ">>", "\n", "stream", "\n", content, "\n", "endstream");
	}
}
