package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The public comment EMR_COMMENT_WINDOWS_METAFILE, which embeds a WMF: the version of the
 * embedded metafile (flags), its checksum (record count), its flags (header size) and the size
 * of its data (data offset), which the reader skips.
 */
public class BlockHeader extends RecordBlock {
    private int kind;
    private long length;
    private short flags;
    private int recordCount;
    private int headerSize;
    private int dataOffset;

    public BlockHeader() {
    }

    public BlockHeader(ImageBlock header) {
        super(header);
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int value) {
        this.kind = value;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long value) {
        this.length = value;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short value) {
        this.flags = value;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int value) {
        this.recordCount = value;
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int value) {
        this.headerSize = value;
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public void setDataOffset(int value) {
        this.dataOffset = value;
    }

    /**
     * The number of bytes the embedded metafile takes after these fields.
     */
    public int getSkipLength() {
        return dataOffset;
    }
}
