package com.aspose.python.pdf.internal.layout6;

import com.aspose.python.pdf.internal.collections.ItemSequence;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Helper class to maintain layout of a single box item.
 */
public class LayoutRunner {
	// Prevents instantiation
	private LayoutRunner() {
	}

	/**
	 * Layouts a known set of items.
	 *
	 * @param target     The storage of operators.
	 * @param enumerator The input layout.
	 * @param state      The current state.
	 */
	public static <T> void layoutRun(BlockLayout target, ElementEnumerator<T> enumerator, LayoutState state) {
		// prepare a state for child items
		LayoutState childState = new LayoutState(0, state);
		// The child state is built from the given state. Its flags, mode, indent, limit, breakable
		// setting and width are reassigned for every child below.
		LayoutNode firstNode = null,
				lastNode = null;
		BoxItem firstItem = null;
		BoxItem lastItem =
				null;

		// notify target, if it is not local
		if ((target != null))
			target.startLayout();

		// layout child items
		GenericList<BoxItem> items = new GenericList<BoxItem>();

		// process all elements
		while (enumerator.moveNext()) {
			// obtain the next item
			BoxItem item = enumerator.current();
			// Null items are skipped entirely.
			if (item == null)
				continue;

			// store the initial item
			if (item.getIndex() >= 0) {
				if (firstItem == null)
					firstItem = item;

				// store the last item
				lastItem = item;
			}

			// extract the owner node
			if (item instanceof ChainedItemRef) {
				// Only targets of chained references and marker entries are laid out. Other items
				// only affect the first and last indexed items.
				items.addItem(item.getTarget());

				// store the last node
				lastNode = item.getTarget().getNode();
				if (firstNode == null)
					firstNode = lastNode;
			} else if (TypeHelper.isInstance(item, MarkerItems.Entry.class))
				items.addItem(item);
		}
		// With no indexed item, the method returns after startLayout without marking boundaries or
		// storing a last item.
		if (firstItem == null)
			return;

		// mark a single group
		if ((target != null)) {
			target.markLineBoundary(true, target.startIndexOf(firstItem), target.endIndexOf(lastItem));
		}

		// process all child items
		ElementEnumerator childLayouter =
				new ElementEnumerator<>(new ItemSequence<>(items));
		LayoutNode child = null;
		while ((null != (child = childLayouter.nextNode()))) {
			// mark the first and the last lines
			childState.setFlag(32, child == firstNode);
			childState.setFlag(128, child == lastNode);

			childState.apply(state.getMode());

			// use the indent for the first node only
			childState.setFirstLineIndent((child == firstNode) ? state.getFirstLineIndent() : 0);

			childState.setLineLimit(state.getLineLimit());

			// restore the state
			childState.apply(state.getBreakable());

			// assign available line width
			if (target != null)
				childState.setAvailableWidth(target.getWidth());

			// layout the child item
			child.layoutSequence(childLayouter, childState);
		}

		// mark line end
		if ((target != null)) {
			target.markLineBoundary(false, target.startIndexOf(firstItem), target.endIndexOf(lastItem));

			// store the last item
			target.storeLastItem(lastItem);
		}
	}
}
