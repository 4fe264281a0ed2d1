/*
 * Extends ElementBox with tests that compare this box's top, bottom, left and r edges against
 * other boxes or raw coordinates: overlap lengths, percentages, gaps, tolerant edge equality and
 * side-of checks. addIntersectedByX and addIntersectedByY record a link between two blocks on both
 * sides at once, appending each block to the other's list and bumping both Counter2 counters.
 * resetStatistics replaces that per-block state with empty lists and a fresh counter. The
 * no-argument constructor runs it through initialize, while the marker constructor leaves the
 * lists and counter null. setValue, setDouble, getValue, getValue's DynamicMethod handles and
 * invoke map string names onto the same fields and methods, passing unknown names to ElementBox.
 */
package com.aspose.python.pdf.internal.layout;

import com.aspose.python.pdf.internal.borders.BorderMerger;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.dynamic.ConstructorMarker;
import com.aspose.python.pdf.internal.dynamic.Converter;
import com.aspose.python.pdf.internal.dynamic.DynamicMethod;
import com.aspose.python.pdf.internal.exceptions.ExceptionContext;
import com.aspose.python.pdf.internal.exceptions.ExceptionHelper;

public class TextBlock extends ElementBox 
{

    public com.aspose.python.pdf.internal.table.TableCell ParentCell;

    /**
     * Name-based setter; each matched name writes a field and returns the value unchanged. The
     * casts are unchecked, so a value of the wrong type fails with a ClassCastException here or
     * later. "IntersectedByX" goes through setIntersectedByX and "intersectedByX" writes the field
     * directly, with the same effect.
     */
    @Override
    public Object setValue(String name, Object value, boolean throwOnError)
    {
        if (name != null)
        {
            switch (name)
            {
                case "IntersectedByX":
                    setIntersectedByX((ObjectList<TextBlock>)value);
                    return value;
                case "minBoxWidth":
                    // Converter.toInt is used because the dynamic value may arrive boxed as
                    // another numeric type.
                    minBoxWidth = Converter.toInt(value);
                    return value;
                case "intersectedByX":
                    intersectedByX = (ObjectList<TextBlock>)value;
                    return value;
                case "intersectedByY":
                    intersectedByY = (ObjectList<TextBlock>)value;
                    return value;
                case "BottomLine":
                    bottomLine = value;
                    return value;
                case "TopLine":
                    topLine = value;
                    return value;
                case "statInfo":
                    statInfo = (Counter2)value;
                    return value;
                case "ParentCell":
                    this.ParentCell = (com.aspose.python.pdf.internal.table.TableCell)value;
                    return value;
            }
        }
        return super.setValue(name, value, throwOnError);
    }

    /**
     * Shared, mutable tolerance for isEqual, and through it for every hasSame* check and the
     * same-edge counters in addIntersectedByY. Changing it affects all blocks at once.
     */
    public static double overlapEpsilon = 0.032;

    /**
     * Takes (low1, high1, low2, high2) and tests for strictly positive overlap. For example,
     * overlaps(0, 10, 5, 15) computes min(10, 15) - max(0, 5) = 5 > 0, so true. Touching ranges
     * give 0 and return false.
     */
    public static boolean overlaps(double v1, double v2, double v3, double v4)
    {
        return Math.min(v2, v4) - Math.max(v1, v3) > 0;
    }

    /**
     * Unlike overlaps, this takes (high1, low1, high2, low2) and divides the overlap by the
     * shorter span. For example, (10, 0, 15, 5) gives overlap 10 - 5 = 5 over min(10, 10) = 10, so
     * the result is 50. A zero-length span divides by zero and yields an infinite or NaN result
     * rather than throwing.
     */
    public static double overlapPercent(double v1, double v2, double v3, double v4)
    {
        return overlapLength(v1, v2, v3, v4) / Math.min(v1 - v2, v3 - v4) * 100;
    }

    /**
     * Argument order matches overlapPercent (high, low, high, low). A negative result is the size
     * of the gap between disjoint ranges.
     */
    public static double overlapLength(double v1, double v2, double v3, double v4)
    {
        return Math.min(v1, v3) - Math.max(v2, v4);
    }

