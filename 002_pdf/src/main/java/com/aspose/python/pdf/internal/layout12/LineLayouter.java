/*
 * Lays out the content of one list item as a line with up to three sections: start, main and end.
 * layoutLine turns each section into layout nodes through BlockBoxes and TableLayouter. finishLine
 * then sizes the runs found in those nodes: placeRun handles single-span runs at once and defers
 * multi-span runs to adjustRun, which spreads the extent they need over the items they span. If
 * sizing reports a change that the document says needs relayout, the box sources are rebuilt and
 * the line is laid out again. keyedValues carries per-item widths between passes, and boxIndexes
 * carries per-box node counts used when justification inserts fillers. layoutElements later feeds
 * the gathered positions into a TableLayout in start, main, end order.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.boxes.Alignment;
import com.aspose.python.pdf.internal.boxes.BlockBoxes;
import com.aspose.python.pdf.internal.boxes.BoxItem;
import com.aspose.python.pdf.internal.boxes.LayoutDocument;
import com.aspose.python.pdf.internal.boxes.LineBox;
import com.aspose.python.pdf.internal.boxes.LineEntry;
import com.aspose.python.pdf.facades.LineInfo;
import com.aspose.python.pdf.internal.calculation.LayoutCalculator;
import com.aspose.python.pdf.internal.extents.ExtentRange;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Cursor;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.html.rendering.ReadableCursor;
import com.aspose.python.pdf.internal.dom2.LayoutKey;
import com.aspose.python.pdf.internal.layout13.BlockHelper;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.ContentItem;
import com.aspose.python.pdf.internal.layout13.Edge;
import com.aspose.python.pdf.internal.layout13.Element;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.ElementWrapper;
import com.aspose.python.pdf.internal.layout13.Extent;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout13.FloatEntry;
import com.aspose.python.pdf.internal.layout13.LineItem;
import com.aspose.python.pdf.internal.layout13.ListEnumerator;
import com.aspose.python.pdf.internal.layout13.MarkerBox;
import com.aspose.python.pdf.internal.lengths.PercentLength;
import com.aspose.python.pdf.internal.imaging.internal.paragraph.TextContent;
import com.aspose.python.pdf.internal.metrics.BoxMetrics;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Comparer;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.sizing.SizeProvider;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 * Also serves as a SizeProvider by passing measurement straight to the list item layout.
 */
public class LineLayouter implements SizeProvider {
    /**
     * Per-slot strategy adjustRun uses to split a shortfall over spanned items: NONE keeps the
     * item's own value, EVEN gives every remaining item the same rounded-up share, PROPORTIONAL
     * scales by the item's share of the preferred total.
     */
    private static final class JustifyMode extends EnumBase {
        public static final int NONE = 0;
        public static final int EVEN = 1;
        public static final int PROPORTIONAL = 2;

        static {
            // Registers display names so EnumBase can map each numeric value back to its name.
            EnumBase.register(new EnumBase.ValueNameMapper(JustifyMode.class, Integer.class) {
                {
                    addValue("None", 0L);
                    addValue("Even", 1L);
                    addValue("Proportional", 2L);
                }
            });
        }

    }

    /**
     * Section index 0 is main, 1 is start and 2 is end; the same indexes are used whenever a
     * source is rebuilt and when layoutBoxes is called. A section without content in the document
     * keeps a null source and is skipped by layoutLine.
     */
    public LineLayouter(ListItemLayout layout) {
        this.layout = layout;
        LayoutDocument doc = getLayout ().newLineBreakMarker ();
        if (doc.hasMainSection ())
            mainBoxes = new BlockBoxes (doc, 0);
        if (doc.getStartSection () != null)
            startBoxes = new BlockBoxes (doc, 1);
        if (doc.getEndSection () != null)
            endBoxes = new BlockBoxes (doc, 2);
        // One cursor is created here and shared by every TableLayouter that layoutBoxes creates,
        // so it spans all sections and passes.
        cursor = new ContentCursor (this);
    }

    private ListItemLayout layout;

    public ListItemLayout getLayout() {
        return layout;
    }

    /**
     * Read from the document on each call rather than cached, so it follows any change made
     * between passes.
     */
    public boolean isVerticalMode() {
        return getLayout ().newLineBreakMarker ().isVertical ();
    }

    public ContainerLayout getParentLayout() {
        return getLayout ().newEmptyMarker ();
    }

    /**
     * Width recorded per BoxItem by placeRun and adjustRun. It lives as long as the layouter, so a
     * later relayout pass can compare against the width an earlier pass stored.
     */
    private HashDictionary<LayoutKey, Integer> keyedValues = new HashDictionary<LayoutKey, Integer> ();

    private BlockBoxes mainBoxes;

    private BlockBoxes startBoxes;

    private BlockBoxes endBoxes;

    /**
     * Total size of the start section's nodes, set when layoutLine builds that section and
     * subtracted from the free space in distributeExtraSpace.
     */
    private int startWidth = 0;

    public int getStartWidth() {
        return startWidth;
    }

    /**
     * Total size of the end section's nodes, set alongside endItems in layoutLine.
     */
    private int endWidth = 0;

    public int getEndWidth() {
        return endWidth;
    }

    /**
     * Null means the start section still has to be laid out; layoutLine fills it once and sets it
     * back to null when a relayout pass needs a fresh build.
     */
    private GenericList<LayoutNode> startItems;

    public GenericList<LayoutNode> getStartItems() {
        return startItems;
    }

    private GenericList<LayoutNode> endItems;

    public GenericList<LayoutNode> getEndItems() {
        return endItems;
    }

    /**
     * Multi-span runs collected by placeRun during one finishLine pass and then processed by
     * adjustRun; finishLine clears it at the start of each pass.
     */
    private GenericList<LineInfo> pendingRuns = new GenericList<LineInfo> ();

    /**
     * Base value that measureRange adds to every measured span; only setOffset changes it.
     */
    private int offset;

    /**
     * Reset to zero at the start of layoutElements and then increased by the height of the table
     * layout built there.
     */
    private int adjustment;

    private ContentCursor cursor;

