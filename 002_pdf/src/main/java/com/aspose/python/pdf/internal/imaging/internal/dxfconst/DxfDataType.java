package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Group Code type
 */
public final class DxfDataType extends EnumBase
{
	//<summary>Unknown DXF data type</summary>
	public static final int Unknown = 0;
	//<summary>Null-terminated string of indefinite length</summary>
	public static final int StringEx = 1;
	//<summary>Null-terminated string se of length not exceeding 255</summary>
	public static final int String255 = 2;
	//<summary>Null-terminated string of hexadecimal digits (e.g. the handle of an entry in a table)</summary>
	public static final int StringHexHandle = 3;
	//<summary>Null-terminated string of arbitrary text</summary>
	public static final int ArbitraryText = 4;
	//<summary>Binary chunk hexadecimal digits pairs data (e.g. custom entities)</summary>
	public static final int StringHexBinaryChunk = 5;
	//<summary>Usual null-terminated string</summary>
	public static final int String = 6;
	//<summary>Comment (string type but the content is ignored)</summary>
	public static final int Comment = 7;
	//<summary>Null-terminated string of hexadecimal digits IDs list (e.g. visual style entity data handles container)</summary>
	public static final int StringHexIds = 8;
	//<summary>Floating point value used for coordinates</summary>
	public static final int DoublePrecision3DPoint = 9;
	//<summary>Double precision floating point type data</summary>
	public static final int DoublePrecisionFloat = 10;
	//<summary>Floating point value that is not used for coordinates</summary>
	public static final int DoublePrecisionScalarFloat = 11;
	//<summary>16-bit integer value</summary>
	public static final int Int16 = 12;
	//<summary>32-bit integer value</summary>
	public static final int Int32 = 13;
	//<summary>64-bit integer value</summary>
	public static final int Int64 = 14;
	//<summary>Long integer type data. For example, object IDs.</summary>
	public static final int Long = 15;
	//<summary>8-bit integer byte type data</summary>
	public static final int BooleanFlag = 16;

	static {
		// Values run 0 to 16 with no gap, and Unknown is 0, so an int left at its default reads as
		// an unknown type.
		EnumBase.register(new Descriptor());
	}

	private DxfDataType() {
	}

	private static final class Descriptor extends EnumBase.EnumBuilder {
		public Descriptor() {
			super(DxfDataType.class, Integer.class);
			addConstant("Unknown", 0L);
			addConstant("StringEx", 1L);
			addConstant("String255", 2L);
			addConstant("StringHexHandle", 3L);
			addConstant("ArbitraryText", 4L);
			addConstant("StringHexBinaryChunk", 5L);
			// The field named String is an int. Java keeps field and type names apart, so String
			// still names java.lang.String as a type in this class, and the constant is written
			// DxfDataType.String elsewhere.
			addConstant("String", 6L);
			addConstant("Comment", 7L);
			addConstant("StringHexIds", 8L);
			addConstant("DoublePrecision3DPoint", 9L);
			addConstant("DoublePrecisionFloat", 10L);
			addConstant("DoublePrecisionScalarFloat", 11L);
			addConstant("Int16", 12L);
			addConstant("Int32", 13L);
			addConstant("Int64", 14L);
			// Long works the same way: it is registered as "Long" but is an int constant, not
			// java.lang.Long.
			addConstant("Long", 15L);
			addConstant("BooleanFlag", 16L);
		}
	}
}
