/*
 * Builds ExportException messages for unsupported or incompatible inputs. Both factory methods
 * share getSupportedFormats. It walks every FormatFlags value, keeps those whose bits overlap the
 * given mask, and joins a "name: versions" entry for each with " or ".
 */
package com.aspose.python.pdf.internal.imaging.internal.export2;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.dxf.AcadVersions;
import com.aspose.python.pdf.internal.imaging.internal.versioncatalog.VersionCatalog;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;
import com.aspose.python.pdf.internal.imaging.internal.common.FormatFlags;

import java.util.Iterator;

public class ExportErrors {

    public final ExportException createVersionException(int value) {
        String strFormats = getSupportedFormats(value);
        // The first placeholder is the FormatFlags name of the value itself, and the second is the
        // joined list.
        return new ExportException(StringHelper.format("The {0} version isn't valid. Only {1} are currently supported.", new Object[]{EnumBase.getName(FormatFlags.class, value), strFormats}));
    }

    public final ExportException createIncompatibleException(int value) {
        String strFormats = getSupportedFormats(value);
        // Unlike the version message, this one leaves out the value's own name.
        return new ExportException(StringHelper.format("File is incompatible with exporter, please try to convert it to {0}", new Object[]{strFormats}));
    }

    private static String getSupportedFormats(int value) {
        TextBuilder2 builder = new TextBuilder2();
        Iterator iterator = EnumBase.getValues(TypeHelper.typeOf(FormatFlags.class)).iterator();
        try {
            while (iterator.hasNext()) {
                // Each enum member arrives boxed and is unboxed to its integer flag for the bit
                // test.
                int current = TypeChecks.unboxToInt(iterator.next(), 11);
                // A member is included when it shares any bit with value; for example, value 5
                // selects the members with codes 1 and 4.
                if ((current & value) > 0) {
                    String formatVersions;
                    // Each handled flag supplies its own version list. Codes 1 and 2 use the
                    // AcadVersions names, 4 uses the literal V7, and 16 uses the catalog names.
                    // Any other overlapping flag throws NotImplementedException.
                    switch (current) {
                        case 1:
                            formatVersions = AcadVersions.getAllVersionNames();
                            break;

                        case 2:
                            // DWG drawings carry the same AutoCAD version codes (dxfconst.DwgVersion).
                            formatVersions = AcadVersions.getAllVersionNames();
                            break;

                        case 4:
                            formatVersions = "V7";
                            break;

                        case 16:
                            formatVersions = VersionCatalog.getVersionNames();
                            break;

                        default:
                            throw new NotImplementedException();
                    }
                    // Every entry ends with " or ", so the separator can be cut once after the
                    // loop.
                    builder.appendFormat("{0}: {1} or ", new Object[]{EnumBase.getName(FormatFlags.class, current), formatVersions});
                }
            }
        } finally {
            // This runs even when NotImplementedException escapes the loop, so a disposable
            // iterator is released either way.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // drop the trailing " or "
        builder.setLength(builder.getLength() - " or ".length());
        return builder.toString();
    }
}
