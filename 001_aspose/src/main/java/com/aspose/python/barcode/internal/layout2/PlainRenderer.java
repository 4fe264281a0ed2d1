/*
 * Uses BaseRenderer as it is, with two constructors that forward their arguments, one of them also
 * passing an EncodeTypeInfo.
 */
package com.aspose.python.barcode.internal.layout2;

import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;

public class PlainRenderer extends BaseRenderer
{
    public PlainRenderer(BarcodeSettings settings, String data, String text, 
            CaptionSettings specialText, TextLayouter textLayouter)
    {
        super(settings, data, text, specialText, textLayouter);
    }
    
    public PlainRenderer(BarcodeSettings settings, String data, String text, 
            CaptionSettings specialText, TextLayouter textLayouter, EncodeTypeInfo info)
    {
        super(settings, data, text, specialText, textLayouter, info);
    }
}
