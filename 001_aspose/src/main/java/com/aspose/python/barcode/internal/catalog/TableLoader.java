/*
 * Keeps one catalog document array in static state, tagged with the processing mode that produced
 * it. getTable reloads through loadTable only when the requested id differs from the cached one,
 * so repeated calls with the same mode return the same array. loadTable picks an empty array, an
 * XML load through ModuleXmlLoader, or a NotImplementedException for RUNTIME and unknown ids.
 */
package com.aspose.python.barcode.internal.catalog;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.metadata2.ModuleXmlLoader;
import com.aspose.python.barcode.internal.model2.Document2;

/**
 * The info table loader facade.
 *
 * Loads table with given identifier.
 */
public class TableLoader
{
    private static int tableId;

    private static Document2[] tables;

    public static Document2[] getTable(int id)
    {
        // tableId starts at zero, the value of EMPTY, so a first getTable(EMPTY) reuses the array
        // the static initializer built.
        if (tableId != id)
        {
            loadTable(id);
            // Set only after loadTable returns; when it throws, the previous id and array remain,
            // and the next call tries again.
            tableId = id;
        }

        return tables;
    }

    static
    {
        loadTable(ProcessingMode.EMPTY);
    }

    private static void loadTable(int id)
    {
        switch (id)
        {
            case ProcessingMode.EMPTY:
                loadEmptyTable();
                break;
            case ProcessingMode.RUNTIME:
                failLoad();
                break;
            case ProcessingMode.XML:
                loadDefaultTable();
                break;
            default:
                throw new NotImplementedException();
        }
    }

    private static void loadEmptyTable()
    {
        tables = new Document2[0];
    }

    private static void failLoad()
    {
        throw new NotImplementedException();
    }

    private static void loadDefaultTable()
    {
        tables = new ModuleXmlLoader().loadDocuments();
    }
}
