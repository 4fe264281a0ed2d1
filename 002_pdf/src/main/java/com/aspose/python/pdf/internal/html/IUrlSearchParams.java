package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

/**
 * Interface for the URL search parameters API.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "UrlSearchParams")
public interface IUrlSearchParams extends GenericList2<String[]> {
    /**
     * Appends the specified name parameter/values pair to the query.
     *
     * @param name  The name of the parameter.
     * @param value The value of the parameter.
     */
    @DOMNameAttribute(name = "append")
    void append(String name, String value);

    /**
     * Deletes the specified parameters from the query.
     *
     * @param name The name of the parameter(s).
     */
    @DOMNameAttribute(name = "delete")
    void delete(String name);

    /**
     * Gets the first value of the specified parameter.
     *
     * @param name The name of the parameter(s).
     * @return The first value if existing, otherwise null.
     */
    @DOMNameAttribute(name = "get")
    String get(String name);

    /**
     * Gets all values of the specified parameter.
     *
     * @param name The name of the parameter(s).
     * @return All values of the parameter.
     */
    @DOMNameAttribute(name = "getAll")
    GenericList<String> getAll(String name);

    /**
     * Checks if the specified parameter is known.
     *
     * @param name The name of the parameter(s).
     * @return True if existing, otherwise false.
     */
    @DOMNameAttribute(name = "has")
    boolean has(String name);

    /**
     * Sets the first value of the specified parameter and deletes all other values of this parameter.
     *
     * @param name  The name of the parameter(s).
     * @param value The new value of the parameter.
     */
    @DOMNameAttribute(name = "set")
    void set(String name, String value);

    /**
     * Sorts the parameter/value pairs.
     */
    @DOMNameAttribute(name = "sort")
    void sort();
}
