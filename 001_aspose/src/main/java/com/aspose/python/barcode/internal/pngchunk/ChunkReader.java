/*
 * Picks the parser for the chunk at the start of a PNG data stream by testing each registered
 * parser's type id against it.
 */
package com.aspose.python.barcode.internal.pngchunk;

import com.aspose.python.barcode.internal.collections2.GenericList2;

/// <summary>
/// Looks up the chunk parser for the next chunk of a PNG data stream.
/// </summary>
public class ChunkReader
{
    /**
     * Builds fresh parser instances on every call, so the length and CRC one parser holds are
     * never shared between lookups. All fourteen type ids differ, so the order only changes how
     * many parsers are tried.
     */
    private static GenericList2<Chunk> newRegistry()
    {
        GenericList2<Chunk> registry = new GenericList2<Chunk>();
        registry.addItem(new TransparencyChunk());
        registry.addItem(new PlaceholderChunk());
        registry.addItem(new DataChunk());
        registry.addItem(new ImageEndChunk());
        registry.addItem(new GammaChunk());
        registry.addItem(new HeaderChunk());
        registry.addItem(new ChromaticityChunk());
        registry.addItem(new HistogramChunk());
        registry.addItem(new PaletteChunk());
        registry.addItem(new PhysicalDimensionsChunk());
        registry.addItem(new UnknownChunk());
        registry.addItem(new TextChunk());
        registry.addItem(new IgnoredChunk());
        registry.addItem(new RawChunk());
        return registry;
    }

    /**
    Finds the chunk parser whose type matches the next chunk in the source.

     @return 
                 The matching <see cref="Chunk"/> parser.
             
                 Otherwise, <c>null</c>.
             
    */
    public static Chunk readChunk(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        Chunk chunk = null;
        GenericList2<Chunk> registry = newRegistry();

        // Peeks through a separate wrapper over the same base stream rather than reading through
        // the caller's wrapper.
        com.aspose.python.barcode.internal.png.PngDataStream stream = new com.aspose.python.barcode.internal.png.PngDataStream(source.getBaseStream());
        try
        {
            for (int i = 0; i < registry.size(); i++)
            {
                // Rewinds before every test because matchesType reads eight bytes.
                stream.rewind();
                Chunk tmp = registry.getAt(i);

                if (tmp.matchesType(stream))
                {
                    chunk = tmp;
                    break;
                }
            }

            // Rewinds once more so the stream is back at the start of the chunk on return. The
            // result is null when no id matched.
            stream.rewind();
            return chunk;
        }
        finally
        {
            if (stream != null)
            {
                stream.close();
            }
        }
    }
}
