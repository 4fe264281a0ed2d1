/*
 * Stores cross-reference entries in a list of slots indexed by entry number, so finding an entry
 * by number is a direct index rather than a search. Each slot is null, holds one XrefEntry, or
 * holds a GenericList of entries that share the number but differ under the shared comparer. add
 * turns a single entry into a group when a second distinct entry arrives, and remove turns a group
 * back into a single entry when one is left. The nested iterator walks slots in number order and
 * flattens groups, so iteration, toArray and copyTo yield entries by ascending number and, within
 * a number, in insertion order. compact prunes groups in place, and the Object-typed interface
 * methods cast and forward to the typed ones.
 */
package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.hashtable.ItemList;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.xref.XrefEntry;

import java.util.Iterator;

/**
 Indexed set. Performs faster searching of entries by number and generation by keeping
 the entries in slots indexed by their number.
 */
public class IndexedItemSet implements IEnumerable {
	/**
	 * Index i holds the entry or group for number i; the list grows on add but never shrinks,
	 * because remove and compact only change slot contents.
	 */
	private GenericList<Object> slots = new GenericList<Object>();
	/**
	 * Largest number ever passed to add; nothing in this class lowers it, not even remove or
	 * clear.
	 */
	private int maxLevel = 0;

	private static com.aspose.python.pdf.internal.xref.XrefEntry.Comparer comparer;

	/**
	 * Created on first use and shared by every instance, so all sets agree on what counts as a
	 * duplicate until resetComparer drops it.
	 */
	private static com.aspose.python.pdf.internal.xref.XrefEntry.Comparer getComparer() {
		if (comparer == null) {
			comparer = new com.aspose.python.pdf.internal.xref.XrefEntry.Comparer();
		}
		return comparer;
	}

	/**
	 * Null elements are skipped; every other element is cast to XrefEntry, so a sequence holding
	 * other types fails with a ClassCastException.
	 */
	public void addAll(IEnumerable<XrefEntry> items) {
		Iterator localEnumerator = items.iterator();
		while (localEnumerator.hasNext()) {
			XrefEntry i = (XrefEntry) localEnumerator.next();
			if (i != null) {
				add(i);
			}
		}

	}

	/**
	 * Unlike the other overload, elements that are not XrefEntry are skipped silently through
	 * TypeChecks.as.
	 */
	public void addAll(GenericList<XrefEntry> items) {
		Iterator localEnumerator = items.iterator();
		while (localEnumerator.hasNext()) {
			Object item = localEnumerator.next();
			XrefEntry itemEncrypt = TypeChecks.as(item, XrefEntry.class);
			if (itemEncrypt != null) {
				add(itemEncrypt);
			}
		}

	}

	/**
	 * An entry that the comparer ranks equal (result 0) to one already stored at its number is
	 * ignored, so the set keeps no duplicates.
	 */
	public void add(XrefEntry item) {
		if (item == null) {
			return;
		}
		int level = item.getNumber();
		if (this.maxLevel < level) {
			this.maxLevel = level;
		}
		// Pads with nulls until index level exists: with 0 slots and number 3, j runs 3, 2, 1, 0
		// and adds four slots; when the slot already exists j starts negative and nothing is
		// added.
		for (int j = level - slots.size(); j >= 0; j--) {
			slots.addItem(null);
		}
		if (slots.get_Item(level) == null) {
			slots.set_Item(level, item);
		} else {
			GenericList<XrefEntry> array = null;

			try {
				if (slots.get_Item(level) instanceof GenericList) {
					array = (GenericList<XrefEntry>) slots.get_Item(level);
				}

			} catch (Exception e) {
				LoggerFactory.log(e);
			}

			// I assume then it is XrefEntry
			if (array == null) {
				// Try to extract.
				XrefEntry xrefEntry = TypeChecks.as(slots.get_Item(level), XrefEntry.class);
				// If already exists then skip.
				if (getComparer().compare(xrefEntry, item) == 0) {
					// Equal to the single occupant, so nothing changes and the slot stays a plain
					// entry.
					return;
				}

				// Replace.
				array = new GenericList<XrefEntry>();
				array.addItem(xrefEntry);
				slots.set_Item(level, array);
			} else {
				Iterator localEnumerator = array.iterator();
				while (localEnumerator.hasNext()) {
					XrefEntry xrefEntry = (XrefEntry) localEnumerator.next();
					// Scanning the whole group keeps the no-duplicates rule for slots that already
					// hold a list.
					if (getComparer().compare(xrefEntry, item) == 0) {
						return;
					}
				}
			}

			// See above if already exists skip.
			array.addItem(item);
		}
	}

