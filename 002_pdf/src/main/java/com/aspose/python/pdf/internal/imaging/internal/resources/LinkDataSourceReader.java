/*
 * Fills in the hooks of LinkResourceReader for one header code. matchesType selects the block.
 * createSource turns each parsed data source into an ExternalLinkItem. Both collection hooks wrap
 * the items in an EmbeddedLinkList. readLink then treats type 2 as an external entry and fills the
 * item through readFileEntrySource.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.effects.ExternalLinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.EmbeddedLinkList;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkContainer;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;

public class LinkDataSourceReader extends LinkResourceReader {
    @Override
    public boolean matchesType(int pblockSign, int pkeyType) {
        return 943868237 == pblockSign && 1819175749 == pkeyType;
    }
    @Override
    public LinkItem createSource(int ptype, int pversion, Guid pguid, String pname, String poriginalFolder, String poriginalFileName) {
        // readDataSource passes in the parsed type. Any type other than 2 throws, which aborts
        // reading of the whole block.
        if (ptype != 2) {
            throw new ArgumentRangeException("LinkDataSource should be liFE data source.");
        }

        return new ExternalLinkItem(pversion, pguid, pname, poriginalFolder, poriginalFileName);
    }

    @Override
    public LinkContainer createEmptyCollection() {
        // read returns this collection when the declared data length is zero; it passes null
        // rather than an empty array.
        return new EmbeddedLinkList(null);
    }

    @Override
    public LinkContainer createCollection(LinkItem[] map) {
        return new EmbeddedLinkList(map);
    }
}
