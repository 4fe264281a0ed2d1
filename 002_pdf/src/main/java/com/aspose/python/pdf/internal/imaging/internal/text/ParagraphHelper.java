package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * Static comparison and copy helpers for paragraph and shape settings. The private constructor
 * prevents instances.
 */
public final class ParagraphHelper  {
	/**
	 * Absolute tolerance for the double-valued fields. Values count as equal only when they differ
	 * by strictly less than 1e-5, so 0.000009 apart matches and 0.00001 apart does not.
	 */
	private static final double EPSILON = 1e-5;
	private ParagraphHelper() {
	}

	/**
	 * Covers every KeyNames property, including maxLines and keepLinesTogether. A property added
	 * to this method belongs in copyProperties as well, and the reverse.
	 */
	public static boolean areEqual(KeyNames a, KeyNames b) {
		return a.getHyphenateCapitalizedWords() == b.getHyphenateCapitalizedWords() && a.isAutoHyphenate() == b.isAutoHyphenate() && MathUtils.abs(a.getHangingIndent() - b.getHangingIndent()) < EPSILON && a.isKeepLinesTogether() == b.isKeepLinesTogether() && a.getConsecutiveHyphens() == b.getConsecutiveHyphens() && a.isEveryLineComposer() == b.isEveryLineComposer() && MathUtils.abs(a.getFirstLineIndent() - b.getFirstLineIndent()) < EPSILON && ByteArrayCopier.equals(a.getGlyphSpacing(), b.getGlyphSpacing()) && a.isHanging() == b.isHanging() && a.getHyphenatedWordSize() == b.getHyphenatedWordSize() && MathUtils.abs(a.getSpaceBefore() - b.getSpaceBefore()) < EPSILON && MathUtils.abs(a.getSpaceAfter() - b.getSpaceAfter()) < EPSILON && MathUtils.abs(a.getStartIndent() - b.getStartIndent()) < EPSILON && MathUtils.abs(a.getEndIndent() - b.getEndIndent()) < EPSILON && a.getMaxLines() == b.getMaxLines() && a.getJustification() == b.getJustification() && a.getPreHyphen() == b.getPreHyphen() && a.getPostHyphen() == b.getPostHyphen() && ByteArrayCopier.equals(a.getWordSpacing(), b.getWordSpacing()) && MathUtils.abs(a.getZone() - b.getZone()) < EPSILON && ByteArrayCopier.equals(a.getLetterSpacing(), b.getLetterSpacing());}

	public static boolean areEqualStyles(ShapeStyle a, ShapeStyle b) {
		return Color2.op_Equality(a.getColor(), b.getColor()) && a.getLineJoin() == b.getLineJoin() && MathUtils.abs(a.getLineWidth() - b.getLineWidth()) < EPSILON && a.getOpacity() == b.getOpacity() && a.getFillType() == b.getFillType() && a.isVisible() == b.isVisible() && MathUtils.abs(a.getMiterLimit() - b.getMiterLimit()) < EPSILON && Color2.op_Equality(a.getFillColor(), b.getFillColor()) && a.getDashStyle() == b.getDashStyle() && a.getLineCap() == b.getLineCap() && a.getArrowStart() == b.getArrowStart() && a.getArrowEnd() == b.getArrowEnd() && a.getArrowLength() == b.getArrowLength() && a.getArrowWidth() == b.getArrowWidth() && a.getShadowType() == b.getShadowType() && a.getOriginX() == b.getOriginX() && a.getOriginY() == b.getOriginY() && a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.getStartAngle() == b.getStartAngle() && a.isFlipped() == b.isFlipped() && MathUtils.abs(a.getOffsetX() - b.getOffsetX()) < EPSILON && MathUtils.abs(a.getOffsetY() - b.getOffsetY()) < EPSILON && MathUtils.abs(a.getRotation() - b.getRotation()) < EPSILON;
	}
	/**
	 * The direction runs against the parameter names: each value is read from target and written
	 * into source. Colours go through Clone(), so a null colour on target raises
	 * NullPointerException.
	 */
	public static void copyStyle(PropertySet source, PropertySet target) {
		source.setColor(target.getColor().Clone());
		source.setLineJoin(target.getLineJoin());
		source.setLineWidth(target.getLineWidth());
		source.setOpacity(target.getOpacity());
		source.setFillType(target.getFillType());
		source.setVisible(target.isVisible());
		source.setMiterLimit(target.getMiterLimit());
		source.setFillColor(target.getFillColor().Clone());
		source.setDashStyle(target.getDashStyle());
		source.setArrowStart(target.getArrowStart());
		source.setArrowEnd(target.getArrowEnd());
		source.setArrowLength(target.getArrowLength());
		source.setArrowWidth(target.getArrowWidth());
		source.setShadowType(target.getShadowType());
		source.setRotation(target.getRotation());
		source.setOriginX(target.getOriginX());
		source.setOriginY(target.getOriginY());
		source.setWidth(target.getWidth());
		source.setHeight(target.getHeight());
		source.setStartAngle(target.getStartAngle());
		source.setOffsetX(target.getOffsetX());
		source.setOffsetY(target.getOffsetY());
		source.setLineCap(target.getLineCap());
		source.setFlipped(target.isFlipped());
	}

	/**
	 * Same direction as copyStyle: target's values overwrite source. Spacing arrays go through the
	 * receiving setters. When both sides are ParagraphProperties, the two objects end up sharing
	 * the same spacing arrays.
	 */
	public static void copyProperties(KeyNames source, KeyNames target) {
		source.setHyphenateCapitalizedWords(target.getHyphenateCapitalizedWords());
		source.setAutoHyphenate(target.isAutoHyphenate());
		source.setHangingIndent(target.getHangingIndent());
		source.setKeepLinesTogether(target.isKeepLinesTogether());
		source.setConsecutiveHyphens(target.getConsecutiveHyphens());
		source.setEveryLineComposer(target.isEveryLineComposer());
		source.setFirstLineIndent(target.getFirstLineIndent());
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
