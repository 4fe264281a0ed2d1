/*
 * Holds SVG and PDF option wrappers for a wrapped CompositeSettings object. init builds both from
 * the settings' current options and layout. Each setter replaces the cached wrapper and assigns
 * its wrapped object back to the settings, so each getter returns the wrapper whose object the
 * settings hold.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CompositeSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwImageParameters extends MwJavaWrapper<CompositeSettings> {
    private MwSvgParameters svg;
    public MwSvgParameters getSvg(){
        return svg;
    }
    public void setSvg(MwSvgParameters value){
        svg = value;
        getNativeObject().setOptions(value.getNativeObject());
    }

    private MwPdfParameters pdf;
    public MwPdfParameters getPdf(){
        return pdf;
    }
    public void setPdf(MwPdfParameters value){
        pdf = value;
        getNativeObject().setLayout(value.getNativeObject());
    }

    public MwImageParameters(CompositeSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        svg = new MwSvgParameters(getNativeObject().getOptions());
        pdf = new MwPdfParameters(getNativeObject().getLayout());
    }
}
