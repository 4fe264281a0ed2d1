/*
 * Parses a chunk body of eight consecutive integers into a chromaticity record: the white point,
 * then red, green and blue, each built from a pair of reads.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// Chromaticity chunk parser.
/// </summary>
class ChromaticityChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1665684045;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        com.aspose.python.barcode.internal.pngchunks.ChromaticityChunk chroma = new com.aspose.python.barcode.internal.pngchunks.ChromaticityChunk();

        // Java evaluates arguments left to right, so the first read of each pair becomes the first
        // constructor argument. The order of these four calls fixes which stream values land in
        // which field.
        chroma.copyWhitePointInto(new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink(source.readInt(), source.readInt()));
        chroma.copyRedInto(new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink(source.readInt(), source.readInt()));
        chroma.copyGreenInto(new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink(source.readInt(), source.readInt()));
        chroma.copyBlueInto(new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink(source.readInt(), source.readInt()));

        return chroma;
    }
}
