/*
 * Turns name strings into shared InternedName instances so that equal names resolve to one object.
 * A static initializer fills a predefined table from the NameTables groups, the case-sensitive
 * group first. Names not in that table go into a custom table on demand through intern, which of,
 * lookup and fromElement all reach. Equality goes through sameAs, which compares the stored hash
 * and the text, and hashCode returns that same hash.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.validation.Guard;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.DomConstants.MimeTypes;
import com.aspose.python.pdf.internal.html.dom.constants.NameTables;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IEquatable;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class InternedName implements IEquatable<InternedName> {
    /**
     * Filled by the static initializer through addPredefinedName and only read afterwards, so
     * intern reads it without taking the lock.
     */
    private static final HashDictionary<String,
            InternedName> predefinedNames = new HashDictionary<String, InternedName>();
    private static final HashDictionary<String,
            InternedName> customNames = new HashDictionary<String, InternedName>();
    /**
     * Guards every access to customNames, which intern both reads and grows.
     */
    private static final Object lock = new Object();

    static {
        // The case-sensitive group goes in first, and addPredefinedName skips keys already
        // present, so a name repeated in a later group keeps its case-sensitive entry.
        String[] caseSensitiveNames = NameTables.Groups.caseSensitiveNames;

        for (String name : caseSensitiveNames) {
            addPredefinedName(name, true);
        }

        String[] names1 = NameTables.Groups.names1;

        for (String name : names1) {
            addPredefined(name);
        }

        String[] names2 = NameTables.Groups.names2;

        for (String name : names2) {
            addPredefined(name);
        }

        String[] names3 = NameTables.Groups.names3;

        for (String name : names3) {
            addPredefined(name);
        }

        String[] names4 = NameTables.Groups.names4;

        for (String name : names4) {
            addPredefined(name);
        }

        String[] names5 = NameTables.Groups.names5;

        for (String name : names5) {
            addPredefined(name);
        }

        String[] names6 = NameTables.Groups.names6;

        for (String name : names6) {
            addPredefined(name);
        }

        String[] names7 = NameTables.Groups.names7;

        for (String name : names7) {
            addPredefined(name);
        }

        String[] names8 = NameTables.Groups.names8;

        for (String name : names8) {
            addPredefined(name);
        }

        String[] names9 = NameTables.Groups.names9;

        for (String name : names9) {
            addPredefined(name);
        }

        String[] names10 = NameTables.Groups.names10;

        for (String name : names10) {
            addPredefined(name);
        }
    }

    private final String name;
    private final boolean caseSensitive;
    private final boolean predefined;
    private int hash;

    private InternedName(String name) {
        this(name, false, false);
    }

    private InternedName(String name, boolean caseSensitive, boolean predefined) {
        this.name = name;
        this.caseSensitive = caseSensitive;
        this.predefined = predefined;
        // The hash folds both flags into the text's hash. For "a" (hashCode 97), predefined and
        // not case-sensitive, it is (97*31+0)*31+1 = 93218.
        this.hash = name.hashCode();
        this.hash = 31 * hash + (caseSensitive ? 1 : 0);
        this.hash = 31 * hash + (predefined ? 1 : 0);
    }

    public static String nameOf(InternedName internedName) {
        return internedName.getName();
    }

    public static InternedName of(String name) {
        return lookup(name);
    }

    /**
     * HTML and XHTML documents pass caseSensitive true, so their local names are looked up
     * exactly, without trimming or lowercasing; documents of other mime types get the normalized
     * lookup.
     */
    public static InternedName fromElement(Element element) {
        MimeType type = element.nodeDocument.getMimeType();
        return intern(element.getLocalName(), MimeType.op_Equality(type, MimeTypes.HTML) ||
                MimeType.op_Equality(type, MimeTypes.XHTML));
    }

    /**
     * Two nulls, or the same object twice, count as the same; a single null never does.
     */
    public static boolean same(InternedName lhs, InternedName rhs) {
        if (ObjectHelper.referenceEquals(lhs, rhs)) {
            return true;
        }

        return (!ObjectHelper.referenceEquals(null, lhs)) && (!ObjectHelper.referenceEquals(null, rhs)) && lhs.sameAs(rhs);
    }

    public static boolean different(InternedName lhs, InternedName rhs) {
        return !same(lhs, rhs);
    }

    public static InternedName lookup(String name) {
        return intern(name, false);
    }

    /**
     * Returns the predefined entry for the exact text first, then an existing custom entry. Only
     * when caseSensitive is false is the text trimmed and lowercased, so " Div " becomes "div".
     * Text that is empty after that is rejected, and the normalized text is checked against the
     * predefined table again.
     */
    public static InternedName intern(String name, boolean caseSensitive) {
        Guard.notNull((Object) name, "name");
        if (predefinedNames.containsKey(name))
            return predefinedNames.get_Item(name);
        synchronized (lock) {
            if (customNames.containsKey(name))
                return customNames.get_Item(name);
        }
        if (!caseSensitive) {
            name = StringHelper.toLowerCase(StringHelper.trim(name));
            Guard.notNullOrEmpty(name, "name");
            if (predefinedNames.containsKey(name))
                return predefinedNames.get_Item(name);
        }
        // Looked up again under the lock so that two threads adding the same new name create
        // only one instance.
        synchronized (lock) {
            if (customNames.containsKey(name))
                return customNames.get_Item(name);
            // New custom entries are always created with both flags false, whatever caseSensitive
            // was.
            InternedName internedName = new InternedName(name);
            customNames.addItem(name, internedName);
            return internedName;
        }
    }

    private static void addPredefined(String name) {
        addPredefinedName(name, false);
    }

    private static void addPredefinedName(String name, boolean caseSensitive) {
        if (!predefinedNames.containsKey(name)) {
            predefinedNames.addItem(name, new InternedName(name, caseSensitive, true));
        }
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public String getName() {
        return name;
    }

    public boolean isPredefined() {
        return predefined;
    }

    /**
     * Compares against the element's _Tag field through sameAs.
     */
    public boolean matchesElement(Element element) {
        return sameAs(element._Tag);
    }

    /**
     * True when the name is the other one (an element's interned local name, say).
     */
    public boolean matches(InternedName other) {
        return other != null && sameAs(other);
    }

    /**
     * Two names count as the same when their stored hashes and their texts are equal.
     */
    public boolean sameAs(InternedName other) {
        return this.hash == other.hash && this.name.equals(other.name);
    }

    @Override
    public boolean equals(Object obj) {
        // Casts the argument and defers to matches, so equals agrees with hashCode, which returns
        // the same stored hash.
        return matches(TypeHelper.cast(obj, InternedName.class));
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
