/*
 * Walks the source layout line by line, chaining elements of successive lines into ExcludedElement
 * groups and turning each finished group into line blocks in result. For each line, processPage
 * matches open groups in currentItems against unclaimed elements through collectOverlaps. It
 * either records a lone continuation in pendingMoves or closes the group into pendingGroups, and
 * collectRemaining then starts new groups in nextItems. commitPending, applyPendingMoves,
 * mergeStaged and flushGroups run in that order each round, so new groups open only after moves
 * are applied. The constructor runs the whole pass, so getResult is ready at once.
 */
package com.aspose.python.pdf.internal.contentopt;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.geometry.FloatUtil;
import com.aspose.python.pdf.internal.hashtable.ItemCollection;
import com.aspose.python.pdf.internal.layoutbuilder.LayoutSettings;
import com.aspose.python.pdf.internal.layoutbuilder.TextRenderingOptions;
import com.aspose.python.pdf.internal.layout3.ExcludedElement;
import com.aspose.python.pdf.internal.layout3.ItemFilter;
import com.aspose.python.pdf.internal.layout3.LayoutCursor;
import com.aspose.python.pdf.internal.layout3.LayoutElement;
import com.aspose.python.pdf.internal.layout3.PlacementFlags;
import com.aspose.python.pdf.internal.layout3.TextBlock;
import com.aspose.python.pdf.internal.layout3.TextLayout2;
import com.aspose.python.pdf.internal.layout3.TextLine;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PageRegionProcessor {
    private int currentIndex;
    /**
     * Groups started in the current round; mergeStaged moves them into currentItems at the end of
     * the round.
     */
    private TextLayout2 nextItems;
    /**
     * Closed groups and detached elements waiting for flushGroups, which empties this list every
     * round.
     */
    private TextLayout2 pendingGroups;
    /**
     * Open groups that the next line may continue.
     */
    private TextLayout2 currentItems;
    /**
     * Maps an open group to the one line element that will be appended to it. processPage rebuilds
     * it and applyPendingMoves empties it; it stays null until the first page is processed.
     */
    private Map<LayoutCursor, LayoutCursor> pendingMoves;
    private TextLayout2 source;
    private TextLayout2 result;

    /**
     * Coverage below which a two-line block from flushGroups is emitted as separate elements.
     */
    private static final double MIN_AREA_RATIO = 0.2f;

    /**
     * Throws ArgumentException for null content.
     */
    public PageRegionProcessor(TextLayout2 content) {
        if (content == null) {
            throw new ArgumentException();
        }
        nextItems = new TextLayout2();
        currentItems = new TextLayout2();
        pendingGroups = new TextLayout2();
        source = content;
        result = new TextLayout2();
        currentIndex = -1;
        processAll();
    }

    /**
     * Each round handles one source line. When the lines run out, every open group is closed into
     * pendingGroups so that the flushGroups call in the same round handles it. Source and result
     * are purged after the last round.
     */
    public void processAll() {
        boolean hasWork = true;
        do {
            PlacementFlags page = advance();
            if (page == null) {
                pendingGroups.addLayout(currentItems);
                currentItems.clear();
                hasWork = false;
            } else {
                processPage(page);
                collectRemaining(page);
            }
            commitPending();
            applyPendingMoves();
            mergeStaged();
            flushGroups();
        } while (hasWork);
        source.purge();
        result.purge();
    }

    /**
     * Returns null once currentIndex passes the last source line. Otherwise it wraps the line in
     * PlacementFlags, whose flags mark the elements already claimed by a group.
     */
    public PlacementFlags advance() {
        PlacementFlags pg = null;
        currentIndex++;
        if (currentIndex < source.getLineCount()) {
            pg = new PlacementFlags(source.getLine(currentIndex));
        }
        return pg;
    }

    /**
     * A fresh LinkedHashMap keeps moves in the order groups are visited. Groups with no
     * overlapping element stay open and untouched.
     */
    public void processPage(PlacementFlags flags) {
        pendingMoves = new LinkedHashMap<>();
        for (LayoutCursor node : currentItems) {
            ItemFilter found = collectOverlaps(node, flags);
            if (found.isEmpty()) continue;
            // a single continuation is attached later, anything else closes the group
            if (found.size() == 1 && canMergeInto(node, found)) {
                pendingMoves.put(node, found.get(0));
                addAllToPage(flags, found);
            } else {
                pendingGroups.add(node.getElement());
                node.remove();
                // Each overlapping element starts a new group, and all of them are flagged so that
                // collectRemaining does not start them again.
                for (LayoutCursor fo : found) nextItems.add((LayoutElement) new ExcludedElement(fo));
                addAllToPage(flags, found);
            }
        }
        flushPage();
    }

    /**
     * In layout mode 0 with grouping mode 0, rejects the continuation when the Y location of the
     * group's last element lies strictly between the top and bottom of any candidate; every other
     * mode accepts it. The cast expects open groups to be ExcludedElement instances.
     */
    private static boolean canMergeInto(LayoutCursor exc, ItemFilter cands) {
        TextRenderingOptions opts = LayoutSettings.getInstance().getOptions();
        if (opts.getLayoutMode() == 0 && opts.getGroupingMode() == 0) {
            ExcludedElement e = (ExcludedElement) exc.getElement();
            LayoutCursor last = e.getCursor(e.getCursorCount() - 1);
            for (LayoutCursor c2 : cands) {
                boolean inside = c2.getElement().getBounds().getTop() < last.getElement().getLocation().getY()
                             && last.getElement().getLocation().getY() < c2.getElement().getBounds().getBottom();
                if (inside) return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Detaches groups whose pending move conflicts with neighbours: first among open groups,
     * collecting the neighbours as well, then among closed groups. When FloatUtil.areConsecutive
     * reports the next source line as consecutive with this one, that line's elements are checked
     * too.
     */
    public void flushPage() {
        ItemFilter toRemove = collectNeighbors(currentItems, true);
        toRemove.addAll(collectNeighbors(pendingGroups, false));
        applyRemovals(toRemove);
        if (currentIndex + 1 < source.getLineCount() && FloatUtil.areConsecutive(source.getLine(currentIndex), source.getLine(currentIndex + 1))) {
            applyRemovals(collectNeighbors(source.getLine(currentIndex + 1), false));
        }
    }

    /**
     * Marks each cursor's index on the line as claimed; a null filter does nothing.
     */
    public static void addAllToPage(PlacementFlags flags, ItemFilter filter) {
        if (filter == null) return;
        for (LayoutCursor cursor : filter) {
            flags.setFlag(cursor.getIndex());
        }
    }

    /**
     * The vertical test uses the group's last element, adjusted first when it is a TextLine, while
     * the horizontal test uses the group element itself. An element qualifies when it is
     * unclaimed, lies horizontally within or around the group, and either its top is at least the
     * reference Y or top-down-only mode is off. Returns null for a null cursor.
     */
    public static ItemFilter collectOverlaps(LayoutCursor exc, PlacementFlags flags) {
        if (exc == null) return null;
        LayoutElement elem = exc.getElement();
        if (exc.getElement() instanceof ExcludedElement) {
            ExcludedElement ex = (ExcludedElement) exc.getElement();
            elem = ex.getCursor(ex.getCursorCount() - 1).getElement();
            if (elem instanceof TextLine) TextLineAdjuster.adjust((TextLine) elem);
        }
        ItemFilter overlaps = new ItemFilter();
        for (int i = 0; i < flags.getLine().getElementCount(); i++) {
            if (!flags.isFlagSet(i)) {
                LayoutCursor node = flags.getLine().getCursorAt(i);
                if ((FloatUtil.isHorizontallyWithin(exc.getElement(), node.getElement()) || FloatUtil.isHorizontallyWithin(node.getElement(), exc.getElement()))
                        && (elem.getLocation().getY() <= node.getElement().getBounds().getTop() || !LayoutSettings.getInstance().getOptions().isTopDownOnly())) {
                    overlaps.add(node);
                }
            }
        }
        return overlaps;
    }

    /**
     * Every element that no group claimed starts a new group staged in nextItems.
     */
    public void collectRemaining(PlacementFlags flags) {
        if (flags == null) return;
        for (int i = 0; i < flags.getLine().getElementCount(); i++) {
            if (!flags.isFlagSet(i)) {
                ExcludedElement started = new ExcludedElement(flags.getLine().getCursorAt(i));
                nextItems.add((LayoutElement) started);
            }
        }
    }

    /**
     * Checks staged groups against pending moves and detaches the conflicting ones through
     * applyRemovals.
     */
    public void commitPending() {
        ItemFilter neighbors = collectNeighbors(nextItems, true);
        applyRemovals(neighbors);
    }

    /**
     * Appends each recorded target to its group. A group whose location is the same before and
     * after the append is taken out and re-added at the end of currentItems after the purge. The
     * map is emptied so later rounds start clean.
     */
    public void applyPendingMoves() {
        if (pendingMoves != null) {
            TextLayout2 movedLayout = new TextLayout2();
            for (LayoutCursor snode : pendingMoves.keySet()) {
                ExcludedElement tex = (ExcludedElement) snode.getElement();
                PointF prevBr = tex.getLocation().copy();
                tex.append(pendingMoves.get(snode));
                if (PointF.areEqual(prevBr, tex.getLocation())) {
                    movedLayout.add((LayoutElement) tex);
                    snode.remove();
                }
            }
            pendingMoves.clear();
            currentItems.purge();
            if (movedLayout.getCount() != 0) {
                currentItems.addLayout(movedLayout);
            }
        }
    }

    /**
     * Staged groups become open only here, after this round's moves, so they are first matched
     * against the next line.
     */
    public void mergeStaged() {
        currentItems.addLayout(nextItems);
        nextItems.clear();
    }

    /**
     * Each regroupable ExcludedElement has its elements copied into a TextBlock and its children
     * detached before the block is split into lines. Items that are not ExcludedElement, or that
     * fail FloatUtil.canRegroup, are not added to result; the list is cleared either way.
     */
    public void flushGroups() {
        for (LayoutCursor item : pendingGroups) {
            ExcludedElement tex = TypeHelper.safeCast(item.getElement(), ExcludedElement.class);
            if (tex != null && isRegroupable(tex)) {
                TextBlock span = new TextBlock();
                Iterator<LayoutCursor> children = tex.iterator();
                while (children.hasNext()) span.add(children.next().getElement());
                Iterator<LayoutCursor> detached = tex.iterator();
                while (detached.hasNext()) detached.next().remove();
                for (TextBlock ln : LineSplitter.splitIntoLines(span)) {
                    // sparse two-line blocks are emitted element by element
                    if (ln.getLineCount() == 2 && ln.getCoverage() < MIN_AREA_RATIO) {
                        for (LayoutCursor ch : ln) result.add(ch.getElement());
                    } else {
                        result.add((LayoutElement) ln);
                    }
                }
            }
        }
        pendingGroups.clear();
    }

    public boolean isRegroupable(ExcludedElement el) {
        return FloatUtil.canRegroup(el);
    }

    /**
     * Handles each pending move not yet collected. If the group's bounds and its target's bounds
     * do not intersect, both are collected. Otherwise, any other pool member that isOutsideRange
     * reports as outside the intersection collects the group, and also the member itself when
     * primary is true.
     */
    public ItemFilter collectNeighbors(ItemCollection<LayoutCursor> pool, boolean primary) {
        ItemFilter collected = new ItemFilter();
        if (pendingMoves != null) {
            for (LayoutCursor m : pendingMoves.keySet()) {
                if (!collected.contains(m)) {
                    LayoutCursor o = pendingMoves.get(m);
                    RectangleF box = RectangleF.intersect(m.getElement().getBounds().copy(), o.getElement().getBounds().copy()).copy();
                    if (box.isEmpty()) {
                        collected.add(m);
                        collected.add(o);
                    } else {
                        Iterator<LayoutCursor> candidates = pool.iterator();
                        while (candidates.hasNext()) {
                            LayoutCursor cand = candidates.next();
                            if (!LayoutCursor.areEqual(cand, m) && !collected.contains(cand)
                                    && isOutsideRange(box.copy(), cand.getElement())) {
                                if (primary) collected.add(cand);
                                collected.add(m);
                            }
                        }
                    }
                }
            }
        }
        return collected;
    }

    /**
     * Every listed cursor is detached and its element sent to pendingGroups. When the cursor is a
     * group with a pending move, the move is dropped and its target starts a new group in
     * nextItems. A null list does nothing.
     */
    public void applyRemovals(ItemFilter remove) {
        if (remove == null) return;
        TextLayout2 collected = new TextLayout2();
        TextLayout2 others = new TextLayout2();
        for (LayoutCursor n : remove) {
            if (pendingMoves.containsKey(n)) {
                LayoutCursor r = pendingMoves.get(n);
                collected.add((LayoutElement) new ExcludedElement(r));
                pendingMoves.remove(n);
            }
            others.add(n.getElement());
            n.remove();
        }
        nextItems.addLayout(collected);
        pendingGroups.addLayout(others);
    }

    /**
     * False only when the bounds of dst and src each contain the other according to
     * FloatUtil.contains, so any difference in size or position counts as outside; a null dst
     * gives false.
     */
    public static boolean isOutsideRange(RectangleF src, LayoutElement dst) {
        if (dst == null) return false;
        return !FloatUtil.contains(dst.getBounds().copy(), src.copy()) | !FloatUtil.contains(src.copy(), dst.getBounds().copy());
    }

    public TextLayout2 getResult() {
        return result;
    }
}
