/*
 * Navigates an XML document stored as parallel index tables, moving a cursor among entries,
 * attributes and namespace records. Each record refers to other records by integer index into the
 * shared DocumentTables arrays, with index 0 meaning none, and to its strings by index into the
 * names or values arrays. The cursor is in one of three modes, chosen by atEntry and atAttribute.
 * While the cursor is on an attribute or namespace record, entryIndex stays on the owning entry,
 * and moveToParent uses that to return. Cursors sharing one DocumentTables instance can be
 * compared, copied and moved to each other's positions.
 */
package com.aspose.python.pdf.internal.xmlparsing;

import com.aspose.python.pdf.facades.LineInfo;

import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class NodeCursor extends XmlNavigator implements LineInfo {
    public NodeCursor(DocumentTables tables) {
        // moveToRoot only sets position fields, so calling it before tables is assigned works; the
        // cursor starts on entry 1.
        moveToRoot();
        this.tables = tables;
    }

    /**
     * Shares the same tables reference rather than copying it, so the copy passes the other.tables
     * == tables identity checks used by comparePosition, isSamePosition, isDescendant and moveTo.
     */
    public NodeCursor(NodeCursor other) {
        tables = other.tables;
        atEntry = other.atEntry;
        atAttribute = other.atAttribute;
        entryIndex = other.entryIndex;
        attributeIndex = other.attributeIndex;
        nodeIndex = other.nodeIndex;
    }

    private DocumentTables tables;
    /**
     * Mode flags: atEntry for an entry, atAttribute for an attribute, both false for the namespace
     * record at nodeIndex; no constructor or move method here sets both true.
     */
    private boolean atEntry;
    private boolean atAttribute;
    /**
     * Stays on the owning entry while the cursor is on one of its attributes or namespace records.
     */
    private int entryIndex;
    private int attributeIndex;
    private int nodeIndex;

    private NameTable getTable() {
        return tables.nameTable;
    }

    private EntryRecord[] getEntries() {
        return tables.entries;
    }

    private AttributeRecord[] getAttributes() {
        return tables.attributes;
    }

    /**
     * Namespace records, addressed in this class by nodeIndex.
     */
    private NamespaceRecord[] getNodes() {
        return tables.namespaces;
    }

    private String[] getNames() {
        return tables.names;
    }

    private String[] getValues() {
        return tables.values;
    }

    /**
     * Maps an id string to a boxed entry index; read by moveToId.
     */
    private ObjectHashtable getNameIndex() {
        return tables.nameIndex;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getBaseUri() {
        // Reads the entry's base URI even on an attribute or namespace record, because entryIndex
        // still names the owner.
        return getNames()[getEntries()[entryIndex].baseUri];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasAttributes() {
        // A nonzero first-attribute link means at least one attribute; attributes and namespace
        // records report false.
        return atEntry ? (getEntries()[entryIndex].firstAttribute != 0) : false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasChildren() {
        return atEntry ? (getEntries()[entryIndex].firstChild != 0) : false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isEmptyElement() {
        return atEntry ? getEntries()[entryIndex].isEmptyElement : false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLineNumber() {
        // Picks the record by mode, checking atAttribute first; when neither flag is set the
        // namespace record at nodeIndex supplies the position.
        return atAttribute ? getAttributes()[attributeIndex].lineNumber :
                atEntry ? getEntries()[entryIndex].lineNumber :
                        getNodes()[nodeIndex].lineNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLinePosition() {
        return atAttribute ? getAttributes()[attributeIndex].linePosition :
                atEntry ? getEntries()[entryIndex].linePosition :
                        getNodes()[nodeIndex].linePosition;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLocalName() {
        if (atEntry) return getNames()[getEntries()[entryIndex].localName];
        if (atAttribute) return getNames()[getAttributes()[attributeIndex].localName];
        return getNames()[getNodes()[nodeIndex].name];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        String prefix;
        String localName;
        if (atEntry) {
            prefix = getNames()[getEntries()[entryIndex].prefix];
            localName = getNames()[getEntries()[entryIndex].localName];
        } else if (atAttribute) {
            prefix = getNames()[getAttributes()[attributeIndex].prefix];
            localName = getNames()[getAttributes()[attributeIndex].localName];
        } else {
            return getNames()[getNodes()[nodeIndex].name];
        }
        // A nonempty prefix is joined with a colon, so prefix x and local name a give x:a; an
        // empty prefix returns the local name alone.
        return (!("".equals(prefix))) ? StringHelper.concat(new Object[]{prefix, Character.valueOf(':'), localName}) : localName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNamespaceUri() {
        if (atEntry) return getNames()[getEntries()[entryIndex].namespaceUri];
        if (atAttribute) return getNames()[getAttributes()[attributeIndex].namespaceUri];
        // Namespace records carry no namespace URI of their own here, so the empty string is
        // returned.
        return StringHelper.EMPTY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NameTable getNameTable() {
        return getTable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNodeType() {
        if (atEntry) return getEntries()[entryIndex].nodeType;
        if (atAttribute) return 2; // attribute
        return 3; // namespace
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPrefix() {
        if (atEntry) return getNames()[getEntries()[entryIndex].prefix];
        if (atAttribute) return getNames()[getAttributes()[attributeIndex].prefix];
        return StringHelper.EMPTY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getValue() {
        // Attribute values are indexes into the values array, while a namespace record's value is
        // an index into the names array.
        if (atAttribute) return getValues()[getAttributes()[attributeIndex].value];
        if (!(atEntry)) return getNames()[getNodes()[nodeIndex].value];
        // Entry types 4 through 8 store their own value; any other type yields the joined text of
        // descendants of types 4, 5 and 6, gathered by collectText.
        switch (getEntries()[entryIndex].nodeType) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return getValues()[getEntries()[entryIndex].value];
            default:
                int i;
                i = getEntries()[entryIndex].firstChild;
                // An entry without children has no text, so the empty string returns before any
                // scan.
                if (i == 0) return StringHelper.EMPTY;
                // The one-slot array lets collectText create the builder only when it finds text;
                // if it finds none the slot stays null and the result is empty.
                TextBuilder2[] b = new TextBuilder2[]{null};
                collectText(i, b);
                {
                    TextBuilder2 literalTemp = b[0];
                    return (literalTemp == null) ? StringHelper.EMPTY : literalTemp.toString();
                }
        }
    }

    /**
     * Appends the values of entries of type 4, 5 and 6 from index i up to the end bound, scanning
     * every index in between rather than following child links, so it depends on the subtree
     * filling the contiguous index range up to that bound.
     */
    private void collectText(int i, TextBuilder2[] b) {
        // text is gathered up to the first entry that follows the current subtree
        int end = getEntries()[entryIndex].nextSibling;
        if (end == 0) {
            // With no next sibling, ancestors are climbed until one has a next sibling; for
            // example, if entry 3 with children 4 and 5 has none but its parent's next sibling is
            // 7, the scan covers indexes 4 through 6.
            int ancestor = entryIndex;
            do {
                ancestor = getEntries()[ancestor].parent;
                end = getEntries()[ancestor].nextSibling;
            } while (!(end != 0 || ancestor == 0));
            // Climbing to index 0 without finding a sibling means the subtree runs to the last
            // entry, so the scan stops at the array length.
            if (end == 0) end = getEntries().length;
        }
        while (i < end) {
            // Entries of other types are passed over, but entries after them are still visited
            // because the loop steps by index.
            switch (getEntries()[i].nodeType) {
                case 4:
                case 5:
                case 6:
                    if (b[0] == null) b[0] = new TextBuilder2();
                    b[0].append(getValues()[getEntries()[i].value]);
                    break;
            }
            i++;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getXmlLang() {
        return getNames()[getEntries()[entryIndex].xmlLang];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public XmlNavigator cloneNavigator() {
        return new NodeCursor(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int comparePosition(XmlNavigator navigator) {
        // Only a NodeCursor over the identical tables object is comparable; anything else returns
        // 3. Entry indexes decide first, 1 when this index is larger and 0 when smaller; on the
        // same entry, two attributes or two namespace records are ordered by their own indexes,
        // with 2 when they are equal.
        NodeCursor other = (navigator instanceof NodeCursor) ? (NodeCursor) navigator : null;
        if (other != null && other.tables == tables) {
            if (entryIndex > other.entryIndex) return 1;
            if (entryIndex < other.entryIndex) return 0;
            if (other.atAttribute) {
                if (atAttribute) {
                    if (attributeIndex > other.attributeIndex) return 1;
                    if (attributeIndex < other.attributeIndex) return 0;
                    return 2;
                }
                return 0;
            } else if (!(other.atEntry)) {
                if (!(atEntry)) {
                    if (nodeIndex > other.nodeIndex) return 1;
                    if (nodeIndex < other.nodeIndex) return 0;
                    return 2;
                }
                return 0;
            } else {
                // Other is on the entry itself: this cursor returns 1 when it is on an attribute
                // or namespace record of that entry, and 2 when it is on the entry too.
                return (!(atEntry)) ? 1 : 2;
            }
        }
        return 3;
    }

    private int findAttributeIndex(String localName, String namespaceUri) {
        // Only an entry of node type 1 is searched; any other mode or type returns 0, the none
        // index.
        if (atEntry && getEntries()[entryIndex].nodeType == 1) {
            int index = getEntries()[entryIndex].firstAttribute;
            while (index != 0) {
                // Both local name and namespace URI must match, so an attribute with the right
                // local name in another namespace is skipped.
                if (StringHelper.areEqual(getNames()[getAttributes()[index].localName], localName) && StringHelper.areEqual(getNames()[getAttributes()[index].namespaceUri], namespaceUri))
                    return index;
                index = getAttributes()[index].nextAttribute;
            }
        }
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAttribute(String localName, String namespaceUri) {
        int index = findAttributeIndex(localName, namespaceUri);
        // A missing attribute and one with an empty value both give the empty string.
        return (index == 0) ? StringHelper.EMPTY : getValues()[getAttributes()[index].value];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNamespace(String name) {
        // Walks the entry's namespace list by name and returns the names-table string stored as
        // that record's value, or empty when nothing matches.
        if (atEntry && getEntries()[entryIndex].nodeType == 1) {
            int index = getEntries()[entryIndex].firstNamespace;
            while (index != 0) {
                if (StringHelper.areEqual(getNames()[getNodes()[index].name], name)) return getNames()[getNodes()[index].value];
                index = getNodes()[index].nextNamespace;
            }
        }
        return StringHelper.EMPTY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasLineInfo() {
        // Every record kind here stores a line and position, so this is always true.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDescendant(XmlNavigator navigator) {
        NodeCursor other = (navigator instanceof NodeCursor) ? (NodeCursor) navigator : null;
        if (other != null && other.tables == tables) {
            // On the same entry, other counts as a descendant only when it sits on one of this
            // entry's attributes or namespace records.
            if (other.entryIndex == entryIndex) return !(other.atEntry);
            int index = getEntries()[other.entryIndex].parent;
            // A first parent index below entryIndex ends the check with false before any walk;
            // otherwise parent links are climbed until index 0.
            if (index < entryIndex) return false;
            while (index != 0) {
                if (index == entryIndex) return true;
                index = getEntries()[index].parent;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSamePosition(XmlNavigator navigator) {
        NodeCursor other = (navigator instanceof NodeCursor) ? (NodeCursor) navigator : null;
        if (other != null && other.tables == tables) {
            // Entry and both mode flags must match first; the attribute or namespace index is then
            // compared only for the mode in use, since the other index may hold an old value.
            if (!((entryIndex == other.entryIndex) && (atAttribute == other.atAttribute) && (atEntry == other.atEntry))) return false;
            if (atAttribute) return attributeIndex == other.attributeIndex;
            if (!atEntry) return nodeIndex == other.nodeIndex;
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveTo(XmlNavigator navigator) {
        NodeCursor other = (navigator instanceof NodeCursor) ? (NodeCursor) navigator : null;
        if (other != null && other.tables == tables) {
            // Copies every position field but keeps this cursor's own tables, which the check
            // above shows to be the same object.
            entryIndex = other.entryIndex;
            attributeIndex = other.attributeIndex;
            nodeIndex = other.nodeIndex;
            atEntry = other.atEntry;
            atAttribute = other.atAttribute;
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToAttribute(String localName, String namespaceUri) {
        int index = findAttributeIndex(localName, namespaceUri);
        if (index == 0) return false;
        // entryIndex is left on the element, so moveToParent can return to it.
        attributeIndex = index;
        atAttribute = true;
        atEntry = false;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToFirst() {
        int index;
        if (atAttribute) return false;
        index = getEntries()[entryIndex].previousSibling;
        // No previous sibling means the entry is already first, and false is returned; otherwise
        // the parent's first child is reached through the previous sibling's parent.
        if (index == 0) return false;

        index = getEntries()[index].parent;
        entryIndex = getEntries()[index].firstChild;
        atEntry = true;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToFirstAttribute() {
        if (!(atEntry)) return false;
        int index = getEntries()[entryIndex].firstAttribute;
        if (index == 0) return false;
        attributeIndex = index;
        atAttribute = true;
        atEntry = false;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToFirstChild() {
        if (!(atEntry)) return false;
        int index = getEntries()[entryIndex].firstChild;
        if (index == 0) return false;
        // atEntry is already true here, so only the index changes.
        entryIndex = index;
        return true;
    }

    /**
     * Shared by moveToFirstNamespace and moveToNextNamespace: switches to the namespace record at
     * index unless it is 0 or rejected by scope.
     */
    private boolean moveToNode(int index, int scope) {
        if (index == 0) return false;
        // scope 2 keeps only records owned by the current entry; any scope but 0 skips a record whose value is name index 2
        if (scope == 2 && getNodes()[index].ownerEntry != entryIndex) return false;
        if (!(scope == 0) && getNodes()[index].value == 2) return false;
        if (index != 0) {
            jumpTo(index);
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToFirstNamespace(int scope) {
        if (!(atEntry)) return false;
        return moveToNode(getEntries()[entryIndex].firstNamespace, scope);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToId(String id) {
        if (getNameIndex().containsKey(id)) {
            // The stored index is unboxed and the cursor always lands in entry mode, leaving any
            // attribute or namespace position.
            entryIndex = (Integer) getNameIndex().getItem(id);
            atEntry = true;
            atAttribute = false;
            return true;
        }
        return false;
    }

    /**
     * Switches to namespace mode; entryIndex is untouched and keeps naming the owner.
     */
    private void jumpTo(int index) {
        atAttribute = false;
        atEntry = false;
        nodeIndex = index;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToNamespace(String name) {
        // entryIndex is used without a mode check, so from an attribute or namespace record this
        // searches the owning entry's namespace list.
        int index = getEntries()[entryIndex].firstNamespace;
        if (index == 0) return false;
        while (index != 0) {
            if (StringHelper.areEqual(getNames()[getNodes()[index].name], name)) {
                jumpTo(index);
                return true;
            }
            index = getNodes()[index].nextNamespace;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToNext() {
        if (atAttribute) return false;
        // From a namespace record this moves to the owner's next sibling and switches to entry
        // mode.
        int index = getEntries()[entryIndex].nextSibling;
        if (index == 0) return false;
        entryIndex = index;
        atEntry = true;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToNextAttribute() {
        if (!(atAttribute)) return false;
        int index = getAttributes()[attributeIndex].nextAttribute;
        if (index == 0) return false;
        attributeIndex = index;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToNextNamespace(int scope) {
        if (atAttribute || atEntry) return false;
        int index = getNodes()[nodeIndex].nextNamespace;
        // A next record rejected by scope ends the walk with false; later records in the list are
        // not tried.
        return moveToNode(index, scope);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToParent() {
        // From an attribute or namespace record the parent is the owning entry, already held in
        // entryIndex, so only the flags change.
        if (!(atEntry)) {
            atEntry = true;
            atAttribute = false;
            return true;
        }

        int index = getEntries()[entryIndex].parent;
        // Parent link 0 means no parent, so at the root the position is kept and false is
        // returned.
        if (index == 0) return false;
        entryIndex = index;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean moveToPrevious() {
        if (atAttribute) return false;
        int index = getEntries()[entryIndex].previousSibling;
        if (index == 0) return false;
        entryIndex = index;
        atEntry = true;
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void moveToRoot() {
        // Index 0 is reserved as the none link, so the root entry is 1.
        entryIndex = 1;
        atEntry = true;
        atAttribute = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object deepClone() {
        // Returns a new NodeCursor at the same position over the same tables.
        return cloneNavigator();
    }
}
