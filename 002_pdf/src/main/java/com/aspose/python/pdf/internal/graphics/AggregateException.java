/*
 * Throws a set of exceptions as one: an empty set does nothing, a single exception is rethrown as
 * it is, and two or more are wrapped in an AggregateException whose message lists them. Each
 * throwAll overload first turns its input into an array and then applies these count rules. One
 * overload takes an IEnumerable of the project's Exception type, and the other takes any Object
 * holding Throwables. buildMessage keeps the listing near 8000 characters.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.ArrayList;
import java.util.List;

public class AggregateException extends Exception {
    private AggregateException(Exception[] exceptions) {
        super(buildMessage(exceptions));
    }

    /**
     * The input is turned into an array: arrays are used directly, ObjectList is copied, and any
     * other IEnumerable is collected.
     */
    public static void throwAll(IEnumerable<Exception> exceptions) {
        Exception[] exceptions2 = TypeChecks.isOfType(exceptions, Exception[].class)
                ? TypeChecks.castTo(exceptions, Exception[].class)
                : TypeChecks.isOfType(exceptions, ObjectList.class)
                ? (Exception[]) ((ObjectList) exceptions).toArray(new Exception[0])
                : collect(exceptions).toArray(new Exception[0]);
        // An empty input returns normally, so callers can pass an empty collection when nothing
        // failed.
        if (exceptions2.length == 0) {
            return;
        }

        if (exceptions2.length == 1) {
            throw exceptions2[0];
        } else {
            throw new AggregateException(exceptions2);
        }
    }

    private static ObjectList<Exception> collect(IEnumerable<Exception> exceptions) {
        ObjectList<Exception> list = new ObjectList<Exception>();
        for (Exception exception : exceptions) {
            list.addItem(exception);
        }
        return list;
    }

    /**
     * The input's type is checked in this order: a Throwable array is used directly, a List is
     * converted with toArray, and any other Iterable is walked into a new list. Anything else,
     * including null because instanceof is false for null, raises ClassCastException.
     */
    public static void throwAll(Object exceptions) {
        Throwable[] exceptions2;
        if (exceptions instanceof Throwable[]) {
            exceptions2 = (Throwable[]) exceptions;
        } else if (exceptions instanceof List) {
            exceptions2 = ((List<Throwable>) exceptions).toArray(new Throwable[0]);
        } else if (exceptions instanceof Iterable) {
            List<Throwable> aux = new ArrayList<>();
            for (Throwable t : (Iterable<Throwable>) exceptions) {
                aux.add(t);
            }
            exceptions2 = aux.toArray(new Throwable[0]);
        } else {
            throw new ClassCastException("Unknown class of exceptions!");
        }

        if (exceptions2.length == 0) {
            return;
        }

        // A single exception is rethrown; several are thrown together as one aggregate.
        if (exceptions2.length == 1) {
            if (exceptions2[0] instanceof RuntimeException) {
                throw (RuntimeException) exceptions2[0];
            } else if (exceptions2[0] instanceof Error) {
                throw (Error) exceptions2[0];
            } else {
                // A lone Throwable that is neither a RuntimeException nor an Error is a checked
                // exception, so it is wrapped in an AssertionError and can be thrown from a method
                // with no throws clause.
                throw new AssertionError(exceptions2[0]);
            }
        }

        // Each element that is not already the project's Exception type is wrapped in one, so the
        // private constructor always receives an Exception array.
        Exception[] exceptions3 = new Exception[exceptions2.length];
        for (int i = 0; i < exceptions2.length; i++) {
            exceptions3[i] = exceptions2[i] instanceof Exception ? (Exception) exceptions2[i] : new Exception(exceptions2[i]);
        }
        throw new AggregateException(exceptions3);
    }

    /**
     * Starts with " Total=N", then appends each exception's toString followed by a line separator.
     * Before each append, if the current length plus that exception's text would exceed 8000, it
     * adds "..." and drops the remaining exceptions. For example, a 7990-character message and a
     * 20-character next exception give 8010, which is over 8000, so the message ends with "...".
     */
    private static String buildMessage(Exception[] exceptions) {
        final int maxLength = 8000;
        String message = StringHelper.concatAll(new String[]{" Total=", IntFormatter.format(exceptions.length)});
        for (Exception exception : exceptions) {
            if (message.length() + exception.toString().length() > maxLength) {
                message = StringHelper.concatAll(new String[]{message, "..."});
                break;
            }

            message = StringHelper.concat(message, exception + LineSeparator.value);
        }
        return message;
    }
}
