/*
 * Restructures a tree of PdfItemList containers by applying merge rules to one level at a time
 * until a full pass changes nothing. optimize and optimizeExcluding walk the tree children-first.
 * At each active level, mergeUntilStable cycles six rules that join, unwrap, link, absorb and
 * extract elements, then runs normalizeGroups and mergeNestedLists once. flatten uses only the
 * strict joinNearby rule before the same two final passes. Every rule edits the tree in place
 * through LayoutCursor.setElement and remove, so a pass that reports a change is followed by
 * grp.refresh(). collectLeaves copies a tree into GroupElements, and normalize drives a
 * GroupSplitter split/join loop.
 */
package com.aspose.python.pdf.internal.contentopt;

import com.aspose.python.pdf.internal.imaging.internal.splitting.GroupSplitter;

import com.aspose.python.pdf.internal.layoutbuilder.LayoutContext;
import com.aspose.python.pdf.internal.layout3.ElementSequence;
import com.aspose.python.pdf.internal.layout3.GroupElement;
import com.aspose.python.pdf.internal.layout3.ItemFilter;
import com.aspose.python.pdf.internal.layout3.LayoutCursor;
import com.aspose.python.pdf.internal.layout3.LayoutElement;
import com.aspose.python.pdf.internal.layout3.PdfItemList;
import com.aspose.python.pdf.internal.layout3.PictureElement;
import com.aspose.python.pdf.internal.layout3.TextLine;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.layoututil.FloatUtil;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
* Re-organizes a layout tree into groups of shapes: nearby elements are joined into
* common groups and compatible groups are merged.
*/
public class ShapeOptimizer {

    /**
     * Optimizes the nested groups first, then the given group itself.
     */
    public static void optimize(PdfItemList root) {
        // Starts the recursion with a newly constructed exclusion filter.
        optimizeExcluding(root, new ItemFilter());
    }

    /**
     * Works children-first, so the rules for a parent see already optimized children. The
     * recursive call goes through optimize, so excl filters only the direct children of grp, and
     * each deeper level starts with a new filter.
     */
    public static void optimizeExcluding(PdfItemList grp, ItemFilter excl) {
        if (grp == null) {
            return;
        }

        // Apply optimization for inner groups.
        for (LayoutCursor e : grp) {
            // Only active, non-excluded children that are themselves lists are descended into;
            // leaf elements are left to the rules of this level.
            if (!excl.contains(e) && e.getElement().isActive()
                    && e.getElement() instanceof PdfItemList) {
                optimize((PdfItemList) e.getElement());
            }
        }

        // An inactive group still has its active nested lists optimized above, but its own
        // children are not rearranged.
        if (!grp.isActive()) {
            return;
        }

        // Apply optimization for current group.
        mergeUntilStable(grp, excl);
    }

    /**
     * Joins nearby shapes in the group and its nested groups, then merges
     * neighbouring horizontal groups.
     */
    public static void flatten(PdfItemList grp) {
        // Uses the same children-first order as optimizeExcluding, but nothing is excluded and
        // only the strict joining rule runs repeatedly.
        if (grp == null) {
            return;
        }

        // Apply optimization for inner groups.
        for (LayoutCursor e : grp) {
            // TypeHelper.isInstance is used here where the other methods use instanceof; the
            // selection is the same active nested lists.
            if (e.getElement().isActive() && TypeHelper.isInstance(e.getElement(), PdfItemList.class)) {
                flatten((PdfItemList) e.getElement());
            }
        }

        if (!grp.isActive()) {
            return;
        }

        // Apply optimization for current group.
        ItemFilter excl = new ItemFilter();

        boolean done;
        // Repeats joinNearby in strict mode (preferJoin true) until a pass joins nothing,
        // refreshing the list after each pass that changed it.
        do {
            boolean changed = false;
            changed |= joinNearby(grp, excl, true);

            if (changed) {
                grp.refresh();
            }

            done = !changed;
        } while (!done);

        // The two normalizing passes run once after the loop and do not report changes, so they
        // are not repeated.
        normalizeGroups(grp, excl);
        mergeNestedLists(grp, excl);
    }

    /**
     * Copies a group tree into nested groups holding the same leaf elements.
     */
    public static GroupElement collectLeaves(PdfItemList container) {
        // A null container yields null; otherwise each nested list becomes a nested GroupElement
        // and each leaf element is added to the copy as it is.
        if (container == null) {
            return null;
        }
        GroupElement grp = new GroupElement();
        for (LayoutCursor it : container) {
            if (it.getElement() instanceof PdfItemList) {
                // The recursion returns a GroupElement, which is added as a LayoutElement child of
                // the copy.
                grp.add((LayoutElement) collectLeaves((PdfItemList) it.getElement()));
            } else {
                grp.add(it.getElement());
            }
        }
        return grp;
    }

