/*
 * Carries one brush value, which starts as a fresh LayerInfo, so getBrush returns an object even
 * before setBrush is called.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.records.LayerInfo;

/**
 * The META_CREATEBRUSHINDIRECT record (function 0x02FC): a logical brush.
 */
public class CreateBrushIndirectOperation extends ReadOnlyElement {
    private LayerInfo brush = new LayerInfo();

    public LayerInfo getBrush() {
        return brush;
    }

    public void setBrush(LayerInfo value) {
        this.brush = value;
    }
}
