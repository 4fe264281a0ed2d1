/*
 * Holds a shared, mutable list of Resolver estimators and uses it to produce a Cursor for a given
 * CachedObject and page number. registerEstimator appends and unregisterEstimator removes, and
 * both reject null. findEstimator picks the most recently added estimator whose supports accepts
 * the object, and estimate passes that object and page number to its resolve. getSizes collects
 * every estimator's size list in list order.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Cursor;
import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Resolver;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public final class EstimatorRegistry {
    public static final ObjectList<Resolver> estimators = new ObjectList<Resolver>();

    public static ObjectList<Long> getSizes() {
        ObjectList<Long> returnValue = new ObjectList<Long>();
        Iterator<Resolver> estimatorEnumerator = estimators.iterator();
        try {
            while (estimatorEnumerator.hasNext()) {
                Resolver estimator = estimatorEnumerator.next();
                returnValue.addRange(estimator.getSizes());
            }
        } finally {
            if (TypeChecks.isInstanceOf(estimatorEnumerator, Disposable.class)) {
                ((Disposable) estimatorEnumerator).dispose();
            }
        }
        return returnValue;
    }

    public static Resolver[] getEstimators() {
        return estimators.toArray(new Resolver[0]);
    }

    /**
     * Returns null when no estimator supports the object, including when the list is empty.
     */
    public static Resolver findEstimator(CachedObject loader) {
        Resolver estimator;
        // Later registrations take precedence
        for (int i = estimators.size() - 1; i >= 0; i--) {
            estimator = estimators.get_Item(i);
            if (estimator.supports(loader))
                return estimator;
        }

        return null;
    }

    /**
     * A null result means either that no estimator matched or that the chosen estimator's resolve
     * returned null.
     */
    public static Cursor estimate(CachedObject loader, int pageNumber) {
        Cursor estimation = null;
        Resolver estimator = findEstimator(loader);
        if (estimator != null)
            estimation = estimator.resolve(loader, pageNumber);

        return estimation;
    }

    public static void registerEstimator(Resolver estimatorDescriptor) {
        if (estimatorDescriptor == null) {
            throw new ArgumentNullException("estimatorDescriptor");
        }

        // Appended at the end, so findEstimator checks this estimator before all earlier ones.
        estimators.addItem(estimatorDescriptor);
    }

    public static void unregisterEstimator(Resolver exporterDescriptor) {
        if (exporterDescriptor == null) {
            throw new ArgumentNullException("exporterDescriptor");
        }

        estimators.removeItem(exporterDescriptor);
    }

    private EstimatorRegistry() {
    }
}