    /**
     * Drives the rule set for a single level of the tree; nested lists were already handled by the
     * caller.
     */
    private static void mergeUntilStable(PdfItemList grp, ItemFilter excl) {
        // The rules run in a fixed order, cycling until a full pass changes nothing.
        boolean again;
        do {
            boolean changed = false;
            // Each rule is called on every pass, because |= does not short-circuit, so a change by
            // an early rule does not skip the later ones within the same pass.
            changed |= collapseGroups(grp, excl);
            changed |= joinNearby(grp, excl, false);
            changed |= unwrapSingle(grp, excl);
            changed |= linkCompatible(grp, excl);
            changed |= attachToNeighbors(grp, excl);
            changed |= extractMatching(grp, excl);
            // Refresh after a changed pass so the next pass sees the new layout before its
            // searches run.
            if (changed) {
                grp.refresh();
            }

            again = changed;
        } while (again);

        // Both final passes run only once, after the loop has converged.
        normalizeGroups(grp, excl);
        mergeNestedLists(grp, excl);
    }

    // Joins a shape with the single shape found near it.
    private static boolean joinNearby(PdfItemList grp, ItemFilter excl, boolean preferJoin) {
        // Takes an ElementSequence that has exactly one suitable neighbour and moves that
        // neighbour into it. A series of geometric checks can reject the join, and preferJoin adds
        // a width-ratio check. Returns true if any join happened.
        boolean changed = false;
        for (LayoutCursor e : grp) {
            // Nested lists, inactive elements and excluded cursors never start a join.
            if (excl.contains(e) || e.getElement() instanceof PdfItemList
                    || !e.getElement().isActive()) {
                continue;
            }

            // Process shapes
            ElementSequence containerKey =
                    e.getElement() instanceof ElementSequence ? (ElementSequence) e.getElement() : null;
            // Only elements that are ElementSequences can receive a neighbour; any other leaf is
            // skipped.
            if (containerKey != null) {
                // Find the single shape near the current shape
                ItemFilter containerValue =
                        grp.findNear(e, LayoutContext.getInstance().getSettings().getTolerance(), 0);

                // Exactly one neighbour must be found within the tolerance, and it must be an
                // active leaf that is not a TextLine. Zero or several candidates leave the shape
                // alone.
                if (containerValue.size() != 1
                        || containerValue.get(0).getElement() instanceof PdfItemList
                        || containerValue.get(0).getElement() instanceof TextLine
                        || !containerValue.get(0).getElement().isActive()) {
                    continue;
                }

                // Do not join shapes whose tops differ too much.
                if (containerValue.getBounds().getTop() - containerKey.getBounds().getTop() > 10) {
                    continue;
                }

                // At most two elements may lie in the joined area; in the strict mode their
                // widths must differ by less than 2.5 times.
                RectangleF joinRect = RectangleF.union(containerKey.getBounds().toRectangle(),
                        containerValue.get(0).getElement().getBounds().toRectangle());
                // Counts the elements inside the union rectangle of the two shapes; more than two
                // means something else lies between or over them.
                ItemFilter indexerBetween = grp.findInRect(joinRect.toRectangle());
                if (indexerBetween.size() > 2) {
                    continue;
                }

                // Widths of the two elements found in the joined area, used for the ratio check
                // below.
                float maxSize = MathHelper.max(
                        indexerBetween.get(0).getElement().getBounds().getWidth(),
                        indexerBetween.get(1).getElement().getBounds().getWidth());
                float minSize = MathHelper.min(
                        indexerBetween.get(0).getElement().getBounds().getWidth(),
                        indexerBetween.get(1).getElement().getBounds().getWidth());
                // In strict mode the wider element must be less than 2.5 times the narrower one.
                // For example, widths 10 and 20 give 2.0 and pass, while 10 and 30 give 3.0 and
                // are skipped. A zero minimum width gives Infinity or NaN, and both fail the
                // check, so the pair is skipped.
                if (preferJoin && !((maxSize / minSize) < 2.5)) {   // Hardcode
                    continue;
                }

                ItemFilter indexerNear =
                        grp.findAdjacent(e, LayoutContext.getInstance().getSettings().getTolerance(), 0);

                // Skips when an adjacent element shares the current bottom edge (difference under
                // 1) and the current shape reaches at least 10 units below the neighbour's bottom.
                // For example, bottoms 100 and 100.5 with a neighbour bottom at 85 give 15 ≥ 10,
                // so the pair is not joined.
                if (indexerNear.size() > 0 && (Math.abs(indexerNear.get(0).getElement().getBounds().getBottom()
                        - e.getElement().getBounds().getBottom()) < 1)
                        && e.getElement().getBounds().getBottom()
                        - containerValue.get(0).getElement().getBounds().getBottom() >= 10) {
                    continue;
                }

                // Rejects a neighbour more than four times as tall as the current shape. A height
                // of 50 against 10 gives 5 and is skipped, while 30 against 10 gives 3 and
                // continues.
                if (containerValue.get(0).getElement().getBounds().getHeight()
                        / e.getElement().getBounds().getHeight() > 4) {
                    continue;
                }

                // Skip groups of more than two children lying well below the neighbour
                if (e.getElement() instanceof GroupElement) {
                    GroupElement elementGroup = (GroupElement) e.getElement();
                    // A group that already has more than two children is not extended by a
                    // neighbour whose bottom lies over 10 units above the group's bottom.
                    if (elementGroup.getChildCount() > 2
                            && elementGroup.getBounds().getBottom()
                            - containerValue.get(0).getElement().getBounds().getBottom() > 10) {
                        continue;
                    }
                }

                // Text is plain, in opposite to shape, which as tree structure, so wrap current
                // text element
                // with group, to provide space for new element.
                if (containerKey instanceof TextLine) {
                    // After wrapping, containerKey refers to the new group that now sits in the
                    // cursor, so the add below goes into that group.
                    containerKey = wrapInGroup(containerKey, e, grp);
                }

                changed = true;
                // The neighbour becomes a child of the shape, and its own cursor is removed from
                // grp, so the element appears only once in the tree.
                containerKey.add(containerValue.get(0).getElement());
                containerValue.get(0).remove();
            }
        }

        return changed;
    }

