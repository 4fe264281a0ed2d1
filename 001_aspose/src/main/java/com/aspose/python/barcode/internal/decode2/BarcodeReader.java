/*
 * Presents records produced by a StateMachine as a forward-only reader; its position is either a
 * record's own entry or one of that record's indexed attribute entries. advanceToken drives the
 * machine one step at a time. init loads a record's entry, attribute list, count and filter spec
 * and marks the record as pending. When a step leaves nothing pending, the reader ends in its
 * finished mode. The seek and move methods reposition within the loaded record, while readText,
 * readBarcodeText and readFullText consume several tokens at once, and TextEncoder escapes single
 * values for the serialized forms.
 */
package com.aspose.python.barcode.internal.decode2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.payloadrecords.StringBufferWriter;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.resources.Messages;
import com.aspose.python.barcode.internal.xml.AttributeEncoder;
import com.aspose.python.barcode.internal.xml.CharTypes;
import com.aspose.python.barcode.internal.xmlwriter.NameTable;
import com.aspose.python.barcode.internal.xml.ReaderBase;

public class BarcodeReader extends ReaderBase implements BarcodeElement {
    private StateMachine context;
    private NameTable parseContext;
    private RecordSource config;
    /**
     * Entry for the record itself; reset and rewind return here and set currentIndex to -1.
     */
    private Attrib startAttrib;
    private ObjectList attribTable;
    private int attribCount;
    /**
     * Synthetic type-3 entry, created lazily by insertAttrib; rewind and readText treat being on
     * it like being on the record entry.
     */
    private Attrib endAttrib;
    private FilterSpec filterSpec;
    /**
     * -1 while current is the record entry or the placeholder, otherwise the index into
     * attribTable of current.
     */
    private int currentIndex;
    private Attrib current;

    /**
     * Lazily builds one buffer and one AttributeEncoder writing into it, then reuses both across
     * calls; each call clears the buffer first so results never accumulate.
     */
    private static class TextEncoder {
        private MutableText buffer = null;
        private AttributeEncoder writer = null;


        private void initWriter() {
            buffer = new MutableText();
            writer = new AttributeEncoder(new StringBufferWriter(buffer, Culture.getInvariant()));
        }


        public final String encodeText(String value) {
            if (writer == null)
                initWriter();

            // The writer keeps appending into the same buffer, so without this reset each result
            // would contain every earlier one.
            buffer.setLength(0);
            writer.startAttribute(false);
            writer.write(value);
            writer.endAttribute();
            return buffer.toString();
        }


        /**
         * Builds key="value" with the key appended raw and only the value passed through the
         * encoder, e.g. key a and value x give a="x" plus whatever escaping the encoder applies to
         * x.
         */
        public final String encodePair(String key, String value) {
            if (writer == null)
                initWriter();

            buffer.setLength(0);
            buffer.append(key);
            buffer.append('=');
            buffer.append(this.getQuote());
            writer.startAttribute(false);
            writer.write(value);
            writer.endAttribute();
            buffer.append(this.getQuote());

            return buffer.toString();
        }

        public final char getQuote() {
            return '\"';
        }

    }

    /**
     * 0 before the first advanceToken, 1 while reading, 3 once a step loaded no record, 4 after
     * close; advanceToken steps only in modes 0 and 1.
     */
    private int mode = 0;
    /**
     * Only init sets this to true, and advanceToken clears it before each step, so after a step it
     * tells whether that step loaded a record.
     */
    private boolean pending;
    /**
     * One placeholder shared by all readers, used as current and startAttrib whenever no record is
     * loaded.
     */
    private static Attrib defaultAttrib = new Attrib();
    private TextEncoder encoder = new TextEncoder();
    /**
     * Private copy of the shared CharTypes instance, used to test whether text is only whitespace.
     */
    private CharTypes checker = CharTypes.getInstance().copy();


    public BarcodeReader(StateMachine context) {
        this.context = context;
        this.parseContext = context.getNameTable();
        // Starting on the placeholder lets the accessors return values before any record is
        // loaded.
        resetState();
    }

    @Override
    public int getAttribType() {
        ensureReady();
        return current.getType();
    }

    /**
     * Joins prefix and name as prefix:name and atomizes the result through the name table, e.g.
     * prefix p and name id give p:id; an empty prefix yields the name alone, and an empty name
     * yields the prefix alone.
     */
    @Override
    public String getFullText() {
        ensureReady();

        String prefix = getPrefix();
        String name = getName();

        if ((prefix == null) || (prefix.length() <= 0))
            return name;

        if (name.length() > 0)
            return parseContext.add(StringHelper.concatAll(new String[] { prefix, ":", name }));

        return prefix;
    }


