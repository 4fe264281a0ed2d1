/*
 * Lays out the content of the TableCell it is bound to as lines of segments, with an optional
 * leading section from the alternate container and an optional trailing section from the last
 * container alongside the main runs. buildSegments turns each RunSource into a list of layout
 * items through SegmentBuilder. layoutList then sizes the spanned entries: single-slot entries are
 * sized at once, and multi-slot ones are queued and spread over their slots afterwards. When that
 * pass reports true for a single-run config, the run sources are recreated and the build starts
 * over. layoutItems later walks the built boxes and emits them in container batches through
 * LineLayout3, opening and closing annotation tracking around each batch.
 */
package com.aspose.python.pdf.internal.layout7;

import com.aspose.python.pdf.internal.borders.Border2;
import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.borders.Rectangle2;
import com.aspose.python.pdf.internal.sequences.ItemIterator;
import com.aspose.python.pdf.internal.sequences.LayoutItem;
import com.aspose.python.pdf.internal.sequences.ListCursor;
import com.aspose.python.pdf.internal.sequences.SequenceIterator;
import com.aspose.python.pdf.internal.rendering.RenderContext2;
import com.aspose.python.pdf.internal.model.EntryRef;
import com.aspose.python.pdf.internal.model.ItemMetrics;
import com.aspose.python.pdf.internal.model.LayoutConfig;
import com.aspose.python.pdf.internal.model.LayoutEntry;
import com.aspose.python.pdf.internal.model.LineContainer;
import com.aspose.python.pdf.internal.model.LineGroup;
import com.aspose.python.pdf.internal.model.RunSource;
import com.aspose.python.pdf.internal.breaking.BreakMerger;
import com.aspose.python.pdf.internal.scaling.ScaleInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.layout6.BlockItem;
import com.aspose.python.pdf.internal.layout6.BoxItem;
import com.aspose.python.pdf.internal.layout6.BreakRules;
import com.aspose.python.pdf.internal.layout6.ChainedItemRef;
import com.aspose.python.pdf.internal.layout6.EdgeMarker;
import com.aspose.python.pdf.internal.layout6.ElementEnumerator;
import com.aspose.python.pdf.internal.layout6.FlowState;
import com.aspose.python.pdf.internal.layout6.ItemWrapper;
import com.aspose.python.pdf.internal.layout6.LayoutBreak;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.LayoutVisitor;
import com.aspose.python.pdf.internal.layout6.ParagraphItem;
import com.aspose.python.pdf.internal.layout6.RegionProcessor;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Comparer;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.parsing.ParseNode;

public class TextLayoutEngine implements RenderContext2 {
  private TableCell layoutContext;
  /**
   * Widths already recorded per slot, keyed by the slot's ItemMetrics object; findIndex reads it,
   * and the adjust methods treat a missing key as "no width recorded yet".
   */
  private HashDictionary<ParseNode, Integer> nodeIndices = new HashDictionary<ParseNode, Integer>();
  /**
   * Run sources for kinds 0 (main), 1 (alternate container) and 2 (last container); the last two
   * stay null when the config has no such container.
   */
  private RunSource baseRuns;
  private RunSource altRuns;
  private RunSource lastRuns;
  /**
   * Built item lists for the leading and trailing sections; null means not built yet or discarded
   * for a rebuild, which is what buildSegments checks before building them.
   */
  private GenericList<LayoutItem> leadingSegments;
  private GenericList<LayoutItem> trailingSegments;
  private int leadingWidth = 0;
  private int trailingWidth = 0;
  /**
   * Entries spanning more than one slot, deferred by adjustSingleItem and spread by adjustSpacing
   * once all single-slot entries are done.
   */
  private GenericList<EntryRef> pendingItems = new GenericList<EntryRef>();
  /**
   * Base offset added by getOffsetAt; set from outside through setOffset.
   */
  private int offset;
  /**
   * Reset at the start of layoutItems and increased by the line engine's height at its end.
   */
  private int segmentCount;
  private StateTracker stateTracker;
  private int extraCount = 0;
  /**
   * Number of items each group of runs produced, keyed by the group's first LineGroup; filled by
   * buildSegmentRun and read by distributeGaps and for the row index.
   */
  private HashDictionary<LineGroup, Integer> lineCounts = new HashDictionary<LineGroup, Integer>();

  TextLayoutEngine(TableCell layoutContext) {
    this.layoutContext = layoutContext;
    // The kind numbers 0, 1 and 2 passed to RunSource match the kind argument of buildSegmentRun
    // and pick which container's runs are read.
    LayoutConfig config = getContext().getLayoutWidth();
    baseRuns = new RunSource(config, 0);
    if (config.getAltContainer() != null) {
      altRuns = new RunSource(config, 1);
    }

    if (config.getLastContainer() != null) {
      lastRuns = new RunSource(config, 2);
    }

    stateTracker = new StateTracker(this);
  }

  TableCell getContext() {
    return layoutContext;
  }

  boolean isVerticalText() {
    LayoutConfig config = getContext().getLayoutWidth();
    return config.isVertical();
  }

  CellBox getLayoutPosition() {
    return getContext().getBox();
  }

  int getLeadingWidth() {
    return leadingWidth;
  }

