package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException;

/**
 * Each subclass fixes its type code and letter in its constructor: uppercase is absolute,
 * lowercase is relative, as with "A" and "a".
 */
@DOMObjectAttribute
///<summary>
/// Interface SVGPathSeg
///</summary>
@DOMNameAttribute(name = "SVGPathSeg")
public abstract class SVGPathSeg extends com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGValueType
{
	///<summary>
	/// Corresponds to PATHSEG_UNKNOWN value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_UNKNOWN")
	public static final int PATHSEG_UNKNOWN = 0;
	
	///<summary>
	/// Corresponds to PATHSEG_CLOSEPATH value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_CLOSEPATH")
	public static final int PATHSEG_CLOSEPATH = 1;
	
	///<summary>
	/// Corresponds to PATHSEG_MOVETO_ABS value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_MOVETO_ABS")
	public static final int PATHSEG_MOVETO_ABS = 2;
	
	///<summary>
	/// Corresponds to PATHSEG_MOVETO_REL value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_MOVETO_REL")
	public static final int PATHSEG_MOVETO_REL = 3;
	
	///<summary>
	/// Corresponds to PATHSEG_LINETO_ABS value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_LINETO_ABS")
	public static final int PATHSEG_LINETO_ABS = 4;
	
	///<summary>
	/// Corresponds to PATHSEG_LINETO_REL value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_LINETO_REL")
	public static final int PATHSEG_LINETO_REL = 5;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_CURVETO_CUBIC_ABS value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_CURVETO_CUBIC_ABS")
	public static final int PATHSEG_CURVETO_CUBIC_ABS = 6;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_CURVETO_CUBIC_REL value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_CURVETO_CUBIC_REL")
	public static final int PATHSEG_CURVETO_CUBIC_REL = 7;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_CURVETO_QUADRATIC_ABS value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_CURVETO_QUADRATIC_ABS")
	public static final int PATHSEG_CURVETO_QUADRATIC_ABS = 8;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_CURVETO_QUADRATIC_REL value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_CURVETO_QUADRATIC_REL")
	public static final int PATHSEG_CURVETO_QUADRATIC_REL = 9;
	
	///<summary>
	/// Corresponds to PATHSEG_ARC_ABS value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_ARC_ABS")
	public static final int PATHSEG_ARC_ABS = 10;
	
	///<summary>
	/// Corresponds to PATHSEG_ARC_REL value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_ARC_REL")
	public static final int PATHSEG_ARC_REL = 11;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_LINETO_HORIZONTAL_ABS value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_LINETO_HORIZONTAL_ABS")
	public static final int PATHSEG_LINETO_HORIZONTAL_ABS = 12;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_LINETO_HORIZONTAL_REL value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_LINETO_HORIZONTAL_REL")
	public static final int PATHSEG_LINETO_HORIZONTAL_REL = 13;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_LINETO_VERTICAL_ABS value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_LINETO_VERTICAL_ABS")
	public static final int PATHSEG_LINETO_VERTICAL_ABS = 14;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_LINETO_VERTICAL_REL value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_LINETO_VERTICAL_REL")
	public static final int PATHSEG_LINETO_VERTICAL_REL = 15;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_CURVETO_CUBIC_SMOOTH_ABS value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_CURVETO_CUBIC_SMOOTH_ABS")
	public static final int PATHSEG_CURVETO_CUBIC_SMOOTH_ABS = 16;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_CURVETO_CUBIC_SMOOTH_REL value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_CURVETO_CUBIC_SMOOTH_REL")
	public static final int PATHSEG_CURVETO_CUBIC_SMOOTH_REL = 17;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_CURVETO_QUADRATIC_SMOOTH_ABS value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_CURVETO_QUADRATIC_SMOOTH_ABS")
	public static final int PATHSEG_CURVETO_QUADRATIC_SMOOTH_ABS = 18;
	
	///<summary>
	/// Corresponds to
	/// PATHSEG_CURVETO_QUADRATIC_SMOOTH_REL value.
	///</summary>
	@DOMNameAttribute(name = "PATHSEG_CURVETO_QUADRATIC_SMOOTH_REL")
	public static final int PATHSEG_CURVETO_QUADRATIC_SMOOTH_REL = 19;
	/**
	 * The type codes run from 0 (unknown) to 19, and absolute codes are even while relative codes
	 * are odd from 2 upward.
	 */
	private int _pathSegType;
	private String _pathSegTypeAsLetter;
	
