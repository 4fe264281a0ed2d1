/*
 * Builds neighbour links and alignment counts for text fragments and table cells during layout
 * recognition, changing those objects and their lists in place. For fragments, runAnalysis first
 * links left and right neighbours (collectStatisticsByY), then links top and bottom neighbours
 * while absorbing heavily overlapping pairs (collectStatisticsByX), with prepareAnalysis and
 * finishAnalysis on the document between and after. analyseFragment then reads the
 * vertical-overlap lists to count edges shared with neighbours. For cells, relaxDistance and
 * computeMinDistance link cells above and below. updateNode turns the overlap lists into counts,
 * which processGroups uses to fold cells into their left neighbour or merge equally spaced runs.
 */
package com.aspose.python.pdf.internal.layout5;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.system.BaseRecognizer;
import com.aspose.python.pdf.groupprocessor.internal.Constants;
import com.aspose.python.pdf.internal.system.Converter;
import com.aspose.python.pdf.internal.system.StringCompare;
import com.aspose.python.pdf.internal.layout.Counter2;
import com.aspose.python.pdf.internal.layout.ElementBox;
import com.aspose.python.pdf.internal.layout.SortKey;
import com.aspose.python.pdf.internal.layout.TableDocument;
import com.aspose.python.pdf.internal.layout.TextBlock;
import com.aspose.python.pdf.internal.merge.CellMergeRule;
import com.aspose.python.pdf.internal.util.BorderMerger;
import com.aspose.python.pdf.internal.util.Logger2;
import com.aspose.python.pdf.internal.table.Table;
import com.aspose.python.pdf.internal.table.TableCell;
import com.aspose.python.pdf.internal.table.TableRow;

/**
 * Every method is static and works only on the fragments, cells and documents passed in, so any
 * instance carries no state of its own.
 */