  int getTrailingWidth() {
    return trailingWidth;
  }

  GenericList<LayoutItem> getLeadingSegments() {
    return leadingSegments;
  }

  GenericList<LayoutItem> getTrailingSegments() {
    return trailingSegments;
  }

  /**
   * Returns the recorded width boxed, or null when the slot has none; callers only compare against
   * null or convert back to int.
   */
  public Object findIndex(ParseNode key) {
    return nodeIndices.containsKey(key) ? TypeHelper.box(nodeIndices.get_Item(key)) : null;
  }

  /**
   * Sizes an entry that covers exactly one slot and defers the rest. It marks the slot as not free
   * on the left, and also on the right unless the entry layout is flagged. It then clamps the end
   * edge, copies the span length and merges scales before recording a width. It returns true only
   * when the measured size is below the required width, a width was already recorded, and that
   * recorded width equals the required one. Example: measured 40, required 60, recorded 60 gives
   * true; recorded 50 stores 60 and gives false.
   */
  private boolean adjustSingleItem(EntryRef entry) {
    // multi-slot entries are handled later by adjustSpacing
    if (entry.getSpan().getCount() != 1) {
      pendingItems.addItem(entry);
      return false;
    }

    LayoutConfig config = getContext().getLayoutWidth();
    int slot = entry.getIndex();
    ItemMetrics metrics = config.itemAt(slot);
    metrics.leftFree = false;
    if (!entry.getEntryLayout().isFlagged()) {
      metrics.rightFree = false;
    }

    // total is the measured size of the slot boxes the entry covers; it decides below which width
    // is recorded.
    int total = metrics.getBox().measure(getContext());
    int limit = slot + entry.getSpan().getCount();
    for (int i = slot + 1; i < limit; i++) {
      total += config.itemAt(i).getBox().measure(getContext());
    }

    Object existing = findIndex(metrics);
    // required is read before normalize runs, so it is the width as it stood before normalizing.
    int required = entry.getEntryLayout().getWidth();
    entry.getEntryLayout().normalize();
    // Only the last slot's end edge is touched, and it can only shrink, since it takes the smaller
    // of its current value and the entry box's extent at index 1.
    if (slot == config.getEntries().size() - 1) {
      metrics.endEdge = MathHelper.min(metrics.endEdge, entry.getEntryLayout().box.getExtent()[1]);
    }

    // The span length is copied only when the slot box is a Rectangle2, the length's unit is not
    // 9, and the length is itself a Border2.
    if (TypeHelper.isInstance(metrics.getBox(), Rectangle2.class) && entry.getSpan().getLength().getUnit() != 9) {
      Border2 lenAsBorder = (Border2) TypeHelper.castTo(entry.getSpan().getLength(), Border2.class);
      if (lenAsBorder != null) {
        metrics.setLength(entry.getSpan().getLength());
      }
    }

    if (entry.getSpan().getCount() == 1) {
      // When the span length is specified, the second scale value becomes the resolved length. If
      // the slot already has a scale, only the first and third values are taken from the entry.
      // Example: existing (10, 50, 80) merged with (20, 60, 90) gives (20, 50, 90).
      ScaleInfo scale = entry.getEntryLayout().getScale();
      if (entry.getSpan().getLength().isSpecified()) {
        scale = scale.withSecond(entry.getSpan().getLength().resolve(getContext()));
      }

      ScaleInfo existingScale = metrics.getScale();
      if (existingScale != null) {
        if (scale != null) {
          existingScale = existingScale.withFirst(scale.getFirst()).withThird(scale.getThird());
        }
      } else {
        existingScale = scale;
      }

      metrics.setScale(existingScale);
    }

    // Nothing measured: the required width is recorded only if none exists, so the first entry
    // wins.
    if (total == 0) {
      if (existing == null) {
        nodeIndices.set_Item(metrics, required);
        metrics.resolvedLength = required;
        metrics.lengths.set_Item(entry.getGroup(), required);
      }

    } else if (total < required && slot == limit - 1 && existing != null) {
      nodeIndices.set_Item(metrics, required);
      metrics.resolvedLength = required;
      metrics.lengths.set_Item(entry.getGroup(), required);
      return TypeHelper.convertTo(existing, int.class).intValue() == required;

    } else if (existing == null) {
      metrics.resolvedLength = total;
      metrics.lengths.set_Item(entry.getGroup(), total);
    }

    return false;
  }

