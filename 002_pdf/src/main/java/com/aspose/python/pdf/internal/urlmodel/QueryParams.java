/*
 * Keeps a URL query as a mutable list of name-value string pairs parsed by QueryParser. Each
 * method that changes the pairs then calls update, which serializes them back into the owner's
 * UrlRecord.query when an owner is set. Lookups by name scan the list in order and compare names
 * exactly. The same pairs are also reachable through the collection methods, which route changes
 * through the same update.
 */
package com.aspose.python.pdf.internal.urlmodel;

import com.aspose.python.pdf.internal.html.IUrlSearchParams;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.urlquery.QueryParser;

/**
 * The search parameters of a URL: the name-value pairs of its query. A change to the pairs is
 * written back to the query of the owner URL.
 */
public class QueryParams extends DOMObject implements IUrlSearchParams {
    public Url owner;
    public GenericList<String[]> pairs;

    public QueryParams(String query) {
        // Only a leading "?" is stripped, so "?a=1" and "a=1" give the same pairs; a null query
        // reaches the parser as null.
        String text = query != null && query.startsWith("?") ? query.substring(1) : query;
        pairs = new QueryParser().parse(text);
    }

    /**
     * Writes the pairs to the owner's query; no pairs leave it without a query.
     */
    private void update() {
        if (owner == null)
            return;
        String serialized = new QueryParser().serialize(pairs);
        owner.UrlRecord.query = serialized.length() == 0 ? null : serialized;
    }

    @Override
    public void append(String name, String value) {
        pairs.addItem(new String[]{name, value});
        update();
    }

    @Override
    public void delete(String name) {
        // Walking backwards means removeAt shifts only pairs already checked, so no match is
        // skipped; for a, a, b it removes index 1, then 0, leaving b.
        for (int i = pairs.size() - 1; i >= 0; i--) {
            if (pairs.get_Item(i)[0].equals(name))
                pairs.removeAt(i);
        }
        update();
    }

    @Override
    public String get(String name) {
        for (int i = 0; i < pairs.size(); i++) {
            if (pairs.get_Item(i)[0].equals(name))
                return pairs.get_Item(i)[1];
        }
        return null;
    }

    @Override
    public GenericList<String> getAll(String name) {
        GenericList<String> values = new GenericList<String>();
        for (int i = 0; i < pairs.size(); i++) {
            if (pairs.get_Item(i)[0].equals(name))
                values.addItem(pairs.get_Item(i)[1]);
        }
        return values;
    }

    @Override
    public boolean has(String name) {
        // A pair whose value is null counts as absent, since this relies on get returning null.
        return get(name) != null;
    }

    /**
     * Sets the value of the first pair of that name and removes the others; appends a pair when
     * there is none.
     */
    @Override
    public void set(String name, String value) {
        boolean found = false;
        // The index advances only when nothing was removed, because after removeAt(i) the next
        // pair sits at i; a=1, b=2, a=3 with set("a", "9") gives a=9, b=2.
        for (int i = 0; i < pairs.size(); ) {
            if (pairs.get_Item(i)[0].equals(name)) {
                if (found) {
                    pairs.removeAt(i);
                    continue;
                }
                pairs.get_Item(i)[1] = value;
                found = true;
            }
            i++;
        }
        if (!found)
            pairs.addItem(new String[]{name, value});
        update();
    }

    /**
     * Sorts the pairs by name (by UTF-16 code units), keeping the order of pairs of one name.
     */
    @Override
    public void sort() {
        java.util.List<String[]> sorted = new java.util.ArrayList<String[]>();
        for (int i = 0; i < pairs.size(); i++)
            sorted.add(pairs.get_Item(i));
        // Collections.sort is stable, which keeps pairs of one name in their former order;
        // String.compareTo compares UTF-16 code units.
        java.util.Collections.sort(sorted, new java.util.Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return a[0].compareTo(b[0]);
            }
        });
        // Refilling the existing list rather than replacing it keeps anyone holding the public
        // pairs field looking at the current pairs.
        pairs.clear();
        for (String[] pair : sorted)
            pairs.addItem(pair);
        update();
    }

    @Override
    public String toString() {
        return new QueryParser().serialize(pairs);
    }

    @Override
    public int size() {
        return pairs.size();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void addItem(String[] item) {
        append(item[0], item[1]);
    }

    @Override
    public void clear() {
        pairs.clear();
        update();
    }

    @Override
    public boolean containsItem(String[] item) {
        return pairs.containsItem(item);
    }

    @Override
    public void copyToTArray(String[] array[], int arrayIndex) {
        pairs.copyToTArray(array, arrayIndex);
    }

    @Override
    public boolean removeItem(String[] item) {
        // update runs even when nothing was removed, rewriting the query from the unchanged pairs.
        boolean removed = pairs.removeItem(item);
        update();
        return removed;
    }

    @Override
    public Enumerator<String[]> iterator() {
        return pairs.iterator();
    }
}
