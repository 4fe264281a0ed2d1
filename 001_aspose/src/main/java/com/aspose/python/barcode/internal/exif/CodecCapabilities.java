/*
 * Defines integer bit flags for a codec's capabilities and registers each one under its display
 * name as an Integer-valued flags enum.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class CodecCapabilities extends EnumBase {
	static {
		// Runs at class load; the constants it reads below are compile-time constants, so they
		// already hold their values here.
		EnumBase.register(new EnumBase.FlagsInfo(CodecCapabilities.class, Integer.class) {
			{
				addValue("BlockingDecode", blockingDecode);
				addValue("Builtin", builtin);
				addValue("Decoder", decoder);
				addValue("Encoder", encoder);
				addValue("SeekableEncode", seekableEncode);
				addValue("SupportBitmap", supportBitmap);
				addValue("SupportVector", supportVector);
				addValue("System", system);
				addValue("User", user);
			}
		});
	}
	
	/**
	 * Each value is a distinct single bit, so capabilities combine with | and are tested with &.
	 */
	public static final int blockingDecode = 32;
	public static final int builtin = 65536;
	public static final int decoder = 2;
	public static final int encoder = 1;
	public static final int seekableEncode = 16;
	public static final int supportBitmap = 4;
	public static final int supportVector = 8;
	public static final int system = 131072;
	public static final int user = 262144;
}
