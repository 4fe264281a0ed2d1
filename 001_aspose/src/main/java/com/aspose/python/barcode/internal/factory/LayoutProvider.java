package com.aspose.python.barcode.internal.factory;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.python.barcode.internal.params2.BarcodeParams;
import com.aspose.python.barcode.internal.drawing.Canvas;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * Creates arrangements, metrics and segments for a barcode and renders them.
 */
public interface LayoutProvider {
    /**
     * Creates an arrangement for the barcode.
     */
    Arrangement createArrangement(BarcodeParams barcodeParam);

    /**
     * Creates a sized arrangement.
     */
    Arrangement createSizedArrangement(BarcodeParams barcodeParam, int widthParam, int heightParam, AutoSizeMode modeParam);

    /**
     * Creates measurement metrics.
     */
    Metrics createMetrics(BarcodeParams barcodeParam, AutoSizeMode modeParam, int widthParam);

    /**
     * Creates a layout segment.
     */
    Segment createSegment(BarcodeParams barcodeParam, AutoSizeMode modeParam, Metrics metricsParam, int weightParam);

    /**
     * Renders a prepared arrangement.
     */
    void render(Canvas vector, IntPoint root, Arrangement layout);
}
