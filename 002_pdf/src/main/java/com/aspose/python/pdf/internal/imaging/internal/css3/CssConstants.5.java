package com.aspose.python.pdf.internal.imaging.internal.css3;

// CSS keyword constants: box, system font and named color keywords, among others.
public final class CssConstants {

    /**
     * Holder for CSS keyword constants. As a nested static class, it initialises its fields in
     * source order the first time Keywords itself is used; touching CssConstants alone does not
     * initialise it. Each constant is built once by CssKeyword.of from the exact lowercase text
     * that has to match CSS source. Any new constant must spell its string that way, whatever the
     * Java field name looks like.
     */
    public static final class Keywords {
        /**
         * Holds the property name "max-height" as a keyword value rather than a value keyword. It
         * is still created through CssKeyword.of like every other constant here.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword maxHeight = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("max-height");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword gridHeight = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("grid-height");

        /**
         * "scale-down" keeps its hyphen. In CSS it is one of the object-fit values.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword scaleDown = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("scale-down");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword window = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("window");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword tab = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("tab");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword front = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("front");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword back = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("back");

        /**
         * border-box, padding-box and content-box are the CSS box keywords, used for example by
         * box-sizing, background-origin and background-clip. The strings keep their CSS hyphens,
         * so "border-box" must not be shortened to "borderbox".
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword borderBox = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("border-box");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword paddingBox = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("padding-box");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword contentBox = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("content-box");

        /**
         * Keywords from here to statusBar are the CSS system font names used by the font
         * shorthand: caption, icon, menu, message-box, small-caption and status-bar. The multiword
         * ones keep their CSS hyphens. The field names drop the hyphens and use camel case
         * instead.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword caption = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("caption");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword icon = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("icon");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword menu = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("menu");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword messageBox = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("message-box");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword smallCaption = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("small-caption");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword statusBar = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("status-bar");

        /**
         * From here on come CSS named color keywords, in alphabetical order of their CSS names.
         * Unlike the box and system font keywords above, multiword color names are written as one
         * run of lowercase letters without hyphens. For example, blanchedAlmond is
         * "blanchedalmond", not "blanched-almond".
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword aliceBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("aliceblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword antiqueWhite = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("antiquewhite");

        /**
         * In CSS, aqua names the same color as cyan, and fuchsia the same as magenta. They are
         * still distinct keywords here, so any keyword-to-color mapping needs an entry for each
         * name.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword aqua = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("aqua");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword aquamarine = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("aquamarine");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword azure = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("azure");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword beige = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("beige");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword bisque = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("bisque");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword black = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("black");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword blanchedAlmond = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("blanchedalmond");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword blue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("blue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword blueViolet = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("blueviolet");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword brown = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("brown");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword burlyWood = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("burlywood");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword cadetBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("cadetblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword chartreuse = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("chartreuse");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword chocolate = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("chocolate");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword coral = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("coral");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword cornflowerBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("cornflowerblue");

        /**
         * The field name is camel-cased as cornSilk, but the CSS keyword is the single word
         * "cornsilk". Only the string passed to of() has to match the stylesheet, so renaming the
         * field would not change parsing.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword cornSilk = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("cornsilk");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword crimson = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("crimson");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword cyan = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("cyan");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkCyan = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkcyan");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkGoldenrod = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkgoldenrod");

        /**
         * darkGray and darkGrey are separate constants with separate strings, although CSS defines
         * one color for both spellings. The same holds for darkSlateGray/darkSlateGrey,
         * dimGray/dimGrey, gray/grey, lightGray/lightGrey and lightSlateGray/lightSlateGrey. Code
         * that maps keywords to colors has to handle each spelling. Removing either one would make
         * the other spelling unknown.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkGray = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkgray");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkgreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkGrey = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkgrey");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkKhaki = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkkhaki");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkMagenta = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkmagenta");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkOliveGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkolivegreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkOrange = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkorange");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkOrchid = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkorchid");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkRed = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkred");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkSalmon = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darksalmon");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkSeaGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkseagreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkSlateBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkslateblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkSlateGray = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkslategray");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkSlateGrey = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkslategrey");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkTurquoise = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkturquoise");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkViolet = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkviolet");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword deepPink = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("deeppink");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword deepSkyBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("deepskyblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword dimGray = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("dimgray");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword dimGrey = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("dimgrey");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword dodgerBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("dodgerblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword fireBrick = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("firebrick");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword floralWhite = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("floralwhite");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword forestGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("forestgreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword fuchsia = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("fuchsia");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword gainsboro = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("gainsboro");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword ghostWhite = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("ghostwhite");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword gold = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("gold");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword goldenrod = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("goldenrod");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword gray = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("gray");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword green = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("green");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword greenYellow = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("greenyellow");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword grey = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("grey");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword honeydew = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("honeydew");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword hotPink = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("hotpink");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword indianRed = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("indianred");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword indigo = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("indigo");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword ivory = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("ivory");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword khaki = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("khaki");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lavender = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lavender");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lavenderBlush = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lavenderblush");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lawnGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lawngreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lemonChiffon = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lemonchiffon");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightCoral = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightcoral");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightCyan = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightcyan");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightGoldenrodYellow = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightgoldenrodyellow");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightGray = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightgray");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightgreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightGrey = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightgrey");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightPink = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightpink");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightSalmon = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightsalmon");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightSeaGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightseagreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightSkyBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightskyblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightSlateGray = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightslategray");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightSlateGrey = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightslategrey");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightSteelBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightsteelblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lightYellow = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lightyellow");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword lime = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("lime");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword limeGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("limegreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword linen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("linen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword magenta = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("magenta");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword maroon = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("maroon");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mediumAquamarine = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mediumaquamarine");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mediumBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mediumblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mediumOrchid = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mediumorchid");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mediumPurple = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mediumpurple");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mediumSeaGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mediumseagreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mediumSlateBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mediumslateblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mediumSpringGreen = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mediumspringgreen");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mediumTurquoise = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mediumturquoise");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mediumVioletRed = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mediumvioletred");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword midnightBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("midnightblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mintCream = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mintcream");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword mistyRose = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("mistyrose");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword moccasin = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("moccasin");

        /**
         * navajowhite is the last color defined here, so the named color list runs from aliceblue
         * through navajowhite. A color name that sorts after it has no constant in this class.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword navajoWhite = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("navajowhite");
    }


}
