/*
 * Base for link targets that resolve looks up and write then emits as a /Dest entry; resolve must
 * run before write, because write emits nothing while target is still null.
 */
package com.aspose.python.pdf.internal.imaging.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.collections.DestinationResolver;
import com.aspose.python.pdf.internal.imaging.internal.imagerender.DestinationObject;
import com.aspose.python.pdf.internal.imaging.internal.imagerender.NumberFormat;

abstract public class Destination extends Action {
    /**
     * Set by a subclass's resolve and left null when the lookup fails.
     */
    protected DestinationObject target;

    abstract public void resolve(DestinationResolver resolver);

    @Override
    public void write(NumberFormat writer) {
        if (target != null) {
            writer.writeName("/Dest");
            target.write(writer);
        }

    }

}
