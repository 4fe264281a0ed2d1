/*
 * Writes a Resource as a presence flag, a 32-bit index and five nested objects: two Pairs, a Form,
 * a Page and a Matrix2. Each nested object goes through the serializer the registry holds for its
 * type, and all of them are read back in the same order into a new Resource. The Pair, Form and
 * Page serializers in this package each write their own presence flag, so a null nested value
 * costs one flag there.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf;

import com.aspose.python.pdf.internal.drawing.Form;
import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.drawing.Pair;
import com.aspose.python.pdf.internal.drawing3.Resource;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;

public class ResourceSerializer implements ObjectSerializer {
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        writer.writeBoolean(value != null);
        if (value == null) return;

        Resource item = (Resource) value;
        writer.writeInt32(item.getIndex());
        // One Pair serializer is fetched and reused for both pairs. First must be written before
        // second, because they share a type and are told apart only by their position.
        ObjectSerializer ser = SerializerRegistry.getSerializer(typeOf(Pair.class));
        (ser).serialize(item.getFirst(), writer);
        (ser).serialize(item.getSecond(), writer);
        (SerializerRegistry.getSerializer(typeOf(Form.class))).serialize(item.getForm(), writer);
        (SerializerRegistry.getSerializer(typeOf(Page.class))).serialize(item.getPage(), writer);
        (SerializerRegistry.getSerializer(typeOf(Matrix2.class))).serialize(item.getMatrix(), writer);
    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) return null;

        int index = reader.readInt32();
        ObjectSerializer ser1 = SerializerRegistry.getSerializer(typeOf(Pair.class));
        Pair first = (Pair) ser1.deserialize(reader);
        Pair second = (Pair) ser1.deserialize(reader);
        // The Form and Page are read after the two pairs, and the matrix is read last, mirroring
        // the order in serialize.
        Form form = (Form) (SerializerRegistry.getSerializer(typeOf(Form.class))).deserialize(reader);
        Page page = (Page) (SerializerRegistry.getSerializer(typeOf(Page.class))).deserialize(reader);
        Matrix2 matrix = (Matrix2) (SerializerRegistry.getSerializer(typeOf(Matrix2.class))).deserialize(reader);
        // The Resource is created only after every nested read succeeds, and it is then filled in
        // through setters.
        Resource item = new Resource();
        item.setIndex(index);
        item.setFirst(first);
        item.setSecond(second);
        item.setForm(form);
        item.setPage(page);
        item.setMatrix(matrix);
        return item;
    }
}
