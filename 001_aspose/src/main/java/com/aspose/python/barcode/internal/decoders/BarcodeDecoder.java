/*
 * Runs a fixed chain of header decoders over a byte buffer and returns the entries from the first
 * decoder that reports success. The static initializer builds the chain once, and its order is the
 * order of attempts. Each decoder receives the shared list through a one-element array holder, and
 * the list is read back after every call.
 */
package com.aspose.python.barcode.internal.decoders;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class BarcodeDecoder {
	private static GenericList2<Decoder> decoders = new GenericList2<Decoder>();
	static {
		decoders.addItem(new DirectDecoder());
		decoders.addItem(new AsciiHeaderDecoder());
		decoders.addItem(new ExtendedHeaderDecoder());
		decoders.addItem(new MultiHeaderDecoder());
		decoders.addItem(new OffsetDecoder());
		decoders.addItem(new ShortHeaderDecoder());
		decoders.addItem(new DefaultDecoder());
	}

	// Tries each decoder in turn; the first one that succeeds supplies the entries
	public static TiffEntry[] decode(byte[] data, boolean isLittleEndian) {
		GenericList2<TiffEntry> list = new GenericList2<TiffEntry>();
		Iterator iterator = decoders.getEnumerator();
		try {
			while (iterator.hasNext()) {
				Decoder decoder = (Decoder) iterator.next();
				// A new one-element holder is made per attempt so a decoder may replace the list;
				// the next line adopts whatever list it holds afterwards.
				GenericList2[] holder = { list };
				boolean result = decoder.decode(data, isLittleEndian, holder);
				list = holder[0];
				if (result) {
					return list.toArray(new TiffEntry[0]);
				}
			}
		} finally {
			// This close runs on both the early success return and after the chain is exhausted.
			if (NumberUtil.isInstance(iterator, CloseableIterator.class)) {
				((CloseableIterator) iterator).close();
			}
		}
		// Reached only when every decoder returned false, so callers must handle null.
		return null;
	}
}
