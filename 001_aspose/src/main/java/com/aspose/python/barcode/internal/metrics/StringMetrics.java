/*
 * Builds cumulative character widths once, so range widths and break points become array lookups;
 * each character is measured by the fallback font's glyph, else the base font's, else a space
 * width.
 */
package com.aspose.python.barcode.internal.metrics;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.font.FontInfo;
import com.aspose.python.barcode.internal.font.FontMetrics2;
import com.aspose.python.barcode.internal.font.GlyphInfo;
import com.aspose.python.barcode.internal.fonts2.FontUtils;
import com.aspose.python.barcode.internal.graphics.TextFont;

/**
 * Uses two TextFonts and an array of string indices to determine
 * the metrics of a string.
 */
public class StringMetrics implements TextMetrics {

  private final float[] offsets;
  private final StyleRun baseRun;
  private final StyleRun fallbackRun;
  private final String text;

  public StringMetrics(String text, TextFont baseFont, TextFont fallbackFont) {
    this.text = text;
    baseRun = new StyleRun(baseFont);
    fallbackRun = (fallbackFont != null) ? new StyleRun(fallbackFont) : null;
    // offsets[i] is the width of the first i characters; offsets[0] stays 0.
    offsets = new float[text.length() + 1];
    float width = 0;

    // Padding scales with the base ascent, truncated: ascent 1024 gives 1024 / 512 * 10 = 20,
    // halved to 10 for Gulim.
    int c = (int) ((baseRun.ascent / 512.0f) * 10);
    // Gulim uses half the padding
    if (baseFont.getName().equals("Gulim")) {
      c /= 2;
    }
    float embPaddingLeft = FontUtils.unitsToPixels(baseRun.size, baseRun.ascent, c);

    for (int i = 0; i < text.length(); i++) {
      float w = glyphAdvance(text.charAt(i));
      // Every character gets this padding when style bit 1 is set but the family's face for that
      // style is named Regular.
      if (((baseFont.getStyle() & 1) == 1)
          && baseFont.getFamily().getGlyphInfo(baseFont.getStyle()).getStyleName()
              .equals("Regular")) {
        w += embPaddingLeft;
      }
      width += w;
      offsets[i + 1] = width;
    }
  }

  /**
   * Gets the width of the text between two indices.
   */
  @Override
  public float advance(int startIndex, int endIndex) {
    // Indices are boundaries between characters, so advance(i, i) is 0.
    return offsets[endIndex] - offsets[startIndex];
  }

  /**
   * Gets the index of the first character that no longer fits into the given width.
   */
  @Override
  public int breakIndex(int startIndex, float windowWidth) {
    int end = text.length();
    for (int i = startIndex; i < end; i++) {
      // Widths 5, 5, 5 from start 0 with window 12 reach 15 at i = 2, so 2 is returned; if all
      // fits, the length is.
      if ((offsets[i + 1] - offsets[startIndex]) > windowWidth)
        return i;
    }
    return end;
  }

  private float glyphAdvance(char c) {

    if (c == '\t' || Character.isIdentifierIgnorable(c))
      return 0;

    GlyphInfo gi = null;

    if ((fallbackRun != null) && (fallbackRun.metrics != null)) {
      gi = fallbackRun.metrics.findGlyph(c);
      if (gi != null)
        return scaledAdvance(fallbackRun.size, fallbackRun.ascent, gi);
    }

    if (baseRun.metrics != null) {
      gi = baseRun.metrics.findGlyph(c);
      if (gi != null)
        return scaledAdvance(baseRun.size, baseRun.ascent, gi);
    }

    // Without a glyph in either font, the fallback's space width wins; else a lone surrogate takes
    // half the base space width, so a pair counts as one space.
    return (fallbackRun != null) ? fallbackRun.spaceAdvance : CharHelper.isSurrogate(c)
        ? (baseRun.spaceAdvance / 2)
        : (baseRun.spaceAdvance);
  }

  private float scaledAdvance(float fontSize, float ascent, GlyphInfo glyph) {
    return FontUtils.unitsToPixels(fontSize, ascent, glyph.getAdvanceWidth());
  }

  private class StyleRun {

    private final float size;
    private final float ascent;
    private final FontMetrics2 metrics;
    private final float spaceAdvance;

    public StyleRun(TextFont font) {
      this.size = font.getFont().getSize2D();
      FontInfo fontInfo = font.getFamily().getGlyphInfo(font.getStyle());
      this.ascent = fontInfo.getAscent();
      this.metrics = fontInfo.getBounds();
      this.spaceAdvance = scaledAdvance(size, ascent, metrics.getSpaceGlyph());
    }
  }
}
