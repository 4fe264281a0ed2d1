/*
 * Provides a lazy, chainable query layer over IEnumerable sources. Operator methods (select,
 * where, skip, take, selectMany, cast, ofType) wrap the source in an iterator-backed IEnumerable
 * and return a new QueryEnumerable. Terminal methods (count, first, last, toArray, all and the
 * rest) walk the source themselves and dispose a Disposable iterator in a finally block. Numeric
 * aggregates project each element through select and hand the result to Aggregates. elementType
 * travels with each query and supplies default values, typed arrays and the primitive checks in
 * sum and cast, while disposables registered through addDisposable wait in the QueryState until
 * the next iterator() call attaches them to a ReleasingIterator.
 */
package com.aspose.python.pdf.internal.imaging.internal.query;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions.Func1;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions.Func2;
import com.aspose.python.pdf.internal.imaging.internal.iterators.FlatMapIterable;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.DefaultComparer;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Lazy query over an IEnumerable. The operator classes below take source.iterator() when they are
 * constructed and return themselves from iterator(), so a derived query is single-pass:
 * enumerating it again continues from where the last enumeration stopped, unless reset() is
 * called.
 */
public final class QueryEnumerable<T> implements IEnumerable<T> {
    /**
     * Runtime element class, used for default values in the OrDefault methods and last, for typed
     * arrays in toArray, and to pick the primitive branch in sum and cast; after select it keeps
     * the pre-projection class.
     */
    private final Class elementType;
    private final IEnumerable<T> source;
    private static final String predicateName = "predicate";
    /**
     * Message of the ArgumentException thrown by first and last on an empty source.
     */
    private static final String emptyMessage = "IEnumerable is empty";
    /**
     * Per-query state whose disposables list is filled by addDisposable and drained by iterator();
     * select, where and take give their result a fresh QueryState, while selectMany, skip, cast's
     * rewrap and ofType's rewrap carry options.copy().
     */
    private QueryState options = new QueryState();

    public QueryEnumerable(Class<T> elementType, IEnumerable<T> source) {
        this.elementType = elementType;
        this.source = source;
    }

    /**
     * Stores the given QueryState instance as is, so callers that pass a shared instance also
     * share its disposables list.
     */
    public QueryEnumerable(Class<T> elementType, IEnumerable<T> source, QueryState options) {
        this.elementType = elementType;
        this.source = source;
        this.options = options;
    }

    /**
     * SelectIterator opens the source iterator at construction; the new query keeps this query's
     * elementType, so selectAs is the variant to use when the projected type matters for defaults
     * or arrays.
     */
    public final <TTo> QueryEnumerable<TTo> select(final Func1<T, TTo> selector) {
        return new QueryEnumerable<TTo>(this.elementType, new SelectIterator<T, TTo>(this.source, selector));
    }

    public final <TTo> QueryEnumerable<TTo> selectAs(
            final Class<TTo> type,
            final Func1<T, TTo> selector) {
        return new QueryEnumerable<TTo>(type, new SelectIterator<T, TTo>(this.source, selector));
    }

    /**
     * Rejects a null predicate before WhereIterator opens the source iterator.
     */
    public QueryEnumerable<T> where(final Func1<T, Boolean> predicate) {
        if (predicate == null) {
            throw new ArgumentNullException(predicateName);
        }

        return new QueryEnumerable<T>(this.elementType, new WhereIterator<T>(this.source, predicate));
    }

    /**
     * Each numeric sum, average, min, max and median overload projects through select and
     * delegates to Aggregates, so the selector runs once per element of that pass.
     */
    public final Integer sumInteger(final Func1<T, Integer> selector) {
        return Aggregates.sumInteger(select(selector));
    }

    public final long sumLong(final Func1<T, Long> selector) {
        return Aggregates.sumLong(select(selector));
    }

    public final float sumFloat(final Func1<T, Float> selector) {
        return Aggregates.sumFloat(select(selector));
    }

    public final double sumDouble(final Func1<T, Double> selector) {
        return Aggregates.sumDouble(select(selector));
    }

    public Long sumLongBoxed(final Func1<T, Long> selector) {
        return Aggregates.sumLongBoxed(select(selector));
    }

    public Double sumDoubleBoxed(final Func1<T, Double> selector) {
        return Aggregates.sumDoubleBoxed(select(selector));
    }

