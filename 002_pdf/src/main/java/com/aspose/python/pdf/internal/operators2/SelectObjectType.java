/*
 * Sets how text, vector or raster objects are treated by storing an ObjectTypeOption in the
 * matching mode of the sink's graphics state. Each attribute's byte is used as an ordinal into
 * ObjectTypeOption's values. apply acts on only one attribute per call, checked in the order text,
 * vector, raster, then all types, and write emits all four in that same order before the opcode.
 */
package com.aspose.python.pdf.internal.operators2;

import com.aspose.python.pdf.internal.attributes2.Attribute2;
import com.aspose.python.pdf.internal.attributes2.AttributeTag;
import com.aspose.python.pdf.internal.objecttypes.ObjectTypeOption;
import com.aspose.python.pdf.internal.operators.PclOperator;
import com.aspose.python.pdf.internal.pcl.composer.PclCommandSink;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;

import java.io.DataOutput;
import java.io.IOException;

public class SelectObjectType extends PclOperator {
    public final static int OPCODE = 0x94;

    private Attribute2 textObjects;

    private Attribute2 vectorObjects;

    private Attribute2 rasterObjects;

    private Attribute2 allObjectTypes;

    @Override
    public void apply(PclComposer composer) {
        final PclCommandSink sink = (PclCommandSink) composer;

        // Because this is an else-if chain, a stored text attribute hides any vector, raster or
        // all-types attribute: with text and all-types both set, only the text mode changes.
        if (this.textObjects != null) {
            // The byte indexes ObjectTypeOption.values(), so a byte at or beyond the number of
            // constants throws ArrayIndexOutOfBoundsException.
            int ord = getByteValue(textObjects);
            sink.getGraphicsState().getTextObjectMode().setValue(ObjectTypeOption.values()[ord]);
        } else if (this.vectorObjects != null) {
            int ord = getByteValue(vectorObjects);
            sink.getGraphicsState().getVectorObjectMode().setValue(ObjectTypeOption.values()[ord]);
        } else if (this.rasterObjects != null) {
            int ord = getByteValue(rasterObjects);
            sink.getGraphicsState().getRasterObjectMode().setValue(ObjectTypeOption.values()[ord]);
        } else if (this.allObjectTypes != null) {
            int ord = getByteValue(allObjectTypes);
            ObjectTypeOption type = ObjectTypeOption.values()[ord];
            sink.getGraphicsState().getTextObjectMode().setValue(type);
            sink.getGraphicsState().getVectorObjectMode().setValue(type);
            sink.getGraphicsState().getRasterObjectMode().setValue(type);
        }
    }

    @Override
    public String getOperatorName() {
        return nameOf(OPCODE);
    }

    @Override
    public void write(DataOutput stream) throws IOException {
        writeAttribute(this.textObjects, stream);
        writeAttribute(this.vectorObjects, stream);
        writeAttribute(this.rasterObjects, stream);
        writeAttribute(this.allObjectTypes, stream);
        stream.writeByte(0x94);
    }

    @Override
    protected void storeParam(Attribute2 param) {
        // Each matching tag lands in its own field, and a repeated tag overwrites the earlier
        // attribute.
        if (param.getTag().equals(AttributeTag.TextObjects))
            this.textObjects = param;
        if (param.getTag().equals(AttributeTag.VectorObjects))
            this.vectorObjects = param;
        if (param.getTag().equals(AttributeTag.RasterObjects))
            this.rasterObjects = param;
        if (param.getTag().equals(AttributeTag.AllObjectTypes))
            this.allObjectTypes = param;
    }

    public Attribute2 getTextObjects() {
        return textObjects;
    }

    public void setTextObjects(Attribute2 textObjects) {
        this.textObjects = textObjects;
    }

    public Attribute2 getVectorObjects() {
        return vectorObjects;
    }

    public void setVectorObjects(Attribute2 vectorObjects) {
        this.vectorObjects = vectorObjects;
    }

    public Attribute2 getRasterObjects() {
        return rasterObjects;
    }

    public void setRasterObjects(Attribute2 rasterObjects) {
        this.rasterObjects = rasterObjects;
    }

    public Attribute2 getAllObjectTypes() {
        return allObjectTypes;
    }

    public void setAllObjectTypes(Attribute2 allObjectTypes) {
        this.allObjectTypes = allObjectTypes;
    }
}
