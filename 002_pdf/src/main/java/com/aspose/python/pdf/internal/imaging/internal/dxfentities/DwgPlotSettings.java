/*
 * Holds the AcDbPlotSettings values of a CadEntity2 as typed tags. The constructor asks TagFactory
 * for one tag per group code, casting each to StringTag, DoubleProperty or ShortTag. It also
 * builds four Point2D2 pairs and registers each with the same subclass name and owner. The fields
 * keep those tag objects, and every getter reads through them, falling back to null for text and
 * zero for numbers when a tag holds no value. Every setter boxes its argument and stores it in the
 * tag. DwgMaterial extends this class and creates its own tags after these.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * The plot settings of a layout or page setup (subclass AcDbPlotSettings). Each value is a tag
 * registered under its group code, so the writer writes the values that were set or read.
 */
public class DwgPlotSettings extends CadEntity2 {
    /**
     * Subclass name passed with every tag and point here, so all of them go under
     * AcDbPlotSettings, not under the subclass name of an extending class.
     */
    private static final String SUBCLASS = "AcDbPlotSettings";

    /**
     * Text codes 1, 2, 4, 6, 7 and 333 are held as StringTag, and their getters return null until
     * a value is set or read.
     */
    private final StringTag plotName;
    private final StringTag paperName;
    private final StringTag paperWidthText;
    private final StringTag paperHeightText;
    private final StringTag styleSheet;
    /**
     * Double codes 40 to 45, 142, 143 and 147 are held as DoubleProperty, and their getters return
     * 0.0 when no value is held.
     */
    private final DoubleProperty leftMargin;
    private final DoubleProperty rightMargin;
    private final DoubleProperty topMargin;
    private final DoubleProperty bottomMargin;
    private final DoubleProperty paperWidth;
    private final DoubleProperty paperHeight;
    private final DoubleProperty scale;
    private final DoubleProperty scaleFactor;
    private final DoubleProperty scaleNumerator;
    /**
     * Short codes 70 and 72 to 78 are held as ShortTag. The factory must return that type for each
     * code, or the constructor's cast throws ClassCastException.
     */
    private final ShortTag flags;
    private final ShortTag units;
    private final ShortTag rotation;
    private final ShortTag plotType;
    private final ShortTag scaleType;
    private final ShortTag shadePlot;
    private final ShortTag shadePlotResolution;
    private final ShortTag shadePlotDpi;
    private final StringTag plotViewName;
    /**
     * Each point pairs an x code with the next code as y: 46/47, 48/49, 140/141 and 148/149. This
     * differs from the layout points in DwgMaterial, whose codes sit ten apart.
     */
    private final Point2D2 plotOrigin;
    private final Point2D2 windowMin;
    private final Point2D2 windowMax;
    private final Point2D2 customScale;

