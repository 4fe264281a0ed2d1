package com.aspose.python.pdf.internal.imaging.internal.p214;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * One sheet entry of a sun study: two groups, each written under its own code.
 */
public class SunStudyEntry {
    private DwgEntity first;
    private DwgEntity second;

    public final DwgEntity getFirst() {
        return first;
    }

    public final void setFirst(DwgEntity value) {
        first = value;
    }

    public final DwgEntity getSecond() {
        return second;
    }

    public final void setSecond(DwgEntity value) {
        second = value;
    }
}
