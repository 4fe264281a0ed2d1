/*
 * Wraps an ArrayList, so cookies keep the order in which they were added. add takes duplicates and
 * null as they come.
 */
package com.aspose.python.pdf.internal.ms.System.Net;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cookies of a response, in the order they were set.
 */
public class CookieCollection implements Iterable<Cookie> {
    private final List<Cookie> cookies = new ArrayList<Cookie>();

    public void add(Cookie cookie) {
        cookies.add(cookie);
    }

    public int size() {
        return cookies.size();
    }

    public Cookie get_Item(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..size()-1.
        return cookies.get(index);
    }

    @Override
    public Iterator<Cookie> iterator() {
        // This is the list's own iterator, so its remove changes the collection.
        return cookies.iterator();
    }
}
