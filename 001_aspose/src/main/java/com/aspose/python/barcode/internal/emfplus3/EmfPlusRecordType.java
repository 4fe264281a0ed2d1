/*
 * Gives each record type a short constant and registers all of them by name, with an EmfPlus
 * prefix, as plain values of type Short. The codes run without a gap from 16385 to 16442, so the
 * 58 types occupy consecutive values and a record type can be recognised by an equality test or by
 * a range check between Header and SetTSClip. The class holds only constants and registers them
 * once, when it is first loaded.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class EmfPlusRecordType extends EnumBase {

    /**
     * 16385 is 0x4001; each later constant adds one, so SetTSClip at 16442 is 0x403A, well inside
     * the short range that ends at 32767.
     */
    public static final short Header = 16385;
    public static final short EndOfFile = 16386;
    public static final short Comment = 16387;
    public static final short GetDC = 16388;
    public static final short MultiFormatStart = 16389;
    public static final short MultiFormatSection = 16390;
    public static final short MultiFormatEnd = 16391;
    /**
     * Object, 16392, sits between the eight codes before it and the run of shape and image codes
     * that follows.
     */
    public static final short Object = 16392;
    /**
     * Clear through DrawString, 16393 to 16412, name drawing operations; fill and draw forms of a
     * shape sit next to each other, as FillRects 16394 and DrawRects 16395.
     */
    public static final short Clear = 16393;
    public static final short FillRects = 16394;
    public static final short DrawRects = 16395;
    public static final short FillPolygon = 16396;
    public static final short DrawLines = 16397;
    public static final short FillEllipse = 16398;
    public static final short DrawEllipse = 16399;
    public static final short FillPie = 16400;
    public static final short DrawPie = 16401;
    public static final short DrawArc = 16402;
    public static final short FillRegion = 16403;
    public static final short FillPath = 16404;
    public static final short DrawPath = 16405;
    public static final short FillClosedCurve = 16406;
    public static final short DrawClosedCurve = 16407;
    public static final short DrawCurve = 16408;
    public static final short DrawBeziers = 16409;
    public static final short DrawImage = 16410;
    public static final short DrawImagePoints = 16411;
    public static final short DrawString = 16412;
    /**
     * SetRenderingOrigin through SetCompositingQuality, 16413 to 16420, set rendering state;
     * SetCompositingMode and SetCompositingQuality share their names with the CompositingMode and
     * CompositingQuality classes.
     */
    public static final short SetRenderingOrigin = 16413;
    public static final short SetAntiAliasMode = 16414;
    public static final short SetTextRenderingHint = 16415;
    public static final short SetTextContrast = 16416;
    public static final short SetInterpolationMode = 16417;
    public static final short SetPixelOffsetMode = 16418;
    public static final short SetCompositingMode = 16419;
    public static final short SetCompositingQuality = 16420;
    /**
     * Save, Restore and the three container codes, 16421 to 16425, are followed by the transform
     * codes 16426 to 16432 and the clip codes 16433 to 16437.
     */
    public static final short Save = 16421;
    public static final short Restore = 16422;
    public static final short BeginContainer = 16423;
    public static final short BeginContainerNoParams = 16424;
    public static final short EndContainer = 16425;
    public static final short SetWorldTransform = 16426;
    public static final short ResetWorldTransform = 16427;
    public static final short MultiplyWorldTransform = 16428;
    public static final short TranslateWorldTransform = 16429;
    public static final short ScaleWorldTransform = 16430;
    public static final short RotateWorldTransform = 16431;
    public static final short SetPageTransform = 16432;
    public static final short ResetClip = 16433;
    public static final short SetClipRect = 16434;
    public static final short SetClipPath = 16435;
    public static final short SetClipRegion = 16436;
    public static final short OffsetClip = 16437;
    /**
     * The last five codes, 16438 to 16442, follow OffsetClip directly.
     */
    public static final short DrawDriverString = 16438;
    public static final short StrokeFillPath = 16439;
    public static final short SerializableObject = 16440;
    public static final short SetTSGraphics = 16441;
    public static final short SetTSClip = 16442;

    static {
        // The addValue calls pass literal numbers instead of the constants, so adding or
        // renumbering a record type means editing both lists; Short.class gives the registry the
        // value type while the literals themselves are ints.
        register(new PlainInfo(EmfPlusRecordType.class, Short.class) {
            {
                // Each name is the constant's name with the EmfPlus prefix, so Header is
                // registered as EmfPlusHeader.
                addValue("EmfPlusHeader", 16385);
                addValue("EmfPlusEndOfFile", 16386);
                addValue("EmfPlusComment", 16387);
                addValue("EmfPlusGetDC", 16388);
                addValue("EmfPlusMultiFormatStart", 16389);
                addValue("EmfPlusMultiFormatSection", 16390);
                addValue("EmfPlusMultiFormatEnd", 16391);
                addValue("EmfPlusObject", 16392);
                addValue("EmfPlusClear", 16393);
                addValue("EmfPlusFillRects", 16394);
                addValue("EmfPlusDrawRects", 16395);
                addValue("EmfPlusFillPolygon", 16396);
                addValue("EmfPlusDrawLines", 16397);
                addValue("EmfPlusFillEllipse", 16398);
                addValue("EmfPlusDrawEllipse", 16399);
                addValue("EmfPlusFillPie", 16400);
                addValue("EmfPlusDrawPie", 16401);
                addValue("EmfPlusDrawArc", 16402);
                addValue("EmfPlusFillRegion", 16403);
                addValue("EmfPlusFillPath", 16404);
                addValue("EmfPlusDrawPath", 16405);
                addValue("EmfPlusFillClosedCurve", 16406);
                addValue("EmfPlusDrawClosedCurve", 16407);
                addValue("EmfPlusDrawCurve", 16408);
                addValue("EmfPlusDrawBeziers", 16409);
                addValue("EmfPlusDrawImage", 16410);
                addValue("EmfPlusDrawImagePoints", 16411);
                addValue("EmfPlusDrawString", 16412);
                addValue("EmfPlusSetRenderingOrigin", 16413);
                addValue("EmfPlusSetAntiAliasMode", 16414);
                addValue("EmfPlusSetTextRenderingHint", 16415);
                addValue("EmfPlusSetTextContrast", 16416);
                addValue("EmfPlusSetInterpolationMode", 16417);
                addValue("EmfPlusSetPixelOffsetMode", 16418);
                addValue("EmfPlusSetCompositingMode", 16419);
                addValue("EmfPlusSetCompositingQuality", 16420);
                addValue("EmfPlusSave", 16421);
                addValue("EmfPlusRestore", 16422);
                addValue("EmfPlusBeginContainer", 16423);
                addValue("EmfPlusBeginContainerNoParams", 16424);
                addValue("EmfPlusEndContainer", 16425);
                addValue("EmfPlusSetWorldTransform", 16426);
                addValue("EmfPlusResetWorldTransform", 16427);
                addValue("EmfPlusMultiplyWorldTransform", 16428);
                addValue("EmfPlusTranslateWorldTransform", 16429);
                addValue("EmfPlusScaleWorldTransform", 16430);
                addValue("EmfPlusRotateWorldTransform", 16431);
                addValue("EmfPlusSetPageTransform", 16432);
                addValue("EmfPlusResetClip", 16433);
                addValue("EmfPlusSetClipRect", 16434);
                addValue("EmfPlusSetClipPath", 16435);
                addValue("EmfPlusSetClipRegion", 16436);
                addValue("EmfPlusOffsetClip", 16437);
                addValue("EmfPlusDrawDriverString", 16438);
                addValue("EmfPlusStrokeFillPath", 16439);
                addValue("EmfPlusSerializableObject", 16440);
                addValue("EmfPlusSetTSGraphics", 16441);
                addValue("EmfPlusSetTSClip", 16442);
            }
        });
    }

    /**
     * Private so the class is used only through its static constants.
     */
    private EmfPlusRecordType() {
    }
}
