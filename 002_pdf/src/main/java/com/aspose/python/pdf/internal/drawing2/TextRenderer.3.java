package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.geometry.GeometryUtils;
import com.aspose.python.pdf.internal.imaging.ImageData;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging4.MetafileImage;
import com.aspose.python.pdf.internal.imaging4.RenderInfo;
import com.aspose.python.pdf.internal.metafile.MetafileRecord;
import com.aspose.python.pdf.internal.ms.System.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException;
import com.aspose.python.pdf.internal.refs.Ref;
import com.aspose.python.pdf.internal.units.GeometryUtil;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2
{
	private Integer initialMode = 3;
	private int level = 4;
	private int currentValue;
	Rectangle bounds;

	class TextSegment2
	{
		float x = 0;
		float y = 0;
		float segmentWidth = 0;
		float height = 0;
		String text = "";
		int position = 0;
		boolean tabbed = false;
		boolean positioned = false;
		
		/**
		 * Only this method sets positioned, so a segment counts as placed only after an explicit
		 * call.
		 */
		public void setPosition(float x, float y)
		{
			this.x = x;
			this.y = y;
			
			this.positioned = true;
		}
		
		@Override
		public String toString()
		{
			return "(" + x + ", " + y + ", " + segmentWidth + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
		}
	}
	
	class Line2
	{
		List<TextSegment2> segments = new ArrayList<TextSegment2>();
		List<Float> tabWidths = new ArrayList<Float>();
		TextSegment2 lastSegment = null;
		float width = 0;
		
		@Override
		public String toString()
		{
			String res = "line: width=" + this.width + " tabs widthes: "; 
			
			for (int i = 0; i < this.tabWidths.size(); i++)
			{
				res += i + "-" + this.tabWidths.get(i) + " ";
			}
			
			return res;
		}
	}	
	
	@Override
	public void drawPoints(Pen pen, PointF[] points, float tension, int fillMode)
    {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.appendCurveThrough(points, tension);
        strokePath(pen, path);
    }	
	
	@Override
	public void drawPoints(Pen pen, Point2[] points) 
	{
		// Tension defaults to 0.5 when none is given.
		drawPoints(pen, points, 0.5f);
	}

	@Override	
	public void drawPoints(Pen pen, PointF[] points) 
	{
		drawPoints(pen, points, 0.5f);
	}
	
	@Override
	public void drawPoints(Pen pen, PointF[] points, float tension)
    {
        if (points == null)
        {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        // All segments are drawn by default, which is length-1 for the given points.
        drawPoints(pen, points, 0, points.length - 1, tension);
    }

	@Override	
	public void drawPoints(Pen pen, Point2[] points, float tension) 
	{
		if (points == null)
        {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        drawPoints(pen, points, 0, points.length - 1, tension);
	}

	@Override
	public void drawPoints(Pen pen, PointF[] points, int offset, int numberOfSegments) 
	{
		drawPoints(pen, points, offset, numberOfSegments, 0.5f);
	}

	@Override	
	public void drawPoints(Pen pen, Point2[] points, int offset, int numberOfSegments, float tension) 
	{
		GraphicsPath path = new GraphicsPath();
        path.appendCurveRange(points, offset, numberOfSegments, tension);
        strokePath(pen, path);
	}

	@Override	
	public void drawPoints(Pen pen, PointF[] points, int offset, int numberOfSegments, float tension) 
	{
		GraphicsPath path = new GraphicsPath();
        path.appendCurveRange(points, offset, numberOfSegments, tension);
        strokePath(pen, path);
	}

	@Override
	public void drawRect(Pen pen, IntRect rc)
	{
		drawEllipse(pen, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
	}

	@Override
	public void drawRect(Pen pen, RectF rc)
	{
		drawEllipse(pen, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
	}

	@Override
	public void drawEllipse(Pen pen, int x, int y, int width, int height) {
		drawEllipse(pen, (float)x, (float)y, (float)width, (float)height);
	}

	@Override
	public void drawEllipse(Pen pen, float x, float y,
			float width, float height) {
		drawShape(pen, new Ellipse2D.Float(x, y, width, height));
	}

	@Override
	public void drawIcon(Icon icon, IntRect rc)
	{
		if (icon == null)
		{
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		// A copy of rc is passed, so the callee never holds the caller's rectangle.
		drawImage(icon.getIconData(), rc.copy());
	}

	@Override	
	public void drawIcon(Icon icon, int x, int y)
	{
		if (icon == null)
		{
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImage((RasterImage)icon.getIconData(), x, y);
	}

	@Override	
	public void drawIconAt(Icon icon, IntRect rc)
	{
		if (icon == null)
		{
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImageAt(icon.getIconData(), rc.copy());
	}

	@Override	
	public void drawImage(RasterImage image, Point2 p)
	{
		drawImage(image, p.getX(), p.getY());
	}

	@Override
	public void drawImage(RasterImage image, PointF p)
	{
		drawImage(image, p.getX(), p.getY());
	}
	
	@Override
	public void drawImage(RasterImage image, Point2[] points)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		// The matrix maps the whole image rectangle onto the given points.
		Matrix2 affine = new Matrix2(new IntRect(0, 0, image.getWidth(), image.getHeight()), points);
		drawImageWithMatrix(image, affine);
	}	
	@Override
	public void drawImage(RasterImage image, PointF[] points)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		Matrix2 affine = new Matrix2(new RectF(0, 0, image.getWidth(), image.getHeight()), points);
		drawImageWithMatrix(image, affine);
	}

	@Override
	public void drawImage(RasterImage image, IntRect rc)
	{
		drawImage(image, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
	}
	
	@Override
	public void drawImage(RasterImage image, RectF rc)
	{
		drawImage(image, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
	}

	@Override
	public void drawImage(RasterImage image, int x, int y)
	{
		drawImage(image, (float)x, (float)y);
	}

	@Override
	public void drawImage(RasterImage image, float x, float y)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		// The image is drawn at its own pixel size.
		drawImageScaled(image, x, y, image.getWidth(), image.getHeight(), true);
	}

	@Override
	public void drawImageTransformed(RasterImage image, IntRect srcRect,
			IntRect destRect, int pageUnit)
	{
		drawImageTransformed(image, RectF.fromIntRect(srcRect), RectF.fromIntRect(destRect), pageUnit);
	}

	@Override
	public void drawImageTransformed(RasterImage image, RectF srcRect,
			RectF destRect, int pageUnit)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		RectF _destRect = new RectF(GeometryUtil.adjustForMode(pageUnit, 2, destRect.getX()),
								GeometryUtil.adjustForMode(pageUnit, 2, destRect.getY()),
								GeometryUtil.adjustForMode(pageUnit, 2, destRect.getWidth()),
								GeometryUtil.adjustForMode(pageUnit, 2, destRect.getHeight()));

		// These corners come in the opposite order to the one drawImageMapped uses (left-top,
		// right-top, left-bottom).
		PointF[] points = { new PointF(srcRect.getRight(), srcRect.getBottom()), new PointF(srcRect.getLeft(), srcRect.getBottom()), new PointF(srcRect.getRight(), srcRect.getTop()) };
		Matrix2 affine = new Matrix2(_destRect, points);

		float pageScaleFactor = GeometryUtil.adjustForMode(1, pageUnit, 1.0f);
		// Resolutions are rounded to one decimal before dividing, so 96.04 becomes 96.0.
		float horizontalResolution = (float)(Math.round(10 * image.getHorizontalResolution()))/10;
		float verticalResolution = (float)(Math.round(10 * image.getVerticalResolution()))/10;

		float sx = (float)GeometryUtil.getBaseDpiX() / horizontalResolution;
		float sy = (float)GeometryUtil.getBaseDpiY() / verticalResolution;
		AffineTransform tx = affine.toAffineTransform();
		// The resolution scale is applied only when the page unit changes the scale factor.
		if (pageScaleFactor != 1)
			tx.scale(sx, sy);
		
		// The current clip is saved here and restored after drawing, so srcRect only limits this
		// one image.
		ClipRegion oldClip = getRegion();

		ClipRegion clip = new ClipRegion(srcRect);
		if (getRegion().isBoundTo(this))
			applyRegionNoSave(clip);
		else
			applyRegion(clip);

		// The matrix is rebuilt from tx so that the optional resolution scale takes part in
		// drawing.
		affine = Matrix2.fromAffineTransform(tx);
		drawImageWithMatrix(image, affine);

		applyRegionNoSave(oldClip);
	}
	
	private void drawImageMapped(RasterImage image, RectF srcRect, RectF destRect, int pageUnit, ImageData attrs)
	{
		PointF[] points = { new PointF(srcRect.getX(), srcRect.getY()), new PointF(srcRect.getX() + srcRect.getWidth(), srcRect.getY()), new PointF(srcRect.getX(), srcRect.getY() + srcRect.getHeight()) };
		drawImagePoints(image, points, destRect.copy(), pageUnit, attrs);
	}	

	private void drawImageMapped(RasterImage image, IntRect srcRect2, IntRect destRect, int pageUnit, ImageData attrs)
	{
		Point2[] points = { new Point2(srcRect2.getX(), srcRect2.getY()), new Point2(srcRect2.getX() + srcRect2.getWidth(), srcRect2.getY()), new Point2(srcRect2.getX(), srcRect2.getY() + srcRect2.getHeight()) };
		drawImagePoints(image, points, destRect.copy(), pageUnit, attrs);
	}

	@Override
	public void drawImageQuad(RasterImage image, Point2[] destPoints, IntRect destRect, int pageUnit)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		if (destPoints == null)
		{
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		}

		int count = destPoints.length;
		// Three or four points pass the argument check, but four always end in
		// NotSupportedException, so only the three-point mapping is drawn.
		if ((count != 3) && (count != 4))
		{
			throw new ArgumentException("Value of 'destPoints' is invalid");
		}

		// Only three-point mapping is drawn, so four points are rejected here.
		if (count > 3)
		{
			throw new NotSupportedException();
		}

		PointF[] points = new PointF[3];
		points[0] = destPoints[0].toPointF();
		points[1] = destPoints[1].toPointF();
		points[2] = destPoints[2].toPointF();

		drawImageQuad(image, points, RectF.fromIntRect(destRect), pageUnit);
	}	
	
	/**
	 * Each destRect component is converted through the page unit before the rectangle is mapped
	 * onto destPoints.
	 */
	private Matrix2 toAffine(PointF[] destPoints, RectF destRect, int pageUnit) {
		RectF _destRect = new RectF(
				GeometryUtil.adjustForMode(pageUnit, 2, destRect.getX()),
				GeometryUtil.adjustForMode(pageUnit, 2, destRect.getY()),
				GeometryUtil.adjustForMode(pageUnit, 2, destRect.getWidth()),
				GeometryUtil.adjustForMode(pageUnit, 2, destRect.getHeight()));
		return new Matrix2(_destRect, destPoints);
	}

	@Override	
	public void drawImageQuad(RasterImage image, PointF[] destPoints, RectF destRect, int pageUnit)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		if (destPoints == null)
		{
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		}

		int count = destPoints.length;
		if ((count != 3) && (count != 4))
		{
			throw new ArgumentException("Value of 'destPoints' is invalid");
		}

		if (count > 3)
		{
			throw new NotSupportedException();
		}

		// Metafiles are played record by record through the point mapping instead of being drawn
		// as one matrix-mapped bitmap.
		if (image instanceof MetafileImage) {
			MetafileImage metaFile = (MetafileImage) image;
			drawPointsAligned(metaFile, destPoints, destRect, pageUnit, new ContextResultOperation() {

				@Override
				public boolean apply(MetafileImage metaFile, MetafileRecord attrs,
									 Graphics2 graphics, RenderInfo baseInfo) {
					metaFile.playRecord(attrs.getRecordType(), attrs, graphics);
					return true;
				}
			});
		}
		else 
		{

			Matrix2 fromMatrix = toAffine(destPoints, destRect, pageUnit);

			ClipRegion oldClip = getRegion();
			float pageScaleFactor = GeometryUtil.adjustForFormat(getLineJoin(),
					2, getLineWidth(), 1.0f);
			float pageScaleFactor2 = GeometryUtil.adjustForFormat(getLineJoin(),
					2, getMiterLimit(), 1.0f);

			// In sxh*sx the line width cancels out, which leaves baseDpiX/(horizontal
			// resolution*table entry). The same holds vertically with the miter limit.
			double sxh = getLineWidth() / image.getHorizontalResolution() / GeometryUtil.getScaleTable()[getLineJoin()];
			double syh = getMiterLimit() / image.getVerticalResolution() / GeometryUtil.getScaleTable()[getLineJoin()];
			float sx =  GeometryUtil.getBaseDpiX() / getLineWidth();
			float sy =  GeometryUtil.getBaseDpiY() / getMiterLimit();

			AffineTransform tx = AffineTransform.getScaleInstance(sxh, syh);
			tx.scale(sx, sy);
			tx.scale(pageScaleFactor, pageScaleFactor2);

			// preConcatenate puts fromMatrix after the scales, so points are scaled first and then
			// mapped onto the destination.
			tx.preConcatenate(fromMatrix.toAffineTransform());
			ClipRegion clip = new ClipRegion(destRect);
			// The clip is moved by the same matrix, so it covers the mapped parallelogram rather
			// than the untransformed destRect.
			clip.transform(fromMatrix);

			// A copy of the area is passed, so the clip region's own area is not shared with the
			// applied clip.
			if (getRegion().isBoundTo(this))
				applyClipArea((Area) clip.getArea().clone(),
						getAlignedTransform(), 0, false);

			RectF bounds = computeBounds(destPoints);
			float[] scale = computeScale(destPoints, bounds.getWidth(),
					bounds.getHeight(), destRect);
			image = scaleImage(image, scale);

			drawImageWithMatrix(image, Matrix2.fromAffineTransform(tx),
					getAlignedTransform());

			// The clip saved before drawing is restored whichever path applied the new one.
			applyRegionNoSave(oldClip);
		}
	}

	private RasterImage prepareImage(RasterImage image, PointF[] destPoints,
			RectF destRect, int pageUnit, ImageData attrs) {
		// The Ref lets applyTransparency replace the context, and that result is checked below.
		Ref<DeviceContext> mapTable = new Ref<DeviceContext>(new DeviceContext(0L));
		BitmapImage gb = new BitmapImage(image);
		applyTransparency(gb, mapTable, attrs);

		IntRect intrect = IntRect.fromRectF(destRect);

		// The canvas widens to the destination width, less any negative x offset. For example, an
		// image 100 wide with destination x=-20 and width 150 gives max(100, 130)=130.
		int width = Math.max(image.getWidth(), intrect.getWidth()
				+ (intrect.getX() < 0 ? intrect.getX() : 0));
		int height = Math.max(image.getHeight(), intrect.getHeight()
				+ (intrect.getY() < 0 ? intrect.getY() : 0));

		BitmapImage _image = new BitmapImage(width, height);

		// gb is reassigned here, so the earlier bitmap served only as input to applyTransparency.
		gb = image instanceof BitmapImage ? (BitmapImage) image : new BitmapImage(
				image);
		_image.setResolution(gb.getHorizontalResolution(),
				gb.getVerticalResolution());

		// The new canvas is used only when attrs is given and a non-empty context was produced. It
		// is then shrunk to no larger than the source, and otherwise the original image is
		// returned.
		if ((attrs != null) && (mapTable.value != null && !mapTable.value.isEmpty())) {
			width = image.getWidth();
			height = image.getHeight();

			if ((width < _image.getWidth())
					|| (height < _image.getHeight())) {
				width = Math.min(width, _image.getWidth());
				height = Math.min(height, _image.getHeight());

				_image = new BitmapImage(width, height);
				_image.setResolution(gb.getHorizontalResolution(),
						gb.getVerticalResolution());
			}

			IntRect rc = new IntRect(0, 0, Math.min(image.getWidth(),
					_image.getWidth()), Math.min(image.getHeight(),
					_image.getHeight()));
			ImageData2 region = _image.acquireRegion(rc, 3, 2498570, true);

			region.setDeviceContext(mapTable.value);
			_image.hasNextSample(region);
			return _image;
		}

		return image;
	}

	/**
	 * Width and height are the side lengths from points[0] to points[1] and to points[2], not an
	 * axis-aligned extent, so a rotated parallelogram keeps its true size. At least three points
	 * are required.
	 */
	private RectF computeBounds(PointF[] points) {
		RectF res = new RectF();
		res.setX(points[0].getX());
		res.setY(points[0].getY());
		res.setWidth(GeometryUtils.distance(points[1], points[0]));
		res.setHeight(GeometryUtils.distance(points[2], points[0]));

		return res;
	}

	private RasterImage scaleImage(RasterImage image, float[] scale) {
		int lineCap = getLineCap();
		// Downscaling happens only when both factors are below 1, the image is a BitmapImage, and
		// the line cap is one of the three listed values. Otherwise the image is returned as
		// given.
		boolean needScale = (scale[0] < 1 && scale[1] < 1)
				&& (image instanceof BitmapImage)
				&& (((lineCap == 2) || (lineCap == 7) || (lineCap == 6)));
		if (needScale) {
			image = scaleImage((BitmapImage) image, scale[0], scale[1]);
		}

		return image;
	}

	private float[] computeScale(PointF[] points, float nw, float nh,
			RectF destRect) {
		float[] res = { 1, 1 };

		float a = GeometryUtils.distance(points[1], points[2]);
		// p is the semi-perimeter of the triangle formed by points 0, 1 and 2. For example, sides
		// nw=3, nh=4 and a=5 give p=6 and area sqrt(6*3*2*1)=6, so h=2*6/3=4. res[0] is then
		// 3/destRect width and res[1] is 4/destRect height.
		float p = (nw + nh + a) / 2;

		// triangle height over the side nw, from its area by Heron's formula
		float h = (float) Math.pow(p * (p - nw) * (p - nh) * (p - a), 0.5) * 2 / nw;

		res[0] = nw / destRect.getWidth();
		res[1] = h / destRect.getHeight();
		return res;
	}

	private BitmapImage fitImage(BitmapImage image, RectF destRect,
			ImageData imageAttr) {
		if (imageAttr == null)
			return image;

		// The image is returned unchanged when there are no attributes or when it already covers
		// the destination in both dimensions.
		if ((image.getWidth() >= destRect.getWidth()) && (image.getHeight() >= destRect.getHeight()))
			return image;

		// For this wrap mode the image is tiled into a new bitmap of the destination size, with
		// width and height truncated to int.
		if (imageAttr.wrapMode != 4) {
			TextureBrush brush = new TextureBrush(image, imageAttr.wrapMode);
			image = new BitmapImage((int) destRect.getWidth(), (int) destRect
					.getHeight());
			Graphics2.create(image).fillRect(brush,
					new RectF(0, 0, destRect.getWidth(), destRect.getHeight()));
		} else if (imageAttr.fill != null) {
			ClipRegion clip = new ClipRegion(destRect);
			clip.intersect(new RectF(0, 0, image.getWidth(), image.getHeight()));
			ClippedFill tf = new ClippedFill(imageAttr.fill);
			fillRegion(tf, clip);
		}

		return image;
	}
}
