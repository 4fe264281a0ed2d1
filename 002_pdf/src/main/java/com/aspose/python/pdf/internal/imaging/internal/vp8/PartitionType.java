/*
 * Gives four partition shapes the codes 0 to 3 and places none last at 4, so any code below 4 is a
 * shape. The codes are registered with EnumBase by name.
 */
package com.aspose.python.pdf.internal.imaging.internal.vp8;

/** 
 Defines way of partition for Intra prediction
*/
public final class PartitionType extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
public static final int m16x8 = 0;
public static final int m8x16 = 1;
public static final int m8x8 = 2;
public static final int m4x4 = 3;
public static final int none = 4;
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private PartitionType()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
super(PartitionType.class, Integer.class);
// Registered names use an upper-case X, as in M16X8, while the constants use a lower-case one, as
// in m16x8.
this.addConstant("M16X8", 0L);
this.addConstant("M8X16", 1L);
this.addConstant("M8X8", 2L);
this.addConstant("M4X4", 3L);
this.addConstant("None", 4L);}
 
}
 
}