    // Creates an instance without initializing its state.
    public TextBlock(ConstructorMarker marker)
    {
        super(ConstructorMarker.EMPTY);
    }

    public Counter2 statInfo;
    public ObjectList<TextBlock> intersectedByX;
    public ObjectList<TextBlock> intersectedByY;

    /**
     * Returns the live list, not a copy, so callers that modify it change this block's state.
     */
    public ObjectList<TextBlock> getIntersectedByX()
    {
        return intersectedByX;
    }

    public void clearIntersectedByX()
    {
    }

    public ObjectList<TextBlock> setIntersectedByX(ObjectList<TextBlock> value)
    {
        this.intersectedByX = value;
        return value;
    }

    public ObjectList<TextBlock> getIntersectedByY()
    {
        return intersectedByY;
    }

    /**
     * Builds a new list of linked fragments whose top is at most min and whose bottom is at least
     * max. The stored list is left untouched, and the result is empty when nothing matches.
     */
    public ObjectList<TextBlock> getIntersectedByXBetween(double min, double max)
    {
        ObjectList<TextBlock> blocks = new ObjectList<TextBlock>();
        ObjectList<TextBlock> listFragments = this.getIntersectedByX();
		for (int index = 0; index < listFragments.count; index++) 
		{
			TextBlock fragment = listFragments.get(index);
			if (fragment.top <= min && fragment.bottom >= max)
				blocks.add(fragment);
		}
        return blocks;
    }

    public TextBlock()
    {
        super(ConstructorMarker.EMPTY);
        TextBlock.initialize(this);
    }

    /**
     * Sets minBoxWidth to its default of 1, then runs the base initialization. resetStatistics
     * comes last so the lists and counter exist before any add* or sort call, which would
     * otherwise hit null fields.
     */
    protected static void initialize(TextBlock r)
    {
        r.minBoxWidth = 1;
        ElementBox.initialize(r);
        r.resetStatistics();
    }

    // <summary>
    // Minimal distance between the left and the right edge of the box
    // These settings are used to increase positions comparing accuracy.
    // </summary>
    public int minBoxWidth;

    public Object topLine;
    public Object bottomLine;
    // important remark here: we use small epsilon in order to distinguish boxes that are
    // on the same line, for small deviations. But because of that "isEqual()" function is not transitive.

    public static boolean isEqual(double val1, double val2)
    {
        return BorderMerger.areEqual(val1, val2, overlapEpsilon);
    }

    /**
     * Returns the live counter object that addIntersectedByX and addIntersectedByY mutate.
     */
    public Counter2 getStatInfo()
    {
        return this.statInfo;
    }

    /**
     * All four comparisons are strict, so a center lying exactly on an edge counts as outside. The
     * vertical test needs top to be the larger Y value.
     */
    public boolean isCenterInside(ElementBox elementBox)
    {
        boolean res = false;
        if (this.getCenterX() > elementBox.left && this.getCenterX() < elementBox.r && this.getCenterY() < elementBox.top && this.getCenterY() > elementBox.bottom)
            res = true;
        return res;
    }

    /**
     * True only when the overlap of this box's [left, r] with [l, r] is strictly greater than
     * minBoxWidth. For example, with left 0, r 10 and arguments (5, 20), the overlap is 10 - 5 = 5
     * > 1, so true. With the default width of 1, an overlap of exactly 1 is false. Other errors
     * are recorded in ExceptionContext.lastError, rethrown, and converted to unchecked by the
     * outer catch.
     */
    public boolean isIntersectByXByCoord(double l, double r)
    {
        try
        {
            try
            {
                if (!(Math.min(this.r, r) - Math.max(this.left, l) > this.minBoxWidth))
                    return false;
                return true;
            }
            catch (Throwable e)
            {
                ExceptionContext.lastError.set(e);
                // a thrown string value counts as no intersection
                if (ExceptionHelper.wrap(e).getPayload() instanceof String)
                    return false;
                throw e;
            }
        }
        catch (Throwable e)
        {
            throw (RuntimeException) ExceptionHelper.toUnchecked(e);
        }
    }

