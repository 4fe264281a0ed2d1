/*
 * Defines three inter mode codes, zero 5, mv 6 and split 7, and registers their names with
 * EnumBase. Numbering starts at 5, not 0, so a value cannot directly index a three-element array.
 */
package com.aspose.python.pdf.internal.imaging.internal.vp8;

public final class InterMode extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
public static final int zero = 5;
public static final int mv = 6;
public static final int split = 7;
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private InterMode()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
super(InterMode.class, Integer.class);
this.addConstant("Zero", 5L);
this.addConstant("Mv", 6L);
this.addConstant("Split", 7L);}
 
}
 
}
