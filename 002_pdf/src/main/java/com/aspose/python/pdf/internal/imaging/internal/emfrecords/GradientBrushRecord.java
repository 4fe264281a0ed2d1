/*
 * Decodes a record into a GradientFillBlock: a bounds rectangle, vertex and triangle counts and a
 * mode, then the vertex array, the triangle array and mode-dependent fill bytes, all bundled into
 * a GradientData. Only decoding is defined.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.RectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.SizeReader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.emfdata.GradientData;
import com.aspose.python.pdf.internal.emfobjects.GradientTriangle;
import com.aspose.python.pdf.internal.emfobjects.GradientVertex;

public class GradientBrushRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        final GradientFillBlock rawData = new GradientFillBlock(blocks[0]);
        rawData.setBounds(RectangleSerializer.readRectangle(reader));
        rawData.setVertexCount(reader.readInt32());
        rawData.setTriangleCount(reader.readInt32());
        rawData.setGradientMode(reader.readInt32());

        // The counts are widened to long so their sum cannot overflow. Each must be non-negative
        // and together they must not exceed the record size, which bounds the array allocations
        // below.
        final long vertexCount = rawData.getVertexCount();
        final long triangleCount = rawData.getTriangleCount();
        if (vertexCount < 0 || triangleCount < 0 || vertexCount + triangleCount > rawData.getSize()) {
            throw new ArgumentException("Gradient vertex or triangle count does not fit into the record.");
        }

        // Read vertices
        final GradientVertex[] vertices = new GradientVertex[rawData.getVertexCount()];
        for (int i = 0; i < vertices.length; i++) {
            // Vertices come first in the stream, then triangles, each read by its helper in order.
            vertices[i] = RectangleReader.read(reader);
        }

        // Read triangles
        final GradientTriangle[] triangles = new GradientTriangle[rawData.getTriangleCount()];
        for (int i = 0; i < triangles.length; i++) {
            triangles[i] = SizeReader.read(reader);
        }

        // Read fill
        byte[] fillData;
        // Modes 0 and 1 read 4 bytes per triangle, e.g. 3 triangles give 12 bytes. Mode 2 stores
        // null fill data, and any other mode throws with the mode's enum name.
        switch (rawData.getGradientMode()) {
            case 0:
                fillData = reader.readBytes(rawData.getTriangleCount() * 4);
                break;

            case 1:
                fillData = reader.readBytes(rawData.getTriangleCount() * 4);
                break;

            case 2:
                fillData = null;
                break;

            default:
                throw new ArgumentException(StringHelper.concat(new String[]{"Unknown gradient fill mode: ",
                        com.aspose.python.pdf.internal.ms.System.EnumBase.getName(GradientFillBlock.class,
                                rawData.getGradientMode())}));
        }

        final GradientData rgd = new GradientData();
        rgd.setVertices(vertices);
        rgd.setTriangles(triangles);
        rgd.setFillData(fillData);
        rawData.setGradientData(rgd);

        // blocks[0] is replaced only after every part is read, so an exception leaves the original
        // block in place.
        blocks[0] = rawData;
        return true;
    }
}
