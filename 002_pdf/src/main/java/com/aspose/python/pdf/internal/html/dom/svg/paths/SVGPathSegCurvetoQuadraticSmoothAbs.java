/*
 * Holds one absolute smooth quadratic segment of an SVG path, which stores only its end point (x,
 * y). SVG takes the control point from the previous segment. Setters throw on a read-only segment
 * and call setField only when the value changes, and deepClone copies both floats.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.errors.ExceptionHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathSegCurvetoQuadraticSmoothAbs")
public class SVGPathSegCurvetoQuadraticSmoothAbs extends SVGPathSeg {
	private float x;
	private float y;

	public SVGPathSegCurvetoQuadraticSmoothAbs(float x, float y) {
		// T 50 60 becomes new SVGPathSegCurvetoQuadraticSmoothAbs(50, 60); code 18 and "T" go to
		// SVGPathSeg.
		super(18, "T");
		this.x = x;
		this.y = y;
	}

	@DOMNameAttribute(name = "x")
	public float getX() {
		return this.x;
	}

	@DOMNameAttribute(name = "x")
	public void setX(float value) {
		if (!isReadOnly()) {
			// An equal value returns without a store or a setField call.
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

	@Override
	public Object deepClone() {
		// The new segment carries only x and y.
		return new SVGPathSegCurvetoQuadraticSmoothAbs(this.x, this.y);
	}

	@Override
	public SVGPathSegCurvetoQuadraticSmoothAbs toCurvetoQuadraticSmoothAbs() {
		// Returns this segment itself rather than a copy.
		return this;
	}
}
