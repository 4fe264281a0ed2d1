package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Corresponds to the various defined color rendering intents.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGRenderingIntent")
public final class SVGRenderingIntent extends EnumBase {
	static {
		// Every constant must be listed here, or EnumBase has no name for that value. Values are
		// widened to long for addValue, with Integer as the underlying type.
		EnumBase.register(new ValueNameMapper(SVGRenderingIntent.class, Integer.class) {
			{
				// The values run 0 to 5 without gaps, and 0 stands for a type not among the
				// predefined ones.
				addValue("RENDERING_INTENT_UNKNOWN", (long)SVGRenderingIntent.RENDERING_INTENT_UNKNOWN);
				addValue("RENDERING_INTENT_AUTO", (long)SVGRenderingIntent.RENDERING_INTENT_AUTO);
				addValue("RENDERING_INTENT_PERCEPTUAL", (long)SVGRenderingIntent.RENDERING_INTENT_PERCEPTUAL);
				addValue("RENDERING_INTENT_RELATIVE_COLORIMETRIC", (long)SVGRenderingIntent.RENDERING_INTENT_RELATIVE_COLORIMETRIC);
				addValue("RENDERING_INTENT_SATURATION", (long)SVGRenderingIntent.RENDERING_INTENT_SATURATION);
				addValue("RENDERING_INTENT_ABSOLUTE_COLORIMETRIC", (long)SVGRenderingIntent.RENDERING_INTENT_ABSOLUTE_COLORIMETRIC);
				}
			});
	}

	//		#region Properties

	/** 
	 Color rendering intent type is not one of the predefined types.
	*/
	@DOMNameAttribute(name = "RENDERING_INTENT_UNKNOWN")
	public static final int RENDERING_INTENT_UNKNOWN = 0;

	/** 
	 Means use automatic selection of color rendering intent by the UA.
	*/
	@DOMNameAttribute(name = "RENDERING_INTENT_AUTO")
	public static final int RENDERING_INTENT_AUTO = 1;

	/** 
	 Means use perceptual color rendering intent for this element.
	*/
	@DOMNameAttribute(name = "RENDERING_INTENT_PERCEPTUAL")
	public static final int RENDERING_INTENT_PERCEPTUAL = 2;

	/** 
	 Means use relative colorimetric color rendering intent for this element.
	*/
	@DOMNameAttribute(name = "RENDERING_INTENT_RELATIVE_COLORIMETRIC")
	public static final int RENDERING_INTENT_RELATIVE_COLORIMETRIC = 3;

	/** 
	 Means use saturation color rendering intent for this element.
	*/
	@DOMNameAttribute(name = "RENDERING_INTENT_SATURATION")
	public static final int RENDERING_INTENT_SATURATION = 4;

	/** 
	 Means use absolute colorimetric color rendering intent for this element.
	*/
	@DOMNameAttribute(name = "RENDERING_INTENT_ABSOLUTE_COLORIMETRIC")
	public static final int RENDERING_INTENT_ABSOLUTE_COLORIMETRIC = 5;

	/**
	 * Private: the class only holds constants and is never instantiated.
	 */
	private SVGRenderingIntent() {
	}

	//		#endregion
}
