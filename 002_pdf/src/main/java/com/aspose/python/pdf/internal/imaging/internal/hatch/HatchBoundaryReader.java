/*
 * Parses one hatch boundary from a stream of coded entities, where each layout.getHeader() call
 * yields the next entity. readBoundaryPaths takes the entity that holds the type flags. It then
 * reads either a polyline boundary (flag bit 2) or a counted run of edges (line, arc, ellipse,
 * spline), followed by an optional 97 count and any 330 handle strings. Every reader returns the
 * first entity it did not consume, so the caller resumes from it. The counts for codes 92, 93 and
 * 97 live in tag objects behind the count accessors.
 */
package com.aspose.python.pdf.internal.imaging.internal.hatch;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Ellipse2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EntityBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ExtendedDataList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.polyline.PolylineVertex;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class HatchBoundaryReader implements HatchBoundary
{
	private ObjectList<EntityItem> _polylines;
	private IntTag _boundaryTypeFlags = (IntTag) TagFactory.create(92);
	private IntTag __boundaryObjectCount;
	private IntTag __pathCount;
	private ObjectList<String> __handles;
	/**
	 * Stays null until readBoundaryPaths or setBoundaryPaths assigns it. Both private readers
	 * append to it, so they must run only after readBoundaryPaths has created the list.
	 */
	private ObjectList<BoundaryPath> __boundaryPaths;

	public HatchBoundaryReader()
	{
		__boundaryObjectCount = (IntTag) TagFactory.create(93);
		__pathCount = (IntTag) TagFactory.create(97);
		__handles = new ObjectList<String>();
		_polylines = new ObjectList<EntityItem>();
	}

	public final ObjectList<EntityItem> getPolylines()
	{
		return _polylines;
	}

	public final void setPolylines(ObjectList<EntityItem> value)
	{
		_polylines = value;
	}

	@Override
	public final ObjectList<BoundaryPath> getBoundaryPaths()
	{
		return __boundaryPaths;
	}

	@Override
	public final void setBoundaryPaths(ObjectList<BoundaryPath> value)
	{
		__boundaryPaths = value;
	}

	@Override
	public final int getPathCount()
	{
		return __pathCount.getValue().intValue();
	}

	@Override
	public final void setPathCount(int value)
	{
		__pathCount.setValue(value);
		__handles.setCapacity(value);
	}

	@Override
	public final ObjectList<String> getHandles()
	{
		return __handles;
	}

	@Override
	public final void setHandles(ObjectList<String> value)
	{
		__handles = value;
	}

	public final int getBoundaryObjectCount()
	{
		return __boundaryObjectCount.getValue().intValue();
	}

	public final void setBoundaryObjectCount(int value)
	{
		__boundaryObjectCount.setValue(value);
	}

	@Override
	public final int getBoundaryTypeFlags()
	{
		return this._boundaryTypeFlags.getValue().intValue();
	}

	@Override
	public final void setBoundaryTypeFlags(int value)
	{
		this._boundaryTypeFlags.setValue(value);
	}

	/**
	 * The given entity must already be the 92 flags entity, because its int is taken without
	 * checking its code. Flags 2 or 3 set bit 2 and lead to the polyline reader. Flags 1 leaves
	 * bit 2 clear, so the next entity's int is taken as the edge count, again without a code
	 * check.
	 */
	public final DwgEntity readBoundaryPaths(Layout layout, DwgEntity dwgEntity)
	{
		this._boundaryTypeFlags.setValue(dwgEntity.getInt());
		int boundaryType = this._boundaryTypeFlags.getValue().intValue();
		// Replaces any earlier list, so each call holds only the boundary read by that call.
		this.setBoundaryPaths(new ObjectList<BoundaryPath>());
		if ((boundaryType & 2) == 2) { dwgEntity = this.readPolylineBoundaries(layout); } else { dwgEntity = this.readEdgeBoundaries(layout.getHeader().getInt(), layout); }
		if (dwgEntity.getCode() == 97) {
			this.__pathCount.setValue(dwgEntity.getInt());
			dwgEntity = layout.getHeader();
		}

		// Collects consecutive 330 entities as handle strings and stops at the first other code,
		// which is returned.
		while (dwgEntity.getCode() == 330) {
			this.__handles.addItem(dwgEntity.getString());
			dwgEntity = layout.getHeader();
		}

		return dwgEntity;
	}

	/**
	 * Gathers `count` edges into one BoundaryData. Each edge must begin with a 72 type entity, or
	 * an exception is thrown. Within an edge, fields are optional and read in fixed order, and a
	 * missing field keeps its default. With count 0 the loop never runs, but the entity fetched
	 * before the loop is still consumed and returned.
	 */
	private DwgEntity readEdgeBoundaries(int count, Layout layout)
	{
		short type = 0;
		BoundaryData boundary = new BoundaryData();
		boundary.setCount(count);
		LineEntity line = null;
		EntityBase arc = null;
		Ellipse2 ellipse = null;
		ExtendedDataList spline = null;
		DwgEntity dwgEntity = layout.getHeader();
		while (boundary.getPaths().size() < count) {
			if (dwgEntity.getCode() != 72) {
				throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Code of value isn't 72, we can't get boundary type.");
			}

			short tempType = dwgEntity.getShort();
			// Each edge's type is also stored as a 72 tag in the boundary's tags, kept in step
			// with the paths list.
			ShortTag boundaryType = new ShortTag(72);
			boundaryType.setValue(tempType);
			boundary.getTags().addItem(boundaryType);
			type = tempType;
			dwgEntity = layout.getHeader();
			switch (type)
			{
				case 1:
					line = new LineEntity();
					if (dwgEntity.getCode() == 10) {
						line.getStartPoint().setX(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 20) {
						line.getStartPoint().setY(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 11) {
						line.getEndPoint().setX(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 21) {
						line.getEndPoint().setY(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					boundary.getPaths().addItem(line);
					break;
				case 2:
					arc = new EntityBase();
					if (dwgEntity.getCode() == 10) {
						arc.getCenter().setX(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 20) {
						arc.getCenter().setY(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 40) {
						arc.setRadius(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 50) {
						arc.setStartAngle(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 51) {
						arc.setEndAngle(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 73) {
						arc.setCounterClockwise(dwgEntity.getShort());
						dwgEntity = layout.getHeader();
					}

					boundary.getPaths().addItem(arc);
					break;
				case 3:
					ellipse = new Ellipse2();
					if (dwgEntity.getCode() == 10) {
						ellipse.getCenter().setX(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 20) {
						ellipse.getCenter().setY(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 11) {
						ellipse.getMajorAxisEnd().setX(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 21) {
						ellipse.getMajorAxisEnd().setY(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 40) {
						ellipse.setRadius(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 50) {
						ellipse.setStartAngle(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 51) {
						ellipse.setEndAngle(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					// A nonzero 73 flag mirrors both angles about 360. For example, start 30 and
					// end 90 become 330 and 270. The flag entity is also passed to the ellipse's
					// flags.
					if (dwgEntity.getCode() == 73) {
						short isCounterClockwise = dwgEntity.getShort();
						ellipse.getFlags().read(dwgEntity);
						if (isCounterClockwise != 0) {
							ellipse.setStartAngle(360.0 - ellipse.getStartAngle());
							ellipse.setEndAngle(360.0 - ellipse.getEndAngle());
						}

						dwgEntity = layout.getHeader();
					}

					boundary.getPaths().addItem(ellipse);
					break;
				case 4:
					spline = new ExtendedDataList();
					if (dwgEntity.getCode() == 94) {
						spline.setDegree(dwgEntity.getInt());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 73) {
						spline.setRational(dwgEntity.getShort());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 74) {
						spline.setPeriodic(dwgEntity.getShort());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 95) {
						spline.setKnotCount(dwgEntity.getShort());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 96) {
						spline.setControlPointCount(dwgEntity.getShort());
						dwgEntity = layout.getHeader();
					}

					// Takes exactly knotCount entities. Only those coded 40 are stored, so any
					// other code in that span is skipped and the knot list can end up shorter than
					// the count.
					for (int i = 0; i < spline.getKnotCount(); i++) {
						if (dwgEntity.getCode() == 40) {
							spline.getKnots().add(dwgEntity.getDouble());
						}

						dwgEntity = layout.getHeader();
					}

					// A point is added each pass even if nothing matched, so the size check
					// against getControlPointCount() ends the loop on an unexpected code.
					while (dwgEntity.getCode() != 72 && dwgEntity.getCode() != 97) {
						// Stops once controlPointCount points exist. Each point's optional 42
						// weight is read right after it, so the weights list can be shorter than
						// the point list.
						if (spline.getControlPoints().size() < spline.getControlPointCount()) {
							Point3D point = new Point3D();
							if (dwgEntity.getCode() == 10) {
								point.setX(dwgEntity.getDouble());
								dwgEntity = layout.getHeader();
							}

							if (dwgEntity.getCode() == 20) {
								point.setY(dwgEntity.getDouble());
								dwgEntity = layout.getHeader();
							}

							spline.getControlPoints().addItem(point);
							if (dwgEntity.getCode() == 42) {
								spline.getWeights().add(dwgEntity.getDouble());
								dwgEntity = layout.getHeader();
							}
						} else {
							break;
						}
					}

					// A 72 here starts the next edge, so the spline is stored without fit data and
					// the switch exits.
					if (dwgEntity.getCode() == 72) {
						boundary.getPaths().addItem(spline);
						break;
					}

					else if (dwgEntity.getCode() == 97) {
						// This 97 entity is already consumed at this point. A positive count
						// becomes the fit point count only when an 11 follows. Otherwise the value
						// goes into the 97 path-count tag as its default, and the fit count keeps
						// its prior value.
						int tempFitPointCount = dwgEntity.getInt();
						dwgEntity = layout.getHeader();
						if (tempFitPointCount > 0) {
							if (dwgEntity.getCode() == 11) {
								spline.setFitPointCount((short) tempFitPointCount);
							} else {
								__pathCount.setDefault(tempFitPointCount);
							}
						} else {
							spline.setFitPointCount((short) tempFitPointCount);
						}
					}

					// Each pass adds a point even when the 11 or 21 codes are missing, so exactly
					// getFitPointCount points are appended.
					for (int i = 0; i < spline.getFitPointCount(); i++) {
						Point3D point = new Point3D();
						if (dwgEntity.getCode() == 11) {
							point.setX(dwgEntity.getDouble());
							dwgEntity = layout.getHeader();
						}

						if (dwgEntity.getCode() == 21) {
							point.setY(dwgEntity.getDouble());
							dwgEntity = layout.getHeader();
						}

						spline.getFitPoints().addItem(point);
					}

					// With no fit points the tangents are not read. `continue` returns to the loop
					// test, just as `break` would.
					if (spline.getFitPointCount() == 0) {
						boundary.getPaths().addItem(spline);
						continue;
					}

					if (dwgEntity.getCode() == 12) {
						spline.getStartTangent().setX(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 22) {
						spline.getStartTangent().setY(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 13) {
						spline.getEndTangent().setX(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					if (dwgEntity.getCode() == 23) {
						spline.getEndTangent().setY(dwgEntity.getDouble());
						dwgEntity = layout.getHeader();
					}

					boundary.getPaths().addItem(spline);
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}
		}

		// All edges of this call end up as a single entry in the boundary paths.
		this.getBoundaryPaths().addItem(boundary);
		return dwgEntity;
	}

	/**
	 * Loops over codes 72 (bulge present), 73 (closed) and 93 (vertex count followed by vertices),
	 * and stops at the first other code, which it returns. Bulges are read only when a nonzero 72
	 * came before the 93. Each vertex consumes two entities, plus a third when bulges are on,
	 * whatever their codes. A missing code leaves 0. For example, with bulges on and 2 vertices,
	 * six entities are read, plus one more after the loop.
	 */
	private DwgEntity readPolylineBoundaries(Layout layout)
	{
		boolean read = true;
		PolylineBoundary polylineBoundary = new PolylineBoundary();
		PolylineVertex vertex = null;
		DwgEntity dwgEntity = layout.getHeader();
		while (read) {
			switch (dwgEntity.getCode())
			{
				case 72:
					if (dwgEntity.getShort() != 0) {
						polylineBoundary.setHasBulge(true);
					}

					dwgEntity = layout.getHeader();
					break;
				case 73:
					if (dwgEntity.getShort() != 0) {
						polylineBoundary.setClosed(true);
					}

					dwgEntity = layout.getHeader();
					break;
				case 93:
					polylineBoundary.setPointCount(dwgEntity.getInt());
					for (int i = 0; i < polylineBoundary.getPointCount(); i++) {
						double x = 0;
						double y = 0;
						double bulge = 0;

						//	Location X
						dwgEntity = layout.getHeader();
						if (dwgEntity.getCode() == 10) {
							x = dwgEntity.getDouble();
						}

						//	Location Y
						dwgEntity = layout.getHeader();
						if (dwgEntity.getCode() == 20) {
							y = dwgEntity.getDouble();
						}

						//	BulgeValue
						vertex = new PolylineVertex();
						vertex.getPoint().setX(x);
						vertex.getPoint().setY(y);
						if (polylineBoundary.getHasBulge()) {
							dwgEntity = layout.getHeader();
							if (dwgEntity.getCode() == 42) {
								bulge = dwgEntity.getDouble();
							}

							vertex.getBulge().setValue(bulge);
						}

						polylineBoundary.getEdges().addItem(vertex);
					}

					// Fetches the entity after the last vertex so the switch can test it.
					dwgEntity = layout.getHeader();
					break;
				default:
					read = false;
					break;
			}
		}

		this.getBoundaryPaths().addItem(polylineBoundary);
		return dwgEntity;
	}
}