	/**
	 * Nothing checks that the type and letter agree, so subclasses must pass a matching pair, such
	 * as PATHSEG_ARC_ABS with "A".
	 */
	public SVGPathSeg(int pathSegType, String pathSegTypeAsLetter)
	{
		setPathSegType(pathSegType);
		setPathSegTypeAsLetter(pathSegTypeAsLetter);
	}

	@DOMNameAttribute(name = "pathSegType")
	///<summary>
	/// value for [pathSegType].
	///</summary>
	public int getPathSegType()  {
		return _pathSegType;
	}
	/**
	 * The private setters mean the type and letter cannot change after construction, unlike the
	 * coordinates in subclasses.
	 */
	@DOMNameAttribute(name = "pathSegType")
	private void setPathSegType(int value)  {
		_pathSegType = value;
	}

	@DOMNameAttribute(name = "pathSegTypeAsLetter")
	///<summary>
	/// value for
	/// [pathSegTypeAsLetter].
	///</summary>
	public String getPathSegTypeAsLetter()  {
		return _pathSegTypeAsLetter;
	}
	@DOMNameAttribute(name = "pathSegTypeAsLetter")
	private void setPathSegTypeAsLetter(String value)  {
		_pathSegTypeAsLetter = value;
	}


	/**
	 * The to* methods act as checked downcasts. The base throws InvalidCastException, and each
	 * subclass overrides only its own method to return this, so a wrong call fails rather than
	 * returning null.
	 */
	public SVGPathSegMovetoAbs toMovetoAbs()  {
		throw new InvalidCastException();
	}

	public SVGPathSegMovetoRel toMovetoRel()  {
		throw new InvalidCastException();
	}

	public SVGPathSegLinetoVerticalAbs toLinetoVerticalAbs()  {
		throw new InvalidCastException();
	}

	public SVGPathSegLinetoVerticalRel toLinetoVerticalRel()  {
		throw new InvalidCastException();
	}

	public SVGPathSegLinetoAbs toLinetoAbs()  {
		throw new InvalidCastException();
	}

	public SVGPathSegLinetoRel toLinetoRel()  {
		throw new InvalidCastException();
	}

	public SVGPathSegLinetoHorizontalAbs toLinetoHorizontalAbs()  {
		throw new InvalidCastException();
	}

	public SVGPathSegLinetoHorizontalRel toLinetoHorizontalRel()  {
		throw new InvalidCastException();
	}

	public SVGPathSegCurvetoQuadraticSmoothRel toCurvetoQuadraticSmoothRel()  {
		throw new InvalidCastException();
	}

	public SVGPathSegCurvetoQuadraticSmoothAbs toCurvetoQuadraticSmoothAbs()  {
		throw new InvalidCastException();
	}

	public SVGPathSegCurvetoQuadraticRel toCurvetoQuadraticRel()  {
		throw new InvalidCastException();
	}

	public SVGPathSegCurvetoQuadraticAbs toCurvetoQuadraticAbs()  {
		throw new InvalidCastException();
	}

	public SVGPathSegCurvetoCubicSmoothRel toCurvetoCubicSmoothRel()  {
		throw new InvalidCastException();
	}

	public SVGPathSegCurvetoCubicSmoothAbs toCurvetoCubicSmoothAbs()  {
		throw new InvalidCastException();
	}

	public SVGPathSegCurvetoCubicRel toCurvetoCubicRel()  {
		throw new InvalidCastException();
	}

	public SVGPathSegCurvetoCubicAbs toCurvetoCubicAbs()  {
		throw new InvalidCastException();
	}

	/**
	 * A new subclass must override its matching to* method, or callers get InvalidCastException
	 * even for the right type.
	 */
	public SVGPathSegClosePath toClosePath()  {
		throw new InvalidCastException();
	}

	public SVGPathSegArcRel toArcRel()  {
		throw new InvalidCastException();
	}

	public SVGPathSegArcAbs toArcAbs()  {
		throw new InvalidCastException();
	}
}
