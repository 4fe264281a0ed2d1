/*
 * Holds an EMR_NAMEDESCAPE record: an escape function number, a driver name with its declared
 * length, and a payload with its declared length. Each length is stored apart from the value it
 * describes, and nothing updates a length when its value changes.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

/**
 * The EMR_NAMEDESCAPE record (type 110).
 */
public class NamedEscapeBlock extends ImageBlock {
    private int escapeFunction;
    /**
     * Declared length of the driver name as read; getDriverName returns the decoded String
     * separately.
     */
    private int driverNameLength;
    private int dataLength;
    private String driverName;
    /**
     * Raw payload bytes, stored by reference as given to setData.
     */
    private byte[] data;

    public NamedEscapeBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public NamedEscapeBlock(ImageBlock header) {
        super(header);
    }

    public int getEscapeFunction() {
        return escapeFunction;
    }

    public void setEscapeFunction(int value) {
        this.escapeFunction = value;
    }

    public int getDriverNameLength() {
        return driverNameLength;
    }

    public void setDriverNameLength(int value) {
        this.driverNameLength = value;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int value) {
        this.dataLength = value;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String value) {
        this.driverName = value;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }
}
