/*
 * Traces contours of foreground regions in a binarized ByteBitmap whose pixels hold BACKGROUND,
 * FOREGROUND, VISITED or BORDER_MARK. The image is binarized with Sauvola thresholding unless the
 * caller says it already is, a PointCollector supplies start points, and each start point that is
 * still FOREGROUND is followed pixel by pixel. The bitmap is shared mutable state: every traced
 * pixel is set to VISITED, so later start points on an already traced contour are skipped and no
 * pixel joins two contours. A step is accepted only when the next pixel lies beside a BORDER_MARK
 * pixel that also touches the current pixel.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.geometry.MutablePoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContourTracer {
    /**
     * BORDER_MARK also serves as the fallback for reads outside the image, so off-image positions
     * count as marked and never as foreground.
     */
    protected static final byte BORDER_MARK = -1;
    protected static final byte BACKGROUND = 0;
    protected static final byte FOREGROUND = 1;
    protected static final byte VISITED = 2;
    /**
     * Each table lists the same eight neighbours in the same cyclic order, rotated by two entries
     * per direction, so the search begins on a different side depending on the previous step. For
     * example, Up starts at (-1,1) and Right at (-1,-1). The byte in each Offset is the direction
     * recorded when that neighbour is taken.
     */
    protected static Offset[] neighborOffsetsUp = {new Offset((byte) 3, (short) -1, (short) 1), new Offset((byte) 3, (short) -1, (short) 0), new Offset((byte) 0, (short) -1, (short) -1), new Offset((byte) 0, (short) 0, (short) -1), new Offset((byte) 1, (short) 1, (short) -1), new Offset((byte) 1, (short) 1, (short) 0), new Offset((byte) 2, (short) 1, (short) 1), new Offset((byte) 2, (short) 0, (short) 1)};
    protected static Offset[] neighborOffsetsRight = {new Offset((byte) 0, (short) -1, (short) -1), new Offset((byte) 0, (short) 0, (short) -1), new Offset((byte) 1, (short) 1, (short) -1), new Offset((byte) 1, (short) 1, (short) 0), new Offset((byte) 2, (short) 1, (short) 1), new Offset((byte) 2, (short) 0, (short) 1), new Offset((byte) 3, (short) -1, (short) 1), new Offset((byte) 3, (short) -1, (short) 0)};
    protected static Offset[] neighborOffsetsDown = {new Offset((byte) 1, (short) 1, (short) -1), new Offset((byte) 1, (short) 1, (short) 0), new Offset((byte) 2, (short) 1, (short) 1), new Offset((byte) 2, (short) 0, (short) 1), new Offset((byte) 3, (short) -1, (short) 1), new Offset((byte) 3, (short) -1, (short) 0), new Offset((byte) 0, (short) -1, (short) -1), new Offset((byte) 0, (short) 0, (short) -1)};
    protected static Offset[] neighborOffsetsLeft = {new Offset((byte) 2, (short) 1, (short) 1), new Offset((byte) 2, (short) 0, (short) 1), new Offset((byte) 3, (short) -1, (short) 1), new Offset((byte) 3, (short) -1, (short) 0), new Offset((byte) 0, (short) -1, (short) -1), new Offset((byte) 0, (short) 0, (short) -1), new Offset((byte) 1, (short) 1, (short) -1), new Offset((byte) 1, (short) 1, (short) 0)};

    /**
     * When imageAlreadyBinarized is true, a copy is traced and the caller's bitmap is left
     * untouched; otherwise the fresh Sauvola result is traced directly, so traceAllContours is
     * told not to copy again.
     */
    public static List<List<MutablePoint>> traceContours(ByteBitmap image, BoolCheck check, boolean imageAlreadyBinarized, boolean returnInnerContours) {
        check.test(true);
        ByteBitmap currentState = imageAlreadyBinarized ? new ByteBitmap(image) : Thresholder2.sauvolaBinarize(image, check);
        check.test(true);
        return traceAllContours(currentState, false, returnInnerContours, check);
    }

    /**
     * Keeps contours with at least minLength points, in their original order; a minLength of 0
     * keeps all of them.
     */
    public static List<List<MutablePoint>> filterContoursByLength(List<List<MutablePoint>> contours, int minLength) {
        List<List<MutablePoint>> result = new ArrayList<>();
        for (int i = 0; i < contours.size(); i++) {
            if (contours.get(i).size() >= minLength) {
                result.add(contours.get(i));
            }
        }
        return result;
    }

    /**
     * With workOnACopy false, the passed bitmap is overwritten with VISITED marks.
     */
    public static List<List<MutablePoint>> traceAllContours(ByteBitmap image, boolean workOnACopy, boolean innerContours, BoolCheck check) {
        ByteBitmap imageCopy = image;
        if (workOnACopy) {
            imageCopy = new ByteBitmap(image);
        }
        check.test(true);
        List<MutablePoint> contourStartPoints = new PointCollector(imageCopy, innerContours, check).collect();
        check.test(true);
        return traceContoursFrom(imageCopy, contourStartPoints, check);
    }

    protected static List<List<MutablePoint>> traceContoursFrom(ByteBitmap image, List<MutablePoint> startPoints, BoolCheck check) {
        List<List<MutablePoint>> contours = new ArrayList<>();
        byte[] data = image.data;
        for (int i = 0; i < startPoints.size(); i++) {
            check.test(true);
            MutablePoint pt = startPoints.get(i);
            // Start points consumed by an earlier contour are VISITED by now and are skipped.
            if (FOREGROUND == data[(pt.y * image.width) + pt.x]) {
                List<MutablePoint> contour = traceContour(image, pt.x, pt.y);
                if (contour.size() > 0) {
                    contours.add(contour);
                }
            }
        }
        return contours;
    }

    /**
     * Returns an empty list if the start pixel is not FOREGROUND; otherwise the first pass leaves
     * the start pixel as if the last step had gone Right.
     */
    protected static List<MutablePoint> traceContour(ByteBitmap image, short x, short y) {
        List<MutablePoint> contour = new ArrayList<>();
        if (FOREGROUND != (image.getValue(x, y) & 255)) {
            return contour;
        }
        image.setValue(x, y, VISITED);
        contour.add(new MutablePoint(x, y));
        extendContour(contour, (byte) 1, image);
        // The start point may lie mid-contour: trace the other way too
        if (isNearForeground(contour.get(0), image)) {
            Collections.reverse(contour);
            extendContour(contour, (byte) 3, image);
        }
        return contour;
    }

    /**
     * Appends points until findNextPoint finds no candidate; marking each point VISITED at once
     * stops it from being picked again, which is what ends the loop.
     */
    protected static void extendContour(List<MutablePoint> contour, byte prevDirection, ByteBitmap image) {
        byte direction = prevDirection;
        while (true) {
            Offset nextPt = findNextPoint(contour.get(contour.size() - 1), direction, image);
            if (null != nextPt) {
                direction = nextPt.direction;
                // Offsets returned by findNextPoint carry absolute coordinates in dx and dy rather
                // than relative offsets.
                contour.add(new MutablePoint(nextPt.dx, nextPt.dy));
                image.setValue(nextPt.dx, nextPt.dy, VISITED);
            } else {
                return;
            }
        }
    }

    /**
     * Checks the 3×3 block around pt, centre included; pt itself is already VISITED, so only its
     * neighbours can match. Edge pixels read through getValueOr, so the block may extend past the
     * image.
     */
    protected static boolean isNearForeground(MutablePoint pt, ByteBitmap image) {
        short x = pt.x;
        short y = pt.y;
        if (x == 0 || x == image.width - 1 || y == 0 || y == image.height - 1) {
            for (int r = y - 1; r <= y + 1; r++) {
                for (int c = x - 1; c <= x + 1; c++) {
                    if (image.getValueOr(c, r, BORDER_MARK) == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
        byte[] data = image.data;
        for (int r2 = y - 1; r2 <= y + 1; r2++) {
            for (int c2 = x - 1; c2 <= x + 1; c2++) {
                if (data[(r2 * image.width) + c2] == FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first neighbour, in the table order chosen by prevDirection, that is FOREGROUND
     * and passes isNearMarked, or null if none does. Direction values outside 0..3 fall back to
     * the Up table.
     */
    protected static Offset findNextPoint(MutablePoint pt, byte prevDirection, ByteBitmap image) {
        Offset[] neighborOffsets = null;
        switch (prevDirection) {
            case 0:
                neighborOffsets = neighborOffsetsUp;
                break;
            case 1:
                neighborOffsets = neighborOffsetsRight;
                break;
            case 2:
                neighborOffsets = neighborOffsetsDown;
                break;
            case 3:
                neighborOffsets = neighborOffsetsLeft;
                break;
            default:
                neighborOffsets = neighborOffsetsUp;
                break;
        }
        short j = pt.x;
        short y = pt.y;
        // Pixels on the image edge use getValueOr with BORDER_MARK as the fallback; inside the
        // image all eight neighbours are in range, so data is indexed directly as y*width+x.
        if (j == 0 || j == image.width - 1 || y == 0 || y == image.height - 1) {
            for (int i = 0; i < neighborOffsets.length; i++) {
                Offset o = neighborOffsets[i];
                int dx = j + o.dx;
                int dy = y + o.dy;
                if (FOREGROUND == image.getValueOr(dx, dy, BORDER_MARK) && isNearMarked(image, j, y, dx, dy)) {
                    return new Offset(o.direction, (short) dx, (short) dy);
                }
            }
        } else {
            byte[] data = image.data;
            for (int i2 = 0; i2 < neighborOffsets.length; i2++) {
                Offset o2 = neighborOffsets[i2];
                int dx2 = j + o2.dx;
                int dy2 = y + o2.dy;
                if (FOREGROUND == data[(dy2 * image.width) + dx2] && isNearMarked(image, j, y, dx2, dy2)) {
                    return new Offset(o2.direction, (short) dx2, (short) dy2);
                }
            }
        }
        return null;
    }

    /**
     * True when some BORDER_MARK pixel in the 3×3 block around (nx, ny) is also within one step of
     * (x, y) on both axes. Example: current (5,5), candidate (6,5) and a mark at (6,4) give dx -1
     * and dy 1, so the result is true; a mark at (7,4) gives dx -2 and is not counted.
     */
    protected static boolean isNearMarked(ByteBitmap image, int x, int y, int nx, int ny) {
        if (nx == 0 || nx == image.width - 1 || ny == 0 || ny == image.height - 1) {
            for (int r = ny - 1; r <= ny + 1; r++) {
                for (int c = nx - 1; c <= nx + 1; c++) {
                    if (image.getValueOr(c, r, BORDER_MARK) == BORDER_MARK) {
                        int dx = x - c;
                        int dy = y - r;
                        if (dx < 2 && -2 < dx && dy < 2 && -2 < dy) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        byte[] data = image.data;
        for (int r2 = ny - 1; r2 <= ny + 1; r2++) {
            for (int c2 = nx - 1; c2 <= nx + 1; c2++) {
                if (data[(r2 * image.width) + c2] == BORDER_MARK) {
                    int dx2 = x - c2;
                    int dy2 = y - r2;
                    if (dx2 < 2 && -2 < dx2 && dy2 < 2 && -2 < dy2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Looks only at the four edge-sharing neighbours; for pixels on the image edge it returns
     * coverBorder without reading any pixel.
     */
    protected static boolean hasMarkedNeighbour(ByteBitmap image, int x, int y, boolean coverBorder) {
        if (x == 0 || x == image.width - 1 || y == 0 || y == image.height - 1) {
            if (coverBorder) {
                return true;
            }
            return false;
        }
        byte[] data = image.data;
        if (data[(y * image.width) + x - 1] == BORDER_MARK || data[(y * image.width) + x + 1] == BORDER_MARK || data[((y - 1) * image.width) + x] == BORDER_MARK || data[((y + 1) * image.width) + x] == BORDER_MARK) {
            return true;
        }
        return false;
    }

    /**
     * Named byte constants for the four step directions used as prevDirection and in the Offset
     * tables, registered with EnumBase under the names Up, Right, Down and Left.
     */
    protected static final class Direction extends EnumBase {
        public static final byte UP = 0;
        public static final byte RIGHT = 1;
        public static final byte DOWN = 2;
        public static final byte LEFT = 3;

        static {
            register(new PlainInfo(Direction.class, Byte.class) {
                {
                    addValue("Up", 0L);
                    addValue("Right", 1L);
                    addValue("Down", 2L);
                    addValue("Left", 3L);
                }
            });
        }

        private Direction() {
        }
    }

    /**
     * In the neighbour tables, dx and dy are relative offsets in -1..1; findNextPoint reuses the
     * type to return absolute coordinates.
     */
    protected static class Offset {
        public short dx;
        public short dy;
        public byte direction;

        public Offset(byte direction, short dx, short dy) {
            this.direction = direction;
            this.dx = dx;
            this.dy = dy;
        }
    }
}
