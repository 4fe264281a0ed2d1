package com.aspose.python.pdf.internal.jpeg;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The JPEG coding of tiff2.CompressionInfo's compression type: 0 baseline DCT, 1 progressive
 * DCT, 2 lossless, 3 JPEG-LS (the numbering encoder.DecoderAdapter reports for a loaded JPEG).
 */
public final class CodecType extends EnumBase {
	private static final class CodecTypeRegistration extends EnumBase.EnumBuilder {
		CodecTypeRegistration()
		{
			super(CodecType.class, Integer.class);
			addConstant("Baseline", 0L);
			addConstant("Progressive", 1L);
			addConstant("Lossless", 2L);
			addConstant("JpegLs", 3L);
		}
	}

	public static final int Baseline = 0;
	public static final int Progressive = 1;
	public static final int Lossless = 2;
	public static final int JpegLs = 3;

	static {
		EnumBase.register(new CodecTypeRegistration());
	}

	private CodecType() {
	}
}
