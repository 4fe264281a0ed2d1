/*
 * Makes a text box field whose text holds a date written with dateFormat, and can attach a pop-up
 * calendar written in Acrobat JavaScript. Dates come in as java.util.Date, are converted to the
 * internal DateTime and stored as plain text through the base field's setValue. Reading parses
 * that text back, first exactly with dateFormat and then with a general parser. Most constructors
 * prefill the text with the current moment. init has to run after the field has a partial name: it
 * stores the calendar script in the document under a per-field name and makes a mouse press call
 * ShowCalendar with the field's name, page number and format.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.EmptyValueException;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.awt.image.BufferedImage;
import java.util.Date;

/**
 * Represents a date field.
 */
public class DateField extends TextBoxField {
    /**
     * Pattern in .NET-style letters, where MM is month, used for every write and every exact
     * parse. It is read at each call, so changing it affects only later calls and leaves existing
     * text in its old form.
     */
    private String dateFormat = "dd/MM/yyyy";
    // JavaScript that shows a pop-up calendar for picking the date.
    private static final String calendarScript = StringHelper.concat(new String[]{
            "global.weekdays = new Array(\"Sunday\", \"Monday\", \"Tuesday\", \"Wednesday\", \"Thursday\", \"Friday\", \"Saturday\"); \n",
            "global.daysShortNames = new Array(\"Su\", \"M\", \"Tu\", \"W\", \"Th\", \"F\", \"Sa\"); \n",
            "global.instField = \"\"; \n",
            "function ShowCalendar(DateField, iPage, sFormat) { \n",
            "iPage--;\n",
            "if (iPage < 0) { app.alert(\"Wrong Page number.Must be 1 or higher.\");}\n",
            "global.instField = DateField + \"_\";\n",
            "CreateFields(DateField, iPage, sFormat);\n",
            "SetAllignment(DateField, sFormat);\n",
            "var oDate = GetWorkingDate();\n",
            "SetDays(oDate.getMonth() + 1, oDate.getFullYear());\n",
            "}\n",
            "function CreateFields(DateField, iPage, sFormat) {\n",
            "var aPage = app.doc.getPageBox(\"Crop\", iPage);\n",
            "var aRect = [aPage[0], aPage[1], aPage[0] + 80, aPage[1] - 80];\n",
            "var customGray = [\"RGB\", 0.9254913330078125, 0.913726806640625, 0.8470611572265625];\n",
            "if (getField(global.instField + \"Calendar.CalendarHead\") != null) return;\n",
            "console.println(global.instField + \"Calendar.CalendarHead\"); \n",
            "var f = app.doc.addField(global.instField + \"Calendar.CalendarHead\", \"text\", iPage, aRect);\n",
            "f.display = display.hidden;\n",
            "f.readonly = true;\n",
            "f.borderStyle = border.s;\n",
            "f.fillColor = color.ltGray;\n",
            "f.strokeColor = color.black;\n",
            "f.lineWidth = 2;\n",
            "f.textColor = color.black;\n",
            "f.textFont = font.Helv;\n",
            "f.textSize = 0;\n",
            "f.value = sFormat;\n",
            "var f = app.doc.addField(global.instField +\"Calendar.CalendarMonth\", \"combobox\", iPage, aRect);\n",
            "f.display = display.hidden;\n",
            "f.borderStyle = border.s;\n",
            "f.fillColor = customGray;\n",
            "f.strokeColor = color.black;\n",
            "f.lineWidth = 1;\n",
            "f.textColor = color.black;\n",
            "f.textFont = font.Helv;\n",
            "f.textSize = 0;\n",
            "f.setItems([[\"January\", \"1\"], [\"February\", \"2\"], [\"March\", \"3\"], [\"April\", \"4\"], [\"May\", \"5\"], [\"June\", \"6\"], [\"July\", \"7\"], [\"August\", \"8\"], [\"September\", \"9\"], [\"October\", \"10\"], [\"November\", \"11\"], [\"December\", \"12\"]]);\n",
            "f.commitOnSelChange = true;\n",
            "var act = 'if(event.willCommit == false && getField(global.instField + \"Calendar.CalendarYear\").value != \"\") SetDays(parseInt(event.changeEx), parseInt(getField(global.instField + \"Calendar.CalendarYear\").value));';\n",
            "f.setAction(\"Keystroke\", act);\n",
            "var f = app.doc.addField(global.instField + \"Calendar.CalendarYear\", \"text\", iPage, aRect);\n",
            "f.display = display.hidden;\n",
            "f.borderStyle = border.s;\n",
            "f.fillColor = customGray;\n",
            "f.strokeColor = color.black;\n",
            "f.lineWidth = 1;\n",
            "f.textColor = color.black;\n",
            "f.textFont = font.Helv;\n",
            "f.textSize = 0;\n",
            "var act = 'if(event.value != \"\") SetDays(parseInt(getField(global.instField + \"Calendar.CalendarMonth\").value), parseInt(event.value));';\n",
            "f.setAction(\"Keystroke\", act);\n",
            "var f = app.doc.addField(global.instField + \"Calendar.CalendarFrame\", \"button\", iPage, aRect);\n",
            "f.display = display.hidden;\n",
            "f.readonly = true;\n",
            "f.highlight = highlight.n;\n",
            "f.borderStyle = border.s;\n",
            "f.fillColor = customGray;\n",
            "f.strokeColor = color.gray;\n",
            "f.lineWidth = 1;\n",
            "f.textColor = color.ltGray;\n",
            "f.textFont = font.Helv;\n",
            "f.textSize = 0;\n",
            "f.buttonSetCaption(DateField)\n",
            "for (var x = 0; x < global.weekdays.length; x++) {\n",
            "var f = app.doc.addField(global.instField + \"Calendar.\" + global.weekdays[x], \"button\", iPage, aRect);\n",
            "f.highlight = highlight.n;\n",
            "f.buttonSetCaption(global.daysShortNames[x]);\n",
            "f.display = display.hidden;\n",
            "f.readonly = true;\n",
            "f.borderStyle = border.s;\n",
            "f.fillColor = color.ltGray;\n",
            "f.strokeColor = color.transparent;\n",
            "f.lineWidth = 1;\n",
            "f.textColor = color.black;\n",
            "f.textFont = font.HelvB;\n",
            "f.textSize = 0;\n",
            "}\n",
            "for (var x = 1; x <= 31; x++) {\n",
            "var f = app.doc.addField(global.instField + \"Calendar.Day\" + \"_\" + x.toString(), \"button\", iPage, aRect);\n",
            "f.highlight = highlight.p;\n",
            "f.buttonSetCaption(x.toString());\n",
            "f.display = display.hidden;\n",
            "f.borderStyle = border.s;\n",
            "f.fillColor = customGray;\n",
            "f.strokeColor = color.transparent;\n",
            "f.lineWidth = 1;\n",
            "f.textColor = color.black;\n",
            "f.textFont = font.Helv;\n",
            "f.textSize = 0;\n",
            "f.setAction(\"MouseUp\", 'SetCurrentDate(event.target.buttonGetCaption());');\n",
            "}\n",
            "}\n",
            "function SetAllignment(DateField) {\n",
            "var field = app.doc.getField(DateField);\n",
            "var oDate = GetWorkingDate();\n",
            "getField(global.instField + \"Calendar.CalendarYear\").value = util.printd(\"yyyy\", oDate);\n",
            "getField(global.instField + \"Calendar.CalendarMonth\").value = util.printd(\"m\", oDate);\n",
            "var myRect = new Array(field.rect[0], field.rect[1], field.rect[2], field.rect[3]);\n",
            "var CalendarFrameRect = getField(global.instField + \"Calendar.CalendarFrame\").rect;\n",
            "var CalendarFrameWidth = CalendarFrameRect[2] - CalendarFrameRect[0];\n",
            "var CalendarFrameHeight = CalendarFrameRect[1] - CalendarFrameRect[3];\n",
            "var unitWidth = (CalendarFrameWidth - 2) / 7;\n",
            "var unitHeight = (CalendarFrameHeight - 2) / 7;\n",
            "var CalendarHeadRect = getField(global.instField + \"Calendar.CalendarHead\").rect;\n",
            "var CalendarHeadWidth = CalendarFrameWidth;\n",
            "var CalendarHeadHeight = unitHeight + 2;\n ",
            "CalendarHeadRect[0] = myRect[0];\n",
            "CalendarHeadRect[2] = myRect[0] + CalendarHeadWidth;\n",
            "CalendarHeadRect[3] = CalendarHeadRect[1] - CalendarHeadHeight;\n",
            "var iPadding = 1;\n",
            "var iPlacement = 3;\n",
            "if (iPlacement == 3) {\n",
            "CalendarHeadRect[0] = myRect[2] + iPadding;\n",
            "CalendarHeadRect[2] = CalendarHeadRect[0] + CalendarHeadWidth;\n",
            "CalendarHeadRect[1] = myRect[1];\n",
            "CalendarHeadRect[3] = CalendarHeadRect[1] - CalendarHeadHeight;\n",
            "}\n",
            "getField(global.instField + \"Calendar.CalendarHead\").rect = CalendarHeadRect;\n",
            "getField(global.instField + \"Calendar.CalendarHead\").hidden = false;\n",
            "CalendarFrameRect[0] = CalendarHeadRect[0];\n",
            "CalendarFrameRect[1] = CalendarHeadRect[1] - CalendarHeadHeight;\n",
            "CalendarFrameRect[2] = CalendarFrameRect[0] + CalendarFrameWidth;\n",
            "CalendarFrameRect[3] = CalendarFrameRect[1] - CalendarFrameHeight;\n",
            "getField(global.instField + \"Calendar.CalendarFrame\").rect = CalendarFrameRect;\n",
            "getField(global.instField + \"Calendar.CalendarFrame\").hidden = false;\n",
            "var DaysRect;\n",
            "var DaysWidth;\n",
            "var DaysHeight;\n",
            "DaysRect = getField(global.instField +\"Calendar\" + \".Sunday\").rect;\n",
            "DaysWidth = unitWidth; \n",
            "DaysHeight = unitHeight; \n",
            "DaysRect[2] = DaysRect[0] + DaysWidth;\n",
            "DaysRect[3] = DaysRect[1] - DaysHeight;\n",
            "var iStartX = CalendarFrameRect[0] + 1;\n",
            "var iStartY = CalendarFrameRect[1] - 1;\n",
            "for (var x = 0; x < global.weekdays.length; x++) {\n",
            "DaysRect[0] = iStartX + (DaysWidth * x);\n",
            "DaysRect[1] = iStartY;\n",
            "DaysRect[2] = DaysRect[0] + DaysWidth;\n",
            "DaysRect[3] = DaysRect[1] - DaysHeight;\n",
            "getField(global.instField +\"Calendar\" + \".\" + global.weekdays[x]).rect = DaysRect;\n",
            "getField(global.instField +\"Calendar\" + \".\" + global.weekdays[x]).hidden = false;\n",
            "}",
            "var CalendarMonthRect = CalendarHeadRect; \n",
            "var CalendarMonthWidth = unitWidth * 4.5; \n",
            "var CalendarMonthHeight = CalendarMonthRect[1] - CalendarMonthRect[3];\n",
            "CalendarMonthRect[0] += 1;\n",
            "CalendarMonthRect[2] = CalendarMonthRect[0] + CalendarMonthWidth;\n",
            "CalendarMonthRect[3] = CalendarMonthRect[1] - CalendarMonthHeight;\n",
            "CalendarMonthRect[2] = CalendarMonthRect[0] + CalendarMonthWidth;\n",
            "CalendarMonthRect[3] = CalendarMonthRect[1] - CalendarMonthHeight;\n",
            "getField(global.instField + \"Calendar.CalendarMonth\").rect = CalendarMonthRect;\n",
            "getField(global.instField + \"Calendar.CalendarMonth\").hidden = false;\n",
            "var CalendarYearRect = CalendarMonthRect;\n",
            "var CalendarYearWidth = unitWidth * 2.5;\n",
            "CalendarYearRect[2] - CalendarYearRect[0];\n",
            "var CalendarYearHeight = unitHeight;\n",
            "CalendarYearRect[1] - CalendarYearRect[3];\n",
            "CalendarYearRect[0] = CalendarYearRect[2];\n",
            "CalendarYearRect[2] = CalendarYearRect[0] + CalendarYearWidth;\n",
            "CalendarYearRect[0] = CalendarHeadRect[2] - CalendarYearWidth;\n",
            "CalendarYearRect[1] = CalendarHeadRect[1] - 1;\n",
            "CalendarYearRect[2] = CalendarYearRect[0] + CalendarYearWidth;\n",
            "CalendarYearRect[3] = CalendarYearRect[1] - CalendarYearHeight;\n",
            "getField(global.instField + \"Calendar.CalendarYear\").rect = CalendarYearRect;\n",
            "getField(global.instField + \"Calendar.CalendarYear\").hidden = false;\n",
            "}\n",
            "function SetDays(iMonth, iYear) {\n",
            "var numDays = 0;\n",
            "if (iMonth == 2) {\n",
            "if (iYear % 4 == 0 && (iYear % 400 == 0 || iYear % 100 != 0)) numDays = 29;\n",
            "else numDays = 28;\n\n",
            "}\n",
            "else if (iMonth < 8) {\n",
            "if (iMonth % 2 > 0) numDays = 31;\n",
            "else numDays = 30;\n",
            "}\n",
            "else {\n",
            "if (iMonth % 2 > 0) numDays = 30;\n",
            "else numDays = 31;\n",
            "}\n",
            "for (var x = 1; x <= numDays; x++) {\n",
            "getField(global.instField + \"Calendar.Day\" + \"_\" + x.toString()).hidden = false;\n",
            "getField(global.instField + \"Calendar.Day\" + \"_\" + x.toString()).borderStyle = border.s;\n",
            "}\n",
            "for (var x = numDays + 1; x <= 31; x++) {  \n",
            "getField(global.instField + \"Calendar.Day\" + \"_\" + x.toString()).hidden = true;\n",
            "getField(global.instField + \"Calendar.Day\" + \"_\" + x.toString()).borderStyle = border.s;\n",
            "}\n",
            "var oDate = GetWorkingDate();\n",
            "if ((oDate.getMonth() + 1) == iMonth && oDate.getFullYear() == iYear)\n",
            "getField(global.instField + \"Calendar.Day\" + \"_\" + oDate.getDate().toString()).borderStyle = border.i;\n",
            "oDate = new Date(iMonth.toString() + \"/1/\" + iYear.toString());\n",
            "var DaysRect;\n",
            "var DaysWidth;\n",
            "var DaysHeight;\n",
            "DaysRect = getField(global.instField + \"Calendar\" +  \".Sunday\").rect;\n",
            "DaysWidth = DaysRect[2] - DaysRect[0];\n",
            "DaysHeight = DaysRect[1] - DaysRect[3];\n",
            "var iStartX = DaysRect[0];\n",
            "var iStartY = DaysRect[3];\n",
            "var iDay = oDate.getDay();\n",
            "for (var x = 1 + iDay; x <= 31 + iDay; x++) {\n",
            "DaysRect[0] = iStartX + (DaysWidth * ((x - 1) % 7));\n",
            "DaysRect[1] = iStartY - (DaysHeight * Math.floor((x - 1) / 7));\n",
            "DaysRect[2] = DaysRect[0] + DaysWidth;\n",
            "DaysRect[3] = DaysRect[1] - DaysHeight;\n",
            "getField(global.instField + \"Calendar.Day\" + \"_\" + (x - iDay)).rect = DaysRect;\n",
            "}\n",
            "}\n",
            "function ClearCalendar() {",
            "getField(global.instField + \"Calendar.CalendarHead\").hidden = true;\n",
            "getField(global.instField + \"Calendar.CalendarFrame\").hidden = true;\n",
            "getField(global.instField + \"Calendar.CalendarMonth\").hidden = true;\n",
            "getField(global.instField + \"Calendar.CalendarYear\").hidden = true;\n",
            "for (var x = 0; x < global.weekdays.length; x++) {\n",
            "getField(global.instField +\"Calendar\" + \".\" + global.weekdays[x]).hidden = true;\n",
            "}\n",
            "for (x = 1; x <= 31; x++) {\n",
            "getField(global.instField + \"Calendar.Day\" + \"_\" + x).hidden = true;\n",
            "}\n",
            "if (getField(global.instField + \"Calendar.CalendarFrame\").highlight == highlight.i) {\n",
            "SetAllFrameInstanceBehavior(highlight.n);\n",
            "app.runtimeHighlight = true;\n",
            "}\n",
            "}\n",
            "function SetAllFrameInstanceBehavior(highlightBehavior) {\n",
            "if (typeof (getField(global.instField + \"Calendar.CalendarFrame\").page) != \"number\") {\n",
            "for (var x = 0; x < getField(global.instField + \"Calendar.CalendarFrame\").page.length; x++)\n",
            "getField(global.instField + \"Calendar.CalendarFrame\").highlight = highlightBehavior;\n",
            "}\n",
            "else {\n",
            "getField(global.instField + \"Calendar.CalendarFrame\").highlight = highlightBehavior;\n",
            "}\n",
            "}\n",
            "function GetWorkingDate() {\n",
            "var DateF = getField(getField(global.instField +\"Calendar.CalendarFrame\").buttonGetCaption());\n",
            "var oDate;\n",
            "try {\n",
            "oDate = util.scand(getField(global.instField + \"Calendar.CalendarHead\").value, DateF.value);\n",
            "if (isNaN(oDate.getDate()))\n",
            "oDate = new Date()\n;",
            "}\n",
            "catch (ex) {\n",
            "oDate = new Date();\n",
            "}\n",
            "return oDate;\n",
            "}\n",
            "function SetCurrentDate(CurDate) {\n",
            "var month = getField(global.instField + \"Calendar.CalendarMonth\").currentValueIndices + 1;\n",
            "var year = getField(global.instField + \"Calendar.CalendarYear\").value;\n",
            "if (year == \"\") {\n",
            "var today = new Date();\n",
            "year = today.getFullYear();\n",
            "}\n",
            "var df = getField(getField(global.instField +\"Calendar.CalendarFrame\").buttonGetCaption()); \n",
            "var oDate = util.scand(\"mm/dd/yyy\", month + \"/\" + CurDate + \"/\" + year);",
            "df.value = util.printd(getField(global.instField +\"Calendar.CalendarHead\").value, oDate);\n",
            "ClearCalendar();\n",
            "}"});

