/*
 * Declares the two operations every record handler supplies for its record type T. decode reads
 * from a BinaryReader under a ReadContext into an array of T and returns a boolean. encode writes
 * a single T to a BinaryWriter under a WriteContext.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.context.RecordBase;

public abstract class TypedHandler<T extends RecordBase> {
    public abstract boolean decode(T[] tArr, BinaryReader binaryReader, ReadContext readContext);

    public abstract void encode(T t, BinaryWriter binaryWriter, WriteContext writeContext);
}
