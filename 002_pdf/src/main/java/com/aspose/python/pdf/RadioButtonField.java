/*
 * Models a PDF radio-button group: a button field whose kid widgets are the individual buttons, or
 * a single widget when the dictionary has no Kids array. The selection is read and written as a
 * 1-based index, with -1 meaning "nothing on". With kids, each kid's active state (AS) is switched
 * between its checked state name and Off, and the field value is kept in step. Without kids, the
 * index maps onto the sorted non-Off appearance names under AP/N. The add and addOption methods
 * build new button widgets and link them to this field through Parent, the page and the page's
 * Annots array.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class RadioButtonField extends ChoiceField {
    private static final Logger logger = LoggerFactory.getLogger(RadioButtonField.class.getName());
    /**
     * Sorted non-Off names from this field's own AP/N dictionary, built on first use by
     * getOnStates and reused afterwards; null means not yet built.
     */
    private GenericList<String> onStates = null;
    /**
     * When true, setSelected turns every kid Off before switching one on, so at most one button
     * shows as checked.
     */
    private boolean exclusive = true;
    /**
     * Re-entry counter for setSelected; while it is above zero, further setSelected calls return
     * without doing anything.
     */
    private int updateDepth = 0;

    @Override
    protected boolean isOptionChecked(String optionName) {
        try {
            // Matches optionName against option values and compares that option's 1-based index
            // with the current selection; only names matching no option fall back to the parent
            // class. Any exception is logged and reported as unchecked.
            int selected = this.getSelected();
            for (Option option : this.getOptions()) {
                if (StringHelper.areEqual(option.getValue(), optionName)) {
                    return option.getIndex() == selected;
                }
            }
            return super.isOptionChecked(optionName);
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
            return false;
        }
    }

    @Override
    protected String getSelectedValue(String defaultValue) {
        String selectedValue = defaultValue;
        try {
            // With nothing selected the index is -1; any exception thrown by the lookup leaves
            // defaultValue as the result.
            int selectedIndex = this.getSelected();
            Option option = this.getOptions().get_Item(selectedIndex);
            selectedValue = option.getValue();
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
        }
        return selectedValue;
    }


    int getOptionIndex() {
        // Taken from the first kid (the collection is 1-based); 0 when there are no kids.
        return size() > 0 ? TypeHelper.as(get_Item(1), RadioButtonOptionField.class).getOptionIndex() : 0;
    }

    void setOptionIndex(int value) {
        for (WidgetAnnotation kid : this) {
            TypeHelper.as(kid, RadioButtonOptionField.class).setOptionIndex(value);
        }
    }

    public BoxStyle getStyle() {
        if (size() == 0) {
            return BoxStyle.Circle;
        }
        // Only the first kid decides the style. A plain widget has its style read from the first
        // appearance state whose name does not end in ".Off", and Circle is used when no such
        // state exists.
        WidgetAnnotation kid = get_Item(1);
        if (TypeHelper.is(kid, RadioButtonOptionField.class)) {
            return TypeHelper.as(kid, RadioButtonOptionField.class).getStyle();
        }
        for (String name : kid.getStates().getKeys()) {
            if (!StringHelper.endsWith(name, StringHelper.format(".{0}", new Object[]{"Off"}))) {
                XForm form = TypeHelper.as(kid.getStates().get_Item(name), XForm.class);
                return CheckboxField.readStyle(form, BoxStyle.Circle);
            }
        }
        return BoxStyle.Circle;
    }

    public void setStyle(BoxStyle value) {
        if (size() == 0) {
            return;
        }
        for (WidgetAnnotation kid : this) {
            // Each kid's appearance is regenerated right after its style changes, so the drawn
            // button matches the new style.
            TypeHelper.as(kid, RadioButtonOptionField.class).setStyle(value);
            kid.updateAppearances();
        }
    }

    @Override
    public int getSelected() {
        if (getEngineDict().containsKey("Kids")) {
            // Options are numbered 1..n, so the first selected option gives the result directly,
            // e.g. 2 when the second button is on.
            for (int i = 1; i <= getOptions().size(); i++) {
                if (getOptions().get_Item(i).getSelected()) {
                    return i;
                }
            }
            return -1;
        }
        // A field without kids has no options to scan, so its active appearance state is mapped to
        // an index instead.
        return getActiveIndex();
    }

    @Override
    public void setSelected(int value) {
        if (updateDepth > 0) {
            return;
        }

        // The counter is raised before any state change and lowered in finally, so an exception
        // cannot leave the guard stuck.
        updateDepth++;
        try {
            if (getEngineDict().containsKey("Kids")) {
                if (value == -1) {
                    // -1 clears the group: the field value and every kid's active state become
                    // Off.
                    setCurrentValue("Off");
                    for (WidgetAnnotation kid : this) {
                        kid.setActiveState("Off");
                    }
                } else {
                    // Only 1..size() is accepted besides -1, so 0 and other negative values throw.
                    if (value <= 0 || value > size()) {
                        throw new ArgumentOutOfRangeException3("Invalid index: index should be in the range [1..n] where n equals to the radio button values");
                    }

                    if (exclusive) {
                        for (WidgetAnnotation kid : this) {
                            kid.setActiveState("Off");
                        }
                    }

                    // Each kid supplies its own checked state name, and the field value (V) is set
                    // to that same name so value and appearance agree.
                    String onValue = get_Item(value).getCheckedStateName();
                    get_Item(value).setActiveState(onValue);
                    setCurrentValue(onValue);
                }
            } else {
                setValueByIndex(value);
            }
        } finally {
            updateDepth--;
        }
    }

    private GenericList<String> getOnStates() {
        if (onStates == null) {
            GenericList<String> names = new GenericList<String>();
            onStates = names;
            if (getEngineDict().containsKey("AP")) {
                PdfDictionary dict = getEngineDict().get("AP").toDictionary();
                if (dict != null && dict.containsKey("N")) {
                    PdfDictionary dictN = dict.get("N").toDictionary();
                    if (dictN != null) {
                        for (String key : dictN.getKeys()) {
                            // Off is the unchecked appearance, so leaving it out makes position k
                            // in the sorted list correspond to index k+1.
                            if (!"Off".equals(key)) {
                                names.addItem(key);
                            }
                        }
                        names.sort();
                    }
                }
            }
        }

        return onStates;
    }

    private int getActiveIndex() {
        int index = -1;
        String activeState = getActiveState();
        if (!"Off".equals(activeState)) {
            GenericList<String> onStates = getOnStates();
            // Example: AP/N keys Off, B, A sort to [A, B]; an active state of B gives 1 from
            // indexOf, returned as 2. A state that is not in the list gives -1.
            index = onStates.indexOf(activeState);
            index = index >= 0 ? index + 1 : -1;
        }
        return index;
    }

    private void setValueByIndex(int index) {
        if (index == -1) {
            TypeHelper.as(this, ChoiceField.class).setValue("Off");
        } else {
            GenericList<String> onStates = getOnStates();
            // An index outside 1..onStates.size() is treated like -1 and sets the value to Off.
            if (index >= 1 && index <= onStates.size()) {
                TypeHelper.as(this, ChoiceField.class).setValue(onStates.get_Item(index - 1));
            } else {
                TypeHelper.as(this, ChoiceField.class).setValue("Off");
            }
        }

    }

    /** The kids of a radio button field are its options. */
    @Override
    WidgetAnnotation createKid(PdfObjectRef reference) {
        // The back-reference lets each option widget reach its group.
        RadioButtonOptionField option = new RadioButtonOptionField(reference, document);
        option.radioField = this;
        return option;
    }

    @Override
    public OptionCollection getOptions() {
        // A new collection over the current dictionary is built on every call, so it always
        // reflects the present kids.
        return new OptionCollection(new OptionItems(getEngineDict(), this));
    }

    public final boolean getNoToggleToOff() {
        // 16384 is field flag bit 15, which PDF defines as NoToggleToOff. The flag comes from the
        // attached dictionary when there is one, otherwise from the in-memory flags value.
        return ((getEngineObj() == null ? flags : getFlags((ContentItem) getEngineObj())) & 16384) == 16384;
    }

    public final void setNoToggleToOff(boolean value) {
        setFlag(16384, value);
    }

    RadioButtonField(PdfObjectRef kid, IDocument doc) {
        super(kid, doc);
    }

    public RadioButtonField(Page page, Rectangle rect) {
        super(page, rect);
    }

    RadioButtonField(IDocument doc, Rectangle rect) {
        super(doc, rect);
    }

    public RadioButtonField(Page pageToAdd) {
        super(pageToAdd, new Rectangle(0.0, 0.0, 0.0, 0.0));
    }

    public RadioButtonField(IDocument docToAdd) {
        super(docToAdd, new Rectangle(0.0, 0.0, 0.0, 0.0));
        document = docToAdd;
    }

    @Override
    void initialize(PdfCatalog hull) {
        super.initialize(hull);
        // Type and Subtype are removed so the group dictionary is a plain field and not a widget
        // annotation. Its buttons are added later as kid widgets.
        getEngineDict().remove("Type");
        getEngineDict().remove("Subtype");
        getEngineDict().set("FT", new PdfName2("Btn"));
        getEngineDict().set("Ff", new PdfNumber(49152.0));// field flag bits 15 and 16
        // Opt starts empty; addOption appends option names to it.
        getEngineDict().set("Opt", new PdfArray(hull));
        PdfDictionary bs = new PdfDictionary(hull);
        // Border style: solid (S) with width 0.
        bs.add("S", new PdfName2("S"));
        bs.add("W", new PdfNumber(0.0D));
        getEngineDict().add("BS", bs);
        PdfDictionary mk = new PdfDictionary(hull);
        PdfArray ba = new PdfArray(hull);
        mk.add("BG", ba);
        // BG holds one number, a gray background of 1 (white); TP 0 places the caption only, with
        // no icon.
        mk.add("TP", new PdfNumber(0.0D));
        ba.add((ContentItem) new PdfNumber(1.0D));
        getEngineDict().add("MK", mk);
        updateAppearances();
    }

    @Override
    public void updateAppearances() {
        // Ff and FT are filled in from the first kid only when this field lacks them, so a group
        // loaded without its own flags still identifies as a button field.
        copyFieldFlags();
        for (int i = 1; i <= size(); i++) {
            TypeHelper.as(get_Item(i), RadioButtonOptionField.class).updateAppearances();
        }
    }

    public void add(RadioButtonOptionField fld) {
        super.addOption(fld.getOptionValue());
        // A widget not yet backed by a dictionary gets one created in the document, so
        // getEngineObj below has something to return.
        if (fld.getEngineDict() == null)
            fld.initializeInDocument(document, fld.getRect());

        PdfObjectRef ref = fld.getEngineObj();

        // AP fixing
        if (!ref.toDictionary().containsKey("AP") || ref.toDictionary().get("AP").toDictionary() == null) {
            ref.toDictionary().add("AP", new PdfDictionary(TypeHelper.as(this.getEngineObj(), PdfCatalog.class)));
        }

        // copy page
        if (getEngineDict().containsKey("P")) {
            ref.toDictionary().add("P", this.getEngineDict().get("P"));
        }

        ref.toDictionary().add("Parent", this.getEngineObj());
        // Annotation flag 4 is Print. AS Off makes the new button start unchecked.
        ref.toDictionary().add("F", new PdfNumber(4.0));
        ref.toDictionary().add("AS", new PdfName2("Off"));
        fld.updateAppearances();
        addWidget(fld);
        // The back-reference is set after the widget joins the group.
        fld.radioField = this;
    }

    public void addOption(String name, Rectangle rect) {
        super.addOption(name);
        RadioButtonOptionField option = new RadioButtonOptionField(this.getPage(), rect);
        option.setOptionName(name);
        option.setRect(rect);

        // The page's Annots array is created when absent, so the new widget can be listed on the
        // page.
        if (getPage().getAnnotsArray() == null)
            getPage().setAnnotsArray(new PdfArray(TypeHelper.as(getPage().getEnginePage(), PdfCatalog.class)));

        if (option.getEngineDict() == null)
            option.initializeOnPage(getPage(), option.getRect());
        getPage().getAnnotsArray().add(option.getEngineObj());
        PdfObjectRef ref = option.getEngineObj();
        // Unlike add, the AP, P, Parent, F and AS entries are written without first checking what
        // the widget already has.
        ref.toDictionary().add("AP", new PdfDictionary(TypeHelper.as(this.getEngineObj(), PdfCatalog.class)));
        ref.toDictionary().add("P", this.getEngineDict().get("P"));
        ref.toDictionary().add("Parent", this.getEngineObj());
        ref.toDictionary().add("F", new PdfNumber(4.0));
        ref.toDictionary().add("AS", new PdfName2("Off"));

        option.updateAppearances();
        addWidget(option);
    }

    @Override
    public void addOption(String name) {

        double buttonHeight = 16;
        // place the new button below the lowest existing one
        double maxYPoint = this.getRect().getURY();
        for (WidgetAnnotation kid : this) {
            if (kid.getRect().getLLY() <= maxYPoint) {
                maxYPoint = kid.getRect().getLLY();
            }
        }

        Rectangle buttonRect = new Rectangle(this.getRect().getLLX(), maxYPoint - buttonHeight,
                this.getRect().getURX(), maxYPoint);
        addOption(name, buttonRect);

    }

    @Override
    public void setPosition(Point value) {
        // lowest left corner over all radio buttons
        Point ll = getLowerLeft();
        // shift all kids by the same offset
        for (WidgetAnnotation kid : this) {
            // Example: lower-left (100, 500) and target (50, 50) move a kid at (120, 540) to (70,
            // 90). Width and height are kept.
            double llx = value.getX() + kid.getRect().getLLX() - ll.getX();
            double lly = value.getY() + kid.getRect().getLLY() - ll.getY();
            kid.setRect(new Rectangle(llx, lly, llx + kid.getRect().getWidth(), lly + kid.getRect().getHeight()));
        }

    }

    private Point getLowerLeft() {
        // LLX and LLY are minimized separately, so they may come from different kids. With no kids
        // the result is (0, 0).
        double llx = 0.0;
        double lly = 0.0;
        boolean bFirst = true;
        for (WidgetAnnotation element : this) {
            if (bFirst) {
                bFirst = false;
                llx = element.getRect().getLLX();
                lly = element.getRect().getLLY();
            } else {
                if (llx > element.getRect().getLLX()) {
                    llx = element.getRect().getLLX();
                }

                if (lly > element.getRect().getLLY()) {
                    lly = element.getRect().getLLY();
                }
            }
        }

        return new Point(llx, lly);
    }

    @Override
    public int getPageIndex() {
        int pageIndex = 0;
        if (size() > 0) {
            // A group's location is its buttons' page, so the first kid's page index is used
            // whenever kids exist.
            pageIndex = get_Item(1).getPageIndex();
        } else {
            pageIndex = super.getPageIndex();
        }
        return pageIndex;
    }

    private void copyFieldFlags() {
        if (size() > 0) {
            if (!getEngineDict().containsKey("Ff")) {
                getEngineDict().add("Ff", get_Item(1).getEngineDict().get("Ff"));
            }
            if (!getEngineDict().containsKey("FT")) {
                getEngineDict().add("FT", get_Item(1).getEngineDict().get("FT"));
            }
        }
    }

    @Override
    public String getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(String value) {
        if (!getEngineDict().containsKey("Kids")) {
            boolean isOptionFound = false;
            // A value is kept only if some appearance state name ends with "." + value. Otherwise
            // the field is set to Off.
            for (String onValue : getStates().getKeys()) {
                if (StringHelper.endsWith(onValue, StringHelper.concat(new String[]{".", value}))) {
                    isOptionFound = true;
                    break;
                }
            }
            if (!isOptionFound) {
                value = "Off";
            }
            setActiveState(value);
            setCurrentValue(value);
        } else {
            // The kid whose on state has this name is switched on (and the others off); any other value (Off) turns all off.
            for (Option option : getOptions()) {
                if (StringHelper.areEqual(option.getValue(), value)) {
                    setSelected(option.getIndex());
                    return;
                }
            }
            setSelected(-1);
        }
    }

    boolean getExclusive() {
        // Package-level switch read by setSelected; it defaults to true.
        return exclusive;
    }

    void setExclusive(boolean value) {
        exclusive = value;
    }
}
