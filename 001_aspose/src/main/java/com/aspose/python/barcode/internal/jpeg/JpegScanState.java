/*
 * Holds the per-scan bookkeeping for JPEG coding: the frame header, the options, the MCU position,
 * the block grid size, the channel count, the restart interval, the DC and AC table maps keyed by
 * byte id, a BitWriter and the list of scan headers. The public count field indexes scans to give
 * the current scan, and callers advance it themselves. isReady reports whether a frame and a
 * nonzero channel count have both been set.
 */
package com.aspose.python.barcode.internal.jpeg;

public class JpegScanState
{

    /**
     * Index into scans used by getScanData; it starts at 0 and must be a valid index into the list
     * whenever getScanData is called.
     */
    public int count = 0;
    private int fieldCount;
    private int mcuRow;
    /**
     * Keyed by Byte, unlike the Integer keys of JpegEncoderState's table maps, so lookups need
     * Byte keys; both maps here start null until set.
     */
    private com.aspose.python.barcode.internal.collections2.HashDictionary<Byte, HuffmanTable> dcTableMap;
    private int mcuCol;
    private JpegFrameHeader frame;
    private com.aspose.python.barcode.internal.tiff3.JpegOptions info;
    private int blockCols;
    private int blockRows;
    private com.aspose.python.barcode.internal.collections2.HashDictionary<Byte, CodeTable> acTableMap;
    private BitWriter sampling;
    private int channels;
    /**
     * Starts as an empty list, so getScanData has no valid entry until a scan header is added.
     */
    private com.aspose.python.barcode.internal.collections2.GenericList2<ScanHeader> scans = new com.aspose.python.barcode.internal.collections2.GenericList2<ScanHeader>();
    private int restartInterval;

    public int getFieldCount()
    {
        return fieldCount;
    }

    public void setFieldCount(int value)
    {
        fieldCount = value;
    }

    public ScanHeader getScanData()
    {
        return scans.getAt(count);
    }

    public int getMcuRow()
    {
        return mcuRow;
    }

    public void setMcuRow(int value)
    {
        mcuRow = value;
    }

    public com.aspose.python.barcode.internal.collections2.HashDictionary<Byte, HuffmanTable> getDcTableMap()
    {
        return dcTableMap;
    }

    public void setDcTableMap(com.aspose.python.barcode.internal.collections2.HashDictionary<Byte, HuffmanTable> value)
    {
        dcTableMap = value;
    }

    public int getMcuCol()
    {
        return mcuCol;
    }

    public void setMcuCol(int value)
    {
        mcuCol = value;
    }

    public JpegFrameHeader getFrame()
    {
        return frame;
    }

    public void setFrame(JpegFrameHeader value)
    {
        frame = value;
    }

    public com.aspose.python.barcode.internal.tiff3.JpegOptions getInfo()
    {
        return info;
    }

    public void setInfo(com.aspose.python.barcode.internal.tiff3.JpegOptions value)
    {
        info = value;
    }


    public int getBlockRows()
    {
        return blockRows;
    }

    public void setBlockRows(int value)
    {
        blockRows = value;
    }

    public int getBlockCols()
    {
        return blockCols;
    }

    public void setBlockCols(int value)
    {
        blockCols = value;
    }


    public com.aspose.python.barcode.internal.collections2.HashDictionary<Byte, CodeTable> getAcTableMap()
    {
        return acTableMap;
    }

    public void setAcTableMap(com.aspose.python.barcode.internal.collections2.HashDictionary<Byte, CodeTable> value)
    {
        acTableMap = value;
    }

    public BitWriter getSampling()
    {
        return sampling;
    }

    public void setSampling(BitWriter value)
    {
        sampling = value;
    }

    public int getChannels()
    {
        return channels;
    }

    public void setChannels(int value)
    {
        channels = value;
    }

    public com.aspose.python.barcode.internal.collections2.GenericList2<ScanHeader> getScans()
    {
        return scans;
    }

    public void setScans(com.aspose.python.barcode.internal.collections2.GenericList2<ScanHeader> value)
    {
        scans = value;
    }


    public boolean isReady()
    {
        // Both conditions are needed: a frame whose channel count is still 0, the initial value,
        // does not count as ready.
        return getFrame() != null && getChannels() != 0;
    }

    public int getRestartInterval()
    {
        return restartInterval;
    }

    public void setRestartInterval(int value)
    {
        restartInterval = value;
    }
}
