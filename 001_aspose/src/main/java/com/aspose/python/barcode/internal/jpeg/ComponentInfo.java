/*
 * Holds the settings of one JPEG component: identifier, table ids, sampling factor, restart
 * interval, offset, flags and size. Two pairs of 4-bit values are packed into single fields:
 * tableSelectors holds a high and a low table nibble, and packedNibbles holds the two sampling
 * nibbles passed to the constructor. Each nibble setter masks out and keeps the other nibble of
 * its pair, so a pair can be set in either order, and getTableIndex and setTableIndex act on the
 * low table nibble.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ComponentInfo {
    /**
     * The high nibble comes from setTableHighNibble and the low one from setTableLowNibble, so
     * high 1 then low 2 leave 0x12; as a public field, writing it directly replaces both nibbles
     * at once.
     */
    public byte tableSelectors;
    private byte componentId;
    private int samplingFactor;
    private int dcTableId;
    private int acTableId;
    private int quantTableId;
    private int restartInterval;
    private int offset;
    private byte flags;
    public int width;
    public int height;
    public int depth;
    /**
     * Bits 4 to 7 hold the high nibble and bits 0 to 3 the low one; the setters mask the old value
     * with 0xF or 0xF0 and pass the result through a byte conversion.
     */
    private int packedNibbles;
    
    public ComponentInfo() {
    }
    
    /**
     * The sampling factor, table ids, restart interval and offset are not set here and stay 0
     * until their setters run.
     */
    public ComponentInfo(final byte componentId, final byte tableHigh, final byte tableLow, final byte flags, final byte samHigh, final byte samLow) {
        this.componentId = componentId;
        this.setTableHighNibble(tableHigh);
        this.setTableLowNibble(tableLow);
        this.flags = flags;
        this.setHighNibble(samHigh);
        this.setLowNibble(samLow);
    }
    
    public byte getLowNibble() {
        return NumberUtil.toByte(Integer.valueOf(this.getPackedNibbles() & 0xF), 9);
    }
    
    public void setLowNibble(final byte value) {
        this.setPackedNibbles(NumberUtil.toInt32(Byte.valueOf(NumberUtil.toByte(Integer.valueOf(this.getPackedNibbles() & 0xF0 | NumberUtil.toInt32(Byte.valueOf(value), 6)), 9)), 6));
    }
    
    public byte getHighNibble() {
        return NumberUtil.toByte(Integer.valueOf(this.getPackedNibbles() >> 4), 9);
    }
    
    public void setHighNibble(final byte value) {
        // The low nibble is kept by masking the old value with 0xF; only values 0 to 15 fit the
        // high nibble once shifted left by 4.
        this.setPackedNibbles(NumberUtil.toInt32(Byte.valueOf(NumberUtil.toByte(Integer.valueOf(this.getPackedNibbles() & 0xF | NumberUtil.toInt32(Byte.valueOf(value), 6) << 4), 9)), 6));
    }
    
    public int getPackedNibbles() {
        return this.packedNibbles;
    }
    
    public void setPackedNibbles(final int packedNibbles) {
        this.packedNibbles = packedNibbles;
    }
    
    public byte getTableHighNibble() {
        return NumberUtil.toByte(Integer.valueOf(NumberUtil.toInt32(Byte.valueOf(this.tableSelectors), 6) >> 4), 9);
    }
    
    public void setTableHighNibble(final byte value) {
        this.tableSelectors = NumberUtil.toByte(Integer.valueOf(NumberUtil.toInt32(Byte.valueOf(this.tableSelectors), 6) & 0xF | NumberUtil.toInt32(Byte.valueOf(value), 6) << 4), 9);
    }
    
    public int getSamplingFactor() {
        return this.samplingFactor;
    }
    
    public void setSamplingFactor(final int samplingFactor) {
        this.samplingFactor = samplingFactor;
    }
    
    public byte getComponentId() {
        return this.componentId;
    }
    
    public void setComponentId(final byte componentId) {
        this.componentId = componentId;
    }
    
    public int getDcTableId() {
        return this.dcTableId;
    }
    
    public void setDcTableId(final int dcTableId) {
        this.dcTableId = dcTableId;
    }
    
    public int getAcTableId() {
        return this.acTableId;
    }
    
    public void setAcTableId(final int acTableId) {
        this.acTableId = acTableId;
    }
    
    public int getQuantTableId() {
        return this.quantTableId;
    }
    
    public void setQuantTableId(final int quantTableId) {
        this.quantTableId = quantTableId;
    }
    
    public int getRestartInterval() {
        return this.restartInterval;
    }
    
    public void setRestartInterval(final int restartInterval) {
        this.restartInterval = restartInterval;
    }
    
    public byte getTableIndex() {
        return this.getTableLowNibble();
    }
    
    public void setTableIndex(final byte value) {
        this.setTableLowNibble(value);
    }
    
    public int getOffset() {
        return this.offset;
    }
    
    public void setOffset(final int offset) {
        this.offset = offset;
    }
    
    public byte getFlags() {
        return this.flags;
    }
    
    public void setFlags(final byte flags) {
        this.flags = flags;
    }
    
    public byte getTableLowNibble() {
        return NumberUtil.toByte(Integer.valueOf(NumberUtil.toInt32(Byte.valueOf(this.tableSelectors), 6) & 0xF), 9);
    }
    
    public void setTableLowNibble(final byte value) {
        // The new value is ORed in without a mask, so only values 0 to 15 leave the high table
        // nibble as it was.
        this.tableSelectors = NumberUtil.toByte(Integer.valueOf(NumberUtil.toInt32(Byte.valueOf(this.tableSelectors), 6) & 0xF0 | NumberUtil.toInt32(Byte.valueOf(value), 6)), 9);
    }
}
