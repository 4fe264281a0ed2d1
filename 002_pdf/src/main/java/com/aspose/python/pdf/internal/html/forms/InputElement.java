/*
 * Wraps an HTMLInputElement as a form control and offers typed getters and setters for each input
 * type's value. Each typed accessor first calls checkIsValidType. That method re-reads the type
 * attribute through getType and compares it with an InputElementType code; on a mismatch the
 * accessor throws NotSupportedException naming the current type. Most values live as text in the
 * element's value attribute, formatted on write and parsed on read. Checkbox and radio map to the
 * checked state instead, and file appends a FileBlob to the element's file list. Because getType
 * reads the attribute every time, a setType call at once changes which typed accessors are
 * allowed.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.drawing.Color;
import com.aspose.python.pdf.internal.drawing2.ColorConverter;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.globalization.NumberFormatInfo;
import com.aspose.python.pdf.internal.html.HTMLDataListElement;
import com.aspose.python.pdf.internal.html.HTMLInputElement;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.NumberParsing;
import com.aspose.python.pdf.internal.html.io.FileBlob;
import com.aspose.python.pdf.internal.html.io.FileList;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.NumberHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.TimeSpan;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.units.PathHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

public class InputElement extends FormElement<HTMLInputElement> {
    // Input type keywords, indexed in the order used by inputElementTypeToEnum
    private static final NameTable gStringSwitchMap = new NameTable("hidden", "text", "search", "tel", "url",
            "email", "password", "date", "month", "week", "time", "datetime-local", "number", "range", "color",
            "checkbox", "radio", "file", "submit", "image", "reset", "button");
    /**
     * getList overwrites this before returning, so it never serves an earlier lookup's wrapper.
     */
    private DataListElement _list;

    public InputElement(HTMLInputElement inputElement) {
        // 1 is FormElementType.Input.
        super(inputElement, 1);
    }

    @Override
    public String getName() {
        return this.getHtmlElement().getName();
    }

    @Override
    public void setName(String value) {
        this.getHtmlElement().setName(value);
    }

    @Override
    public String getId() {
        return this.getHtmlElement().getId_Rename_Namesake();
    }

    @Override
    public void setId(String value) {
        this.getHtmlElement().setId_Rename_Namesake(value);
    }

    public DataListElement getList() {
        // The list attribute is resolved as an element id in the input's owner document.
        if (!StringHelper.isNullOrEmpty(this.getHtmlElement().getList()) &&
                (HTMLDataListElement) this.getHtmlElement().getOwnerDocument()
                        .getElementById(this.getHtmlElement().getList()) != null) {
            // A hit builds a new wrapper on every call. An empty attribute or an unresolved id
            // returns null.
            this._list = new DataListElement((HTMLDataListElement) this.getHtmlElement().getOwnerDocument()
                    .getElementById(this.getHtmlElement().getList()));
        } else {
            this._list = null;
        }

        return this._list;
    }

    private void setList(DataListElement value) {
    }

    @Override
    public String getValue() {
        return this.getHtmlElement().getValue();
    }

    @Override
    public void setValue(String value) {
        this.getHtmlElement().setValue(value);
    }

    /**
     * Converts the current type attribute through gStringSwitchMap; see inputElementTypeToEnum for
     * the mapping and its 0 fallback.
     */
    public int getType() {
        return this.inputElementTypeToEnum(this.getHtmlElement().getType());
    }

    /**
     * Numbers outside 1 to 22 write StringHelper.Empty to the type attribute.
     */
    public void setType(int value) {
        this.getHtmlElement().setType(this.inputElementTypeToString(value));
    }

    public Url getUrlValue() {
        // Type 5 is InputElementType.Url; the raw value text is wrapped in a new Url on each call.
        if (!this.checkIsValidType(5)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            return new Url(this.getHtmlElement().getValue());
        }
    }

    public void setUrlValue(Url value) {
        if (!this.checkIsValidType(5)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // A null value throws NullPointerException here, since toString is called on it.
            this.getHtmlElement().setValue(value.toString());
        }
    }

    public String getEmailValue() {
        // Type 6 (Email): the stored text is returned as is, with no address check.
        if (!this.checkIsValidType(6)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            return this.getHtmlElement().getValue();
        }
    }

    public void setEmailValue(String value) {
        if (!this.checkIsValidType(6)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // Stored exactly as given; the type check is the only guard.
            this.getHtmlElement().setValue(value);
        }
    }

    public String getPasswordValue() {
        // Type 7 (Password): a plain read of the value attribute, the same as getValue but guarded
        // by the type check.
        if (!this.checkIsValidType(7)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            return this.getHtmlElement().getValue();
        }
    }

    public void setPasswordValue(String value) {
        if (!this.checkIsValidType(7)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            this.getHtmlElement().setValue(value);
        }
    }

    public DateTime getDateValue() {
        // Type 8 (Date): the stored text goes through DateTime.parse, and setDateValue writes it
        // back as yyyy-MM-dd.
        if (!this.checkIsValidType(8)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            return DateTime.parse(this.getHtmlElement().getValue());
        }
    }

    public void setDateValue(DateTime value) {
        if (!this.checkIsValidType(8)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // Only year, month and day are written; any time-of-day part of value is dropped.
            this.getHtmlElement().setValue(value.toString("yyyy-MM-dd"));
        }
    }

    public DateTime getMonthValue() {
        // Type 9 (Month) reads through the same DateTime.parse as getDateValue.
        if (!this.checkIsValidType(9)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            return DateTime.parse(this.getHtmlElement().getValue());
        }
    }

    public void setMonthValue(DateTime value) {
        if (!this.checkIsValidType(9)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // Only year and month are kept, so the day and time of value are lost on a round trip.
            this.getHtmlElement().setValue(value.toString("yyyy-MM"));
        }
    }

    public String getWeekValue() {
        // Type 10 (Week) has no parsing: the text is read and written unchanged.
        if (!this.checkIsValidType(10)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            return this.getHtmlElement().getValue();
        }
    }

    public void setWeekValue(String value) {
        if (!this.checkIsValidType(10)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            this.getHtmlElement().setValue(value);
        }
    }

    public TimeSpan getTimeValue() {
        // Type 11 (Time). When tryParse reports failure this returns TimeSpan.Zero, so text it
        // cannot read looks the same as a zero time.
        if (!this.checkIsValidType(11)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            TimeSpan time = new TimeSpan();
            // tryParse writes its result into this one-element array.
            TimeSpan[] parsed = {time};
            boolean failed = !TimeSpan.tryParse(this.getHtmlElement().getValue(), parsed);
            // copy the parsed value back into the local instance
            parsed[0].cloneTo(time);
            return failed ? TimeSpan.Zero : time;
        }
    }

    public void setTimeValue(TimeSpan value) {
        if (!this.checkIsValidType(11)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // Builds the shortest form that keeps the nonzero parts. 9h 5m gives "09:05", 9h 5m 7s
            // gives "09:05:07", and 9h 5m 7s 30ms gives "09:05:07.030". Seconds are written
            // whenever milliseconds are nonzero, even if they are 0.
            String format = "{0:D2}:{1:D2}";
            if (value.getMilliseconds() != 0) {
                format = StringHelper.concat(new String[]{format, ":{2:D2}.{3:D3}"});
            } else if (value.getSeconds() != 0) {
                format = StringHelper.concat(new String[]{format, ":{2:D2}"});
            }

            // All four components are always passed; the format chosen above decides which of them
            // appear.
            this.getHtmlElement().setValue(StringHelper.format(format, new Object[]{Integer.valueOf(value.getHours()),
                    Integer.valueOf(value.getMinutes()),
                    Integer.valueOf(value.getSeconds()), Integer.valueOf(value.getMilliseconds())}));
        }
    }

    public DateTime getDateTimeLocalValue() {
        // Type 12 (LocalDateTime) reads through DateTime.parse like the other date getters.
        if (!this.checkIsValidType(12)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            return DateTime.parse(this.getHtmlElement().getValue());
        }
    }

    public void setDateTimeLocalValue(DateTime value) {
        if (!this.checkIsValidType(12)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of this instance.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // The literal T separates date and time, and FFF writes up to three digits of the
            // fraction of a second.
            this.getHtmlElement().setValue(value.toString("yyyy-MM-ddTHH:mm:ss.FFF"));
        }
    }

    public float getNumberValue() {
        // Type 13 (Number). The result is whatever tryParse left in the one-element slot, which
        // starts at 0.0F; its boolean return value is not checked.
        if (!this.checkIsValidType(13)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            float result = 0.0F;
            float[] parsed = {0.0F};
            // 511: any number style is accepted
            FloatFormatter.tryParse(this.getHtmlElement().getValue(), 511, NumberParsing.Settings.getFormatProvider(), parsed);
            result = parsed[0];
            return result;
        }
    }

    public void setNumberValue(float value) {
        if (!this.checkIsValidType(13)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // The invariant culture keeps the stored text independent of the current locale.
            this.getHtmlElement().setValue(FloatFormatter.toString(value, NumberFormatInfo.getInvariantInfo()));
        }
    }

    public Color getColorValue() {
        // Type 15 (Color). ColorConverter.parse reads the value attribute through getValue, and
        // any RuntimeException it throws becomes Color.getEmpty().
        if (!this.checkIsValidType(15)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            try {
                return ColorConverter.parse(this.getValue());
            } catch (RuntimeException e) {
                return Color.getEmpty();
            }
        }
    }

    public void setColorValue(Color value) {
        if (!this.checkIsValidType(15)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // Writes #RRGGBB in uppercase hex, two digits per channel, e.g. R=255, G=128, B=0
            // gives "#FF8000"; alpha is not stored.
            TextBuilder2 builder = new TextBuilder2("#");
            builder.append(NumberHelper.toString(value.getR(), "X2"));
            builder.append(NumberHelper.toString(value.getG(), "X2"));
            builder.append(NumberHelper.toString(value.getB(), "X2"));
            this.getHtmlElement().setValue(builder.toString());
        }
    }

    public boolean getCheckboxValue() {
        // Type 16 (Checkbox) maps to the checked state, not the value attribute.
        if (!this.checkIsValidType(16)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            return this.getHtmlElement().getChecked();
        }
    }

    public void setCheckboxValue(boolean value) {
        if (!this.checkIsValidType(16)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // Only this element's checked flag changes; unlike setRadioValue, no other element is
            // touched.
            this.getHtmlElement().setChecked(value);
        }
    }

    public boolean getRadioValue() {
        // Type 17 (Radio) reads only this button's checked state.
        if (!this.checkIsValidType(17)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            return this.getHtmlElement().getChecked();
        }
    }

    public void setRadioValue(boolean value) {
        if (!this.checkIsValidType(17)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // This button is set first, because the loop below derives each other group member's
            // state from it.
            this.getHtmlElement().setChecked(value);
            // Walks every element of the owning form to find the rest of the group.
            Iterator iterator = this.getHtmlElement().getForm().getElements().iterator();

            try {
                // other radio buttons of the same group (name compared case-insensitively) get the opposite state
                while (iterator.hasNext()) {
                    // Elements of the form that are not HTMLInputElement are skipped.
                    Object next = iterator.next();
                    if (!(next instanceof HTMLInputElement)) {
                        continue;
                    }
                    HTMLInputElement element = (HTMLInputElement) (Element) next;
                    // A member must have type radio, a non-null name matching this button's name,
                    // and be a different element; other radios with a null name are skipped.
                    if ("radio".equals(element.getType()) && element.getName() != null &&
                            StringHelper.equals(element.getName(), this.getHtmlElement().getName(), (short) 5) &&
                            !this.getHtmlElement().equals(element)) {
                        element.setChecked(!this.getHtmlElement().getChecked());
                    }
                }
            } finally {
                // Runs even when the loop throws, and disposes the iterator only if it implements
                // Disposable.
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }

            }


        }
    }

    public void addFile(String fileName) {
        // Type 18 (File). Reads the whole file into memory and appends it to the element's file
        // list as a FileBlob; each call adds one more entry.
        if (!this.checkIsValidType(18)) {
            throw new NotSupportedException(StringHelper.format(
                    "This method is not compatible to '{0}' type of current instance, please use corresponding getter or direct access via 'value' property.",
                    new Object[]{EnumBase.getName(InputElementType.class, this.getType())}));
        } else {
            // The Url only supplies the blob's name through PathHelper.getFileName; the bytes are
            // read from fileName directly.
            Url url = new Url(fileName);
            FileStream fileStream = FileHelper.openRead(fileName);

            // If reading throws, the finally blocks still dispose both streams, inner one first,
            // and nothing is added to the list.
            try {
                MemoryStream memoryStream = new MemoryStream();

                try {
                    byte[] buffer = new byte[16384];

                    int read;
                    // Copies in 16 KiB chunks until read returns 0 or less, the end of the stream.
                    while ((read = fileStream.read(buffer, 0, buffer.length)) > 0) {
                        memoryStream.write(buffer, 0, read);
                    }

                    memoryStream.flush();
                    FileBlob blob = new FileBlob(memoryStream.toArray(), PathHelper.getFileName(url));
                    ((FileList) this.getHtmlElement().getFiles()).addItem(blob);
                } finally {
                    if (memoryStream != null) {
                        memoryStream.dispose();
                    }

                }
            } finally {
                if (fileStream != null) {
                    fileStream.dispose();
                }

            }

        }
    }

    /**
     * Inverse of inputElementTypeToEnum: each InputElementType number 1 to 22 gives its HTML
     * keyword, e.g. 4 (Telephone) gives "tel" and 12 gives "datetime-local". Any other number
     * gives StringHelper.Empty.
     */
    private String inputElementTypeToString(int elementType) {
        switch (elementType) {
            case 1 -> {
                return "hidden";
            }
            case 2 -> {
                return "text";
            }
            case 3 -> {
                return "search";
            }
            case 4 -> {
                return "tel";
            }
            case 5 -> {
                return "url";
            }
            case 6 -> {
                return "email";
            }
            case 7 -> {
                return "password";
            }
            case 8 -> {
                return "date";
            }
            case 9 -> {
                return "month";
            }
            case 10 -> {
                return "week";
            }
            case 11 -> {
                return "time";
            }
            case 12 -> {
                return "datetime-local";
            }
            case 13 -> {
                return "number";
            }
            case 14 -> {
                return "range";
            }
            case 15 -> {
                return "color";
            }
            case 16 -> {
                return "checkbox";
            }
            case 17 -> {
                return "radio";
            }
            case 18 -> {
                return "file";
            }
            case 19 -> {
                return "submit";
            }
            case 20 -> {
                return "image";
            }
            case 21 -> {
                return "reset";
            }
            case 22 -> {
                return "button";
            }
            default -> {
                return StringHelper.Empty;
            }
        }
    }

    /**
     * gStringSwitchMap lists the keywords in InputElementType order from index 0, so each case
     * returns the index plus one, e.g. "email" at index 5 gives 6 (Email). Any other index falls
     * to the default and gives 0, which has no InputElementType constant.
     */
    private int inputElementTypeToEnum(String elementType) {
        switch (gStringSwitchMap.getIndex(elementType)) {
            case 0 -> {
                return 1;
            }
            case 1 -> {
                return 2;
            }
            case 2 -> {
                return 3;
            }
            case 3 -> {
                return 4;
            }
            case 4 -> {
                return 5;
            }
            case 5 -> {
                return 6;
            }
            case 6 -> {
                return 7;
            }
            case 7 -> {
                return 8;
            }
            case 8 -> {
                return 9;
            }
            case 9 -> {
                return 10;
            }
            case 10 -> {
                return 11;
            }
            case 11 -> {
                return 12;
            }
            case 12 -> {
                return 13;
            }
            case 13 -> {
                return 14;
            }
            case 14 -> {
                return 15;
            }
            case 15 -> {
                return 16;
            }
            case 16 -> {
                return 17;
            }
            case 17 -> {
                return 18;
            }
            case 18 -> {
                return 19;
            }
            case 19 -> {
                return 20;
            }
            case 20 -> {
                return 21;
            }
            case 21 -> {
                return 22;
            }
            default -> {
                return 0;
            }
        }
    }

    /**
     * Compares against a fresh getType, so the check follows any change made to the type attribute
     * after the wrapper was built.
     */
    private boolean checkIsValidType(int validType) {
        return this.getType() == validType;
    }
}
