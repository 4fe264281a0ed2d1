/*
 * Numbers three neighbour positions, top 0, left 1 and topLeft 2, so they can index a three-slot
 * array, and registers them with EnumBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.vp8;

/** 
 Neighbouring Prediction Block Types
*/
public final class PredictionNeighbor extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
public static final int top = 0;
public static final int left = 1;
public static final int topLeft = 2;
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private PredictionNeighbor()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
super(PredictionNeighbor.class, Integer.class);
this.addConstant("Top", 0L);
this.addConstant("Left", 1L);
// The registered name is Topleft, with a lower-case l, unlike the constant topLeft.
this.addConstant("Topleft", 2L);}
 
}
 
}
