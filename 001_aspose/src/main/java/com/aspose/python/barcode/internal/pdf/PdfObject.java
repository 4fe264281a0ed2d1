/*
 * Holds one numbered indirect PDF object and serialises it as "N 0 obj", the content and "endobj",
 * each on its own line, with the generation number always 0.
 */
package com.aspose.python.barcode.internal.pdf;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class PdfObject {
	int objectNumber;
	private String content;

	String getContent() {
		return content;
	}

	void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return StringHelper.concatAll(DigitFormat.formatInt(objectNumber), " 0 obj", "\n", getContent(), "\n", "endobj", "\n");
	}
}
