/*
 * Inherits Code128Checksum's calculation unchanged; the constructor only forwards the text.
 */
package com.aspose.python.barcode.internal.checksum;

class Code128Encoder extends Code128Checksum {
	public Code128Encoder(String str){
		super(str);
	}
}
