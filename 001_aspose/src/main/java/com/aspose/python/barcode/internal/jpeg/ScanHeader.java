/*
 * Describes one JPEG scan and reads or writes its start-of-scan segment. componentIds hold indexes
 * into the frame's component array, not raw component ids. readScanHeader converts ids to indexes,
 * and writeScanHeader converts them back. Through its getters and setters, tableSelectors packs a
 * DC table number in the high four bits and an AC table number in the low four bits. The read and
 * write methods move the same field as the byte that follows the spectral end. The predictor and
 * MCU fields are plain storage.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions2.ChecksumException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ScanHeader {
    public byte tableSelectors;
    public int[] componentIds;
    public byte spectralEnd = 63;
    public byte spectralStart;
    private int[] predictors = new int[10];
    private int mcuCols;
    private int mcuRows;
    private int mcuCount;

    public ScanHeader(byte spectralStart, byte spectralEnd, int dcTable, int acTable, int componentCount) {
        // Delegates with a zero-filled id array of componentCount entries, so every component
        // starts as index 0.
        this(spectralStart, spectralEnd, dcTable, acTable, new int[componentCount]);
    }

    public ScanHeader(byte spectralStart, byte spectralEnd, int dcTable, int acTable, int[] componentIdentifiers) {
        // Both setters combine with the current tableSelectors, so here they start from a zero
        // byte: dcTable 1 and acTable 2 give 0x12.
        setDcTable(dcTable);
        setAcTable(acTable);
        this.spectralStart = spectralStart;
        this.spectralEnd = spectralEnd;
        this.componentIds = componentIdentifiers;
    }

    public ScanHeader() {
    }

    public int getDcTable() {
        // Returns the high four bits: selector 0x12 gives 1.
        return NumberUtil.castToInt(NumberUtil.castToByte(NumberUtil.castToInt(tableSelectors, 6) >> 4, 9), 6);
    }

    public void setDcTable(int table) {
        // ORs the shifted table into the high four bits and keeps any bits already set there, so
        // the result is exactly the given table only while those bits are zero.
        tableSelectors = NumberUtil.castToByte(NumberUtil.castToInt(tableSelectors, 6) | (table << 4), 9);
    }

    public int getAcTable() {
        return NumberUtil.castToInt(NumberUtil.castToByte(NumberUtil.castToInt(tableSelectors, 6) & 0xf, 9), 6);
    }

    public void setAcTable(int table) {
        // Keeps the high four bits and replaces the low ones; the table must be 0..15, or its
        // higher bits land in the DC half.
        tableSelectors = NumberUtil.castToByte((NumberUtil.castToInt(tableSelectors, 6) & 0xf0) | table, 9);
    }

    public int[] getPredictors() {
        return predictors;
    }

    public void setPredictors(int[] value) {
        this.predictors = value;
    }

    public int getMcuCols() {
        return mcuCols;
    }

    public void setMcuCols(int value) {
        this.mcuCols = value;
    }

    public int getMcuRows() {
        return mcuRows;
    }

    public void setMcuRows(int value) {
        this.mcuRows = value;
    }

    public int getMcuCount() {
        return mcuCount;
    }

    public void setMcuCount(int value) {
        this.mcuCount = value;
    }

    /**
     * Expects the marker code to be consumed already, and skips the two-byte length without
     * checking it. readByte results are not checked, so a stream that ends early leaves later
     * values at 0.
     */
    public static ScanHeader readScanHeader(MarkerReader input, JpegFrameHeader frame) {
        ScanHeader scanHeader = new ScanHeader();
        input.advance(2);

        int[] componentCountRef = new int[]{0};
        input.readByte(componentCountRef);
        int componentCount = componentCountRef[0];
        scanHeader.componentIds = new int[componentCount];

        for (int i = 0; i < componentCount; i++) {
            int componentFound = 0;
            int componentIndex = 0;
            int componentIDRef = 0;
            int[] componentIDBox = new int[]{0};
            input.readByte(componentIDBox);
            componentIDRef = componentIDBox[0];
            int componentID = componentIDRef;

            // Matches only the low eight bits of each frame component id against the byte read,
            // and the first match wins. An id that matches no component stops the read with a
            // ConversionException wrapping a ChecksumException.
            for (int j = 0; j < frame.getComponents().length; j++) {
                if ((frame.getComponents()[j].getId() & 0xff) == componentID) {
                    componentFound = 1;
                    componentIndex = j;
                    break;
                }
            }

            if (componentFound != 0) {
                // The frame index is stored, not the id, and the next byte sets that frame
                // component's table selectors.
                scanHeader.componentIds[i] = componentIndex;

                int unused = 0;
                int[] componentByteBox = new int[]{0};
                input.readByte(componentByteBox);
                int componentByte = componentByteBox[0];
                frame.getComponents()[componentIndex].setTableSelectors((byte) componentByte & 0xff);
            } else
                throw new ConversionException(StringHelper.empty, new ChecksumException("Corrupted Jpeg scan component id definition. Cannot load image." ));
        }

        int spectralStart = 0;
        int spectralEnd = 0;
        int tableSels = 0;

        int readIntRef = 0;
        int[] readBoxA = new int[]{0};
        input.readByte(readBoxA);
        readIntRef = readBoxA[0];
        spectralStart = readIntRef;

        int[] readBoxB = new int[]{0};
        input.readByte(readBoxB);
        readIntRef = readBoxB[0];
        spectralEnd = readIntRef;

        int[] readBoxC = new int[]{0};
        input.readByte(readBoxC);
        readIntRef = readBoxC[0];
        tableSels = readIntRef;

        // Values are narrowed to byte, so readings above 127 become negative bytes with the same
        // bit pattern.
        scanHeader.spectralStart = (byte) spectralStart;
        scanHeader.spectralEnd = (byte) spectralEnd;
        scanHeader.tableSelectors = (byte) tableSels;

        return scanHeader;
    }

    public static void writeScanHeader(JpegWriter out, JpegFrameHeader frame, ScanHeader scanHeader) {
        out.writeByte((byte) 0xFF);
        out.writeByte((byte) 0xDA);
        // The length counts itself (2), the count byte (1), two bytes per component and the three
        // trailing bytes: three components give 12.
        out.writeWord((6 + 2 * scanHeader.componentIds.length) & 0xffff);

        out.writeByte((byte) scanHeader.componentIds.length);

        for (int i = 0; i < scanHeader.componentIds.length; i++) {
            out.writeByte(frame.getComponents()[scanHeader.componentIds[i]].getId());
            // Table selectors come from each frame component, not from this header's
            // tableSelectors, which is written separately below.
            out.writeByte((byte) (((frame.getComponents()[scanHeader.componentIds[i]].getDcTableSelector() & 0xff) << 4) + (frame.getComponents()[scanHeader.componentIds[i]].getAcTableSelector() & 0xff)));
        }

        out.writeByte(scanHeader.spectralStart);
        out.writeByte(scanHeader.spectralEnd);
        out.writeByte(scanHeader.tableSelectors);
    }
}
