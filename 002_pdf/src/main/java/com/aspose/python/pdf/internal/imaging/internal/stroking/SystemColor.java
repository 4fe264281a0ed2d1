/*
 * Integer codes for system user-interface color roles, kept both as Java constants and as names
 * registered with EnumBase. Each registered name carries the same value as the matching constant,
 * and several names share one value, so a value alone does not identify a single name.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class SystemColor extends EnumBase
{
	public static final int SCROLLBAR = 0;
	public static final int BACKGROUND = 1;
	public static final int ACTIVE_CAPTION = 2;
	public static final int INACTIVE_CAPTION = 3;
	public static final int MENU = 4;
	public final static int WINDOW = 5;
	public static final int WINDOW_FRAME = 6;
	public static final int MENU_TEXT = 7;
	public static final int WINDOW_TEXT = 8;
	public static final int CAPTION_TEXT = 9;
	public static final int ACTIVE_BORDER = 10;
	public static final int INACTIVE_BORDER = 11;
	public static final int APP_WORKSPACE = 12;
	public static final int HIGHLIGHT = 13;
	public static final int HIGHLIGHT_TEXT = 14;
	public static final int BTN_FACE = 15;
	public static final int BTN_SHADOW = 16;
	public static final int GRAY_TEXT = 17;
	public static final int BTN_TEXT = 18;
	public static final int INACTIVE_CAPTION_TEXT = 19;
	public static final int BTN_HIGHLIGHT = 20;
	public static final int DK_SHADOW_3D = 21;
	public static final int LIGHT_3D = 22;
	public static final int INFO_TEXT = 23;
	public static final int INFO_BK = 24;
	/**
	 * No role uses 25; the codes jump from INFO_BK at 24 to 26.
	 */
	public static final int HOTLIGHT = 26;
	public static final int GRADIENT_ACTIVE_CAPTION = 27;
	public static final int GRADIENT_INACTIVE_CAPTION = 28;
	public static final int MENU_HIGHLIGHT = 29;
	public static final int MENU_BAR = 30;
	/**
	 * From here the constants are aliases of earlier values: DESKTOP equals BACKGROUND, FACE_3D
	 * and SHADOW_3D equal BTN_SHADOW, and the three highlight spellings equal BTN_HIGHLIGHT.
	 */
	public static final int DESKTOP = 1;
	public static final int FACE_3D = 16;
	public static final int SHADOW_3D = 16;
	public static final int HIGHLIGHT_3D = 20;
	public static final int HILIGHT_3D = 20;
	public static final int BTN_HILIGHT = 20;
	/**
	 * MAX_VALUE equals MENU_BAR, the largest code, so the range 0 to MAX_VALUE still includes the
	 * unassigned 25.
	 */
	public static final int MAX_VALUE = 30;
	static {
		// Registered in the same order as the constants above, with the alias names added after
		// the primary ones.
		register(new EnumBuilder(SystemColor.class, Integer.class) {
			{
				addConstant("ColorScrollbar", 0L);
				addConstant("ColorBackground", 1L);
				addConstant("ColorActiveCaption", 2L);
				addConstant("ColorInactiveCaption", 3L);
				addConstant("ColorMenu", 4L);
				addConstant("ColorWindow", 5L);
				addConstant("ColorWindowFrame", 6L);
				addConstant("ColorMenuText", 7L);
				addConstant("ColorWindowText", 8L);
				addConstant("ColorCaptionText", 9L);
				addConstant("ColorActiveBorder", 10L);
				addConstant("ColorInactiveBorder", 11L);
				addConstant("ColorAppWorkspace", 12L);
				addConstant("ColorHighlight", 13L);
				addConstant("ColorHighlightText", 14L);
				addConstant("ColorBtnFace", 15L);
				addConstant("ColorBtnShadow", 16L);
				addConstant("ColorGrayText", 17L);
				addConstant("ColorBtnText", 18L);
				addConstant("ColorInactiveCaptionText", 19L);
				addConstant("ColorBtnHighlight", 20L);
				addConstant("Color3DDKShadow", 21L);
				addConstant("Color3Dlight", 22L);
				addConstant("ColorInfoText", 23L);
				addConstant("ColorInfoBK", 24L);
				addConstant("ColorHotlight", 26L);
				addConstant("ColorGradientActiveCaption", 27L);
				addConstant("ColorGradientInactiveCaption", 28L);
				addConstant("ColorMenuHighlight", 29L);
				addConstant("ColorMenuBar", 30L);
				// These alias entries reuse 1, 16, 20 and 30, so each of those values has more
				// than one registered name.
				addConstant("ColorDesktop", 1L);
				addConstant("Color3DFace", 16L);
				addConstant("Color3DShadow", 16L);
				addConstant("Color3DHighlight", 20L);
				addConstant("Color3DHilight", 20L);
				addConstant("ColorBtnHilight", 20L);
				addConstant("ColorMaxValue", 30L);
			}
		});
	}
}
