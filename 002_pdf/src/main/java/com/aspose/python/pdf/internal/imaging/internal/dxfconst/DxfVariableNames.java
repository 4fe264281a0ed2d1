/*
 * String constants: upper-case variable names for display and sun-and-lights settings, DISPLAYNAME
 * and FLAGS, and the short tags ACAD and RTVS. Unlike the enum types beside it, nothing here is
 * registered with EnumBase, and the private constructor blocks instances.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

public final class DxfVariableNames {

	/* Display */
	public final static String visualStyle = "VISUALSTYLE";
	public final static String gridDisplay = "GRIDDISPLAY";
	public final static String gridMajor = "GRIDMAJOR";
	/* Sun & lights */
	public final static String defaultLighting = "DEFAULTLIGHTING";
	public final static String defaultLightingType = "DEFAULTLIGHTINGTYPE";
	public final static String brightness = "BRIGHTNESS";
	public final static String contrast = "CONTRAST";

	public final static String displayName = "DISPLAYNAME";
	public final static String flags = "FLAGS";

	public static final String acadTag = "ACAD";
	public static final String rtvsTag = "RTVS";

	private DxfVariableNames() {
	}
}
