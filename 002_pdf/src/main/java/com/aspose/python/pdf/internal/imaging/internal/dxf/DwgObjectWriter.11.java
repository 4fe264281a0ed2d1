package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.collections.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.collections.ItemCollection;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ArcEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CircleEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.EllipseEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ILinearEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ISplineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.LineEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SplineEntity;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.hatch.BoundaryPath;
import com.aspose.python.pdf.internal.imaging.internal.hatch.EdgeBoundary;
import com.aspose.python.pdf.internal.imaging.internal.hatch.HatchBoundary;
import com.aspose.python.pdf.internal.imaging.internal.hatch.PatternLineData;
import com.aspose.python.pdf.internal.imaging.internal.hatch.PolylineBoundary;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Int16Helper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.helpers.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.objects.XRecordObject;
import com.aspose.python.pdf.internal.imaging.internal.polyline.BulgeVertex;
import com.aspose.python.pdf.internal.imaging.internal.properties.EntityItem;
import com.aspose.python.pdf.internal.imaging.internal.properties.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.properties.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.writers.DataWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.MapEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.lang.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

/// <summary>
/// Writes drawing objects as DXF group code pairs.
/// </summary>
public class DwgObjectWriter implements DataWriter {
	private final ByteStream byteStream;

	private final WriterContext context;

	private final ItemCollection items;

	/// <summary>
	/// Format string with two placeholders.
	/// </summary>
	private static final String keyFormat = "{0}_{1}";