    /**
     * Uses the same minBoxWidth threshold, error recording and unchecked conversion as
     * isIntersectByXByCoord. The overlap here is computed from top paired with b and bottom paired
     * with t.
     */
    public boolean isIntersectByYByCoord(double t, double b)
    {
        try
        {
            try
            {
                if (!(Math.min(this.top, b) - Math.max(this.bottom, t) > this.minBoxWidth))
                    return false;
                return true;
            }
            catch (Throwable e)
            {
                ExceptionContext.lastError.set(e);
                // a thrown string value counts as no intersection
                if (ExceptionHelper.wrap(e).getPayload() instanceof String)
                    return false;
                throw e;
            }
        }
        catch (Throwable e)
        {
            throw (RuntimeException) ExceptionHelper.toUnchecked(e);
        }
    }

    public void addIntersectedXFragment(TextBlock fr)
    {
        intersectedByX.add(fr);
    }
    public void addIntersectedYFragment(TextBlock fr)
    {
        intersectedByY.add(fr);
    }
    /**
     * Both sort helpers create their comparer once, cache it in its static instance field and
     * reuse it. Both sort intersectedByX in place.
     */
    public void sortIntersectedByTop()
    {
        intersectedByX.sort(TopComparer.instance != null ? TopComparer.instance : (TopComparer.instance = new TopComparer()));
    }
    public void sortIntersectedByLeft()
    {
        intersectedByX.sort(LeftComparer.instance != null ? LeftComparer.instance : (LeftComparer.instance = new LeftComparer()));
    }
    /**
     * Requires only a strictly positive vertical overlap, whereas isIntersectByX requires the
     * overlap to exceed minBoxWidth.
     */
    public boolean isIntersectByY(TextBlock elementBox)
    {
        return this.intersectByYInPixels(elementBox) > 0;
    }

    // <summary>
    // Returns percentage of intersection by Y coordinate.
    // </summary>
    public double intersectByYInPercents(ElementBox elementBox)
    {
        // Example: this box spans top 20 to bottom 10, the other spans 15 to 0, and the heights
        // are 10 and 15. The overlap is min(20, 15) - max(10, 0) = 5, and 5 / 10 * 100 = 50. A
        // zero height gives an infinite or NaN result.
        return intersectByYInPixels(elementBox) / Math.min(this.getHeight(), elementBox.getHeight()) * 100;
    }

    public double intersectByYInPixels(ElementBox elementBox)
    {
        return Math.min(this.top, elementBox.top) - Math.max(this.bottom, elementBox.bottom);
    }

    public double intersectByYInPixelsTest(TextBlock elementBox)
    {
        return Math.min(this.top, elementBox.top) - Math.max(this.bottom, elementBox.bottom);
    }

    /**
     * Always the negation of intersectByYInPixels, so it is positive for a vertical gap. For
     * example, boxes spanning 10 to 0 and 30 to 20 give max(0, 20) - min(10, 30) = 10.
     */
    public double distanceByYTo(TextBlock elementBox)
    {
        return Math.max(this.bottom, elementBox.bottom) - Math.min(this.top, elementBox.top);
    }

    /**
     * Absolute difference of the two arguments, so their order does not matter.
     */
    public double distanceByYToPoint(double top_, double bottom_)
    {
        return Math.max(top_, bottom_) - Math.min(top_, bottom_);
    }

    /**
     * Instance equivalents of Math.min and Math.max, exposed so the dynamic invoke layer can call
     * them by name.
     */
    public double min(double top_, double bottom_)
    {
        double res = top_;
        if (top_ > bottom_)
            res = bottom_;
        return res;
    }
    public double max(double top_, double bottom_)
    {
        double res = top_;
        if (top_ > bottom_)
            res = top_;
        else
            res = bottom_;
        return res;
    }