  /**
   * Spreads a multi-slot entry's scale over the slots it spans, then records its width the same
   * way adjustSingleItem does. Each of the three scale values is handled separately with its own
   * distribution mode.
   */
  private boolean adjustSpacing(EntryRef entry) {
    LayoutConfig config = getContext().getLayoutWidth();
    int slot = entry.getIndex();
    ItemMetrics metrics = config.itemAt(slot);
    int total = metrics.getBox().measure(getContext());
    int limit = slot + entry.getSpan().getCount();
    for (int i = slot + 1; i < limit; i++) {
      total += config.itemAt(i).getBox().measure(getContext());
    }

    Object existing = findIndex(metrics);
    int required = entry.getEntryLayout().getWidth();
    if (slot == config.getEntries().size() - 1) {
      metrics.endEdge = MathHelper.min(metrics.endEdge, entry.getEntryLayout().box.getExtent()[1]);
    }

    if (TypeHelper.isInstance(metrics.getBox(), Rectangle2.class) && entry.getSpan().getLength().getUnit() != 9) {
      Border2 lenAsBorder = (Border2) TypeHelper.castTo(entry.getSpan().getLength(), Border2.class);
      if (lenAsBorder != null) {
        metrics.setLength(entry.getSpan().getLength());
      }
    }

    // An all-zero entry scale returns at once, so neither the spreading nor the width recording
    // below happens for it.
    ScaleInfo barScale = entry.getEntryLayout().getScale();
    if (barScale.equals(ScaleInfo.ZERO)) {
      return false;
    }

    ScaleInfo scale = barScale;
    if (entry.getSpan().getLength().isSpecified()) {
      int width = entry.getSpan().getLength().resolve(getContext());
      // With a specified span length, the target keeps the entry's first value and takes the
      // resolved width for the rest of ScaleInfo.of(0, width, width).
      scale = ScaleInfo.of(0, width, width).withFirst(barScale.getFirst());
    }

    // allocs sums the current scale values of every spanned slot per component; flexAllocs sums
    // them only over slots still free on the right.
    double[] allocs = new double[]{0, 0, 0};
    double[] flexAllocs = new double[]{0, 0, 0};
    // These three are only array indices, one per scale component, used in the loops below.
    int flatModes = 0;
    int proportionalModes = 1;
    int weightModes = 2;
    int[] justificationModes = new int[]{JustificationMode.PROPORTIONAL, JustificationMode.PROPORTIONAL, JustificationMode.PROPORTIONAL};
    // knownLengths counts slots that have a scale, populatedCount those whose first and second
    // values differ, and flexCount slots free on the right.
    int knownLengths = 0;
    int populatedCount = 0;
    int flexCount = 0;
    for (int i = slot; i < limit; i++) {
      ScaleInfo slotScale = config.itemAt(i).getScale();
      if (slotScale != null) {
        allocs[TypeHelper.unbox((byte) 0, 6)] += (double) slotScale.getFirst();
        allocs[TypeHelper.unbox((byte) 1, 6)] += (double) slotScale.getSecond();
        allocs[TypeHelper.unbox((byte) 2, 6)] += (double) slotScale.getThird();
        if (slotScale.getFirst() != slotScale.getSecond()) {
          populatedCount++;
        }

        knownLengths++;
      }

      if (config.itemAt(i).rightFree) {
        flexCount++;
        if (slotScale != null) {
          flexAllocs[TypeHelper.unbox((byte) 0, 6)] += (double) slotScale.getFirst();
          flexAllocs[TypeHelper.unbox((byte) 1, 6)] += (double) slotScale.getSecond();
          flexAllocs[TypeHelper.unbox((byte) 2, 6)] += (double) slotScale.getThird();
        }
      }
    }

    // resize is the stretch range of the spanned slots, the summed second values minus the summed
    // first values.
    double resize = allocs[TypeHelper.unbox((byte) 1, 6)] - allocs[TypeHelper.unbox((byte) 0, 6)];
    double[] totals = new double[]{0, 0, 0};
    // A component gets a target only when the entry asks for more than the slots already hold;
    // otherwise its total is 0. Example: a target of 30 against a sum of 20 keeps 30, and 15
    // against 20 gives 0.
    totals[TypeHelper.unbox((byte) 0, 6)] = scale.getFirst() > allocs[TypeHelper.unbox((byte) 0, 6)] ? scale.getFirst() : 0;
    totals[TypeHelper.unbox((byte) 1, 6)] = scale.getSecond() > allocs[TypeHelper.unbox((byte) 1, 6)] ? scale.getSecond() : 0;
    totals[TypeHelper.unbox((byte) 2, 6)] = scale.getThird() > allocs[TypeHelper.unbox((byte) 2, 6)] ? scale.getThird() : 0;
    // Distribution runs only if at least one component has something to spread.
    if (totals[TypeHelper.unbox(Byte.valueOf((byte) 1), 6)] != 0 || totals[TypeHelper.unbox(Byte.valueOf((byte) 2), 6)] != 0 || totals[TypeHelper.unbox(Byte.valueOf((byte) 0), 6)] != 0) {
      double len = entry.getSpan().getCount();
      boolean applyFlex = false;
      // when only part of the spanned slots are flexible, those keep their size
      if (len != flexCount && flexCount != 0) {
        applyFlex = true;
        for (int i = 0; i < 3; i++) {
          // Flexible slots are taken out of the sums and of resize, so the remaining slots share
          // the target; later the flexible slots are forced to NONE.
          allocs[i] -= flexAllocs[i];
        }

        resize = allocs[TypeHelper.unbox((byte) 1, 6)] - allocs[TypeHelper.unbox((byte) 0, 6)];
      }

      double[] fragments = new double[3];
      // Default per-component fragment: each component's target divided by what the slots
      // currently hold.
      for (int k : new int[]{flatModes, proportionalModes, weightModes}) {
        fragments[k] = totals[k] / allocs[k];
      }

      // If any spanned slot lacks a distinct first and second value, every component is spread by
      // each slot's share of the summed second values.
      if (populatedCount < len) {
        for (int k : new int[]{flatModes, proportionalModes, weightModes}) {
          justificationModes[k] = JustificationMode.PROPORTIONAL_BY_OPT;
        }
      }

      // With no stretch range, or fewer than two slots with a scale, each slot gets the rounded
      // average. Example: a total of 100 over 3 slots gives 33.
      if (resize == 0 || knownLengths < 2) {
        for (int k : new int[]{flatModes, proportionalModes, weightModes}) {
          fragments[k] = TypeHelper.unbox(MathHelper.round(totals[k] / len), 14);
          justificationModes[k] = JustificationMode.EVEN;
        }
      }

      // A component whose fragment is zero, and which is not using EVEN, keeps the slots' current
      // values.
      for (int k : new int[]{flatModes, proportionalModes, weightModes}) {
        if (justificationModes[k] != JustificationMode.EVEN && fragments[k] == 0) {
          justificationModes[k] = JustificationMode.NONE;
        }
      }

      // Per slot, value is its share of the stretch range; for two slots, others is the complement
      // so both shares add to 1. prop is its share of the summed second values. Example: slots
      // (10, 30) and (20, 40) give resize 40, value 0.5 and prop 30/70 for the first slot.
      for (int i = slot; i < limit; i++) {
        ItemMetrics item = config.itemAt(i);
        ScaleInfo sc = item.getScale();
        if (sc == null) {
          sc = ScaleInfo.ZERO;
        }

        double value = (sc.getSecond() - sc.getFirst()) / resize;
        double others = value;
        double prop = sc.getSecond() / allocs[TypeHelper.unbox((byte) 1, 6)];
        if (len == 2) {
          others = 1.0 - value;
        }

        double[] assigned = new double[3];
        int[] currentValues = new int[]{sc.getFirst(), sc.getSecond(), sc.getThird()};
        boolean resized = false;
        for (int k : new int[]{flatModes, proportionalModes, weightModes}) {
          double applied;
          int mode = justificationModes[k];
          // When only some spanned slots are flexible, those slots keep their current values in
          // every component.
          if (applyFlex && item.rightFree) {
            mode = JustificationMode.NONE;
          }

          switch (mode) {
          case JustificationMode.NONE:
            assigned[k] = currentValues[k];
            break;
          case JustificationMode.EVEN:
            // If the even share is below this slot's value, the fragment is recomputed from the
            // total minus that shortfall, and it carries over to later slots. Example: total 90, 3
            // slots, fragment 30, current 40 gives round(80/3) = 27, and the slot gets min(27, 40)
            // = 27.
            if (fragments[k] < currentValues[k]) {
              fragments[k] = TypeHelper.unbox(MathHelper.round((totals[k] - (currentValues[k] - fragments[k])) / len), 14);
            }

            assigned[k] = MathHelper.min(TypeHelper.unbox(Double.valueOf(fragments[k]), 14), currentValues[k]);
            break;
          case JustificationMode.PROPORTIONAL:
            // Component 0 uses the slot's stretch share and the others use others. A slot whose
            // proportional amount falls below its current value keeps that value, and its stretch
            // is removed from resize once. Its value is also taken from the total, so later slots
            // share what remains. Example: total 100, share 0.25 gives 25, which is below 30, so
            // the slot keeps 30 and the total becomes 70.
            double fragment = k != TypeHelper.unbox(Byte.valueOf((byte) 0), 6) ? others : value;
            applied = totals[k] * fragment;
            if (applied < currentValues[k]) {
              if (!resized) {
                resize -= (double) (sc.getSecond() - sc.getFirst());
                resized = true;
              }

              totals[k] -= (double) currentValues[k];
              assigned[k] = currentValues[k];
            } else {
              assigned[k] = TypeHelper.unbox(Double.valueOf(applied), 14);
            }

            break;
          case JustificationMode.PROPORTIONAL_BY_OPT:
            // Assigns the slot's share of the summed second values, but never more than its
            // current value.
            assigned[k] = MathHelper.min(TypeHelper.unbox(Double.valueOf(totals[k] * prop), 14), currentValues[k]);
            break;
          default:
            break;
          }
        }

        // The slot's new scale is built from zero with the three assigned values, replacing
        // whatever scale it had.
        item.setScale(ScaleInfo.ZERO.withFirst(TypeHelper.unbox(Double.valueOf(assigned[TypeHelper.unbox(Byte.valueOf((byte) 0), 6)]), 14))
            .withSecond(TypeHelper.unbox(Double.valueOf(assigned[TypeHelper.unbox(Byte.valueOf((byte) 1), 6)]), 14))
            .withThird(TypeHelper.unbox(Double.valueOf(assigned[TypeHelper.unbox(Byte.valueOf((byte) 2), 6)]), 14)));
      }
    }

    // Width recording follows the same three cases as in adjustSingleItem.
    if (total == 0) {
      if (existing == null) {
        nodeIndices.set_Item(metrics, required);
        metrics.resolvedLength = required;
        metrics.lengths.set_Item(entry.getGroup(), required);
      }

    } else if (total < required && slot == limit - 1 && existing != null) {
      nodeIndices.set_Item(metrics, required);
      metrics.resolvedLength = required;
      metrics.lengths.set_Item(entry.getGroup(), required);
      return TypeHelper.convertTo(existing, int.class).intValue() == required;

    } else if (existing == null) {
      metrics.resolvedLength = total;
      metrics.lengths.set_Item(entry.getGroup(), total);
    }

    return false;
  }

