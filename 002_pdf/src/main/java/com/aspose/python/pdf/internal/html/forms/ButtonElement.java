/*
 * Wraps an HTMLButtonElement as a form control. Name, id and value go straight to the wrapped
 * element. The type attribute is translated to and from the ButtonType numbers. The wrapper keeps
 * no state of its own beyond the element held by FormElement, so each getter reads the live
 * element and each setter writes to it at once.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.html.HTMLButtonElement;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;

public class ButtonElement extends FormElement<HTMLButtonElement> {
    // Button type keywords, indexed in the order used by buttonElementTypeToEnum
    private static final NameTable gStringSwitchMap = new NameTable("submit", "reset", "button");

    public ButtonElement(HTMLButtonElement buttonElement) {
        // 5 is FormElementType.Button, the kind handed up through FormElement to FormControlBase.
        super(buttonElement, 5);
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

    @Override
    public String getValue() {
        return this.getHtmlElement().getValue();
    }

    @Override
    public void setValue(String value) {
        this.getHtmlElement().setValue(value);
    }

    /**
     * Re-reads the type attribute on each call, so a change made directly on the HTML element
     * shows up here at once.
     */
    public int getType() {
        return this.buttonElementTypeToEnum(this.getHtmlElement().getType());
    }

    public void setType(int value) {
        this.getHtmlElement().setType(this.buttonElementTypeToString(value));
    }

    /**
     * Inverse of buttonElementTypeToEnum: 1, 2 and 3 give the keywords in ButtonType order, e.g.
     * Reset (2) gives "reset". Any other number writes StringHelper.Empty.
     */
    private String buttonElementTypeToString(int elementType) {
        switch (elementType) {
            case 1 -> {
                return "submit";
            }
            case 2 -> {
                return "reset";
            }
            case 3 -> {
                return "button";
            }
            default -> {
                return StringHelper.Empty;
            }
        }
    }

    /**
     * The table index is shifted by one, so index 0 ("submit") gives ButtonType.Submit (1). Any
     * other index falls to the default and gives 0, which is no ButtonType constant.
     */
    private int buttonElementTypeToEnum(String elementType) {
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
            default -> {
                return 0;
            }
        }
    }
}
