package com.aspose.python.pdf.internal.layout4;

import com.aspose.python.pdf.internal.iterators.GenericIterator;
import com.aspose.python.pdf.internal.iterators.ItemIterator;
import com.aspose.python.pdf.internal.model.Element;
import com.aspose.python.pdf.internal.model.FlaggedElement;
import com.aspose.python.pdf.internal.model.Frame;
import com.aspose.python.pdf.internal.model.Group;
import com.aspose.python.pdf.internal.model.LineGroup;
import com.aspose.python.pdf.internal.model.ParagraphGroup;
import com.aspose.python.pdf.internal.model.RootFrame;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.document.Operator2;
import com.aspose.python.pdf.internal.document.TagName;
import com.aspose.python.pdf.internal.hashtable.ElementList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * activeStack holds the original groups that are open, and pendingStack holds their copies at the
 * same depth. The two are always pushed and popped together.
 */
class ElementGrouper {
    private int lastMarker;
    private GenericList<Element> input;
    private GenericList<Element> output;
    private Frame lastContainer;
    private Frame currentContainer;
    private ElementList activeStack;
    private ElementList pendingStack;
    private HashDictionary<Group, Integer> counts = new HashDictionary<Group, Integer>();

    /**
     * Creates a grouper that rebuilds the group and container structure of the given elements.
     *
     * @param elements The list of elements to be grouped.
     */
    public ElementGrouper(GenericList<Element> elements) {
        input = elements;
        output = new GenericList<Element>();
        // -1 means no marker has been recorded yet, so the first element never crosses a marker
        // boundary.
        lastMarker = -1;
        activeStack = new ElementList();
        pendingStack = new ElementList();
    }

    /**
     * Groups all elements by delegating to the {@link #addElement(Element)} method.
     *
     * @return The grouped elements as a list.
     */
    public GenericList<Element> group() {
        GenericList<Element> elements = input;
        // A null input list gives an empty result, after finish has run.
        if (elements != null) {
            for (Element element : elements) {
                addElement(element);
            }
        }
        finish();
        return output;
    }

    /**
     * Adds an individual element to the group by determining its context and group information.
     *
     * @param element The element to be added.
     */
    private void addElement(Element element) {
        GenericList<Group> groups = collectAncestors(element);
        Frame container = findContainer(element);
        addToGroup(groups, container, element);
    }

    /**
     * Adds the element to a group based on its context and container.
     * This may involve closing existing groups or creating new ones.
     *
     * @param groups The list of groups to add the element to.
     * @param container The container frame.
     * @param element The element to add.
     */
    private void addToGroup(GenericList<Group> groups, Frame container, Element element) {
        // Only a RootFrame is stored as currentContainer itself; other frames are copied. So this
        // return fires only for later elements of the same RootFrame, and those elements are not
        // added again.
        if (currentContainer != null && container == currentContainer) {
            return;
        }
        // The container is closed before groups are unwound, so it attaches to the group copy that
        // was open while it was filled.
        closeIfNeeded(container, element);
        unwindIfNeeded(groups, container);
        processElement(groups, container, element);
    }

    /**
     * Checks whether the element has another container or marker than the previous element.
     *
     * @param container The container of the element.
     * @param element The element being processed.
     * @return True if the container or the marker changed, false otherwise.
     */
    private boolean isBoundaryCrossed(Frame container, Element element) {
        // A boundary is a change of container or of marker since the last element that was
        // accepted.
        if (lastContainer != null && container != lastContainer) return true;
        if (lastMarker != -1 && element.getMarker() != lastMarker) return true;
        return false;
    }

    /**
     * Flushes the container and closes it.
     */
    private void flushContainer() {
        closeContainer(null);
    }

    /**
     * Closes the current container and adds it to the open group or to the result.
     *
     * @param container The container of the next element (not used).
     */
    private void closeContainer(Frame container) {
        if (currentContainer != null) {
            applyOffsets(currentContainer);
            // A closed container goes into the innermost open group copy, or to the top-level
            // output when no group is open.
            if (pendingStack.size() != 0) {
                ((Group) pendingStack.peek()).addChild(currentContainer);
            } else {
                output.addItem(currentContainer);
            }
        }
        currentContainer = null;
    }

    /**
     * Closes the current container if necessary based on boundary crossing.
     *
     * @param container The container of the element.
     * @param element The element being processed.
     */
    private void closeIfNeeded(Frame container, Element element) {
        if (isBoundaryCrossed(container, element)) {
            closeContainer(container);
        }
    }

