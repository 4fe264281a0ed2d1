/*
 * Parses and rebuilds an escape payload that carries one chunk of an embedded enhanced metafile.
 * read fills an EnhancedMetafileEscape from the byte count and a fixed 34-byte header, checks the
 * header constants and sizes to set its valid flag, then reads the chunk. write emits the same
 * layout back and recomputes the byte count from the chunk it holds. DefaultRenderSurface later
 * gathers the chunks of valid records and decodes them.
 */
package com.aspose.python.pdf.internal.imaging.internal.escapehandlers;

import com.aspose.python.pdf.internal.escaperecords.EnhancedMetafileEscape;
import com.aspose.python.pdf.internal.escaperecords.EscapeRecord;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Record;

public class WmfEscapeEnhancedHandler extends RecordHandler {
    /**
     * The identifier, type, version and flags constants are the values checkHeader requires; a
     * record matching all four can still be rejected by the size checks in read.
     */
    public static final int commentIdentifier = 0x43464D57;
    public static final int commentType = 0x00000001;
    public static final int version = 0x00010000;
    public static final int flags = 0x00000000;
    /**
     * Sum of the fields after the byte count: identifier, type, version, flags, record count,
     * current size, remaining bytes and total size at 4 bytes each, plus the 2-byte checksum,
     * gives 34.
     */
    public static final int headerSize = 34;
    public static final int maxDataLength = 8192;

    @Override
    public EscapeRecord read(BinaryStreamReader reader, Record record) {
        final EnhancedMetafileEscape wmfEseComment = new EnhancedMetafileEscape();
        // The fields are read in exactly the order write emits them; changing one side alone
        // breaks round trips.
        wmfEseComment.setByteCount(reader.readUInt16());
        wmfEseComment.setCommentIdentifier(reader.readInt32());
        wmfEseComment.setCommentType(reader.readInt32());
        wmfEseComment.setVersion(reader.readInt32());
        wmfEseComment.setChecksum(reader.readUInt16());
        wmfEseComment.setFlags(reader.readInt32());
        wmfEseComment.setCommentRecordCount(reader.readInt32());
        wmfEseComment.setCurrentRecordSize(reader.readInt32());
        wmfEseComment.setRemainingBytes(reader.readInt32());
        wmfEseComment.setEnhancedMetafileDataSize(reader.readInt32());

        wmfEseComment.setValid(checkHeader(wmfEseComment));
        // A chunk is valid only if the header passed and its size lies in 0..8192 and does not
        // exceed the total metafile size; for example current size 8192 with total 20000 passes,
        // while current size 9000 fails.
        wmfEseComment.setValid(wmfEseComment.isValid()
                && wmfEseComment.getCurrentRecordSize() >= 0
                && wmfEseComment.getCurrentRecordSize() <= maxDataLength
                && wmfEseComment.getEnhancedMetafileDataSize() >= wmfEseComment.getCurrentRecordSize());
        if (wmfEseComment.isValid()) {
            wmfEseComment.setEnhancedMetafileData(reader.readBytes(wmfEseComment.getCurrentRecordSize()));
        } else if (wmfEseComment.getByteCount() > headerSize) {
            // An invalid record still consumes what follows the header so the reader ends at the
            // record's end; for example a byte count of 50 reads 16 more bytes, and a count of 34
            // or less reads nothing.
            wmfEseComment.setEnhancedMetafileData(reader.readBytes(wmfEseComment.getByteCount() - headerSize));
        }
        return wmfEseComment;
    }

    @Override
    public void write(EscapeRecord record, WmfWriter writer) {
        // Only an EnhancedMetafileEscape can be written; any other record type raises
        // ArgumentException naming both classes.
        final EnhancedMetafileEscape wmfEseComment = TypeChecks.tryCast(record, EnhancedMetafileEscape.class);
        if (wmfEseComment == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(),
                    " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        // A null chunk counts as empty, so the byte count written is just 34 and no data bytes
        // follow.
        final int dataLength = wmfEseComment.getEnhancedMetafileData() != null
                ? wmfEseComment.getEnhancedMetafileData().length : 0;
        // The byte count is the header size plus the chunk length, for example 34 + 100 = 134 for
        // a 100-byte chunk.
        writer.writeWord(headerSize + dataLength);

        writer.writeInt32(wmfEseComment.getCommentIdentifier());
        writer.writeInt32(wmfEseComment.getCommentType());
        writer.writeInt32(wmfEseComment.getVersion());
        writer.writeWord(wmfEseComment.getChecksum());
        writer.writeInt32(wmfEseComment.getFlags());
        writer.writeInt32(wmfEseComment.getCommentRecordCount());
        // For a valid record the current size is rewritten as the actual chunk length so it agrees
        // with the bytes that follow; an invalid record keeps the size it was read with.
        writer.writeInt32(wmfEseComment.isValid() ? dataLength : wmfEseComment.getCurrentRecordSize());
        writer.writeInt32(wmfEseComment.getRemainingBytes());
        writer.writeInt32(wmfEseComment.getEnhancedMetafileDataSize());
        if (dataLength > 0) {
            writer.writeBytes(wmfEseComment.getEnhancedMetafileData());
        }
    }

    /**
     * Tests the four fields in a fixed order, logs the first mismatch with both values in hex and
     * returns false at once; the checksum, counts and sizes are not examined here.
     */
    private boolean checkHeader(EnhancedMetafileEscape wmfEseComment) {
        if (wmfEseComment.getCommentIdentifier() != commentIdentifier) {
            Preconditions.log(StringHelper.concat(new String[]{"WmfEscapeEnhancedMetafile.CommentIdentifier = 0x",
                    IntFormatter.format(wmfEseComment.getCommentIdentifier(), "X4"),
                    ", must be 0x", IntFormatter.format(commentIdentifier, "X4")}));
            return false;
        }
        if (wmfEseComment.getCommentType() != commentType) {
            Preconditions.log(StringHelper.concat(new String[]{"WmfEscapeEnhancedMetafile.CommentType = 0x",
                    IntFormatter.format(wmfEseComment.getCommentType(), "X4"),
                    ", must be 0x", IntFormatter.format(commentType, "X4")}));
            return false;
        }
        if (wmfEseComment.getVersion() != version) {
            Preconditions.log(StringHelper.concat(new String[]{"WmfEscapeEnhancedMetafile.Version = 0x",
                    IntFormatter.format(wmfEseComment.getVersion(), "X4"),
                    ",  must be 0x", IntFormatter.format(version, "X4")}));
            return false;
        }
        if (wmfEseComment.getFlags() != flags) {
            Preconditions.log(StringHelper.concat(new String[]{"WmfEscapeEnhancedMetafile.Flags = 0x",
                    IntFormatter.format(wmfEseComment.getFlags(), "X4"),
                    ",  must be 0x", IntFormatter.format(flags, "X4")}));
            return false;
        }
        return true;
    }
}