public class FragmentAnalyzer extends BaseRecognizer
{
    /**
     * Unlike the no-argument constructor, this one does not call init and keeps nothing from its
     * argument.
     */
    public FragmentAnalyzer(Constants constants)
    {
    }
    public FragmentAnalyzer()
    {
        init(this);
    }
    protected static void init(FragmentAnalyzer obj)
    {
    }
    public static boolean tryAbsorbOverlap(double risedPx, SortKey first,
            SortKey second, TableDocument document) {
        // risedPx is negative when the boxes overlap vertically, and it must exceed a third of the
        // shorter height. For heights 12 and 9 the limit is -3, so -4 passes and -2 does not.
        if (risedPx < 0 && (risedPx < -Math.min(first.getHeight(), second.getHeight()) / 3.0)) {
            // The horizontal overlap must also exceed a third of the narrower width: for widths 30
            // and 60, more than 10 pixels.
            if (first.intersectByXInPixels((ElementBox) second) > Math.min(first.getWidth(), second.getWidth()) / 3.0) {
                if (first.canAbsorb()) {
                    // Here first is only flagged and stays in document.fragments, while the branch
                    // below also removes second. The caller relies on second.consumed to know the
                    // list has shrunk.
                    first.consumed = true;
                    return true;
                } else if (second.canAbsorb()) {
                    second.consumed = true;
                    document.fragments.remove(second);
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Returns false when the pair overlaps in X and was linked, telling the caller to keep
     * scanning. It returns true at the first fragment with no X overlap, which ends the scan, so
     * the result depends on the order of the fragment list.
     */
    public static boolean linkNearestPair(SortKey fragment, SortKey lastFragment, TableDocument document) {
        if (fragment.isIntersectByX(lastFragment)) {
            // Overlapping boxes give a negative distance, which is clamped to zero so they count
            // as touching.
            double dy = Math.max(0.0, fragment.distanceByYTo(lastFragment));
            if (fragment.isOnTopOf(lastFragment)) {
                // A link is replaced only by a strictly closer fragment, so on a tie the fragment
                // seen first keeps the link.
                if (fragment.bottomNeighbor == null || dy < fragment.bottomDistance) {
                    fragment.bottomNeighbor = lastFragment;
                    fragment.bottomDistance = dy;
                }
                if (lastFragment.topNeighbor == null || dy < lastFragment.topDistance) {
                    lastFragment.topNeighbor = fragment;
                    lastFragment.topDistance = dy;
                }
            } else {
                if (lastFragment.bottomNeighbor == null|| dy < lastFragment.bottomDistance) {
                    lastFragment.bottomNeighbor = fragment;
                    lastFragment.bottomDistance = dy;
                }
                if (fragment.topNeighbor == null || dy < fragment.topDistance) {
                    fragment.topNeighbor = lastFragment;
                    fragment.topDistance = dy;
                }
            }
            // Only fragment records the pair in its X-intersected list, so analyseFragment later
            // sees each pair from the earlier fragment's side.
            fragment.addIntersectedByX(lastFragment);
            return false;
        }
        return true;
    }
    public static void collectStatisticsByX(TableDocument document) {
        Logger2.startSection("---- Collect Fragment Statistics by X ");
        int i = 0;
        while (i < document.fragments.count) {
            SortKey item;
            item = (SortKey) document.fragments.get_Item(i);
            int index = i++;
            SortKey fragment = item;

            // A consumed fragment is removed, and i returns to its index so the fragment that
            // shifts into that slot is still visited.
            if (fragment.consumed) {
                document.fragments.remove(fragment);
                i = index;
                continue;
            }
            // Special fragments start no scan, but they can still be linked as the other side of
            // another fragment's scan.
            if (fragment.isIgnored || fragment.isHidden || fragment.isSpecial) {
                continue;
            }
            int j = index + 1;
            // the bound is taken once and lowered when an absorbed fragment leaves the list
            int count = document.fragments.count;
            while (j < count) {
                int nextIndex = j++;
                SortKey other = (SortKey) document.fragments.get_Item(nextIndex);
                if (other == null || other.isIgnored || other.isHidden || other.consumed) {
                    continue;
                }

                double risedPx = fragment.distanceByYTo(other);
                // When an absorption happens the pair is not linked as neighbours, whichever side
                // was absorbed.
                if (tryAbsorbOverlap(risedPx, fragment, other, document)) {
                    if (other.consumed) {
                        // second was removed from the list, so the same index now holds the next
                        // fragment and the cached bound must shrink by one.
                        j = nextIndex;
                        count--;
                    }
                    continue;
                }
                // A true result means no X overlap, which ends this fragment's scan.
                if (linkNearestPair(fragment, other, document)) {
                    break;
                }
            }
        }
        Logger2.endSection();
    }
    public static boolean linkVertical(SortKey fragment, SortKey other) {
        // Pairs must share more than 10 percent vertically and less than 100 percent horizontally,
        // so a box lying fully under the other in X is not linked as a side neighbour.
        if (fragment.intersectByYInPercents((ElementBox) other) > 10 && fragment.intersectByXInPercents((ElementBox) other) < 100) {
            double dx = Math.max(0.0, fragment.distanceTo(other));
            if (fragment.isOnLeft(other)) {
                if (fragment.rightNeighbor == null || dx < fragment.rightDistance) {
                    fragment.rightNeighbor = other;
                    fragment.rightDistance = dx;
                }
                if (other.leftNeighbor == null || dx < other.leftDistance) {
                    other.leftNeighbor = fragment;
                    other.leftDistance = dx;
                }
            } else {
                if (other.rightNeighbor == null || dx < other.rightDistance) {
                    other.rightNeighbor = fragment;
                    other.rightDistance = dx;
                }
                if (fragment.leftNeighbor == null || dx < fragment.leftDistance) {
                    fragment.leftNeighbor = other;
                    fragment.leftDistance = dx;
                }
            }
            // Returns false after linking so the caller keeps scanning, and true at the first pair
            // failing the test, which stops the scan.
            fragment.addIntersectedByY(other);
            return false;
        }
        return true;
    }
    public static void collectStatisticsByY(TableDocument document) {
        Logger2.startSection("---- Collect Fragment Statistics by Y");
        int i = 0;
        while (i < document.fragments.count) {
            SortKey item;
            item = (SortKey) document.fragments.get_Item(i);
            int index = i++;
            SortKey fragment = item;

            if (fragment.isIgnored || fragment.isHidden || fragment.isSpecial) {
                continue;
            }

            int j = index + 1;
            // Nothing is removed in this pass, so the bound taken once stays valid.
            int count = document.fragments.count;
            while (j < count) {
                int nextIndex = j++;
                SortKey other = (SortKey) document.fragments.get_Item(nextIndex);
                // Unlike the X pass, there is no null or consumed check here, and filtered
                // fragments are also skipped.
                if (other.isIgnored || other.isHidden) {
                    continue;
                }
                if (other.isFiltered()) {
                    continue;
                }

                if (linkVertical(fragment, other)) {
                    break;
                }
            }
        }
        Logger2.endSection();
    }
    /**
     * The minimum edges start from the document's current left and bottom, so they can only move
     * outward, while the maximum edges start from 0. An empty fragment list leaves right and top
     * at 0.
     */
    public static void computeBounds(TableDocument document) {
        double minX = document.getBounds().left;
        double minY = document.getBounds().bottom;
        double maxX = 0;
        double maxY = 0;

        int i = 0;
        while (i < document.fragments.count) {
            SortKey fragment;
            fragment = (SortKey) document.fragments.get_Item(i++);
            maxX = Math.max(maxX, fragment.right);
            // Top is the larger Y value and bottom the smaller, so Y grows upward here.
            maxY = Math.max(maxY, fragment.top);
            minX = Math.min(minX, fragment.left);
            minY = Math.min(minY, fragment.bottom);
        }
        document.updateBounds(minX, maxX, maxY, minY, true);
    }
    public static void analyseStatistics(TableDocument document) {
        Logger2.startSection("---- Analyse FragmentsS tatistics");
        int i = 0;
        while (i < document.fragments.count) {
            SortKey fragment;
            fragment = (SortKey) document.fragments.get_Item(i++);
            analyseFragment(fragment);
        }
        Logger2.endSection();
    }

    /**
     * Compares the shorter string with the tail of the longer one after normalising each
     * character. For "abcde" and "cde", offset and i are both 2, so positions 2 to 4 of the longer
     * string are matched with 0 to 2 of the shorter. A null argument fails on length().
     */
    public static boolean matchesAligned(String first, String second) {
        int i;
        int shortLength = BorderMerger.min(first.length(), second.length());
        int offset = BorderMerger.max(first.length(), second.length()) - shortLength;
        String longer, shorter;
        i = first.length() - second.length();
        if (i < 0) {
            longer = second;
            shorter = first;
            i = -i;
        } else {
            longer = first;
            shorter = second;
        }
        // the shorter string is compared with the end of the longer one
        for (int k = offset, end = k + shortLength; k < end; k++) {
            if (Converter.normalizeChar(StringCompare.charAt(longer, k)) != Converter.normalizeChar(StringCompare.charAt(shorter, k - i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks both fragments' left-neighbour chains in step, prepending each neighbour's text and
     * adding its width. The chains count as the same when the joined texts are equal and the total
     * widths agree within a tenth of the first total, so a total of 40 allows a tolerance of 4.
     */
    public static boolean sameChain(SortKey fragment, SortKey other) {
        SortKey prev1 = fragment.leftNeighbor;
        SortKey prev2 = other.leftNeighbor;
        String str1 = "";
        String str2 = "";
        double left1 = fragment.left;
        double left2 = other.left;
        double len1 = 0;
        double len2 = 0;
        // If only other has left neighbours, the chains cannot match.
        if (prev1 == null && prev2 != null) {
            return false;
        }
        while (prev1 != null) {
            // The first left neighbour must lie within three of its symbol widths of the fragment,
            // or there is no chain to compare.
            if (Converter.equalStrings(str1, "") && (prev1 != null && prev1.distanceTo(fragment) > prev1.getSymbolWidth() * 3.0)) {
                return false;
            }
            str1 = prev1.getText() + str1;
            len1 += prev1.getWidth();
            if (prev2 != null) {
                str2 = prev2.getText() + str2;
                len2 += prev2.getWidth();
            }
            // Once both texts have the same length, the current neighbours must start within 1
            // unit of each other.
            if (prev1 != null && prev2 != null && str1.length() == str2.length()) {
                if (!BorderMerger.isEqualWithin(prev1.left, prev2.left, 1)) {
                    return false;
                }
            }
            // A gap wider than three symbol widths before prev1 ends the chain with a mismatch
            // rather than skipping over it.
            if (prev1.leftNeighbor != null && prev1.leftNeighbor.distanceTo(prev1) > prev1.getSymbolWidth() * 3.0) {
                return false;
            }
            prev1 = prev1.leftNeighbor;
            if (prev1 != null) {
                left1 = prev1.left;
            }
            // The second chain ending stops the walk, and the final string comparison then
            // decides.
            if (prev2 == null) {
                break;
            }
            if (prev2.leftNeighbor != null) {
                left2 = prev2.left;
            }
            prev2 = prev2.leftNeighbor;
        }
        if (Converter.equalStrings(str1, str2)) {
            return BorderMerger.isEqualWithin(len1, len2, len1 / 10);
        }
        return false;
    }
    public static void analyseFragment(SortKey fragment) {
        if (fragment.isIgnored || fragment.isHidden) {
            return;
        }
        // The intersected lists are put in top order first, because each counter below counts a
        // run that stops at the first non-matching neighbour.
        fragment.sortIntersectedByTop();
        // One flag each for left, right and centre X. Once a flag is set, that counter is frozen
        // for the rest of the loop.
        boolean counted[] = {false, false, false};
        ObjectList intersectedByX = fragment.getIntersectedByX();
        for (int k = 0; k < intersectedByX.count; k++) {
            TextBlock item = (TextBlock) intersectedByX.get_Item(k);
            SortKey neighbor = (SortKey) item;
            if (neighbor.isIgnored || neighbor.isHidden) {
                continue;
            }
            // Neighbours whose left-neighbour chain matches this fragment's, by text and spacing,
            // are skipped and do not affect any counter.
            if (sameChain(neighbor, fragment)) {
                continue;
            }
            if (!counted[0]) {
                if (fragment.hasSameLeft(neighbor)){
                    // Java evaluates && before ||, so the match counts when either fragment lacks
                    // a left neighbour, or when the two left neighbours differ in width and text,
                    // the gap is at least 1, and the gap differs from the neighbour's width. The
                    // script groups must be equal in every case.
                    if (fragment.scriptGroup == neighbor.scriptGroup && (neighbor.leftNeighbor == null || fragment.leftNeighbor == null
                            || !BorderMerger.isEqualWithin(neighbor.leftNeighbor.getWidth(), fragment.leftNeighbor.getWidth(), null)
                            && !Converter.equalStrings(neighbor.leftNeighbor.getText(), fragment.leftNeighbor.getText())
                            && !(neighbor.leftDistance < 1)
                            && !BorderMerger.isEqualWithin(neighbor.leftDistance, neighbor.getWidth(), null))) {
                        fragment.getStatInfo().setLeftCount(fragment.getStatInfo().getLeftCount() + 1);
                    }
                } else if (neighbor.isOnTopOf(fragment)) {
                    // A non-aligned neighbour above restarts the count, while one that is not
                    // above freezes it.
                    fragment.getStatInfo().setLeftCount(0);
                } else {
                    counted[0] = true;
                }
            }
            if (!counted[1]) {
                if (fragment.hasSameRight(neighbor)) {
                    // A shared right edge counts only inside the same column group, and only when
                    // the neighbour has no right neighbour or stands more than 1 unit from it.
                    if (fragment.columnGroup == neighbor.columnGroup && (neighbor.rightNeighbor == null || fragment.rightNeighbor == null || neighbor.rightDistance > 1)) {
                        fragment.getStatInfo().setRightCount(fragment.getStatInfo().getRightCount() + 1);
                    }
                } else if (neighbor.isOnTopOf(fragment)) {
                    fragment.getStatInfo().setRightCount(0);
                } else {
                    counted[1] = true;
                }
            }
            if (!counted[2]) {
                if (fragment.hasSameCenterX(neighbor)) {
                    // Centring counts only when each fragment's column group equals its own script
                    // group and the neighbour is at least 2 units clear on each side, or has no
                    // neighbour on that side.
                    if ((fragment.columnGroup == fragment.scriptGroup) && (neighbor.columnGroup == neighbor.scriptGroup)
                            && (neighbor.leftNeighbor == null || neighbor.leftDistance > 2)
                            && (neighbor.rightNeighbor == null || neighbor.rightDistance > 2)) {
                        fragment.getStatInfo().setCenterXCount(fragment.getStatInfo().getCenterXCount() + 1);
                    }
                } else if (neighbor.isOnTopOf(fragment)) {
                    fragment.getStatInfo().setCenterXCount(0);
                } else {
                    counted[2] = true;
                }
            }
            // Stop once all three counters are frozen, since later neighbours cannot change them.
            if (counted[0] && counted[1] && counted[2]) {
                break;
            }
        }
        fragment.sortIntersectedByTop();
        TextBlock last = null;
        ObjectList intersectedByY = fragment.getIntersectedByY();
        for (int k = 0; k < intersectedByY.count; k++) {
            TextBlock current = (TextBlock) intersectedByY.get_Item(k);
            // hasGap is set when two consecutive entries of the Y-intersected list share more than
            // 10 percent in X.
            if (last != null && current.intersectByXInPercents((ElementBox) last) > 10) {
                fragment.hasGap = true;
            }
            last = current;
        }
    }
    public static void resetGroups(Table table) {
        ObjectList rows = table.rows;
        for (int r = 0; r < rows.count; r++) {
            TableRow row = (TableRow) rows.get_Item(r);
            ObjectList cells = row.getCells();
            for (int c = 0; c < cells.count; c++) {
                TableCell cell = (TableCell) cells.get_Item(c);
                cell.resetStatistics();
            }
        }
    }
    /**
     * acc is one running value shared by every pair the caller visits. A cell's first bottom link
     * is always made because cellOnBottom is null, even when that distance is larger than acc.
     * Later it is replaced only by a distance below acc. The returned acc is the distance of the
     * last link made, or the input unchanged.
     */
    public static double relaxDistance(TableCell cell, TableCell other, double acc) {
        // A cell is never paired with itself.
        if (cell == other) {
            return acc;
        }
        if (cell.isIntersectByX(other)) {
            if (cell.isOnTopOf(other)) {
                if (cell.cellOnBottom == null || cell.distanceByYTo(other) < acc) {
                    acc = cell.distanceByYTo(other);
                    cell.cellOnBottom = other;
                    other.cellOnTop = cell;
                }
                // The X-intersected list grows only from the upper cell's side, whether or not the
                // bottom link changed.
                cell.addIntersectedByX(other);
            }
        }
        if (cell.isIntersectByY((TextBlock) other)) {
            if (cell.isOnLeft(other)) {
                // Only the cell on the left records a Y overlap.
                cell.addIntersectedByY(other);
            }
        }
        return acc;
    }
    /**
     * Visits every ordered pair of cells in the table, then every ordered pair in the document,
     * with one distance carried across both passes. Table cells are never paired with document
     * cells. The effect is the links and lists set on cells, since nothing is returned.
     */
    public static void computeMinDistance(Table table, TableDocument document) {
        double distance = -1;
        if (table != null) {
            ObjectList rows0 = table.rows;
            for (int r0 = 0; r0 < rows0.count; r0++) {
                TableRow row0 = (TableRow) rows0.get_Item(r0);
                ObjectList cells0 = row0.getCells();
                for (int c0 = 0; c0 < cells0.count; c0++) {
                    TableCell cell = (TableCell) cells0.get_Item(c0);
                    ObjectList rows1 = table.rows;
                    for (int r1 = 0; r1 < rows1.count; r1++) {
                        TableRow row1 = (TableRow) rows1.get_Item(r1);
                        ObjectList cells1 = row1.getCells();
                        for (int c1 = 0; c1 < cells1.count; c1++) {
                            TableCell other = (TableCell) cells1.get_Item(c1);
                            distance = relaxDistance(cell, other, distance);
                        }
                    }
                }
            }
        }
        if (document != null) {
            ObjectList rows0 = document.rows;
            for (int r0 = 0; r0 < rows0.count; r0++) {
                TableRow row0 = (TableRow) rows0.get_Item(r0);
                ObjectList cells0 = row0.getCells();
                for (int c0 = 0; c0 < cells0.count; c0++) {
                    TableCell cell = (TableCell) cells0.get_Item(c0);
                    ObjectList rows1 = document.rows;
                    for (int r1 = 0; r1 < rows1.count; r1++) {
                        TableRow row1 = (TableRow) rows1.get_Item(r1);
                        ObjectList cells1 = row1.getCells();
                        for (int c1 = 0; c1 < cells1.count; c1++) {
                            TableCell other = (TableCell) cells1.get_Item(c1);
                            distance = relaxDistance(cell, other, distance);
                        }
                    }
                }
            }
        }
    }
    public static void resetFragments(TableDocument document) {
        for (int i = 0; i < document.fragments.count; i++) {
            SortKey fragment = (SortKey) document.fragments.get_Item(i);
            fragment.resetStatistics();
        }
    }
    public static void refreshAllNodes(TableDocument table) {
        ObjectList rows = table.rows;
        for (int r = 0; r < rows.count; r++) {
            TableRow row = (TableRow) rows.get_Item(r);
            ObjectList cells = row.getCells();
            for (int c = 0; c < cells.count; c++) {
                TableCell cell = (TableCell) cells.get_Item(c);
                // Passing true as the second argument to updateNode here, where processGroups
                // passes null.
                updateNode(cell, true);
            }
        }
    }
    public static void processGroups(Table table, TableDocument poTable, Object preserveBest) {
        // A null preserveBest means true. Any other value must be a Boolean, or the casts below
        // throw ClassCastException.
        if (Converter.objectsEqual(preserveBest, null)) {
            preserveBest = true;
        }
        ObjectList rows = table.rows;
        for (int r = 0; r < rows.count; r++) {
            TableRow row = (TableRow) rows.get_Item(r);
            int i = 0;
            // The cell count is read again each time because removeNode and splitSegment shrink
            // the row.
            while (i < row.getCells().count) {
                TableCell cell = (TableCell) row.getCells().get_Item(i);
                if (cell.isImage()) {
                    i++;
                    continue;
                }
                updateNode(cell, null);
                // Statistics are rebuilt before the merge checks, so canMerge sees the counts for
                // the row as it is now.
                cell.detectMinMargins(row.getGroupId(), false);

                if (!cell.isPartOfImage() && !cell.isEmulation() && CellMergeRule.canMerge(cell)) {
                    if (Converter.isTrue((Boolean) preserveBest)) {
                        // the cell leaves the row, so the same index now holds the next cell
                        removeNode(poTable, row, cell);
                        continue;
                    }
                    // Without preserveBest, mergeable cells are passed over and no runs are
                    // merged.
                    i++;
                    continue;
                }
                if (Converter.isTrue((Boolean) preserveBest)) {
                    // splitSegment can remove the cells after i, so incrementing i then moves to
                    // the first cell that was not merged.
                    splitSegment(poTable, row, i);
                }
                i++;
            }
        }
    }
    // Folds the cell into its left neighbour and drops it from the row.
    public static void removeNode(TableDocument table, TableRow row, TableCell cell) {
        // cellOnLeft must be set, or the merge throws NullPointerException.
        TableCell target = cell.cellOnLeft;
        target.merge(cell);
        // The target's statistics and recognition are refreshed before the cell leaves the row.
        updateNode(target, null);
        TableRecognizer.processCell(target, table);

        row.getCells().remove(cell);
    }
    // Merges the cells that follow the one at index into it when they are equally spaced.
    public static void splitSegment(TableDocument table, TableRow row, int index) {
        TableCell cell = (TableCell) row.getCells().get_Item(index);

        // The loop below merges this many following cells, so the row must hold at least index
        // plus this count plus one cells.
        int equalDistanceCount = row.getCellCountWithSameDistanceBeetween(index);

        // Merging needs more than two equally spaced cells, or exactly two when this cell has a
        // left border and the cell at index+2 has a right border.
        if ((equalDistanceCount > 2) || ((equalDistanceCount == 2) && (cell.hasLeftBorder()) && (((TableCell) row.getCells().get_Item(index + 2)).hasRightBorder()))) {
            for (int i = 0, loopTo = equalDistanceCount; i < loopTo; i++) {
                // Each merged cell is removed at once, so index+1 always holds the next cell. A
                // count of 3 at index 0 folds the original cells 1, 2 and 3 into cell 0.
                cell.merge((TableCell) row.getCells().get_Item(index + 1));
                updateNode(cell, null);
                TableRecognizer.processCell(cell, table);
                row.getCells().remove((TableCell) row.getCells().get_Item(index + 1));
            }
        }
    }
    /**
     * Rebuilds the statistics from scratch, doing the Y-overlap counts in left order and the
     * X-overlap counts in top order. The second argument is passed on to both counting methods.
     */
    public static void updateNode(TableCell cell, Object clear) {
        cell.getStatInfo().reset();

        cell.sortIntersectedByLeft();
        countAlignedNeighbors(cell, clear);

        cell.sortIntersectedByTop();
        countNeighbors(cell, clear);
    }
    public static void countAlignedNeighbors(TableCell cell, Object tryBottom) {
        ObjectList intersectedByY = cell.getIntersectedByY();
        for (int k = 0; k < intersectedByY.count; k++) {
            TextBlock neighbor = (TextBlock) intersectedByY.get_Item(k);
            // Top and bottom edges match within 2 units and vertical centres within 3. Each
            // neighbour is counted, with no run or reset logic.
            boolean hasTop = BorderMerger.isEqualWithin(cell.top, neighbor.top, 2);
            boolean hasBottom = BorderMerger.isEqualWithin(cell.bottom, neighbor.bottom, 2);
            boolean hasCenterY = BorderMerger.isEqualWithin(cell.getCenterY(), neighbor.getCenterY(), 3);
            if (hasTop) {
                Counter2 stat = cell.getStatInfo();
                stat.setTopCount(stat.getTopCount() + 1);
            }
            if (hasBottom) {
                Counter2 stat = cell.getStatInfo();
                stat.setBottomCount(stat.getBottomCount() + 1);
            }
            if (hasCenterY) {
                Counter2 stat = cell.getStatInfo();
                stat.setCenterYCount(stat.getCenterYCount() + 1);
            }
        }
    }
    public static void countNeighbors(TableCell cell, Object computeGroup) {

        boolean[] counted = new boolean[] {false,false,false};
        TextBlock last = null;
        int sameRowContinuation = 1;
        int sameRowIndex = 1;
        ObjectList intersectedByX = cell.getIntersectedByX();
        for (int k = 0; k < intersectedByX.count; k++) {
            TextBlock intersected = (TextBlock) intersectedByX.get_Item(k);
            TableCell neighbor = (TableCell) intersected;
            // Cells from another parent container are ignored, so counts stay within one
            // container.
            if (neighbor.getParentRow().parentContainer != cell.getParentRow().parentContainer) {
                continue;
            }
            // When two consecutive neighbours overlap in Y but not in X, they sit side by side in
            // one row below or above the cell. Each extra one raises the cell's horizontal span:
            // three side-by-side neighbours give a span of 3.
            if (last != null && (last.intersectByYInPixels((ElementBox) neighbor) > 0)) {
                cell.hasIntersectedWithSameY = true;
                if (last.intersectByXInPixels((ElementBox) neighbor) < 0) {
                    if (neighbor.getParentRow().parentContainer != ((TableCell) (last)).getParentRow().parentContainer) {
                        // The continue skips the update of last, so the next neighbour is compared
                        // with the same earlier one.
                        continue;
                    }

                    sameRowIndex++;
                    if (cell.getHorizontalSpan() < sameRowIndex) {
                        cell.setHorizontalSpan(sameRowIndex);
                    }

                }
            } else {
                // A neighbour that does not share Y with the previous one starts a new row of
                // neighbours.
                sameRowIndex = 1;
            }
            boolean hasLeft = BorderMerger.isEqualWithin(cell.left, neighbor.left, 2);
            boolean hasRight = BorderMerger.isEqualWithin(cell.right, neighbor.right, 3);
            boolean hasCenterX = BorderMerger.isEqualWithin(cell.getCenterX(), neighbor.getCenterX(), 2);

            if (hasLeft || hasRight) {
                // When a side edge already matches, centre alignment needs a tighter 1.5-unit
                // tolerance.
                hasCenterX = BorderMerger.isEqualWithin(cell.getCenterX(), neighbor.getCenterX(), 1.5);
            }

            if (!counted[0]) {
                if (hasLeft) {
                    Counter2 stat = cell.getStatInfo();
                    stat.setLeftCount(stat.getLeftCount() + 1);
                } else if (neighbor.isOnTopOf(cell)) {
                    // Same run logic as analyseFragment: a non-matching neighbour above restarts
                    // the count, and any other non-matching neighbour freezes it.
                    cell.getStatInfo().setLeftCount(0);
                } else {
                    counted[0] = true;
                }
            }

            if (!counted[1]) {
                if (hasRight) {
                    Counter2 stat = cell.getStatInfo();
                    stat.setRightCount(stat.getRightCount() + 1);
                } else if (neighbor.isOnTopOf(cell)) {
                    cell.getStatInfo().setRightCount(0);

                } else {
                    counted[1] = true;
                }
            }
            if (!counted[2]) {
                if (hasCenterX) {
                    Counter2 stat = cell.getStatInfo();
                    stat.setCenterXCount(stat.getCenterXCount() + 1);

                } else if (neighbor.isOnTopOf(cell)) {
                    cell.getStatInfo().setCenterXCount(0);

                } else {
                    counted[2] = true;

                }
            }
            last = neighbor;
        }
    }
    /**
     * The order matters: side links come first and absorption with top and bottom links second,
     * with the document's prepare and finish steps between and after.
     */
    public static void runAnalysis(TableDocument mTable) {
        FragmentAnalyzer.collectStatisticsByY(mTable);
        mTable.prepareAnalysis();
        FragmentAnalyzer.collectStatisticsByX(mTable);
        mTable.finishAnalysis();
    }
} // FragmentAnalyzer
