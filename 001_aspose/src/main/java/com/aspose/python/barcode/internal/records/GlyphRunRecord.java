/*
 * Builds a glyph-run record with type code 108 from a string and font settings, placed either at a
 * point or in a rectangle. The float overloads round to integers and pass into two main
 * constructors. Each main constructor resolves the flags, encodes the text, and runs the font
 * provider's layout to get two integers, which it stores in glyphCount and flags. Only then does
 * it compute the size, because the size reads the flags, the text bytes and the padding.
 */
package com.aspose.python.barcode.internal.records;

import com.aspose.python.barcode.internal.layout4.FontSettings;
import com.aspose.python.barcode.internal.layout4.TextLayoutUtils;
import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class GlyphRunRecord extends BaseRecord
{
 public int glyphCount = 0;
 public int flags = 0;
 public long textLength = 0;
 public long resolvedFlags = com.aspose.python.barcode.internal.textout.TextOutOptions.DEFAULT_OPTIONS;
 public long version = 2;
 public float scaleX = 1;
 public float scaleY = 1;
 public Rectangle2 bounds = new Rectangle2();
 public byte text[] = new byte[]{};
 public int padding = 0;

 public GlyphRunRecord()
 {
    super(108, 0);
 }

 public GlyphRunRecord(String text, FontSettings font, FloatPoint origin)
 {
    this((text), font, IntPoint.fromFloatRound(origin.copy()).copy());

 }

 public GlyphRunRecord(String text, FontSettings font, IntPoint origin)
 {
    this();
    // In the point form, resolveFlags(false, true) yields 0, which replaces the initial
    // DEFAULT_OPTIONS value.
    resolvedFlags = resolveFlags(false, true);
    setText(text);
    long alignment = 0;
    // The layout box starts at the origin with Integer.MAX_VALUE width and height, and alignment
    // is fixed at 0 here.
    IntPoint nHeight = TextLayoutUtils.computeOrigin(font.fontProvider.layout(text, font.toBounds(), RectF.fromIntRect(
            new IntRect(origin.getX(), origin.getY(), Integer.MAX_VALUE, Integer.MAX_VALUE)).copy(),
            TextLayoutUtils.decodeAlignment(alignment)), alignment).copy();
    glyphCount = nHeight.getX();
    flags = nHeight.getY();
    size = computeSize();
 }

 public GlyphRunRecord(String text, FontSettings font, RectF bounds, long alignment)
 {
    // Rectangle overloads that take no extendText argument pass it as true.
    this((text), font, (bounds.copy()), alignment, true);

 }

 public GlyphRunRecord(String text, FontSettings font, IntRect bounds, long alignment)
 {
    this((text), font, (bounds.copy()), alignment, true);

 }

 public GlyphRunRecord(String text, FontSettings font, RectF bounds, long alignment, boolean extendText)
 {
    this((text), font, (IntRect.fromFloatRound(bounds.copy()).copy()),
            alignment, extendText);

 }

 public GlyphRunRecord(String text, FontSettings font, IntRect bounds, long alignment, boolean extendText)
 {
    this();
    this.bounds = new Rectangle2(bounds.copy());
    // Vertical is always true here, so the flags become DEFAULT_OPTIONS only when extendText is
    // false, and 0 otherwise.
    resolvedFlags = resolveFlags(true, extendText);
    setText(text);
    // Only the rectangle's left and top feed the layout, while the full rectangle is kept in
    // bounds.
    IntPoint nHeight = TextLayoutUtils.computeOrigin(font.fontProvider.layout(text, font.toBounds(), RectF.fromIntRect(
            new IntRect(bounds.getLeft(), bounds.getTop(), Integer.MAX_VALUE, Integer.MAX_VALUE)).copy(),
            TextLayoutUtils.decodeAlignment(alignment)), alignment).copy();
    glyphCount = nHeight.getX();
    flags = nHeight.getY();
    size = computeSize();
 }

 public int computeSize()
 {
    // Example: 10 text bytes plus 2 padding give 64, or 48 when NO_CLIP_RECT is set in the
    // resolved flags.
    int sizes = 52;
    // The 16-byte bounds rectangle is not written when this option is set.
    if (0 != (resolvedFlags & com.aspose.python.barcode.internal.textout.TextOutOptions.NO_CLIP_RECT))
    { sizes -= 16;}
    return sizes + text.length + padding;
 }

 private void setText(String text)
 {
    // textLength counts string characters, not encoded bytes.
    textLength = NumberUtil.toLong(text.length(), 9);
    // If the encoding yields 6 bytes, the padding below is 2; if it yields 8 bytes, the padding is
    // 0.
    this.text = com.aspose.python.barcode.internal.ms.System.Text.Encoding.getUnicode().getBytes(text);
    // Pads the encoded text to a multiple of 4 bytes.
    padding = ((0 == this.text.length % 4) ? 0 : (4 - this.text.length % 4));

 }

 private long resolveFlags(boolean drawVertically, boolean extendText)
 {
    long f = 0;
    if (!extendText && drawVertically) { f |= com.aspose.python.barcode.internal.textout.TextOutOptions.DEFAULT_OPTIONS; }
    return f;
 }
}
