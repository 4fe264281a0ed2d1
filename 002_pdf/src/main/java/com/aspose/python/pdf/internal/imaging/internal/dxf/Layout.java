/*
 * Contract for a layout exposing a settable count, header and footer entities, and flush.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

public interface Layout {
    int getCount();

    void flush();

    DwgEntity getHeader();

    DwgEntity getFooter();

    void setCount(int count);
}