    /**
     * Determines if unwinding is needed based on group stack state.
     *
     * @param groups The current group stack.
     * @param container The current container.
     * @return True if unwinding is needed, false otherwise.
     */
    private boolean needsUnwind(GenericList<Group> groups, Frame container) {
        // Without ancestor groups, every open group must close. Otherwise unwinding is skipped
        // when the nearest ancestor is the top open group or its direct child.
        if (groups == null || groups.size() == 0) return activeStack.size() != 0;
        if (activeStack.size() == 0) return false;
        Group grp = groups.get_Item(0);
        Group top = (Group) activeStack.peek();
        return grp != top && !isParentOf(grp, top);
    }

    /**
     * Unwinds all groups.
     */
    private void unwindAll() {
        unwindTo(null, null);
    }

    /**
     * Closes open groups until one of the given groups is on top, or all groups when none are given.
     *
     * @param groups The ancestor groups of the element (may be null).
     * @param container The container of the element (not used).
     */
    private void unwindTo(GenericList<Group> groups, Frame container) {
        if (groups == null || groups.size() == 0) {
            // Closes every open group. Each copy goes into the copy below it, and the outermost
            // one goes to output.
            while (pendingStack.size() != 0) {
                activeStack.pop();
                Group g = (Group) pendingStack.pop();
                if (pendingStack.size() == 0) output.addItem(g);
                else ((Group) pendingStack.peek()).addChild(g);
            }
            return;
        }

        // Ancestors come innermost first. Each step closes at most one group and stops once the
        // current ancestor is the top open group.
        for (GenericIterator iterator = new ItemIterator<>(groups); iterator.hasNext(); ) {
            Group gg = (Group) iterator.next();
            Group top = (activeStack.size() == 0) ? null : (Group) activeStack.peek();
            if (top == null) continue;
            if (gg == top) break;
            activeStack.pop();
            Group g = (Group) pendingStack.pop();
            if (pendingStack.size() == 0) output.addItem(g);
            else ((Group) pendingStack.peek()).addChild(g);
            // Stops early when closing has exposed the current ancestor.
            if (activeStack.size() != 0 && activeStack.peek() == gg) break;
        }
    }

    /**
     * Unwinds groups if needed based on the container and current group stack.
     *
     * @param groups The current group stack.
     * @param container The container to unwind.
     */
    private void unwindIfNeeded(GenericList<Group> groups, Frame container) {
        if (needsUnwind(groups, container)) {
            unwindTo(groups, container);
        }
    }

    /**
     * Finishes the grouping process by flushing the container and unwinding all groups.
     */
    private void finish() {
        // The container is flushed before the groups are unwound so that it ends up inside the
        // innermost open group copy.
        flushContainer();
        unwindAll();
    }

    /**
     * Processes the element based on its overlap with existing elements.
     *
     * @param groups The current groups.
     * @param container The container.
     * @param element The element to process.
     */
    private void processElement(GenericList<Group> groups, Frame container, Element element) {
        // An element that overlaps top-level output is itself not added anywhere. Only the current
        // container is flushed, and lastMarker keeps its old value.
        if (!overlapsExisting(element)) {
            if (groups != null && groups.size() != 0) pushGroups(groups);
            if (container != null) attachToContainer(container, element);
            else addToResult(element);
            lastMarker = element.getMarker();
            lastContainer = container;
        } else {
            if (currentContainer != null) {
                flushContainer();
                lastContainer = null;
            } else {
                lastContainer = null;
            }
        }
    }