    /**
     * Builds a GroupElement whose parent is grp, puts the sequence inside it, and stores the group
     * in the cursor in place of the sequence. The cast of the cursor's element returns that group.
     */
    private static ElementSequence wrapInGroup(ElementSequence containerKey, LayoutCursor e,
                                              PdfItemList grp) {
        GroupElement grouped = new GroupElement();
        grouped.setParent(grp);
        grouped.add((LayoutElement) containerKey);
        e.setElement(grouped);
        return (ElementSequence) e.getElement();
    }

    /**
     * If parent horizontal group contains several parts of one group, they are linked in one group.
     * Same happens for vertical groups.
     */
    private static boolean linkCompatible(PdfItemList grp, ItemFilter excl) {
        // Refresh first, because earlier rules in the same pass may have changed grp.
        grp.refresh();
        boolean changed = false;
        for (
            LayoutCursor e : grp.childrenOf(grp.isHorizontal() ? 3 : 1, false))
        {
            // Only a parent that is active and not excluded can receive related elements.
            if (e.getElement().isActive() && !excl.contains(e)) {
                ItemFilter relatedGroups;
                // In a horizontal group, candidates must both lie beside the element and be
                // aligned with it within the group height. In a vertical group, they must be
                // adjacent and near within the group width. The second search narrows the first
                // through restrictTo.
                if (grp.isHorizontal()) {
                    relatedGroups = grp.findBeside(e, grp.getBounds().getHeight(), 0);
                    relatedGroups.restrictTo(grp.findAligned(e, grp.getBounds().getHeight(), 0));
                } else {
                    relatedGroups = grp.findAdjacent(e, 0, grp.getBounds().getWidth());
                    relatedGroups.restrictTo(grp.findNear(e, 0, grp.getBounds().getWidth()));
                }

                // Excluded cursors are dropped from the candidates so they are never moved.
                relatedGroups.exclude(excl);

                // At most one candidate is moved into each parent per pass; the break stops after
                // the first success.
                for (LayoutCursor relatedGroup : relatedGroups) {
                    if (relatedGroup.getElement().isActive()
                            && moveIntoContainer(relatedGroup, e, grp.isHorizontal())) {
                        changed = true;
                        break;
                    }
                }
            }
        }

        return changed;
    }

    /**
     * Moves relatedGroup into e only when e is a list and the two share a row (horizontal parent)
     * or a column (vertical parent). The moved element's cursor is then removed from its old list.
     */
    private static boolean moveIntoContainer(LayoutCursor relatedGroup, LayoutCursor e, boolean horizontal) {
        // group should be a container
        if (!(e.getElement() instanceof PdfItemList)) {
            return false;
        }

        boolean changed = horizontal
                ? FloatUtil.isSameRow(e.getElement(), relatedGroup.getElement())
                : FloatUtil.isSameColumn(e.getElement(), relatedGroup.getElement());
        if (changed) {
            ((PdfItemList) e.getElement()).addElement(relatedGroup.getElement());
            relatedGroup.remove();
        }

        return changed;
    }

