/*
 * Registers the two zlib header compression-method codes the decoder distinguishes: 8 for Deflate
 * and 15 as reserved.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.arrays.EnumBase;

final class CompressionMethod extends EnumBase {
	public static final int DEFLATED = 8;
	public static final int RESERVED = 15;

	static {
		register(new PlainInfo(CompressionMethod.class, Integer.class) {
			{
				addValue("Deflate", 8);
				addValue("Reserved", 15);
			}
		});
	}

	private CompressionMethod() {
	}
}
