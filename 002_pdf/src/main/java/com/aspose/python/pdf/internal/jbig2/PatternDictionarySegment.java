/*
 * Parses a pattern dictionary by reading a flags value, the cell width and height and the last
 * pattern index after the base header. It then decodes all patterns as one generic-region bitmap
 * and slices it into equal cells. parse must run before getPatternCount or getPattern, since both
 * read the array it fills.
 */
package com.aspose.python.pdf.internal.jbig2;

class PatternDictionarySegment extends Segment {

    private int flags;
    private boolean mmr;
    private int template;

    private byte width;
    private byte height;

    private int lastIndex;

    private com.aspose.python.pdf.internal.jbig2.BitImage[] patterns;

    PatternDictionarySegment(SegmentHeader header) {
        super(header);
    }

    @Override
    protected void parse() {
        super.parse();

        flags = reader.readBits(1);

        // Bit 0 selects MMR and bits 1 and 2 give the template, so flags 5 yields mmr true and
        // template 2.
        mmr = (flags & 1) != 0;
        template = (flags >> 1) & 3;

        width = (byte) reader.readBits(1);
        height = (byte) reader.readBits(1);
        lastIndex = reader.readBits(4);

        // The long arithmetic rejects a pattern count whose collective width would overflow int
        // before anything is sized from it.
        if (lastIndex < 0 || ((long) lastIndex + 1) * (width & 0xFF) > Integer.MAX_VALUE)
            throw new InvalidSegmentException("Invalid pattern count in pattern dictionary");

        if (!mmr) {
            reader.setRunLengthTable(template, null);
            reader.getTableCache().reset();
        }

        byte[] atX = new byte[4];
        byte[] atY = new byte[4];

        atX[0] = (byte) -(width);
        atY[0] = 0;

        atX[1] = -3;
        atY[1] = -1;

        atX[2] = 2;
        atY[2] = -2;

        atX[3] = -2;
        atY[3] = -2;

        // All patterns are decoded as one collective bitmap and then cut into equal-width pieces.
        com.aspose.python.pdf.internal.jbig2.BitImage hdpd = GenericRegionDecoder.decode(reader, mmr,
                (lastIndex + 1) * (width & 0xFF), height & 0xFF, template, false, false, null, atX, atY, getType() - 7);

        // Cell i starts at x = i * width, so width 4 with lastIndex 2 gives a 12-wide bitmap cut
        // at 0, 4 and 8.
        patterns = new com.aspose.python.pdf.internal.jbig2.BitImage[lastIndex + 1];
        int index = 0;

        for (int i = 0; i <= lastIndex; i++) {
            patterns[i] = hdpd.subImage(index, 0, width & 0xFF, height & 0xFF);
            index += width & 0xFF;
        }
    }

    int getPatternCount() {
        return patterns.length;
    }

    com.aspose.python.pdf.internal.jbig2.BitImage getPattern(int index) {
        return patterns[index];
    }

    int getWidth() {
        return width & 0xFF;
    }

    int getHeight() {
        return height & 0xFF;
    }
}
