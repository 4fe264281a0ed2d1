package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;

/**
 * Shared helper that reads EMF block headers.
 */
public final class BlockHeaderReader {
    /**
     * This class holds static helpers only.
     */
    private BlockHeaderReader() {
        super();
    }

    public static BlockHeader readBlockHeader(ImageBlock inputBlock, BinaryReader reader, int kind, long length)
    {
        BlockHeader blockHeader = new BlockHeader(inputBlock);
        blockHeader.setKind(kind);
        blockHeader.setLength(length);
        blockHeader.setFlags(reader.readInt16());
        // This 16-bit field is read and discarded so the fields after it line up.
        reader.readInt16();
        blockHeader.setRecordCount(reader.readInt32());
        blockHeader.setHeaderSize(reader.readInt32());
        blockHeader.setDataOffset(reader.readInt32());

        // skip the rest of the header relative to the current position
        reader.getBaseStream().seek(blockHeader.getSkipLength(), 1);

        return blockHeader;
    }
}
