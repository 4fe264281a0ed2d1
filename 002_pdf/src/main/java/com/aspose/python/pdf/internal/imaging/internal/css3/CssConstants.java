package com.aspose.python.pdf.internal.imaging.internal.css3;

import com.aspose.python.pdf.internal.imaging.internal.cssom.CssLength;
import com.aspose.python.pdf.internal.imaging.internal.cssom.CssStyleValue;

/**
 * CSS value keywords and constants.
 */
public final class CssConstants {

	/**
	 * Every String and short constant in this file is a compile-time constant that Java copies
	 * into the classes that read it. A changed value reaches those classes only after they are
	 * recompiled.
	 */
	public static final String cssMimeType = "text/css";

	/**
	 * Only static members; the private constructor keeps the class from being instantiated, and
	 * each nested holder below does the same except Keywords.
	 */
	private CssConstants() {}

	/**
	 * Numeric codes of CSS value types.
	 */
	public static final class CssValueType {
		/**
		 * A short field that is never set holds 0, so it reads as unknown.
		 */
		public static final short unknown = 0;
		public static final short number = 1;
		public static final short percentage = 2;
		public static final short ems = 3;
		public static final short exs = 4;
		public static final short px = 5;
		public static final short cm = 6;
		/**
		 * Codes 7 to 10 are not assigned here, so other is 11 rather than 7. Readers compare these
		 * codes by value, so a new unit needs a code not already used, and an existing code must
		 * not be renumbered.
		 */
		public static final short other = 11;

		private CssValueType() {}
	}

	/**
	 * Pseudo-element names without the colon or double colon that precede them in a selector. That
	 * prefix has to be stripped from input before comparing.
	 */
	public static final class PseudoElement {
		public static final String before = "before";
		public static final String after = "after";

		private PseudoElement() {}
	}

