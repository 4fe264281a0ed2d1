package com.aspose.python.pdf.internal.imaging.internal.css3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssKeyword;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.CssLength;

/**
 * Final holder of shared constants. Every value sits in the nested Keywords class, and each field
 * is built once, when Keywords is first initialized, then shared by all callers.
 */
public final class CssConstants {

	// Predefined numeric values and CSS keywords
	public static final class Keywords {

		/**
		 * Every NumberN passes 1 as the second argument, so the fields in this run differ only in
		 * their float value. For example, Number255 is 255f with code 1 and Number900 is 900f with
		 * code 1.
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
		public static final CssLength Number255 = CssLength.of(255f,
				(short) 1);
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
		 * The three percent fields share code 2 and hold 0f, 50f and 100f.
		 */
		public static final CssLength ZeroPercent = CssLength.of(0f,
				(short) 2);
		/**
		 * HalfPercent and Number50 both hold 50f. Only the second argument (2 versus 1) tells them
		 * apart, so swapping one for the other changes the kind of length, not just the field
		 * name.
		 */
		public static final CssLength HalfPercent = CssLength.of(50f,
				(short) 2);
		public static final CssLength FullPercent = CssLength.of(100f,
				(short) 2);

		/**
		 * These three pass 11, 30 and 3 as the second argument, codes used nowhere else in this
		 * class. One30 and One3 both hold 1f and differ from Number1 only in that argument.
		 */
		public static final CssLength ZeroUnit11 = CssLength.of(0f,
				(short) 11);
		public static final CssLength One30 = CssLength.of(1f,
				(short) 30);
		public static final CssLength One3 = CssLength.of(1f,
				(short) 3);

		// Terms
		public static final CssKeyword Comma = CssKeyword.of(",");
		/**
		 * Each keyword is made from its exact lowercase CSS spelling. That string is the only
		 * thing setting one keyword apart from another, so a misspelling yields a different
		 * keyword and no error here.
		 */
		public static final CssKeyword Scroll = CssKeyword.of("scroll");
		public static final CssKeyword Fixed = CssKeyword.of("fixed");
		public static final CssKeyword Auto = CssKeyword.of("auto");

		public static final CssKeyword None = CssKeyword.of("none");

		public static final CssKeyword Normal = CssKeyword.of("normal");
		/**
		 * The nine values run from the far left edge to the far right edge, with center in the
		 * middle.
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

		public static final CssKeyword Behind = CssKeyword.of("behind");
		public static final CssKeyword Leftwards = CssKeyword.of("leftwards");
		public static final CssKeyword Rightwards = CssKeyword.of("rightwards");

		public static final CssKeyword Cover = CssKeyword.of("cover");
		public static final CssKeyword Contain = CssKeyword.of("contain");

		public static final CssKeyword Baseline = CssKeyword.of("baseline");
		public static final CssKeyword Sub = CssKeyword.of("sub");
		public static final CssKeyword Super = CssKeyword.of("super");
		public static final CssKeyword Top = CssKeyword.of("top");
		public static final CssKeyword Bottom = CssKeyword.of("bottom");

		public static final CssKeyword Stretch = CssKeyword.of("stretch");
		public static final CssKeyword Repeat = CssKeyword.of("repeat");
		public static final CssKeyword Round = CssKeyword.of("round");
		public static final CssKeyword Space = CssKeyword.of("space");

		public static final CssKeyword Fill = CssKeyword.of("fill");

		public static final CssKeyword Thin = CssKeyword.of("thin");
		public static final CssKeyword Medium = CssKeyword.of("medium");
		public static final CssKeyword Thick = CssKeyword.of("thick");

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

		public static final CssKeyword Initial = CssKeyword.of("initial");

		public static final CssKeyword Below = CssKeyword.of("below");
		public static final CssKeyword Level = CssKeyword.of("level");
		public static final CssKeyword Above = CssKeyword.of("above");
		public static final CssKeyword Higher = CssKeyword.of("higher");
		public static final CssKeyword Lower = CssKeyword.of("lower");

		/**
		 * This absolute size scale has no medium entry. The only medium keyword is Medium above,
		 * and larger and smaller close the run as relative steps.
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
		 * This group and the soft/loud, slow/fast and weak/strong groups below each rank from the
		 * x- low end to the x- high end, with no medium step among them.
		 */
		public static final CssKeyword XLow = CssKeyword.of("x-low");
		public static final CssKeyword Low = CssKeyword.of("low");
		public static final CssKeyword High = CssKeyword.of("high");
		public static final CssKeyword XHigh = CssKeyword.of("x-high");

		public static final CssKeyword XSoft = CssKeyword.of("x-soft");
		public static final CssKeyword Soft = CssKeyword.of("soft");
		public static final CssKeyword Loud = CssKeyword.of("loud");
		public static final CssKeyword XLoud = CssKeyword.of("x-loud");

		public static final CssKeyword XSlow = CssKeyword.of("x-slow");
		public static final CssKeyword Slow = CssKeyword.of("slow");
		public static final CssKeyword Fast = CssKeyword.of("fast");
		public static final CssKeyword XFast = CssKeyword.of("x-fast");
		public static final CssKeyword Faster = CssKeyword.of("faster");
		public static final CssKeyword Slower = CssKeyword.of("slower");

		public static final CssKeyword XWeak = CssKeyword.of("x-weak");
		public static final CssKeyword Weak = CssKeyword.of("weak");
		public static final CssKeyword Strong = CssKeyword.of("strong");
		public static final CssKeyword XStrong = CssKeyword.of("x-strong");

		public static final CssKeyword Here = CssKeyword.of("here");

		public static final CssKeyword Bold = CssKeyword.of("bold");

		public static final CssKeyword Current = CssKeyword.of("current");
		public static final CssKeyword Root = CssKeyword.of("root");
		public static final CssKeyword Parent = CssKeyword.of("parent");
		public static final CssKeyword New = CssKeyword.of("new");
		public static final CssKeyword Modal = CssKeyword.of("modal");

		public static final CssKeyword All = CssKeyword.of("all");
		public static final CssKeyword TextTop = CssKeyword.of("text-top");
		public static final CssKeyword TextBottom = CssKeyword
				.of("text-bottom");
		public static final CssKeyword Mix = CssKeyword.of("mix");
		public static final CssKeyword Last = CssKeyword.of("last");
		public static final CssKeyword Stylistic = CssKeyword.of("stylistic");
		public static final CssKeyword HistoricalForms = CssKeyword
				.of("historical-forms");
		public static final CssKeyword Styleset = CssKeyword.of("styleset");
		public static final CssKeyword CharacterVariant = CssKeyword
				.of("character-variant");

	}

}
