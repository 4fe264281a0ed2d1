/*
 * Describes paragraph runs: default run data, an array of ParagraphSettings, a list of run lengths
 * and a joinable flag. Nested objects are either built from the backing dictionary or stored into
 * it. One ChangeHandler forwards their change events to this object. toDictionary assembles a new
 * dictionary from the current children instead of returning the stored values.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.imaging.internal.handlers.ChangeHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.PdfSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.TypedList;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class ParagraphRun extends SettingsObject {
    public ParagraphRun(Dictionary<String, Object> i) {
        super(i);

        this.defaultRunData = new ParagraphData(getValue(Dictionary.class, "DefaultRunData"));
        this.runArray = new TypedList<>(ParagraphSettings.class, getValue(ObjectList.class, "RunArray"));

        subscribe();
    }

    public ParagraphRun() {
        this.defaultRunData = new ParagraphData();
        this.runArray = new TypedList<>();

        // The default is one run of length 5, which equals the five characters of TextContent's
        // default text "Text\r", with joinable set to 1.
        ParagraphSettings p = new ParagraphSettings();
        runArray.add(p);

        ObjectList obj = new ObjectList();
        obj.addItem(5);

        setRunLengthArray(obj);
        setJoinable(1);
        setValue("DefaultRunData", this.defaultRunData.toDictionary());
        // The run array is stored as the TypedList's item list, not as a dictionary form.
        setValue("RunArray", this.runArray.getItems());

        subscribe();
    }

    private final ParagraphData defaultRunData;

    public final ParagraphData getDefaultRunData() {
        return this.defaultRunData;
    }

    private TypedList<ParagraphSettings> runArray;

    public final TypedList<ParagraphSettings> getRunArray() {
        return this.runArray;
    }

    public final void setRunArray(TypedList<ParagraphSettings> value) {
        this.runArray = value;
    }

    /**
     * Returns the stored list converted through PdfSerializer.toTypedList. Changes are stored
     * through setRunLengthArray, which passes the stored list and the new list to copyList.
     */
    public final ObjectList<Integer> getRunLengthArray() {
        return PdfSerializer.toTypedList(getValue(ObjectList.class, "RunLengthArray"));
    }

    public final void setRunLengthArray(ObjectList<Integer> value) {
        setValue("RunLengthArray", PdfSerializer.copyList(getValue(ObjectList.class, "RunLengthArray"), value));
    }

    public final int getJoinable() {
        return getValue(Integer.class, "IsJoinable");
    }

    public final void setJoinable(int value) {
        setValue("IsJoinable", value);
    }

    @Override
    public Dictionary<String, Object> toDictionary() {
        // Builds a fresh dictionary. The run lengths go through copyList with a new ObjectList as
        // the target list.
        Dictionary i = new Dictionary();

        i.addItem("DefaultRunData", this.defaultRunData.toDictionary());
        i.addItem("RunArray", this.runArray.getItems());
        i.addItem("RunLengthArray", PdfSerializer.copyList(new ObjectList<Object>(), this.getRunLengthArray()));
        i.addItem("IsJoinable", this.getJoinable());

        return i;
    }

    // Relays change notifications of the nested settings through one shared handler.
    private void subscribe() {

        // One handler object serves both children. It ignores its instance argument and calls this
        // object's onChanged with the child's sender and arguments.
        ChangeHandler<ParagraphRun, EventArgs> handler=new ChangeHandler<ParagraphRun, EventArgs>(this) {
            @Override
            protected void handle(ParagraphRun instance, Object sender, EventArgs e) {
                ParagraphRun.this.onChanged(sender, e);
            }
        };

        this.defaultRunData.listeners.add(handler);
        this.runArray.listeners.add(handler);
    }
}
