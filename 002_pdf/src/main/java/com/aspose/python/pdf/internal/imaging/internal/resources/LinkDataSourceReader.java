package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.FileEntrySource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ItemGroup;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkDataSourceCollection;
import com.aspose.python.pdf.internal.imaging.internal.effects.ResourceCollection;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;

public class LinkDataSourceReader extends LinkResourceReader {
    @Override
    public boolean matchesType(int pblockSign, int pkeyType) {
        return 943868237 == pblockSign && 1819175749 == pkeyType;
    }
    @Override
    public ItemGroup createSource(int ptype, int pversion, Guid pguid, String pname, String poriginalFolder, String poriginalFileName) {
        if (ptype != 2) {
            throw new ArgumentRangeException("LinkDataSource should be liFE data source.");
        }

        return new FileEntrySource(pversion, pguid.getValue(), pname, poriginalFolder, poriginalFileName);
    }

    @Override
    public ResourceCollection createEmptyCollection() {
        return new LinkDataSourceCollection(null);
    }

    @Override
    public ResourceCollection createCollection(ItemGroup[] map) {
        return new LinkDataSourceCollection(map);
    }
}