	/// <summary>
	/// Writes hatch pattern lines.
	/// </summary>
	/// <param name="patternLines">The pattern lines.</param>
	/// <param name="stream">The stream.</param>
	public final void writePatternLines(ObjectList<PatternLineData> patternLines, OffsetStream stream) {
		Iterator iterator = patternLines.iterator();
		try {
			while (iterator.hasNext()) {
				PatternLineData pattern = (PatternLineData) iterator.next();
				this.writeNamedString(stream, IntFormatter.format(53, Culture.getCurrent()),
						this.formatDouble(pattern.getAngle()));
				this.writeNamedString(stream, IntFormatter.format(43, Culture.getCurrent()),
						this.formatDouble(pattern.getBasePoint().getX()));
				this.writeNamedString(stream, IntFormatter.format(44, Culture.getCurrent()),
						this.formatDouble(pattern.getBasePoint().getY()));
				this.writeNamedString(stream, IntFormatter.format(45, Culture.getCurrent()),
						this.formatDouble(pattern.getOffset().getX()));
				this.writeNamedString(stream, IntFormatter.format(46, Culture.getCurrent()),
						this.formatDouble(pattern.getOffset().getY()));
				this.writeNamedString(stream, IntFormatter.format(79, Culture.getCurrent()),
						this.formatInt(pattern.getDashCount()));
				// Both the 79 count and this loop read getDashCount, so the number of 49 entries
				// always equals the count written just before them.
				for (int i = 0; i < pattern.getDashCount(); i++) {
					this.writeNamedString(stream, IntFormatter.format(49, Culture.getCurrent()),
							this.formatDouble(pattern.getDashLengths().getItem(i)));
				}
			}
		} finally {
			// Disposal happens in finally, so the iterator is released even when a write throws
			// partway through.
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/// <summary>
	/// Writes hatch boundary paths.
	/// </summary>
	/// <param name="boundaries">The boundaries.</param>
	/// <param name="stream">The stream.</param>
	public final void writeBoundaryPaths(ObjectList<HatchBoundary> boundaries, OffsetStream stream) {
		Iterator iterator = boundaries.iterator();
		try {
			while (iterator.hasNext()) {
				HatchBoundary boundary = (HatchBoundary) iterator.next();
				int pathType = boundary.getFlags();
				// The full flags value is written under code 92, not just the polyline bit tested
				// below.
				this.writeNamedString(stream, IntFormatter.format(92, Culture.getCurrent()),
						this.formatInt(boundary.getFlags()));
				// Bit 2 marks a polyline boundary; otherwise the paths are made of edges.
				if ((pathType & 2) == 2) {
					Iterator pathIterator = boundary.getPaths().iterator();
					try {
						while (pathIterator.hasNext()) {
							// Under bit 2 every path must be a PolylineBoundary; any other path
							// type makes this cast throw ClassCastException.
							PolylineBoundary path = (PolylineBoundary) (BoundaryPath) pathIterator.next();
							this.writeNamedString(stream, IntFormatter.format(72, Culture.getCurrent()),
									this.formatBoolean(path.getHasBulge()));
							this.writeNamedString(stream, IntFormatter.format(73, Culture.getCurrent()),
									this.formatBoolean(path.isClosed()));
							this.writeNamedString(stream, IntFormatter.format(93, Culture.getCurrent()),
									this.formatInt(path.getPointCount()));
							Iterator vertexIterator = path.getVertices().iterator();
							try {
								while (vertexIterator.hasNext()) {
									DxfEntity entity = (DxfEntity) vertexIterator.next();
									// Only BulgeVertex entries produce output. Any other vertex
									// type is skipped silently, while the 93 count written above
									// comes from getPointCount regardless.
									if (TypeChecks.isInstance(entity, BulgeVertex.class)) {
										BulgeVertex vertex = (BulgeVertex) entity;
										this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
												this.formatDouble(vertex.getPoint().getX()));
										this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
												this.formatDouble(vertex.getPoint().getY()));
										// The bulge goes through writeProperty, so a vertex whose
										// bulge item is neither set nor flagged with a value
										// writes only its 10/20 pair.
										this.writeProperty(stream, vertex.getBulge());
									}
								}
							} finally {
								// Disposal happens in finally, so the vertex iterator is released
								// even when a write throws.
								if (TypeChecks.is(vertexIterator, Disposable.class)) {
									((Disposable) vertexIterator).dispose();
								}
							}
						}
					} finally {
						if (TypeChecks.is(pathIterator, Disposable.class)) {
							((Disposable) pathIterator).dispose();
						}
					}
				} else {
					Iterator pathIterator = boundary.getPaths().iterator();
					try {
						while (pathIterator.hasNext()) {
							// Without bit 2 every path must be an EdgeBoundary; any other path
							// type makes this cast throw ClassCastException.
							EdgeBoundary path = (EdgeBoundary) (BoundaryPath) pathIterator.next();
							this.writeNamedString(stream, IntFormatter.format(93, Culture.getCurrent()),
									this.formatInt(path.getEdgeCount()));
							for (int i = 0; i < path.getObjects().size(); i++) {
								// The size check runs inside the loop, so an empty object list
								// never checks it. On a mismatch the exception fires before the
								// first edge type is written, but after the 93 edge count is
								// already out.
								if (path.getObjects().size() != path.getTypes().size()) {
									throw new Exception("Objects count doesn't equal types count.");
								}
								// The type entry must be a ShortTag, or this cast throws.
								this.writeNamedString(stream, IntFormatter.format(72, Culture.getCurrent()),
										this.formatShortValue((ShortTag) path.getTypes().get_Item(i)));

								// Each edge writes its 72 type first, then its geometry. An object
								// of none of these four types leaves only the 72 pair with no
								// geometry after it.
								if (TypeChecks.isInstance(path.getObjects().get_Item(i), SplineEntity.class)) {
									this.writeSpline((ISplineEntity) (SplineEntity) path.getObjects().get_Item(i), stream);
								} else if (TypeChecks.isInstance(path.getObjects().get_Item(i), LineEntity.class)) {
									this.writeLine((ILinearEntity) (LineEntity) path.getObjects().get_Item(i), stream);
								} else if (TypeChecks.isInstance(path.getObjects().get_Item(i), ArcEntity.class)) {
									// Arcs are written through the circle layout: center, radius,
									// angles and a 73 direction flag.
									this.writeCircle((CircleEntity) (ArcEntity) path.getObjects().get_Item(i), stream);
								} else if (TypeChecks.isInstance(path.getObjects().get_Item(i), EllipseEntity.class)) {
									this.writeEllipse((EllipseEntity) path.getObjects().get_Item(i), stream);
								}
							}
						}
					} finally {
						if (TypeChecks.is(pathIterator, Disposable.class)) {
							((Disposable) pathIterator).dispose();
						}
					}
				}

				// The 97 source count is written from getSourceCount, followed by one 330 pair for
				// each associated handle.
				this.writeNamedString(stream, IntFormatter.format(97, Culture.getCurrent()),
						this.formatInt(boundary.getSourceCount()));
				Iterator handleIterator = boundary.getAssociatedHandles().iterator();
				try {
					while (handleIterator.hasNext()) {
						String handle = (String) handleIterator.next();
						this.writeNamedString(stream, IntFormatter.format(330, Culture.getCurrent()), handle);
					}
				} finally {
					if (TypeChecks.is(handleIterator, Disposable.class)) {
						((Disposable) handleIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/// <summary>
	/// Writes ellipse edge data.
	/// </summary>
	/// <param name="ellipse">The ellipse.</param>
	/// <param name="stream">The stream.</param>
	private void writeEllipse(EllipseEntity ellipse, OffsetStream stream) {
		this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
				this.formatDouble(ellipse.getCenter().getX()));
		this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
				this.formatDouble(ellipse.getCenter().getY()));
		this.writeNamedString(stream, IntFormatter.format(11, Culture.getCurrent()),
				this.formatDouble(ellipse.getMajorAxisEnd().getX()));
		this.writeNamedString(stream, IntFormatter.format(21, Culture.getCurrent()),
				this.formatDouble(ellipse.getMajorAxisEnd().getY()));
		this.writeNamedString(stream, IntFormatter.format(40, Culture.getCurrent()),
				this.formatDouble(ellipse.getAxisRatio()));

		double startAngle = ellipse.getStartAngle();
		double endAngle = ellipse.getEndAngle();

		// Angles are mirrored when the counter-clockwise flag is set to 1.
		if (ellipse.getCounterClockwise().isSet() && ellipse.getCounterClockwise().getValue().shortValue() == 1) {
			startAngle = 360.0 - ellipse.getStartAngle();
			endAngle = 360.0 - ellipse.getEndAngle();
		}

		this.writeNamedString(stream, IntFormatter.format(50, Culture.getCurrent()),
				this.formatDouble(startAngle));
		this.writeNamedString(stream, IntFormatter.format(51, Culture.getCurrent()),
				this.formatDouble(endAngle));
		// The flag is written as a number, whether or not the angles above were mirrored.
		this.writeNamedString(stream, IntFormatter.format(73, Culture.getCurrent()),
				this.formatNumericValue(ellipse.getCounterClockwise()));
	}

	/// <summary>
	/// Writes circular arc edge data.
	/// </summary>
	/// <param name="circle">The circle.</param>
	/// <param name="stream">The stream.</param>
	private void writeCircle(CircleEntity circle, OffsetStream stream) {
		this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
				this.formatDouble(circle.getCenter().getX()));
		this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
				this.formatDouble(circle.getCenter().getY()));
		this.writeNamedString(stream, IntFormatter.format(40, Culture.getCurrent()),
				this.formatDouble(circle.getRadius()));
		this.writeNamedString(stream, IntFormatter.format(50, Culture.getCurrent()),
				this.formatDouble(circle.getStartAngle()));
		this.writeNamedString(stream, IntFormatter.format(51, Culture.getCurrent()),
				this.formatDouble(circle.getEndAngle()));
		// Arc direction is written as a boolean under 73; ellipses write their flag under the same
		// code as a number.
		this.writeNamedString(stream, IntFormatter.format(73, Culture.getCurrent()),
				this.formatBoolean(circle.isCounterClockwise()));
	}

	/// <summary>
	/// Writes line edge data.
	/// </summary>
	/// <param name="line">The line.</param>
	/// <param name="stream">The stream.</param>
	private void writeLine(ILinearEntity line, OffsetStream stream) {
		this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
				this.formatDouble(line.getStart().getX()));
		this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
				this.formatDouble(line.getStart().getY()));
		this.writeNamedString(stream, IntFormatter.format(11, Culture.getCurrent()),
				this.formatDouble(line.getEnd().getX()));
		this.writeNamedString(stream, IntFormatter.format(21, Culture.getCurrent()),
				this.formatDouble(line.getEnd().getY()));
	}

