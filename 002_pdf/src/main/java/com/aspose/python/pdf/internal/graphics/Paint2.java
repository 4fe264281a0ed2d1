package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ObjectCloner;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public abstract class Paint2 extends DisposableBase {

    /**
     * Not range-checked: setOpacity stores any float exactly as given.
     */
    private float opacity;

    // ============================================================
    // 🔹 ПУБЛИЧНЫЕ МЕТОДЫ
    // ============================================================

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float value) {
        this.opacity = value;
    }

    // ============================================================
    // 🔹 CLONE (через ObjectCloner)
    // ============================================================

    public Paint2 deepClone() {
        // Copying is left to ObjectCloner. The cast throws ClassCastException if the copy is not a
        // Paint2.
        return (Paint2) ObjectCloner.deepClone(this);
    }
}