	/**
	 * Keyword text, all lowercase. CSS matches keywords without regard to ASCII case, but
	 * String.equals does not. Input must be lowercased, or compared with equalsIgnoreCase, before
	 * it can match these.
	 */
	public static final class CssKeyword {
		public static final String inherit = "inherit";
		/**
		 * Holds the word without its leading exclamation mark, so the mark has to be dropped from
		 * input before comparing.
		 */
		public static final String important = "important";
		/**
		 * This and asterisk below are single punctuation characters rather than words.
		 */
		public static final String comma = ",";
		/**
		 * Holds the word zero, not the digit 0, so a numeric 0 from a stylesheet is not equal to
		 * it.
		 */
		public static final String zero = "zero";
		public static final String asterisk = "*";
		public static final String scroll = "scroll";
		public static final String fixed = "fixed";
		public static final String auto = "auto";
		public static final String none = "none";
		public static final String normal = "normal";
		public static final String leftSide = "left-side";
		public static final String farLeft = "far-left";
		public static final String left = "left";
		public static final String centerLeft = "center-left";
		public static final String center = "center";
		public static final String centerRight = "center-right";
		public static final String right = "right";
		public static final String farRight = "far-right";
		public static final String rightSide = "right-side";
		public static final String behind = "behind";
		public static final String leftwards = "leftwards";
		public static final String rightwards = "rightwards";
		public static final String cover = "cover";
		public static final String contain = "contain";
		public static final String baseline = "baseline";
		/**
		 * The field names here are longer words, but the values are sub and super. Input is
		 * matched against the value, not the field name.
		 */
		public static final String subscript = "sub";
		public static final String superscript = "super";
		public static final String top = "top";
		public static final String bottom = "bottom";
		public static final String stretch = "stretch";
		public static final String repeat = "repeat";
		public static final String round = "round";
		public static final String space = "space";
		public static final String fill = "fill";
		public static final String thin = "thin";
		public static final String medium = "medium";
		public static final String thick = "thick";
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
		public static final String initial = "initial";
		public static final String below = "below";
		public static final String level = "level";
		public static final String above = "above";
		public static final String higher = "higher";
		public static final String lower = "lower";
		public static final String xxSmall = "xx-small";
		public static final String xSmall = "x-small";
		public static final String small = "small";
		public static final String large = "large";
		public static final String xLarge = "x-large";
		public static final String xxLarge = "xx-large";
		public static final String xxxLarge = "xxx-large";
		public static final String larger = "larger";
		public static final String smaller = "smaller";
		public static final String xLow = "x-low";
		public static final String low = "low";
		public static final String high = "high";
		public static final String xHigh = "x-high";
		public static final String xSoft = "x-soft";
		public static final String soft = "soft";
		public static final String loud = "loud";
		public static final String xLoud = "x-loud";
		public static final String xSlow = "x-slow";
		public static final String slow = "slow";
		public static final String fast = "fast";
		public static final String xFast = "x-fast";
		public static final String faster = "faster";
		public static final String slower = "slower";
		public static final String xWeak = "x-weak";
		public static final String weak = "weak";
		public static final String strong = "strong";
		public static final String xStrong = "x-strong";
		public static final String here = "here";
		public static final String bold = "bold";
		public static final String current = "current";
		public static final String root = "root";
		public static final String parent = "parent";
		/**
		 * Java reserves new, so this field carries a suffix, as do doubleValue, staticValue and
		 * defaultValue. The string value is still the bare keyword.
		 */
		public static final String newValue = "new";
		public static final String modal = "modal";
		public static final String all = "all";
		public static final String textTop = "text-top";
		public static final String textBottom = "text-bottom";
		public static final String mix = "mix";
		public static final String last = "last";
		public static final String stylistic = "stylistic";
		public static final String historicalForms = "historical-forms";
		public static final String styleset = "styleset";
		public static final String characterVariant = "character-variant";
		public static final String swash = "swash";
		public static final String ornaments = "ornaments";
		public static final String annotation = "annotation";
		public static final String fromImage = "from-image";
		public static final String snap = "snap";
		public static final String repeatX = "repeat-x";
		public static final String repeatY = "repeat-y";
		public static final String noRepeat = "no-repeat";
		public static final String hidden = "hidden";
		public static final String dotted = "dotted";
		public static final String dashed = "dashed";
		public static final String solid = "solid";
		public static final String doubleValue = "double";
		public static final String groove = "groove";
		public static final String ridge = "ridge";
		public static final String inset = "inset";
		public static final String outset = "outset";
		public static final String collapse = "collapse";
		public static final String separate = "separate";
		public static final String staticValue = "static";
		public static final String relative = "relative";
		public static final String absolute = "absolute";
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
		public static final String text = "text";
		public static final String wait = "wait";
		public static final String help = "help";
		public static final String progress = "progress";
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
		public static final String both = "both";
		public static final String visible = "visible";
		public static final String ltr = "ltr";
		public static final String rtl = "rtl";
		public static final String loose = "loose";
		public static final String strict = "strict";
		public static final String keepAll = "keep-all";
		public static final String breakAll = "break-all";
		public static final String show = "show";
		public static final String hide = "hide";
		public static final String invert = "invert";
		public static final String inside = "inside";
		public static final String outside = "outside";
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
		public static final String silent = "silent";
		public static final String pre = "pre";
		public static final String nowrap = "nowrap";
		public static final String preWrap = "pre-wrap";
		public static final String preLine = "pre-line";
		public static final String justify = "justify";
		public static final String underline = "underline";
		public static final String overline = "overline";
		public static final String lineThrough = "line-through";
		public static final String blink = "blink";
		public static final String wavy = "wavy";
		public static final String embed = "embed";
		public static final String bidiOverride = "bidi-override";
		public static final String male = "male";
		public static final String female = "female";
		public static final String child = "child";
		public static final String always = "always";
		public static final String avoid = "avoid";
		public static final String bolder = "bolder";
		public static final String lighter = "lighter";
		public static final String smallCaps = "small-caps";
		public static final String allSmallCaps = "all-small-caps";
		public static final String petiteCaps = "petite-caps";
		public static final String allPetiteCaps = "all-petite-caps";
		public static final String unicase = "unicase";
		public static final String titlingCaps = "titling-caps";
		public static final String jis78 = "jis78";
		public static final String jis83 = "jis83";
		public static final String jis90 = "jis90";
		public static final String jis04 = "jis04";
		public static final String simplified = "simplified";
		public static final String traditional = "traditional";
		public static final String fullWidth = "full-width";
		public static final String proportionalWidth = "proportional-width";
		public static final String ruby = "ruby";
		public static final String commonLigatures = "common-ligatures";
		public static final String noCommonLigatures = "no-common-ligatures";
		public static final String discretionaryLigatures = "discretionary-ligatures";
		public static final String noDiscretionaryLigatures = "no-discretionary-ligatures";
		public static final String historicalLigatures = "historical-ligatures";
		public static final String noHistoricalLigatures = "no-historical-ligatures";
		public static final String contextual = "contextual";
		public static final String noContextual = "no-contextual";
		public static final String liningNums = "lining-nums";
		public static final String oldstyleNums = "oldstyle-nums";
		public static final String proportionalNums = "proportional-nums";
		public static final String tabularNums = "tabular-nums";
		public static final String diagonalFractions = "diagonal-fractions";
		public static final String stackedFractions = "stacked-fractions";
		public static final String ordinal = "ordinal";
		public static final String slashedZero = "slashed-zero";
		public static final String italic = "italic";
		public static final String oblique = "oblique";
		public static final String ultraCondensed = "ultra-condensed";
		public static final String extraCondensed = "extra-condensed";
		public static final String condensed = "condensed";
		public static final String semiCondensed = "semi-condensed";
		public static final String semiExpanded = "semi-expanded";
		public static final String expanded = "expanded";
		public static final String extraExpanded = "extra-expanded";
		public static final String ultraExpanded = "ultra-expanded";
		public static final String digits = "digits";
		public static final String continuous = "continuous";
		public static final String capitalize = "capitalize";
		public static final String uppercase = "uppercase";
		public static final String lowercase = "lowercase";
		public static final String openQuote = "open-quote";
		public static final String closeQuote = "close-quote";
		public static final String noOpenQuote = "no-open-quote";
		public static final String noCloseQuote = "no-close-quote";
		public static final String once = "once";
		public static final String spellOut = "spell-out";
		public static final String code = "code";
		public static final String repeating = "repeating";
		public static final String numeric = "numeric";
		public static final String symbolic = "symbolic";
		public static final String additive = "additive";
		public static final String nonRepeating = "non-repeating";
		public static final String horizontalTb = "horizontal-tb";
		public static final String verticalRl = "vertical-rl";
		public static final String verticalLr = "vertical-lr";
		/**
		 * Stored all lowercase; the mixed-case spelling currentColor equals this only after case
		 * folding.
		 */
		public static final String currentcolor = "currentcolor";
		public static final String objects = "objects";
		public static final String spaces = "spaces";
		public static final String ink = "ink";
		public static final String edges = "edges";
		public static final String boxDecoration = "box-decoration";
		public static final String filled = "filled";
		public static final String open = "open";
		public static final String dot = "dot";
		public static final String doubleCircle = "double-circle";
		public static final String triangle = "triangle";
		public static final String sesame = "sesame";
		public static final String over = "over";
		public static final String under = "under";
		public static final String first = "first";
		public static final String allowEnd = "allow-end";
		public static final String forceEnd = "force-end";
		public static final String breakWord = "break-word";
		public static final String preserve = "preserve";
		public static final String preserveBreaks = "preserve-breaks";
		public static final String mixed = "mixed";
		public static final String upright = "upright";
		public static final String sidewaysRight = "sideways-right";
		public static final String sidewaysLeft = "sideways-left";
		public static final String sideways = "sideways";
		public static final String useGlyphOrientation = "use-glyph-orientation";
		public static final String start = "start";
		public static final String end = "end";
		public static final String manual = "manual";
		public static final String interWord = "inter-word";
		public static final String distribute = "distribute";
		public static final String literalPunctuation = "literal-punctuation";
		public static final String noPunctuation = "no-punctuation";
		public static final String distributeLetter = "distribute-letter";
		public static final String distributeSpace = "distribute-space";
		public static final String lineEdge = "line-edge";
		/**
		 * Same text as PseudoElement.before, and after below equals PseudoElement.after. Since the
		 * strings are equal, either constant matches the same input.
		 */
		public static final String before = "before";
		public static final String after = "after";
		public static final String interCharacter = "inter-character";
		public static final String meet = "meet";
		public static final String slice = "slice";
		public static final String landscape = "landscape";
		public static final String portrait = "portrait";
		/**
		 * Paper sizes are lowercase here (a5, b4). An upper-case A4 from a stylesheet matches only
		 * after case folding.
		 */
		public static final String paperA5 = "a5";
		public static final String paperA4 = "a4";
		public static final String paperA3 = "a3";
		public static final String paperB5 = "b5";
		public static final String paperB4 = "b4";
		public static final String letter = "letter";
		public static final String legal = "legal";
		public static final String ledger = "ledger";
		public static final String page = "page";
		public static final String recto = "recto";
		public static final String verso = "verso";
		public static final String column = "column";
		public static final String region = "region";
		public static final String avoidPage = "avoid-page";
		public static final String avoidColumn = "avoid-column";
		public static final String avoidRegion = "avoid-region";
		public static final String balance = "balance";
		public static final String forward = "forward";
		public static final String reverse = "reverse";
		public static final String slide = "slide";
		public static final String alternate = "alternate";
		public static final String infinite = "infinite";
		public static final String noChange = "no-change";
		public static final String resetSize = "reset-size";
		public static final String fontSize = "font-size";
		public static final String textSize = "text-size";
		public static final String maxSize = "max-size";
		public static final String excludeRuby = "exclude-ruby";
		public static final String includeRuby = "include-ruby";
		public static final String considerShifts = "consider-shifts";
		public static final String disregardShifts = "disregard-shifts";
		public static final String inlineLineHeight = "inline-line-height";
		public static final String blockLineHeight = "block-line-height";
		public static final String maxHeight = "max-height";
		public static final String gridHeight = "grid-height";
		public static final String scaleDown = "scale-down";
		public static final String window = "window";
		public static final String tab = "tab";
		public static final String front = "front";
		public static final String back = "back";
		public static final String borderBox = "border-box";
		public static final String paddingBox = "padding-box";
		public static final String contentBox = "content-box";
		public static final String caption = "caption";
		public static final String icon = "icon";
		public static final String menu = "menu";
		public static final String messageBox = "message-box";
		public static final String smallCaption = "small-caption";
		public static final String statusBar = "status-bar";
		public static final String aliceblue = "aliceblue";
		public static final String antiquewhite = "antiquewhite";
		public static final String aqua = "aqua";
		public static final String aquamarine = "aquamarine";
		public static final String azure = "azure";
		public static final String beige = "beige";
		public static final String bisque = "bisque";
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
		/**
		 * darkgray and darkgrey are separate strings, as are gray and grey and the other gray/grey
		 * pairs below. equals treats each pair as different, so a lookup keyed by these needs an
		 * entry for each spelling.
		 */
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
		 * Holds the same text as menu above, so a string comparison cannot tell the system font
		 * keyword from this system color. Only the property being read can decide which one is
		 * meant.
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
		 * Holds the same text as window above, so a plain string match hits both. Only the
		 * surrounding property tells them apart.
		 */
		public static final String systemWindow = "window";
		public static final String windowframe = "windowframe";
		public static final String windowtext = "windowtext";
		public static final String transparent = "transparent";

		private CssKeyword() {}
	}

	/**
	 * Shared default values.
	 */
	public static final class Keywords {
		/**
		 * One instance is shared by every reader of this field. final fixes only the reference, so
		 * anything done to the object is seen by all holders.
		 */
		public static final CssStyleValue emptyStyle = new CssStyleValue();
		/**
		 * The unit code is number (1), so this zero is unitless rather than 0px (code 5).
		 * CssValueType.number is a compile-time constant copied in here, so reading it does not
		 * initialize CssValueType. The length is created once, when Keywords is first used; that
		 * happens independently of CssConstants, because a nested class is initialized on its own.
		 */
		public static final CssLength zeroLength = CssLength.create(0.0F, CssConstants.CssValueType.number);
	}
}
