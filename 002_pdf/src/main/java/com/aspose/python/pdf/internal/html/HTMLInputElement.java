/*
 * Models an HTML input control on top of the element's attribute map. Most properties read an
 * attribute with a fixed default or write it back, while the live value and checkedness live in
 * fields copied lazily from the value and checked attributes on first use. An attribute
 * subscription set up in the constructor sends attribute changes to onUpdate, which re-syncs
 * checkedness and re-runs sanitizeValue. sanitizeValue normalizes or clears the value according to
 * the type attribute, using the date, time, week, month and color checkers at the bottom. Setting
 * checked to true also unchecks same-named radio inputs in the owning form.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.globalization.DateTimeFormatInfo;
import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.io.FileList;
import com.aspose.python.pdf.internal.html.io.IFileList;
import com.aspose.python.pdf.internal.css2.HexDigits;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.units.ActionObserver;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.Iterator;

/**
 * DOM-visible input element whose value and checkedness can drift from their attributes once a
 * caller sets them through the properties.
 */
@DOMObjectAttribute

@DOMNameAttribute(name = "HTMLInputElement")
public class HTMLInputElement extends HTMLElement {
    private boolean argumentParsed = false;

    /**
     * Current value, copied from the value attribute by initValueAttribute on first use and
     * afterwards changed only by setValue and sanitizeValue.
     */
    private String value;
    /**
     * True once checked holds a real state; until then getChecked copies the checked attribute
     * into it.
     */
    private boolean checkedAccessed;
    /**
     * True once value holds a real state; until then reads copy the value attribute into it.
     */
    private boolean valueAccessed;
    private boolean dirtyChechedness;
    /**
     * Owning form, cached by getForm after a successful ancestor search or set directly through
     * setForm.
     */
    private HTMLFormElement form;
    /**
     * Current checkedness, which can differ from the checked attribute once setChecked has marked
     * it dirty.
     */
    private boolean checked;

    public HTMLInputElement(ElementName name, Document document) {
        super(name, document);


        // Both dirty flags start cleared, so early changes to the checked attribute are applied to
        // checked by onUpdate.
        flags.setFlagState(Node.NodeFlags.DIRTY_VALUE_FLAG, false);
        flags.setFlagState(Node.NodeFlags.DIRTY_CHECKEDNESS_FLAG, false);


        // Each attribute change reported by the attribute map is forwarded to onUpdate, so
        // setAttribute and toggleAttribute calls in this class re-enter it.
        getAttributes().subscribe(ActionObserver.toObserver(new Action<Attr>() {
            @Override
            public void invoke(Attr attr) {
                onUpdate(attr);
            }
        }));
    }

