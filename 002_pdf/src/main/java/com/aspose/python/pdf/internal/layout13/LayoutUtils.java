/*
 * Lays out the elements from an element source, on behalf of an optional InlineLayoutBox. It first
 * gathers marker-box contents and wrapped elements into a list. It then runs each resulting layout
 * context's line layout, setting shifts and flags by whether that context owns the first or the
 * last marker content. When self is given, prepareLines, markRange and finishAt bracket the work
 * and supply the available width; when self is null, all these steps are skipped.
 */
package com.aspose.python.pdf.internal.layout13;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class LayoutUtils {
    private LayoutUtils() {
    }

    /**
     * enclosingEl is the owner of the first marker content and encloseMarker the owner of the
     * last, so with one marker both refer to the same owner.
     */
    public static <T> void layoutNodes(InlineLayoutBox self, ElementSource<T> elementSource, BoxContext context) {
        BoxContext inner = new BoxContext(0, context);
        LayoutContext enclosingEl = null;
        LayoutContext encloseMarker = null;
        // Put all these elements into the local list.
        GenericList<Element2> elements = new GenericList<Element2>();
        Element2 firstEl = null;
        Element2 lastEl = null;
        if (self != null) {
            self.prepareLines();
        }
        // Null children are skipped. Children that are neither markers nor wrapped elements are
        // left out of the list, but still count as first or last element when their index is
        // non-negative.
        while (elementSource.hasMore()) {
            Element2 child = elementSource.nextElement();
            if (child == null) {
                continue;
            }
            // Remember the first and last element in the enclosed tag.
            if (child.getIndex() >= 0) {
                if (firstEl == null) {
                    firstEl = child;
                }
                lastEl = child;
            }
            // See if the element is a marker box.
            if (TypeHelper.is(child, MarkerBox.class)) {
                elements.addItem(child.getContent());
                encloseMarker = child.getContent().getOwner();
                if (enclosingEl == null) {
                    enclosingEl = encloseMarker;
                }
                continue;
            }
            if (TypeHelper.is(child, ElementWrapper.WrappedElement.class)) {
                elements.addItem(child);
            }
        }
        // Returns before marking any range when no element had a non-negative index.
        if (firstEl == null) {
            return;
        }
        if (self != null) {
            self.markRange(true, self.startOf(firstEl), self.endOf(lastEl));
        }
        // Finally, lay out the lines with pre-layout parameters.
        ElementSource<?> enumerator = new ElementSource<Object>(new ListCursor(elements));
        LayoutContext parent;
        while ((parent = enumerator.nextContext()) != null) {
            // Flag 32 marks the first marker owner and flag 128 the last; with a single marker
            // both are set on the same context.
            inner.setFlag(32, parent == enclosingEl);
            inner.setFlag(128, parent == encloseMarker);
            inner.setDirection(context.getDirection());
            // Only the first marker owner receives the start shift. Only the last marker owner
            // receives the end shift.
            inner.setStartShift(parent == enclosingEl ? context.getStartShift() : 0);
            inner.setEndShift(parent == encloseMarker ? context.getEndShift() : 0);
            inner.setFloatContext(context.getFloatContext());
            if (self != null) {
                // The width is set again on every pass because the inner context is shared between
                // all contexts.
                inner.setAvailableWidth(self.getPosition());
            }
            parent.layoutLines(enumerator, inner);
        }
        if (self != null) {
            self.markRange(false, self.startOf(firstEl), self.endOf(lastEl));
            self.finishAt(lastEl);
        }
    }

}
