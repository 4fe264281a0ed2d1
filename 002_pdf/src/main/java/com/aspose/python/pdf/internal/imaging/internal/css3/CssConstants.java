/*
 * Gathers the CSS vocabulary that a style engine works with, as static data in nested holder
 * classes that are never instantiated. CssValueType supplies short type codes, and the prebuilt
 * CssLength values in Keywords carry those codes, some by name and most as bare literals.
 * KeywordNames and PropertyNames hold raw lowercase strings for value keywords and property names.
 * Keywords wraps many of the same texts as CssKeyword objects and adds shared lengths, one shared
 * empty CssStyleValue and fixed Color2 colours. The string and short fields are compile-time
 * constants that the compiler copies into their readers, while the object fields in Keywords are
 * built once, in textual order, when Keywords is first initialized.
 */
package com.aspose.python.pdf.internal.imaging.internal.css3;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword;
import com.aspose.python.pdf.internal.imaging.internal.cssom.CssLength;
import com.aspose.python.pdf.internal.imaging.internal.cssom.CssStyleValue;

/**
 * CSS value keywords and constants.
 */
public final class CssConstants {

	/**
	 * The registered media type for style sheets, held as a compile-time String constant, so the
	 * compiler copies the literal into every class that reads it and a change here reaches those
	 * classes only when they are recompiled. An exact equals against a content-type value that
	 * carries parameters, such as a charset suffix, does not match this text.
	 */
	public static final String cssMimeType = "text/css";

	/**
	 * Only static members; the private constructor keeps the class from being instantiated, and
	 * each nested holder below does the same.
	 */
	private CssConstants() {}

	/**
	 * Numeric codes of CSS value types.
	 */
	public static final class CssValueType {
		/**
		 * Zero is also Java's default for an unassigned short field or array slot, so a type code
		 * that was never written reads as unknown rather than as a real unit.
		 */
		public static final short unknown = 0;
		/**
		 * Keywords writes this code as the bare literal (short) 1 for Number1 through Number900
		 * and by name only for zeroLength. Changing the value here would therefore split those
		 * lengths apart: zeroLength would follow the new value while the literals kept 1.
		 */
		public static final short number = 1;
		/**
		 * The three percentage lengths in Keywords pass the literal 2, which is this code.
		 * HalfPercent is therefore the value 50 with code 2, meaning 50 percent, and not the
		 * fraction 0.5.
		 */
		public static final short percentage = 2;
		/**
		 * One3 in Keywords passes the literal 3, which matches this code, so it stands for one em,
		 * a length that scales with the font size of the element it applies to.
		 */
		public static final short ems = 3;
		/**
		 * No prebuilt length in Keywords carries code 4. In CSS an ex is tied to the x-height of
		 * the font, so, like the em, it is relative and cannot be turned into an absolute size
		 * without a font.
		 */
		public static final short exs = 4;
		/**
		 * px and cm are the two absolute units named here. None of the shared lengths in Keywords
		 * uses code 5 or code 6, so every prebuilt length in this class is either unitless, a
		 * percentage, an em or tagged with some other code.
		 */
		public static final short px = 5;
		public static final short cm = 6;
		/**
		 * The codes jump from 6 to 11, so 7 through 10 have no name in this class. ZeroUnit11 in
		 * Keywords passes 11 as a literal and so carries this code, which is how a zero of a
		 * non-unit type is held.
		 */
		public static final short other = 11;

		private CssValueType() {}
	}

	/**
	 * Pseudo-element names are stored without colons, so a selector token written as "::before" or
	 * as the older ":before" must lose its leading colons before it can equal one of these. The
	 * two texts are the same as KeywordNames.before and KeywordNames.after, so the holder used in
	 * a comparison is what tells a pseudo-element from a keyword.
	 */
	public static final class PseudoElement {
		public static final String before = "before";
		public static final String after = "after";

		private PseudoElement() {}
	}

