/*
 * Wraps a decode result and classifies it: an extended symbolIndex, per MicroPdfTable, becomes
 * type 2 with its base code as index; any other becomes type 1 with its symbolIndex.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.detect2.MicroPdfTable;
import com.aspose.python.barcode.internal.scan.DecodeResult;

/// Decoded pattern with its position type and base index.
public class RssPattern extends DecodeResult {
	public int type = 0;
	public int index = -1;

	public RssPattern(DecodeResult pattern) {
		super(pattern);
		if (MicroPdfTable.isExtended(this.symbolIndex)) {
			this.type = 2;
			this.index = MicroPdfTable.toBaseCode(this.symbolIndex);
		} else {
			this.type = 1;
			this.index = this.symbolIndex;
		}
	}

	public RssPattern(RssPattern source) {
		super(source);
		this.type = source.type;
		this.index = source.index;
	}
}
