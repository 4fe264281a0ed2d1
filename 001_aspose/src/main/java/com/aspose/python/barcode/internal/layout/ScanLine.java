package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.PointSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * A scan line consisting of a row of pdf417 patterns.
 */
public class ScanLine implements com.aspose.python.barcode.internal.geometry2.Candidate {
    /**
     * The symbols included in this candidate.
     */
    public List<RssSymbol> items;

    /**
     * The code type, position and contents of this segment.
     */
    public SymbolGroup spec;

    /**
     * The bounding box the symbols abide to.
     */
    public Quad boundingBox;

    /**
     * The average width of a component module.
     */
    public double averageWidth;

    /**
     * The average height of a component module.
     */
    public double averageHeight;

    /**
     * Optional positions, null if not set.
     */
    public int[] positions = null;

    /**
     * Taken from the first symbol; indicates if the baseline was scanned from the other end.
     */
    public boolean reversed;

    /**
     * Constructs a ScanLine.
     */
    ScanLine(List<RssSymbol> items, SymbolGroup spec) {
        // Each copied symbol's candidate field is set to this line, so the symbols belong to this
        // line and not to the list passed in.
        this.items = copyItems(items);
        this.spec = spec;

        // The order matters: filter, rank, sort, and only then compute the bounding box and
        // statistics, which depend on the final items.
        this.items = RssHelper.filterByGroup(this.items, this.spec);
        RssHelper.assignRanks(this.items, this.spec);
        this.items.sort(new SymbolComparator(this.spec));

        this.boundingBox = computeBoundingBox(this.items);
        computeStatistics();
    }

    /**
     * Constructs a ScanLine from a copy.
     */
    ScanLine(ScanLine other) {
        // spec is shared between the copies, while the items, box and positions are copied.
        this.items = copyItems(other.items);
        this.spec = other.spec;
        this.boundingBox = new Quad(other.boundingBox);
        this.averageWidth = other.averageWidth;
        this.averageHeight = other.averageHeight;
        this.reversed = other.reversed;

        if (null != other.positions) {
            this.positions = new int[other.positions.length];
            System.arraycopy(other.positions, 0, this.positions, 0, this.positions.length);
        }
    }

    /**
     * Makes a copy of the given list of items.
     */
    protected List<RssSymbol> copyItems(List<RssSymbol> original) {
        List<RssSymbol> copy = new ArrayList<RssSymbol>(original.size());
        int i = 0;
        for (/**/ ; i < original.size(); i++) {
            copy.add(new RssSymbol(original.get(i)));
        }

        // A second pass sets the back-reference on every copy, linking each symbol to the line
        // that owns it.
        for (i = 0; i < copy.size(); i++) {
            copy.get(i).candidate = this;
        }

        return copy;
    }

    /**
     * Computes statistical data the structure bases upon.
     */
    protected void computeStatistics() {
        //compute average width
        double totalWidth = 0;
        int i = 0;
        for (/**/ ; i < items.size(); i++) {
            totalWidth += items.get(i).pattern.height;
        }

        // An empty line falls back to a width of 1, which keeps the divisions by averageWidth
        // finite.
        if (items.size() < 1)
            this.averageWidth = 1;
        else
            this.averageWidth = totalWidth / items.size();

        //compute average height
        double totalHeight = 0;
        for (i = 0; i < items.size(); i++) {
            RssSymbol symbol = items.get(i);
            // The height of each symbol is the distance from the midpoint of its top edge to the
            // line through its bottom edge.
            totalHeight += GeometryUtil.distanceToLine(
                    GeometryUtil.midpoint(
                            symbol.pattern.boundary.topLeft, symbol.pattern.boundary.topRight),
                    new Direction(
                            symbol.pattern.boundary.bottomLeft, symbol.pattern.boundary.bottomRight));
        }

        if (items.size() < 1)
            averageHeight = 1;
        else
            averageHeight = totalHeight / items.size();

        //take direction from first member
        if (items.size() > 0)
            reversed = items.get(0).pattern.valid;
    }

    /**
     * Determines the synthetic bounding box the barcode is confined in.
     */
    protected static Quad computeBoundingBox(List<RssSymbol> symbols) {
        // An empty list gives a zero-size quad at the origin.
        if (symbols.size() <= 0) {
            return new Quad(IntPoint.origin, IntPoint.origin,
                    IntPoint.origin, IntPoint.origin);
        }

        // A single symbol's own boundary object is returned, not a copy.
        if (1 == symbols.size())
            return symbols.get(0).pattern.boundary;

        java.util.List<IntPoint> topPoints = new ArrayList<IntPoint>();
        java.util.List<IntPoint> bottomPoints = new ArrayList<IntPoint>();
        java.util.List<IntPoint> midPoints = new ArrayList<IntPoint>();

        java.util.Iterator<RssSymbol> iterator = symbols.iterator();
        while (iterator.hasNext()) {
            RssSymbol symbol = iterator.next();
            //add the left and right corners
            topPoints.add(symbol.pattern.boundary.topLeft.copy());
            topPoints.add(symbol.pattern.boundary.bottomLeft.copy());
            bottomPoints.add(symbol.pattern.boundary.topRight.copy());
            bottomPoints.add(symbol.pattern.boundary.bottomRight.copy());

            //for the direction of the middle line
            midPoints.add(com.aspose.python.barcode.internal.imaging.GeometryUtil.midpointInt(
                    symbol.pattern.boundary.topLeft,
                    symbol.pattern.boundary.topRight));

            midPoints.add(com.aspose.python.barcode.internal.imaging.GeometryUtil.midpointInt(
                    symbol.pattern.boundary.bottomLeft,
                    symbol.pattern.boundary.bottomRight));
        }

        //fit both side edges along the direction of the middle line
        Line guessLine = GeometryUtil.lineFromPoints(midPoints);
        Direction direction = new Direction(guessLine.start, guessLine.end);
        return GeometryUtil.quadFromLines(
                PointSelector.findBalancedPoints(topPoints, direction.getAngle(), direction, false),
                PointSelector.findBalancedPoints(bottomPoints, direction.getAngle(), direction, false));
    }

    /**
     *
     * @return the bounding box of this line
     */
    @Override
    public Quad getPoint() {
        return this.boundingBox;
    }

    /**
     * Makes a copy of the given list of ScanLines.
     */
    public static List<ScanLine> copyAll(java.util.List<ScanLine> baselines) {
        List<ScanLine> copy = new ArrayList<ScanLine>();
        int i = 0;
        for (/**/ ; i < baselines.size(); i++) {
            copy.add(new ScanLine(baselines.get(i)));
        }
        return copy;
    }
}