    /**
     * The typed sums are chosen only when elementType is the primitive class object itself, e.g.
     * int.class; a query built with Integer.class takes the comparer branch instead.
     */
    public final T sum() {
        if (this.elementType == int.class) {
            return (T) Integer.valueOf(Aggregates.sumInteger((IEnumerable<Integer>) this.source));
        }
        if (this.elementType == long.class) {
            return (T) Long.valueOf(Aggregates.sumLong((IEnumerable<Long>) this.source));
        }
        if (this.elementType == float.class) {
            return (T) Float.valueOf(Aggregates.sumFloat((IEnumerable<Float>) this.source));
        }
        if (this.elementType == double.class) {
            return (T) Double.valueOf(Aggregates.sumDouble((IEnumerable<Double>) this.source));
        }
        return this.min((Comparator<T>) DefaultComparer.getDefault());
    }

    /**
     * A null comparer is rejected here; how an empty source is handled is left to Aggregates.max.
     */
    public final T max(Comparator<T> comparer) {
        if (comparer == null) {
            throw new ArgumentNullException("comparer", "comparer is null.");
        }

        return Aggregates.max(this.elementType, this.source, comparer);
    }

    public final int averageInt(final Func1<T, Integer> selector) {
        return Aggregates.averageInt(select(selector));
    }

    public final long averageLong(final Func1<T, Long> selector) {
        return Aggregates.averageLong(select(selector));
    }

    public final float averageFloat(final Func1<T, Float> selector) {
        return Aggregates.averageFloat(select(selector));
    }

    public final double averageDouble(final Func1<T, Double> selector) {
        return Aggregates.averageDouble(select(selector));
    }

    /**
     * FlatMapIterable flattens each selector result in turn; the result gets a copy of this
     * query's options rather than sharing the same QueryState.
     */
    public final <TTo> QueryEnumerable<TTo> selectMany(Class<TTo> type, Func1<T, IEnumerable<TTo>> selector) {
        if (selector == null)
        {
            throw new ArgumentNullException("selector");
        }

        final QueryEnumerable<TTo> result = new QueryEnumerable<>(type, new FlatMapIterable<>(this.source, selector));
        result.options = this.options.copy();
        return result;
    }

    public final T min(Comparator<T> comparer) {
        if (comparer == null) {
            throw new ArgumentNullException("comparer", "comparer is null.");
        }

        return Aggregates.min(this.elementType, this.source, comparer);
    }

    public final float minFloat(final Func1<T, Float> selector) {
        return Aggregates.minFloat(select(selector));
    }

    public final double minDouble(final Func1<T, Double> selector) {
        return Aggregates.minDouble(select(selector));
    }

    public final float maxFloat(final Func1<T, Float> selector) {
        return Aggregates.maxFloat(select(selector));
    }

    public final double maxDouble(final Func1<T, Double> selector) {
        return Aggregates.maxDouble(select(selector));
    }