    // Replaces a child group with a single section by the first element of that section.
    private static boolean unwrapSingle(PdfItemList grp, ItemFilter excl) {
        // Replaces a nested list that has exactly one section with element 0 of that section, and
        // re-parents that element to grp. Unlike the other rules, this one does not check
        // isActive.
        boolean changed = false;
        for (LayoutCursor it : grp) {
            if (excl.contains(it)) {
                continue;
            }

            if (it.getElement() instanceof PdfItemList && ((PdfItemList) it.getElement()).getSectionCount() == 1) {
                PdfItemList containerKey = (PdfItemList) it.getElement();
                changed = true;
                it.setElement(containerKey.getSection(0).getElement(0));
                it.getElement().setParent(grp);
            }
        }

        return changed;
    }

    // Moves groups lying beside a horizontal container into that container.
    private static void normalizeGroups(PdfItemList grp, ItemFilter excl) {
        // Runs once after the merge loop. For each selected child that is a horizontal list, it
        // moves active GroupElements lying beside it, within the group height, into that list.
        for (LayoutCursor e : grp.childrenOf(1, false)) {
            if (e.getElement().isActive() && !excl.contains(e)) {
                // select cursors near
                ItemFilter near = grp.findBeside(e, 0, grp.getBounds().getHeight());
                near.exclude(excl);
                // The type and orientation checks are made per candidate, so a non-list or
                // non-horizontal child simply receives nothing.
                for (LayoutCursor nearCursor : near) {
                    if (nearCursor.getElement().isActive()
                            && (e.getElement() instanceof PdfItemList)
                            && (nearCursor.getElement() instanceof GroupElement)) {
                        PdfItemList parent = (PdfItemList) e.getElement();
                        if (parent.isHorizontal()) {
                            parent.addElement(nearCursor.getElement());
                            nearCursor.remove();
                        }
                    }
                }
            }
        }
    }

