/*
 * Exposes an HTML select element to the DOM, with each member named through DOMNameAttribute.
 * Options are never stored on the element: getOptions builds a new HTMLOptionsCollection for the
 * OPTION name on every call, and length, value and the length setter all work through it. The
 * selected index is a separate field that starts at -1 and is written by setValue and
 * setSelectedIndex. getValue does not read that field; it searches for the first option whose
 * selected flag is set. The disabled and multiple flags are kept as attributes, so getType follows
 * the multiple attribute.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.collections.HTMLOptionsCollection;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLSelectElement")
public class HTMLSelectElement extends HTMLElement {
    /**
     * The form that owns this select, looked up on first use by getForm and kept after it is
     * found; it stays null while getParentOfType finds no form.
     */
    private HTMLFormElement form;
    /**
     * Index of the selected option, or -1 for none; only setSelectedIndex and setValue change it.
     */
    private int selectedIndex;

    public HTMLSelectElement(ElementName tag, Document owner) {
        super(tag, owner);
        // No option counts as selected until a setter picks one.
        selectedIndex = -1;
    }

    @DOMNameAttribute(name = "type")
    public String getType() {
        // Only the presence of the multiple attribute decides the type; its value is ignored.
        if (this.getMultiple()) {
            return "select-multiple";
        } else {
            return "select-one";
        }
    }

    @DOMNameAttribute(name = "selectedIndex")
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @DOMNameAttribute(name = "selectedIndex")
    public void setSelectedIndex(int value) {
        // Only 0 through length-1 is accepted. With three options, 2 is stored, while 3 or -5
        // becomes -1. Only the stored index changes; no option's selected flag is touched.
        if (value >= 0 && value <= this.getLength() - 1) {
            this.selectedIndex = value;
        } else {
            this.selectedIndex = -1;
        }
    }

    @DOMNameAttribute(name = "value")
    public String getValue() {
        // hasNext() moves to the next option, next() returns the current one
        Enumerator options = this.getOptions().iterator();

        // When no option is selected, break search leaves the labelled block and skips the return
        // inside it, so the method falls through to the empty string.
        search:
        {
            Object selected;
            try {
                while(true) {
                    if (options.hasNext()) {
                        // Options whose selected flag is false are skipped, and the first selected
                        // one ends the loop.
                        if (!((HTMLOptionElement)options.next()).getSelected()) {
                            continue;
                        }

                        // Because next() does not advance, this returns the option that was just
                        // tested, not the one after it.
                        selected = options.next();
                        break;
                    }

                    break search;
                }
            } finally {
                // The enumerator is disposed on every exit, both after a selected option is found
                // and when an exception is thrown.
                if (options != null) {
                    options.dispose();
                }

            }

            // The result is the option's text content, not a value attribute.
            return ((HTMLOptionElement)selected).getTextContent();
        }

        return StringHelper.EMPTY;
    }

    @DOMNameAttribute(name = "value")
    public void setValue(String value) {
        // hasNext() moves to the next option, next() returns the current one
        Enumerator iterator = this.getOptions().iterator();

        // The first pass clears every option's selected flag, so at most one option is selected
        // afterwards.
        try {
            while(iterator.hasNext()) {
                HTMLOptionElement option = (HTMLOptionElement)iterator.next();
                option.setSelected(false);
            }

            // The same enumerator is rewound for the matching pass instead of a second collection
            // being built.
            iterator.reset();

            String text;
            int index = 0;
            int found = -1;
            while(iterator.hasNext()) {
                text = ((Element)iterator.next()).getTextContent();
                // Matching is by exact text content, and the first equal option wins: options A,
                // B, B with value B give index 1.
                if (StringHelper.equals(text, value)) {
                    found = index;
                    ((HTMLOptionElement)iterator.next()).setSelected(true);
                    break;
                }
                ++index;
            }

            // When nothing matches, the index stays -1 and every option is left unselected.
            this.selectedIndex = found;
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }

        }

    }

    @DOMNameAttribute(name = "length")
    public int getLength() {
        return this.getOptions().getLength();
    }

    @DOMNameAttribute(name = "length")
    public void setLength(int value) {
        // An equal length changes nothing, and a negative value is clamped to 0, which removes
        // every option.
        if (value != this.getOptions().getLength()) {
            if (value < 0) {
                value = 0;
            }

            if (value < this.getOptions().getLength()) {
                Enumerator options = this.getOptions().iterator();
                GenericList toRemove = new GenericList<>();

                // keep the first options, collect the rest for removal
                try {
                    // value counts down over the options that are kept, and once it reaches 0
                    // every later option is queued. With five options and value 2, the first two
                    // are kept and the last three are queued.
                    while(options.hasNext()) {
                        if (value == 0) {
                            toRemove.addItem(options.next());
                        } else {
                            --value;
                        }
                    }
                } finally {
                    if (options != null) {
                        options.dispose();
                    }

                }

                // Removal runs only after the enumerator is disposed, so the tree is not changed
                // while it is being walked.
                Iterator iterator = toRemove.iterator();

                try {
                    while(iterator.hasNext()) {
                        this.removeChild((Node)iterator.next());
                    }
                } finally {
                    // The iterator is disposed only if it implements Disposable.
                    if (TypeHelper.isInstance(iterator, Disposable.class)) {
                        ((Disposable)iterator).dispose();
                    }

                }
            } else {
                // The shortfall is appended as new empty OPTION elements created by the owner
                // document; growing from 2 to 5 appends three.
                for(int i = value - this.getOptions().getLength(); i != 0; i--) {
                    this.appendChild(this.getOwnerDocument().createElement("OPTION"));
                }
            }
        }

    }

    @DOMNameAttribute(name = "form")
    @DOMNullableAttribute
    public HTMLFormElement getForm() {
        // A null result is not cached, so the lookup repeats on each call until a form is found.
        if (this.form == null) {
            this.form = this.getParentOfType(HTMLFormElement.class);
        }

        return this.form;
    }

    @DOMNameAttribute(name = "options")
    public IHTMLOptionsCollection getOptions() {
        // A new collection object is built on every call, and nothing is cached on the element.
        return new HTMLOptionsCollection(this, "OPTION");
    }

    @DOMNameAttribute(name = "disabled")
    public boolean getDisabled() {
        return this.hasAttribute("disabled");
    }

    @DOMNameAttribute(name = "disabled")
    public void setDisabled(boolean value) {
        this.toggleAttribute("disabled", value);
    }

    @DOMNameAttribute(name = "multiple")
    public boolean getMultiple() {
        return this.hasAttribute("multiple");
    }

    @DOMNameAttribute(name = "multiple")
    public void setMultiple(boolean value) {
        this.toggleAttribute("multiple", value);
    }

    @DOMNameAttribute(name = "name")
    public String getName() {
        // A missing name attribute reads as the empty string.
        return this.getAttributeOrDefault("name", StringHelper.EMPTY);
    }

    @DOMNameAttribute(name = "name")
    public void setName(String value) {
        this.setAttribute("name", value);
    }

    @DOMNameAttribute(name = "size")
    public int getSize() {
        // A missing size attribute reads as 0.
        return this.getAttributeOrDefault("size", 0);
    }

    @DOMNameAttribute(name = "size")
    public void setSize(int value) {
        this.setAttribute("size", value);
    }

    @DOMNameAttribute(name = "tabIndex")
    public int getTabIndex() {
        // The DOM name tabIndex maps to the lowercase tabindex attribute, and a missing attribute
        // reads as 0.
        return this.getAttributeOrDefault("tabindex", 0);
    }

    @DOMNameAttribute(name = "tabIndex")
    public void setTabIndex(int value) {
        this.setAttribute("tabindex", value);
    }

    @DOMNameAttribute(name = "add")
    public void add(HTMLElement element, HTMLElement before) {
    }

    @DOMNameAttribute(name = "remove")
    public void remove(int index) {
    }

    @DOMNameAttribute(name = "blur")
    public void blur() {
    }

    @DOMNameAttribute(name = "focus")
    public void focus() {
    }
}
