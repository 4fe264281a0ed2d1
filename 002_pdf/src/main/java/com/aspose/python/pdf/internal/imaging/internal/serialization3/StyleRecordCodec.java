/*
 * Serializes a ColorState as an object id, an int32 level, and a shading body picked by that
 * level. Level 0 uses ExtendedRecordCodec for a MeshShading, and level 1 uses BitmapInfoCodec for
 * a Pattern2.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing3.ColorState;
import com.aspose.python.pdf.internal.drawing3.MeshShading;
import com.aspose.python.pdf.internal.drawing3.Pattern2;
import com.aspose.python.pdf.internal.drawing3.ShadingBase;

public final class StyleRecordCodec {

    public static ColorState readStyleRecord(BinaryReader reader) {
        ColorState result = new ColorState();
        result.setPair(ObjectIdCodec.readObjectId(reader));
        result.setLevel(reader.readInt32());
        ShadingBase shading = null;
        // Any other level reads no body and leaves the shading null, so the record ends after the
        // level field.
        switch (result.getLevel())
        {
            case 0:
                shading = ExtendedRecordCodec.readExtendedRecord(reader);
                break;
            case 1:
                shading = BitmapInfoCodec.readBitmapInfo(reader);
                break;
        }

        result.setShading(shading);
        return result;
    }

    public static void writeStyleRecord(ColorState styleRecord, BinaryWriter writer) {
        ObjectIdCodec.writeObjectId(styleRecord.getPair(), writer);
        writer.writeInt32(styleRecord.getLevel());
        // The writer mirrors the reader: other levels write no body. For levels 0 and 1, the
        // shading must be of the class it is cast to.
        switch (styleRecord.getLevel())
        {
            case 0:
                ExtendedRecordCodec.writeExtendedRecord(TypeChecks.<MeshShading>cast(styleRecord.getShading(), MeshShading.class), writer);
                break;
            case 1:
                BitmapInfoCodec.writeBitmapInfo(TypeChecks.<Pattern2>cast(styleRecord.getShading(), Pattern2.class), writer);
                break;
        }
    }

    private StyleRecordCodec() {
    }
}
