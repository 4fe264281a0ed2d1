package com.aspose.python.pdf.internal.imaging.internal.css3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssKeyword;

/**
 * Holder for shared CSS constants. The class is final and has no members of its own, so it only
 * serves as a namespace for the nested Keywords class. Java initializes a nested class on its own
 * first use, not with its enclosing class. Merely loading CssConstants therefore does not build
 * any keyword objects.
 */
public final class CssConstants
{
    public static final class Keywords {
        /// <summary>
        /// 'swash' keyword.
        /// </summary>
        public static final CssKeyword swash = CssKeyword.create("swash");
        /// <summary>
        /// 'ornaments' keyword.
        /// </summary>
        public static final CssKeyword ornaments = CssKeyword.create("ornaments");
        /// <summary>
        /// 'annotation' keyword.
        /// </summary>
        public static final CssKeyword annotation = CssKeyword.create("annotation");
        /// <summary>
        /// 'from-image' keyword.
        /// </summary>
        public static final CssKeyword fromImage = CssKeyword.create("from-image");
        /// <summary>
        /// 'snap' keyword.
        /// </summary>
        public static final CssKeyword snap = CssKeyword.create("snap");
        /// <summary>
        /// 'repeat-x' keyword.
        /// </summary>
        public static final CssKeyword repeatX = CssKeyword.create("repeat-x");
        /// <summary>
        /// 'repeat-y' keyword.
        /// </summary>
        public static final CssKeyword repeatY = CssKeyword.create("repeat-y");
        /// <summary>
        /// 'no-repeat' keyword.
        /// </summary>
        public static final CssKeyword noRepeat = CssKeyword.create("no-repeat");
        /// <summary>
        /// 'hidden' keyword.
        /// </summary>
        public static final CssKeyword hidden = CssKeyword.create("hidden");
        /// <summary>
        /// 'dotted' keyword.
        /// </summary>
        public static final CssKeyword dotted = CssKeyword.create("dotted");
        /// <summary>
        /// 'dashed' keyword.
        /// </summary>
        public static final CssKeyword dashed = CssKeyword.create("dashed");
        /// <summary>
        /// 'solid' keyword.
        /// </summary>
        public static final CssKeyword solid = CssKeyword.create("solid");
        /// <summary>
        /// 'double' keyword.
        /// </summary>
        public static final CssKeyword doubleLine = CssKeyword.create("double");
        /// <summary>
        /// 'groove' keyword.
        /// </summary>
        public static final CssKeyword groove = CssKeyword.create("groove");
        /// <summary>
        /// 'ridge' keyword.
        /// </summary>
        public static final CssKeyword ridge = CssKeyword.create("ridge");
        /// <summary>
        /// 'inset' keyword.
        /// </summary>
        public static final CssKeyword inset = CssKeyword.create("inset");
        /// <summary>
        /// 'outset' keyword.
        /// </summary>
        public static final CssKeyword outset = CssKeyword.create("outset");
        /// <summary>
        /// 'collapse' keyword.
        /// </summary>
        public static final CssKeyword collapse = CssKeyword.create("collapse");
        /// <summary>
        /// 'separate' keyword.
        /// </summary>
        public static final CssKeyword separate = CssKeyword.create("separate");
        /// <summary>
        /// 'static' keyword.
        /// </summary>
        public static final CssKeyword staticPosition = CssKeyword.create("static");
        /// <summary>
        /// 'relative' keyword.
        /// </summary>
        public static final CssKeyword relative = CssKeyword.create("relative");
        /// <summary>
        /// 'absolute' keyword.
        /// </summary>
        public static final CssKeyword absolute = CssKeyword.create("absolute");
        /// <summary>
        /// 'crosshair' keyword.
        /// </summary>
        public static final CssKeyword crosshair = CssKeyword.create("crosshair");
        /// <summary>
        /// 'default' keyword.
        /// </summary>
        public static final CssKeyword defaultCursor = CssKeyword.create("default");
        /// <summary>
        /// 'pointer' keyword.
        /// </summary>
        public static final CssKeyword pointer = CssKeyword.create("pointer");
        /// <summary>
        /// 'move' keyword.
        /// </summary>
        public static final CssKeyword move = CssKeyword.create("move");
        /// <summary>
        /// 'e-resize' keyword.
        /// </summary>
        public static final CssKeyword eResize = CssKeyword.create("e-resize");
        /// <summary>
        /// 'ne-resize' keyword.
        /// </summary>
        public static final CssKeyword neResize = CssKeyword.create("ne-resize");
        /// <summary>
        /// 'nw-resize' keyword.
        /// </summary>
        public static final CssKeyword nwResize = CssKeyword.create("nw-resize");
        /// <summary>
        /// 'n-resize' keyword.
        /// </summary>
        public static final CssKeyword nResize = CssKeyword.create("n-resize");
        /// <summary>
        /// 'se-resize' keyword.
        /// </summary>
        public static final CssKeyword seResize = CssKeyword.create("se-resize");
        /// <summary>
        /// 'sw-resize' keyword.
        /// </summary>
        public static final CssKeyword swResize = CssKeyword.create("sw-resize");
        /// <summary>
        /// 's-resize' keyword.
        /// </summary>
        public static final CssKeyword sResize = CssKeyword.create("s-resize");
        /// <summary>
        /// 'w-resize' keyword.
        /// </summary>
        public static final CssKeyword wResize = CssKeyword.create("w-resize");
        /// <summary>
        /// 'text' keyword.
        /// </summary>
        public static final CssKeyword text = CssKeyword.create("text");
        /// <summary>
        /// 'wait' keyword.
        /// </summary>
        public static final CssKeyword wait = CssKeyword.create("wait");
        /// <summary>
        /// 'help' keyword.
        /// </summary>
        public static final CssKeyword help = CssKeyword.create("help");
        /// <summary>
        /// 'progress' keyword.
        /// </summary>
        public static final CssKeyword progress = CssKeyword.create("progress");
        /// <summary>
        /// 'inline' keyword.
        /// </summary>
        public static final CssKeyword inline = CssKeyword.create("inline");
        /// <summary>
        /// 'block' keyword.
        /// </summary>
        public static final CssKeyword block = CssKeyword.create("block");
        /// <summary>
        /// 'list-item' keyword.
        /// </summary>
        public static final CssKeyword listItem = CssKeyword.create("list-item");
        /// <summary>
        /// 'run-in' keyword.
        /// </summary>
        public static final CssKeyword runIn = CssKeyword.create("run-in");
        /// <summary>
        /// 'inline-block' keyword.
        /// </summary>
        public static final CssKeyword inlineBlock = CssKeyword.create("inline-block");
        /// <summary>
        /// 'table' keyword.
        /// </summary>
        public static final CssKeyword table = CssKeyword.create("table");
        /// <summary>
        /// 'inline-table' keyword.
        /// </summary>
        public static final CssKeyword inlineTable = CssKeyword.create("inline-table");
        /// <summary>
        /// 'table-row-group' keyword.
        /// </summary>
        public static final CssKeyword tableRowGroup = CssKeyword.create("table-row-group");
        /// <summary>
        /// 'table-header-group' keyword.
        /// </summary>
        public static final CssKeyword tableHeaderGroup = CssKeyword.create("table-header-group");
        /// <summary>
        /// 'table-footer-group' keyword.
        /// </summary>
        public static final CssKeyword tableFooterGroup = CssKeyword.create("table-footer-group");
        /// <summary>
        /// 'table-row' keyword.
        /// </summary>
        public static final CssKeyword tableRow = CssKeyword.create("table-row");
        /// <summary>
        /// 'table-column-group' keyword.
        /// </summary>
        public static final CssKeyword tableColumnGroup = CssKeyword.create("table-column-group");
        /// <summary>
        /// 'table-column' keyword.
        /// </summary>
        public static final CssKeyword tableColumn = CssKeyword.create("table-column");
        /// <summary>
        /// 'table-cell' keyword.
        /// </summary>
        public static final CssKeyword tableCell = CssKeyword.create("table-cell");
        /// <summary>
        /// The 'table-caption' keyword.
        /// </summary>
        public static final CssKeyword tableCaption = CssKeyword.create("table-caption");
        /// <summary>
        /// 'both' keyword.
        /// </summary>
        public static final CssKeyword both = CssKeyword.create("both");
        /// <summary>
        /// 'visible' keyword.
        /// </summary>
        public static final CssKeyword visible = CssKeyword.create("visible");
        /// <summary>
        /// 'ltr' keyword.
        /// </summary>
        public static final CssKeyword ltr = CssKeyword.create("ltr");
        /// <summary>
        /// 'rtl' keyword.
        /// </summary>
        public static final CssKeyword rtl = CssKeyword.create("rtl");
        /// <summary>
        /// 'loose' keyword.
        /// </summary>
        public static final CssKeyword loose = CssKeyword.create("loose");
        /// <summary>
        /// 'strict' keyword.
        /// </summary>
        public static final CssKeyword strict = CssKeyword.create("strict");
        /// <summary>
        /// 'keep-all' keyword.
        /// </summary>
        public static final CssKeyword keepAll = CssKeyword.create("keep-all");
        /// <summary>
        /// 'break-all' keyword.
        /// </summary>
        public static final CssKeyword breakAll = CssKeyword.create("break-all");
        /// <summary>
        /// 'show' keyword.
        /// </summary>
        public static final CssKeyword show = CssKeyword.create("show");
        /// <summary>
        /// 'hide' keyword.
        /// </summary>
        public static final CssKeyword hide = CssKeyword.create("hide");
        /// <summary>
        /// 'invert' keyword.
        /// </summary>
        public static final CssKeyword invert = CssKeyword.create("invert");
        /// <summary>
        /// 'inside' keyword.
        /// </summary>
        public static final CssKeyword inside = CssKeyword.create("inside");
        /// <summary>
        /// 'outside' keyword.
        /// </summary>
        public static final CssKeyword outside = CssKeyword.create("outside");
        /// <summary>
        /// 'disc' keyword.
        /// </summary>
        public static final CssKeyword disc = CssKeyword.create("disc");
        /// <summary>
        /// 'circle' keyword.
        /// </summary>
        public static final CssKeyword circle = CssKeyword.create("circle");
        /// <summary>
        /// 'square' keyword.
        /// </summary>
        public static final CssKeyword square = CssKeyword.create("square");
        /// <summary>
        /// 'decimal' keyword.
        /// </summary>
        public static final CssKeyword decimal = CssKeyword.create("decimal");
        /// <summary>
        /// 'decimal-leading-zero' keyword.
        /// </summary>
        public static final CssKeyword decimalLeadingZero = CssKeyword.create("decimal-leading-zero");
        /// <summary>
        /// 'lower-roman' keyword.
        /// </summary>
        public static final CssKeyword lowerRoman = CssKeyword.create("lower-roman");
        /// <summary>
        /// 'upper-roman' keyword.
        /// </summary>
        public static final CssKeyword upperRoman = CssKeyword.create("upper-roman");
        /// <summary>
        /// 'lower-greek' keyword.
        /// </summary>
        public static final CssKeyword lowerGreek = CssKeyword.create("lower-greek");
        /// <summary>
        /// 'lower-latin' keyword.
        /// </summary>
        public static final CssKeyword lowerLatin = CssKeyword.create("lower-latin");
        /// <summary>
        /// 'upper-latin' keyword.
        /// </summary>
        public static final CssKeyword upperLatin = CssKeyword.create("upper-latin");
        /// <summary>
        /// 'armenian' keyword.
        /// </summary>
        public static final CssKeyword armenian = CssKeyword.create("armenian");
        /// <summary>
        /// 'georgian' keyword.
        /// </summary>
        public static final CssKeyword georgian = CssKeyword.create("georgian");
        /// <summary>
        /// 'lower-alpha' keyword.
        /// </summary>
        public static final CssKeyword lowerAlpha = CssKeyword.create("lower-alpha");
        /// <summary>
        /// 'upper-alpha' keyword.
        /// </summary>
        public static final CssKeyword upperAlpha = CssKeyword.create("upper-alpha");
        /// <summary>
        /// 'silent' keyword.
        /// </summary>
        public static final CssKeyword silent = CssKeyword.create("silent");
        /// <summary>
        /// 'pre' keyword.
        /// </summary>
        public static final CssKeyword pre = CssKeyword.create("pre");
        /// <summary>
        /// 'nowrap' keyword.
        /// </summary>
        public static final CssKeyword nowrap = CssKeyword.create("nowrap");
        /// <summary>
        /// 'pre-wrap' keyword.
        /// </summary>
        public static final CssKeyword preWrap = CssKeyword.create("pre-wrap");
        /// <summary>
        /// 'pre-line' keyword.
        /// </summary>
        public static final CssKeyword preLine = CssKeyword.create("pre-line");
        /// <summary>
        /// 'justify' keyword.
        /// </summary>
        public static final CssKeyword justify = CssKeyword.create("justify");
        /// <summary>
        /// 'underline' keyword.
        /// </summary>
        public static final CssKeyword underline = CssKeyword.create("underline");
        /// <summary>
        /// 'overline' keyword.
        /// </summary>
        public static final CssKeyword overline = CssKeyword.create("overline");
        /// <summary>
        /// 'line-through' keyword.
        /// </summary>
        public static final CssKeyword lineThrough = CssKeyword.create("line-through");
        /// <summary>
        /// 'blink' keyword.
        /// </summary>
        public static final CssKeyword blink = CssKeyword.create("blink");
        /// <summary>
        /// 'wavy' keyword.
        /// </summary>
        public static final CssKeyword wavy = CssKeyword.create("wavy");
        /// <summary>
        /// 'embed' keyword.
        /// </summary>
        public static final CssKeyword embed = CssKeyword.create("embed");
        /// <summary>
        /// 'bidi-override' keyword.
        /// </summary>
        public static final CssKeyword bidiOverride = CssKeyword.create("bidi-override");
        /// <summary>
        /// 'male' keyword.
        /// </summary>
        public static final CssKeyword male = CssKeyword.create("male");
        /// <summary>
        /// 'female' keyword.
        /// </summary>
        public static final CssKeyword female = CssKeyword.create("female");
        /// <summary>
        /// 'child' keyword.
        /// </summary>
        public static final CssKeyword child = CssKeyword.create("child");
        /// <summary>
        /// 'always' keyword.
        /// </summary>
        public static final CssKeyword always = CssKeyword.create("always");
        /// <summary>
        /// 'avoid' keyword.
        /// </summary>
        public static final CssKeyword avoid = CssKeyword.create("avoid");
        /// <summary>
        /// 'bolder' keyword.
        /// </summary>
        public static final CssKeyword bolder = CssKeyword.create("bolder");
        /// <summary>
        /// 'lighter' keyword.
        /// </summary>
        public static final CssKeyword lighter = CssKeyword.create("lighter");
        /// <summary>
        /// 'small-caps' feature.
        /// </summary>
        public static final CssKeyword smallCaps = CssKeyword.create("small-caps");
        /// <summary>
        /// 'all-small-caps' feature.
        /// </summary>
        public static final CssKeyword allSmallCaps = CssKeyword.create("all-small-caps");
        /// <summary>
        /// 'petite-caps' feature.
        /// </summary>
        public static final CssKeyword petiteCaps = CssKeyword.create("petite-caps");
        /// <summary>
        /// 'all-petite-caps' feature.
        /// </summary>
        public static final CssKeyword allPetiteCaps = CssKeyword.create("all-petite-caps");
        /// <summary>
        /// 'unicase' feature.
        /// </summary>
        public static final CssKeyword unicase = CssKeyword.create("unicase");
        /// <summary>
        /// 'titling-caps' feature.
        /// </summary>
        public static final CssKeyword titlingCaps = CssKeyword.create("titling-caps");
        /// <summary>
        /// 'jis78' feature.
        /// </summary>
        public static final CssKeyword jis78 = CssKeyword.create("jis78");
        /// <summary>
        /// 'jis83' feature.
        /// </summary>
        public static final CssKeyword jis83 = CssKeyword.create("jis83");
        /// <summary>
        /// 'jis90' feature.
        /// </summary>
        public static final CssKeyword jis90 = CssKeyword.create("jis90");
        /// <summary>
        /// 'jis04' feature.
        /// </summary>
        public static final CssKeyword jis04 = CssKeyword.create("jis04");
        /// <summary>
        /// 'simplified' feature.
        /// </summary>
        public static final CssKeyword simplified = CssKeyword.create("simplified");
        /// <summary>
        /// 'traditional' feature.
        /// </summary>
        public static final CssKeyword traditional = CssKeyword.create("traditional");
        /// <summary>
        /// 'full-width' feature.
        /// </summary>
        public static final CssKeyword fullWidth = CssKeyword.create("full-width");
        /// <summary>
        /// 'proportional-width' feature.
        /// </summary>
        public static final CssKeyword proportionalWidth = CssKeyword.create("proportional-width");
        /// <summary>
        /// 'ruby' feature.
        /// </summary>
        public static final CssKeyword ruby = CssKeyword.create("ruby");
        /// <summary>
        /// 'common-ligatures' feature.
        /// </summary>
        public static final CssKeyword commonLigatures  = CssKeyword.create("common-ligatures");
        /// <summary>
        /// 'no-common-ligatures' feature.
        /// </summary>
        public static final CssKeyword noCommonLigatures = CssKeyword.create("no-common-ligatures");
        /// <summary>
        /// 'discretionary-ligatures' feature.
        /// </summary>
        public static final CssKeyword discretionaryLigatures = CssKeyword.create("discretionary-ligatures");
    }

}