    /**
     * Returns the boxed width or null, so callers can tell a width that was never recorded from a
     * recorded zero.
     */
    public Object getKeyedValue(LayoutKey key) {
        return keyedValues.containsKey (key) ? keyedValues.get_Item (key) : null;
    }

    /**
     * Sizes one single-span run. It remeasures the item's content, merges the run's extent, width
     * spec and edge bounds into the item's range, and then records a line offset. It returns true
     * only when the item already had a recorded width, its content is narrower than the box's max
     * width, and that recorded width equals the max width.
     */
    private boolean placeRun(LineInfo info) {
        // Runs spanning several items are deferred and handled by adjustRun.
        if (info.getEntry ().getSpan () != 1) {
            if (!pendingRuns.containsItem (info))
                pendingRuns.addItem (info);
            return false;
        }
        LayoutDocument doc = layout.newLineBreakMarker ();
        int n = info.getStartIndex ();
        BoxItem item = doc.getItem (n);
        item.sized = false;
        // An unbreakable box makes its item non-flexible, so adjustRun no longer sets it aside as
        // a flexible item.
        if (!info.getBox ().isBreakable ()) {
            item.flexible = false;
        }
        int total = item.getContent ().measure (layout);
        int m = n + info.getEntry ().getSpan ();
        for (int i = n + 1; i < m; i++) {
            total += doc.getItem (i).getContent ().measure (layout);
        }
        Object existing = getKeyedValue (item);
        int maxWidth = info.getBox ().getMaxWidth ();
        info.getBox ().getTotalExtent ();
        // Only the last box item takes the box padding entry at index 1 as trailing space, keeping
        // whichever of the two values is larger.
        if (n == doc.getBoxItems ().size () - 1) {
            item.trailingSpace = MathHelper.max (item.trailingSpace, info.getBox ().metrics.getPadding ()[1]);
        }
        // A percentage width on text content marks the document dirty. When the tail's content is
        // neither of kind 9 nor a percentage, the preferred width becomes the tail's measure
        // multiplied by getPercent(), converted back to an int.
        if (TypeHelper.isInstance (item.getContent (), TextContent.class) && info.getEntry ().getWidthSpec ().getKind () != 9) {
            PercentLength pct = TypeHelper.castAs (info.getEntry ().getWidthSpec (), PercentLength.class);
            if (pct != null) {
                doc.dirty = true;
                if (doc.getTail ().locate (layout).getContent ().getKind () != 9 && !(TypeHelper.isInstance (doc.getTail ().locate (layout).getContent (), PercentLength.class)) && info.getEntry ().getSpan () == 1) {
                    info.getBox ().preferredRange = info.getBox ().getExtent ().withPreferred (TypeHelper.convert (doc.getTail ().locate (layout).getContent ().measure (layout) * pct.getPercent (), 14));
                }
                item.setWidthSpec (info.getEntry ().getWidthSpec ());
                item.setExpanded (true);
            }
        }
        if (info.getEntry ().getSpan () == 1) {
            ExtentRange range = info.getBox ().getExtent ();
            // A defined width spec overrides the preferred width and marks the item as expanded.
            if (info.getEntry ().getWidthSpec ().isDefined ()) {
                range = range.withPreferred (info.getEntry ().getWidthSpec ().measure (layout));
                item.setExpanded (true);
            }
            // Start edge bound: if it exceeds the preferred width, it raises the minimum;
            // otherwise it replaces the preferred width in place. Example: with preferred 50, a
            // bound of 80 gives min 80, while a bound of 30 sets preferred to 30.
            if (info.getEntry ().getEdges ().startOf (info.getBox ()).getKind () != 9) {
                int bound = info.getEntry ().getEdges ().startOf (info.getBox ()).getContent ().measure (info.getBox ());
                if (bound > range.getPreferred ())
                    range = range.withMin (bound);
                else
                    range.preferred = bound;
            }
            // End edge bound: if it is below the preferred width, the range is rebuilt from the
            // current preferred value and the bound; otherwise only the max is capped. Example:
            // with preferred 50, a bound of 40 gives create(50, 40, 40), while a bound of 70 gives
            // max 70.
            if (info.getEntry ().getEdges ().endOf (info.getBox ()).getKind () != 9) {
                int bound = info.getEntry ().getEdges ().endOf (info.getBox ()).getContent ().measure (info.getBox ());
                if (bound < range.getPreferred ())
                    range = ExtentRange.create (range.preferred, bound, bound);
                else
                    range = range.withMax (bound);
            }
            // The first run to reach an item sets its range. Later runs only apply their own min
            // and max through withMin and withMax, and the preferred value of the earlier range
            // stays.
            ExtentRange extent = item.getRange ();
            if (extent == null) {
                extent = range;
            } else if (range != null) {
                extent = extent.withMin (range.getMin ());
                extent = extent.withMax (range.getMax ());
            }
            item.setRange (extent);
        }
        // Zero-width content with no earlier record stores maxWidth as the keyed width, the line
        // offset and this run's pending position.
        if (total == 0) {
            if (existing == null) {
                keyedValues.set_Item (item, maxWidth);
                item.lineOffset = maxWidth;
                item.pendingPositions.set_Item (info.getKey (), maxWidth);
            }
        } else if (total < maxWidth && n == m - 1 && existing != null) {
            keyedValues.set_Item (item, maxWidth);
            item.lineOffset = maxWidth;
            item.pendingPositions.set_Item (info.getKey (), maxWidth);
            return TypeHelper.castTo (existing, int.class).intValue () == maxWidth;
        } else if (existing == null) {
            item.lineOffset = total;
            item.pendingPositions.set_Item (info.getKey (), total);
        }
        return false;
    }

