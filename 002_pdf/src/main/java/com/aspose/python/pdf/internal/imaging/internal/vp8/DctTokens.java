/*
 * Lists the twelve token codes 0 through 11 as int constants. numDctTokens equals that count, 12,
 * so it can size arrays indexed by token. The static block registers a TypeDescriptor with
 * EnumBase, which pairs each display name with its value.
 */
package com.aspose.python.pdf.internal.imaging.internal.vp8;

public final class DctTokens extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
public static final int dct0 = 0;
public static final int dct1 = 1;
public static final int dct2 = 2;
public static final int dct3 = 3;
public static final int dct4 = 4;
public static final int dctCat1 = 5;
public static final int dctCat2 = 6;
public static final int dctCat3 = 7;
public static final int dctCat4 = 8;
public static final int dctCat5 = 9;
public static final int dctCat6 = 10;
/**
 * dctEob is the highest token code; numDctTokens follows it as the count, although it is also
 * registered by name below.
 */
public static final int dctEob = 11;
public static final int numDctTokens = 12;
/**
 * Runs only when the class is initialized; reading a constant such as dct0 does not trigger it,
 * because Java inlines compile-time constants where they are used.
 */
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private DctTokens()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
super(DctTokens.class, Integer.class);
// The numbers here must stay equal to the constants above, or names and values will disagree.
this.addConstant("Dct0", 0L);
this.addConstant("Dct1", 1L);
this.addConstant("Dct2", 2L);
this.addConstant("Dct3", 3L);
this.addConstant("Dct4", 4L);
this.addConstant("DctCat1", 5L);
this.addConstant("DctCat2", 6L);
this.addConstant("DctCat3", 7L);
this.addConstant("DctCat4", 8L);
this.addConstant("DctCat5", 9L);
this.addConstant("DctCat6", 10L);
this.addConstant("DctEob", 11L);
this.addConstant("NumDctTokens", 12L);}
 
}
 
}
