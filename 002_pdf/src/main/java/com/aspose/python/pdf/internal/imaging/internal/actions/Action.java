/*
 * Reads a link action from an ActionReader and builds one of the concrete Action kinds, each of
 * which later writes itself into a PDF dictionary through write. forUri builds a URI action
 * directly, without a reader.
 */
package com.aspose.python.pdf.internal.imaging.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.imagerender.NumberFormat;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ActionReader;

abstract public class Action {
    abstract public void write(NumberFormat writer);

    public static Action read(ActionReader reader) {
        // Kind 0 carries only a string: a URI, or a destination name when the reader marks it as
        // named; any other kind reads a numeric action type first.
        if (reader.getKind() == 0) {
            if (!reader.isNamed()) {
                return new UriAction(reader.readString());
            }

            return new NamedDestination2(reader.readString());
        }

        // Types 1 to 6 map to fixed navigation actions, with 4 and 6 both giving LastPage; an
        // unknown type returns null, so callers must handle a missing action.
        switch (reader.readActionType()) {
            case 0:
                return new NamedDestination2(reader.readString());
            case 1:
                return NamedAction2.nextPage();
            case 2:
                return NamedAction2.prevPage();
            case 3:
                return NamedAction2.firstPage();
            case 4:
            case 6:
                return NamedAction2.lastPage();
            case 5:
                return NamedAction2.goBack();
            case 7:
                // page numbers are stored zero-based
                return new PageIndexDestination(reader.readInt() + 1);
            default:
                return null;
        }

    }

    public static Action forUri(String uri) {
        return new UriAction(uri);
    }
}