    @Override
    public String getName() {
        ensureReady();
        return current.getName();
    }


    @Override
    public String getNamespaceUri() {
        ensureReady();
        return current.getNamespaceUri();
    }

    @Override
    public String getPrefix() {
        ensureReady();
        return current.getPrefix();
    }

    @Override
    public boolean hasValue() {
        return typeHasValue(getAttribType());
    }

    @Override
    public String getValue() {
        ensureReady();
        return current.getValue();
    }

    @Override
    public int getWidth() {
        ensureReady();
        return current.getWidth();
    }

    @Override
    public String getBaseUri() {
        return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
    }

    @Override
    public boolean isRequired() {
        ensureReady();
        return current.isRequired();
    }

    @Override
    public char getSeparator() {
        return encoder.getQuote();
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    /**
     * Returns 0 when no filter spec is loaded; advanceToken treats a count of 2 as the signal to
     * retype whitespace text as 14.
     */
    @Override
    public int getFlagCount() {
        return filterSpec != null ? filterSpec.getFlags() : 0;
    }

    @Override
    public String getSuffix() {
        return filterSpec != null ? filterSpec.getSuffix() : com.aspose.python.barcode.internal.arrays.StringHelper.empty;
    }

    @Override
    public int getAttribCount() {
        return attribCount;
    }


    /**
     * Linear scan by full name through findIndexByName; returns null when nothing matches, and a
     * null name is matched as the empty string.
     */
    @Override
    public String findValue(String name) {
        int[] resultIndex = new int[] { 0 };
        boolean found = findIndexByName(name, resultIndex);
        int index = resultIndex[0];

        if (found)
            return ((Attrib)attribTable.get(index)).getValue();

        return null;
    }


    @Override
    public String findValueByPair(String grp, String name) {
        int[] resultIndex = new int[] { 0 };
        boolean found = findIndex(grp, name, resultIndex);
        int index = resultIndex[0];

        if (found)
            return ((Attrib)attribTable.get(index)).getValue();

        return null;
    }

    /**
     * Out-of-range indexes throw through getAttrib instead of reaching the list.
     */
    @Override
    public String getAttribAt(int index) {
        return getAttrib(index).getValue();
    }

    @Override
    public String getValueAt(int index) {
        return getAttribAt(index);
    }

    @Override
    public String getValueByName(String name) {
        return findValue(name);
    }


    @Override
    public String lookupPair(String grp, String name) {
        return findValueByPair(grp, name);
    }


    /**
     * Moves only on a match; on failure the current entry and currentIndex stay unchanged.
     */
    @Override
    public boolean seekByName(String name) {
        int[] resultIndex = new int[] { 0 };
        boolean found = findIndexByName(name, resultIndex);
        int index = resultIndex[0];

        if (found) {
            moveTo(index);
            return true;
        }

        return false;
    }


    @Override
    public String getValueFor(String name) {
        return lookupValue(name);
    }


    @Override
    public boolean seekByPair(String grp, String name) {
        int[] resultIndex = new int[] { 0 };
        boolean found = findIndex(grp, name, resultIndex);
        int index = resultIndex[0];

        if (found) {
            moveTo(index);
            return true;
        }

        return false;
    }


    /**
     * Accepts 0 to attribCount - 1, e.g. with 3 entries an index of 3 throws and the position
     * stays as it was.
     */
    @Override
    public void seekTo(int index) {
        if ((index >= 0) && (attribCount > index)) {
            moveTo(index);
        }
        else {
            throw new ArgumentOutOfRangeException("i");
        }
    }


    @Override
    public boolean moveFirst() {
        if (attribCount <= 0) {
            return false;
        }

        moveTo(0);
        return true;
    }


    /**
     * On the record entry currentIndex is -1, so the first call lands on index 0; on the last
     * entry it returns false without moving.
     */
    @Override
    public boolean moveNext() {
        if (currentIndex + 1 < attribCount) {
            moveTo(currentIndex + 1);
            return true;
        }

        return false;
    }


    /**
     * Goes back to the record entry from a type-2 entry or from the synthetic end entry; from any
     * other position it reports false and stays.
     */
    @Override
    public boolean rewind() {
        switch (getAttribType()) {
            case 2:
                reset();
                return true;
        }

        if (current == endAttrib) {
            reset();
            return true;
        }

        return false;
    }


    /**
     * The first call switches mode 0 to 1. Each pass clears output left by the previous record,
     * steps the machine and, if a record was loaded, normalizes text: type-3 text that is only
     * whitespace becomes 13, and 13 becomes 14 when the flag count is 2. Empty whitespace text is
     * skipped by stepping again.
     */
    @Override
    public boolean advanceToken() {
        switch (mode) {
            default:
                return false;

            case 0:
                mode = 1;
                break;

            case 1:
                break;
        }

        do {
            if (pending) {
                context.resetOutput();
                pending = false;
            }

            context.step();

            // pending was cleared above, so it is true here only if init ran during this step.
            if (pending) {
                ensureReady();
                switch (getAttribType()) {
                    case 3:
                        if (checker.isOnlyWhitespace(getValue())) {
                            // Retyping happens before the emptiness check, so an empty whitespace
                            // value never surfaces as a token of either type.
                            current.setType(13);

                            if (getValue().length() == 0) {
                                // continue goes to the while(true) test and steps again, so empty
                                // text is never returned.
                                continue;
                            }

                            if (getFlagCount() == 2)
                                current.setType(14);
                        }

                        break;

                    case 13:
                        if (getValue().length() == 0) {
                            continue;
                        }

                        if (getFlagCount() == 2)
                            current.setType(14);

                        break;
                }
            }
            else {
                // A step that loads nothing ends reading for good: mode 3 makes every later
                // advanceToken return false, and accessors fall back to the placeholder.
                mode = 3;
                resetState();
            }

            break;
        }
        while (true);

        return pending;
    }


    @Override
    public boolean isFinished() {
        return mode == 3;
    }


    /**
     * Drops the machine and enters mode 4; after this advanceToken returns false and accessors see
     * the placeholder.
     */
    @Override
    public void close() {
        context = null;
        mode = 4;
        resetState();
    }


    @Override
    public int getMode() {
        return mode;
    }


    /**
     * From a type 1 or 2 entry, or from the synthetic end entry, this first steps to the next
     * token, except that it returns the empty string when the record entry's isRequired is true.
     * It then concatenates consecutive tokens of types 3, 13 and 14 and stops on the first token
     * of another type, which stays current. For example, tokens "a", "b" and then a type-1 token
     * give "ab". A builder is made only from the second piece on.
     */
    @Override
    public String readText() {
        String prefixValue = StringHelper.empty;

        if (getAttribType() == 1 || getAttribType() == 2 || current == endAttrib) {
            if (startAttrib.isRequired())
                return prefixValue;

            if (!advanceToken())
                throw new InvalidOperationException(Messages.get("Operation is not valid due to the current state of the object."));
        }

        MutableText text = null;
        boolean flag = true;

        do {
            switch (getAttribType()) {
                case 3:

                case 13:

                case 14:
                    if (flag) {
                        prefixValue = getValue();
                        flag = false;
                    }
                    else {
                        if (text == null) {
                            text = new MutableText(prefixValue);
                        }

                        text.append(getValue());
                    }

                    if (advanceToken())
                        continue;

                    // A text piece may not be the last token: if nothing follows it, the call
                    // throws instead of returning partial text.
                    throw new InvalidOperationException(Messages.get("Operation is not valid due to the current state of the object."));
            }

            break;
        }
        while (true);

        return text != null ? text.toString() : prefixValue;
    }


    /**
     * Works only in mode 1. On a type-1 entry whose isRequired is false, it collects every token
     * deeper than that entry's width, excluding the opening and closing tokens, and leaves the
     * reader past the closing one. For example, an opening token at width 2 followed by tokens at
     * widths 3, 3 and 2 collects the two width-3 tokens. A type-2 entry returns its escaped value;
     * in any other case it steps once and returns the empty string.
     */
    @Override
    public String readBarcodeText() {
        String result = StringHelper.empty;

        if (this.getMode() == 1) {
            if ((this.getAttribType() == 1) && (!this.isRequired())) {
                TextCollector strWriter = new TextCollector(context);

                strWriter.begin();

                int openWidth = this.getWidth();
                this.advanceToken();

                while (openWidth < this.getWidth()) {
                    // config holds the source passed to the latest init, so each append reads the
                    // record just reached.
                    strWriter.append(config);
                    this.advanceToken();
                }

                this.advanceToken();

                strWriter.finish();

                return strWriter.getText();
            }
            else if (this.getAttribType() == 2) {
                return encoder.encodeText(this.getValue());
            }
            else {
                this.advanceToken();
            }
        }

        return result;
    }


    /**
     * Like readBarcodeText, but the collected text also includes the opening record. When the
     * opening entry's isRequired is false, the closing record is appended and stepped past as
     * well; when it is true, nothing is appended or stepped past after the loop. A type-2 entry is
     * serialized as full name plus quoted escaped value, e.g. p:id="7".
     */
    @Override
    public String readFullText() {
        String result = StringHelper.empty;

        if (this.getMode() == 1) {
            if (this.getAttribType() == 1) {
                TextCollector strWriter = new TextCollector(context);

                strWriter.begin();

                // Captured before stepping, because isRequired reads the current entry and the
                // loop below moves away from it.
                boolean isAttrib = this.isRequired();

                int openWidth = this.getWidth();
                strWriter.append(config);
                this.advanceToken();

                while (openWidth < this.getWidth()) {
                    strWriter.append(config);
                    this.advanceToken();
                }

                if (!isAttrib) {
                    strWriter.append(config);
                    this.advanceToken();
                }

                strWriter.finish();

                return strWriter.getText();
            }
            else if (this.getAttribType() == 2) {
                return encoder.encodePair(this.getFullText(), this.getValue());
            }
            else {
                this.advanceToken();
            }
        }

        return result;
    }


    @Override
    public NameTable getSymbolTable() {
        return parseContext;
    }


    /**
     * The name is first resolved through the name table. A name not in the table returns null
     * without consulting the filter spec, as does a reader with no filter spec loaded.
     */
    @Override
    public String lookupValue(String name) {
        String prefixedName = parseContext.get(name);

        if ((filterSpec != null) && (prefixedName != null))
            return filterSpec.lookup(prefixedName);

        return null;
    }


    @Override
    public void checkMode() {
        if (this.getAttribType() != 5)
            throw new InvalidOperationException(Messages.get("Operation is not valid due to the current state of the object."));
    }


    /**
     * Only in mode 1 on a type-2 entry, this switches current to a lazily created type-3 entry
     * that carries the same value one width deeper, e.g. width 2 becomes 3. currentIndex is left
     * unchanged, and rewind returns from this entry to the record entry.
     */
    @Override
    public boolean insertAttrib() {
        if ((this.getMode() != 1) || (this.getAttribType() != 2))
            return false;

        if (endAttrib == null) {
            endAttrib = new Attrib();
            endAttrib.setType(3);
        }

        if (this.current == endAttrib)
            return false;

        endAttrib.setValue(current.getValue());
        endAttrib.setWidth(current.getWidth() + 1);

        current = endAttrib;

        return true;
    }


    /**
     * Loads one record, marks it pending and puts the position on its record entry; always returns
     * 1.
     */
    @Override
    public final int init(RecordSource table) {
        config = table;
        startAttrib = table.getStartAttrib();
        attribTable = table.getAttribList();
        attribCount = table.getAttribCount();
        filterSpec = table.getFilterSpec();
        pending = true;
        reset();
        return 1;
    }

    @Override
    public final void dispose() {
    }

    private void ensureReady() {
    }


    private void reset() {
        currentIndex = -1;
        current = startAttrib;
    }

    private void moveTo(int index) {
        currentIndex = index;
        current = (Attrib)attribTable.get(index);
    }


    private Attrib getAttrib(int index) {
        if ((index >= 0) && (attribCount > index)) {
            return (Attrib)attribTable.get(index);
        }
        else {
            throw new ArgumentOutOfRangeException("attrib");
        }
    }


    /**
     * Null arguments are matched as empty strings. The scan stores the first matching index in the
     * one-slot out array, or -1 when nothing matches.
     */
    private boolean findIndex(String prefix, String name, int[] resultIndex) {
        if (prefix == null)
            prefix = StringHelper.empty;

        if (name == null)
            name = StringHelper.empty;

        for (int i = 0; i < attribCount; i++) {
            Attrib attrib = (Attrib)attribTable.get(i);

            if (StringHelper.equalsString(attrib.getNamespaceUri(), name) &&
                StringHelper.equalsString(attrib.getName(), prefix)) {
                resultIndex[0] = i;
                return true;
            }
        }

        resultIndex[0] = -1;
        return false;
    }

    private boolean findIndexByName(String name, int[] resultIndex) {
        if (name == null)
            name = StringHelper.empty;

        for (int i = 0; i < attribCount; i++) {
            Attrib attrib = (Attrib)attribTable.get(i);
            if (StringHelper.equalsString(attrib.getFullName(), name)) {
                resultIndex[0] = i;
                return true;
            }
        }

        resultIndex[0] = -1;
        return false;
    }


    /**
     * Returns current and startAttrib to the shared placeholder and clears the filter spec, so
     * getFlagCount and getSuffix fall back to their defaults.
     */
    private void resetState() {
        currentIndex = -1;
        current = defaultAttrib;
        startAttrib = defaultAttrib;
        filterSpec = null;
    }

}
