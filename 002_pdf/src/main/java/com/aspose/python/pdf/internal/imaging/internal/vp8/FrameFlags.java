package com.aspose.python.pdf.internal.imaging.internal.vp8;

public final class FrameFlags extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
/** 
 No flags
*/
public static final int none = -16;
/** 
 Empty
*/
public static final int defaultFlags = 0;
/** 
 Just a marker for a non-reference frame. Subsequent frames must not use this frame as a reference frame
*/
public static final int nonRef = 8;
/** 
 Bidirectional prediction
*/
public static final int bidir = 16;
/** 
 (this frame is not a Key Frame)
*/
public static final int nonKey = 32;
/**
 * all is 48, the OR of bidir (16) and nonKey (32). nonRef (8) is not part of it, so masking with
 * all clears nonRef. Each of the three is a single bit.
 */
public static final int all = 48;
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private FrameFlags()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
super(FrameFlags.class, Integer.class);
this.addConstant("None", -16L);
this.addConstant("Default", 0L);
this.addConstant("NonRef", 8L);
this.addConstant("Bidir", 16L);
this.addConstant("NonKey", 32L);
this.addConstant("All", 48L);}
 
}
 
}
