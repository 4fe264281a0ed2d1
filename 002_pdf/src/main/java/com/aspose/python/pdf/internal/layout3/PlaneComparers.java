/*
 * Builds comparators that order LayoutCursor items by one numeric property of the element each
 * cursor points to. Two static factories map an integer key code to a private nested comparer:
 * createComparer covers codes 0 through 12, createReverseComparer covers seven of those codes in
 * the opposite direction, and any other code throws CharacterException. Every comparer follows the
 * same path: it rejects a null cursor with ArgumentException2, reads both elements, reports a tie
 * when either is a BlankElement, and otherwise treats values FloatUtil.isEqual accepts as equal
 * before a strict less-than test. The comparers hold no fields, so instances share no state and
 * can be created per call.
 */
package com.aspose.python.pdf.internal.layout3;

import com.aspose.python.pdf.internal.numerics.FloatUtil;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.CharacterException;

import java.util.Comparator;

public class PlaneComparers
{

    // Picks the comparer that matches the given sort key code.
    public static Comparator<LayoutCursor> createComparer(int compareletAxis)
    {
        // The switch sets this in every non-throwing branch, so a comparator reaches the return
        // only when the code is known; each call builds a new instance because the comparer
        // classes carry no state.
        Comparator<LayoutCursor> comparator;
        // Example: code 12 yields YComparer, so a sort puts the cursor whose element has the
        // smaller Y first. Code 11 is the one case here whose comparer sorts in descending order,
        // placing larger width-to-height ratios first, which is the opposite of code 11 in
        // createReverseComparer.
        switch (compareletAxis)
        {
            case 0:
                comparator = new PositionComparer();
                break;
            case 1:
                comparator = new SpanComparer();
                break;
            case 2:
                comparator = new OffsetComparer();
                break;
            case 3:
                comparator = new BaseComparer();
                break;
            case 4:
                comparator = new DepthComparer();
                break;
            case 5:
                comparator = new SecondaryOffsetComparer();
                break;
            case 6:
                comparator = new ExtentOffsetComparer();
                break;
            case 7:
                comparator = new ExtentHeightComparer();
                break;
            case 8:
                comparator = new HeightComparer();
                break;
            case 9:
                comparator = new WidthComparer();
                break;
            case 10:
                comparator = new AreaComparer();
                break;
            case 11:
                comparator = new ReverseAspectRatioComparer();
                break;
            case 12:
                comparator = new YComparer();
                break;
            // Negative codes and codes above 12 land here; the exception type is the
            // CharacterException imported from the ms.System package, not a JDK class.
            default:
                throw new CharacterException("Please report exception. Comparer not implemented.");
        }

        return comparator;
    }

    /**
     * Returns the descending-order counterpart for a key code, using the same numbering as
     * createComparer so a caller can flip direction by switching factories while keeping the code.
     * Only codes 2, 4, 8, 9, 10, 11 and 12 are handled; codes 0, 1, 3, 5, 6 and 7 have no reverse
     * comparer and throw like any unknown code.
     */
    public static Comparator<LayoutCursor> createReverseComparer(int compareletAxis)
    {
        Comparator<LayoutCursor> comparator;
        switch (compareletAxis)
        {
            case 4:
                comparator = new ReverseDepthComparer();
                break;
            case 2:
                comparator = new ReverseOffsetComparer();
                break;
            case 8:
                comparator = new ReverseHeightComparer();
                break;
            case 9:
                comparator = new ReverseWidthComparer();
                break;
            case 10:
                comparator = new ReverseAreaComparer();
                break;
            // Code 11 is inverted relative to the other cases: createComparer(11) already sorts
            // larger ratios first, so the reverse factory hands back the ascending
            // AspectRatioComparer.
            case 11:
                comparator = new AspectRatioComparer();
                break;
            case 12:
                comparator = new ReverseYComparer();
                break;
            default:
                // The message differs from createComparer's, which tells the two factories apart
                // when a code is rejected.
                throw new CharacterException("Please report exception. Reverse order comparer not implemented.");
        }

        return comparator;
    }

