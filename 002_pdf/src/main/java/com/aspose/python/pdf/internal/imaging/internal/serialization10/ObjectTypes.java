/*
 * Writes and reads one value in a self-describing binary layout. The layout is a default-value
 * flag, then a flag saying whether a type name follows, then the payload from the serializer
 * registered for the chosen type. writeObject and readObject must stay in step, because the reader
 * consumes the same two booleans and the optional string in the same order. isNullable is used
 * while writing to drop the type name for a nullable declared type.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization10;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.MemberVisitor;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;

public final class ObjectTypes {
    // Writes a default-value flag, then a type-override flag and the type name when the runtime type differs.
    public static void writeObject(Object value, ReflectedType declaredType, BinaryWriter writer) {
        // A default value writes only a single true flag and no payload; readObject rebuilds it
        // from DefaultValue.forType.
        boolean isDefault = com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue.isDefault(value, declaredType.getClassObject());
        writer.writeBoolean(isDefault);
        if (!isDefault) {
            ReflectedType actualType = ObjectHelper.getType(value);
            boolean typeDiffers = actualType != declaredType;
            // For a nullable declared type, the declared type's serializer is used and no type
            // name is written, even when the runtime type differs.
            if (typeDiffers && isNullable(declaredType)) {
                actualType = declaredType;
                typeDiffers = false;
            }

            // When DefaultValue.isAssignable matches the runtime type against MemberVisitor, the
            // type is stepped up one level to its base type and compared again. If that base
            // equals the declared type, no name is written.
            if (typeDiffers && com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue.isAssignable(actualType, TypeChecks.typeOf(MemberVisitor.class))) {
                actualType = actualType.getBaseType();
                typeDiffers = actualType != declaredType;
            }

            writer.writeBoolean(typeDiffers);
            if (typeDiffers) {
                // The display string is later resolved by ReflectedType.getType in readObject, so
                // the two must round-trip.
                writer.writeString(actualType.toDisplayString());
            }

            SerializerRegistry.getSerializer(actualType).serialize(value, writer);
        }
    }

    public static Object readObject(ReflectedType declaredType, BinaryReader reader) {
        if (reader.readBoolean()) {
            return com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue.forType(declaredType.getClassObject());
        } else {
            ReflectedType actualType = declaredType;
            // The second flag mirrors typeDiffers from writeObject. When it is false, the declared
            // type's serializer reads the payload.
            if (reader.readBoolean()) {
                String typeName = reader.readString();
                actualType = ReflectedType.getType(typeName);
                // A name that does not resolve, or that resolves to a type not assignable to the
                // declared type, stops the read before any payload bytes are consumed.
                if (actualType == null
                        || (actualType != declaredType
                            && !com.aspose.python.pdf.internal.imaging.internal.defaults.DefaultValue.isAssignable(actualType, declaredType))) {
                    throw new IllegalStateException("Type '" + typeName + "' is not compatible with the declared type.");
                }
            }

            return SerializerRegistry.getSerializer(actualType).deserialize(reader);
        }
    }

    /**
     * True only for the generic Nullable type.
     */
    public static boolean isNullable(ReflectedType type) {
        return type.isGenericType() && type.equalsType(TypeChecks.typeOf(Nullable.class));
    }

    /**
     * True for the list interface whose values StreamList stores.
     */
    public static boolean isRootType(ReflectedType type) {
        return type.getClassObject() == IGenericList.class;
    }

    private ObjectTypes() {
    }
}
