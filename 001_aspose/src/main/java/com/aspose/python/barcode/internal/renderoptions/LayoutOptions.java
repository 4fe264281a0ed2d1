/*
 * Holds layout numbers for rendering: margin, ratio, spacing, four paddings, a unit and a
 * visibility flag, all given fixed defaults by the constructor. Left and right padding and the
 * unit can be set only there, while the others have setters. getScaledValue combines margin and
 * ratio.
 */
package com.aspose.python.barcode.internal.renderoptions;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class LayoutOptions {

    private final static boolean VERBOSE = false;

    private final static int MAX_ITERATIONS = 1000;
    private final static int MAX_VALUE = 100;
    private final static int DEFAULT_DEPTH = 3;
    private final static double DEFAULT_SCALE = 1.0;
    private final static int DEFAULT_DPI = 60;


    /**
     * Set once to 1 in the constructor; there is no setter.
     */
    private final int units;
    private int margin;
    private double ratio;
    private int spacing;
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;
    private boolean visible;

    //get or set margin
    public final int getMargin() {
        return margin;
    }

    public final void setMargin(int value) {
        margin = value;
    }

    //get or set ratio
    public final double getRatio() {
        return ratio;
    }

    public final void setRatio(double value) {
        ratio = value;
    }

    //get or set spacing
    public final int getSpacing() {
        return spacing;
    }

    public final void setSpacing(int value) {
        spacing = value;
    }

    //get unit
    public final int getUnit() {
        return units;
    }

    //get or set left padding
    public final int getLeftPadding() {
        return leftPadding;
    }

    /**
     * Private, so left padding stays at the constructor's 255.
     */
    private void setLeftPadding(int value) {
        leftPadding = value;
    }

    public final int getRightPadding() {
        return rightPadding;
    }

    private void setRightPadding(int value) {
        rightPadding = value;
    }

    //get scaled value of the margin
    public final int getScaledValue() {
        // Margin times ratio, converted to int through NumberUtil.castToInt32; with the defaults
        // 1000 × 1.0 gives 1000, and ratio 0.25 gives 250.
        return NumberUtil.castToInt32(getMargin() * getRatio(), 14);
    }

    //get or set top padding
    public final int getTopPadding() {
        return topPadding;
    }

    public final void setTopPadding(int value) {
        topPadding = value;
    }

    //get or set bottom padding
    public final int getBottomPadding() {
        return bottomPadding;
    }

    final void setBottomPadding(int value) {
        bottomPadding = value;
    }

    //get or set visible
    final boolean isVisible() {
        return visible;
    }

    final void setVisible(boolean value) {
        visible = value;
    }

    //create default layout options
    public static LayoutOptions createDefault() {
        return new LayoutOptions();
    }

    /**
     * Defaults: top 3, left 255, right 60, bottom 12, margin 1000, spacing 100, ratio 1.0, unit 1,
     * not visible.
     */
    public LayoutOptions() {
        setTopPadding(3);
        setLeftPadding(255);
        this.setMargin(1000);
        this.setSpacing(100);
        this.units = 1;
        setVisible(false);
        setRightPadding(60);
        setRatio(1.0);
        setBottomPadding(12);
    }
}