    /**
     * Checks if the element overlaps with any existing element in the result.
     *
     * @param element The element to check.
     * @return True if it overlaps, false otherwise.
     */
    private boolean overlapsExisting(Element element) {
        // Only top-level output is checked, not the children of groups or containers.
        for (Element e : output) {
            if (element.overlaps(e)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pushes new groups onto the stack for later processing.
     *
     * @param groups The groups to push onto the stack.
     */
    private void pushGroups(GenericList<Group> groups) {
        GenericList<Group> result = new GenericList<Group>();
        for (Group grp : groups) {
            // Ancestors that are already open stop the walk. The ones before it are reversed so
            // the outermost is pushed first.
            if (activeStack.contains(grp)) break;
            result.insertItem(0, grp);
            // counts is how many times the group has been opened so far; classifyPlacement reads
            // it.
            if (counts.containsKey(grp)) counts.set_Item(grp, counts.get_Item(grp) + 1);
            else counts.addItem(grp, 1);
        }
        for (Group grp : result) {
            activeStack.push(grp);
            // counts already holds grp at this point, because the first loop filled it before
            // classifyPlacement reads it.
            pendingStack.push(copyGroup(grp, classifyPlacement(grp)));
        }
    }

    /**
     * Classifies a group based on how it fits within the current structure.
     *
     * @param grp The group to classify.
     * @return The classification as an integer.
     */
    private int classifyPlacement(Group grp) {
        // For a group with 3 children, opening it the 1st time gives FIRST, the 2nd time INSIDE
        // and the 3rd time LAST. Any count that is neither 1 nor the child count gives INSIDE.
        if (grp.children.size() == 1) return Placement.ANY;
        int count = counts.get_Item(grp);
        if (count == 1) return Placement.FIRST;
        if (count == grp.children.size()) return Placement.LAST;
        return Placement.INSIDE;
    }

    /**
     * Attaches the element to a container.
     *
     * @param container The container to add the element to.
     * @param element The element to attach.
     */
    private void attachToContainer(Frame container, Element element) {
        if (container instanceof RootFrame) {
            // A RootFrame is used as it is, and the element is not added to it.
            currentContainer = container;
        } else {
            if (currentContainer == null) {
                // Every other container is copied once per run. Elements go into the copy, not the
                // source frame.
                currentContainer = copyContainer(container);
            }
            currentContainer.addChild(element);
        }
    }

    /**
     * Adds the element to the result set.
     *
     * @param element The element to add.
     */
    private void addToResult(Element element) {
        if (pendingStack.size() == 0) {
            output.addItem(element);
        } else {
            ((Group) pendingStack.peek()).addChild(element);
        }
    }

    /**
     * Copies a group based on specific rules.
     *
     * @param grp The group to copy.
     * @param type The placement classification.
     * @return The copied group.
     */
    private static Group copyGroup(Group grp, int type) {
        if (grp instanceof ParagraphGroup) {
            return copyChunk((ParagraphGroup) grp, type);
        }
        if (grp instanceof LineGroup) {
            return copyBlock((LineGroup) grp, type);
        }
        return newGroupCopy(grp, type);
    }

    /**
     * Copies a chunk group based on its properties.
     *
     * @param grp The group to copy.
     * @param type The placement classification.
     * @return The copied chunk group.
     */
    private static Group copyChunk(ParagraphGroup grp, int type) {
        ParagraphGroup res = new ParagraphGroup();
        if (grp != null) {
            copyGroupStyle(res, grp, type);
            copyLinkInfo(res, grp);
        }
        return res;
    }

    /**
     * Copies the link information between groups.
     *
     * @param target The target group to update with link info.
     * @param grp The source group to copy from.
     */
    private static void copyLinkInfo(ParagraphGroup target, ParagraphGroup grp) {
        TagName tag = grp.getTag();
        // The copy gets a new tag with the first name of the source tag, and the source tag's next
        // points to it. A tag with no names leaves the copy without a tag.
        if (tag != null) {
            String[] keys = tag.getNames();
            if (keys.length > 0) {
                String key = keys[0];
                TagName next = new TagName(key, target);
                target.setTag(next);
                tag.setNext(next);
            }
        }
    }

    /**
     * Copies a block group based on its properties.
     *
     * @param grp The group to copy.
     * @param type The placement classification.
     * @return The copied block group.
     */
    private static Group copyBlock(LineGroup grp, int type) {
        LineGroup res = new LineGroup();
        if (grp != null) {
            copyGroupStyle(res, grp, type);
            copyBlockState(res, grp);
        }
        return res;
    }

    /**
     * Copies the state of a block group.
     *
     * @param target The target group.
     * @param grp The source group to copy from.
     */
    private static void copyBlockState(LineGroup target, LineGroup grp) {
        target.setSize(grp.getSize());
        // The copy receives the object returned by grp.getTag(); no new TagName is made here.
        target.setTag(grp.getTag());
    }

    /**
     * Creates a new group copy based on the original group and type.
     *
     * @param grp The original group to copy.
     * @param type The placement classification.
     * @return The copied group.
     */
    private static Group newGroupCopy(Group grp, int type) {
        Group res = new Group();
        if (grp != null) copyGroupStyle(res, grp, type);
        return res;
    }

    /**
     * Copies the style of a group according to the specified placement type.
     *
     * @param target The target group to copy style to.
     * @param grp The source group to copy from.
     * @param type The placement classification.
     */
    private static void copyGroupStyle(Group target, Group grp, int type) {
        target.setBounds(grp.getBounds());
        int i = type;
        // FIRST clears font, color and size; LAST clears style, weight and decoration; INSIDE
        // clears all six; ANY clears none. Bounds, extent and range are always taken from the
        // source.
        if (i == Placement.FIRST) {
            target.set(Operator2.FONT, null);
            target.set(Operator2.COLOR, null);
            target.set(Operator2.SIZE, null);
        } else if (i == Placement.LAST) {
            target.set(Operator2.STYLE, null);
            target.set(Operator2.WEIGHT, null);
            target.set(Operator2.DECORATION, null);
        } else if (i == Placement.INSIDE) {
            target.set(Operator2.COLOR, null);
            target.set(Operator2.WEIGHT, null);
            target.set(Operator2.FONT, null);
            target.set(Operator2.STYLE, null);
            target.set(Operator2.SIZE, null);
            target.set(Operator2.DECORATION, null);
        }
        target.setExtent(grp.getExtent());
        target.setRange(grp.getRange());
    }

    /**
     * Copies the container properties from a source frame.
     *
     * @param container The frame to copy from.
     * @return A new frame with the copied properties.
     */
    private static Frame copyContainer(Frame container) {
        Frame res = new Frame();
        if (container != null) {
            res.setBounds(container.getBounds());
            res.setExtent(container.getExtent());
            res.setRange(container.getRange());
            res.setPadding(container.getPadding());
            res.setMargin(container.getMargin());
            res.setLabel(container.getLabel());
        }
        return res;
    }

    /**
     * Applies offsets based on flagged elements within the container.
     *
     * @param container The container to apply offsets to.
     */
    private static void applyOffsets(Frame container) {
        int n = 0;
        for (Element element : container.getChildren()) {
            if (element instanceof FlaggedElement && ((FlaggedElement) element).isFlagged()) {
                n++;
            }
        }
        if (n > 0) {
            // The offset grows by one margin per flagged child: 2 flagged children with a margin
            // of 4 add 8.
            container.setOffset(container.getOffset() + n * container.getMargin());
        }
    }

    /**
     * Finds the container for the given element.
     *
     * @param element The element to find the container for.
     * @return The container frame.
     */
    private static Frame findContainer(Element element) {
        Frame res = null;
        Element e = element;
        // Returns the nearest Frame, which may be the element itself. It returns null once a
        // parent is not an Element.
        while (res == null) {
            if (e instanceof Frame) res = (Frame) e;
            else {
                Node p = e.getParent();
                if (p instanceof Element) e = (Element) p;
                else return res;
            }
        }
        return res;
    }

    /**
     * Collects all ancestor groups of the given element.
     *
     * @param element The element to collect ancestors for.
     * @return A list of ancestor groups.
     */
    private static GenericList<Group> collectAncestors(Element element) {
        GenericList<Group> groups = new GenericList<Group>();
        Node e = element.getParent();
        // Collects ancestors innermost first, skips Frames and stops at the first parent that is
        // not an Element.
        while (e != null) {
            if (e instanceof Element) {
                if (e instanceof Group && !(e instanceof Frame)) {
                    groups.addItem((Group) e);
                }
                e = e.getParent();
            } else {
                e = null;
            }
        }
        return groups;
    }

    /**
     * Checks whether the second group is the parent of the first one.
     *
     * @param grp The group to check.
     * @param parent The potential parent group.
     * @return True if the parent of `grp` is `parent`, false otherwise.
     */
    private static boolean isParentOf(Group grp, Group parent) {
        return grp.getParent() == parent;
    }

    /** Represents a placement classification in the grouping process. */
    private static final class Placement extends EnumBase {
        /** The first placement. */
        public static final int FIRST = 0;

        /** The last placement. */
        public static final int LAST = 1;

        /** The placement inside a group. */
        public static final int INSIDE = 2;

        /** Used for a group with a single child. */
        public static final int ANY = 3;

        static {
            register(new ValueNameMapper(Placement.class, Integer.class) {
                {
                    addValue("First", FIRST);
                    addValue("Last", LAST);
                    addValue("Inside", INSIDE);
                    addValue("Any", ANY);
                }
            });
        }

    }
}
