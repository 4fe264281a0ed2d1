/*
 * Holds one relative arc path segment, with type code PATHSEG_ARC_REL and the lowercase letter a.
 * It stores the point x and y, radii r1 and r2, the rotation angle and the large-arc and sweep
 * flags. Each setter first throws the read-only error when isReadOnly() is true. It then stores
 * the value and calls setField with a capitalised field name, but only if ObjectHelper.areEqual
 * finds the new value differs. deepClone copies all seven values, and toArcRel hands back the
 * object typed as this class.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
///<summary>
/// Interface SVGPathSegArcRel
///</summary>
@DOMNameAttribute(name = "SVGPathSegArcRel")
public class SVGPathSegArcRel extends com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg
{
	private float _x;
	private float _y;
	private float _r1;
	private float _r2;
	private float _angle;
	private boolean _largeArcFlag;
	private boolean _sweepFlag;
	
	/**
	 * Fields are assigned directly rather than through the setters, so construction neither checks
	 * read-only state nor calls setField. Values, including zero or negative radii, are kept as
	 * given.
	 */
	public SVGPathSegArcRel(float x, float y, float r1, float r2, float angle, boolean largeArcFlag, boolean sweepFlag)
	{
		super(com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg.PATHSEG_ARC_REL, "a");
		this._x = x;
		this._y = y;
		this._r1 = r1;
		this._r2 = r2;
		this._angle = angle;
		this._largeArcFlag = largeArcFlag;
		this._sweepFlag = sweepFlag;
	}

	@DOMNameAttribute(name = "x")
	///<summary>
	/// value for [x].
	///</summary>
	public float getX()  {
		return _x;
	}
	@DOMNameAttribute(name = "x")
	public void  setX(float value)  {
		// Checked before the equality test, so on a read-only segment even a no-op assignment
		// throws.
		if (isReadOnly()) {
			throw com.aspose.python.pdf.internal.errors.ErrorFactory.readOnlyError();
		}
		// When the value matches, nothing changes. For instance, setX(0f) on a segment built with
		// x = 0f neither stores nor calls setField.
		if (!com.aspose.python.pdf.internal.ms.System.ObjectHelper.areEqual(_x, value)) {
			_x = value;
			// Uses the capitalised X rather than the DOM name x. The remaining setters pass Y, R1,
			// R2, Angle, LargeArcFlag and SweepFlag in the same style.
			this.setField("X");
		}
	}

	@DOMNameAttribute(name = "y")
	///<summary>
	/// value for [y].
	///</summary>
	public float getY()  {
		return _y;
	}
	@DOMNameAttribute(name = "y")
	public void  setY(float value)  {
		if (isReadOnly()) {
			throw com.aspose.python.pdf.internal.errors.ErrorFactory.readOnlyError();
		}
		if (!com.aspose.python.pdf.internal.ms.System.ObjectHelper.areEqual(_y, value)) {
			_y = value;
			this.setField("Y");
		}
	}

	@DOMNameAttribute(name = "r1")
	///<summary>
	/// value for [r1].
	///</summary>
	public float getR1()  {
		return _r1;
	}
	@DOMNameAttribute(name = "r1")
	public void  setR1(float value)  {
		if (isReadOnly()) {
			throw com.aspose.python.pdf.internal.errors.ErrorFactory.readOnlyError();
		}
		if (!com.aspose.python.pdf.internal.ms.System.ObjectHelper.areEqual(_r1, value)) {
			_r1 = value;
			this.setField("R1");
		}
	}

	@DOMNameAttribute(name = "r2")
	///<summary>
	/// value for [r2].
	///</summary>
	public float getR2()  {
		return _r2;
	}
	@DOMNameAttribute(name = "r2")
	public void  setR2(float value)  {
		if (isReadOnly()) {
			throw com.aspose.python.pdf.internal.errors.ErrorFactory.readOnlyError();
		}
		if (!com.aspose.python.pdf.internal.ms.System.ObjectHelper.areEqual(_r2, value)) {
			_r2 = value;
			this.setField("R2");
		}
	}

	@DOMNameAttribute(name = "angle")
	///<summary>
	/// value for [angle].
	///</summary>
	public float getAngle()  {
		return _angle;
	}
	@DOMNameAttribute(name = "angle")
	public void  setAngle(float value)  {
		if (isReadOnly()) {
			throw com.aspose.python.pdf.internal.errors.ErrorFactory.readOnlyError();
		}
		if (!com.aspose.python.pdf.internal.ms.System.ObjectHelper.areEqual(_angle, value)) {
			_angle = value;
			this.setField("Angle");
		}
	}

	@DOMNameAttribute(name = "largeArcFlag")
	///<summary>
	/// value for [largeArcFlag].
	///</summary>
	public boolean getLargeArcFlag()  {
		return _largeArcFlag;
	}
	@DOMNameAttribute(name = "largeArcFlag")
	public void  setLargeArcFlag(boolean value)  {
		if (isReadOnly()) {
			throw com.aspose.python.pdf.internal.errors.ErrorFactory.readOnlyError();
		}
		if (!com.aspose.python.pdf.internal.ms.System.ObjectHelper.areEqual(_largeArcFlag, value)) {
			_largeArcFlag = value;
			this.setField("LargeArcFlag");
		}
	}

	@DOMNameAttribute(name = "sweepFlag")
	///<summary>
	/// value for [sweepFlag].
	///</summary>
	public boolean getSweepFlag()  {
		return _sweepFlag;
	}
	@DOMNameAttribute(name = "sweepFlag")
	public void  setSweepFlag(boolean value)  {
		if (isReadOnly()) {
			throw com.aspose.python.pdf.internal.errors.ErrorFactory.readOnlyError();
		}
		if (!com.aspose.python.pdf.internal.ms.System.ObjectHelper.areEqual(_sweepFlag, value)) {
			_sweepFlag = value;
			this.setField("SweepFlag");
		}
	}
	
	@Override
	public Object deepClone()  {
		// Constructs a new segment from the current seven values, so the copy carries
		// PATHSEG_ARC_REL and letter a again.
		return new SVGPathSegArcRel(_x, _y, _r1, _r2
			, _angle, _largeArcFlag, _sweepFlag);
	}

	@Override
	public SVGPathSegArcRel toArcRel()  {
		// Overrides the base method, which throws InvalidCastException, by returning this object
		// itself.
		return this;
	}
}
