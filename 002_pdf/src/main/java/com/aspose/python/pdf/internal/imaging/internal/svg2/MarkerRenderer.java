/*
 * Shared flow for drawing SVG markers on a path. renderMarkers resolves the marker element
 * referenced by the subclass's attribute name, reads its size, orientation, units and reference
 * point, and takes the path's points. A subclass may add marker canvases in prepareSegments, then
 * positions each canvas through its matrix in applyMarker. Each canvas in the final list is passed
 * to options.renderMarker. Subclasses differ in which points they use and how many markers they
 * place.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.paths.BitmapPathCanvas;
import com.aspose.python.pdf.internal.imaging.internal.text.TextOptions;
import com.aspose.python.pdf.internal.imaging.internal.dom.SvgElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.units.UnitParser;
import com.aspose.python.pdf.internal.collections.ObjectList;

abstract class MarkerRenderer
{
	/**
	 * The default hook keeps the single marker canvas. The one-element arrays let an override swap
	 * in new lists or add to the existing ones.
	 */
	protected void prepareSegments(Canvas canvas, FloatPoint[] points, ObjectList<Canvas>[] canvases,
			ObjectList<Matrix2>[] matrixes)
	{
	}

	protected abstract void applyMarker(FloatPoint[] points, float offsetX, float offsetY,
			ObjectList<Matrix2> matrixes, float markerWidth, float markerHeight, float rotate, boolean angleParsed,
			float scale);

	protected abstract String getMarkerName();

	void renderMarkers(SvgElement element, ContentGroup pathCanvas, Canvas canvas, SizeF currentPoint,
			SvgElementRenderer renderer, LengthParser lengthParser, TextOptions options)
	{
		//get URL reference
		String url = (String) element.getAttributes().get_Item(getMarkerName());
		// Returns without drawing when the attribute is missing, is not a URL reference, or names
		// a marker that is not registered.
		if (url == null)
		{
			return;
		}
		if (!SvgElementRenderer.isUrlReference(url))
		{
			return;
		}
		//get marker from markers 
		String id = SvgElementRenderer.extractUrlId(url);
		if (!renderer.getStyleApplier().getMarkers().containsKey(id))
		{
			return;
		}
		SvgElement markerElement = (SvgElement) renderer.getStyleApplier().getMarkers().get_Item(id);

		//get marker width
		float markerWidth = 3;
		// Width and height default to 3 when absent. Both parse with the invariant culture, so the
		// current locale does not change how they are read.
		Culture culture = Culture.getInvariant();
		if (markerElement.getAttributes().containsKey("markerWidth"))
		{
			markerWidth = ValueConverter.ToSingle((String) markerElement.getAttributes().get_Item("markerWidth"),
					culture);
		}
		//get marker height
		float markerHeight = 3;
		if (markerElement.getAttributes().containsKey("markerHeight"))
		{
			markerHeight = ValueConverter.ToSingle((String) markerElement.getAttributes().get_Item("markerHeight"),
					culture);
		}
		//get marker scale
		float scale = 1f;
		// The path's stroke-width becomes the marker scale, which is applied later only when
		// markerUnits resolves to 0.
		if (element.getAttributes().containsKey("stroke-width"))
		{
			scale = lengthParser.parse(StringHelper.trim(element.getAttributes().get_Item("stroke-width").toString()), "xy", element);
		}
		//get rotation angle
		float rotate = 0;
		boolean angleParsed = false;
		if (markerElement.getAttributes().containsKey("orient"))
		{
			String orientValue = (String) markerElement.getAttributes().get_Item("orient");
			float[] angleArray = { 0 };
			// angleParsed ends true only when AngleParser.parse returns false and the trimmed
			// orient is "auto". It then means the subclass overwrites rotate with the path
			// direction.
			angleParsed = !AngleParser.parse(orientValue, angleArray);
			rotate = angleArray[0];
			if (angleParsed)
			{
				angleParsed = "auto".equals(StringHelper.trim(orientValue));
			}
		}
		int markerUnits = 0;
		if (markerElement.getAttributes().containsKey("markerUnits"))
		{
			int[] markerUnitsArray = { 0 };
			UnitParser.parse((String) markerElement.getAttributes().get_Item("markerUnits"), markerUnitsArray);
			markerUnits = markerUnitsArray[0];
		}
		//create marker canvas
		ObjectList<Canvas> markerCavases = new ObjectList<Canvas>();
		ObjectList<Matrix2> markerMatrixes = new ObjectList<Matrix2>();
		// One identity-matrix canvas is created and attached to canvas before the path is checked,
		// so it stays a child of canvas even when the path yields no points.
		Canvas markerCanvas = new Canvas();
		markerCanvas.setMatrix(new Matrix2());
		markerCavases.addItem(markerCanvas);
		markerMatrixes.addItem(markerCanvas.getMatrix());
		canvas.addChild(markerCanvas);
		//get last path point
		if (pathCanvas.getCount() > 0)
		{
			// The points are read from this bitmap canvas after it joins the path group.
			BitmapPathCanvas bitmapPathCanvas = new BitmapPathCanvas();
			pathCanvas.add(bitmapPathCanvas);
			// At least two points are needed, since start and end markers take their direction
			// from a pair of points. A two-point path still reaches MidMarker, which places none.
			if (bitmapPathCanvas.getBitmap().getPoints().length > 1)
			{
				FloatPoint[] pathPoints = bitmapPathCanvas.getBitmap().getPoints();
				//create matrixes for marker positioning and view-box transfomations
				ObjectList<Canvas>[] canvasHolder = new ObjectList[] { markerCavases };
				ObjectList<Matrix2>[] matrixHolder = new ObjectList[] { markerMatrixes };
				prepareSegments(canvas, pathPoints, canvasHolder, matrixHolder);
				// the lists may have been replaced by the segment preparation
				markerCavases = canvasHolder[0];
				ObjectList<Matrix2> segmentMatrixes = matrixHolder[0];
				float offsetX = 0;
				float offsetY = 0;
				//get refX and refY attributes
				if (markerElement.getAttributes().containsKey("refX"))
				{
					offsetX = renderer.getLengthResolver().parse(markerElement.getAttributes().get_Item("refX").toString(), "x", markerElement);
				}
				if (markerElement.getAttributes().containsKey("refY"))
				{
					offsetY = renderer.getLengthResolver().parse(markerElement.getAttributes().get_Item("refY").toString(), "y", markerElement);
				}
				// refX and refY are negated so the marker's reference point lands on the path
				// vertex. Scale is forced to 1 unless markerUnits is 0.
				applyMarker(pathPoints, -offsetX, -offsetY, segmentMatrixes, markerWidth, markerHeight, rotate, angleParsed, (markerUnits == 0) ? scale : 1);
			}
		}

		if (options != null)
		{
			int markerCount = markerCavases.size();
			// tmp2 starts holding currentPoint and is passed to each renderMarker call. After each
			// call, currentPoint is added to the held value.
			SizeF[] tmp2 = { currentPoint };
			for (int i = 0; i < markerCount; i++)
			{
				options.renderMarker(markerElement, (Canvas) markerCavases.get_Item(i), FormSource.EMPTY, tmp2);
				tmp2[0].add(currentPoint);
			}
		}
	}
}
