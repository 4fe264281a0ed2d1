package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 Represents a viewport entity in a DXF file.
 
*/
public class ViewportEntity extends CadEntity
{
    /**
     * Every DXF property of the viewport is held in a tag or point that the constructor creates
     * once, with its group code and the subclass name AcDbViewport. writeSubclassData writes the
     * same codes, so changing a code in one place means changing it in the other.
     */
    private final ShortTag colorIndex2;
    private final IntTag trueColor3;
    private final StringTag colorName;
    private Point3D ucsXAxis;
    private Point3D ucsYAxis;
    private final DoubleProperty backClip;
    private final StringTag lightId;
    private Point3D viewportCenter;
    private final ShortTag circleSides;
    private final BoolTag ucsPerViewport;
    private final ShortTag gridMode;
    private final ShortTag iconVisibility;
    private final DoubleProperty elevation;
    private final DoubleProperty frontClip;
    /**
     * Unlike the tags, this field is not final, because setFrozenLayers can replace the whole
     * list. writeSubclassData iterates whichever list is held when it runs.
     */
    private ObjectList<StringTag> frozenLayers;
    private final ShortTag layerFreezeMode;
    private Point2D2 gridSpacing;
    private final DoubleProperty height;
    private Point3D ucsOrigin;
    private final ShortTag orthoMode;
    private final DoubleProperty lensLength;
    private final StringTag plotStyleName;
    private final StringTag backgroundHandle;
    private final StringTag visualStyleHandle;
    private final ShortTag renderMode;
    private final StringTag visualStyleId;
    private final ShortTag shadePlotMode;
    private final DoubleProperty snapAngle;
    private Point2D2 snapBase;
    private Point2D2 snapSpacing;
    private final ShortTag status;
    private final StringTag sunHandle;
    private final DoubleProperty twistAngle;
    private final ShortTag ucsMode;
    private final DoubleProperty viewHeight;
    private final DoubleProperty fadeAmount;
    private Point2D2 viewCenter;
    private final DoubleProperty brightness;
    private Point3D viewDirection;
    private final StringTag frozenLayerHandle;
    private final StringTag softLayerHandle;
    private final StringTag lockedLayerHandle;
    private final IntTag viewportId;
    private final ShortTag plotFlags;
    private final IntTag statusFlags;
    /**
     * This is a plain field, not a tag. It has no group code, and writeSubclassData never writes
     * it, so its value does not reach the output. It starts false in the constructor.
     */
    private boolean enabled;
    private Point3D viewTarget;
    private final StringTag plotStyleHandle2;
    private final StringTag visualStyleName;
    private final DoubleProperty width;

