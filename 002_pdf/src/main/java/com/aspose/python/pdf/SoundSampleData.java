package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.collections.HashSetAdapter;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;

/**
 The class is used to transfer basic compression sample data options to save sound as XObject Stream.
 
*/
public class SoundSampleData
{
	/**
	 The default sampling rate of saved sound data stream.
	 
	*/
	public static final long DEFAULT_SAMPLING_RATE = 11025L;

	/**
	 The default number of sound channels of saved sound data stream.
	 
	*/
	public static final int DEFAULT_OF_SOUND_CHANNELS = 1;

	/**
	 The default number of bits per sample channel of saved sound data stream.
	 
	*/
	public static final int DEFAULT_OF_BITS_PER_CHANNEL = 8;

	/**
	 The default encoding data format.
	 
	*/
	public static final int DEFAULT_ENCODING_FORMAT = SoundSampleDataEncodingFormat.Raw;

	/**
	 The sampling rate, number of samples represents the sound as part of digital technologies.
	 
	*/
	private long samplingRate = DEFAULT_SAMPLING_RATE;
	public long getSamplingRate()
	{
		return samplingRate;
	}
	public void setSamplingRate(long value)
	{
		samplingRate = value;
	}

	/**
	 The number of sound channels: 1 for mono or 2 for stereo.
	 
	*/
	private int numberOfSoundChannels = DEFAULT_OF_SOUND_CHANNELS;
	public int getNumberOfSoundChannels()
	{
		return numberOfSoundChannels;
	}
	public void setNumberOfSoundChannels(int value)
	{
		numberOfSoundChannels = value;
	}

	/**
	 The number of bits per sample value per channel. Default value: 8.
	 
	*/
	private int bitsPerChannel = DEFAULT_OF_BITS_PER_CHANNEL;
	public int getBitsPerChannel()
	{
		return bitsPerChannel;
	}
	public void setBitsPerChannel(int value)
	{
		bitsPerChannel = value;
	}

	/**
	 The specification of the sound’s encoding.
	 
	*/
	private int encodingFormat = DEFAULT_ENCODING_FORMAT;
	/**
	 * Returns the raw int encoding. SoundData compares it with 0 (Raw) to decide whether to write
	 * E.
	 */
	public int getEncodingFormat_Rename_Namesake()
	{
		return encodingFormat;
	}
	public void setEncodingFormat(int value)
	{
		encodingFormat = value;
	}

	/**
	 Initializes a new instance of the class with sampling rate. The other sound stream options will be set to default automatically.
	
	@param samplingRate 
	*/
	public SoundSampleData(long samplingRate)
	{
		// Each shorter constructor chains to this one. Fields it does not set keep the DEFAULT_
		// values.
		this.samplingRate = samplingRate;
	}

	/**
	 Initializes a new instance of the class with sampling rate.
	
	@param samplingRate
	@param numberOfSoundChannels 
	*/
	public SoundSampleData(long samplingRate, int numberOfSoundChannels)
	{
		this(samplingRate);
		this.numberOfSoundChannels = numberOfSoundChannels;
	}

	/**
	 Initializes a new instance of the class with sampling rate.
	
	@param samplingRate
	@param numberOfSoundChannels
	@param bitsPerChannel 
	*/
	public SoundSampleData(long samplingRate, int numberOfSoundChannels, int bitsPerChannel)
	{
		this(samplingRate, numberOfSoundChannels);
		this.bitsPerChannel = bitsPerChannel;
	}

	/**
	 Initializes a new instance of the class with sampling rate.
	
	@param samplingRate
	@param numberOfSoundChannels
	@param bitsPerChannel
	@param soundSampleDataEncodingFormat 
	*/
	public SoundSampleData(long samplingRate, int numberOfSoundChannels, int bitsPerChannel, int soundSampleDataEncodingFormat)
	{
		this(samplingRate, numberOfSoundChannels, bitsPerChannel);
		encodingFormat = soundSampleDataEncodingFormat;
	}

	/**
	 * The name comes from the SoundSampleDataEncodingFormat registry. For example, 2 yields
	 * "muLaw" with a lowercase m, and SoundData writes that as E.
	 */
	String getEncodingFormatName()
	{
		return com.aspose.python.pdf.internal.ms.System.EnumBase.getName(SoundSampleDataEncodingFormat.class, encodingFormat);
	}

	/**
	 Returns the sampling rate of a wave pcm format
	
	@param str
	@return 
	*/
	static long readSamplingRate(String str)
	{
		FileStream file = new FileStream(str, 3, 1);
		try
		{
			BinaryReader reader = new BinaryReader(file);
			try
			{
				// Offset 24 is the 32-bit sample-rate field of a canonical WAVE header.
				file.setPosition(24L);
				int rate = reader.readInt32();
				// Only these six rates are accepted. Anything else, such as 16000 or bytes from a
				// non-WAVE file, returns 11025.
				if (!new HashSetAdapter(SystemArray.wrap(new int[] { 8000, 11025, 22050, 44100, 48000, 96000 })).contains(rate))
				{
					return SoundSampleData.DEFAULT_SAMPLING_RATE;
				}
				return rate;
			}
			finally
			{
				// The reader is disposed before the file stream. The outer finally releases the
				// file even if the read throws.
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}
		finally
		{
			if (file != null)
			{
				file.dispose();
			}
		}
	}
}
