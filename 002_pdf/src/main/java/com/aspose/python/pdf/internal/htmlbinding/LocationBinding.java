/*
 * Binds a Location object to script as the type "Location" and reports "Url" as its parent type
 * name. defineMembers registers assign, reload and replace as setter delegates that receive the
 * script call's argument array. Each delegate passes that array to a private helper, which unpacks
 * it and calls the matching Location method.
 */
package com.aspose.python.pdf.internal.htmlbinding;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.window.Location;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.registry.PropertyRegistry;
import com.aspose.python.pdf.internal.script.ScriptValue;

public class LocationBinding extends ElementBinding2<Location> {

    public LocationBinding(HtmlContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "Location";
    }

    /**
     * The name returned here is "Url", and it is reported to the binding base class as the parent
     * of "Location".
     */
    @Override
    public String getParentName() {
        return "Url";
    }

    @Override
    protected void defineMembers(PropertyRegistry members) {
        members.register("assign", new PropertySetter<Location, ScriptValue[]>() {
            @Override
            public void set(Location obj, ScriptValue[] value) {
                assign(obj, value);
            }
        });
        members.register("reload", new PropertySetter<Location, ScriptValue[]>() {
            @Override
            public void set(Location obj, ScriptValue[] value) {
                reload(obj, value);
            }
        });
        members.register("replace", new PropertySetter<Location, ScriptValue[]>() {
            @Override
            public void set(Location obj, ScriptValue[] value) {
                replace(obj, value);
            }
        });
    }

    /**
     * The first argument's value is cast straight to String without a length check. An empty array
     * throws ArrayIndexOutOfBoundsException, and a value that is not a string throws
     * ClassCastException.
     */
    private void assign(Location location, ScriptValue[] arguments) {
        location.assign((String) arguments[0].getValue());
    }

    /**
     * The argument array is accepted only to fit the delegate signature, and reload never reads
     * it.
     */
    private void reload(Location location, ScriptValue[] arguments) {
        location.reload();
    }

    /**
     * Unpacks its single String argument the same way as assign, with the same failures on an
     * empty array or a value that is not a string.
     */
    private void replace(Location location, ScriptValue[] arguments) {
        location.replace((String) arguments[0].getValue());
    }
}
