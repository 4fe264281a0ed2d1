package com.aspose.python.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;
import com.aspose.python.barcode.internal.layout2.LabeledRenderer;

/**
 * Interleaved and Standard 2 of 5 with an add-on symbol drawn to the right of the bars.
 */
public class Interleaved2Of5Layout extends LabeledRenderer {
    public Interleaved2Of5Layout(BarcodeSettings settings, String data, String label, CaptionSettings textOptions,
            String addOnData, String addOnText, CaptionSettings addOnCaption, TextLayouter resources) {
        super(settings, data, label, textOptions, addOnData, addOnText, addOnCaption, resources);
    }
}
