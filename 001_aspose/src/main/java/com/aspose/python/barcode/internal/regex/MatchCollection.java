/*
 * Indexes the capture groups of one Match. The count is the shared matcher's groupCount plus one.
 * The CaptureGroup list is built on the first access by getGroup, enumeration, copying or the sync
 * root. Each entry pairs the matcher's group text with the pattern fragment at the same index from
 * Match.extractGroupPatterns, so that CaptureGroup can later reparse its own subgroups.
 */
package com.aspose.python.barcode.internal.regex;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IEnumerable;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

import java.util.Iterator;
import java.util.regex.Matcher;

public class MatchCollection implements ICollection, IEnumerable {

    private GenericList2<String> groupNames;
    private Match match;
    private Matcher matcher;
    private GenericList2<CaptureGroup> groups;

    MatchCollection(Match match, GenericList2<String> groupNames) {
        this.match = match;
        this.groupNames = groupNames;
        // The matcher is shared with the Match, so the groups reflect the position the matcher
        // holds when buildGroups first runs, not necessarily when this collection was created.
        this.matcher = Match.getMatcher(this.match);
    }

    public CaptureGroup getGroup (int i) {
        // An index that is negative or not below the group count returns the shared
        // CaptureGroup.EMPTY instead of throwing.
        if (i < getGroupCount() && i >= 0) {
            return getGroups().get(i);
        } else {
            return CaptureGroup.EMPTY;
        }

    }

    private void buildGroups() {
        int groupCount = getGroupCount();
        this.groups = new GenericList2<>(groupCount);

        for (int i = 0; i < groupCount; i++) {

            String r = null;
            // On a failed match every r stays null, so all entries become EMPTY. A group that took
            // no part in the match also returns null from matcher.group.
            if (match.isSuccess()) {
                r = this.matcher.group(i);
            }

            if (r == null) {
                groups.add(CaptureGroup.EMPTY);
            } else if (i >= groupNames.size()) {
                groups.add(new CaptureGroup(r, "", true));
            } else {
                // The input is always the whole match (group 0), so parseGroups later searches the
                // fragment across the entire matched text.
                String input = this.matcher.group(0);
                String pattern = groupNames.get(i);

                groups.add(new CaptureGroup(r, input, pattern, true, i));
            }
        }
    }

    private GenericList2<CaptureGroup> getGroups() {
        if (groups == null) {
            buildGroups();
        }
        return groups;
    }

    public int getGroupCount() {
        // Group 0 is the whole match.
        return this.matcher.groupCount() + 1;
    }

    public CaptureGroup getNamedGroup(String name) {
        throw new NotImplementedException();
    }

    @Override
    public int size() {
        return getGroupCount();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public Object syncRoot() {
        return getGroups();
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        getGroups().copyTo(array, index);
    }

    @Override
    public IEnumerator enumerator() {
        return getGroups().getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return enumerator();
    }
}
