/*
 * Models a helix entity (entity type 12) whose scalar fields live in tag objects from TagFactory,
 * each added under the "AcDbHelix" subclass, so getters and setters read and write those tags
 * directly. The three points are Point3D objects kept in separate fields. writeSubclassData writes
 * the common entity data first, then the extended data, then the subclass marker and each helix
 * field, then the application entries.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

public class DxfHelix extends CadEntity
{
	private final ShortTag constraintType;

	private final BoolTag handedFlag;

	private final DoubleProperty radius;

	private ExtendedDataList extraData;

	/**
	 * Non-final: setAxisPoint swaps in a new object, but the three tags added in the constructor
	 * still belong to the original point.
	 */
	private Point3D axisPoint;

	private final DoubleProperty turnHeight;

	private final DoubleProperty turns;

	private final IntTag version;

	private final IntTag subVersion;

	/**
	 * Built from codes 10/20/30, and read and replaced through getStartPoint and setStartPoint.
	 */
	private Point3D centerPoint;

	/**
	 * Built from codes 12/22/32, and read and replaced through getEndPoint and setEndPoint.
	 */
	private Point3D startPoint;

	/**
	 * Stays null until setSubEntities is called; the constructor never creates it and
	 * writeSubclassData never writes it.
	 */
	private ObjectList<PointF> subEntities;

	public DxfHelix()
	{
		setEntityType(12);
		version = (IntTag)TagFactory.create(90);
		addTag("AcDbHelix", version);
		subVersion = (IntTag)TagFactory.create(91);
		addTag("AcDbHelix", subVersion);
		// The three arguments match the X, Y and Z group codes that writeSubclassData uses for
		// this point.
		centerPoint = Point3D.create(10, 20, 30);
		centerPoint.register("AcDbHelix", this);
		startPoint = Point3D.create(12, 22, 32);
		startPoint.register("AcDbHelix", this);
		// The axis point's tags are added one by one with addTag instead of through register.
		axisPoint = Point3D.create(11, 21, 31);
		addTag("AcDbHelix", axisPoint.getXTag());
		addTag("AcDbHelix", axisPoint.getYTag());
		addTag("AcDbHelix", axisPoint.getZTag());
		radius = (DoubleProperty)TagFactory.create(40);
		addTag("AcDbHelix", radius);
		turns = (DoubleProperty)TagFactory.create(41);
		addTag("AcDbHelix", turns);
		turnHeight = (DoubleProperty)TagFactory.create(42);
		addTag("AcDbHelix", turnHeight);
		handedFlag = (BoolTag)TagFactory.create(290);
		addTag("AcDbHelix", handedFlag);
		constraintType = (ShortTag)TagFactory.create(280);
		addTag("AcDbHelix", constraintType);
		extraData = new ExtendedDataList();
	}

	public final ObjectList<PointF> getSubEntities()
	{
		return subEntities;
	}

	public final void setSubEntities(ObjectList<PointF> value)
	{
		subEntities = value;
	}

	public final Point3D getEndPoint()
	{
		return startPoint;
	}

	public final void setEndPoint(Point3D value)
	{
		startPoint = value;
	}

	public final int getConstraintType()
	{
		return constraintType.getValue();
	}

	public final void setConstraintType(int value)
	{
		// The short cast wraps values outside the short range, so 65537 is stored as 1.
		constraintType.setValue((short)value);
	}

	public final int getHandedness()
	{
		// Maps the stored flag to 0 for false and 1 for true.
		if ((!handedFlag.getValue()))
		{
			return 0;
		}
		return 1;
	}

	public final void setHandedness(int value)
	{
		// Only 0 clears the flag; any other value, such as 2 or -1, sets it, so a later get
		// returns 1.
		if (value == 0)
		{
			handedFlag.setValue(false);
		}
		else
		{
			handedFlag.setValue(true);
		}
	}

	public final double getRadius()
	{
		return radius.getValue();
	}

	public final void setRadius(double value)
	{
		radius.setValue(value);
	}

	public final ExtendedDataList getExtraData()
	{
		return extraData;
	}

	public final void setExtraData(ExtendedDataList value)
	{
		extraData = value;
	}

	public final Point3D getAxisPoint()
	{
		return axisPoint;
	}

	public final void setAxisPoint(Point3D value)
	{
		axisPoint = value;
	}

	public final double getTurnHeight()
	{
		return turnHeight.getValue();
	}

	public final void setTurnHeight(double value)
	{
		turnHeight.setValue(value);
	}

	public final double getTurns()
	{
		return turns.getValue();
	}

	public final void setTurns(double value)
	{
		turns.setValue(value);
	}

	public final int getSubVersion()
	{
		return subVersion.getValue();
	}

	public final void setSubVersion(int value)
	{
		subVersion.setValue(value);
	}

	public final int getVersion()
	{
		return version.getValue();
	}

	public final void setVersion(int value)
	{
		version.setValue(value);
	}

	public final Point3D getStartPoint()
	{
		return centerPoint;
	}

	public final void setStartPoint(Point3D value)
	{
		centerPoint = value;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream)
	{
		// Common entity data and extended data go out before the subclass block, so this order
		// sets the layout of the record.
		writeEntity(writer, stream);

		extraData.write(writer, stream);

		// AcDbHelix Block

		final String subClassName = "AcDbHelix";

		// Writes the subclass marker under code "100" before any of its fields.
		writer.writeNamedString(stream, "100", subClassName);

		writer.writeIntField(this.propertiesBySubclass, stream, 90, getVersion(), subClassName);
		writer.writeIntField(this.propertiesBySubclass, stream, 91, getSubVersion(), subClassName);
		// Coordinates are read from the current point objects, so points swapped in through the
		// setters are the ones written.
		writer.writeDoubleField(this.propertiesBySubclass, stream, 10, centerPoint.getX(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 20, centerPoint.getY(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 30, centerPoint.getZ(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 11, axisPoint.getX(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 21, axisPoint.getY(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 31, axisPoint.getZ(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 12, startPoint.getX(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 22, startPoint.getY(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 32, startPoint.getZ(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 40, getRadius(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 41, getTurns(), subClassName);
		writer.writeDoubleField(this.propertiesBySubclass, stream, 42, getTurnHeight(), subClassName);
		// Writes the flag as a boolean, true exactly when getHandedness returns 1.
		writer.writeBoolField(this.propertiesBySubclass, stream, 290, getHandedness() == 1, subClassName);
		writer.writeShortField(this.propertiesBySubclass, stream, 280, (short)getConstraintType(), subClassName);

		// Application entries follow the last helix field.
		writer.writeAppEntries(stream, getExtensionData());
	}
}