    /**
     * Descending order on element Y, returned by createReverseComparer(12); the null, blank and
     * tie rules are the same as in every other comparer in this class.
     */
    private static class ReverseYComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            // Starts at 0 so that a blank element on either side returns a tie without any branch
            // having to assign it.
            int returnValue = 0;
            // A null cursor aborts the whole sort with ArgumentException2 instead of being placed
            // at either end; the check covers the cursors only, not the elements they return.
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            // If either side is a BlankElement the comparison is skipped and 0 is returned, so a
            // blank element is reported as equal to every other element, whatever its coordinates.
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // Values that FloatUtil.isEqual accepts as equal count as a tie before the strict
                // less-than test, so coordinates it considers equal never produce an order.
                if (FloatUtil.isEqual(element1.getY(), element2.getY()))
                {
                    returnValue = 0;
                }

                else if (element1.getY() < element2.getY())
                {
                    // Signs are inverted relative to YComparer: Y 3 against Y 7 returns 1, so the
                    // element with Y 7 sorts ahead of the one with Y 3.
                    returnValue = 1;
                }

                else
                {
                    returnValue = -1;
                }
            }

            return returnValue;
        }

        /**
         * Comparator entry point used by sorting code; it only forwards to compareElements, which
         * holds all the logic and can also be called directly with the same arguments.
         */
        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on element Y, returned by createComparer(12): Y 3 against Y 7 returns -1,
     * placing the element with Y 3 first.
     */
    private static class YComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                if (FloatUtil.isEqual(element1.getY(), element2.getY()))
                {
                    returnValue = 0;
                }

                else if (element1.getY() < element2.getY())
                {
                    returnValue = -1;
                }

                else
                {
                    // Reached when element1's Y is strictly greater and not within isEqual of
                    // element2's, for example 7 against 3.
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Orders by the X of each element's position and consults position Y only when the X values
     * tie under isEqual; returned by createComparer(0), with no reverse counterpart.
     */
    private static class PositionComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // Example: positions (2, 5) and (2, 1) tie on X, so Y decides; 5 - 1 = 4 is
                // positive, the method returns 1, and (2, 1) sorts first.
                if (FloatUtil.isEqual(element1.getPosition().getX(), element2.getPosition().getX()))
                {
                    if (FloatUtil.isEqual(element1.getPosition().getY(), element2.getPosition().getY()))
                    {
                        returnValue = 0;
                    }

                    else
                    {
                        // Only the sign of the difference matters; differences that isEqual treats
                        // as zero were already turned into a tie by the check above, so they never
                        // reach this subtraction.
                        float difference = element1.getPosition().getY() - element2.getPosition().getY();
                        if (difference < 0)
                        {
                            returnValue = -1;
                        }

                        else
                        {
                            returnValue = 1;
                        }
                    }
                }

                else
                {
                    // Example: X values 1 and 3 give a difference of -2, returning -1, so the
                    // position with X 1 sorts first whatever the Y values are.
                    float difference = element1.getPosition().getX() - element2.getPosition().getX();
                    if (difference < 0)
                    {
                        returnValue = -1;
                    }

                    else
                    {
                        returnValue = 1;
                    }
                }

            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order by the width divided by the height of each element's bounds; in the shown
     * factories it is returned only by createReverseComparer(11).
     */
    private static class AspectRatioComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // When either bounds reports isEmpty the sort throws instead of ordering the
                // element, and the check runs before either ratio is computed, so the divisions
                // below see only bounds that passed it.
                if (element1.getBounds().isEmpty() || element2.getBounds().isEmpty())
                {
                    throw new ArgumentException2(
                            "Please report exception. Empty bounding box found for PageElement instance.");
                }

                // Example: bounds 4 wide and 2 high give a ratio of 2.0, bounds 3 by 3 give 1.0;
                // 2.0 is larger, so the method returns 1 and the square element sorts first.
                float leftRatio = element1.getBounds().getWidth() / element1.getBounds().getHeight();
                float rightRatio = element2.getBounds().getWidth() / element2.getBounds().getHeight();
                if (FloatUtil.isEqual(leftRatio, rightRatio))
                {
                    returnValue = 0;
                }

                else if (leftRatio < rightRatio)
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Same ratio computation and empty-bounds check as AspectRatioComparer with the signs swapped,
     * so larger width-to-height ratios come first; this is what createComparer(11) returns.
     */
    private static class ReverseAspectRatioComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // Empty bounds are rejected here too, before the ratios are computed, so both
                // aspect-ratio orders fail on the same input.
                if (element1.getBounds().isEmpty() || element2.getBounds().isEmpty())
                {
                    throw new ArgumentException2(
                            "Please report exception. Empty bounding box found for PageElement instance.");
                }

                float leftRatio = element1.getBounds().getWidth() / element1.getBounds().getHeight();
                float rightRatio = element2.getBounds().getWidth() / element2.getBounds().getHeight();
                if (FloatUtil.isEqual(leftRatio, rightRatio))
                {
                    returnValue = 0;
                }

                else if (leftRatio < rightRatio)
                {
                    // With the 4 by 2 (ratio 2.0) and 3 by 3 (ratio 1.0) example this branch is
                    // skipped; the last branch returns -1 and the 4 by 2 element sorts first.
                    returnValue = 1;
                }

                else
                {
                    returnValue = -1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Descending order on bounds width, returned by createReverseComparer(9): widths 10 and 4
     * compared in that order return -1, putting the wider element first.
     */
    private static class ReverseWidthComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // Widths that isEqual treats as equal tie here, so their relative order is left to
                // the sorting algorithm.
                if (FloatUtil.isEqual(element1.getBounds().getWidth(), element2.getBounds().getWidth()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getWidth() < element2.getBounds().getWidth())
                {
                    returnValue = 1;
                }

                else
                {
                    returnValue = -1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on bounds width, returned by createComparer(9): widths 4 and 10 return -1,
     * putting the narrower element first.
     */
    private static class WidthComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                if (FloatUtil.isEqual(element1.getBounds().getWidth(), element2.getBounds().getWidth()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getWidth() < element2.getBounds().getWidth())
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Descending order on bounds height, returned by createReverseComparer(8): heights 6 and 2
     * compared in that order return -1, so the taller element sorts first.
     */
    private static class ReverseHeightComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                if (FloatUtil.isEqual(element1.getBounds().getHeight(), element2.getBounds().getHeight()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getHeight() < element2.getBounds().getHeight())
                {
                    returnValue = 1;
                }

                else
                {
                    returnValue = -1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on bounds height, returned by createComparer(8): heights 2 and 6 return -1,
     * so the shorter element sorts first.
     */
    private static class HeightComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                if (FloatUtil.isEqual(element1.getBounds().getHeight(), element2.getBounds().getHeight()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getHeight() < element2.getBounds().getHeight())
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Descending order on bounds area, returned by createReverseComparer(10). The area is
     * recomputed as width times height on every call, and empty bounds are not rejected here; they
     * are multiplied like any other bounds.
     */
    private static class ReverseAreaComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // Example: bounds 4 by 2 give area 8 and bounds 3 by 3 give area 9; 8 is smaller,
                // so this comparer returns 1 and the 3 by 3 element sorts first.
                float leftArea = element1.getBounds().getWidth() * element1.getBounds().getHeight();
                float rightArea = element2.getBounds().getWidth() * element2.getBounds().getHeight();
                if (FloatUtil.isEqual(leftArea, rightArea))
                {
                    returnValue = 0;
                }

                else if (leftArea < rightArea)
                {
                    returnValue = 1;
                }

                else
                {
                    returnValue = -1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on bounds area, returned by createComparer(10), with the same per-call
     * width-times-height product as ReverseAreaComparer.
     */
    private static class AreaComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // Example: areas 8 (4 by 2) and 9 (3 by 3) return -1, so the smaller 4 by 2
                // element sorts first even though it is wider.
                float leftArea = element1.getBounds().getWidth() * element1.getBounds().getHeight();
                float rightArea = element2.getBounds().getWidth() * element2.getBounds().getHeight();
                if (FloatUtil.isEqual(leftArea, rightArea))
                {
                    returnValue = 0;
                }

                else if (leftArea < rightArea)
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        /**
         * Forwards to compareElements like every comparer in this class, so any change to the
         * ordering belongs there.
         */
        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on the height of each element's extent rather than its bounds, returned by
     * createComparer(7); extent heights 1.5 and 2.5 return -1.
     */
    private static class ExtentHeightComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // Extent and bounds are separate accessors, so this key can differ from
                // HeightComparer's for the same element.
                if (FloatUtil.isEqual(element1.getExtent().getHeight(), element2.getExtent().getHeight()))
                {
                    returnValue = 0;
                }

                else if (element1.getExtent().getHeight() < element2.getExtent().getHeight())
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on the offset of each element's extent, returned by createComparer(6);
     * extent offsets 10 and 4 return 1, placing offset 4 first.
     */
    private static class ExtentOffsetComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                if (FloatUtil.isEqual(element1.getExtent().getOffset(), element2.getExtent().getOffset()))
                {
                    returnValue = 0;
                }

                else if (element1.getExtent().getOffset() < element2.getExtent().getOffset())
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Descending order on the offset of each element's bounds, returned by
     * createReverseComparer(2); bounds offsets 4 and 10 compared in that order return 1, placing
     * offset 10 first.
     */
    private static class ReverseOffsetComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                if (FloatUtil.isEqual(element1.getBounds().getOffset(), element2.getBounds().getOffset()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getOffset() < element2.getBounds().getOffset())
                {
                    returnValue = 1;
                }

                else
                {
                    returnValue = -1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on the offset of each element's bounds, returned by createComparer(2);
     * offsets 4 and 10 return -1.
     */
    private static class OffsetComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // This reads the bounds offset, while ExtentOffsetComparer reads the extent
                // offset; the two keys come from different accessors.
                if (FloatUtil.isEqual(element1.getBounds().getOffset(), element2.getBounds().getOffset()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getOffset() < element2.getBounds().getOffset())
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on the span of each element's bounds, returned by createComparer(1), which
     * has no reverse counterpart; spans 3 and 8 return -1.
     */
    private static class SpanComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                if (FloatUtil.isEqual(element1.getBounds().getSpan(), element2.getBounds().getSpan()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getSpan() < element2.getBounds().getSpan())
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * The key is the Y coordinate of each element's origin, read through getOrigin rather than
     * getBounds or getExtent; returned by createComparer(5), which has no reverse counterpart.
     * Origin Y 0 against 12 returns -1.
     */
    private static class SecondaryOffsetComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // Uses the same isEqual tie test as the other keys, so origins whose Y values it
                // accepts as equal keep no defined order between them.
                if (FloatUtil.isEqual(element1.getOrigin().getY(), element2.getOrigin().getY()))
                {
                    returnValue = 0;
                }

                else if (element1.getOrigin().getY() < element2.getOrigin().getY())
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Descending order on the depth of each element's bounds, returned by
     * createReverseComparer(4); depths 1 and 3 compared in that order return 1, placing depth 3
     * first.
     */
    private static class ReverseDepthComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                if (FloatUtil.isEqual(element1.getBounds().getDepth(), element2.getBounds().getDepth()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getDepth() < element2.getBounds().getDepth())
                {
                    returnValue = 1;
                }

                else
                {
                    returnValue = -1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on the depth of each element's bounds, returned by createComparer(4); depths
     * 1 and 3 return -1, placing depth 1 first.
     */
    private static class DepthComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                if (FloatUtil.isEqual(element1.getBounds().getDepth(), element2.getBounds().getDepth()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getDepth() < element2.getBounds().getDepth())
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

    /**
     * Ascending order on the base of each element's bounds, returned by createComparer(3); there
     * is no reverse counterpart, so createReverseComparer(3) throws. Base values 5 and 2 return 1,
     * placing base 2 first.
     */
    private static class BaseComparer implements Comparator<LayoutCursor>
    {

        public int compareElements(LayoutCursor source, LayoutCursor target)
        {
            int returnValue = 0;
            if (source == null || target == null)
            {
                throw new ArgumentException2("Please report exception. Could not sort PlanePointerCollection.");
            }

            LayoutElement element1 = source.getElement();
            LayoutElement element2 = target.getElement();
            if (!(element1 instanceof BlankElement) && !(element2 instanceof BlankElement))
            {
                // As in every comparer here, the tie test comes before the less-than test, so a
                // pair that isEqual accepts returns 0 even if one value is slightly smaller.
                if (FloatUtil.isEqual(element1.getBounds().getBase(), element2.getBounds().getBase()))
                {
                    returnValue = 0;
                }

                else if (element1.getBounds().getBase() < element2.getBounds().getBase())
                {
                    returnValue = -1;
                }

                else
                {
                    returnValue = 1;
                }
            }

            return returnValue;
        }

        /**
         * Sorting calls reach the base comparison only through this method, which adds no
         * behaviour of its own.
         */
        @Override
        public int compare(LayoutCursor o1, LayoutCursor o2)
        {
            return compareElements(o1, o2);
        }
    }

}