    /**
     * Sizes a run that spans several items. It sums the spanned items' ranges and finds a target
     * range for the run. Wherever the target exceeds a sum, it rewrites the spanned items' ranges
     * so they share the excess. Percentage items and flexible items can be set aside first. The
     * final offset bookkeeping is the same as in placeRun.
     */
    private boolean adjustRun(LineInfo info) {
        LayoutDocument doc = getLayout ().newLineBreakMarker ();
        int n = info.getStartIndex ();
        BoxItem item = doc.getItem (n);
        int total = item.getContent ().measure (layout);
        int m = n + info.getEntry ().getSpan ();
        for (int i = n + 1; i < m; i++) {
            total += doc.getItem (i).getContent ().measure (layout);
        }
        Object existing = getKeyedValue (item);
        int maxWidth = info.getBox ().getMaxWidth ();
        if (n == doc.getBoxItems ().size () - 1) {
            item.trailingSpace = MathHelper.max (item.trailingSpace, info.getBox ().metrics.getPadding ()[1]);
        }
        if (TypeHelper.isInstance (item.getContent (), TextContent.class) && info.getEntry ().getWidthSpec ().getKind () != 9 && TypeHelper.castAs (info.getEntry ().getWidthSpec (), PercentLength.class) != null) {
            item.setWidthSpec (info.getEntry ().getWidthSpec ());
        }
        ExtentRange range = info.getBox ().getExtent ();
        // A zero extent returns at once, without redistributing and without recording any offset.
        if (range.equals (ExtentRange.ZERO))
            return false;
        // A defined width spec sets the target from its measure but keeps the box's own minimum.
        if (info.getEntry ().getWidthSpec ().isDefined ()) {
            int bound = info.getEntry ().getWidthSpec ().measure (layout);
            range = ExtentRange.create (0, bound, bound).withMin (range.getMin ());
        } else if (doc.getTail ().locate (layout).getContent ().getKind () != 9 && !(TypeHelper.isInstance (doc.getTail ().locate (layout).getContent (), PercentLength.class))) {
            PercentLength pct = TypeHelper.castAs (info.getEntry ().getWidthSpec (), PercentLength.class);
            if (pct != null)
                range = range.withPreferred (TypeHelper.convert (doc.getTail ().locate (layout).getContent ().measure (layout) * pct.getPercent (), 14));
        }
        // Each three-slot array is indexed min, preferred, max through rangeMin, rangePref and
        // rangeMax. Every slot starts in PROPORTIONAL mode.
        final int SIZE = 3;
        double[] sums = new double[SIZE];
        double[] flexSums = new double[SIZE];
        double[] percentSums = new double[SIZE];
        int rangeMin = 0;
        int rangePref = 1;
        int rangeMax = 2;
        int[] modes = {2, 2, 2};
        int countAll = 0;
        int countFlex = 0;
        int countPct = 0;
        // Totals are kept for all items that have a range, for flexible items and for percentage
        // items. countAll counts only items that have a range, whereas countFlex and countPct
        // count matching items whether or not they have one.
        for (int i = n; i < m; i++) {
            ExtentRange itemRange = doc.getItem (i).getRange ();
            if (itemRange != null) {
                sums[rangeMin] += itemRange.getMin ();
                sums[rangePref] += itemRange.getPreferred ();
                sums[rangeMax] += itemRange.getMax ();
                countAll++;
            }
            if (doc.getItem (i).flexible) {
                countFlex++;
                if (itemRange != null) {
                    flexSums[rangeMin] += itemRange.getMin ();
                    flexSums[rangePref] += itemRange.getPreferred ();
                    flexSums[rangeMax] += itemRange.getMax ();
                }
            }
            if (doc.getItem (i).isPercentage ()) {
                countPct++;
                if (itemRange != null) {
                    percentSums[rangeMin] += itemRange.getMin ();
                    percentSums[rangePref] += itemRange.getPreferred ();
                    percentSums[rangeMax] += itemRange.getMax ();
                }
            }
        }
        // The slack between the preferred and min totals; if it is zero, the split later switches
        // to EVEN.
        double factor = sums[rangePref] - sums[rangeMin];
        double[] adjustments = {0, 0, 0};
        // A slot holds the whole target value, not the difference, but only where the target
        // exceeds the current sum; otherwise it stays 0. Example: a min sum of 100 and a target
        // min of 150 give 150.
        if (range.getMin () > sums[rangeMin])
            adjustments[rangeMin] = range.getMin ();
        if (range.getPreferred () > sums[rangePref])
            adjustments[rangePref] = range.getPreferred ();
        if (range.getMax () > sums[rangeMax])
            adjustments[rangeMax] = range.getMax ();
        // When no slot needs to grow, the items keep their ranges and only the offset bookkeeping
        // below runs.
        if (adjustments[rangePref] != 0 || adjustments[rangeMax] != 0 || adjustments[rangeMin] != 0) {
            // Starts at the span and shrinks as percentage items and flexible items are set aside,
            // so EVEN shares divide only among the items left.
            double countRemaining = info.getEntry ().getSpan ();
            // Percentage items are handled separately when there are some and the span also holds
            // items that are neither flexible nor percentage.
            boolean percentUpdated = countRemaining != countFlex + countPct && countPct != 0;
            // When every spanned item is flexible or percentage and both kinds are present,
            // percentage handling is also switched on, and a lone percentage item has its min set
            // here.
            if (countRemaining == countFlex + countPct && countFlex != 0 && countPct != 0) {
                percentUpdated = true;
                if (percentSums[rangeMin] < percentSums[rangePref]) {
                    // A lone percentage item gets a min equal to the smaller of the target min and
                    // its preferred total. Example: a target min of 120 against a percentage
                    // preferred of 80 gives 80.
                    if (countPct == 1) {
                        if (adjustments[rangeMin] > percentSums[rangePref])
                            percentSums[rangeMin] = percentSums[rangePref];
                        else
                            percentSums[rangeMin] = adjustments[rangeMin];
                        for (int i = n; i < m; i++) {
                            if (doc.getItem (i).isPercentage ()) {
                                BoxItem pctItem = doc.getItem (i);
                                pctItem.setRange (pctItem.getRange ().withMin (TypeHelper.convert (Double.valueOf (percentSums[rangeMin]), 14)));
                            }
                        }
                    }
                }
            }
            if (percentUpdated) {
                if (countPct == 1) {
                    if (adjustments[rangeMin] > percentSums[rangePref])
                        percentSums[rangeMin] = percentSums[rangePref];
                    else
                        percentSums[rangeMin] = adjustments[rangeMin];
                    for (int i = n; i < m; i++) {
                        if (doc.getItem (i).isPercentage ()) {
                            BoxItem pctItem = doc.getItem (i);
                            pctItem.setRange (pctItem.getRange ().withMin (TypeHelper.convert (Double.valueOf (percentSums[rangeMin]), 14)));
                        }
                    }
                }
                // With two percentage items, the chosen min is shared in proportion to each item's
                // preferred value. Example: a min of 60 over a preferred total of 100 gives an
                // item with preferred 40 a min of 24.
                if (countPct == 2) {
                    if (adjustments[rangeMin] > percentSums[rangePref])
                        percentSums[rangeMin] = percentSums[rangePref];
                    else
                        percentSums[rangeMin] = adjustments[rangeMin];
                    for (int i = n; i < m; i++) {
                        if (doc.getItem (i).isPercentage ()) {
                            BoxItem pctItem = doc.getItem (i);
                            ExtentRange pctRange = pctItem.getRange ();
                            int rbound = pctItem.getRange ().getPreferred ();
                            pctItem.setRange (pctRange.withMin (TypeHelper.convert (Double.valueOf (percentSums[rangeMin] / percentSums[rangePref] * rbound), 14)));
                        }
                    }
                }
                // Removes the percentage totals from the sums and the targets, clamping targets at
                // 0, so the other items share only what the percentage items did not take.
                for (int i = 0; i < 3; i++) {
                    sums[i] -= percentSums[i];
                    adjustments[i] -= percentSums[i];
                    if (adjustments[i] < 0)
                        adjustments[i] = 0;
                }
                factor = sums[rangePref] - sums[rangeMin];
                countRemaining -= countPct;
                // Keeps the min target from exceeding a positive preferred target.
                if (adjustments[rangeMin] > adjustments[rangePref] && adjustments[rangePref] > 0)
                    adjustments[rangeMin] = adjustments[rangePref];
            }
            boolean flexUpdated = false;
            // Flexible items are set aside only when some non-flexible items remain to absorb the
            // growth; the ones set aside keep their ranges through mode NONE below.
            if (countRemaining != countFlex && countFlex != 0) {
                flexUpdated = true;
                for (int i = 0; i < 3; i++) {
                    sums[i] -= flexSums[i];
                }
                factor = sums[rangePref] - sums[rangeMin];
                countRemaining -= countFlex;
            }
            // Ratio of target to current total for each slot, used to pick modes; PROPORTIONAL
            // results themselves are computed per item further down.
            double[] proportionals = new double[3];
            for (int i = 0; i < 3; i++) {
                proportionals[i] = adjustments[i] / sums[i];
            }
            // With no slack, or fewer than two items that have a range, every slot uses an equal
            // share rounded up. Example: a target of 150 over 3 remaining items gives 50.
            if (factor == 0 || countAll < 2) {
                for (int i = 0; i < 3; i++) {
                    proportionals[i] = TypeHelper.convert (MathHelper.roundUp (adjustments[i] / countRemaining), 14);
                    modes[i] = JustifyMode.EVEN;
                }
            }
            // A proportional slot with a zero ratio has no target to meet, so the item keeps its
            // own value.
            for (int i = 0; i < 3; i++) {
                if (modes[i] != JustifyMode.EVEN && proportionals[i] == 0.0) {
                    modes[i] = JustifyMode.NONE;
                }
            }
            // Percentage items already adjusted above are skipped; every other spanned item gets
            // new min, preferred and max values, and a missing range counts as ZERO.
            for (int i = n; i < m; i++) {
                BoxItem t = doc.getItem (i);
                ExtentRange itemRange = t.getRange ();
                if (itemRange == null)
                    itemRange = ExtentRange.ZERO;
                // The item's fraction of the preferred total; it scales all three slots in
                // PROPORTIONAL mode.
                double propValue = itemRange.getPreferred () / sums[rangePref];
                double[] results = new double[SIZE];
                int[] ranges = {itemRange.getMin (), itemRange.getPreferred (), itemRange.getMax ()};
                if (!doc.getItem (i).isPercentage () || !percentUpdated) {
                    for (int j = 0; j < 3; j++) {
                        // Flexible items set aside above keep their values whatever mode the slot
                        // has.
                        int mode = flexUpdated && t.flexible ? JustifyMode.NONE : modes[j];
                        switch (mode) {
                            case JustifyMode.NONE:
                                results[j] = ranges[j];
                                break;
                            case JustifyMode.EVEN:
                                // When the equal share is below the item's own value, the share is
                                // recomputed by taking the item's excess from the target and
                                // spreading the rest. The new share carries over to later items.
                                // Example: target 150, 3 items, share 50 and item value 70 give
                                // ceil(130 / 3) = 44.
                                if (proportionals[j] < ranges[j])
                                    proportionals[j] = MathHelper.roundUp ((adjustments[j] - (ranges[j] - proportionals[j])) / countRemaining);
                                results[j] = MathHelper.min (proportionals[j], ranges[j]);
                                break;
                            case JustifyMode.PROPORTIONAL:
                                // The target times the item's preferred fraction, rounded up and
                                // capped by the item's own value. Example: a target of 300 and a
                                // fraction of 0.4 give 120.
                                double index = adjustments[j] * propValue;
                                results[j] = MathHelper.min (MathHelper.roundUp (index), ranges[j]);
                                break;
                        }
                    }
                    // Replaces the item's range with one built from ZERO, with each result
                    // converted back to an int.
                    t.setRange (ExtentRange.ZERO.withMin (TypeHelper.convert (Double.valueOf (results[rangeMin]), 14)).withPreferred (TypeHelper.convert (Double.valueOf (results[rangePref]), 14)).withMax (TypeHelper.convert (Double.valueOf (results[rangeMax]), 14)));
                }
            }
        }
        // Same offset bookkeeping as at the end of placeRun.
        if (total == 0) {
            if (existing == null) {
                keyedValues.set_Item (item, maxWidth);
                item.lineOffset = maxWidth;
                item.pendingPositions.set_Item (info.getKey (), maxWidth);
            }
        } else if (total < maxWidth && n == m - 1 && existing != null) {
            keyedValues.set_Item (item, maxWidth);
            item.lineOffset = maxWidth;
            item.pendingPositions.set_Item (info.getKey (), maxWidth);
            return TypeHelper.castTo (existing, int.class).intValue () == maxWidth;
        } else if (existing == null) {
            item.lineOffset = total;
            item.pendingPositions.set_Item (info.getKey (), total);
        }
        return false;
    }

