/*
 * Models a light entity as tags and two 3D points tied to the subclass name AcDbLight, and writes
 * them as DXF group codes. The constructor creates each tag through TagFactory with this entity
 * and the subclass name, registers the location and target points, and sets the entity type as its
 * last step. Most setters write into the existing tag, while setColor, setTrueColor, setLocation
 * and setTarget swap in a new object. writeSubclassData writes the common entity data, the
 * subclass marker, every field in the same sequence the constructor creates them, and then the
 * application extension entries.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

public class LightEntity  extends CadEntity
{
	/**
	 * Exposed as the tag object rather than a value; setColor replaces it, and writeSubclassData
	 * writes whichever tag the field then holds.
	 */
	private ShortTag color;
	/**
	 * Read through getTrueColor2 and replaced through setTrueColor; both names refer to this one
	 * field.
	 */
	private IntTag trueColor2;

	public final ShortTag getColor()
	{
		return color;
	}

	public final void setColor(ShortTag value)
	{
		color = value;
	}

	public final IntTag getTrueColor2()
	{
		return trueColor2;
	}

	public final void setTrueColor(IntTag value)
	{
		trueColor2 = value;
	}

	private IntTag lightType;

	/**
	 * Value getters like this unwrap the tag's boxed value, and value setters store into the same
	 * tag, so the object created in the constructor stays in place.
	 */
	public final int getLightType()
	{
		return lightType.getValue().intValue();
	}

	public final void setLightType(int value)
	{
		lightType.setValue(value);
	}

	private StringTag lightName;

	public final String getLightName()
	{
		return lightName.getValue();
	}

	public final void setLightName(String value)
	{
		lightName.setValue(value);
	}

	private ShortTag attributes;

	public final short getAttributes()
	{
		return attributes.getValue().shortValue();
	}

	public final void setAttributes(short value)
	{
		attributes.setValue(value);
	}

	private BoolTag onFlag;

	public final boolean isOn()
	{
		return onFlag.getValue().booleanValue();
	}

	public final void setOn(boolean value)
	{
		onFlag.setValue(value);
	}

	private BoolTag plotFlag;

	public final boolean isPlotFlag()
	{
		return plotFlag.getValue().booleanValue();
	}

	public final void setPlotFlag(boolean value)
	{
		plotFlag.setValue(value);
	}

	private DoubleProperty intensity;

	public final double getIntensity()
	{
		return intensity.getValue().doubleValue();
	}

	public final void setIntensity(double value)
	{
		intensity.setValue(value);
	}

	private Point3D location;

	public final Point3D getLocation()
	{
		return location;
	}

	/**
	 * Stores the reference as given; only the constructor calls register, yet writeSubclassData
	 * reads coordinates through getLocation, so a replacement point's values are the ones written.
	 */
	public final void setLocation(Point3D value)
	{
		location = value;
	}

	private Point3D target;

	public final Point3D getTarget()
	{
		return target;
	}

	/**
	 * As with setLocation, the new point is not registered here, but its coordinates are what get
	 * written under 11, 21, 31.
	 */
	public final void setTarget(Point3D value)
	{
		target = value;
	}

	private ShortTag shadowType;

	public final short getShadowType()
	{
		return shadowType.getValue().shortValue();
	}

	public final void setShadowType(short value)
	{
		shadowType.setValue(value);
	}

	private BoolTag attenuationFlag;

	public final boolean isAttenuationFlag()
	{
		return attenuationFlag.getValue().booleanValue();
	}

	public final void setAttenuationFlag(boolean value)
	{
		attenuationFlag.setValue(value);
	}

	private DoubleProperty hotspotSize;

	public final double getHotspotSize()
	{
		return hotspotSize.getValue().doubleValue();
	}

	public final void setHotspotSize(double value)
	{
		hotspotSize.setValue(value);
	}

	private DoubleProperty falloffAngle;

	public final double getFalloffAngle()
	{
		return falloffAngle.getValue().doubleValue();
	}

	public final void setFalloffAngle(double value)
	{
		falloffAngle.setValue(value);
	}

	private DoubleProperty attenuationStart;

	public final double getAttenuationStart()
	{
		return attenuationStart.getValue().doubleValue();
	}

	public final void setAttenuationStart(double value)
	{
		attenuationStart.setValue(value);
	}

	private DoubleProperty attenuationEnd;

	public final double getAttenuationEnd()
	{
		return attenuationEnd.getValue().doubleValue();
	}

	public final void setAttenuationEnd(double value)
	{
		attenuationEnd.setValue(value);
	}

	private BoolTag shadowOnFlag;

	public final boolean isShadowOnFlag()
	{
		return shadowOnFlag.getValue().booleanValue();
	}

	public final void setShadowOnFlag(boolean value)
	{
		shadowOnFlag.setValue(value);
	}

	private ShortTag attenuationType;

	public final short getAttenuationType()
	{
		return attenuationType.getValue().shortValue();
	}

	public final void setAttenuationType(short value)
	{
		attenuationType.setValue(value);
	}

	private IntTag shadowSamples;

	public final int getShadowSamples()
	{
		return shadowSamples.getValue().intValue();
	}

	public final void setShadowSamples(int value)
	{
		shadowSamples.setValue(value);
	}

	private ShortTag intensityUnits;

	public final short getIntensityUnits()
	{
		return intensityUnits.getValue().shortValue();
	}

	public final void setIntensityUnits(short value)
	{
		intensityUnits.setValue(value);
	}

	public LightEntity()
	{
		// Each factory result is cast to the tag class the field declares, so a group code whose
		// factory result is another tag type would throw ClassCastException here.
		lightType = (IntTag)TagFactory.create(90, this, "AcDbLight");
		lightName = (StringTag)TagFactory.create(1, this, "AcDbLight");
		attributes = (ShortTag)TagFactory.create(70, this, "AcDbLight");
		onFlag = (BoolTag)TagFactory.create(290, this, "AcDbLight");
		color = (ShortTag)TagFactory.create(63, this, "AcDbLight");
		trueColor2 = (IntTag)TagFactory.create(421, this, "AcDbLight");
		plotFlag = (BoolTag)TagFactory.create(291, this, "AcDbLight");
		intensity = (DoubleProperty)TagFactory.create(40, this, "AcDbLight");

		// location takes codes 10, 20, 30 and target 11, 21, 31, one code per axis, and register
		// ties each point to this entity under AcDbLight.
		location = Point3D.create(10, 20, 30);
		location.register("AcDbLight", this);
		target = Point3D.create(11, 21, 31);
		target.register("AcDbLight", this);

		shadowType = (ShortTag)TagFactory.create(72, this, "AcDbLight");
		attenuationFlag = (BoolTag)TagFactory.create(292, this, "AcDbLight");
		hotspotSize = (DoubleProperty)TagFactory.create(41, this, "AcDbLight");
		falloffAngle = (DoubleProperty)TagFactory.create(42, this, "AcDbLight");
		attenuationStart = (DoubleProperty)TagFactory.create(50, this, "AcDbLight");
		attenuationEnd = (DoubleProperty)TagFactory.create(51, this, "AcDbLight");
		shadowOnFlag = (BoolTag)TagFactory.create(293, this, "AcDbLight");
		attenuationType = (ShortTag)TagFactory.create(73, this, "AcDbLight");
		shadowSamples = (IntTag)TagFactory.create(91, this, "AcDbLight");
		intensityUnits = (ShortTag)TagFactory.create(280, this, "AcDbLight");

		setEntityType(0x13);
	}

	@Override
	public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream)
	{
		// Common entity data goes first, then the 100 marker naming AcDbLight, then the light
		// fields.
		writeEntity(writer, stream);

		writer.writeNamedString(stream, "100", "AcDbLight");
		// Scalar fields pass the group code, the unwrapped value, propertiesBySubclass and the
		// subclass name; codes run in constructor order, here 90 light type, 1 name, 70
		// attributes, 290 on flag.
		writer.writeIntField(propertiesBySubclass, stream, 90, getLightType(), "AcDbLight");
		writer.writeStringField(propertiesBySubclass, stream, 1, getLightName(), "AcDbLight");
		writer.writeShortField(propertiesBySubclass, stream, 70, getAttributes(), "AcDbLight");
		writer.writeBoolField(propertiesBySubclass, stream, 290, isOn(), "AcDbLight");
		// These two go through writeProperty with their own tag objects instead of a group code
		// plus propertiesBySubclass. A tag replaced through setColor or setTrueColor is therefore written
		// with whatever code it carries.
		writer.writeProperty(stream, getColor());
		writer.writeProperty(stream, getTrueColor2());
		writer.writeBoolField(propertiesBySubclass, stream, 291, isPlotFlag(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 40, getIntensity(), "AcDbLight");
		// Each point is written axis by axis, location as 10, 20, 30 and then target as 11, 21,
		// 31, read through the getters at write time.
		writer.writeDoubleField(propertiesBySubclass, stream, 10, getLocation().getX(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 20, getLocation().getY(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 30, getLocation().getZ(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 11, getTarget().getX(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 21, getTarget().getY(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 31, getTarget().getZ(), "AcDbLight");
		// The shadow and attenuation fields follow in constructor order, ending with 280 for
		// intensity units.
		writer.writeShortField(propertiesBySubclass, stream, 72, getShadowType(), "AcDbLight");
		writer.writeBoolField(propertiesBySubclass, stream, 292, isAttenuationFlag(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 41, getHotspotSize(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 42, getFalloffAngle(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 50, getAttenuationStart(), "AcDbLight");
		writer.writeDoubleField(propertiesBySubclass, stream, 51, getAttenuationEnd(), "AcDbLight");
		writer.writeBoolField(propertiesBySubclass, stream, 293, isShadowOnFlag(), "AcDbLight");
		writer.writeShortField(propertiesBySubclass, stream, 73, getAttenuationType(), "AcDbLight");
		writer.writeIntField(propertiesBySubclass, stream, 91, getShadowSamples(), "AcDbLight");
		writer.writeShortField(propertiesBySubclass, stream, 280, getIntensityUnits(), "AcDbLight");

		// Application extension entries are written last, after every AcDbLight field.
		writer.writeAppEntries(stream, getExtensionData());
	}
}
