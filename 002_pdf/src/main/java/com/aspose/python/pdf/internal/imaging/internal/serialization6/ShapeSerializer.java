/*
 * Serializes seven shape-related types to a binary stream and reads them back. Each value starts
 * with a null flag and then the runtime type's display name. Serialize picks a private writer by
 * type test, while deserialize resolves the name with ReflectedType.forName and picks the matching
 * reader by comparing type identity. Nested values such as rectangles, matrices, arrays, fonts and
 * strings go through serializers fetched from the shared registry. Every write and read pair must
 * agree on field order and width, because the stream holds no field tags.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import static com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper.getType;
import static com.aspose.python.pdf.internal.ms.System.StringHelper.format;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.cast;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isOfType;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.unbox;
import static com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.shapes.ScalarItem;
import com.aspose.python.pdf.internal.shapes.ShapeSink;
import com.aspose.python.pdf.internal.shapes.ColorValueSink;
import com.aspose.python.pdf.internal.shapes.PathSink;
import com.aspose.python.pdf.internal.shapes.FlagsSink;
import com.aspose.python.pdf.internal.shapes.EntrySink;
import com.aspose.python.pdf.internal.shapes.ShapeDescriptor;
import com.aspose.python.pdf.internal.shapes.ShapePoint;
import com.aspose.python.pdf.internal.shapes.MatrixSink;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ShapeSerializer implements ObjectSerializer {
    @Override
    public final void serialize(Object obj, BinaryWriter writer) {
        writer.writeBoolean(obj != null);
        if (obj == null)
            return;

        // The type name precedes the data so that deserialize can pick the reader.
        ReflectedType type = getType(obj);
        // Deserialize resolves this string with ReflectedType.forName and compares the result by
        // identity against typeOf of each supported class, so the name must resolve back to the
        // very same type object.
        writer.writeString(type.toDisplayString());
        ShapeDescriptor descriptor = (ShapeDescriptor) obj;
        // The first matching test wins, so an object that passes several tests is written by the
        // earliest one; reading back depends only on the exact type name written above, which must
        // be one of the seven compared in deserialize.
        if (isOfType((Object) descriptor, ScalarItem.class))
            writeScalarItem((ScalarItem) descriptor, writer);
        else if (isOfType((Object) descriptor, FlagsSink.class))
            writeRectangle((FlagsSink) descriptor, writer);
        else if (isOfType((Object) descriptor, MatrixSink.class))
            writeTransform((MatrixSink) descriptor, writer);
        else if (isOfType((Object) descriptor, ShapeSink.class))
            writeItemList((ShapeSink) descriptor, writer);
        else if (isOfType((Object) descriptor, EntrySink.class))
            writeCompositeItem((EntrySink) descriptor, writer);
        else if (isOfType((Object) descriptor, ColorValueSink.class))
            writeDocumentEntry((ColorValueSink) descriptor, writer);
        else if (isOfType((Object) descriptor, PathSink.class))
            writeAnnotation((PathSink) descriptor, writer);
        else
            throw new NotSupportedException(format("The {0} does not supported serialize operation for objects with type {1}.", new Object[]{(Object) getType(this).getName(), (Object) type.getName()}));

    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean())
            return null;

        ReflectedType type = ReflectedType.forName(reader.readString());
        // Identity comparison on the resolved type, so a subtype name read from the stream matches
        // no branch and ends at the exception below.
        if (type == typeOf(ScalarItem.class))
            return readScalarItem(reader);

        if (type == typeOf(FlagsSink.class))
            return readRectangle(reader);

        if (type == typeOf(MatrixSink.class))
            return readTransform(reader);

        if (type == typeOf(ShapeSink.class))
            return readItemHolder(reader);

        if (type == typeOf(EntrySink.class))
            return readCompositeItem(reader);

        if (type == typeOf(ColorValueSink.class))
            return readDocumentEntry(reader);

        if (type == typeOf(PathSink.class))
            return readAnnotation(reader);

        throw new NotSupportedException(format("The {0} does not supported deserialize operation for objects with type {1}.", new Object[]{(Object) getType(this).getName(), (Object) type.getName()}));
    }

    private static void writeScalarItem(ScalarItem item, BinaryWriter writer) {
        // The radius comes before the point list, matching readScalarItem, which reads the float
        // first and then fills the points into the same object.
        writer.write(item.getRadius());
        // Reuses the list layout, so a ScalarItem's points are stored the same way as a
        // ShapeSink's.
        writeItemList((ShapeSink) item, writer);
    }

    private static ScalarItem readScalarItem(BinaryReader reader) {
        float radius = reader.readFloat();

        ScalarItem item = new ScalarItem();
        item.setRadius(radius);
        readItemsInto((ShapeSink) item, reader);

        return item;
    }

    private static void writeItemList(ShapeSink holder, BinaryWriter writer) {
        ShapePoint[] events = holder.getPoints();
        if (events == null) {
            // A count of -1 marks a null array, distinct from 0 for an empty one: null writes -1
            // and reading leaves the points unset, while an empty array writes 0 and reading sets
            // a zero-length array.
            writer.writeInt32(-1);
            return;
        }
        writer.writeInt32(events.length);
        for (int i = 0; i < events.length; i++)
            writeSegment(events[i], writer);

    }

    private static ShapeSink readItemHolder(BinaryReader reader) {
        ShapeSink holder = new ShapeSink();
        readItemsInto(holder, reader);
        return holder;
    }

    private static void readItemsInto(ShapeSink holder, BinaryReader reader) {
        int length = reader.readInt32();
        // Any negative count is treated as null, so setPoints is never called and the holder keeps
        // whatever its constructor gave it.
        if (length < 0)
            return;

        // The count read from the stream is used as the list's starting capacity.
        ObjectList events = new ObjectList(length);
        // Runs exactly length times; for a count of 3 it reads at 3, 2 and 1 and stops when the
        // test sees 0.
        while (length-- > 0)
            events.addItem(readSegment(reader));

        holder.setPoints((ShapePoint[]) events.toArray(new ShapePoint[0]));
    }

    private static void writeSegment(ShapePoint point, BinaryWriter writer) {
        // Each point has its own null flag, so arrays with null entries round-trip; readSegment
        // returns null for those and the list keeps them in place.
        writer.writeBoolean(point != null);
        if (point == null)
            return;

        // The order x, y, index, inner flag, size must match readSegment, which reads two floats,
        // an int, a boolean and an int.
        writer.write(point.getX());
        writer.write(point.getY());
        writer.writeInt32(point.getIndex());
        writer.writeBoolean(point.isInner());
        writer.writeInt32(point.getSize());
    }

    private static ShapePoint readSegment(BinaryReader reader) {
        if (!reader.readBoolean())
            return null;

        float x = reader.readFloat();
        float y = reader.readFloat();
        int index = reader.readInt32();
        boolean isInner = reader.readBoolean();
        int size = reader.readInt32();
        ShapePoint point = new ShapePoint();
        point.setX(x);
        point.setY(y);
        point.setIndex(index);
        point.setInner(isInner);
        point.setSize(size);

        return point;
    }

    private static void writeRectangle(FlagsSink rectangle, BinaryWriter writer) {
        // Eight fields in this order; readRectangle reads them back as seven floats, with the
        // intermediate flag as a boolean in fourth place.
        writer.write(rectangle.getX());
        writer.write(rectangle.getY());
        writer.write(rectangle.getWidth());
        writer.writeBoolean(rectangle.isIntermediate());
        writer.write(rectangle.getRotation());
        writer.write(rectangle.getStartAngle());
        writer.write(rectangle.getEndAngle());
        writer.write(rectangle.getCameraZ());
    }

    private static FlagsSink readRectangle(BinaryReader reader) {
        float x = reader.readFloat();
        float y = reader.readFloat();
        float width = reader.readFloat();
        boolean isIntermediate = reader.readBoolean();
        float rotation = reader.readFloat();
        float startAngle = reader.readFloat();
        float endAngle = reader.readFloat();
        float cameraZ = reader.readFloat();

        FlagsSink rectangle = new FlagsSink();
        rectangle.setX(x);
        rectangle.setY(y);
        rectangle.setWidth(width);
        rectangle.setIntermediate(isIntermediate);
        rectangle.setRotation(rotation);
        rectangle.setStartAngle(startAngle);
        rectangle.setEndAngle(endAngle);
        rectangle.setCameraZ(cameraZ);

        return rectangle;
    }

    private static void writeTransform(MatrixSink transform, BinaryWriter writer) {
        // Six values, each read back as a float in the same order by readTransform.
        writer.write(transform.getScaleX());
        writer.write(transform.getScaleY());
        writer.write(transform.getRotationX());
        writer.write(transform.getRotationY());
        writer.write(transform.getTranslationX());
        writer.write(transform.getTranslationY());
    }

    private static MatrixSink readTransform(BinaryReader reader) {
        float scaleX = reader.readFloat();
        float scaleY = reader.readFloat();
        float rotationX = reader.readFloat();
        float rotationY = reader.readFloat();
        float translationX = reader.readFloat();
        float translationY = reader.readFloat();

        MatrixSink transform = new MatrixSink();
        transform.setScaleX(scaleX);
        transform.setScaleY(scaleY);
        transform.setRotationX(rotationX);
        transform.setRotationY(rotationY);
        transform.setTranslationX(translationX);
        transform.setTranslationY(translationY);

        return transform;
    }

    private static void writeCompositeItem(EntrySink item, BinaryWriter writer) {
        // One RectangleF serializer handles both the bounding box and the frame; readCompositeItem
        // reads them in this same order before the matrix.
        ObjectSerializer serializer = getSerializer(typeOf(RectangleF.class));
        serializer.serialize((Object) item.getBoundingBox(), writer);
        serializer.serialize((Object) item.getFrame(), writer);
        serializer = getSerializer(typeOf(Matrix.class));
        serializer.serialize((Object) item.getTransform(), writer);
        // Written directly rather than through the registry; the read side expects it as an
        // unsigned 16-bit value, 0 to 65535.
        writer.write(item.getStroke());
        serializer = getSerializer(typeOf(ColorValueSink[].class));
        serializer.serialize((Object) item.getSegments(), writer);
    }

    private static EntrySink readCompositeItem(BinaryReader reader) {
        ObjectSerializer serializer = getSerializer(typeOf(RectangleF.class));
        // unbox turns the deserialized object into a RectangleF before it is cloned; the frame
        // then follows from the same serializer.
        RectangleF boundingBox = unbox(serializer.deserialize(reader), RectangleF.class).Clone();
        RectangleF frame = unbox(serializer.deserialize(reader), RectangleF.class).Clone();

        serializer = getSerializer(typeOf(Matrix.class));
        Matrix transform = (Matrix) serializer.deserialize(reader);

        int stroke = reader.readUInt16();

        serializer = getSerializer(typeOf(ColorValueSink[].class));
        ColorValueSink[] segments = cast(serializer.deserialize(reader), ColorValueSink[].class);

        EntrySink item = new EntrySink();
        item.setBoundingBox(boundingBox.Clone());
        item.setFrame(frame.Clone());
        item.setTransform(transform);
        item.setStroke(stroke);
        item.setSegments(segments);

        return item;
    }

    private static void writeDocumentEntry(ColorValueSink entry, BinaryWriter writer) {
        // Layout: object id and generation, two offsets, the compressed flag, five more positions,
        // then the int and byte arrays via the registry; readDocumentEntry reads the first two as
        // unsigned 16-bit and the seven positions as unsigned 32-bit values.
        writer.write(entry.getObjectId());
        writer.write(entry.getGeneration());
        writer.write(entry.getOffset());
        writer.write(entry.getOffset2());
        writer.writeBoolean(entry.isCompressed());
        writer.write(entry.getCompressedOffset());
        writer.write(entry.getXmlTagOffset());
        writer.write(entry.getXmlTailPos());
        writer.write(entry.getBase64DataOffset());
        writer.write(entry.getBase64DataTailPos());
        // Null handling and any length prefix for these arrays belong to the registered array
        // serializers.
        getSerializer(typeOf(int[].class)).serialize((Object) entry.getXmlTagStack(), writer);
        getSerializer(typeOf(byte[].class)).serialize((Object) entry.getBase64BlockLen(), writer);
    }

    private static ColorValueSink readDocumentEntry(BinaryReader reader) {
        // Unsigned reads widen to the next larger Java type: 16-bit values land in an int as 0 to
        // 65535 and 32-bit ones in a long as 0 to 4294967295.
        int objectID = reader.readUInt16();
        int generation = reader.readUInt16();
        long offset = reader.readUInt32();
        long offset2 = reader.readUInt32();
        boolean isCompressed = reader.readBoolean();
        long compressedOffset = reader.readUInt32();
        long xmlTagOffset = reader.readUInt32();
        long xmlTailPos = reader.readUInt32();
        long base64DataOffset = reader.readUInt32();
        long base64DataTailPos = reader.readUInt32();
        int[] xmlTagStack = cast(getSerializer(typeOf(int[].class)).deserialize(reader), int[].class);
        byte[] base64BlockLen = cast(getSerializer(typeOf(byte[].class)).deserialize(reader), byte[].class);

        ColorValueSink entry = new ColorValueSink();
        entry.setObjectId(objectID);
        entry.setGeneration(generation);
        entry.setOffset(offset);
        entry.setOffset2(offset2);
        entry.setCompressed(isCompressed);
        entry.setCompressedOffset(compressedOffset);
        entry.setXmlTagOffset(xmlTagOffset);
        entry.setXmlTailPos(xmlTailPos);
        entry.setBase64DataOffset(base64DataOffset);
        entry.setBase64DataTailPos(base64DataTailPos);
        entry.setXmlTagStack(xmlTagStack);
        entry.setBase64BlockLen(base64BlockLen);

        return entry;
    }

    private static void writeAnnotation(PathSink annotation, BinaryWriter writer) {
        // This is the rendering ColorValues class, not the drawing3 one that the registry maps to
        // RectSerializer; all five values go through the registry, and readAnnotation fetches the
        // same types in the same order.
        getSerializer(typeOf(com.aspose.python.pdf.internal.rendering.ColorValues.class)).serialize((Object) annotation.getColorValues(), writer);
        getSerializer(typeOf(FontDetails.class)).serialize((Object) annotation.getFont(), writer);
        getSerializer(typeOf(Matrix.class)).serialize((Object) annotation.getMatrix(), writer);
        getSerializer(typeOf(String.class)).serialize((Object) annotation.getBorderStyles(), writer);
        getSerializer(typeOf(PointF[].class)).serialize((Object) annotation.getPoints(), writer);
    }

    private static PathSink readAnnotation(BinaryReader reader) {
        // Each value read here goes to the setter that pairs, in writeAnnotation, with the getter
        // written at the same position, whatever the local variable is called.
        com.aspose.python.pdf.internal.rendering.ColorValues method = (com.aspose.python.pdf.internal.rendering.ColorValues) getSerializer(typeOf(com.aspose.python.pdf.internal.rendering.ColorValues.class)).deserialize(reader);
        FontDetails font = (FontDetails) getSerializer(typeOf(FontDetails.class)).deserialize(reader);
        Matrix fakeBoldingThickness = (Matrix) getSerializer(typeOf(Matrix.class)).deserialize(reader);
        String borderStyles = (String) getSerializer(typeOf(String.class)).deserialize(reader);
        PointF[] refFormWidget = cast(getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class);

        PathSink annotation = new PathSink();
        annotation.setColorValues(method);
        annotation.setFont(font);
        annotation.setMatrix(fakeBoldingThickness);
        annotation.setBorderStyles(borderStyles);
        annotation.setPoints(refFormWidget);

        return annotation;
    }
}
