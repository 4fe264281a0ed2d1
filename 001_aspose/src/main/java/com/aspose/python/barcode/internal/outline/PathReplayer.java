package com.aspose.python.barcode.internal.outline;

import com.aspose.python.barcode.internal.path2.Path;
import com.aspose.python.barcode.internal.path2.PathItem;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/**
 * Replays stored path segments (via {@link PathIterator}) or stored
 * {@link PathItem} lists into a {@link PathConsumer}.
 * Serves as the bridge between stored path representations and
 * pipeline-compatible consumer interfaces.
 */
public class PathReplayer {
    /**
     * Replays the items of a stored path to the given consumer.
     */
    public static void replayPrimary(Path path, PathConsumer target) {
        // Items are sent in forward order.
        replayItems(path.iterator(), target);
    }

    /**
     * Replays the items of a stored path, taken from its descending iterator, to the given consumer.
     */
    public static void replaySecondary(Path path, PathConsumer target) {
        // The same items are sent last to first; finish still comes at the end.
        replayItems(path.descendingIterator(), target);
    }

    private static void replayItems(Iterator<PathItem> iterator, PathConsumer target) {
        while (iterator.hasNext()) {
            PathItem item = iterator.next();
            item.emitTo(target);
        }
        // Called even for an empty path, so consumers always get a final finish.
        target.finish();
    }

    /**
     * Replays an entire {@link Shape} into a {@link PathConsumer}.
     */
    public static void replayShape(Shape shape, PathConsumer target) {
        // A null shape returns without calling finish, unlike an empty shape, which still gets
        // one.
        if (shape == null) {
            return;
        }
        PathIterator it = shape.getPathIterator(null);
        replayIterator(it, target);
    }

    /**
     * Replays a {@link PathIterator} segment-by-segment into a consumer.
     */
    public static void replayIterator(PathIterator iterator, PathConsumer target) {
        // Six values hold the largest segment, a cubic.
        float[] coords = new float[6];
        while (!iterator.isDone()) {
            switch (iterator.currentSegment(coords)) {
                case 0:
                    target.moveTo(coords[0], coords[1]);
                    break;

                case 1:
                    target.lineTo2(coords[0], coords[1]);
                    break;

                case 2:
                    target.quadTo2(coords[0], coords[1], coords[2], coords[3]);
                    break;

                case 3:
                    target.curveTo2(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    break;

                case 4:
                    target.close();
                    break;

                // Unknown segment codes are skipped, not reported.
                default:
                    break;
            }
            iterator.next();
        }
        target.finish();
    }
}