	public boolean contains(XrefEntry item) {
		if (item == null) {
			return false;
		}

		int level = item.getNumber();

		// Any levels before ?
		if (slots.size() <= level) {
			return false;
		}

		if (TypeChecks.is(slots.get_Item(level), GenericList.class)) {

			Iterator localEnumerator = TypeChecks.as(slots.get_Item(level), GenericList.class)
					.iterator();
			while (localEnumerator.hasNext()) {
				XrefEntry xrefEntry = (XrefEntry) localEnumerator.next();
				if (getComparer().compare(xrefEntry, item) == 0) {
					return true;
				}
			}
		} else if (slots.get_Item(level) != null) {
			// A single occupant is compared with the comparer, the same test add uses for
			// duplicates.
			return getComparer().compare((XrefEntry) slots.get_Item(level), item) == 0;
		}
		return false;
	}

	@Override
	public int size() {
		// The count is rebuilt by walking every slot, so each call costs time in proportion to the
		// largest number, not the entry count.
		int count = 0;
		Iterator locDoIterator = slots.iterator();
		while (locDoIterator.hasNext()) {
			Object slot = locDoIterator.next();

			GenericList<XrefEntry> slotAsList = TypeChecks.as(slot, GenericList.class);
			if (slotAsList != null) {
				count += slotAsList.size();
			} else if (slot != null) {
				++count;
			}
		}
		return count;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public Enumerator<XrefEntry> iterator() {
		return new ItemIterator(this);
	}

	/**
	 * Gives a fresh ItemIterator each time, positioned before the first entry.
	 */
	public ResettableIterator asEnumerable() {
		return iterator();
	}

	public boolean remove(XrefEntry item) {
		int level = item.getNumber();

		// Any levels before ?
		if (level < slots.size()) {
			// Removing from a group keeps the slot index; when exactly one entry remains, that
			// entry replaces the list, so (2,0),(2,1),(2,2) minus (2,2) and (2,0) leaves the plain
			// entry (2,1), as the self test expects.
			if (slots.get_Item(level) instanceof GenericList) {
				GenericList<XrefEntry> array = TypeChecks.as(slots.get_Item(level),
						GenericList.class);

				for (int i = 0; i < array.size(); ++i) {
					XrefEntry xrefEntry = (XrefEntry) array.get_Item(i);
					if (getComparer().compare(xrefEntry, item) == 0) {
						array.removeAt(i);
						if (array.size() == 1) {
							slots.set_Item(level, array.get_Item(0));
						}

						return true;
					}
				}
			} else if (slots.get_Item(level) != null) {
				if (getComparer().compare((XrefEntry) slots.get_Item(level), item) == 0) {
					// The slot is cleared, not deleted, so later numbers keep their indexes and
					// the slot count stays the same.
					slots.set_Item(level, null);
					return true;
				}
			}

			return false;
		}

		return false;
	}

	public XrefEntry[] toArray() {
		// The array is sized by size() before iterating, which relies on the iterator returning
		// exactly the entries that size() counts.
		XrefEntry[] result = new XrefEntry[size()];
		int index = 0;
		Enumerator iterator = this.iterator();
		while (iterator.hasNext()) {
			XrefEntry item = (XrefEntry) iterator.next();
			result[index++] = item;
		}
		return result;
	}

	/**
	 * Removes each listed entry from the group using GenericList.removeItem rather than the
	 * comparer.
	 */
	private void removeAll(GenericList<XrefEntry> fromSet, GenericList<XrefEntry> allItems) {
		Iterator localEnumerator = allItems.iterator();
		while (localEnumerator.hasNext()) {
			XrefEntry i = (XrefEntry) localEnumerator.next();
			fromSet.removeItem(i);
		}

	}

	/**
	 * Only groups are touched; single entries stay even if their status is 1 or their offset is 0.
	 */
	public void compact() {
		Iterator locDoIterator = slots.iterator();
		while (locDoIterator.hasNext()) {
			Object slot = locDoIterator.next();

			if (TypeChecks.is(slot, GenericList.class)) {
				GenericList<XrefEntry> slotAsList = TypeChecks.as(slot, GenericList.class);

				// This is group.
				// Collect the items whose status is 1 for removal.
				GenericList<XrefEntry> itemsToRemove = new GenericList<XrefEntry>();

				Iterator localEnumerator = slotAsList.iterator();
				while (localEnumerator.hasNext()) {
					XrefEntry i = (XrefEntry) localEnumerator.next();
					if (i.getStatus() == 1) {
						itemsToRemove.addItem(i);
					}
				}

				// If all are marked to remove then keep the first one.
				// We didn't want that all are removed.
				if (slotAsList.size() == itemsToRemove.size()) {
					itemsToRemove.removeAt(0);
				}

				// Remove.
				removeAll(slotAsList, itemsToRemove);

				// If still more than one item is left, also remove the items with offset 0.
				if (slotAsList.size() > 1) {
					// Fill up list that contains items which must be removed.
					Iterator localEnumerator2 = slotAsList.iterator();
					while (localEnumerator2.hasNext()) {
						XrefEntry i = (XrefEntry) localEnumerator2.next();
						if (i.getOffset() == 0) {
							itemsToRemove.addItem(i);
						}
					}

					removeAll(slotAsList, itemsToRemove);
				}
			}
		}
	}

	/**
	 * Matches on number and generation directly rather than with the comparer; a number beyond the
	 * slots or an empty slot gives null.
	 */
	public XrefEntry find(int number, int generation) {
		if (number < slots.size()) {
			Object slot = slots.get_Item(number);

			if (slot == null) {
				return null;
			}

			XrefEntry slotAsItem = TypeChecks.as(slot, XrefEntry.class);

			if (slotAsItem != null) {
				if (slotAsItem.getNumber() == number && slotAsItem.getGeneration() == generation) {
					return slotAsItem;
				}
			} else {
				// Entries inside a group are still checked for number and generation, and null
				// elements are skipped.
				GenericList<XrefEntry> slotAsList = (GenericList<XrefEntry>) slot;
				if (slotAsList != null) {
					int size = slotAsList.size();
					for (int i = 0; i < size; i++) {
						XrefEntry o = slotAsList.get_Item(i);
						if (o != null && o.getNumber() == number && o.getGeneration() == generation) {
							return o;
						}
					}
				}
			}
		}

		return null;
	}

	@Override
	public void clear() {
		// Drops every slot; maxLevel keeps its last value.
		slots.clear();
	}

	/**
	 * Writes entries in iteration order from arrayIndex on, so the array needs room for size()
	 * entries starting there.
	 */
	public void copyTo(XrefEntry[] array, int arrayIndex) {
		Enumerator iterator = this.iterator();
		while (iterator.hasNext()) {
			XrefEntry item = (XrefEntry) iterator.next();
			SystemArray.wrap((Object) array).setAt(item, arrayIndex++);
		}
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	/**
	 Iterator for levels.
	 */
	private static class ItemIterator implements Enumerator {
		private IndexedItemSet owner;
		// Level index.
		private int level = -1;
		// Element index.
		private int index = -1;

		/**
		 * Starts at level -1 and index -1, before the first slot; hasNext must run before the
		 * first next.
		 */
		public ItemIterator(IndexedItemSet owner) {
			this.owner = owner;
		}

		public XrefEntry currentItem() {
			return getItemAt();
		}

		@Override
		public void reset() {
			this.level = -1;
			this.index = -1;
		}

		/**
		 * Reads the slot at level, and inside a group the element at index; both must already
		 * point at an entry placed there by hasNext.
		 */
		public XrefEntry getItemAt() {
			if (TypeChecks.is(owner.slots.get_Item(level), GenericList.class)) {
				return (XrefEntry) TypeChecks.as(owner.slots.get_Item(level), GenericList.class).get_Item(index);
			} else {
				return TypeChecks.as(owner.slots.get_Item(level), XrefEntry.class);
			}
		}

		@Override
		public boolean hasNext() {
			// Past the last level.
			if (level >= owner.slots.size()) {
				return false;
			}

			// We are inside a group.
			if (index >= 0) {
				// Inside a group, each call moves to the next element; after the last one, index
				// goes back to -1 and the scan moves to the next slot.
				if (++index < (TypeChecks.as(owner.slots.get_Item(level), GenericList.class)).size()) {
					// Still we can fetch element from group.
					return true;
				}
				index = -1;
			}

			// Move to the next non-empty level.
			++this.level;
			// Skips null slots and empty groups; a single entry leaves index at -1, and a group
			// sets index to 0 for its first element.
			for (int size = owner.slots.size(); this.level < size; ++this.level) {
				if (owner.slots.get_Item(level) != null) {
					GenericList array = TypeChecks.as(owner.slots.get_Item(level), GenericList.class);
					if (array == null) {
						return true;
					}
					if (array.size() > 0) {
						index = 0;
						return true;
					}
				}
			}
			return false;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return currentItem();
		}

		@Override
		public void dispose() {
			// After dispose the iterator has no owner, so any further hasNext or next call would
			// throw.
			this.owner = null;
		}
	}

	/**
	 Self test.
	 */
	static void runSelfTest() {
		// Adding numbers 1 to 3 must produce four slots, with slot 0 left null by the padding in
		// add.
		IndexedItemSet items = new IndexedItemSet();

		items.add(new XrefEntry(1, 0, 0L));
		items.add(new XrefEntry(2, 0, 0L));
		items.add(new XrefEntry(3, 0, 0L));

		if (items.slots.size() != 4) {
			throw new SystemException2("Invalid data");
		}

		GenericList<XrefEntry> arrayOfItems = new GenericList<XrefEntry>();
		Iterator localEnumerator = items.iterator();
		while (localEnumerator.hasNext()) {
			XrefEntry item = (XrefEntry) localEnumerator.next();
			arrayOfItems.addItem(item);
		}

		if (arrayOfItems.size() != 3) {
			throw new SystemException2("Invalid data");
		}

		if (arrayOfItems.get_Item(0).getNumber() != 1) {
			throw new SystemException2("Invalid data");
		}

		if (arrayOfItems.get_Item(1).getNumber() != 2) {
			throw new SystemException2("Invalid data");
		}

		if (arrayOfItems.get_Item(2).getNumber() != 3) {
			throw new SystemException2("Invalid data");
		}

		items.remove(arrayOfItems.get_Item(1));

		if (items.slots.size() != 4) {
			throw new SystemException2("Invalid data");
		}

		if (items.slots.get_Item(2) != null) {
			throw new SystemException2("Invalid data");
		}

		arrayOfItems = new GenericList<XrefEntry>();
		Iterator localEnumerator2 = items.iterator();
		while (localEnumerator2.hasNext()) {
			XrefEntry i = (XrefEntry) localEnumerator2.next();
			arrayOfItems.addItem(i);
		}

		if (arrayOfItems.size() != 2) {
			throw new SystemException2("Invalid data");
		}

		if (arrayOfItems.get_Item(0).getNumber() != 1) {
			throw new SystemException2("Invalid data");
		}

		if (arrayOfItems.get_Item(1).getNumber() != 3) {
			throw new SystemException2("Invalid data");
		}

		// The second (2,0) is a duplicate and is skipped, so slot 2 becomes a group of generations
		// 0, 1 and 2 and iteration yields five entries.
		items.add(new XrefEntry(2, 0, 0L));
		items.add(new XrefEntry(2, 0, 0L));
		items.add(new XrefEntry(2, 1, 0L));
		items.add(new XrefEntry(2, 2, 0L));
		if (items.slots.size() != 4) {
			throw new SystemException2("Invalid data");
		}

		if (!(items.slots.get_Item(2) instanceof GenericList)) {
			throw new SystemException2("Invalid data");
		}

		if (((GenericList<XrefEntry>) items.slots.get_Item(2)).size() != 3) {
			throw new SystemException2("Invalid data");
		}

		if (TypeChecks
				.as(TypeChecks.as(items.slots.get_Item(2), GenericList.class).get_Item(2),
						XrefEntry.class).getGeneration() != 2) {
			throw new SystemException2("Invalid data");
		}

		arrayOfItems = new GenericList<XrefEntry>();
		Iterator localEnumerator3 = items.iterator();
		while (localEnumerator3.hasNext()) {
			XrefEntry i = (XrefEntry) localEnumerator3.next();
			arrayOfItems.addItem(i);
		}

		if (arrayOfItems.size() != 5) {
			throw new SystemException2("Invalid data");
		}

		items.remove(new XrefEntry(2, 2, 0L));
		items.remove(new XrefEntry(2, 0, 0L));
		if (items.slots.get_Item(2) instanceof ItemList) {
			throw new SystemException2("Invalid data");
		}

		if (TypeChecks.as(items.slots.get_Item(2), XrefEntry.class)
				.getNumber() != 2 || TypeChecks.as(items.slots.get_Item(2), XrefEntry.class).getGeneration() != 1) {
			throw new SystemException2("Invalid data");
		}
	}

	/**
	 * The next comparison creates a new shared comparer.
	 */
	public static void resetComparer() {
		comparer = null;
	}

	@Override
	public boolean removeItem(Object object) {
		return this.remove((XrefEntry)object);
	}

	@Override
	public void copyToTArray(Object[] array, int index) {
		this.copyTo((XrefEntry[])array, index);
	}

	@Override
	public boolean containsItem(Object object) {
		return this.contains((XrefEntry)object);
	}

	@Override
	public void addItem(Object item) {
		this.add((XrefEntry)item);
	}

}
