/*
 * Smooths the four orientation maps of a DirectionalGrid along each orientation's own line.
 * scoreGrid copies the grid, classifies the copy and then replaces each interior cell's four
 * values with directionScores. Each cell keeps its own value unless a weighted sum of six
 * neighbours along that line is larger. A neighbourhood only counts when cells one or two steps
 * away on both sides carry that orientation. This is first tested on the primary directions and
 * then on the runner-up directions.
 */
package com.aspose.python.barcode.internal.threshold;

class DirectionalWeights
{
	/**
	 * Looks along the row, so left and right neighbours must show Vertical. If the primary test
	 * fails on either side, both sides must pass on runner-up directions instead. A side that
	 * passed only through its primary direction does not carry over to the fallback.
	 */
	private static float verticalScore(DirectionalGrid grid, int x, int y)
	{
		if (!(grid.directionAt(x - 2, y) == Direction.Vertical || grid.directionAt(x - 1, y) == Direction.Vertical) ||
            !(grid.directionAt(x + 2, y) == Direction.Vertical || grid.directionAt(x + 1, y) == Direction.Vertical))
		{
			if (!(grid.secondDirectionAt(x - 2, y) == Direction.Vertical || grid.secondDirectionAt(x - 1, y) == Direction.Vertical)
                || !(grid.secondDirectionAt(x + 2, y) == Direction.Vertical || grid.secondDirectionAt(x + 1, y) == Direction.Vertical))
			{
				return 0;
			}
		}

        com.aspose.python.barcode.internal.bitmap.FloatBitmap matrix = grid.getVertical();
		// Weights of 0.24, 0.16 and 0.1 at distances 1, 2 and 3 on both sides add up to 1, so six
		// neighbours all at 10 score 10. The cell itself is left out.
		return matrix.getValue(x - 3, y) * 0.1f + matrix.getValue(x - 2, y) * 0.16f + 
            matrix.getValue(x - 1, y) * 0.24f + matrix.getValue(x + 3, y) * 0.1f 
            +matrix.getValue(x + 2, y) * 0.16f + matrix.getValue(x + 1, y) * 0.24f;
	}

	/**
	 * Same test and weights as verticalScore, but along the column on the horizontal map.
	 */
	private static float horizontalScore(DirectionalGrid grid, int x, int y)
	{
		if (!(grid.directionAt(x, y - 2) == Direction.Horizontal || grid.directionAt(x, y - 1) == Direction.Horizontal)
            || !(grid.directionAt(x, y + 2) == Direction.Horizontal || grid.directionAt(x, y + 1) == Direction.Horizontal))
		{
			if (!(grid.secondDirectionAt(x, y - 2) == Direction.Horizontal
                || grid.secondDirectionAt(x, y - 1) == Direction.Horizontal)
                || !(grid.secondDirectionAt(x, y + 2) == Direction.Horizontal
                || grid.secondDirectionAt(x, y + 1) == Direction.Horizontal))
			{
				return 0;
			}
		}

        com.aspose.python.barcode.internal.bitmap.FloatBitmap matrix = grid.getHorizontal();

		return matrix.getValue(x, y - 3) * 0.1f + matrix.getValue(x, y - 2) * 0.16f
            + matrix.getValue(x, y - 1) * 0.24f + matrix.getValue(x, y + 3) * 0.1f + 
            matrix.getValue(x, y + 2) * 0.16f + matrix.getValue(x, y + 1) * 0.24f;
	}

	/**
	 * Walks the diagonal through (x-k, y-k) and (x+k, y+k) on the angle45 map.
	 */
	private static float angle45Score(DirectionalGrid grid, int x, int y)
	{
		if (!(grid.directionAt(x - 2, y - 2) == Direction.Angle45 || grid.directionAt(x - 1, y - 1) == Direction.Angle45) ||
            !(grid.directionAt(x + 2, y + 2) == Direction.Angle45 || grid.directionAt(x + 1, y + 1) == Direction.Angle45))
		{
			if (!(grid.secondDirectionAt(x - 2, y - 2) == Direction.Angle45
                || grid.secondDirectionAt(x - 1, y - 1) == Direction.Angle45) ||
                !(grid.secondDirectionAt(x + 2, y + 2) == Direction.Angle45
                || grid.secondDirectionAt(x + 1, y + 1) == Direction.Angle45))
			{
				return 0;
			}
		}

        com.aspose.python.barcode.internal.bitmap.FloatBitmap matrix = grid.getAngle45();
		return matrix.getValue(x - 3, y - 3) * 0.1f + matrix.getValue(x - 2, y - 2) * 0.16f + matrix.getValue(x - 1, y - 1)
            * 0.24f + matrix.getValue(x + 3, y + 3) * 0.1f + matrix.getValue(x + 2, y + 2) * 0.16f + matrix.getValue(x + 1, y + 1)
            * 0.24f;
	}

