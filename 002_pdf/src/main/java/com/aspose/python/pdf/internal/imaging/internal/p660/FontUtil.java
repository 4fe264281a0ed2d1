package com.aspose.python.pdf.internal.imaging.internal.p660;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.StringFormat;
import com.aspose.python.barcode.internal.graphics.TextFont;
import com.aspose.python.barcode.internal.rendering.FontUtils;
import com.aspose.python.barcode.internal.rendering.GraphicsCanvas;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;

/**
 * The font steps of text drawing and measuring on a GraphicsContext. Part 001's text layout
 * (text2.TextLayoutEngine and rendering.FontUtils) does this work over its own font, format and
 * graphics types; these methods hand it the stroking ones: a FontLoader as a TextFont of the same
 * face, size and unit, DefaultOptions as a StringFormat with the same flags, alignments, hotkey
 * prefix and tab stops, and a GraphicsContext as a graphics with the same page unit, page scale,
 * resolution and text rendering mode.
 */
public final class FontUtil {
    private FontUtil() {
    }

    /**
     * The font with its size in the graphics' page unit (rendering.FontUtils.convertSize).
     */
    public static FontLoader resolveFont(GraphicsContext graphics, FontLoader font) {
        return toFontLoader(font, FontUtils.convertSize(toGraphics(graphics), toTextFont(font)));
    }

    /**
     * The font with the tracking and width corrections the text rendering mode asks for
     * (rendering.FontUtils.applyCompensation); the font itself when none applies.
     */
    public static FontLoader applyTextOptions(FontLoader font, DefaultOptions options, int textRenderingMode) {
        TextFont textFont = toTextFont(font);
        TextFont adjusted = FontUtils.applyCompensation(textFont, toStringFormat(options), textRenderingMode);
        return adjusted == textFont ? font : toFontLoader(font, adjusted);
    }

    /**
     * The default tab stop of the font on the graphics (rendering.FontUtils.estimateWidth).
     */
    public static float[] computeTabOffset(GraphicsContext graphics, FontLoader font) {
        return FontUtils.estimateWidth(toGraphics(graphics), toTextFont(font));
    }

    /**
     * The font as a TextFont: the same AWT face (text attributes included), size and unit.
     */
    public static TextFont toTextFont(FontLoader font) {
        if (font == null) {
            return null;
        }
        return TextFont.withSize(TextFont.fromFont(FontLoader.toAwtFont(font)), font.getSize(), font.getUnit());
    }

    private static FontLoader toFontLoader(FontLoader font, TextFont textFont) {
        return FontLoader.derive(font, textFont.getSize(), textFont.getUnit(), textFont.getFont());
    }

    /**
     * The options as a StringFormat; null stays null (the layout then takes its default format).
     */
    public static StringFormat toStringFormat(DefaultOptions options) {
        if (options == null) {
            return null;
        }
        StringFormat format = new StringFormat(options.getFormatFlags(), options.getLanguageId());
        format.setAlignment(options.getAlignment());
        format.setLineAlignment(options.getLineAlignment());
        format.setHotkeyPrefix(options.getHotkeyPrefix());
        if (options.getTabStops().length > 0) {
            format.setTabStops(options.getFirstTabOffset(), options.getTabStops());
        }
        return format;
    }

    /**
     * A graphics that measures as the context does: a 1x1 canvas at the context's resolution with
     * its page unit, page scale and text rendering mode (GraphicsContext keeps these as
     * getRenderHint, getAlpha, getMiterLimit/getStrokeWidth and getCompositeMode). Null stays null.
     */
    public static Graphics2 toGraphics(GraphicsContext graphics) {
        if (graphics == null) {
            return null;
        }
        RasterBitmap bitmap = new RasterBitmap(1, 1);
        bitmap.setResolution(graphics.getMiterLimit(), graphics.getStrokeWidth());
        GraphicsCanvas canvas = GraphicsCanvas.fromImage(bitmap);
        canvas.setPageUnit(graphics.getRenderHint());
        canvas.setPageScale(graphics.getAlpha());
        canvas.setTextRenderingHint(graphics.getCompositeMode());
        return canvas;
    }
}