    /**
     Initializes a new instance of the {@link ViewportEntity} class.
     
    */
    public ViewportEntity()
    {
        // Every tag and point is built here before any setter can run. The final tag fields must
        // each be assigned exactly once in this constructor, so a new property needs its
        // TagFactory call added here.
        this.enabled = false;
        // Every new instance starts with this fixed handle, and setHandle can replace it
        // afterwards.
        this.setEntityType(47);
        // The three numbers are the group codes for X, Y and Z. writeSubclassData writes this
        // point under the same 10, 20 and 30. attach receives the same subclass name that the tags
        // get from TagFactory.
        this.viewportCenter = Point3D.create(10, 20, 30);
        this.viewportCenter.register("AcDbViewport", this);
        this.width = ((DoubleProperty)(TagFactory.create(40, this, "AcDbViewport")));
        this.height = ((DoubleProperty)(TagFactory.create(41, this, "AcDbViewport")));
        this.status = ((ShortTag)(TagFactory.create(68, this, "AcDbViewport")));
        this.plotFlags = ((ShortTag)(TagFactory.create(69, this, "AcDbViewport")));
        // Two-dimensional points take only X and Y codes, here 12 and 22. Every point follows the
        // pattern of the Y code being the X code plus 10 and the Z code being the X code plus 20,
        // for example 16/26/36 for viewDirection and 110/120/130 for ucsOrigin.
        this.viewCenter = Point2D2.create(12, 22);
        this.viewCenter.register("AcDbViewport", this);
        this.snapBase = Point2D2.create(13, 23);
        this.snapBase.register("AcDbViewport", this);
        this.snapSpacing = Point2D2.create(14, 24);
        this.snapSpacing.register("AcDbViewport", this);
        this.gridSpacing = Point2D2.create(15, 25);
        this.gridSpacing.register("AcDbViewport", this);
        this.viewDirection = Point3D.create(16, 26, 36);
        this.viewDirection.register("AcDbViewport", this);
        this.viewTarget = Point3D.create(17, 27, 37);
        this.viewTarget.register("AcDbViewport", this);
        this.lensLength = ((DoubleProperty)(TagFactory.create(42, this, "AcDbViewport")));
        this.frontClip = ((DoubleProperty)(TagFactory.create(43, this, "AcDbViewport")));
        this.backClip = ((DoubleProperty)(TagFactory.create(44, this, "AcDbViewport")));
        this.viewHeight = ((DoubleProperty)(TagFactory.create(45, this, "AcDbViewport")));
        this.snapAngle = ((DoubleProperty)(TagFactory.create(50, this, "AcDbViewport")));
        this.twistAngle = ((DoubleProperty)(TagFactory.create(51, this, "AcDbViewport")));
        this.circleSides = ((ShortTag)(TagFactory.create(72, this, "AcDbViewport")));
        // The list starts empty, so a new viewport writes no 331 entries. The list itself carries
        // no group code; writeSubclassData writes each entry under 331.
        this.frozenLayers = new ObjectList<StringTag>();
        this.statusFlags = ((IntTag)(TagFactory.create(90, this, "AcDbViewport")));
        this.plotStyleHandle2 = ((StringTag)(TagFactory.create(340, this, "AcDbViewport")));
        this.plotStyleName = ((StringTag)(TagFactory.create(1, this, "AcDbViewport")));
        this.renderMode = ((ShortTag)(TagFactory.create(281, this, "AcDbViewport")));
        this.ucsMode = ((ShortTag)(TagFactory.create(71, this, "AcDbViewport")));
        this.iconVisibility = ((ShortTag)(TagFactory.create(74, this, "AcDbViewport")));
        // The UCS points use three-digit codes: origin 110/120/130, X axis 111/121/131 and Y axis
        // 112/122/132. These match the writes near the end of the plain-writer block.
        this.ucsOrigin = Point3D.create(110, 120, 130);
        this.ucsOrigin.register("AcDbViewport", this);
        this.ucsXAxis = Point3D.create(111, 121, 131);
        this.ucsXAxis.register("AcDbViewport", this);
        this.ucsYAxis = Point3D.create(112, 122, 132);
        this.ucsYAxis.register("AcDbViewport", this);
        this.backgroundHandle = ((StringTag)(TagFactory.create(345, this, "AcDbViewport")));
        this.visualStyleHandle = ((StringTag)(TagFactory.create(346, this, "AcDbViewport")));
        this.orthoMode = ((ShortTag)(TagFactory.create(79, this, "AcDbViewport")));
        this.elevation = ((DoubleProperty)(TagFactory.create(146, this, "AcDbViewport")));
        this.shadePlotMode = ((ShortTag)(TagFactory.create(170, this, "AcDbViewport")));
        this.layerFreezeMode = ((ShortTag)(TagFactory.create(61, this, "AcDbViewport")));
        this.lightId = ((StringTag)(TagFactory.create(332, this, "AcDbViewport")));
        this.visualStyleId = ((StringTag)(TagFactory.create(333, this, "AcDbViewport")));
        this.visualStyleName = ((StringTag)(TagFactory.create(348, this, "AcDbViewport")));
        this.ucsPerViewport = ((BoolTag)(TagFactory.create(292, this, "AcDbViewport")));
        this.gridMode = ((ShortTag)(TagFactory.create(282, this, "AcDbViewport")));
        this.fadeAmount = ((DoubleProperty)(TagFactory.create(141, this, "AcDbViewport")));
        this.brightness = ((DoubleProperty)(TagFactory.create(142, this, "AcDbViewport")));
        this.colorIndex2 = ((ShortTag)(TagFactory.create(63, this, "AcDbViewport")));
        this.trueColor3 = ((IntTag)(TagFactory.create(421, this, "AcDbViewport")));
        this.colorName = ((StringTag)(TagFactory.create(431, this, "AcDbViewport")));
        this.sunHandle = ((StringTag)(TagFactory.create(361, this, "AcDbViewport")));
        this.frozenLayerHandle = ((StringTag)(TagFactory.create(335, this, "AcDbViewport")));
        this.softLayerHandle = ((StringTag)(TagFactory.create(343, this, "AcDbViewport")));
        this.lockedLayerHandle = ((StringTag)(TagFactory.create(344, this, "AcDbViewport")));
        this.viewportId = ((IntTag)(TagFactory.create(91, this, "AcDbViewport")));
    }

