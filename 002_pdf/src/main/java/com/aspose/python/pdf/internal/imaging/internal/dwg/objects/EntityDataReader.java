/*
 * Fills a ClassEntry from consecutive records: its name, C++ class name, application name,
 * version, instance count, proxy flag and operable flag. Reading starts with the record after the
 * constructor's header and ends at the next code 0 record. That record is not consumed and is
 * exposed through getLast for the caller to continue from.
 */
package com.aspose.python.pdf.internal.imaging.internal.dwg.objects;

import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ClassEntry;

/// <summary>
///     Default handling for ACAD entity data.
/// </summary>
public class EntityDataReader extends NodeVisitor {
    private Layout source;

    private DwgEntity current;

    /**
     * Stays null until visit has run; afterwards it holds the code 0 record that ended the entry.
     */
    private DwgEntity last;

    /// <summary>
    ///     Initializes a new instance of the <see cref="EntityDataReader" /> class.
    /// </summary>
    /// <param name="source">The source.</param>
    /// <param name="header">The header.</param>
    public EntityDataReader(Layout source, DwgEntity header) {
        this.source = source;
        current = header;
    }

    /// <summary>
    ///     Gets the last.
    /// </summary>
    /// <value>
    ///     The last.
    /// </value>
    public final DwgEntity getLast() {
        return last;
    }

    /// <summary>
    ///     Visits the dxf object.
    /// </summary>
    /// <param name="dxfObject">The dxf object.</param>
    @Override

    public void visit(ClassEntry dxfObject) {
        // The first step is an advance, so the header given to the constructor is never examined
        // and the entry starts at the record after it.
        current = source.getHeader();

        boolean read = true;
        while (read) {
            switch (current.getCode()) {
                case 0:
                    // A code 0 record clears the flag without advancing, so that record is the one
                    // saved in last.
                    read = false;
                    break;
                case 1:
                    dxfObject.setName(current.getValue());
                    break;
                case 2:
                    dxfObject.setCppClassName(current.getValue());
                    break;
                case 3:
                    dxfObject.setApplicationName(current.getValue());
                    break;
                case 90:
                    dxfObject.setVersion(current.getInt());
                    break;
                case 91:
                    dxfObject.getInstanceCount().loadFrom(current);
                    break;
                case 280:
                    dxfObject.setProxyFlag(current.getBoolValue());
                    break;
                case 281:
                    dxfObject.setIsOperable(current.getBoolValue());
                    break;
                // Unlisted codes are skipped, one record per loop pass.
                default:
                    break;
            }

            if (read) {
                current = source.getHeader();
                continue;
            }

            last = current;
        }
    }
}