  /**
   * Sizes every entry of a built list. Single-slot entries go first, and their combined result
   * counts only when the config is single-run. Deferred multi-slot entries follow in ascending
   * order of their scale's first value, and their return values are ignored.
   */
  private boolean layoutList(GenericList<LayoutItem> items) {
    pendingItems.clear();
    LayoutConfig config = getContext().getLayoutWidth();
    boolean result = layoutRuns(new SequenceIterator<LayoutItem>(items)) && config.isSingleRun();
    pendingItems.sort(new Comparer<EntryRef>() {
      @Override
      public int compare(EntryRef x, EntryRef y) {
        return x.getEntryLayout().getScale().getFirst() - y.getEntryLayout().getScale().getFirst();
      }

    });
    for (EntryRef entry : pendingItems) {
      adjustSpacing(entry);
    }

    return result;
  }

  /**
   * Sizes each EntryRef of a segment's group. The call comes before the "||", so every entry is
   * adjusted even after one has already returned true.
   */
  private boolean layoutRun(SegmentItem item) {
    boolean result = false;
    LineGroup group = item.getGroup();
    ItemIterator<LayoutItem> iterator = new SequenceIterator<LayoutItem>(group.getItems());
    while (iterator.hasNext()) {
      LayoutEntry entry = (LayoutEntry) iterator.next();
      if (entry instanceof EntryRef) {
        result = adjustSingleItem((EntryRef) entry) || result;
      }
    }

    return result;
  }

