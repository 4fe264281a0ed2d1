package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.FileDataSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ItemGroup;
import com.aspose.python.pdf.internal.imaging.internal.effects.Lnk3Collection;
import com.aspose.python.pdf.internal.imaging.internal.effects.ResourceCollection;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;

public class Lnk3ResourceReader extends LinkResourceReader {
    @Override
    public boolean matchesType(int pblockSign, int pkeyType) {
        return 943868237 == pblockSign && 1819175731 == pkeyType;
    }

    @Override
    public ItemGroup createSource(int ptype, int pversion, Guid pguid, String pname, String poriginalFolder, String poriginalFileName) {
        if (ptype != 1) {
            throw new ArgumentRangeException("Lnk3Resource should contain only liFD data sources.");
        }

        return new FileDataSource(pversion, pguid.getValue(), pname, poriginalFolder, poriginalFileName);
    }
    @Override
    public ResourceCollection createEmptyCollection() {
        return new Lnk3Collection(null);
    }
    @Override
    public ResourceCollection createCollection(ItemGroup[] map) {
        return new Lnk3Collection(map);
    }
}
