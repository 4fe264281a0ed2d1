package com.aspose.python.pdf.internal.imaging.internal.serialization;

import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castTo;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castToArray;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;
import com.aspose.python.pdf.internal.imaging.internal.shapes.ColorShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.CommonShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.DerivedShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.FilledShape;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.FontRepository2;
import com.aspose.python.pdf.internal.imaging.internal.shapes.GlyphRun;
import com.aspose.python.pdf.internal.imaging.internal.shapes.ImageRectShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.ImageShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.ImageShapeExt;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ItemGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.shapes.ListShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.MatrixShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.Pair;
import com.aspose.python.pdf.internal.imaging.internal.shapes.PenPointsShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.PenPolyShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.PenRectShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.PenRectangleShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.PenShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.Point2;
import com.aspose.python.pdf.internal.imaging.internal.shapes.Reference;
import com.aspose.python.pdf.internal.imaging.internal.shapes.Rect;
import com.aspose.python.pdf.internal.imaging.internal.shapes.SolidColorShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.TextPathShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.TextRectShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.TextShape;
import com.aspose.python.pdf.internal.imaging.internal.shapes.TextShapeExt;
import com.aspose.python.pdf.internal.imaging.internal.shapes.TextStyle;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * Object serializer.
 */
public class ShapeSerializer implements ObjectSerializer {
    /**
     * Serializes object.
     *
     * @param obj Object instance.
     * @param writer Binary writer.
     */
    @Override
    public final void serialize(Object obj, BinaryWriter writer) {
        // A presence flag comes first so deserialize can return null without reading a type name.
        // A null object writes only this flag.
        writer.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }

        ReflectedType type = ObjectHelper.getType(obj);
        // The display name is the only type tag in the stream. Deserialize resolves it with
        // ReflectedType.getType, so the name written here must map back to the same type there.
        writer.writeString(type.toDisplayString());

