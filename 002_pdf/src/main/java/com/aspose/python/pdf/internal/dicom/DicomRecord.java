/*
 * Mutable holder that ties a page index to its compression metadata and its data set. No value is
 * checked, so null or a negative index is stored as given.
 */
package com.aspose.python.pdf.internal.dicom;

import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.common.DataSet;

public class DicomRecord {

    /**
     * Stays 0 until it is set.
     */
    private int pageIndex;

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setPageIndex(int value) {
        this.pageIndex = value;
    }

    private CompressionInfo metadata;

    public final CompressionInfo getMetadata() {
        return this.metadata;
    }

    public final void setMetadata(CompressionInfo value) {
        this.metadata = value;
    }

    private DataSet dataSet;

    public final DataSet getDataSet() {
        return this.dataSet;
    }

    public final void setDataSet(DataSet value) {
        this.dataSet = value;
    }
}
