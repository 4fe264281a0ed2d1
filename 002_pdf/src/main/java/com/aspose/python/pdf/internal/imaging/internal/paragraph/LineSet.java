/*
 * Groups a ChildList of lines and a cookie settings object under the Lines and Cookie keys, and
 * forwards change events from either child to this object's own onChanged. Each constructor either
 * wraps existing sub-dictionaries or builds fresh children and stores their dictionary forms. Both
 * constructors subscribe only after both children exist. Kind and order live in plain fields and
 * are not written through setValue.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.serialization4.SettingsObject;
import com.aspose.python.pdf.internal.collections.Dictionary;

public class LineSet extends SettingsObject {
    public LineSet(Dictionary<String, Object> i) {
        super(i);
        lines = new ChildList(getValue(Dictionary.class, "Lines"));
        this.cookie = new PhotoshopData(getValue(Dictionary.class, "Cookie"));
        subscribe();
    }

    /**
     * The default kind is 1 and the default order is 0. Each fresh child's dictionary form is
     * stored under its key so the parent's data carries it.
     */
    public LineSet() {
        this.kind = 1;
        this.order = 0;
        this.lines = new ChildList();
        setValue("Lines", this.lines.toDictionary());
        this.cookie = new PhotoshopData();
        setValue("Cookie", this.cookie.toDictionary());
        subscribe();
    }

    private int kind;

    public final int getKind() {
        return this.kind;
    }

    private void setKind(int value) {
        this.kind = value;
    }

    private int order;

    public final int getOrder() {
        return this.order;
    }

    private void setOrder(int value) {
        this.order = value;
    }

    private ChildList lines;

    public final ChildList getLines() {
        return this.lines;
    }

    private void setLines(ChildList value) {
        this.lines = value;
    }

    private PhotoshopData cookie;

    public final PhotoshopData getCookie() {
        return this.cookie;
    }

    private void setCookie(PhotoshopData value) {
        this.cookie = value;
    }

    // Relays change notifications of the nested settings to this object.
    private void subscribe() {

        // This must run after lines and cookie are assigned, because it reads their listeners
        // lists. One new handler per child forwards the original sender and arguments.
        lines.listeners.add(new EventHandler() {
            @Override
            public void handle(Object sender, EventArgs e) {
                LineSet.this.onChanged(sender, e);
            }
        });
        cookie.listeners.add(new EventHandler() {
            @Override
            public void handle(Object sender, EventArgs e) {
                LineSet.this.onChanged(sender, e);
            }
        });
    }
}