    /**
     * Walks the entries of the position's original line box and places each LineInfo run; other
     * entry types are ignored.
     */
    private boolean layoutSegment(TableContentPosition table) {
        boolean changed = false;
        LineBox box = table.getOriginalBox ();
        Cursor<LineEntry> entries = new ListCursor<LineEntry> (box.getEntries ());
        for (; entries.hasNext ();) {
            LineEntry entry = entries.next ();
            if (TypeHelper.isInstance (entry, LineInfo.class)) {
                // placeRun comes first in the OR so it runs for every entry even after an earlier
                // entry has reported a change.
                changed = placeRun (((LineInfo) entry)) || changed;
            }
        }
        return changed;
    }

    /**
     * Every node is cast to ContentItem; only nodes whose element is a TableContentPosition have
     * their runs placed.
     */
    private boolean layoutSegments(Cursor<LayoutNode> elements) {
        boolean changed = false;
        for (; elements.hasNext ();) {
            ContentItem e = ((ContentItem) elements.next ());
            Element n = e.getElement ();
            if (TypeHelper.isInstance (n, TableContentPosition.class)) {
                changed = layoutSegment (((TableContentPosition) n)) || changed;
            }
        }
        return changed;
    }

    /**
     * One sizing pass over a section's nodes: single-span runs are placed at once, then the
     * deferred multi-span runs are adjusted. It reports a change only if some run changed and the
     * document also reports that it needs relayout.
     */
    private boolean finishLine(GenericList<LayoutNode> nodes) {
        boolean changed = false;
        // Cleared first so that only runs deferred during this pass get adjusted.
        pendingRuns.clear ();
        LayoutDocument doc = getLayout ().newLineBreakMarker ();
        // layoutSegments is evaluated first, so runs are placed even when no relayout is needed.
        changed = layoutSegments (new ListCursor<LayoutNode> (nodes)) && doc.needsRelayout ();
        // Deferred runs are adjusted in ascending order of their box's min extent, because each
        // adjustRun reads item ranges that earlier ones may have rewritten.
        pendingRuns.sort (new Comparer<LineInfo> () {
            @Override
            public int compare(LineInfo a, LineInfo b) {
                return a.getBox ().getExtent ().getMin () - b.getBox ().getExtent ().getMin ();
            }
        });
        // Disposed in finally when the iterator is Disposable, even if adjustRun throws.
        Iterator iterator = pendingRuns.iterator ();
        try {
            while (iterator.hasNext ()) {
                adjustRun ((LineInfo) iterator.next ());
            }
        } finally {
            if (TypeHelper.isInstance (iterator, Disposable.class))
                ((Disposable) iterator).dispose ();
        }
        return changed;
    }