	/**
	 * Raw keyword texts, each lowercase and hyphenated as CSS writes them. CSS matches keywords
	 * without regard to ASCII case while String.equals does not, so input such as "Bold" has to be
	 * lowercased or compared with equalsIgnoreCase before it can match bold. Field names are
	 * unique by Java's rules but values are not: systemMenu and menu, and systemWindow and window,
	 * hold equal strings.
	 */
	public static final class KeywordNames {
		/**
		 * inherit, together with initial further down, is a CSS-wide keyword that every property
		 * accepts, unlike the property-specific groups that follow it.
		 */
		public static final String inherit = "inherit";
		/**
		 * Held without the exclamation mark. In a declaration the marker "!important" reaches a
		 * CSS tokenizer as a separate delimiter followed by this word, so only the word after the
		 * bang compares equal to this text.
		 */
		public static final String important = "important";
		/**
		 * A single punctuation character rather than an identifier. Keywords.Comma wraps the same
		 * text, so a comma between list items can be held as a keyword value like any word.
		 */
		public static final String comma = ",";
		/**
		 * The spelled-out word, not the digit. A numeric zero is Keywords.zeroLength instead: a
		 * CssLength with value 0 and code CssValueType.number.
		 */
		public static final String zero = "zero";
		/**
		 * The one-character text "*", which CSS selectors use as the universal selector. Unlike
		 * most entries in this holder, it has no CssKeyword twin in Keywords.
		 */
		public static final String asterisk = "*";
		/**
		 * scroll and fixed are background-attachment values. fixed is also a position and
		 * table-layout value, and scroll also an overflow and marquee-style value, so the same
		 * text serves several properties. Keywords.Scroll and Keywords.Fixed wrap these texts.
		 */
		public static final String scroll = "scroll";
		public static final String fixed = "fixed";
		/**
		 * auto is accepted by many properties. Its twin is Keywords.Auto, and nothing in this
		 * class ties the two together, so a spelling change in one has to be repeated by hand in
		 * the other.
		 */
		public static final String auto = "auto";
		/**
		 * none is shared by border-style, display, text-decoration, list-style-type and others.
		 * Equal strings cannot tell those roles apart, so only the property being read says which
		 * meaning applies.
		 */
		public static final String none = "none";
		/**
		 * normal is shared by many properties. For font-weight CSS maps it to the numeric weight
		 * 400, the value that Keywords.Number400 holds, so a weight of normal and a weight of 400
		 * end up at the same number.
		 */
		public static final String normal = "normal";
		/**
		 * left-side through right-side are the CSS 2 aural azimuth positions in order from far
		 * left round to far right, with behind and the two turning words after them.
		 * PropertyNames.azimuth names the property that takes them.
		 */
		public static final String leftSide = "left-side";
		public static final String farLeft = "far-left";
		public static final String left = "left";
		public static final String centerLeft = "center-left";
		/**
		 * center also serves background-position, text-align and other properties. It falls in the
		 * azimuth run only by position in the list, since the text is shared across all of those
		 * uses.
		 */
		public static final String center = "center";
		public static final String centerRight = "center-right";
		public static final String right = "right";
		public static final String farRight = "far-right";
		public static final String rightSide = "right-side";
		/**
		 * behind can be combined with one of the positions above to move the sound to the rear.
		 * leftwards and rightwards turn the inherited angle by a step instead of naming a fixed
		 * one.
		 */
		public static final String behind = "behind";
		public static final String leftwards = "leftwards";
		public static final String rightwards = "rightwards";
		/**
		 * cover and contain are the background-size keywords. cover scales an image until it fills
		 * the whole area, possibly cropping it; contain scales it until it fits entirely inside.
		 * contain is also an object-fit value.
		 */
		public static final String cover = "cover";
		public static final String contain = "contain";
		/**
		 * baseline through bottom are vertical-align values. The texts "sub" and "super" sit in
		 * fields named subscript and superscript, so a search for a field literally named sub
		 * finds nothing in this holder, while Keywords does use the names Sub and Super.
		 */
		public static final String baseline = "baseline";
		public static final String subscript = "sub";
		public static final String superscript = "super";
		public static final String top = "top";
		public static final String bottom = "bottom";
		/**
		 * stretch, repeat, round and space are the border-image-repeat values. repeat, round and
		 * space also appear in background-repeat, so one text reaches both properties.
		 */
		public static final String stretch = "stretch";
		public static final String repeat = "repeat";
		public static final String round = "round";
		public static final String space = "space";
		/**
		 * fill is the border-image-slice flag that keeps the middle part of the image. It is also
		 * an object-fit value.
		 */
		public static final String fill = "fill";
		/**
		 * thin, medium and thick are the border width keywords. medium is also the middle step of
		 * the font-size, pitch, volume and speech-rate scales below, and none of those scales has
		 * a medium field of its own, so this one text covers them all.
		 */
		public static final String thin = "thin";
		public static final String medium = "medium";
		public static final String thick = "thick";
		/**
		 * central through caps-height are baseline identifiers for dominant-baseline and
		 * alignment-baseline. The two edge names each come in a plain and a text- form: after-edge
		 * with text-after-edge, and before-edge with text-before-edge.
		 */
		public static final String central = "central";
		public static final String middle = "middle";
		public static final String afterEdge = "after-edge";
		public static final String textAfterEdge = "text-after-edge";
		public static final String ideographic = "ideographic";
		public static final String alphabetic = "alphabetic";
		public static final String mathematical = "mathematical";
		public static final String useScript = "use-script";
		public static final String beforeEdge = "before-edge";
		public static final String textBeforeEdge = "text-before-edge";
		public static final String hanging = "hanging";
		public static final String capsHeight = "caps-height";
		/**
		 * initial resets a property to its initial value. It is the second CSS-wide keyword beside
		 * inherit and sits among the baseline names only by its place in the list.
		 */
		public static final String initial = "initial";
		/**
		 * below through lower are the aural elevation values. below, level and above name fixed
		 * directions, while higher and lower move relative to the inherited elevation.
		 */
		public static final String below = "below";
		public static final String level = "level";
		public static final String above = "above";
		public static final String higher = "higher";
		public static final String lower = "lower";
		/**
		 * xx-small through xxx-large are the absolute font-size keywords in ascending order, with
		 * medium left to the shared field above. larger and smaller are relative to the parent
		 * element's size rather than fixed steps.
		 */
		public static final String xxSmall = "xx-small";
		public static final String xSmall = "x-small";
		public static final String small = "small";
		public static final String large = "large";
		public static final String xLarge = "x-large";
		public static final String xxLarge = "xx-large";
		public static final String xxxLarge = "xxx-large";
		public static final String larger = "larger";
		public static final String smaller = "smaller";
		/**
		 * x-low through x-high are pitch steps, with medium between low and high from the shared
		 * field. PropertyNames.pitch names the property that takes them.
		 */
		public static final String xLow = "x-low";
		public static final String low = "low";
		public static final String high = "high";
		public static final String xHigh = "x-high";
		/**
		 * x-soft through x-loud are volume steps. silent, further down, turns speech off and lies
		 * outside this scale, and medium again comes from the shared field.
		 */
		public static final String xSoft = "x-soft";
		public static final String soft = "soft";
		public static final String loud = "loud";
		public static final String xLoud = "x-loud";
		/**
		 * x-slow through x-fast are speech-rate steps around medium. faster and slower change the
		 * inherited rate instead of naming a level, so they cannot be looked up as fixed values.
		 */
		public static final String xSlow = "x-slow";
		public static final String slow = "slow";
		public static final String fast = "fast";
		public static final String xFast = "x-fast";
		public static final String faster = "faster";
		public static final String slower = "slower";
		/**
		 * x-weak through x-strong are the strength steps taken by pause and rest, with medium in
		 * the middle from the shared field.
		 */
		public static final String xWeak = "x-weak";
		public static final String weak = "weak";
		public static final String strong = "strong";
		public static final String xStrong = "x-strong";
		/**
		 * here is a move-to value, and PropertyNames.moveTo names that property.
		 */
		public static final String here = "here";
		/**
		 * bold maps to the numeric weight 700, the value held by Keywords.Number700. bolder and
		 * lighter, further down, are relative to the parent's weight instead of naming one.
		 */
		public static final String bold = "bold";
		/**
		 * current, root, parent, new and modal are target-name values for hyperlink targets. The
		 * text new is kept in a field named newValue because new is a reserved word in Java and
		 * cannot name a field.
		 */
		public static final String current = "current";
		public static final String root = "root";
		public static final String parent = "parent";
		public static final String newValue = "new";
		public static final String modal = "modal";
		/**
		 * all appears in several properties; transition-property: all is one example. Its twin is
		 * Keywords.All.
		 */
		public static final String all = "all";
		/**
		 * text-top and text-bottom are vertical-align values that line a box up with the parent's
		 * font rather than with its line box.
		 */
		public static final String textTop = "text-top";
		public static final String textBottom = "text-bottom";
		/**
		 * mix is the play-during flag that blends a sound with the one inherited from the parent.
		 * last is a hanging-punctuation value, used with first, allow-end and force-end further
		 * down.
		 */
		public static final String mix = "mix";
		public static final String last = "last";
		/**
		 * stylistic through annotation are font-variant-alternates values. All of them except
		 * historical-forms are written with an argument in parentheses, so for those only the name
		 * before the opening parenthesis compares equal to the texts held here.
		 */
		public static final String stylistic = "stylistic";
		public static final String historicalForms = "historical-forms";
		public static final String styleset = "styleset";
		public static final String characterVariant = "character-variant";
		public static final String swash = "swash";
		public static final String ornaments = "ornaments";
		public static final String annotation = "annotation";
		/**
		 * from-image and snap are image-resolution values, and from-image is also an
		 * image-orientation value. PropertyNames.imageResolution and imageOrientation name those
		 * properties.
		 */
		public static final String fromImage = "from-image";
		public static final String snap = "snap";
		/**
		 * repeat-x, repeat-y and no-repeat join repeat, space and round as background-repeat
		 * values. repeat-x is short for repeating along x only and not along y.
		 */
		public static final String repeatX = "repeat-x";
		public static final String repeatY = "repeat-y";
		public static final String noRepeat = "no-repeat";
		/**
		 * hidden through outset are the border-style values, together with none from above. hidden
		 * is also an overflow and visibility value. The text double is kept in doubleValue because
		 * double is a Java keyword.
		 */
		public static final String hidden = "hidden";
		public static final String dotted = "dotted";
		public static final String dashed = "dashed";
		public static final String solid = "solid";
		public static final String doubleValue = "double";
		public static final String groove = "groove";
		public static final String ridge = "ridge";
		public static final String inset = "inset";
		public static final String outset = "outset";
		/**
		 * collapse and separate are the border-collapse values. collapse is also a visibility
		 * value for table rows and columns.
		 */
		public static final String collapse = "collapse";
		public static final String separate = "separate";
		/**
		 * static, relative and absolute are position values, with fixed from above. static is a
		 * Java keyword, so its text lives in a field named staticValue.
		 */
		public static final String staticValue = "static";
		public static final String relative = "relative";
		public static final String absolute = "absolute";
		/**
		 * crosshair through progress are cursor values. default is a Java keyword, hence the field
		 * name defaultValue, and the eight resize names cover the four sides and the four corners
		 * by compass letter, from e-resize to w-resize.
		 */
		public static final String crosshair = "crosshair";
		public static final String defaultValue = "default";
		public static final String pointer = "pointer";
		public static final String move = "move";
		public static final String eResize = "e-resize";
		public static final String neResize = "ne-resize";
		public static final String nwResize = "nw-resize";
		public static final String nResize = "n-resize";
		public static final String seResize = "se-resize";
		public static final String swResize = "sw-resize";
		public static final String sResize = "s-resize";
		public static final String wResize = "w-resize";
		/**
		 * text is a cursor value here, and the word serves other properties too, so nothing but
		 * position ties it to the cursor group.
		 */
		public static final String text = "text";
		public static final String wait = "wait";
		public static final String help = "help";
		public static final String progress = "progress";
		/**
		 * inline through table-caption are display values. The table- names are the internal roles
		 * from which a table's rows, columns, groups, cells and caption are built.
		 */
		public static final String inline = "inline";
		public static final String block = "block";
		public static final String runIn = "run-in";
		public static final String listItem = "list-item";
		public static final String inlineBlock = "inline-block";
		public static final String table = "table";
		public static final String inlineTable = "inline-table";
		public static final String tableRowGroup = "table-row-group";
		public static final String tableHeaderGroup = "table-header-group";
		public static final String tableFooterGroup = "table-footer-group";
		public static final String tableRow = "table-row";
		public static final String tableColumnGroup = "table-column-group";
		public static final String tableColumn = "table-column";
		public static final String tableCell = "table-cell";
		public static final String tableCaption = "table-caption";
		/**
		 * both is the clear value that clears floats on either side, next to the shared left,
		 * right and none texts.
		 */
		public static final String both = "both";
		/**
		 * visible pairs with hidden for the visibility property, and with hidden, scroll and auto
		 * for overflow.
		 */
		public static final String visible = "visible";
		/**
		 * ltr and rtl are the direction values. Together with embed or bidi-override from
		 * unicode-bidi they decide the order in which mixed-direction text is laid out.
		 */
		public static final String ltr = "ltr";
		public static final String rtl = "rtl";
		/**
		 * loose and strict are line-break values and keep-all and break-all are word-break values,
		 * each set used together with normal.
		 */
		public static final String loose = "loose";
		public static final String strict = "strict";
		public static final String keepAll = "keep-all";
		public static final String breakAll = "break-all";
		/**
		 * show and hide are the empty-cells values, which decide whether borders and backgrounds
		 * are drawn around table cells that have no content.
		 */
		public static final String show = "show";
		public static final String hide = "hide";
		/**
		 * invert is the outline-color value that inverts the colours under the outline instead of
		 * naming a colour.
		 */
		public static final String invert = "invert";
		/**
		 * inside and outside are list-style-position values, deciding whether the marker box sits
		 * inside or outside the principal box.
		 */
		public static final String inside = "inside";
		public static final String outside = "outside";
		/**
		 * disc through upper-alpha are list-style-type values. lower-alpha gives the same output
		 * as lower-latin, and upper-alpha the same as upper-latin, yet each spelling has its own
		 * field and text, so a comparison has to test both.
		 */
		public static final String disc = "disc";
		public static final String circle = "circle";
		public static final String square = "square";
		public static final String decimal = "decimal";
		public static final String decimalLeadingZero = "decimal-leading-zero";
		public static final String lowerRoman = "lower-roman";
		public static final String upperRoman = "upper-roman";
		public static final String lowerGreek = "lower-greek";
		public static final String lowerLatin = "lower-latin";
		public static final String upperLatin = "upper-latin";
		public static final String armenian = "armenian";
		public static final String georgian = "georgian";
		public static final String lowerAlpha = "lower-alpha";
		public static final String upperAlpha = "upper-alpha";
		/**
		 * silent is the volume value that makes no sound at all, outside the x-soft to x-loud
		 * steps.
		 */
		public static final String silent = "silent";
		/**
		 * pre through pre-line are white-space values along with normal. They differ in whether
		 * runs of spaces collapse and whether lines may wrap.
		 */
		public static final String pre = "pre";
		public static final String nowrap = "nowrap";
		public static final String preWrap = "pre-wrap";
		public static final String preLine = "pre-line";
		/**
		 * justify is a text-align value. start and end, further down, are the alignment values
		 * that depend on writing direction.
		 */
		public static final String justify = "justify";
		/**
		 * underline through blink are text-decoration lines, and wavy is a text-decoration-style
		 * that sits beside solid, double, dotted and dashed from the border group.
		 */
		public static final String underline = "underline";
		public static final String overline = "overline";
		public static final String lineThrough = "line-through";
		public static final String blink = "blink";
		public static final String wavy = "wavy";
		/**
		 * embed and bidi-override are unicode-bidi values, used with the ltr and rtl texts above.
		 */
		public static final String embed = "embed";
		public static final String bidiOverride = "bidi-override";
		/**
		 * male, female and child are the generic voice-family names.
		 */
		public static final String male = "male";
		public static final String female = "female";
		public static final String child = "child";
		/**
		 * always and avoid are page-break values. avoid-page, avoid-column and avoid-region,
		 * further down, forbid only one kind of break each.
		 */
		public static final String always = "always";
		public static final String avoid = "avoid";
		/**
		 * bolder and lighter are computed from the parent's weight rather than naming one, unlike
		 * bold, which is fixed at 700.
		 */
		public static final String bolder = "bolder";
		public static final String lighter = "lighter";
		/**
		 * small-caps through titling-caps are font-variant-caps values. small-caps is also the
		 * only value besides normal that the CSS 2 font-variant property accepts.
		 */
		public static final String smallCaps = "small-caps";
		public static final String allSmallCaps = "all-small-caps";
		public static final String petiteCaps = "petite-caps";
		public static final String allPetiteCaps = "all-petite-caps";
		public static final String unicase = "unicase";
		public static final String titlingCaps = "titling-caps";
		/**
		 * jis78 through ruby are font-variant-east-asian values. The jis names choose among JIS
		 * glyph variants, while simplified and traditional choose Chinese glyph forms.
		 */
		public static final String jis78 = "jis78";
		public static final String jis83 = "jis83";
		public static final String jis90 = "jis90";
		public static final String jis04 = "jis04";
		public static final String simplified = "simplified";
		public static final String traditional = "traditional";
		public static final String fullWidth = "full-width";
		public static final String proportionalWidth = "proportional-width";
		public static final String ruby = "ruby";
		/**
		 * common-ligatures through no-contextual are font-variant-ligatures values. Each feature
		 * is paired with its no- form, so one list can switch a feature on and another can switch
		 * it off.
		 */
		public static final String commonLigatures = "common-ligatures";
		public static final String noCommonLigatures = "no-common-ligatures";
		public static final String discretionaryLigatures = "discretionary-ligatures";
		public static final String noDiscretionaryLigatures = "no-discretionary-ligatures";
		public static final String historicalLigatures = "historical-ligatures";
		public static final String noHistoricalLigatures = "no-historical-ligatures";
		public static final String contextual = "contextual";
		public static final String noContextual = "no-contextual";
		/**
		 * lining-nums through slashed-zero are font-variant-numeric values. A value list can
		 * combine one from each pair, such as lining-nums with tabular-nums, so these are matched
		 * one word at a time.
		 */
		public static final String liningNums = "lining-nums";
		public static final String oldstyleNums = "oldstyle-nums";
		public static final String proportionalNums = "proportional-nums";
		public static final String tabularNums = "tabular-nums";
		public static final String diagonalFractions = "diagonal-fractions";
		public static final String stackedFractions = "stacked-fractions";
		public static final String ordinal = "ordinal";
		public static final String slashedZero = "slashed-zero";
		/**
		 * italic and oblique are font-style values beside normal.
		 */
		public static final String italic = "italic";
		public static final String oblique = "oblique";
		/**
		 * ultra-condensed through ultra-expanded are the font-stretch values in ascending order of
		 * width, with normal in the middle supplied by the shared field.
		 */
		public static final String ultraCondensed = "ultra-condensed";
		public static final String extraCondensed = "extra-condensed";
		public static final String condensed = "condensed";
		public static final String semiCondensed = "semi-condensed";
		public static final String semiExpanded = "semi-expanded";
		public static final String expanded = "expanded";
		public static final String extraExpanded = "extra-expanded";
		public static final String ultraExpanded = "ultra-expanded";
		/**
		 * digits and continuous are speak-numeral values. With digits, 237 is read as "two three
		 * seven"; with continuous, it is read as one whole number.
		 */
		public static final String digits = "digits";
		public static final String continuous = "continuous";
		/**
		 * capitalize, uppercase and lowercase are text-transform values beside none.
		 */
		public static final String capitalize = "capitalize";
		public static final String uppercase = "uppercase";
		public static final String lowercase = "lowercase";
		/**
		 * open-quote through no-close-quote are content values. The no- forms change the quote
		 * nesting depth without printing a mark.
		 */
		public static final String openQuote = "open-quote";
		public static final String closeQuote = "close-quote";
		public static final String noOpenQuote = "no-open-quote";
		public static final String noCloseQuote = "no-close-quote";
		/**
		 * once is a speak-header value, paired with always from above: once reads a table header a
		 * single time, always repeats it before every cell.
		 */
		public static final String once = "once";
		/**
		 * spell-out is a speak value that reads text letter by letter. code is a speak-punctuation
		 * value that reads punctuation marks aloud.
		 */
		public static final String spellOut = "spell-out";
		public static final String code = "code";
		/**
		 * repeating through non-repeating are counter system names. Each has a lower-camel
		 * CssKeyword twin in Keywords.
		 */
		public static final String repeating = "repeating";
		public static final String numeric = "numeric";
		public static final String symbolic = "symbolic";
		public static final String additive = "additive";
		public static final String nonRepeating = "non-repeating";
		/**
		 * horizontal-tb, vertical-rl and vertical-lr are writing-mode values. The suffix gives the
		 * direction in which blocks follow each other: top to bottom, right to left, or left to
		 * right.
		 */
		public static final String horizontalTb = "horizontal-tb";
		public static final String verticalRl = "vertical-rl";
		public static final String verticalLr = "vertical-lr";
		/**
		 * Written all lowercase, though style sheets often spell it currentColor, so only a
		 * comparison that ignores case lets both spellings match. Keywords.currentColor, at the
		 * end of Keywords, wraps the same text.
		 */
		public static final String currentcolor = "currentcolor";
		/**
		 * objects through box-decoration are text-decoration-skip values that name what a line
		 * decoration passes over.
		 */
		public static final String objects = "objects";
		public static final String spaces = "spaces";
		public static final String ink = "ink";
		public static final String edges = "edges";
		public static final String boxDecoration = "box-decoration";
		/**
		 * filled through sesame are text-emphasis-style values. filled and open choose the fill,
		 * while dot, double-circle, triangle and sesame choose the shape, as circle from the
		 * list-style group does.
		 */
		public static final String filled = "filled";
		public static final String open = "open";
		public static final String dot = "dot";
		public static final String doubleCircle = "double-circle";
		public static final String triangle = "triangle";
		public static final String sesame = "sesame";
		/**
		 * over and under are text-emphasis-position and ruby-position values.
		 */
		public static final String over = "over";
		public static final String under = "under";
		/**
		 * first, allow-end and force-end are hanging-punctuation values, with last from above.
		 */
		public static final String first = "first";
		public static final String allowEnd = "allow-end";
		public static final String forceEnd = "force-end";
		/**
		 * break-word is an overflow-wrap value. PropertyNames.wordWrap holds the older name of
		 * that property.
		 */
		public static final String breakWord = "break-word";
		/**
		 * preserve and preserve-breaks are text-space-collapse values, used with collapse from the
		 * border group.
		 */
		public static final String preserve = "preserve";
		public static final String preserveBreaks = "preserve-breaks";
		/**
		 * mixed through use-glyph-orientation are text-orientation values. sideways-right and
		 * sideways-left turn the text towards one side or the other.
		 */
		public static final String mixed = "mixed";
		public static final String upright = "upright";
		public static final String sidewaysRight = "sideways-right";
		public static final String sidewaysLeft = "sideways-left";
		public static final String sideways = "sideways";
		public static final String useGlyphOrientation = "use-glyph-orientation";
		/**
		 * start and end follow the writing direction: with ltr, start means left and end means
		 * right, and with rtl the two swap.
		 */
		public static final String start = "start";
		public static final String end = "end";
		/**
		 * manual is the hyphens value that breaks words only where soft hyphens have been written
		 * in.
		 */
		public static final String manual = "manual";
		/**
		 * inter-word, distribute and inter-character are text-justify values that choose where the
		 * extra space of a justified line goes.
		 */
		public static final String interWord = "inter-word";
		public static final String distribute = "distribute";
		/**
		 * literal-punctuation and no-punctuation are speak-as values that either read punctuation
		 * marks aloud or skip them.
		 */
		public static final String literalPunctuation = "literal-punctuation";
		public static final String noPunctuation = "no-punctuation";
		/**
		 * distribute-letter, distribute-space and line-edge are ruby-align values.
		 */
		public static final String distributeLetter = "distribute-letter";
		public static final String distributeSpace = "distribute-space";
		public static final String lineEdge = "line-edge";
		/**
		 * These two texts are the same as PseudoElement.before and PseudoElement.after, so a plain
		 * string match cannot tell a keyword from a pseudo-element name; only the holder used in
		 * the comparison can.
		 */
		public static final String before = "before";
		public static final String after = "after";
		public static final String interCharacter = "inter-character";
		/**
		 * meet and slice are fit values: meet scales an object until all of it fits the box, and
		 * slice scales it until it covers the box, cutting off the rest.
		 */
		public static final String meet = "meet";
		public static final String slice = "slice";
		/**
		 * landscape, portrait and the paper names from a5 to ledger are page size keywords for the
		 * size property. The paper names are stored in lowercase, as a4 rather than A4.
		 */
		public static final String landscape = "landscape";
		public static final String portrait = "portrait";
		public static final String paperA5 = "a5";
		public static final String paperA4 = "a4";
		public static final String paperA3 = "a3";
		public static final String paperB5 = "b5";
		public static final String paperB4 = "b4";
		public static final String letter = "letter";
		public static final String legal = "legal";
		public static final String ledger = "ledger";
		/**
		 * page, recto, verso, column and region are break-before and break-after values. recto and
		 * verso choose the page side by binding order, where the shared left and right texts name
		 * it by position.
		 */
		public static final String page = "page";
		public static final String recto = "recto";
		public static final String verso = "verso";
		public static final String column = "column";
		public static final String region = "region";
		/**
		 * avoid-page, avoid-column and avoid-region each forbid only one level of break, while
		 * avoid from above forbids them all.
		 */
		public static final String avoidPage = "avoid-page";
		public static final String avoidColumn = "avoid-column";
		public static final String avoidRegion = "avoid-region";
		/**
		 * balance is the column-fill value that spreads content evenly over the columns.
		 */
		public static final String balance = "balance";
		/**
		 * forward, reverse, slide and alternate are marquee-direction and marquee-style values,
		 * joined by scroll from above.
		 */
		public static final String forward = "forward";
		public static final String reverse = "reverse";
		public static final String slide = "slide";
		public static final String alternate = "alternate";
		/**
		 * infinite is the marquee-play-count value that keeps a marquee running without end.
		 */
		public static final String infinite = "infinite";
		/**
		 * no-change and reset-size are dominant-baseline values.
		 */
		public static final String noChange = "no-change";
		public static final String resetSize = "reset-size";
		/**
		 * font-size, text-size and max-size are text-height values. font-size used as a value is
		 * the same string as the property name PropertyNames.fontSize.
		 */
		public static final String fontSize = "font-size";
		public static final String textSize = "text-size";
		public static final String maxSize = "max-size";
		/**
		 * exclude-ruby and include-ruby are line-stacking-ruby values, and consider-shifts and
		 * disregard-shifts are line-stacking-shift values.
		 */
		public static final String excludeRuby = "exclude-ruby";
		public static final String includeRuby = "include-ruby";
		public static final String considerShifts = "consider-shifts";
		public static final String disregardShifts = "disregard-shifts";
		/**
		 * inline-line-height through grid-height are line-stacking-strategy values. max-height
		 * used as a value is the same string as the property name PropertyNames.maxHeight.
		 */
		public static final String inlineLineHeight = "inline-line-height";
		public static final String blockLineHeight = "block-line-height";
		public static final String maxHeight = "max-height";
		public static final String gridHeight = "grid-height";
		/**
		 * scale-down is the object-fit value that takes whichever of none and contain gives the
		 * smaller object.
		 */
		public static final String scaleDown = "scale-down";
		/**
		 * window and tab are target-new values, and front and back are target-position values.
		 * window has the same text as systemWindow further down.
		 */
		public static final String window = "window";
		public static final String tab = "tab";
		public static final String front = "front";
		public static final String back = "back";
		/**
		 * border-box, padding-box and content-box are box-sizing values and also background-clip
		 * and background-origin values, listed from the outer edge inward.
		 */
		public static final String borderBox = "border-box";
		public static final String paddingBox = "padding-box";
		public static final String contentBox = "content-box";
		/**
		 * caption through status-bar are the system font names accepted by the font shorthand.
		 * menu has the same text as systemMenu, so the two are told apart only by where the text
		 * occurs.
		 */
		public static final String caption = "caption";
		public static final String icon = "icon";
		public static final String menu = "menu";
		public static final String messageBox = "message-box";
		public static final String smallCaption = "small-caption";
		public static final String statusBar = "status-bar";
		/**
		 * aliceblue through yellowgreen are the named colours, in alphabetical order and
		 * lowercase. The gray and grey spellings each get their own field, such as darkgray and
		 * darkgrey.
		 */
		public static final String aliceblue = "aliceblue";
		public static final String antiquewhite = "antiquewhite";
		public static final String aqua = "aqua";
		public static final String aquamarine = "aquamarine";
		public static final String azure = "azure";
		public static final String beige = "beige";
		public static final String bisque = "bisque";
		/**
		 * Each colour name appears three times in this class: as this text, as a CssKeyword in
		 * Keywords and as a Color2 in Keywords, here black with all three channels 0. Editing one
		 * of them leaves the other two as they were.
		 */
		public static final String black = "black";
		public static final String blanchedalmond = "blanchedalmond";
		public static final String blue = "blue";
		public static final String blueviolet = "blueviolet";
		public static final String brown = "brown";
		public static final String burlywood = "burlywood";
		public static final String cadetblue = "cadetblue";
		public static final String chartreuse = "chartreuse";
		public static final String chocolate = "chocolate";
		public static final String coral = "coral";
		public static final String cornflowerblue = "cornflowerblue";
		public static final String cornsilk = "cornsilk";
		public static final String crimson = "crimson";
		public static final String cyan = "cyan";
		public static final String darkblue = "darkblue";
		public static final String darkcyan = "darkcyan";
		public static final String darkgoldenrod = "darkgoldenrod";
		public static final String darkgray = "darkgray";
		public static final String darkgreen = "darkgreen";
		public static final String darkgrey = "darkgrey";
		public static final String darkkhaki = "darkkhaki";
		public static final String darkmagenta = "darkmagenta";
		public static final String darkolivegreen = "darkolivegreen";
		public static final String darkorange = "darkorange";
		public static final String darkorchid = "darkorchid";
		public static final String darkred = "darkred";
		public static final String darksalmon = "darksalmon";
		public static final String darkseagreen = "darkseagreen";
		public static final String darkslateblue = "darkslateblue";
		public static final String darkslategray = "darkslategray";
		public static final String darkslategrey = "darkslategrey";
		public static final String darkturquoise = "darkturquoise";
		public static final String darkviolet = "darkviolet";
		public static final String deeppink = "deeppink";
		public static final String deepskyblue = "deepskyblue";
		public static final String dimgray = "dimgray";
		public static final String dimgrey = "dimgrey";
		public static final String dodgerblue = "dodgerblue";
		public static final String firebrick = "firebrick";
		public static final String floralwhite = "floralwhite";
		public static final String forestgreen = "forestgreen";
		public static final String fuchsia = "fuchsia";
		public static final String gainsboro = "gainsboro";
		public static final String ghostwhite = "ghostwhite";
		public static final String gold = "gold";
		public static final String goldenrod = "goldenrod";
		public static final String gray = "gray";
		public static final String green = "green";
		public static final String greenyellow = "greenyellow";
		public static final String grey = "grey";
		public static final String honeydew = "honeydew";
		public static final String hotpink = "hotpink";
		public static final String indianred = "indianred";
		public static final String indigo = "indigo";
		public static final String ivory = "ivory";
		public static final String khaki = "khaki";
		public static final String lavender = "lavender";
		public static final String lavenderblush = "lavenderblush";
		public static final String lawngreen = "lawngreen";
		public static final String lemonchiffon = "lemonchiffon";
		public static final String lightblue = "lightblue";
		public static final String lightcoral = "lightcoral";
		public static final String lightcyan = "lightcyan";
		public static final String lightgoldenrodyellow = "lightgoldenrodyellow";
		public static final String lightgray = "lightgray";
		public static final String lightgreen = "lightgreen";
		public static final String lightgrey = "lightgrey";
		public static final String lightpink = "lightpink";
		public static final String lightsalmon = "lightsalmon";
		public static final String lightseagreen = "lightseagreen";
		public static final String lightskyblue = "lightskyblue";
		public static final String lightslategray = "lightslategray";
		public static final String lightslategrey = "lightslategrey";
		public static final String lightsteelblue = "lightsteelblue";
		public static final String lightyellow = "lightyellow";
		public static final String lime = "lime";
		public static final String limegreen = "limegreen";
		public static final String linen = "linen";
		public static final String magenta = "magenta";
		public static final String maroon = "maroon";
		public static final String mediumaquamarine = "mediumaquamarine";
		public static final String mediumblue = "mediumblue";
		public static final String mediumorchid = "mediumorchid";
		public static final String mediumpurple = "mediumpurple";
		public static final String mediumseagreen = "mediumseagreen";
		public static final String mediumslateblue = "mediumslateblue";
		public static final String mediumspringgreen = "mediumspringgreen";
		public static final String mediumturquoise = "mediumturquoise";
		public static final String mediumvioletred = "mediumvioletred";
		public static final String midnightblue = "midnightblue";
		public static final String mintcream = "mintcream";
		public static final String mistyrose = "mistyrose";
		public static final String moccasin = "moccasin";
		public static final String navajowhite = "navajowhite";
		public static final String navy = "navy";
		public static final String oldlace = "oldlace";
		public static final String olive = "olive";
		public static final String olivedrab = "olivedrab";
		public static final String orange = "orange";
		public static final String orangered = "orangered";
		public static final String orchid = "orchid";
		public static final String palegoldenrod = "palegoldenrod";
		public static final String palegreen = "palegreen";
		public static final String paleturquoise = "paleturquoise";
		public static final String palevioletred = "palevioletred";
		public static final String papayawhip = "papayawhip";
		public static final String peachpuff = "peachpuff";
		public static final String peru = "peru";
		public static final String pink = "pink";
		public static final String plum = "plum";
		public static final String powderblue = "powderblue";
		public static final String purple = "purple";
		public static final String red = "red";
		public static final String rosybrown = "rosybrown";
		public static final String royalblue = "royalblue";
		public static final String saddlebrown = "saddlebrown";
		public static final String salmon = "salmon";
		public static final String sandybrown = "sandybrown";
		public static final String seagreen = "seagreen";
		public static final String seashell = "seashell";
		public static final String sienna = "sienna";
		public static final String silver = "silver";
		public static final String skyblue = "skyblue";
		public static final String slateblue = "slateblue";
		public static final String slategray = "slategray";
		public static final String slategrey = "slategrey";
		public static final String snow = "snow";
		public static final String springgreen = "springgreen";
		public static final String steelblue = "steelblue";
		public static final String tan = "tan";
		public static final String teal = "teal";
		public static final String thistle = "thistle";
		public static final String tomato = "tomato";
		public static final String turquoise = "turquoise";
		public static final String violet = "violet";
		public static final String wheat = "wheat";
		public static final String white = "white";
		public static final String whitesmoke = "whitesmoke";
		public static final String yellow = "yellow";
		public static final String yellowgreen = "yellowgreen";
		/**
		 * activeborder through windowtext are the CSS 2 system colours, whose look comes from the
		 * user's platform settings rather than from a fixed triple.
		 */
		public static final String activeborder = "activeborder";
		public static final String activecaption = "activecaption";
		public static final String appworkspace = "appworkspace";
		public static final String background = "background";
		public static final String buttonface = "buttonface";
		public static final String buttonhighlight = "buttonhighlight";
		public static final String buttonshadow = "buttonshadow";
		public static final String buttontext = "buttontext";
		public static final String captiontext = "captiontext";
		public static final String graytext = "graytext";
		public static final String highlight = "highlight";
		public static final String highlighttext = "highlighttext";
		public static final String inactiveborder = "inactiveborder";
		public static final String inactivecaption = "inactivecaption";
		public static final String inactivecaptiontext = "inactivecaptiontext";
		public static final String infobackground = "infobackground";
		public static final String infotext = "infotext";
		/**
		 * Named systemMenu because the field menu above already holds the system font name. Both
		 * fields hold the text "menu", so they compare equal.
		 */
		public static final String systemMenu = "menu";
		public static final String menutext = "menutext";
		public static final String scrollbar = "scrollbar";
		public static final String threeddarkshadow = "threeddarkshadow";
		public static final String threedface = "threedface";
		public static final String threedhighlight = "threedhighlight";
		public static final String threedlightshadow = "threedlightshadow";
		public static final String threedshadow = "threedshadow";
		/**
		 * Named systemWindow because the field window above already holds the target-new value.
		 * Both fields hold the text "window", so they compare equal.
		 */
		public static final String systemWindow = "window";
		public static final String windowframe = "windowframe";
		public static final String windowtext = "windowtext";
		/**
		 * transparent names a fully transparent colour. It has the CssKeyword twin
		 * Keywords.Transparent but no Color2 field among the colours in Keywords.
		 */
		public static final String transparent = "transparent";

