/*
 * Models a leader entity as group-coded tags and 3D points tied to the subclass name AcDbLeader,
 * and writes them out as DXF group codes. The constructor builds every tag once, mostly through
 * TagFactory with this entity and the subclass name, and registers the four vector points. Most
 * setters write into those same tag objects, while the point, vertex-list and arrowhead-flag
 * setters swap in a new object. writeSubclassData writes the common entity data, the subclass
 * marker, the leader fields, one coordinate triple per vertex, the vectors and finally the
 * application extension entries.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfStrings;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class LeaderEntity  extends CadEntity
{
	private final StringTag styleName;
	private final StringTag styleHandle;
	/**
	 * Not final, unlike most tags here: setArrowheadFlag replaces the object, and the writer
	 * passes whichever tag this field then holds to writeItemField.
	 */
	private ShortTag arrowheadFlag;
	private final ShortTag leaderPathType;
	private final ShortTag leaderCreationFlag;
	private final ShortTag hookLineDirection;
	private final ShortTag hookLineFlag;
	private final DoubleProperty arrowheadSize;
	private final DoubleProperty leaderWidth;
	/**
	 * Kept apart from vertices: nothing in this class updates it when the list changes, and
	 * writeSubclassData emits this stored count before every listed point, so a caller that edits
	 * the list sets the count as well.
	 */
	private final ShortTag vertexCount;
	/**
	 * Points are written in list order, each as a 10, 20, 30 triple; an empty list writes only the
	 * count.
	 */
	private ObjectList<Point3D> vertices;
	private Point3D normal;
	private Point3D horizontalDirection;
	private Point3D annotationOffset;
	private Point3D offsetVector;
	private final ShortTag flags;
	private final ShortTag extendedFlag;

	public final Point3D getOffsetVector()
	{
		return offsetVector;
	}

	public final void setOffsetVector(Point3D value)
	{
		offsetVector = value;
	}

	public final Point3D getHorizontalDirection()
	{
		return horizontalDirection;
	}

	public final void setHorizontalDirection(Point3D value)
	{
		horizontalDirection = value;
	}

	public final short getFlags()
	{
		return flags.getValue().shortValue();
	}

	public final void setFlags(short value)
	{
		flags.setValue(value);
	}

	/**
	 * Falls back to DxfStrings.defaultStyleName when the tag holds no value, so the code 3 entry
	 * written in writeSubclassData always carries a string.
	 */
	public final String getStyleName()
	{
		if (styleName.hasValue())
			return styleName.getValue();
		else
			return DxfStrings.defaultStyleName;
	}

	public final void setStyleName(String value)
	{
		styleName.setValue(value);
	}

	public final String getStyleHandle()
	{
		return styleHandle.getValue();
	}

	public final void setStyleHandle(String value)
	{
		styleHandle.setValue(value);
	}

	public final Point3D getNormal()
	{
		return normal;
	}

	/**
	 * Like the other point setters, stores the reference as given; only the constructor calls
	 * register, and the writer reads coordinates from whichever point the field holds at write
	 * time.
	 */
	public final void setNormal(Point3D value)
	{
		normal = value;
	}

	public final Point3D getAnnotationOffset()
	{
		return annotationOffset;
	}

	public final void setAnnotationOffset(Point3D value)
	{
		annotationOffset = value;
	}

	public final ShortTag getArrowheadFlag()
	{
		return arrowheadFlag;
	}

	public final void setArrowheadFlag(ShortTag value)
	{
		arrowheadFlag = value;
	}

	public final short getLeaderPathType()
	{
		return leaderPathType.getValue().shortValue();
	}

	public final void setLeaderPathType(short value)
	{
		leaderPathType.setValue(value);
	}

	public final short getLeaderCreationFlag()
	{
		return leaderCreationFlag.getValue().shortValue();
	}

	public final void setLeaderCreationFlag(short value)
	{
		leaderCreationFlag.setValue(value);
	}

	public final short getHookLineDirection()
	{
		return hookLineDirection.getValue().shortValue();
	}

	public final void setHookLineDirection(short value)
	{
		hookLineDirection.setValue(value);
	}

	public final short getHookLineFlag()
	{
		return hookLineFlag.getValue().shortValue();
	}

	public final void setHookLineFlag(short value)
	{
		hookLineFlag.setValue(value);
	}

	public final double getArrowheadSize()
	{
		return arrowheadSize.getValue().doubleValue();
	}

	public final void setArrowheadSize(double value)
	{
		arrowheadSize.setValue(value);
	}

	public final double getLeaderWidth()
	{
		return leaderWidth.getValue().doubleValue();
	}

	public final void setLeaderWidth(double value)
	{
		leaderWidth.setValue(value);
	}

	public final short getVertexCount()
	{
		return vertexCount.getValue().shortValue();
	}

	public final void setVertexCount(short value)
	{
		vertexCount.setValue(value);
	}

	public final ObjectList<Point3D> getVertices()
	{
		return vertices;
	}

	public final void setVertices(ObjectList<Point3D> value)
	{
		vertices = value;
	}

	public final short getExtendedFlag()
	{
		return extendedFlag.getValue().shortValue();
	}

	public final void setExtendedFlag(short value)
	{
		extendedFlag.setValue(value);
	}

	public LeaderEntity()
	{
		setEntityType(0x12);

		// Created through the factory with the subclass name, but written in writeSubclassData
		// directly with writeNamedString rather than through propertiesBySubclass.
		styleName = (StringTag)TagFactory.create(3, this, "AcDbLeader");
		// Uses the two-argument factory overload, which takes no entity or subclass, so the tag is
		// attached to AcDbLeader explicitly with addTag on the next line.
		arrowheadFlag = (ShortTag)TagFactory.create(71, 1);
		addTag("AcDbLeader", arrowheadFlag);
		leaderPathType = (ShortTag)TagFactory.create(72, this, "AcDbLeader");
		// Built with the ShortTag constructor instead of the factory, so it also needs the
		// explicit addTag call that follows.
		leaderCreationFlag = new ShortTag(73, 0, (short)3);
		addTag("AcDbLeader", leaderCreationFlag);
		hookLineDirection = (ShortTag)TagFactory.create(74, this, "AcDbLeader");
		hookLineFlag = (ShortTag)TagFactory.create(75, this, "AcDbLeader");
		arrowheadSize = (DoubleProperty)TagFactory.create(40, this, "AcDbLeader");
		leaderWidth = (DoubleProperty)TagFactory.create(41, this, "AcDbLeader");
		vertexCount = (ShortTag)TagFactory.create(76, this, "AcDbLeader");
		flags = (ShortTag)TagFactory.create(77, this, "AcDbLeader");
		styleHandle = (StringTag)TagFactory.create(340, this, "AcDbLeader");

		vertices = new ObjectList<Point3D>();

		// Each vector point gets one group code per axis, the Y code being the X code plus 10 and
		// the Z code plus 20; normal uses 210, 220, 230 and horizontalDirection 211, 221, 231.
		// register ties each point to this entity under AcDbLeader.
		normal = Point3D.create(210, 220, 230);
		normal.register("AcDbLeader", this);
		horizontalDirection = Point3D.create(211, 221, 231);
		horizontalDirection.register("AcDbLeader", this);
		offsetVector = Point3D.create(212, 222, 232);
		offsetVector.register("AcDbLeader", this);
		annotationOffset = Point3D.create(213, 223, 233);
		annotationOffset.register("AcDbLeader", this);

		extendedFlag = (ShortTag)TagFactory.create(1062, this, "AcDbLeader");
	}

	/**
	 * Returns a fixed 45, independent of the 0x12 passed to setEntityType in the constructor.
	 */
	public int getEntityCode()
	{
		return 45;
	}

	@Override
	public void accept(NodeVisitor nodeVisitor)
	{
		nodeVisitor.visit(this);
	}

	@Override
	public void writeSubclassData(DwgObjectWriter writer, OffsetStream stream)
	{
		// Common entity data is written before the 100 marker, so the AcDbLeader fields follow it
		// in the output.
		writeEntity(writer, stream);

		writer.writeNamedString(stream, "100", "AcDbLeader");

		// Group codes are formatted with the invariant culture so the code text does not depend on
		// the default locale.
		writer.writeNamedString(stream, IntFormatter.format(3, Culture.getInvariant()), getStyleName());
		// Passes the tag object itself rather than an unwrapped value, so a tag replaced through
		// setArrowheadFlag is written as given.
		writer.writeItemField(propertiesBySubclass, stream, 71, arrowheadFlag, "AcDbLeader");
		writer.writeShortField(propertiesBySubclass, stream, 72, getLeaderPathType(), "AcDbLeader");
		writer.writeShortField(propertiesBySubclass, stream, 73, getLeaderCreationFlag(), "AcDbLeader");
		writer.writeShortField(propertiesBySubclass, stream, 74, getHookLineDirection(), "AcDbLeader");
		writer.writeShortField(propertiesBySubclass, stream, 75, getHookLineFlag(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 40, getArrowheadSize(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 41, getLeaderWidth(), "AcDbLeader");
		// The count goes out through writeNamedShort without propertiesBySubclass. With two points
		// in the list and a count of 2, the output is 76, then 10, 20, 30 for the first point and
		// 10, 20, 30 for the second.
		writer.writeNamedShort(stream, IntFormatter.format(76, Culture.getInvariant()), getVertexCount());

		Iterator iterator = vertices.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Point3D vertexPoint = (Point3D)iterator.next();
				writer.writeNamedDouble(stream, IntFormatter.format(10, Culture.getInvariant()), vertexPoint.getX());
				writer.writeNamedDouble(stream, IntFormatter.format(20, Culture.getInvariant()), vertexPoint.getY());
				writer.writeNamedDouble(stream, IntFormatter.format(30, Culture.getInvariant()), vertexPoint.getZ());
			}
		}
		finally
		{
			// Release the iterator if it holds resources
			if (TypeChecks.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
		// Remaining scalar fields follow, then the four vectors in the order normal, horizontal
		// direction, offset vector, annotation offset, each as X, Y, Z.
		writer.writeShortField(propertiesBySubclass, stream, 77, getFlags(), "AcDbLeader");
		writer.writeStringField(propertiesBySubclass, stream, 340, getStyleHandle(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 210, normal.getX(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 220, normal.getY(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 230, normal.getZ(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 211, horizontalDirection.getX(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 221, horizontalDirection.getY(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 231, horizontalDirection.getZ(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 212, offsetVector.getX(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 222, offsetVector.getY(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 232, offsetVector.getZ(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 213, annotationOffset.getX(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 223, annotationOffset.getY(), "AcDbLeader");
		writer.writeDoubleField(propertiesBySubclass, stream, 233, annotationOffset.getZ(), "AcDbLeader");

		// Application extension entries come last, after every AcDbLeader field.
		writer.writeAppEntries(stream, getExtensionData());
	}
}
