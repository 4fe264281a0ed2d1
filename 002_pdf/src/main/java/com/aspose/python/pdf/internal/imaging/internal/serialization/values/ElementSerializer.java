package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The one serializer of the scene nodes (shapes2.ContainerNode kinds, BasicTypeSerializers): the
 * node's class name, then each instance field of its class and its bases, by class from the node's
 * own down to ContainerNode and by name within a class, each through ObjectTypes (so a field holds
 * any registered type). The parent back-link is not written: the children of a group (its
 * ObjectList of nodes) are written one by one as nodes, and reading attaches them to the group
 * again. Reading makes the node with its no-argument constructor.
 */
public class ElementSerializer implements ObjectSerializer {
    @Override
    public void serialize(Object value, BinaryWriter writer) {
        writer.writeBoolean(value != null);
        if (value == null) {
            return;
        }
        writer.writeString(value.getClass().getName());
        try {
            for (Field field : fieldsOf(value.getClass())) {
                Object fieldValue = field.get(value);
                if (field.getType() == ObjectList.class) {
                    ObjectList<?> items = (ObjectList<?>) fieldValue;
                    writer.writeInt32(items == null ? -1 : items.size());
                    for (int i = 0; items != null && i < items.size(); i++) {
                        ObjectTypes.writeObject(items.get_Item(i), TypeChecks.typeOf(ContainerNode.class), writer);
                    }
                } else {
                    ObjectTypes.writeObject(fieldValue, TypeChecks.typeOf(boxed(field.getType())), writer);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("The scene node " + value.getClass().getName() + " cannot be written.", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) {
            return null;
        }
        String className = reader.readString();
        try {
            Class<?> type = Class.forName(className);
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object node = constructor.newInstance();
            for (Field field : fieldsOf(type)) {
                if (field.getType() == ObjectList.class) {
                    int count = reader.readInt32();
                    ObjectList<ContainerNode> items = count < 0 ? null : new ObjectList<ContainerNode>();
                    for (int i = 0; i < count; i++) {
                        ContainerNode child = (ContainerNode) ObjectTypes.readObject(TypeChecks.typeOf(ContainerNode.class), reader);
                        if (child != null) {
                            child.setParent((ContainerNode) node);
                        }
                        items.addItem(child);
                    }
                    field.set(node, items);
                } else {
                    field.set(node, ObjectTypes.readObject(TypeChecks.typeOf(boxed(field.getType())), reader));
                }
            }
            return node;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The scene node " + className + " cannot be read.", e);
        }
    }

    /** The instance fields written for a node class: its own first, then its bases' down to ContainerNode, without the parent link. */
    private static List<Field> fieldsOf(Class<?> type) {
        List<Field> result = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] declared = c.getDeclaredFields();
            Arrays.sort(declared, new Comparator<Field>() {
                @Override
                public int compare(Field a, Field b) {
                    return a.getName().compareTo(b.getName());
                }
            });
            for (Field field : declared) {
                if (Modifier.isStatic(field.getModifiers())
                        || (c == ContainerNode.class && field.getType() == ContainerNode.class)) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
