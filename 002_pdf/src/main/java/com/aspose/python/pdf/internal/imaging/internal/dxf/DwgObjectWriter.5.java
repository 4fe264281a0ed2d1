package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.FilterObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGeoDataObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.VbaProject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.XrecordObject;
import com.aspose.python.pdf.internal.imaging.internal.p156.DwgContextData;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.p826.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

/**
 * Writes the typed fields of several object kinds as group-code/value pairs. Each writeField call
 * passes the object's attribute map, the group code, the formatted value and the subclass name
 * that the value belongs to. Within each writer the calls run in a fixed sequence, and that
 * sequence sets the order of the groups in the output.
 */
public class DwgObjectWriter implements com.aspose.python.pdf.internal.imaging.internal.p229.DataWriter
{
	private final ByteStream output;
	private final Layout2 document;

	private void writeSunStudy(com.aspose.python.pdf.internal.imaging.internal.p214.SunStudy study, OffsetStream stream)
	{
		writeField(study.attributes, stream, 90, formatValue(study.getVersion()), "AcDbSunStudy");
		writeField(study.attributes, stream, 1, formatValue(study.getName()), "AcDbSunStudy");
		writeField(study.attributes, stream, 2, formatValue(study.getDescription()), "AcDbSunStudy");
		writeField(study.attributes, stream, 70, formatScalar(study.getFlags()), "AcDbSunStudy");
		writeField(study.attributes, stream, 3, formatValue(study.getSheetSet()), "AcDbSunStudy");
		writeField(study.attributes, stream, 290, formatScalar(study.getDate()), "AcDbSunStudy");
		writeField(study.attributes, stream, 4, formatValue(study.getViewName()), "AcDbSunStudy");
		writeField(study.attributes, stream, 291, formatScalar(study.getTimeZone()), "AcDbSunStudy");
		writeField(study.attributes, stream, 91, formatValue(study.getCount()), "AcDbSunStudy");

		// The paired entries go between the count (91) and the shadow type (292). Each half is
		// written under its own stored code rather than a fixed one. The count field is written as
		// stored and is not derived from this list, so the two must be kept in step by whoever
		// fills the study.
		Iterator<com.aspose.python.pdf.internal.imaging.internal.p214.SunStudyEntry> localEnumerator = study.getEntries().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				com.aspose.python.pdf.internal.imaging.internal.p214.SunStudyEntry entry = localEnumerator.next();
				writeValue(stream, IntFormatter.format(entry.getFirst().getCode()), entry.getFirst().getValue());
				writeValue(stream, IntFormatter.format(entry.getSecond().getCode()), entry.getSecond().getValue());
			}
		}
		finally
		{
			// Only some iterators need releasing. Dispose is called only when the enumerator
			// implements Disposable, and the finally block makes sure it runs even if a write
			// throws. The same pattern guards every loop in this class.
			if (TypeChecks.isInstance(localEnumerator, com.aspose.python.pdf.internal.l59n.Disposable.class))
			{
				((com.aspose.python.pdf.internal.l59n.Disposable) localEnumerator).dispose();
			}
		}

		writeField(study.attributes, stream, 292, formatScalar(study.getShadowType()), "AcDbSunStudy");
		writeField(study.attributes, stream, 93, formatValue(study.getStartTime()), "AcDbSunStudy");
		writeField(study.attributes, stream, 94, formatValue(study.getEndTime()), "AcDbSunStudy");
		writeField(study.attributes, stream, 95, formatValue(study.getInterval()), "AcDbSunStudy");
		writeField(study.attributes, stream, 73, formatScalar(study.getShowDetails()), "AcDbSunStudy");

		// Each daylight flag keeps its own group code, and its boxed Boolean is unboxed before
		// formatting. A null value would fail at booleanValue().
		Iterator<com.aspose.python.pdf.internal.imaging.internal.p220.BoolTag> localEnumerator2 = study.getDaylightFlags().iterator();
		try
		{
			while (localEnumerator2.hasNext())
			{
				com.aspose.python.pdf.internal.imaging.internal.p220.BoolTag flag = localEnumerator2.next();
				writeValue(stream, IntFormatter.format(flag.getCode()), formatScalar(flag.getValue().booleanValue()));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator2, com.aspose.python.pdf.internal.l59n.Disposable.class))
			{
				((com.aspose.python.pdf.internal.l59n.Disposable) localEnumerator2).dispose();
			}
		}

		writeField(study.attributes, stream, 340, formatValue(study.getFirstObjectHandle()), "AcDbSunStudy");
		writeField(study.attributes, stream, 341, formatValue(study.getSecondObjectHandle()), "AcDbSunStudy");
		writeField(study.attributes, stream, 342, formatValue(study.getThirdObjectHandle()), "AcDbSunStudy");
		writeField(study.attributes, stream, 74, formatScalar(study.getFlag74()), "AcDbSunStudy");
		writeField(study.attributes, stream, 75, formatScalar(study.getFlag75()), "AcDbSunStudy");
		writeField(study.attributes, stream, 76, formatScalar(study.getFlag76()), "AcDbSunStudy");
		writeField(study.attributes, stream, 77, formatScalar(study.getFlag77()), "AcDbSunStudy");
		writeField(study.attributes, stream, 40, formatScalar(study.getLatitude()), "AcDbSunStudy");
		writeField(study.attributes, stream, 293, formatScalar(study.getDayOfYear()), "AcDbSunStudy");
		writeField(study.attributes, stream, 294, formatScalar(study.getHourOfDay()), "AcDbSunStudy");
		writeField(study.attributes, stream, 343, formatValue(study.getTextStyle()), "AcDbSunStudy");
		writeData(stream, study.getHandles());
	}

	private void writeSectionManager(com.aspose.python.pdf.internal.imaging.internal.p213.SectionManager manager, OffsetStream stream)
	{
		writeField(manager.attributes, stream, 70, formatScalar(manager.getCountValue()), "AcDbSectionManager");
		writeField(manager.attributes, stream, 90, formatValue(manager.getTypeCode()), "AcDbSectionManager");

		// Every entry is written under code 330, whatever code the tag itself carries. Only the
		// tag's value is used.
		Iterator<com.aspose.python.pdf.internal.imaging.internal.p220.StringTag> localEnumerator = manager.getEntries().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				com.aspose.python.pdf.internal.imaging.internal.p220.StringTag entry = localEnumerator.next();
				writeValue(stream, IntFormatter.format(330), entry.getValue());
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, com.aspose.python.pdf.internal.l59n.Disposable.class))
			{
				((com.aspose.python.pdf.internal.l59n.Disposable) localEnumerator).dispose();
			}
		}

		writeData(stream, manager.getHandles());
	}

	private void writeMlineStyle(com.aspose.python.pdf.internal.imaging.internal.p155.MlineStyle style, OffsetStream stream)
	{
		writeField(style.attributes, stream, 2, formatValue(style.getName()), "AcDbMlineStyle");
		writeField(style.attributes, stream, 70, formatScalar(style.getFlags()), "AcDbMlineStyle");
		writeField(style.attributes, stream, 3, formatValue(style.getDescription()), "AcDbMlineStyle");
		writeField(style.attributes, stream, 62, formatScalar(style.getColor()), "AcDbMlineStyle");
		writeField(style.attributes, stream, 51, formatScalar(style.getStartAngle()), "AcDbMlineStyle");
		writeField(style.attributes, stream, 52, formatScalar(style.getEndAngle()), "AcDbMlineStyle");
		// The element count (71) comes from the stored field, not from the size of the element
		// list. After it, each element is written as a 49/62/6 triple: offset, color, linetype, in
		// that order.
		writeField(style.attributes, stream, 71, formatScalar(style.getElementCount()), "AcDbMlineStyle");

		Iterator<com.aspose.python.pdf.internal.imaging.internal.p155.MlineStyleElement> localEnumerator = style.getElements().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				com.aspose.python.pdf.internal.imaging.internal.p155.MlineStyleElement entry = localEnumerator.next();
				writeValue(stream, IntFormatter.format(49), formatScalar(entry.getOffset()));
				writeValue(stream, IntFormatter.format(62), formatScalar(entry.getColor()));
				writeValue(stream, IntFormatter.format(6), formatValue(entry.getLinetype()));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, com.aspose.python.pdf.internal.l59n.Disposable.class))
			{
				((com.aspose.python.pdf.internal.l59n.Disposable) localEnumerator).dispose();
			}
		}

		writeData(stream, style.getHandles());
	}

	private void writeVbaProject(VbaProject project, OffsetStream stream)
	{
		writeField(project.attributes, stream, 90, formatScalar(project.getVersion()), "AcDbVbaProject");
		// The binary payload goes between the version and the handles, so the version group always
		// comes first.
		writeBinaryData(project.getData(), stream);
		writeData(stream, project.getHandles());
	}

	private void writeWipeoutVariables(XrecordObject variables, OffsetStream stream)
	{
		writeField(variables.attributes, stream, 90, formatValue(variables.getVersion()), "AcDbWipeoutVariables");
		writeField(variables.attributes, stream, 70, formatScalar(variables.getFlags()), "AcDbWipeoutVariables");
		writeData(stream, variables.getHandles());
	}

	private void writeSectionSettings(com.aspose.python.pdf.internal.imaging.internal.p213.SectionSettings settings, OffsetStream stream)
	{
		writeField(settings.attributes, stream, 90, formatValue(settings.getPrimary()), "AcDbSectionSettings");
		writeField(settings.attributes, stream, 91, formatValue(settings.getSecondary()), "AcDbSectionSettings");
		// The nested settings data is written after the two numeric fields and before the handles.
		// It carries no subclass name of its own.
		writeSectionSettingsData(settings.getData(), stream);
		writeData(stream, settings.getHandles());
	}
	private void writeSectionSettingsData(com.aspose.python.pdf.internal.imaging.internal.p213.SectionSettingsData data, OffsetStream stream)
	{
		writeData(stream, data.getTitle());
		writeData(stream, data.getPrimaryCode());
		writeData(stream, data.getSecondaryCode());
		writeData(stream, data.getTertiaryCode());

		// As in the section manager, every handle reference is written under code 330.
		Iterator<com.aspose.python.pdf.internal.imaging.internal.p220.StringTag> localEnumerator = data.getHandleRef().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				com.aspose.python.pdf.internal.imaging.internal.p220.StringTag handle = localEnumerator.next();
				writeValue(stream, IntFormatter.format(330), formatValue(handle));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, com.aspose.python.pdf.internal.l59n.Disposable.class))
			{
				((com.aspose.python.pdf.internal.l59n.Disposable) localEnumerator).dispose();
			}
		}

		writeData(stream, data.getName());
		writeData(stream, data.getText());
		writeData(stream, data.getCount());
		writeData(stream, data.getOrder());
		// The geometry block sits inside the settings data, between the order value and the
		// extended entries.
		writeSectionGeometry(data.getGeometry(), stream);
		writeData(stream, data.getExtendedEntries());
	}

	/**
	 * Writes the geometry parts in a fixed sequence. Reordering these calls changes the output
	 * layout.
	 */
	private void writeSectionGeometry(com.aspose.python.pdf.internal.imaging.internal.p213.SectionGeometry geometry, OffsetStream stream)
	{
		writeData(stream, geometry.getFrontBoundary());
		writeData(stream, geometry.getBackBoundary());
		writeData(stream, geometry.getTopBoundary());
		writeData(stream, geometry.getFlags());
		writeData(stream, geometry.getLayer());
		writeData(stream, geometry.getLinetype());
		writeData(stream, geometry.getScale());
		writeData(stream, geometry.getName());
		writeData(stream, geometry.getHandleSeed());
		writeData(stream, geometry.getColorIndex());
		writeData(stream, geometry.getLineWeight());
		writeData(stream, geometry.getVisibility());
		writeData(stream, geometry.getDescription());
		writeData(stream, geometry.getElevation());
		writeData(stream, geometry.getDepth());
		writeData(stream, geometry.getHeight());
		writeData(stream, geometry.getOrder());
	}

	private void writeGeoData(DwgGeoDataObject geo, OffsetStream stream)
	{
		writeField(geo.attributes, stream, 90, formatValue(geo.getVersion()), "AcDbGeoData");
		writeField(geo.attributes, stream, 70, formatScalar(geo.getCoordinateType()), "AcDbGeoData");
		// The point values are split into separate X/Y/Z groups. The design point uses 10/20/30,
		// the up vector 11/21/31, and the horizontal direction uses only 12/22.
		writeField(geo.attributes, stream, 330, formatValue(geo.getReferencePoint()), "AcDbGeoData");
		writeField(geo.attributes, stream, 10, formatScalar(geo.getDesignPoint().getX()), "AcDbGeoData");
		writeField(geo.attributes, stream, 20, formatScalar(geo.getDesignPoint().getY()), "AcDbGeoData");
		writeField(geo.attributes, stream, 30, formatScalar(geo.getDesignPoint().getZ()), "AcDbGeoData");
		writeField(geo.attributes, stream, 11, formatScalar(geo.getUpVector().getX()), "AcDbGeoData");
		writeField(geo.attributes, stream, 21, formatScalar(geo.getUpVector().getY()), "AcDbGeoData");
		writeField(geo.attributes, stream, 31, formatScalar(geo.getUpVector().getZ()), "AcDbGeoData");
		writeField(geo.attributes, stream, 12, formatScalar(geo.getHorizontalDirection().getX()), "AcDbGeoData");
		writeField(geo.attributes, stream, 22, formatScalar(geo.getHorizontalDirection().getY()), "AcDbGeoData");
		writeField(geo.attributes, stream, 40, formatScalar(geo.getHorizontalScale()), "AcDbGeoData");
		writeField(geo.attributes, stream, 41, formatScalar(geo.getVerticalScale()), "AcDbGeoData");
		writeField(geo.attributes, stream, 91, formatValue(geo.getUnitType()), "AcDbGeoData");
		writeField(geo.attributes, stream, 92, formatValue(geo.getUnitScale()), "AcDbGeoData");
		writeField(geo.attributes, stream, 210, formatScalar(geo.getFlags().getX()), "AcDbGeoData");
		writeField(geo.attributes, stream, 220, formatScalar(geo.getFlags().getY()), "AcDbGeoData");
		writeField(geo.attributes, stream, 230, formatScalar(geo.getFlags().getZ()), "AcDbGeoData");
		writeField(geo.attributes, stream, 95, formatValue(geo.getGridType()), "AcDbGeoData");
		writeField(geo.attributes, stream, 294, formatScalar(geo.getLatitude()), "AcDbGeoData");
		writeField(geo.attributes, stream, 141, formatScalar(geo.getLongitude()), "AcDbGeoData");
		writeField(geo.attributes, stream, 142, formatScalar(geo.getAltitude()), "AcDbGeoData");
		writeField(geo.attributes, stream, 143, formatScalar(geo.getScaleEstimation()), "AcDbGeoData");
		writeField(geo.attributes, stream, 301, formatValue(geo.getSourcePoint()), "AcDbGeoData");
		writeField(geo.attributes, stream, 302, formatValue(geo.getTargetPoint()), "AcDbGeoData");
		writeField(geo.attributes, stream, 305, formatValue(geo.getMinPoint()), "AcDbGeoData");
		writeField(geo.attributes, stream, 306, formatValue(geo.getMaxPoint()), "AcDbGeoData");
		writeField(geo.attributes, stream, 307, formatValue(geo.getExtentPoint()), "AcDbGeoData");
		writeField(geo.attributes, stream, 93, formatValue(geo.getPointCount()), "AcDbGeoData");

		// The loop bound is the stored point count, not the list sizes, so both point lists must
		// hold at least that many items. The source and target points at the same index are
		// written together as one 13/23/14/24 group. A count of zero writes no groups.
		for (int i = 0; i < geo.getPointCount().getValue().intValue(); i++)
		{
			writeValue(stream, IntFormatter.format(13), formatScalar(((Point2D2) geo.getSourcePoints().get_Item(i)).getX()));
			writeValue(stream, IntFormatter.format(23), formatScalar(((Point2D2) geo.getSourcePoints().get_Item(i)).getY()));
			writeValue(stream, IntFormatter.format(14), formatScalar(((Point2D2) geo.getTargetPoints().get_Item(i)).getX()));
			writeValue(stream, IntFormatter.format(24), formatScalar(((Point2D2) geo.getTargetPoints().get_Item(i)).getY()));
		}

		writeField(geo.attributes, stream, 96, formatValue(geo.getBlockCount()), "AcDbGeoData");

		// This loop is bounded by the stored block count in the same way. The three lists are read
		// at the same index, so each must hold at least that many items, and each row comes out as
		// a 97/98/99 triple.
		for (int i = 0; i < geo.getBlockCount().getValue().intValue(); i++)
		{
			writeValue(stream, IntFormatter.format(97), formatValue((com.aspose.python.pdf.internal.imaging.internal.p220.EntityItem) geo.getSourceValues().get_Item(i)));
			writeValue(stream, IntFormatter.format(98), formatValue((com.aspose.python.pdf.internal.imaging.internal.p220.EntityItem) geo.getTargetValues().get_Item(i)));
			writeValue(stream, IntFormatter.format(99), formatValue((com.aspose.python.pdf.internal.imaging.internal.p220.EntityItem) geo.getExtentValues().get_Item(i)));
		}

		writeData(stream, geo.getHandles());
	}

	private void writeUnderlayDefinition(com.aspose.python.pdf.internal.imaging.internal.p217.UnderlayDefinition underlay, OffsetStream stream)
	{
		// The file and layer names are passed through as their raw values, without going through
		// formatValue.
		writeField(underlay.attributes, stream, 1, underlay.getFileName().getValue(), "AcDbUnderlayDefinition");
		writeField(underlay.attributes, stream, 2, underlay.getLayerName().getValue(), "AcDbUnderlayDefinition");
		writeData(stream, underlay.getHandles());
	}

	private void writeSpatialFilter(FilterObject filter, OffsetStream stream)
	{
		// The subclass marker is written directly, ahead of the flags, before any filter field.
		writeValue(stream, IntFormatter.format(100), "AcDbSpatialFilter");
		writeField(filter.attributes, stream, 70, formatScalar(filter.getFlags()), "AcDbSpatialFilter");

		// Each boundary point is written as a 10/20 pair. The number of points is not written
		// here; only the separate boundary count (72) is.
		Iterator<Point2D2> localEnumerator = filter.getPoints().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				Point2D2 point = localEnumerator.next();
				writeValue(stream, IntFormatter.format(10), formatScalar(point.getX()));
				writeValue(stream, IntFormatter.format(20), formatScalar(point.getY()));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, com.aspose.python.pdf.internal.l59n.Disposable.class))
			{
				((com.aspose.python.pdf.internal.l59n.Disposable) localEnumerator).dispose();
			}
		}

		writeField(filter.attributes, stream, 210, formatScalar(filter.getNormal().getX()), "AcDbSpatialFilter");
		writeField(filter.attributes, stream, 220, formatScalar(filter.getNormal().getY()), "AcDbSpatialFilter");
		writeField(filter.attributes, stream, 230, formatScalar(filter.getNormal().getZ()), "AcDbSpatialFilter");
		writeField(filter.attributes, stream, 11, formatScalar(filter.getOrigin().getX()), "AcDbSpatialFilter");
		writeField(filter.attributes, stream, 21, formatScalar(filter.getOrigin().getY()), "AcDbSpatialFilter");
		writeField(filter.attributes, stream, 31, formatScalar(filter.getOrigin().getZ()), "AcDbSpatialFilter");
		writeField(filter.attributes, stream, 71, formatScalar(filter.getBoundaryType()), "AcDbSpatialFilter");
		writeField(filter.attributes, stream, 72, formatScalar(filter.getBoundaryCount()), "AcDbSpatialFilter");
		// The clip boundary data goes between the boundary count and the clip mode.
		writeData(stream, filter.getClipBoundary());
		writeField(filter.attributes, stream, 73, formatScalar(filter.getClipMode()), "AcDbSpatialFilter");
		writeField(filter.attributes, stream, 41, formatScalar(filter.getFrontClip()), "AcDbSpatialFilter");

		// Each back clip is written as its own group 40. An empty list writes none.
		Iterator<com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty> localEnumerator2 = filter.getBackClips().iterator();
		try
		{
			while (localEnumerator2.hasNext())
			{
				com.aspose.python.pdf.internal.imaging.internal.p220.DoubleProperty property = localEnumerator2.next();
				writeValue(stream, IntFormatter.format(40), formatScalar(property));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator2, com.aspose.python.pdf.internal.l59n.Disposable.class))
			{
				((com.aspose.python.pdf.internal.l59n.Disposable) localEnumerator2).dispose();
			}
		}

		writeData(stream, filter.getHandles());
	}

	private void writeAnnotScaleContext(com.aspose.python.pdf.internal.imaging.internal.p156.AnnotScaleContext context, OffsetStream stream)
	{
		// The base context fields are written first, and only then the subclass marker and the
		// scales. This keeps the base subclass ahead of the derived one.
		writeObjectContext((com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData) context, stream);
		writeValue(stream, IntFormatter.format(100), "AcDbAnnotScaleObjectContextData");

		Iterator<com.aspose.python.pdf.internal.imaging.internal.p220.EntityItem> localEnumerator = context.getScales().iterator();
		try
		{
			while (localEnumerator.hasNext())
			{
				com.aspose.python.pdf.internal.imaging.internal.p220.EntityItem scale = localEnumerator.next();
				// Each scale is written under its own stored code.
				writeValue(stream, IntFormatter.format(scale.getCode()), formatValue(scale));
			}
		}
		finally
		{
			if (TypeChecks.isInstance(localEnumerator, com.aspose.python.pdf.internal.l59n.Disposable.class))
			{
				((com.aspose.python.pdf.internal.l59n.Disposable) localEnumerator).dispose();
			}
		}

		writeData(stream, context.getHandles());
	}

	/**
	 * Re-emits the flag (70) and the 290 value read back from the same attribute map. The map must
	 * contain an "AcDbObjectContextData" entry.
	 */
	private void writeObjectContext(com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData context, OffsetStream stream)
	{
		writeField(context.attributes, stream, 70, formatValue(context.attributes.get_Item("AcDbObjectContextData").getValue(70)), "AcDbObjectContextData");
		writeField(context.attributes, stream, 290, formatValue(context.attributes.get_Item("AcDbObjectContextData").getValue(290)), "AcDbObjectContextData");
	}

	/**
	 * Writes the base context fields, then the subclass marker, then each stored group in a fixed
	 * order. Every value is read from the map entry named by s, so that entry must be present.
	 */
	private void writeAnnotScaleObjectContext(DwgContextData context, OffsetStream stream)
	{
		writeObjectContext((com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData) context, stream);

		// This one string serves as both the subclass marker value and the map key, which keeps
		// the two from drifting apart.
		String s = "AcDbAnnotScaleObjectContextData";
		writeValue(stream, IntFormatter.format(100), s);
		writeField(context.attributes, stream, 340, formatValue(context.attributes.get_Item(s).getValue(340)), s);
		writeField(context.attributes, stream, 70, formatValue(context.attributes.get_Item(s).getValue(70)), s);
		writeField(context.attributes, stream, 10, formatValue(context.attributes.get_Item(s).getValue(10)), s);
		writeField(context.attributes, stream, 20, formatValue(context.attributes.get_Item(s).getValue(20)), s);
		writeField(context.attributes, stream, 30, formatValue(context.attributes.get_Item(s).getValue(30)), s);
		writeField(context.attributes, stream, 11, formatValue(context.attributes.get_Item(s).getValue(11)), s);
		writeField(context.attributes, stream, 21, formatValue(context.attributes.get_Item(s).getValue(21)), s);
		writeField(context.attributes, stream, 31, formatValue(context.attributes.get_Item(s).getValue(31)), s);
		writeField(context.attributes, stream, 40, formatValue(context.attributes.get_Item(s).getValue(40)), s);
		writeField(context.attributes, stream, 41, formatValue(context.attributes.get_Item(s).getValue(41)), s);
		writeField(context.attributes, stream, 42, formatValue(context.attributes.get_Item(s).getValue(42)), s);
		writeField(context.attributes, stream, 43, formatValue(context.attributes.get_Item(s).getValue(43)), s);
		writeField(context.attributes, stream, 71, formatValue(context.attributes.get_Item(s).getValue(71)), s);
		writeData(stream, context.getHandles());
	}

}
