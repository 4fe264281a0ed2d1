/*
 * Reads a region into a RegionElement: a 16-bit vertex count, 2 skipped bytes, the vertex points
 * as measures sized by the reader's bits per pixel, then one flag byte per vertex.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.RegionElement;
import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * Handles PICT region opcode implementation.
 */
public class PictRegionHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        RegionElement region = TypeChecks.tryCast(element, RegionElement.class);
        if (region == null) {
            return;
        }
        short verticeNum = stream.readInt16();
        // Each vertex takes 5 bytes at 16 bits per pixel and 9 otherwise: two measures plus one
        // flag byte.
        short vertexSize = (short) (1 + 2 * (reader.getBitsPerPixel() == 16 ? 2 : 4));

        // The cap reserves the 2 bytes skipped next and never goes below zero; e.g. 47 remaining
        // at 16 bits give 45 / 5 = 9 vertices, and a negative count is replaced by that cap too.
        if (verticeNum < 0 || verticeNum > Math.max(0, stream.getRemaining() - 2) / vertexSize)
            verticeNum = (short) (Math.max(0, stream.getRemaining() - 2) / vertexSize);

        stream.getStream().seek(2, 1);

        EffectParams[] vertices = new EffectParams[verticeNum];
        byte[] vertexFlags = new byte[verticeNum];

        for (int index = 0; index < verticeNum; index++)
            vertices[index] = new EffectParams(
                    stream.readMeasure(reader.getBitsPerPixel()),
                    stream.readMeasure(reader.getBitsPerPixel()));

        for (int index = 0; index < verticeNum; index++)
            vertexFlags[index] = stream.readByte();

        region.setVertices(vertices);
        region.setFlags(vertexFlags);
    }
}