    public boolean isIntersectByX(TextBlock elementBox)
    {
        if (elementBox == null)
            return false;
        // Strictly greater than minBoxWidth, so with the default of 1, blocks overlapping by
        // exactly 1 are not treated as intersecting.
        if (intersectByXInPixels(elementBox) > this.minBoxWidth)
            return true;
        else
            return false;
    }

    // <summary>
    // Returns length of intersection by X coordinate.
    // </summary>
    public double intersectByXInPixels(ElementBox elementBox)
    {
        return Math.min(this.r, elementBox.r) - Math.max(this.left, elementBox.left);
    }

    /**
     * Horizontal counterpart of distanceByYTo: the negation of intersectByXInPixels, positive when
     * the boxes are apart.
     */
    public double distanceTo(TextBlock elementBox)
    {
        return Math.max(this.left, elementBox.left) - Math.min(this.r, elementBox.r);
    }

    public double intersectByXInPercents(ElementBox elementBox)
    {
        return intersectByXInPixels(elementBox) / Math.min(this.getWidth(), elementBox.getWidth()) * 100;
    }


    public boolean hasSameLeft(TextBlock textBlock)
    {
        return TextBlock.isEqual(this.left, textBlock.left);
    }
    public boolean hasSameRight(TextBlock textBlock)
    {
        return TextBlock.isEqual(this.r, textBlock.r);
    }
    public boolean hasSameCenterX(TextBlock textBlock)
    {
        return TextBlock.isEqual(this.getCenterX(), textBlock.getCenterX());
    }
    public boolean hasSameCenterY(TextBlock textBlock)
    {
        return TextBlock.isEqual(this.getCenterY(), textBlock.getCenterY());
    }

    public boolean hasSameTop(TextBlock b)
    {
        return TextBlock.isEqual(this.top, b.top);
    }

    public boolean hasSameBottom(TextBlock b)
    {
        return TextBlock.isEqual(this.bottom, b.bottom);
    }
    /**
     * Strict comparison, so blocks with equal left edges are on neither side of each other.
     * isOnTopOf below follows the same rule for top.
     */
    public boolean isOnLeft(TextBlock elementBox)
    {
        return left < elementBox.left;
    }
    public boolean isOnTopOf(TextBlock elementBox)
    {
        return top > elementBox.top;
    }

    /**
     * Records the link on both blocks, so it needs to be called only once per pair. Nothing checks
     * for duplicates: a second call for the same pair adds the entries and counts again. Linking a
     * block to itself adds it twice to its own list and increments its own counter twice.
     */
    public void addIntersectedByX(TextBlock textBlock)
    {
        statInfo.setIntersectedByXCount(statInfo.getIntersectedByXCount() + 1);
        textBlock.statInfo.setIntersectedByXCount(textBlock.statInfo.getIntersectedByXCount() + 1);

        this.addIntersectedXFragment(textBlock);

        textBlock.addIntersectedXFragment(this);
    }
    public void addIntersectedByY(TextBlock textBlock)
    {
        statInfo.setIntersectedByYCount(statInfo.getIntersectedByYCount() + 1);
        textBlock.statInfo.setIntersectedByYCount(textBlock.statInfo.getIntersectedByYCount() + 1);

        this.addIntersectedYFragment(textBlock);


        textBlock.addIntersectedYFragment(this);

        // increase stats
        if (this.hasSameCenterY(textBlock))
        {
            statInfo.setSameCenterYCount(statInfo.getSameCenterYCount() + 1);
            textBlock.getStatInfo().setSameCenterYCount(textBlock.getStatInfo().getSameCenterYCount() + 1);
        }
        if (this.hasSameTop(textBlock))
        {
            statInfo.setSameTopCount(statInfo.getSameTopCount() + 1);
            textBlock.statInfo.setSameTopCount(textBlock.statInfo.getSameTopCount() + 1);
        }
        if (this.hasSameBottom(textBlock))
        {
            statInfo.setSameBottomCount(statInfo.getSameBottomCount() + 1);
            textBlock.statInfo.setSameBottomCount(textBlock.statInfo.getSameBottomCount() + 1);
        }
    }

