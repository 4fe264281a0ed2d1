/*
 * Writes a RenderOptions value to a binary stream as a fixed run of fields and rebuilds it from
 * the same run. A leading boolean marks null. The white level, bits per pixel and band follow as
 * 32-bit integers, then gamma, reduction factor and maximum reduction factor. Last come the
 * background color, mask and two points, each handed to a serializer looked up from the shared
 * registry by type. The stream carries no field tags, so deserialize must read in exactly the
 * order serialize writes.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.cast;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf;
import static com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer;

import com.aspose.python.pdf.internal.jsbuiltins.ValuePair;
import com.aspose.python.pdf.internal.rendering.RenderOptions;
import com.aspose.python.pdf.internal.shapes.ScalarItem;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

public class ImageDataSerializer implements ObjectSerializer {
    @Override
    public final void serialize(Object obj, BinaryWriter writer) {
        // When this is false nothing else is written, and deserialize returns null right after
        // reading it.
        writer.writeBoolean(obj != null);
        if (obj == null)
            return;

        RenderOptions imageData = (RenderOptions) obj;
        // stored unsigned; deserialize narrows it back to a byte
        writer.writeInt32(imageData.getWhite() & 0xff);
        writer.writeInt32(imageData.getBitsPerPixel());
        writer.writeInt32(imageData.getBand());
        writer.write(imageData.getGamma());
        writer.write(imageData.getReductionFactor());
        writer.write(imageData.getMaxReductionFactor());

        ObjectSerializer serializer = getSerializer(typeOf(ValuePair.class));
        serializer.serialize(imageData.getBackgroundColor(), writer);

        getSerializer(typeOf(int[].class)).serialize((Object) imageData.getMask(), writer);

        serializer = getSerializer(typeOf(ScalarItem.class));
        serializer.serialize((Object) imageData.getPoint(), writer);
        serializer.serialize((Object) imageData.getPoint2(), writer);
    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean())
            return null;

        // Undoes the mask applied on write: a white value of -1 is stored as 255, and casting 255
        // to byte gives -1 again.
        byte white = (byte) reader.readInt32();
        int bitsPerPixel = reader.readInt32();
        int band = reader.readInt32();
        // Gamma and reduction factor are read as floats and the maximum as a double, so the
        // written values must have those widths for the later fields to line up.
        float gamma = reader.readFloat();
        float reductionFactor = reader.readFloat();
        double maxReductionFactor = reader.readDouble();
        ValuePair backgroundColor = ((ValuePair) getSerializer(typeOf(ValuePair.class)).deserialize(reader));
        int[] mask = cast(getSerializer(typeOf(int[].class)).deserialize(reader), int[].class);

        ObjectSerializer serializer = getSerializer(typeOf(ScalarItem.class));
        ScalarItem point = (ScalarItem) serializer.deserialize(reader);
        ScalarItem point2 = ((ScalarItem) serializer.deserialize(reader));

        RenderOptions imageData = new RenderOptions();
        imageData.setWhite(white);
        imageData.setBitsPerPixel(bitsPerPixel);
        imageData.setBand(band);
        imageData.setGamma(gamma);
        imageData.setReductionFactor(reductionFactor);
        imageData.setMaxReductionFactor(maxReductionFactor);
        imageData.setBackgroundColor(backgroundColor);
        imageData.setMask(mask);
        imageData.setPoint(point);
        imageData.setPoint2(point2);

        return imageData;
    }
}