		private KeywordNames() {}
	}

	/**
	 * Shared default values.
	 */
	public static final class Keywords {
		/**
		 * One instance shared by every reader of this field. final fixes only the reference, so
		 * any change made through it would be seen by all callers.
		 */
		public static final CssStyleValue emptyStyle = new CssStyleValue();
		/**
		 * Built with CssLength.create and the named code CssValueType.number, which is 1, while
		 * the lengths below use CssLength.of with a bare literal. The code is the same and only
		 * the factory differs.
		 */
		public static final CssLength zeroLength = CssLength.create(0.0F, CssConstants.CssValueType.number);

		/**
		 * The bare literal 1 in each of these lengths is CssValueType.number, so Number1 is the
		 * unitless number 1, not one pixel or one em.
		 */
		public static final CssLength Number1 = CssLength.of(1f,
				(short) 1);
		public static final CssLength Number2 = CssLength.of(2f,
				(short) 1);
		public static final CssLength Number8 = CssLength.of(8f,
				(short) 1);
		public static final CssLength Number50 = CssLength.of(50f,
				(short) 1);
		public static final CssLength Number80 = CssLength.of(80f,
				(short) 1);
		/**
		 * Number255 sits out of numeric order between 80 and 100. No initializer here reads
		 * another field, so the order of these lines changes no value.
		 */
		public static final CssLength Number255 = CssLength.of(255f,
				(short) 1);
		/**
		 * Number100 through Number900 cover the numeric font-weight scale, on which 400 is what
		 * normal means and 700 is what bold means.
		 */
		public static final CssLength Number100 = CssLength.of(100f,
				(short) 1);
		public static final CssLength Number120 = CssLength.of(120f,
				(short) 1);
		public static final CssLength Number180 = CssLength.of(180f,
				(short) 1);
		public static final CssLength Number200 = CssLength.of(200f,
				(short) 1);
		public static final CssLength Number300 = CssLength.of(300f,
				(short) 1);
		public static final CssLength Number400 = CssLength.of(400f,
				(short) 1);
		public static final CssLength Number500 = CssLength.of(500f,
				(short) 1);
		public static final CssLength Number600 = CssLength.of(600f,
				(short) 1);
		public static final CssLength Number700 = CssLength.of(700f,
				(short) 1);
		public static final CssLength Number800 = CssLength.of(800f,
				(short) 1);
		public static final CssLength Number900 = CssLength.of(900f,
				(short) 1);

		/**
		 * The literal 2 is CssValueType.percentage, so ZeroPercent, HalfPercent and FullPercent
		 * stand for 0%, 50% and 100%.
		 */
		public static final CssLength ZeroPercent = CssLength.of(0f,
				(short) 2);
		/**
		 * Stored as 50 with the percentage code rather than as 0.5; the fraction it stands for is
		 * 50 / 100 = 0.5.
		 */
		public static final CssLength HalfPercent = CssLength.of(50f,
				(short) 2);
		/**
		 * FullPercent is 100 with the percentage code, the whole of whatever reference length the
		 * percentage is taken against.
		 */
		public static final CssLength FullPercent = CssLength.of(100f,
				(short) 2);

		/**
		 * The literal 11 is CssValueType.other, so this is a zero whose type is not one of the
		 * named units.
		 */
		public static final CssLength ZeroUnit11 = CssLength.of(0f,
				(short) 11);
		/**
		 * Passes the type code 30 as a literal. CssValueType gives no name to 30, so what this
		 * length means rests on CssLength.
		 */
		public static final CssLength One30 = CssLength.of(1f,
				(short) 30);
		/**
		 * The literal 3 is CssValueType.ems, so One3 is one em.
		 */
		public static final CssLength One3 = CssLength.of(1f,
				(short) 3);

		// Terms
		public static final CssKeyword Comma = CssKeyword.of(",");
		/**
		 * These CssKeyword objects wrap the same texts as KeywordNames, but the two holders are
		 * not linked. A spelling change in one has to be made in the other by hand.
		 */
		public static final CssKeyword Scroll = CssKeyword.of("scroll");
		public static final CssKeyword Fixed = CssKeyword.of("fixed");
		/**
		 * Auto wraps "auto" and is built once, when Keywords is first initialized, like every
		 * object field in this holder.
		 */
		public static final CssKeyword Auto = CssKeyword.of("auto");

		/**
		 * None wraps "none", the text shared by border-style, display, text-decoration,
		 * list-style-type and other properties.
		 */
		public static final CssKeyword None = CssKeyword.of("none");

		/**
		 * Normal wraps the same text as KeywordNames.normal. Read as a font-weight, it stands for
		 * the value that Number400 holds.
		 */
		public static final CssKeyword Normal = CssKeyword.of("normal");
		/**
		 * LeftSide through RightSide keep the same far-left to far-right order as the matching
		 * texts in KeywordNames.
		 */
		public static final CssKeyword LeftSide = CssKeyword.of("left-side");
		public static final CssKeyword FarLeft = CssKeyword.of("far-left");
		public static final CssKeyword Left = CssKeyword.of("left");
		public static final CssKeyword CenterLeft = CssKeyword
				.of("center-left");
		public static final CssKeyword Center = CssKeyword.of("center");
		public static final CssKeyword CenterRight = CssKeyword
				.of("center-right");
		public static final CssKeyword Right = CssKeyword.of("right");
		public static final CssKeyword FarRight = CssKeyword.of("far-right");
		public static final CssKeyword RightSide = CssKeyword.of("right-side");

		/**
		 * Behind, Leftwards and Rightwards complete the azimuth keywords: Behind can be combined
		 * with a position, while the other two turn the inherited angle.
		 */
		public static final CssKeyword Behind = CssKeyword.of("behind");
		public static final CssKeyword Leftwards = CssKeyword.of("leftwards");
		public static final CssKeyword Rightwards = CssKeyword.of("rightwards");

		/**
		 * Cover and Contain are the background-size keywords; Contain is also an object-fit value.
		 */
		public static final CssKeyword Cover = CssKeyword.of("cover");
		public static final CssKeyword Contain = CssKeyword.of("contain");

		/**
		 * Baseline through Bottom are the vertical-align keywords.
		 */
		public static final CssKeyword Baseline = CssKeyword.of("baseline");
		/**
		 * Sub wraps "sub" and Super wraps "super", while KeywordNames keeps the same texts in
		 * fields named subscript and superscript. The field names differ between the two holders
		 * even though the texts match.
		 */
		public static final CssKeyword Sub = CssKeyword.of("sub");
		public static final CssKeyword Super = CssKeyword.of("super");
		public static final CssKeyword Top = CssKeyword.of("top");
		public static final CssKeyword Bottom = CssKeyword.of("bottom");