	/// <summary>
	/// Writes spline edge data.
	/// </summary>
	/// <param name="spline">The spline.</param>
	/// <param name="stream">The stream.</param>
	private void writeSpline(ISplineEntity spline, OffsetStream stream) {
		this.writeNamedString(stream, IntFormatter.format(94, Culture.getCurrent()),
				this.formatInt(spline.getDegree()));
		this.writeNamedString(stream, IntFormatter.format(73, Culture.getCurrent()),
				this.formatBoolean(spline.isRational()));
		this.writeNamedString(stream, IntFormatter.format(74, Culture.getCurrent()),
				this.formatBoolean(spline.isPeriodic()));
		this.writeNamedString(stream, IntFormatter.format(95, Culture.getCurrent()),
				this.formatInt(spline.getKnotCount()));
		this.writeNamedString(stream, IntFormatter.format(96, Culture.getCurrent()),
				this.formatInt(spline.getControlPointCount()));

		// All knots (40) are written before any control point, after the 95 and 96 counts.
		DoubleList.Enumerator knots = spline.getKnots().getEnumerator();
		try {
			while (knots.moveNext()) {
				double knot = TypeChecks.unbox(Double.valueOf(knots.getCurrent()), double.class).doubleValue();
				this.writeNamedString(stream, IntFormatter.format(40, Culture.getCurrent()),
						this.formatDouble(knot));
			}
		} finally {
			// Disposal happens in finally, so the knot enumerator is released even when a write
			// throws.
			if (TypeChecks.isInstance(knots, Disposable.class)) {
				((Disposable) knots).dispose();
			}
		}

		for (int i = 0; i < spline.getControlPoints().size(); i++) {
			this.writeNamedString(stream, IntFormatter.format(10, Culture.getCurrent()),
					this.formatDouble(((Point2D) spline.getControlPoints().get_Item(i)).getX()));
			this.writeNamedString(stream, IntFormatter.format(20, Culture.getCurrent()),
					this.formatDouble(((Point2D) spline.getControlPoints().get_Item(i)).getY()));

			// A weight (42) is written only while the index is below the weight count. With four
			// control points and two weights, only the first two points get a 42 after their 10/20
			// pair.
			if (i < spline.getWeights().getCount()) {
				this.writeNamedString(stream, IntFormatter.format(42, Culture.getCurrent()),
						this.formatDouble(spline.getWeights().getItem(i)));
			}
		}

		// Tangent components go through writeProperty, so each one is written only when set or
		// flagged with a value.
		this.writeProperty(stream, spline.getStartTangent().getXItem());
		this.writeProperty(stream, spline.getStartTangent().getYItem());
		this.writeProperty(stream, spline.getEndTangent().getXItem());
		this.writeProperty(stream, spline.getEndTangent().getYItem());
	}

