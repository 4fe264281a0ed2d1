/*
 * Represents a colour as one packed 32-bit ARGB int and converts it to and from AWT colours,
 * separate components and other packed forms. Every constructor and factory ends by storing a
 * single int in argb. The component getters recover each byte by shifting and masking, and
 * equality, hashing, emptiness and transparency all read that same field. The named constants are
 * shared instances, so the static getters return copies. After construction, only copyTo, and
 * CloneTo, which calls it, write argb. blend composites two colours into a new opaque one.
 */
package com.aspose.python.pdf.internal.brushes;

import com.aspose.python.pdf.internal.conversion.ColorConverter;
import com.aspose.python.pdf.internal.bitmap.ValueFormatter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Color packed into one int as ARGB, with alpha in the top byte and blue in the low byte.
 * Equality and hashing use the whole packed value, alpha included. It is a value: copy() gives
 * an equal new color, and copyTo/CloneTo overwrite a target as an assignment would; the static
 * getters (getWhite, getEmpty, ...) hand out new copies so that no target is a shared constant.
 */
public class Color2
{
    /**
     * Each constant is its packed value read as a signed int, so any colour with alpha above 127
     * is negative. Constants with the same value, such as AQUA and CYAN or FUCHSIA and MAGENTA,
     * are distinct objects but compare equal under equals and sameColor.
     */
    public static final Color2 ALICE_BLUE = new Color2(-984833);
    public static final Color2 ANTIQUE_WHITE = new Color2(-332841);
    public static final Color2 AQUA = new Color2(-16711681);
    public static final Color2 AQUAMARINE = new Color2(-8388652);
    public static final Color2 AZURE = new Color2(-983041);
    public static final Color2 BEIGE = new Color2(-657956);
    public static final Color2 BISQUE = new Color2(-6972);
    public static final Color2 BLACK = new Color2(-16777216);
    public static final Color2 BLANCHED_ALMOND = new Color2(-5171);
    public static final Color2 BLUE = new Color2(-16776961);
    public static final Color2 BLUE_VIOLET = new Color2(-7722014);
    public static final Color2 BROWN = new Color2(-5952982);
    public static final Color2 BURLY_WOOD = new Color2(-2180985);
    public static final Color2 CADET_BLUE = new Color2(-10510688);
    public static final Color2 CHARTREUSE = new Color2(-8388864);
    public static final Color2 CHOCOLATE = new Color2(-2987746);
    public static final Color2 CORAL = new Color2(-32944);
    public static final Color2 CORNFLOWER_BLUE = new Color2(-10185235);
    public static final Color2 CORNSILK = new Color2(-1828);
    public static final Color2 CRIMSON = new Color2(-2354116);
    public static final Color2 CYAN = new Color2(-16711681);
    public static final Color2 DARK_BLUE = new Color2(-16777077);
    public static final Color2 DARK_CYAN = new Color2(-16741493);
    public static final Color2 DARK_GOLDENROD = new Color2(-4684277);
    public static final Color2 DARK_GRAY = new Color2(-5658199);
    public static final Color2 DARK_GREEN = new Color2(-16751616);
    public static final Color2 DARK_KHAKI = new Color2(-4343957);
    public static final Color2 DARK_MAGENTA = new Color2(-7667573);
    public static final Color2 DARK_OLIVE_GREEN = new Color2(-11179217);
    public static final Color2 DARK_ORANGE = new Color2(-29696);
    public static final Color2 DARK_ORCHID = new Color2(-6737204);
    public static final Color2 DARK_RED = new Color2(-7667712);
    public static final Color2 DARK_SALMON = new Color2(-1468806);
    public static final Color2 DARK_SEA_GREEN = new Color2(-7357301);
    public static final Color2 DARK_SLATE_BLUE = new Color2(-12042869);
    public static final Color2 DARK_SLATE_GRAY = new Color2(-13676721);
    public static final Color2 DARK_TURQUOISE = new Color2(-16724271);
    public static final Color2 DARK_VIOLET = new Color2(-7077677);
    public static final Color2 DEEP_PINK = new Color2(-60269);
    public static final Color2 DEEP_SKY_BLUE = new Color2(-16728065);
    public static final Color2 DIM_GRAY = new Color2(-9868951);
    public static final Color2 DODGER_BLUE = new Color2(-14774017);
    public static final Color2 FIREBRICK = new Color2(-5103070);
    public static final Color2 FLORAL_WHITE = new Color2(-1296);
    public static final Color2 FOREST_GREEN = new Color2(-14513374);
    public static final Color2 FUCHSIA = new Color2(-65281);
    public static final Color2 GAINSBORO = new Color2(-2302756);
    public static final Color2 GHOST_WHITE = new Color2(-460545);
    public static final Color2 GOLD = new Color2(-10496);
    public static final Color2 GRAY = new Color2(-8355712);
    public static final Color2 GREEN = new Color2(-16744448);
    public static final Color2 GREEN_YELLOW = new Color2(-5374161);
    public static final Color2 GOLDENROD = new Color2(-2448096);
    public static final Color2 HONEYDEW = new Color2(-983056);
    public static final Color2 HOT_PINK = new Color2(-38476);
    public static final Color2 INDIAN_RED = new Color2(-3318692);
    public static final Color2 INDIGO = new Color2(-11861886);
    public static final Color2 IVORY = new Color2(-16);
    public static final Color2 KHAKI = new Color2(-989556);
    public static final Color2 LAVENDER = new Color2(-1644806);
    public static final Color2 LAVENDER_BLUSH = new Color2(-3851);
    public static final Color2 LAWN_GREEN = new Color2(-8586240);
    public static final Color2 LEMON_CHIFFON = new Color2(-1331);
    public static final Color2 LIGHT_BLUE = new Color2(-5383962);
    public static final Color2 LIGHT_CORAL = new Color2(-1015680);
    public static final Color2 LIGHT_CYAN = new Color2(-2031617);
    public static final Color2 LIGHT_GOLDENROD_YELLOW = new Color2(-329006);
    public static final Color2 LIGHT_GRAY = new Color2(-2894893);
    public static final Color2 LIGHT_GREEN = new Color2(-7278960);
    public static final Color2 LIGHT_PINK = new Color2(-18751);
    public static final Color2 LIGHT_SALMON = new Color2(-24454);
    public static final Color2 LIGHT_SEA_GREEN = new Color2(-14634326);
    public static final Color2 LIGHT_SKY_BLUE = new Color2(-7876870);
    public static final Color2 LIGHT_SLATE_GRAY = new Color2(-8943463);
    public static final Color2 LIGHT_STEEL_BLUE = new Color2(-5192482);
    public static final Color2 LIGHT_YELLOW = new Color2(-32);
    public static final Color2 LIME = new Color2(-16711936);
    public static final Color2 LIME_GREEN = new Color2(-13447886);
    public static final Color2 LINEN = new Color2(-331546);
    public static final Color2 MAGENTA = new Color2(-65281);
    public static final Color2 MAROON = new Color2(-8388608);
    public static final Color2 MEDIUM_AQUAMARINE = new Color2(-10039894);
    public static final Color2 MEDIUM_BLUE = new Color2(-16777011);
    public static final Color2 MEDIUM_ORCHID = new Color2(-4565549);
    public static final Color2 MEDIUM_PURPLE = new Color2(-7114533);
    public static final Color2 MEDIUM_SEA_GREEN = new Color2(-12799119);
    public static final Color2 MEDIUM_SLATE_BLUE = new Color2(-8689426);
    public static final Color2 MEDIUM_SPRING_GREEN = new Color2(-16713062);
    public static final Color2 MEDIUM_TURQUOISE = new Color2(-12004916);
    public static final Color2 MEDIUM_VIOLET_RED = new Color2(-3730043);
    public static final Color2 MIDNIGHT_BLUE = new Color2(-15132304);
    public static final Color2 MINT_CREAM = new Color2(-655366);
    public static final Color2 MISTY_ROSE = new Color2(-6943);
    public static final Color2 MOCCASIN = new Color2(-6987);
    public static final Color2 NAVAJO_WHITE = new Color2(-8531);
    public static final Color2 NAVY = new Color2(-16777088);
    public static final Color2 OLD_LACE = new Color2(-133658);
    public static final Color2 OLIVE = new Color2(-8355840);
    public static final Color2 OLIVE_DRAB = new Color2(-9728477);
    public static final Color2 ORANGE = new Color2(-23296);
    public static final Color2 ORANGE_RED = new Color2(-47872);
    public static final Color2 ORCHID = new Color2(-2461482);
    public static final Color2 PALE_GOLDENROD = new Color2(-1120086);
    public static final Color2 PALE_GREEN = new Color2(-6751336);
    public static final Color2 PALE_TURQUOISE = new Color2(-5247250);
    public static final Color2 PALE_VIOLET_RED = new Color2(-2396013);
    public static final Color2 PAPAYA_WHIP = new Color2(-4139);
    public static final Color2 PEACH_PUFF = new Color2(-9543);
    public static final Color2 PERU = new Color2(-3308225);
    public static final Color2 PINK = new Color2(-16181);
    public static final Color2 PLUM = new Color2(-2252579);
    public static final Color2 POWDER_BLUE = new Color2(-5185306);
    public static final Color2 PURPLE = new Color2(-8388480);
    public static final Color2 RED = new Color2(-65536);
    public static final Color2 ROSY_BROWN = new Color2(-4419697);
    public static final Color2 ROYAL_BLUE = new Color2(-12490271);
    public static final Color2 SADDLE_BROWN = new Color2(-7650029);
    public static final Color2 SALMON = new Color2(-360334);
    public static final Color2 SANDY_BROWN = new Color2(-744352);
    public static final Color2 SEA_GREEN = new Color2(-13726889);
    public static final Color2 SEA_SHELL = new Color2(-2578);
    public static final Color2 SIENNA = new Color2(-6270419);
    public static final Color2 SILVER = new Color2(-4144960);
    public static final Color2 SKY_BLUE = new Color2(-7876885);
    public static final Color2 SLATE_BLUE = new Color2(-9807155);
    public static final Color2 SLATE_GRAY = new Color2(-9404272);
    public static final Color2 SNOW = new Color2(-1286);
    public static final Color2 SPRING_GREEN = new Color2(-16711809);
    public static final Color2 STEEL_BLUE = new Color2(-12156236);
    public static final Color2 TAN = new Color2(-2968436);
    public static final Color2 TEAL = new Color2(-16744320);
    public static final Color2 THISTLE = new Color2(-2572328);
    public static final Color2 TOMATO = new Color2(-40121);
    public static final Color2 TURQUOISE = new Color2(-12525360);
    public static final Color2 VIOLET = new Color2(-1146130);
    public static final Color2 WHEAT = new Color2(-663885);
    public static final Color2 WHITE = new Color2(-1);
    public static final Color2 WHITE_SMOKE = new Color2(-657931);
    public static final Color2 YELLOW = new Color2(-256);
    public static final Color2 YELLOW_GREEN = new Color2(-6632142);
    /**
     * Its alpha byte is 0 while its colour bytes are not, so isTransparent is true but isEmpty is
     * false, and it is not equal to EMPTY.
     */
    public static final Color2 TRANSPARENT = new Color2(16777215);

