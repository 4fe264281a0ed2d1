package com.aspose.python.pdf.internal.imaging.internal.serialization;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;

/**
 * Writes values of value types to bytes and reads them back, as the stream-backed lists store
 * their elements: a primitive (or its box) as its bytes, any other value as its instance fields
 * one after another (SizeOf.sizeOf bytes in all).
 */
public class ObjectConverter {
    /**
     * Writes value at the buffer's position and advances it.
     */
    public void write(Object value, ByteBuffer buffer) {
        if (value instanceof Byte) {
            buffer.put((Byte) value);
        } else if (value instanceof Boolean) {
            buffer.put((byte) ((Boolean) value ? 1 : 0));
        } else if (value instanceof Short) {
            buffer.putShort((Short) value);
        } else if (value instanceof Character) {
            buffer.putChar((Character) value);
        } else if (value instanceof Integer) {
            buffer.putInt((Integer) value);
        } else if (value instanceof Float) {
            buffer.putFloat((Float) value);
        } else if (value instanceof Long) {
            buffer.putLong((Long) value);
        } else if (value instanceof Double) {
            buffer.putDouble((Double) value);
        } else {
            try {
                for (Field field : instanceFields(value.getClass())) {
                    write(field.get(value), buffer);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Reads a value of target's type at the buffer's position and advances it: a box is returned
     * as a new box, any other value has its fields set and is returned itself.
     */
    public Object read(Object target, ByteBuffer buffer) {
        if (target instanceof Byte) {
            return buffer.get();
        } else if (target instanceof Boolean) {
            return buffer.get() != 0;
        } else if (target instanceof Short) {
            return buffer.getShort();
        } else if (target instanceof Character) {
            return buffer.getChar();
        } else if (target instanceof Integer) {
            return buffer.getInt();
        } else if (target instanceof Float) {
            return buffer.getFloat();
        } else if (target instanceof Long) {
            return buffer.getLong();
        } else if (target instanceof Double) {
            return buffer.getDouble();
        }
        try {
            for (Field field : instanceFields(target.getClass())) {
                field.set(target, read(field.get(target), buffer));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return target;
    }

    private static java.util.List<Field> instanceFields(Class<?> type) {
        java.util.List<Field> fields = new java.util.ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
