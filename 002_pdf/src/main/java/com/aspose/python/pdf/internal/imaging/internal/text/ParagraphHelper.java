/*
 * Compares and copies styling records through their interfaces: one equality test and one copy
 * routine each for paragraph settings (KeyNames), drawing styles (PropertySet) and character
 * styles (ShapeStyle). Each equality test is a single chain of && terms, so it stops at the first
 * property that differs. Double-valued fields are compared against the shared absolute tolerance
 * EPSILON instead of with ==. Each copy routine reads values from its second argument and writes
 * them, one property at a time, through the setters of its first argument. A setter that throws
 * therefore leaves the earlier properties already copied. ParagraphProperties.copyFrom and
 * isEqualTo use the paragraph pair.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.brushes.Color2;

public final class ParagraphHelper  {
	/**
	 * The tolerance is absolute, not relative. 2.000004 and 2.000012 differ by 8e-6 and count as
	 * equal, while 2.0 and 2.00002 differ by 2e-5 and do not. Because it is absolute, it is just
	 * as loose for tiny values, so 1e-6 and 9e-6 also compare equal.
	 */
	private static final double EPSILON = 1e-5;
	/**
	 * Holds only static members; the private constructor keeps the class from being instantiated.
	 */
	private ParagraphHelper() {
	}

	/**
	 * Tests paragraph settings property by property. The indents, space before and after, hanging
	 * indent and zone are compared within EPSILON, the three spacing arrays through
	 * ByteArrayCopier.equals, and every int and boolean exactly. Auto leading, leading type,
	 * burasagari and kinsoku order are not compared, so two ParagraphProperties that differ only
	 * there count as equal. Both arguments must be non-null; a null one raises
	 * NullPointerException at its first getter.
	 */
	public static boolean areEqual(KeyNames a, KeyNames b) {
		return a.getHyphenateCapitalizedWords() == b.getHyphenateCapitalizedWords() && a.isAutoHyphenate() == b.isAutoHyphenate() && MathUtils.abs(a.getHangingIndent() - b.getHangingIndent()) < EPSILON && a.isKeepLinesTogether() == b.isKeepLinesTogether() && a.getConsecutiveHyphens() == b.getConsecutiveHyphens() && a.isEveryLineComposer() == b.isEveryLineComposer() && MathUtils.abs(a.getFirstLineIndent() - b.getFirstLineIndent()) < EPSILON && ByteArrayCopier.equals(a.getGlyphSpacing(), b.getGlyphSpacing()) && a.isHanging() == b.isHanging() && a.getHyphenatedWordSize() == b.getHyphenatedWordSize() && MathUtils.abs(a.getSpaceBefore() - b.getSpaceBefore()) < EPSILON && MathUtils.abs(a.getSpaceAfter() - b.getSpaceAfter()) < EPSILON && MathUtils.abs(a.getStartIndent() - b.getStartIndent()) < EPSILON && MathUtils.abs(a.getEndIndent() - b.getEndIndent()) < EPSILON && a.getMaxLines() == b.getMaxLines() && a.getJustification() == b.getJustification() && a.getPreHyphen() == b.getPreHyphen() && a.getPostHyphen() == b.getPostHyphen() && ByteArrayCopier.equals(a.getWordSpacing(), b.getWordSpacing()) && MathUtils.abs(a.getZone() - b.getZone()) < EPSILON && ByteArrayCopier.equals(a.getLetterSpacing(), b.getLetterSpacing());}

	/**
	 * Compares every property of the two styles: the double-valued ones within EPSILON, the colours
	 * by value, the rest exactly.
	 */
	public static boolean areEqualStyles(PropertySet a, PropertySet b) {
		// Dash phase, miter limit and border width are compared with == instead of the tolerance,
		// so they must match exactly. Font size, opacity, line width and the two scales accept
		// differences below 1e-5.
		return MathUtils.abs(a.getFontSize() - b.getFontSize()) < EPSILON && a.getRenderMode() == b.getRenderMode() && a.isVisible() == b.isVisible() && MathUtils.abs(a.getOpacity() - b.getOpacity()) < EPSILON && a.getLineCap() == b.getLineCap() && a.getLineJoin() == b.getLineJoin() && a.getDashPhase() == b.getDashPhase() && Color2.op_Equality(a.getFillColor(), b.getFillColor()) && Color2.op_Equality(a.getStrokeColor(), b.getStrokeColor()) && a.isUnderline() == b.isUnderline() && a.isBold() == b.isBold() && a.isItalic() == b.isItalic() && a.isStrikeout() == b.isStrikeout() && a.isClipped() == b.isClipped() && a.getZIndex() == b.getZIndex() && MathUtils.abs(a.getLineWidth() - b.getLineWidth()) < EPSILON && a.getMiterLimit() == b.getMiterLimit() && a.isLocked() == b.isLocked() && a.isHidden() == b.isHidden() && a.isEnabled() == b.isEnabled() && a.getBorderWidth() == b.getBorderWidth() && MathUtils.abs(a.getScaleX() - b.getScaleX()) < EPSILON && MathUtils.abs(a.getScaleY() - b.getScaleY()) < EPSILON && a.isAutoSize() == b.isAutoSize();
	}
	/**
	 * Copies every property of the style. The direction runs against the parameter names: each
	 * value is read from target and written into source. Colours go through Clone(), so a null
	 * colour on target raises NullPointerException.
	 */
	public static void copyStyle(PropertySet source, PropertySet target) {
		source.setFontSize(target.getFontSize());
		source.updateRenderMode(target.getRenderMode());
		source.setVisible(target.isVisible());
		source.setOpacity(target.getOpacity());
		source.setLineCap(target.getLineCap());
		source.setLineJoin(target.getLineJoin());
		source.setDashPhase(target.getDashPhase());
		source.setFillColor(target.getFillColor().Clone());
		source.setStrokeColor(target.getStrokeColor().Clone());
		source.setUnderline(target.isUnderline());
		source.setBold(target.isBold());
		source.setItalic(target.isItalic());
		source.setStrikeout(target.isStrikeout());
		source.setClipped(target.isClipped());
		source.setZIndex(target.getZIndex());
		source.setLineWidth(target.getLineWidth());
		source.setMiterLimit(target.getMiterLimit());
		source.setLocked(target.isLocked());
		source.setHidden(target.isHidden());
		source.setEnabled(target.isEnabled());
		source.updateBorderWidth(target.getBorderWidth());
		source.setScaleX(target.getScaleX());
		source.setScaleY(target.getScaleY());
		source.setAutoSize(target.isAutoSize());
	}

	/**
	 * Compares every property of the two character styles: the double-valued ones within EPSILON,
	 * the colours by value, the rest exactly.
	 */
	public static boolean areEqualStyles(ShapeStyle a, ShapeStyle b) {
		// Font and language are compared with ==, and these are the same values copyStyle passes
		// to setFontId and setLanguageId. Leading, baseline shift and the two scales accept
		// differences below EPSILON.
		return MathUtils.abs(a.getFontSize() - b.getFontSize()) < EPSILON && a.getFont() == b.getFont() && a.getAutoLeading() == b.getAutoLeading() && MathUtils.abs(a.getLeading() - b.getLeading()) < EPSILON && a.getTracking() == b.getTracking() && a.getAutoKerning() == b.getAutoKerning() && a.getKerning() == b.getKerning() && Color2.op_Equality(a.getFillColor(), b.getFillColor()) && Color2.op_Equality(a.getStrokeColor(), b.getStrokeColor()) && a.getLanguage() == b.getLanguage() && a.getHindiNumbers() == b.getHindiNumbers() && a.getFauxBold() == b.getFauxBold() && a.getFauxItalic() == b.getFauxItalic() && a.getUnderline() == b.getUnderline() && a.getStrikethrough() == b.getStrikethrough() && a.getFontBaseline() == b.getFontBaseline() && MathUtils.abs(a.getBaselineShift() - b.getBaselineShift()) < EPSILON && a.getFontCaps() == b.getFontCaps() && a.getLigatures() == b.getLigatures() && a.getDLigatures() == b.getDLigatures() && a.getFractions() == b.getFractions() && a.getContextualAlternates() == b.getContextualAlternates() && MathUtils.abs(a.getVerticalScale() - b.getVerticalScale()) < EPSILON && MathUtils.abs(a.getHorizontalScale() - b.getHorizontalScale()) < EPSILON;
	}

	/**
	 * Copies every property of the character style, in copyStyle's direction: each value is read
	 * from target and written into source.
	 */
	public static void copyStyle(ShapeStyle source, ShapeStyle target) {
		source.setFontSize(target.getFontSize());
		source.setFontId(target.getFont());
		source.setAutoLeading(target.getAutoLeading());
		source.setLeading(target.getLeading());
		source.setTracking(target.getTracking());
		source.setAutoKerning(target.getAutoKerning());
		source.setKerning(target.getKerning());
		// A null fill or stroke colour on target raises NullPointerException here, after the seven
		// properties above have already been written into source.
		source.setFillColor(target.getFillColor().Clone());
		source.setStrokeColor(target.getStrokeColor().Clone());
		source.setLanguageId(target.getLanguage());
		source.setHindiNumbers(target.getHindiNumbers());
		source.setFauxBold(target.getFauxBold());
		source.setFauxItalic(target.getFauxItalic());
		source.setUnderline(target.getUnderline());
		source.setStrikethrough(target.getStrikethrough());
		source.setFontBaseline(target.getFontBaseline());
		source.setBaselineShift(target.getBaselineShift());
		source.setFontCaps(target.getFontCaps());
		source.setLigatures(target.getLigatures());
		source.setDLigatures(target.getDLigatures());
		source.setFractions(target.getFractions());
		source.setContextualAlternates(target.getContextualAlternates());
		source.setVerticalScale(target.getVerticalScale());
		source.setHorizontalScale(target.getHorizontalScale());
	}

	/**
	 * Copies paragraph settings in the same direction as copyStyle: values come from target and go
	 * into source. This is how ParagraphProperties.copyFrom writes otherStyle into itself. It
	 * covers the same properties that areEqual compares and skips auto leading, leading type,
	 * burasagari and kinsoku order. When source is a ParagraphProperties, a null or wrong-length
	 * spacing array on target stops the copy with ArgumentRangeException partway through.
	 */
	public static void copyProperties(KeyNames source, KeyNames target) {
		source.setHyphenateCapitalizedWords(target.getHyphenateCapitalizedWords());
		source.setAutoHyphenate(target.isAutoHyphenate());
		source.setHangingIndent(target.getHangingIndent());
		source.setKeepLinesTogether(target.isKeepLinesTogether());
		source.setConsecutiveHyphens(target.getConsecutiveHyphens());
		source.setEveryLineComposer(target.isEveryLineComposer());
		source.setFirstLineIndent(target.getFirstLineIndent());
		// The three spacing arrays are passed as references. With ParagraphProperties on both
		// sides, the two objects then hold the same arrays, so changing an element through one
		// also changes the other.
		source.setGlyphSpacing(target.getGlyphSpacing());
		source.setHanging(target.isHanging());
		source.setHyphenatedWordSize(target.getHyphenatedWordSize());
		source.setSpaceBefore(target.getSpaceBefore());
		source.setSpaceAfter(target.getSpaceAfter());
		source.setStartIndent(target.getStartIndent());
		source.setEndIndent(target.getEndIndent());
		source.setMaxLines(target.getMaxLines());
		source.setJustification(target.getJustification());
		source.setPreHyphen(target.getPreHyphen());
		source.setPostHyphen(target.getPostHyphen());
		source.setWordSpacing(target.getWordSpacing());
		source.setZone(target.getZone());
		source.setLetterSpacing(target.getLetterSpacing());
	}
}
