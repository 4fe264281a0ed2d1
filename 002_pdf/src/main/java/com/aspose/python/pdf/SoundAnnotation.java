package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 Representation of Sound annotation: a sound (Sound) played from a place of the page, shown by the
 viewer as the icon the annotation names (Name; see {@link SoundIcon}).
*/
public final class SoundAnnotation extends MarkupAnnotation
{
	private SoundData soundData;

	SoundAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	/** A sound annotation playing the sound file; its sampling rate is read from the file. */
	public SoundAnnotation(Page page, Rectangle rect, String soundFile)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("Sound"));
		soundData = new SoundData(getEngineObj(), soundFile);
	}

	/** The sound (Sound); null when there is none. */
	public SoundData getSoundData()
	{
		if (soundData == null)
		{
			ContentItem sound = getEngineDict().find("Sound");
			if (sound != null && sound.toStream() != null)
			{
				soundData = new SoundData(sound.toStream());
			}
		}
		return soundData;
	}

	/** The icon (Name), a {@link SoundIcon} value; Speaker when there is none. */
	public int getIcon()
	{
		String name = com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getNameEntry(getEngineDict(), "Name");
		return name == null ? SoundIcon.Speaker : SoundIconConverter.toEnum(name);
	}

	public void setIcon(int value)
	{
		getEngineDict().set("Name", new PdfName2(SoundIconConverter.toString(value)));
	}

	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("sound");
		writeExtras(writer);
		if (getEngineDict().containsKey("Name"))
		{
			writer.writeAttribute("icon", SoundIconConverter.toString(getIcon()));
		}
		writeContents(writer);
		writer.endAnnotation();
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Sound;
	}
}
