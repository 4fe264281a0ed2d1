/*
 * Writes a CustomLineCap to a binary stream and reads it back. The stream holds a presence flag,
 * the fill and outline paths written by the registry's VectorPath serializer, then line join, base
 * cap, base inset and scale. Deserialize reads the same fields in the same order, so a change on
 * one side needs the same change at the same position on the other.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization;

public class CustomLineCapSerializer implements com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer {
    @Override
    public final void serialize(Object item, com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter writer) {
        // The flag is written before the null check so that a null cap still takes one boolean,
        // which the reader checks first.
        writer.writeBoolean((item != null));
        if (item == null) {
            return;
        }
        com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap cap = (com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap) item;
        com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer serializer = com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath>typeOf(com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath.class));
        // The path order here, fill then outline, is the order deserialize reads into fillPath and
        // strokePath.
        serializer.serialize(cap.getPath(), writer);
        serializer.serialize(cap.getOutlinePath(), writer);
        writer.writeInt32(cap.getLineJoin());
        writer.writeInt32(cap.getBaseCap());
        // Base inset and scale are read back with readFloat, so they must stay written as floats.
        writer.write(cap.getBaseInset());
        writer.write(cap.getScale());
    }

    @Override
    public final Object deserialize(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer serializer = com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath>typeOf(com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath.class));
        com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath fillPath = (com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath) serializer.deserialize(reader);
        com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath strokePath = (com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath) serializer.deserialize(reader);
        int strokeJoin = reader.readInt32();
        int baseCap = reader.readInt32();
        float baseInset = reader.readFloat();
        float widthScale = reader.readFloat();
        // The constructor takes fill path, stroke path, base cap and inset; line join and scale
        // are applied through setters once the cap exists.
        com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap result = new com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap(fillPath, strokePath, baseCap, baseInset);
        result.setLineJoin(strokeJoin);
        result.setScale(widthScale);
        return result;
    }
}
