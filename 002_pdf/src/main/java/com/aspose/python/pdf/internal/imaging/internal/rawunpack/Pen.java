package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

import com.aspose.python.pdf.internal.imaging.internal.buffers.CoordinateTable;
import com.aspose.python.pdf.internal.imaging.internal.buffers.SampleBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The pixel buffers of a raw load: the raw samples (getSamples and getSampleBuffer name the same
 * buffer), the four-slot image table, the flat sample data, the block table, the row and column
 * correction tables, and the parts added to be dropped with them on release.
 */
public class Pen {
    private SampleBuffer samples;
    private CoordinateTable crossRef;
    private short[] data;
    private int[][] blockTable;
    private int[][] rowTable;
    private int[][] columnTable;
    private final List<Object> parts = new ArrayList<Object>();

    public SampleBuffer getSamples() {
        return samples;
    }

    public void setSamples(SampleBuffer samples) {
        this.samples = samples;
    }

    public SampleBuffer getSampleBuffer() {
        return samples;
    }

    public void setSampleBuffer(SampleBuffer samples) {
        this.samples = samples;
    }

    public CoordinateTable getCrossRef() {
        return crossRef;
    }

    public void setCrossRef(CoordinateTable crossRef) {
        this.crossRef = crossRef;
    }

    public short[] getData() {
        return data;
    }

    public void setData(short[] data) {
        this.data = data;
    }

    public void setBlockTable(int[][] blockTable) {
        this.blockTable = blockTable;
    }

    public int[][] getRowTable() {
        return rowTable;
    }

    public void setRowTable(int[][] rowTable) {
        this.rowTable = rowTable;
    }

    public int[][] getColumnTable() {
        return columnTable;
    }

    public void setColumnTable(int[][] columnTable) {
        this.columnTable = columnTable;
    }

    public void add(Object part) {
        parts.add(part);
    }

    /** Drops the buffers and the added parts. */
    public void release() {
        samples = null;
        crossRef = null;
        data = null;
        blockTable = null;
        rowTable = null;
        columnTable = null;
        parts.clear();
    }
}
