/*
 * Reads a polyline record into a PolygonElement as separate arrays of points and per-vertex flags,
 * accepting either a layout whose size matches the vertex count or one compressed layout with
 * one-byte flags.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PolygonElement;
import com.aspose.python.pdf.internal.drawing.EffectParams;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Handles PICT polyline opcode implementation.
 */
public class PictPolyLineHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        PolygonElement polyline = TypeChecks.tryCast(element, PolygonElement.class);
        if (polyline == null) {
            return;
        }
        boolean compressed = false;
        short verticeNum = stream.readInt16();
        int bpp = reader.getBitsPerPixel();
        // Each vertex is two measures of 2 bytes at 16 bits per pixel or 4 otherwise, plus a
        // 4-byte flag, giving 8 or 12 bytes.
        short vertexSize = (short) (4 + 2 * (bpp == 16 ? 2 : 4));

        // The uncompressed size is the vertices plus 6 header bytes; e.g. 3 vertices at 16 bits
        // give 30, and any other mismatching size except 49 is ignored.
        if (verticeNum * vertexSize + 2 + 4 != size) {
            // Compressed version, anything else is unsupported
            if (size != 49)
                return;
            compressed = true;
        }

        ByteStream strm = stream.getStream();

        if (compressed) {
            strm.seek(2, 1);
            // Compressed flags take 1 byte instead of 4, so the vertex size drops to 5 or 9.
            vertexSize -= 3;
        } else
            strm.seek(4, 1);

        // A negative or too-large count is capped by the remaining bytes divided by the vertex
        // size.
        if (verticeNum < 0 || verticeNum > stream.getRemaining() / vertexSize)
            verticeNum = (short) (stream.getRemaining() / vertexSize);

        EffectParams[] vertices = new EffectParams[verticeNum];
        int[] vertexFlags = new int[verticeNum];

        for (int index = 0; index < verticeNum; index++) {
            vertices[index] = new EffectParams(
                    stream.readMeasure(bpp),
                    stream.readMeasure(bpp));
        }
        for (int index = 0; index < verticeNum; index++) {
            if (compressed)
                vertexFlags[index] = stream.readByte() & 0xff;
            else
                vertexFlags[index] = stream.readInt32();
        }

        polyline.setFlags(vertexFlags);
        polyline.setVertices(vertices);
        polyline.setCompressed(compressed);
    }
}