		/**
		 * Stretch, Repeat, Round and Space serve border-image-repeat, and Fill below is the
		 * border-image-slice flag.
		 */
		public static final CssKeyword Stretch = CssKeyword.of("stretch");
		public static final CssKeyword Repeat = CssKeyword.of("repeat");
		public static final CssKeyword Round = CssKeyword.of("round");
		public static final CssKeyword Space = CssKeyword.of("space");

		public static final CssKeyword Fill = CssKeyword.of("fill");

		/**
		 * Thin, Medium and Thick are the border width keywords. Medium also stands for the middle
		 * step of the font-size, pitch, volume and rate scales.
		 */
		public static final CssKeyword Thin = CssKeyword.of("thin");
		public static final CssKeyword Medium = CssKeyword.of("medium");
		public static final CssKeyword Thick = CssKeyword.of("thick");

		/**
		 * Baseline identifiers, in the same order as in KeywordNames.
		 */
		public static final CssKeyword Central = CssKeyword.of("central");
		public static final CssKeyword Middle = CssKeyword.of("middle");
		public static final CssKeyword AfterEdge = CssKeyword
				.of("after-edge");
		public static final CssKeyword TextAfterEdge = CssKeyword
				.of("text-after-edge");
		public static final CssKeyword Ideographic = CssKeyword
				.of("ideographic");
		public static final CssKeyword Alphabetic = CssKeyword.of("alphabetic");
		public static final CssKeyword Mathematical = CssKeyword
				.of("mathematical");
		public static final CssKeyword UseScript = CssKeyword
				.of("use-script");
		public static final CssKeyword BeforeEdge = CssKeyword
				.of("before-edge");
		public static final CssKeyword TextBeforeEdge = CssKeyword
				.of("text-before-edge");
		public static final CssKeyword Hanging = CssKeyword.of("hanging");
		public static final CssKeyword CapsHeight = CssKeyword
				.of("caps-height");

		/**
		 * Initial wraps "initial". Keywords has no twin for inherit, important, zero or the
		 * asterisk, so those exist here only as raw text in KeywordNames.
		 */
		public static final CssKeyword Initial = CssKeyword.of("initial");

		/**
		 * Below through Lower are the elevation keywords; Higher and Lower are relative to the
		 * inherited elevation.
		 */
		public static final CssKeyword Below = CssKeyword.of("below");
		public static final CssKeyword Level = CssKeyword.of("level");
		public static final CssKeyword Above = CssKeyword.of("above");
		public static final CssKeyword Higher = CssKeyword.of("higher");
		public static final CssKeyword Lower = CssKeyword.of("lower");

		/**
		 * XxSmall through XxxLarge are the absolute font-size keywords in ascending order; Larger
		 * and Smaller are relative to the parent.
		 */
		public static final CssKeyword XxSmall = CssKeyword.of("xx-small");
		public static final CssKeyword XSmall = CssKeyword.of("x-small");
		public static final CssKeyword Small = CssKeyword.of("small");
		public static final CssKeyword Large = CssKeyword.of("large");
		public static final CssKeyword XLarge = CssKeyword.of("x-large");
		public static final CssKeyword XxLarge = CssKeyword.of("xx-large");
		public static final CssKeyword XxxLarge = CssKeyword.of("xxx-large");
		public static final CssKeyword Larger = CssKeyword.of("larger");
		public static final CssKeyword Smaller = CssKeyword.of("smaller");

		/**
		 * XLow through XHigh are the pitch steps, with Medium from above in the middle.
		 */
		public static final CssKeyword XLow = CssKeyword.of("x-low");
		public static final CssKeyword Low = CssKeyword.of("low");
		public static final CssKeyword High = CssKeyword.of("high");
		public static final CssKeyword XHigh = CssKeyword.of("x-high");

		/**
		 * XSoft through XLoud are the volume steps above silent.
		 */
		public static final CssKeyword XSoft = CssKeyword.of("x-soft");
		public static final CssKeyword Soft = CssKeyword.of("soft");
		public static final CssKeyword Loud = CssKeyword.of("loud");
		public static final CssKeyword XLoud = CssKeyword.of("x-loud");

		/**
		 * XSlow through XFast are the speech-rate steps, while Faster and Slower change the
		 * inherited rate.
		 */
		public static final CssKeyword XSlow = CssKeyword.of("x-slow");
		public static final CssKeyword Slow = CssKeyword.of("slow");
		public static final CssKeyword Fast = CssKeyword.of("fast");
		public static final CssKeyword XFast = CssKeyword.of("x-fast");
		public static final CssKeyword Faster = CssKeyword.of("faster");
		public static final CssKeyword Slower = CssKeyword.of("slower");

		/**
		 * XWeak through XStrong are the pause and rest strength steps.
		 */
		public static final CssKeyword XWeak = CssKeyword.of("x-weak");
		public static final CssKeyword Weak = CssKeyword.of("weak");
		public static final CssKeyword Strong = CssKeyword.of("strong");
		public static final CssKeyword XStrong = CssKeyword.of("x-strong");

		/**
		 * Here is the move-to keyword.
		 */
		public static final CssKeyword Here = CssKeyword.of("here");

		/**
		 * Bold corresponds to weight 700, the value that Number700 holds.
		 */
		public static final CssKeyword Bold = CssKeyword.of("bold");

		/**
		 * Current, Root, Parent, New and Modal are the target-name keywords.
		 */
		public static final CssKeyword Current = CssKeyword.of("current");
		public static final CssKeyword Root = CssKeyword.of("root");
		public static final CssKeyword Parent = CssKeyword.of("parent");
		/**
		 * New is a legal Java identifier because only the lowercase new is reserved. KeywordNames
		 * keeps the same text in a field named newValue.
		 */
		public static final CssKeyword New = CssKeyword.of("new");
		public static final CssKeyword Modal = CssKeyword.of("modal");

		/**
		 * All wraps "all", a text used by several properties such as transition-property.
		 */
		public static final CssKeyword All = CssKeyword.of("all");
		/**
		 * TextTop and TextBottom are the vertical-align keywords that line a box up with the
		 * parent's font.
		 */
		public static final CssKeyword TextTop = CssKeyword.of("text-top");
		public static final CssKeyword TextBottom = CssKeyword
				.of("text-bottom");
		/**
		 * Mix is the play-during flag, and Last below is a hanging-punctuation keyword.
		 */
		public static final CssKeyword Mix = CssKeyword.of("mix");
		public static final CssKeyword Last = CssKeyword.of("last");
		/**
		 * Stylistic through CharacterVariant are font-variant-alternates names. Apart from
		 * HistoricalForms, each is written with an argument in style sheets.
		 */
		public static final CssKeyword Stylistic = CssKeyword.of("stylistic");
		public static final CssKeyword HistoricalForms = CssKeyword
				.of("historical-forms");
		public static final CssKeyword Styleset = CssKeyword.of("styleset");
		/**
		 * The last keyword built with CssKeyword.of before the run that uses CssKeyword.create.
		 * Both factories receive the keyword text, and this code does not show whether they behave
		 * differently.
		 */
		public static final CssKeyword CharacterVariant = CssKeyword
				.of("character-variant");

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

		/** Keyword "no-discretionary-ligatures". */
		public static final CssKeyword noDiscretionaryLigatures = CssKeyword.of("no-discretionary-ligatures");
		/** Keyword "historical-ligatures". */
		public static final CssKeyword historicalLigatures = CssKeyword.of("historical-ligatures");
		/** Keyword "no-historical-ligatures". */
		public static final CssKeyword noHistoricalLigatures = CssKeyword.of("no-historical-ligatures");
		/** Keyword "contextual". */
		public static final CssKeyword contextual = CssKeyword.of("contextual");
		/** Keyword "no-contextual". */
		public static final CssKeyword noContextual = CssKeyword.of("no-contextual");
		/** Keyword "lining-nums". */
		public static final CssKeyword liningNums = CssKeyword.of("lining-nums");
		/** Keyword "oldstyle-nums". */
		public static final CssKeyword oldstyleNums = CssKeyword.of("oldstyle-nums");
		/** Keyword "proportional-nums". */
		public static final CssKeyword proportionalNums = CssKeyword.of("proportional-nums");
		/** Keyword "tabular-nums". */
		public static final CssKeyword tabularNums = CssKeyword.of("tabular-nums");
		/** Keyword "diagonal-fractions". */
		public static final CssKeyword diagonalFractions = CssKeyword.of("diagonal-fractions");
		/** Keyword "stacked-fractions". */
		public static final CssKeyword stackedFractions = CssKeyword.of("stacked-fractions");
		/** Keyword "ordinal". */
		public static final CssKeyword ordinal = CssKeyword.of("ordinal");
		/** Keyword "slashed-zero". */
		public static final CssKeyword slashedZero = CssKeyword.of("slashed-zero");
		/** Keyword "italic". */
		public static final CssKeyword italic = CssKeyword.of("italic");
		/** Keyword "oblique". */
		public static final CssKeyword oblique = CssKeyword.of("oblique");

		/** Keyword "ultra-condensed". */
		public static final CssKeyword ultraCondensed = CssKeyword.of("ultra-condensed");
		/** Keyword "extra-condensed". */
		public static final CssKeyword extraCondensed = CssKeyword.of("extra-condensed");
		/** Keyword "condensed". */
		public static final CssKeyword condensed = CssKeyword.of("condensed");
		/** Keyword "semi-condensed". */
		public static final CssKeyword semiCondensed = CssKeyword.of("semi-condensed");
		/** Keyword "semi-expanded". */
		public static final CssKeyword semiExpanded = CssKeyword.of("semi-expanded");
		/** Keyword "expanded". */
		public static final CssKeyword expanded = CssKeyword.of("expanded");
		/** Keyword "extra-expanded". */
		public static final CssKeyword extraExpanded = CssKeyword.of("extra-expanded");
		/** Keyword "ultra-expanded". */
		public static final CssKeyword ultraExpanded = CssKeyword.of("ultra-expanded");

		/** Keyword "digits". */
		public static final CssKeyword digits = CssKeyword.of("digits");
		/** Keyword "continuous". */
		public static final CssKeyword continuous = CssKeyword.of("continuous");

		/** Keyword "capitalize". */
		public static final CssKeyword capitalize = CssKeyword.of("capitalize");
		/** Keyword "uppercase". */
		public static final CssKeyword uppercase = CssKeyword.of("uppercase");
		/** Keyword "lowercase". */
		public static final CssKeyword lowercase = CssKeyword.of("lowercase");

		/** Keyword "open-quote". */
		public static final CssKeyword openQuote = CssKeyword.of("open-quote");
		/** Keyword "close-quote". */
		public static final CssKeyword closeQuote = CssKeyword.of("close-quote");
		/** Keyword "no-open-quote". */
		public static final CssKeyword noOpenQuote = CssKeyword.of("no-open-quote");
		/** Keyword "no-close-quote". */
		public static final CssKeyword noCloseQuote = CssKeyword.of("no-close-quote");
		/** Keyword "once". */
		public static final CssKeyword once = CssKeyword.of("once");

		/** Keyword "spell-out". */
		public static final CssKeyword spellOut = CssKeyword.of("spell-out");
		/** Keyword "code". */
		public static final CssKeyword code = CssKeyword.of("code");
		/** Keyword "repeating". */
		public static final CssKeyword repeating = CssKeyword.of("repeating");
		/** Keyword "numeric". */
		public static final CssKeyword numeric = CssKeyword.of("numeric");
		/** Keyword "symbolic". */
		public static final CssKeyword symbolic = CssKeyword.of("symbolic");
		/** Keyword "additive". */
		public static final CssKeyword additive = CssKeyword.of("additive");
		/** Keyword "non-repeating". */
		public static final CssKeyword nonRepeating = CssKeyword.of("non-repeating");

		/** Keyword "horizontal-tb". */
		public static final CssKeyword horizontalTb = CssKeyword.of("horizontal-tb");
		/** Keyword "vertical-rl". */
		public static final CssKeyword verticalRl = CssKeyword.of("vertical-rl");
		/** Keyword "vertical-lr". */
		public static final CssKeyword verticalLr = CssKeyword.of("vertical-lr");
		/** Keyword "objects". */
		public static final CssKeyword objects = CssKeyword.of("objects");
		/** Keyword "spaces". */
		public static final CssKeyword spaces = CssKeyword.of("spaces");
		/** Keyword "ink". */
		public static final CssKeyword ink = CssKeyword.of("ink");
		/** Keyword "edges". */
		public static final CssKeyword edges = CssKeyword.of("edges");
		/** Keyword "box-decoration". */
		public static final CssKeyword boxDecoration = CssKeyword.of("box-decoration");

		/** Keyword "filled". */
		public static final CssKeyword filled = CssKeyword.of("filled");
		/** Keyword "open". */
		public static final CssKeyword open = CssKeyword.of("open");
		/** Keyword "dot". */
		public static final CssKeyword dot = CssKeyword.of("dot");
		/** Keyword "double-circle". */
		public static final CssKeyword doubleCircle = CssKeyword.of("double-circle");
		/** Keyword "triangle". */
		public static final CssKeyword triangle = CssKeyword.of("triangle");
		/** Keyword "sesame". */
		public static final CssKeyword sesame = CssKeyword.of("sesame");
		/** Keyword "over". */
		public static final CssKeyword over = CssKeyword.of("over");
		/** Keyword "under". */
		public static final CssKeyword under = CssKeyword.of("under");
		/** Keyword "first". */
		public static final CssKeyword first = CssKeyword.of("first");
		/** Keyword "allow-end". */
		public static final CssKeyword allowEnd = CssKeyword.of("allow-end");
		/** Keyword "force-end". */
		public static final CssKeyword forceEnd = CssKeyword.of("force-end");
		/** Keyword "break-word". */
		public static final CssKeyword breakWord = CssKeyword.of("break-word");

		/** Keyword "preserve". */
		public static final CssKeyword preserve = CssKeyword.of("preserve");
		/** Keyword "preserve-breaks". */
		public static final CssKeyword preserveBreaks = CssKeyword.of("preserve-breaks");
		/** Keyword "mixed". */
		public static final CssKeyword mixed = CssKeyword.of("mixed");

		/** Keyword "upright". */
		public static final CssKeyword upright = CssKeyword.of("upright");

		/** Keyword "sideways-right". */
		public static final CssKeyword sidewaysRight = CssKeyword.of("sideways-right");

		/** Keyword "sideways-left". */
		public static final CssKeyword sidewaysLeft = CssKeyword.of("sideways-left");

		/** Keyword "sideways". */
		public static final CssKeyword sideways = CssKeyword.of("sideways");

		/** Keyword "use-glyph-orientation". */
		public static final CssKeyword useGlyphOrientation = CssKeyword.of("use-glyph-orientation");
		/** Keyword "start". */
		public static final CssKeyword start = CssKeyword.of("start");
		/** Keyword "end". */
		public static final CssKeyword end = CssKeyword.of("end");

		/** Keyword "manual". */
		public static final CssKeyword manual = CssKeyword.of("manual");

		/** Keyword "inter-word". */
		public static final CssKeyword interWord = CssKeyword.of("inter-word");
		/** Keyword "distribute". */
		public static final CssKeyword distribute = CssKeyword.of("distribute");

		/** Keyword "literal-punctuation". */
		public static final CssKeyword literalPunctuation = CssKeyword.of("literal-punctuation");
		/** Keyword "no-punctuation". */
		public static final CssKeyword noPunctuation = CssKeyword.of("no-punctuation");

