/*
 * Holds one absolute quadratic Bézier segment of an SVG path: the end point (x, y) and a single
 * control point (x1, y1). Each setter throws on a read-only segment, and otherwise it stores a
 * changed value and calls setField with the property name. deepClone copies the four floats into a
 * new segment, and toCurvetoQuadraticAbs returns this object.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.ExceptionHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathSegCurvetoQuadraticAbs")
public class SVGPathSegCurvetoQuadraticAbs extends SVGPathSeg {
	private float x;
	private float y;
	private float x1;
	private float y1;

	public SVGPathSegCurvetoQuadraticAbs(float x, float y, float x1, float y1) {
		// Q 10 20 30 40 ends at (30, 40), so it matches new SVGPathSegCurvetoQuadraticAbs(30, 40,
		// 10, 20); code 8 and "Q" go to SVGPathSeg.
		super(8, "Q");
		this.x = x;
		this.y = y;
		this.x1 = x1;
		this.y1 = y1;
	}

	@DOMNameAttribute(name = "x")
	public float getX() {
		return this.x;
	}

	@DOMNameAttribute(name = "x")
	public void setX(float value) {
		if (!isReadOnly()) {
			// setField runs only when the stored value actually changes; an equal value returns
			// silently.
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

	@DOMNameAttribute(name = "x1")
	public float getX1() {
		return this.x1;
	}

	@DOMNameAttribute(name = "x1")
	public void setX1(float value) {
		if (!isReadOnly()) {
			if (!ObjectHelper.areEqual(this.x1, value)) {
				this.x1 = value;
				setField("X1");
			}
		} else {
			throw ExceptionHelper.noModificationAllowed();
		}
	}

	@DOMNameAttribute(name = "y1")
	public float getY1() {
		return this.y1;
	}

	@DOMNameAttribute(name = "y1")
	public void setY1(float value) {
		if (!isReadOnly()) {
			if (!ObjectHelper.areEqual(this.y1, value)) {
				this.y1 = value;
				setField("Y1");
			}
		} else {
			throw ExceptionHelper.noModificationAllowed();
		}
	}

	@Override
	public Object deepClone() {
		// Built through the constructor, the copy holds the same end and control point as a
		// separate object.
		return new SVGPathSegCurvetoQuadraticAbs(this.x, this.y, this.x1, this.y1);
	}

	@Override
	public SVGPathSegCurvetoQuadraticAbs toCurvetoQuadraticAbs() {
		// This object is returned as is, not copied.
		return this;
	}
}