    /**
     Gets the ACI color of the viewport.
     
    */
    public final short getColorIndex2()
    {
        return this.colorIndex2.getValue();
    }

    /**
     Sets the ACI color of the viewport.
     
     @param value The ACI color to set.
    */
    public final void setColorIndex(short value)
    {
        this.colorIndex2.setValue(value);
    }

    /**
     Gets the TrueColor of the viewport.
     
    */
    public final int getTrueColor3()
    {
        return this.trueColor3.getValue();
    }

    /**
     Sets the TrueColor of the viewport.
     
     @param value The color to set.
    */
    public final void setTrueColor(int value)
    {
        this.trueColor3.setValue(value);
    }

    /**
     Gets the name of the color.
     
    */
    public final String getColorName2()
    {
        return this.colorName.getValue();
    }

    /**
     Sets the name of the color.
     
     @param value The name of the color to set.
    */
    public final void setColorName2(String value)
    {
        this.colorName.setValue(value);
    }

    /**
     Gets the UCS X axis of the viewport.
     
    */
    public final Point3D getUcsXAxis()
    {
        // Returns the stored point itself, so changing its coordinates changes the 111, 121 and
        // 131 values that writeSubclassData writes.
        return this.ucsXAxis;
    }

    /**
     Sets the UCS X axis of the viewport.
     
     @param value The UCS X axis to set.
    */
    public final void setUcsXAxis(Point3D value)
    {
        // Stores the reference as given, and attach is not called on it here. A null value makes
        // writeSubclassData throw NullPointerException when it reads the X coordinate.
        this.ucsXAxis = value;
    }

    /**
     Gets the UCS Y axis of the viewport.
     
    */
    public final Point3D getUcsYAxis()
    {
        return this.ucsYAxis;
    }

    /**
     Sets the UCS Y axis of the viewport.
     
     @param value The UCS Y axis to set.
    */
    public final void setUcsYAxis(Point3D value)
    {
        this.ucsYAxis = value;
    }

    /**
     Gets the back clip of the viewport.
     
    */
    public final double getBackClip()
    {
        return this.backClip.getValue();
    }

    /**
     Sets the back clip of the viewport.
     
     @param value The back clip to set.
    */
    public final void setBackClip(double value)
    {
        this.backClip.setValue(value);
    }

    /**
     Gets the light ID of the viewport.
     
    */
    public final String getLightId()
    {
        return this.lightId.getValue();
    }

    /**
     Sets the light ID of the viewport.
     
     @param value The light ID to set.
    */
    public final void setLightId(String value)
    {
        this.lightId.setValue(value);
    }

    /**
     Gets the viewport center of the viewport.
     
    */
    public final Point3D getViewportCenter()
    {
        // Returns the stored point itself, so coordinate changes made through it appear under
        // codes 10, 20 and 30 on output.
        return this.viewportCenter;
    }

    /**
     Sets the viewport center of the viewport.
     
     @param value The viewport center to set.
    */
    public final void setViewportCenter(Point3D value)
    {
        // Stores the reference as given. writeSubclassData reads X, Y and Z from it directly, so
        // passing null makes that method throw NullPointerException.
        this.viewportCenter = value;
    }

    /**
     Gets the circle sides of the viewport.
     
    */
    public final short getCircleSides()
    {
        return this.circleSides.getValue();
    }

    /**
     Sets the circle sides of the viewport.
     
     @param value The circle sides to set.
    */
    public final void setCircleSides(short value)
    {
        this.circleSides.setValue(value);
    }

    /**
     Gets a value indicating whether UCS is per viewport.
     
    */
    public final boolean isUcsPerViewport()
    {
        return this.ucsPerViewport.getValue();
    }

    /**
     Sets a value indicating whether UCS is per viewport.
     
     @param value True if UCS is per viewport, otherwise false.
    */
    public final void setUcsPerViewport(boolean value)
    {
        this.ucsPerViewport.setValue(value);
    }

    /**
     Gets the grid mode of the viewport.
     
    */
    public final short getGridMode()
    {
        return this.gridMode.getValue();
    }

    /**
     Sets the grid mode of the viewport.
     
     @param value The grid mode to set.
    */
    public final void setGridMode(short value)
    {
        this.gridMode.setValue(value);
    }

    /**
     Gets the icon visibility of the viewport.
     
    */
    public final short getIconVisibility()
    {
        return this.iconVisibility.getValue();
    }

