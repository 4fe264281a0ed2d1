/*
 * Maps value classes used for CSS property values to the converter objects that turn property text
 * into typed values and back. Every lookup goes through getHandlers, which builds one shared table
 * on the first call, keyed by the ReflectedType that TypeChecks derives from each class, and
 * returns that same table on every later call. getHandler and getValueHandler only fetch from that
 * table and return null when a class has no entry. fromString and format sit on top of
 * getValueHandler and hand the actual work to the converter's parse and format methods, so they
 * need the class to be registered first.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import java.util.Hashtable;

/**
 * All members are static and the only constructor is private, so the lazily built table below is
 * the one piece of state, shared by every caller that loads this class through the same class
 * loader.
 */
public final class HandlerRegistry {
	
	/**
	 * Reads the same table as getValueHandler; the CloneableBase bound only limits which classes
	 * the compiler accepts here, not which entries can be found. The method is not synchronized
	 * itself, but getHandlers is, so the first call still builds the table under the class lock,
	 * and the Hashtable get that follows is synchronized by Hashtable.
	 */
	public static <T extends com.aspose.python.pdf.internal.imaging.internal.types.CloneableBase<T>> CssValueConverter<T> getHandler(Class<T> TClass)
	{
		// The key is the ReflectedType for TClass, not TClass itself, so an entry is found only
		// when this call yields a key that Hashtable treats as equal, by equals and hashCode, to
		// the one stored for the same class in getHandlers.
		com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType t = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(TClass);
		
		// The table holds raw CssValueConverter values, so this assignment is an unchecked
		// conversion and nothing checks that the stored converter really handles T. Hashtable.get
		// returns null when no stored key matches.
		CssValueConverter<T> c = getHandlers().get(t);
		
		// The result may be null, so callers must check it before use; a class that has no put in
		// getHandlers yields null here rather than an exception.
		return c;
	}
	
	/**
	 * Same lookup as getHandler but for classes bounded by ConvertibleValue, and this method is
	 * static synchronized, so it holds the HandlerRegistry class lock for the whole lookup.
	 * getHandlers takes that same lock, which Java allows re-entrantly, so the nested call does
	 * not block; concurrent callers of this method run one after another.
	 */
	public static synchronized <T extends com.aspose.python.pdf.internal.imaging.internal.types.ConvertibleValue> CssValueConverter<T> getValueHandler(Class<T> TClass)
	{
		// As in getHandler, the key must equal the one produced for the same class when the table
		// was filled, or the lookup misses.
		com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType t = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(TClass);
		
		// Unchecked as in getHandler. The converter returned is the single instance created in
		// getHandlers, so every caller asking for the same class gets the same object and shares
		// it across threads.
		CssValueConverter<T> c = getHandlers().get(t);
		
		// Null when TClass has no entry; fromString and format use this value without checking it.
		return c;
	}
	
	/**
	 * Turns CSS property text into a value of type T in two steps: fetch the converter registered
	 * for TClass, then let its parse method do all the work. Nothing here trims, validates or
	 * catches exceptions, so whatever parse does with empty, null or malformed text is exactly
	 * what the caller sees.
	 */
	public static <T extends com.aspose.python.pdf.internal.imaging.internal.types.ConvertibleValue<T>> T fromString(String propertyValue, Class<T> TClass)
	{
		// TClass must be registered in getHandlers; if it is not, h is null and the parse call on
		// the next line throws NullPointerException.
		CssValueConverter<T> h = getValueHandler(TClass);

		// A cast to a type variable does not compare the runtime class with TClass, so a converter
		// stored under the wrong key would only surface as a ClassCastException where the caller
		// assigns or uses the result.
		T value = (T) h.parse(propertyValue);
		// The parsed object is returned as the converter produced it; this method makes no copy.
		return value;
	}
	