		/** Keyword "distribute-letter". */
		public static final CssKeyword distributeLetter = CssKeyword.of("distribute-letter");
		/** Keyword "distribute-space". */
		public static final CssKeyword distributeSpace = CssKeyword.of("distribute-space");
		/** Keyword "line-edge". */
		public static final CssKeyword lineEdge = CssKeyword.of("line-edge");

		/** Keyword "before". */
		public static final CssKeyword before = CssKeyword.of("before");
		/** Keyword "after". */
		public static final CssKeyword after = CssKeyword.of("after");

		/** Keyword "inter-character". */
		public static final CssKeyword interCharacter = CssKeyword.of("inter-character");

		/** Keyword "meet". */
		public static final CssKeyword meet = CssKeyword.of("meet");
		/** Keyword "slice". */
		public static final CssKeyword slice = CssKeyword.of("slice");

		/** Keyword "landscape". */
		public static final CssKeyword landscape = CssKeyword.of("landscape");
		/** Keyword "portrait". */
		public static final CssKeyword portrait = CssKeyword.of("portrait");

		/** Keyword "a5". */
		public static final CssKeyword paperA5 = CssKeyword.of("a5");
		/** Keyword "a4". */
		public static final CssKeyword paperA4 = CssKeyword.of("a4");
		/** Keyword "a3". */
		public static final CssKeyword paperA3 = CssKeyword.of("a3");
		/** Keyword "b5". */
		public static final CssKeyword paperB5 = CssKeyword.of("b5");
		/** Keyword "b4". */
		public static final CssKeyword paperB4 = CssKeyword.of("b4");
		/** Keyword "letter". */
		public static final CssKeyword letter = CssKeyword.of("letter");
		/** Keyword "legal". */
		public static final CssKeyword legal = CssKeyword.of("legal");
		/** Keyword "ledger". */
		public static final CssKeyword ledger = CssKeyword.of("ledger");

		/** Keyword "page". */
		public static final CssKeyword page = CssKeyword.of("page");
		/** Keyword "recto". */
		public static final CssKeyword recto = CssKeyword.of("recto");
		/** Keyword "verso". */
		public static final CssKeyword verso = CssKeyword.of("verso");

		/** Keyword "column". */
		public static final CssKeyword column = CssKeyword.of("column");

		/** Keyword "region". */
		public static final CssKeyword region = CssKeyword.of("region");

		/** Keyword "avoid-page". */
		public static final CssKeyword avoidPage = CssKeyword.of("avoid-page");

		/** Keyword "avoid-column". */
		public static final CssKeyword avoidColumn = CssKeyword.of("avoid-column");

		/** Keyword "avoid-region". */
		public static final CssKeyword avoidRegion = CssKeyword.of("avoid-region");

		/** Keyword "balance". */
		public static final CssKeyword balance = CssKeyword.of("balance");

		/** Keyword "forward". */
		public static final CssKeyword forward = CssKeyword.of("forward");
		/** Keyword "reverse". */
		public static final CssKeyword reverse = CssKeyword.of("reverse");
		/** Keyword "slide". */
		public static final CssKeyword slide = CssKeyword.of("slide");
		/** Keyword "alternate". */
		public static final CssKeyword alternate = CssKeyword.of("alternate");

		/** Keyword "infinite". */
		public static final CssKeyword infinite = CssKeyword.of("infinite");

		/** Keyword "no-change". */
		public static final CssKeyword noChange = CssKeyword.of("no-change");
		/** Keyword "reset-size". */
		public static final CssKeyword resetSize = CssKeyword.of("reset-size");

		/** Keyword "font-size". */
		public static final CssKeyword fontSize = CssKeyword.of("font-size");
		/** Keyword "text-size". */
		public static final CssKeyword textSize = CssKeyword.of("text-size");
		/** Keyword "max-size". */
		public static final CssKeyword maxSize = CssKeyword.of("max-size");

		/** Keyword "exclude-ruby". */
		public static final CssKeyword excludeRuby = CssKeyword.of("exclude-ruby");
		/** Keyword "include-ruby". */
		public static final CssKeyword includeRuby = CssKeyword.of("include-ruby");
		/** Keyword "consider-shifts". */
		public static final CssKeyword considerShifts = CssKeyword.of("consider-shifts");
		/** Keyword "disregard-shifts". */
		public static final CssKeyword disregardShifts = CssKeyword.of("disregard-shifts");

		/** Keyword "inline-line-height". */
		public static final CssKeyword inlineLineHeight = CssKeyword.of("inline-line-height");
		/** Keyword "block-line-height". */
		public static final CssKeyword blockLineHeight = CssKeyword.of("block-line-height");

        /**
         * From here on the type is written fully qualified. It names the same class as the import
         * at the top, so these fields are CssKeyword exactly like the ones above.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword maxHeight = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("max-height");

        /**
         * gridHeight and maxHeight above are line-stacking-strategy keywords, and each shares its
         * text with a property name in PropertyNames.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword gridHeight = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("grid-height");

        /**
         * scaleDown is the object-fit keyword that picks the smaller of none and contain.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword scaleDown = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("scale-down");

        /**
         * window here and Window further down both wrap "window". Java tells the two fields apart
         * by the case of the first letter, but a comparison by text cannot.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword window = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("window");

        /**
         * tab is the other target-new keyword, next to window.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword tab = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("tab");

        /**
         * front and back are target-position keywords.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword front = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("front");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword back = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("back");

        /**
         * borderBox, paddingBox and contentBox are the box-sizing and background-clip keywords,
         * from the outer edge inward.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword borderBox = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("border-box");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword paddingBox = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("padding-box");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword contentBox = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("content-box");

        /**
         * caption through statusBar are the system font keywords for the font shorthand.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword caption = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("caption");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword icon = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("icon");

        /**
         * menu here and Menu further down both wrap "menu". The field names differ only in case,
         * and the texts are equal.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword menu = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("menu");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword messageBox = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("message-box");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword smallCaption = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("small-caption");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword statusBar = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("status-bar");

        /**
         * For colour names from aliceBlue to navajoWhite, the lower-camel field is the CssKeyword
         * and the capitalized field, such as AliceBlue, is the Color2. From Navy onward the
         * capitalized field is the CssKeyword and the later Color2 fields, from tan on, are
         * lower-camel. Mixing them up fails at compile time, since the types differ.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword aliceBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("aliceblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword antiqueWhite = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("antiquewhite");

        /**
         * aqua and cyan are two CSS names for one colour. The keywords keep the two names apart,
         * while the Color2 fields Aqua and Cyan hold the same channels, 0, 255, 255.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword aqua = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("aqua");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword aquamarine = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("aquamarine");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword azure = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("azure");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword beige = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("beige");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword bisque = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("bisque");

        /**
         * black wraps the text "black"; its colour value is the Color2 field Black, with all three
         * channels 0.
         */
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

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword cornSilk = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("cornsilk");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword crimson = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("crimson");

        /**
         * cyan is the second name for the aqua colour, with its own keyword.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword cyan = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("cyan");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkBlue = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkblue");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkCyan = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkcyan");

        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword darkGoldenrod = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("darkgoldenrod");

        /**
         * darkGray and darkGrey below are separate keywords for one colour. The Color2 fields
         * DarkGray and DarkGrey both hold 169, 169, 169.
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

        /**
         * dimGray and dimGrey are spelling variants, each with its own keyword.
         */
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

        /**
         * gray and grey below are spelling variants, each with its own keyword.
         */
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

        /**
         * magenta is the second name for the fuchsia colour, with its own keyword.
         */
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
         * navajoWhite is the last colour keyword written with the fully qualified type. The next
         * line returns to the short imported name and switches to capitalized field names.
         */
        public static final com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword navajoWhite = com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword.of("navajowhite");

      /**
       * From Navy on, the capitalized field is the CssKeyword. Code that expects the capitalized
       * name to be a Color2, as it is for AliceBlue, will not compile here.
       */
      public static final CssKeyword Navy = CssKeyword.of("navy");
      public static final CssKeyword OldLace = CssKeyword.of("oldlace");
      public static final CssKeyword Olive = CssKeyword.of("olive");
      public static final CssKeyword OliveDrab = CssKeyword.of("olivedrab");
      public static final CssKeyword Orange = CssKeyword.of("orange");
      public static final CssKeyword OrangeRed = CssKeyword.of("orangered");
      public static final CssKeyword Orchid = CssKeyword.of("orchid");
      public static final CssKeyword PaleGoldenrod = CssKeyword.of("palegoldenrod");

      public static final CssKeyword PaleGreen = CssKeyword.of("palegreen");
      public static final CssKeyword PaleTurquoise = CssKeyword.of("paleturquoise");
      public static final CssKeyword PaleVioletRed = CssKeyword.of("palevioletred");
      public static final CssKeyword PapayaWhip = CssKeyword.of("papayawhip");
      public static final CssKeyword PeachPuff = CssKeyword.of("peachpuff");
      public static final CssKeyword Peru = CssKeyword.of("peru");
      public static final CssKeyword Pink = CssKeyword.of("pink");
      public static final CssKeyword Plum = CssKeyword.of("plum");
      public static final CssKeyword PowderBlue = CssKeyword.of("powderblue");

      public static final CssKeyword Purple = CssKeyword.of("purple");
      /**
       * Red wraps "red"; its Color2 is the field colorRgb255_0_0 among the colours named by
       * channel triple.
       */
      public static final CssKeyword Red = CssKeyword.of("red");
      public static final CssKeyword RosyBrown = CssKeyword.of("rosybrown");
      public static final CssKeyword RoyalBlue = CssKeyword.of("royalblue");
      public static final CssKeyword SaddleBrown = CssKeyword.of("saddlebrown");
      public static final CssKeyword Salmon = CssKeyword.of("salmon");
      public static final CssKeyword SandyBrown = CssKeyword.of("sandybrown");
      public static final CssKeyword SeaGreen = CssKeyword.of("seagreen");
      public static final CssKeyword SeaShell = CssKeyword.of("seashell");

      public static final CssKeyword Sienna = CssKeyword.of("sienna");
      public static final CssKeyword Silver = CssKeyword.of("silver");
      public static final CssKeyword SkyBlue = CssKeyword.of("skyblue");
      public static final CssKeyword SlateBlue = CssKeyword.of("slateblue");
      /**
       * SlateGray and SlateGrey are spelling variants of one colour, each with its own keyword.
       */
      public static final CssKeyword SlateGray = CssKeyword.of("slategray");
      public static final CssKeyword SlateGrey = CssKeyword.of("slategrey");
      public static final CssKeyword Snow = CssKeyword.of("snow");
      public static final CssKeyword SpringGreen = CssKeyword.of("springgreen");

      public static final CssKeyword SteelBlue = CssKeyword.of("steelblue");

      public static final CssKeyword Tan = CssKeyword.of("tan");
      public static final CssKeyword Teal = CssKeyword.of("teal");
      public static final CssKeyword Thistle = CssKeyword.of("thistle");
      public static final CssKeyword Tomato = CssKeyword.of("tomato");
      public static final CssKeyword Turquoise = CssKeyword.of("turquoise");
      public static final CssKeyword Violet = CssKeyword.of("violet");
      public static final CssKeyword Wheat = CssKeyword.of("wheat");
      /**
       * White wraps "white"; the Color2 field white, spelled lowercase, holds 255, 255, 255.
       */
      public static final CssKeyword White = CssKeyword.of("white");
      public static final CssKeyword WhiteSmoke = CssKeyword.of("whitesmoke");
      public static final CssKeyword Yellow = CssKeyword.of("yellow");
      public static final CssKeyword YellowGreen = CssKeyword.of("yellowgreen");
      /**
       * ActiveBorder through WindowText are the system colour keywords. No Color2 field in this
       * class is named after them.
       */
      public static final CssKeyword ActiveBorder = CssKeyword.of("activeborder");
      public static final CssKeyword ActiveCaption = CssKeyword.of("activecaption");
      public static final CssKeyword AppWorkspace = CssKeyword.of("appworkspace");
      public static final CssKeyword Background = CssKeyword.of("background");
      public static final CssKeyword ButtonFace = CssKeyword.of("buttonface");
      public static final CssKeyword ButtonHighlight = CssKeyword.of("buttonhighlight");

      public static final CssKeyword ButtonShadow = CssKeyword.of("buttonshadow");

      public static final CssKeyword ButtonText = CssKeyword.of("buttontext");
      public static final CssKeyword CaptionText = CssKeyword.of("captiontext");
      public static final CssKeyword GrayText = CssKeyword.of("graytext");
      public static final CssKeyword Highlight = CssKeyword.of("highlight");

      public static final CssKeyword HighlightText = CssKeyword.of("highlighttext");

      public static final CssKeyword InactiveBorder = CssKeyword.of("inactiveborder");

      public static final CssKeyword InactiveCaption = CssKeyword.of("inactivecaption");

      public static final CssKeyword InactiveCaptionText = CssKeyword.of("inactivecaptiontext");

      public static final CssKeyword InfoBackground = CssKeyword.of("infobackground");

      public static final CssKeyword InfoText = CssKeyword.of("infotext");

      /**
       * Menu wraps the same text as the field menu above; in this section it sits with the system
       * colours, in the other with the system fonts.
       */
      public static final CssKeyword Menu = CssKeyword.of("menu");
      public static final CssKeyword MenuText = CssKeyword.of("menutext");

      public static final CssKeyword ScrollBar = CssKeyword.of("scrollbar");

      public static final CssKeyword ThreeDDarkShadow = CssKeyword.of("threeddarkshadow");

      public static final CssKeyword ThreeDFace = CssKeyword.of("threedface");

      public static final CssKeyword ThreeDHighlight = CssKeyword.of("threedhighlight");

      public static final CssKeyword ThreeDLightShadow = CssKeyword.of("threedlightshadow");

      public static final CssKeyword ThreeDShadow = CssKeyword.of("threedshadow");

      /**
       * Window wraps the same text as the field window above, here as a system colour name.
       */
      public static final CssKeyword Window = CssKeyword.of("window");

      public static final CssKeyword WindowFrame = CssKeyword.of("windowframe");
      public static final CssKeyword WindowText = CssKeyword.of("windowtext");
      /**
       * Transparent wraps "transparent" and has no Color2 twin among the colours below.
       */
      public static final CssKeyword Transparent = CssKeyword.of("transparent");