    /**
     Sets the icon visibility of the viewport.
     
     @param value The icon visibility to set.
    */
    public final void setIconVisibility(short value)
    {
        this.iconVisibility.setValue(value);
    }

    /**
     Gets the elevation of the viewport.
     
    */
    public final double getElevation()
    {
        return this.elevation.getValue();
    }

    /**
     Sets the elevation of the viewport.
     
     @param value The elevation to set.
    */
    public final void setElevation(double value)
    {
        this.elevation.setValue(value);
    }

    /**
     Gets the front clip of the viewport.
     
    */
    public final double getFrontClip()
    {
        return this.frontClip.getValue();
    }

    /**
     Sets the front clip of the viewport.
     
     @param value The front clip to set.
    */
    public final void setFrontClip(double value)
    {
        this.frontClip.setValue(value);
    }

    /**
     Gets the collection of frozen layers in the viewport.
     
    */
    public final ObjectList<StringTag> getFrozenLayers()
    {
        // Returns the stored list itself, so entries added or removed through it change which 331
        // codes writeSubclassData writes.
        return this.frozenLayers;
    }

    /**
     Sets the collection of frozen layers in the viewport.
     
     @param value The collection of frozen layers to set.
    */
    public final void setFrozenLayers(ObjectList<StringTag> value)
    {
        // Stores the list as given. A null list, or a null element in it, makes writeSubclassData
        // throw NullPointerException.
        this.frozenLayers = value;
    }

    /**
     Gets the layer freeze mode of the viewport.
     
    */
    public final short getLayerFreezeMode()
    {
        return this.layerFreezeMode.getValue();
    }

    /**
     Sets the layer freeze mode of the viewport.
     
     @param value The layer freeze mode to set.
    */
    public final void setLayerFreezeMode(short value)
    {
        this.layerFreezeMode.setValue(value);
    }

    /**
     Gets the grid spacing of the viewport.
     
    */
    public final Point2D2 getGridSpacing()
    {
        // Returns the stored point itself, so changes to it appear under codes 15 and 25 on
        // output.
        return this.gridSpacing;
    }

    /**
     Sets the grid spacing of the viewport.
     
     @param value The grid spacing to set.
    */
    public final void setGridSpacing(Point2D2 value)
    {
        // A null value makes writeSubclassData throw NullPointerException at the 15 code.
        this.gridSpacing = value;
    }

    /**
     Gets the height of the viewport.
     
    */
    public final double getHeight()
    {
        return this.height.getValue();
    }

    /**
     Sets the height of the viewport.
     
     @param value The height to set.
    */
    public final void setHeight(double value)
    {
        this.height.setValue(value);
    }

    /**
     Gets the UCS origin of the viewport.
     
    */
    public final Point3D getUcsOrigin()
    {
        return this.ucsOrigin;
    }

    /**
     Sets the UCS origin of the viewport.
     
     @param value The UCS origin to set.
    */
    public final void setUcsOrigin(Point3D value)
    {
        this.ucsOrigin = value;
    }

    /**
     Gets the ortho mode of the viewport.
     
    */
    public final short getOrthoMode()
    {
        return this.orthoMode.getValue();
    }

    /**
     Sets the ortho mode of the viewport.
     
     @param value The ortho mode to set.
    */
    public final void setOrthoMode(short value)
    {
        this.orthoMode.setValue(value);
    }

    /**
     Gets the lens length of the viewport.
     
    */
    public final double getLensLength()
    {
        return this.lensLength.getValue();
    }

    /**
     Sets the lens length of the viewport.
     
     @param value The lens length to set.
    */
    public final void setLensLength(double value)
    {
        this.lensLength.setValue(value);
    }

    /**
     Gets the plot style name of the viewport.
     
    */
    public final String getPlotStyleName()
    {
        return this.plotStyleName.getValue();
    }

    /**
     Sets the plot style name of the viewport.
     
     @param value The plot style name to set.
    */
    public final void setPlotStyleName(String value)
    {
        this.plotStyleName.setValue(value);
    }

    /**
     Gets the background handle of the viewport.
     
    */
    public final String getBackgroundHandle()
    {
        return this.backgroundHandle.getValue();
    }

    /**
     Sets the background handle of the viewport.
     
     @param value The background handle to set.
    */
    public final void setBackgroundHandle(String value)
    {
        this.backgroundHandle.setValue(value);
    }

