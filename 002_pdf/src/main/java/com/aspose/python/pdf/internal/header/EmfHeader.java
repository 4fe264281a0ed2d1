package com.aspose.python.pdf.internal.header;

import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The fields of an EMF header record (EMR_HEADER): the bounds in device units, the frame in
 * 0.01 mm, the signature and version, the size of the file and its number of records, handles
 * and palette entries, where the description string is, and the size of the reference device in
 * pixels and in millimetres.
 */
public class EmfHeader extends com.aspose.python.pdf.internal.emf.ShallowCloneable {
    /**
     * The signature every EMF header holds: " EMF" read as a little-endian 32-bit value.
     */
    public static final int SIGNATURE = 0x464D4520;

    private Rectangle2 bounds;
    private Rectangle2 frame;
    private int signature;
    private int version;
    private int bytes;
    private int recordCount;
    private short handles;
    private short reserved;
    private int descriptionLength;
    private int descriptionOffset;
    private int paletteEntryCount;
    private Size2 device;
    private Size2 millimeters;

    /**
     * A header is an EMF header when it carries the EMF signature.
     */
    public boolean isValid() {
        return signature == SIGNATURE;
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public Rectangle2 getFrame() {
        return frame;
    }

    public void setFrame(Rectangle2 value) {
        this.frame = value;
    }

    public int getSignature() {
        return signature;
    }

    public void setSignature(int value) {
        this.signature = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        this.version = value;
    }

    /**
     * The size of the whole metafile in bytes.
     */
    public int getBytes() {
        return bytes;
    }

    public void setBytes(int value) {
        this.bytes = value;
    }

    /**
     * The number of records, this header included.
     */
    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int value) {
        this.recordCount = value;
    }

    public short getHandles() {
        return handles;
    }

    public void setHandles(short value) {
        this.handles = value;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short value) {
        this.reserved = value;
    }

    /**
     * The length of the description string in 16-bit characters.
     */
    public int getDescriptionLength() {
        return descriptionLength;
    }

    public void setDescriptionLength(int value) {
        this.descriptionLength = value;
    }

    /**
     * Where the description string starts, from the start of the record.
     */
    public int getDescriptionOffset() {
        return descriptionOffset;
    }

    public void setDescriptionOffset(int value) {
        this.descriptionOffset = value;
    }

    public int getPaletteEntryCount() {
        return paletteEntryCount;
    }

    public void setPaletteEntryCount(int value) {
        this.paletteEntryCount = value;
    }

    public Size2 getDevice() {
        return device;
    }

    public void setDevice(Size2 value) {
        this.device = value;
    }

    public Size2 getMillimeters() {
        return millimeters;
    }

    public void setMillimeters(Size2 value) {
        this.millimeters = value;
    }
}
