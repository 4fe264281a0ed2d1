/*
 * Returns a copy of the results sorted with PositionComparator, leaving the input list untouched.
 * Both comparators compute a center for each result from the average of its four corners and call
 * the context check once per comparison. CenterComparator orders strictly by center Y, then X.
 * PositionComparator first looks at vertical bounds. Collections.sort is stable, so results
 * comparing as 0 keep their input order.
 */
package com.aspose.python.barcode.internal.orientation;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.ResultFilter;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts results by their position into a new list
 */
public class SortFilter extends ResultFilter {

    protected static class SortBase {

        protected BoolCheck check;

        public SortBase(BoolCheck check) {
            this.check = check;
        }

        /**
         * Integer division truncates: corner x values 0, 10, 11 and 0 sum to 21, giving center x
         * 5.
         */
        protected static IntPoint centerOf(Quad r) {
            int sumX = r.topLeft.getX();
            sumX += r.topRight.getX();
            sumX += r.bottomRight.getX();
            sumX += r.bottomLeft.getX();
            int sumY = r.topLeft.getY();
            sumY += r.topRight.getY();
            sumY += r.bottomRight.getY();
            sumY += r.bottomLeft.getY();
            int centerX = sumX / 4;
            int centerY = sumY / 4;
            return new IntPoint(centerX, centerY);
        }
    }

    protected static class CenterComparator extends SortBase implements Comparator<DecodeResult> {

        public CenterComparator(BoolCheck check) {
            super(check);
        }

        public final int compareCenter(DecodeResult first, DecodeResult second) {
            check.test(true);

            IntPoint ca = centerOf(first.location);
            IntPoint cb = centerOf(second.location);

            // Center Y decides first. X only breaks ties in Y, and equal centers compare as 0.
            if (ca.getY() != cb.getY()) {
                return com.aspose.python.barcode.internal.arrays.DigitFormat.compareInts(ca.getY(), cb.getY());
            }
            if (ca.getX() != cb.getX()) {
                return com.aspose.python.barcode.internal.arrays.DigitFormat.compareInts(ca.getX(), cb.getX());
            }
            return 0;
        }

        @Override
        public int compare(DecodeResult first, DecodeResult second) {
            return compareCenter(first, second);
        }
    }

    protected static class PositionComparator extends SortBase implements Comparator<DecodeResult> {

        public PositionComparator(BoolCheck check) {
            super(check);
        }

        public final int comparePosition(DecodeResult first, DecodeResult second) {
            check.test(true);

            IntPoint ca = centerOf(first.location);
            IntPoint cb = centerOf(second.location);

            IntRect ba = first.location.getBounds();
            IntRect bb = second.location.getBounds();

            // A result whose bounds end above the other's top comes first, wherever their centers
            // lie horizontally.
            if (ba.getBottom() < bb.getTop()) {
                return -1;
            }
            if (bb.getBottom() < ba.getTop()) {
                return 1;
            }

            // The bounds overlap vertically here, so the axis with the larger center distance
            // decides. Example: centers (10, 50) and (40, 52) differ by 30 in x and 2 in y, so x
            // decides and the first result sorts earlier.
            if (MathHelper.abs(ca.getX() - cb.getX()) < MathHelper.abs(ca.getY() - cb.getY())) {
                return com.aspose.python.barcode.internal.arrays.DigitFormat.compareInts(ca.getY(), cb.getY());
            }

            return com.aspose.python.barcode.internal.arrays.DigitFormat.compareInts(ca.getX(), cb.getX());
        }

        @Override
        public int compare(DecodeResult first, DecodeResult second) {
            return comparePosition(first, second);
        }
    }

    @Override
    public List<DecodeResult> filter(List<DecodeResult> items) {
        List<DecodeResult> committed = new ArrayList<>();
        committed.addAll(items);

        Comparator<DecodeResult> comp;
        // Built with the filter's context as the check, so each comparison during the sort calls
        // it.
        comp = new PositionComparator(getContext());

        Collections.sort(committed, comp);

        return committed;
    }
}
