/*
 * Collects HP-GL/PCL vector drawing and text and turns them into graphic elements on the
 * composer's page. Path calls such as addArc, drawPolygon and appendPathPoints add segment nodes
 * to pendingNodes. markPending groups those nodes into subpaths, and endCollect wraps all subpaths
 * in one GraphicElement stored in the composer's current DrawState. emit then gives each stored
 * element its rotation, brush and pen, and places it under the render group or on the page node.
 * Shape methods called with peek false skip collection and place their element at once through
 * drawPath. Most entry points first call setOrientation while initialized is false, which rebuilds
 * the render group and its transform from the DrawState.
 */
package com.aspose.python.pdf.internal.hpgl3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.ArcShape;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.PathBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.graphicsstate2.DrawState;
import com.aspose.python.pdf.internal.graphicsstate2.FontContext;
import com.aspose.python.pdf.internal.graphicsstate2.GraphicsJoin;
import com.aspose.python.pdf.internal.graphicsstate2.Orientation;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.composer.Pcl6PdfComposer;
import com.aspose.python.pdf.internal.pcl.document.PaintMode;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;
import com.aspose.python.pdf.internal.pcl.document.TextGlyph;
import com.aspose.python.pdf.internal.pcl.util.FontHelper;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pcl.util.SoftFontHelper;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class PclPathPainter extends HpglGraphics implements PathOutput {

	/**
	 * Reread from the composer at the start of most methods, so each call works on whatever state
	 * object the composer currently holds.
	 */
	private DrawState drawState;
	/**
	 * Set by setOrientation and cleared by getGraphicsList; while it is false, drawing calls
	 * rebuild the render group before adding anything.
	 */
	private boolean initialized;
	/**
	 * Receives the scaled font size in showText and is handed out by getFontHelper.
	 */
	SoftFontHelper softFontHelper;

	/**
	 * The composer must be a Pcl6PdfComposer, or the cast throws ClassCastException; the current
	 * point starts at the origin.
	 */
	public PclPathPainter(PclComposer composer, SoftFontHelper softFontHelper) {
		super(composer);
		drawState = (DrawState) (((Pcl6PdfComposer) composer).getCurrentState());
		textLayout = new GlyphLayouter(this);
		currentPoint = new Point2D.Float(0, 0);
		this.softFontHelper = softFontHelper;
	}

	@Override
	public void beginCollect() {
		if (!initialized)
			setOrientation(0);
		// Starts a fresh collection: pending nodes and subpaths are dropped and the state's
		// element list is reset, so emit paints only what is collected after this call.
		drawState = (DrawState) (((Pcl6PdfComposer) getComposer()).getCurrentState());
		pendingNodes.clear();
		pathOpen = true;
		modified = false;
		subpaths.clear();
		drawState.setGraphicElements((List<GraphicElement>) null);
	}

	/**
	 * Moves the pending nodes into the subpath list, grouping consecutive
	 * segments into one path.
	 */
	@Override
	public void markPending() {
		// Marks the path as modified even when nothing is pending. Example: pending [L1, L2, P,
		// L3], where P is a PathConsumer, gives subpaths [closed {L1, L2}, P, {L3}]. Loose
		// segments before a ready-made path become their own closed path, so drawing order is
		// kept; the last group is left open.
		modified = true;
		if (pendingNodes.size() < 1)
			return; // Nothing new pending.

		PathConsumer path = new PathConsumer();
		for (ApsNode node : pendingNodes) {
			if (node instanceof PathConsumer) {
				if (path.getChildCount() > 0) {
					path.setClosed(true);
					subpaths.add(path);
					path = new PathConsumer();
				}
				subpaths.add((PathConsumer) node);
			} else {
				path.add(node);
			}
		}

		if (path.getChildCount() > 0) {
			subpaths.add(path);
		}
		pendingNodes.clear();
	}

	@Override
	/**
	 * In PclPathPainter the endCollect puts a GraphicElement in the DrawState
	 * information. It is the job of emit to apply the correct transformation stack
	 * and render the same.
	 */
	public void endCollect() {
		drawState = (DrawState) (((Pcl6PdfComposer) getComposer()).getCurrentState());
		// The path is marked closed before markPending flushes any leftover nodes into subpaths.
		pathOpen = false;
		markPending();
		// All subpaths of one collection share a single element, so applyOrientation later gives
		// them one brush and pen.
		GraphicElement gr = new GraphicElement();
		for (PathConsumer path : subpaths) {
			gr.add((ApsNode) path);
		}
		subpaths.clear();
		// An empty collection leaves the element list untouched; the list is created only when the
		// first element arrives.
		if (gr.getChildCount() > 0) {
			if (drawState.getGraphicElements() == null)
				drawState.setGraphicElements((List<GraphicElement>) new ArrayList());
			((List<GraphicElement>) drawState.getGraphicElements()).add(gr);
		}
	}

	/**
	 * Render the group in the APS page
	 * 
	 */
	public void emit() {
		drawState = (DrawState) (((Pcl6PdfComposer) getComposer()).getCurrentState());
		// Closes a path that is still open so its nodes are included in what is painted.
		if (pathOpen) {
			endCollect();
		}
		if (drawState.hasNoGraphics()) {
			return;
		}
		for (GraphicElement gr : (List<GraphicElement>) drawState.getGraphicElements()) {
			applyOrientation(gr);
			// If the render group has a clip, the element goes under the group so the clip
			// applies. Otherwise it goes straight onto the page node and carries a deepClone of
			// the group's transform.
			if (renderGroup.getClip() != null) {
				renderGroup.add((ApsNode) gr);
			} else {
				gr.addTransform(renderGroup.getTransform().deepClone());
				((Pcl6PdfComposer) getComposer()).getPageNode().add((ApsNode) gr);
			}
		}
		// Render the text content collected
		if (drawState.getTextElements().size() > 0) {
			for (TextElement temp : drawState.getTextElements()) {
				temp.setBrush(
						BrushFactory.createBrush(drawState.getFill(), drawState.getStroke(),
								getUnitScaleX() * getScaleX(), getUnitScaleY() * getScaleY()));
				temp.setPen(createPen(drawState.getStroke()));
			}
		}
	}

	/**
	 * record true stores text elements in the DrawState for emit to style later; false applies
	 * paint now and adds them to the render group. hWidth or vWidth, when present for the text
	 * orientation, must hold at least one advance per character, because they are indexed by i.
	 */
	public void showText(char[] code, int[] hWidth, int[] vWidth, boolean record) {
		if (!initialized)
			setOrientation(0);
		textState = getComposer().getTextState(true);
		drawState = (DrawState) (((Pcl6PdfComposer) getComposer()).getCurrentState());

		// A negative vertical character scale flips the sign of the horizontal factor. Example:
		// char scale (2, -1) with transform scaleX 1 gives -2.
		if (drawState.getCharScale().y < 0) {
			textLayout.setCharScale(-drawState.getCharScale().x * drawState.getTransformInfo().getScaleX());
		} else {
			textLayout.setCharScale(drawState.getCharScale().x * drawState.getTransformInfo().getScaleX());
		}

		// Example: font size 12, char scale y 1.5 and transform scaleY 2 give a soft font size of
		// 36.
		float newSize = this.textState.getFontSize() * drawState.getCharScale().y * drawState.getTransformInfo().getScaleY();

		this.softFontHelper.setFontSize(newSize, true);

		if (drawState.getTextOrientation() == Orientation.Vertical)
			textLayout.setDirection(TextDirection.UP);
		else
			textLayout.setDirection(TextDirection.RIGHT);

		PaintStyle ps = textState.getPaintStyle();
		float xAct = currentPoint.x;
		float yAct = currentPoint.y;

		// With explicit widths for the current orientation, glyphs are laid out and advanced one
		// at a time. Otherwise the whole string is laid out in one call.
		if ((drawState.getTextOrientation() == Orientation.Horizontal && hWidth != null)
				|| (drawState.getTextOrientation() == Orientation.Vertical && vWidth != null)) {
			for (int i = 0; i < code.length; i++) {
				TextGlyph gs = ((GlyphLayouter) textLayout).layout(code[i], xAct, yAct, ps);
				if (gs != null) {
					// Each glyph's baseline offset is the negated sum of the orientation offset
					// and the state's text offset.
					gs.setBaselineOffset(-(this.baselineOffset + drawState.getTextOffset()));
					TextElement txt;
					if (record) {
						txt = gs.toElement(this, true);
						drawState.getTextElements().add(txt);
					} else {
						applyPaint(gs.getPaintStyle());
						txt = gs.toElement(this, true);
						renderGroup.add(txt);
					}
					// Store and adjust for a normal text painting run
					float bOffset = textLayout.getBaselineOffset();
					textLayout.setBaselineOffset(-baselineOffset);
					Point2D.Float pt = null;
					if (drawState.getTextOrientation() == Orientation.Vertical) {
						// Vertical text passes y before x and scales the width by unitScaleY,
						// while horizontal text uses unitScaleX.
						pt = textLayout.advance(yAct, xAct, vWidth[i] * unitScaleY, 0);
					} else {
						pt = textLayout.advance(xAct, yAct, hWidth[i] * unitScaleX, 0);
					}
					xAct = pt.x;
					yAct = pt.y;
					textLayout.setBaselineOffset(bOffset); // restore the offset
				}
			}
			// The current point moves past the last laid-out glyph; a null glyph adds no advance.
			currentPoint.x = xAct;
			currentPoint.y = yAct;
		} else {
			// This branch applies the transform info's baseline offset to each glyph and leaves
			// currentPoint as it was.
			List<TextGlyph> content = ((GlyphLayouter) textLayout).layout(code, xAct, yAct, ps);
			// Store and adjust for a normal text painting run
			float bOffset = textLayout.getBaselineOffset();
			textLayout.setBaselineOffset(baselineOffset);
			if (content.size() > 0) {
				if (record) {
					for (TextGlyph tg : content) {
						tg.setBaselineOffset(drawState.getTransformInfo().getBaselineOffset());
						TextElement txt = tg.toElement(this, true);
						drawState.getTextElements().add(txt);
					}
				} else {
					for (TextGlyph tg : content) {
						tg.setBaselineOffset(drawState.getTransformInfo().getBaselineOffset());
						applyPaint(tg.getPaintStyle());
						TextElement txt = tg.toElement(this, true);
						renderGroup.add(txt);
					}
				}
			}
			textLayout.setBaselineOffset(bOffset); // restore the offset
			updateSoftFont();
		}
	}

	public void addArc(Rectangle2D.Float arc1, Point2D.Float start, Point2D.Float end, boolean clockwise) {
		if (!initialized)
			setOrientation(0);
		if (!pathOpen) {
			pathOpen = true;
		}
		float startAngle,
				endAngle;
		RectangleF tf = new RectangleF(arc1.x, arc1.y, arc1.width, arc1.height);
		PathBuilder[] arcPath = null;
		ArcShape arcShape = null;
		// Equal start and end points, compared exactly, produce a full ellipse over the bounds.
		if (start.equals(end)) {
			arcShape = new ArcShape(tf);
			modified = true;
		} else {
			Point2D.Float center = new Point2D.Float(arc1.x + arc1.width / 2, arc1.y + arc1.height / 2);
			// The angle of a point lying on the center cannot be measured, so such input throws.
			if (center.equals(start) || center.equals(end))
				throw new IllegalArgumentException(
						"Neither start point of arc nor end point of arc must not be equal to center of the arc.");
			startAngle =  PCLCalculator.calculateAngle(center.x, center.y, start.x, start.y);
			endAngle = PCLCalculator.calculateAngle(center.x, center.y, end.x, end.y);
					// Counter-clockwise arcs shift both angles by 180. Example: 30 and 120 become
					// 210 and 300; the sweep stays 90.
					if (!clockwise) {
						startAngle += 180;
						endAngle += 180;
					}

					// Only the start angle is wrapped, and the sweep is the absolute difference.
					// Example: start -30 and end 60 give start 330 and sweep |60 - 330| = 270.
					if (startAngle < 0)
					startAngle += 360;
					float nAngle = Math.abs(endAngle - startAngle);
					arcShape = new ArcShape(tf, startAngle, nAngle);
		}
		// Each segment becomes a pending curve node, which markPending later joins into a subpath.
		arcPath = arcShape.getSegments();
		for (PathBuilder pb : arcPath) {
			CurveSegment cs = new CurveSegment(pb);
			pendingNodes.add(cs);
		}
		currentPoint.x = end.x;
		currentPoint.y = end.y;
	}

	@Override
	public void drawPolygon(float[] num, boolean replot) {
		if (!initialized)
			setOrientation(0);
		if (!pathOpen) {
			pathOpen = true;
		}
		// scale number to unit coordinating
		currentPoint = new Point2D.Float(currentPoint.x / unitScaleX, currentPoint.y / unitScaleY);
		super.drawPolygon(num, replot);
		currentPoint = new Point2D.Float(currentPoint.x * unitScaleX, currentPoint.y * unitScaleY);
	}

	public void appendPathPoints(float[] pts, boolean bMoveTo) {
		if (!initialized)
			setOrientation(0);
		if (!pathOpen) {
			pathOpen = true;
		}
		// The caller's moveTo flag applies only to this call; the previous value is restored at
		// the end.
		boolean oldMoveTo = moveTo;
		moveTo = bMoveTo;

		// clipped is set to true here and stays set after the call returns.
		clipped = true;
		// scale number to unit coordinating
		currentPoint = new Point2D.Float(currentPoint.x / unitScaleX, currentPoint.y / unitScaleY);
		super.drawPolygon(pts);
		currentPoint = new Point2D.Float(currentPoint.x * unitScaleX, currentPoint.y * unitScaleY);
		moveTo = oldMoveTo;
	}

	/**
	 * With peek true, the closed shape becomes a subpath for the current collection; with peek
	 * false, drawPath places it on the page at once.
	 */
	public void addReverseArc(Rectangle2D.Float arc1, Point2D.Float start, Point2D.Float end, boolean peek) {
		if (!initialized)
			setOrientation(0);
		PathConsumer drawNode = new PathConsumer();
		drawNode.setClosed(true);
		RectangleF tf = new RectangleF(arc1.x, arc1.y, arc1.width, arc1.height);
		if (start.equals(end)) {
			PathBuilder[] arcPath = new ArcShape(tf).getSegments();
			for (PathBuilder pb : arcPath) {
				CurveSegment cs = new CurveSegment(pb);
				drawNode.add(cs);
			}
		} else {
			Point2D.Float center = new Point2D.Float(arc1.x + arc1.width / 2, arc1.y + arc1.height / 2);
			if (center.equals(start) || center.equals(end))
				throw new IllegalArgumentException(
						"Neither start point of arc nor end point of arc must not be equal to center of the arc.");
			float startAngle = PCLCalculator.calculateAngle(center.x, center.y, start.x, start.y);
			float endAngle = PCLCalculator.calculateAngle(center.x, center.y, end.x, end.y);
			// Negative angles get 360 added before they are compared.
			if (endAngle < 0)
				endAngle += 360;
			if (startAngle < 0)
				startAngle += 360;
			// When start < end, the angles are swapped and one is shifted down. Example: start 30
			// and end 90 become endAngle 30 and startAngle -270, and ArcShape gets (30, -270).
			if (startAngle < endAngle) {
				float temp = endAngle;
				endAngle = startAngle;
				startAngle = temp - 360;
			}

			ArcShape arc = new ArcShape(tf, endAngle, startAngle);
			PathBuilder[] arcPath = arc.getSegments();
			for (PathBuilder pb : arcPath) {
				CurveSegment cs = new CurveSegment(pb);
				drawNode.add(cs);
			}
			// Add a line from start to end
			LineSegment closure = new LineSegment(new float[] { start.x, start.y, end.x, end.y });
			drawNode.add(closure);
		}

		if (peek) {
			if (!pathOpen) {
				pathOpen = true;
			}
			addSubpath(drawNode);
			// After a peek, the current point is the top-left corner of the bounds, not the arc's
			// end point.
			currentPoint.x = arc1.x;
			currentPoint.y = arc1.y;
		} else {
			drawPath(drawNode);
		}
	}

	public void addRectShape(Rectangle2D.Float rect, boolean peek) {
		if (!initialized)
			setOrientation(0);
		// The outline comes from ArcShape over the given bounds, the same constructor that addArc
		// uses for a full ellipse, not from the rectangle's corners.
		ArcShape arcShape = new ArcShape(new RectangleF(rect.x, rect.y, rect.width, rect.height));
		PathConsumer drawNode = new PathConsumer();
		drawNode.setClosed(true);
		PathBuilder[] arcPath = arcShape.getSegments();
		for (PathBuilder pb : arcPath) {
			CurveSegment cs = new CurveSegment(pb);
			drawNode.add(cs);
		}
		if (peek) {
			addSubpath(drawNode);
			currentPoint.x = rect.x;
			currentPoint.y = rect.y;
		} else {
			drawPath(drawNode);
		}
	}

	public void setClipRect(Rectangle2D.Float rect, boolean peek) {
		if (!initialized)
			setOrientation(0);
		// The closed rectangle path is collected or drawn according to peek, like the other
		// shapes.
		PathConsumer pc = PathConsumer.fromRect(new RectangleF(rect.x, rect.y, rect.width, rect.height));
		pc.setClosed(true);
		if (peek) {
			addSubpath(pc);
			currentPoint.x = rect.x;
			currentPoint.y = rect.y;
		} else {
			drawPath(pc);
		}
	}

	public void addRoundRect(Rectangle2D.Float rect, float widthRaduis, float heightRaduis, boolean peek) {
		if (!initialized)
			setOrientation(0);
		PathConsumer drawNode = new PathConsumer();
		drawNode.setClosed(true);
		// Each corner is a cubic curve whose control points lie cRadius times the radius in from
		// the corner. Example: rect (0, 0, 100, 50) with radii 10 gives a top edge from (10, 0) to
		// (90, 0), then a curve through (95.523, 0) and (100, 4.477) to (100, 10).
		float cRadius = 0.4477f; // control point factor for the rounded corners
		drawNode.add(
				new LineSegment(new float[] { rect.x + widthRaduis, rect.y, rect.x + rect.width - widthRaduis, rect.y }));
		drawNode.add(
				new CurveSegment(new PointF[] { new PointF(rect.x + rect.width - widthRaduis, rect.y),
						new PointF(rect.x + rect.width - widthRaduis * cRadius, rect.y),
						new PointF(rect.x + rect.width, rect.y + heightRaduis * cRadius),
						new PointF(rect.x + rect.width, rect.y + heightRaduis) }));
		// The edges run top, right, bottom, left, each joining the end of one corner curve to the
		// start of the next.
		drawNode.add(
				new LineSegment(new float[] { rect.x + rect.width, rect.y + heightRaduis, rect.x + rect.width,
						rect.y + rect.height - heightRaduis }));

		drawNode.add(
				new CurveSegment(new PointF[] {
						new PointF(rect.x + rect.width, rect.y + rect.height - heightRaduis),
						new PointF(rect.x + rect.width, rect.y + rect.height - heightRaduis * cRadius),
						new PointF(rect.x + rect.width - widthRaduis * cRadius, rect.y + rect.height),
						new PointF(rect.x + rect.width - widthRaduis, rect.y + rect.height) }));

		drawNode.add(
				new LineSegment(new float[] { rect.x + rect.width - widthRaduis, rect.y + rect.height,
						rect.x + widthRaduis, rect.y + rect.height }));

		drawNode.add(
				new CurveSegment(new PointF[] { new PointF(rect.x + widthRaduis, rect.y + rect.height),
						new PointF(rect.x + widthRaduis * cRadius, rect.y + rect.height),
						new PointF(rect.x, rect.y + rect.height - heightRaduis * cRadius),
						new PointF(rect.x, rect.y + rect.height - heightRaduis) }));

		drawNode.add(
				new LineSegment(new float[] { rect.x, rect.y + rect.height - heightRaduis, rect.x,
						rect.y + heightRaduis }));

		drawNode.add(
				new CurveSegment(new PointF[] { new PointF(rect.x, rect.y + heightRaduis),
						new PointF(rect.x, rect.y + heightRaduis * cRadius),
						new PointF(rect.x + widthRaduis * cRadius, rect.y),
						new PointF(rect.x + widthRaduis,rect.y) }));


		if (peek) {
			addSubpath(drawNode);
			currentPoint.x = rect.x;
			currentPoint.y = rect.y;
		} else {
			drawPath(drawNode);
		}
	}

	public void addPie(Rectangle2D.Float arc1, Point2D.Float start, Point2D.Float end, boolean peek) {
		if (!initialized)
			setOrientation(0);
		PathConsumer drawNode = new PathConsumer();
		RectangleF tf = new RectangleF(arc1.x, arc1.y, arc1.width, arc1.height);
		Point2D.Float center = new Point2D.Float(arc1.x + arc1.width / 2, arc1.y + arc1.height / 2);
		// Unlike addArc, equal start and end points get no full-ellipse case here; only a start or
		// end on the center is rejected.
		if (center.equals(start) || center.equals(end))
			throw new IllegalArgumentException(
					"Neither start point of arc nor end point of arc must not be equal to center of the arc.");
		float startAngle = PCLCalculator.calculateAngle(center.x, center.y, start.x, start.y);
		float endAngle = PCLCalculator.calculateAngle(center.x, center.y, end.x, end.y);
		LineSegment leftLine = new LineSegment(new float[] { center.x, center.y, end.x, end.y });
		LineSegment upperLine = new LineSegment(new float[] { start.x, start.y, center.x, center.y });
		if (endAngle < 0)
			endAngle += 360;
		if (startAngle < 0)
			startAngle += 360;
		// The same angle normalising and swapping as in addReverseArc is used.
		if (startAngle < endAngle) {
			float temp = endAngle;
			endAngle = startAngle;
			startAngle = temp - 360;
		}

		ArcShape arc = new ArcShape(tf, endAngle, startAngle);
		PathBuilder[] arcPath = arc.getSegments();
		// The path runs from the start point to the center, along the arc segments, then from the
		// center to the end point.
		drawNode.add(upperLine);
		for (PathBuilder pb : arcPath) {
			CurveSegment cs = new CurveSegment(pb);
			drawNode.add(cs);
		}
		drawNode.add(leftLine);
		if (peek) {
			addSubpath(drawNode);
			currentPoint.x = arc1.x;
			currentPoint.y = arc1.y;
		} else {
			drawPath(drawNode);
		}
	}

	@Override
	public void setOrientation(int o) {
		drawState = (DrawState) (((Pcl6PdfComposer) getComposer()).getCurrentState());
		// Unit scale is the page unit factor times the transform scale. Example: factor 0.5 and
		// transform scaleX 2 give unitScaleX 1.
		unitScaleX = ((FontContext) getComposer().getLogicalPage()).getUnitFactor()
				* drawState.getTransformInfo().getScaleX();
		unitScaleY = ((FontContext) getComposer().getLogicalPage()).getUnitFactor()
				* drawState.getTransformInfo().getScaleY();
		setScaleX(getComposer().getLogicalPage().getScaling().getScaleX());
		setScaleY(getComposer().getLogicalPage().getScaling().getScaleY());

		baselineOffset=drawState.getTransformInfo().getBaselineOffset();
		// Earlier render groups are discarded, and one new group becomes the only entry.
		renderGroups.clear();
		renderGroup = new GraphicGroup();
		Matrix2 translate = new Matrix2();

		// The group transform translates to the origin in scaled units and is then multiplied by
		// the unit scale. Example: origin (100, 50) with unit scale 2 translates by (200, 100).
		translate.translate(drawState.getTransformInfo().getOrigin().x * unitScaleX,
				drawState.getTransformInfo().getOrigin().y * unitScaleY);
		Matrix2 shift = new Matrix2();
		shift.rotateAt(-baselineOffset,new PointF(currentPoint.x,currentPoint.y));
		Matrix2 scale = new Matrix2();
		scale.scale(unitScaleX, unitScaleY);
		translate.multiply(scale);
		renderGroup.setTransform(translate);
		// transform and the render group's transform are the same Matrix2 object.
		transform = translate;
		// add the joined graphics
		if (drawState.getGraphicsJoin() != null) {
			if (((GraphicsJoin) (drawState.getGraphicsJoin())).getElements().size() > 0 || ((GraphicsJoin) (drawState.getGraphicsJoin())).getSecondaryElements().size() > 0) {
				List<GraphicElement> gelist = ((GraphicsJoin) (drawState.getGraphicsJoin())).getElements();
				// A single joined element is added as it is. Several are merged into one element
				// from their children, each of which must be a PathConsumer for the cast.
				if (gelist.size() == 1) {
					renderGroup.add((GraphicElement) gelist.get(0));
				} else {
					GraphicElement render = new GraphicElement();
					for (GraphicElement ge : gelist) {
						for (int i = 0; i < ge.getChildCount(); i++) {
							render.add((ApsNode) (PathConsumer) ge.getChild(i));
						}
						renderGroup.add(render);
					}
				}
			}
		}

		renderGroups.add(renderGroup);
		initialized = true;
	}

	@Override
	public List<GraphicGroup> getGraphicsList() {
		// Clearing the flag makes the next drawing call rebuild the render group from the current
		// state.
		initialized = false;
		return super.getGraphicsList();
	}

	@Override
	public void setClipRect(float[] values) {
		// The base state is reset, and the render group is rebuilt at once rather than on the next
		// drawing call.
		resetState();
		setOrientation(0);
	}

	public void applyPaint2(PaintStyle s) {
		// Makes the protected applyPaint reachable from outside the class.
		applyPaint(s);
	}

	public boolean isInitialized() {
		return initialized;
	}

	public SoftFontHelper getSoftFontHelper() {
		return softFontHelper;
	}

	protected void applyOrientation(GraphicElement gr) {
		drawState = (DrawState) (((Pcl6PdfComposer) getComposer()).getCurrentState());
		baselineOffset = drawState.getTransformInfo().getBaselineOffset();
		// A non-zero baseline offset rotates the element by its negative.
		if (baselineOffset != 0) {
			Matrix2  mat = new Matrix2();
			mat.rotate(-baselineOffset);
			gr.addTransform(mat);
		}

		if (drawState.getFill() != null) {
			// With both fill and stroke set, an existing fillBrush takes the stroke color before
			// the element brush is built.
			if (drawState.getStroke() != null && fillBrush != null) {
				fillBrush.setColor(drawState.getStroke());
			}
			gr.setBrush(
					BrushFactory
							.createBrush(drawState.getFill(),
									drawState.getStroke(),
									getUnitScaleX() * getScaleX(),
									getUnitScaleY() * getScaleY()));
			if (drawState.getFillRule() != null) {
				gr.setFillRule(drawState.getFillRule().ordinal());
			}
		}

		if (drawState.getStroke() != null) {
			// Pen width is divided by the absolute page x scale. Example: width 4 with scaleX -2
			// gives 2.
			float penWidth = drawState.getPenWidth() / Math.abs(scaleX);
			DrPen linePen = new DrPen(
					BrushFactory.createBrush(drawState.getStroke(),
							null,
							scaleX,
							scaleY),
					penWidth);
			linePen.setStartCap(
					(drawState.getLineCap().getValue()));
			// The end cap is copied from the start cap, so both line ends match.
			linePen.setEndCap((linePen.getStartCap()));
			linePen.setLineJoin(
					(drawState.getLineJoin()
							.getValue()));
			linePen.setMiterLimit(drawState.getMiterLimit());
			if (drawState.getDashStyle() != null) {
				linePen.setDashPattern(drawState.getDashStyle().toDashPattern( 1f,  1f));
			}
			gr.setPen(linePen);
		}
	}

	@Override
	protected void applyPaint(PaintStyle s) {
		drawState = (DrawState) (((Pcl6PdfComposer) getComposer()).getCurrentState());
		s.setFill(drawState.getFill());
		s.setStroke(drawState.getStroke());

		// The paint mode follows which colors are set: fill only, stroke only, both, or neither,
		// which gives INVISIBLE.
		if (drawState.getFill() != null && drawState.getStroke() == null) {
			s.setPaintMode(PaintMode.FILL);
		} else if (drawState.getFill() == null && drawState.getStroke() != null) {
			s.setPaintMode(PaintMode.STROKE);
		} else if (drawState.getFill() != null && drawState.getStroke() != null) {
			s.setPaintMode(PaintMode.FILL_STROKE);
		} else {
			s.setPaintMode(PaintMode.INVISIBLE);
		}

		// Line Width
		float linewidth = drawState.getPenWidth();
		// A non-zero relative pen width replaces the absolute width and scales with font size.
		// Example: 0.1 at size 12 gives 1.2 before division by |scaleX|.
		if (drawState.getRelativePenWidth() != 0) {
			linewidth = drawState.getRelativePenWidth() * s.getFontSize();
		}
		s.setLineWidth(linewidth / Math.abs(scaleX));

	}

	private void addSubpath(PathConsumer pathToAdd) {
		// The subpath skips pendingNodes and goes straight into the list that endCollect wraps.
		subpaths.add(pathToAdd);
		modified = true;
	}

	private void drawPath(PathConsumer drawNode) {
		// Segments still pending but not yet marked are discarded before the shape is placed.
		pendingNodes.clear();
		GraphicElement gr = new GraphicElement();
		gr.add((ApsNode) drawNode);
		applyOrientation(gr);
		if (renderGroup.getClip() != null) {
			renderGroup.add((ApsNode) gr);
		} else {
			gr.addTransform(renderGroup.getTransform().deepClone());
			((Pcl6PdfComposer) getComposer()).getPageNode().add((ApsNode) gr);
		}
	}

	@Override
	public FontHelper getFontHelper() {
		return getSoftFontHelper();
	}

}
