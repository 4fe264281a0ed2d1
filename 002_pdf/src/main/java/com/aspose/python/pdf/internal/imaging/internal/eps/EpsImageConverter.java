/*
 * Converts between DocumentImage and EpsImage by borrowing an EpsBinaryLoader and an EpsReader
 * from EpsObjectPools and handing both back in finally blocks, so they return to the pools even
 * when reading or parsing throws. Each direction passes the source's color profile to the result
 * and marks the source's profile holder as not owning it.
 */
package com.aspose.python.pdf.internal.imaging.internal.eps;

import com.aspose.python.pdf.internal.imaging.internal.palette3.ProfileHolder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.images.EpsImage;
import com.aspose.python.pdf.internal.images.DocumentImage;

/**
 * Converts between {@link DocumentImage} and {@link EpsImage} instances.
 */
public final class EpsImageConverter {
    public static DocumentImage toDocumentImage(EpsImage epsImage) {
        EpsBinaryLoader context = EpsObjectPools.borrowContext();
        EpsReader reader = EpsObjectPools.borrowReader();
        
        try {
            DocumentImage image = TypeChecks.cast(reader.readDocument(epsImage.getStream()), 
                    DocumentImage.class);
            ProfileHolder holder = epsImage.getProfileHolder();
            image.setColorProfile(holder.getProfile());
            holder.setOwned(false);
            return image;
        } finally {
            EpsObjectPools.releaseReader(reader);
            EpsObjectPools.releaseContext(context);
        }        
    }
    
    public static EpsImage toEpsImage(DocumentImage documentImage) {       
        EpsBinaryLoader context = EpsObjectPools.borrowContext();
        EpsReader reader = EpsObjectPools.borrowReader();
        
        try {
            // The document is written out as PostScript text and parsed back through the DSC
            // comment rules, so only header fields that parseDscComment recognizes reach the new
            // image.
            EpsImage image = context.parsePostScript(reader.writePostScript(documentImage), EpsImage.create(false));
            image.prepare();
            // Stored with a rebuilt DSC header and null WMF and TIFF parts.
            image.setBinaryParts(context.toPostScript(image), null, null);
            ProfileHolder holder = documentImage.getProfileHolder();
            image.setColorProfile(holder.getProfile());
            holder.setOwned(false);
            return image;
        } finally {
            EpsObjectPools.releaseReader(reader);
            EpsObjectPools.releaseContext(context);
        }        
    }
    
    private EpsImageConverter() {
        
    }
}
