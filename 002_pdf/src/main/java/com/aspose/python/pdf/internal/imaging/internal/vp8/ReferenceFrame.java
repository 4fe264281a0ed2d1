/*
 * Assigns reference frame codes from -1 to 3 and registers each with EnumBase under its name.
 */
package com.aspose.python.pdf.internal.imaging.internal.vp8;

/** 
 Describes the reference frame used by a particular block
*/
public final class ReferenceFrame extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
/**
 * At -1, none lies outside the 0 to 3 range used by the other codes, so code that indexes an array
 * by this value must handle none before indexing.
 */
public static final int none = -1;
public static final int current = 0;
public static final int previous = 1;
public static final int golden = 2;
public static final int golden2 = 3;
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private ReferenceFrame()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
super(ReferenceFrame.class, Integer.class);
this.addConstant("None", -1L);
this.addConstant("Current", 0L);
this.addConstant("Previous", 1L);
this.addConstant("Golden", 2L);
this.addConstant("Golden2", 3L);}
 
}
 
}