    /**
     Gets the visual style handle of the viewport.
     
    */
    public final String getVisualStyleHandle()
    {
        return this.visualStyleHandle.getValue();
    }

    /**
     Sets the visual style handle of the viewport.
     
     @param value The visual style handle to set.
    */
    public final void setVisualStyleHandle(String value)
    {
        this.visualStyleHandle.setValue(value);
    }

    /**
     Gets the render mode of the viewport.
     
    */
    public final short getRenderMode()
    {
        return this.renderMode.getValue();
    }

    /**
     Sets the render mode of the viewport.
     
     @param value The render mode to set.
    */
    public final void setRenderMode(short value)
    {
        this.renderMode.setValue(value);
    }

    /**
     Gets the visual style ID of the viewport.
     
    */
    public final String getVisualStyleId()
    {
        return this.visualStyleId.getValue();
    }

    /**
     Sets the visual style ID of the viewport.
     
     @param value The visual style ID to set.
    */
    public final void setVisualStyleId(String value)
    {
        this.visualStyleId.setValue(value);
    }

    /**
     Gets the shade plot mode of the viewport.
     
    */
    public final short getShadePlotMode()
    {
        return this.shadePlotMode.getValue();
    }

    /**
     Sets the shade plot mode of the viewport.
     
     @param value The shade plot mode to set.
    */
    public final void setShadePlotMode(short value)
    {
        this.shadePlotMode.setValue(value);
    }

    /**
     Gets the snap angle of the viewport.
     
    */
    public final double getSnapAngle()
    {
        return this.snapAngle.getValue();
    }

    /**
     Sets the snap angle of the viewport.
     
     @param value The snap angle to set.
    */
    public final void setSnapAngle(double value)
    {
        this.snapAngle.setValue(value);
    }

    /**
     Gets the snap base of the viewport.
     
    */
    public final Point2D2 getSnapBase()
    {
        return this.snapBase;
    }

    /**
     Sets the snap base of the viewport.
     
     @param value The snap base to set.
    */
    public final void setSnapBase(Point2D2 value)
    {
        this.snapBase = value;
    }

    /**
     Gets the snap spacing of the viewport.
     
    */
    public final Point2D2 getSnapSpacing()
    {
        return this.snapSpacing;
    }

    /**
     Sets the snap spacing of the viewport.
     
     @param value The snap spacing to set.
    */
    public final void setSnapSpacing(Point2D2 value)
    {
        this.snapSpacing = value;
    }

    /**
     Gets the status of the viewport.
     
    */
    public final short getStatus()
    {
        return this.status.getValue();
    }

    /**
     Sets the status of the viewport.
     
     @param value The status to set.
    */
    public final void setStatus(short value)
    {
        this.status.setValue(value);
    }

    /**
     Gets the sun handle of the viewport.
     
    */
    public final String getSunHandle()
    {
        return this.sunHandle.getValue();
    }

    /**
     Sets the sun handle of the viewport.
     
     @param value The sun handle to set.
    */
    public final void setSunHandle(String value)
    {
        this.sunHandle.setValue(value);
    }

    /**
     Gets the twist angle of the viewport.
     
    */
    public final double getTwistAngle()
    {
        return this.twistAngle.getValue();
    }

    /**
     Sets the twist angle of the viewport.
     
     @param value The twist angle to set.
    */
    public final void setTwistAngle(double value)
    {
        this.twistAngle.setValue(value);
    }

    /**
     Gets the UCS mode of the viewport.
     
    */
    public final short getUcsMode()
    {
        return this.ucsMode.getValue();
    }

    /**
     Sets the UCS mode of the viewport.
     
     @param value The UCS mode to set.
    */
    public final void setUcsMode(short value)
    {
        this.ucsMode.setValue(value);
    }

    /**
     Gets the view height of the viewport.
     
    */
    public final double getViewHeight()
    {
        return this.viewHeight.getValue();
    }

    /**
     Sets the view height of the viewport.
     
     @param value The view height to set.
    */
    public final void setViewHeight(double value)
    {
        this.viewHeight.setValue(value);
    }

    /**
     Gets the fade amount of the viewport.
     
    */
    public final double getFadeAmount()
    {
        return this.fadeAmount.getValue();
    }

    /**
     Sets the fade amount of the viewport.
     
     @param value The fade amount to set.
    */
    public final void setFadeAmount(double value)
    {
        this.fadeAmount.setValue(value);
    }

