/*
 * Adds no behaviour: the constructor forwards the main and supplement data, labels and caption
 * options unchanged to Ean13Layout, which performs all measuring and drawing.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.python.barcode.internal.encoding2.TextLayouter;

public class FramedRenderer extends Ean13Layout {
    public FramedRenderer(com.aspose.barcode.generation.BarcodeSettings settings, String data,
                          String label, com.aspose.barcode.generation.CaptionSettings textOptions,
                          String supplementData, String supplementLabel,
                          com.aspose.barcode.generation.CaptionSettings supplementOptions,
                          TextLayouter resources) {
        super(settings, data, label, textOptions, supplementData,
                supplementLabel, supplementOptions, resources);
    }
}
