/*
 * Extends FontRecord with raw byte arrays for named table blocks (name, cmap, glyf, loca and
 * others), plus unitsPerEm and a major and minor version. Each array is stored and returned as
 * given and stays null until its setter runs, so readers must test for null. Nothing here parses
 * the bytes, validates them or checks that related tables agree.
 */
package com.aspose.python.pdf.internal.font5;

public class FontTableData extends FontRecord {
    /**
     * 0x800 is 2048. The setter takes a short, so values above 32767 cannot be held.
     */
    private short unitsPerEm = 0x800;
    /**
     * Both version parts start at 0 until set.
     */
    private short majorVersion;
    private short minorVersion;

    private byte[] nameTable;
    private byte[] cmapData;
    private byte[] glyfData;
    private byte[] locaData;
    private byte[] hmtxData;
    private byte[] vmtxData;
    private byte[] osTable;
    private byte[] postData;
    private byte[] cvtData;
    private byte[] fpgmData;
    private byte[] prepData;

    public FontTableData(PclFontType fontFile) {
        super(fontFile);
    }

    public short getUnitsPerEm() {
        return unitsPerEm;
    }

    public void setUnitsPerEm(short unitsPerEm) {
        this.unitsPerEm = unitsPerEm;
    }

    public short getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(short majorVersion) {
        this.majorVersion = majorVersion;
    }

    public short getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(short minorVersion) {
        this.minorVersion = minorVersion;
    }

    public byte[] getNameTable() {
        return nameTable;
    }

    /**
     * Each table setter keeps the caller's array itself, so later edits to that array show up
     * here; pass a copy to keep the record independent.
     */
    public void setNameTable(byte[] nameTable) {
        this.nameTable = nameTable;
    }

    public byte[] getCmapData() {
        return cmapData;
    }

    public void setCmapData(byte[] cmapData) {
        this.cmapData = cmapData;
    }

    public byte[] getGlyfData() {
        return glyfData;
    }

    /**
     * Setting glyfData leaves locaData unchanged; nothing here ties the two arrays together.
     */
    public void setGlyfData(byte[] glyfData) {
        this.glyfData = glyfData;
    }

    public byte[] getLocaData() {
        return locaData;
    }

    public void setLocaData(byte[] locaData) {
        this.locaData = locaData;
    }

    public byte[] getHmtxData() {
        return hmtxData;
    }

    public void setHmtxData(byte[] hmtxData) {
        this.hmtxData = hmtxData;
    }

    public byte[] getVmtxData() {
        return vmtxData;
    }

    public void setVmtxData(byte[] vmtxData) {
        this.vmtxData = vmtxData;
    }

    public byte[] getOsTable() {
        return osTable;
    }

    public void setOsTable(byte[] osTable) {
        this.osTable = osTable;
    }

    public byte[] getPostData() {
        return postData;
    }

    public void setPostData(byte[] postData) {
        this.postData = postData;
    }

    public byte[] getCvtData() {
        return cvtData;
    }

    public void setCvtData(byte[] cvtData) {
        this.cvtData = cvtData;
    }

    public byte[] getFpgmData() {
        return fpgmData;
    }

    public void setFpgmData(byte[] fpgmData) {
        this.fpgmData = fpgmData;
    }

    public byte[] getPrepData() {
        return prepData;
    }

    public void setPrepData(byte[] prepData) {
        this.prepData = prepData;
    }
}
