/*
 * A mutable float rectangle stored as origin plus size, with edges derived on demand, conversions
 * to and from IntRect and Java2D rectangles, containment, union and growth. The edge-based
 * factories and union compute width and height as right minus left without reordering. isEmpty
 * judges only the size, so negative sizes are possible and count as empty.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Single-precision rectangle (x, y, width, height) with value semantics: copy() and copyTo() give
 * independent rectangles. Right and bottom are x + width and y + height.
 */
@Immutable
public class RectF extends TypedBase {
	private float x;
	private float y;
	private float width;
	private float height;

	/**
	 * Shared instances of 0 x 0 at (0, 0). Calling their setters changes them for every user.
	 */
	public static RectF empty = new RectF();
	/**
	 * Same object as empty.
	 */
	public static RectF EMPTY = empty;

	public RectF() {
	}

	public RectF(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public RectF(Rectangle2D rectangle) {
		// Narrows each double to float, which can lose precision.
		this((float) rectangle.getX(), (float) rectangle.getY(), (float) rectangle.getWidth(), (float) rectangle.getHeight());
	}

	public static RectF fromIntRect(IntRect rect) {
		return new RectF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public static RectF fromRect(IntRect rect) {
		return fromIntRect(rect);
	}

	public static RectF fromLTRB(float left, float top, float right, float bottom) {
		// Edges are not swapped: fromLTRB(5, 0, 2, 1) gives width -3.
		return new RectF(left, top, right - left, bottom - top);
	}

	public static RectF fromEdges(float left, float top, float right, float bottom) {
		return fromLTRB(left, top, right, bottom);
	}

	/**
	 * The smallest rectangle that holds both a and b.
	 */
	public static RectF union(RectF a, RectF b) {
		// An empty operand still counts as a rectangle at its origin: union(empty, (10,10,5,5))
		// gives (0,0,15,15).
		return fromLTRB(Math.min(a.getLeft(), b.getLeft()), Math.min(a.getTop(), b.getTop()),
				Math.max(a.getRight(), b.getRight()), Math.max(a.getBottom(), b.getBottom()));
	}

	public static Rectangle2D toRectangle2D(RectF rect) {
		if (rect == null)
			return null;
		return new Rectangle2D.Float(rect.x, rect.y, rect.width, rect.height);
	}

	public static Shape toShape(RectF rect) {
		return toRectangle2D(rect);
	}

	public boolean contains(float px, float py) {
		// Half-open: for (0,0,10,10) the point (10,5) is outside.
		return x <= px && px < x + width && y <= py && py < y + height;
	}

	public boolean contains(RectF rect) {
		// Shared edges are allowed, so a rectangle contains itself.
		return x <= rect.x && rect.x + rect.width <= x + width && y <= rect.y && rect.y + rect.height <= y + height;
	}

	/**
	 * Grows this rectangle in place by dx on the left and right and dy on the top and bottom.
	 */
	public void inflate(float dx, float dy) {
		x -= dx;
		y -= dy;
		width += 2 * dx;
		// A negative dx shrinks the rectangle: (0,0,4,4).inflate(-3,0) gives x 3 and width -2,
		// which isEmpty then reports as empty.
		height += 2 * dy;
	}

	public void expand(float dx, float dy) {
		inflate(dx, dy);
	}

	/**
	 * True when the width or the height is not positive.
	 */
	public boolean isEmpty() {
		// Unlike IntRect.isEmpty, position does not matter: a 0-wide rectangle at (3,4) is empty,
		// while a NaN size is not.
		return width <= 0 || height <= 0;
	}

	public float getX() {
		return x;
	}

	public void setX(float value) {
		x = value;
	}

	public float getY() {
		return y;
	}

	public void setY(float value) {
		y = value;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float value) {
		width = value;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float value) {
		height = value;
	}

	public float getLeft() {
		return x;
	}

	public float getTop() {
		return y;
	}

	public float getRight() {
		return x + width;
	}

	public float getBottom() {
		return y + height;
	}

	public int hashCode() {
		// -0f is folded into 0f to stay consistent with equals, which uses ==.
		return Float.floatToIntBits(x == 0f ? 0f : x) ^ Float.floatToIntBits(y == 0f ? 0f : y)
				^ Float.floatToIntBits(width == 0f ? 0f : width) ^ Float.floatToIntBits(height == 0f ? 0f : height);
	}

	public String toString() {
		return StringHelper.format("{{X={0},Y={1},Width={2},Height={3}}}", FloatPoint.formatFloat(x),
				FloatPoint.formatFloat(y), FloatPoint.formatFloat(width),
				FloatPoint.formatFloat(height));
	}

	public void copyTo(RectF other) {
		other.x = x;
		other.y = y;
		other.width = width;
		other.height = height;
	}

	public RectF copy() {
		RectF r = new RectF();
		copyTo(r);
		return r;
	}

	public Object clone() {
		return copy();
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof RectF))
			return false;
		RectF other = (RectF) obj;
		// == makes 0f equal -0f and makes any NaN field unequal.
		return other.x == x && other.y == y && other.width == width && other.height == height;
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object target) {
		// Throws ClassCastException if target is not a RectF.
		copyTo((RectF) target);
	}
}
