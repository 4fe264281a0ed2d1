/*
 * Stores per-cell responses for four orientations on a width by height grid and derives, for each
 * cell, the winning orientation, its value and a runner-up. Callers fill the four orientation maps
 * and then call classify, which fills maxima, secondBest and both direction arrays. directionAt
 * and secondDirectionAt only return meaningful values after that call. All maps and arrays are
 * row-major, indexed by y times width plus x. Depth is only stored and returned, and the mask is
 * allocated but otherwise only reachable through its accessors.
 */
package com.aspose.python.barcode.internal.threshold;

public class DirectionalGrid
{
    private int width;
    private int height;
    private int depth;

    private com.aspose.python.barcode.internal.bitmap.FloatBitmap horizontal;
    private com.aspose.python.barcode.internal.bitmap.FloatBitmap vertical;
    private com.aspose.python.barcode.internal.bitmap.FloatBitmap angle45;
    private com.aspose.python.barcode.internal.bitmap.FloatBitmap angle135;
    private com.aspose.python.barcode.internal.bitmap.FloatBitmap maxima;
    private com.aspose.python.barcode.internal.bitmap.FloatBitmap secondBest;
    private com.aspose.python.barcode.internal.bitmap.ByteBitmap mask;

    /**
     * Winning orientation per cell; entries stay null until classify runs.
     */
    private Direction[] directions;
    /**
     * Runner-up orientation per cell, also null before classify.
     */
    private Direction[] secondDirections;

    public int getWidth()
    {
        return width;
    }

    private void setWidth(int value)
    {
        width = value;
    }

    public int getHeight()
    {
        return height;
    }

    private void setHeight(int value)
    {
        height = value;
    }

    public int getDepth()
    {
        return depth;
    }

    private void setDepth(int value)
    {
        depth = value;
    }

    public com.aspose.python.barcode.internal.bitmap.FloatBitmap getHorizontal()
    {
        return horizontal;
    }

    public void setHorizontal(com.aspose.python.barcode.internal.bitmap.FloatBitmap value)
    {
        horizontal = value;
    }

    public com.aspose.python.barcode.internal.bitmap.FloatBitmap getVertical()
    {
        return vertical;
    }

    public void setVertical(com.aspose.python.barcode.internal.bitmap.FloatBitmap value)
    {
        vertical = value;
    }

    public com.aspose.python.barcode.internal.bitmap.FloatBitmap getAngle45()
    {
        return angle45;
    }

    public void setAngle45(com.aspose.python.barcode.internal.bitmap.FloatBitmap value)
    {
        angle45 = value;
    }

    public com.aspose.python.barcode.internal.bitmap.FloatBitmap getAngle135()
    {
        return angle135;
    }

    public void setAngle135(com.aspose.python.barcode.internal.bitmap.FloatBitmap value)
    {
        angle135 = value;
    }

    public com.aspose.python.barcode.internal.bitmap.FloatBitmap getMaxima()
    {
        return maxima;
    }

    public void setMaxima(com.aspose.python.barcode.internal.bitmap.FloatBitmap value)
    {
        maxima = value;
    }

    public com.aspose.python.barcode.internal.bitmap.FloatBitmap getSecondBest()
    {
        return secondBest;
    }

    public void setSecondBest(com.aspose.python.barcode.internal.bitmap.FloatBitmap value)
    {
        secondBest = value;
    }

    public com.aspose.python.barcode.internal.bitmap.ByteBitmap getMask()
    {
        return mask;
    }

    public void setMask(com.aspose.python.barcode.internal.bitmap.ByteBitmap value)
    {
        mask = value;
    }

    public Direction[] getDirections()
    {
        return directions;
    }

    private void setDirections(Direction[] value)
    {
        directions = value;
    }

    public Direction[] getSecondDirections()
    {
        return secondDirections;
    }

    private void setSecondDirections(Direction[] value)
    {
        secondDirections = value;
    }

    /**
     * Allocates all seven maps at width by height and both direction arrays with width times
     * height entries.
     */
    public DirectionalGrid(int width, int height, int depth)
    {
        this.width = width;
        this.height = height;
        this.depth = depth;

        horizontal = new com.aspose.python.barcode.internal.bitmap.FloatBitmap(width, height);
        vertical = new com.aspose.python.barcode.internal.bitmap.FloatBitmap(width, height);
        angle45 = new com.aspose.python.barcode.internal.bitmap.FloatBitmap(width, height);
        angle135 = new com.aspose.python.barcode.internal.bitmap.FloatBitmap(width, height);
        maxima = new com.aspose.python.barcode.internal.bitmap.FloatBitmap(width, height);
        secondBest = new com.aspose.python.barcode.internal.bitmap.FloatBitmap(width, height);
        mask = new com.aspose.python.barcode.internal.bitmap.ByteBitmap(width, height);

        directions = new Direction[width * height];
        secondDirections = new Direction[width * height];
    }

