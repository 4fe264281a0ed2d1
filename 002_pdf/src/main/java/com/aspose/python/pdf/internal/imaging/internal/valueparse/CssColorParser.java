/*
 * Parses CSS color values from tokens into CssColor objects: named keywords, the currentcolor and
 * initial keywords, rgb-style arguments and the rgba, hsl and hsla functions. parseToken branches
 * on the token's type code, checks names against two static tables filled by the static block, and
 * hands a function's first argument token to one of the parseRgb, parseRgba, parseHsl or parseHsla
 * helpers, which walk the argument chain with getNext. RGB channels pass through clampChannel,
 * while the HSL forms are converted by hslToArgb and hueToRgb before a Color2 is built.
 * parseWithInheritance handles the shared currentColor constant against the style context and
 * passes every other value to the base class. The tables are static and filled once when the class
 * loads, so every instance shares them and nothing here changes them afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.valueparse;

import com.aspose.python.pdf.internal.imaging.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringMap;
import com.aspose.python.pdf.internal.imaging.internal.colors.Color2;
import com.aspose.python.pdf.internal.imaging.internal.colors.ColorSpace2;
import com.aspose.python.pdf.internal.imaging.internal.dom.CssElement;
import com.aspose.python.pdf.internal.imaging.internal.context.PropertyId;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssConstants;
import com.aspose.python.pdf.internal.imaging.internal.css3.CssColor;
import com.aspose.python.pdf.internal.imaging.internal.css3.StyleNode;
import com.aspose.python.pdf.internal.imaging.internal.utils.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.css4.CssToken;

/**
 * Color parser on top of NamedKeywordParser that overrides lookupTable, parseToken and
 * parseWithInheritance; it holds no instance fields, so all of its data lives in the static tables
 * below.
 */
public abstract class CssColorParser extends NamedKeywordParser {
    /**
     * Name table: parseToken uses it only to test whether a normalized name is known, and
     * lookupTable hands it to the base class. Its field initializer runs before the static block
     * because it appears earlier in the class, so the map exists when the block fills it.
     */
    private static StringMap<CssColor> keywordColors = new StringMap<CssColor>();
    /**
     * Value table keyed by the same names as keywordColors; its entry, not the name table's, is
     * what parseToken returns, so a name added to one table needs an entry in the other or
     * parseToken returns whatever get yields for a missing key.
     */
    private static StringMap<CssColor> keywordColorValues = new StringMap<CssColor>();
    /**
     * Function names tried for function tokens; a name's position in this table is the case number
     * of parseToken's inner switch, so reordering the table changes which helper runs.
     */
    private static final KeywordTable functionNames;

    /**
     * Returns the name table rather than the value table, so lookups made through the base class
     * see keywordColors' constants, not the colors parseToken returns for the same names.
     */
    @Override
    public StringMap<CssColor> lookupTable() {
        return keywordColors;
    }

    /**
     * Turns one token into a color by its type code; every branch either returns or throws, so no
     * case falls through into the next.
     */
    @Override
    public CssColor parseToken(CssToken token, StyleResolver context) {
        switch (token.getType()) {
            case (byte) 35:
                // the keyword table decides whether the name is known, the value table supplies the color
                String key = StringHelper.normalize(token.getText());
                if (keywordColors.get(key) != null) {
                    return keywordColorValues.get(key);
                }
                // Reached only when the normalized name is not in the name table; the two special
                // keywords are compared against the normalized key and return shared constants
                // instead of a color value.
                if ("currentcolor".equals(key)) {
                    return CssConstants.Keywords.currentColor;
                }
                if ("initial".equals(key)) {
                    return CssConstants.Keywords.Initial;
                }
                // Any other name throws, and the error is built from the token's raw text rather
                // than the normalized key.
                throw stringValue(token.getText());
            // Type 12 returns the shared empty-style constant without reading the token's text.
            case (byte) 12:
                return CssConstants.Keywords.emptyStyle;
            // Type 27 passes the token's first argument to parseRgb, which reads the three
            // channels from that argument onward.
            case (byte) 27:
                return parseRgb(token.getFirstArgument());
            // For type 41 the function name is normalized and its index in functionNames picks the
            // helper: 0 for rgba, 1 for hsl, 2 for hsla, following the order the static block
            // gives the table. A name with any other index reaches default and throws with the
            // token type.
            case (byte) 41:
                switch (functionNames.indexOf(StringHelper.normalize(token.getFunctionName()))) {
                    case 0:
                        return parseRgba(token.getFirstArgument());
                    case 1:
                        return parseHsl(token.getFirstArgument());
                    case 2:
                        return parseHsla(token.getFirstArgument());
                    default:
                        throw shortValue(token.getType());
                }
            // Every other token type is rejected, with the type code passed into the error.
            default:
                throw shortValue(token.getType());
        }
    }

    /**
     * Only the shared currentColor instance is handled here, compared by reference, so a distinct
     * object that merely equals it goes on to the base class.
     */
    @Override
    public CssColor parseWithInheritance(StyleNode root, StyleResolver context, String ruleAttribute, ColorSpace2 colorSpace, CssColor cssItem, int expectedType) {
        if (CssConstants.Keywords.currentColor == cssItem) {
            // currentColor on the color property itself is taken from the parent element
            int colorId = context.getIndexByKey(PropertyId.color);
            // When the property being resolved is color itself, the value comes from the node
            // getNodeStyle returns for root cast to CssElement; if that node is null,
            // defaultValue() is returned instead of a resolved color.
            if (expectedType == colorId) {
                StyleNode parent = StyleResolver.getNodeStyle(TypeChecks.castTo(root, CssElement.class));
                if (parent == null) {
                    return defaultValue();
                }
                return context.resolveValue(parent, ruleAttribute, colorId);
            } else {
                // For any other property currentColor stands for root's own color, so the color
                // index is resolved on root with the same rule attribute.
                return context.resolveValue(root, ruleAttribute, colorId);
            }
        }

        // Every value other than currentColor goes to the base class unchanged; colorSpace is used
        // only in this call.
        return super.parseWithInheritance(root, context, ruleAttribute, colorSpace, cssItem, expectedType);
    }