  /**
   * Each item must be a ParagraphItem; only boxes that are SegmentItems are sized, and the same
   * non-short-circuit pattern keeps every run processed.
   */
  private boolean layoutRuns(ItemIterator<LayoutItem> iterator) {
    boolean result = false;
    while (iterator.hasNext()) {
      BoxItem segment = ((ParagraphItem) iterator.next()).getBox();
      if (segment instanceof SegmentItem) {
        result = layoutRun((SegmentItem) segment) || result;
      }
    }

    return result;
  }

  /**
   * Builds the leading section, the trailing section and the main runs in that order. If any
   * sizing pass reports true, it recreates that source and every source built before it, then
   * calls itself again so all lists are rebuilt against the new sizes. Section blocks are inserted
   * only on the call that builds the section, since a list that is already built is skipped.
   */
  public GenericList<LayoutItem> buildSegments(LayoutState state, int height) {
    BlockItem leadingBlock = null;
    BlockItem trailingSpacer = null;
    BlockItem trailingBlock = null;
    boolean success;
    // Built only while no leading list exists.
    if (altRuns != null && leadingSegments == null) {
      leadingSegments = buildSegmentRun(altRuns, state, height, 1);
      success = layoutList(leadingSegments);
      // sizes changed during the pass: start the runs over
      if (success) {
        LayoutConfig config = getContext().getLayoutWidth();
        altRuns = new RunSource(config, 1);
        leadingSegments = null;
        return buildSegments(state, height);
      }

      // The whole leading list is wrapped in one block whose size is its total extent.
      leadingWidth = BreakRules.totalExtent(leadingSegments);
      SegmentRun runBlock = new SegmentRun(getContext(), true, leadingSegments);
      BlockItem block = new BlockItem(leadingWidth, runBlock, false);
      // The leading block goes at the start when the config says it leads, and near the end
      // otherwise.
      if (getContext().getLayoutWidth().isLeadingStart()) {
        leadingBlock = block;
      } else {
        trailingSpacer = block;
      }
    }

    if (lastRuns != null && trailingSegments == null) {
      trailingSegments = buildSegmentRun(lastRuns, state, height, 2);
      success = layoutList(trailingSegments);
      if (success) {
        // A reset here also discards the leading list, because it was built against sizes that
        // have changed.
        LayoutConfig config = getContext().getLayoutWidth();
        if (altRuns != null) {
          altRuns = new RunSource(config, 1);
          leadingSegments = null;
        }

        lastRuns = new RunSource(config, 2);
        trailingSegments = null;
        return buildSegments(state, height);
      }

      trailingWidth = BreakRules.totalExtent(trailingSegments);
      SegmentRun runBlock = new SegmentRun(getContext(), false, trailingSegments);
      trailingBlock = new BlockItem(trailingWidth, runBlock, false);
    }

    GenericList<LayoutItem> result = buildSegmentRun(baseRuns, state, height, 0);
    success = layoutList(result);
    if (success) {
      LayoutConfig config = getContext().getLayoutWidth();
      if (altRuns != null) {
        altRuns = new RunSource(config, 1);
        leadingSegments = null;
      }

      if (lastRuns != null) {
        lastRuns = new RunSource(config, 2);
        trailingSegments = null;
      }

      baseRuns = new RunSource(config, 0);
      return buildSegments(state, height);
    }

    // Blocks avoid an edge break item. Example: for [break, a, b, break] a leading block goes at
    // index 1, while a trailing spacer or trailing block goes at index 3, before the final break.
    if (leadingBlock != null) {
      int insertIndex = 0;
      if (result.size() > 0 && ((ParagraphItem) result.get_Item(0)).isBreak()) {
        insertIndex++;
      }

      result.insertItem(insertIndex, leadingBlock);
    } else if (trailingSpacer != null) {
      int insertIndex = result.size();
      if (result.size() > 0 && ((ParagraphItem) result.get_Item(result.size() - 1)).isBreak()) {
        insertIndex--;
      }

      result.insertItem(insertIndex, trailingSpacer);
    }

    if (trailingBlock != null) {
      int insertIndex = result.size();
      if (result.size() > 0 && ((ParagraphItem) result.get_Item(result.size() - 1)).isBreak()) {
        insertIndex--;
      }

      result.insertItem(insertIndex, trailingBlock);
    }

    return result;
  }

