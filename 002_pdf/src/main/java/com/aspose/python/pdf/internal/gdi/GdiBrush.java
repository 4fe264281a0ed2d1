package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * A raster brush made of scene content (a pattern's cell): the content is painted under the
 * brush's transform wherever the brush fills.
 */
public class GdiBrush implements Disposable {
    private ApsNode content;
    private GdiMatrix transform;

    public GdiBrush(ApsNode content, GdiMatrix transform) {
        this.content = content;
        this.transform = transform;
    }

    public ApsNode getContent() {
        return content;
    }

    public GdiMatrix getTransform() {
        return transform;
    }

    public void setTransform(GdiMatrix value) {
        transform = value;
    }

    @Override
    public void dispose() {
        content = null;
    }
}
