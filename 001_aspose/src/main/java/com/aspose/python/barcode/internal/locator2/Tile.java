/*
 * Collects scored grid points that form one candidate region, keeping their running weight (sum of
 * values) and score (mean value). A flat index splits into x = index % rows and y = index / rows,
 * so rows acts as the row length in cells, while cols is the pixel size per cell that boundsFor
 * and Detector.tileEnergies depend on. Bounds are computed lazily from the points and cached,
 * first in cells and then in pixels. merge and combine build fresh tiles by re-adding points,
 * which recomputes weight and score; equals and hashCode look only at point count and weight.
 */
package com.aspose.python.barcode.internal.locator2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.spatial.Boundable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

class Tile implements Boundable
{
    private int gridSize;
    private int cols;
    private int rows;
    private GenericList2<ScorePoint> points;
    /**
     * Mean point value, recomputed by every addPoint as weight divided by point count.
     */
    private double score;
    private double weight;
    private boolean scored;
    private boolean flipped;
    /**
     * Bounds in grid cells; an empty rectangle means they have not been computed yet.
     */
    private IntRect bounds = IntRect.empty.copy();
    /**
     * Pixel bounds cached by boundsFor; once non-empty, this value is returned as is, even after
     * more points are added.
     */
    private IntRect boundsCache = IntRect.empty.copy();

    /**
     * Grid coordinates of each point, refilled by computeBounds.
     */
    private GenericList2<IntPoint> cells = null;
    
    public int getGridSize()
    {
        return this.gridSize;
    }
    
    private void setGridSize(int value)
    {
        this.gridSize = value;
    }

    // Gets number of columns in the grid
    public int getCols()
    {
        return this.cols;
    }
    
    private void setCols(int value)
    {
        this.cols = value;
    }
    
    public int getRows()
    {
        return this.rows;
    }
    
    private void setRows(int value)
    {
        this.rows = value;
    }

    public GenericList2<ScorePoint> getPoints()
    {
        return this.points;
    }
    
    private void setPoints(GenericList2<ScorePoint> value)
    {
        this.points = value;
    }

    public double getScore()
    {
        return this.score;
    }
    
    public void setScore(double value)
    {
        this.score = value;
    }
    
    public double getWeight()
    {
        return this.weight;
    }

    public void setWeight(double value)
    {
        this.weight = value;
    }

    public boolean isScored()
    {
        return this.scored;
    }

    public void setScored(boolean value)
    {
        this.scored = value;
    }

    public boolean isFlipped()
    {
        return this.flipped;
    }
    
    public void setFlipped(boolean value)
    {
        this.flipped = value;
    }

    /**
     * True when value is at least ratio times the current mean; score 10 and ratio 0.8 accept 8
     * and above.
     */
    public boolean exceeds(double value, float ratio)
    {
        return value >= (this.getScore() * ratio);
    }

    // Add scored point
    public void addPoint(int index, double value)
    {
        // With rows 20, index 45 gives x 5 and y 2.
        int x = index % (this.getRows());
        int y = index / (this.getRows());
        ScorePoint newPoint = new ScorePoint();
        newPoint.setIndex(index);
        newPoint.setValue(value);
        newPoint.setX(x);
        newPoint.setY(y);
        this.addPoint(newPoint);
    }

    // Add scored point
    public void addPoint(ScorePoint value)
    {
        // A point added twice counts twice in weight, score and the point list.
        this.getPoints().addItem(value);
        this.setWeight((this.getWeight()) + (value.getValue()));
        this.setScore(this.getWeight() / (this.getPoints().size()));
    }

