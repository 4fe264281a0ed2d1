/*
 * Holds one capture's text and success flag, and splits that text into subgroups on demand.
 * getGroups calls parseGroups only while no collection is cached. parseGroups finds every
 * non-overlapping match of the stored pattern in the stored input and wraps each matched string as
 * a Group in a GroupCollection, which later calls reuse.
 */
package com.aspose.python.barcode.internal.regex;

import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaptureGroup extends Group {

    private GroupCollection groupCollection;
    private boolean success;
    private String text;
    protected String pattern;
    private String input;
    protected int index2 = 0; // Zero based index of the group.
    //Initialize with empty values
    static CaptureGroup EMPTY = new CaptureGroup("", false);

    public CaptureGroup(String text, boolean success) {
        this(text, "", success);
    }

    CaptureGroup(String text, String pattern, boolean success) {
        super(text);
        this.text = text;
        this.success = success;
        this.pattern = pattern;
    }

    CaptureGroup(String text, String pattern, boolean success, int index) {
        this(text, pattern, success);
        index2 = index;
    }

    /**
     * Only this constructor sets input. Groups built through the other constructors keep a null
     * input, so Pattern.matcher throws NullPointerException in parseGroups and the catch yields an
     * empty collection.
     */
    public CaptureGroup(String text, String input, String pattern, boolean success, int index) {
        super(text);
        this.text = text;
        this.success = success;
        this.index2 = index;
        this.input = input;
        this.pattern = pattern;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String getValue() {
        return text;
    }

    @Override
    public int getLength() {
        return text.length();
    }

    protected void parseGroups()
    {
        try
        {
            Pattern compiled = Pattern.compile(pattern);
            Matcher matcher = compiled.matcher(input);
            GenericList2<String> subgroups = new GenericList2<>();

            while (matcher.find())
            {
                subgroups.add(matcher.group());
            }
            groupCollection = new GroupCollection(subgroups.size());
            for (int i = 0; i < subgroups.size() ; i++)
            {
                // Each Group spans its whole string, from index 0 for its full length, so
                // Group.getValue returns the full match. Matches "ab" and "c" give groups "ab" and
                // "c".
                groupCollection.setGroup(new Group(subgroups.get(i), 0, subgroups.get(i).length()), i);
            }
        }
        catch (NullPointerException ex)
        {
            groupCollection = new GroupCollection(0);
        }
    }

    public GroupCollection getGroups()
    {
        if (groupCollection == null)
            parseGroups();
        return groupCollection;
    }
}