    /**
     * Builds the nodes of one line. The start and end sections are laid out only while their item
     * lists are null, and fillers for them are added only in the call that builds them. Whenever
     * finishLine asks for relayout, the affected sources are rebuilt and the method calls itself
     * again, so it returns only after a pass with no change.
     */
    public GenericList<LayoutNode> layoutLine(BoxContext context, int level) {
        FillerItem startFiller = null;
        FillerItem endFiller = null;
        // If the start section needs relayout, only the start source is rebuilt before the call
        // repeats.
        if (startBoxes != null && startItems == null) {
            startItems = layoutBoxes (startBoxes, context, level, 1);
            if (finishLine (startItems)) {
                LayoutDocument doc = layout.newLineBreakMarker ();
                startBoxes = new BlockBoxes (doc, 1);
                startItems = null;
                return layoutLine (context, level);
            }
            // The Placeholder carries the start items into the element stream, where
            // layoutElements picks them up as the start section.
            startWidth = BlockHelper.sumSizes (startItems);
            Placeholder ph = new Placeholder (getLayout (), true, startItems);
            startFiller = new FillerItem (startWidth, ph, false);
        }
        if (endBoxes != null && endItems == null) {
            endItems = layoutBoxes (endBoxes, context, level, 2);
            // If the end section needs relayout, the start section is rebuilt too, so both are
            // laid out again in the next call.
            if (finishLine (endItems)) {
                LayoutDocument doc = layout.newLineBreakMarker ();
                if (startBoxes != null) {
                    startBoxes = new BlockBoxes (doc, 1);
                    startItems = null;
                }
                endBoxes = new BlockBoxes (doc, 2);
                endItems = null;
                return layoutLine (context, level);
            }
            endWidth = BlockHelper.sumSizes (endItems);
            Placeholder ph = new Placeholder (getLayout (), false, endItems);
            endFiller = new FillerItem (endWidth, ph, false);
        }
        GenericList<LayoutNode> result;
        // Without a main section, the context is reset to the same state layoutBoxes starts from
        // and the main result is empty.
        if (mainBoxes != null) {
            result = layoutBoxes (mainBoxes, context, level, 0);
        } else {
            context.reset ();
            context.setMode (9);
            context.setFlags (9);
            result = new GenericList<LayoutNode> ();
        }
        // If the main section needs relayout, every source that exists is rebuilt, so all three
        // sections are laid out again.
        if (finishLine (result)) {
            LayoutDocument doc = layout.newLineBreakMarker ();
            if (startBoxes != null) {
                startBoxes = new BlockBoxes (doc, 1);
                startItems = null;
            }
            if (endBoxes != null) {
                endBoxes = new BlockBoxes (doc, 2);
                endItems = null;
            }
            if (mainBoxes != null)
                mainBoxes = new BlockBoxes (doc, 0);
            return layoutLine (context, level);
        }
        // Extra space is shared out when the justify value's kind is not 9 and the line has nodes;
        // this happens before the fillers are added, so it sees only the main section's nodes.
        if (getLayout ().newLineBreakMarker ().getJustify ().locate (this).getKind () != 9 && result.size () != 0) {
            distributeExtraSpace (result);
        }
        // In reversed order the start filler goes first, after any leading spacer; otherwise it
        // goes last, before any trailing spacer.
        if (startFiller != null) {
            if (getLayout ().newLineBreakMarker ().isReversed ()) {
                int i = 0;
                if (result.size () > 0 && ((ContentItem) result.get_Item (0)).isSpacer ()) {
                    i++;
                }
                result.insertItem (i, startFiller);
            } else {
                int i = result.size ();
                if (result.size () > 0 && ((ContentItem) result.get_Item (result.size () - 1)).isSpacer ()) {
                    i--;
                }
                result.insertItem (i, startFiller);
            }
        }
        // The end filler goes last, before any trailing spacer, so it always follows the start
        // filler when both exist.
        if (endFiller != null) {
            int i = result.size ();
            if (result.size () > 0 && ((ContentItem) result.get_Item (result.size () - 1)).isSpacer ()) {
                i--;
            }
            result.insertItem (i, endFiller);
        }
        return result;
    }

