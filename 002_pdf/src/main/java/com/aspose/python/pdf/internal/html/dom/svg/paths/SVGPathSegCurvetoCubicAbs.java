/*
 * Holds one absolute cubic Bézier segment of an SVG path: the end point (x, y) and two control
 * points (x1, y1) and (x2, y2), all in absolute coordinates. Each setter checks isReadOnly() first
 * and throws ExceptionHelper.noModificationAllowed() when it is set. Otherwise the setter stores
 * the value and calls setField with the capitalized property name, but only when the value
 * differs. deepClone copies the six floats into a new segment, and toCurvetoCubicAbs hands back
 * this object.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.ExceptionHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathSegCurvetoCubicAbs")
public class SVGPathSegCurvetoCubicAbs extends SVGPathSeg {
	private float x;
	private float y;
	private float x1;
	private float y1;
	private float x2;
	private float y2;

	public SVGPathSegCurvetoCubicAbs(float x, float y, float x1, float y1, float x2, float y2) {
		// The end point comes first here, unlike in path text: C 10 20 30 40 50 60 ends at (50,
		// 60), so it matches new SVGPathSegCurvetoCubicAbs(50, 60, 10, 20, 30, 40). Code 6 and
		// letter "C" go to SVGPathSeg.
		super(6, "C");
		this.x = x;
		this.y = y;
		this.x1 = x1;
		this.y1 = y1;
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
			// setX(5f) when x is already 5f returns without calling setField; a read-only segment
			// still throws, because that test comes first.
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
		// The copy is built through the constructor from the current values and shares no object
		// with this one.
		return new SVGPathSegCurvetoCubicAbs(this.x, this.y, this.x1, this.y1, this.x2, this.y2);
	}

	@Override
	public SVGPathSegCurvetoCubicAbs toCurvetoCubicAbs() {
		// Returns this instance, not a copy, so edits made through the result change this segment.
		return this;
	}
}