    /**
     * Replaces the counter and both lists with new, empty ones rather than clearing them, so lists
     * handed out earlier keep their old contents. Also invoked by the dynamic name
     * "skipStatistics".
     */
    public void resetStatistics()
    {
        this.statInfo = new Counter2();

        this.intersectedByX = new ObjectList<TextBlock>();
        this.intersectedByY = new ObjectList<TextBlock>();

        this.topLine = null;
        this.bottomLine = null;
    }

	@Override
	public double setDouble(String name, double value, boolean throwOnError)
	{
		if (name != null)
		{
			switch (name)
			{
				case "minBoxWidth":
					// The cast truncates toward zero, so 2.9 becomes 2.
					minBoxWidth = (int)value;
					return value;
				case "BottomLine":
					bottomLine = value;
					return value;
				case "TopLine":
					topLine = value;
					return value;
			}
		}
		return super.setDouble(name, value, throwOnError);
	}

	@Override
	public double getDouble(String name, boolean throwOnError, boolean ignoreCase)
	{
		// Reads the numeric view of the members that setDouble writes. Any other name falls
		// through to ElementBox.
		if (name != null)
		{
			switch (name)
			{
				case "minBoxWidth":
					return minBoxWidth;
				case "BottomLine":
					return Converter.toDouble(bottomLine);
				case "TopLine":
					return Converter.toDouble(topLine);
			}
		}
		return super.getDouble(name, throwOnError, ignoreCase);
	}

	/**
	 * Field names return the stored value. Method names return a DynamicMethod bound to this block
	 * and that name, which is later dispatched through invoke, so every method name listed here
	 * needs a matching case there. Lookup is exact and case-sensitive: both "intersectedByX" and
	 * "IntersectedByX" are listed because they are separate keys.
	 */
	@Override
	public Object getValue(String name, boolean throwOnError, boolean ignoreCase, boolean includeMethods)
	{
		if (name != null)
		{
			switch (name)
			{
				case "StatInfo":
					return getStatInfo();
				case "statInfo":
					return statInfo;
				case "minBoxWidth":
					return minBoxWidth;
				case "BottomLine":
					return bottomLine;
				case "TopLine":
					return topLine;
				case "ParentCell":
					return ParentCell;
				case "IntersectedByX":
					return getIntersectedByX();
				case "intersectedByX":
					return intersectedByX;
				case "IntersectedByY":
					return getIntersectedByY();
				case "IsCenterInside":
				case "clearIntersectedByX":
				case "addIntersectedByX":
				case "addIntersectedByY":
				case "isIntersectByYByCoord":
				case "skipStatistics":
				case "sortIntersectedByTop":
				case "sortIntersectedByLeft":
				case "isIntersectByY":
				case "get_StatInfo":
				case "isIntersectByX":
				case "get_IntersectedByX":
				case "set_IntersectedByX":
				case "get_IntersectedByY":
				case "distanceTo":
				case "isOnTopOf":
				case "hasSameBottom":
				case "intersectByXInPixels":
				case "distanceByYTo":
				case "hasSameTop":
				case "getIntersectedByXBetween":
				case "isOnLeft":
				case "intersectByYInPercents":
				case "hasSameRight":
				case "distanceByYToPoint":
				case "max":
				case "min":
				case "hasSameCenterX":
				case "hasSameCenterY":
				case "isIntersectByXByCoord":
				case "hasSameLeft":
				case "intersectByYInPixelsTest":
				case "intersectByYInPixels":
				case "intersectByXInPercents":
					return new DynamicMethod(this, name);
				case "intersectedByY":
					return intersectedByY;
				case "addIntersectedXFragment":
				case "addIntersectedYFragment":
					return new DynamicMethod(this, name);
			}
		}
		return super.getValue(name, throwOnError, ignoreCase, includeMethods);
	}