    /**
     * Stops at the first element for which the predicate is false, so an empty source yields true;
     * the finally block disposes the iterator whether the loop ends, breaks or the predicate
     * throws.
     */
    public final boolean all(final Func1<T, Boolean> predicate) {
        if (predicate == null) {
            throw new ArgumentNullException(predicateName);
        }

        boolean result = true;
        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                if (!predicate.invoke(iterator.next())) {
                    result = false;
                    break;
                }
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * A SystemArray source answers from its length; any other source is decided by one hasNext
     * call, with no element read.
     */
    public final boolean any() {
        if (TypeChecks.isOfType(this.source, SystemArray.class)) {
            return TypeChecks.castTo(this.source, SystemArray.class).getLength() > 0;
        }
        return this.source.iterator().hasNext();
    }

    /**
     * Stops at the first match, so an empty source yields false; the iterator is disposed on every
     * exit path.
     */
    public final boolean anyMatch(final Func1<T, Boolean> predicate) {
        if (predicate == null) {
            throw new ArgumentNullException(predicateName);
        }

        boolean result = false;
        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                if (predicate.invoke(iterator.next())) {
                    result = true;
                    break;
                }
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Array and ObjectList sources answer from their length or size without iterating; any other
     * source is enumerated to its end, which exhausts a single-pass derived query.
     */
    public final int count() {
        if (TypeChecks.isOfType(this.source, SystemArray.class)) {
            return TypeChecks.castTo(this.source, SystemArray.class).getLength();
        }
        if (TypeChecks.isOfType(this.source, ObjectList.class)) {
            return ((ObjectList<T>) this.source).size();
        }

        int count = 0;
        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                ++count;
                iterator.next();
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return count;
    }

    /**
     * Walks the whole source even after matches, counting each element for which the predicate
     * returns true.
     */
    public final int countMatching(final Func1<T, Boolean> predicate) {
        if (predicate == null) {
            throw new ArgumentNullException(predicateName);
        }

        int count = 0;
        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                if (predicate.invoke(iterator.next())) {
                    ++count;
                }
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return count;
    }

    /**
     * When disposables are pending, this call hands them to a ReleasingIterator and clears the
     * list, so only that enumeration releases them; later calls return the plain source iterator.
     */
    @Override
    public final Enumerator<T> iterator() {
        if (!this.options.disposables.isEmpty()) {
            final Enumerator<T> result = new ReleasingIterator<T>(this.source, this.options.disposables);
            // Clearing does not affect the ReleasingIterator because it copied the list in its
            // constructor, and it keeps a second iterator() call from disposing the same objects
            // again.
            this.options.disposables.clear();
            return result;
        }

        return this.source.iterator();
    }

    /**
     * Null is ignored and this is returned for chaining; only items registered before the next
     * iterator() call are attached to it.
     */
    public QueryEnumerable<T> addDisposable(Disposable disposable) {
        if (disposable != null) {
            this.options.disposables.add(disposable);
        }
        return this;
    }

    /**
     * Array sources are copied with SystemArray.copy into a new array of elementType, ObjectList
     * sources fill a presized array, and any other source is first buffered into an ObjectList.
     */
    public final T[] toArray() {
        if (TypeChecks.isOfType(this.source, SystemArray.class)) {
            final SystemArray array = TypeChecks.castTo(this.source, SystemArray.class);
            final int length = array.getLength();
            final T[] result = (T[]) TypeChecks.createArray(this.elementType, new int[] { length });
            SystemArray.copy(array, SystemArray.asArray((Object) result), length);
            return result;
        }
        if (TypeChecks.isOfType(this.source, ObjectList.class)) {
            final ObjectList<T> list = (ObjectList<T>) this.source;
            return list.toArray((T[]) TypeChecks.createArray(this.elementType, new int[] { list.size() }));
        }

        final ObjectList<T> list = new ObjectList<T>();
        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                list.addItem(iterator.next());
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return list.toArray((T[]) TypeChecks.createArray(this.elementType, new int[] { 0 }));
    }

    /**
     * Enumerates even array and list sources, so the result is a new ObjectList holding the same
     * element references.
     */
    public final ObjectList<T> toList() {
        final ObjectList<T> list = new ObjectList<T>();
        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                list.addItem(iterator.next());
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return list;
    }

    /**
     * The array branch reads index 0 directly; both branches throw ArgumentException with
     * emptyMessage when there is no element.
     */
    public final T first() {
        if (TypeChecks.isOfType(this.source, SystemArray.class)) {
            final SystemArray array = TypeChecks.castTo(this.source, SystemArray.class);
            if (array.getLength() == 0) {
                throw new ArgumentException(emptyMessage);
            }
            return (T) array.getItem(0);
        }

        final Iterator<T> iterator = this.source.iterator();
        try {
            if (iterator.hasNext()) {
               // Returning from inside try still runs the finally block, so the iterator is
               // disposed before the element reaches the caller.
               return iterator.next();
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        throw new ArgumentException(emptyMessage);
    }

    /**
     * Returns the first element the predicate accepts and throws ArgumentException when none does,
     * including on an empty source.
     */
    public final T firstMatching(final Func1<T, Boolean> predicate) {
        if (predicate == null) {
            throw new ArgumentNullException(predicateName);
        }

        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                final T current = iterator.next();
                if (predicate.invoke(current)) {
                    return current;
                }
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        throw new ArgumentException("IEnumerable doesn't contain the item you are looking for");
    }

    /**
     * An empty source yields TypeChecks.defaultValue(elementType) instead of throwing.
     */
    public final T firstOrDefault() {
        if (TypeChecks.isOfType(this.source, SystemArray.class)) {
            final SystemArray array = TypeChecks.castTo(this.source, SystemArray.class);
            if (array.getLength() == 0) {
                return (T) TypeChecks.defaultValue(this.elementType);
            }
            return (T) array.getItem(0);
        }

        final Iterator<T> iterator = this.source.iterator();
        try {
            if (iterator.hasNext()) {
                return iterator.next();
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return (T) TypeChecks.defaultValue(this.elementType);
    }

    public final T firstMatchingOrDefault(final Func1<T, Boolean> predicate) {
        if (predicate == null) {
            throw new ArgumentNullException(predicateName);
        }

        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                final T current = iterator.next();
                if (predicate.invoke(current)) {
                    return current;
                }
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return (T) TypeChecks.defaultValue(this.elementType);
    }

    /**
     * Arrays read index length - 1 directly; other sources are walked to the end, keeping the
     * latest element.
     */
    public final T last() {
        if (TypeChecks.isOfType(this.source, SystemArray.class)) {
            final SystemArray array = TypeChecks.castTo(this.source, SystemArray.class);
            if (array.getLength() == 0) {
                throw new ArgumentException(emptyMessage);
            }
            return (T) array.getItem(array.getLength() - 1);
        }

        // found separates an empty source from one whose last element equals the default; for a
        // source holding a single null, result stays null but found is true, so null is returned
        // rather than an exception.
        boolean found = false;
        T result = (T) TypeChecks.defaultValue(this.elementType);

        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                found = true;
                result = iterator.next();
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        if (!found) {
            throw new ArgumentException(emptyMessage);
        }
        return result;
    }

    /**
     * Scans the whole source and keeps the latest match; with predicate x > 1 over [3, 0, 2] the
     * result is 2.
     */
    public final T lastMatching(final Func1<T, Boolean> predicate) {
        if (predicate == null) {
            throw new ArgumentNullException(predicateName);
        }

        boolean found = false;
        T result = (T) TypeChecks.defaultValue(this.elementType);

        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                final T current = iterator.next();
                if (predicate.invoke(current)) {
                    found = true;
                    result = current;
                }
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        if (!found) {
            throw new ArgumentException("IEnumerable doesn't contain the item you are looking for");
        }
        return result;
    }

    /**
     * No found flag is needed, since an empty source and an absent element both return the default
     * value.
     */
    public final T lastOrDefault() {
        if (TypeChecks.isOfType(this.source, SystemArray.class)) {
            final SystemArray array = TypeChecks.castTo(this.source, SystemArray.class);
            if (array.getLength() == 0) {
                return (T) TypeChecks.defaultValue(this.elementType);
            }
            return (T) array.getItem(array.getLength() - 1);
        }
        T result = (T) TypeChecks.defaultValue(this.elementType);

        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                result = iterator.next();
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    /**
     * Keeps the latest element the predicate accepts, or the default value of elementType when
     * none does.
     */
    public final T lastMatchingOrDefault(final Func1<T, Boolean> predicate)
    {
        if (predicate == null)
        {
            throw new ArgumentNullException("predicate");
        }

        T result = (T) TypeChecks.defaultValue(this.elementType);

        final Iterator<T> iterator = this.source.iterator();
        try {
            while (iterator.hasNext()) {
                final T current = iterator.next();
                if (predicate.invoke(current)) {
                    result = current;
                }
            }
        }
        finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * SkipIterator discards count elements while it is constructed, so the skipping happens when
     * skip() is called rather than when the result is enumerated; iterator and new query each get
     * their own options copy.
     */
    public final QueryEnumerable<T> skip(int count) {
        return new QueryEnumerable<>(this.elementType, new SkipIterator<>(this.source, count, this.options.copy()), this.options.copy());
    }

    public final QueryEnumerable<T> take(int count) {
        // The result gets a fresh QueryState, so pending disposables of this query do not follow
        // it.
        return new QueryEnumerable<>(this.elementType, new TakeIterator<>(this.source, count));
    }

    public Decimal aggregateVector(final Func1<T, Decimal> selector) {
        return Aggregates.aggregateVector(select(selector));
    }

    /**
     * Passes the raw source rather than a select wrapper, so the accumulator sees the original
     * elements.
     */
    public <TAccumulate, TResult> TResult aggregate(TAccumulate seed, Func2<TAccumulate, T, TAccumulate> accumulator, Func1<TAccumulate, TResult> resultSelector) {
        return Aggregates.aggregate(this.source, seed, accumulator, resultSelector);
    }

    public <TTo> QueryEnumerable<TTo> cast(Class<TTo> type) {
        final IEnumerable<TTo> src = TypeChecks.asType(this.source, IEnumerable.class);
        // When elementType equals type or is a subtype of it, the source is rewrapped without
        // per-element work and keeps a copy of this query's options.
        if (src != null && (this.elementType.equals(type) || type.isAssignableFrom(this.elementType))) {
            final QueryEnumerable<TTo> result = new QueryEnumerable<TTo>(type, src);
            result.options = this.options.copy();
            return result;
        }

        // Primitive element types are converted per element by ValueConverter.ChangeType under the
        // invariant culture; the target ReflectedType is resolved once, outside the function.
        if (TypeChecks.typeOf(this.elementType).isPrimitive()) {
            final ReflectedType[] targetType = new ReflectedType[] { TypeChecks.typeOf(type) };
            return selectAs(type, new Func1<T, TTo>() {
                @Override
                public TTo invoke(T o) {
                    return (TTo) ValueConverter.ChangeType(o, targetType[0], Culture.getInvariantCulture());
                }});
        }
        else {
            // For reference types the cast to TTo is erased at runtime, so a mismatched element
            // fails only where the caller uses it as TTo.
            return selectAs(type, new Func1<T, TTo>() {
                @Override
                public TTo invoke(T o) {
                    return (TTo) o;
                }});
        }
    }

    /**
     * Compatible element types just rewrap the source; otherwise only non-null elements whose
     * runtime class is assignable to targetType are kept, and cast then converts them.
     */
    public <TTo> QueryEnumerable<TTo> ofType(final Class<TTo> targetType) {
        final IEnumerable src = this.source;
        if (src != null && (this.elementType.equals(targetType) || targetType.isAssignableFrom(this.elementType))) {
            return new QueryEnumerable<TTo>(targetType, src, this.options.copy());
        }

        return this.where(new Func1<T, Boolean>() {
            public Boolean matches(T o)
            {
                // null never matches, because it has no runtime class to test.
                return o != null && targetType.isAssignableFrom(o.getClass());
            }

            @Override
            public Boolean invoke(T o) {
                return matches(o);
            }
        }).cast(targetType);
    }

    /**
     * Like sum, but the branch is chosen by the type argument instead of elementType; the source
     * is cast unchecked, so its elements must really be of the matching boxed type.
     */
    public final T sumOf(Class<?> type) {
        if (type == int.class) {
            return (T) Integer.valueOf(Aggregates.sumInteger((IEnumerable<Integer>) this.source));
        }
        if (type == long.class) {
            return (T) Long.valueOf(Aggregates.sumLong((IEnumerable<Long>) this.source));
        }
        if (type == float.class) {
            return (T) Float.valueOf(Aggregates.sumFloat((IEnumerable<Float>) this.source));
        }
        if (type == double.class) {
            return (T) Double.valueOf(Aggregates.sumDouble((IEnumerable<Double>) this.source));
        }
        return this.max((Comparator<T>) DefaultComparer.getDefault());
    }

    public ObjectBase<Decimal> toVectorSeries(final Func1<T, Decimal> selector)
    {
        return Aggregates.toVectorSeries(select(selector));
    }

    public int medianInt(final Func1<T, Integer> selector) {
        return Aggregates.medianInt(select(selector));
    }

    public Decimal firstVector(final Func1<T, Decimal> selector) {
        return Aggregates.firstVector(select(selector));
    }

    public float medianFloat(final Func1<T, Float> selector) {
        return Aggregates.medianFloat(select(selector));
    }

    /**
     * Applies selector lazily and returns itself from iterator(); the source iterator is opened in
     * the constructor, so creating the query already starts the source.
     */
    private static class SelectIterator<T, TTo> implements Enumerator<TTo>, IEnumerable<TTo> {
        private final Func1<T, TTo> selector;
        private final Enumerator<T> enumerator;

        SelectIterator(IEnumerable<T> source, Func1<T, TTo> selector) {
            this.selector = selector;
            enumerator = source.iterator();
        }

        @Override
        public final TTo next() {
            // selector runs once per next call; hasNext never invokes it.
            return this.selector.invoke(this.enumerator.next());
        }

        @Override
        public final boolean hasNext() {
            return this.enumerator.hasNext();
        }

        @Override
        public final void reset() {
            this.enumerator.reset();
        }

        @Override
        public final Enumerator<TTo> iterator() {
            return this;
        }

        /**
         * Disposing forwards to the source enumerator, so a terminal method's finally block also
         * releases the underlying source.
         */
        @Override
        public final void dispose() {
            this.enumerator.dispose();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    private static class WhereIterator<T> implements Enumerator<T>, IEnumerable<T> {
        private final Func1<T, Boolean> predicate;
        private final Enumerator<T> enumerator;

        WhereIterator(IEnumerable<T> source, Func1<T, Boolean> predicate) {
            this.predicate = predicate;
            enumerator = source.iterator();
        }

        @Override
        public final T next() {
            return this.enumerator.next();
        }

        @Override
        public final boolean hasNext() {
            // Advances the source until the predicate returns true or the source runs out.
            while (this.enumerator.hasNext()) {
                if (this.predicate.invoke(this.enumerator.next())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void reset() {
            this.enumerator.reset();
        }

        @Override
        public final Enumerator<T> iterator() {
            return this;
        }

        @Override
        public final void dispose() {
            this.enumerator.dispose();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Limits enumeration by counting hasNext calls that pass the limit, so callers must call
     * hasNext once before each next, as the loops in this class do; a count of zero or less yields
     * nothing.
     */
    private static class TakeIterator<T> implements Enumerator<T>, IEnumerable<T> {
        private final Enumerator<T> enumerator;
        private final int count;
        private int taken;

        TakeIterator(IEnumerable<T> source, int count) {
            this.enumerator = source.iterator();
            this.count = count;
            this.resetCount();
        }

        @Override
        public final T next() {
            return this.enumerator.next();
        }

        @Override
        public final boolean hasNext() {
            // With count 2, the first two calls raise taken to 1 and 2 and defer to the source;
            // the third sees taken equal to 2 and returns false without touching the source.
            if (this.taken >= this.count) {
                return false;
            }
            ++this.taken;
            return this.enumerator.hasNext();
        }

        @Override
        public final void reset() {
            // Rewinds both the source and taken, so a reset take yields up to count elements
            // again.
            this.enumerator.reset();
            this.resetCount();
        }

        @Override
        public final Enumerator<T> iterator() {
            return this;
        }

        @Override
        public final void dispose() {
            this.enumerator.dispose();
        }

        private void resetCount() {
            this.taken = 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Discards the first count source elements at construction and again after each reset, then
     * passes the rest through unchanged.
     */
    private static class SkipIterator<T> implements Enumerator<T>, IEnumerable<T> {
        private final Enumerator<T> enumerator;
        private final int count;
        private final QueryState state;

        SkipIterator(IEnumerable<T> source, int count, QueryState state) {
            this.enumerator = source.iterator();
            this.count = count;
            this.state = state;
            this.skipItems();
        }

        @Override
        public final T next() {
            return this.enumerator.next();
        }

        @Override
        public final boolean hasNext() {
            return this.enumerator.hasNext();
        }

        @Override
        public final void reset() {
            this.enumerator.reset();
            this.skipItems();
        }

        @Override
        public final Enumerator<T> iterator() {
            return this;
        }

        @Override
        public final void dispose() {
            this.enumerator.dispose();
        }

        private void skipItems() {
            // Counts down even after the source ends; count 5 on three elements reads three and
            // leaves the source exhausted, so hasNext is false, while a zero or negative count
            // skips nothing.
            int index = this.count;
            while (index-- > 0) {
                if (this.enumerator.hasNext()) {
                    this.enumerator.next();
                }
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Enumerator that, when its managed resources are released through the DisposableBase override
     * below, disposes the registered disposables together with the source iterator.
     */
    private static class ReleasingIterator<T> extends DisposableBase implements Enumerator<T> {
        private final Enumerator<T> enumerator;
        private final List<Disposable> disposables;

        ReleasingIterator(IEnumerable<T> source, List<Disposable> list) {
            this.enumerator = source.iterator();
            // Copies the list because iterator() clears its own list right after constructing this
            // object.
            this.disposables = new ArrayList<>();
            this.disposables.addAll(list);
        }

        @Override
        public T next() {
            return this.enumerator.next();
        }

        @Override
        public boolean hasNext() {
            return this.enumerator.hasNext();
        }

        @Override
        public void reset() {
            this.enumerator.reset();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        protected void releaseManagedResources() {
            // Registered disposables are disposed first, then the wrapped enumerator, then the
            // base cleanup; an exception from one dispose call skips everything after it.
            for (Disposable disposable : this.disposables) {
                disposable.dispose();
            }
            this.enumerator.dispose();
            super.releaseManagedResources();
        }
    }
}