    /**
     * Goes through getInternalDate and then converts to java.util.Date, so the result is only as
     * precise as the stored text: a time of day set earlier is not recovered when the format
     * leaves it out.
     */
    public final Date getValue_DateField_New() {
        return DateTime.toJavaDate(getInternalDate());
    }

    /**
     * The one-element array acts as the out parameter of tryParseExact, which fills exact[0] only
     * when it returns true.
     */
    DateTime getInternalDate() {
        // This reads back the text that applyDateValue wrote with dateFormat, using the same format;
        // text in another form is read by the general parser.
        DateTime[] exact = {null};
        // The general parser is used for text typed by hand, text from another format, or text
        // written before setDateFormat changed the pattern, and it decides on its own how to read
        // such text.
        return DateTime.tryParseExact(super.getValue(), dateFormat, null, 0, exact) ? exact[0] : DateTime.parse(super.getValue());
    }

    public final void setValue_DateField_New(Date value) {
        // The incoming Date is first converted to the internal DateTime, because formatting and
        // parsing in this class both work on DateTime.
        applyDateValue(DateTime.fromJavaDate(value));
    }

    /**
     * Only the formatted string is kept, so any part of the date that the pattern leaves out, such
     * as the time under the default dd/MM/yyyy, is dropped at this point.
     */
    void applyDateValue(DateTime value) {
        super.setValue(value.toString(dateFormat));
    }