    public void addPoints(IEnumerable<ScorePoint> collection)
    {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext())
        {
            this.addPoint((ScorePoint) iterator.next());
        }
    }

    // Gets bounding rectangle
    public IntRect getBounds()
    {
        // Computed only once on first use; later points do not update it.
        if (this.bounds.isEmpty())
        {
            this.computeBounds();
        }
        return this.bounds;
    }

    public IntRect boundsFor(int size)
    {
        if (!(this.boundsCache.isEmpty()))
        {
            return this.boundsCache;
        }
        if (this.bounds.isEmpty())
        {
            this.computeBounds();
        }
        // Scale is the cell size in pixels (cols, the grid depth); e.g. 15, so cell x 4 maps to
        // 60.
        int scale = this.getCols();
        int width = this.bounds.getWidth() * scale;
        int height = this.bounds.getHeight() * scale;
        this.boundsCache = new IntRect((this.bounds.getX() * scale), (this.bounds.getY() * scale), width, height);
        return this.boundsCache;
    }

    // Return indices of points in the tile
    public GenericList2<Integer> getIndices()
    {
        // One index per point, in insertion order, duplicates included.
        GenericList2<Integer> indices = new GenericList2<Integer>();
        Iterator iterator = this.getPoints().getIterator();
        while (iterator.hasNext())
        {
            indices.add(((ScorePoint) iterator.next()).getIndex());
        }
        return indices;
    }

    private void computeBounds()
    {
        this.cells = new GenericList2<IntPoint>();
        // Sentinel starting values let the first point set all four extremes.
        int xmax = Integer.MIN_VALUE;
        int ymax = Integer.MIN_VALUE;
        int xmin = Integer.MAX_VALUE;
        int ymin = Integer.MAX_VALUE;
        Iterator iterator = this.getPoints().getIterator();
        while (iterator.hasNext())
        {
            ScorePoint point = (ScorePoint) iterator.next();
            int x = point.getIndex() % (this.getRows());
            int y = point.getIndex() / (this.getRows());
            if (xmax < x)
            {
                xmax = x;
            }
            if (ymax < y)
            {
                ymax = y;
            }
            if (xmin > x)
            {
                xmin = x;
            }
            if (ymin > y)
            {
                ymin = y;
            }
            this.cells.add(new IntPoint(x, y));
        }
        // Width and height count cells inclusively: x from 3 to 5 gives width 3.
        this.bounds = new IntRect(xmin, ymin, ((xmax - xmin) + 1), ((ymax - ymin) + 1));
    }
    
    // Initializes a new instance of the Tile class
    public Tile(int cols, int rows, int gridSize)
    {
        this.setCols(cols);
        this.setRows(rows);
        this.setGridSize(gridSize);
        this.setPoints(new GenericList2<ScorePoint>());
    }
    
    // Initializes a new instance of the Tile class from another instance
    public Tile(Tile source)
    {
        this.setCols(source.getCols());
        this.setRows(source.getRows());
        this.setGridSize(source.getGridSize());
        this.setPoints(new GenericList2<ScorePoint>());
    }

    public IntRect boundingBox()
    {
        return getBounds();
    }

    /**
     * Takes dimensions from the first component and re-adds the points of every component, the
     * first included, so weight and score cover all of them; at least one component is required.
     */
    public static Tile merge(GenericList2<Tile> components)
    {
        Tile tile = new Tile(components.getAt(0));
        Iterator iterator = components.getIterator();
        while (iterator.hasNext())
        {
            Tile component = (Tile) iterator.next();
            tile.addPoints(SystemArray.wrap(component.getPoints().toArray(new ScorePoint[0])));
        }
        return tile;
    }

    /**
     * Two-tile form of merge, taking dimensions from t1.
     */
    public static Tile combine(Tile t1, Tile t2)
    {
        Tile tile = new Tile(t1);
        tile.addPoints(SystemArray.wrap(t1.getPoints().toArray(new ScorePoint[0])));
        tile.addPoints(SystemArray.wrap(t2.getPoints().toArray(new ScorePoint[0])));
        return tile;      
    }

    @Override
    public boolean equals(Object other)
    {
        // Two tiles are equal when their point counts match and their weights differ by at most
        // 0.01; point positions are not compared.
        Tile obj = NumberUtil.cast(other, Tile.class);
        if (obj == null)
        {
            return false;
        }
        if (obj.getPoints().size() != this.getPoints().size())
        {
            return false;
        }
        if (MathHelper.abs(obj.getWeight() - this.getWeight()) > 0.01)
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Uses only the point count, which equals requires to match.
        return 0x00000011 ^ this.getPoints().size();
    }
}
