/*
 * Exposes two SvgSettings flags and the color mode. The color mode is transported as the
 * SvgColorMode int value and converted back with fromValue.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.SvgColorMode;
import com.aspose.barcode.generation.SvgSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * <p>The wrapper for SVG barcode parameters.</p>
 */
public class MwSvgParameters extends MwJavaWrapper<SvgSettings> {

    public MwSvgParameters(SvgSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        // nothing to do
    }

    /**
     * The explicit pixel size setting is held in the native include-XML-header flag.
     */
    public boolean isExplicitSizeInPixels() {
        return getNativeObject().isIncludeXmlHeader();
    }

    public void setExplicitSizeInPixels(boolean explicitSizeInPixels) {
        getNativeObject().setIncludeXmlHeader(explicitSizeInPixels);
    }

    /**
     * The text-in-text-element setting is held in the native include-doctype flag.
     */
    public boolean isTextDrawnInTextElement() {
        return getNativeObject().isIncludeDoctype();
    }

    public void setTextDrawnInTextElement(boolean textDrawnInTextElement) {
        getNativeObject().setIncludeDoctype(textDrawnInTextElement);
    }

    public int getSvgColorMode() {
        return getNativeObject().getColorMode().getValue();
    }

    public void setSvgColorMode(int value) {
        getNativeObject().setColorMode(SvgColorMode.fromValue(value));
    }
}