        // Matching is on the exact runtime type, not instanceof, so a subclass of a listed shape
        // falls through to NotSupportedException. Every branch here needs a branch in deserialize
        // that constructs the same type.
        if (type == typeOf(SolidColorShape.class)) {
            writeColorShape((ColorShape) obj, writer);
        } else if (type == typeOf(PenRectangleShape.class)) {
            writeTypedPayload((PenRectangleShape) obj, writer);
        } else if (type == typeOf(MatrixShape.class)) {
            writeMatrix((MatrixShape) obj, writer);
        } else if (type == typeOf(PenPointsShape.class) || type == typeOf(PenPolyShape.class)) {
            writeArray((PenPointsShape) obj, writer);
        } else if (type == typeOf(PenRectShape.class)) {
            writeClipped((PenRectShape) obj, writer);
        } else if (type == typeOf(ImageShape.class) || type == typeOf(ImageRectShape.class) || type == typeOf(ImageShapeExt.class)) {
            writeGlyph((ImageShape) obj, writer);
        } else if (type == typeOf(GlyphRun.class)) {
            writeGlyphRun((GlyphRun) obj, writer);
        } else if (type == typeOf(Pair.class)) {
            writePair((Pair) obj, writer);
        } else if (type == typeOf(Reference.class)) {
            writeReference((Reference) obj, writer);
        } else if (type == typeOf(Rect.class)) {
            writeRect((Rect) obj, writer);
        } else if (type == typeOf(ListShape.class)) {
            writeList((ListShape) obj, writer);
        } else if (type == typeOf(FilledShape.class)) {
            writeFilled((FilledShape) obj, writer);
        } else if (type == typeOf(TextShape.class) || type == typeOf(TextShapeExt.class)) {
            writeText((TextShape) obj, writer);
        } else if (type == typeOf(FontRepository2.class)) {
            writeFontRepository2((FontRepository2) obj, writer);
        } else if (type == typeOf(TextRectShape.class)) {
            writeTextRect((TextRectShape) obj, writer);
        } else if (type == typeOf(TextPathShape.class)) {
            writeTextPath((TextPathShape) obj, writer);
        } else if (type == typeOf(ItemGroup.class)) {
            writeItemGroup((ItemGroup) obj, writer);
        } else if (type == typeOf(Point2.class)) {
            writePoint2((Point2) obj, writer);
        } else if (type == typeOf(LengthParser.class)) {
            writeLengthParser((LengthParser) obj, writer);
        } else if (type == typeOf(TextStyle.class)) {
            writeTextStyle((TextStyle) obj, writer);
        } else {
            // By this point the presence flag and type name are already in the writer. When this
            // throws, the stream ends with a record header that has no payload.
            throw new NotSupportedException(StringHelper.format("The {0} does not supported serialize operation for objects with type {1}.", new Object[]{ObjectHelper.getType(this).getName(), type.getName()}));
        }
    }

    /**
     * Deserializes object.
     *
     * @param reader Binary reader.
     * @return A Object instance.
     */
    @Override
    public final Object deserialize(BinaryReader reader) {
        // Reads the presence flag that serialize always writes first. False means nothing else was
        // written for this object.
        if (!reader.readBoolean()) {
            return null;
        }

        // Resolves the display name written by serialize. The branches below compare by identity,
        // so the resolved type must be the same instance typeOf returns.
        ReflectedType type = ReflectedType.getType(reader.readString());

        // Each branch creates an empty instance with the no-argument constructor. It then fills
        // the fields in the same order its write method used.
        if (type == typeOf(SolidColorShape.class)) {
            SolidColorShape colorShape = new SolidColorShape();
            readColorShape(colorShape, reader);
            return colorShape;
        }
        if (type == typeOf(PenRectangleShape.class)) {
            PenRectangleShape typedPayload = new PenRectangleShape();
            readTypedPayload(typedPayload, reader);
            return typedPayload;
        }
        if (type == typeOf(MatrixShape.class)) {
            MatrixShape matrix = new MatrixShape();
            readMatrix(matrix, reader);
            return matrix;
        }
        // Uses the same readArray as PenPointsShape. The payload is identical, and only the
        // constructed class differs.
        if (type == typeOf(PenPolyShape.class)) {
            PenPolyShape array = new PenPolyShape();
            readArray(array, reader);
            return array;
        }
        if (type == typeOf(PenPointsShape.class)) {
            PenPointsShape array = new PenPointsShape();
            readArray(array, reader);
            return array;
        }
        if (type == typeOf(PenRectShape.class)) {
            PenRectShape clipped = new PenRectShape();
            readClipped(clipped, reader);
            return clipped;
        }
        // The three image types read the same layout through readGlyph. Each branch differs only
        // in the class it instantiates.
        if (type == typeOf(ImageShape.class)) {
            ImageShape glyph = new ImageShape();
            readGlyph(glyph, reader);
            return glyph;
        }
        if (type == typeOf(ImageRectShape.class)) {
            ImageRectShape glyph = new ImageRectShape();
            readGlyph(glyph, reader);
            return glyph;
        }
        if (type == typeOf(ImageShapeExt.class)) {
            ImageShapeExt glyph = new ImageShapeExt();
            readGlyph(glyph, reader);
            return glyph;
        }
        if (type == typeOf(GlyphRun.class)) {
            GlyphRun glyphRun = new GlyphRun();
            readGlyphRun(glyphRun, reader);
            return glyphRun;
        }
        if (type == typeOf(Pair.class)) {
            Pair pair = new Pair();
            readPair(pair, reader);
            return pair;
        }
        if (type == typeOf(Reference.class)) {
            Reference reference = new Reference();
            readReference(reference, reader);
            return reference;
        }
        if (type == typeOf(Rect.class)) {
            Rect rect = new Rect();
            readRect(rect, reader);
            return rect;
        }
        if (type == typeOf(ListShape.class)) {
            ListShape list = new ListShape();
            readList(list, reader);
            return list;
        }
        if (type == typeOf(FilledShape.class)) {
            FilledShape filled = new FilledShape();
            readFilled(filled, reader);
            return filled;
        }
        if (type == typeOf(TextShape.class)) {
            TextShape text = new TextShape();
            readText(text, reader);
            return text;
        }
        if (type == typeOf(TextShapeExt.class)) {
            TextShapeExt textExt = new TextShapeExt();
            readText(textExt, reader);
            return textExt;
        }
        if (type == typeOf(FontRepository2.class)) {
            FontRepository2 fontRepository2 = new FontRepository2();
            readFontRepository2(fontRepository2, reader);
            return fontRepository2;
        }
        if (type == typeOf(TextRectShape.class)) {
            TextRectShape textRect = new TextRectShape();
            readTextRect(textRect, reader);
            return textRect;
        }
        if (type == typeOf(TextPathShape.class)) {
            TextPathShape textPath = new TextPathShape();
            readTextPath(textPath, reader);
            return textPath;
        }
        if (type == typeOf(ItemGroup.class)) {
            ItemGroup itemGroup = new ItemGroup();
            readItemGroup(itemGroup, reader);
            return itemGroup;
        }
        if (type == typeOf(Point2.class)) {
            Point2 point2 = new Point2();
            readPoint2(point2, reader);
            return point2;
        }
        if (type == typeOf(LengthParser.class)) {
            LengthParser lengthParser = new LengthParser();
            readLengthParser(lengthParser, reader);
            return lengthParser;
        }
        if (type == typeOf(TextStyle.class)) {
            TextStyle textStyle = new TextStyle();
            readTextStyle(textStyle, reader);
            return textStyle;
        }

        // Reached when the name resolves to a type with no branch above. The flag and name have
        // been consumed, but none of the payload has.
        throw new NotSupportedException(StringHelper.format("The {0} does not supported deserialize operation for objects with type {1}.", new Object[]{ObjectHelper.getType(this).getName(), type.getName()}));
    }

    /**
     * Layout: color, then the CommonShape block. Every write/read pair in this class must list
     * fields in the same order with the same encodings, because no field names are written.
     */
    private void writeColorShape(ColorShape object, BinaryWriter writer) {
        // Value-type fields (Color2, RectangleF, PointF) pass through Clone() on both write and
        // read. Reference-type fields such as Pen, Image2 and paths are passed and assigned as
        // returned.
        SerializerRegistry.getSerializer(typeOf(Color2.class)).serialize(object.getColor().Clone(), writer);
        writeCommon(object, writer);
    }

    private void readColorShape(ColorShape object, BinaryReader reader) {
        object.setColor(castTo(SerializerRegistry.getSerializer(typeOf(Color2.class)).deserialize(reader), Color2.class).Clone());
        readCommon(object, reader);
    }

    /**
     * Layout: pen, then the CommonShape block. Callers write their own fields before calling this,
     * so the pen and base fields always end a pen-based record.
     */
    private void writePenShape(PenShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(com.aspose.python.pdf.internal.graphics.Pen.class)).serialize(object.getPen(), writer);
        writeCommon(object, writer);
    }

    /**
     * Must read in the same order writePenShape wrote: pen first, then the common block.
     */
    private void readPenShape(PenShape object, BinaryReader reader) {
        object.setPen((com.aspose.python.pdf.internal.graphics.Pen) SerializerRegistry.getSerializer(typeOf(com.aspose.python.pdf.internal.graphics.Pen.class)).deserialize(reader));
        readCommon(object, reader);
    }

    /**
     * Layout: rectangle, scaleX, scaleY, then the pen block. The scales must go out through the
     * overload that readFloat in readTypedPayload reads back. If the getters' types change, the
     * stream no longer lines up.
     */
    private void writeTypedPayload(PenRectangleShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRectangle().Clone(), writer);
        writer.write(object.getScaleX());
        writer.write(object.getScaleY());
        writePenShape(object, writer);
    }

    private void readTypedPayload(PenRectangleShape object, BinaryReader reader) {
        object.setRectangle(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).Clone());
        object.setScaleX(reader.readFloat());
        object.setScaleY(reader.readFloat());
        readPenShape(object, reader);
    }

    /**
     * Layout: corners 1 to 4 in that order, then the pen block. One PointF serializer is fetched
     * once and reused for all four points.
     */
    private void writeMatrix(MatrixShape object, BinaryWriter writer) {
        ObjectSerializer pointSerializer = SerializerRegistry.getSerializer(typeOf(PointF.class));
        pointSerializer.serialize(object.getCorner1().Clone(), writer);
        pointSerializer.serialize(object.getCorner2().Clone(), writer);
        pointSerializer.serialize(object.getCorner3().Clone(), writer);
        pointSerializer.serialize(object.getCorner4().Clone(), writer);
        writePenShape(object, writer);
    }

    /**
     * Corner order must match writeMatrix exactly. Swapping two setters silently transposes
     * corners rather than failing.
     */
    private void readMatrix(MatrixShape object, BinaryReader reader) {
        ObjectSerializer pointSerializer = SerializerRegistry.getSerializer(typeOf(PointF.class));
        object.setCorner1(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        object.setCorner2(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        object.setCorner3(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        object.setCorner4(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        readPenShape(object, reader);
    }

    /**
     * Shared by PenPointsShape and PenPolyShape. Layout: points array, width as a float, then the
     * pen block.
     */
    private void writeArray(PenPointsShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getPoints(), writer);
        writer.write(object.getWidth());
        writePenShape(object, writer);
    }

    private void readArray(PenPointsShape object, BinaryReader reader) {
        object.setPoints(castToArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        object.setWidth(reader.readFloat());
        readPenShape(object, reader);
    }

    private void writeClipped(PenRectShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRectangle().Clone(), writer);
        writePenShape(object, writer);
    }

    private void readClipped(PenRectShape object, BinaryReader reader) {
        object.setRectangle(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).Clone());
        readPenShape(object, reader);
    }

    /**
     * Shared by ImageShape, ImageRectShape and ImageShapeExt. Layout: attributes, kind as int32,
     * source rect, dest rect, image, then the common block. There is no pen block.
     */
    private void writeGlyph(ImageShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(ImageAttributes.class)).serialize(object.getImageAttributes(), writer);
        writer.writeInt32(object.getKind());
        ObjectSerializer rectangleSerializer = SerializerRegistry.getSerializer(typeOf(RectangleF.class));
        // Source is written before destination. readGlyph relies on that order, since both use the
        // same RectangleF serializer and nothing else tells them apart.
        rectangleSerializer.serialize(object.getSourceRect().Clone(), writer);
        rectangleSerializer.serialize(object.getDestRect().Clone(), writer);
        SerializerRegistry.getSerializer(typeOf(Image2.class)).serialize(object.getImage(), writer);
        writeCommon(object, writer);
    }

    private void readGlyph(ImageShape object, BinaryReader reader) {
        object.setImageAttributes((ImageAttributes) SerializerRegistry.getSerializer(typeOf(ImageAttributes.class)).deserialize(reader));
        object.setKind(reader.readInt32());
        ObjectSerializer rectangleSerializer = SerializerRegistry.getSerializer(typeOf(RectangleF.class));
        object.setSourceRect(castTo(rectangleSerializer.deserialize(reader), RectangleF.class).Clone());
        object.setDestRect(castTo(rectangleSerializer.deserialize(reader), RectangleF.class).Clone());
        object.setImage((Image2) SerializerRegistry.getSerializer(typeOf(Image2.class)).deserialize(reader));
        readCommon(object, reader);
    }

    /**
     * Starts like writeGlyph with attributes and kind, but then has one rectangle and a points
     * array where writeGlyph has two rectangles. The two layouts are not interchangeable.
     */
    private void writeGlyphRun(GlyphRun object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(ImageAttributes.class)).serialize(object.getImageAttributes(), writer);
        writer.writeInt32(object.getKind());
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRectangle().Clone(), writer);
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getPoints(), writer);
        SerializerRegistry.getSerializer(typeOf(Image2.class)).serialize(object.getImage(), writer);
        writeCommon(object, writer);
    }

    private void readGlyphRun(GlyphRun object, BinaryReader reader) {
        object.setImageAttributes((ImageAttributes) SerializerRegistry.getSerializer(typeOf(ImageAttributes.class)).deserialize(reader));
        object.setKind(reader.readInt32());
        object.setRectangle(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).Clone());
        object.setPoints(castToArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        object.setImage((Image2) SerializerRegistry.getSerializer(typeOf(Image2.class)).deserialize(reader));
        readCommon(object, reader);
    }

    /**
     * Layout: first point, second point, then the pen block.
     */
    private void writePair(Pair object, BinaryWriter writer) {
        ObjectSerializer pointSerializer = SerializerRegistry.getSerializer(typeOf(PointF.class));
        pointSerializer.serialize(object.getFirstPoint().Clone(), writer);
        pointSerializer.serialize(object.getSecondPoint().Clone(), writer);
        writePenShape(object, writer);
    }

    private void readPair(Pair object, BinaryReader reader) {
        ObjectSerializer pointSerializer = SerializerRegistry.getSerializer(typeOf(PointF.class));
        object.setFirstPoint(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        object.setSecondPoint(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        readPenShape(object, reader);
    }

    private void writeReference(Reference object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(GraphicsPath.class)).serialize(object.getPath(), writer);
        writePenShape(object, writer);
    }

    private void readReference(Reference object, BinaryReader reader) {
        object.setPath((GraphicsPath) SerializerRegistry.getSerializer(typeOf(GraphicsPath.class)).deserialize(reader));
        readPenShape(object, reader);
    }

    /**
     * Same layout as writeTypedPayload: rectangle, scaleX, scaleY, pen block. Kept as a separate
     * method, so changing one does not change the other.
     */
    private void writeRect(Rect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRectangle().Clone(), writer);
        writer.write(object.getScaleX());
        writer.write(object.getScaleY());
        writePenShape(object, writer);
    }

    private void readRect(Rect object, BinaryReader reader) {
        object.setRectangle(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).Clone());
        object.setScaleX(reader.readFloat());
        object.setScaleY(reader.readFloat());
        readPenShape(object, reader);
    }

    /**
     * Layout: points array, then the pen block. Unlike writeArray, no width is written.
     */
    private void writeList(ListShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getPoints(), writer);
        writePenShape(object, writer);
    }

    private void readList(ListShape object, BinaryReader reader) {
        object.setPoints(castToArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        readPenShape(object, reader);
    }

    /**
     * Layout: rectangle, then the pen block.
     */
    private void writeFilled(FilledShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRectangle().Clone(), writer);
        writePenShape(object, writer);
    }

    private void readFilled(FilledShape object, BinaryReader reader) {
        object.setRectangle(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).Clone());
        readPenShape(object, reader);
    }

    /**
     * Layout: rectangle, font details, format, text, then the derived block. The text goes through
     * the registered String serializer rather than writer.writeString, so readText must read it
     * the same way.
     */
    private void writeText(TextShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRectangle().Clone(), writer);
        SerializerRegistry.getSerializer(typeOf(FontDetails.class)).serialize(object.getFontDetails(), writer);
        SerializerRegistry.getSerializer(typeOf(TextFormat.class)).serialize(object.getFormat(), writer);
        SerializerRegistry.getSerializer(typeOf(String.class)).serialize(object.getText(), writer);
        writeDerived(object, writer);
    }

    private void readText(TextShape object, BinaryReader reader) {
        object.setRectangle(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).Clone());
        object.setFontDetails((FontDetails) SerializerRegistry.getSerializer(typeOf(FontDetails.class)).deserialize(reader));
        object.setFormat((TextFormat) SerializerRegistry.getSerializer(typeOf(TextFormat.class)).deserialize(reader));
        object.setText((String) SerializerRegistry.getSerializer(typeOf(String.class)).deserialize(reader));
        readDerived(object, reader);
    }

    /**
     * Layout: kind as int32 first, then points and width as a float, then the derived block. Kind
     * leads here, unlike the image layouts where attributes come first.
     */
    private void writeFontRepository2(FontRepository2 object, BinaryWriter writer) {
        writer.writeInt32(object.getKind());
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getPoints(), writer);
        writer.write(object.getWidth());
        writeDerived(object, writer);
    }

    private void readFontRepository2(FontRepository2 object, BinaryReader reader) {
        object.setKind(reader.readInt32());
        object.setPoints(castToArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        object.setWidth(reader.readFloat());
        readDerived(object, reader);
    }

    /**
     * Layout: rectangle, then the derived block.
     */
    private void writeTextRect(TextRectShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRectangle().Clone(), writer);
        writeDerived(object, writer);
    }

    private void readTextRect(TextRectShape object, BinaryReader reader) {
        object.setRectangle(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).Clone());
        readDerived(object, reader);
    }

    /**
     * Layout: path, then the derived block.
     */
    private void writeTextPath(TextPathShape object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(GraphicsPath.class)).serialize(object.getPath(), writer);
        writeDerived(object, writer);
    }

    private void readTextPath(TextPathShape object, BinaryReader reader) {
        object.setPath((GraphicsPath) SerializerRegistry.getSerializer(typeOf(GraphicsPath.class)).deserialize(reader));
        readDerived(object, reader);
    }

    /**
     * Same field sequence as writeRect, except the trailing block is the derived one (paint plus
     * common) instead of the pen block.
     */
    private void writeItemGroup(ItemGroup object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRectangle().Clone(), writer);
        writer.write(object.getScaleX());
        writer.write(object.getScaleY());
        writeDerived(object, writer);
    }

    private void readItemGroup(ItemGroup object, BinaryReader reader) {
        object.setRectangle(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).Clone());
        object.setScaleX(reader.readFloat());
        object.setScaleY(reader.readFloat());
        readDerived(object, reader);
    }

    /**
     * Layout: kind as int32, points, then the derived block.
     */
    private void writePoint2(Point2 object, BinaryWriter writer) {
        writer.writeInt32(object.getKind());
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getPoints(), writer);
        writeDerived(object, writer);
    }

    private void readPoint2(Point2 object, BinaryReader reader) {
        object.setKind(reader.readInt32());
        object.setPoints(castToArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        readDerived(object, reader);
    }

    /**
     * Layout: rectangle, then the derived block.
     */
    private void writeLengthParser(LengthParser object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRectangle().Clone(), writer);
        writeDerived(object, writer);
    }

    private void readLengthParser(LengthParser object, BinaryReader reader) {
        object.setRectangle(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class).Clone());
        readDerived(object, reader);
    }

    /**
     * Layout: a region of its own, then the derived block. The derived block ends with the common
     * block, which writes its own region again, so the record holds two regions in this order.
     */
    private void writeTextStyle(TextStyle object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(Region.class)).serialize(object.getRegion(), writer);
        writeDerived(object, writer);
    }

    private void readTextStyle(TextStyle object, BinaryReader reader) {
        object.setRegion((Region) SerializerRegistry.getSerializer(typeOf(Region.class)).deserialize(reader));
        readDerived(object, reader);
    }

    /**
     * Layout: paint, then the common block. Paint goes through ObjectTypes with Paint2 as the
     * declared type instead of the registry. readDerived must use the matching ObjectTypes call
     * with the same type.
     */
    private void writeDerived(DerivedShape object, BinaryWriter writer) {
        ObjectTypes.writeObject(object.getPaint(), typeOf(Paint2.class), writer);
        writeCommon(object, writer);
    }

    private void readDerived(DerivedShape object, BinaryReader reader) {
        object.setPaint((Paint2) ObjectTypes.readObject(typeOf(Paint2.class), reader));
        readCommon(object, reader);
    }

    /**
     * Base block that ends every record in this class: flags, mode, level and weight as int32,
     * then region and matrix. Changing this order changes the format of every shape.
     */
    private void writeCommon(CommonShape object, BinaryWriter writer) {
        writer.writeInt32(object.getFlags());
        writer.writeInt32(object.getMode());
        writer.writeInt32(object.getLevel());
        writer.writeInt32(object.getWeight());
        SerializerRegistry.getSerializer(typeOf(Region.class)).serialize(object.getRegion(), writer);
        SerializerRegistry.getSerializer(typeOf(Matrix2.class)).serialize(object.getMatrix(), writer);
    }

    /**
     * Must mirror writeCommon field for field. A mismatch here shifts every later read in the
     * stream, not just this shape.
     */
    private void readCommon(CommonShape object, BinaryReader reader) {
        object.setFlags(reader.readInt32());
        object.setMode(reader.readInt32());
        object.setLevel(reader.readInt32());
        object.setWeight(reader.readInt32());
        object.setRegion((Region) SerializerRegistry.getSerializer(typeOf(Region.class)).deserialize(reader));
        object.setMatrix((Matrix2) SerializerRegistry.getSerializer(typeOf(Matrix2.class)).deserialize(reader));
    }

}
