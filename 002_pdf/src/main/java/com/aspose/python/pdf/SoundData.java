/*
 * Wraps a PDF sound stream, reading and writing its R, C, B and E dictionary entries and exposing
 * its content as a stream. Getters fall back to defaults where an entry may be absent. Engine
 * errors are logged at INFO and turned into -1, null or Raw instead of being rethrown. One
 * constructor wraps an existing stream. The file-based constructors read and encode a sound file,
 * describe it in a Sound dictionary, register it as an indirect object and link it from the
 * parent's Sound entry.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.filters.DeflaterFactory;
import com.aspose.python.pdf.internal.filters.FilterFactory;
import com.aspose.python.pdf.internal.filters.FilterType;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.streams.IccProfileWriter;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 Represents sound stream data.
 
*/
public final class SoundData {
    /**
     * Shared logger used by every catch block below, so failures show up only in the log and as
     * fallback return values.
     */
    private static final Logger logger = LoggerFactory.getLogger(SoundData.class.getName());
	/**
	 Gets the stream.
	
	*/
	private PdfStream engineStream;
	/**
	 * Null when the file constructor received a null path, because that path returns before any
	 * stream is built.
	 */
	PdfStream getEngineStream()
	{
		return engineStream;
	}

	/**
	 The sampling rate, in samples per second.
	
	*/
	public int getRate()
	{
		try
		{
			// R has no fallback here: a SystemException yields -1, so callers should treat a
			// negative rate as unreadable.
			return engineStream.get("R").asNumber().intValue();
		}
		catch (SystemException ex)
		{
            logger.log(Level.INFO, "Exception occur", ex);
			return -1;
		}
	}
	public void setRate(int value)
	{
		// Setters overwrite the dictionary entry directly and do no range checks, so zero or
		// negative values are stored as given.
		engineStream.set("R", new PdfNumber(value));
	}

	/**
	 The number of sound channels. Default value: 1.
	
	*/
	public int getChannels()
	{
		try
		{
			// A missing C entry means one channel, which matches the constructor writing C only
			// when the count differs from 1.
			if (engineStream.get("C") == null)
				return 1;
			return engineStream.get("C").asNumber().intValue();
		}
		catch (SystemException ex)
		{
            logger.log(Level.INFO, "Exception occur", ex);
			return -1;
		}
	}
	public void setChannels(int value)
	{
		engineStream.set("C", new PdfNumber(value));
	}

	/**
	 The number of bits per sample value per channel. Default value: 8.
	
	*/
	public int getBits()
	{
		try
		{
			// A missing B entry means 8 bits, which mirrors the constructor omitting B when bits
			// per channel equal 8.
			if (engineStream.get("B") == null)
				return 8;
			return engineStream.get("B").asNumber().intValue();
		}
		catch (SystemException ex)
		{
            logger.log(Level.INFO, "Exception occur", ex);
			return -1;
		}
	}
	public void setBits(int value)
	{
		engineStream.set("B", new PdfNumber(value));
	}
	/**
	 The stream content of compressed sound data.
	
	*/
	public InputStream getContents()
	{
		return Stream.toJava(getContentsInternal());
	}
    public Stream getContentsInternal()
    {
        try
        {
            // A SystemException while fetching the engine data is logged and gives null, which
            // getContents then passes on to Stream.toJava.
            return engineStream.getImageStream().getStream();
        }
        catch (SystemException ex)
        {
            logger.log(Level.INFO, "Exception occur", ex);
            return null;
        }
    }

	/**
	 The specification of the sound’s encoding.
	 Default value: Raw.
	
	*/
	public int getEncoding()
	{
		try
		{
			// When E is absent, get returns null and the chained call throws NullPointerException,
			// which is caught so that Raw is returned as the default.
			return SoundEncodingConverter.toEnum(engineStream.get("E").toName().getName());
		}
		catch(NullPointerException e)
		{
            logger.log(Level.INFO, "Exception occur", e);
			return SoundEncoding.Raw;
		}
	}
	public void setEncoding(int value)
	{
		engineStream.set("E", new PdfName2(SoundEncodingConverter.toString(value)));
	}


	/**
	 Initialize new instance.
	
	@param engineStm 
	*/
	SoundData(PdfStream engineStm)
	{
		// Wraps the given stream as it is, without reading or checking any entries.
		this.engineStream = engineStm;
	}

	/**
	 Initialize new instance with sound data stream. Sampling rate will be determined automatically.
	
	@param parent The parent object.
	@param soundFile The sound file.
	*/
	SoundData(PdfObjectRef parent, String soundFile)
	{
		// Passes no sample data, so the sampling rate is later read from the file header by
		// readSamplingRate.
		this(parent, soundFile, null);
	}

	/**
	 Initialize new instance with sound data stream.
	
	@param parent The parent object.
	@param soundFile The sound file.
	@param soundSampleData Sound sample data
	*/
    SoundData(PdfObjectRef parent, String soundFile, SoundSampleData soundSampleData) {
        if (soundFile == null)
            return;

        Stream fileStream = FileHelper.openRead(soundFile);
        // The whole file is buffered in memory, and its length is cast to int, so the file must
        // fit in an int-sized array.
        byte[] soundData = new byte[(int) fileStream.getLength()];
        fileStream.read(soundData, 0, (int) fileStream.getLength());
        fileStream.close();

        // The same value selects both the encoder and the filter type recorded with the stream, so
        // the stored bytes and their declared filter agree.
        int compression = 2;
        byte[] compressed = DeflaterFactory.create(compression).encode(soundData);
        FilterType compressionOptions = FilterFactory.create(compression);

        PdfDictionary dictionary = new PdfDictionary(parent);
        dictionary.put("Type", new PdfName2("Sound"));

        // Without sample data only R is written. C, B and E are left out, so readers see their
        // defaults of 1, 8 and Raw.
        if (soundSampleData == null)
        {
            long rate = SoundSampleData.readSamplingRate(soundFile);
            dictionary.put("R", new PdfNumber(rate));
        }
        else
        {
            dictionary.put("R", new PdfNumber(soundSampleData.getSamplingRate()));

            // C, B and E are written only when they differ from the defaults. For example, stereo
            // 16-bit Raw data writes C 2 and B 16 but no E.
            if (soundSampleData.getNumberOfSoundChannels() != 1)
            {
                dictionary.put("C", new PdfNumber(soundSampleData.getNumberOfSoundChannels()));
            }

            if (soundSampleData.getBitsPerChannel() != 8)
            {
                dictionary.put("B", new PdfNumber(soundSampleData.getBitsPerChannel()));
            }

            if (soundSampleData.getEncodingFormat_Rename_Namesake() != 0)
            {
                dictionary.put("E", new PdfName2(soundSampleData.getEncodingFormatName()));
            }
        }

        IccProfileWriter writer = new IccProfileWriter(compressionOptions, dictionary, new MemoryStream(compressed));

        PdfStream pdfStream = new PdfStream(parent, writer);
        engineStream = pdfStream;
        // The object number comes from the parent's registry, with generation 0. The resulting
        // reference is then set as the parent's Sound entry.
        PdfObjectRef sound = PdfObjectFactory.createIndirectObject(parent, parent.getRegistry().nextObjectNumber(),
                0, pdfStream);
        parent.getDictionary().set("Sound", sound);
    }
}
