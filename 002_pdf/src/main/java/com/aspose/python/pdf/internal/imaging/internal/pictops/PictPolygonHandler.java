/*
 * Reads a polygon into a PolygonOpElement as vertex points followed by one signed flag byte per
 * vertex, with the vertex count taken as the sum of two 16-bit fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PolygonOpElement;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * Handles PICT polygon opcode implementation.
 */
public class PictPolygonHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        PolygonOpElement polygon = TypeChecks.tryCast(element, PolygonOpElement.class);
        if (polygon == null) {
            return;
        }
        ByteStream strm = stream.getStream();

        strm.seek(4, 1);

        // The sum is narrowed to short, so a total above 32767 wraps negative and is then caught
        // by the clamp below.
        short verticeNum = (short) (stream.readInt16() + stream.readInt16());
        short vertexSize = (short) (1 + 2 * (reader.getBitsPerPixel() == 16 ? 2 : 4));
        /* Validation */
        long remaining = stream.getRemaining();
        // 16 header bytes are skipped after the count, so they are kept out of the vertex budget;
        // e.g. 61 remaining bytes at 16 bits per pixel allow (61 - 16) / 5 = 9 vertices, and fewer
        // than 16 bytes allow none.
        if (remaining < 4 + 12)
            verticeNum = 0;
        else if (verticeNum < 0 || verticeNum > (remaining - 16) / vertexSize)
            verticeNum = (short) ((remaining - 16) / vertexSize);

        strm.seek(4 + 12, 1);

        EffectParams[] vertices = new EffectParams[verticeNum];
        byte[] vertexFlags = new byte[verticeNum];

        for (int index = 0; index < verticeNum; index++)
            vertices[index] = new EffectParams(
                    stream.readMeasure(reader.getBitsPerPixel()),
                    stream.readMeasure(reader.getBitsPerPixel()));

        for (int index = 0; index < verticeNum; index++)
            vertexFlags[index] = stream.readByte();

        polygon.setFlags(vertexFlags);
        polygon.setVertices(vertices);

    }
}