	@Override
	public Object invoke(String name, Object[] args)
	{
		if (name != null)
		{
			switch (name)
			{
				case "IsCenterInside":
					return isCenterInside((ElementBox)args[0]);
				case "clearIntersectedByX":
					clearIntersectedByX();
					return null;
				case "addIntersectedByX":
					addIntersectedByX((TextBlock)args[0]);
					return null;
				case "addIntersectedByY":
					addIntersectedByY((TextBlock)args[0]);
					return null;
				case "isIntersectByYByCoord":
					return isIntersectByYByCoord(Converter.toDouble(args[0]), Converter.toDouble(args[1]));
				// The dynamic name differs from the Java method it calls.
				case "skipStatistics":
					resetStatistics();
					return null;
				case "sortIntersectedByTop":
					sortIntersectedByTop();
					return null;
				case "sortIntersectedByLeft":
					sortIntersectedByLeft();
					return null;
				case "isIntersectByY":
					return isIntersectByY((TextBlock)args[0]);
				case "get_StatInfo":
					return getStatInfo();
				case "isIntersectByX":
					return isIntersectByX((TextBlock)args[0]);
				case "get_IntersectedByX":
					return getIntersectedByX();
				case "set_IntersectedByX":
					return setIntersectedByX((ObjectList<TextBlock>)args[0]);
				case "get_IntersectedByY":
					return getIntersectedByY();
				case "addIntersectedXFragment":
					addIntersectedXFragment((TextBlock)args[0]);
					return null;
				case "addIntersectedYFragment":
					addIntersectedYFragment((TextBlock)args[0]);
					return null;
				case "distanceTo":
					return distanceTo((TextBlock)args[0]);
				case "isOnTopOf":
					return isOnTopOf((TextBlock)args[0]);
				case "hasSameBottom":
					return hasSameBottom((TextBlock)args[0]);
				case "intersectByXInPixels":
					return intersectByXInPixels((ElementBox)args[0]);
				case "distanceByYTo":
					return distanceByYTo((TextBlock)args[0]);
				case "hasSameTop":
					return hasSameTop((TextBlock)args[0]);
				case "getIntersectedByXBetween":
					return getIntersectedByXBetween(Converter.toDouble(args[0]), Converter.toDouble(args[1]));
				case "isOnLeft":
					return isOnLeft((TextBlock)args[0]);
				case "intersectByYInPercents":
					return intersectByYInPercents((ElementBox)args[0]);
				case "hasSameRight":
					return hasSameRight((TextBlock)args[0]);
				case "distanceByYToPoint":
					return distanceByYToPoint(Converter.toDouble(args[0]), Converter.toDouble(args[1]));
				case "max":
					return max(Converter.toDouble(args[0]), Converter.toDouble(args[1]));
				case "min":
					return min(Converter.toDouble(args[0]), Converter.toDouble(args[1]));
				case "hasSameCenterX":
					return hasSameCenterX((TextBlock)args[0]);
				case "hasSameCenterY":
					return hasSameCenterY((TextBlock)args[0]);
				case "isIntersectByXByCoord":
					return isIntersectByXByCoord(Converter.toDouble(args[0]), Converter.toDouble(args[1]));
				case "hasSameLeft":
					return hasSameLeft((TextBlock)args[0]);
				case "intersectByYInPixelsTest":
					return intersectByYInPixelsTest((TextBlock)args[0]);
				case "intersectByYInPixels":
					return intersectByYInPixels((ElementBox)args[0]);
				case "intersectByXInPercents":
					return intersectByXInPercents((ElementBox)args[0]);
			}
		}
		return super.invoke(name, args);
	}

	/**
	 * Lists property names only, not the method names that getValue also resolves, then appends
	 * the base class's members.
	 */
	@Override
	public void collectMemberNames(ObjectList<String> names)
	{
		names.add("minBoxWidth");
		names.add("statInfo");
		names.add("intersectedByY");
		names.add("intersectedByX");
		names.add("IntersectedByY");
		names.add("IntersectedByX");
		names.add("StatInfo");
		names.add("ParentCell");
		names.add("BottomLine");
		names.add("TopLine");
		super.collectMemberNames(names);
	}
}