    /**
     * Runs before the constructor of any extending class such as DwgMaterial, so these tags are
     * always created first for such an object.
     */
    public DwgPlotSettings() {
        this.plotName = (StringTag) TagFactory.create(1, this, SUBCLASS);
        this.paperName = (StringTag) TagFactory.create(2, this, SUBCLASS);
        this.paperWidthText = (StringTag) TagFactory.create(4, this, SUBCLASS);
        this.paperHeightText = (StringTag) TagFactory.create(6, this, SUBCLASS);
        this.styleSheet = (StringTag) TagFactory.create(7, this, SUBCLASS);
        this.leftMargin = (DoubleProperty) TagFactory.create(40, this, SUBCLASS);
        this.rightMargin = (DoubleProperty) TagFactory.create(41, this, SUBCLASS);
        this.topMargin = (DoubleProperty) TagFactory.create(42, this, SUBCLASS);
        this.bottomMargin = (DoubleProperty) TagFactory.create(43, this, SUBCLASS);
        this.paperWidth = (DoubleProperty) TagFactory.create(44, this, SUBCLASS);
        this.paperHeight = (DoubleProperty) TagFactory.create(45, this, SUBCLASS);
        this.scale = (DoubleProperty) TagFactory.create(142, this, SUBCLASS);
        this.scaleFactor = (DoubleProperty) TagFactory.create(143, this, SUBCLASS);
        this.scaleNumerator = (DoubleProperty) TagFactory.create(147, this, SUBCLASS);
        this.flags = (ShortTag) TagFactory.create(70, this, SUBCLASS);
        this.units = (ShortTag) TagFactory.create(72, this, SUBCLASS);
        this.rotation = (ShortTag) TagFactory.create(73, this, SUBCLASS);
        this.plotType = (ShortTag) TagFactory.create(74, this, SUBCLASS);
        this.scaleType = (ShortTag) TagFactory.create(75, this, SUBCLASS);
        this.shadePlot = (ShortTag) TagFactory.create(76, this, SUBCLASS);
        this.shadePlotResolution = (ShortTag) TagFactory.create(77, this, SUBCLASS);
        this.shadePlotDpi = (ShortTag) TagFactory.create(78, this, SUBCLASS);
        this.plotViewName = (StringTag) TagFactory.create(333, this, SUBCLASS);
        // Points are created and then registered in two calls, unlike tags, which get subclass and
        // owner inside the factory call. The getters below return these same objects.
        this.plotOrigin = Point2D2.create(46, 47);
        this.plotOrigin.register(SUBCLASS, this);
        this.windowMin = Point2D2.create(48, 49);
        this.windowMin.register(SUBCLASS, this);
        this.windowMax = Point2D2.create(140, 141);
        this.windowMax.register(SUBCLASS, this);
        this.customScale = Point2D2.create(148, 149);
        this.customScale.register(SUBCLASS, this);
    }

    /**
     * Null means the tag holds no value; otherwise the text is returned as the tag holds it.
     */
    public final String getPlotName() {
        return plotName.hasValue() ? plotName.getValue() : null;
    }

    public final void setPlotName(String value) {
        plotName.setValue(value);
    }

    public final String getPaperName() {
        return paperName.hasValue() ? paperName.getValue() : null;
    }

    public final void setPaperName(String value) {
        paperName.setValue(value);
    }

    public final String getPaperWidthText() {
        return paperWidthText.hasValue() ? paperWidthText.getValue() : null;
    }

    public final void setPaperWidthText(String value) {
        paperWidthText.setValue(value);
    }

    public final String getPaperHeightText() {
        return paperHeightText.hasValue() ? paperHeightText.getValue() : null;
    }

    public final void setPaperHeightText(String value) {
        paperHeightText.setValue(value);
    }

    public final String getStyleSheet() {
        return styleSheet.hasValue() ? styleSheet.getValue() : null;
    }

    public final void setStyleSheet(String value) {
        styleSheet.setValue(value);
    }

    /**
     * Example: before setLeftMargin(12.5) this returns 0.0; after it the tag holds Double 12.5 and
     * this returns 12.5. A 0.0 read from a file cannot be told apart from an absent value here.
     */
    public final double getLeftMargin() {
        return leftMargin.hasValue() ? leftMargin.getValue() : 0.0;
    }

    /**
     * Boxing with Double.valueOf is needed because the tag stores an object. The primitive
     * argument cannot be null, so this setter can change a margin but never clear it.
     */
    public final void setLeftMargin(double value) {
        leftMargin.setValue(Double.valueOf(value));
    }

    public final double getRightMargin() {
        return rightMargin.hasValue() ? rightMargin.getValue() : 0.0;
    }

    public final void setRightMargin(double value) {
        rightMargin.setValue(Double.valueOf(value));
    }

    public final double getTopMargin() {
        return topMargin.hasValue() ? topMargin.getValue() : 0.0;
    }

    public final void setTopMargin(double value) {
        topMargin.setValue(Double.valueOf(value));
    }

    public final double getBottomMargin() {
        return bottomMargin.hasValue() ? bottomMargin.getValue() : 0.0;
    }

