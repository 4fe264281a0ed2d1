/*
 * Uses BaseRenderer unchanged, giving a single row with no child provider; RotatedRenderer builds
 * its four side codes from it.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.python.barcode.internal.encoding2.TextLayouter;

public class PlainRenderer2 extends BaseRenderer {
    public PlainRenderer2(com.aspose.barcode.generation.BarcodeSettings settings, String data, String label,
                          com.aspose.barcode.generation.CaptionSettings textOptions, TextLayouter resources) {
        super(settings, data, label, textOptions, resources);
    }
}
