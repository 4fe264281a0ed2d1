/*
 * Keeps a list of text style runs, their lengths, a default style entry and an IsJoinable flag,
 * stored under "RunArray", "RunLengthArray", "DefaultRunData" and "IsJoinable". The no-argument
 * constructor seeds one run with length 5 and IsJoinable 1, while the dictionary constructor wraps
 * the stored run list and default data. toDictionary builds a new dictionary from the live fields
 * and the current lengths. One shared handler passes change events from both the run list and the
 * default data up to this object.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.TypedList;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.imaging.internal.handlers.ChangeHandler;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class RunSettings extends SettingsObject {
    /**
     * Final, so setRuns can only add to this list, never replace it.
     */
    private final TypedList<TextStyleHolder> runs;
    private final StyleSheetHolder defaultRunData;


    public RunSettings(Dictionary<String, Object> dictionary) {
        super(dictionary);
        // Wraps the stored RunArray list with TextStyleHolder as the element type.
        runs = new TypedList<>(TextStyleHolder.class, getValue(ObjectList.class, "RunArray"));
        defaultRunData = new StyleSheetHolder(getValue(Dictionary.class, "DefaultRunData"));
        registerListener();
    }


    public RunSettings() {
        defaultRunData = new StyleSheetHolder();
        runs = new TypedList<>();
        TextStyleHolder run = new TextStyleHolder();
        runs.add(run);
        // The single default run is paired with a single length entry of 5.
        ObjectList lengths = new ObjectList();
        lengths.addItem(5);
        setRunLengthArray(lengths);
        setJoinable(1);
        setValue("DefaultRunData", defaultRunData.toDictionary());
        // Stored after the run is added, so RunArray starts with the one default run.
        setValue("RunArray", runs.getItems());
        registerListener();
    }


    public final StyleSheetHolder getDefaultRunData() {
        return defaultRunData;
    }


    public final TypedList<TextStyleHolder> getRuns() {
        return runs;
    }
    public final void setRuns(TypedList<TextStyleHolder> e) {
        // The given runs are added to the existing list, and the RunArray entry is set to the
        // existing list's items.
        runs.addAll(e);
        setValue("RunArray", runs.getItems());
    }


    public final ObjectList<Integer> getRunLengthArray() {
        // Reads the stored lengths and returns them through PdfSerializer.toTypedList.
        return PdfSerializer.toTypedList((getValue(ObjectList.class, "RunLengthArray")));
    }


    public final void setRunLengthArray(ObjectList<Integer> e) {
        setValue("RunLengthArray", PdfSerializer.copyList(
                getValue(ObjectList.class, "RunLengthArray"), e));
    }


    public final int getJoinable() {
        return getValue(Integer.class, "IsJoinable").intValue();
    }


    public final void setJoinable(int e) {
        setValue("IsJoinable", Integer.valueOf(e));
    }


    @Override
    public Dictionary<String, Object> toDictionary() {
        // The result is built from the fields and getters instead of the inherited store, so it
        // always reflects the current runs and default data.
        Dictionary result = new Dictionary();

        result.addItem("DefaultRunData", defaultRunData.toDictionary());
        result.addItem("RunArray", runs.getItems());

        // Passes a new empty ObjectList as the copyList target for the current lengths.
        result.addItem("RunLengthArray", PdfSerializer.copyList(new ObjectList<Object>(),
                getRunLengthArray()));

        result.addItem("IsJoinable", Integer.valueOf(getJoinable()));
        return result;
    }

    // One handler forwards change notifications of both children to this object.
    private void registerListener() {
        // The same handler instance is added to both lists below; it passes the original sender
        // on, so listeners on RunSettings can see which child changed.
        ChangeHandler handler = new ChangeHandler<RunSettings, EventArgs>(this) {
            @Override
            protected void handle(RunSettings owner, Object sender, EventArgs e) {
                RunSettings.this.onChanged(sender, e);
            }
        };
        defaultRunData.listeners.add(handler);
        runs.listeners.add(handler);
    }
}
