/*
 * Numbers fourteen predictor modes from 0 to 13 as int constants and registers each one with
 * EnumBase under a shorter display name. The constant names spell out Top, Left, TopRight and
 * TopLeft, while the registered names shorten them to T, L, Tr and Tl.
 */
package com.aspose.python.pdf.internal.imaging.internal.vp8l;

public final class PredictionMode extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
/**
 * The values run consecutively from 0, so a mode code can index a 14-entry table; adding a mode
 * needs both a constant here and an addConstant call below with the same value.
 */
public static final int predModeBlack = 0;
public static final int predModeLeft = 1;
public static final int predModeTop = 2;
public static final int predModeTopRight = 3;
public static final int predModeTopLeft = 4;
public static final int predModeAvgTopAvgLeftTopRight = 5;
public static final int predModeAvgLeftTopLeft = 6;
public static final int predModeAvgLeft = 7;
public static final int predModeAvgTopLeftTop = 8;
public static final int predModeAvgTopTopRight = 9;
public static final int predModeAvgAvgLeftTopLeftAvgTopTopRight = 10;
public static final int predModeSelect = 11;
public static final int predModeAddSubtractFull = 12;
public static final int predModeAddSubtractHalf = 13;
static
{
	com.aspose.python.pdf.internal.ms.System.EnumBase.register(new TypeDescriptor());
}
 
private PredictionMode()
{
}
 
private static final class TypeDescriptor extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
{
TypeDescriptor()
{
super(PredictionMode.class, Integer.class);
this.addConstant("PredModeBlack", 0L);
this.addConstant("PredModeL", 1L);
this.addConstant("PredModeT", 2L);
this.addConstant("PredModeTr", 3L);
this.addConstant("PredModeTl", 4L);
this.addConstant("PredModeAvgTAvgLTr", 5L);
this.addConstant("PredModeAvgLTl", 6L);
// Value 7, whose constant is predModeAvgLeft, is registered as PredModeAvgLt; name-based lookups
// need this exact spelling.
this.addConstant("PredModeAvgLt", 7L);
this.addConstant("PredModeAvgTlT", 8L);
this.addConstant("PredModeAvgTTr", 9L);
this.addConstant("PredModeAvgAvgLTlAvgTTr", 10L);
this.addConstant("PredModeSelect", 11L);
this.addConstant("PredModeAddSubtractFull", 12L);
this.addConstant("PredModeAddSubtractHalf", 13L);}
 
}
 
}