    public final void setBottomMargin(double value) {
        bottomMargin.setValue(Double.valueOf(value));
    }

    public final double getPaperWidth() {
        return paperWidth.hasValue() ? paperWidth.getValue() : 0.0;
    }

    public final void setPaperWidth(double value) {
        paperWidth.setValue(Double.valueOf(value));
    }

    public final double getPaperHeight() {
        return paperHeight.hasValue() ? paperHeight.getValue() : 0.0;
    }

    public final void setPaperHeight(double value) {
        paperHeight.setValue(Double.valueOf(value));
    }

    public final double getScale() {
        return scale.hasValue() ? scale.getValue() : 0.0;
    }

    public final void setScale(double value) {
        scale.setValue(Double.valueOf(value));
    }

    public final double getScaleFactor() {
        return scaleFactor.hasValue() ? scaleFactor.getValue() : 0.0;
    }

    public final void setScaleFactor(double value) {
        scaleFactor.setValue(Double.valueOf(value));
    }

    public final double getScaleNumerator() {
        return scaleNumerator.hasValue() ? scaleNumerator.getValue() : 0.0;
    }

    public final void setScaleNumerator(double value) {
        scaleNumerator.setValue(Double.valueOf(value));
    }

    /**
     * The flags come back as one raw short. This class does not split them into bits, so callers
     * test the bits themselves.
     */
    public final short getFlags() {
        return flags.hasValue() ? flags.getValue() : (short) 0;
    }

    public final void setFlags(short value) {
        flags.setValue(Short.valueOf(value));
    }

    public final short getUnits() {
        return units.hasValue() ? units.getValue() : (short) 0;
    }

    public final void setUnits(short value) {
        units.setValue(Short.valueOf(value));
    }

    /**
     * Rotation is kept as the raw short from code 73; no conversion to an angle is done here.
     */
    public final short getRotation() {
        return rotation.hasValue() ? rotation.getValue() : (short) 0;
    }

    public final void setRotation(short value) {
        rotation.setValue(Short.valueOf(value));
    }

    public final short getPlotType() {
        return plotType.hasValue() ? plotType.getValue() : (short) 0;
    }

    public final void setPlotType(short value) {
        plotType.setValue(Short.valueOf(value));
    }

    public final short getScaleType() {
        return scaleType.hasValue() ? scaleType.getValue() : (short) 0;
    }

    public final void setScaleType(short value) {
        scaleType.setValue(Short.valueOf(value));
    }

    public final short getShadePlot() {
        return shadePlot.hasValue() ? shadePlot.getValue() : (short) 0;
    }

    public final void setShadePlot(short value) {
        shadePlot.setValue(Short.valueOf(value));
    }

    public final short getShadePlotResolution() {
        return shadePlotResolution.hasValue() ? shadePlotResolution.getValue() : (short) 0;
    }

    public final void setShadePlotResolution(short value) {
        shadePlotResolution.setValue(Short.valueOf(value));
    }

    public final short getShadePlotDpi() {
        return shadePlotDpi.hasValue() ? shadePlotDpi.getValue() : (short) 0;
    }

    public final void setShadePlotDpi(short value) {
        shadePlotDpi.setValue(Short.valueOf(value));
    }

    public final String getPlotViewName() {
        return plotViewName.hasValue() ? plotViewName.getValue() : null;
    }

    public final void setPlotViewName(String value) {
        plotViewName.setValue(value);
    }

    /**
     * Returns the point object itself, so callers set its coordinates in place. The field is
     * final, so the point is never replaced after construction.
     */
    public final Point2D2 getPlotOrigin() {
        return plotOrigin;
    }

    public final Point2D2 getWindowMin() {
        return windowMin;
    }

    public final Point2D2 getWindowMax() {
        return windowMax;
    }

    /**
     * As with the other points, the returned object is the one registered with this owner in the
     * constructor.
     */
    public final Point2D2 getCustomScale() {
        return customScale;
    }
}
