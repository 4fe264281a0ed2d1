/*
 * Rectangle geometry helpers: tile cuts a rectangle into a row-major grid of tile-sized pieces,
 * shrinking those at the right and bottom edges, and subtract returns the parts of one rectangle
 * left uncovered by a second. subtract classifies the overlap by counting which corners of the
 * second rectangle fall inside the first, or, when none do, which corners of the first fall inside
 * the second, then emits fixed bands for that case. The bands go through RectangleCollector, which
 * drops empty pieces, and getVertices supplies corners in a fixed order that the case analysis
 * indexes into.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.collections.ObjectList;

final public class RectangleSplitter {

    private RectangleSplitter() {
    }

    /**
     * Splits the specified rectangle into specified tiles.
     *
     * @param rectangle The rectangle to split.
     * @param tile      The size of the tile.
     * @return The list of rectangles.
     */
    public static ObjectList<Rectangle2> tile(Rectangle2 rectangle, Rectangle2 tile) {
        ObjectList<Rectangle2> rectangles = new ObjectList<Rectangle2>();
        int width = rectangle.getWidth();
        int height = rectangle.getHeight();
        int allPixcelsCount = width * height;
        int pixelCounter = 0;
        int widthTile;
        int heightTile;
        int currentX = 0;
        int currentY = 0;

        // Stops once the areas of the emitted pieces reach width * height, so a zero width or
        // height returns an empty list at once. For a 10x5 rectangle and a 4x3 tile, the first row
        // gives widths 4, 4, 2 at height 3 and the second row the same widths at height 2, for
        // 12+12+6+8+8+4 = 50 pixels.
        while (pixelCounter < allPixcelsCount) {
            // Each piece starts at the tile size capped by the rectangle size, and the two checks
            // below cut it to what remains in the current row and column.
            widthTile = MathUtils.min(rectangle.getWidth(), tile.getWidth());
            heightTile = MathUtils.min(rectangle.getHeight(), tile.getHeight());

            if (currentX + widthTile > width) {
                widthTile = width - currentX;
            }

            if (currentY + heightTile > height) {
                heightTile = height - currentY;
            }

            // Positions are tracked relative to the rectangle and shifted by its X and Y only when
            // a piece is emitted.
            rectangles.addItem(new Rectangle2(currentX + rectangle.getX(), currentY + rectangle.getY(), widthTile, heightTile));
            pixelCounter += widthTile * heightTile;

            boolean wasFirstCount = false;
            // Reaching the right edge wraps x to zero and marks the row finished; only then does y
            // move down by the row height, already cut to what remained.
            if (currentX + widthTile >= width) {
                widthTile = width - currentX;
                currentX = 0;
                wasFirstCount = true;
            } else {
                currentX += widthTile;
            }

            if (wasFirstCount) {
                if (currentY + heightTile >= height) {
                    heightTile = height - currentY;
                }

                currentY += heightTile;
            }
        }

        return rectangles;
    }

    /**
     * Subtracts the second rectangle from the first.
     *
     * @param rectangle First rectangle.
     * @param rectangle2 Second rectangle.
     * @return List of rectangles.
     */
    public static ObjectList<Rectangle2> subtract(Rectangle2 rectangle, Rectangle2 rectangle2) {
        final RectangleCollector rectCollector = new RectangleCollector();

        // Each early return gives an empty list, so an empty result also comes back when either
        // rectangle is empty or the two do not intersect, not only when rectangle is fully
        // covered.
        if (rectangle.isEmpty()) {
            return rectCollector.getRectangles();
        }

        if (rectangle2.isEmpty()) {
            return rectCollector.getRectangles();
        }

        if (!rectangle.intersectsWith(rectangle2.Clone())) {
            return rectCollector.getRectangles();
        }

        if (rectangle2.containsRect(rectangle.Clone())) {
            return rectCollector.getRectangles();
        }

        // How many of rectangle2's corners lie in rectangle picks the cutting pattern below;
        // containsPoint decides whether corners on rectangle's edges count.
        final Point2[] vertices2 = getVertices(rectangle2.Clone());
        int verticesInVertices2Count = 0;
        for (Point2 point : vertices2) {
            if (rectangle.containsPoint(point.Clone())) {
                verticesInVertices2Count += 1;
            }
        }

        switch (verticesInVertices2Count) {
            // All four corners inside makes rectangle2 a hole, leaving a full-width band above,
            // strips left and right at its height, and a full-width band below. Rectangle
            // (0,0,10,10) minus (2,3,4,4) gives (0,0,10,3), (0,3,2,4), (6,3,4,4) and (0,7,10,3),
            // totalling 84 = 100 - 16.
            case 4:
                rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle2.getTop() - rectangle.getTop())); // 1 vertical

                // 2 center
                rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getTop(), rectangle2.getLeft() - rectangle.getLeft(), rectangle2.getHeight()));
                rectCollector.addRectangle(new Rectangle2(rectangle2.getRight(), rectangle2.getTop(), rectangle.getRight() - rectangle2.getRight(), rectangle2.getHeight()));

                rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getBottom(), rectangle.getWidth(), rectangle.getBottom() - rectangle2.getBottom())); // 3 vertical
                break;
            // Two corners inside means rectangle2 enters from one side; which of corners 0 and 1
            // are inside picks that side.
            case 2: {
                if (rectangle.containsPoint(vertices2[0].Clone())) {
                    // Both top corners inside: rectangle2 reaches past the bottom, so the side
                    // strips run from its top down to rectangle's bottom.
                    if (rectangle.containsPoint(vertices2[1].Clone())) {
                        rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle2.getTop() - rectangle.getTop()));
                        rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getTop(), rectangle2.getLeft() - rectangle.getLeft(), rectangle.getBottom() - rectangle2.getTop()));
                        rectCollector.addRectangle(new Rectangle2(rectangle2.getRight(), rectangle2.getTop(), rectangle.getRight() - rectangle2.getRight(), rectangle.getBottom() - rectangle2.getTop()));
                    } else {
                        // Corner 0 inside but not corner 1: handled as rectangle2 reaching past
                        // the right, so no right strip is made and a bottom band is kept.
                        rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle2.getTop() - rectangle.getTop()));
                        rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getTop(), rectangle2.getLeft() - rectangle.getLeft(), rectangle2.getHeight()));
                        rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getBottom(), rectangle.getWidth(), rectangle.getBottom() - rectangle2.getBottom()));
                    }
                } else if (rectangle.containsPoint(vertices2[1].Clone())) {
                    // Corner 1 inside but not corner 0: handled as rectangle2 reaching past the
                    // left, mirroring the previous branch.
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle2.getTop() - rectangle.getTop()));
                    rectCollector.addRectangle(new Rectangle2(rectangle2.getRight(), rectangle2.getTop(), rectangle.getRight() - rectangle2.getRight(), rectangle2.getHeight()));
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getBottom(), rectangle.getWidth(), rectangle.getBottom() - rectangle2.getBottom()));
                } else {
                    // Neither top corner is inside, so with a count of two both bottom corners
                    // are: rectangle2 reaches past the top and the side strips start at
                    // rectangle's top.
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle2.getLeft() - rectangle.getLeft(), rectangle2.getBottom() - rectangle.getTop()));
                    rectCollector.addRectangle(new Rectangle2(rectangle2.getRight(), rectangle.getTop(), rectangle.getRight() - rectangle2.getRight(), rectangle2.getBottom() - rectangle.getTop()));
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getBottom(), rectangle.getWidth(), rectangle.getBottom() - rectangle2.getBottom()));
                }
                break;
            }
            // One corner inside means rectangle2 covers the corner area of rectangle diagonally
            // away from it, leaving an L of two pieces; for corner 0 these are the top band and
            // the left strip below it, and the other branches rotate the same pattern.
            case 1:
                if (rectangle.containsPoint(vertices2[0].Clone())) {
                    // 0 vertical
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle2.getTop() - rectangle.getTop()));
                    // 2 horizontal
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getTop(), rectangle2.getLeft() - rectangle.getLeft(), rectangle.getBottom() - rectangle2.getTop()));
                } else if (rectangle.containsPoint(vertices2[1].Clone())) {
                    // 0 vertical
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle2.getTop() - rectangle.getTop()));
                    // 3 horizontal
                    rectCollector.addRectangle(new Rectangle2(rectangle2.getRight(), rectangle2.getTop(), rectangle.getRight() - rectangle2.getRight(), rectangle.getBottom() - rectangle2.getTop()));
                } else if (rectangle.containsPoint(vertices2[2].Clone())) {
                    // 1 horizontal
                    rectCollector.addRectangle(new Rectangle2(rectangle2.getRight(), rectangle.getTop(), rectangle.getRight() - rectangle2.getRight(), rectangle2.getBottom() - rectangle.getTop()));
                    // 3 vertical
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getBottom(), rectangle.getWidth(), rectangle.getBottom() - rectangle2.getBottom()));
                } else {
                    // 2 horizontal
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle2.getLeft() - rectangle.getLeft(), rectangle2.getBottom() - rectangle.getTop()));
                    // 3 vertical
                    rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getBottom(), rectangle.getWidth(), rectangle.getBottom() - rectangle2.getBottom()));
                }
                break;
            // No corner of rectangle2 inside, yet the two intersect and rectangle2 does not
            // contain rectangle, so rectangle2 either crosses rectangle as a bar or covers a whole
            // side; counting rectangle's corners inside rectangle2 tells these apart.
            case 0:
                final Point2[] vertices1 = getVertices(rectangle.Clone());

                int verticesInVertices1Count = 0;
                // Rectangle2's corners are tested against rectangle2 grown by one in width and
                // height, so a corner lying on its right or bottom coordinate can count.
                final Rectangle2 rect2Increased = new Rectangle2(rectangle2.getLeft(), rectangle2.getTop(), rectangle2.getWidth() + 1, rectangle2.getHeight() + 1);

                for (Point2 p : vertices1) {
                    if (rect2Increased.containsPoint(p.Clone())) {
                        verticesInVertices1Count += 1;
                    }
                }

                switch (verticesInVertices1Count) {
                    // No corner of rectangle covered means rectangle2 is a bar through it:
                    // vertical when its left lies right of rectangle's left, leaving left and
                    // right pieces, otherwise horizontal, leaving top and bottom pieces.
                    case 0:
                        if (rectangle2.getLeft() > rectangle.getLeft()) {
                            // 1 vertical
                            rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle2.getLeft() - rectangle.getLeft(), rectangle.getHeight()));
                            // 3 vertical
                            rectCollector.addRectangle(new Rectangle2(rectangle2.getRight(), rectangle.getTop(), rectangle.getRight() - rectangle2.getRight(), rectangle.getHeight()));
                        } else {
                            // 0 horizontal
                            rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle2.getTop() - rectangle.getTop()));
                            // 3 horizontal
                            rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getBottom(), rectangle.getWidth(), rectangle.getBottom() - rectangle2.getBottom()));
                        }
                        break;
                    // Two corners covered means rectangle2 covers one whole side, tested here
                    // against rectangle2 itself, and one piece remains: the bottom band when both
                    // top corners are covered, the right part when only top-left is, the left part
                    // when only top-right is, and the top band otherwise.
                    case 2: {
                        boolean leftTopCoordinatesIn = rectangle2.containsPoint(vertices1[0].Clone());
                        if (leftTopCoordinatesIn) {
                            boolean rightTopCoordinatesIn = rectangle2.containsPoint(vertices1[1].Clone());
                            if (rightTopCoordinatesIn) {
                                rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle2.getBottom(), rectangle.getWidth(), rectangle.getBottom() - rectangle2.getBottom()));
                            } else {
                                rectCollector.addRectangle(new Rectangle2(rectangle2.getRight(), rectangle.getTop(), rectangle.getRight() - rectangle2.getRight(), rectangle.getHeight()));
                            }
                        } else {
                            boolean rightTopCoordinatesIn = rectangle2.containsPoint(vertices1[1].Clone());
                            if (rightTopCoordinatesIn) {
                                rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle2.getLeft() - rectangle.getLeft(), rectangle.getHeight()));
                            } else {
                                rectCollector.addRectangle(new Rectangle2(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle2.getTop() - rectangle.getTop()));
                            }
                        }
                        break;
                    }

                    // Other counts of rectangle's covered corners are outside the case analysis
                    // and throw ImageException.
                    default:
                        throw new ImageException("Unexpected number of vertex.");
                }

                break;
            // A count of three corners of rectangle2 inside rectangle lands here and throws.
            default:
                throw new ImageException("Unexpected number of vertex.");
        }

        return rectCollector.getRectangles();
    }

    /**
     * subtract refers to these corners by index, so their order must stay top-left, top-right,
     * bottom-right, bottom-left.
     */
    private static Point2[] getVertices(Rectangle2 rectangle) {
        return new Point2[] {
            new Point2(rectangle.getLeft(), rectangle.getTop()), // 0
			new Point2(rectangle.getRight(), rectangle.getTop()), // 1
			new Point2(rectangle.getRight(), rectangle.getBottom()), // 2
			new Point2(rectangle.getLeft(), rectangle.getBottom()) // 3
		};
    }

    /**
     * Accumulates subtract's output, storing a Clone of each piece and dropping any with zero or
     * negative width or height, which arise when rectangle2 shares an edge with rectangle.
     */
    private static class RectangleCollector {
        private final ObjectList<Rectangle2> rectangles = new ObjectList<Rectangle2>();

        /**
         * Returns the collector's own list rather than a copy.
         */
        public final ObjectList<Rectangle2> getRectangles() {
            return this.rectangles;
        }

        public final void addRectangle(Rectangle2 rectangle) {
            if (rectangle.getWidth() > 0 && rectangle.getHeight() > 0) {
                rectangles.addItem(rectangle.Clone());
            }
        }
    }
}
