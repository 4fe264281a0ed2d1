/*
 * Defines four motion vector mode codes numbered 0 to 3, so each can index a four-slot array, and
 * registers them with EnumBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.vp8;

public final class MotionVectorMode extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
public static final int zero = 0;
public static final int nearest = 1;
public static final int near = 2;
public static final int splitMv = 3;
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private MotionVectorMode()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
super(MotionVectorMode.class, Integer.class);
this.addConstant("Zero", 0L);
this.addConstant("Nearest", 1L);
this.addConstant("Near", 2L);
// The registered name is spelled Splitmv, which differs in case from the constant splitMv; name
// lookups see this spelling.
this.addConstant("Splitmv", 3L);}
 
}
 
}
