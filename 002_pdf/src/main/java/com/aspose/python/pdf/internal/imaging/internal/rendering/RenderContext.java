package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

/**
 * A graphics context over a one-pixel bitmap, for measuring text and reading the resolution a
 * drawing surface gets by default. Close it when done.
 */
public final class RenderContext {
    private final Bitmap bitmap;
    private final GraphicsContext context;

    private RenderContext() {
        bitmap = new Bitmap(1, 1);
        context = GraphicsContext.create(bitmap);
    }

    public static RenderContext createDefault() {
        return new RenderContext();
    }

    /**
     * A context with the given page unit, text rendering hint and smoothing mode.
     */
    public static RenderContext create(int pageUnit, int textRenderingHint, int smoothingMode) {
        RenderContext result = new RenderContext();
        result.context.setRenderHint(pageUnit);
        result.context.setCompositeMode(textRenderingHint);
        result.context.setTextMode(smoothingMode);
        return result;
    }

    public float getHorizontalDpi() {
        return bitmap.getDpiX();
    }

    public float getVerticalDpi() {
        return bitmap.getDpiY();
    }

    public SizeF measureString(String text, FontLoader font, SizeF layoutArea, DefaultOptions options) {
        return context.measureString(text, font, layoutArea, options);
    }

    public void close() {
        context.dispose();
        bitmap.dispose();
    }
}
