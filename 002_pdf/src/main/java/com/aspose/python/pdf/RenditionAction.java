/*
 * Builds and reads a PDF action that plays a media file in a screen annotation. The public
 * constructor builds a chain of dictionaries from the inside out: media clip data with permissions
 * and a file specification, wrapped in a media rendition, wrapped in the action. Each level is
 * registered as an indirect object under the next free object number. The package constructor
 * wraps an existing action dictionary. The getters read R, OP and JS from that dictionary, caching
 * the Rendition after its first successful read.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/** 
 The rendition action which can play media files in the document.
*/
public final class RenditionAction extends PdfAction
{
	/** 
	 Creates RenditionAction object.
	 
	 @param mediaFile - path to the media file for play.
	 @param screen - screen annotation on which media will be played.
	*/
	public RenditionAction(String mediaFile, ScreenAnnotation screen)
	{
		// create "/S Rendition" entry
		PdfDictionary renditionActionDict = PdfObjectFactory.createDictionary((PdfCatalog)screen.getEngineObj());
		// AN ties the action to the screen annotation that will show the media.
		renditionActionDict.add("S", PdfObjectFactory.createNameObject("Rendition"));
		renditionActionDict.add("AN", screen.getEngineObj());
		// 0 is PlayStop in RenditionOperation.
		renditionActionDict.add("OP", PdfObjectFactory.createInteger(0));	// play/stop

		PdfDictionary mediaRendition = PdfObjectFactory.createDictionary((PdfCatalog)renditionActionDict);
		mediaRendition.add("S", PdfObjectFactory.createNameObject("MR"));
		// Only the file-name part appears in the N labels, while the full path goes to
		// FileSpecification.
		String fileName = Path2.getFileName(mediaFile);
		mediaRendition.add("N", PdfObjectFactory.createStringValue(StringHelper.concat(new String[]{"Rendition from ", fileName}),
				mediaRendition));

		PdfDictionary mediaClipData = PdfObjectFactory.createDictionary((PdfCatalog)mediaRendition);
		mediaClipData.add("S", PdfObjectFactory.createNameObject("MCD"));
		mediaClipData.add("N", PdfObjectFactory.createStringValue(StringHelper.concat(new String[]{"Media clip from ", fileName}),
				mediaClipData));
		// The content type is fixed to the Flash MIME type for every file passed in.
		mediaClipData.add("CT", PdfObjectFactory.createStringValue("application/x-shockwave-flash",
				mediaClipData));

		PdfDictionary mediaPermissions = PdfObjectFactory.createDictionary((PdfCatalog)mediaClipData);
		mediaPermissions.add("Type", PdfObjectFactory.createNameObject(
				"MediaPermissions"));
		mediaPermissions.add("TF", PdfObjectFactory.createStringValue("TEMPACCESS", mediaPermissions));
		// The permissions dictionary is stored directly under P, not as an indirect object.
		mediaClipData.add("P", mediaPermissions);

		mediaClipData.add("D", new FileSpecification(mediaFile, screen).getEngineObj());

		// The clip data is complete before this step, so the indirect object under C holds every
		// entry added above.
		mediaRendition.add("C", PdfObjectFactory.createIndirectObject(mediaClipData, mediaClipData.getRegistrar().nextObjectNumber(),
				0, mediaClipData));
		renditionActionDict.add("R", PdfObjectFactory.createIndirectObject(mediaRendition,
				mediaRendition.getRegistrar().nextObjectNumber(), 0, mediaRendition));

		// set new object as an action
		setActionDict(renditionActionDict);
		// setActionDict comes first so the getters see the new dictionary; the action itself then
		// becomes an indirect engine object.
		setEngineObject(PdfObjectFactory.createIndirectObject(renditionActionDict, renditionActionDict.getRegistrar().nextObjectNumber(), 0,
				renditionActionDict));
	}

        /**
         * Wraps a dictionary read from the document; no engine object is set here.
         */
        RenditionAction(PdfDictionary action)
    {
        setActionDict(action);
    }

    /**
     * Filled on the first successful getRendition call and reused afterwards; nothing here clears
     * it.
     */
    private Rendition cachedRendition;

    /** 
     Gets Media Rendition.
     Null if was not defined.
    */
    public final Rendition getRendition()
    {
        // With no R entry this stays null; an R whose S is not MR or SR makes createRendition
        // throw.
        if (cachedRendition == null && getActionDict().containsKey("R"))
        {	
            cachedRendition = Rendition.createRendition(getActionDict().get("R").toDictionary());
        }

        return cachedRendition;
    }
    
     /**
     Gets the operation that this Action will perform.
    */   
	public final int getRenditionOperation() 
	{
		int tempRenditionOperation = RenditionOperation.Undefined;
		if (getActionDict() != null && getActionDict().containsKey("OP"))
		{
			if (getActionDict().get("OP").toNumber() != null)
			{
				tempRenditionOperation = getActionDict().get("OP").toNumber().toInt();
			}

			// Only values registered in RenditionOperation pass. For example, OP 7 returns
			// Undefined, as does an OP that is not a number.
			if (EnumBase.isDefined(TypeHelper.typeOf(RenditionOperation.class), tempRenditionOperation))
			{
				return tempRenditionOperation;
			}
		}
		return RenditionOperation.Undefined;
	}

	public final void setRenditionOperation(int value)
	{
		// With no action dictionary the setter does nothing.
		if (getActionDict() != null)
		{
			getActionDict().updateItem("OP", new PdfNumber(value));
		}
	}

	/**
     Gets Java Script.
	*/
	public final String getJavaScript()
	{
		String str = null;

		if (getActionDict() != null)
		{
			// A JS string entry wins; otherwise a JS stream is read in full and decoded as ASCII.
			str = AnnotationValueHelper.getStringEntry(getActionDict(), "JS");
			if (str == null)
			{
				Stream stream = AnnotationValueHelper.getStreamEntry(getActionDict(), "JS");
				if (stream != null)
				{
					str = StringHelper.newString(CodePageEncoding.getAscii().getChars(AnnotationValueHelper.readAll(stream)));
				}
			}
		}

		return str;
	}

	public final void setJavaScript(String value)
	{
		if (getActionDict() != null)
		{
			getActionDict().updateItem("JS", new PdfString(TypeHelper.safeCast(getActionDict(),PdfCatalog.class),value));
		}
	}

}