      /**
       * From here on, colour values are built with Color2.fromRgb from three channel arguments,
       * each written within 0..255. The field name matches the colour keyword, but nothing links a
       * Color2 to its CssKeyword.
       */
      public static final Color2 AliceBlue = Color2.fromRgb(240.0F, 248.0F, 255.0F);
      public static final Color2 AntiqueWhite = Color2.fromRgb(250.0F, 235.0F, 215.0F);
      /**
       * Aqua holds 0, 255, 255, the same channels as Cyan below, because CSS defines the two names
       * as one colour.
       */
      public static final Color2 Aqua = Color2.fromRgb(0.0F, 255.0F, 255.0F);
      public static final Color2 Aquamarine = Color2.fromRgb(127.0F, 255.0F, 212.0F);
      public static final Color2 Azure = Color2.fromRgb(240.0F, 255.0F, 255.0F);
      public static final Color2 Beige = Color2.fromRgb(245.0F, 245.0F, 220.0F);
      public static final Color2 Bisque = Color2.fromRgb(255.0F, 228.0F, 196.0F);
      /**
       * Black has all three channels at 0, the low end of the 0..255 range these literals use.
       */
      public static final Color2 Black = Color2.fromRgb(0.0F, 0.0F, 0.0F);
      public static final Color2 BlanchedAlmond = Color2.fromRgb(255.0F, 235.0F, 205.0F);
      /**
       * Blue sets only the last argument, to 255, and leaves the other two at 0.
       */
      public static final Color2 Blue = Color2.fromRgb(0.0F, 0.0F, 255.0F);
      public static final Color2 BlueViolet = Color2.fromRgb(138.0F, 43.0F, 226.0F);
      public static final Color2 Brown = Color2.fromRgb(165.0F, 42.0F, 42.0F);
      public static final Color2 BurlyWood = Color2.fromRgb(222.0F, 184.0F, 135.0F);
      public static final Color2 CadetBlue = Color2.fromRgb(95.0F, 158.0F, 160.0F);
      public static final Color2 Chartreuse = Color2.fromRgb(127.0F, 255.0F, 0.0F);
      public static final Color2 Chocolate = Color2.fromRgb(210.0F, 105.0F, 30.0F);
      public static final Color2 Coral = Color2.fromRgb(255.0F, 127.0F, 80.0F);
      public static final Color2 CornflowerBlue = Color2.fromRgb(100.0F, 149.0F, 237.0F);
      public static final Color2 Cornsilk = Color2.fromRgb(255.0F, 248.0F, 220.0F);
      public static final Color2 Crimson = Color2.fromRgb(220.0F, 20.0F, 60.0F);
      /**
       * Cyan holds the same three channels as Aqua above.
       */
      public static final Color2 Cyan = Color2.fromRgb(0.0F, 255.0F, 255.0F);
      public static final Color2 DarkBlue = Color2.fromRgb(0.0F, 0.0F, 139.0F);
      public static final Color2 DarkCyan = Color2.fromRgb(0.0F, 139.0F, 139.0F);
      public static final Color2 DarkGoldenrod = Color2.fromRgb(184.0F, 134.0F, 11.0F);
      /**
       * DarkGray and DarkGrey below hold the same 169, 169, 169, so either spelling yields the
       * same channel values.
       */
      public static final Color2 DarkGray = Color2.fromRgb(169.0F, 169.0F, 169.0F);
      public static final Color2 DarkGreen = Color2.fromRgb(0.0F, 100.0F, 0.0F);
      public static final Color2 DarkGrey = Color2.fromRgb(169.0F, 169.0F, 169.0F);
      public static final Color2 DarkKhaki = Color2.fromRgb(189.0F, 183.0F, 107.0F);
      public static final Color2 DarkMagenta = Color2.fromRgb(139.0F, 0.0F, 139.0F);
      public static final Color2 DarkOliveGreen = Color2.fromRgb(85.0F, 107.0F, 47.0F);
      public static final Color2 DarkOrange = Color2.fromRgb(255.0F, 140.0F, 0.0F);
      public static final Color2 DarkOrchid = Color2.fromRgb(153.0F, 50.0F, 204.0F);
      public static final Color2 DarkRed = Color2.fromRgb(139.0F, 0.0F, 0.0F);
      public static final Color2 DarkSalmon = Color2.fromRgb(233.0F, 150.0F, 122.0F);
      public static final Color2 DarkSeaGreen = Color2.fromRgb(143.0F, 188.0F, 143.0F);
      /**
       * DarkSlateBlue is the last capitalized Color2. The colours after it are named by their
       * channel triple, as in colorRgb47_79_79, and an Alt suffix marks a second field with the
       * same triple, kept for the other spelling of a colour name.
       */
      public static final Color2 DarkSlateBlue = Color2.fromRgb(72.0F, 61.0F, 139.0F);

        /**
         ColorRgb 47,79,79
        */
        public static final Color2 colorRgb47_79_79 = Color2.fromRgb(47.0F, 79.0F, 79.0F);

        /**
         Dark slate gray color (same as {@link Keywords#colorRgb47_79_79})
        */
        public static final Color2 colorRgb47_79_79Alt = Color2.fromRgb(47.0F, 79.0F, 79.0F);

        /**
         ColorRgb 0,206,209
        */
        public static final Color2 colorRgb0_206_209 = Color2.fromRgb(0.0F, 206.0F, 209.0F);

        /**
         ColorRgb 148,0,211
        */
        public static final Color2 colorRgb148_0_211 = Color2.fromRgb(148.0F, 0.0F, 211.0F);

        /**
         ColorRgb 255,20,147
        */
        public static final Color2 colorRgb255_20_147 = Color2.fromRgb(255.0F, 20.0F, 147.0F);

        /**
         ColorRgb 0,191,255
        */
        public static final Color2 colorRgb0_191_255 = Color2.fromRgb(0.0F, 191.0F, 255.0F);

        /**
         ColorRgb 105,105,105
        */
        public static final Color2 colorRgb105_105_105 = Color2.fromRgb(105.0F, 105.0F, 105.0F);

        /**
         ColorRgb 105,105,105 (same as {@link Keywords#colorRgb105_105_105})
        */
        public static final Color2 colorRgb105_105_105Alt = Color2.fromRgb(105.0F, 105.0F, 105.0F);

        /**
         ColorRgb 30,144,255
        */
        public static final Color2 colorRgb30_144_255 = Color2.fromRgb(30.0F, 144.0F, 255.0F);

        /**
         ColorRgb 178,34,34
        */
        public static final Color2 colorRgb178_34_34 = Color2.fromRgb(178.0F, 34.0F, 34.0F);

        /**
         ColorRgb 255,250,240
        */
        public static final Color2 colorRgb255_250_240 = Color2.fromRgb(255.0F, 250.0F, 240.0F);

        /**
         ColorRgb 34,139,34
        */
        public static final Color2 colorRgb34_139_34 = Color2.fromRgb(34.0F, 139.0F, 34.0F);

        /**
         ColorRgb 255,0,255
        */
        public static final Color2 colorRgb255_0_255 = Color2.fromRgb(255.0F, 0.0F, 255.0F);

        /**
         ColorRgb 220,220,220
        */
        public static final Color2 colorRgb220_220_220 = Color2.fromRgb(220.0F, 220.0F, 220.0F);

        /**
         ColorRgb 248,248,255
        */
        public static final Color2 colorRgb248_248_255 = Color2.fromRgb(248.0F, 248.0F, 255.0F);

        /**
         ColorRgb 255,215,0
        */
        public static final Color2 colorRgb255_215_0 = Color2.fromRgb(255.0F, 215.0F, 0.0F);

        /**
         ColorRgb 218,165,32
        */
        public static final Color2 colorRgb218_165_32 = Color2.fromRgb(218.0F, 165.0F, 32.0F);

        /**
         ColorRgb 128,128,128
        */
        public static final Color2 colorRgb128_128_128 = Color2.fromRgb(128.0F, 128.0F, 128.0F);

        /**
         ColorRgb 0,128,0
        */
        public static final Color2 colorRgb0_128_0 = Color2.fromRgb(0.0F, 128.0F, 0.0F);

        /**
         ColorRgb 173,255,47
        */
        public static final Color2 colorRgb173_255_47 = Color2.fromRgb(173.0F, 255.0F, 47.0F);

        /**
         Gray color (same as {@link Keywords#colorRgb128_128_128})
        */
        public static final Color2 colorRgb128_128_128Alt = Color2.fromRgb(128.0F, 128.0F, 128.0F);

        /**
         ColorRgb 240,255,240
        */
        public static final Color2 colorRgb240_255_240 = Color2.fromRgb(240.0F, 255.0F, 240.0F);

        /**
         ColorRgb 255,105,180
        */
        public static final Color2 colorRgb255_105_180 = Color2.fromRgb(255.0F, 105.0F, 180.0F);

        /**
         ColorRgb 205,92,92
        */
        public static final Color2 colorRgb205_92_92 = Color2.fromRgb(205.0F, 92.0F, 92.0F);

        /**
         ColorRgb 75,0,130
        */
        public static final Color2 colorRgb75_0_130 = Color2.fromRgb(75.0F, 0.0F, 130.0F);

        /**
         ColorRgb 255,255,240
        */
        public static final Color2 colorRgb255_255_240 = Color2.fromRgb(255.0F, 255.0F, 240.0F);

        /**
         ColorRgb 240,230,140
        */
        public static final Color2 colorRgb240_230_140 = Color2.fromRgb(240.0F, 230.0F, 140.0F);

        /**
         ColorRgb 230,230,250
        */
        public static final Color2 colorRgb230_230_250 = Color2.fromRgb(230.0F, 230.0F, 250.0F);

        /**
         ColorRgb 255,240,245
        */
        public static final Color2 colorRgb255_240_245 = Color2.fromRgb(255.0F, 240.0F, 245.0F);

        /**
         ColorRgb 124,252,0
        */
        public static final Color2 colorRgb124_252_0 = Color2.fromRgb(124.0F, 252.0F, 0.0F);

        /**
         ColorRgb 255,250,205
        */
        public static final Color2 colorRgb255_250_205 = Color2.fromRgb(255.0F, 250.0F, 205.0F);

        /**
         ColorRgb 173,216,230
        */
        public static final Color2 colorRgb173_216_230 = Color2.fromRgb(173.0F, 216.0F, 230.0F);

        /**
         ColorRgb 240,128,128
        */
        public static final Color2 colorRgb240_128_128 = Color2.fromRgb(240.0F, 128.0F, 128.0F);

        /**
         ColorRgb 224,255,255
        */
        public static final Color2 colorRgb224_255_255 = Color2.fromRgb(224.0F, 255.0F, 255.0F);

        /**
         ColorRgb 250,250,210
        */
        public static final Color2 colorRgb250_250_210 = Color2.fromRgb(250.0F, 250.0F, 210.0F);

        /**
         ColorRgb 211,211,211
        */
        public static final Color2 colorRgb211_211_211 = Color2.fromRgb(211.0F, 211.0F, 211.0F);

        /**
         ColorRgb 144,238,144
        */
        public static final Color2 colorRgb144_238_144 = Color2.fromRgb(144.0F, 238.0F, 144.0F);

        /**
         Light grey color (same as {@link Keywords#colorRgb211_211_211})
        */
        public static final Color2 colorRgb211_211_211Alt = Color2.fromRgb(211.0F, 211.0F, 211.0F);

        /**
         ColorRgb 255,182,193
        */
        public static final Color2 colorRgb255_182_193 = Color2.fromRgb(255.0F, 182.0F, 193.0F);

        /**
         ColorRgb 255,160,122
        */
        public static final Color2 colorRgb255_160_122 = Color2.fromRgb(255.0F, 160.0F, 122.0F);

        /**
         ColorRgb 32,178,170
        */
        public static final Color2 colorRgb32_178_170 = Color2.fromRgb(32.0F, 178.0F, 170.0F);

        /**
         ColorRgb 135,206,250
        */
        public static final Color2 colorRgb135_206_250 = Color2.fromRgb(135.0F, 206.0F, 250.0F);

        /**
         ColorRgb 119,136,153
        */
        public static final Color2 colorRgb119_136_153 = Color2.fromRgb(119.0F, 136.0F, 153.0F);

        /**
         Light slate gray color (same as {@link Keywords#colorRgb119_136_153})
        */
        public static final Color2 colorRgb119_136_153Alt = Color2.fromRgb(119.0F, 136.0F, 153.0F);

        /**
         ColorRgb 176,196,222
        */
        public static final Color2 colorRgb176_196_222 = Color2.fromRgb(176.0F, 196.0F, 222.0F);

        /**
         ColorRgb 255,255,224
        */
        public static final Color2 colorRgb255_255_224 = Color2.fromRgb(255.0F, 255.0F, 224.0F);

        /**
         ColorRgb 0,255,0
        */
        public static final Color2 colorRgb0_255_0 = Color2.fromRgb(0.0F, 255.0F, 0.0F);

        /**
         ColorRgb 50,205,50
        */
        public static final Color2 colorRgb50_205_50 = Color2.fromRgb(50.0F, 205.0F, 50.0F);

        /**
         ColorRgb 250,240,230
        */
        public static final Color2 colorRgb250_240_230 = Color2.fromRgb(250.0F, 240.0F, 230.0F);

        /**
         ColorRgb 255,0,255 (same as {@link Keywords#colorRgb255_0_255})
        */
        public static final Color2 colorRgb255_0_255Alt = Color2.fromRgb(255.0F, 0.0F, 255.0F);

        /**
         ColorRgb 128,0,0
        */
        public static final Color2 colorRgb128_0_0 = Color2.fromRgb(128.0F, 0.0F, 0.0F);

        /**
         ColorRgb 102,205,170
        */
        public static final Color2 colorRgb102_205_170 = Color2.fromRgb(102.0F, 205.0F, 170.0F);

        /**
         ColorRgb 0,0,205
        */
        public static final Color2 colorRgb0_0_205 = Color2.fromRgb(0.0F, 0.0F, 205.0F);

        /**
         ColorRgb 186,85,211
        */
        public static final Color2 colorRgb186_85_211 = Color2.fromRgb(186.0F, 85.0F, 211.0F);

        /**
         ColorRgb 147,112,219
        */
        public static final Color2 colorRgb147_112_219 = Color2.fromRgb(147.0F, 112.0F, 219.0F);

        /**
         ColorRgb 60,179,113
        */
        public static final Color2 colorRgb60_179_113 = Color2.fromRgb(60.0F, 179.0F, 113.0F);

        /**
         ColorRgb 123,104,238
        */
        public static final Color2 colorRgb123_104_238 = Color2.fromRgb(123.0F, 104.0F, 238.0F);

        /**
         ColorRgb 0,250,154
        */
        public static final Color2 colorRgb0_250_154 = Color2.fromRgb(0.0F, 250.0F, 154.0F);

        /**
         ColorRgb 72,209,204
        */
        public static final Color2 colorRgb72_209_204 = Color2.fromRgb(72.0F, 209.0F, 204.0F);

        /**
         ColorRgb 199,21,133
        */
        public static final Color2 colorRgb199_21_133 = Color2.fromRgb(199.0F, 21.0F, 133.0F);

        /**
         ColorRgb 25,25,112
        */
        public static final Color2 colorRgb25_25_112 = Color2.fromRgb(25.0F, 25.0F, 112.0F);

        /**
         ColorRgb 245,255,250
        */
        public static final Color2 colorRgb245_255_250 = Color2.fromRgb(245.0F, 255.0F, 250.0F);

        /**
         ColorRgb 255,228,225
        */
        public static final Color2 colorRgb255_228_225 = Color2.fromRgb(255.0F, 228.0F, 225.0F);

        /**
         ColorRgb 255,228,181
        */
        public static final Color2 colorRgb255_228_181 = Color2.fromRgb(255.0F, 228.0F, 181.0F);

        /**
         ColorRgb 255,222,173
        */
        public static final Color2 colorRgb255_222_173 = Color2.fromRgb(255.0F, 222.0F, 173.0F);

        /**
         ColorRgb 0,0,128
        */
        public static final Color2 colorRgb0_0_128 = Color2.fromRgb(0.0F, 0.0F, 128.0F);

        /**
         ColorRgb 253,245,230
        */
        public static final Color2 colorRgb253_245_230 = Color2.fromRgb(253.0F, 245.0F, 230.0F);

        /**
         ColorRgb 128,128,0
        */
        public static final Color2 colorRgb128_128_0 = Color2.fromRgb(128.0F, 128.0F, 0.0F);

        /**
         ColorRgb 107,142,35
        */
        public static final Color2 colorRgb107_142_35 = Color2.fromRgb(107.0F, 142.0F, 35.0F);

        /**
         ColorRgb 255,165,0
        */
        public static final Color2 colorRgb255_165_0 = Color2.fromRgb(255.0F, 165.0F, 0.0F);

        /**
         ColorRgb 255,69,0
        */
        public static final Color2 colorRgb255_69_0 = Color2.fromRgb(255.0F, 69.0F, 0.0F);

        /**
         ColorRgb 218,112,214
        */
        public static final Color2 colorRgb218_112_214 = Color2.fromRgb(218.0F, 112.0F, 214.0F);

        /**
         ColorRgb 238,232,170
        */
        public static final Color2 colorRgb238_232_170 = Color2.fromRgb(238.0F, 232.0F, 170.0F);

        /**
         ColorRgb 152,251,152
        */
        public static final Color2 colorRgb152_251_152 = Color2.fromRgb(152.0F, 251.0F, 152.0F);

