/*
 * Eager sequence helpers over the library's enumerable types: counting, first, filtering,
 * exclusion, projection, flattening, skipping, taking, integer ranges, distinct, sums and a
 * blocking parallel loop. Most methods walk a typed enumerator inside try/finally and dispose it
 * in the finally when it is a CloseableIterator, so an exception thrown by a callback still
 * releases it. Results are built into a new GenericList2 and returned whole, so every callback has
 * run before the method returns. parallelFor queues one pool task per index and then waits until
 * each task has signaled its event.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericEqualityComparer;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.threading.AutoResetEvent;
import com.aspose.python.barcode.internal.threading.ThreadPoolManager;
import com.aspose.python.barcode.internal.threading.ValueHandler;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class SequenceUtil
{

	public static int count(IEnumerable source)
	{
		int count = 0;
		// A null source counts as zero. Otherwise each element is stepped over once, so counting
		// costs a full pass of the enumerator.
		if (source == null)
		{
			return count;
		}

		IEnumerator eror = source.enumerator();
		while (eror.hasNext())
		{
			eror.next();
			count++;
		}

		return count;
	}

	// #region first
	public static <TSource> TSource first(Class<TSource> sourceClass, GenericEnumerable<TSource> source)
	{
		// Make sure the source parameter is not null
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		// If the cast yields a list, the first element is read by index and no enumerator is
		// created. An empty list falls through to the default value of sourceClass, the same
		// result as an empty non-list source.
		GenericList<TSource> list = NumberUtil.as(source, GenericList.class);
		if (list != null)
		{
			// Check if there are any elements in the source
			if (list.size() > 0)
			{
				// Return the first element
				return list.getAt(0);
			}
		}
		else
		{
			// Get the enumerator from the source enumerable
			final GenericEnumerator<TSource> enumerator = source.getTypedEnumerator();
			try
			{
				// Check if there are any elements in the source
				if (enumerator.hasNext())
				{
					// Return the first element
					return enumerator.next();
				}
			}

			finally
			{
				// Runs whether or not an element was returned, so the enumerator is disposed on
				// both the found and the empty path.
				if (enumerator != null)
					enumerator.dispose();
			}
		}
		// If there are no elements, return the default value for the generic type TSource
		return (TSource) NumberUtil.defaultValue(sourceClass);
	}

	// #region where
	public static <T> T[] filterToArray(Class<T> cls, GenericEnumerable<T> source, final AsyncPredicate<T> predicate)
	{
		// Matches are collected in source order and then copied by toArray. toArray walks the list
		// twice: once to size the array and once to fill it.
		GenericList2<T> list = new GenericList2<T>();

		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				if (predicate.test(value))
					list.addItem(value);
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return toArray(cls, list);
	}
	// #endregion

	// #region except
	public static <T> GenericEnumerable<T> except(GenericEnumerable<T> source, GenericEnumerable<T> other)
	{
		GenericList2<T> result = new GenericList2<T>();
		// other is materialized once before source is walked. Each source item then costs a linear
		// indexOf over it, so the work grows with the size of source times the size of other.
		// Duplicates within source are all kept unless excluded.
		GenericList2<T> excluded = toList(other);

		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				// The check runs against excluded, a copy of other, so the result keeps the
				// remaining items of source in order.
				if (excluded.indexOf(value) == -1)
					result.addItem(value);
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return result;
	}
	// #endregion

	// #region any
	public static <T> boolean any(GenericEnumerable<T> source, AsyncPredicate<T> predicate)
	{
		// Returns true at the first match; the finally still disposes the enumerator on that early
		// return. An empty source gives false. A null source throws NullPointerException at
		// getTypedEnumerator.
		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				if (predicate.test(value))
					return true;
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return false;
	}
	// #endregion

	// #region toList
	public static <T> GenericList2<T> toList(GenericEnumerable<T> source)
	{
		// Always builds a new list, even when source is already a list.
		GenericList2<T> result = new GenericList2<T>();
		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				result.addItem(value);
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return result;
	}
	// #endregion

	// #region toArray
	public static <T> T[] toArray(Class<T> cls, GenericEnumerable<T> source)
	{
		// The array is sized by a first pass through count and filled by a second pass. A source
		// that yields more items on the second pass would overrun the array.
		T[] array = NumberUtil.newArray(cls, count(source));

		int i = 0;
		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T item = iterator.next();

				array[i++] = item;
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return array;
	}
	// #endregion

	// #region parallelFor
	public static void parallelFor( int start,  int end, final AsyncActionWithArg<Integer> action)
	{
		// Make sure action is not null
		if (action == null)
		{
			throw new ArgumentNullException("action");
		}

		// List to hold all the AutoResetEvent objects
		GenericList2<AutoResetEvent> events = new GenericList2<AutoResetEvent>();

		// Loop through the range
		for (int i = start; i < end; i++)
		{
			// Create a new AutoResetEvent object for each index
			final AutoResetEvent[] ev = new AutoResetEvent[] { new AutoResetEvent(false) };
			// Submit a new task to the ThreadPoolManager for each index
			ThreadPoolManager.queueWorkItem(new ValueHandler()
			{
				// The pool passes i back as the boxed state and the task unboxes it, so the index
				// each task sees is fixed when it is queued. The one-element array only holds that
				// index's event for the anonymous class.
				@Override
				public void invoke(Object state)
				{
					// The event is set in finally, so the waiting loop below still returns after a
					// task's action throws.
					try
					{
						// Execute the action with the current index
						action.execute(NumberUtil.unbox(state, int.class));
					}
					finally
					{
						// Signal that this task has finished executing
						ev[0].set();
					}
				}
			}, i);

			// Add the AutoResetEvent to the list of events
			events.addItem(ev[0]);
		}

		// Loop through the list of AutoResetEvent objects
		Iterator<AutoResetEvent> eventEnumerator = events.getEnumerator();
		// Waits on the events in index order. Each event is set once, only after its task ends, so
		// returning means every queued task has finished. A range with start >= end queues nothing
		// and returns at once.
		try
		{
			while (eventEnumerator.hasNext())
			{
				AutoResetEvent ev = eventEnumerator.next();

				// Wait for the current AutoResetEvent to be signaled
				ev.waitOne();
			}
		}
		finally
		{
			if (NumberUtil.is(eventEnumerator, CloseableIterator.class))
			{
				((CloseableIterator)eventEnumerator).dispose();
			}
		}
	}
	// #endregion

	// #region forEach
	public static <T> void forEach(GenericEnumerable<T> source, AsyncActionWithArg<T> a)
	{
		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				// A null action is allowed: the source is still walked to the end, but nothing is
				// called.
				if (a != null)
				{
					a.execute(value);
				}
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}
	}
	// #endregion

	// #region select
	public static <TResult, TInit> GenericEnumerable<TResult> select(GenericEnumerable<TInit> source, DeferredOperation<TResult, TInit> selector)
	{
		// The selector is applied to each item in order before the method returns; the result is a
		// list of its outputs.
		GenericList2<TResult> result = new GenericList2<TResult>();

		final Iterator<TInit> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				TInit value = iterator.next();

				result.addItem(selector.compute(value));
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return result;
	}
	// #endregion

	// #region sum
	// #region sumInt
	public static <T> int sumInt(GenericEnumerable<T> source, AsyncOperation<Integer, T> selector)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		if (selector == null)
		{
			throw new ArgumentNullException("selector");
		}

		int sum = 0;

		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				// Each selector result is unboxed and added in int arithmetic, so overflow wraps
				// around. A null result throws NullPointerException on unboxing.
				sum += selector.process(value);
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return sum;
	}
	// #endregion

	// #region sumLong
	public static <T> long sumLong(GenericEnumerable<T> source, AsyncOperation<Long, T> selector)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		if (selector == null)
		{
			throw new ArgumentNullException("selector");
		}

		long sum = 0;

		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				// Same unboxing and wrapping rules as sumInt, in 64-bit arithmetic.
				sum += selector.process(value);
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return sum;
	}
	// #endregion

	// #region sumDouble
	public static <T> double sumDouble(GenericEnumerable<T> source, AsyncOperation<Double, T> selector)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		if (selector == null)
		{
			throw new ArgumentNullException("selector");
		}

		double sum = 0;

		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				// A NaN from any item makes the whole sum NaN.
				sum += selector.process(value);
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return sum;
	}
	// #endregion
	// #endregion

	// #region asSequence
	public static <TResult> GenericEnumerable<TResult> asSequence(IEnumerable source)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}

		GenericEnumerable<TResult> sequence;
		// A source that is already a GenericEnumerable is returned as the same object, not copied.
		// Any other source is copied item by item into a new list.
		sequence = NumberUtil.as(source, GenericEnumerable.class);

		if (sequence != null)
		{
			return sequence;
		}

		GenericList2<TResult> result = new GenericList2<TResult>();

		Iterator iterator = source.enumerator();
		while (iterator.hasNext())
		{
			// The cast is unchecked, so an element of the wrong type only fails later, where it is
			// used as TResult.
			TResult value = (TResult) iterator.next();

			result.addItem(value);
		}

		return result;
	}
	// #endregion

	// #region selectMany
	public static <TSource, TResult> GenericEnumerable<TResult> selectMany(GenericEnumerable<TSource> source, final UnaryAsyncOperation<TSource, GenericEnumerable<TResult>> selector)
	{
		if (source == null)
		{
			throw new ArgumentNullException("source");
		}
		if (selector == null)
		{
			throw new ArgumentNullException("selector");
		}

		// Delegates to selectManyIndexed. The first adapter ignores the index, and the second
		// returns each inner item unchanged, so the result is every inner sequence concatenated in
		// outer order.
		return selectManyIndexed(source, new BinaryAsyncOperation<TSource, Integer, GenericEnumerable<TResult>>()
		{
			@Override
			public GenericEnumerable<TResult> invoke(TSource arg1, Integer arg2)
			{
				return selector.invoke(arg1);
			}
		}, new BinaryAsyncOperation<TSource, TResult, TResult>()
		{
			@Override
			public TResult invoke(TSource arg1, TResult arg2)
			{
				return arg2;
			}
		});
	}
	// #endregion

	// #region skip
	public static <T> GenericEnumerable<T> skip(GenericEnumerable<T> source, int count)
	{
		int index = 0;
		GenericList2<T> result = new GenericList2<T>();

		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				// With count <= 0 every item is kept; with count at or beyond the size the result
				// is empty. The whole source is walked either way.
				if (index >= count)
					result.addItem(value);

				index++;
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return result;
	}
	// #endregion

	// #region take
	// #region takeRange
	public static <T> GenericEnumerable<T> takeRange(GenericEnumerable<T> source, int count, int startIndex)
	{
		int index = 0;
		GenericList2<T> result = new GenericList2<T>();

		final Iterator<T> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				T value = iterator.next();

				if (index >= startIndex)
					result.addItem(value);

				// Checked after each add, so the early return comes right after the count-th kept
				// item, and the finally still disposes. Example with count 2, startIndex 1 over a,
				// b, c, d: a is skipped, b brings the size to 1, c brings it to 2, and the method
				// returns [b, c]. With count 0 it returns an empty list after reading one item. A
				// negative count never matches, so everything from startIndex on is returned.
				if (result.size() == count)
					return result;

				index++;
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return result;
	}
	// #endregion

	public static <T> GenericEnumerable<T> take(GenericEnumerable<T> source, int count)
	{
		return takeRange(source, count, 0);
	}
	// #endregion

	// #region range
	public static GenericEnumerable<Integer> range(int index, int count)
	{
		// The array is allocated before the checks, so a negative count throws
		// NegativeArraySizeException, while count 0 reaches the ArgumentException below. Example:
		// range(3, 4) gives 3, 4, 5, 6.
		int[] array = new int[count];

		int step = 1;

		if (count < 1)
		{
			throw new ArgumentException("Count can not be lover than 1");
		}

		if (index < 0)
		{
			throw new ArgumentException("Start page can not be lover than 0");
		}

		for (int i = 0; i < count; ++i)
		{
			array[i] = index + (i * step);
		}
		return SystemArray.asList(SystemArray.wrap(array));
	}
	// #endregion

	// #region rangeStep
	public static GenericEnumerable<Integer> rangeStep(int index, int count, int step)
	{
		int[] array = new int[count];

		if (count < 1)
		{
			throw new ArgumentException("Count can not be lover than 1");
		}

		if (index < 0)
		{
			throw new ArgumentException("Start page can not be lover than 0");
		}

		for (int i = 0; i < count; ++i)
		{
			// Example: rangeStep(2, 3, 5) gives 2, 7, 12. The step is not checked, so zero or
			// negative steps are accepted, and large products wrap in int arithmetic.
			array[i] = index + (i * step);
		}
		return SystemArray.asList(SystemArray.wrap(array));
	}
	// #endregion

	// #region distinct
	public static <TSource> GenericEnumerable<TSource> distinct(Class<TSource> cls, GenericEnumerable<TSource> source, GenericEqualityComparer<TSource> comparer)
	{
		// Keys are compared with comparer, and the empty-string values serve only as placeholders.
		// The first item of each equal group is the one stored.
		HashDictionary<TSource, String> lookup = new HashDictionary<TSource, String>(comparer);

		final Iterator<TSource> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				final TSource item = iterator.next();

				if (!lookup.containsKey(item))
					lookup.add(item, StringHelper.empty);
			}
		}
		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		// The array is sized to the number of distinct keys, and the key collection is then copied
		// into it from offset 0.
		final Object[] array = NumberUtil.newArray(cls, lookup.getKeys().size());

		lookup.getKeys().copyTo(SystemArray.wrap((Object) array), 0);

		return SystemArray.asList(SystemArray.wrap(array));
	}
	// #endregion

	private static <T> boolean hasKind( T testedType,  RuntimeType expected)
	{
		return TypeHelper.typeOf(testedType) == expected;
	}

	// #region selectManyIndexed
	private static <TSource, TCollection, TResult> GenericEnumerable<TResult> selectManyIndexed(
			GenericEnumerable<TSource> source,
			BinaryAsyncOperation<TSource, Integer, GenericEnumerable<TCollection>> selector, BinaryAsyncOperation<TSource, TCollection, TResult> resultSelector)
	{
		// i counts the outer items from 0 and is passed to the selector with each one.
		int i = 0;
		GenericList2<TResult> result = new GenericList2<TResult>();
		final Iterator<TSource> iterator = source.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				TSource value = iterator.next();

				final Iterator<TCollection> iterator2 = selector.invoke(value, i++).getTypedEnumerator();
				// The inner enumerator is disposed in its own finally before the outer loop
				// advances. A null inner sequence from the selector throws NullPointerException
				// here, and the outer finally still runs.
				try
				{
					while (iterator2.hasNext())
					{
						TCollection collectionItem = iterator2.next();

						result.addItem(resultSelector.invoke(value, collectionItem));
					}
				}

				finally
				{
					if (NumberUtil.is(iterator2, CloseableIterator.class))
					{
						((CloseableIterator)iterator2).dispose();
					}
				}
			}
		}

		finally
		{
			if (NumberUtil.is(iterator, CloseableIterator.class))
			{
				((CloseableIterator)iterator).dispose();
			}
		}

		return result;
	}
	// #endregion
}
