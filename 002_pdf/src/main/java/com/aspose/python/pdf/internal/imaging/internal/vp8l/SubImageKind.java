package com.aspose.python.pdf.internal.imaging.internal.vp8l;

/** 
 Subimage kind
*/
public final class SubImageKind extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
/** 
 Subimage kind - pixels ARGB
*/
public static final int argb = 0;
/** 
 Subimage kind - histogram data
*/
public static final int entropy = 1;
/** 
 Subimage kind - predictor data
*/
public static final int predictor = 2;
/** 
 Subimage kind - color transform data (red, blue, coefficients)
*/
public static final int colorTransform = 3;
/** 
 Color indexing table
*/
public static final int colorIndexing = 4;
/** 
 Size of the subimage kind enum
*/
public static final int nbCount = 5;
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private SubImageKind()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
// The registry holds only the names and values added here, so they must match the fields above.
super(SubImageKind.class, Integer.class);
this.addConstant("Argb", 0L);
this.addConstant("Entropy", 1L);
this.addConstant("Predictor", 2L);
this.addConstant("ColorTransform", 3L);
this.addConstant("ColorIndexing", 4L);
// nbCount is registered as Nb. At one past colorIndexing it is a count, not a kind, and can size
// per-kind arrays.
this.addConstant("Nb", 5L);}
 
}
 
}
