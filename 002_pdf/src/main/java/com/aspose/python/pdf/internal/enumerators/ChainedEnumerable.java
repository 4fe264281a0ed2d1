/*
 * Builds one sequence out of several lists. Each added list is wrapped in a MappedEnumerator that
 * filters and converts its items. iterator() walks those enumerators one after another through a
 * ChainedEnumerator, in the order the lists were added.
 */
package com.aspose.python.pdf.internal.enumerators;

import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

/**
 * RU: Класс реализует создание списка, составленного из нескольких, взяв, при этом, необходимые элементы.
 */
public class ChainedEnumerable<E> implements GenericList2<E> {
	/**
	 * Holds the wrapped enumerators, not the lists, so every iterator() call hands out the same
	 * enumerator objects and they share one position.
	 */
	private final GenericList<Enumerator<E>> sources = new GenericList<Enumerator<E>>();
	

	public ChainedEnumerable() {
		super();
	}

	public ChainedEnumerable(GenericList2<E> source) {
		this(source, null);
	}

	public ChainedEnumerable(GenericList2<E> source, PropertyGetter<E, Boolean> isAccepted) {
		this();
		// Identity mapper: items of the single source pass through unchanged.
		this.addSource(source, new PropertyGetter<E, E>() {
			@Override
			public E invoke(E parameter) {
				return parameter;
			}
		}, isAccepted);
	}

	public <T> void addSource(GenericList2<T> source, PropertyGetter<T, E> mapper) {
		addSource(source, mapper, null);
	}

	public <T> void addSource(GenericList2<T> source, PropertyGetter<T, E> mapper, PropertyGetter<T, Boolean> isAccepted) {
		// A null filter selects the two-argument constructor, whose filter accepts every item.
		MappedEnumerator<T, E> iterator = isAccepted == null ? new MappedEnumerator<T, E>(source, mapper)
        : new MappedEnumerator<T, E>(source, mapper, isAccepted);

		this.sources.addItem(iterator);
	}

	@Override
	public Enumerator<E> iterator() {
		return new ChainedEnumerator<E>(this.sources);
	}
}