  /**
   * Builds the item list of one run source. Each group the source yields is turned into items by
   * its own SegmentBuilder. The break item ending one group is given the merged offset and extent
   * before the next group's items are appended. Afterwards it may spread spare width over the
   * groups and, for main runs only, add leading and trailing spacing. The state's flow and minimum
   * are finally reset to the values seen after the first group.
   */
  private GenericList<LayoutItem> buildSegmentRun(RunSource runSource, LayoutState state, int height, int kind) {
    GenericList<LayoutItem> result = new GenericList<LayoutItem>();
    LineGroup[] groups = runSource.getGroups();
    // The state starts from 9 for both minimum and maximum; later groups compare the previous
    // maximum with the new minimum through BreakMerger.
    state.reset();
    state.setMin(9);
    state.setMax(9);
    FlowState initialFlow = FlowState.INITIAL;
    int initialMin = 9;
    if (groups != null) {
      // For horizontal text the cell's layout width and space marker are set from half the start
      // size of the first entry and half the end size of the last entry.
      if (!isVerticalText()) {
        GenericList<LayoutItem> items = groups[0].getItems();
        if (items.size() != 0) {
          layoutContext.setLayoutWidth(((LayoutEntry) items.get_Item(0)).startSide.getMetrics().getSize() / 2);
          layoutContext.newSpaceMarker(((LayoutEntry) items.get_Item(items.size() - 1)).endSide.getMetrics().getSize() / 2);
        }
      }

      SegmentBuilder op = new SegmentBuilder(getContext(), groups, stateTracker);
      GenericList<LayoutItem> sublist = op.build(state, height, kind);
      lineCounts.addItem(groups[0], Integer.valueOf(sublist.size()));
      // Flow and minimum after the first group are kept and restored at the end; otherValue
      // carries the previous group's maximum into the next merge.
      initialFlow = initialFlow.merge(state.getFlowState());
      initialMin = state.getMin();
      int otherValue = state.getMax();
      result.addRange(sublist);
      while ((groups = runSource.getGroups()) != null) {
        op = new SegmentBuilder(getContext(), groups, stateTracker);
        // The flow is copied before commit, so the merge below covers the previous group's state
        // and the new one's.
        FlowState savedState = state.copyState();
        state.commit();
        sublist = op.build(state, height, kind);
        lineCounts.addItem(groups[0], Integer.valueOf(sublist.size()));
        FlowState currentState = savedState.merge(state.getFlowState());
        state.flush();
        currentState = currentState.merge(getContext().getTrailingFlow());
        int endOffset = currentState.getOffset();
        int extent = currentState.getExtent();
        int breakLimit = BreakMerger.merge(otherValue, state.getMin());
        // A merged break limit other than 9 overrides the flow values: the offset becomes the
        // negative sentinel and the extent becomes the limit.
        if (breakLimit != 9) {
          endOffset = -EdgeMarker.SENTINEL;
          extent = breakLimit;
        }

        // the break between two groups takes the merged offset and extent
        ListCursor<LayoutItem> cursor = new SequenceIterator<LayoutItem>(result, result.size());
        // The cursor starts at the list's end, so current is the last item added so far, which is
        // the break closing the previous group.
        ParagraphItem lastItem = (ParagraphItem) cursor.current();
        LayoutBreak lastBreak;
        if (lastItem instanceof LayoutVisitor) {
          lastBreak = (LayoutBreak) cursor.current();
        } else {
          lastBreak = (LayoutBreak) lastItem;
        }

        lastBreak.setOffset(endOffset);
        lastBreak.setExtent(extent);
        result.addRange(sublist);
        otherValue = state.getMax();
      }

    }

    // lineCounts is never cleared, so the row index counts groups from every run this engine has
    // built.
    getContext().setRowIndex(lineCounts.size());
    ListCursor<LayoutItem> cursor = new SequenceIterator<LayoutItem>(result, result.size());
    // A trailing LayoutVisitor gets the sentinel offset.
    ParagraphItem tail = cursor.hasCurrent() ? (ParagraphItem) cursor.current() : null;
    if (tail != null) {
      if (tail instanceof LayoutVisitor) {
        ((LayoutBreak) cursor.current()).setOffset(EdgeMarker.SENTINEL);
      } else {
        cursor.advance();
      }

    }

    if (getContext().getLayoutWidth().getWidthRule().bindTo(this).getValue() != 9) {
      distributeGaps(result);
    }

    state.setFlowState(initialFlow);
    state.setMin(initialMin);
    int delta = getContext().getLayoutWidth().getLeadingSpacing().getValue();
    // Leading and trailing spacing apply only to the main runs (kind 0).
    if (delta != 0 && kind == 0) {
      BreakRules.insertSpacing(result, delta);
    }

    delta = getContext().getLayoutWidth().getTrailingSpacing().getValue();
    if (delta != 0 && kind == 0) {
      BreakRules.appendSpacing(result, delta);
    }

    return result;
  }