    /**
     * Gets date format of the date field.
     */
    public final String getDateFormat() {
        // Returns the pattern used both for the stored text and, after MM is replaced by mm, for
        // the calendar action.
        return dateFormat;
    }

    /**
     * Sets date format of the date field.
     */
    public final void setDateFormat(String value) {
        // The pattern is not checked. Text already in the field is not rewritten, so the next read
        // may fall through to the general parser, and a later init passes the new pattern to the
        // calendar.
        dateFormat = value;
    }

    /**
     * Creates new empty instance of {@link DateField} with default size.
     */
    public DateField() {
        // The base constructor runs before the dateFormat initializer, so the format is set only
        // once super() has returned.
        super();
        // Prefills the field with the current moment formatted by dateFormat; by this line the
        // field initializer has run, so the default pattern is used.
        super.setValue(DateTime.getNow().toString(getDateFormat()));
    }

    /**
     * Creates new empty instance of {@link DateField} with default size.
     *
     * @param doc Document to be used.
     */
    public DateField(Document doc) {
        super(doc);
        // This constructor stores doc in the inherited document field and calls initialize with
        // it; unlike the other constructors, it writes no current-date text.
        this.document = doc;
        initialize(doc);
    }


    /**
     * Creates new instance of {@link DateField}.
     *
     * @param page Page to be used
     * @param rect Rectangle of the date field.
     */
    public DateField(Page page, Rectangle rect) {
        super(page, rect);
        // Same prefill as the no-argument constructor, with the field placed on page inside rect.
        super.setValue(DateTime.getNow().toString(getDateFormat()));
    }

