/*
 * Handles objects whose fields need no conversion: read leaves the object and stream untouched and
 * write emits nothing, so the reader's record-end seek skips any body bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public class NoOpHandler extends ObjectSerializer {
	@Override
	public void read(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader reader,
	                 Record record) {
	}

	@Override
	public void write(Element2 wmfObject, com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter writer) {
	}
}