        /**
         ColorRgb 175,238,238
        */
        public static final Color2 colorRgb175_238_238 = Color2.fromRgb(175.0F, 238.0F, 238.0F);

        /**
         ColorRgb 219,112,147
        */
        public static final Color2 colorRgb219_112_147 = Color2.fromRgb(219.0F, 112.0F, 147.0F);

        /**
         ColorRgb 255,239,213
        */
        public static final Color2 colorRgb255_239_213 = Color2.fromRgb(255.0F, 239.0F, 213.0F);

        /**
         ColorRgb 255,218,185
        */
        public static final Color2 colorRgb255_218_185 = Color2.fromRgb(255.0F, 218.0F, 185.0F);

        /**
         ColorRgb 205,133,63
        */
        public static final Color2 colorRgb205_133_63 = Color2.fromRgb(205.0F, 133.0F, 63.0F);

        /**
         ColorRgb 255,192,203
        */
        public static final Color2 colorRgb255_192_203 = Color2.fromRgb(255.0F, 192.0F, 203.0F);

        /**
         ColorRgb 221,160,221
        */
        public static final Color2 colorRgb221_160_221 = Color2.fromRgb(221.0F, 160.0F, 221.0F);

        /**
         ColorRgb 176,224,230
        */
        public static final Color2 colorRgb176_224_230 = Color2.fromRgb(176.0F, 224.0F, 230.0F);

        /**
         ColorRgb 128,0,128
        */
        public static final Color2 colorRgb128_0_128 = Color2.fromRgb(128.0F, 0.0F, 128.0F);

        /**
         ColorRgb 255,0,0
        */
        public static final Color2 colorRgb255_0_0 = Color2.fromRgb(255.0F, 0.0F, 0.0F);

        /**
         ColorRgb 188,143,143
        */
        public static final Color2 colorRgb188_143_143 = Color2.fromRgb(188.0F, 143.0F, 143.0F);

        /**
         ColorRgb 65,105,225
        */
        public static final Color2 colorRgb65_105_225 = Color2.fromRgb(65.0F, 105.0F, 225.0F);

        /**
         ColorRgb 139,69,19
        */
        public static final Color2 colorRgb139_69_19 = Color2.fromRgb(139.0F, 69.0F, 19.0F);

        /**
         ColorRgb 250,128,114
        */
        public static final Color2 colorRgb250_128_114 = Color2.fromRgb(250.0F, 128.0F, 114.0F);

        /**
         ColorRgb 244,164,96
        */
        public static final Color2 colorRgb244_164_96 = Color2.fromRgb(244.0F, 164.0F, 96.0F);

        /**
         ColorRgb 46,139,87
        */
        public static final Color2 colorRgb46_139_87 = Color2.fromRgb(46.0F, 139.0F, 87.0F);

        /**
         ColorRgb 255,245,238
        */
        public static final Color2 colorRgb255_245_238 = Color2.fromRgb(255.0F, 245.0F, 238.0F);

        /**
         ColorRgb 160,82,45
        */
        public static final Color2 colorRgb160_82_45 = Color2.fromRgb(160.0F, 82.0F, 45.0F);

        /**
         ColorRgb 192,192,192
        */
        public static final Color2 colorRgb192_192_192 = Color2.fromRgb(192.0F, 192.0F, 192.0F);

        /**
         ColorRgb 135,206,235
        */
        public static final Color2 colorRgb135_206_235 = Color2.fromRgb(135.0F, 206.0F, 235.0F);

        /**
         ColorRgb 106,90,205
        */
        public static final Color2 colorRgb106_90_205 = Color2.fromRgb(106.0F, 90.0F, 205.0F);

        /**
         ColorRgb 112,128,144
        */
        public static final Color2 colorRgb112_128_144 = Color2.fromRgb(112.0F, 128.0F, 144.0F);

        /**
         Slate gray color (same as {@link Keywords#colorRgb112_128_144})
        */
        public static final Color2 colorRgb112_128_144Alt = Color2.fromRgb(112.0F, 128.0F, 144.0F);

        /**
         ColorRgb 255,250,250
        */
        public static final Color2 colorRgb255_250_250 = Color2.fromRgb(255.0F, 250.0F, 250.0F);

        /**
         ColorRgb 0,255,127
        */
        public static final Color2 colorRgb0_255_127 = Color2.fromRgb(0.0F, 255.0F, 127.0F);

        /**
         ColorRgb 70,130,180
        */
        public static final Color2 colorRgb70_130_180 = Color2.fromRgb(70.0F, 130.0F, 180.0F);

        /**
         * From tan on, colours are built with Color2.of rather than fromRgb, using the same
         * three-channel layout. Whether the two factories build the same kind of value is decided
         * inside Color2, not here.
         */
        public final static Color2 tan = Color2.of(210f, 180f, 140f);
        public final static Color2 teal = Color2.of(0f, 128f, 128f);
        public final static Color2 thistle = Color2.of(216f, 191f, 216f);
        public final static Color2 tomato = Color2.of(255f, 99f, 71f);
        public final static Color2 turquoise = Color2.of(64f, 224f, 208f);
        public final static Color2 violet = Color2.of(238f, 130f, 238f);
        public final static Color2 wheat = Color2.of(245f, 222f, 179f);
        /**
         * white holds 255 on every channel, the top of the 0..255 range used throughout.
         */
        public final static Color2 white = Color2.of(255f, 255f, 255f);
        public final static Color2 whiteSmoke = Color2.of(245f, 245f, 245f);
        public final static Color2 yellow = Color2.of(255f, 255f, 0f);
        public final static Color2 yellowGreen = Color2.of(154f, 205f, 50f);
        public final static Color2 silver = Color2.of(180f, 180f, 180f);
        /**
         * From lightBlueGray to black6, the fields are named by appearance or by a grey level with
         * a suffix. Several of them share channel values, so callers choose by field name, and a
         * colour cannot be mapped back to one unique field.
         */
        public final static Color2 lightBlueGray = Color2.of(153f, 180f, 209f);
        public final static Color2 gray171 = Color2.of(171f, 171f, 171f);
        /**
         * black2, black22, black3, black4, black5 and black6 all hold 0, 0, 0; only the field name
         * tells them apart.
         */
        public final static Color2 black2 = Color2.of(0f, 0f, 0f);
        /**
         * gray240, gray240b and gray240c all hold 240 on every channel, with the letter suffix
         * giving each its own field.
         */
        public final static Color2 gray240 = Color2.of(240f, 240f, 240f);
        /**
         * white2 through white5 all hold 255, 255, 255, just as white above does.
         */
        public final static Color2 white2 = Color2.of(255f, 255f, 255f);
        public final static Color2 gray160 = Color2.of(160f, 160f, 160f);
        public final static Color2 black22 = Color2.of(0f, 0f, 0f);
        public final static Color2 black3 = Color2.of(0f, 0f, 0f);
        public final static Color2 gray109 = Color2.of(109f, 109f, 109f);
        /**
         * dodgerBlue2 holds 51, 153, 255, which is not the triple 30, 144, 255 of
         * colorRgb30_144_255; the suffix keeps it a field of its own.
         */
        public final static Color2 dodgerBlue2 = Color2.of(51f, 153f, 255f);
        public final static Color2 white3 = Color2.of(255f, 255f, 255f);
        public final static Color2 paleBlueWhite = Color2.of(244f, 247f, 252f);
        public final static Color2 lightSteelBlueGray = Color2.of(191f, 205f, 219f);
        public final static Color2 darkSlate = Color2.of(67f, 78f, 84f);
        public final static Color2 lightYellow2 = Color2.of(255f, 255f, 225f);
        public final static Color2 black4 = Color2.of(0f, 0f, 0f);
        public final static Color2 gray240b = Color2.of(240f, 240f, 240f);
        public final static Color2 black5 = Color2.of(0f, 0f, 0f);
        /**
         * gray200, gray105, gray227 and gray100 each name their single channel level, repeated
         * three times.
         */
        public final static Color2 gray200 = Color2.of(200f, 200f, 200f);
        public final static Color2 gray105 = Color2.of(105f, 105f, 105f);
        public final static Color2 gray240c = Color2.of(240f, 240f, 240f);
        public final static Color2 gray227 = Color2.of(227f, 227f, 227f);
        public final static Color2 white4 = Color2.of(255f, 255f, 255f);
        public final static Color2 gray160b = Color2.of(160f, 160f, 160f);
        public final static Color2 white5 = Color2.of(255f, 255f, 255f);
        public final static Color2 gray100 = Color2.of(100f, 100f, 100f);
        public final static Color2 black6 = Color2.of(0f, 0f, 0f);
        /**
         * The four-argument overload of Color2.of. Which of the four positions is alpha is defined
         * by Color2, not by this code, and all four values given are at the top of the range
         * except one 0.
         */
        public final static Color2 cyanWithAlpha = Color2.of(0f, 255f, 255f, 255f);

        /**
         * currentColor wraps the all-lowercase text "currentcolor", the same text as
         * KeywordNames.currentcolor. A style sheet that writes currentColor matches it only when
         * the comparison ignores case.
         */
        public final static CssKeyword currentColor = CssKeyword.of("currentcolor");

        private Keywords() {
        }
	}

