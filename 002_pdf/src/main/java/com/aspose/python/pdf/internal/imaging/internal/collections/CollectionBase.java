/*
 * Keeps an object list behind index-based add, insert, set and remove operations. Each change is
 * wrapped in overridable before and after hooks, so subclasses can observe or veto it. The backing
 * list is created lazily by whichever accessor needs it first, unless the capacity constructor
 * builds it up front. Null values are rejected through validateValue before any hook runs. For
 * add, insert and set, a RuntimeException from the completion hook undoes the list change and is
 * rethrown, so the list keeps its prior contents.
 */
package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public abstract class CollectionBase implements ICollection, CopyableCollection, ISystemArray {
	/**
	 * Null until first use; every member reaches it through getInnerList, getCount or setCapacity,
	 * and each of these creates an empty list on demand.
	 */
	private ArrayList2 innerList;

	@Override
	public int size() {
		return getInnerList().size();
	}

	@Override
	public ElementIterator iterator() {
		return getInnerList().iterator();
	}

	@Override
	public void clear() {
		// The before-hook sees the list still full; onClearComplete runs only after it has been
		// emptied.
		onClear();
		getInnerList().clear();
		onClearComplete();
	}

	@Override
	public void removeAt(int index) {
		// The element is read first so both hooks receive the removed object; validateValue here
		// throws if the stored element is null, before anything is removed.
		Object currentObject = getInnerList().get(index);
		validateValue(currentObject);

		onRemove(index, currentObject);
		getInnerList().removeAt(index);

		onRemoveComplete(index, currentObject);
	}

	protected CollectionBase() {
	}

	protected CollectionBase(int capacity) {
		this.innerList = new ArrayList2(capacity);
	}

	public int getCount() {
		if (this.innerList == null) {
			innerList = new ArrayList2();
		}
		return this.innerList.size();
	}

	public void setCapacity(int capacity) {
		if (this.innerList == null) {
			innerList = new ArrayList2();
		}
		this.innerList.setCapacity(capacity);
	}

	protected ArrayList2 getInnerList() {
		if (this.innerList == null) {
			innerList = new ArrayList2();
		}
		return innerList;
	}

	protected ISystemArray asInterface() {
		return this;
	}

	protected void onClear() {
	}

	protected void onClearComplete() {
	}

	protected void onInsert(int index, Object currentObject) {
	}

	protected void onInsertComplete(int index, Object currentObject) {
	}

	protected void onRemove(int index, Object currentObject) {
	}

	protected void onRemoveComplete(int index, Object currentObject) {
	}

	protected void onSet(int index, Object currentObject, Object newObject) {
	}

	protected void onSetComplete(int index, Object currentObject, Object newObject) {
	}

	protected void validateValue(Object currentObject) {
		if (null == currentObject) {
			throw new ArgumentNullException("CollectionBase.OnValidate: Invalid parameter value passed to method: null");
		}
	}

	@Override
	public void copyTo(SystemArray array, int index) {
		getInnerList().copyTo(array, index);
	}

	@Override
	public Object getSyncRoot() {
		return getInnerList().getSyncRoot();
	}

	@Override
	public boolean isSynchronized() {
		return getInnerList().isSynchronized();
	}

	@Override
	public int add(Object value) {
		validateValue(value);

		// The new element's index is the size before appending, e.g. 3 for a list of three items;
		// the rollback below removes that same position.
		final int index = getInnerList().size();
		onInsert(index, value);
		getInnerList().add(value);

		try {
			onInsertComplete(index, value);
			return index;
		} catch (RuntimeException e) {
			// Rollback
			getInnerList().removeAt(index);
			throw e;
		}
	}

	@Override
	public boolean contains(Object value) {
		return getInnerList().contains(value);
	}

	@Override
	public int indexOf(Object value) {
		return getInnerList().indexOf(value);
	}

	@Override
	public void insert(int index, Object value) {
		validateValue(value);

		onInsert(index, value);
		getInnerList().insert(index, value);

		try {
			onInsertComplete(index, value);
			return;
		} catch (RuntimeException e) {
			// Rollback
			getInnerList().removeAt(index);
			throw e;
		}
	}

	@Override
	public void remove(Object value) {
		validateValue(value);

		// indexOf supplies the position handed to both hooks; a missing value fails with
		// ArgumentException before any hook runs.
		int index = getInnerList().indexOf(value);
		if (index == -1) {
			throw new ArgumentException("The element cannot be found.", "value");
		}
		onRemove(index, value);
		getInnerList().remove(value);
		onRemoveComplete(index, value);
	}

	@Override
	public boolean isReadOnly() {
		return getInnerList().isReadOnly();
	}

	@Override
	public boolean isFixedSize() {
		return getInnerList().isFixedSize();
	}

	@Override
	public Object get(int index) {
		return getInnerList().get(index);
	}

	@Override
	public void set(int index, Object value) {
		// The range check comes before the null check, so set(2, null) on a two-item list reports
		// the index, not the value.
		if ((index < 0) || (index >= getInnerList().size())) {
			throw new ArgumentOutOfRangeException("index");
		}

		validateValue(value);
		// The old element is kept so the hooks receive it and the rollback can write it back.
		Object currentObject = getInnerList().get(index);

		onSet(index, currentObject, value);
		getInnerList().set(index, value);

		try {
			onSetComplete(index, currentObject, value);
		} catch (RuntimeException e) {
			// Rollback
			getInnerList().set(index, currentObject);
			throw e;
		}
	}
}
