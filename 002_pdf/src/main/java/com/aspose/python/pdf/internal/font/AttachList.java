package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

/** The GDEF attachment point list: the contour points of each covered glyph that attach others. */
class AttachList extends CodeRange
{
    private Coverage coverage;
    private int[][] points = new int[0][];

    /** tableOffset: where GDEF starts; offset: the attachment list's offset in it. */
    AttachList(int tableOffset, int offset)
    {
        super((long) tableOffset + offset);
    }

    @Override
    void read(FontDataReader reader)
    {
        reader.seek(offset);
        int coverageOffset = reader.readUInt16();
        int glyphCount = reader.readUInt16();
        int[] pointOffsets = new int[glyphCount];
        for (int i = 0; i < glyphCount; i++)
        {
            pointOffsets[i] = reader.readUInt16();
        }
        points = new int[glyphCount][];
        for (int i = 0; i < glyphCount; i++)
        {
            reader.seek(offset + pointOffsets[i]);
            int[] indices = new int[reader.readUInt16()];
            for (int j = 0; j < indices.length; j++)
            {
                indices[j] = reader.readUInt16();
            }
            points[i] = indices;
        }
        coverage = CodeRange.read(new Coverage(offset + coverageOffset), reader);
    }

    /** The glyph's attachment points; none for a glyph the list does not cover. */
    int[] getAttachPoints(GlyphCode glyph)
    {
        int index = coverage == null ? -1 : coverage.getCoverageIndex(glyph);
        return index >= 0 && index < points.length ? points[index] : new int[0];
    }
}
