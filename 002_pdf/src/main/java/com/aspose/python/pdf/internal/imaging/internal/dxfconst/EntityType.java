/*
 * Integer codes for drawing entity kinds, numbered 0 to 59 with no gaps, and a static block that
 * hands EnumBase a descriptor pairing each code with a name when the class loads. Each field has a
 * matching addConstant call with the same spelling and value, so adding or renumbering a kind
 * means changing both places in step. DxfStrings.appendTypeName asks EnumBase for a name by enum
 * type and value, so the names registered here are the ones it can return for this type.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Entity type
 */
public final class EntityType extends EnumBase
{
	/**
	 * NONE is 0, the value an int field holds before anything is assigned to it.
	 */
	public static final int NONE = 0;
	/**
	 * A Java identifier cannot start with a digit, so these names end in 3D; DxfStrings holds the
	 * 3DFACE and 3DSOLID spellings as strings.
	 */
	public static final int FACE3D = 1;
	public static final int SOLID3D = 2;
	public static final int ACAD_PROXY_ENTITY = 3;
	public static final int ARC = 4;
	public static final int ATTDEF = 5;
	public static final int ATTRIB = 6;
	public static final int BODY = 7;
	public static final int COORDINATIONMODEL = 8;
	public static final int DIMENSION = 9;
	public static final int ELLIPSE = 10;
	public static final int HATCH = 11;
	public static final int HELIX = 12;
	/**
	 * HEADER takes 13 among the entity kinds, so code that walks the range 0..59 meets it as well.
	 */
	public static final int HEADER = 13;
	public static final int IMAGE = 14;
	public static final int INSERT = 15;
	/**
	 * CadCalloutLine, CadCalloutData and CadCallOutStyle break the upper-case pattern and are
	 * registered with that same mixed case.
	 */
	public static final int CadCalloutLine = 16;
	public static final int CadCalloutData = 17;
	public static final int LEADER = 18;
	public static final int LIGHT = 19;
	public static final int LWPOLYLINE = 20;
	public static final int MESH = 21;
	public static final int MLINE = 22;
	public static final int CadCallOutStyle = 23;
	public static final int MLEADERSTYLE = 24;
	public static final int MULTILEADER = 25;
	public static final int MTEXT = 26;
	public static final int OLEFRAME = 27;
	public static final int OLE2FRAME = 28;
	public static final int POINT = 29;
	public static final int POLYLINE = 30;
	public static final int RAY = 31;
	public static final int REGION = 32;
	public static final int SECTION = 33;
	public static final int SEQEND = 34;
	public static final int SHAPE = 35;
	public static final int SOLID = 36;
	public static final int SPLINE = 37;
	public static final int SUN = 38;
	public static final int SURFACE = 39;
	/**
	 * ACAD_TABLE keeps its underscore in the registered name, as ACAD_PROXY_ENTITY does at 3.
	 */
	public static final int ACAD_TABLE = 40;
	public static final int TEXT = 41;
	public static final int UNDERLAY = 42;
	public static final int PDFUNDERLAY = 43;
	public static final int DWFUNDERLAY = 44;
	public static final int DGNUNDERLAY = 45;
	public static final int VERTEX = 46;
	public static final int VIEWPORT = 47;
	public static final int WIPEOUT = 48;
	public static final int LINE = 49;
	public static final int XLINE = 50;
	public static final int CIRCLE = 51;
	public static final int TRACE = 52;
	public static final int TOLERANCE = 53;
	public static final int PLANESURFACE = 54;
	public static final int REVOLVEDSURFACE = 55;
	public static final int EXTRUDEDSURFACE = 56;
	public static final int SWEPTSURFACE = 57;
	public static final int LOFTEDSURFACE = 58;
	public static final int GRAPHICSDATACONTAINER = 59;

	static {
		EnumBase.register(new Descriptor());
	}

	private EntityType() {
	}

	/**
	 * Constants are added in value order; the name registered for 4 is ARC and for 59 is
	 * GRAPHICSDATACONTAINER.
	 */
	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			// Integer.class sets int as the value type, matching the int fields above.
			super(EntityType.class, Integer.class);
			addConstant("NONE", 0L);
			addConstant("FACE3D", 1L);
			addConstant("SOLID3D", 2L);
			addConstant("ACAD_PROXY_ENTITY", 3L);
			addConstant("ARC", 4L);
			addConstant("ATTDEF", 5L);
			addConstant("ATTRIB", 6L);
			addConstant("BODY", 7L);
			addConstant("COORDINATIONMODEL", 8L);
			addConstant("DIMENSION", 9L);
			addConstant("ELLIPSE", 10L);
			addConstant("HATCH", 11L);
			addConstant("HELIX", 12L);
			addConstant("HEADER", 13L);
			addConstant("IMAGE", 14L);
			addConstant("INSERT", 15L);
			addConstant("CadCalloutLine", 16L);
			addConstant("CadCalloutData", 17L);
			addConstant("LEADER", 18L);
			addConstant("LIGHT", 19L);
			addConstant("LWPOLYLINE", 20L);
			addConstant("MESH", 21L);
			addConstant("MLINE", 22L);
			addConstant("CadCallOutStyle", 23L);
			addConstant("MLEADERSTYLE", 24L);
			addConstant("MULTILEADER", 25L);
			addConstant("MTEXT", 26L);
			addConstant("OLEFRAME", 27L);
			addConstant("OLE2FRAME", 28L);
			addConstant("POINT", 29L);
			addConstant("POLYLINE", 30L);
			addConstant("RAY", 31L);
			addConstant("REGION", 32L);
			addConstant("SECTION", 33L);
			addConstant("SEQEND", 34L);
			addConstant("SHAPE", 35L);
			addConstant("SOLID", 36L);
			addConstant("SPLINE", 37L);
			addConstant("SUN", 38L);
			addConstant("SURFACE", 39L);
			addConstant("ACAD_TABLE", 40L);
			addConstant("TEXT", 41L);
			addConstant("UNDERLAY", 42L);
			addConstant("PDFUNDERLAY", 43L);
			addConstant("DWFUNDERLAY", 44L);
			addConstant("DGNUNDERLAY", 45L);
			addConstant("VERTEX", 46L);
			addConstant("VIEWPORT", 47L);
			addConstant("WIPEOUT", 48L);
			addConstant("LINE", 49L);
			addConstant("XLINE", 50L);
			addConstant("CIRCLE", 51L);
			addConstant("TRACE", 52L);
			addConstant("TOLERANCE", 53L);
			addConstant("PLANESURFACE", 54L);
			addConstant("REVOLVEDSURFACE", 55L);
			addConstant("EXTRUDEDSURFACE", 56L);
			addConstant("SWEPTSURFACE", 57L);
			addConstant("LOFTEDSURFACE", 58L);
			addConstant("GRAPHICSDATACONTAINER", 59L);
		}
	}
}
