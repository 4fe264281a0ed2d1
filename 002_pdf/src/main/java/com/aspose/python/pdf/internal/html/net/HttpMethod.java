/*
 * Value type for HTTP method names, with shared instances for GET, PUT, POST and DELETE. Names
 * pass through StringHelper.normalize on construction. Equality compares the stored names, so
 * separately built instances with matching names can compare equal. op_Equality and op_Inequality
 * stand in for operator overloads: two nulls are equal, and one null against a non-null is
 * unequal.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IEquatable;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class HttpMethod implements IEquatable<HttpMethod> {
    /**
     * The static getters return these shared instances, so callers get the same reference each
     * time.
     */
    private static final HttpMethod getMethod = new HttpMethod("GET");
    private static final HttpMethod putMethod = new HttpMethod("PUT");
    private static final HttpMethod postMethod = new HttpMethod("POST");
    private static final HttpMethod deleteMethod = new HttpMethod("DELETE");
    private final String method;

    public HttpMethod(String method) {
        this.method = StringHelper.normalize(method);
    }

    public static HttpMethod getGet() {
        return getMethod;
    }

    public static HttpMethod getPut() {
        return putMethod;
    }

    public static HttpMethod getPost() {
        return postMethod;
    }

    public static HttpMethod getDelete() {
        return deleteMethod;
    }

    /**
     * Example: op_Equality(null, null) is true through the reference check. op_Equality(getGet(),
     * null) is false without calling equals.
     */
    public static boolean op_Equality(HttpMethod left, HttpMethod right) {
        if (ObjectHelper.referenceEquals(left, right)) {
            return true;
        } else {
            return !ObjectHelper.referenceEquals(null, left) && !ObjectHelper.referenceEquals(null, right) ? left.equals(right) : false;
        }
    }

    public static boolean op_Inequality(HttpMethod left, HttpMethod right) {
        return !op_Equality(left, right);
    }

    public static HttpMethod to_HttpMethod(String name) {
        return new HttpMethod(name);
    }

    public String getName() {
        return this.method;
    }

    public boolean equals(HttpMethod other) {
        if (ObjectHelper.referenceEquals(other, null)) {
            return false;
        } else if (ObjectHelper.referenceEquals(other, this)) {
            return true;
        } else {
            if (ObjectHelper.referenceEquals(this.method, other.method)) {
                return true;
            } else {
                // Reached only when the two names are different string objects; this comparison
                // decides every such case.
                return StringHelper.areEqual(this.method, other.method, (short)5);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // An argument that is not an HttpMethod casts to null, and the typed overload answers null
        // with false.
        return this.equals(TypeHelper.safeCast(obj, HttpMethod.class));
    }

    @Override
    public int hashCode() {
        return this.method.hashCode();
    }

    @Override
    public String toString() {
        return this.method;
    }
}