  /**
   * Spreads free width over the groups. Available size is the resolved width's bounds minus
   * padding: the vertical width for vertical text, otherwise the before and after widths. Groups
   * whose segment spacing unit is 9 count as flexible. Example: size 300, summed lengths 240 and
   * two flexible groups give a unit of 30, so each flexible group grows by 30 and is wrapped in
   * two blocks of 15. Integer division drops any remainder.
   */
  private void distributeGaps(GenericList<LayoutItem> list) {
    CommonBordersAndPadding padding = getContext().getLayoutWidth().getPadding();
    int size = getContext().getLayoutWidth().getWidthRule().resolve(getContext()).getBounds().measure(getContext());
    int usedSize = 0;
    if (getContext().getLayoutWidth().isVertical()) {
      usedSize = padding.getVerticalWidth(false, getContext());
    } else {
      usedSize = padding.getBeforeWidth(false, getContext()) + padding.getAfterWidth(false, getContext());
    }

    size -= usedSize;
    int sum = 0;
    int flexCount = 0;
    for (LineGroup key : lineCounts.getKeys()) {
      sum += key.getMetrics().getLength();
      if (key.getSegment().getSpacing().getUnit() == 9) {
        flexCount++;
      }

    }

    // spread the free space over flexible groups, or over all groups if none is flexible
    if (size > sum) {
      int gap = size - sum;
      boolean flexMode = flexCount != 0;
      int unit = 0;
      if (flexMode) {
        unit = gap / flexCount;
      } else {
        unit = gap / lineCounts.size();
      }

      int halfspace = unit / 2;
      // pos tracks a group's first index in the list; it grows by 2 for the blocks inserted around
      // a group, plus the group's item count.
      int pos = 0;
      for (LineGroup key : lineCounts.getKeys()) {
        if (!flexMode || key.getSegment().getSpacing().getUnit() == 9) {
          key.setMetrics(key.getMetrics().withLength(key.getMetrics().getLength() + unit));
          list.insertItem(BreakRules.findStartIndex(list, pos), new BlockItem(halfspace, new ChainedItemRef(getContext(), null), true));
          int num = (pos + lineCounts.get_Item(key).intValue()) >= list.size() ? BreakRules.findEndIndex(list, list.size() - 1) : BreakRules.findEndIndex(list, pos + lineCounts.get_Item(key).intValue());
          list.insertItem(num + 1, new BlockItem(halfspace, new ChainedItemRef(getContext(), null), true));
          pos += 2;
        }

        pos += lineCounts.get_Item(key).intValue();
      }

    }

  }

  /**
   * Positions an entry by its slot index.
   */
  int getOffsetOf(EntryRef entry) {
    return getOffsetAt(entry.getIndex());
  }

  /**
   * Adds the base offset from setOffset to the box's offset for index + 1.
   */
  protected int getOffsetAt(int index) {
    return offset + getContext().getBox().getOffsetFor(index + 1, getContext());
  }

  <T> void layoutItems(ElementEnumerator<T> items, LayoutState state) {
    // Collects the boxes to emit. Wrapped items are unwrapped and nulls skipped, and the first
    // box, the last box and the last box with a non-negative extent are remembered. SegmentRun
    // boxes supply the leading or trailing lists, and a RunGroup that comes last overrides both.
    // It then emits the leading section, the main segments and the trailing section in that order,
    // between the opening and closing of the config's annotations.
    segmentCount = 0;
    LineLayout3 engine = new LineLayout3(this, state);
    GenericList<SegmentItem> segItems = new GenericList<SegmentItem>();
    GenericList<LayoutItem> leadingRun = null;
    GenericList<LayoutItem> trailingRun = null;
    BoxItem firstBox = null;
    BoxItem lastReal = null;
    BoxItem lastText = null;
    while (items.hasNext()) {
      BoxItem item = items.next();
      if (TypeHelper.isInstance(item, ItemWrapper.Wrapped.class)) {
        item = ((ItemWrapper.Wrapped) item).unwrap();
      }

      if (item == null) {
        continue;
      }

      if (firstBox == null) {
        firstBox = item;
      }

      lastReal = item;
      if (item.getExtent() >= 0) {
        lastText = item;
      }

      if (item instanceof SegmentRun) {
        SegmentRun run = (SegmentRun) item;
        if (run.leading) {
          leadingRun = run.segments;
        } else {
          trailingRun = run.segments;
        }

      } else if (!(item instanceof RunGroup)) {
        if (item instanceof SegmentItem) {
          segItems.addItem((SegmentItem) TypeHelper.castTo(item, SegmentItem.class));
        }

      }

    }

    if (lastReal instanceof RunGroup) {
      RunGroup rg = (RunGroup) lastReal;
      if (rg.leading != null) {
        leadingRun = rg.leading;
      }

      if (rg.trailing != null) {
        trailingRun = rg.trailing;
      }

    }

    HashDictionary annotations = getContext().getLayoutWidth().getAnnotations();
    if (annotations != null) {
      getContext().getTracker().trackAnnotations(annotations, true, getContext().startOffsetOf(firstBox), getContext().endOffsetOf(lastText));
    }

    if (leadingRun != null) {
      layoutSection(leadingRun, layoutContext.getLayoutWidth().getAltContainer(), engine, false);
    }

    if (segItems.size() != 0) {
      // The main lines count as trailing only when no trailing section follows them.
      layoutLineGroup(new SequenceIterator<SegmentItem>(segItems), engine, trailingRun == null);
    }

    if (trailingRun != null) {
      layoutSection(trailingRun, layoutContext.getLayoutWidth().getLastContainer(), engine, true);
    }

    segmentCount += engine.getHeight();
    if (annotations != null) {
      getContext().getTracker().trackAnnotations(annotations, false, getContext().startOffsetOf(firstBox), getContext().endOffsetOf(lastText));
    }

  }

