/*
 * Converts drawing-effect objects to a binary stream and back, one record per object. serialize
 * writes a presence flag and the runtime type's display string, then hands off to a write method
 * for that type; deserialize reads the same flag and string, builds an empty object of that exact
 * type, and fills it through the matching read method. Each write method emits its own fields
 * first, then hands off to a pen block, a brush block or, for the clear and image effects,
 * straight to the common block of four int32 settings, clip region and transform. Nested values go
 * through serializers looked up in SerializerRegistry by type, so each read method must consume
 * fields in exactly the order its write method produced them.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization;

import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castTo;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castArray;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization10.ObjectTypes;
import com.aspose.python.pdf.internal.imaging.internal.effects.ClearEffect;
import com.aspose.python.pdf.internal.imaging.internal.processing.Effect;
import com.aspose.python.pdf.internal.imaging.internal.effects.BrushEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawRectangleEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillClosedCurveEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImagePointsEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImageUnscaledEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImageEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawImageUnscaledAndClippedEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillPieEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillRectangleEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawPolygonEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawBezierEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawLineEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawCurveEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawClosedCurveEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawEllipseEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawArcEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.PenEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillPolygonEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawPathEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawPieEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillPathEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillEllipseEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawStringEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.DrawStringOutlineEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillRegionEffect;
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
        // The flag is written even for null, so a reader always consumes one boolean first; for a
        // null object that boolean is the whole record.
        writer.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }

        // The branches below compare this type by reference equality with each listed effect type,
        // so a subclass of a listed effect does not match its parent's branch and ends in
        // NotSupportedException.
        ReflectedType type = ObjectHelper.getType(obj);
        // deserialize hands this string to ReflectedType.getType, so it must resolve back to the
        // same type on the reading side for the record to be rebuilt.
        writer.writeString(type.toDisplayString());

        if (type == typeOf(ClearEffect.class)) {
            writeColorShape((ClearEffect) obj, writer);
        } else if (type == typeOf(DrawArcEffect.class)) {
            writeTypedPayload((DrawArcEffect) obj, writer);
        } else if (type == typeOf(DrawBezierEffect.class)) {
            writeMatrix((DrawBezierEffect) obj, writer);
        } else if (type == typeOf(DrawCurveEffect.class) || type == typeOf(DrawClosedCurveEffect.class)) {
            // DrawClosedCurveEffect shares this branch; readArray also takes a
            // DrawClosedCurveEffect in deserialize, so the class is a DrawCurveEffect subtype and
            // the cast holds.
            writeArray((DrawCurveEffect) obj, writer);
        } else if (type == typeOf(DrawEllipseEffect.class)) {
            writeClipped((DrawEllipseEffect) obj, writer);
        } else if (type == typeOf(DrawImageEffect.class) || type == typeOf(DrawImageUnscaledEffect.class) || type == typeOf(DrawImageUnscaledAndClippedEffect.class)) {
            // The two unscaled image types are written through writeGlyph as DrawImageEffect; only
            // the type string written above tells them apart when the record is read.
            writeGlyph((DrawImageEffect) obj, writer);
        } else if (type == typeOf(DrawImagePointsEffect.class)) {
            // DrawImagePointsEffect gets its own layout, and because types are compared exactly it
            // is never routed into the writeGlyph branch above.
            writeGlyphRun((DrawImagePointsEffect) obj, writer);
        } else if (type == typeOf(DrawLineEffect.class)) {
            writePair((DrawLineEffect) obj, writer);
        } else if (type == typeOf(DrawPathEffect.class)) {
            writeReference((DrawPathEffect) obj, writer);
        } else if (type == typeOf(DrawPieEffect.class)) {
            writeRect((DrawPieEffect) obj, writer);
        } else if (type == typeOf(DrawPolygonEffect.class)) {
            writeList((DrawPolygonEffect) obj, writer);
        } else if (type == typeOf(DrawRectangleEffect.class)) {
            writeFilled((DrawRectangleEffect) obj, writer);
        } else if (type == typeOf(DrawStringEffect.class) || type == typeOf(DrawStringOutlineEffect.class)) {
            // DrawStringOutlineEffect shares the DrawStringEffect layout; only the type string
            // distinguishes the two records.
            writeText((DrawStringEffect) obj, writer);
        } else if (type == typeOf(FillClosedCurveEffect.class)) {
            writeFontRepository2((FillClosedCurveEffect) obj, writer);
        } else if (type == typeOf(FillEllipseEffect.class)) {
            writeTextRect((FillEllipseEffect) obj, writer);
        } else if (type == typeOf(FillPathEffect.class)) {
            writeTextPath((FillPathEffect) obj, writer);
        } else if (type == typeOf(FillPieEffect.class)) {
            writeItemGroup((FillPieEffect) obj, writer);
        } else if (type == typeOf(FillPolygonEffect.class)) {
            writePoint2((FillPolygonEffect) obj, writer);
        } else if (type == typeOf(FillRectangleEffect.class)) {
            writeLengthParser((FillRectangleEffect) obj, writer);
        } else if (type == typeOf(FillRegionEffect.class)) {
            writeTextStyle((FillRegionEffect) obj, writer);
        } else {
            // By this point the presence flag and type string have already gone to the writer, so
            // the stream then ends with a record header and no body.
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
        // A false flag means the writer saw null and wrote nothing further, so no type string
        // follows it.
        if (!reader.readBoolean()) {
            return null;
        }

        // The resolved type is compared by identity against each known effect type below, in the
        // same spirit as the serialize dispatch.
        ReflectedType type = ReflectedType.getType(reader.readString());

        // Each branch builds the object with its no-argument constructor and then lets the read
        // method set every serialized field, so constructor defaults survive only for fields the
        // layout does not carry.
        if (type == typeOf(ClearEffect.class)) {
            ClearEffect colorShape = new ClearEffect();
            readColorShape(colorShape, reader);
            return colorShape;
        }
        if (type == typeOf(DrawArcEffect.class)) {
            DrawArcEffect typedPayload = new DrawArcEffect();
            readTypedPayload(typedPayload, reader);
            return typedPayload;
        }
        if (type == typeOf(DrawBezierEffect.class)) {
            DrawBezierEffect matrix = new DrawBezierEffect();
            readMatrix(matrix, reader);
            return matrix;
        }
        // Uses the same readArray as DrawCurveEffect. The payload is identical, and only the
        // constructed class differs.
        if (type == typeOf(DrawClosedCurveEffect.class)) {
            DrawClosedCurveEffect array = new DrawClosedCurveEffect();
            readArray(array, reader);
            return array;
        }
        if (type == typeOf(DrawCurveEffect.class)) {
            DrawCurveEffect array = new DrawCurveEffect();
            readArray(array, reader);
            return array;
        }
        if (type == typeOf(DrawEllipseEffect.class)) {
            DrawEllipseEffect clipped = new DrawEllipseEffect();
            readClipped(clipped, reader);
            return clipped;
        }
        // The three image types each construct their own class but share readGlyph, mirroring the
        // single writeGlyph branch in serialize.
        if (type == typeOf(DrawImageEffect.class)) {
            DrawImageEffect glyph = new DrawImageEffect();
            readGlyph(glyph, reader);
            return glyph;
        }
        if (type == typeOf(DrawImageUnscaledEffect.class)) {
            DrawImageUnscaledEffect glyph = new DrawImageUnscaledEffect();
            readGlyph(glyph, reader);
            return glyph;
        }
        if (type == typeOf(DrawImageUnscaledAndClippedEffect.class)) {
            DrawImageUnscaledAndClippedEffect glyph = new DrawImageUnscaledAndClippedEffect();
            readGlyph(glyph, reader);
            return glyph;
        }
        if (type == typeOf(DrawImagePointsEffect.class)) {
            DrawImagePointsEffect glyphRun = new DrawImagePointsEffect();
            readGlyphRun(glyphRun, reader);
            return glyphRun;
        }
        if (type == typeOf(DrawLineEffect.class)) {
            DrawLineEffect pair = new DrawLineEffect();
            readPair(pair, reader);
            return pair;
        }
        if (type == typeOf(DrawPathEffect.class)) {
            DrawPathEffect reference = new DrawPathEffect();
            readReference(reference, reader);
            return reference;
        }
        if (type == typeOf(DrawPieEffect.class)) {
            DrawPieEffect rect = new DrawPieEffect();
            readRect(rect, reader);
            return rect;
        }
        if (type == typeOf(DrawPolygonEffect.class)) {
            DrawPolygonEffect list = new DrawPolygonEffect();
            readList(list, reader);
            return list;
        }
        if (type == typeOf(DrawRectangleEffect.class)) {
            DrawRectangleEffect filled = new DrawRectangleEffect();
            readFilled(filled, reader);
            return filled;
        }
        // DrawStringEffect and DrawStringOutlineEffect are built separately here but both filled
        // by readText, matching the shared writeText branch.
        if (type == typeOf(DrawStringEffect.class)) {
            DrawStringEffect text = new DrawStringEffect();
            readText(text, reader);
            return text;
        }
        if (type == typeOf(DrawStringOutlineEffect.class)) {
            DrawStringOutlineEffect textExt = new DrawStringOutlineEffect();
            readText(textExt, reader);
            return textExt;
        }
        if (type == typeOf(FillClosedCurveEffect.class)) {
            FillClosedCurveEffect fontRepository2 = new FillClosedCurveEffect();
            readFontRepository2(fontRepository2, reader);
            return fontRepository2;
        }
        if (type == typeOf(FillEllipseEffect.class)) {
            FillEllipseEffect textRect = new FillEllipseEffect();
            readTextRect(textRect, reader);
            return textRect;
        }
        if (type == typeOf(FillPathEffect.class)) {
            FillPathEffect textPath = new FillPathEffect();
            readTextPath(textPath, reader);
            return textPath;
        }
        if (type == typeOf(FillPieEffect.class)) {
            FillPieEffect itemGroup = new FillPieEffect();
            readItemGroup(itemGroup, reader);
            return itemGroup;
        }
        if (type == typeOf(FillPolygonEffect.class)) {
            FillPolygonEffect point2 = new FillPolygonEffect();
            readPoint2(point2, reader);
            return point2;
        }
        if (type == typeOf(FillRectangleEffect.class)) {
            FillRectangleEffect lengthParser = new FillRectangleEffect();
            readLengthParser(lengthParser, reader);
            return lengthParser;
        }
        if (type == typeOf(FillRegionEffect.class)) {
            FillRegionEffect textStyle = new FillRegionEffect();
            readTextStyle(textStyle, reader);
            return textStyle;
        }

        // Reached when the type name resolves to a type outside the list; the flag and type name
        // have already been consumed from the reader.
        throw new NotSupportedException(StringHelper.format("The {0} does not supported deserialize operation for objects with type {1}.", new Object[]{ObjectHelper.getType(this).getName(), type.getName()}));
    }

    /**
     * Layout: color, then the Effect block. Every write/read pair in this class must list
     * fields in the same order with the same encodings, because no field names are written.
     */
    private void writeColorShape(ClearEffect object, BinaryWriter writer) {
        // Colours and points pass through Clone() on both write and read, rectangles on write.
        // Reference-type fields such as Pen, Image2 and paths are passed and assigned as returned.
        SerializerRegistry.getSerializer(typeOf(Color2.class)).serialize(object.getColor().Clone(), writer);
        // ClearEffect has neither pen nor brush, so the common block follows the color directly.
        writeCommon(object, writer);
    }

    private void readColorShape(ClearEffect object, BinaryReader reader) {
        // The deserialized color is cast to Color2 and then cloned, so the effect holds its own
        // copy rather than the serializer's instance.
        object.setColor(castTo(SerializerRegistry.getSerializer(typeOf(Color2.class)).deserialize(reader), Color2.class).Clone());
        readCommon(object, reader);
    }

    /**
     * Layout: pen, then the Effect block. Callers write their own fields before calling this,
     * so the pen and base fields always end a pen-based record.
     */
    private void writePenShape(PenEffect object, BinaryWriter writer) {
        // The pen goes to its serializer without cloning, so the serializer receives the effect's
        // own pen instance.
        SerializerRegistry.getSerializer(typeOf(com.aspose.python.pdf.internal.imaging.internal.stroking.Pen.class)).serialize(object.getPen(), writer);
        writeCommon(object, writer);
    }

    private void readPenShape(PenEffect object, BinaryReader reader) {
        // A plain cast is used rather than castTo; if the pen serializer returns null, the cast
        // passes it through and setPen receives null.
        object.setPen((com.aspose.python.pdf.internal.imaging.internal.stroking.Pen) SerializerRegistry.getSerializer(typeOf(com.aspose.python.pdf.internal.imaging.internal.stroking.Pen.class)).deserialize(reader));
        readCommon(object, reader);
    }

    /**
     * Layout: rectangle, start angle, sweep angle, then the pen block. The angles must go out through the
     * overload that readFloat in readTypedPayload reads back. If the getters' types change, the
     * stream no longer lines up.
     */
    private void writeTypedPayload(DrawArcEffect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRect().Clone(), writer);
        // For example, an arc in rectangle (0, 0, 100, 50) starting at 30 and sweeping 90 writes
        // that rectangle, then 30, then 90, then the pen, then the common block.
        writer.write(object.getStartAngle());
        writer.write(object.getSweepAngle());
        writePenShape(object, writer);
    }

    private void readTypedPayload(DrawArcEffect object, BinaryReader reader) {
        // The rectangle is cast but not cloned on this side; the effect keeps the instance the
        // serializer returned.
        object.setRect(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class));
        object.setStartAngle(reader.readFloat());
        object.setSweepAngle(reader.readFloat());
        readPenShape(object, reader);
    }

    /**
     * Layout: start, control points 1 and 2, end, then the pen block. One PointF serializer is fetched
     * once and reused for all four points.
     */
    private void writeMatrix(DrawBezierEffect object, BinaryWriter writer) {
        ObjectSerializer pointSerializer = SerializerRegistry.getSerializer(typeOf(PointF.class));
        pointSerializer.serialize(object.getStart().Clone(), writer);
        pointSerializer.serialize(object.getControl1().Clone(), writer);
        pointSerializer.serialize(object.getControl2().Clone(), writer);
        pointSerializer.serialize(object.getEnd().Clone(), writer);
        writePenShape(object, writer);
    }

    /**
     * Point order must match writeMatrix exactly. Swapping two setters silently swaps
     * points rather than failing.
     */
    private void readMatrix(DrawBezierEffect object, BinaryReader reader) {
        ObjectSerializer pointSerializer = SerializerRegistry.getSerializer(typeOf(PointF.class));
        // Each point is read in the same start, control1, control2, end order that writeMatrix
        // used.
        object.setStart(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        object.setControl1(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        object.setControl2(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        object.setEnd(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        readPenShape(object, reader);
    }

    /**
     * Shared by DrawCurveEffect and DrawClosedCurveEffect. Layout: points array, tension as a float, then the
     * pen block.
     */
    private void writeArray(DrawCurveEffect object, BinaryWriter writer) {
        // The points array goes to the PointF[] serializer as one value; its elements are not
        // cloned here, unlike the single points in writeMatrix and writePair.
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getPoints(), writer);
        // Tension is written through the overloaded write and read back by readFloat in readArray,
        // so the getter's type decides whether the two line up.
        writer.write(object.getTension());
        writePenShape(object, writer);
    }

    private void readArray(DrawCurveEffect object, BinaryReader reader) {
        // castArray turns the deserialized object into a PointF[] for setPoints.
        object.setPoints(castArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        object.setTension(reader.readFloat());
        readPenShape(object, reader);
    }

    /**
     * Layout: rectangle, then the pen block. writeFilled uses the same layout for
     * DrawRectangleEffect; only the type string separates the two records.
     */
    private void writeClipped(DrawEllipseEffect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRect().Clone(), writer);
        writePenShape(object, writer);
    }

    private void readClipped(DrawEllipseEffect object, BinaryReader reader) {
        object.setRect(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class));
        readPenShape(object, reader);
    }

    /**
     * Shared by DrawImageEffect, DrawImageUnscaledEffect and DrawImageUnscaledAndClippedEffect. Layout: attributes, source unit as int32,
     * source rect, dest rect, image, then the common block. There is no pen block.
     */
    private void writeGlyph(DrawImageEffect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(ImageAttributes.class)).serialize(object.getAttributes(), writer);
        // The source unit sits between the attributes and the rectangles as a raw int32; readGlyph
        // reads it back at the same position with readInt32.
        writer.writeInt32(object.getSourceUnit());
        // One RectangleF serializer is fetched and reused for the source and destination
        // rectangles, in that order.
        ObjectSerializer rectangleSerializer = SerializerRegistry.getSerializer(typeOf(RectangleF.class));
        rectangleSerializer.serialize(object.getSourceRect().Clone(), writer);
        rectangleSerializer.serialize(object.getDestRect().Clone(), writer);
        // The image comes after all geometry, so by the time readGlyph reaches it the attributes,
        // unit and both rectangles are already set.
        SerializerRegistry.getSerializer(typeOf(Image2.class)).serialize(object.getImage(), writer);
        writeCommon(object, writer);
    }

    private void readGlyph(DrawImageEffect object, BinaryReader reader) {
        object.setAttributes((ImageAttributes) SerializerRegistry.getSerializer(typeOf(ImageAttributes.class)).deserialize(reader));
        object.setSourceUnit(reader.readInt32());
        ObjectSerializer rectangleSerializer = SerializerRegistry.getSerializer(typeOf(RectangleF.class));
        // Source is read before destination to match writeGlyph; both are RectangleF, so swapping
        // these lines would silently swap the rectangles rather than fail.
        object.setSourceRect(castTo(rectangleSerializer.deserialize(reader), RectangleF.class));
        object.setDestRect(castTo(rectangleSerializer.deserialize(reader), RectangleF.class));
        object.setImage((Image2) SerializerRegistry.getSerializer(typeOf(Image2.class)).deserialize(reader));
        readCommon(object, reader);
    }

    /**
     * Starts like writeGlyph with attributes and source unit, but then has one rectangle and a points
     * array where writeGlyph has two rectangles. The two layouts are not interchangeable.
     */
    private void writeGlyphRun(DrawImagePointsEffect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(ImageAttributes.class)).serialize(object.getAttributes(), writer);
        writer.writeInt32(object.getSourceUnit());
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getSourceRect().Clone(), writer);
        // The destination points take the place of writeGlyph's destination rectangle, which is
        // why the two image layouts cannot be read with each other's method.
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getDestPoints(), writer);
        SerializerRegistry.getSerializer(typeOf(Image2.class)).serialize(object.getImage(), writer);
        writeCommon(object, writer);
    }

    private void readGlyphRun(DrawImagePointsEffect object, BinaryReader reader) {
        object.setAttributes((ImageAttributes) SerializerRegistry.getSerializer(typeOf(ImageAttributes.class)).deserialize(reader));
        object.setSourceUnit(reader.readInt32());
        object.setSourceRect(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class));
        // castArray converts the deserialized object to PointF[] for setDestPoints.
        object.setDestPoints(castArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        object.setImage((Image2) SerializerRegistry.getSerializer(typeOf(Image2.class)).deserialize(reader));
        readCommon(object, reader);
    }

    /**
     * Layout: start, end, then the pen block. A line from (0, 0) to (10, 5) writes point (0, 0),
     * then (10, 5), then the pen and the common fields.
     */
    private void writePair(DrawLineEffect object, BinaryWriter writer) {
        ObjectSerializer pointSerializer = SerializerRegistry.getSerializer(typeOf(PointF.class));
        pointSerializer.serialize(object.getStart().Clone(), writer);
        pointSerializer.serialize(object.getEnd().Clone(), writer);
        writePenShape(object, writer);
    }

    private void readPair(DrawLineEffect object, BinaryReader reader) {
        ObjectSerializer pointSerializer = SerializerRegistry.getSerializer(typeOf(PointF.class));
        object.setStart(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        object.setEnd(castTo(pointSerializer.deserialize(reader), PointF.class).Clone());
        readPenShape(object, reader);
    }

    private void writeReference(DrawPathEffect object, BinaryWriter writer) {
        // The path is passed as is to the GraphicsPath serializer, with no clone as points and
        // colours get.
        SerializerRegistry.getSerializer(typeOf(GraphicsPath.class)).serialize(object.getPath(), writer);
        writePenShape(object, writer);
    }

    private void readReference(DrawPathEffect object, BinaryReader reader) {
        // The deserialized path is cast to GraphicsPath and assigned directly.
        object.setPath((GraphicsPath) SerializerRegistry.getSerializer(typeOf(GraphicsPath.class)).deserialize(reader));
        readPenShape(object, reader);
    }

    /**
     * Same layout as writeTypedPayload: rectangle, start angle, sweep angle, pen block. Kept as a separate
     * method, so changing one does not change the other.
     */
    private void writeRect(DrawPieEffect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRect().Clone(), writer);
        writer.write(object.getStartAngle());
        writer.write(object.getSweepAngle());
        writePenShape(object, writer);
    }

    /**
     * Reads rectangle, start angle and sweep angle exactly as readTypedPayload does, then the pen
     * block.
     */
    private void readRect(DrawPieEffect object, BinaryReader reader) {
        object.setRect(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class));
        object.setStartAngle(reader.readFloat());
        object.setSweepAngle(reader.readFloat());
        readPenShape(object, reader);
    }

    /**
     * Layout: points array, then the pen block. Unlike writeArray, no tension is written.
     */
    private void writeList(DrawPolygonEffect object, BinaryWriter writer) {
        // Points are passed whole to the PointF[] serializer, and the pen block follows
        // immediately with no tension value between them.
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getPoints(), writer);
        writePenShape(object, writer);
    }

    private void readList(DrawPolygonEffect object, BinaryReader reader) {
        object.setPoints(castArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        readPenShape(object, reader);
    }

    /**
     * Layout: rectangle, then the pen block, the same shape as writeClipped.
     */
    private void writeFilled(DrawRectangleEffect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRect().Clone(), writer);
        writePenShape(object, writer);
    }

    private void readFilled(DrawRectangleEffect object, BinaryReader reader) {
        object.setRect(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class));
        readPenShape(object, reader);
    }

    /**
     * Layout: layout rectangle, font, format, text, then the brush block; text effects carry a
     * brush rather than a pen.
     */
    private void writeText(DrawStringEffect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getLayoutRect().Clone(), writer);
        SerializerRegistry.getSerializer(typeOf(FontDetails.class)).serialize(object.getFont(), writer);
        SerializerRegistry.getSerializer(typeOf(TextFormat.class)).serialize(object.getFormat(), writer);
        // The text goes through the registered String serializer, not writer.writeString as the
        // type name does, so it is read back with the matching String deserializer in readText.
        SerializerRegistry.getSerializer(typeOf(String.class)).serialize(object.getText(), writer);
        writeDerived(object, writer);
    }

    private void readText(DrawStringEffect object, BinaryReader reader) {
        object.setLayoutRect(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class));
        object.setFont((FontDetails) SerializerRegistry.getSerializer(typeOf(FontDetails.class)).deserialize(reader));
        object.setFormat((TextFormat) SerializerRegistry.getSerializer(typeOf(TextFormat.class)).deserialize(reader));
        // The same four fields are read in the order writeText wrote them before the brush block.
        object.setText((String) SerializerRegistry.getSerializer(typeOf(String.class)).deserialize(reader));
        readDerived(object, reader);
    }

    /**
     * Layout: fill mode (offset) as int32 first, then points and tension as a float, then the derived block. It
     * leads here, unlike the image layouts where attributes come first.
     */
    private void writeFontRepository2(FillClosedCurveEffect object, BinaryWriter writer) {
        // getOffset is written as a raw int32 ahead of the points; readFontRepository2 reads it
        // first with readInt32.
        writer.writeInt32(object.getOffset());
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getPoints(), writer);
        // Tension follows the points through the overloaded write and is read back by readFloat.
        writer.write(object.getTension());
        writeDerived(object, writer);
    }

    private void readFontRepository2(FillClosedCurveEffect object, BinaryReader reader) {
        // The int32 is read before the points array to keep step with writeFontRepository2.
        object.setOffset(reader.readInt32());
        object.setPoints(castArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        object.setTension(reader.readFloat());
        readDerived(object, reader);
    }

    private void writeTextRect(FillEllipseEffect object, BinaryWriter writer) {
        // Layout: rectangle, then the brush block.
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRect().Clone(), writer);
        writeDerived(object, writer);
    }

    private void readTextRect(FillEllipseEffect object, BinaryReader reader) {
        object.setRect(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class));
        readDerived(object, reader);
    }

    /**
     * Layout: path, then the brush block; the path is handed over without cloning.
     */
    private void writeTextPath(FillPathEffect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(GraphicsPath.class)).serialize(object.getPath(), writer);
        writeDerived(object, writer);
    }

    private void readTextPath(FillPathEffect object, BinaryReader reader) {
        object.setPath((GraphicsPath) SerializerRegistry.getSerializer(typeOf(GraphicsPath.class)).deserialize(reader));
        readDerived(object, reader);
    }

    /**
     * Leads with the same rectangle and two angles as writeRect but ends with the brush block, so
     * a DrawPieEffect and a FillPieEffect record diverge only after the sweep angle.
     */
    private void writeItemGroup(FillPieEffect object, BinaryWriter writer) {
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRect().Clone(), writer);
        writer.write(object.getStartAngle());
        writer.write(object.getSweepAngle());
        writeDerived(object, writer);
    }

    private void readItemGroup(FillPieEffect object, BinaryReader reader) {
        // Rectangle, start angle and sweep angle are read in writeItemGroup's order before the
        // brush block.
        object.setRect(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class));
        object.setStartAngle(reader.readFloat());
        object.setSweepAngle(reader.readFloat());
        readDerived(object, reader);
    }

    /**
     * Layout: fill mode as int32, points, then the derived block.
     */
    private void writePoint2(FillPolygonEffect object, BinaryWriter writer) {
        // Fill mode goes out as a raw int32 before the points; readPoint2 reads it first.
        writer.writeInt32(object.getFillMode());
        SerializerRegistry.getSerializer(typeOf(PointF[].class)).serialize(object.getPoints(), writer);
        writeDerived(object, writer);
    }

    private void readPoint2(FillPolygonEffect object, BinaryReader reader) {
        // Reads fill mode, then points, in the order writePoint2 wrote them.
        object.setFillMode(reader.readInt32());
        object.setPoints(castArray(SerializerRegistry.getSerializer(typeOf(PointF[].class)).deserialize(reader), PointF[].class));
        readDerived(object, reader);
    }

    private void writeLengthParser(FillRectangleEffect object, BinaryWriter writer) {
        // Layout: rectangle, then the brush block.
        SerializerRegistry.getSerializer(typeOf(RectangleF.class)).serialize(object.getRect().Clone(), writer);
        writeDerived(object, writer);
    }

    private void readLengthParser(FillRectangleEffect object, BinaryReader reader) {
        object.setRect(castTo(SerializerRegistry.getSerializer(typeOf(RectangleF.class)).deserialize(reader), RectangleF.class));
        readDerived(object, reader);
    }

    private void writeTextStyle(FillRegionEffect object, BinaryWriter writer) {
        // The Region serializer is used here for the fill region and again in writeCommon for the
        // clip, so a FillRegionEffect record holds two regions: the fill region first and the clip
        // later.
        SerializerRegistry.getSerializer(typeOf(Region.class)).serialize(object.getRegion(), writer);
        writeDerived(object, writer);
    }

    private void readTextStyle(FillRegionEffect object, BinaryReader reader) {
        // The fill region is read before the brush and common block, where the clip region
        // follows.
        object.setRegion((Region) SerializerRegistry.getSerializer(typeOf(Region.class)).deserialize(reader));
        readDerived(object, reader);
    }

    /**
     * Brush block for every BrushEffect: the brush, then the common block. The brush goes through
     * ObjectTypes.writeObject with the declared type Paint2 rather than through a registry
     * serializer.
     */
    private void writeDerived(BrushEffect object, BinaryWriter writer) {
        ObjectTypes.writeObject(object.getBrush(), typeOf(Paint2.class), writer);
        writeCommon(object, writer);
    }

    private void readDerived(BrushEffect object, BinaryReader reader) {
        // readObject is given the same declared type Paint2 that writeDerived passed, which keeps
        // the two sides in agreement on how the brush is encoded.
        object.setBrush((Paint2) ObjectTypes.readObject(typeOf(Paint2.class), reader));
        readCommon(object, reader);
    }

    /**
     * Ends every record: compositing quality, interpolation mode, text rendering hint and
     * smoothing mode as int32 values in that fixed order, then the clip region, then the transform
     * matrix.
     */
    private void writeCommon(Effect object, BinaryWriter writer) {
        writer.writeInt32(object.getCompositingQuality());
        writer.writeInt32(object.getInterpolationMode());
        writer.writeInt32(object.getTextRenderingHint());
        writer.writeInt32(object.getSmoothingMode());
        SerializerRegistry.getSerializer(typeOf(Region.class)).serialize(object.getClip(), writer);
        SerializerRegistry.getSerializer(typeOf(Matrix2.class)).serialize(object.getTransform(), writer);
    }

    /**
     * Reads the four int32 settings in writeCommon's order; all four share one encoding, so
     * swapping two of these lines would silently exchange setting values instead of failing.
     */
    private void readCommon(Effect object, BinaryReader reader) {
        object.setCompositingQuality(reader.readInt32());
        object.setInterpolationMode(reader.readInt32());
        object.setTextRenderingHint(reader.readInt32());
        object.setSmoothingMode(reader.readInt32());
        // Clip and transform are read last, through the same Region and Matrix2 serializers
        // writeCommon used, and assigned after a plain cast.
        object.setClip((Region) SerializerRegistry.getSerializer(typeOf(Region.class)).deserialize(reader));
        object.setTransform((Matrix2) SerializerRegistry.getSerializer(typeOf(Matrix2.class)).deserialize(reader));
    }

}
