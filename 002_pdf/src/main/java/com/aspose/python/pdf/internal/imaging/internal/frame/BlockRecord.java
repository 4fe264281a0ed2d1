/*
 * Mutable holder for one block's offsets, sizes, checksum, byte arrays, position, marker and a
 * ByteBuffer2. It only stores values and runs no logic of its own. Because the class is
 * package-private, only code in the frame package can create or read it, and its getters return
 * the stored array references as they are.
 */
package com.aspose.python.pdf.internal.imaging.internal.frame;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;

class BlockRecord {
    private long offset;
    private long size;
    private long checksum;
    private byte[] header;
    private byte[] payload;
    private long position;
    /**
     * Only this field's getter is final; its setter is not.
     */
    private ByteBuffer2 codec;
    private long length;
    private byte[] tail;
    private long marker;

    public long getOffset() {
        return offset;
    }
    public void setOffset(long value) {
        offset = value;
    }

    public long getSize() {
        return size;
    }
    public void setSize(long value) {
        size = value;
    }

    public long getChecksum() {
        return checksum;
    }
    public void setChecksum(long value) {
        checksum = value;
    }

    public byte[] getHeader() {
        return header;
    }
    public void setHeader(byte[] value) {
        header = value;
    }

    public byte[] getPayload() {
        return payload;
    }
    public void setPayload(byte[] value) {
        payload = value;
    }

    public long getPosition() {
        return position;
    }
    public void setPosition(long value) {
        position = value;
    }

    public final ByteBuffer2 getCodec() {
        return codec;
    }
    public void setCodec(ByteBuffer2 value) {
        codec = value;
    }

    public long getLength() {
        return length;
    }
    public void setLength(long value) {
        length = value;
    }

    public byte[] getTail() {
        return tail;
    }
    public void setTail(byte[] value) {
        tail = value;
    }

    public long getMarker() {
        return marker;
    }
    public void setMarker(long value) {
        marker = value;
    }
}
