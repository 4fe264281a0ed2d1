/*
 * Fills in the hooks of LinkResourceReader for one header code and accepts only data sources of
 * type 1. Each of these becomes an EmbeddedLinkItem, and readLink later fills its bytes through
 * readFileDataSource. Parsed items are wrapped in an ExternalLinkList. matchesType is the only
 * check that separates this block from Lnk3ResourceReader's.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.EmbeddedLinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.ExternalLinkList;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkContainer;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;

public class Lnk2ResourceReader extends LinkResourceReader
{
    @Override
    public boolean matchesType(int pblockSign, int pkeyType)
    {
        return 943868237 == pblockSign && 1819175730 == pkeyType;
    }

    @Override
    public LinkItem createSource(int ptype, int pversion, Guid pguid, String pname, String poriginalFolder, String poriginalFileName)
    {
        // Rejecting other types here matters because readLink casts type 1 sources to
        // EmbeddedLinkItem and type 2 sources to ExternalLinkItem.
        if (ptype != 1)
        {
            throw new ArgumentRangeException("Lnk2Resource should contain only liFD data sources.");
        }

        return new EmbeddedLinkItem(pversion, pguid, pname, poriginalFolder, poriginalFileName);
    }

    @Override
    public LinkContainer createEmptyCollection()
    {
        // read uses this collection when the data length is 0, so nothing is parsed.
        return new ExternalLinkList(null);
    }

    @Override
    public LinkContainer createCollection(LinkItem[] map)
    {
        return new ExternalLinkList(map);
    }
}
