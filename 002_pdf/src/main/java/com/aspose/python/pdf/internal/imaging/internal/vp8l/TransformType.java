/*
 * Numbers four transform kinds from 0 to 3, so each can index a four-slot array, and registers
 * them with EnumBase.
 */
package com.aspose.python.pdf.internal.imaging.internal.vp8l;

/** 
 Transform type
*/
public final class TransformType extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
public static final int predictorTransform = 0;
public static final int colorTransformStep = 1;
public static final int subtractGreen = 2;
public static final int colorIndexingTransform = 3;
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private TransformType()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
super(TransformType.class, Integer.class);
this.addConstant("PredictorTransform", 0L);
// Value 1 is registered as ColorTransform although its constant is colorTransformStep, so name
// lookups see ColorTransform.
this.addConstant("ColorTransform", 1L);
this.addConstant("SubtractGreen", 2L);
this.addConstant("ColorIndexingTransform", 3L);}
 
}
 
}
