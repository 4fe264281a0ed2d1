/*
 * Enumerates a list lazily, skipping items the filter rejects and converting the rest with the
 * mapper. hasNext advances the source, while next only reads and maps. Filter and mapper therefore
 * see the same item only when the source's next returns its current item without moving, as the
 * queue enumerator in this package does.
 */
package com.aspose.python.pdf.internal.enumerators;

import com.aspose.python.pdf.internal.delegates.LazyValue;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.imaging.internal.layers.ValueFactory;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

public class MappedEnumerator<T, E> implements Enumerator<E> {

	private final PropertyGetter<T, E> mapper;
	private final PropertyGetter<T, Boolean> filter;
	private LazyValue<Enumerator<T>> sourceIterator;

	public MappedEnumerator(final GenericList2<T> source, PropertyGetter<T, E> mapper, PropertyGetter<T, Boolean> filter){
		// The source iterator is created on first use.
		this.sourceIterator = new LazyValue<>(new ValueFactory() {
					public Enumerator<T> createIterator() {
						return source.iterator();
					}

					@Override
					public Object invoke() {
						return createIterator();
					}
				});
		this.mapper = mapper;
		this.filter = filter;
	}

	public MappedEnumerator(GenericList2<T> source, PropertyGetter<T, E> mapper){
		this(source, mapper, new PropertyGetter<T, Boolean>() {
			public Boolean accept(T value) {
				return true;
			}
			@Override
			public Boolean invoke(T parameter) {
				return accept(parameter);
			}
		});
	}

	@Override
	public void dispose() { sourceIterator.getValue().dispose(); }

	@Override
	public boolean hasNext() {
		boolean ret = sourceIterator.getValue().hasNext();
		// Rejected items are skipped by recursing. Example: for source a, b, c with a filter
		// accepting only c, hasNext skips a and b and returns true, and next then maps c.
		if (ret && !filter.invoke(sourceIterator.getValue().next()))
			return hasNext();
		return ret;
	}

	@Override
	public void reset() {
		sourceIterator.getValue().reset();
	}

	@Override
	public E next() {
		return mapper.invoke(sourceIterator.getValue().next());
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

}
