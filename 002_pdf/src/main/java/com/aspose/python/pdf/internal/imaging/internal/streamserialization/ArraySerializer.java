/*
 * Writes an array as a 32-bit length followed by each element through ObjectTypes, and reads it
 * back into a Java array. A length of -1 marks a value that is not a SystemArray, such as null,
 * and reads back as null.
 */
package com.aspose.python.pdf.internal.imaging.internal.streamserialization;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;

import java.lang.reflect.Array;

public class ArraySerializer implements ObjectSerializer {
    private final ReflectedType elementType;

    public ArraySerializer(ReflectedType threadsListType) {
        elementType = threadsListType;
    }

    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        SystemArray array = TypeChecks.asType(value, SystemArray.class);
        if (array == null) {
            writer.writeInt32(-1);
            return;
        }
        int length = array.getLength();
        writer.writeInt32(length);
        if (length > 0) {
            // Elements are written against the generic type definition of the stored type, the
            // same type deserialize uses to read them.
            ReflectedType valueType = elementType.getGenericTypeDefinition();
            for (int i = 0; i < length; i++) {
                ObjectTypes.writeObject(array.getElement(i), valueType, writer);
            }
        }
    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        int length = reader.readInt32();
        // Any negative length yields null, not only -1; a length of zero yields an empty array.
        if (length < 0) {
            return null;
        }
        ReflectedType valueType = elementType.getGenericTypeDefinition();
        // The component class comes from that type definition. For example, a stored length of 3
        // gives a three-slot array, filled by three readObject calls in order.
        Object result = Array.newInstance(valueType.getClassObject(), length);
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                Array.set(result, i, ObjectTypes.readObject(valueType, reader));
            }
        }
        return result;
    }

}