    /**
     * Creates new instance of {@link DateField}.
     *
     * @param doc  Document to be used.
     * @param rect Rectangle of the date field.
     */
    public DateField(Document doc, Rectangle rect) {
        super(doc, rect);
        // Same prefill, applied after the base constructor has set up the field for doc and rect.
        super.setValue(DateTime.getNow().toString(getDateFormat()));
    }

    /**
     * Initialize the field with scripts and formatting.
     *
     * @param page Page whose document receives the calendar script.
     */
    public final void init(Page page) {
        // Every script name and the ShowCalendar call below are built from the partial name, so it
        // must be present; the exception text tells callers to add the field to the form first.
        if (StringHelper.isNullOrEmpty(getPartialName())) {
            throw new EmptyValueException("Call this method after adding instance to the Form");
        }

        // Only page.document is taken from this argument; the page number passed to the script
        // comes from the field's own getPage().
        if (page == null) {
            throw new ArgumentNullException("Page is null");
        }

        // Registers a document-level script under partialName_jsCalendar, for example
        // Date1_jsCalendar for a field named Date1, adding the key before set_Item stores the
        // text. The script keeps its state in form fields prefixed partialName_Calendar.: the head
        // field holds the format and the frame button's caption holds the date field's name, which
        // GetWorkingDate and SetCurrentDate read back. CreateFields returns early once the head
        // field exists, so these fields are created once per name.
        page.document.getJavaScript().getKeys()
                .add(StringHelper.concat(new String[]{getPartialName(), "_", "jsCalendar"}));

        // In the stored script, SetDays shows day buttons up to the month's length and hides the
        // rest. February has 29 days when the year divides by 4 and either by 400 or not by 100;
        // months below 8 have 31 days when odd, later months when even. Day d goes to column (d +
        // w - 1) mod 7, where w is the weekday of the 1st: with w = 2, day 1 sits in column 2 and
        // day 6 wraps to column 0 of the next row.
        page.document.getJavaScript().set_Item(
                StringHelper.concat(new String[]{getPartialName(), "_",
                        "jsCalendar"}), calendarScript);

        // A mouse press runs ShowCalendar with the field name, the 1-based page number (which the
        // script decrements and alerts on if it drops below zero) and the format. MM becomes mm
        // because Acrobat's util.printd and util.scand read mm as month and MM as minutes, so
        // dd/MM/yyyy becomes dd/mm/yyyy. Clicking a day button calls SetCurrentDate, which writes
        // the picked day into the date field in that format and hides the calendar.
        getAnnotationActions().setOnPressMouseBtn(new JavascriptAction(
                StringHelper.concat(new String[]{"ShowCalendar(\"", getPartialName(), "\", \"", Int32.toString(getPage().getNumber()), "\", \"", StringHelper.replace(dateFormat, "MM", "mm"), "\");"})));


        getAnnotationActions().setOnPressMouseBtn(new JavascriptAction(
                StringHelper.concat(new String[]{"ShowCalendar(\"", getPartialName(), "\", \"", Int32.toString(getPage().getNumber()), "\", \"",
                        StringHelper.replace(dateFormat, "MM", "mm"), "\");"})));
    }


    /**
     * Not implemented yet.
     *
     * @param image Image to be added.
     */
    public final void addImage_DateField_New (BufferedImage image) throws CharacterException
    {
        throw new CharacterException();
    }

    void setAppearance(RasterImage rasterImage) {
        throw new CharacterException();
    }


}