	/// <summary>
	/// Writes xrecord body.
	/// </summary>
	/// <param name="record">The record.</param>
	/// <param name="stream">The stream.</param>
	private void writeXRecordBody(XRecordObject record, OffsetStream stream) {
		// The 100 subclass marker appears only when the cloning flag is set. The flag's own pair
		// follows through writeProperty under the same rule.
		if (record.getCloningFlag().isSet()) {
			this.writeNamedString(stream, "100", "AcDbXrecord");
		}
		this.writeProperty(stream, record.getCloningFlag());

		this.writeProperty(stream, record.getPrimaryFlags());
		this.writeProperty(stream, record.getSecondaryFlags());
		this.writeProperty(stream, record.getTertiaryFlags());

		Iterator iterator = record.getHandles().iterator();
		try {
			while (iterator.hasNext()) {
				StringTag handle = (StringTag) iterator.next();
				// Each handle is written as a 340 pair in collection order.
				this.writeNamedString(stream, IntFormatter.formatCode(340), handle.getValue());
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		this.writeProperty(stream, record.getPosition().getX());
		this.writeProperty(stream, record.getPosition().getY());
		this.writeProperty(stream, record.getPosition().getZ());

		this.writeProperty(stream, record.getScale());
		this.writeProperty(stream, record.getName());
	}

	/// <summary>
	/// Writes a block with its entities, skipping blocks without a name.
	/// </summary>
	/// <param name="entry">The block entry.</param>
	/// <param name="stream">The stream.</param>
	private void writeBlock(MapEntry<?, ?> entry, OffsetStream stream) {
		BlockEntity block = TypeChecks.as(entry.getValue(), BlockEntity.class);
		// A block with a null or empty name writes nothing at all, neither BLOCK nor ENDBLK.
		if (StringHelper.isNullOrEmpty(block.getName())) {
			return;
		}

		this.writeNamedString(stream, "0", "BLOCK");
		this.writeNamedString(stream, IntFormatter.formatCode(5), block.getHandle());
		this.writeProperty(stream, block.getOwnerRef());
		this.writeNamedString(stream, "100", "AcDbEntity");
		if (block.isPaperSpace()) {
			this.writeNonEmptyString(stream, IntFormatter.formatCode(67), "1", 0, 3, 6);
		}
		this.writeNamedString(stream, IntFormatter.formatCode(8), block.getLayerName());
		this.writeProperty(stream, block.getBeginLinetype());
		this.writeProperty(stream, block.getBeginColor());
		this.writeProperty(stream, block.getBeginLineweight());
		this.writeProperty(stream, block.getBeginTrueColor());
		this.writeProperty(stream, block.getBeginTransparency());
		this.writeNamedString(stream, "100", "AcDbBlockBegin");
		this.writeNamedString(stream, IntFormatter.formatCode(2), block.getName());
		// The flags are passed through padLeft with width 6 before being written under code 70.
		this.writeNamedString(stream, IntFormatter.formatCode(70),
				this.padLeft(Int16Helper.format(block.getFlags()), 6));
		this.writeProperty(stream, block.getExtraFlags());
		this.writeNamedString(stream, IntFormatter.formatCode(10),
				this.formatDouble(block.getBasePoint().getX()));
		this.writeNamedString(stream, IntFormatter.formatCode(20),
				this.formatDouble(block.getBasePoint().getY()));
		this.writeNamedString(stream, IntFormatter.formatCode(30),
				this.formatDouble(block.getBasePoint().getZ()));
		// The block name is written twice, under code 2 above and under code 3 here.
		this.writeNamedString(stream, "3", block.getName());
		this.writeProperty(stream, block.getPrimaryText());
		this.writeProperty(stream, block.getSecondaryText());
		this.writeProperty(stream, block.getTertiaryText());
		// Child entities are written through their visitor accept call with this writer and the
		// same stream, so their pairs fall between BLOCK and ENDBLK.
		Iterator iterator = this.getBlockEntities(block).iterator();
		try {
			while (iterator.hasNext()) {
				((DxfEntity) iterator.next()).accept(this, stream);
			}
		} finally {
			if (TypeChecks.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		this.writeNamedString(stream, "0", "ENDBLK");
		this.writeNamedString(stream, IntFormatter.formatCode(5), block.getEndHandle());
		// ENDBLK reuses the owner reference of the block begin.
		this.writeProperty(stream, block.getOwnerRef());
		this.writeNamedString(stream, "100", "AcDbEntity");
		if (block.isEndPaperSpace()) {
			this.writeNonEmptyString(stream, IntFormatter.formatCode(67), "1", 0, 3, 6);
		}

		// The end record takes its layer from getEndLayer, not from the begin layer name.
		this.writeNamedString(stream, IntFormatter.formatCode(8), block.getEndLayer().getName());
		this.writeProperty(stream, block.getEndLinetype());
		this.writeProperty(stream, block.getEndColor());
		this.writeProperty(stream, block.getEndLineweight());
		this.writeProperty(stream, block.getEndTrueColor());
		this.writeProperty(stream, block.getEndTransparency());
		this.writeNamedString(stream, "100", "AcDbBlockEnd");
	}

	/// <summary>
	/// Writes the property.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="entity">The entity.</param>
	public final void writeProperty(OffsetStream stream, EntityItem entity) {
		int code = entity.getCode();
		// The && binds tighter than ||, so an item is written when it is set, or when it is
		// flagged and has a value. An unset, unflagged item writes nothing.
		if (entity.isSet() || entity.isFlagged() && entity.hasValue()) {
			this.writeNamedString(stream, IntFormatter.formatCode(code), this.formatValue(entity));
		}
	}

	/// <summary>
	/// Writes int field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeIntField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, int value, String entityName) {
		this.writeStringField(keys, stream, code, this.formatInt(value), entityName);
	}

	/// <summary>
	/// Writes double field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeDoubleField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, double value, String entityName) {
		this.writeStringField(keys, stream, code, this.formatDouble(value), entityName);
	}

	/// <summary>
	/// Writes short field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeShortField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, short value, String entityName) {
		this.writeStringField(keys, stream, code, this.formatShort(value), entityName);
	}

	/// <summary>
	/// Writes boolean field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeBoolField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, boolean value, String entityName) {
		this.writeStringField(keys, stream, code, this.formatBoolean(value), entityName);
	}

