/*
 * Holds the mutable state for one JPEG coding pass over an ImageStream: Huffman and code tables
 * keyed by integer id, the frame and current scan headers, a quantization table, the image size,
 * progress flags and restart and scan counters. The constructor wraps the stream in a
 * MarkerReader. Every other value is filled in and read back through paired getters and setters by
 * the code that drives the pass. No member checks or updates another, so callers must keep related
 * values consistent themselves.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

public class JpegEncoderState
{
    /**
     * Starts as an empty map rather than null, so getDcTables can be used before any setter call;
     * setDcTables replaces the whole map instead of merging into it.
     */
    private com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, HuffmanTable> dcTables = new com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, HuffmanTable>();
    /**
     * Kept apart from JpegFrameHeader.isProgressive(), which works the same flag out from the
     * frame marker; nothing here keeps the two in step, so setting one does not change the other.
     */
    private boolean progressive;
    private com.aspose.python.barcode.internal.payloadrecords.ByteBuffer2 buffer;
    private boolean finished;
    private JpegFrameHeader frameHeader;
    private com.aspose.python.barcode.internal.palette2.ColorSettings colorProfile;
    private ScanHeader scan;
    /**
     * Independent of frameHeader: JpegFrameHeader.read stores the frame's size in its density
     * fields, and nothing here copies that size into width or height.
     */
    private int width;
    private int height;
    private int[][] quantTable;
    /**
     * Like dcTables, starts as an empty map, so lookups work before setCodeTables is called.
     */
    private com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, CodeTable> codeTables = new com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, CodeTable>();
    private BufferLease huffmanSet;
    private MarkerReader reader;
    /**
     * restartCount and scanCount start at 0 and change only through their setters.
     */
    private int restartCount;
    private int scanCount;


    public JpegEncoderState(ImageStream stream)
    {
        // The reader is the only field set at construction; frameHeader, scan, buffer, quantTable
        // and huffmanSet stay null until their setters run.
        this.reader = new MarkerReader(stream);
    }

    public com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, HuffmanTable> getDcTables()
    {
        return dcTables;
    }

    public void setDcTables(com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, HuffmanTable> value)
    {
        dcTables = value;
    }

    public boolean isProgressive()
    {
        return progressive;
    }

    public void setProgressive(boolean value)
    {
        progressive = value;
    }

    public com.aspose.python.barcode.internal.payloadrecords.ByteBuffer2 getBuffer()
    {
        return buffer;
    }

    public void setBuffer(com.aspose.python.barcode.internal.payloadrecords.ByteBuffer2 value)
    {
        buffer = value;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public void setFinished(boolean value)
    {
        finished = value;
    }

    public JpegFrameHeader getFrameHeader()
    {
        return frameHeader;
    }

    public void setFrameHeader(JpegFrameHeader value)
    {
        frameHeader = value;
    }

    public com.aspose.python.barcode.internal.palette2.ColorSettings getColorProfile()
    {
        return colorProfile;
    }

    public void setColorProfile(com.aspose.python.barcode.internal.palette2.ColorSettings value)
    {
        colorProfile = value;
    }

    public ScanHeader getScan()
    {
        return scan;
    }

    public void setScan(ScanHeader value)
    {
        scan = value;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }


    public int[][] getQuantTable()
    {
        return quantTable;
    }

    public void setQuantTable(int[][] value)
    {
        quantTable = value;
    }

    public com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, CodeTable> getCodeTables()
    {
        return codeTables;
    }

    public void setCodeTables(com.aspose.python.barcode.internal.collections2.HashDictionary<Integer, CodeTable> value)
    {
        codeTables = value;
    }

    public BufferLease getHuffmanSet()
    {
        return huffmanSet;
    }

    public void setHuffmanSet(BufferLease value)
    {
        huffmanSet = value;
    }


    public MarkerReader getReader()
    {
        return reader;
    }

    public void setReader(MarkerReader value)
    {
        reader = value;
    }

    public int getRestartCount()
    {
        return restartCount;
    }

    public void setRestartCount(int value)
    {
        restartCount = value;
    }

    public int getScanCount()
    {
        return scanCount;
    }

    public void setScanCount(int value)
    {
        scanCount = value;
    }

}
