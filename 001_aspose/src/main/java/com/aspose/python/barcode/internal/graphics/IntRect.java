package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.awt.Rectangle;

/**
 * Integer rectangle (x, y, width, height) with value semantics: copy() and copyTo() give
 * independent rectangles. Right and bottom are exclusive: right = x + width.
 */
@Immutable
public class IntRect extends TypedBase {
	private int x;
	private int y;
	private int width;
	private int height;

	/**
	 * Shared instances of 0 x 0 at (0, 0). Calling their setters changes them for every user.
	 */
	public static IntRect empty = new IntRect();
	public static IntRect Empty = empty;
	public static IntRect EMPTY = empty;

	public IntRect() {
	}

	public IntRect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public IntRect(IntPoint location, IntSize size) {
		this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
	}

	public IntRect(Rectangle rectangle) {
		this(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
	}

	public static IntRect fromAwt(Rectangle rectangle) {
		if (rectangle == null)
			return new IntRect();
		return new IntRect(rectangle);
	}

	public static IntRect fromLTRB(int left, int top, int right, int bottom) {
		return new IntRect(left, top, right - left, bottom - top);
	}

	/**
	 * Ties go to the even neighbour, so 2.5 becomes 2 and 3.5 becomes 4.
	 */
	public static IntRect fromFloatRound(RectF value) {
		return new IntRect((int) MathHelper.roundHalfEven(value.getX()), (int) MathHelper.roundHalfEven(value.getY()),
				(int) MathHelper.roundHalfEven(value.getWidth()), (int) MathHelper.roundHalfEven(value.getHeight()));
	}

	/**
	 * Truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
	 */
	public static IntRect fromFloatTruncate(RectF value) {
		return new IntRect((int) value.getX(), (int) value.getY(), (int) value.getWidth(), (int) value.getHeight());
	}

	public Rectangle toAwtRectangle() {
		return new Rectangle(x, y, width, height);
	}

	public Rectangle toRectangle() {
		return toAwtRectangle();
	}

	public static Rectangle toRectangle(IntRect rect) {
		if (rect == null)
			return null;
		return rect.toAwtRectangle();
	}

	/**
	 * The overlap of a and b, or an empty rectangle when they do not overlap.
	 */
	public static IntRect intersect(IntRect a, IntRect b) {
		int left = Math.max(a.getLeft(), b.getLeft());
		int right = Math.min(a.getRight(), b.getRight());
		int top = Math.max(a.getTop(), b.getTop());
		int bottom = Math.min(a.getBottom(), b.getBottom());
		if (right >= left && bottom >= top)
			return new IntRect(left, top, right - left, bottom - top);
		return new IntRect();
	}

	/**
	 * Replaces this rectangle with its overlap with other.
	 */
	public void intersect(IntRect other) {
		intersect(this, other).copyTo(this);
	}

	/**
	 * The smallest rectangle that holds both a and b.
	 */
	public static IntRect union(IntRect a, IntRect b) {
		int left = Math.min(a.getLeft(), b.getLeft());
		int right = Math.max(a.getRight(), b.getRight());
		int top = Math.min(a.getTop(), b.getTop());
		int bottom = Math.max(a.getBottom(), b.getBottom());
		return new IntRect(left, top, right - left, bottom - top);
	}

	public static boolean equalRects(IntRect a, IntRect b) {
		return a.x == b.x && a.y == b.y && a.width == b.width && a.height == b.height;
	}

	public boolean contains(int px, int py) {
		return x <= px && px < x + width && y <= py && py < y + height;
	}

	public boolean contains(IntPoint point) {
		return contains(point.getX(), point.getY());
	}

	public boolean contains(IntRect rect) {
		return x <= rect.x && rect.x + rect.width <= x + width && y <= rect.y && rect.y + rect.height <= y + height;
	}

	/**
	 * True when the two rectangles overlap in an area that is not empty.
	 */
	public boolean intersects(IntRect rect) {
		return rect.x < x + width && x < rect.x + rect.width && rect.y < y + height && y < rect.y + rect.height;
	}

	/**
	 * Grows this rectangle in place by dx on the left and right and dy on the top and bottom.
	 */
	public void inflate(int dx, int dy) {
		x -= dx;
		y -= dy;
		width += 2 * dx;
		height += 2 * dy;
	}

	/**
	 * Moves this rectangle in place.
	 */
	public void offset(int dx, int dy) {
		x += dx;
		y += dy;
	}

	public void offset(IntPoint point) {
		offset(point.getX(), point.getY());
	}

	/**
	 * Only 0 x 0 at (0, 0) counts as empty.
	 */
	public boolean isEmpty() {
		return x == 0 && y == 0 && width == 0 && height == 0;
	}

	public int getX() {
		return x;
	}

	public void setX(int value) {
		x = value;
	}

	public int getY() {
		return y;
	}

	public void setY(int value) {
		y = value;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		width = value;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		height = value;
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}

	public int getLeft() {
		return x;
	}

	public int getTop() {
		return y;
	}

	public int getRight() {
		return x + width;
	}

	public int getBottom() {
		return y + height;
	}

	public IntPoint getLocation() {
		return new IntPoint(x, y);
	}

	public IntSize getSize() {
		return new IntSize(width, height);
	}

	public int hashCode() {
		return x ^ ((y << 13) | (y >>> 19)) ^ ((width << 26) | (width >>> 6)) ^ ((height << 7) | (height >>> 25));
	}

	public String toString() {
		return StringHelper.format("{{X={0},Y={1},Width={2},Height={3}}}", x, y, width, height);
	}

	public void copyTo(IntRect other) {
		other.x = x;
		other.y = y;
		other.width = width;
		other.height = height;
	}

	public IntRect copy() {
		IntRect r = new IntRect();
		copyTo(r);
		return r;
	}

	public IntRect Copy() {
		return copy();
	}

	public Object clone() {
		return copy();
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof IntRect))
			return false;
		return equalRects(this, (IntRect) obj);
	}

	public Object Clone() {
		return copy();
	}

	public void CloneTo(Object target) {
		copyTo((IntRect) target);
	}
}