    /**
     Gets the view center of the viewport.
     
    */
    public final Point2D2 getViewCenter()
    {
        return this.viewCenter;
    }

    /**
     Sets the view center of the viewport.
     
     @param value The view center to set.
    */
    public final void setViewCenter(Point2D2 value)
    {
        // A null value makes writeSubclassData throw NullPointerException at the 12 code, before
        // any later field is written.
        this.viewCenter = value;
    }

    /**
     Gets the brightness of the viewport.
     
    */
    public final double getBrightness()
    {
        return this.brightness.getValue();
    }

    /**
     Sets the brightness of the viewport.
     
     @param value The brightness to set.
    */
    public final void setBrightness(double value)
    {
        this.brightness.setValue(value);
    }

    /**
     Gets the view direction of the viewport.
     
    */
    public final Point3D getViewDirection()
    {
        return this.viewDirection;
    }

    /**
     Sets the view direction of the viewport.
     
     @param value The view direction to set.
    */
    public final void setViewDirection(Point3D value)
    {
        this.viewDirection = value;
    }

    /**
     Gets the frozen layer handle of the viewport.
     
    */
    public final String getFrozenLayerHandle()
    {
        return this.frozenLayerHandle.getValue();
    }

    /**
     Sets the frozen layer handle of the viewport.
     
     @param value The frozen layer handle to set.
    */
    public final void setFrozenLayerHandle(String value)
    {
        this.frozenLayerHandle.setValue(value);
    }

    /**
     Gets the soft layer handle of the viewport.
     
    */
    public final String getSoftLayerHandle()
    {
        return this.softLayerHandle.getValue();
    }

    /**
     Sets the soft layer handle of the viewport.
     
     @param value The soft layer handle to set.
    */
    public final void setSoftLayerHandle(String value)
    {
        this.softLayerHandle.setValue(value);
    }

    /**
     Gets the locked layer handle of the viewport.
     
    */
    public final String getLockedLayerHandle()
    {
        return this.lockedLayerHandle.getValue();
    }

    /**
     Sets the locked layer handle of the viewport.
     
     @param value The locked layer handle to set.
    */
    public final void setLockedLayerHandle(String value)
    {
        this.lockedLayerHandle.setValue(value);
    }

    /**
     Gets the viewport ID of the viewport.
     
    */
    public final int getViewportId()
    {
        return this.viewportId.getValue();
    }

    /**
     Sets the viewport ID of the viewport.
     
     @param value The viewport ID to set.
    */
    public final void setViewportId(int value)
    {
        this.viewportId.setValue(value);
    }

    /**
     Gets the plot flags of the viewport.
     
    */
    public final short getPlotFlags()
    {
        return this.plotFlags.getValue();
    }

    /**
     Sets the plot flags of the viewport.
     
     @param value The plot flags to set.
    */
    public final void setPlotFlags(short value)
    {
        this.plotFlags.setValue(value);
    }

    /**
     Gets the status flags of the viewport.
     
    */
    public final int getStatusFlags()
    {
        return this.statusFlags.getValue();
    }

    /**
     Sets the status flags of the viewport.
     
     @param value The status flags to set.
    */
    public final void setStatusFlags(int value)
    {
        this.statusFlags.setValue(value);
    }

    /**
     Gets a value indicating whether this viewport entity is enabled.
     
    */
    public final boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     Sets a value indicating whether this viewport entity is enabled.
     
     @param value True if the viewport entity is enabled, otherwise false.
    */
    public final void setEnabled(boolean value)
    {
        this.enabled = value;
    }

    /**
     Gets the view target of the viewport.
     
    */
    public final Point3D getViewTarget()
    {
        return this.viewTarget;
    }

    /**
     Sets the view target of the viewport.
     
     @param value The view target to set.
    */
    public final void setViewTarget(Point3D value)
    {
        // A null value makes writeSubclassData throw NullPointerException at the 17 code.
        this.viewTarget = value;
    }

    /**
     Gets the second plot style handle of the viewport.
     
    */
    public final String getPlotStyleHandle2()
    {
        return this.plotStyleHandle2.getValue();
    }

    /**
     Sets the second plot style handle of the viewport.
     
     @param value The second plot style handle to set.
    */
    public final void setPlotStyleHandle2(String value)
    {
        this.plotStyleHandle2.setValue(value);
    }

    /**
     Gets the visual style name of the viewport.
     
    */
    public final String getVisualStyleName()
    {
        return this.visualStyleName.getValue();
    }

