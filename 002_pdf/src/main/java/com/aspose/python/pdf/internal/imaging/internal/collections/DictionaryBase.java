/*
 * Wraps a key-value map behind dictionary operations and calls overridable hooks before and after
 * each change, so subclasses can validate, observe or undo edits. setValue, add and remove apply
 * the change to the store first. If the completion hook throws a RuntimeException, they restore
 * the previous entry before rethrowing. Reads pass through onGet, which lets a subclass replace
 * the returned value. The dictionary always reports itself writable and growable.
 */
package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.util.Iterator;

/**
 * Dictionary of objects indexed by key.
 */
@MarkerAnnotation
public abstract class DictionaryBase
    implements ICollection, DestinationResolver, CopyableCollection
{
    /**
     * Created once in the constructor and never replaced, so no lazy null checks are needed.
     */
    private final AttributeMap store;

    protected DictionaryBase()
    {
        this.store = new AttributeMap();
    }

	@Override
	public void clear() {
		this.onClear();

		this.store.clear();

		this.onClearComplete();
	}

	@Override
	public int size() {
        return this.store.size();
	}

	protected DestinationResolver asInterface()
    {
        return this;
    }

    /**
     * Gives subclasses direct access to the map, bypassing every hook.
     */
    protected AttributeMap getStore()
    {
        return this.store;
    }

    @Override
	public void copyTo(SystemArray array, int index) {
		if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index must be possitive");
        }
        if (array.getRank() > 1) {
            throw new ArgumentException("array is multidimensional");
        }
        // These checks guarantee room for every value, e.g. length 5 and size 3 accept index 2
        // (slots 2 to 4) but reject index 3, since 3 + 3 exceeds 5.
        final int length = array.getLength();
        if (index > length) {
            throw new ArgumentException("index is larger than array size");
        }
        if (index + size() > length) {
            throw new ArgumentException("Copy will overlflow array");
        }
        copyEntriesTo(array, index);
	}

    /**
     * Only values are copied, in the order the store's iterator yields entries; keys are dropped.
     */
    private void copyEntriesTo(SystemArray array, int index) {		
    	Iterator iterator = this.store.iterator();
    	while (iterator.hasNext()) {
    		array.setElement(((AttributeEntry) iterator.next()).getValue(), index++);
    	}	
	}

	@Override
	public DictionaryIterator iterator() {
        return this.store.iterator();
	}

	protected void onClear() {}
    protected void onClearComplete() {}
    /**
     * The default returns the stored object unchanged; getValue returns whatever this method
     * yields.
     */
    protected Object onGet(Object key, Object currentObject) { return currentObject; }
    protected void onInsert(Object key, Object newObject) {}
    protected void onUpdate(Object key, Object currentObject, Object newObject) {}
    protected void onUpdateComplete(Object key, Object currentObject, Object newObject) {}
    protected void onInsertComplete(Object key, Object newObject) {}
    protected void onRemove(Object key, Object currentObject) {}
    protected void onRemoveComplete(Object key, Object currentObject) {}
	protected void onValidate(Object key, Object currentObject) {}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public boolean isFixedSize() {
		return false;
	}

	@Override
	public Object getValue(Object key) {
		final Object currentObject = this.store.getValue(key);
		return onGet(key, currentObject);
	}

	@Override
	public void setValue(Object key, Object value) {
        onValidate(key, value);
        // Whether the key existed is captured before the write, so the rollback knows whether to
        // restore the old value or delete the new key.
        final boolean existed = this.store.containsKey(key);
        final Object currentObject = this.store.getValue(key);
        onUpdate(key, currentObject, value);
        this.store.setValue(key, value);
        try {
            onUpdateComplete(key, currentObject, value);
        } catch (RuntimeException e) {
            // Rollback
            if (existed) {
                this.store.setValue(key, currentObject);
            } else {
                this.store.remove(key);
            }
            throw e;
        }
	}

	@Override
	public ICollection getKeys() {
        return this.store.getKeys();
	}

	@Override
	public ICollection getValues() {
		return this.store.getValues();
	}

	@Override
	public void add(Object key, Object value) {
		onValidate(key, value);
		
        onInsert(key, value);
        // If onInsertComplete throws, the key is removed again, leaving the store as it was before
        // the call.
        this.store.add(key, value);
        try
        {
            onInsertComplete(key, value);
        } catch (RuntimeException e) {
            // Rollback.
            this.store.remove(key);
            throw e;
        }
 	}

	@Override
	public void remove(Object key) {
        // Removing an absent key is a silent no-op that runs no hooks, unlike the list base, which
        // throws.
        if (!this.store.containsKey(key)) {
            return;
        }
        
        final Object currentObject = this.store.getValue(key);
        onValidate(key, currentObject);
        onRemove(key, currentObject);
        this.store.remove(key);
        try {
            onRemoveComplete(key, currentObject);
        } catch (RuntimeException e) {
            // Rollback.
            this.store.setValue(key, currentObject);
            throw e;
        }
	}

	@Override
	public boolean containsKey(Object key) {
        return this.store.containsKey(key);
	}

	@Override
	public boolean isSynchronized() {
        return this.store.isSynchronized();
	}

	@Override
	public Object getSyncRoot() {
		return this.store.getSyncRoot();
	}
}
