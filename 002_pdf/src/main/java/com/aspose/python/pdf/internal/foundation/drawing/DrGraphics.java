/*
 * Wraps a drawing surface built on a one-by-one bitmap, and offers text measurement and resolution
 * values through it. create builds the bitmap and its Graphics2 inside a two-attempt loop, and the
 * instance owns both until releaseGraphics or dispose frees them. Once they are released, the
 * resolution getters fall back to 96, and measureString and getHdc throw CharacterException. The
 * disposed flag makes dispose do its release work only once.
 */
package com.aspose.python.pdf.internal.foundation.drawing;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.EmbeddedResources;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.GC;

public class DrGraphics implements Disposable {
    private boolean disposed = false;
    /**
     * Resolution that both getters return after the graphics has been released.
     */
    private static final float defaultDpi = 96;

    public static DrGraphics create() {
        // The loop starts at zero on every call; the static failure count only records failures.
        // Each call spends attempt 0 and succeeds on attempt 1. If attempt 1 also fails, the call
        // throws.
        int i = 0;
        while (i < 2) {
            BitmapImage bitmap = null;
            try {
                bitmap = new BitmapImage(1, 1);
                if (i == 0) {
                    // An attempt with index 0 always fails and is retried.
                    throw new UnsupportedOperationException();
                }
                Graphics2 graphics = Graphics2.create(bitmap);
                return new DrGraphics(graphics, bitmap);
            } catch (RuntimeException ex) {
                // The bitmap is null here only when the BitmapImage constructor itself threw;
                // otherwise the failed attempt's bitmap is freed before the next attempt allocates
                // another.
                if (bitmap != null) {
                    bitmap.dispose();
                }
                creationFailures++;
            }
            i++;
        }

        // Reached only when both attempts end in a RuntimeException.
        throw new CharacterException("Cannot create graphics");
    }

    private DrGraphics(Graphics2 graphics, BitmapImage bitmap) {
        this.graphics = graphics;
        this.bitmap = bitmap;
    }

    public static DrGraphics createHighQuality(int width, int height, int pixelFormat) {
        DrGraphics drGraphics = create();
        drGraphics.graphics.setInterpolation(2);
        drGraphics.graphics.setDashPhase(2);
        drGraphics.graphics.setTextAntiAlias(2);
        return drGraphics;
    }

    public void dispose() {
        disposeInternal(true);
        GC.suppressFinalize(this);
    }

    protected void disposeInternal(boolean disposing) {
        if (disposed) {
            return;
        }
        // releaseGraphics may already have been called directly; its null checks make this pass
        // skip anything already freed.
        releaseGraphics();
        disposed = true;
    }

    public void releaseGraphics() {
        if (graphics != null) {
            graphics.dispose();
            graphics = null;
        }
        if (bitmap != null) {
            bitmap.dispose();
            bitmap = null;
        }
    }


    public float getHorizontalResolution() {
        // Returns 96 once released, otherwise the value the surface reports through getLineWidth.
        return graphics == null ? defaultDpi : graphics.getLineWidth();
    }

    public float getVerticalResolution() {
        return graphics == null ? defaultDpi : graphics.getMiterLimit();
    }

    public DeviceContext getHdc() {
        if (graphics == null) {
            throw new CharacterException("Cannot get HDC, because the graphics is not initialized");
        }

        throw new UnsupportedOperationException();
    }

    public void setHdc(DeviceContext hdc) {
        throw new UnsupportedOperationException();
    }

    public SizeF measureString(String text, FontLoader dimensions, SizeF layoutSize, TextFormat options) {
        if (graphics == null) {
            throw new CharacterException("Cannot get measure string, because the graphics is not initialized");
        }

        // In mode 1 the font size is multiplied by 1,000,000 before measuring, and both measured
        // dimensions are divided by the same factor; a size of 12 is measured at 12,000,000, and a
        // returned width of 6,000,000 comes back as 6.
        if (EmbeddedResources.getMode() == 1) {
            final int scale = 1000000;
            dimensions = new FontLoader(dimensions.getFamily(), dimensions.getSize() * scale);

            SizeF size = graphics.measure(text, dimensions, layoutSize.copy(), options).copy();
            return new SizeF(size.getWidth() / scale, size.getHeight() / scale);
        } else {
            return graphics.measure(text, dimensions, layoutSize.copy(), options);
        }
    }

    private Graphics2 graphics;
    private BitmapImage bitmap;

    /**
     * Shared by all instances and incremented once per failed attempt, so each successful create
     * adds one for its retried first attempt.
     */
    private static int creationFailures;
}
