/*
 * Holds one relative smooth cubic segment of an SVG path: the end point (x, y) and the second
 * control point (x2, y2) as offsets from the current point. The first control point is left to SVG
 * reflection and has no field here. Setters throw when the segment is read-only and otherwise call
 * setField only if the value changed. deepClone copies the four floats, and
 * toCurvetoCubicSmoothRel returns this object.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.ExceptionHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathSegCurvetoCubicSmoothRel")
public class SVGPathSegCurvetoCubicSmoothRel extends SVGPathSeg {
	private float x;
	private float y;
	private float x2;
	private float y2;

	public SVGPathSegCurvetoCubicSmoothRel(float x, float y, float x2, float y2) {
		// s 3 4 5 6 becomes new SVGPathSegCurvetoCubicSmoothRel(5, 6, 3, 4), with the end offset
		// first; code 17 and "s" go to SVGPathSeg.
		super(17, "s");
		this.x = x;
		this.y = y;
		this.x2 = x2;
		this.y2 = y2;
	}

	@DOMNameAttribute(name = "x")
	public float getX() {
		return this.x;
	}

	@DOMNameAttribute(name = "x")
	public void setX(float value) {
		if (!isReadOnly()) {
			// An unchanged value skips both the store and setField.
			if (!ObjectHelper.areEqual(this.x, value)) {
				this.x = value;
				setField("X");
			}
		} else {
			throw ExceptionHelper.noModificationAllowed();
		}
	}

	@DOMNameAttribute(name = "y")
	public float getY() {
		return this.y;
	}

	@DOMNameAttribute(name = "y")
	public void setY(float value) {
		if (!isReadOnly()) {
			if (!ObjectHelper.areEqual(this.y, value)) {
				this.y = value;
				setField("Y");
			}
		} else {
			throw ExceptionHelper.noModificationAllowed();
		}
	}

	@DOMNameAttribute(name = "x2")
	public float getX2() {
		return this.x2;
	}

	@DOMNameAttribute(name = "x2")
	public void setX2(float value) {
		if (!isReadOnly()) {
			if (!ObjectHelper.areEqual(this.x2, value)) {
				this.x2 = value;
				setField("X2");
			}
		} else {
			throw ExceptionHelper.noModificationAllowed();
		}
	}

	@DOMNameAttribute(name = "y2")
	public float getY2() {
		return this.y2;
	}

	@DOMNameAttribute(name = "y2")
	public void setY2(float value) {
		if (!isReadOnly()) {
			if (!ObjectHelper.areEqual(this.y2, value)) {
				this.y2 = value;
				setField("Y2");
			}
		} else {
			throw ExceptionHelper.noModificationAllowed();
		}
	}

	@Override
	public Object deepClone() {
		// Only the four coordinates pass to the copy, which is a separate object.
		return new SVGPathSegCurvetoCubicSmoothRel(this.x, this.y, this.x2, this.y2);
	}

	@Override
	public SVGPathSegCurvetoCubicSmoothRel toCurvetoCubicSmoothRel() {
		// No new object is made, so changes through the result reach this segment.
		return this;
	}
}
