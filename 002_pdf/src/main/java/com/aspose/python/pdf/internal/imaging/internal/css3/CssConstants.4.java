package com.aspose.python.pdf.internal.imaging.internal.css3;

import com.aspose.python.pdf.internal.imaging.internal.css.CssKeyword;

/**
 * Holds CSS keyword constants in the nested Keywords class, each built from a
 * CSS keyword string.
 */
public final class CssConstants {
    public static final class Keywords {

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
	}
}
