package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.BoxStyle;

import java.awt.Color;
import java.awt.Rectangle;

/** 
 Visual attributes of a form field: read from a field by the Form facade, applied to new and decorated fields by
 the FormEditor facade. Unset values are the ones the editor skips: a fully transparent color, border style 5,
 border width -1, an alignment outside 0-2 and 4, font size 0 or less, font Unknown and button style ' '.
*/
public final class FormFieldFacade {
    private Color backgroundColor = new Color(0, true);
    private Color borderColor = new Color(0, true);
    private Color textColor = new Color(0, true);
    private int borderStyle = 5;
    private float borderWidth = -1;
    private int alignment = -1;
    private FontStyle font = FontStyle.Unknown;
    private String customFont;
    private float fontSize = -1;
    private String fontName;
    private char buttonStyle = ' ';
    private String caption;
    private String[] items;
    private String[][] exportItems;
    private float[] position;
    private Rectangle box;
    private int pageNumber = -1;
    private int rotation;

    // Set by setCustomFont; the editor clears it once it has applied the custom font.
    boolean customFontChanged;
    // Resource name of the field's font when it is found in the form's resources.
    String fontResourceName;
    // False when the field's font was found in the form's resources.
    boolean fontBuiltIn = true;

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color value) {
        backgroundColor = value;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color value) {
        borderColor = value;
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color value) {
        textColor = value;
    }

    /** 
     Border style: 0 solid, 1 dashed, 2 beveled, 3 inset, 4 underline, 5 unset.
    */
    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float value) {
        borderWidth = value;
    }

    /** 
     Text alignment: 0 left, 1 center, 2 right, 4 justified (text boxes).
    */
    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
    }

    public FontStyle getFont() {
        return font;
    }

    public void setFont(FontStyle value) {
        font = value;
    }

    /** 
     Name of a font that is looked up in the font repository and used instead of the standard font.
    */
    public String getCustomFont() {
        return customFont;
    }

    public void setCustomFont(String value) {
        customFont = value;
        customFontChanged = true;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float value) {
        fontSize = value;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String value) {
        fontName = value;
    }

    /** 
     The ZapfDingbats character of a check box or button caption; ' ' when unset.
    */
    public char getButtonStyle() {
        return buttonStyle;
    }

    public void setButtonStyle(char value) {
        buttonStyle = value;
    }

    /** 
     The check box style drawn by the button style character; Check for an unknown character.
    */
    public BoxStyle getBoxStyle() {
        switch (buttonStyle) {
            case '8':
                return BoxStyle.Cross;
            case 'H':
                return BoxStyle.Star;
            case 'l':
                return BoxStyle.Circle;
            case 'n':
                return BoxStyle.Square;
            case 'u':
                return BoxStyle.Diamond;
            default:
                return BoxStyle.Check;
        }
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String value) {
        caption = value;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] value) {
        items = value;
    }

    public String[][] getExportItems() {
        return exportItems;
    }

    public void setExportItems(String[][] value) {
        exportItems = value;
    }

    /** 
     Slot 0 holds 1, slots 1 to 4 the field's llx, lly, urx and ury.
    */
    public float[] getPosition() {
        return position;
    }

    public void setPosition(float[] value) {
        position = value;
    }

    public Rectangle getBox() {
        return box;
    }

    public void setBox(Rectangle value) {
        box = value;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int value) {
        pageNumber = value;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int value) {
        rotation = value;
    }
}