    /**
     * Zeroes the six float maps at one cell but leaves the mask and both direction arrays as they
     * were, so a later classify is needed for the directions to match.
     */
    public void clearCell(int x, int y)
    {
        horizontal.setValue(x, y, 0);
        vertical.setValue(x, y, 0);
        angle45.setValue(x, y, 0);
        angle135.setValue(x, y, 0);
        maxima.setValue(x, y, 0);
        secondBest.setValue(x, y, 0);
    }

    /**
     * Unknown, or any other value not listed, yields null.
     */
    public com.aspose.python.barcode.internal.bitmap.FloatBitmap matrixFor(Direction direction)
    {
        switch (direction)
        {
            case Horizontal:
                return horizontal;
            case Vertical:
                return vertical;
            case Angle135:
                return angle135;
            case Angle45:
                return angle45;
            default:
                return null;
        }
    }

    /**
     * The index order 0 horizontal, 1 angle45, 2 vertical, 3 angle135 matches the score array from
     * DirectionalWeights.directionScores; any other index gives null.
     */
    public com.aspose.python.barcode.internal.bitmap.FloatBitmap matrixByIndex(int index)
    {
        switch (index)
        {
            case 0:
                return horizontal;
            case 1:
                return angle45;
            case 2:
                return vertical;
            case 3:
                return angle135;
            default:
                return null;
        }
    }

    /**
     * x must be within 0..width-1 for this to be the cell at (x, y), because the row-major index
     * is computed without checks.
     */
    public Direction directionAt(int x, int y)
    {
        return directions[y * width + x];
    }

    public Direction secondDirectionAt(int x, int y)
    {
        return secondDirections[y * width + x];
    }

    /**
     * Picks the strict maximum of the four values in each cell. Any tie for the top value,
     * including all-zero cells, marks both directions Unknown and leaves maxima and secondBest
     * with whatever they held before.
     */
    public void classify()
    {
        for (int i = 0; i < width * height; i++)
        {
            float valueHorizontal = horizontal.values[i];
            float valueAngle45 = angle45.values[i];
            float valueVertical = vertical.values[i];
            float valueAngle135 = angle135.values[i];

            if (valueHorizontal > valueAngle45 && valueHorizontal > valueVertical && valueHorizontal > valueAngle135)
            {
                maxima.values[i] = valueHorizontal;
                directions[i] = Direction.Horizontal;

                // For a horizontal or vertical winner, the runner-up is the larger diagonal, with
                // a tie going to Angle135; the remaining axis is never considered here. H 5, A45
                // 3, V 2, A135 3 gives Horizontal, with Angle135 at 3 as runner-up.
                if (valueAngle45 > valueAngle135)
                {
                    secondDirections[i] = Direction.Angle45;
                    secondBest.values[i] = valueAngle45;
                }
                else
                {
                    secondDirections[i] = Direction.Angle135;
                    secondBest.values[i] = valueAngle135;
                }
            }
            else if (valueVertical > valueAngle45 && valueVertical > valueHorizontal && valueVertical > valueAngle135)
            {
                maxima.values[i] = valueVertical;
                directions[i] = Direction.Vertical;

                if (valueAngle45 > valueAngle135)
                {
                    secondDirections[i] = Direction.Angle45;
                    secondBest.values[i] = valueAngle45;
                }
                else
                {
                    secondDirections[i] = Direction.Angle135;
                    secondBest.values[i] = valueAngle135;
                }
            }
            else if (valueAngle45 > valueHorizontal && valueAngle45 > valueVertical && valueAngle45 > valueAngle135)
            {
                maxima.values[i] = valueAngle45;
                directions[i] = Direction.Angle45;

                // For a diagonal winner, the runner-up is the larger of vertical and horizontal,
                // with a tie going to Horizontal; the other diagonal is never considered.
                if (valueVertical > valueHorizontal)
                {
                    secondDirections[i] = Direction.Vertical;
                    secondBest.values[i] = valueVertical;
                }
                else
                {
                    secondDirections[i] = Direction.Horizontal;
                    secondBest.values[i] = valueHorizontal;
                }
            }
            else if (valueAngle135 > valueAngle45 && valueAngle135 > valueVertical && valueAngle135 > valueHorizontal)
            {
                maxima.values[i] = valueAngle135;
                directions[i] = Direction.Angle135;

                if (valueVertical > valueHorizontal)
                {
                    secondDirections[i] = Direction.Vertical;
                    secondBest.values[i] = valueVertical;
                }
                else
                {
                    secondDirections[i] = Direction.Horizontal;
                    secondBest.values[i] = valueHorizontal;
                }
            }
            else
            {
                directions[i] = Direction.Unknown;
                secondDirections[i] = Direction.Unknown;
            }

        }
    }
}
