package com.aspose.python.pdf.internal.graphics2;

import com.aspose.python.pdf.internal.action.AnnotationAction;
import com.aspose.python.pdf.internal.content.Clip2;

/**
 * The properties every graphic object of a fixed-layout page carries (its boundary, name,
 * visibility, transform, drawing parameter, line settings, alpha, actions and clips). Unset
 * properties keep the format's defaults: visible, line width 0.353 mm, butt caps, miter joins,
 * miter limit 3.528, opaque.
 */
public class GraphicsObject {
    private String boundary;
    private String name;
    private boolean visible = true;
    private String ctm;
    private Long[] drawParam;
    private double lineWidth = 0.353;
    private int lineCap;
    private int lineJoin;
    private double miterLimit = 3.528;
    private double dashOffset;
    private String dashPattern;
    private int alpha = 255;
    private AnnotationAction[] actions;
    private Clip2[] clips;

    public String getBoundary() {
        return boundary;
    }

    public void setBoundary(String value) {
        boundary = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    /** The transform as written in the file: six numbers separated by spaces. */
    public String getCtm() {
        return ctm;
    }

    public void setCtm(String value) {
        ctm = value;
    }

    public Long[] getDrawParam() {
        return drawParam;
    }

    public void setDrawParam(Long[] value) {
        drawParam = value;
    }

    public double getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(double value) {
        lineWidth = value;
    }

    /** 0 butt, 1 round, 2 square. */
    public int getLineCap() {
        return lineCap;
    }

    public void setLineCap(int value) {
        lineCap = value;
    }

    /** 0 miter, 1 round, 2 bevel. */
    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int value) {
        lineJoin = value;
    }

    public double getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(double value) {
        miterLimit = value;
    }

    public double getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(double value) {
        dashOffset = value;
    }

    public String getDashPattern() {
        return dashPattern;
    }

    public void setDashPattern(String value) {
        dashPattern = value;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int value) {
        alpha = value;
    }

    public AnnotationAction[] getActions() {
        return actions;
    }

    public void setActions(AnnotationAction[] value) {
        actions = value;
    }

    public Clip2[] getClips() {
        return clips;
    }

    public void setClips(Clip2[] value) {
        clips = value;
    }
}
