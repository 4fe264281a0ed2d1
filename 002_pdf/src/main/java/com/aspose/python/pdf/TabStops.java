package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;

/**
 * Represents collection of tabstops in {@link Document}.
 * <seealso cref="ParagraphFormat"/>
 * <seealso cref="Tab"/>
 * <seealso cref="Document"/>
 */
public class TabStops implements com.aspose.python.pdf.internal.ms.System.DeepCloneable {
    private GenericList<TabStop> items = new GenericList<TabStop>();

    private boolean readOnly;

    private double startOffset;

    double getStartOffset() {
        return startOffset;
    }

    void setStartOffset(double value) {
        startOffset = value;
    }

    private double endOffset;

    double getEndOffset() {
        return endOffset;
    }

    void setEndOffset(double value) {
        endOffset = value;
    }

    private int startIndex;

    int getStartIndex() {
        return startIndex;
    }

    void setStartIndex(int value) {
        startIndex = value;
    }

    private int endIndex;

    int getEndIndex() {
        return endIndex;
    }

    void setEndIndex(int value) {
        endIndex = value;
    }

    private double spacing;

    double getSpacing() {
        return spacing;
    }

    void setSpacing(double value) {
        spacing = value;
    }

    /**
     * Gets the flag, indicating applied property can't be modified.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    void setReadOnly(boolean value) {
        // Once the collection is read-only, further calls return at once, so the flag can never be
        // cleared.
        if (readOnly) {
            return;
        }

        readOnly = value;
        for (TabStop tabStop : items) {
            tabStop.markReadOnly(value);
        }
    }

    /**
     * Only child elements named TabStop are read.
     */
    private static final NameTable propertyKeys = new NameTable("TabStop");

    /**
     * Initializes a new instance of the {@link TabStops} class.
     */
    public TabStops() {
    }

    void loadTabStops(AnnotationReader reader) {
        // Each TabStop element becomes one stop. Any other element name, or node type 15 or 3,
        // ends loading. Other node types are skipped.
        while (reader.read()) {
            switch (reader.getNodeType()) {
                case 1:
                    switch (propertyKeys.indexOf(reader.getName())) {
                        case 0:
                            TabStop tabStop = new TabStop();
                            tabStop.loadFields(reader);
                            this.add(tabStop);
                            break;
                        default:
                            return;
                    }
                    break;
                case 15:
                    return;
                case 3:
                    return;
            }
        }
    }

    /**
     * Adds new {@link TabStop}.
     *
     * @return An instance of {@link TabStop}
     */
    public TabStop add() {
        TabStop result = new TabStop();
        // The new stop has the defaults: Left alignment, leader None and position -1.
        items.addItem(result);
        return result;
    }

    /**
     * Adds new {@link TabStop}.
     *
     * @param position
     * @return An instance of {@link TabStop}
     */
    public TabStop add(float position) {
        TabStop result = add();
        result.setPosition(position);
        return result;
    }

    /**
     * Adds new {@link TabStop}.
     * <seealso cref="Tab"/>
     */
    public void add(TabStop tabStop) {
        // Neither duplicates nor null are filtered here.
        items.addItem(tabStop);
    }

    /**
     * Gets the count of {@link TabStop}s in this {@link TabStops}.
     */
    public int getCount() {
        return items.size();
    }

    /**
     * Adds new {@link TabStop}.
     *
     * @param position
     * @param leaderType
     * @return An instance of {@link TabStop}
     */
    public TabStop add(float position, int leaderType) {
        TabStop result = add(position);
        result.setLeaderType(leaderType);
        return result;
    }

    private void removeStop(TabStop tabStop) {
        items.removeItem(tabStop);
    }

    @Override
    public Object deepClone() {
        // This copies only position, leader and alignment into fresh stops. The clone and its
        // stops start editable. Offsets, indices and spacing are not carried over.
        TabStops res = new TabStops();
        for (TabStop itemWillCopy : items) {
            TabStop itemWillPaste = res.add();
            itemWillPaste.setPosition(itemWillCopy.getPosition());
            itemWillPaste.setLeaderType(itemWillCopy.getLeaderType());
            itemWillPaste.setAlignmentType(itemWillCopy.getAlignmentType());
        }
        return res;
    }

    /**
     * Gets or sets an item of {@link TabStops} at specified position.
     * <seealso cref="TabStop"/>
     */
    public TabStop get_Item(int index) {
        return items.get_Item(index);
    }

    public void set_Item(int index, TabStop value) {
        items.set_Item(index, value);
    }
}
