/*
 * A destination identified by a name and resolved by a lookup in a DestinationResolver.
 */
package com.aspose.python.pdf.internal.imaging.internal.actions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.collections.DestinationResolver;
import com.aspose.python.pdf.internal.imaging.internal.imagerender.DestinationObject;

public class NamedDestination2 extends Destination {
    private final String name;

    public NamedDestination2(String name) {
        super();
        this.name = name;
    }

    @Override
    public void resolve(DestinationResolver resolver) {
        // The plain name is tried first, then the name with a leading '#', so "intro" also matches
        // a key "#intro"; if neither is present, target is left unchanged.
        if (resolver.contains(name)) {
            target = (DestinationObject) resolver.getItem(name);
        } else if (resolver.contains(StringHelper.concat(new Object[]{Character.valueOf('#'), name}))) {
            target = (DestinationObject) resolver.getItem(StringHelper.concat(new Object[]{Character.valueOf('#'), name}));

        }

    }
}
