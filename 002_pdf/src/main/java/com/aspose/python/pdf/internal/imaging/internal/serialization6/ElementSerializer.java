/*
 * Serializes the four element kinds Group, Field, Shape and Style as a presence flag, a type name
 * string and a type-specific body, and rebuilds each one by resolving that name back to a type.
 * The Field, Shape and Style bodies end with their child elements written through StreamList, so
 * element trees nest. A Group body instead holds a resource, render options and settings, which
 * are handed to other registered serializers and to ObjectTypes. Each write helper has a read twin
 * that reads the same fields in the same order. Field, Shape and Style are rebuilt as FieldImpl,
 * ShapeImpl and StyleImpl.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castTo;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isOfType;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf;

import com.aspose.python.pdf.internal.collections.ItemList;
import com.aspose.python.pdf.internal.drawing.RenderOptions;
import com.aspose.python.pdf.internal.drawing3.Resource;
import com.aspose.python.pdf.internal.elements.Element;
import com.aspose.python.pdf.internal.elements.ElementContainer;
import com.aspose.python.pdf.internal.elements.Field;
import com.aspose.python.pdf.internal.elements.Group;
import com.aspose.python.pdf.internal.elements.Shape;
import com.aspose.python.pdf.internal.elements.Style;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.impl.FieldImpl;
import com.aspose.python.pdf.internal.imaging.internal.impl.ShapeImpl;
import com.aspose.python.pdf.internal.imaging.internal.impl.StyleImpl;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.MemberVisitor;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.StreamList;
import com.aspose.python.pdf.internal.settings.Settings;

public class ElementSerializer implements ObjectSerializer {
    /**
     * Serializes the specified value.
     *
     * @param value  The object value.
     * @param writer The writer.
     */
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        boolean notNull = (value != null);
        writer.writeBoolean(notNull);
        if (!notNull) return;

        ReflectedType type;
        // When the value is a MemberVisitor, the name of its base type is written instead of the
        // name of its own runtime type.
        if (isOfType(value, MemberVisitor.class)) type = ObjectHelper.getType(value).getBaseType();
        else type = ObjectHelper.getType(value);

        writer.writeString(type.toDisplayString());
        Element item = (Element) value;
        // The isOfType checks run in this order and the first match wins, so an object that is an
        // instance of several of these types gets the body of the earliest branch.
        if (isOfType(item, Group.class)) {
            writeGroup((Group) item, writer);
        } else if (isOfType(item, Field.class)) {
            writeField((Field) item, writer);
        } else if (isOfType(item, Shape.class)) {
            writeShape((Shape) item, writer);
        } else if (isOfType(item, Style.class)) {
            writeStyle((Style) item, writer);
        } else {
            // The type name has already been written by this point, so an unsupported value leaves
            // its name in the stream before the exception is thrown.
            throw new NotSupportedException(StringHelper
                    .format("The {0} does not supported serialize operation for objects with type {1}.",
                            ObjectHelper.getType(this).getName(), type.getName()));
        }
    }

    /**
     * Deserializes the value from binary reader.
     *
     * @param reader The binary reader.
     * @return The deserialized object.
     */
    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) return null;

        String typeName = reader.readString();
        // The resolved type is compared with == against typeOf for each kind. A name that does not
        // resolve to exactly Group, Field, Shape or Style falls through to the
        // NotSupportedException below.
        ReflectedType type = ReflectedType.getType(typeName);
        if (type == typeOf(Group.class)) {
            return readGroup(reader);
        }

        if (type == typeOf(Field.class)) {
            return readField(reader);
        }

        if (type == typeOf(Shape.class)) {
            return readShape(reader);
        }

        if (type == typeOf(Style.class)) {
            return readStyle(reader);
        }

        throw new NotSupportedException(StringHelper
                .format("The {0} does not supported deserialize operation for objects with type {1}.",
                        ObjectHelper.getType(this).getName(), type.getName()));
    }

    /**
     * The Group body is the resource, then the render options, then the settings, and readGroup
     * reads them in that order. Settings goes through ObjectTypes with the declared type Settings
     * instead of through the registry.
     */
    private static void writeGroup(Group group, BinaryWriter writer) {
        (SerializerRegistry.getSerializer(typeOf(Resource.class))).serialize(group.getResource(), writer);
        (SerializerRegistry.getSerializer(typeOf(RenderOptions.class)))
                .serialize(group.getRenderOptions(), writer);
        ObjectTypes.writeObject(group.getSettings(), typeOf(Settings.class), writer);
    }

    /**
     * The Group is built with no arguments and filled in through setters, unlike the other three
     * kinds, which receive their child list in the constructor.
     */
    private static Group readGroup(BinaryReader reader) {
        Resource resource = (Resource) (SerializerRegistry.getSerializer(typeOf(Resource.class)))
                .deserialize(reader);
        RenderOptions renderOptions = (RenderOptions) (SerializerRegistry
                .getSerializer(typeOf(RenderOptions.class))).deserialize(reader);
        Settings settings = (Settings) ObjectTypes.readObject(typeOf(Settings.class), reader);
        Group group = new Group();
        group.setResource(resource);
        group.setRenderOptions(renderOptions);
        group.setSettings(settings);
        return group;
    }

    private static void writeField(Field field, BinaryWriter writer) {
        // readField reads the flags back as an unsigned 32-bit value into a long, so this write
        // must produce four bytes.
        writer.write(field.getFlags());
        (SerializerRegistry.getSerializer(typeOf(String.class))).serialize(field.getName(), writer);
        writer.writeInt32(field.getNumber());
        writer.writeBoolean(field.isVisible());
        // The children come last, after the scalars, so readField can read every scalar before it
        // opens the child list.
        writeElements(field, writer);
    }

    private static Field readField(BinaryReader reader) {
        long flags = reader.readUInt32();
        String name = (String) (SerializerRegistry.getSerializer(typeOf(String.class))).deserialize(reader);
        int number = reader.readInt32();
        boolean visible = reader.readBoolean();
        // The child list has to be read before the FieldImpl is created, because it is a
        // constructor argument.
        ItemList<Element> stack = readElements(reader);
        FieldImpl field = new FieldImpl(stack);
        field.setFlags(flags);
        field.setName(name);
        field.setNumber(number);
        field.setVisible(visible);
        return field;
    }

    /**
     * Shape and Style use the same body layout, a bounding box and then the children. On reading,
     * only the type name written earlier tells them apart.
     */
    private static void writeShape(Shape shape, BinaryWriter writer) {
        (SerializerRegistry.getSerializer(typeOf(RectangleF.class))).serialize(shape.getBoundBox(), writer);
        writeElements(shape, writer);
    }

    private static Shape readShape(BinaryReader reader) {
        RectangleF boundBox = castTo((SerializerRegistry
                .getSerializer(typeOf(RectangleF.class))).deserialize(reader), RectangleF.class);
        ItemList<Element> stack = readElements(reader);
        ShapeImpl shape = new ShapeImpl(stack);
        shape.setBoundBox(boundBox);
        return shape;
    }

    private static void writeStyle(Style style, BinaryWriter writer) {
        (SerializerRegistry.getSerializer(typeOf(RectangleF.class))).serialize(style.getBoundBox(), writer);
        writeElements(style, writer);
    }

    private static Style readStyle(BinaryReader reader) {
        RectangleF boundBox = castTo((SerializerRegistry
                .getSerializer(typeOf(RectangleF.class))).deserialize(reader), RectangleF.class);
        ItemList<Element> stack = readElements(reader);
        StyleImpl style = new StyleImpl(stack);
        style.setBoundBox(boundBox);
        return style;
    }

    /**
     * Both helpers pass Element.class to StreamList, so the child list is written and read with
     * the same element type, and the two must stay paired.
     */
    private static void writeElements(ElementContainer container, BinaryWriter writer) {
        StreamList.wrap(Element.class, container.getElements(), writer);
    }

    private static ItemList<Element> readElements(BinaryReader reader) {
        return StreamList.open(Element.class, reader);
    }
}
