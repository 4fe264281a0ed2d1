/*
 * Describes a rectangular area through public, mutable IntPoint fields for location, size,
 * minimum, maximum and padding, plus an int state. It exposes its location through Locatable.
 * Equality and hashing use every field.
 */
package com.aspose.python.barcode.internal.geometry;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;

import java.util.Objects;

public class Region implements Locatable {
	public IntPoint location;
	public IntPoint size;
	public IntPoint minimum;
	public IntPoint maximum;
	public IntPoint padding;
	public int state;

	public Region() {
		location = new IntPoint();
		size = new IntPoint();
		minimum = new IntPoint();
		maximum = new IntPoint();
		padding = new IntPoint();
		state = 0;
	}

	public int getX() {
		return location.getX();
	}

	/**
	 * The value is narrowed to short, so an x above 32767 wraps to a negative value.
	 */
	public void setX(int x) {
		location.setX((short)x);
	}

	public int getY() {
		return location.getY();
	}

	public void setY(int y) {
		location.setY((short)y);
	}

	/**
	 * getX and getY read from location, so comparing them again adds nothing beyond the location
	 * comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Region))
			return false;
		Region that = (Region)obj;
		if (that == null)

			return false;
		return Objects.equals(location, that.location)
				&& Objects.equals(size, that.size)
				&& Objects.equals(minimum, that.minimum)
				&& Objects.equals(maximum, that.maximum)
				&& Objects.equals(padding, that.padding)
				&& state == that.state
				&& getX() == that.getX()
				&& getY() == that.getY();
	}

	@Override
	public IntPoint getLocation() {
		return location;
	}

	@Override
	public int hashCode() {
		// Each field is folded in with a multiply-and-add in int arithmetic, so overflow wraps
		// silently. The fields match those used by equals, so equal regions hash alike.
		int hash = 1586150605;
		hash = hash * -1521134295 + location.hashCode();
		hash = hash * -1521134295 + size.hashCode();
		hash = hash * -1521134295 + minimum.hashCode();
		hash = hash * -1521134295 + maximum.hashCode();
		hash = hash * -1521134295 + padding.hashCode();
		hash = hash * -1521134295 + Integer.hashCode(state);
		hash = hash * -1521134295 + Integer.hashCode(getX());
		hash = hash * -1521134295 + Integer.hashCode(getY());
		return hash;
	}
}
