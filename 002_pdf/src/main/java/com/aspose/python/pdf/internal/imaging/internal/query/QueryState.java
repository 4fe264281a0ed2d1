package com.aspose.python.pdf.internal.imaging.internal.query;

import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The state a query hands on to the queries built from it: the disposables registered through
 * QueryEnumerable.addDisposable, released with the first enumerator.
 */
public final class QueryState {
    final List<Disposable> disposables = new ArrayList<>();

    /**
     * A new state holding the same disposables; adding to one list does not change the other.
     */
    public QueryState copy() {
        QueryState result = new QueryState();
        result.disposables.addAll(this.disposables);
        return result;
    }
}
