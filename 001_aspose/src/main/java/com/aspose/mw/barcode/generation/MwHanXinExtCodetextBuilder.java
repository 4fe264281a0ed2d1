/*
 * Collects Han Xin codetext segments in a wrapped EncodingSegmentBuilder and returns them as one
 * string from getExtendedCodetext. Each add method hands its text to one builder method. The class
 * extends MwJavaWrapper directly, so it does not inherit the clear, plain text and ECI methods of
 * MwExtCodetextBuilder.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.EncodingSegmentBuilder;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwHanXinExtCodetextBuilder extends MwJavaWrapper<EncodingSegmentBuilder> {
    public MwHanXinExtCodetextBuilder() throws MwBarcodeException {
        super(new EncodingSegmentBuilder());
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    /**
     * Note the argument order: text comes first and the ECI encoding second, the reverse of
     * addECICodetext in MwExtCodetextBuilder.
     */
    public void addECI(String text, int encoding) {
        getNativeObject().addEci(text, encoding);
    }

    public void addAuto(String text) {
        getNativeObject().addAuto(text);
    }

    public void addBinary(String text) {
        getNativeObject().addBinary(text);
    }

    public void addURI(String text) {
        getNativeObject().addUri(text);
    }

    public void addText(String text) {
        getNativeObject().addText(text);
    }

    public void addNumeric(String text) {
        getNativeObject().addNumeric(text);
    }

    public void addUnicode(String text) {
        getNativeObject().addUnicode(text);
    }

    public void addCommonChineseRegionOne(String text) {
        getNativeObject().addRegion1(text);
    }

    public void addCommonChineseRegionTwo(String text) {
        getNativeObject().addRegion2(text);
    }

    /**
     * The two GB18030 methods map to the builder's addStructured and addPlain calls respectively.
     */
    public void addGB18030TwoByte(String text) {
        getNativeObject().addStructured(text);
    }

    public void addGB18030FourByte(String text) {
        getNativeObject().addPlain(text);
    }

    public String getExtendedCodetext() {
        return getNativeObject().getSegments();
    }
}