    /**
     * Pulls LineBox arrays from the source until it returns null and lays out each array with its
     * own TableLayouter. Joins between arrays get start and end values derived from the context
     * extents. Only the main section, index 0, records box indexes, sets the layout's width and
     * min offset, and gets leading and trailing space.
     */
    private GenericList<LayoutNode> layoutBoxes(BlockBoxes source, BoxContext context, int level, int section) {
        GenericList<LayoutNode> result = new GenericList<LayoutNode> ();
        LineBox[] boxes = source.next ();
        context.reset ();
        context.setMode (9);
        context.setFlags (9);
        Extent extent = Extent.ZERO;
        int mode = 9;
        if (boxes != null) {
            // In horizontal mode, width and end offset are first set to half of the start
            // positions of the first entry's start box and the last entry's end box.
            if (!isVerticalMode ()) {
                GenericList<LineEntry> entries = boxes[0].getEntries ();
                if (entries.size () != 0) {
                    getLayout ().setWidth (entries.get_Item (0).startBox.getExtent ().getStart () / 2);
                    getLayout ().setEndOffset (entries.get_Item (entries.size () - 1).endBox.getExtent ().getStart () / 2);
                }
            }
            TableLayouter table = new TableLayouter (getLayout (), boxes, cursor);
            GenericList<LayoutNode> list = table.layoutTable (context, level, section);
            // Only the main section clears boxIndexes and takes its dimensions from the first
            // array, so start and end sections never change them.
            if (section == 0) {
                boxIndexes.clear ();
                recordBoxIndexes (boxes, list);
                getLayout ().setWidth (boxes[0].getWidth ());
                if (isVerticalMode ())
                    getLayout ().setMinOffset (boxes[0].getHeight () + getLayout ().getBorderOwner ());
                else
                    getLayout ().setMinOffset (boxes[0].getHeight ());
            }
            // The first array's extent and mode are kept so the context can be restored to them
            // before returning.
            extent = extent.combine (context.getExtent ());
            mode = context.getMode ();
            int lastOffset = context.getOffset ();
            result.addRange (list);
            // For each further array, the saved extent, the new context extent and the layout's
            // float mode are combined to give the join's start and end. If LayoutCalculator yields
            // anything other than 9, start becomes -Edge.NONE and end becomes its value.
            while ((boxes = source.next ()) != null) {
                table = new TableLayouter (getLayout (), boxes, cursor);
                Extent surrounding = context.getSavedExtent ();
                context.flush ();
                list = table.layoutTable (context, level, section);
                if (section == 0) {
                    recordBoxIndexes (boxes, list);
                }
                Extent adjacent = surrounding.combine (context.getExtent ());
                context.clearFloat ();
                adjacent = adjacent.combine (getLayout ().getFloatMode ());
                int from = adjacent.getStart ();
                int to = adjacent.getEnd ();
                int newOffset = LayoutCalculator.compute (lastOffset, context.getMode ());
                if (newOffset != 9) {
                    from = -Edge.NONE;
                    to = newOffset;
                }
                // The node under a cursor opened at the size of the result gathered so far
                // receives the join's start and end before the new array's nodes are appended.
                ReadableCursor<LayoutNode> c = new ListCursor<LayoutNode> (result, result.size ());
                ContentItem e = ((ContentItem) c.current ());
                LineItem item;
                if (TypeHelper.isInstance (e, FloatEntry.class))
                    item = (LineItem) c.current ();
                else
                    item = ((LineItem) e);
                item.setStart (from);
                item.setEnd (to);
                result.addRange (list);
                lastOffset = context.getOffset ();
            }
        }
        // The node under a cursor opened at the result's final size is a FloatEntry, which gets
        // start Edge.NONE, or is otherwise removed.
        ReadableCursor<LayoutNode> cursor = new ListCursor<LayoutNode> (result, result.size ());
        ContentItem item = cursor.hasCurrent () ? ((ContentItem) cursor.current ()) : null;
        if (item != null) {
            if (TypeHelper.isInstance (item, FloatEntry.class)) {
                ((LineItem) cursor.current ()).setStart (Edge.NONE);
            } else {
                cursor.removeCurrent ();
            }
        }
        // The context is restored to the first array's extent and mode, whatever later arrays left
        // in it.
        context.restore (extent);
        context.setMode (mode);
        int leadingSpace = getLayout ().newLineBreakMarker ().getLeadingSpace ().getValue ();
        // Leading and trailing space apply to the main section only.
        if (leadingSpace != 0 && section == 0) {
            BlockHelper.addLeadingSpace (result, leadingSpace);
        }
        int trailingSpace = getLayout ().newLineBreakMarker ().getTrailingSpace ().getValue ();
        if (trailingSpace != 0 && section == 0) {
            BlockHelper.addTrailingSpace (result, trailingSpace);
        }
        return result;
    }

