/*
 * An append-only list of Match objects that only this package can fill. It offers count,
 * positional access and iteration in insertion order.
 */
package com.aspose.python.barcode.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;

public class MatchList implements Iterable<Match> {

    private ArrayList<Match> matches = new ArrayList<>();

    void add(Match match) {
        matches.add(match);
    }

    public int getCount() {
        return matches.size();
    }

    public Match get(int i) {
         return matches.get(i);
    }

    @Override
    public Iterator<Match> iterator() {
        return matches.iterator();
    }
}