    @DOMNameAttribute(name = "defaultValue")
    public String getDefaultValue() {
        // The default value is the value attribute, or an empty string when it is absent; getValue
        // copies it on first use.
        return getAttributeOrDefault("value", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "defaultValue")
    public void setDefaultValue(String value) {
        // The current value is captured from the old attribute before setAttribute fires onUpdate,
        // which then marks the value dirty and re-sanitizes that captured value instead of taking
        // the new attribute text.
        initValueAttribute();
        setAttribute("value", value);
    }

    @DOMNameAttribute(name = "defaultChecked")
    public boolean getDefaultChecked() {
        // Only the presence of the checked attribute counts; its text is ignored.
        return hasAttribute("checked");
    }

    @DOMNameAttribute(name = "defaultChecked")
    public void setDefaultChecked(boolean value) {
        // Capturing checkedness first means onUpdate applies the toggled attribute to an already
        // initialized field, unless setChecked has made it dirty.
        initCheckedAttribute();
        toggleAttribute("checked", value);
    }

    @DOMNameAttribute(name = "form")
    @DOMNullableAttribute
    public HTMLFormElement getForm() {
        // A null result is not cached, so each call without a form ancestor repeats the search,
        // while a found form stays cached even if the element moves.
        if (form == null) {
            form = getParentOfType(HTMLFormElement.class);
        }
        return form;
    }

    @DOMNameAttribute(name = "form")
    @DOMNullableAttribute
    public void setForm(HTMLFormElement value) {
        // Replaces the cached form; null lets the next getForm search the ancestors again.
        form = value;
    }

    /**
     * Each element gets its own FileList; nothing in this class adds files to it.
     */
    private IFileList _files = new FileList();

    @DOMNameAttribute(name = "files")
    public IFileList getFiles() {
        return _files;
    }

    @DOMNameAttribute(name = "accept")
    public String getAccept() {
        return getAttributeOrDefault("accept", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "accept")
    public void setAccept(String value) {
        setAttribute("accept", value);
    }

    @DOMNameAttribute(name = "accessKey")
    public String getAccessKey() {
        return getAttributeOrDefault("accesskey", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "accessKey")
    public void setAccessKey(String value) {
        setAttribute("accesskey", value);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        return getAttributeOrDefault("align", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        setAttribute("align", value);
    }

    @DOMNameAttribute(name = "alt")
    public String getAlt() {
        return getAttributeOrDefault("alt", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "alt")
    public void setAlt(String value) {
        setAttribute("alt", value);
    }

    @DOMNameAttribute(name = "checked")
    public boolean getChecked() {
        // Lazy init makes the first read reflect the checked attribute present at that moment.
        initCheckedAttribute();
        return checked;
    }

    @DOMNameAttribute(name = "checked")
    public void setChecked(boolean value) {

        // Dirty checkedness stops onUpdate from resetting checked on later checked attribute
        // changes, though a name attribute change still resets it.
        flags.setFlagState(Node.NodeFlags.DIRTY_CHECKEDNESS_FLAG, true);

        checked = value;
        checkedAccessed = true;

        // Only true clears the other radios, and they receive false, so the clearing never
        // cascades further.
        if (checked) {
            switchOtherRadioButtonToFalse();
        }
    }

    @DOMNameAttribute(name = "disabled")
    public boolean getDisabled() {
        return hasAttribute("disabled");
    }

    @DOMNameAttribute(name = "disabled")
    public void setDisabled(boolean value) {
        // toggleAttribute adds or removes the attribute; getDisabled reads back presence only.
        toggleAttribute("disabled", value);
    }

    @DOMNameAttribute(name = "list")
    public String getList() {
        return getAttributeOrDefault("list", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "list")
    public void setList(String value) {
        setAttribute("list", value);
    }

    @DOMNameAttribute(name = "maxLength")
    public int getMaxLength() {
        // When maxlength is absent the default is 32767, the largest short value.
        return getAttributeOrDefault("maxlength", (short) 32767);
    }

    @DOMNameAttribute(name = "maxLength")
    public void setMaxLength(int value) {
        setAttribute("maxlength", value);
    }

    @DOMNameAttribute(name = "name")
    public String getName() {
        return getAttributeOrDefault("name", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "name")
    public void setName(String value) {
        setAttribute("name", value);
    }

    @DOMNameAttribute(name = "readOnly")
    public boolean getReadOnly() {
        return hasAttribute("readonly");
    }

    @DOMNameAttribute(name = "readOnly")
    public void setReadOnly(boolean value) {
        toggleAttribute("readonly", value);
    }

    @DOMNameAttribute(name = "size")
    public int getSize() {
        // A missing size attribute reads as 20.
        return getAttributeOrDefault("size", 20);
    }

    @DOMNameAttribute(name = "size")
    public void setSize(int value) {
        setAttribute("size", value);
    }

    @DOMNameAttribute(name = "src")
    public String getSrc() {
        return getAttributeOrDefault("src", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "src")
    public void setSrc(String value) {
        setAttribute("src", value);
    }

    @DOMNameAttribute(name = "tabIndex")
    public int getTabIndex() {
        return getAttributeOrDefault("tabindex", 0);
    }

    @DOMNameAttribute(name = "tabIndex")
    public void setTabIndex(int value) {
        setAttribute("tabindex", value);
    }

    @DOMNameAttribute(name = "type")
    public String getType() {
        // A missing type reads as "text", so sanitizeValue treats untyped inputs like text inputs.
        return getAttributeOrDefault("type", "text");
    }

    @DOMNameAttribute(name = "type")
    public void setType(String value) {
        setAttribute("type", value);
    }

    @DOMNameAttribute(name = "useMap")
    public String getUseMap() {
        return getAttributeOrDefault("usemap", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "useMap")
    public void setUseMap(String value) {
        setAttribute("usemap", value);
    }

    @DOMNameAttribute(name = "value")
    public String getValue() {
        // The first read copies the value attribute; later reads return the stored, sanitized
        // value.
        initValueAttribute();
        return value;
    }

    @DOMNameAttribute(name = "value")
    public void setValue(String value) {
        this.value = value;
        valueAccessed = true;
        flags.setFlagState(Node.NodeFlags.DIRTY_VALUE_FLAG, true);
        // Sanitizing right after storing means the read-back value can differ: with type "text",
        // "a\r\nb" becomes "ab", and with type "color" an invalid string becomes "#000000".
        sanitizeValue();
    }

    @DOMNameAttribute(name = "blur")
    public void blur() {

    }

    @DOMNameAttribute(name = "focus")
    public void focus() {

    }

    @DOMNameAttribute(name = "select")
    public void select() {

    }

    @DOMNameAttribute(name = "click")
    public void click() {

    }

    private void initCheckedAttribute() {
        if (checkedAccessed) {
            return;
        }

        // Runs once; later calls keep whatever setChecked or onUpdate stored.
        checked = getDefaultChecked();
        checkedAccessed = true;
    }

    /**
     * Only the checked, value, multiple and name attributes have an effect; changes to any other
     * attribute are ignored.
     */
    private void onUpdate(Attr attribute) {
        switch (attribute.getName()) {
            case "checked":
                // While checkedness is clean, presence of the checked attribute drives checked,
                // and gaining it also unchecks same-named radios in the form.
                if (!flags.isFlagSet(Node.NodeFlags.DIRTY_CHECKEDNESS_FLAG) && hasAttribute("checked")) {
                    checked = true;
                    switchOtherRadioButtonToFalse();
                }

                if (!flags.isFlagSet(Node.NodeFlags.DIRTY_CHECKEDNESS_FLAG) && !hasAttribute("checked")) {
                    checked = false;
                }

                break;
            case "value":
            case "multiple":
                // A value or multiple change marks the value dirty and re-sanitizes the current
                // value; multiple also changes how email values are split.
                flags.setFlagState(Node.NodeFlags.DIRTY_VALUE_FLAG, true);
                sanitizeValue();
                break;
            case "name":
                // A name change resets checked from the attribute even when checkedness is dirty.
                checked = hasAttribute("checked");
                break;
        }
    }

    private void switchOtherRadioButtonToFalse() {
        // Inputs outside any form uncheck nothing; within a form, matches are radio inputs whose
        // name equals this one ignoring case.
        if (getForm() == null) {
            return;
        }

        Iterator iterator = getForm().getElements().iterator();
        try {
            while (iterator.hasNext()) {
                Element element = (Element) iterator.next();

                // Only elements whose tag name is exactly "INPUT" go on to the cast, which still
                // yields null for element classes other than HTMLInputElement.
                if (!element.getTagName().equals("INPUT")) {
                    continue;
                }

                HTMLInputElement inputElement = TypeHelper.tryCast(element, HTMLInputElement.class);
                if (inputElement != null && "radio".equals(inputElement.getType()) && inputElement.getName() != null
                        && StringHelper.equals(StringHelper.toUpperInvariant(inputElement.getName()), StringHelper.toUpperInvariant(getName()))) {
                    // Skipping this element keeps the one just checked; the others are set
                    // unchecked and marked dirty by setChecked.
                    if (!this.equals(inputElement)) {
                        inputElement.setChecked(false);
                    }
                }
            }
        } finally {
            // The iterator is disposed when it is Disposable, even if setChecked throws during the
            // loop.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void initValueAttribute() {
        if (valueAccessed) {
            return;
        }

        // The default value attribute becomes the starting value; callers must go through here
        // before relying on the field.
        value = getDefaultValue();
        valueAccessed = true;
    }

    private void sanitizeValue() {
        // Types not listed, such as checkbox or number, keep their value untouched.
        switch (this.getType()) {

            case "search":
            case "tel":
            case "password":
            case "text":
                // Single-line text types lose every CR and LF: "a\nb" becomes "ab".
                value = StringHelper.replace(StringHelper.replace(this.getValue(), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);
                break;
            case "week":
                // Week, time, month and date values stay unchanged when valid and become an empty
                // string otherwise.
                if (!checkValidWeek(getValue())) {
                    value = StringHelper.EMPTY;
                }
                break;
            case "datetime-local":
                // A datetime-local value must pass both the date and time checks, otherwise it
                // becomes empty.
                if (!checkValidDateTimeLocal(value)) {
                    value = StringHelper.EMPTY;
                } else {
                    value = getValue();
                }
                break;
            case "time":
                if (!checkValidTime(getValue())) {
                    value = StringHelper.EMPTY;
                }
                break;
            case "month":
                if (!checkValidMonth(getValue())) {
                    value = StringHelper.EMPTY;
                }
                break;
            case "date":
                if (!checkValidDate(getValue())) {
                    value = StringHelper.EMPTY;
                }
                break;
            case "email":
                if (hasAttribute("multiple")) {
                    String[] strings;
                    // With multiple, each comma-separated entry is trimmed and the entries are
                    // rejoined with bare commas: " p , q " becomes "p,q".
                    strings = StringHelper.split(getValue(), new String[]{","}, 1);
                    for (int i = 0; i < strings.length; i++) {
                        strings[i] = StringHelper.trim(strings[i]);
                    }

                    value = StringHelper.join(",", strings);
                } else {
                    // Without multiple, line breaks are removed and the ends trimmed, the same
                    // treatment the url type gets below.
                    value = StringHelper.trim(StringHelper.replace(StringHelper.replace(this.getValue(), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY));
                }
                break;
            case "url":
                value = StringHelper.trim(StringHelper.replace(StringHelper.replace(this.getValue(), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY));
                break;
            case "color":
                // A color must be '#' plus six hex digits; an invalid one becomes "#000000", a
                // valid one is lowercased, so "#FFAA00" becomes "#ffaa00".
                if (!checkValidColor(this.getValue())) {
                    this.value = "#000000";
                } else {
                    this.value = StringHelper.toLowerCase(getValue());
                }
                break;
        }
    }

    private boolean checkValidDateTimeLocal(String time) {
        // Splits on 'T' and needs a valid date in the first part and a valid time in the second,
        // as in yyyy-mm-ddThh:mm.
        String[] strings = StringHelper.split(time, new char[]{'T'}, (short) 1);
        if (strings.length < 2 || !checkValidDate(strings[0]) || !checkValidTime(strings[1])) {
            return false;
        }
        return true;
    }

    private boolean checkValidColor(String value) {
        // Length must be exactly 7, so a three-digit form like "#abc" fails before any digit is
        // checked.
        if (value.length() != 7) {
            return false;
        }

        if (value.charAt(0) != '#') {
            return false;
        }

        for (int i = 1; i < 7; ++i) {
            if (!HexDigits.isHexDigit(value.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    private boolean checkValidTime(String time) {
        int[] hour = {0};
        int[] minute = {0};
        float[] second = {0};
        // The parsed hour, minute and seconds are discarded; only success matters here.
        return tryParseTime(time, hour, minute, second);
    }

    // Accepts "hh:mm", "hh:mm:ss" or "hh:mm:ss.fff".
    private boolean tryParseTime(String time, int[] hour, int[] minute, float[] seconds) {
        boolean complete = false;
        boolean fail;
        hour[0] = 0;
        minute[0] = 0;
        seconds[0] = 0;
        int colon = 0;

        int hourLength = 2;
        int minuteLength = 2;
        int secondLength = 2;

        String hourText;
        String minuteText;

        int length = time.length();
        // Five characters is the shortest accepted form, "hh:mm".
        if (length < 5) {
            return false;
        }

        int[] parsedHour = {0};
        // The hour is always the first two characters and must be 00 to 23; a one-digit hour such
        // as "9:30" fails because "9:" does not parse.
        hourText = StringHelper.substring(time, 0, hourLength);
        fail = !Int32.tryParse(hourText, parsedHour);
        if (fail) {
            return false;
        }

        if (parsedHour[0] < 0 || parsedHour[0] > 23) {
            return false;
        }

        if (time.charAt(colon + hourLength) != ':') {
            return false;
        }

        int[] parsedMinute = {0};
        // StringHelper.substring takes a start index and a length here, so the minute is read from
        // indexes 3 and 4 and must be 00 to 59.
        minuteText = StringHelper.substring(time, colon + hourLength + 1, minuteLength);

        fail = !Int32.tryParse(minuteText, parsedMinute);

        if (fail) {
            return false;
        }

        if (parsedMinute[0] < 0 || parsedMinute[0] > 59) {
            return false;
        }

        // A five-character string completes parsing; later steps skip their work while complete is
        // true.
        if (length == 5) {
            complete = true;
            hour[0] = parsedHour[0];
            minute[0] = parsedMinute[0];
        }

        // colon now marks the start of the minute field; each step advances by three, two digits
        // plus a separator.
        colon += 3;
        int[] val = {0};

        // Longer forms need at least eight characters, a ':' at index 5, and seconds at indexes 6
        // and 7 in range 00 to 59.
        if (!complete && (length < 8 || time.charAt(colon + minuteLength) != ':')) {
            return false;
        }

        fail = (!complete) && !Int32.tryParse(StringHelper.substring(time, colon + minuteLength + 1, secondLength), val);
        int second = val[0];

        if (fail) {
            return false;
        }

        if (!complete && (second < 0 || second > 59)) {
            return false;
        }

        if (!complete && length == 8) {
            seconds[0] = second;
            complete = true;
        }

        colon += 3;

        // Past eight characters, a '.' must sit at index 8 and the rest must parse as an integer
        // of at most three digits, since a length above 12 is rejected.
        if (!complete && time.charAt(colon + secondLength) != '.') {
            return false;
        }

        int[] fraction = {0};
        fail = !complete && !Int32.tryParse(StringHelper.substring(time, colon + secondLength + 1), fraction);
        if (fail) {
            return false;
        }


        if (!complete && length > 8 + 1 + 3) {
            return false;
        }

        // Seconds are rebuilt as the text second + "." + fraction and parsed with the invariant
        // culture: "10:15:30.5" gives 30.5, while a complete "hh:mm" form parses "0.0".
        if (!FloatFormatter.tryParse(StringHelper.concat(new String[]{Int32.toString(second), ".", Int32.toString(fraction[0])}), 167, CultureInfo.getInvariantCulture(), seconds)) {
            return false;
        }

        return true;
    }

    private boolean checkValidDate(String date) {
        DateTime dateTime = new DateTime();
        DateTime[] dateTimes = {dateTime};
        // Any string the general DateTime parser accepts passes at once; only strings it rejects
        // go on to the strict check below.
        boolean parsed = DateTime.tryParse(date, dateTimes);
        dateTimes[0].assign(dateTime);
        if (parsed) {
            return true;
        }

        // The strict form is yyyy-mm-dd: the first seven characters must pass checkValidMonth,
        // which also supplies year and month for the day limit.
        if (date.length() != 10) {
            return false;
        }

        int[] year = {0};
        int[] month = {0};

        boolean fail;

        fail = !checkValidMonth(StringHelper.substring(date, 0, 7), year, month);
        if (fail) {
            return false;
        }

        if (date.charAt(7) != '-') {
            return false;
        }

        int[] day = {0};

        fail = !Int32.tryParse(StringHelper.substring(date, 8, 2), day);

        if (fail) {
            return false;
        }

        // The day must lie between 1 and daysInMonth, so day 29 of month 02 passes only in leap
        // years.
        if (day[0] <= 0 || day[0] > DateTime.daysInMonth(year[0], month[0])) {
            return false;
        }

        return true;
    }

    private boolean checkValidWeek(String week) {
        // Strict yyyy-Www form: eight characters, '-' at index 4 and an uppercase 'W' at index 5.
        if (week.length() != 8) {
            return false;
        }

        int[] year = {0};
        boolean fail;

        fail = !Int32.tryParse(StringHelper.substring(week, 0, 4), year);
        if (fail) {
            return false;
        }

        if (year[0] <= 0 || year[0] > 9999) {
            return false;
        }

        if (week.charAt(4) != '-') {
            return false;
        }

        if (week.charAt(5) != 'W') {
            return false;
        }

        int[] weeks = {0};

        fail = !Int32.tryParse(StringHelper.substring(week, 6, 2), weeks);
        if (fail) {
            return false;
        }

        int weeksInYear = getWeeksInYear(year[0]);

        // The week number must be between 1 and the week count that getWeeksInYear gives for the
        // parsed year.
        if (weeks[0] < 1 || weeks[0] > weeksInYear) {
            return false;
        }

        return true;
    }

    private int getWeeksInYear(int year) {
        DateTimeFormatInfo info = DateTimeFormatInfo.getInvariantInfo();
        DateTime dateTime = new DateTime(year, 12, 31);

        // The week count is the week number of the year's last day under the invariant culture's
        // calendar, week rule and first weekday.
        return info.getCalendar().getWeekOfYear(dateTime.getDate(), info.getCalendarWeekRule(), info.getFirstDayOfWeek());
    }

    private boolean checkValidMonth(String month) {
        int[] year = {0};
        int[] m = {0};
        // Wraps the three-argument check and discards the parsed year and month.
        return checkValidMonth(month, year, m);
    }

    private boolean checkValidMonth(String month, int[] year, int[] m) {
        // Outputs are reset to 0 first and then hold the parts as far as parsing got;
        // checkValidDate passes them to daysInMonth only after success.
        year[0] = 0;
        m[0] = 0;

        if (month.length() != 7) {
            return false;
        }

        if (!Int32.tryParse(StringHelper.substring(month, 0, 4), year)) {
            return false;
        }

        // Accepted range is year 1 to 9999 and month 1 to 12, with '-' at index 4 of a
        // seven-character string.
        if (year[0] <= 0 || year[0] > 9999) {
            return false;
        }

        if (month.charAt(4) != '-') {
            return false;
        }

        if (!Int32.tryParse(StringHelper.substring(month, 5, 2), m)) {
            return false;
        }

        if (m[0] < 1 || m[0] > 12) {
            return false;
        }

        return true;
    }
}
