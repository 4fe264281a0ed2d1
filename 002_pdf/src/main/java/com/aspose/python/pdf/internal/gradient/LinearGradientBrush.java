/*
 * Turns a two-colour linear gradient description into a java.awt Paint. The brush holds start and
 * end colours, a bounding rectangle, an angle, an optional Blend or ColorBlend and an inherited
 * matrix, and createPaint combines them into a LinearGradientPaint, which it also keeps in
 * cachedPaint. Every public constructor goes through setLinePoints, which derives the rectangle
 * and angle from two points, or through setRectangle, which takes them directly. Both call reset
 * first and updateTransform last, so the rotation lives in the matrix while startPoint and
 * endPoint stay on the rectangle's top edge. The blend setters either raise usesBlend or
 * usesInterpolationColors, or clear both and pass focus and scale through scaleX and scaleY.
 * createPaint reads those flags to pick its colour stops, and setters that change colours or
 * blends set cachedPaint to null.
 */
package com.aspose.python.pdf.internal.gradient;


import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.BasePaint;
import com.aspose.python.pdf.internal.paint.GradientPoint;
import com.aspose.python.pdf.internal.paint.Geometry;
import com.aspose.python.pdf.internal.paint.LinearGradientPaint;
import com.aspose.python.pdf.internal.paint.Gradients;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public final class LinearGradientBrush extends BasePaint
{

	/**
	 * Picks the colour stops in priority order: non-empty interpolation colours first, then a
	 * blend with more than two factors, and otherwise the plain start and end colours at fractions
	 * 0 and 1. The result depends on the flags set by the blend setters, and the chosen branch may
	 * overwrite scaleX, scaleY and usesBlend as a side effect.
	 */
	@Override
    protected Paint createPaint() {
    	// Default two-stop gradient. Masking each channel with 0xFF keeps only its low 8 bits, so
    	// every value lands in 0..255 as java.awt.Color requires.
    	float[] fractions = new float[] { 0.0f, 1.0f };
    	Color[] colors = new Color[] {
    		new Color(
    				startColor.getR() & 0xFF,
    				startColor.getG() & 0xFF,
    				startColor.getB() & 0xFF,
    				startColor.getA() & 0xFF),
    		new Color(
    				endColor.getR() & 0xFF,
    				endColor.getG() & 0xFF,
    				endColor.getB() & 0xFF,
    				endColor.getA() & 0xFF)
    	};
    	
    	// This branch wins whenever usesInterpolationColors is set, even if usesBlend is also
    	// true, which is the state setBlend leaves behind. The fractions and colours arrays are
    	// sized separately, from the positions and from the colours.
    	if(this.usesInterpolationColors && this.interpolationColors.getColors() != null && this.interpolationColors.getColors().length > 0) {
    		fractions = new float[this.interpolationColors.getPositions().length];
    		colors = new Color[this.interpolationColors.getColors().length];
    		for(int position = 0; position < this.interpolationColors.getPositions().length; position++) {
    			fractions[position] = this.interpolationColors.getPositions()[position];
    		}
    		for(int i = 0; i < this.interpolationColors.getColors().length; i++) {
    			Color2 color = this.interpolationColors.getColors()[i];
    			colors[i] = new Color(
            			color.getR() & 0xFF,
        				color.getG() & 0xFF,
        				color.getB() & 0xFF,
            			color.getA() & 0xFF);
    		}
    		// Resetting the scales to 1 keeps a focus or scale left over from an earlier
    		// triangular or bell blend out of this paint. Clearing usesBlend keeps the
    		// interpolation colours in control on later calls.
    		this.scaleX = 1.0f;
    		this.scaleY = 1.0f;
    		this.usesBlend = false;
    	} else if(this.usesBlend && this.getBlend() != null && this.getBlend().getFactors().length > 2) {
    		fractions = new float[this.getBlend().getPositions().length];
    		colors = new Color[this.getBlend().getFactors().length];
    		for(int position = 0; position < this.getBlend().getPositions().length; position++) {
    			fractions[position] = this.getBlend().getPositions()[position];
    		}
			// Alternates 1, 0, 1, … across the stops, so even indices use the end-based formula
			// and odd indices use the start-based one. Both equal start + delta × factor in exact
			// arithmetic and differ only in float rounding before the int cast.
			int primFromFirst = 1;
			// Per-channel distance from the start colour to the end colour, kept as float so it
			// can be scaled by a fractional factor. It is negative when the end channel is
			// smaller; for example, alpha going from 255 to 0 gives −255.
			float signA = (this.endColor.getA() & 0xFF) - (this.startColor.getA() & 0xFF);
			float signR = (this.endColor.getR() & 0xFF) - (this.startColor.getR() & 0xFF);
			float signG = (this.endColor.getG() & 0xFF) - (this.startColor.getG() & 0xFF);
			float signB = (this.endColor.getB() & 0xFF) - (this.startColor.getB() & 0xFF);
			
    		for(int i = 0; i < this.getBlend().getFactors().length; i++) {
    			// A factor of 0 yields the start colour and a factor of 1 the end colour. With R
    			// going from 0 to 200, a factor of 0.25 gives 0 + 200 × 0.25 = 50.
    			final float progress = this.getBlend().getFactors()[i];
    			try {
	    			colors[i] = Color2.toAwtColor(primFromFirst == 0 ?
	    					Color2.fromArgb(
	    							(int)((this.startColor.getA() & 0xFF) + signA * progress),
	    							(int)((this.startColor.getR() & 0xFF) + signR * progress),
	    							(int)((this.startColor.getG() & 0xFF) + signG * progress),
	    							(int)((this.startColor.getB() & 0xFF) + signB * progress)) :
	    					Color2.fromArgb(
	    							(int)((this.endColor.getA() & 0xFF) - signA * (1.0f - progress)),
	    							(int)((this.endColor.getR() & 0xFF) - signR * (1.0f - progress)),
	    							(int)((this.endColor.getG() & 0xFF) - signG * (1.0f - progress)),
	    							(int)((this.endColor.getB() & 0xFF) - signB * (1.0f - progress)))
	    					);
				} catch (Exception ex) {
					// the slot stays empty when the colour cannot be built
				}

    			primFromFirst = primFromFirst == 0 ? 1 : 0;
    		}
    		this.scaleX = 1.0f;
    		this.scaleY = 1.0f;
    	}
    	
    	// Wrap-mode mapping: 0 and 2 give REPEAT, 1 and 3 give REFLECT, and 4 gives NO_CYCLE. The
    	// reflect flag forces REFLECT whatever wrapMode holds.
    	Gradients.WrapMode mode = Gradients.WrapMode.REPEAT;
    	if(reflect || wrapMode == 1 || wrapMode == 3) {
    		mode = Gradients.WrapMode.REFLECT;
    	} else if(wrapMode == 4) {
    		mode = Gradients.WrapMode.NO_CYCLE;
    	}
    	// Only the unrotated top-edge points go in; the gradient's angle is carried by the brush
    	// matrix that updateTransform sets, not by these coordinates.
    	cachedPaint = new LinearGradientPaint(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY(), fractions, colors, mode, this.scaleX, this.scaleY);
    	return cachedPaint;
    }	
	
	/**
	 * Set only by enableReflect; nothing in this class clears it, and reset leaves it untouched.
	 */
	private boolean reflect = false;
	
	/**
	 * Current blend factors and positions. setBlend replaces it, and the triangular and bell
	 * setters resize its arrays in place.
	 */
	private Blend blend;
	
	void enableReflect() {
		reflect = true;
	}
	
	/**
	 * A single stop with factor 1 at position 0. Because createPaint's blend branch needs more
	 * than two factors, this default never alters the paint.
	 */
	private void resetBlend() {
		blend = new Blend(1);
		blend.setFactors(new float[] { 1 });
		blend.setPositions(new float[] { 0 });
	}
	
	/**
	 * Maps the gradient-mode constants to degrees: 1 gives 90, 2 gives 45 and 3 gives 135.
	 * Anything else gives 0, and because the mode constructors reject values outside 0..3 first,
	 * that default is reached only for mode 0.
	 */
	private double getAngleForMode(int linearGradientMode)
    {
        switch (linearGradientMode)
        {
            case 1:
                return 90.0;
            case 2:
                return 45.0;
            case 3:
                return 135.0;
            default:
                return 0.0;
        }
    }
	
	/**
	 * Bounds whose centre and size drive the rotation and scaling in updateTransform. getRectangle
	 * hands out this instance itself.
	 */
	private RectangleF rectangle = new RectangleF();
    /**
     * When true, updateTransform replaces the plain rotate-and-scale matrix with one built from
     * three corner points adjusted to the angle.
     */
    private boolean angleScalable = false;
    private boolean usesInterpolationColors = false;
    private boolean usesBlend = false;
    /**
     * reset restores this angle, but both setLinePoints and setRectangle overwrite it immediately
     * afterwards.
     */
    private static final double defaultAngle = 45.0;
    private double angle = defaultAngle;
    /**
     * Only stored and returned here; nothing in this class reads it when building the paint.
     */
    private boolean gammaCorrection;
    /**
     * Package-visible, so code in the same package can set it directly. setWrapMode accepts only
     * 0..3, while createPaint also understands 4 as NO_CYCLE.
     */
    int wrapMode;
    /**
     * reset puts an empty ColorBlend here, so after construction the field is never null and the
     * blend code can call getColors on it without a null check.
     */
    private ColorBlend interpolationColors;
    
     
    /**
     * Restores geometry and blend defaults only. Start and end colours, start and end points,
     * usesBlend, usesInterpolationColors, scaleX, scaleY, reflect and cachedPaint are left as they
     * were.
     */
    private void reset()
    {
		wrapMode = 0;
		// An identity matrix is needed here because updateTransform composes onto the current
		// transform rather than replacing it.
		setTransform (new Matrix2 ());
		rectangle = new RectangleF ();
		gammaCorrection = false;
		angle = defaultAngle;
		angleScalable = false;
		interpolationColors = new ColorBlend (0);
		resetBlend();
	}
    
    /**
     * Builds the brush matrix from the existing transform: points are shifted so the rectangle's
     * centre sits at the origin, scaled, rotated by the angle, shifted back, and then passed
     * through the previous transform. The width and height must be non-zero because both scale
     * factors divide by them.
     */
    private void updateTransform()
    {
    	Point2D[] coords = new Point2D[] {
    			new Point2D.Double(0, 0),
    			new Point2D.Double(0, 0),
    			new Point2D.Double(0, 0)
    	};
    	Rectangle2D boundsF = new Rectangle2D.Double(getRectangle().getX(), getRectangle().getY(), getRectangle().getWidth(), getRectangle().getHeight());
        final double angleRadians = Math.toRadians(this.angle);
        final double cosNum = Math.cos(angleRadians);
        final double sinNum = Math.sin(angleRadians);
        final double cosAbs = Math.abs(cosNum);
        final double sinAbs = Math.abs(sinNum);
        final double centerX = boundsF.getX() + boundsF.getWidth() / 2.0;
        final double centerY = boundsF.getY() + boundsF.getHeight() / 2.0;
        // The scales stretch the axes so the rotated gradient still spans the whole box. For a
        // 100×50 box at 90°: scaleX = (0 × 100 + 1 × 50) / 100 = 0.5 and scaleY = (1 × 100 + 0 ×
        // 50) / 50 = 2.
        final double scaleX = (cosAbs * boundsF.getWidth() + sinAbs * boundsF.getHeight()) / boundsF.getWidth();
        final double scaleY = (sinAbs * boundsF.getWidth() + cosAbs *  boundsF.getHeight()) / boundsF.getHeight();
        // AffineTransform applies the most recently added operation to a point first, so this call
        // order yields translate(−centre), then scale, then rotate, then translate(+centre), then
        // the prior transform.
        AffineTransform transformTillAngle =  getTransform().toAffineTransform();
        transformTillAngle.translate(centerX, centerY);
        transformTillAngle.rotate(angleRadians);
        transformTillAngle.scale(scaleX, scaleY);
        transformTillAngle.translate(-centerX, -centerY);
        setTransform(new Matrix2(transformTillAngle));
       
        // Skipped at multiples of 90°, where the cosine or sine is zero and the slope below would
        // divide by zero or by an infinite tangent.
        if (this.angleScalable && !Geometry.isZero(cosNum) && !Geometry.isZero(sinNum))
        {
            final double right = boundsF.getX() + boundsF.getWidth();
            final double bottom = boundsF.getY() + boundsF.getHeight();
            // Top-left, top-right and bottom-left corners: the three points that define a
            // parallelogram for the Matrix2 built at the end of this block.
            coords[0].setLocation(boundsF.getX(), boundsF.getY());
            coords[1].setLocation(right, boundsF.getY());
            coords[2].setLocation(boundsF.getX(), bottom);
            Geometry.transformPoints(transformTillAngle, coords );
            // Slope of the lines used to pull the rotated corners back onto the box edges. It
            // equals −1 / ((width / height) × tan(angle)), so for a square box at 45° it is −1.
            double centralPoint = -1 / (boundsF.getWidth() / boundsF.getHeight() * Math.tan(angleRadians));
            // One branch per quadrant of the angle. In each, every corner keeps one rotated
            // coordinate, and the other coordinate is solved on a line of slope centralPoint
            // through a box corner. The second and fourth quadrants first shift the angle by π/2
            // or 3π/2 before taking the tangent.
            if (sinNum > 0.0 && cosNum > 0.0)
            {
            	coords[0].setLocation(coords[0].getX(), centralPoint * (coords[0].getX() - boundsF.getX()) + boundsF.getY());
            	coords[1].setLocation((coords[1].getY() - bottom) / centralPoint + right, coords[1].getY());
            	coords[2].setLocation((coords[2].getY() - boundsF.getY()) / centralPoint + boundsF.getX(), coords[2].getY());
            }
            else if (sinNum > 0.0 && cosNum < 0.0)
            {
            	centralPoint = -1 / (boundsF.getWidth() / boundsF.getHeight() * Math.tan(angleRadians - 1.5707963267948966));
            	coords[0].setLocation((coords[0].getY() - bottom) / centralPoint + right, coords[0].getY());
            	coords[1].setLocation(coords[1].getX(), centralPoint * (coords[1].getX() - right) + bottom);
            	coords[2].setLocation(coords[2].getX(), centralPoint * (coords[2].getX() - boundsF.getX()) + boundsF.getY());
            }
            else if (sinNum < 0.0 && cosNum < 0.0)
            {
            	centralPoint  = -1 / (boundsF.getWidth() / boundsF.getHeight() * Math.tan(angleRadians));
            	coords[0].setLocation(coords[0].getX(), centralPoint * (coords[0].getX() - right) + bottom);
            	coords[1].setLocation((coords[1].getY() - boundsF.getY()) / centralPoint + boundsF.getX(), coords[1].getY());
            	coords[2].setLocation((coords[2].getY() - bottom) / centralPoint + right, coords[2].getY());
            }
            else
            {
            	centralPoint = -1 / (boundsF.getWidth() / boundsF.getHeight() * Math.tan(angleRadians - 4.71238898038469));
            	coords[0].setLocation((coords[0].getY() - boundsF.getY()) / centralPoint + boundsF.getX(), coords[0].getY());
            	coords[1].setLocation(coords[1].getX(), centralPoint * (coords[1].getX() - boundsF.getX()) + boundsF.getY());
            	coords[2].setLocation(coords[2].getX(), centralPoint * (coords[2].getX() - right) + bottom);
            }
            // Replaces the rotate-and-scale matrix set above with one built from the box and the
            // three adjusted corners; transformTillAngle served only to place those corners.
            setTransform(new Matrix2(new RectangleF((float)boundsF.getX(), (float)boundsF.getY(), (float)boundsF.getWidth(), (float)boundsF.getHeight()), new PointF[] { new PointF((float)coords[0].getX(),(float)coords[0].getY()), new PointF((float)coords[1].getX(),(float)coords[1].getY()), new PointF((float)coords[2].getX(),(float)coords[2].getY()) }));
        }
    }
    
    /**
     * Derives the bounding rectangle and angle from two end points, then stores the top-left and
     * top-right corners as start and end points and lets updateTransform rotate them. Both points
     * must be non-null.
     */
    private void setLinePoints(PointF point1, PointF point2, Color2 point1Color, Color2 point2Color, int wrapMode)
    {
        boolean isXReversed = false;
        boolean isYReversed = false;
        if (point1 == null || point2 == null)
            throw new ArgumentException2("Argument of 'point1' or 'point2' is invalid");
        final double eps = 1.0E-5f;
        // reset runs first because it zeroes wrapMode and replaces the rectangle, so every
        // assignment that follows must come after it.
        this.reset();
        this.wrapMode = wrapMode;
        // The colours are rebuilt from their ARGB values, so the brush holds its own Color2
        // instances rather than the callers'.
        this.startColor = Color2.fromArgb(point1Color.toArgb());
        this.endColor = Color2.fromArgb(point2Color.toArgb());
        this.angleScalable = false;
        // Signed size first; x and y are then taken from whichever point is smaller, and a
        // negative size is flipped to positive while the reversal is recorded for the angle.
        this.rectangle.setWidth(point2.getX() - point1.getX());
        this.rectangle.setHeight(point2.getY() - point1.getY());
        this.rectangle.setX(this.rectangle.getWidth() < 0.0f ? point2.getX() : point1.getX());
        this.rectangle.setY((this.rectangle.getHeight() < 0.0f) ? point2.getY() : point1.getY());
        if (this.rectangle.getWidth() < 0.0f)
        {
            this.rectangle.setWidth(-this.rectangle.getWidth());
            isXReversed = true;
        }
        if (this.rectangle.getHeight() < 0.0f)
        {
            this.rectangle.setHeight(-this.rectangle.getHeight());
            isYReversed = true;
        }
        // A horizontal line becomes a square centred on it. For example, (0,5) to (20,5) gives a
        // rectangle at (0,−5) of 20×20 and an angle of 0, or 180 if the points run right to left.
        if (this.rectangle.getHeight() >= -eps && this.rectangle.getHeight() <= eps)
        {
            this.rectangle.setHeight(this.rectangle.getWidth());
            this.rectangle.setY(this.rectangle.getY() - this.rectangle.getHeight() / 2.0f);
            this.angle = isXReversed ? 180.0 : 0.0;
        }
        else if (!(this.rectangle.getWidth() >= -eps && this.rectangle.getWidth() <= eps))
        {
        	// Reversals mirror the base angle. For (0,0) to (10,−10), the base is 45°, Y is
        	// reversed, and the angle becomes 315°. With both axes reversed, as in (10,10) to
        	// (0,0), it becomes 180 − 45 = 135 and then 360 − 135 = 225.
        	double angle = Math.toDegrees(Math.atan(this.rectangle.getHeight() / this.rectangle.getWidth()));
        	if (isXReversed)
            {
                angle = 180.0 - angle;
            }
            if (isYReversed)
            {
                angle = 360.0 - angle;
            }
            this.angle = angle;
        }
        else
        {
            // A vertical line is handled like the horizontal case: the box becomes a square
            // centred on the line, at 90°, or at 270° when the points run bottom to top.
            this.rectangle.setWidth(this.rectangle.getHeight());
            this.rectangle.setX(this.rectangle.getX() - this.rectangle.getWidth() / 2.0f);
            this.angle = isYReversed ? 270.0 : 90.0;
        }
        this.startPoint.setX(this.rectangle.getX());
        this.startPoint.setY(this.rectangle.getY());
        this.endPoint.setX(this.rectangle.getX() + this.rectangle.getWidth());
        this.endPoint.setY(this.rectangle.getY());
        this.updateTransform();
    }
        
    /**
     * Rectangle-and-angle path shared by the rectangle constructors. The caller is expected to
     * have already rejected zero width or height.
     */
    private void setRectangle(RectangleF rectF, Color2 point1Color, Color2 point2Color, double angle, boolean isAngleScalable, int wrapMode) {
        reset();
        this.wrapMode = wrapMode;
        this.startColor = Color2.fromArgb(point1Color.toArgb());
        this.endColor = Color2.fromArgb(point2Color.toArgb());
        // Java's % keeps the sign, so −90 stays −90 while 450 becomes 90; a NaN angle becomes 0.
        this.angle = !Double.isNaN(angle) ? (angle % 360.0) : 0.0;
        this.angleScalable = isAngleScalable;
        this.startPoint.setX(rectF.getX());
        this.startPoint.setY(rectF.getY());
        this.endPoint.setX(rectF.getX() + rectF.getWidth());
        this.endPoint.setY(rectF.getY());
        // Must follow reset, which replaced the rectangle with an empty one.
        this.rectangle = rectF.cloneRect();
        updateTransform();
    }
    
	/**
	 * Hold the focus and scale of the last triangular or bell blend and are passed to
	 * LinearGradientPaint. createPaint sets them back to 1 when it uses interpolation colours or a
	 * blend.
	 */
	float scaleX = 1.0f;
	float scaleY = 1.0f;
    
    /**
     * Only exact zeros are rejected, because updateTransform divides by both sizes; negative sizes
     * pass.
     */
    private void validateRectangle(RectangleF rectF)
    {
        if (rectF.getWidth() == 0.0 || rectF.getHeight() == 0.0)
            throw new ArgumentException2("rectangle cannot have width or height equal to 0");
    }

	/**
	 * Last paint built by createPaint. Setters that change colours or blends set it to null, and
	 * deepClone drops it from the copy.
	 */
	private LinearGradientPaint cachedPaint = null;
	
	/**
	 * Every branch passes the float points from getPointF to setLinePoints, with cloned colours
	 * and wrap mode 0; the workspace and relative comparisons only decide which branch runs.
	 */
	private LinearGradientBrush(GradientPoint point1, GradientPoint point2, Color2 point1Color, Color2 point2Color) {
		Point2 workspace2DPosition1 = GradientPoint.getWorkspacePoint(point1);
		Point2 workspace2DPosition2 = GradientPoint.getWorkspacePoint(point2);
		Point2  relative2DPosition1 = GradientPoint.getRelativePoint(point1);
		Point2  relative2DPosition2 = GradientPoint.getRelativePoint(point2);
		PointF workspace3DPosition1 = GradientPoint.getPointF(point1);
		PointF workspace3DPosition2 = GradientPoint.getPointF(point2);
		
		
		if (!workspace2DPosition1.equals(workspace2DPosition2)) {
			setLinePoints(workspace3DPosition1, workspace3DPosition2, point1Color.cloneColor(), point2Color.cloneColor(), 0);
		} else if (!relative2DPosition1.equals(relative2DPosition2)) {
			setLinePoints(workspace3DPosition1, workspace3DPosition2, point1Color.cloneColor(), point2Color.cloneColor(), 0);
		} else {
			setLinePoints(GradientPoint.getPointF(point1), GradientPoint.getPointF(point2), point1Color.cloneColor(), point2Color.cloneColor(), 0);
		}
		cachedPaint = null;
	}
    
	/**
	 * Point-based constructors wrap the points as GradientPoints and delegate to the private
	 * constructor.
	 */
	public LinearGradientBrush(Point2 point1, Point2 point2, Color2 point1Color, Color2 point2Color) {
		this(GradientPoint.fromPoint(point1), GradientPoint.fromPoint(point2), point1Color.cloneColor(), point2Color.cloneColor());
	}
	
	public LinearGradientBrush(PointF point1, PointF point2, Color2 point1Color, Color2 point2Color) {
		this(GradientPoint.fromPointF(point1), GradientPoint.fromPointF(point2), point1Color.cloneColor(), point2Color.cloneColor());
	}

	/**
	 * An angle alone means the gradient is not angle-scalable.
	 */
	public LinearGradientBrush(Rectangle2 rect, Color2 color1, Color2 color2, float angle) {
		this(rect, color1.cloneColor(), color2.cloneColor(), angle, false);
	}

	public LinearGradientBrush(RectangleF rect, Color2 color1, Color2 color2, float angle) {
		this(rect, color1.cloneColor(), color2.cloneColor(), angle, false);
	}

	/**
	 * Converts to float first so validation and storage use the same rectangle; setRectangle then
	 * clones it again after reset.
	 */
	public LinearGradientBrush(Rectangle2 rect, Color2 color1, Color2 color2, float angle, boolean isAngleScalable) {
		RectangleF rectF = RectangleF.fromRect(rect);
		validateRectangle(rectF);
		rectangle = rectF;
		setRectangle(rectF, color1, color2, angle, isAngleScalable, 0);
	}

	public LinearGradientBrush(RectangleF rect, Color2 color1, Color2 color2, float angle, boolean isAngleScalable) {
		validateRectangle(rect);
		setRectangle(rect, color1, color2, angle, isAngleScalable, 0);
	}

	/**
	 * The mode must be 0..3; it is turned into an angle by getAngleForMode, and any other value
	 * throws before any state is set.
	 */
	public LinearGradientBrush(Rectangle2 rect, Color2 color1, Color2 color2, int linearGradientMode) {
		if (linearGradientMode >= 0 && linearGradientMode <= 3) {
			validateRectangle(RectangleF.fromRect(rect));
			rectangle = RectangleF.fromRect(rect);
			setRectangle(rectangle, color1.cloneColor(), color2.cloneColor(), getAngleForMode(linearGradientMode), false, 0);
			return;
		}
		throw new ArgumentOutOfRangeException("linearGradientMode");
	}

	public LinearGradientBrush(RectangleF rect, Color2 color1, Color2 color2, int linearGradientMode) {
		if (linearGradientMode >= 0 && linearGradientMode <= 3) {
			validateRectangle(rect);
			setRectangle(rect.cloneRect(), color1.cloneColor(), color2.cloneColor(), getAngleForMode(linearGradientMode), false, 0);
			return;
		}
		throw new ArgumentOutOfRangeException("linearGradientMode");
	}

	/**
	 Computes the end points of a horizontal line through the centre of the given bounds,
	 rotated about that centre by the given angle.
	 
	 @param xCoord left edge of the bounds,
	 @param yCoord top edge of the bounds,
	 @param outputXCoord right edge of the bounds,
	 @param outputYCoord bottom edge of the bounds,
	 @param angle rotation in degrees.*/
	PointF[] computeLinePoints(float xCoord, float yCoord, float outputXCoord, float outputYCoord, float angle) {
		// Size of the bounds
		float xDistance = outputXCoord - xCoord;
		// A negative size, when the output edge is less than the input edge, passes through
		// unchanged.
		float yDistance = outputYCoord - yCoord;
		
		// Centre of the bounds
		PointF midPoint = new PointF(xCoord + xDistance / 2, yCoord + yDistance / 2);

		// Length of the line that covers the bounds at this angle
		float length = xDistance * Math.abs((float) Math.cos(angle * Math.PI / 180)) + yDistance * Math.abs((float) Math.sin(angle * Math.PI / 180));

		// End points before rotation
		PointF[] pathPoints = new PointF[] {
				new PointF(midPoint.getX() - length / 2, midPoint.getY()),
				new PointF(midPoint.getX() + length / 2, midPoint.getY()) };

		Matrix2 matrix = new Matrix2();

		// Rotating about the midpoint keeps the segment centred on the box.
		matrix.rotateAt(angle, midPoint.copy());
		matrix.transformPoints(pathPoints);

		return pathPoints;
	}
	
	/**
	 * Returns a segment through the centre of the bounds, tilted by the angle whose tangent is
	 * width / height, in either direction. Unlike computeLinePoints, it also replaces the brush
	 * transform with the rotation it used.
	 */
	PointF[] computeLinePointsFlipped(float xCoord, float yCoord, float outputXCoord, float outputYCoord, boolean flipHorizontally) {
		// Size of the bounds
		float xDistance = outputXCoord - xCoord;
		float yDistance = outputYCoord - yCoord;
		
		// Centre of the bounds
		PointF midPoint = new PointF(xCoord + xDistance / (float)2.0, yCoord + yDistance / (float)2.0);
		
		// The arguments are passed as (x, y), so this is the angle from the vertical axis. For a
		// 30×40 box it is about 36.87°, whose cosine is 0.8.
		float angle = (float) Math.atan2(xDistance, yDistance);
		
		// Half length of the line
		float length = xDistance * (float) Math.cos(flipHorizontally ? angle : -angle);
		
		// End points before rotation
		PointF[] pathPoints = new PointF[] {
				new PointF(midPoint.getX() - length, midPoint.getY()),
				new PointF(midPoint.getX() + length, midPoint.getY()) };

		Matrix2 matrix = new Matrix2();
		// The factor converts radians to degrees, since rotateAt takes degrees.
		matrix.rotateAt(57.29577951308232f * (flipHorizontally ? angle : -angle), midPoint.copy());
		matrix.transformPoints(pathPoints);
		// Side effect: this overwrites whatever transform the brush held.
		setTransform(matrix);
		return pathPoints;
	}
	
	/**
	 * Returns null whenever interpolation colours are active, which includes the state right after
	 * setBlend.
	 */
	public Blend getBlend() {
        if (this.usesInterpolationColors)
        {
            return null;
        }
        return this.blend;
    }
	
	/**
	 * Validates the blend, stores it, and converts it into interpolation colours between the
	 * current start and end colours. Through setInterpolationColors this also raises
	 * usesInterpolationColors, so createPaint uses the interpolation branch.
	 */
	public void setBlend(Blend blend)
    {
        if (blend == null)
            throw new ArgumentNullException("Value of 'value' cannot be null");
        if (blend.getPositions().length != blend.getFactors().length)
            throw new ArgumentOutOfRangeException3("Requested diapason exceeds array size");
        // With two or more entries, the positions must run exactly from 0 to 1. An empty or
        // single-entry blend skips this check.
        if(blend.getPositions().length > 1 && (blend.getPositions()[0] != 0.0f || blend.getPositions()[blend.getPositions().length - 1] != 1.0f))
        {
            throw new ArgumentException2("Parameter's value is invalid");
        }
        this.usesBlend = true;
        this.blend = blend;
        // The blend is turned into interpolation colours between the two end colours
        ColorBlend interpBlend = new ColorBlend();
        interpBlend.setPositions(blend.getPositions());
        Color2[] points = new Color2[blend.getFactors().length];
        // The colours are read once, so every stop interpolates from the same pair even though
        // setInterpolationColors later replaces them.
        Color2 startColor = this.getColors()[0];
        Color2 endColor = this.getColors()[1];
		int signA = (endColor.getA() & 0xFF) - (startColor.getA() & 0xFF);
		int signR = (endColor.getR() & 0xFF) - (startColor.getR() & 0xFF);
		int signG = (endColor.getG() & 0xFF) - (startColor.getG() & 0xFF);
		int signB = (endColor.getB() & 0xFF) - (startColor.getB() & 0xFF);
    	for (int i = 0; i < points.length; i++) {
			// Each channel is start + (int)(delta × factor). With R going from 0 to 200 and a
			// factor of 0.5, R = 0 + 100 = 100; a factor of 1 reproduces the end colour.
			points[i] = Color2.fromArgb(
					(startColor.getA() & 0xFF) + (int)(signA * blend.getFactors()[i]),
					(startColor.getR() & 0xFF) + (int)(signR * blend.getFactors()[i]),
					(startColor.getG() & 0xFF) + (int)(signG * blend.getFactors()[i]),
					(startColor.getB() & 0xFF) + (int)(signB * blend.getFactors()[i]));
    	}
        interpBlend.setColors(points);
        // This overwrites the start and end colours with the first and last computed stops, so a
        // later setBlend interpolates from those values rather than the originals.
        setInterpolationColors(interpBlend);
    }
	
	public boolean getGammaCorrection() {
		return gammaCorrection;
	}
	
	public void setGammaCorrection(boolean usingGammaCorrection) {
		this.gammaCorrection = usingGammaCorrection;
	}
	
	/**
	 * Throws instead of returning null when interpolation colours are not in use.
	 */
	public ColorBlend getInterpolationColors() {
		if (!this.usesInterpolationColors)
        {
            throw new ArgumentException2("Property must be set to a valid ColorBlend object to use interpolation colors. ColorBlend objects must be constructed with the same number of positions and color values. Positions must be between 0.0 and 1.0, 1.0 indicating the last element in the array.");
        }
        return this.interpolationColors;
	}
	
	
	/**
	 * Only the colours are checked; the positions are not compared with them or range-checked
	 * here.
	 */
	public void setInterpolationColors(ColorBlend value)
    {
        if (value == null)
        {
            throw new ArgumentNullException2("ColorBlend");
        }
        if (value.getColors() == null || value.getColors().length == 0)
        {
            throw new ArgumentException2("ColorBlend");
        }
        this.usesInterpolationColors = true;
        this.interpolationColors = value;
        // copyTo writes into the existing Color2 objects, so the start and end colours track the
        // ends of the colour blend.
        this.interpolationColors.getColors()[0].copyTo(this.startColor);
        this.interpolationColors.getColors()[this.interpolationColors.getColors().length - 1].copyTo(endColor);
        cachedPaint = null;
    }
	
	private Color2 startColor = new Color2();
	private Color2 endColor = new Color2();
	private PointF startPoint = new PointF(0.0f, 0.0f);
	private PointF endPoint = new PointF(0.0f, 0.0f);

	/**
	 * Returns two new Color2 objects filled from the start and end colours, in that order.
	 */
	public Color2[] getColors() {
		Color2[] arr = new Color2[] { new Color2(), new Color2() };
		startColor.copyTo(arr[0]);
		endColor.copyTo(arr[1]);
		return arr;
	}
	
	/**
	 * Only the first two entries are read, and a shorter array throws
	 * ArrayIndexOutOfBoundsException. The interpolation colours are left unchanged.
	 */
	public void setColors(Color2[] colors)
    {
        if (colors == null)
        {
            throw new ArgumentNullException2("colors");
        }
        this.startColor = Color2.fromArgb(colors[0].toArgb());
        this.endColor = Color2.fromArgb(colors[1].toArgb());
        cachedPaint = null;
    }
	
	public RectangleF getRectangle() {
		return rectangle;
	}
	
	public Matrix2 getTransform() {
		return this.getMatrix();
	}
	
	public void setTransform(Matrix2 value) {
		this.setMatrix(value);
	}
	
	public int getWrapMode() {
		return this.wrapMode;
	}
	
	/**
	 * Value 4 gets its own ArgumentException before the range check, so only 0..3 are ever stored
	 * through this setter.
	 */
	public void setWrapMode(int value) {
        if (value == 4)
        {
            throw new ArgumentException2("Argument 'value' is invalid");
        }
        if (value < 0 || value > 4)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        this.wrapMode = value;
	}
	
	/**
	 * Overloads without an order pass 0 to the ordered BasePaint methods.
	 */
	public void multiplyTransform(Matrix2 matrix2D) {
		this.multiplyOrdered(matrix2D, 0);
	}

	public void multiplyTransform(Matrix2 matrix2D, int order) {
		this.multiplyOrdered(matrix2D, order);
	}

	public void resetTransform() {
		this.resetMatrix();
	}

	public void rotateTransform(float angle) {
		this.rotateOrdered(angle, 0);
	}

	public void rotateTransform(float angle, int order) {
		this.rotateOrdered(angle, order);
	}

	public void scaleTransform(float sx, float sy) {
		this.scaleOrdered(sx, sy, 0);
	}

	public void scaleTransform(float sx, float sy, int order) {
		this.scaleOrdered(sx, sy, order);
	}
			
	/**
	 * A focus-only triangular blend peaks at full scale 1.
	 */
	public void setTriangularBlend(float focus)
    {
        this.setTriangularBlend(focus, 1.0f);
    }
	/**
	 * Fills the blend with two or three stops: 0 at the ends and scale at the focus. For example,
	 * focus 0.3 and scale 1 give positions {0, 0.3, 1} and factors {0, 1, 0}. Always returns true.
	 */
	private boolean setTriangularBlend2(float focus, float scale)
    {
        this.scaleX = focus;
        this.scaleY = scale;
        int stopCount = 3;
        if (focus == 0.0f || focus == 1.0f)
            stopCount = 2;
        // Must be cleared before getBlend is called, because getBlend returns null while this flag
        // is set.
        this.usesInterpolationColors = false;
        // The arrays are replaced only when the stop count changes; otherwise the existing ones
        // are overwritten in place.
        if (this.getBlend().getPositions().length != stopCount)
        {
            float[] factors = new float[stopCount];
            if (factors == null)
                throw new OutOfMemoryException();
            float[] positions = new float[stopCount];
            if (positions == null)
                throw new OutOfMemoryException();
            if (this.getBlend().getPositions().length != 0)
            {
            	this.getBlend().setFactors(null);
            	this.getBlend().setPositions(null);
            }
            this.getBlend().setFactors(factors);
            this.getBlend().setPositions(positions);
        }
        // Discards the interpolation colours so that, with usesBlend also false, createPaint falls
        // back to two stops plus scaleX and scaleY.
        if (this.interpolationColors.getColors() != null && this.interpolationColors.getColors().length != 0)
        {
        	this.interpolationColors.setColors((Color2[])null);
        	this.interpolationColors.setPositions((float[])null);
            this.usesInterpolationColors = false;
        }
        // At focus 0 or 1, the peak sits on an end, so only two stops are needed.
        if (focus == 0.0f)
        {
        	this.getBlend().getPositions()[0] = focus;
        	this.getBlend().getFactors()[0] = scale;
        	this.getBlend().getPositions()[1] = 1f;
        	this.getBlend().getFactors()[1] = 0.0f;
        }
        else if (focus == 1.0f)
        {
        	this.getBlend().getPositions()[0] = 0.0f;
        	this.getBlend().getFactors()[0] = 0.0f;
        	this.getBlend().getPositions()[1] = focus;
        	this.getBlend().getFactors()[1] = scale;
        }
        else
        {
        	this.getBlend().getPositions()[0] = 0.0f;
        	this.getBlend().getFactors()[0] = 0.0f;
        	this.getBlend().getPositions()[1] = focus;
        	this.getBlend().getFactors()[1] = scale;
        	this.getBlend().getPositions()[2] = 1f;
        	this.getBlend().getFactors()[2] = 0.0f;
        }
        return true;
    }

    public void setTriangularBlend(float focus, float scale)
    {
        // Both values must lie in [0, 1].
        if ((double)focus < 0.0 || (double)focus > 1.0 || ((double)scale < 0.0 || (double)scale > 1.0))
        {
            throw new ArgumentException2("Parameter is invalid");
        }
        // Cleared before the blend is rebuilt so createPaint will not read these stops through its
        // blend branch.
        this.usesBlend = false;
        this.setTriangularBlend2(focus, scale);
        this.cachedPaint = null;
    }
    
    /**
     Builds the blend from two half bell-shaped curves that meet at focus;
     the factors reach 1 at the focus.*/
    public void setSigmaBellBlend(float focus) {
    	 setSigmaBellBlend(focus, 1f);
    }
    /**
     Builds the blend from two half bell-shaped curves that meet at focus;
     the factors reach sigma at the focus.*/
    public void setSigmaBellBlend(float focus, float sigma)
    {
        // Same [0, 1] limits as the triangular blend.
        if ((double)focus < 0.0 || (double)focus > 1.0 || ((double)sigma < 0.0 || (double)sigma > 1.0))
        {
            throw new ArgumentException2("Parameter is invalid");
        }
        // Cleared before the blend is rebuilt so createPaint will not read these stops through its
        // blend branch.
        this.usesBlend = false;
        this.setSigmaBellBlendValues(focus, sigma);
        this.cachedPaint = null;
    }
	
	public void translateTransform(float dx, float dy) {
		this.translate(dx, dy);
	}
	
	public void translateTransform(float dx, float dy, int order) {
		this.translateOrdered(dx, dy, order);
	}
	
	/**
	 * Starts from BasePaint.copy and then gives the clone its own ColorBlend, Blend, rectangle,
	 * points and colours. The cloned arrays are shallow, so the Color2 elements of the
	 * interpolation colours are shared with this brush.
	 */
	@Override
	public Object deepClone() {
		LinearGradientBrush temp = (LinearGradientBrush) this.copy();
		if (temp.cachedPaint != null) {
			temp.cachedPaint = null;
		}
		if(this.interpolationColors != null) {
			temp.interpolationColors = new ColorBlend();
			if(this.interpolationColors.getColors() != null)
				temp.interpolationColors.setColors(this.interpolationColors.getColors().clone());
			if(this.interpolationColors.getPositions() != null)
				temp.interpolationColors.setPositions(this.interpolationColors.getPositions().clone());
		}
    	if(this.blend != null) {
    		temp.blend = new Blend();
    		if(this.blend.getFactors() != null)
    			temp.blend.setFactors(this.blend.getFactors().clone());
    		if(this.blend.getPositions() != null)
    			temp.blend.setPositions(this.blend.getPositions().clone());
    	}
    	// setColors on the clone rebuilds both colours from their ARGB values and also clears its
    	// cachedPaint.
    	temp.setColors(this.getColors().clone());
    	temp.angle = this.angle;
    	temp.angleScalable = this.angleScalable;
    	temp.rectangle = this.rectangle.cloneRect();
    	temp.usesInterpolationColors = this.usesInterpolationColors;
    	temp.scaleX = this.scaleX;
    	temp.scaleY = this.scaleY;
    	temp.gammaCorrection = this.gammaCorrection;
    	temp.wrapMode = this.wrapMode;
    	temp.startPoint = this.startPoint.copy();
    	temp.endPoint = this.endPoint.copy();
		return temp;
	}
	
	  // Truncated series of erf((d - mu) / (sigma * sqrt(2)))
	  private float approxInverseErf(float d, float sigma, float mu)
      {
          // Applies only six series terms, so accuracy falls as |z| grows. At d = 1 with mu 0.5
          // and sigma 0.5, z ≈ 0.7071 and the result is about 0.6827.
          float factor = (float)(2.0 / Math.sqrt(Math.PI));
          d = (float)((d - mu) / sigma / Math.sqrt(2));
          return factor * (float)(  d
                                    - Math.pow(d, 3) / 3
                                    + Math.pow(d, 5) / 10
                                    - Math.pow(d, 7) / 42
                                    + Math.pow(d, 9) / 216
                                    - Math.pow(d, 11) / 1320.0
                              );
      }

      /**
       * Builds a bell-shaped blend: 256 stops when the focus is at an end, otherwise 511, split
       * into 255 intervals on each side of the focus. Each factor is scaled so it is 0 at the
       * outer end and scale at the focus. Always returns true.
       */
      private boolean setSigmaBellBlendValues(float focus, float scale)
      {
          this.scaleX = focus;
          this.scaleY = scale;
          float startPosition = 0.0f;
          int stopCount = 511;
          float num3 = 2f;
          if (focus == 0.0f || focus == 1.0f)
              stopCount = 256;
          // Must be cleared before getBlend is called, which returns null while interpolation
          // colours are active.
          this.usesInterpolationColors = false;
          if (this.getBlend().getPositions().length != stopCount)
          {
            float[] factors = new float[stopCount];
            if (factors == null)
                throw new OutOfMemoryException();
            float[] positions = new float[stopCount];
            if (positions == null)
                throw new OutOfMemoryException();
            if (this.getBlend().getPositions().length != 0)
            {
              this.getBlend().setFactors(null);
                  this.getBlend().setPositions(null);
            }
            this.getBlend().setFactors(factors);
            this.getBlend().setPositions(positions);
          }
          if (this.interpolationColors.getColors() != null && this.interpolationColors.getColors().length != 0)
          {
            this.interpolationColors.setColors((Color2[])null);
            this.interpolationColors.setPositions((float[])null);
            this.usesInterpolationColors = false;
          }

          if (focus == 0.0f)
          {
              float sigma = 1 / num3;
              float mu = 0.5f;
              float slope = 0.003921569f;
              // Worked example with mu 0.5 and sigma 0.5: outerValue ≈ 0.5 × (1 − 0.6827) = 0.1587
              // and span ≈ 0.8413 − 0.1587 = 0.6827. At position 0.5, where the series is 0, the
              // factor is (0.5 − 0.1587) / 0.6827 ≈ 0.5 × scale.
              float outerValue = 0.5f * (1f - approxInverseErf(1, sigma, mu));
              float span = 0.5f * (1f - approxInverseErf(focus, sigma, mu)) - outerValue;
              this.getBlend().getPositions()[0] = focus;
              this.getBlend().getFactors()[0] = scale;
              int index = 1;
              float x1 = slope;
              // Fills indices 1..254 at steps of about 1/255, leaving index 255 for the fixed end
              // stop.
              while (index < 255)
              {
                  this.getBlend().getPositions()[index] = x1;
                  // The value at 1 is subtracted (outerValue), then divided by the span to focus (span).
                  // This makes the factor equal scale at position 0 and 0 at position 1.
                  this.getBlend().getFactors()[index] = scale / span * (0.5f * (1f - approxInverseErf(x1, sigma, mu)) - outerValue);
                  index++;
                  x1 += slope;
              }
              this.getBlend().getPositions()[stopCount - 1] = 1f;
              this.getBlend().getFactors()[stopCount - 1] = 0.0f;
          }
          else if (focus == 1.0f)
          {
              float sigma = focus / num3;
              float mu = 0.5f;
              float slope = 0.003921569f;
              // Mirror of the focus-0 case: 1 + erf rises, so the factor goes from 0 at position 0
              // to scale at position 1.
              float outerValue = 0.5f * (1f + approxInverseErf(startPosition, sigma, mu));
              float span = 0.5f * (1f + approxInverseErf(focus, sigma, mu)) - outerValue;
              this.getBlend().getPositions()[0] = startPosition;
              this.getBlend().getFactors()[0] = 0.0f;
              int index = 1;
              float x2 = slope;
              while (index < 255)
              {
                  this.getBlend().getPositions()[index] = x2;
                  this.getBlend().getFactors()[index] = scale / span * (0.5f * (1f + approxInverseErf(x2, sigma, mu)) - outerValue);
                  index++;
                  x2 += slope;
              }
              this.getBlend().getPositions()[stopCount - 1] = focus;
              this.getBlend().getFactors()[stopCount - 1] = scale;
          }
          else
          {
              // Rising half on [0, focus], centred at focus / 2 with a width of focus / 4. Indices
              // 0..254 lead up to the focus stop at index 255.
              float sigma1 = focus / (num3 * num3);
              float mu1 = focus / num3;
              float slope = focus / 255.0f;
              this.getBlend().getPositions()[0] = startPosition;
              this.getBlend().getFactors()[0] = 0.0f;
              float outerValue1 = 0.5f * (1f + approxInverseErf(0.0f, sigma1, mu1));
              float span1 = 0.5f * (1f + approxInverseErf(focus, sigma1, mu1)) - outerValue1;
              int index = 1;
              float x1 = slope;
              while (index < 255)
              {
                  this.getBlend().getPositions()[index] = x1;
                  this.getBlend().getFactors()[index] = scale / span1 * (0.5f * (1f + approxInverseErf(x1, sigma1, mu1)) - outerValue1);
                  index++;
                  x1 += slope;
              }
              this.getBlend().getPositions()[index] = focus;
              this.getBlend().getFactors()[index] = scale;
              // Falling half on [focus, 1], centred at (1 + focus) / 2 with a width of (1 − focus)
              // / 4. It fills indices 256..509, and index 510 is the final stop at position 1.
              float sigma2 = (1f - focus) / (num3 * num3);
              float mu = (1f + focus) / num3;
              float slope2 = (1f - focus) / 255.0f;
              float outerValue2 = 0.5f * (1f - approxInverseErf(1f, sigma2, mu));
              float span2 = 0.5f * (1f - approxInverseErf(focus, sigma2, mu)) - outerValue2;
              index++;
              float x2 = focus + slope2;
              while (index < 510)
              {
                  this.getBlend().getPositions()[index] = x2;
                  this.getBlend().getFactors()[index] = scale / span2 * (0.5f * (1f - approxInverseErf(x2, sigma2, mu)) - outerValue2);
                  index++;
                  x2 += slope2;
              }
              this.getBlend().getPositions()[stopCount - 1] = 1f;
              this.getBlend().getFactors()[stopCount - 1] = 0.0f;
          }

          return true;
      }

}