    /**
     * EMPTY and DEFAULT hold the same value 0, so they compare equal even though they are separate
     * instances.
     */
    public static final Color2 EMPTY = new Color2(0);

    /**
     * The value a color has before one is given: empty.
     */
    public static final Color2 DEFAULT = new Color2(0);

    /**
     * The DWG colour markers "by layer" and "by block": the colour-method byte (0xC0 by layer,
     * 0xC1 by block) in the top byte over a zero colour, as a DWG colour value carries it.
     */
    public static final Color2 byLayer = new Color2(0xC0000000);
    public static final Color2 byBlock = new Color2(0xC1000000);

    /**
     * These are the bit positions of each component in argb. The getters shift right by them and
     * the four-component constructor shifts left by them, so both sides must use the same values.
     */
    private static final int ALPHA_SHIFT = 24;
    private static final int RED_SHIFT = 16;
    private static final int GREEN_SHIFT = 8;
    private static final int BLUE_SHIFT = 0;

    /**
     * This int is the only colour state: every getter, equals and hashCode read it, so two colours
     * are equal exactly when these ints match.
     */
    private int argb;

    /** The colour's known name; no constructor sets one, so every colour is unnamed (isNamedColor false). */
    private String name;

    public Color2(int argb)
    {
        this.argb = argb;
    }