    /**
     * Reads three channels from the argument chain. After red and after green, a type-0 token is
     * skipped if present, so the values may be split by such a token or follow each other
     * directly. A type-23 token selects clampChannel's 0..100 scaled path.
     */
    private static CssColor parseRgb(CssToken token) {
        // For inputs 300, a type-23 20 and -4: red 300 clamps to 255, green becomes 20*255/100 =
        // 51, and blue -4 clamps to 0.
        int red = clampChannel(token.getNumericValue(), token.getType() == (byte) 23);
        token = token.getNext();
        // The check only skips; a token of any other type here is read directly as the next
        // channel value.
        if (token.getType() == (byte) 0) {
            token = token.getNext();
        }
        int green = clampChannel(token.getNumericValue(), token.getType() == (byte) 23);
        token = token.getNext();
        if (token.getType() == (byte) 0) {
            token = token.getNext();
        }

        // Nothing after blue is read, so any further tokens in the argument chain are left alone.
        int blue = clampChannel(token.getNumericValue(), token.getType() == (byte) 23);

        // The three-argument Color2.create is used, so this form carries no alpha channel.
        return Color2.create(red, green, blue);
    }

    /**
     * Unlike parseRgb, each step skips exactly one token with getNext().getNext(), so exactly one
     * token must sit between each pair of values; a missing or extra token shifts every later read
     * by one position.
     */
    private static CssColor parseRgba(CssToken token) {
        // Channels use the same clamping as parseRgb: 128 stays 128, and a type-23 value of 100
        // gives 255.
        int red = clampChannel(token.getNumericValue(), token.getType() == (byte) 23);
        token = token.getNext().getNext();
        int green = clampChannel(token.getNumericValue(), token.getType() == (byte) 23);
        token = token.getNext().getNext();
        int blue = clampChannel(token.getNumericValue(), token.getType() == (byte) 23);
        // This last step lands on the alpha token, so the argument chain must hold seven tokens,
        // values alternating with skipped tokens.
        token = token.getNext().getNext();
        // A plain alpha is read as a fraction, scaled to 0..255, rounded, then clamped; a percentage
        // alpha is clamped to 0..100 and scaled. 0.4 gives 102; 2.0
        // gives 510, clamped to 255; negatives give 0.
        int alpha = token.getType() == (byte) 23
                ? clampChannel(token.getNumericValue(), true)
                : clampChannel(TypeChecks.roundToInt(token.getNumericValue() * 255F), false);

        // Alpha goes first in the four-argument Color2.create, ahead of red, green and blue; an
        // alpha of 255 still takes this four-argument form.
        return Color2.create(alpha, red, green, blue);
    }

    /**
     * Hue is read as degrees and divided by 360, while saturation and lightness are divided by 100
     * whatever their token type; none of the three is clamped here. Tokens are stepped two at a
     * time as in parseRgba.
     */
    private static CssColor parseHsl(CssToken token) {
        // For hsl(0, 100%, 50%): h = 0, s = 1 and l = 0.5, which hslToArgb turns into red 255,
        // green 0 and blue 0.
        float hue = token.getNumericValue() / 360F;
        token = token.getNext().getNext();
        float sat = token.getNumericValue() / 100F;
        token = token.getNext().getNext();
        float lum = token.getNumericValue() / 100F;
        // Alpha is fixed at 1, which hslToArgb scales to 255.
        ArgbColor argb = hslToArgb(hue, sat, lum, 1F);

        // An alpha byte of 0xff selects the opaque three-argument create; any other alpha keeps
        // the four-argument form. Every channel is masked with 0xff before it is passed on.
        if ((argb.getAlpha() & 0xff) == 0xff) {
            return Color2.create(argb.getRed() & 0xff, argb.getGreen() & 0xff, argb.getBlue() & 0xff);
        } else {
            return Color2.create(argb.getAlpha() & 0xff, argb.getRed() & 0xff, argb.getGreen() & 0xff,
                    argb.getBlue() & 0xff);
        }
    }

    /**
     * Same stepping and scaling as parseHsl for hue, saturation and lightness, then one more pair
     * of getNext calls reaches the alpha token.
     */
    private static CssColor parseHsla(CssToken token) {
        float hue = token.getNumericValue() / 360F;
        token = token.getNext().getNext();
        float sat = token.getNumericValue() / 100F;
        token = token.getNext().getNext();
        float lum = token.getNumericValue() / 100F;
        token = token.getNext().getNext();
        // Used as a 0..1 fraction and scaled by 255 in hslToArgb, with no clamping in this method;
        // a percentage is first divided by 100, so 50% gives 0.5.
        float alpha = token.getType() == (byte) 23 ? token.getNumericValue() / 100F : token.getNumericValue();
        // An alpha of 0.2 gives 0.2*255 = 51 in hslToArgb, so the four-argument create below is
        // used; an alpha of 1 or 100% gives 255 and the opaque form.
        ArgbColor argb = hslToArgb(hue, sat, lum, alpha);

        // Same opaque-or-not choice as parseHsl, except that here the outcome depends on the
        // parsed alpha.
        if ((argb.getAlpha() & 0xff) == 0xff) {
            return Color2.create(argb.getRed() & 0xff, argb.getGreen() & 0xff, argb.getBlue() & 0xff);
        } else {
            return Color2.create(argb.getAlpha() & 0xff, argb.getRed() & 0xff, argb.getGreen() & 0xff,
                    argb.getBlue() & 0xff);
        }
    }

