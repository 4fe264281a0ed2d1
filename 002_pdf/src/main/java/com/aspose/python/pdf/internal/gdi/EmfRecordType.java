/*
 * Assigns an int code to each enhanced metafile record kind, from header at 1 to createColorSpaceW
 * at 122, and registers the same codes under EMR_-prefixed names with EnumBase. Code elsewhere can
 * compare a record's type number with these fields directly, while the registered entries attach
 * names to the values. The list skips 69, 107 and 117, so no constant here has any of those
 * values. Each field and its addConstant line are kept in step only by hand, so adding or
 * renumbering a record type means editing both places with the same number.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class EmfRecordType
        extends EnumBase {
    /**
     * The constructor is private and empty because the type only holds constants, and no instance
     * is created in this class.
     */
    private EmfRecordType() {
    }

    /**
     * Builds the name-to-value table handed to register; it is constructed exactly once, from the
     * static initializer.
     */
    private static final class EmfRecordTypeInfo
            extends EnumBuilder {
        EmfRecordTypeInfo() {
            // Declares Integer as the underlying type, consistent with the int fields below; every
            // value here is at most 122.
            super(EmfRecordType.class, Integer.class);
            // In the EMF format a record stream begins with a header record and ends with an EOF
            // record, which is 14 below.
            addConstant("EMR_HEADER", 1L);
            addConstant("EMR_POLYBEZIER", 2L);
            addConstant("EMR_POLYGON", 3L);
            addConstant("EMR_POLYLINE", 4L);
            addConstant("EMR_POLYBEZIERTO", 5L);
            addConstant("EMR_POLYLINETO", 6L);
            addConstant("EMR_POLYPOLYLINE", 7L);
            addConstant("EMR_POLYPOLYGON", 8L);
            // Codes 9 to 13 set window, viewport and brush origins or extents; the registered
            // strings keep the EX suffix in upper case, such as EMR_SETWINDOWEXTEX, while the
            // fields use camel case, such as setWindowExtEx.
            addConstant("EMR_SETWINDOWEXTEX", 9L);
            addConstant("EMR_SETWINDOWORGEX", 10L);
            addConstant("EMR_SETVIEWPORTEXTEX", 11L);
            addConstant("EMR_SETVIEWPORTORGEX", 12L);
            addConstant("EMR_SETBRUSHORGEX", 13L);
            addConstant("EMR_EOF", 14L);
            addConstant("EMR_SETPIXELV", 15L);
            addConstant("EMR_SETMAPPERFLAGS", 16L);
            addConstant("EMR_SETMAPMODE", 17L);
            addConstant("EMR_SETBKMODE", 18L);
            addConstant("EMR_SETPOLYFILLMODE", 19L);
            addConstant("EMR_SETROP2", 20L);
            addConstant("EMR_SETSTRETCHBLTMODE", 21L);
            addConstant("EMR_SETTEXTALIGN", 22L);
            addConstant("EMR_SETCOLORADJUSTMENT", 23L);
            addConstant("EMR_SETTEXTCOLOR", 24L);
            addConstant("EMR_SETBKCOLOR", 25L);
            addConstant("EMR_OFFSETCLIPRGN", 26L);
            addConstant("EMR_MOVETOEX", 27L);
            addConstant("EMR_SETMETARGN", 28L);
            addConstant("EMR_EXCLUDECLIPRECT", 29L);
            addConstant("EMR_INTERSECTCLIPRECT", 30L);
            addConstant("EMR_SCALEVIEWPORTEXTEX", 31L);
            addConstant("EMR_SCALEWINDOWEXTEX", 32L);
            addConstant("EMR_SAVEDC", 33L);
            addConstant("EMR_RESTOREDC", 34L);
            addConstant("EMR_SETWORLDTRANSFORM", 35L);
            addConstant("EMR_MODIFYWORLDTRANSFORM", 36L);
            addConstant("EMR_SELECTOBJECT", 37L);
            addConstant("EMR_CREATEPEN", 38L);
            addConstant("EMR_CREATEBRUSHINDIRECT", 39L);
            addConstant("EMR_DELETEOBJECT", 40L);
            addConstant("EMR_ANGLEARC", 41L);
            addConstant("EMR_ELLIPSE", 42L);
            addConstant("EMR_RECTANGLE", 43L);
            addConstant("EMR_ROUNDRECT", 44L);
            addConstant("EMR_ARC", 45L);
            addConstant("EMR_CHORD", 46L);
            addConstant("EMR_PIE", 47L);
            addConstant("EMR_SELECTPALETTE", 48L);
            addConstant("EMR_CREATEPALETTE", 49L);
            addConstant("EMR_SETPALETTEENTRIES", 50L);
            addConstant("EMR_RESIZEPALETTE", 51L);
            addConstant("EMR_REALIZEPALETTE", 52L);
            addConstant("EMR_EXTFLOODFILL", 53L);
            addConstant("EMR_LINETO", 54L);
            addConstant("EMR_ARCTO", 55L);
            addConstant("EMR_POLYDRAW", 56L);
            addConstant("EMR_SETARCDIRECTION", 57L);
            addConstant("EMR_SETMITERLIMIT", 58L);
            addConstant("EMR_BEGINPATH", 59L);
            addConstant("EMR_ENDPATH", 60L);
            addConstant("EMR_CLOSEFIGURE", 61L);
            addConstant("EMR_FILLPATH", 62L);
            addConstant("EMR_STROKEANDFILLPATH", 63L);
            addConstant("EMR_STROKEPATH", 64L);
            addConstant("EMR_FLATTENPATH", 65L);
            addConstant("EMR_WIDENPATH", 66L);
            addConstant("EMR_SELECTCLIPPATH", 67L);
            // The sequence jumps from 68 here to 70 on the next line, so no field or registered
            // name carries 69.
            addConstant("EMR_ABORTPATH", 68L);
            addConstant("EMR_COMMENT", 70L);
            addConstant("EMR_FILLRGN", 71L);
            addConstant("EMR_FRAMERGN", 72L);
            addConstant("EMR_INVERTRGN", 73L);
            addConstant("EMR_PAINTRGN", 74L);
            addConstant("EMR_EXTSELECTCLIPRGN", 75L);
            addConstant("EMR_BITBLT", 76L);
            addConstant("EMR_STRETCHBLT", 77L);
            addConstant("EMR_MASKBLT", 78L);
            addConstant("EMR_PLGBLT", 79L);
            addConstant("EMR_SETDIBITSTODEVICE", 80L);
            // The registered spelling EMR_STRETCHDIBITS differs in case from the field name
            // stretchDiBits, and EMR_SETDIBITSTODEVICE differs from setDibitsToDevice; the builder
            // receives only the strings passed here, not the field names.
            addConstant("EMR_STRETCHDIBITS", 81L);
            addConstant("EMR_EXTCREATEFONTINDIRECTW", 82L);
            // The A and W text-out variants sit on consecutive codes, 83 and 84; the same A-then-W
            // order holds for polyTextOut (96, 97) and setIcmProfile (112, 113).
            addConstant("EMR_EXTTEXTOUTA", 83L);
            addConstant("EMR_EXTTEXTOUTW", 84L);
            // Codes 85 to 91 repeat the poly records 2 to 8 in the same order, shifted by 83:
            // polyBezier 2 + 83 = 85 and polyPolygon 8 + 83 = 91. polyDraw16 at 92 breaks this
            // pattern, since polyDraw itself is 56.
            addConstant("EMR_POLYBEZIER16", 85L);
            addConstant("EMR_POLYGON16", 86L);
            addConstant("EMR_POLYLINE16", 87L);
            addConstant("EMR_POLYBEZIERTO16", 88L);
            addConstant("EMR_POLYLINETO16", 89L);
            addConstant("EMR_POLYPOLYLINE16", 90L);
            addConstant("EMR_POLYPOLYGON16", 91L);
            addConstant("EMR_POLYDRAW16", 92L);
            addConstant("EMR_CREATEMONOBRUSH", 93L);
            addConstant("EMR_CREATEDIBPATTERNBRUSHPT", 94L);
            addConstant("EMR_EXTCREATEPEN", 95L);
            addConstant("EMR_POLYTEXTOUTA", 96L);
            addConstant("EMR_POLYTEXTOUTW", 97L);
            addConstant("EMR_SETICMMODE", 98L);
            addConstant("EMR_CREATECOLORSPACE", 99L);
            addConstant("EMR_SETCOLORSPACE", 100L);
            addConstant("EMR_DELETECOLORSPACE", 101L);
            addConstant("EMR_GLSRECORD", 102L);
            addConstant("EMR_GLSBOUNDEDRECORD", 103L);
            addConstant("EMR_PIXELFORMAT", 104L);
            addConstant("EMR_DRAWESCAPE", 105L);
            // Value 107 is skipped between EMR_EXTESCAPE and EMR_SMALLTEXTOUT, so 106 is followed
            // directly by 108.
            addConstant("EMR_EXTESCAPE", 106L);
            addConstant("EMR_SMALLTEXTOUT", 108L);
            addConstant("EMR_FORCEUFIMAPPING", 109L);
            addConstant("EMR_NAMEDESCAPE", 110L);
            addConstant("EMR_COLORCORRECTPALETTE", 111L);
            addConstant("EMR_SETICMPROFILEA", 112L);
            addConstant("EMR_SETICMPROFILEW", 113L);
            addConstant("EMR_ALPHABLEND", 114L);
            addConstant("EMR_SETLAYOUT", 115L);
            // Value 117 is skipped as well; EMR_GRADIENTFILL follows at 118.
            addConstant("EMR_TRANSPARENTBLT", 116L);
            addConstant("EMR_GRADIENTFILL", 118L);
            addConstant("EMR_SETLINKEDUFIS", 119L);
            addConstant("EMR_SETTEXTJUSTIFICATION", 120L);
            addConstant("EMR_COLORMATCHTOTARGETW", 121L);
            // This is the highest code registered, 122; createColorSpace at 99 and this W form are
            // separate entries with distinct values.
            addConstant("EMR_CREATECOLORSPACEW", 122L);
        }
    }

    /**
     * Each field repeats a registered value as an int compile-time constant, so the compiler
     * inlines any read of it and the read does not run the static initializer below.
     */
    public static final int header = 1;

    public static final int polyBezier = 2;

    public static final int polygon = 3;

    public static final int polyline = 4;

    public static final int polyBezierTo = 5;

    public static final int polyLineTo = 6;

    public static final int polyPolyline = 7;

    public static final int polyPolygon = 8;

    public static final int setWindowExtEx = 9;

    public static final int setWindowOrgEx = 10;

    public static final int setViewportExtEx = 11;

    public static final int setViewportOrgEx = 12;

    public static final int setBrushOrgEx = 13;

    /**
     * The value 14 must match EMR_EOF in the builder; if either side changes alone, the field and
     * the registered entry disagree and nothing flags it.
     */
    public static final int eof = 14;

    public static final int setPixelV = 15;

    public static final int setMapperFlags = 16;

    public static final int setMapMode = 17;

    public static final int setBkMode = 18;

    public static final int setPolyFillMode = 19;

    public static final int setRop2 = 20;

    public static final int setStretchBltMode = 21;

    public static final int setTextAlign = 22;

    public static final int setColorAdjustment = 23;

    public static final int setTextColor = 24;

    public static final int setBkColor = 25;

    public static final int offsetClipRgn = 26;

    public static final int moveToEx = 27;

    public static final int setMetaRgn = 28;

    public static final int excludeClipRect = 29;

    public static final int intersectClipRect = 30;

    public static final int scaleViewportExtEx = 31;

    public static final int scaleWindowExtEx = 32;

    public static final int saveDc = 33;

    public static final int restoreDc = 34;

    public static final int setWorldTransform = 35;

    public static final int modifyWorldTransform = 36;

    public static final int selectObject = 37;

    public static final int createPen = 38;

    public static final int createBrushIndirect = 39;

    public static final int deleteObject = 40;

    public static final int angleArc = 41;

    public static final int ellipse = 42;

    public static final int rectangle = 43;

    public static final int roundRect = 44;

    public static final int arc = 45;

    public static final int chord = 46;

    public static final int pie = 47;

    public static final int selectPalette = 48;

    public static final int createPalette = 49;

    public static final int setPaletteEntries = 50;

    public static final int resizePalette = 51;

    public static final int realizePalette = 52;

    public static final int extFloodFill = 53;

    public static final int lineTo = 54;

    public static final int arcTo = 55;

    public static final int polyDraw = 56;

    public static final int setArcDirection = 57;

    public static final int setMiterLimit = 58;

    public static final int beginPath = 59;

    public static final int endPath = 60;

    public static final int closeFigure = 61;

    public static final int fillPath = 62;

    public static final int strokeAndFillPath = 63;

    public static final int strokePath = 64;

    public static final int flattenPath = 65;

    public static final int widenPath = 66;

    public static final int selectClipPath = 67;

    /**
     * abortPath at 68 is followed by comment at 70, which mirrors the gap in the builder.
     */
    public static final int abortPath = 68;

    public static final int comment = 70;

    public static final int fillRgn = 71;

    public static final int frameRgn = 72;

    public static final int invertRgn = 73;

    public static final int paintRgn = 74;

    public static final int extSelectClipRgn = 75;

    public static final int bitBlt = 76;

    public static final int stretchBlt = 77;

    public static final int maskBlt = 78;

    public static final int plgBlt = 79;

    public static final int setDibitsToDevice = 80;

    public static final int stretchDiBits = 81;

    /**
     * Only the W form of this font record has a constant; neither list has an A counterpart.
     */
    public static final int extCreateFontIndirectW = 82;

    public static final int extTextOutA = 83;

    public static final int extTextOutW = 84;

    public static final int polyBezier16 = 85;

    public static final int polygon16 = 86;

    public static final int polyline16 = 87;

    public static final int polyBezierTo16 = 88;

    public static final int polyLineTo16 = 89;

    public static final int polyPolyline16 = 90;

    public static final int polyPolygon16 = 91;

    public static final int polyDraw16 = 92;

    public static final int createMonoBrush = 93;

    public static final int createDibPatternBrushPt = 94;

    public static final int extCreatePen = 95;

    public static final int polyTextOutA = 96;

    public static final int polyTextOutW = 97;

    public static final int setIcmMode = 98;

    public static final int createColorSpace = 99;

    public static final int setColorSpace = 100;

    public static final int deleteColorSpace = 101;

    public static final int glsRecord = 102;

    public static final int glsBoundedRecord = 103;

    public static final int pixelFormat = 104;

    public static final int drawEscape = 105;

    public static final int extEscape = 106;

    /**
     * smallTextOut jumps to 108, matching the skipped 107 in the builder.
     */
    public static final int smallTextOut = 108;

    public static final int forceUfiMapping = 109;

    public static final int namedEscape = 110;

    public static final int colorCorrectPalette = 111;

    public static final int setIcmProfileA = 112;

    public static final int setIcmProfileW = 113;

    public static final int alphaBlend = 114;

    public static final int setLayout = 115;

    public static final int transparentBlt = 116;

    /**
     * gradientFill at 118 follows transparentBlt at 116 with no 117, as in the builder.
     */
    public static final int gradientFill = 118;

    public static final int setLinkedUfis = 119;

    public static final int setTextJustification = 120;

    public static final int colorMatchToTargetW = 121;

    public static final int createColorSpaceW = 122;

    static {
        // Runs once at class initialization and hands the builder, with all 119 entries, to
        // register, which is inherited from EnumBase.
        register(new EmfRecordTypeInfo());
    }
}