    /**
     * Number of main-section nodes counted for each LineBox by recordBoxIndexes;
     * distributeExtraSpace walks its keys to find where each box's nodes begin and end.
     */
    private HashDictionary<LineBox, Integer> boxIndexes = new HashDictionary<LineBox, Integer> ();

    /**
     * Counts the nodes for each box in order. Each box's count runs from where the previous box
     * stopped up to the first TableContentPosition of a different original box; the last box takes
     * the rest. Example: positions A, A, B, B for boxes [A, B] give A:2 and B:2.
     */
    private void recordBoxIndexes(LineBox[] bxs, GenericList<LayoutNode> list) {
        int n = 0;
        for (LineBox box : bxs) {
            boolean found = false;
            for (int x = n; x < list.size (); x++) {
                TableContentPosition position = TypeHelper.castAs (list.get_Item (x).getContentItem ().getElement (), TableContentPosition.class);
                if (position == null)
                    continue;
                if (position.getOriginalBox () != box) {
                    boxIndexes.addItem (box, x - n);
                    n = x;
                    found = true;
                    break;
                }
            }
            if (!found)
                boxIndexes.addItem (box, list.size () - n);
        }
    }

    private int extraWidth = 0;

    /**
     * Works out the space justification leaves free: the justify length minus the box metrics, the
     * start width and the end width. Any part above the sum of the boxes' min extents is shared
     * equally among the boxes whose width spec kind is 9, or among all boxes if there are none.
     * Each chosen box's min grows by its share, and half of the share goes into a filler before
     * its nodes and half into one after.
     */
    private void distributeExtraSpace(GenericList<LayoutNode> nodes) {
        BoxMetrics metrics = getLayout ().newLineBreakMarker ().getMetrics ();
        int targetWidth = getLayout ().newLineBreakMarker ().getJustify ().locate (getLayout ()).getContent ().measure (getLayout ());
        int targetExtent;
        if (getLayout ().newLineBreakMarker ().isVertical ())
            targetExtent = targetWidth - metrics.getSize (false, getLayout ());
        else
            targetExtent = targetWidth - (metrics.getLeft (false, getLayout ()) + metrics.getRight (false, getLayout ()));
        // Example: with a target of 560, start 30 and end 30, 500 is available; mins of 380 over
        // two chosen boxes give 60 each, as two fillers of 30.
        int actualExtent = targetExtent - (endWidth + startWidth);
        int currentExtent = 0;
        int countSpecified = 0;
        Iterator iterator = boxIndexes.getKeys ().iterator ();
        try {
            while (iterator.hasNext ()) {
                LineBox item = (LineBox) iterator.next ();
                currentExtent = currentExtent + item.getRange ().getMin ();
                if (item.getPlacement ().getWidthSpec ().getKind () == 9)
                    countSpecified++;
            }
        } finally {
            if (TypeHelper.isInstance (iterator, Disposable.class))
                ((Disposable) iterator).dispose ();
        }
        if (actualExtent > currentExtent) {
            int extraExtent = actualExtent - currentExtent;
            // Integer division drops any remainder of the extra space, both here and when the
            // share is halved for the fillers.
            boolean specifiedOnly = countSpecified != 0;
            int extentPerBox;
            if (specifiedOnly)
                extentPerBox = extraExtent / countSpecified;
            else
                extentPerBox = extraExtent / boxIndexes.size ();
            int fillerWidth = extentPerBox / 2;
            int offset = 0;
            Iterator boxIterator = boxIndexes.getKeys ().iterator ();
            try {
                while (boxIterator.hasNext ()) {
                    LineBox bx = (LineBox) boxIterator.next ();
                    if (!specifiedOnly || bx.getPlacement ().getWidthSpec ().getKind () == 9) {
                        bx.setRange (bx.getRange ().withMin (bx.getRange ().getMin () + extentPerBox));
                        // The leading filler is placed at the node index matching the running
                        // offset.
                        nodes.insertItem (BlockHelper.indexAtOffset (nodes, offset), new FillerItem (fillerWidth, new MarkerBox (getLayout (), null), true));
                        int index;
                        // The end index is clamped to the last node when the box's count would run
                        // past the list.
                        if (offset + boxIndexes.get_Item (bx).intValue () >= nodes.size ())
                            index = BlockHelper.endIndexAtOffset (nodes, nodes.size () - 1);
                        else
                            index = BlockHelper.endIndexAtOffset (nodes, offset + boxIndexes.get_Item (bx).intValue ());
                        nodes.insertItem (index + 1, new FillerItem (fillerWidth, new MarkerBox (getLayout (), null), true));
                        // The two inserted fillers move the offset of every later box by two.
                        offset += 2;
                    }
                    // Every box advances the offset by its own node count, whether or not it got
                    // extra space.
                    offset += boxIndexes.get_Item (bx).intValue ();
                }
            } finally {
                if (TypeHelper.isInstance (boxIterator, Disposable.class))
                    ((Disposable) boxIterator).dispose ();
            }
        }
    }

    /**
     * A run's measure is the span measure starting at its first index and covering its span.
     */
    public int measureLine(LineInfo info) {
        return measureRange (info.getStartIndex (), info.getEntry ().getSpan ());
    }

    /**
     * The parent layout is asked from index + 1, and offset is added. Example: with offset 10 and
     * a span measure of 200, the result is 210.
     */
    public int measureRange(int index, int count) {
        return offset + getLayout ().newEmptyMarker ().measureSpan (index + 1, count, getLayout ());
    }