	/**
	 * Inverse of fromString: finds the converter for TClass and returns the text its format method
	 * builds from value. Both directions of a round trip, fromString then format, use the same
	 * converter instance for a given class.
	 */
	public static <T extends com.aspose.python.pdf.internal.imaging.internal.types.ConvertibleValue<T>> String format(T value, Class<T> TClass) {
		// Same precondition as fromString: an unregistered TClass gives null here, and the call on
		// the next line then throws NullPointerException.
		CssValueConverter<T> h = getValueHandler(TClass);
		// value is passed straight through, so how a null value is handled is decided by the
		// converter alone.
		return h.format(value);
	}
	
	/**
	 * Table from ReflectedType keys to converter instances, built lazily. It stays null until the
	 * first call to getHandlers and is never replaced after that, so every read should go through
	 * getHandlers, which both builds it and guards it with the class lock. Values use the raw
	 * converter type because each entry handles a different value type.
	 */
	private static Hashtable<com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType, CssValueConverter> handlers = null;

	/**
	 * The raw-type warning is suppressed because the table's value type is the raw
	 * CssValueConverter; the generic lookup methods narrow it back to CssValueConverter<T> with no
	 * runtime check.
	 */
	@SuppressWarnings("rawtypes")
	private static synchronized Hashtable<com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType, CssValueConverter> getHandlers() {
		// Because the method is static synchronized, the null check and the fill both run under
		// the class lock, so two threads calling it first at the same moment cannot build two
		// tables, and no other thread can see the table half filled through this method.
		if (handlers == null) {
			// The table is stored in the field before any entry is added; other threads cannot
			// observe it in between because they block on the lock until this call returns. If any
			// put below throws, the exception leaves this method with handlers already set, so
			// later calls skip the build and see only the entries added so far.
			handlers = new Hashtable<com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType, CssValueConverter>();
			//register converters
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontSize.class), new FontSizeConverter());
			// Each entry pairs the ReflectedType of one value class with a newly created converter
			// that is then reused for the life of the table. Hashtable.put replaces an existing
			// entry, so if two lines ever produced equal keys the later line would win; apart from
			// that, the order of the lines has no effect on lookups.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.AuralPosition.class), new AuralPositionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BackgroundAttachment.class), new BackgroundAttachmentConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.Placement.class), new PlacementConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BorderCollapseMode.class), new BorderCollapseConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BorderStyleMode.class), new BorderStyleConverter2());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CaptionSideMode.class), new CaptionSideConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FloatClearMode.class), new FloatClearConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextDirection.class), new TextDirectionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.ShowHide.class), new ShowHideConverter());
			// Float here is the cssvalues Float class, not java.lang.Float; the fully qualified
			// name is what keeps them apart, so passing java.lang.Float would not find this entry.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.Float.class), new FloatConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontStyle2.class), new FontStyleConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssListPosition.class), new CssListPositionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.Overflow.class), new OverflowConverter());
			// PageBreak maps to PageBreakConverter2, while PageBreakMode further down maps to
			// PageBreakConverter; they are separate keys, so a lookup for one never reaches the
			// other's converter.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.PageBreak.class), new PageBreakConverter2());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.Position2.class), new PositionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SizingMode.class), new SizingModeConverter());
			// TextAlign is one of three distinct keys with similar names, alongside TextAlignValue
			// and TextAlignKeyword below, each with its own converter; which one runs depends only
			// on the class passed to the lookup.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextAlign.class), new TextAlignConverter3());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextTransform.class), new TextTransformConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.VisibilityValue.class), new VisibilityConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.LengthUnit.class), new LengthUnitConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BackgroundRepeatValue.class), new BackgroundRepeatConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CursorValue.class), new CursorConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssDisplay.class), new CssDisplayConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.RelativeSizeValue.class), new RelativeSizeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontVariantSmallCaps.class), new FontVariantSmallCapsConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontWeight.class), new FontWeightConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SystemFontValue.class), new SystemFontConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssListStyleType.class), new CssListStyleTypeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextDecorationLine.class), new TextDecorationLineConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.UnicodeBidiValue.class), new UnicodeBidiConverter());
			// VerticalAlignValue maps to VerticalAlignConverter, VerticalAlign to
			// VerticalAlignConverter2 and VerticalAlignment2 to VerticalAlignConverter3; the
			// numeric suffixes of the classes and converters do not line up, so use this table to
			// find the converter for a given class.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.VerticalAlignValue.class), new VerticalAlignConverter());
			// WhiteSpaceValue and the WhiteSpace class registered later are different keys with
			// different converters, WhiteSpaceConverter and WhiteSpaceConverter2.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.WhiteSpaceValue.class), new WhiteSpaceConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.MediaType.class), new MediaTypeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.Elevation.class), new ElevationConverter());
			// Volume maps to VolumeConverter2, VolumeLevel to VolumeConverter and VolumeValue to
			// VolumeConverter3, so the converter's name does not predict which class it serves;
			// check these lines before changing any of them.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.Volume.class), new VolumeConverter2());
			// Keys are not limited to the cssvalues package: this one is the PatternRepeat type
			// nested in patterns.Pattern, and other entries come from the context, page and
			// options packages.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.patterns.Pattern.PatternRepeat.class), new PatternRepeatConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SpeakHeaderValue.class), new SpeakHeaderConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SpeakNumeralValue.class), new SpeakNumeralConverter());
			// CodeMode is served by CodeNoneConverter, another case where the converter's name
			// differs from the class it is keyed to.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CodeMode.class), new CodeNoneConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SpeakNumericValue.class), new SpeakNumericConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SpeedLevel.class), new SpeedConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.VolumeLevel.class), new VolumeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.Gender.class), new GenderConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BorderWidthMode.class), new BorderWidthConverter());
			// PseudoClass comes from the context package; it is looked up the same way as the CSS
			// value classes, through its ReflectedType.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.context.PseudoClass.class), new PseudoClassConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextDecorationStyle.class), new TextDecorationStyleConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextSpacingTrim.class), new TextSpacingTrimConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextUnderlinePosition.class), new TextUnderlinePositionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextEmphasisStyle.class), new TextEmphasisStyleConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SpanEnd.class), new SpanEndConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.WordWrap.class), new WordWrapConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SelectionMode.class), new SelectionModeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssLineBreak.class), new CssLineBreakConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextAlignLast.class), new TextAlignLastConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextJustify.class), new TextJustifyConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.WhiteSpace.class), new WhiteSpaceConverter2());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.UnderlinePosition.class), new UnderlinePositionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.WordBreak.class), new WordBreakConverter());
			// WritingMode and WritingMode2 on the next line are two separate keys, served by
			// WritingModeConverter and WritingModeConverter2 respectively.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.WritingMode.class), new WritingModeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.WritingMode2.class), new WritingModeConverter2());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.NumberingStyle2.class), new NumberingStyleConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextCompression.class), new TextCompressionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BoxSizingMode.class), new BoxSizingConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BorderImageRepeatMode.class), new BorderImageRepeatConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.ScrollingMode.class), new ScrollingModeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.Alignment.class), new AlignmentConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.GridFlow.class), new GridFlowConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.PlaybackDirection.class), new PlaybackDirectionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SpeechRate.class), new SpeechRateConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.MarqueeBehavior.class), new MarqueeBehaviorConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.AnimationDirection.class), new AnimationDirectionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TimingFunction.class), new TimingFunctionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.AnimationFillMode.class), new AnimationFillModeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.AnimationPlayState.class), new AnimationPlayStateConverter());
			// This PageOrientation from page is a different class from the cssvalues
			// PageOrientation registered further down. The two get separate keys and separate
			// converters.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.page.PageOrientation.class), new PageOrientationConverter2());
			// Interlace comes from the options package, so the table also serves classes outside
			// the CSS value set.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.options.Interlace.class), new InterlaceConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.PrintMarks.class), new PrintMarksConverter());
			// VisibilityState is served by OpenClosedConverter; the class name and converter name
			// do not match, so search by class when looking for its converter.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.VisibilityState.class), new OpenClosedConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.OverflowVisibility.class), new OverflowVisibilityConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BackgroundPosition.class), new BackgroundPositionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TransformStyle.class), new TransformStyleConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BackgroundOriginMode.class), new BackgroundOriginConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FlexDirectionMode.class), new FlexDirectionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FlexWrap.class), new FlexWrapConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssJustifyContent.class), new CssJustifyContentConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FlexAlign.class), new FlexAlignConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.AlignItems.class), new AlignItemsConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.AspectRatioMode.class), new AspectRatioConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.BoxAlign.class), new BoxAlignConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextAlignValue.class), new TextAlignConverter2());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.RubyAlignValue.class), new RubyAlignConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.RubyPositionValue.class), new RubyPositionConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.ObjectFit.class), new ObjectFitConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.NoneAllMode.class), new NoneAllConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.ColumnFillMode.class), new ColumnFillConverter());
			// DominantBaseline2 is one of three keys in this family, with DominantBaseline and
			// DominantBaseline3 below; each has its own converter and none falls back to another.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.DominantBaseline2.class), new DominantBaselineConverter2());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssLineHeightBasis.class), new CssLineHeightBasisConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssRubyMerge.class), new CssRubyMergeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssRubyOverhang.class), new CssRubyOverhangConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.DominantBaseline.class), new DominantBaselineConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.VerticalAlign.class), new VerticalAlignConverter2());
			// AlignmentBaseline and AlignmentBaseline2 further down are distinct keys with
			// distinct converters, AlignmentBaselineConverter and AlignmentBaselineConverter2.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.AlignmentBaseline.class), new AlignmentBaselineConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.VolumeValue.class), new VolumeConverter3());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.SpeakPunctuationValue.class), new SpeakPunctuationConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.AlignmentBaseline2.class), new AlignmentBaselineConverter2());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.DominantBaseline3.class), new DominantBaselineConverter3());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontStretch.class), new FontStretchConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontVariantAlternates.class), new FontVariantAlternatesConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssPageMarginBox.class), new CssPageMarginBoxConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontVariantCaps.class), new FontVariantCapsConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontVariantEastAsian.class), new FontVariantEastAsianConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontVariantLigatures.class), new FontVariantLigaturesConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.FontVariantNumeric.class), new FontVariantNumericConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.VerticalAlignment2.class), new VerticalAlignConverter3());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.PageSize2.class), new PageSizeConverter());
			// Separate from the page PageOrientation above. The converter used depends on which
			// of the two classes the caller passes in.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.PageOrientation.class), new PageOrientationConverter());
			// CounterSystem is a type nested in context.CounterStyle; its ReflectedType is taken
			// from the nested class, not from CounterStyle.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.context.CounterStyle.CounterSystem.class), new CounterSystemConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.OverflowWrap.class), new OverflowWrapConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.PageBreakMode.class), new PageBreakConverter());
			// TextAlignKeyword maps to TextAlignConverter, while TextAlign above maps to
			// TextAlignConverter3 and TextAlignValue to TextAlignConverter2.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextAlignKeyword.class), new TextAlignConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.TextSizeAdjust.class), new TextSizeAdjustConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.StackOrder.class), new StackOrderConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.OpenMode.class), new OpenModeConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.LinkTarget.class), new LinkTargetConverter());
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssAutoState.class), new CssAutoStateConverter());
			// To support a new value class, add one put inside this block; because the table is
			// filled only on the first call, an entry cannot be added once the build has run.
			handlers.put(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.getReflectedType(com.aspose.python.pdf.internal.imaging.internal.cssvalues.ResizeValue.class), new ResizeConverter());
		}
		// Returns the live shared table, not a copy; the methods in this class only read from it
		// after the build and never add or remove entries.
		return handlers;
	}

	/**
	 * Only constructor, private, so the class is never instantiated and is used through its static
	 * methods alone.
	 */
	private HandlerRegistry() {}

}
