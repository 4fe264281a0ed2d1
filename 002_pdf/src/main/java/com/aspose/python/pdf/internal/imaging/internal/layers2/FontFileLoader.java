/*
 * Finds the first of a fixed list of readers that accepts the block at a stream's current position
 * and returns what that reader reads. Each reader sees the block through an offset view that
 * begins at that position. The view is rewound before each reader's match test and again before
 * the read, so bytes consumed by a test never shift where the read starts. When no reader matches,
 * the caller's stream goes back to where it was and null is returned. Nothing is kept between
 * calls except the reader list, which every call shares.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.resources.ArchiveResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.BlobResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.BlockResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ByteArrayResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ByteBlockLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ByteBlockResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ChunkBytesResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ChunkedResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ContainerResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.CustomResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.DataResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.DescriptorListResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.FieldsResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.FontResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.KeyedDescriptorResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.LayerEffectsLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.LinkDataSourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ListBlockLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.Lnk2ResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.Lnk3ResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ObjectListResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.PaddedBytesResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.PhflResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.PlacedLayerResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.PlainBytesResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.PrefixedBlockLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.PrefixedResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.RawBlockLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.RawBytesResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.RawResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceBlockReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.SectionBlockLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.SingleBlobResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.StreamResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.TrailingBytesResourceLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ValueBlockLoader;
import com.aspose.python.pdf.internal.imaging.internal.resources.VectorResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.VogkResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ZipResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceReader;

/**
 * Reads the additional layer information blocks of the layer and mask section (a signature, a
 * four-character key, a length and the data): the registered readers are asked in turn whether
 * they know the block at the stream's position.
 */
public final class FontFileLoader {
    /**
     * Readers are tried in this order and the first match wins. A block that two readers would
     * both accept goes to the earlier one, so moving or inserting an entry can change which reader
     * handles blocks that are already read today. The same instances serve every call.
     */
    private static final ResourceReader[] READERS = new ResourceReader[] {
            new ArchiveResourceReader(),
            new BlobResourceLoader(),
            new BlockResourceReader(),
            new ByteArrayResourceLoader(),
            new ByteBlockLoader(),
            new ByteBlockResourceLoader(),
            new ChunkBytesResourceLoader(),
            new ChunkedResourceReader(),
            new ContainerResourceReader(),
            new CustomResourceLoader(),
            new DataResourceReader(),
            new DescriptorListResourceLoader(),
            new FieldsResourceReader(),
            new FontResourceReader(),
            new KeyedDescriptorResourceLoader(),
            new LayerEffectsLoader(),
            new LinkDataSourceReader(),
            new ListBlockLoader(),
            new Lnk2ResourceReader(),
            new Lnk3ResourceReader(),
            new ObjectListResourceLoader(),
            new PaddedBytesResourceLoader(),
            new PhflResourceReader(),
            new PlacedLayerResourceReader(),
            new PlainBytesResourceLoader(),
            new PrefixedBlockLoader(),
            new PrefixedResourceReader(),
            new RawBlockLoader(),
            new RawBytesResourceLoader(),
            new RawResourceReader(),
            new ResourceBlockReader(),
            new SectionBlockLoader(),
            new SingleBlobResourceLoader(),
            new StreamResourceReader(),
            new TrailingBytesResourceLoader(),
            new ValueBlockLoader(),
            new VectorResourceReader(),
            new VogkResourceReader(),
            new ZipResourceReader()
    };

    /**
     * Private so the class is never instantiated; readBlock is its only entry point.
     */
    private FontFileLoader() {
    }

    /**
     * The block at the stream's position, read by the first reader that knows its key; the stream
     * is then past the block. Null, with the stream left where it was, when no reader knows it.
     */
    public static PsdBlock readBlock(ByteStream stream, int psdVersion) {
        // Saved before any probing through the view, so the no-match path can return the caller's
        // stream to the block's first byte.
        long start = stream.getPosition();
        // The readers address the block from its start: position 0 of this view.
        OffsetStream block = new OffsetStream(stream, false);
        // Stops at the first reader whose isMatch returns true; later readers are never asked
        // about that block.
        for (ResourceReader reader : READERS) {
            // Each test starts from the block's first byte, however far the previous reader's test
            // read.
            block.seek(0, 0);
            if (reader.isMatch(block, psdVersion)) {
                // The matching test may have read past the start, and the read must begin at the
                // first byte again. Without this rewind the read would start wherever isMatch
                // stopped.
                block.seek(0, 0);
                // Passes the reader's result straight back to the caller without checking it.
                return reader.read(block, psdVersion);
            }
        }

        // Undoes whatever position the probing left behind, so the caller can skip or handle the
        // unknown block itself.
        stream.setPosition(start);
        // Null means that no registered reader knows the block's key.
        return null;
    }
}