  /**
   * Emits a whole section as one batch that is opened, closed and anchored; only its SegmentItems
   * are passed on.
   */
  private void layoutSection(GenericList<LayoutItem> items, LineContainer container, LineLayout3 engine, boolean trailing) {
    GenericList<SegmentItem> segments = new GenericList<SegmentItem>(items.size());
    ItemIterator<LayoutItem> sectionIterator = new RegionProcessor<LayoutItem>(items);
    while (sectionIterator.hasNext()) {
      BoxItem item = (BoxItem) sectionIterator.next();
      if (item instanceof SegmentItem) {
        segments.addItem((SegmentItem) item);
      }
    }

    emitLine(segments, engine, container, true, true, true, trailing);
  }

  /**
   * Needs at least one item, since the first is read without a check; layoutItems only calls it
   * for a non-empty list. Items are batched by container identity. The first batch is opened only
   * if its first item and group mark a start, and every later batch is opened. Batches before the
   * last are closed but not anchored, and the final one is closed only if its last item and group
   * mark an end.
   */
  private void layoutLineGroup(ItemIterator<SegmentItem> iterator, LineLayout3 engine, boolean trailing) {
    engine.markAllDirty();
    GenericList<SegmentItem> lineItems = new GenericList<SegmentItem>();
    SegmentItem item = iterator.next();
    boolean opened = item.hasFlag(SegmentItem.FIRST) && item.getGroup().hasFlag(LineGroup.FLAG_START);
    LineContainer current = item.getContainer();
    lineItems.addItem(item);
    // items are emitted in batches that share a container
    while (iterator.hasNext()) {
      item = iterator.next();
      if (item.getContainer() != current) {
        emitLine(lineItems, engine, current, opened, true, false, false);
        opened = true;
        lineItems.clear();
        current = item.getContainer();
      }

      lineItems.addItem(item);
    }

    emitLine(lineItems, engine, current, opened, item.hasFlag(SegmentItem.LAST) && item.getGroup().hasFlag(LineGroup.FLAG_END), true, trailing);
    engine.clearDirty();
  }

  private void emitLine(GenericList<SegmentItem> items, LineLayout3 engine, LineContainer container, boolean opened, boolean last, boolean anchor, boolean trailing) {
    // Annotation tracking for the container opens before the block begins and closes before flush,
    // so it covers exactly the items added in between.
    getContext().getTracker().trackAnnotations(container.getAnnotations(), true, opened, last);
    engine.beginBlock(container);
    ItemIterator<SegmentItem> subIterator = new SequenceIterator<SegmentItem>(items);
    while (subIterator.hasNext()) {
      engine.addItems(subIterator.next());
    }

    getContext().getTracker().trackAnnotations(container.getAnnotations(), false, opened, last);
    engine.flush(anchor, trailing);
  }

  void setOffset(int newOffset) {
    offset = newOffset;
  }

  int getSegmentCount() {
    return segmentCount;
  }

  /**
   * Delegates to the cell.
   */
  public int measureWidth(int measuring, ParseNode context) {
    return layoutContext.measureWidth(measuring, context);
  }

  /**
   * Ways of distributing spare spanned size over the spanned slots.
   */
  private static final class JustificationMode extends EnumBase {
    /**
     * NONE keeps a slot's current value, EVEN gives the rounded average, PROPORTIONAL uses the
     * slot's stretch share, and PROPORTIONAL_BY_OPT its share of the summed second values, capped
     * at the current value.
     */
    public static final int NONE = 0;
    public static final int EVEN = 1;
    public static final int PROPORTIONAL = 2;
    public static final int PROPORTIONAL_BY_OPT = 3;
    static {
      // Registers the display names of the four values with EnumBase.
      EnumBase.register(new EnumBase.ValueNameMapper(TextLayoutEngine.JustificationMode.class, Integer.class) {
        {
          addValue("None", 0L);
          addValue("Even", 1L);
          addValue("Proportional", 2L);
          addValue("ProportionalByOpt", 3L);
        }

      });
    }

  }

}
