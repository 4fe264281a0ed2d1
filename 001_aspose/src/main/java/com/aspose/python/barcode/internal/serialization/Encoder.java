/*
 * Base type for the per-record encoders: each one writes a single record, cast to its concrete
 * class, to a BinaryWriter.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.records.BaseRecord;

abstract class Encoder {

	public abstract void encode(BaseRecord record, BinaryWriter writer);

}
