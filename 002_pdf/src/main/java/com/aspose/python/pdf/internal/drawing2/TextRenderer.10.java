package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.drawing2.Brush2;
import com.aspose.python.pdf.internal.drawing2d.GraphicsContainer;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.drawing2d.Matrix;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.text.ImageEffect;
import com.aspose.python.pdf.internal.text.TextRun;
import com.aspose.python.pdf.internal.units.UnitConverter;
import java.awt.FontMetrics;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2 {
    private int defaultTabSize = 4;
    private int alignment;

    class TextSegment2 {
        float x = 0f;
        float y = 0f;

        float segmentWidth = 0f;

        float height = 0f;

        String text = "";

        int position = 0;

        boolean tabbed = false;

        boolean positioned = false;

        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
            this.positioned = true;
        }

        @Override
        public String toString() {
            return "(" + this.x + ", "
                       + this.y + ", "
                       + this.segmentWidth + ", "
                       + this.height + ")"
                       + ", pos=" + this.position
                       + ", text=[" + this.text + "], tabbed=" + tabbed;
        }
    }

    class Line2 {
        List<TextSegment2> segments;

        List<Float> tabWidths;

        TextSegment2 lastSegment;

        float width = 0f;

        Line2() {
            segments = new ArrayList<TextSegment2>();
            tabWidths = new ArrayList<Float>();
            lastSegment = null;
        }

        @Override
        public String toString() {
            String res = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++) {
                res += i + "-" + tabWidths.get(i) + " ";
            }
            return res;
        }
    }


    RasterImage image;
    
    private GraphicsState clipState;

    private Brush2 clipCallback = null;

    static int maxDimension = 999999;

    private PointF drawString(String text, Font font, BasePaint brush, float x, float y, float width, float height, FormatOptions format, boolean justMeasure, boolean straightLines) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }
        if (font == null) {
            throw new ArgumentNullException("font");
        }
    	if (width == 0)
    	{
    		width = Float.POSITIVE_INFINITY;
    	}
        float formatWidth = width;
    	float formatHeight = height;
        float layoutX = x;
        float layoutY = y;
        if(format != null && format.getAlignment() != 0)
        {
        	// Measures the text unbounded along the flow axis (maxDimension stands in for no
        	// limit) so that only the cross-axis size decides the alignment offset.
        	SizeF layoutSize = measureLayout(text, font, format, format.isVertical() ? maxDimension : width, format.isVertical() ? height : maxDimension, null).getSize();
        	float layoutWidth = width;
        	float layoutHeight = height;
        	// With no width limit the box is treated as 0 by 0, so emptySpace is negative and the
        	// text is shifted back by its own size. For example, a layout 20 high with alignment 1
        	// moves y up by 10.
        	if(FloatFormatter.isInfinity(width))
        	{
        		layoutHeight = 0;
        		layoutWidth = 0;
        	}
        	float emptySpace = format.isVertical() ? layoutWidth - layoutSize.getWidth() : layoutHeight - layoutSize.getHeight();
        	if (format.getAlignment() == 1) {
                emptySpace /= 2;
            }
        	if (format.isVertical()) {
                // Right-to-left vertical text with alignment 2 keeps its x. The width is still
                // reduced below.
                if (!format.isRightToLeft() || format.getAlignment() != 2) {
                    x += emptySpace;
                }
                if (!FloatFormatter.isInfinity(width)) {
                	width -= emptySpace;
                }
            } else {
            	y += emptySpace;
                if (!FloatFormatter.isInfinity(height)) {
                	height -= emptySpace;
                }
            }
        }
        // Measuring returns the aligned origin without touching paint, transform or clip.
        if (justMeasure) {
            return new PointF(x, y);
        }
        
        // Paint, transform and clip are each saved before they change and restored in nested
        // finally blocks, in reverse order, so the graphics state survives a failing draw.
        Paint savedGraphicsPaint = getGraphics2D().getPaint();
        Matrix savedPaintTransform = null;
        getGraphics2D().setPaint(brush);

        savedPaintTransform = applyPaintTransform(brush);
        
        try {
        	AffineTransform s = getGraphics2D().getTransform(); 
        	try
        	{
	            getGraphics2D().setTransform(getCurrentTransform());
	
	            Shape savedClip = null;
	            // Clipping only happens for a finite width unless the format asks for no clip. The
	            // restore below tests the same condition, so each saved clip is put back exactly
	            // once.
	            boolean wrapStringsButClipping = !FloatFormatter.isInfinity(width) && (format == null || !format.isNoClip());
	            if (wrapStringsButClipping && width != 0 && height != 0) {
	                savedClip = getGraphics2D().getClip();
	                // The clip uses the caller's box (layoutX, layoutY, formatWidth,
	                // formatHeight), not the origin shifted by alignment.
	                getGraphics2D().clip(new Rectangle2D.Float(layoutX, layoutY, formatWidth, formatHeight));
	            }
	
	            try {
	                // This holds the font unit captured before any font replacement below, so the
	                // branches and ImageEffect see the caller's unit.
	                int style = font.getUnit();
	                if (getPenWidth() != 1f && !UnitConverter.isDeviceUnit(font.getUnit())
	                                            && !UnitConverter.isDeviceUnit(getLineJoin())) {
	                    float fontThickness = font.getSize();
	                    fontThickness /= getPenWidth();
	                    // Round-trips the divided size through unit 2 and back to the font's own
	                    // unit.
	                    fontThickness = UnitConverter.convert(font.getUnit(), 2, fontThickness);
	                    fontThickness = UnitConverter.convert(2, font.getUnit(), fontThickness);
	                    font = new Font(font.getFamily(), fontThickness,
	                                       font.getStyle(), font.getUnit(),
	                                       font.getCharSet(), font.getVerticalFont());
	                }
	                
	                if (getLineJoin() == 6 && UnitConverter.isDeviceUnit(style)) {
	                    font = Font.toPageUnit(font, this.getLineJoin(), getMiterLimit());
	                } else if (getLineJoin() == 5 && (style == 3 || style == 6)) {
	                    font = Font.forGraphics(this, font);                    	
	                } else if (getLineJoin() == 5 && UnitConverter.isDeviceUnit(style)) {                    	
	                    font = Font.toPageUnit(font, this.getLineJoin(), getMiterLimit());
	                } else if (getLineJoin() == 3 && (style == 6 || style == 5 || style == 4)) {
	                    font = Font.toPageUnit(font, this.getLineJoin(), getMiterLimit());
	                } else if (getLineJoin() == 4 && UnitConverter.isDeviceUnit(style)) {                                            
	                } else {
	                    font = Font.forGraphics(this, font);
	                }
	
	                if (getPenWidth() != 1f
	                        && font.getUnit() != 1
	                        && UnitConverter.isDeviceUnit(getLineJoin())) {
	                    font = new Font(font.getFamily(), font.getSize() / getPenWidth(),
	                                       font.getStyle(), font.getUnit(),
	                                       font.getCharSet(), font.getVerticalFont());
	                }
	
	                ImageEffect imageEffect = new ImageEffect(
	                                                    this,
	                                                    text,
	                                                    font,
	                                                    style,
	                                                    getGraphics2D().getFontRenderContext(),
	                                                    format,
	                                                    width,
	                                                    height,
	                                                    straightLines,
	                                                    1);
	                getGraphics2D().transform(imageEffect.getTransform());
	
	                float lineWidth = getLineWidth();
	                float miterLimit = getMiterLimit();
	
	                float dx = 0f;
	                float dy = 0f;
	                
	                AffineTransform lineAffineBase = getTransformMatrix().getAffine();
	                // Translation expressed in unscaled units. A zero scale with a nonzero
	                // translation gives infinity, and the matching offset then stays 0.
	                float xScaled = (float) (lineAffineBase.getTranslateX() / lineAffineBase.getScaleX());
	                float yScaled = (float) (lineAffineBase.getTranslateY() / lineAffineBase.getScaleY());
	                if (!Float.isInfinite(xScaled)) {
	                    // dx and dy are the extra shift that unit conversion adds to the
	                    // translation. They are added to every run's converted coordinates below.
	                    dx = UnitConverter.convertWithDpi(1, getLineJoin(), lineWidth, xScaled) - xScaled;
	                }
	                if (!Float.isInfinite(yScaled)) {
	                    dy = UnitConverter.convertWithDpi(1, getLineJoin(), miterLimit, yScaled) - yScaled;
	                }
	
	                TextRun run = imageEffect.nextRun();
	               
	                while (run != null) {
	                    AffineTransform savedGdiTransform = getGraphics2D().getTransform();
	                    Matrix m = new Matrix();
	                    m.set(Matrix.fromTransform(savedGdiTransform));
	                    // Extra horizontal offset that undoes the sideways drift from the imitated
	                    // italic shear.
	                    float transDxItalic = 0; 
	                    // the font has no italic glyphs, so italic is imitated by shearing
	                    if(font.isItalic() && Font.toAwtFont(font).getItalicAngle() == 0){
	                    	m.getAffine().concatenate(AffineTransform.getShearInstance(-0.17, 0));
	                    	getGraphics2D().setTransform(m.getAffine());
	                    	GraphicsPath path = new GraphicsPath();
	                    	SizeF size = measureLayout(text, font, new PointF(x, y), format).getSize();
	                    	path.appendRect(
	                    			x,
	                    			y, 
	                    			size.getWidth(), 
	                    			size.getHeight());
	                    	path.transform(Matrix.fromTransform(AffineTransform.getShearInstance(-0.17, 0)));
	                    	FontMetrics metrics = getGraphics2D().getFontMetrics(Font.toAwtFont(font));
	                    	// Shifts the run back by the shear's drift at ascent/height of the way
	                    	// between the first and last sheared path points. An empty path leaves
	                    	// the offset at 0.
	                    	transDxItalic = path.getPointCount() > 0 ? x - (path.getPoints()[0].getX() + (path.getLastPoint().getX() - path.getPoints()[0].getX()) * metrics.getAscent() / metrics.getHeight()) : 0; 
	                    }
	                    TextLayout layout = run.getLayout();
	                    // A first run with zero baseline, ascent and descent but a visible advance
	                    // is pushed down by a font-based amount (0.85 of the size). The change to
	                    // y persists for later runs and for the returned point.
	                    if (run.getOffset() == 0 
	                            && layout.getBaseline() == 0
	                            && layout.getAscent() == 0
	                            && layout.getDescent() == 0
	                            && layout.getAdvance() > 0
	                            && layout.getVisibleAdvance() > 0
	                            && width > 0 && height > 0) {
	                    	if(getLineJoin() == 2 && style == 3)
	                    	{
	                    		y += UnitConverter.convertWithDpi(style, getLineJoin(), miterLimit, font.getSize());
	                    	}
	                    	else
	                    	{
	                    		y += font.getSize() * 0.85;
	                    	}
	                    }
	                    
                // Texture brushes draw at the raw coordinates between saveAdjustments and
                // restoreAdjustments. Other paints get their coordinates converted from unit 1.
                if(brush instanceof TextureBrush)
                {
                	((TextureBrush)brush).saveAdjustments(this);
                	try
                	{
                		run.draw(getGraphics2D(), x + transDxItalic, y);
                	}
                	finally
                	{
                		((TextureBrush)brush).restoreAdjustments(this);
                	}
                }
                else
                {	
                    float xAdjusted = x;
                    float yAdjusted = y;
                    // With line join 1 the coordinates are used as given.
                    if (1 != getLineJoin()) {
                        xAdjusted = UnitConverter.convertWithDpi(1, getLineJoin(), lineWidth, xAdjusted) + dx;
                        yAdjusted = UnitConverter.convertWithDpi(1, getLineJoin(), miterLimit, yAdjusted) + dy;
                    }
	
	                run.draw(getGraphics2D(), 
	                		xAdjusted + transDxItalic,
	                    	yAdjusted);
                }
	                    // Drops the per-run shear before the next run.
	                    getGraphics2D().setTransform(savedGdiTransform);
	
	                    run = imageEffect.nextRun();
	                }
	
	            } finally {
	                if (wrapStringsButClipping && width != 0 && height != 0) {
	                    getGraphics2D().setClip(savedClip);
	                }
	            }
        	} finally
        	{
        		// Also removes the ImageEffect transform that was added above.
        		getGraphics2D().setTransform(s);
        	}
        } finally {
            getGraphics2D().setPaint(savedGraphicsPaint);
            if(savedPaintTransform != null)
            {
	            brush.setMatrix(savedPaintTransform);
            }
        }

        // The returned point is the origin after alignment and any baseline shift.
        return new PointF(x, y);
    }

    /**
     * Rescales the brush to the current units and rebases its translation on the current
     * transform. Returns the brush's previous matrix so the caller can put it back.
     */
    private Matrix applyPaintTransform(BasePaint brush) {
        Matrix savedMatrix = brush.getMatrix();
        Matrix matrix;
        float w = UnitConverter.convertWithDpi(2, this.getLineJoin(), this.getMiterLimit(), 1);
        float h = UnitConverter.convertWithDpi(2, this.getLineJoin(), this.getMiterLimit(), 1);
        // Scaling is skipped when the factor is within 0.001 of 1.
        if (Math.abs(w - 1) > 0.001 || Math.abs(h - 1) > 0.001) {
            Matrix scaling = new Matrix(w, 0, 0, h, 0, 0);
            brush.multiplyOrdered(scaling, 1);
        }

        AffineTransform newTransform = getCurrentTransform();
        float[] elems = brush.getMatrix().toArray();
        newTransform.concatenate(brush.getMatrix().getAffine());
        // Keeps the brush's linear part (including any scaling just applied) but takes the
        // translation from the current transform combined with the brush matrix.
        matrix = new Matrix(
                elems[0], elems[1],
                elems[2], elems[3],
                (float) newTransform.getTranslateX(),
                (float) newTransform.getTranslateY());
        
        brush.setMatrix(matrix);
        return savedMatrix;
    }

    /**
     * States form a singly linked stack through getNext, with clipCallback as the top.
     */
    private void pushState(Brush2 brush) {
        brush.setNext(this.clipCallback);
        this.clipCallback = brush;
    }

    private Brush2 popState() {
        Brush2 res = this.clipCallback;

        this.clipCallback = this.clipCallback.getNext();

        return res;
    }

    /**
     * Walks the stack from the top down, looking for this exact instance.
     */
    private boolean containsState(Brush2 brush) {
        Brush2 curBrush = this.clipCallback;

        while (true) {
            if (curBrush == brush) {
                return true;
            }

            curBrush = curBrush.getNext();

            if (curBrush == null) {
                break;
            }
        }

        return false;
    }

    @Override
    public void restoreFrom(GraphicsContainer container) {
        if (container == null) {
            throw new ArgumentNullException("Value of 'container' cannot be null");
        }

        restore(container.getState());
    }

    @Override
    public GraphicsContainer snapshot() {
        // A snapshot is a graphical state with no extra transform.
        return new GraphicsContainer(pushNewState(Matrix.IDENTITY, true));
    }

    @Override
    public GraphicsContainer createRectLayer(IntRect dimensionRect, IntRect rotationInfo, int primitiveStrokeJoin) {
        Matrix m = new Matrix(
                rotationInfo.getAngle(),
                new Point2[]
                {
                        new Point2(dimensionRect.getX(), dimensionRect.getY()),
                        new Point2(dimensionRect.getX() + dimensionRect.getWidth(), dimensionRect.getY()),
                        new Point2(dimensionRect.getX(), dimensionRect.getY() + dimensionRect.getHeight())
                });

        // Ratio of the current unit's factor to the primitive's unit factor. If the current factor
        // is twice the primitive's, the layer is scaled by 2.
        float scale = (float) (UnitConverter.getUnitFactors()[getLineJoin()] / UnitConverter.getUnitFactors()[primitiveStrokeJoin]);

        m.scale(scale, scale);

        return new GraphicsContainer(pushNewState(m, true));
    }

    @Override
    public GraphicsContainer createRectLayer(RectF dimensionRect, RectF rotationInfo, int primitiveStrokeJoin) {
        Matrix m = new Matrix(
                rotationInfo.getAngle(),
                new PointF[]
                {
                        new PointF(dimensionRect.getX(), dimensionRect.getY()),
                        new PointF(dimensionRect.getX() + dimensionRect.getWidth(), dimensionRect.getY()),
                        new PointF(dimensionRect.getX(), dimensionRect.getY() + dimensionRect.getHeight())
                });

        float scale = (float) (UnitConverter.getUnitFactors()[getLineJoin()] / UnitConverter.getUnitFactors()[primitiveStrokeJoin]);

        m.scale(scale, scale);

        return new GraphicsContainer(pushNewState(m, true));
    }

    private Brush2 pushNewState(Matrix matrix, boolean isGraphical) {
        Brush2 brush = new Brush2(this, matrix, isGraphical);

        pushState(brush);

        return brush;
    }

    @Override
    public Brush2 newState() {
        // Plain states are non-graphical and carry no transform.
        return pushNewState(Matrix.IDENTITY, false);
    }

    @Override
    public void restore(Brush2 state) {
        // A state that is not on the stack is ignored. Otherwise every state above it is popped
        // and discarded, then the target itself is popped and restored.
        if (containsState(state)) {
            Brush2 brush = popState();

            while (true) {
                if (brush == state) {
                    break;
                }

                brush = popState();
            }

            brush.restoreTo(this);
        }
    }

    @Override
    public void writeRaw(byte[] data) {
        throw new NotSupportedException3();
    }

    private void clipArea(Area clipShape) {
        AffineTransform transform = getCurrentTransform();
        boolean is_ident = transform.isIdentity();
        // Transforms a clone so the caller's Area is left unchanged.
        if (!is_ident) {
            clipShape = (Area) clipShape.clone();
            clipShape.transform(transform);
        }

        // The shape is subtracted from the target area, so it marks a region to exclude. The
        // graphics clip is then intersected with the updated target.
        this.clipState.getTarget().getArea().subtract(clipShape);
        this.applyClipToGraphics();
        getGraphics2D().clip(this.clipState.getTarget());
    }

    @Override
    public void clipRect(IntRect rect) {
        clipArea(new Area(rect.toRectangle()));
    }

    @Override
    public void clipRegion(ClipRegion region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
    	clipArea(region.getArea());
    }

    @Override
    public void drawPolyline(BasePaint brush, PointF[] borderPoints) {
        // Defaults: line type 0 and height 0.5.
        drawPolyline(brush, borderPoints, 0);
    }

    @Override
    public void drawPolyline(BasePaint brush, Point2[] borderPoints) {
        drawPolyline(brush, borderPoints, 0);
    }

    @Override
    public void drawPolyline(BasePaint brush, PointF[] borderPoints, int borderLineType) {
        drawPolyline(brush, borderPoints, borderLineType, 0.5f);
    }

    @Override
    public void drawPolyline(BasePaint brush, Point2[] borderPoints, int borderLineType) {
        drawPolyline(brush, borderPoints, borderLineType, 0.5f);
    }

    @Override
    public void drawPolyline(BasePaint brush, PointF[] borderPoints, int borderLineType, float height) {
        GraphicsPath path = new GraphicsPath(borderLineType);
        path.appendPolyline(borderPoints, height);
        drawShape(brush, path);
    }

    @Override
    public void drawPolyline(BasePaint brush, Point2[] borderPoints, int borderLineType, float height) {
        GraphicsPath path = new GraphicsPath(borderLineType);
        path.appendPolyline(borderPoints, height);
        drawShape(brush, path);
    }

    @Override
    public void drawEllipse(BasePaint brush, IntRect bounds) {
        drawEllipse(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void drawEllipse(BasePaint brush, RectF bounds) {
        drawEllipse(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void drawEllipse(BasePaint brush, float x, float y, float width, float height) {
        fillShapeTransformed(brush, new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void drawEllipse(BasePaint brush, int x, int y, int width, int height) {
        drawEllipse(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawShape(BasePaint brush, GraphicsPath path) {
        fillShapeTransformed(brush, path);
    }

    @Override
    public void drawArc(BasePaint brush, IntRect bounds, float startAngle, float sweepAngle) {
        drawArc(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArc(BasePaint brush, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawArc(brush, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void drawArc(BasePaint brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        GraphicsPath path = new GraphicsPath();
        path.appendArc(x, y, width, height, startAngle, sweepAngle);
        drawShape(brush, path);
    }

    @Override
    public void fillPolygon(BasePaint brush, PointF[] borderPoints) {
        fillPolygon(brush, borderPoints, 0);
    }

    @Override
    public void fillPolygon(BasePaint brush, Point2[] borderPoints) {
        fillPolygon(brush, borderPoints, 0);
    }

    @Override
    public void fillPolygon(BasePaint brush, Point2[] borderPoints, int borderLineType) {
        GraphicsPath path = new GraphicsPath(borderLineType);
        path.appendPolygon(borderPoints);
        drawShape(brush, path);
    }

    @Override
    public void fillPolygon(BasePaint brush, PointF[] borderPoints, int borderLineType) {
        GraphicsPath path = new GraphicsPath(borderLineType);
        path.appendPolygon(borderPoints);
        drawShape(brush, path);
    }

    @Override
    public void fillRect(BasePaint brush, RectF bounds) {
        fillRect(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void fillRect(BasePaint brush, IntRect bounds) {
        fillRect(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void fillRect(BasePaint brush, int x, int y, int width, int height) {
        fillRect(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void fillRect(BasePaint brush, float x, float y, float width, float height) {
        // With wrap mode 4 the fill may alter the texture transform, so the transform is restored
        // afterwards, even on failure.
        if (brush instanceof TextureBrush && ((TextureBrush) brush).getWrapMode() == 4) {
            Matrix matrix = ((TextureBrush) brush).getTransform();
            try {
                fillShapeTransformed(brush, new Rectangle2D.Float(x, y, width, height));
            }
            finally {
                ((TextureBrush) brush).setTransform(matrix);
            }
        }
        else {
            fillShapeTransformed(brush, new Rectangle2D.Float(x, y, width, height));
        }
    }

    @Override
    public void drawRects(BasePaint brush, IntRect[] bounds) {
    	GraphicsPath path = new GraphicsPath();
    	path.appendRects(bounds);
    	drawShape(brush, path);
    }

    @Override
    public void drawRects(BasePaint brush, RectF[] bounds) {
    	GraphicsPath path = new GraphicsPath();
    	path.appendRects(bounds);
    	drawShape(brush, path);
    }

    @Override
    public void fillRegion(BasePaint brush, ClipRegion region) {
        fillClipRegion(brush, region);
    }

    @Override
    public void reset4() {
        // The flag is ignored. This only flushes the current frame's stream when an image is
        // attached.
        setLineWidthFlag(0);
    }

    @Override
    public void setLineWidthFlag(int flag) {
        // Without an image this does nothing.
        if (image != null) {
            image.getCurrentFrame().getStream().flush();
        }
    }

    @Override
    public ColorUnused wrapStream(ColorUnused stream) {
        throw new NotSupportedException3();
    }
}
