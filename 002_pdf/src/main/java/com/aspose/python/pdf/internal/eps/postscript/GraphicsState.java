/*
 * A mutable holder for text and layout attributes (tag, style, text, order, charset, source,
 * per-item indices, scales and offsets, and a transform), reached through the machine's control
 * state. Every accessor reads or writes its field directly, with no checks or defaults.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import java.awt.geom.AffineTransform;

public class GraphicsState {
    private String tag;
    private String style;
    private String text;
    private int order;
    private String charset;
    /**
     * This field is exposed under the name source, through getSource and setSource.
     */
    private String requirementIdentifierValue;
    private int[] indices;
    private float[] scales;
    private float[] offsets;
    private AffineTransform transform;

    public String getTag() {
        return this.tag;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public String getStyle() {
        return this.style;
    }

    public void setStyle(String value) {
        this.style = value;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int value) {
        this.order = value;
    }

    public String getCharset() {
        return this.charset;
    }

    public void setCharset(String value) {
        this.charset = value;
    }

    public String getSource() {
        return this.requirementIdentifierValue;
    }

    public void setSource(String value) {
        this.requirementIdentifierValue = value;
    }

    public int[] getIndices() {
        return this.indices;
    }

    public void setIndices(int[] value) {
        // The caller's array is stored by reference, so later changes to it show through
        // getIndices; scales and offsets are stored the same way.
        this.indices = value;
    }

    public float[] getScales() {
        return this.scales;
    }

    public void setScales(float[] value) {
        this.scales = value;
    }

    public float[] getOffsets() {
        return this.offsets;
    }

    public void setOffsets(float[] value) {
        this.offsets = value;
    }

    public AffineTransform getTransform() {
        return this.transform;
    }

    public void setTransform(AffineTransform value) {
        // The transform object is kept as given, not copied.
        this.transform = value;
    }
}
