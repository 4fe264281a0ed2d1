package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

/**
 * Runs rectangle work (a PixelSource) over an area by parts: when the memory allowed for the work
 * is limited, the area is cut into bands of whole rows whose 32-bit pixels fit the limit, handed
 * over top to bottom; otherwise the whole area goes in one call. The memory limit comes from the
 * context: an image (its buffer settings), a memory scope, load or save options (their buffer size
 * hint) or a number of megabytes, else the memory scope of the work itself; without any, there is
 * no limit. Work that knows its memory needs (PixelLoader2) sizes the bands by its own row size. Between parts the operation stops
 * with CancelledException when the current thread's cancellation token asks for it.
 */
public final class FrameEncoder {
    private static final int BYTES_PER_PIXEL = 4;

    private FrameEncoder() {
    }

    public static void process(Rectangle2 area, PixelSource source) {
        process(area, source, null);
    }

    public static void process(Rectangle2 area, PixelSource source, Object context) {
        if (area == null || area.getWidth() <= 0 || area.getHeight() <= 0) {
            return;
        }
        long limit = getLimitBytes(context);
        if (limit <= 0 && source instanceof ImageLoadOptionsHolder) {
            limit = getLimitBytes(((ImageLoadOptionsHolder) source).getMemoryScope());
        }
        long lineBytes = (long) area.getWidth() * BYTES_PER_PIXEL;
        long totalBytes = lineBytes * area.getHeight();
        if (source instanceof PixelLoader2) {
            lineBytes = Math.max(1, ((PixelLoader2) source).getRowSize(area));
            totalBytes = ((PixelLoader2) source).getRegionSize(area);
        }
        if (limit <= 0 || totalBytes <= limit) {
            checkCancelled();
            source.process(area);
            return;
        }
        int rows = (int) Math.max(1, Math.min(area.getHeight(), limit / lineBytes));
        for (int y = area.getTop(); y < area.getBottom(); y += rows) {
            checkCancelled();
            source.process(new Rectangle2(area.getLeft(), y, area.getWidth(), Math.min(rows, area.getBottom() - y)));
        }
    }

    /**
     * The part of the area inside an image of the given size, by parts.
     */
    public static void encode(Rectangle2 area, int width, int height, PixelSource source, Object context) {
        process(Rectangle2.intersect(area, new Rectangle2(0, 0, width, height)), source, context);
    }

    public static void encode(Rectangle2 area, PixelSource source) {
        process(area, source, null);
    }

    public static void encode(Rectangle2 area, PixelSource source, Object context) {
        process(area, source, context);
    }

    public static void encodeFrame(Rectangle2 area, PixelSource source) {
        process(area, source, null);
    }

    public static void processFrame(Rectangle2 area, PixelSource source, Object context) {
        process(area, source, context);
    }

    public static void processRegion(Rectangle2 area, PixelSource source, Object context) {
        process(area, source, context);
    }

    public static void render(Rectangle2 area, PixelSource source) {
        process(area, source, null);
    }

    public static void renderFrame(Rectangle2 area, PixelSource source) {
        process(area, source, null);
    }

    public static void loadByParts(Rectangle2 area, PixelSource source, Object context) {
        process(area, source, context);
    }

    public static void loadPixels(Rectangle2 area, PixelSource source, Object context) {
        process(area, source, context);
    }

    public static void loadPartialPixels(Rectangle2 area, PixelSource source, Object context) {
        process(area, source, context);
    }

    private static long getLimitBytes(Object context) {
        if (context instanceof Image2) {
            context = ((Image2) context).getBufferSettings();
        }
        if (context instanceof MemoryScope) {
            return MemoryScope.megabytesToBytes(((MemoryScope) context).getEffectiveLimit());
        }
        if (context instanceof ImageLoadOptions) {
            return MemoryScope.megabytesToBytes(((ImageLoadOptions) context).getBufferSizeHint());
        }
        if (context instanceof ImageOptionsBase) {
            return MemoryScope.megabytesToBytes(((ImageOptionsBase) context).getBufferSizeHint());
        }
        if (context instanceof Integer) {
            return MemoryScope.megabytesToBytes((Integer) context);
        }
        return 0;
    }

    private static void checkCancelled() {
        CancellationToken token = TokenFactory.getCurrent();
        if (token != null && token.isCancellationRequested()) {
            throw new CancelledException("The operation has been interrupted.");
        }
    }
}
