/*
 * Exposes a BorderSet through the MwJavaWrapper base. Its top, bottom, left, right and inner
 * Margins carry five CMYK color strings, and its visible flag carries the text-as-path setting.
 * Colors are converted by the two private helpers: Margins to an underscore-joined string, and
 * back.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.BorderSet;
import com.aspose.barcode.generation.Margins;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * <p>The wrapper for PDF output parameters.</p>
 */
public class MwPdfParameters extends MwJavaWrapper<BorderSet> {

    public MwPdfParameters(BorderSet nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        // nothing to do
    }

    /**
     * The bar color lives in the BorderSet's top Margins; each of the other colors uses one other
     * side, in the order bottom, left, right, inner.
     */
    public String getCMYKBarColor() {
        return colorToString(getNativeObject().getTop());
    }

    public void setCMYKBarColor(String value) {
        getNativeObject().setTop(parseColor(value));
    }

    public String getCMYKBackColor() {
        return colorToString(getNativeObject().getBottom());
    }

    public void setCMYKBackColor(String value) {
        getNativeObject().setBottom(parseColor(value));
    }

    public String getCMYKCodetextColor() {
        return colorToString(getNativeObject().getLeft());
    }

    public void setCMYKCodetextColor(String value) {
        getNativeObject().setLeft(parseColor(value));
    }

    public String getCMYKCaptionAboveColor() {
        return colorToString(getNativeObject().getRight());
    }

    public void setCMYKCaptionAboveColor(String value) {
        getNativeObject().setRight(parseColor(value));
    }

    public String getCMYKCaptionBelowColor() {
        return colorToString(getNativeObject().getInner());
    }

    public void setCMYKCaptionBelowColor(String value) {
        getNativeObject().setInner(parseColor(value));
    }

    // The four color components are transported as one string joined by "_".
    private static String colorToString(Margins margins) {
        // A null Margins gives null rather than a string. Fields are written left, top, right,
        // bottom, so Margins with left 0, top 10, right 20, bottom 30 gives "0_10_20_30".
        return (margins != null) ? (margins.left + "_" + margins.top + "_" + margins.right + "_" + margins.bottom) : null;
    }

    /**
     * A null string gives null Margins. The first four parts are parsed as ints and passed to the
     * Margins constructor in order, and any extra parts are ignored.
     */
    private static Margins parseColor(String value) {
        if (value == null) {
            return null;
        }
        // The -1 limit keeps trailing empty parts, so "1_2_3_" yields an empty fourth part that
        // Integer.parseInt rejects with NumberFormatException. Fewer than four parts throws
        // ArrayIndexOutOfBoundsException instead.
        String[] parts = value.split("_", -1);
        return new Margins(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
    }

    /**
     * Text-as-path is held in the native visible flag.
     */
    public boolean isTextAsPath() {
        return getNativeObject().isVisible();
    }

    public void setTextAsPath(boolean value) {
        getNativeObject().setVisible(value);
    }
}