    /**
     * Converts one RGB channel to 0..255. The plain path clamps before rounding: 254.7 rounds to
     * 255, while 260 returns 255 and -3 returns 0 without rounding. The percentage path clamps to
     * 0..100 and then scales: 40 gives 40*255/100 = 102, and 150 is capped at 100 and gives 255.
     */
    private static int clampChannel(float value, boolean percentage) {
        if (!percentage) {
            if (value < 0f) {
                return 0;
            } else if (value > 255f) {
                return 255;
            }
            // Only values already within 0..255 reach the rounding, so the plain path's result
            // stays in that range.
            return TypeChecks.roundToInt(value);
        } else {
            // Here the clamping happens before scaling and rounding, so 100.4 is capped at 100 and
            // the result cannot exceed 255.
            if (value < 0f) {
                value = 0f;
            }
            if (value > 100f) {
                value = 100f;
            }
            // value * 255 is computed in float and then divided by 100f, so 100 gives exactly 255
            // and 0 gives 0.
            return TypeChecks.roundToInt(value * 255 / 100f);
        }
    }

    /**
     * Converts hue, saturation and lightness, each expected as a 0..1 fraction, to 8-bit channels
     * by the common two-bound method: q is the upper and p the lower bound of the channel range,
     * and hueToRgb picks a point between them for each channel from its shifted hue.
     */
    private static ArgbColor hslToArgb(float h, float s, float l, float a) {
        float q;
        // Below half lightness q = l*(1+s), otherwise q = l+s-l*s; at l = 0.5 and s = 1 both give
        // 1, and with s = 0 both give l, which makes p equal l too and the color a gray.
        if (l < 0.5f) {
            q = l * (1 + s);
        } else {
            q = l + s - (l * s);
        }

        // p = 2l - q places l exactly halfway between p and q; with l = 0.5 and q = 1 this gives p
        // = 0.
        float p = 2 * l - q;

        // Red samples the hue a third of a turn ahead of green and blue a third behind; hueToRgb
        // wraps the shifted value back into 0..1 before using it.
        int p_r = TypeChecks.roundToInt(hueToRgb(p, q, h + (1.0f / 3.0f)) * 255f);
        int p_g = TypeChecks.roundToInt(hueToRgb(p, q, h) * 255f);
        int p_b = TypeChecks.roundToInt(hueToRgb(p, q, h - (1.0f / 3.0f)) * 255f);
        // Alpha is scaled by 255 and rounded with no clamping or masking here, whereas the three
        // channels are masked to their low eight bits when passed to create.
        int p_a = TypeChecks.roundToInt(a * 255f);

        return ArgbColor.create(p_a, p_r & 0xff, p_g & 0xff, p_b & 0xff);
    }

    /**
     * Piecewise ramp over t: rising from p to q while t is below 1/6, flat at q below 1/2, falling
     * back toward p below 2/3, and p for the rest of the turn.
     */
    private static float hueToRgb(float p, float q, float t) {
        // Each wrap is applied at most once, which covers t from -1 to 2; with h in 0..1, shifting
        // by a third keeps t within -1/3..4/3.
        if (t < 0) {
            t += 1;
        }
        if (t > 1) {
            t -= 1;
        }
        // With p = 0 and q = 1: t = 0.1 gives 6*0.1 = 0.6; t = 0.4 gives q = 1; t = 0.6 gives (2/3
        // - 0.6)*6 = 0.4; t = 0.9 gives p = 0.
        if (6 * t < 1) {
            return p + (q - p) * t * 6;
        }
        if (2 * t < 1) {
            return q;
        }
        if (3 * t < 2) {
            return p + (q - p) * (2f / 3f - t) * 6;
        }
        // Reached for t from 2/3 up to and including 1.
        return p;
    }