	/// <summary>
	/// Writes entity item field.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeItemField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream,
			int code, EntityItem value, String entityName) {

		// The value is formatted before the registry check, so it is formatted even when nothing
		// is written.
		this.writeStringField(keys, stream, code,
				this.formatValue(value), entityName);
	}

	/// <summary>
	/// Writes string field when the entity item registered for the code is to be written.
	/// </summary>
	/// <param name="keys">The key set.</param>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="entityName">The entity name.</param>
	public final void writeStringField(Dictionary<String, DictionaryObject<EntityItem>> keys, OffsetStream stream, int code,
			String value, String entityName) {

		// The lookup keys on both the entity name and the group code, so the same code can be
		// enabled for one entity type and not another.
		EntityItem entity = keys.get_Item(entityName).getEntry(code);

		// The registered item only decides whether the pair is written. The text written is always
		// the caller's already formatted value, never the registered item's own value.
		if (entity.isSet() || entity.isFlagged() && entity.hasValue()) {
			this.writeNamedString(stream, IntFormatter.formatCode(code), value);
		}

	}

	/// <summary>
	/// Writes an int when the value is present.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	public final void writeOptionalInt(OffsetStream stream, int code, Nullable<Integer> value) {
		// With no value present nothing is written. The defaults 0, 3 and 1 are the same ones
		// writeInt uses.
		this.writeOptionalInt(stream, code, value, 0, 3, 1);
	}

	/// <summary>
	/// Writes an int when the value is present.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="padChar">Passed on to writeInt.</param>
	public final void writeOptionalInt(OffsetStream stream, int code, Nullable<Integer> value, int padChar) {
		// Leaves maxValue at 3 and maxWidth at 1.
		this.writeOptionalInt(stream, code, value, padChar, 3, 1);
	}

	/// <summary>
	/// Writes an int when the value is present.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="padChar">Passed on to writeInt.</param>
	/// <param name="maxValue">Passed on to writeInt.</param>
	public final void writeOptionalInt(OffsetStream stream, int code, Nullable<Integer> value, int padChar,
			int maxValue) {
		// Leaves maxWidth at 1.
		this.writeOptionalInt(stream, code, value, padChar, maxValue, 1);
	}

	/// <summary>
	/// Writes an int when the value is present.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	/// <param name="padChar">Passed on to writeInt.</param>
	/// <param name="maxValue">Passed on to writeInt.</param>
	/// <param name="maxWidth">Passed on to writeInt.</param>
	public final void writeOptionalInt(OffsetStream stream, int code, Nullable<Integer> value, int padChar,
			int maxValue, int maxWidth) {
		// An empty Nullable writes nothing and skips writeInt entirely.
		if (value.hasValue()) {
			this.writeInt(stream, code, value.getValue().intValue(), padChar, maxValue, maxWidth);
		}
	}

	/// <summary>
	/// Writes an int.
	/// </summary>
	/// <param name="stream">The stream.</param>
	/// <param name="code">The code.</param>
	/// <param name="value">The value.</param>
	protected final void writeInt(OffsetStream stream, int code, int value) {
		// Uses the same 0, 3, 1 defaults as the short writeOptionalInt overload.
		this.writeInt(stream, code, value, 0, 3, 1);
	}
}
