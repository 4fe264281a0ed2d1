/*
 * Holds the averaged directional response maps built by Detector, plus the gradient grid from the
 * reference window. The constructor takes the anti-diagonal map before the diagonal one, the order
 * Detector passes them in. scoresFor maps codes 0 to 3 to horizontal, vertical, diagonal and
 * anti-diagonal, the same codes buildTiles passes to detect. When the preset is inverted, both
 * diagonal maps are null.
 */
package com.aspose.python.barcode.internal.locator2;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.threshold.DirectionalGrid;

class ScoreMap 
{
    private double[] horizontalScores;
    private double[] verticalScores;
    private double[] diagonalScores;
    private double[] antiDiagonalScores;
    private DirectionalGrid grid;
    
    public double[] getHorizontalScores()
    {
        return this.horizontalScores;
    }
    
    public void setHorizontalScores(double[] value)
    {
        this.horizontalScores = value;
    }
    
    public double[] getVerticalScores()
    {
        return this.verticalScores;
    }

    public void setVerticalScores(double[] value)
    {
        this.verticalScores = value;
    }

    public double[] getDiagonalScores()
    {
        return this.diagonalScores;
    }

    public void setDiagonalScores(double[] value)
    {
        this.diagonalScores = value;
    }
    
    public double[] getAntiDiagonalScores()
    {
        return this.antiDiagonalScores;
    }
    
    public void setAntiDiagonalScores(double[] value)
    {
        this.antiDiagonalScores = value;
    }
    
    public DirectionalGrid getGrid()
    {
        return this.grid;
    }

    public void setGrid(DirectionalGrid value)
    {
        this.grid = value;
    }

    // Initializes a new instance of the ScoreMap class
    public ScoreMap(
        double[] horizontal, double[] vertical, double[] antiDiagonal,
        double[] diagonal, DirectionalGrid grid)
    {
        this.horizontalScores = horizontal;
        this.verticalScores = vertical;
        this.diagonalScores = diagonal;
        this.antiDiagonalScores = antiDiagonal;
        this.grid = grid;
    }
    
    // Returns data for specified direction, verifies validity of direction
    public double[] scoresFor(int direction)
    {
        // Codes outside 0 to 3 throw an ArgumentException; a valid diagonal code can still return
        // null.
        switch (direction)
        {
            case 0:
                return this.getHorizontalScores();
            case 1:
                return this.getVerticalScores();
            case 2:
                return this.getDiagonalScores();
            case 3:
                return this.getAntiDiagonalScores();
            default:
                throw new ArgumentException("Wrong direction");
        }
    }

}