    static {
        // Fills the name table; every key is a lowercase name, and parseToken looks it up with the
        // token text passed through StringHelper.normalize, so only text that normalizes to one of
        // these exact keys is found.
        keywordColors.put("aliceblue", CssConstants.Keywords.aliceBlue);
        keywordColors.put("antiquewhite", CssConstants.Keywords.antiqueWhite);
        keywordColors.put("aqua", CssConstants.Keywords.aqua);
        keywordColors.put("aquamarine", CssConstants.Keywords.aquamarine);
        keywordColors.put("azure", CssConstants.Keywords.azure);
        keywordColors.put("beige", CssConstants.Keywords.beige);
        keywordColors.put("bisque", CssConstants.Keywords.bisque);
        keywordColors.put("black", CssConstants.Keywords.black);
        keywordColors.put("blanchedalmond", CssConstants.Keywords.blanchedAlmond);
        keywordColors.put("blue", CssConstants.Keywords.blue);
        keywordColors.put("blueviolet", CssConstants.Keywords.blueViolet);
        keywordColors.put("brown", CssConstants.Keywords.brown);
        keywordColors.put("burlywood", CssConstants.Keywords.burlyWood);
        keywordColors.put("cadetblue", CssConstants.Keywords.cadetBlue);
        keywordColors.put("chartreuse", CssConstants.Keywords.chartreuse);
        keywordColors.put("chocolate", CssConstants.Keywords.chocolate);
        keywordColors.put("coral", CssConstants.Keywords.coral);
        keywordColors.put("cornflowerblue", CssConstants.Keywords.cornflowerBlue);
        keywordColors.put("cornsilk", CssConstants.Keywords.cornSilk);
        keywordColors.put("crimson", CssConstants.Keywords.crimson);
        keywordColors.put("cyan", CssConstants.Keywords.cyan);
        keywordColors.put("darkblue", CssConstants.Keywords.darkBlue);
        keywordColors.put("darkcyan", CssConstants.Keywords.darkCyan);
        keywordColors.put("darkgoldenrod", CssConstants.Keywords.darkGoldenrod);
        keywordColors.put("darkgray", CssConstants.Keywords.darkGray);
        keywordColors.put("darkgreen", CssConstants.Keywords.darkGreen);
        keywordColors.put("darkgrey", CssConstants.Keywords.darkGrey);
        keywordColors.put("darkkhaki", CssConstants.Keywords.darkKhaki);
        keywordColors.put("darkmagenta", CssConstants.Keywords.darkMagenta);
        keywordColors.put("darkolivegreen", CssConstants.Keywords.darkOliveGreen);
        keywordColors.put("darkorange", CssConstants.Keywords.darkOrange);
        keywordColors.put("darkorchid", CssConstants.Keywords.darkOrchid);
        keywordColors.put("darkred", CssConstants.Keywords.darkRed);
        keywordColors.put("darksalmon", CssConstants.Keywords.darkSalmon);
        keywordColors.put("darkseagreen", CssConstants.Keywords.darkSeaGreen);
        keywordColors.put("darkslateblue", CssConstants.Keywords.darkSlateBlue);
        keywordColors.put("darkslategray", CssConstants.Keywords.darkSlateGray);
        keywordColors.put("darkslategrey", CssConstants.Keywords.darkSlateGrey);
        keywordColors.put("darkturquoise", CssConstants.Keywords.darkTurquoise);
        keywordColors.put("darkviolet", CssConstants.Keywords.darkViolet);
        keywordColors.put("deeppink", CssConstants.Keywords.deepPink);
        keywordColors.put("deepskyblue", CssConstants.Keywords.deepSkyBlue);
        keywordColors.put("dimgray", CssConstants.Keywords.dimGray);
        keywordColors.put("dimgrey", CssConstants.Keywords.dimGrey);
        keywordColors.put("dodgerblue", CssConstants.Keywords.dodgerBlue);
        keywordColors.put("firebrick", CssConstants.Keywords.fireBrick);
        keywordColors.put("floralwhite", CssConstants.Keywords.floralWhite);
        keywordColors.put("forestgreen", CssConstants.Keywords.forestGreen);
        keywordColors.put("fuchsia", CssConstants.Keywords.fuchsia);
        keywordColors.put("gainsboro", CssConstants.Keywords.gainsboro);
        keywordColors.put("ghostwhite", CssConstants.Keywords.ghostWhite);
        keywordColors.put("gold", CssConstants.Keywords.gold);
        keywordColors.put("goldenrod", CssConstants.Keywords.goldenrod);
        keywordColors.put("gray", CssConstants.Keywords.gray);
        keywordColors.put("green", CssConstants.Keywords.green);
        keywordColors.put("greenyellow", CssConstants.Keywords.greenYellow);
        keywordColors.put("grey", CssConstants.Keywords.grey);
        keywordColors.put("honeydew", CssConstants.Keywords.honeydew);
        keywordColors.put("hotpink", CssConstants.Keywords.hotPink);
        keywordColors.put("indianred", CssConstants.Keywords.indianRed);
        keywordColors.put("indigo", CssConstants.Keywords.indigo);
        keywordColors.put("ivory", CssConstants.Keywords.ivory);
        keywordColors.put("khaki", CssConstants.Keywords.khaki);
        keywordColors.put("lavender", CssConstants.Keywords.lavender);
        keywordColors.put("lavenderblush", CssConstants.Keywords.lavenderBlush);
        keywordColors.put("lawngreen", CssConstants.Keywords.lawnGreen);
        keywordColors.put("lemonchiffon", CssConstants.Keywords.lemonChiffon);
        keywordColors.put("lightblue", CssConstants.Keywords.lightBlue);
        keywordColors.put("lightcoral", CssConstants.Keywords.lightCoral);
        keywordColors.put("lightcyan", CssConstants.Keywords.lightCyan);
        keywordColors.put("lightgoldenrodyellow", CssConstants.Keywords.lightGoldenrodYellow);
        keywordColors.put("lightgray", CssConstants.Keywords.lightGray);
        keywordColors.put("lightgreen", CssConstants.Keywords.lightGreen);
        keywordColors.put("lightgrey", CssConstants.Keywords.lightGrey);
        keywordColors.put("lightpink", CssConstants.Keywords.lightPink);
        keywordColors.put("lightsalmon", CssConstants.Keywords.lightSalmon);
        keywordColors.put("lightseagreen", CssConstants.Keywords.lightSeaGreen);
        keywordColors.put("lightskyblue", CssConstants.Keywords.lightSkyBlue);
        keywordColors.put("lightslategray", CssConstants.Keywords.lightSlateGray);
        keywordColors.put("lightslategrey", CssConstants.Keywords.lightSlateGrey);
        keywordColors.put("lightsteelblue", CssConstants.Keywords.lightSteelBlue);
        keywordColors.put("lightyellow", CssConstants.Keywords.lightYellow);
        keywordColors.put("lime", CssConstants.Keywords.lime);
        keywordColors.put("limegreen", CssConstants.Keywords.limeGreen);
        keywordColors.put("linen", CssConstants.Keywords.linen);
        keywordColors.put("magenta", CssConstants.Keywords.magenta);
        keywordColors.put("maroon", CssConstants.Keywords.maroon);
        keywordColors.put("mediumaquamarine", CssConstants.Keywords.mediumAquamarine);
        keywordColors.put("mediumblue", CssConstants.Keywords.mediumBlue);
        keywordColors.put("mediumorchid", CssConstants.Keywords.mediumOrchid);
        keywordColors.put("mediumpurple", CssConstants.Keywords.mediumPurple);
        keywordColors.put("mediumseagreen", CssConstants.Keywords.mediumSeaGreen);
        keywordColors.put("mediumslateblue", CssConstants.Keywords.mediumSlateBlue);
        keywordColors.put("mediumspringgreen", CssConstants.Keywords.mediumSpringGreen);
        keywordColors.put("mediumturquoise", CssConstants.Keywords.mediumTurquoise);
        keywordColors.put("mediumvioletred", CssConstants.Keywords.mediumVioletRed);
        keywordColors.put("midnightblue", CssConstants.Keywords.midnightBlue);
        keywordColors.put("mintcream", CssConstants.Keywords.mintCream);
        keywordColors.put("mistyrose", CssConstants.Keywords.mistyRose);
        keywordColors.put("moccasin", CssConstants.Keywords.moccasin);
        keywordColors.put("navajowhite", CssConstants.Keywords.navajoWhite);
        keywordColors.put("navy", CssConstants.Keywords.Navy);
        keywordColors.put("oldlace", CssConstants.Keywords.OldLace);
        keywordColors.put("olive", CssConstants.Keywords.Olive);
        keywordColors.put("olivedrab", CssConstants.Keywords.OliveDrab);
        keywordColors.put("orange", CssConstants.Keywords.Orange);
        keywordColors.put("orangered", CssConstants.Keywords.OrangeRed);
        keywordColors.put("orchid", CssConstants.Keywords.Orchid);
        keywordColors.put("palegoldenrod", CssConstants.Keywords.PaleGoldenrod);
        keywordColors.put("palegreen", CssConstants.Keywords.PaleGreen);
        keywordColors.put("paleturquoise", CssConstants.Keywords.PaleTurquoise);
        keywordColors.put("palevioletred", CssConstants.Keywords.PaleVioletRed);
        keywordColors.put("papayawhip", CssConstants.Keywords.PapayaWhip);
        keywordColors.put("peachpuff", CssConstants.Keywords.PeachPuff);
        keywordColors.put("peru", CssConstants.Keywords.Peru);
        keywordColors.put("pink", CssConstants.Keywords.Pink);
        keywordColors.put("plum", CssConstants.Keywords.Plum);
        keywordColors.put("powderblue", CssConstants.Keywords.PowderBlue);
        keywordColors.put("purple", CssConstants.Keywords.Purple);
        keywordColors.put("red", CssConstants.Keywords.Red);
        keywordColors.put("rosybrown", CssConstants.Keywords.RosyBrown);
        keywordColors.put("royalblue", CssConstants.Keywords.RoyalBlue);
        keywordColors.put("saddlebrown", CssConstants.Keywords.SaddleBrown);
        keywordColors.put("salmon", CssConstants.Keywords.Salmon);
        keywordColors.put("sandybrown", CssConstants.Keywords.SandyBrown);
        keywordColors.put("seagreen", CssConstants.Keywords.SeaGreen);
        keywordColors.put("seashell", CssConstants.Keywords.SeaShell);
        keywordColors.put("sienna", CssConstants.Keywords.Sienna);
        keywordColors.put("silver", CssConstants.Keywords.Silver);
        keywordColors.put("skyblue", CssConstants.Keywords.SkyBlue);
        keywordColors.put("slateblue", CssConstants.Keywords.SlateBlue);
        keywordColors.put("slategray", CssConstants.Keywords.SlateGray);
        keywordColors.put("slategrey", CssConstants.Keywords.SlateGrey);
        keywordColors.put("snow", CssConstants.Keywords.Snow);
        keywordColors.put("springgreen", CssConstants.Keywords.SpringGreen);
        keywordColors.put("steelblue", CssConstants.Keywords.SteelBlue);
        keywordColors.put("tan", CssConstants.Keywords.Tan);
        keywordColors.put("teal", CssConstants.Keywords.Teal);
        keywordColors.put("thistle", CssConstants.Keywords.Thistle);
        keywordColors.put("tomato", CssConstants.Keywords.Tomato);
        keywordColors.put("turquoise", CssConstants.Keywords.Turquoise);
        keywordColors.put("violet", CssConstants.Keywords.Violet);
        keywordColors.put("wheat", CssConstants.Keywords.Wheat);
        keywordColors.put("white", CssConstants.Keywords.White);
        keywordColors.put("whitesmoke", CssConstants.Keywords.WhiteSmoke);
        keywordColors.put("yellow", CssConstants.Keywords.Yellow);
        keywordColors.put("yellowgreen", CssConstants.Keywords.YellowGreen);
        // The entries from transparent onward are accepted exactly like the named colors above,
        // and each has its own counterpart in the value table below.
        keywordColors.put("transparent", CssConstants.Keywords.Transparent);
        keywordColors.put("activeborder", CssConstants.Keywords.ActiveBorder);
        keywordColors.put("activecaption", CssConstants.Keywords.ActiveCaption);
        keywordColors.put("appworkspace", CssConstants.Keywords.AppWorkspace);
        keywordColors.put("background", CssConstants.Keywords.Background);
        keywordColors.put("buttonface", CssConstants.Keywords.ButtonFace);
        keywordColors.put("buttonhighlight", CssConstants.Keywords.ButtonHighlight);
        keywordColors.put("buttonshadow", CssConstants.Keywords.ButtonShadow);
        keywordColors.put("buttontext", CssConstants.Keywords.ButtonText);
        keywordColors.put("captiontext", CssConstants.Keywords.CaptionText);
        keywordColors.put("graytext", CssConstants.Keywords.GrayText);
        keywordColors.put("highlight", CssConstants.Keywords.Highlight);
        keywordColors.put("highlighttext", CssConstants.Keywords.HighlightText);
        keywordColors.put("inactiveborder", CssConstants.Keywords.InactiveBorder);
        keywordColors.put("inactivecaption", CssConstants.Keywords.InactiveCaption);
        keywordColors.put("inactivecaptiontext", CssConstants.Keywords.InactiveCaptionText);
        keywordColors.put("infobackground", CssConstants.Keywords.InfoBackground);
        keywordColors.put("infotext", CssConstants.Keywords.InfoText);
        keywordColors.put("menu", CssConstants.Keywords.Menu);
        keywordColors.put("menutext", CssConstants.Keywords.MenuText);
        keywordColors.put("scrollbar", CssConstants.Keywords.ScrollBar);
        keywordColors.put("threeddarkshadow", CssConstants.Keywords.ThreeDDarkShadow);
        keywordColors.put("threedface", CssConstants.Keywords.ThreeDFace);
        keywordColors.put("threedhighlight", CssConstants.Keywords.ThreeDHighlight);
        keywordColors.put("threedlightshadow", CssConstants.Keywords.ThreeDLightShadow);
        keywordColors.put("threedshadow", CssConstants.Keywords.ThreeDShadow);
        keywordColors.put("window", CssConstants.Keywords.Window);
        keywordColors.put("windowframe", CssConstants.Keywords.WindowFrame);
        keywordColors.put("windowtext", CssConstants.Keywords.WindowText);

        // Fills the value table with the same names in the same order as the name table, so entry
        // by entry the two lists line up and every name that passes parseToken's membership test
        // finds a color to return here.
        keywordColorValues.put("aliceblue", CssConstants.Keywords.AliceBlue);
        keywordColorValues.put("antiquewhite", CssConstants.Keywords.AntiqueWhite);
        keywordColorValues.put("aqua", CssConstants.Keywords.Aqua);
        keywordColorValues.put("aquamarine", CssConstants.Keywords.Aquamarine);
        keywordColorValues.put("azure", CssConstants.Keywords.Azure);
        keywordColorValues.put("beige", CssConstants.Keywords.Beige);
        keywordColorValues.put("bisque", CssConstants.Keywords.Bisque);
        keywordColorValues.put("black", CssConstants.Keywords.Black);
        keywordColorValues.put("blanchedalmond", CssConstants.Keywords.BlanchedAlmond);
        keywordColorValues.put("blue", CssConstants.Keywords.Blue);
        keywordColorValues.put("blueviolet", CssConstants.Keywords.BlueViolet);
        keywordColorValues.put("brown", CssConstants.Keywords.Brown);
        keywordColorValues.put("burlywood", CssConstants.Keywords.BurlyWood);
        keywordColorValues.put("cadetblue", CssConstants.Keywords.CadetBlue);
        keywordColorValues.put("chartreuse", CssConstants.Keywords.Chartreuse);
        keywordColorValues.put("chocolate", CssConstants.Keywords.Chocolate);
        keywordColorValues.put("coral", CssConstants.Keywords.Coral);
        keywordColorValues.put("cornflowerblue", CssConstants.Keywords.CornflowerBlue);
        keywordColorValues.put("cornsilk", CssConstants.Keywords.Cornsilk);
        keywordColorValues.put("crimson", CssConstants.Keywords.Crimson);
        keywordColorValues.put("cyan", CssConstants.Keywords.Cyan);
        keywordColorValues.put("darkblue", CssConstants.Keywords.DarkBlue);
        keywordColorValues.put("darkcyan", CssConstants.Keywords.DarkCyan);
        keywordColorValues.put("darkgoldenrod", CssConstants.Keywords.DarkGoldenrod);
        keywordColorValues.put("darkgray", CssConstants.Keywords.DarkGray);
        keywordColorValues.put("darkgreen", CssConstants.Keywords.DarkGreen);
        keywordColorValues.put("darkgrey", CssConstants.Keywords.DarkGrey);
        keywordColorValues.put("darkkhaki", CssConstants.Keywords.DarkKhaki);
        keywordColorValues.put("darkmagenta", CssConstants.Keywords.DarkMagenta);
        keywordColorValues.put("darkolivegreen", CssConstants.Keywords.DarkOliveGreen);
        keywordColorValues.put("darkorange", CssConstants.Keywords.DarkOrange);
        keywordColorValues.put("darkorchid", CssConstants.Keywords.DarkOrchid);
        keywordColorValues.put("darkred", CssConstants.Keywords.DarkRed);
        keywordColorValues.put("darksalmon", CssConstants.Keywords.DarkSalmon);
        keywordColorValues.put("darkseagreen", CssConstants.Keywords.DarkSeaGreen);
        keywordColorValues.put("darkslateblue", CssConstants.Keywords.DarkSlateBlue);
        keywordColorValues.put("darkslategray", CssConstants.Keywords.colorRgb47_79_79);
        keywordColorValues.put("darkslategrey", CssConstants.Keywords.colorRgb47_79_79Alt);
        keywordColorValues.put("darkturquoise", CssConstants.Keywords.colorRgb0_206_209);
        keywordColorValues.put("darkviolet", CssConstants.Keywords.colorRgb148_0_211);
        keywordColorValues.put("deeppink", CssConstants.Keywords.colorRgb255_20_147);
        keywordColorValues.put("deepskyblue", CssConstants.Keywords.colorRgb0_191_255);
        keywordColorValues.put("dimgray", CssConstants.Keywords.colorRgb105_105_105);
        keywordColorValues.put("dimgrey", CssConstants.Keywords.colorRgb105_105_105Alt);
        keywordColorValues.put("dodgerblue", CssConstants.Keywords.colorRgb30_144_255);
        keywordColorValues.put("firebrick", CssConstants.Keywords.colorRgb178_34_34);
        keywordColorValues.put("floralwhite", CssConstants.Keywords.colorRgb255_250_240);
        keywordColorValues.put("forestgreen", CssConstants.Keywords.colorRgb34_139_34);
        keywordColorValues.put("fuchsia", CssConstants.Keywords.colorRgb255_0_255);
        keywordColorValues.put("gainsboro", CssConstants.Keywords.colorRgb220_220_220);
        keywordColorValues.put("ghostwhite", CssConstants.Keywords.colorRgb248_248_255);
        keywordColorValues.put("gold", CssConstants.Keywords.colorRgb255_215_0);
        keywordColorValues.put("goldenrod", CssConstants.Keywords.colorRgb218_165_32);
        keywordColorValues.put("gray", CssConstants.Keywords.colorRgb128_128_128);
        keywordColorValues.put("green", CssConstants.Keywords.colorRgb0_128_0);
        keywordColorValues.put("greenyellow", CssConstants.Keywords.colorRgb173_255_47);
        keywordColorValues.put("grey", CssConstants.Keywords.colorRgb128_128_128Alt);
        keywordColorValues.put("honeydew", CssConstants.Keywords.colorRgb240_255_240);
        keywordColorValues.put("hotpink", CssConstants.Keywords.colorRgb255_105_180);
        keywordColorValues.put("indianred", CssConstants.Keywords.colorRgb205_92_92);
        keywordColorValues.put("indigo", CssConstants.Keywords.colorRgb75_0_130);
        keywordColorValues.put("ivory", CssConstants.Keywords.colorRgb255_255_240);
        keywordColorValues.put("khaki", CssConstants.Keywords.colorRgb240_230_140);
        keywordColorValues.put("lavender", CssConstants.Keywords.colorRgb230_230_250);
        keywordColorValues.put("lavenderblush", CssConstants.Keywords.colorRgb255_240_245);
        keywordColorValues.put("lawngreen", CssConstants.Keywords.colorRgb124_252_0);
        keywordColorValues.put("lemonchiffon", CssConstants.Keywords.colorRgb255_250_205);
        keywordColorValues.put("lightblue", CssConstants.Keywords.colorRgb173_216_230);
        keywordColorValues.put("lightcoral", CssConstants.Keywords.colorRgb240_128_128);
        keywordColorValues.put("lightcyan", CssConstants.Keywords.colorRgb224_255_255);
        keywordColorValues.put("lightgoldenrodyellow", CssConstants.Keywords.colorRgb250_250_210);
        keywordColorValues.put("lightgray", CssConstants.Keywords.colorRgb211_211_211);
        keywordColorValues.put("lightgreen", CssConstants.Keywords.colorRgb144_238_144);
        keywordColorValues.put("lightgrey", CssConstants.Keywords.colorRgb211_211_211Alt);
        keywordColorValues.put("lightpink", CssConstants.Keywords.colorRgb255_182_193);
        keywordColorValues.put("lightsalmon", CssConstants.Keywords.colorRgb255_160_122);
        keywordColorValues.put("lightseagreen", CssConstants.Keywords.colorRgb32_178_170);
        keywordColorValues.put("lightskyblue", CssConstants.Keywords.colorRgb135_206_250);
        keywordColorValues.put("lightslategray", CssConstants.Keywords.colorRgb119_136_153);
        keywordColorValues.put("lightslategrey", CssConstants.Keywords.colorRgb119_136_153Alt);
        keywordColorValues.put("lightsteelblue", CssConstants.Keywords.colorRgb176_196_222);
        keywordColorValues.put("lightyellow", CssConstants.Keywords.colorRgb255_255_224);
        keywordColorValues.put("lime", CssConstants.Keywords.colorRgb0_255_0);
        keywordColorValues.put("limegreen", CssConstants.Keywords.colorRgb50_205_50);
        keywordColorValues.put("linen", CssConstants.Keywords.colorRgb250_240_230);
        keywordColorValues.put("magenta", CssConstants.Keywords.colorRgb255_0_255Alt);
        keywordColorValues.put("maroon", CssConstants.Keywords.colorRgb128_0_0);
        keywordColorValues.put("mediumaquamarine", CssConstants.Keywords.colorRgb102_205_170);
        keywordColorValues.put("mediumblue", CssConstants.Keywords.colorRgb0_0_205);
        keywordColorValues.put("mediumorchid", CssConstants.Keywords.colorRgb186_85_211);
        keywordColorValues.put("mediumpurple", CssConstants.Keywords.colorRgb147_112_219);
        keywordColorValues.put("mediumseagreen", CssConstants.Keywords.colorRgb60_179_113);
        keywordColorValues.put("mediumslateblue", CssConstants.Keywords.colorRgb123_104_238);
        keywordColorValues.put("mediumspringgreen", CssConstants.Keywords.colorRgb0_250_154);
        keywordColorValues.put("mediumturquoise", CssConstants.Keywords.colorRgb72_209_204);
        keywordColorValues.put("mediumvioletred", CssConstants.Keywords.colorRgb199_21_133);
        keywordColorValues.put("midnightblue", CssConstants.Keywords.colorRgb25_25_112);
        keywordColorValues.put("mintcream", CssConstants.Keywords.colorRgb245_255_250);
        keywordColorValues.put("mistyrose", CssConstants.Keywords.colorRgb255_228_225);
        keywordColorValues.put("moccasin", CssConstants.Keywords.colorRgb255_228_181);
        keywordColorValues.put("navajowhite", CssConstants.Keywords.colorRgb255_222_173);
        keywordColorValues.put("navy", CssConstants.Keywords.colorRgb0_0_128);
        keywordColorValues.put("oldlace", CssConstants.Keywords.colorRgb253_245_230);
        keywordColorValues.put("olive", CssConstants.Keywords.colorRgb128_128_0);
        keywordColorValues.put("olivedrab", CssConstants.Keywords.colorRgb107_142_35);
        keywordColorValues.put("orange", CssConstants.Keywords.colorRgb255_165_0);
        keywordColorValues.put("orangered", CssConstants.Keywords.colorRgb255_69_0);
        keywordColorValues.put("orchid", CssConstants.Keywords.colorRgb218_112_214);
        keywordColorValues.put("palegoldenrod", CssConstants.Keywords.colorRgb238_232_170);
        keywordColorValues.put("palegreen", CssConstants.Keywords.colorRgb152_251_152);
        keywordColorValues.put("paleturquoise", CssConstants.Keywords.colorRgb175_238_238);
        keywordColorValues.put("palevioletred", CssConstants.Keywords.colorRgb219_112_147);
        keywordColorValues.put("papayawhip", CssConstants.Keywords.colorRgb255_239_213);
        keywordColorValues.put("peachpuff", CssConstants.Keywords.colorRgb255_218_185);
        keywordColorValues.put("peru", CssConstants.Keywords.colorRgb205_133_63);
        keywordColorValues.put("pink", CssConstants.Keywords.colorRgb255_192_203);
        keywordColorValues.put("plum", CssConstants.Keywords.colorRgb221_160_221);
        keywordColorValues.put("powderblue", CssConstants.Keywords.colorRgb176_224_230);
        keywordColorValues.put("purple", CssConstants.Keywords.colorRgb128_0_128);
        keywordColorValues.put("red", CssConstants.Keywords.colorRgb255_0_0);
        keywordColorValues.put("rosybrown", CssConstants.Keywords.colorRgb188_143_143);
        keywordColorValues.put("royalblue", CssConstants.Keywords.colorRgb65_105_225);
        keywordColorValues.put("saddlebrown", CssConstants.Keywords.colorRgb139_69_19);
        keywordColorValues.put("salmon", CssConstants.Keywords.colorRgb250_128_114);
        keywordColorValues.put("sandybrown", CssConstants.Keywords.colorRgb244_164_96);
        keywordColorValues.put("seagreen", CssConstants.Keywords.colorRgb46_139_87);
        keywordColorValues.put("seashell", CssConstants.Keywords.colorRgb255_245_238);
        keywordColorValues.put("sienna", CssConstants.Keywords.colorRgb160_82_45);
        keywordColorValues.put("silver", CssConstants.Keywords.colorRgb192_192_192);
        keywordColorValues.put("skyblue", CssConstants.Keywords.colorRgb135_206_235);
        keywordColorValues.put("slateblue", CssConstants.Keywords.colorRgb106_90_205);
        keywordColorValues.put("slategray", CssConstants.Keywords.colorRgb112_128_144);
        keywordColorValues.put("slategrey", CssConstants.Keywords.colorRgb112_128_144Alt);
        keywordColorValues.put("snow", CssConstants.Keywords.colorRgb255_250_250);
        keywordColorValues.put("springgreen", CssConstants.Keywords.colorRgb0_255_127);
        keywordColorValues.put("steelblue", CssConstants.Keywords.colorRgb70_130_180);
        keywordColorValues.put("tan", CssConstants.Keywords.tan);
        keywordColorValues.put("teal", CssConstants.Keywords.teal);
        keywordColorValues.put("thistle", CssConstants.Keywords.thistle);
        keywordColorValues.put("tomato", CssConstants.Keywords.tomato);
        keywordColorValues.put("turquoise", CssConstants.Keywords.turquoise);
        keywordColorValues.put("violet", CssConstants.Keywords.violet);
        keywordColorValues.put("wheat", CssConstants.Keywords.wheat);
        keywordColorValues.put("white", CssConstants.Keywords.white);
        keywordColorValues.put("whitesmoke", CssConstants.Keywords.whiteSmoke);
        keywordColorValues.put("yellow", CssConstants.Keywords.yellow);
        keywordColorValues.put("yellowgreen", CssConstants.Keywords.yellowGreen);
        keywordColorValues.put("transparent", CssConstants.Keywords.cyanWithAlpha);
        keywordColorValues.put("activeborder", CssConstants.Keywords.silver);
        keywordColorValues.put("activecaption", CssConstants.Keywords.lightBlueGray);
        keywordColorValues.put("appworkspace", CssConstants.Keywords.gray171);
        keywordColorValues.put("background", CssConstants.Keywords.black2);
        keywordColorValues.put("buttonface", CssConstants.Keywords.gray240);
        keywordColorValues.put("buttonhighlight", CssConstants.Keywords.white2);
        keywordColorValues.put("buttonshadow", CssConstants.Keywords.gray160);
        keywordColorValues.put("buttontext", CssConstants.Keywords.black22);
        keywordColorValues.put("captiontext", CssConstants.Keywords.black3);
        keywordColorValues.put("graytext", CssConstants.Keywords.gray109);
        keywordColorValues.put("highlight", CssConstants.Keywords.dodgerBlue2);
        keywordColorValues.put("highlighttext", CssConstants.Keywords.white3);
        keywordColorValues.put("inactiveborder", CssConstants.Keywords.paleBlueWhite);
        keywordColorValues.put("inactivecaption", CssConstants.Keywords.lightSteelBlueGray);
        keywordColorValues.put("inactivecaptiontext", CssConstants.Keywords.darkSlate);
        keywordColorValues.put("infobackground", CssConstants.Keywords.lightYellow2);
        keywordColorValues.put("infotext", CssConstants.Keywords.black4);
        keywordColorValues.put("menu", CssConstants.Keywords.gray240b);
        keywordColorValues.put("menutext", CssConstants.Keywords.black5);
        keywordColorValues.put("scrollbar", CssConstants.Keywords.gray200);
        keywordColorValues.put("threeddarkshadow", CssConstants.Keywords.gray105);
        keywordColorValues.put("threedface", CssConstants.Keywords.gray240c);
        keywordColorValues.put("threedhighlight", CssConstants.Keywords.gray227);
        keywordColorValues.put("threedlightshadow", CssConstants.Keywords.white4);
        keywordColorValues.put("threedshadow", CssConstants.Keywords.gray160b);
        keywordColorValues.put("window", CssConstants.Keywords.white5);
        keywordColorValues.put("windowframe", CssConstants.Keywords.gray100);
        keywordColorValues.put("windowtext", CssConstants.Keywords.black6);

        // Built last, after both maps; as a static final field it must be assigned exactly once in
        // a static initializer, and the order rgba(, hsl(, hsla( fixes the case numbers 0, 1 and 2
        // used by parseToken's inner switch.
        functionNames = new KeywordTable("rgba(", "hsl(", "hsla(");
    }
}