    // Moves the children of aligned horizontal lists into a horizontal list and drops the emptied lists.
    private static void mergeNestedLists(PdfItemList grp, ItemFilter excl) {
        // For each selected child that is a horizontal list, finds aligned lists that are also
        // horizontal and moves their children into it one by one.
        for (LayoutCursor e : grp.childrenOf(3, false)) {
            if (e.getElement().isActive() && !excl.contains(e)) {
                ItemFilter near = grp.findAligned(e, 0, grp.getBounds().getHeight());
                near.exclude(excl);
                for (LayoutCursor nearCursor : near) {
                    if (nearCursor.getElement().isActive()
                            && (e.getElement() instanceof PdfItemList)
                            && (nearCursor.getElement() instanceof PdfItemList)) {
                        PdfItemList parent = (PdfItemList) e.getElement();
                        PdfItemList nested = (PdfItemList) nearCursor.getElement();
                        // Both lists must be horizontal; otherwise the aligned list is left
                        // untouched.
                        if (parent.isHorizontal() && nested.isHorizontal()) {
                            // Each child is added to the parent and then its cursor is removed
                            // from the nested list. The emptied nested list is then removed from
                            // grp.
                            for (LayoutCursor child : nested) {
                                parent.addElement(child.getElement());
                                child.remove();
                            }
                            nearCursor.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets an element absorb its aligned neighbours (horizontal group) or nearby neighbours
     * (vertical group). Two lists are combined through absorbSequences, and two leaves in a
     * vertical group are combined through absorb. A leaf paired with a list is never combined.
     */
    private static boolean attachToNeighbors(PdfItemList grp, ItemFilter excl) {
        boolean changed = false;
        for (
            LayoutCursor e : grp.childrenOf(grp.isHorizontal() ? 3 : 1, false))
        {
            if (!e.getElement().isActive() || excl.contains(e)) {
                continue;
            }

            // The search distance uses the group's own height or width, so any aligned or near
            // element within the whole group extent is a candidate.
            ItemFilter nearGroups = grp.isHorizontal()
                    ? grp.findAligned(e, 0, grp.getBounds().getHeight())
                    : grp.findNear(e, grp.getBounds().getWidth(), 0);

            nearGroups.exclude(excl);

            for (LayoutCursor nearGroup : nearGroups) {

                if (!nearGroup.getElement().isActive()) {
                    continue;
                }

                boolean canAbsorb = false;
                // For two lists the result comes straight from absorbSequences, and the local
                // canAbsorb stays false, so absorb is not called for them.
                if ((e.getElement() instanceof PdfItemList) && (nearGroup.getElement() instanceof PdfItemList)) {
                    changed |= absorbSequences(e, nearGroup, grp);
                } else if (!(e.getElement() instanceof PdfItemList)
                        && !(nearGroup.getElement() instanceof PdfItemList) && !grp.isHorizontal()) {
                    // Leaves are combined when their bounds overlap or when canAbsorb's size,
                    // position and level tests pass.
                    canAbsorb = FloatUtil.isOverlapping(e.getElement(), nearGroup.getElement())
                            || canAbsorb(e.getElement(), nearGroup.getElement());
                }

                // Only the leaf-pair branch can set canAbsorb, so this is the path through which
                // leaves are merged.
                if (canAbsorb) {
                    changed |= absorb(e, nearGroup);
                }

            }
        }

        return changed;
    }

    /**
     * For each nested list, looks for a single GroupElement within 0.5 units. If a section of the
     * list shares a row with that group, the group's members that belong to the section are moved
     * into it.
     */
    private static boolean extractMatching(PdfItemList grp, ItemFilter excl) {
        boolean changed = false;
        for (LayoutCursor e : grp) {
            if (excl.contains(e) || !(e.getElement() instanceof PdfItemList)) {
                continue;
            }

            ElementSequence sourceSection = null;
            // Only one near element is accepted; several candidates within 0.5 units leave the
            // list unchanged.
            ItemFilter sourceArea = grp.findNear(e, 0.5f, 0);    // Hardcode
            // The first section in the same row as the group is chosen, and only if it is an
            // ElementSequence can it take members.
            if (sourceArea.size() == 1 && sourceArea.get(0).getElement() instanceof GroupElement) {
                for (LayoutCursor sourceSectionIt : (PdfItemList) e.getElement()) {
                    if (FloatUtil.isSameRow(sourceSectionIt.getElement(), sourceArea.get(0).getElement())) {
                        sourceSection = sourceSectionIt.getElement() instanceof ElementSequence
                                ? (ElementSequence) sourceSectionIt.getElement() : null;
                        break;
                    }
                }
            }

            // No matching row, or a row whose section cannot hold elements, means nothing is
            // extracted for this list.
            if (sourceSection == null) {
                continue;
            }

            // Each member accepted by FloatUtil.belongsTo is added to the section and then removed
            // from the group; members that do not belong stay where they are.
            for (LayoutCursor selectedGroup : (GroupElement) sourceArea.get(0).getElement()) {
                if (FloatUtil.belongsTo(selectedGroup.getElement(), sourceSection)) {
                    sourceSection.add(selectedGroup.getElement());
                    selectedGroup.remove();
                    changed = true;
                }
            }
        }

        return changed;
    }

    /**
     * Compares the selected sections of both lists pairwise by index with FloatUtil.matchesKind
     * and returns false at the first mismatch. Lists with no selected sections count as matching.
     */
    private static boolean sameStructure(PdfItemList gr1, PdfItemList gr2) {
        boolean result = true;
        ItemFilter sections1 = gr1.childrenOf(3, false);
        ItemFilter sections2 = gr2.childrenOf(3, false);
        int i = 0;
        // The index into sections2 advances together with the loop over sections1, so the second
        // list must have at least as many selected sections as the first.
        for (LayoutCursor it1 : sections1) {
            if (!FloatUtil.matchesKind(it1.getElement(), sections2.get(i++).getElement())) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * Two horizontal lists with the same section count and the same kinds of sections are merged
     * section by section into a new list. The merge is cancelled if sections overlap or if another
     * element occupies the combined area.
     */
    private static boolean absorbSequences(LayoutCursor e, LayoutCursor nearGroup, PdfItemList grp) {
        boolean changed = false;
        // Groups have certain structure. If structure is same for groups near one to another,
        // they can be collapsed in one group.
        PdfItemList eGroup = (PdfItemList) e.getElement();
        PdfItemList nearGroupValue = (PdfItemList) nearGroup.getElement();
        // The section-count equality is checked before sameStructure, which reads the second list
        // by index.
        if (eGroup.isHorizontal() && nearGroupValue.isHorizontal()
                && eGroup.getSectionCount() == nearGroupValue.getSectionCount() && sameStructure(eGroup, nearGroupValue)) {
            // The new list gets one slice per section, created with the argument false, while the
            // combined list itself is created with true.
            PdfItemList complexGroup = new PdfItemList(true);

            // Create new sequence of sections for final group.
            List<PdfItemList> complexSectionSlices = new LinkedList<PdfItemList>();
            for (int i = 0; i < eGroup.getSectionCount(); i++) {
                complexSectionSlices.add(new PdfItemList(false));
            }

            // Copy groups for final group
            copyChildren(eGroup, complexSectionSlices);
            // Slice i receives section i of e and then section i of the neighbour. For example,
            // sections A1, A2 and B1, B2 give the slices [A1, B1] and [A2, B2].
            copyChildren(nearGroupValue, complexSectionSlices);

            // Fill complex group with sections.
            for (PdfItemList section : complexSectionSlices) {
                complexGroup.addElement((LayoutElement) section);
            }

            // An overlap between the combined sections blocks the join.
            boolean concat = hasOverlap(complexGroup);

            // Other elements inside the area of the joined group also prevent joining.
            concat = concat || isFreeBetween(complexGroup, grp, e, nearGroup);

            // On success the neighbour's cursor is removed and e's cursor takes the combined list.
            // If the merge is cancelled, the original lists are left in place.
            if (!concat) {
                // If sections are not overlapping - join them in one.
                nearGroup.remove();
                e.setElement(complexGroup);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * The index starts at -1 and is incremented before use, so the first selected section lands in
     * slice 0. The slice list must have at least as many entries as there are selected sections.
     */
    private static void copyChildren(PdfItemList eGroup, List<PdfItemList> complexSectionSlices) {
        int i = -1;
        for (LayoutCursor section : eGroup.childrenOf(3, false)) {
            i++;
            complexSectionSlices.get(i).addElement(section.getElement());
        }
    }

    /**
     * prev is set only from the first section and never moved on, so each later section is tested
     * for overlap against the first section.
     */
    private static boolean hasOverlap(PdfItemList complexGroup) {
        boolean result = false;
        Iterator<LayoutCursor> sections = complexGroup.childrenOf(3, false).iterator();
        LayoutCursor prev = null;
        while (sections.hasNext()) {
            LayoutCursor it = sections.next();
            // The first section is only remembered, not tested.
            if (prev == null) {
                prev = it;
                continue;
            }

            // The first overlap found ends the scan with true.
            if (FloatUtil.overlapsWith(prev.getElement(), it.getElement())) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Returns true when any element other than the two merged cursors lies within the bounds of
     * the combined list; true blocks the join in absorbSequences.
     */
    private static boolean isFreeBetween(PdfItemList complexGroup, PdfItemList grp, LayoutCursor e1,
                                        LayoutCursor e2) {
        ItemFilter freeSpace = grp.findInRect(complexGroup.getBounds().toRectangle());
        ItemFilter joined = new ItemFilter();
        joined.add(e1);
        joined.add(e2);
        // The two source cursors lie inside the combined bounds by construction, so they are
        // removed before the emptiness test.
        freeSpace.exclude(joined);

        return !freeSpace.isEmpty();
    }

    /**
     * Puts nearGroup into a group at e's position. If e is already a GroupElement it is reused;
     * otherwise e is wrapped in a new group that keeps e's former parent. The result is true if
     * either the wrapping or the addition succeeded.
     */
    private static boolean absorb(LayoutCursor e, LayoutCursor nearGroup) {
        boolean changed = false;

        GroupElement mainGroup = null;
        // Reusing an existing group avoids nesting a second group level.
        if (e.getElement() instanceof GroupElement) {
            mainGroup = (GroupElement) e.getElement();
        } else {
            mainGroup = new GroupElement();
            // The parent is read before the add, so the new group is attached where the element
            // used to hang.
            LayoutElement parent = e.getElement().getParent();
            changed = mainGroup.add(e.getElement());
            if (changed) {
                e.setElement(mainGroup);
                mainGroup.setParent(parent);
            }
        }

        // The neighbour's cursor is removed only when the group accepted the element, so a refused
        // add leaves the tree unchanged.
        if (mainGroup.add(nearGroup.getElement())) {
            nearGroup.remove();
            changed = true;
        }

        return changed;
    }

    /**
     * Accepts only a GroupElement as the neighbour. If e is a group, the neighbour's width must be
     * non-zero and at least the overlap width, its top at most 10 units below e's top, and its
     * height less than four times e's. If e is a TextLine, the width test applies and e must lie
     * left of the neighbour.
     */
    private static boolean canAbsorb(LayoutElement e, LayoutElement nearGroup) {
        boolean bTmp = false;

        GroupElement groupNearGroup = nearGroup instanceof GroupElement ? (GroupElement) nearGroup : null;

        // A neighbour that is not a GroupElement keeps the result false.
        if (groupNearGroup != null) {
            if (e instanceof GroupElement) {
                // For groups check size and top difference
                float width = groupNearGroup.getWidth();
                float eWidth = FloatUtil.overlapWidth(e, nearGroup);
                // For example, width 40 against an overlap of 30 passes; a top difference of 5 and
                // heights of 20 and 10 (ratio 2) also pass, so the result is true if the levels
                // match.
                bTmp = width == 0 ? false : width >= eWidth;
                bTmp = bTmp && (nearGroup.getBounds().getTop() - e.getBounds().getTop() <= 10);
                bTmp = bTmp
                        && (nearGroup.getBounds().getHeight() / e.getBounds().getHeight() < 4);
            } else if (e instanceof TextLine && groupNearGroup != null) {
                // The TextLine branch has no top or height limits, only the width and left-of
                // tests.
                float eWidth = FloatUtil.overlapWidth(e, nearGroup);
                bTmp = groupNearGroup.getWidth() >= eWidth;
                bTmp = bTmp && FloatUtil.isLeftOf(e, nearGroup);
            }
        }

        // Both elements must sit on the same tree level; & evaluates both sides, and the result is
        // false whenever the levels differ.
        bTmp = bTmp & nearGroup.getLevel() == e.getLevel();

        return bTmp;
    }

    /**
     * Groups text items lying on the same line into separate groups.
     */
    private static void regroupByKind(PdfItemList grp) {
        // Sorts children into text items (TextLine or a one-item GroupElement holding a TextLine)
        // and the rest. It collects text items into rows by start Y and groups each row of two or
        // more. A group is split wherever the growing area would cover a non-text element.
        List<LayoutCursor> textGroups = new LinkedList<LayoutCursor>();
        List<LayoutCursor> shapeGroups = new LinkedList<LayoutCursor>();

        // A bare TextLine goes straight into the text list.
        for (LayoutCursor it : grp) {
            if (it.getElement() instanceof TextLine) {
                textGroups.add(it);
                continue;
            }

            // A group of size 1 counts as text when its single item is a TextLine; every other
            // element is treated as a shape.
            GroupElement group = it.getElement() instanceof GroupElement ? (GroupElement) it.getElement() : null;
            boolean textContainer = false;
            if (group != null && group.size() == 1) {
                for (LayoutCursor item : group) {
                    if (item.getElement() instanceof TextLine) {
                        textGroups.add(it);
                        textContainer = true;
                        break;
                    }
                }
            }

            if (textContainer) {
                continue;
            }

            shapeGroups.add(it);
        }

        List<List<LayoutCursor>> groups = new LinkedList<List<LayoutCursor>>();

        // Separate text groups by lines.
        for (int i = 0; i < textGroups.size(); i++) {
            // An item joins the first row whose first item has a nearly equal start Y; otherwise
            // it opens a new row.
            LayoutCursor item = textGroups.get(i);
            if (i == 0) {
                List<LayoutCursor> row = new LinkedList<LayoutCursor>();
                row.add(item);
                groups.add(row);
            } else {
                boolean added = false;
                for (List<LayoutCursor> row : groups) {
                    LayoutElement r = row.get(0).getElement();
                    LayoutElement i2 = item.getElement();
                    // Rows are compared only by their first item, so an item is not tested against
                    // the other members of a row.
                    if (FloatUtil.nearlyEqual(r.getStartPoint().getY(), i2.getStartPoint().getY())) {
                        added = true;
                        row.add(item);
                        break;
                    }
                }

                if (!added) {
                    List<LayoutCursor> row = new LinkedList<LayoutCursor>();
                    row.add(item);
                    groups.add(row);
                }
            }
        }

        List<GroupElement> result = new LinkedList<GroupElement>();
        for (List<LayoutCursor> row : groups) {
            // A text item alone on its line keeps its cursor and is not regrouped.
            if (row.size() < 2) {
                continue;
            }

            GroupElement textGroup = new GroupElement();
            for (int i = 0; i < row.size(); i++) {
                LayoutCursor it = row.get(i);
                // The first item of a row always starts the current group, and its cursor is
                // removed from grp.
                if (i == 0) {
                    textGroup.add(it.getElement());
                    it.remove();
                    continue;
                }

                // Start a new group if the joined area would contain another element
                RectangleF itemRect = RectangleF.union(textGroup.getBounds().toRectangle(),
                        it.getElement().getBounds().toRectangle()).toRectangle();
                // The test uses the union of the current group and the next item. For items a, b,
                // c with a shape lying between b and c, adding c would cover the shape, so the
                // result is [a, b] and [c].
                boolean out = false;
                for (LayoutCursor shapeGroup : shapeGroups) {
                    if (itemRect.contains(shapeGroup.getElement().getBounds().toRectangle())) {
                        out = true;
                        break;
                    }
                }

                // The finished group is added to grp at once, and a new group is started for the
                // current item.
                if (out) {
                    grp.addElement((LayoutElement) textGroup);
                    textGroup = new GroupElement();
                }

                textGroup.add(it.getElement());
                it.remove();
            }

            // The last group of each row is kept here and added after all rows are processed.
            if (textGroup.size() > 0) {
                result.add(textGroup);
            }
        }

        // Groups are added only after the row loop, so the cursors being read above belong to the
        // original children.
        for (GroupElement group : result) {
            grp.addElement((LayoutElement) group);
        }
    }

    /**
     * For each active, non-excluded nested list, replaces a simple list with one GroupElement of
     * its elements, or else regroups the list's text lines. Only the replacement reports a change.
     */
    private static boolean collapseGroups(PdfItemList grp, ItemFilter excl) {
        boolean changed = false;
        for (LayoutCursor e : grp) {
            if (excl.contains(e) || !(e.getElement() instanceof PdfItemList)
                    || !e.getElement().isActive()) {
                continue;
            }

            PdfItemList groupElements = (PdfItemList) e.getElement();

            // A simple group is replaced by a plain group of its elements;
            // other groups get their text lines regrouped.
            boolean gr = isSimpleGroup(groupElements);
            // The replacement group takes the list's parent, and every element is moved out of the
            // list before the cursor is repointed.
            if (gr) {
                GroupElement replacementGroup = new GroupElement();
                replacementGroup.setParent(groupElements.getParent());

                for (LayoutCursor it : groupElements) {
                    replacementGroup.add(it.getElement());
                    it.remove();
                }

                changed = true;
                e.setElement(replacementGroup);
                continue;
            }

            // Changes made by regroupByKind do not set changed, so on their own they do not
            // trigger another pass.
            regroupByKind(groupElements);
        }

        return changed;
    }

    /**
     * Returns false as soon as a child is neither a PictureElement nor a non-empty GroupElement
     * made only of PictureElements. An empty list gives true.
     */
    private static boolean allOfKind(PdfItemList group) {
        boolean result = true;

        for (LayoutCursor it : group) {
            PictureElement image = it.getElement() instanceof PictureElement ? (PictureElement) it.getElement() : null;
            if (image != null) {
                continue;
            }

            GroupElement subGroup = it.getElement() instanceof GroupElement ? (GroupElement) it.getElement() : null;
            // An empty GroupElement does not count as a picture container and ends the check with
            // false.
            if (subGroup != null && subGroup.size() > 0) {
                for (LayoutCursor item : subGroup) {
                    PictureElement itemImage = item.getElement() instanceof PictureElement
                            ? (PictureElement) item.getElement() : null;
                    if (itemImage == null) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        }

        return result;
    }

    private static boolean isSimpleGroup(PdfItemList groupElements) {
        // The first test reads the first element of section 0 only after isHorizontal succeeds,
        // because && short-circuits.
        boolean isSimpleGr = groupElements.isHorizontal() && FloatUtil.isText(groupElements.getSection(0).getElement(0))
                && groupElements.isStrict();
        Iterator<LayoutCursor> it = groupElements.iterator();
        while (it.hasNext()) {
            LayoutCursor s = it.next();
            if (s.getElement() instanceof GroupElement) {
                isSimpleGr = false;
                break;
            }
            if (s.getElement() instanceof PdfItemList) {
                isSimpleGr = false;
                break;
            }

            // Any child with a FloatUtil.getSize of 3.5 or more disqualifies the first rule, as do
            // nested groups and lists.
            if (FloatUtil.getSize(s.getElement()) >= 3.5) {
                isSimpleGr = false;
                break;
            }
        }

        // Fallback rule: a list with two or more sections on a single line is also simple, unless
        // all of its children are pictures.
        if (!isSimpleGr) {
            isSimpleGr = groupElements.getSectionCount() >= 2 && groupElements.isSingleLine()
                    && !allOfKind(groupElements);
        }

        return isSimpleGr;
    }

    // Rearrange items in group structure
    public static PdfItemList normalize(PdfItemList grp) {
        // GroupSplitter hands back its result through a one-element array, so each step copies the
        // array slot back into mGroup.
        PdfItemList mGroup = null;

        // Split the group once, then split and join until nothing changes.
        GroupSplitter sh = new GroupSplitter(grp);

        {
            // The first split runs once with false, before the loop, and produces the starting
            // group.
            PdfItemList[] refmGroup = { mGroup };
            sh.split(false, refmGroup);
            mGroup = refmGroup[0];
        }

        boolean changed;
        // Each pass splits all groups and then joins them again, each time with a new
        // GroupSplitter built on the current mGroup. The loop ends when neither step reports a
        // change.
        do {
            changed = false;

            // Split groups and subgroups
            {
                GroupSplitter sh2 = new GroupSplitter(mGroup);
                PdfItemList[] refmGroup = { mGroup };
                changed |= sh2.splitAll(refmGroup);
                mGroup = refmGroup[0];
            }

            // Join splitted groups
            {
                GroupSplitter sh3 = new GroupSplitter(mGroup);
                PdfItemList[] refmGroup = { mGroup };
                changed |= sh3.joinAll(refmGroup);
                mGroup = refmGroup[0];
            }
        } while (changed);

        // The result is the group produced by the splitter, which may be a different object from
        // the input grp.
        return mGroup;
    }
}