    /**
     * Property name strings, lowercase and hyphenated. Some of them equal texts in KeywordNames,
     * such as background, bottom, left, right, top, icon, page, font-size and max-height, so a
     * string alone does not tell whether it names a property or a value.
     */
    public final static class PropertyNames {
        /**
         * align-content, align-items and align-self are flexbox alignment properties, with
         * justify-content further down for the main axis.
         */
        public final static String alignContent = "align-content";
        public final static String alignItems = "align-items";
        /**
         * alignment-adjust and alignment-baseline come from the line layout properties, and
         * alignment-baseline takes the baseline identifiers held in KeywordNames.
         */
        public final static String alignmentAdjust = "alignment-adjust";
        public final static String alignmentBaseline = "alignment-baseline";
        public final static String alignSelf = "align-self";
        /**
         * animation is the shorthand whose parts are the animation- longhands that follow it, from
         * animation-delay to animation-timing-function.
         */
        public final static String animation = "animation";
        public final static String animationDelay = "animation-delay";
        public final static String animationDirection = "animation-direction";
        public final static String animationDuration = "animation-duration";
        public final static String animationFillMode = "animation-fill-mode";
        public final static String animationIterationCount = "animation-iteration-count";
        public final static String animationName = "animation-name";
        public final static String animationPlayState = "animation-play-state";
        public final static String animationTimingFunction = "animation-timing-function";
        /**
         * azimuth takes the left-side to rightwards texts from KeywordNames.
         */
        public final static String azimuth = "azimuth";
        public final static String backfaceVisibility = "backface-visibility";
        /**
         * background is the shorthand over the background- longhands that follow. Its text equals
         * KeywordNames.background, which there names a system colour.
         */
        public final static String background = "background";
        public final static String backgroundAttachment = "background-attachment";
        public final static String backgroundClip = "background-clip";
        public final static String backgroundColor = "background-color";
        public final static String backgroundImage = "background-image";
        public final static String backgroundOrigin = "background-origin";
        public final static String backgroundPosition = "background-position";
        public final static String backgroundRepeat = "background-repeat";
        public final static String backgroundSize = "background-size";
        /**
         * baseline-shift takes sub and super, kept in KeywordNames as subscript and superscript,
         * or a length.
         */
        public final static String baselineShift = "baseline-shift";
        /**
         * bleed moves paged-media marks and bleed area outward from the page box; crop and marks
         * further down belong to the same paged-media group.
         */
        public final static String bleed = "bleed";
        /**
         * bookmark-label, bookmark-level, bookmark-state and bookmark-target describe generated
         * document bookmarks for paged output.
         */
        public final static String bookmarkLabel = "bookmark-label";
        public final static String bookmarkLevel = "bookmark-level";
        public final static String bookmarkState = "bookmark-state";
        public final static String bookmarkTarget = "bookmark-target";
        /**
         * border is a shorthand for all four sides. Each side shorthand, such as border-bottom,
         * splits into -color, -style and -width longhands, so setting border touches twelve
         * longhands: four sides times three parts.
         */
        public final static String border = "border";
        public final static String borderBottom = "border-bottom";
        public final static String borderBottomColor = "border-bottom-color";
        /**
         * The four corner radii are named top-left, top-right, bottom-right and bottom-left, and
         * border-radius sets all four.
         */
        public final static String borderBottomLeftRadius = "border-bottom-left-radius";
        public final static String borderBottomRightRadius = "border-bottom-right-radius";
        public final static String borderBottomStyle = "border-bottom-style";
        public final static String borderBottomWidth = "border-bottom-width";
        /**
         * border-collapse takes collapse or separate from KeywordNames.
         */
        public final static String borderCollapse = "border-collapse";
        public final static String borderColor = "border-color";
        /**
         * border-image is the shorthand over the outset, repeat, slice, source and width longhands
         * listed after it.
         */
        public final static String borderImage = "border-image";
        public final static String borderImageOutset = "border-image-outset";
        public final static String borderImageRepeat = "border-image-repeat";
        public final static String borderImageSlice = "border-image-slice";
        public final static String borderImageSource = "border-image-source";
        public final static String borderImageWidth = "border-image-width";
        public final static String borderLeft = "border-left";
        public final static String borderLeftColor = "border-left-color";
        public final static String borderLeftStyle = "border-left-style";
        public final static String borderLeftWidth = "border-left-width";
        public final static String borderRadius = "border-radius";
        public final static String borderRight = "border-right";
        public final static String borderRightColor = "border-right-color";
        public final static String borderRightStyle = "border-right-style";
        public final static String borderRightWidth = "border-right-width";
        /**
         * border-spacing matters only in the separate border model; with collapse it has no
         * effect.
         */
        public final static String borderSpacing = "border-spacing";
        public final static String borderStyle = "border-style";
        public final static String borderTop = "border-top";
        public final static String borderTopColor = "border-top-color";
        public final static String borderTopLeftRadius = "border-top-left-radius";
        public final static String borderTopRightRadius = "border-top-right-radius";
        public final static String borderTopStyle = "border-top-style";
        public final static String borderTopWidth = "border-top-width";
        public final static String borderWidth = "border-width";
        public final static String bottom = "bottom";
        /**
         * box-decoration-break decides how a box that is split across lines, columns or pages
         * draws its borders and padding at the split.
         */
        public final static String boxDecorationBreak = "box-decoration-break";
        public final static String boxShadow = "box-shadow";
        /**
         * box-sizing takes border-box, padding-box or content-box from KeywordNames.
         */
        public final static String boxSizing = "box-sizing";
        public final static String captionSide = "caption-side";
        /**
         * clear takes both, left, right or none.
         */
        public final static String clear = "clear";
        public final static String clip = "clip";
        public final static String color = "color";
        /**
         * columns is the shorthand for column-width and column-count, and column-rule the
         * shorthand for its three column-rule- longhands.
         */
        public final static String columnCount = "column-count";
        public final static String columnFill = "column-fill";
        public final static String columnGap = "column-gap";
        public final static String columnRule = "column-rule";
        public final static String columnRuleColor = "column-rule-color";
        public final static String columnRuleStyle = "column-rule-style";
        public final static String columnRuleWidth = "column-rule-width";
        public final static String columns = "columns";
        public final static String columnSpan = "column-span";
        public final static String columnWidth = "column-width";
        /**
         * content takes the quote texts such as open-quote from KeywordNames, and
         * counter-increment and counter-reset drive the counters it can print.
         */
        public final static String content = "content";
        public final static String counterIncrement = "counter-increment";
        public final static String counterReset = "counter-reset";
        public final static String crop = "crop";
        /**
         * cue, cue-after and cue-before are aural properties that play a sound around an element.
         */
        public final static String cue = "cue";
        public final static String cueAfter = "cue-after";
        public final static String cueBefore = "cue-before";
        /**
         * cursor takes crosshair through progress and the resize names from KeywordNames.
         */
        public final static String cursor = "cursor";
        public final static String direction = "direction";
        /**
         * display takes inline through table-caption from KeywordNames.
         */
        public final static String display = "display";
        /**
         * dominant-baseline takes the baseline identifiers plus no-change and reset-size.
         */
        public final static String dominantBaseline = "dominant-baseline";
        /**
         * The drop-initial- properties size and align an initial letter against the lines after
         * it.
         */
        public final static String dropInitialAfterAdjust = "drop-initial-after-adjust";
        public final static String dropInitialAfterAlign = "drop-initial-after-align";
        public final static String dropInitialBeforeAdjust = "drop-initial-before-adjust";
        public final static String dropInitialBeforeAlign = "drop-initial-before-align";
        public final static String dropInitialSize = "drop-initial-size";
        public final static String dropInitialValue = "drop-initial-value";
        /**
         * elevation takes below through lower from KeywordNames.
         */
        public final static String elevation = "elevation";
        /**
         * empty-cells takes show or hide.
         */
        public final static String emptyCells = "empty-cells";
        /**
         * fit takes meet and slice, among others, and fit-position places the object inside its
         * box.
         */
        public final static String fit = "fit";
        public final static String fitPosition = "fit-position";
        /**
         * flex is the shorthand for flex-grow, flex-shrink and flex-basis, and flex-flow the
         * shorthand for flex-direction and flex-wrap.
         */
        public final static String flex = "flex";
        public final static String flexBasis = "flex-basis";
        public final static String flexDirection = "flex-direction";
        public final static String flexFlow = "flex-flow";
        public final static String flexGrow = "flex-grow";
        public final static String flexShrink = "flex-shrink";
        public final static String flexWrap = "flex-wrap";
        /**
         * Named cssFloat because float is a Java keyword and cannot name a field. The text is
         * plain "float".
         */
        public final static String cssFloat = "float";
        public final static String floatOffset = "float-offset";
        /**
         * font is a shorthand that also accepts one of the system font names, caption through
         * status-bar, in place of all its parts.
         */
        public final static String font = "font";
        public final static String fontFamily = "font-family";
        public final static String fontLanguageOverride = "font-language-override";
        public final static String fontSize = "font-size";
        public final static String fontSizeAdjust = "font-size-adjust";
        public final static String fontStretch = "font-stretch";
        public final static String fontStyle = "font-style";
        /**
         * font-variant is the shorthand over the font-variant- longhands listed after it.
         */
        public final static String fontVariant = "font-variant";
        public final static String fontVariantCaps = "font-variant-caps";
        public final static String fontVariantEastAsian = "font-variant-east-asian";
        public final static String fontVariantLigatures = "font-variant-ligatures";
        public final static String fontVariantNumeric = "font-variant-numeric";
        public final static String fontVariantPosition = "font-variant-position";
        public final static String fontVariantAlternates = "font-variant-alternates";
        /**
         * font-weight takes normal, bold, bolder, lighter or the numbers 100 to 900, where normal
         * equals 400 and bold equals 700.
         */
        public final static String fontWeight = "font-weight";
        /**
         * grid-cell through grid-template are grid positioning properties; the -span names take
         * counts of tracks.
         */
        public final static String gridCell = "grid-cell";
        public final static String gridColumn = "grid-column";
        public final static String gridColumnAlign = "grid-column-align";
        public final static String gridColumns = "grid-columns";
        public final static String gridColumnSizing = "grid-column-sizing";
        public final static String gridColumnSpan = "grid-column-span";
        public final static String gridFlow = "grid-flow";
        public final static String gridRow = "grid-row";
        public final static String gridRowAlign = "grid-row-align";
        public final static String gridRows = "grid-rows";
        public final static String gridRowSizing = "grid-row-sizing";
        public final static String gridRowSpan = "grid-row-span";
        public final static String gridTemplate = "grid-template";
        /**
         * hanging-punctuation takes first, last, allow-end and force-end.
         */
        public final static String hangingPunctuation = "hanging-punctuation";
        public final static String height = "height";
        /**
         * hyphens takes none, manual or auto.
         */
        public final static String hyphens = "hyphens";
        public final static String icon = "icon";
        /**
         * image-orientation and image-resolution take from-image, and image-resolution also takes
         * snap.
         */
        public final static String imageOrientation = "image-orientation";
        public final static String imageResolution = "image-resolution";
        public final static String imeMode = "ime-mode";
        public final static String inlineBoxAlign = "inline-box-align";
        /**
         * justify-content aligns flex items along the main axis.
         */
        public final static String justifyContent = "justify-content";
        public final static String left = "left";
        public final static String letterSpacing = "letter-spacing";
        public final static String lineBreak = "line-break";
        /**
         * line-height takes normal, a number, a length or a percentage.
         */
        public final static String lineHeight = "line-height";
        /**
         * line-stacking is the shorthand for line-stacking-ruby, line-stacking-shift and
         * line-stacking-strategy.
         */
        public final static String lineStacking = "line-stacking";
        public final static String lineStackingRuby = "line-stacking-ruby";
        public final static String lineStackingShift = "line-stacking-shift";
        public final static String lineStackingStrategy = "line-stacking-strategy";
        /**
         * list-style is the shorthand for list-style-image, list-style-position and
         * list-style-type.
         */
        public final static String listStyle = "list-style";
        public final static String listStyleImage = "list-style-image";
        public final static String listStylePosition = "list-style-position";
        public final static String listStyleType = "list-style-type";
        /**
         * margin takes one to four values that spread over the sides; for example "margin: 1px
         * 2px" gives top and bottom 1px and left and right 2px.
         */
        public final static String margin = "margin";
        public final static String marginBottom = "margin-bottom";
        public final static String marginLeft = "margin-left";
        public final static String marginRight = "margin-right";
        public final static String marginTop = "margin-top";
        public final static String markerOffset = "marker-offset";
        public final static String marks = "marks";
        /**
         * The marquee- properties take forward, reverse, slide, alternate, scroll and infinite
         * from KeywordNames.
         */
        public final static String marqueeDirection = "marquee-direction";
        public final static String marqueeLoop = "marquee-loop";
        public final static String marqueePlayCount = "marquee-play-count";
        public final static String marqueeSpeed = "marquee-speed";
        public final static String marqueeStyle = "marquee-style";
        /**
         * max-height has the same text as the line-stacking value KeywordNames.maxHeight.
         */
        public final static String maxHeight = "max-height";
        public final static String maxWidth = "max-width";
        public final static String minHeight = "min-height";
        public final static String minWidth = "min-width";
        /**
         * move-to takes here from KeywordNames.
         */
        public final static String moveTo = "move-to";
        /**
         * nav-down, nav-index, nav-left, nav-right and nav-up set keyboard navigation order and
         * targets.
         */
        public final static String navDown = "nav-down";
        public final static String navIndex = "nav-index";
        public final static String navLeft = "nav-left";
        public final static String navRight = "nav-right";
        public final static String navUp = "nav-up";
        /**
         * object-fit takes fill, contain, cover, none and scale-down.
         */
        public final static String objectFit = "object-fit";
        public final static String objectPosition = "object-position";
        public final static String opacity = "opacity";
        public final static String order = "order";
        /**
         * orphans and widows, further down, set the least number of lines left at the bottom and
         * at the top of a page.
         */
        public final static String orphans = "orphans";
        /**
         * outline is the shorthand for outline-color, outline-style and outline-width;
         * outline-offset is set on its own.
         */
        public final static String outline = "outline";
        public final static String outlineColor = "outline-color";
        public final static String outlineOffset = "outline-offset";
        public final static String outlineStyle = "outline-style";
        public final static String outlineWidth = "outline-width";
        /**
         * overflow sets both overflow-x and overflow-y.
         */
        public final static String overflow = "overflow";
        public final static String overflowStyle = "overflow-style";
        public final static String overflowWrap = "overflow-wrap";
        public final static String overflowX = "overflow-x";
        public final static String overflowY = "overflow-y";
        /**
         * padding spreads one to four values over the sides in the same top, right, bottom, left
         * order as margin.
         */
        public final static String padding = "padding";
        public final static String paddingBottom = "padding-bottom";
        public final static String paddingLeft = "padding-left";
        public final static String paddingRight = "padding-right";
        public final static String paddingTop = "padding-top";
        /**
         * page has the same text as the break value KeywordNames.page.
         */
        public final static String page = "page";
        /**
         * page-break-after, page-break-before and page-break-inside are the page-only break
         * properties; break-after, break-before and break-inside at the end also cover columns and
         * regions.
         */
        public final static String pageBreakAfter = "page-break-after";
        public final static String pageBreakBefore = "page-break-before";
        public final static String pageBreakInside = "page-break-inside";
        public final static String pagePolicy = "page-policy";
        /**
         * pause is the shorthand for pause-after and pause-before.
         */
        public final static String pause = "pause";
        public final static String pauseAfter = "pause-after";
        public final static String pauseBefore = "pause-before";
        /**
         * perspective and perspective-origin set up 3D depth for transformed children.
         */
        public final static String perspective = "perspective";
        public final static String perspectiveOrigin = "perspective-origin";
        /**
         * pitch takes x-low through x-high, and pitch-range how much the voice varies around it.
         */
        public final static String pitch = "pitch";
        public final static String pitchRange = "pitch-range";
        /**
         * play-during takes a sound with the optional mix and repeat flags.
         */
        public final static String playDuring = "play-during";
        /**
         * position takes static, relative, absolute or fixed.
         */
        public final static String position = "position";
        public final static String quotes = "quotes";
        public final static String resize = "resize";
        /**
         * rest is the shorthand for rest-after and rest-before.
         */
        public final static String rest = "rest";
        public final static String restAfter = "rest-after";
        public final static String restBefore = "rest-before";
        public final static String richness = "richness";
        public final static String right = "right";
        public final static String rotation = "rotation";
        public final static String rotationPoint = "rotation-point";
        /**
         * The ruby- properties take values such as the ruby-align keywords and over or under.
         */
        public final static String rubyAlign = "ruby-align";
        public final static String rubyOverhang = "ruby-overhang";
        public final static String rubyPosition = "ruby-position";
        public final static String rubySpan = "ruby-span";
        /**
         * size takes landscape, portrait and the paper names such as a4.
         */
        public final static String size = "size";
        /**
         * speak, speak-as, speak-header, speak-numeral and speak-punctuation use the spell-out,
         * once, digits, continuous and code texts.
         */
        public final static String speak = "speak";
        public final static String speakAs = "speak-as";
        public final static String speakHeader = "speak-header";
        public final static String speakNumeral = "speak-numeral";
        public final static String speakPunctuation = "speak-punctuation";
        /**
         * speech-rate takes x-slow through x-fast plus faster and slower.
         */
        public final static String speechRate = "speech-rate";
        public final static String stress = "stress";
        public final static String stringSet = "string-set";
        /**
         * table-layout takes auto or fixed.
         */
        public final static String tableLayout = "table-layout";
        public final static String tabSize = "tab-size";
        /**
         * text-align takes left, right, center, justify, start and end.
         */
        public final static String textAlign = "text-align";
        public final static String textAlignLast = "text-align-last";
        public final static String textCombineUpright = "text-combine-upright";
        public final static String textCombineMode = "text-combine-mode";
        /**
         * text-decoration is the shorthand over text-decoration-color, -line and -style, while
         * text-decoration-skip is set on its own.
         */
        public final static String textDecoration = "text-decoration";
        public final static String textDecorationColor = "text-decoration-color";
        public final static String textDecorationLine = "text-decoration-line";
        public final static String textDecorationSkip = "text-decoration-skip";
        public final static String textDecorationStyle = "text-decoration-style";
        /**
         * text-emphasis is the shorthand for text-emphasis-color and text-emphasis-style;
         * text-emphasis-position is set apart.
         */
        public final static String textEmphasis = "text-emphasis";
        public final static String textEmphasisColor = "text-emphasis-color";
        public final static String textEmphasisPosition = "text-emphasis-position";
        public final static String textEmphasisStyle = "text-emphasis-style";
        /**
         * text-height takes font-size, text-size and max-size from KeywordNames.
         */
        public final static String textHeight = "text-height";
        public final static String textIndent = "text-indent";
        /**
         * text-justify takes inter-word, inter-character and distribute.
         */
        public final static String textJustify = "text-justify";
        /**
         * text-orientation takes mixed, upright and the sideways texts.
         */
        public final static String textOrientation = "text-orientation";
        public final static String textOverflow = "text-overflow";
        public final static String textShadow = "text-shadow";
        /**
         * text-space-collapse takes collapse, preserve and preserve-breaks.
         */
        public final static String textSpaceCollapse = "text-space-collapse";
        public final static String textTransform = "text-transform";
        public final static String textUnderlinePosition = "text-underline-position";
        public final static String textWrap = "text-wrap";
        public final static String top = "top";
        /**
         * transform, transform-origin and transform-style describe 2D and 3D transforms.
         */
        public final static String transform = "transform";
        public final static String transformOrigin = "transform-origin";
        public final static String transformStyle = "transform-style";
        /**
         * transition is the shorthand over the transition- longhands listed after it.
         */
        public final static String transition = "transition";
        public final static String transitionDelay = "transition-delay";
        public final static String transitionDuration = "transition-duration";
        public final static String transitionProperty = "transition-property";
        public final static String transitionTimingFunction = "transition-timing-function";
        /**
         * unicode-bidi takes normal, embed and bidi-override.
         */
        public final static String unicodeBidi = "unicode-bidi";
        /**
         * vertical-align takes baseline, sub, super, top, bottom, text-top, text-bottom and
         * middle.
         */
        public final static String verticalAlign = "vertical-align";
        /**
         * visibility takes visible, hidden and collapse.
         */
        public final static String visibility = "visibility";
        /**
         * The voice- properties set the speaking voice, from voice-family to voice-volume.
         */
        public final static String voiceBalance = "voice-balance";
        public final static String voiceDuration = "voice-duration";
        public final static String voiceFamily = "voice-family";
        public final static String voicePitch = "voice-pitch";
        public final static String voiceRange = "voice-range";
        public final static String voiceRate = "voice-rate";
        public final static String voiceStress = "voice-stress";
        public final static String voiceVolume = "voice-volume";
        public final static String volume = "volume";
        /**
         * white-space takes normal, pre, nowrap, pre-wrap and pre-line.
         */
        public final static String whiteSpace = "white-space";
        public final static String widows = "widows";
        public final static String width = "width";
        /**
         * word-break takes normal, keep-all and break-all.
         */
        public final static String wordBreak = "word-break";
        public final static String wordSpacing = "word-spacing";
        /**
         * writing-mode takes horizontal-tb, vertical-rl and vertical-lr.
         */
        public final static String writingMode = "writing-mode";
        /**
         * z-index takes auto or an integer stacking level.
         */
        public final static String zIndex = "z-index";

        /**
         * word-wrap is the older name of overflow-wrap and takes the same values, such as
         * break-word.
         */
        public final static String wordWrap = "word-wrap";

        /**
         * break-after, break-before and break-inside take page, column and region breaks as well
         * as the avoid- forms.
         */
        public final static String breakAfter = "break-after";
        public final static String breakBefore = "break-before";
        public final static String breakInside = "break-inside";

        /**
         * target-position, target-new and target-name take front, back, window, tab and the
         * target-name texts from KeywordNames; target is their shorthand.
         */
        public final static String targetPosition = "target-position";
        public final static String targetNew = "target-new";
        public final static String targetName = "target-name";
        public final static String target = "target";

        /**
         * src is a font-face descriptor that lists font sources rather than a property of an
         * element.
         */
        public final static String src = "src";

        /**
         * zoom scales an element's rendering by a factor or percentage.
         */
        public final static String zoom = "zoom";

        private PropertyNames() {
        }
    }
}