    /**
     * Scans the element stream: wrappers are unwrapped and nulls skipped. Placeholders give the
     * start and end items, container markers are skipped and table positions are collected. It
     * then lays out the start section, the main positions and the end section in that order, with
     * pending floats marked before and after. The local layout, startItems and endItems shadow the
     * fields of the same names.
     */
    public <T> void layoutElements(ElementSource<T> elements, BoxContext context) {
        adjustment = 0;
        TableLayout layout = new TableLayout (this, context);
        GenericList<TableContentPosition> positions = new GenericList<TableContentPosition> ();
        GenericList<LayoutNode> startItems = null;
        GenericList<LayoutNode> endItems = null;
        Element first = null;
        Element last = null;
        Element lastRow = null;
        for (; elements.hasNext ();) {
            Element element = (Element) elements.next ();
            if (TypeHelper.isInstance (element, ElementWrapper.WrappedElement.class))
                element = ((ElementWrapper.WrappedElement) element).getWrapped ();
            if (element == null)
                continue;
            if (first == null)
                first = element;
            last = element;
            // lastRow is the last element with a non-negative index; its right spacing is used
            // when the floats are marked.
            if (element.getIndex () >= 0)
                lastRow = element;
            if (TypeHelper.isInstance (element, Placeholder.class)) {
                Placeholder ph = (Placeholder) element;
                if (ph.atStart)
                    startItems = ph.items;
                else
                    endItems = ph.items;
                continue;
            }
            if (TypeHelper.isInstance (element, ContainerMarker.class))
                continue;
            if (TypeHelper.isInstance (element, TableContentPosition.class)) {
                positions.addItem (TypeHelper.castAs (element, TableContentPosition.class));
            }
        }
        // When the stream ends with a container marker, its non-null item lists override those
        // taken from Placeholders.
        if (TypeHelper.isInstance (last, ContainerMarker.class)) {
            ContainerMarker marker = (ContainerMarker) last;
            if (marker != null && marker.startItems != null)
                startItems = marker.startItems;
            if (marker != null && marker.endItems != null)
                endItems = marker.endItems;
        }
        HashDictionary floats = getLayout ().newLineBreakMarker ().getPendingFloats ();
        if (floats != null)
            getLayout ().getLayoutDocumentHelper ().mark (floats, true, getLayout ().getLeftSpacing (first), getLayout ().getRightSpacing (lastRow));
        if (startItems != null)
            layoutSection (startItems, getLayout ().newLineBreakMarker ().getStartSection (), layout, false);
        // The main group is flushed hard only when no end section follows it.
        if (positions.size () != 0)
            layoutGroup (new ListCursor<TableContentPosition> (positions), layout, endItems == null);
        if (endItems != null)
            layoutSection (endItems, getLayout ().newLineBreakMarker ().getEndSection (), layout, true);
        adjustment += layout.getHeight ();
        if (floats != null)
            getLayout ().getLayoutDocumentHelper ().mark (floats, false, getLayout ().getLeftSpacing (first), getLayout ().getRightSpacing (lastRow));
    }

    /**
     * Gathers the section's table positions and lays them out as one batch with top, middle and
     * bottom all set; nodes of other kinds are skipped.
     */
    private void layoutSection(GenericList<LayoutNode> items, Alignment alignment, TableLayout layout, boolean hard) {
        GenericList<TableContentPosition> positions = new GenericList<TableContentPosition> (items.size ());
        Cursor<LayoutNode> cursor = new ListEnumerator<LayoutNode> (items);
        while (cursor.hasNext ()) {
            Element element = (Element) cursor.next ();
            if (TypeHelper.isInstance (element, TableContentPosition.class)) {
                positions.addItem ((TableContentPosition) element);
            }
        }
        if (positions.size () != 0)
            layoutBatch (positions, layout, alignment, true, true, true, hard);
    }

    /**
     * Requires at least one position, since the first is read without a check; layoutElements
     * calls it only with a non-empty list. Consecutive positions that share the same cell style
     * object are batched. Every batch except the last is flushed without bottom or hard, and every
     * batch after the first starts with top set.
     */
    private void layoutGroup(Cursor<TableContentPosition> cursor, TableLayout layout, boolean hard) {
        layout.markAllDirty ();
        GenericList<TableContentPosition> batch = new GenericList<TableContentPosition> ();
        TableContentPosition position = cursor.next ();
        // The first batch opens at the top only when the first position and its original box both
        // carry their start flags.
        boolean atTop = position.hasFlag (TableContentPosition.firstFlag) && position.getOriginalBox ().hasFlag (LineBox.START_FLAG);
        Alignment alignment = position.getCellStyle ();
        batch.addItem (position);
        while (cursor.hasNext ()) {
            position = cursor.next ();
            if (position.getCellStyle () != alignment) {
                layoutBatch (batch, layout, alignment, atTop, true, false, false);
                atTop = true;
                batch.clear ();
                alignment = position.getCellStyle ();
            }
            batch.addItem (position);
        }
        // The closing flag is taken from the last position of the group.
        layoutBatch (batch, layout, alignment, atTop, position.hasFlag (TableContentPosition.lastFlag) && position.getOriginalBox ().hasFlag (LineBox.END_FLAG), true, hard);
        layout.clearDirty ();
    }

    /**
     * The alignment's box is marked open before the rows are added and closed after, and only then
     * is the table layout flushed, so the marks bracket exactly this batch's rows.
     */
    private void layoutBatch(GenericList<TableContentPosition> positions, TableLayout layout, Alignment alignment, boolean atTop, boolean atMiddle, boolean atBottom, boolean hard) {
        getLayout ().getLayoutDocumentHelper ().mark (alignment.getBox (), true, atTop, atMiddle);
        layout.beginBox (alignment);
        for (Cursor<TableContentPosition> positionCursor = new ListCursor<TableContentPosition> (positions); positionCursor.hasNext ();) {
            TableContentPosition position = positionCursor.next ();
            layout.addRow (position);
        }
        getLayout ().getLayoutDocumentHelper ().mark (alignment.getBox (), false, atTop, atMiddle);
        layout.flush (atBottom, hard);
    }

    /**
     * Sets the base that measureRange adds to every span measure.
     */
    public void setOffset(int value) {
        offset = value;
    }

    /**
     * Height accumulated by the most recent layoutElements call.
     */
    public int getAdjustment() {
        return adjustment;
    }

    /**
     * Delegates to the list item layout's dimension computation for the given key.
     */
    @Override
    public int measure(int availableSpace, LayoutKey key) {
        return layout.computeDimension (availableSpace, key);
    }

}
