/*
 * Describes where a text extraction error happened: source path, page number, object type, form
 * key, operator index and text, and the font key. Only the operator string and the text start
 * point can change after construction. toString turns these into a readable multi-line message and
 * leaves out parts that do not apply.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Where in text extraction error has occurred.
 */
public final class TextExtractionErrorLocation {
    private String path;

    private int pageNumber;

    private String objectType;

    /**
     * Only the constructor sets this field, and it skips a null key, so getFormKey never returns
     * null.
     */
    private String formKey = StringHelper.EMPTY;

    private int operatorIndex;

    private String operatorString;

    private String fontUsedKey;

    /**
     * The start point begins at (0, 0) and changes only through setTextStartPoint.
     */
    private Point textStartPoint = new Point(0.0, 0.0);

    TextExtractionErrorLocation(String path, int pageNum, String objectType, String formKey, int operatorIndex,
                                String operatorString, String fontUsedKey) {
        this.path = path;
        this.pageNumber = pageNum;
        // objectType is stored for its getter, but toString does not use it.
        this.objectType = objectType;
        this.operatorIndex = operatorIndex;
        this.operatorString = operatorString;
        this.fontUsedKey = fontUsedKey;

        if (formKey != null) {
            this.formKey = formKey;
        }
    }

    public String getPath() {
        return path;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getObjectType() {
        return objectType;
    }

    public String getFormKey() {
        return formKey;
    }

    public int getOperatorIndex() {
        return operatorIndex;
    }

    public String getOperatorString() {
        return operatorString;
    }

    void setOperatorString(String operatorString) {
        this.operatorString = operatorString;
    }

    public String getFontUsedKey() {
        return fontUsedKey;
    }

    public Point getTextStartPoint() {
        return textStartPoint;
    }

    void setTextStartPoint(Point textStartPoint) {
        this.textStartPoint = textStartPoint;
    }

    /**
     * For operator "Tj", font "F1", index 7, no form key, page 2 and path "p", the output is "At
     * 'Tj' using font 'F1'", then "At index 7 of the operator collection", then "of Page", then
     * the position and page line, and finally "of 'p'".
     */
    @Override
    public String toString() {
        TextBuilder2 tb = new TextBuilder2();

        tb.append("At '");
        tb.append(operatorString);
        tb.append("' using font '");
        tb.append(fontUsedKey);
        tb.append("'\r\n");

        tb.append("At index ");
        tb.appendInt(operatorIndex);
        tb.append(" of the operator collection\r\n");

        // A null or empty form key gives "of Page". A key such as "Fm1" gives "of Form XObject
        // Fm1".
        tb.appendLine(
                StringHelper.isNullOrEmpty(formKey) ? "of Page" : StringHelper.concat(new String[]{"of Form XObject ", formKey}));

        // When the page number is 0, the line with position and page number is left out
        // completely.
        if (pageNumber != 0) {
            tb.append("on position ");
            tb.append(textStartPoint.toFloatPoint().toString());
            tb.append(" at page number ");
            tb.appendInt(pageNumber);
            tb.append("\r\n");
        }

        tb.append("of '");
        tb.append(path);
        tb.append("'");

        return tb.toString();
    }
}
