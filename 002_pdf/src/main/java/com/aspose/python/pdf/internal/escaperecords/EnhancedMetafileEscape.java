/*
 * Stores the header values of one META_ESCAPE record that carries a piece of an EMF, along with a
 * validity flag and this record's EMF bytes, each in a plain field with a getter and setter. These
 * sit on top of the byte count and raw bytes held by EscapeRecord. Nothing here parses, checks or
 * derives a value. Whoever reads the record sets every field, including valid, and consumers read
 * them back unchanged.
 */
package com.aspose.python.pdf.internal.escaperecords;

/**
 * A META_ESCAPE record of the enhanced-metafile comment kind, which carries a piece of an EMF:
 * the comment header fields, whether they are consistent, and this record's part of the EMF
 * bytes.
 */
public class EnhancedMetafileEscape extends EscapeRecord {
    private int commentIdentifier;
    private int commentType;
    private int version;
    private int checksum;
    private int flags;
    private int commentRecordCount;
    /**
     * currentRecordSize, remainingBytes and enhancedMetafileDataSize are stored as given. No code
     * here ties them to each other or to the length of enhancedMetafileData, so a reader must not
     * assume they agree.
     */
    private int currentRecordSize;
    private int remainingBytes;
    private int enhancedMetafileDataSize;
    /**
     * valid holds only what setValid was last given. It starts false, and no member here computes
     * it from the other fields.
     */
    private boolean valid;
    private byte[] enhancedMetafileData;

    public int getCommentIdentifier() {
        return commentIdentifier;
    }

    public void setCommentIdentifier(int value) {
        this.commentIdentifier = value;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int value) {
        this.commentType = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    public int getChecksum() {
        return checksum;
    }

    public void setChecksum(int value) {
        this.checksum = value;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    public int getCommentRecordCount() {
        return commentRecordCount;
    }

    public void setCommentRecordCount(int value) {
        this.commentRecordCount = value;
    }

    public int getCurrentRecordSize() {
        return currentRecordSize;
    }

    public void setCurrentRecordSize(int value) {
        this.currentRecordSize = value;
    }

    public int getRemainingBytes() {
        return remainingBytes;
    }

    public void setRemainingBytes(int value) {
        this.remainingBytes = value;
    }

    public int getEnhancedMetafileDataSize() {
        return enhancedMetafileDataSize;
    }

    public void setEnhancedMetafileDataSize(int value) {
        this.enhancedMetafileDataSize = value;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }

    public byte[] getEnhancedMetafileData() {
        return enhancedMetafileData;
    }

    /**
     * The array reference itself is stored, and getEnhancedMetafileData returns that same
     * reference, so a change made through either side is seen by the other.
     */
    public void setEnhancedMetafileData(byte[] value) {
        this.enhancedMetafileData = value;
    }
}
