package com.aspose.python.pdf.internal.imaging.internal.text2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Specifies how text should be rendered.
*/
public class TextRenderMode extends EnumBase {
	/**
	 Undefined text rendering.
	*/
	public static final byte UndefinedText = 0;

	/**
	 Fill text.
	*/
	public static final byte FillText = 1;
	/**
	 Stroke text.
	*/
	public static final byte StrokeText = 2;
	/**
	 Fill and then stroke text.
	*/
	public static final byte FillStrokeText = 3;

	static {
		// The registered names and values must match the byte constants above.
		register(new ModeRegistrar());
	}

	/**
	 * Not instantiable; the modes are used only as byte constants.
	 */
	private TextRenderMode() {
	}

	private static final class ModeRegistrar extends EnumBase.EnumBuilder {
		ModeRegistrar() {
			super(TextRenderMode.class, Byte.class);
			addConstant("UndefinedText", (long)0);
			addConstant("FillText", (long)1);
			addConstant("StrokeText", (long)2);
			addConstant("FillStrokeText", (long)3);
		}
	}
}