    /**
     Sets the visual style name of the viewport.
     
     @param value The visual style name to set.
    */
    public final void setVisualStyleName(String value)
    {
        this.visualStyleName.setValue(value);
    }

    /**
     Gets the width of the viewport.
     
    */
    public final double getWidth()
    {
        return this.width.getValue();
    }

    /**
     Sets the width of the viewport.
     
     @param value The width to set.
    */
    public final void setWidth(double value)
    {
        this.width.setValue(value);
    }

    /**
     Returns the type code of the viewport entity.
     
    */
    public int getTypeCode()
    {
        // This fixed code is returned for every viewport, whatever its field values.
        return 34;
    }

    /**
     Accepts a visitor.
     
     @param visitor The visitor to accept.
    */
    @Override
    public void accept(NodeVisitor visitor)
    {
        // Passes this with the static type ViewportEntity, so Java overload resolution picks the
        // most specific visit method declared for that type.
        visitor.visit(this);
    }

    /**
     Writes the subclass data to the DWG object writer.
     
     @param writer The DWG object writer.
     @param stream The output stream.
    */
    @Override
    public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream)
    {
        // The base entity data is written before the subclass marker, so every code after the 100
        // AcDbViewport line falls under that subclass. The codes then follow in a fixed order:
        // center, size, status, view setup, frozen layers, plot and UCS data, then the
        // context-written fields.
        this.writeEntity(writer, stream);
        writer.writeNamedString(stream, "100", "AcDbViewport");
        // Group codes are turned into names with the invariant culture, so the written name for a
        // code such as 331 does not depend on the locale of the machine.
        Culture cult = Culture.getInvariant();
        writer.writeNamedDouble(stream, IntFormatter.format(10, cult), viewportCenter.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(20, cult), viewportCenter.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(30, cult), viewportCenter.getZ());
        // Width and height come from the tags created with codes 40 and 41 and are written under
        // the same codes.
        writer.writeNamedDouble(stream, IntFormatter.format(40, cult), this.getWidth());
        writer.writeNamedDouble(stream, IntFormatter.format(41, cult), this.getHeight());
        writer.writeNamedShort(stream, IntFormatter.format(68, cult), this.getStatus());
        writer.writeNamedShort(stream, IntFormatter.format(69, cult), this.getPlotFlags());
        writer.writeNamedDouble(stream, IntFormatter.format(12, cult), viewCenter.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(22, cult), viewCenter.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(13, cult), snapBase.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(23, cult), snapBase.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(14, cult), snapSpacing.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(24, cult), snapSpacing.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(15, cult), gridSpacing.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(25, cult), gridSpacing.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(16, cult), viewDirection.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(26, cult), viewDirection.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(36, cult), viewDirection.getZ());
        writer.writeNamedDouble(stream, IntFormatter.format(17, cult), viewTarget.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(27, cult), viewTarget.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(37, cult), viewTarget.getZ());
        writer.writeNamedDouble(stream, IntFormatter.format(42, cult), this.getLensLength());
        writer.writeNamedDouble(stream, IntFormatter.format(43, cult), this.getFrontClip());
        writer.writeNamedDouble(stream, IntFormatter.format(44, cult), this.getBackClip());
        writer.writeNamedDouble(stream, IntFormatter.format(45, cult), this.getViewHeight());
        writer.writeNamedDouble(stream, IntFormatter.format(50, cult), this.getSnapAngle());
        writer.writeNamedDouble(stream, IntFormatter.format(51, cult), this.getTwistAngle());
        writer.writeNamedShort(stream, IntFormatter.format(72, cult), this.getCircleSides());

        // Each frozen layer is written as its own 331 pair, in list order, between the 72 and 90
        // codes. For example, three entries give three consecutive 331 lines, and an empty list
        // writes none. A null list fails with NullPointerException when iterator() is called, and
        // a null element fails when getValue is read.
        Iterator<StringTag> iterator = frozenLayers.iterator();
        try
        {
            while (iterator.hasNext())
            {
                StringTag layer = iterator.next();
                writer.writeNamedString(stream, IntFormatter.format(331, cult), layer.getValue());
            }
        }
        finally
        {
            // This runs in finally, so the iterator is disposed even when a write throws partway
            // through the list. The instance check keeps plain iterators working, since only a
            // Disposable one is disposed.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class))
            {
                ((Disposable)(iterator)).dispose();
            }
        }

        // Status flags are written as an int under 90, right after the frozen layers. The order
        // here matches the constructor, where the 90 tag follows the list.
        writer.writeNamedInt(stream, IntFormatter.format(90, cult), this.getStatusFlags());
        // This is the first field that goes through the writers taking propertiesBySubclass, a field
        // inherited from CadEntity rather than declared here. It sits between the 90 and 1 codes
        // and must stay there to keep the written order.
        writer.writeStringField(this.propertiesBySubclass, stream, 340, this.getPlotStyleHandle2(), "AcDbViewport");
        writer.writeNamedString(stream, IntFormatter.format(1, cult), this.getPlotStyleName());
        writer.writeNamedShort(stream, IntFormatter.format(281, cult), this.getRenderMode());
        writer.writeNamedShort(stream, IntFormatter.format(71, cult), this.getUcsMode());
        writer.writeNamedShort(stream, IntFormatter.format(74, cult), this.getIconVisibility());
        writer.writeNamedDouble(stream, IntFormatter.format(110, cult), ucsOrigin.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(120, cult), ucsOrigin.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(130, cult), ucsOrigin.getZ());
        writer.writeNamedDouble(stream, IntFormatter.format(111, cult), ucsXAxis.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(121, cult), ucsXAxis.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(131, cult), ucsXAxis.getZ());
        writer.writeNamedDouble(stream, IntFormatter.format(112, cult), ucsYAxis.getX());
        writer.writeNamedDouble(stream, IntFormatter.format(122, cult), ucsYAxis.getY());
        writer.writeNamedDouble(stream, IntFormatter.format(132, cult), ucsYAxis.getZ());
        writer.writeStringField(this.propertiesBySubclass, stream, 345, this.getBackgroundHandle(), "AcDbViewport");
        writer.writeStringField(this.propertiesBySubclass, stream, 346, this.getVisualStyleHandle(), "AcDbViewport");
        writer.writeNamedShort(stream, IntFormatter.format(79, cult), this.getOrthoMode());
        writer.writeNamedDouble(stream, IntFormatter.format(146, cult), this.getElevation());
        writer.writeNamedShort(stream, IntFormatter.format(170, cult), this.getShadePlotMode());
        // From here to the end, each field goes through a context-taking writer that receives the
        // group code as a number and the subclass name on every call, unlike the writeNamed calls
        // above that take a formatted code.
        writer.writeShortField(this.propertiesBySubclass, stream, 61, this.getLayerFreezeMode(), "AcDbViewport");
        writer.writeStringField(this.propertiesBySubclass, stream, 332, this.getLightId(), "AcDbViewport");
        writer.writeStringField(this.propertiesBySubclass, stream, 333, this.getVisualStyleId(), "AcDbViewport");
        writer.writeStringField(this.propertiesBySubclass, stream, 348, this.getVisualStyleName(), "AcDbViewport");
        writer.writeBoolField(this.propertiesBySubclass, stream, 292, this.isUcsPerViewport(), "AcDbViewport");
        writer.writeShortField(this.propertiesBySubclass, stream, 282, this.getGridMode(), "AcDbViewport");
        writer.writeDoubleField(this.propertiesBySubclass, stream, 141, this.getFadeAmount(), "AcDbViewport");
        writer.writeDoubleField(this.propertiesBySubclass, stream, 142, this.getBrightness(), "AcDbViewport");
        writer.writeShortField(this.propertiesBySubclass, stream, 63, this.getColorIndex2(), "AcDbViewport");
        writer.writeIntField(this.propertiesBySubclass, stream, 421, this.getTrueColor3(), "AcDbViewport");
        writer.writeStringField(this.propertiesBySubclass, stream, 431, this.getColorName2(), "AcDbViewport");
        writer.writeStringField(this.propertiesBySubclass, stream, 361, this.getSunHandle(), "AcDbViewport");
        writer.writeStringField(this.propertiesBySubclass, stream, 335, this.getFrozenLayerHandle(), "AcDbViewport");
        writer.writeStringField(this.propertiesBySubclass, stream, 343, this.getSoftLayerHandle(), "AcDbViewport");
        writer.writeStringField(this.propertiesBySubclass, stream, 344, this.getLockedLayerHandle(), "AcDbViewport");
        writer.writeIntField(this.propertiesBySubclass, stream, 91, this.getViewportId(), "AcDbViewport");
        // Extended data is written after all AcDbViewport codes, so it always comes last in this
        // entity's output.
        writer.writeAppEntries(stream, getExtensionData());
    }
}
