package com.aspose.python.pdf.markdownoptions;

import com.aspose.python.pdf.internal.collections.ReadOnlyCollection;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

/**
 * Helps to determine Markdown headers based on font size.
 */
public class HeadingLevels
{
    /**
     * Get all levels font sizes in a document.
     *
     * @return Read-only list of the size levels in a decreasing order.
     */
    public final ReadOnlyCollection<Double> getAllLevels()
    {
        return levels.asReadOnly();
    }

    private final double threshold;

    /**
     * Initialize the HeadingLevels class with the threshold equal to 0.01.
     *
     */
    public HeadingLevels()
    {
       this(defaultThreshold);
    }
    
    /**
     * Initialize the HeadingLevels class with the specified threshold.
     *
     * @param threshold A threshold used when searching for a header level. It regulates the accuracy.
     */
    public HeadingLevels(double threshold)
    {
        this.threshold = threshold;
        // Starts empty. estimateLevel and findLevel need at least one level to be added first.
        levels = new GenericList<Double>(16);
    }

    private static final double defaultThreshold = 0.01;
    
    /**
     * Font sizes levels, sorted in decreasing order.
     */
    private final GenericList<Double> levels;

    /**
     * Add sequence of font size levels to the list.
     *
     * @param fontSizes Font sizes levels to add. All values must be greater than zero. Values must be sorted in decreasing order. All values less or equal than last value in levels collection.
     */
    public final void addLevels(Iterable<Double> fontSizes)
    {
        // The first pass checks every value before any is stored, so a bad value leaves levels
        // unchanged. fontSizes is iterated twice.
        double previousFontSize = Double.MAX_VALUE;

        for (Object __dummyForeachVar0 : fontSizes)
        {
            double currentFontSize = TypeHelper.castTo(__dummyForeachVar0, double.class);
            // Equal values pass. NaN fails this negated test and is reported as unsorted.
            if (!(currentFontSize <= previousFontSize))
            {
                throw new ArgumentException2("Values should be sorted in decreasing order");
            }
            previousFontSize = currentFontSize;

            if (currentFontSize <= 0d)
            {
                throw new ArgumentException2("Values must be greater than zero.");
            }
        }

        if (levels.size() == 0)
        {
            for (Object __dummyForeachVar1 : fontSizes)
            {
                double currentFontSize = TypeHelper.castTo(__dummyForeachVar1, double.class);
                levels.addItem(currentFontSize);
            }
        }
        else
        {
            // Values above the current smallest level are skipped, not rejected. Example: levels
            // 24, 18 plus 20, 16, 12 gives 24, 18, 16, 12.
            for (Object __dummyForeachVar2 : fontSizes)
            {
                double currentFontSize = TypeHelper.castTo(__dummyForeachVar2, double.class);
                if (currentFontSize <= levels.get_Item(levels.size() - 1))
                {
                    levels.addItem(currentFontSize);
                }
            }
        }
    }

    /**
     * Estimate header level.
     *
     * @param fontSize Font size.
     * @return Integer value representing header level.
     */
    public final int estimateLevel(double fontSize)
    {
        if (!isInRange(fontSize))
        {
            // A size above the largest gives level 1. A size below the smallest gives the lowest
            // level, levels.size().
            return (fontSize > levels.get_Item(0)) ? 1 : levels.size();
        }

        {  // levels are in decreasing order: find the last level not smaller than fontSize

            // After the loop, right is at least 0, since an in-range size never exceeds levels[0].
            int right = -1;

            for (int i = 0; i < levels.size(); i++)
            {
                if (fontSize <= levels.get_Item(i))
                {
                    right = i;
                }
                else if (right != -1)
                {
                    break;
                }
            }

            // Reached only when fontSize equals the smallest level.
            if (right == (levels.size() - 1))
            {
                return right + 1;
            }

            double d1 = MathHelper.abs(levels.get_Item(right) - fontSize);
            double d2 = MathHelper.abs(fontSize - levels.get_Item(right + 1));

            // Ties go to the larger size. With levels 24, 18, 12, a size of 21 gives level 1 and
            // 20 gives level 2.
            if (d1 <= d2)
            {
                return right + 1;
            }
            else
            {
                return right + 2;
            }
        }
    }

	 /**
     * Try to find a level within the threshold of a <paramref name="fontSize" />.
     *
     * @param fontSize Font size to check.
     * @param level Receives the found level in its first element, or -1.
     * @return <c>True</c> if font size is one of the levels. Return <c>False</c> otherwise.
     */
    public final boolean findLevel(double fontSize, int[] level) {
        level[0] = -1;

        // The range check ignores threshold: with a top level of 24, a size of 24.005 returns
        // false.
        if (!isInRange(fontSize)) {
            return false;
        }


        // Levels are returned 1-based, and the first level within threshold wins.
        for (int i = 0; i < levels.size(); i++) {
            double lev = levels.get_Item(i);
            if (fontSize <= lev + threshold && fontSize >= lev - threshold) {
                level[0] = i + 1;
                return true;
            }
        }

        return false;
    }

    private boolean isInRange(double fontSize)
    {
        if (fontSize > levels.get_Item(0) || fontSize < levels.get_Item(levels.size() - 1))
        {
            return false;
        }

        return true;
    }
}
