/*
 * Serializes an array type through a member list taken once at construction from ArrayUtils for
 * the given type and streaming context. Every write method walks that list in the same order, so
 * the ranks, type names, type data and values it writes line up index by index. writeMemberInfo
 * writes a count and ranks, then optionally the names and type data, while writeValues writes one
 * value per member.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization5;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.ArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.StreamingContext;
import com.aspose.python.pdf.internal.imaging.internal.reflection.FieldMember;
import com.aspose.python.pdf.internal.imaging.internal.reflection.MemberInfo;

class ArrayMemberSerializer extends MemberSerializer {
    /**
     * Fixed at construction and reused by all writes; each entry must be a FieldMember, since
     * every write method casts it.
     */
    private MemberInfo[] members;

    public ArrayMemberSerializer(ReflectedType type,
                                 StreamingContext context) {
        super(type);
        this.members = ArrayUtils.getMembers(type, context);
    }

    @Override
    public void writeData(Serializer serializer,
                          BinaryWriter writer) {
        for (MemberInfo info : this.members) {
            ReflectedType fieldType = ((FieldMember) info).getFieldType();
            // Nested generic types are unwrapped repeatedly until a non-generic type or a
            // definition that maps to itself remains, and only that type's module is written.
            while (fieldType.isGenericType()) {
                ReflectedType definition = fieldType.getGenericTypeDefinition();
                if (definition == null || definition.equals(fieldType)) {
                    break;
                }
                fieldType = definition;
            }

            serializer.writeObject(writer, fieldType.getModule());
        }
    }

    @Override
    public void writeMemberInfo(Serializer serializer,
                                BinaryWriter writer,
                                boolean writeMembers) {
        // Writes the count before the ranks, so a reader knows how many rank entries follow.
        writer.writeInt32(this.members.length);
        for (MemberInfo info : this.members) {
            writer.write(info.getRank());
        }

        // Writes all type names first, then all type data in a second pass, both in member order.
        if (writeMembers) {
            for (MemberInfo info : this.members) {
                Serializer.writeTypeName(writer, ((FieldMember) info).getFieldType());
            }

            for (MemberInfo info : this.members) {
                serializer.writeTypeData(writer, ((FieldMember) info).getFieldType());
            }
        }
    }

    @Override
    public void writeValues(Serializer serializer,
                            BinaryWriter writer,
                            Object value) {
        // Values come back in member order; values[i] is written with the field type of
        // members[i], so the values array must not be longer than the member list.
        Object[] values = ArrayUtils.getValues(value, this.members);
        for (int i = 0; i < values.length; i++) {
            serializer.writeValue(writer, (((FieldMember) this.members[i]).getFieldType()), values[i]);
        }

    }
}
