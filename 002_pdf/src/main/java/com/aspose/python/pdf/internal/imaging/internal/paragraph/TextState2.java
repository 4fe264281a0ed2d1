/*
 * Groups the parts of a text state: editor text, paragraph runs, style runs, grid info and a
 * rendered shape container, plus two scalar settings. The dictionary constructor wraps existing
 * entries. The bounds constructor builds defaults and stores each child's dictionary form. Both
 * then route every child's change events through one shared handler. toDictionary rebuilds the
 * whole map from the children on each call.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.imaging.internal.resources4.ResourceReader;
import com.aspose.python.pdf.internal.imaging.internal.handlers.ChangeHandler;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.GridInfo;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.collections.Dictionary;

public final class TextState2 extends SettingsObject {
    public TextState2(Dictionary<String, Object> i) {
        super(i);
        this.editor = new TextContent((Dictionary) i.get_Item("Editor"));
        this.paragraphRun = new ParagraphRun((Dictionary) i.get_Item("ParagraphRun"));
        this.styleRun = new RunSettings((Dictionary) i.get_Item("StyleRun"));
        // Grid info is parsed from the DefaultTyShGridInfo resource text here, as in the other
        // constructor, rather than read from the given map.
        this.gridInfo = new GridInfo(ResourceReader.readText("DefaultTyShGridInfo"));
        this.rendered = new ShapeContainer((Dictionary) i.get_Item("Rendered"));
        subscribe();
    }

    public TextState2(Rectangle2 bounds) {
        this.editor = new TextContent();
        this.paragraphRun = new ParagraphRun();
        this.styleRun = new RunSettings();
        this.gridInfo = new GridInfo(ResourceReader.readText("DefaultTyShGridInfo"));
        // The rendered container gets a clone of the bounds. The other children start from their
        // own defaults.
        this.rendered = new ShapeContainer(bounds.Clone());

        // Stores each child's dictionary form so the backing data holds all five.
        // UseFractionalGlyphWidths and AntiAlias are not set here.
        setValue("Editor", this.editor.toDictionary());
        setValue("ParagraphRun", this.paragraphRun.toDictionary());
        setValue("StyleRun", this.styleRun.toDictionary());
        setValue("GridInfo", this.gridInfo.toDictionary());
        setValue("Rendered", this.rendered.toDictionary());

        subscribe();
    }

    @Override
    public Dictionary<String, Object> toDictionary() {
        // Assembles a new dictionary from the children's current dictionary forms and the two
        // scalar values, which are read through their getters.
        Dictionary i = new Dictionary();

        i.addItem("Editor", this.editor.toDictionary());
        i.addItem("ParagraphRun", this.paragraphRun.toDictionary());
        i.addItem("StyleRun", this.styleRun.toDictionary());
        i.addItem("GridInfo", this.gridInfo.toDictionary());
        i.addItem("Rendered", this.rendered.toDictionary());
        i.addItem("UseFractionalGlyphWidths", this.isUseFractionalGlyphWidths());
        i.addItem("AntiAlias", this.getAntiAlias());

        return i;
    }

    private final TextContent editor;

    public final TextContent getEditor() {
        return this.editor;
    }

    private final ParagraphRun paragraphRun;

    public final ParagraphRun getParagraphRun() {
        return this.paragraphRun;
    }

    private final RunSettings styleRun;

    public final RunSettings getStyleRun() {
        return this.styleRun;
    }

    /**
     * Typed as SettingsObject, so callers see only the base members of the GridInfo built in the
     * constructors.
     */
    private final SettingsObject gridInfo;

    public final SettingsObject getGridInfo() {
        return this.gridInfo;
    }

    public final boolean isUseFractionalGlyphWidths() {
        return getValue(Boolean.class, "UseFractionalGlyphWidths");
    }

    public final void setUseFractionalGlyphWidths(boolean value) {
        setValue("UseFractionalGlyphWidths", value);
    }

    public final int getAntiAlias() {
        return getValue(Integer.class, "AntiAlias");
    }

    public final void setAntiAlias(int value) {
        setValue("AntiAlias", value);
    }

    /**
     * Also exposed only as SettingsObject, though it holds a ShapeContainer.
     */
    private final SettingsObject rendered;

    public final SettingsObject getRendered() {
        return this.rendered;
    }

    // Relays change notifications of all nested settings through one shared handler.
    private void subscribe(){


        // A single handler is registered on all five children. Whichever child fires, this
        // object's onChanged receives that child's sender and arguments.
        ChangeHandler<TextState2, EventArgs> handler=new ChangeHandler<TextState2, EventArgs>(this) {
            @Override
            protected void handle(TextState2 instance, Object sender, EventArgs e)
            {
                TextState2.this.onChanged(sender, e);
            }
        };

        this.editor.listeners.add(handler);
        this.paragraphRun.listeners.add(handler);
        this.styleRun.listeners.add(handler);
        this.gridInfo.listeners.add(handler);
        this.rendered.listeners.add(handler);

    }

}
