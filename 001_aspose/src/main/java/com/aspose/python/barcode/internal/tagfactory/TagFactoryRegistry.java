/*
 * Maps the twelve TIFF 6.0 field type codes, 1 (BYTE) through 12 (DOUBLE), to factories, so code
 * that knows an entry's type and tag code can obtain a matching value object. The map is filled
 * once in the static initializer, before any create call can run, and is only read afterwards. The
 * factory objects are shared by every caller, while each create call yields a fresh value object.
 */
package com.aspose.python.barcode.internal.tagfactory;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.tagfactories.AsciiTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.ByteTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.DoubleTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.FloatTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.LongTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.RationalTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.SByteTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.SLongTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.SRationalTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.SShortTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.ShortTagValueFactory;
import com.aspose.python.barcode.internal.tagfactories.UndefinedTagValueFactory;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;

public class TagFactoryRegistry {

	// Keyed by TIFF field type code.
	private final static HashDictionary<Integer, TagValueFactory> factories = new HashDictionary<>();

	static {
		// For the value classes whose code is shown, the factory under each key builds a class
		// whose getType returns that same key, e.g. 2 gives AsciiTagValue and 5 gives
		// RationalTagValue.
		factories.set(2, new AsciiTagValueFactory());
		factories.set(1, new ByteTagValueFactory());
		factories.set(12, new DoubleTagValueFactory());
		factories.set(11, new FloatTagValueFactory());
		factories.set(4, new LongTagValueFactory());
		factories.set(5, new RationalTagValueFactory());
		factories.set(6, new SByteTagValueFactory());
		factories.set(3, new ShortTagValueFactory());
		factories.set(9, new SLongTagValueFactory());
		factories.set(10, new SRationalTagValueFactory());
		factories.set(8, new SShortTagValueFactory());
		factories.set(7, new UndefinedTagValueFactory());
	}

	/**
	 * Returns null rather than throwing for a type code with no factory, such as 0 or 13, so
	 * callers must check the result before using it.
	 */
	public static TiffDataType create(int type, int tagCode) {
		if (factories.containsKey(type)) {
			return (factories.get(type)).create(tagCode);
		}
		return null;
	}
}
