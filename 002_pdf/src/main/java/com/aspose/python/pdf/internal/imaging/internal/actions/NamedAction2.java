/*
 * Writes a PDF named action, an /A dictionary with /Type /Action, /S /Named and the stored name as
 * /N. The static factories supply the five navigation names that Action.read maps reader action
 * types to.
 */
package com.aspose.python.pdf.internal.imaging.internal.actions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.imagerender.NumberFormat;

class NamedAction2 extends Action {
    private final String pageName;

    public NamedAction2(String pageName) {
        super();
        this.pageName = pageName;
    }

    @Override
    public void write(NumberFormat writer) {
        writer.writeName("/A");
        writer.beginDictionary();
        writer.writeEntry("/Type", "/Action");
        writer.writeEntry("/S", "/Named");
        // The name is stored without its slash, so "NextPage" is written as /NextPage.
        writer.writeEntry("/N", StringHelper.concatStrings(new String[]{"/", pageName}));
        writer.endDictionary();
    }

    public static NamedAction2 nextPage() {
        return new NamedAction2("NextPage");
    }

    public static NamedAction2 prevPage() {
        return new NamedAction2("PrevPage");
    }

    public static NamedAction2 firstPage() {
        return new NamedAction2("FirstPage");
    }

    public static NamedAction2 lastPage() {
        return new NamedAction2("LastPage");
    }

    public static NamedAction2 goBack() {
        return new NamedAction2("GoBack");
    }

}