    /**
     * Each argument is masked to its low 8 bits before shifting, so out-of-range values wrap
     * instead of spilling into the next component. For example, r = 300 stores 300 & 0xFF = 44,
     * and a = 256 gives alpha 0.
     */
    public Color2(int argb1, int r, int g, int b)
    {
        argb = (argb1 & 0xFF) << ALPHA_SHIFT |
                (r & 0xFF) << RED_SHIFT |
                (g & 0xFF) << GREEN_SHIFT |
                (b & 0xFF) << BLUE_SHIFT;
    }

    /**
     * Keeps the red, green and blue of color and replaces its alpha with a, masked as above. color
     * must not be null, since its getters are called.
     */
    public Color2(int a, Color2 color)
    {
        this(a, color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * Alpha is fixed at 255, so the result is always opaque.
     */
    public Color2(int r, int g, int b)
    {
        this(255, r, g, b);
    }

    /**
     * Gives packed value 0, so the result equals EMPTY and isEmpty is true.
     */
    public Color2()
    {
        this(0);
    }

    /**
     * Returns a fresh copy so callers may overwrite it with copyTo without altering the shared
     * EMPTY constant. The other static getters below follow the same pattern with their constants.
     */
    public static Color2 getEmpty()
    {
        return EMPTY.copy();
    }

    public static Color2 empty()
    {
        return getEmpty();
    }

    public static Color2 getTransparent()
    {
        return TRANSPARENT.copy();
    }

    public static Color2 transparent()
    {
        return getTransparent();
    }

    public static Color2 getWhite()
    {
        return WHITE.copy();
    }

    public static Color2 getBlack()
    {
        return BLACK.copy();
    }

    public static Color2 black()
    {
        return getBlack();
    }

    public static Color2 getLightGray()
    {
        return LIGHT_GRAY.copy();
    }

    public static Color2 getOrange()
    {
        return ORANGE.copy();
    }

    /** The colours drawing starts with (PDF's initial graphics state); Form frames XFA fields with its stroke colour. */
    public static Defaults getDefault()
    {
        return new Defaults();
    }

    /** The colours of PDF's initial graphics state: black strokes. */
    public static final class Defaults
    {
        public Color2 getStrokeColor()
        {
            return BLACK.copy();
        }
    }

    /** The colour as an AWT colour (toAwtColor). */
    public java.awt.Color getValue()
    {
        return toAwtColor();
    }

    /**
     * The shade an inset widget border is drawn in: white, which the push button's appearance
     * scales to 50% gray for the top and left band and to 85% for the bottom and right one.
     */
    public static Color2 getInsetShade()
    {
        return WHITE.copy();
    }

    /** The fill of a push button whose widget sets no background colour: a light gray button face. */
    public static com.aspose.python.pdf.internal.drawing2.ClippedFill getDefaultBackground()
    {
        // Unlike the getters above, this passes the LIGHT_GRAY instance itself rather than a copy.
        return new com.aspose.python.pdf.internal.drawing2.ClippedFill(LIGHT_GRAY);
    }

    public static Color2 defaultColor()
    {
        return DEFAULT.copy();
    }

    public static Color2 fromAwt(java.awt.Color color)
    {
        // getRGB returns the AWT colour packed as ARGB with alpha in the top byte, the same layout
        // as argb, so alpha carries over unchanged.
        return new Color2(color.getRGB());
    }

    public static Color2 fromColor(java.awt.Color color)
    {
        return fromAwt(color);
    }

    public static Color2 wrap(java.awt.Color color)
    {
        return fromAwt(color);
    }

    public static java.awt.Color toAwtColor(Color2 color)
    {
        return color.toAwtColor();
    }

    public java.awt.Color toAwtColor()
    {
        // The true flag makes AWT read the top byte as alpha; with false it would build an opaque
        // colour whatever argb holds. Together with fromAwt this lets a colour round-trip with its
        // alpha intact.
        return new java.awt.Color(argb, true);
    }

    /** The color as an AWT paint that fills with it. */
    public java.awt.Paint toPaint()
    {
        return toAwtColor();
    }

    public static boolean op_Equality(Color2 c1, Color2 c2)
    {
        return sameColor(c1, c2);
    }

    public static boolean op_Inequality(Color2 c1, Color2 c2)
    {
        return !sameColor(c1, c2);
    }

    public static boolean areEqual(Color2 c1, Color2 c2)
    {
        return sameColor(c1, c2);
    }

    public static boolean notEquals(Color2 c1, Color2 c2)
    {
        return !sameColor(c1, c2);
    }

    public Color2 copy()
    {
        // Returns a new instance with the same packed value, so it equals this colour, and a later
        // copyTo into either one leaves the other unchanged.
        return new Color2(argb);
    }

    public Color2 Clone()
    {
        return copy();
    }

    public Color2 cloneColor()
    {
        return copy();
    }

    public void copyTo(Color2 target)
    {
        // Overwrites the target's packed value in place and leaves its name field as it was.
        // target must not be null. Passing one of the static constants changes that colour for
        // every holder of the constant.
        target.argb = argb;
    }

    public void CloneTo(Color2 target)
    {
        copyTo(target);
    }

    public byte getA()
    {
        // Narrowing to byte keeps the bit pattern, so components above 127 come back negative: an
        // alpha of 200 reads as -56. Use getAlpha and its siblings for the 0 to 255 value.
        return (byte) getAlpha();
    }

    public byte getR()
    {
        return (byte) getRed();
    }

    public byte getG()
    {
        return (byte) getGreen();
    }

    public byte getB()
    {
        return (byte) getBlue();
    }

    /**
     * Same value as toArgb: the raw packed int, alpha byte included.
     */
    public int getArgb()
    {
        return argb;
    }

    public boolean isTransparent()
    {
        // Tests alpha only, so TRANSPARENT, EMPTY and any colour built with alpha 0 all pass,
        // whatever their colour bytes.
        return getAlpha() == 0;
    }

    public boolean isOpaque()
    {
        return getAlpha() == 255;
    }

    public static Color2 fromDrawingColor(Color2 drawingColor)
    {
        return ColorConverter.fromDrawingColor(drawingColor.toArgb());
    }

    public static Color2 fromRgb(int r, int g, int b)
    {
        return new Color2(r, g, b);
    }

    public static Color2 fromArgb(int a, int r, int g, int b)
    {
        return new Color2(a, r, g, b);
    }

    /**
     * The colour of a 32-bit ARGB value (alpha in the high byte).
     */
    public static Color2 fromArgb(int argb)
    {
        // The int is stored as given, not treated as RGB. So fromArgb(255) gives blue 255 with
        // alpha 0, not an opaque colour; use the three-argument overload below for an opaque one.
        return new Color2(argb);
    }

    /**
     * An opaque colour of the three components.
     */
    public static Color2 fromArgb(int r, int g, int b)
    {
        return fromRgb(r, g, b);
    }

    public static Color2 blend(Color2 c1, Color2 c2)
    {
        // Composites c1 over c2 using the alpha of c1; the result is opaque.
        double opacity = c1.getAlpha() / 255.0d;
        // Worked ends: if c1 has alpha 255, opacity is 1 and the result has c1's colour bytes; if
        // c1 has alpha 0, opacity is 0 and the result has c2's. The alpha of c2 is never read.
        double inverseOpacity = 1 - opacity;

        // Each channel is a weighted sum of the two inputs' channels, with weights adding to 1.
        // Ceiling rounds any fraction up, so 100.2 becomes 101, and the constructor then masks the
        // result to 8 bits.
        int red = TypeHelper.castToInt32(MathHelper.ceiling(c1.getRed() * opacity + c2.getRed() * inverseOpacity), 14);
        int green = TypeHelper.castToInt32(MathHelper.ceiling(c1.getGreen() * opacity + c2.getGreen() * inverseOpacity), 14);
        int blue = TypeHelper.castToInt32(MathHelper.ceiling(c1.getBlue() * opacity + c2.getBlue() * inverseOpacity), 14);

        // Alpha is forced to 255 whatever either input's alpha is.
        return new Color2(255, red, green, blue);
    }

    public static boolean sameColor(Color2 c1, Color2 c2)
    {
        // This reference check comes first, so two nulls count as equal. If only one argument is
        // null the result is false, so no null is dereferenced.
        if (ObjectHelper.referenceEquals((Object)c1, (Object)c2)) return true;
        if (ObjectHelper.referenceEquals(null, (Object)c1)) return false;
        if (ObjectHelper.referenceEquals(null, (Object)c2)) return false;
        return c1.argb == c2.argb;
    }

    public static boolean isEqual(Color2 c1, Color2 c2)
    {
        return sameColor(c1, c2);
    }

    public static boolean isNotEqual(Color2 c1, Color2 c2)
    {
        return !sameColor(c1, c2);
    }

    public Color2 toDrawingColor()
    {
        return ColorConverter.toDrawingColor(this);
    }

    @Override
    public String toString()
    {
        return StringHelper.format("DrColor [{0}]", new Object[]{ValueFormatter.intToHex8(argb)});
    }

    public int getAlpha()
    {
        // The right shift is arithmetic and carries the sign bit down, so the mask is required.
        // For WHITE, -1 >> 24 is -1, and & 0xFF turns it into 255.
        return (argb >> ALPHA_SHIFT) & 0xFF;
    }

    public int getRed()
    {
        return (argb >> RED_SHIFT) & 0xFF;
    }

    public int getGreen()
    {
        return (argb >> GREEN_SHIFT) & 0xFF;
    }

    public int getBlue()
    {
        return (argb >> BLUE_SHIFT) & 0xFF;
    }

    public boolean isEmpty()
    {
        // Compares the whole int with 0, so all four bytes must be zero. Colours from Color2(),
        // DEFAULT and EMPTY qualify; TRANSPARENT does not.
        return argb == 0;
    }

    public boolean isNamedColor()
    {
        return name != null;
    }

    public String getName()
    {
        return name;
    }

    public int toArgb()
    {
        return argb;
    }

    @Override
    public int hashCode()
    {
        // Returning the packed value keeps hashCode consistent with equals, which compares the
        // same int.
        return argb;
    }

    @Override
    public boolean equals(Object obj)
    {
        // If tryCast yields null, the method returns false; otherwise the packed values decide
        // through sameColor.
        Color2 color = TypeHelper.tryCast(obj, Color2.class);

        if (color == null) return false;

        return sameColor(this, color);
    }
}
