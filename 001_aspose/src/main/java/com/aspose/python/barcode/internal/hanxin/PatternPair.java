package com.aspose.python.barcode.internal.hanxin;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Representation of a pair of discovered HanXin pattern
 */
public class PatternPair
{
	/**
	 * Both elements are kept by reference. center is their integer midpoint, distance is the lower
	 * of the two scores, and each module size is that element's width over 7. reversed copies
	 * first.valid, and diagonal is set only for an angle of exactly 45.
	 */
	public PatternPair(DecodeResult first,DecodeResult second,int angle)
	{
		this.first = first;
		this.second = second;
		this.startBlack = this.first.symbolIndex == 1;
		this.endBlack = this.second.symbolIndex == 1;
		// Integer division truncates, so x values 10 and 15 give a center x of 12.
		this.center = new IntPoint((this.first.location.getX() + this.second.location.getX()) / 2, (this.first.location.getY() + this.second.location.getY()) / 2);
		this.distance = MathHelper.min(this.first.score, this.second.score);
		// A width of 21 gives a module size of 3.0. The float cast keeps the fraction, so a width
		// of 20 gives about 2.857.
		this.firstModuleSize = this.first.width / (float)7;
		this.secondModuleSize = this.second.width / (float)7;
		this.reversed = first.valid;
		this.diagonal = angle == 45;
	}
	
	/**
	 * First element of this pair
	 */
	public DecodeResult first;

	public DecodeResult second;

	/**
	 * A value indicating whether the first element has symbol index 1
	 */
	
	public boolean startBlack;

	/**
	 * A value indicating whether the second element has symbol index 1
	 */
	public boolean endBlack;

	/**
	 * Gets a value indicating the "x" module size of the first barcode in this pair
	 */
	public float firstModuleSize = 0.f;

	/**
	 * Gets a linear size of a module for the second barcode in this pair
	 */
	public float secondModuleSize = 0.f;

	/**
	 * Gets a value indicating the spacing between two elements in this pair.
	 */
	public float spacing = 0.f;

	/**
	 * Gets a value indicating center point between two codes
	 */
	public IntPoint center = new IntPoint();

	/**
	 * Gets the lower score of the two elements.
	 */
	public float distance;

	/**
	 * Flag taken from the first element
	 */
	public boolean reversed;

	/**
	 * True if the pair was found at 45 degrees
	 */
	public boolean diagonal;

	/**
	 * Multiplies every stored coordinate and size by scale; with scale 2, center (12, 7) becomes
	 * (24, 14). first and second are replaced by the objects scaleElement returns. distance and
	 * the flags stay as they were.
	 */
	public final void scale(int scale)
	{
		first = this.scaleElement(first, scale);
		second = this.scaleElement(second, scale);
		firstModuleSize *= (float)scale;
		secondModuleSize *= (float)scale;
		spacing *= (float)scale;
		center.setX(center.getX() * scale);
		center.setY(center.getY() * scale);
	}
	
	private DecodeResult scaleElement(DecodeResult element, int scale)
	{
		DecodeResult scaled = new DecodeResult(element);
		scaled.location.setX(scaled.location.getX() * scale);
		scaled.location.setY(scaled.location.getY() * scale);
		scaled.height *= (float)scale;
		scaled.width *= (float)scale;
		scaled.boundary.topLeft.setX(scaled.boundary.topLeft.getX() * scale);
		scaled.boundary.topLeft.setY(scaled.boundary.topLeft.getY() * scale);
		scaled.boundary.topRight.setX(scaled.boundary.topRight.getX() * scale);
		scaled.boundary.topRight.setY(scaled.boundary.topRight.getY() * scale);
		scaled.boundary.bottomLeft.setX(scaled.boundary.bottomLeft.getX() * scale);
		scaled.boundary.bottomLeft.setY(scaled.boundary.bottomLeft.getY() * scale);
		scaled.boundary.bottomRight.setX(scaled.boundary.bottomRight.getX() * scale);
		scaled.boundary.bottomRight.setY(scaled.boundary.bottomRight.getY() * scale);
		
		for(int i = 0;i<scaled.results.size(); i++)
		{
			// For patterns filled in by HanXinDetector.updatePoints, angle holds the sampled
			// length plus one, so it has to grow with the coordinates.
			scaled.results.get(i).angle *= (float)scale;
			scaled.results.get(i).columnIndex *= scale;
			scaled.results.get(i).center.setX(scaled.results.get(i).center.getX() * scale);
			scaled.results.get(i).center.setY(scaled.results.get(i).center.getY() * scale);
			scaled.results.get(i).startPoint.setX(scaled.results.get(i).startPoint.getX() * scale);
			scaled.results.get(i).startPoint.setY(scaled.results.get(i).startPoint.getY() * scale);
			scaled.results.get(i).endPoint.setX(scaled.results.get(i).endPoint.getX() * scale);
			scaled.results.get(i).endPoint.setY(scaled.results.get(i).endPoint.getY() * scale);
			// ExtendedPattern carries start and end in addition to the base points. Without this
			// step they would stay at the old scale.
			if (NumberUtil.isInstance(scaled.results.get(i),ExtendedPattern.class))
			{
				ExtendedPattern pattern = (ExtendedPattern)scaled.results.get(i);
				pattern.start.setX(pattern.start.getX() * scale);
				pattern.start.setY(pattern.start.getY() * scale);
				pattern.end.setX(pattern.end.getX() * scale);
				pattern.end.setY(pattern.end.getY() * scale);
			}
		}
		return scaled;
	}
	
	/**
	 * Unlike scale, this shifts the existing elements in place. Sizes and spacing are left alone
	 * because a translation does not change them.
	 */
	public final void translate(int dx, int dy)
	{
		this.translateElement(first, dx, dy);
		this.translateElement(second, dx, dy);
		center.offset(dx, dy);
	}
	
	private void translateElement(DecodeResult element, int dx, int dy)
	{
		element.location.offset(dx, dy);
		element.boundary.topLeft.offset(dx, dy);
		element.boundary.topRight.offset(dx, dy);
		element.boundary.bottomLeft.offset(dx, dy);
		element.boundary.bottomRight.offset(dx, dy);
		for(int i = 0;i<element.results.size(); i++)
		{
			element.results.get(i).center.offset(dx, dy);
			element.results.get(i).startPoint.offset(dx, dy);
			element.results.get(i).endPoint.offset(dx, dy);
			if ( NumberUtil.isInstance(element.results.get(i),ExtendedPattern.class))
			{
				ExtendedPattern pattern = (ExtendedPattern)element.results.get(i);
				pattern.start.offset(dx, dy);
				pattern.end.offset(dx, dy);
			}
		}
	}
}
