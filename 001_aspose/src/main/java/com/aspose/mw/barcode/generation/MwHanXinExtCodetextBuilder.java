package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ao;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Extends MwJavaWrapper directly rather than MwExtCodetextBuilder, so it has no clear,
 * addPlainCodetext or addECICodetext. It can only be created over a new native builder.
 */
public class MwHanXinExtCodetextBuilder extends MwJavaWrapper<ao> {
    public MwHanXinExtCodetextBuilder() throws MwBarcodeException {
        super(new ao());
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    /**
     * Arguments come text first, then encoding, which is the reverse of addECICodetext in the
     * other builders.
     */
    public void addECI(String text, int encoding) {
        getNativeObject().a(text, encoding);
    }

    public void addAuto(String text) {
        getNativeObject().a(text);
    }

    public void addBinary(String text) {
        getNativeObject().b(text);
    }

    public void addURI(String text) {
        getNativeObject().c(text);
    }

    public void addText(String text) {
        getNativeObject().d(text);
    }

    public void addNumeric(String text) {
        getNativeObject().e(text);
    }

    public void addUnicode(String text) {
        getNativeObject().f(text);
    }

    public void addCommonChineseRegionOne(String text) {
        getNativeObject().g(text);
    }

    public void addCommonChineseRegionTwo(String text) {
        getNativeObject().h(text);
    }

    public void addGB18030TwoByte(String text) {
        getNativeObject().i(text);
    }

    public void addGB18030FourByte(String text) {
        getNativeObject().j(text);
    }

    public String getExtendedCodetext() {
        return getNativeObject().a();
    }
}