	/**
	 * Walks the other diagonal, through (x+k, y-k) and (x-k, y+k), on the angle135 map.
	 */
	private static float angle135Score(DirectionalGrid grid, int x, int y)
	{
		if (!(grid.directionAt(x - 2, y + 2) == Direction.Angle135 || grid.directionAt(x - 1, y + 1) == Direction.Angle135)
            || !(grid.directionAt(x + 2, y - 2) == Direction.Angle135 || grid.directionAt(x + 1, y - 1) == Direction.Angle135))
		{
			if (!(grid.secondDirectionAt(x - 2, y + 2) == Direction.Angle135
                || grid.secondDirectionAt(x - 1, y + 1) == Direction.Angle135)
                || !(grid.secondDirectionAt(x + 2, y - 2) == Direction.Angle135
                || grid.secondDirectionAt(x + 1, y - 1) == Direction.Angle135))
			{
				return 0;
			}
		}

        com.aspose.python.barcode.internal.bitmap.FloatBitmap matrix = grid.getAngle135();
		return matrix.getValue(x + 3, y - 3) * 0.1f + matrix.getValue(x + 2, y - 2) * 0.16f + matrix.getValue(x + 1, y - 1)
            * 0.24f + matrix.getValue(x - 3, y + 3) * 0.1f + matrix.getValue(x - 2, y + 2) * 0.16f + matrix.getValue(x - 1, y + 1)
            * 0.24f;
	}

	/**
	 * Reads up to three cells away in every direction, so x and y must be at least 3 from each
	 * edge. The four results follow the matrixByIndex order.
	 */
	public static float[] directionScores(DirectionalGrid grid, int x, int y)
	{
		float[] scores = new float[4];
		scores[0] = com.aspose.python.barcode.internal.arrays.MathHelper.max(grid.getHorizontal().getValue(x, y), horizontalScore(grid, x, y));
        scores[1] = com.aspose.python.barcode.internal.arrays.MathHelper.max(grid.getAngle45().getValue(x, y), angle45Score(grid, x, y));
        scores[2] = com.aspose.python.barcode.internal.arrays.MathHelper.max(grid.getVertical().getValue(x, y), verticalScore(grid, x, y));
        scores[3] = com.aspose.python.barcode.internal.arrays.MathHelper.max(grid.getAngle135().getValue(x, y), angle135Score(grid, x, y));
		
		return scores;
	}

    /**
     * The copy is classified before rescoring, so its direction arrays, maxima and secondBest
     * describe the unsmoothed values.
     */
    public static DirectionalGrid scoreGrid(DirectionalGrid grid)
    {
        DirectionalGrid temp = new DirectionalGrid(grid.getWidth(), grid.getHeight(), grid.getDepth());
        for (int y = 0; y < temp.getHeight(); y++)
        {
            for (int x = 0; x < temp.getWidth(); x++)
            {
                temp.getAngle135().setValue(x, y, grid.getAngle135().getValue(x, y));
                temp.getAngle45().setValue(x, y, grid.getAngle45().getValue(x, y));
                temp.getHorizontal().setValue(x, y, grid.getHorizontal().getValue(x, y));
                temp.getVertical().setValue(x, y, grid.getVertical().getValue(x, y));
            }
        }

        temp.classify();

        for (int y = 0; y < temp.getHeight(); y++)
        {
            for (int x = 0; x < temp.getWidth(); x++)
            {
                // The bounds keep the three-step reach inside the grid: for width 10, only x from
                // 3 to 6 is rescored, and border cells keep their copied values.
                if (x > 2 && x < temp.getWidth() - 3 && y > 2 && y < temp.getHeight() - 3)
                {
                    // Scores are read from the original grid rather than temp, so updated cells
                    // never feed their neighbours and scan order does not matter. The grid's own
                    // direction arrays must already be filled by classify; otherwise every
                    // neighbourhood test returns 0 and only each cell's own value survives.
                    float[] scores = directionScores(grid, x, y);
                    temp.getHorizontal().setValue(x, y, scores[0]);
                    temp.getAngle45().setValue(x, y, scores[1]);
                    temp.getVertical().setValue(x, y, scores[2]);
                    temp.getAngle135().setValue(x, y, scores[3]);
                }
            }
        }
        return temp;
	}
}
