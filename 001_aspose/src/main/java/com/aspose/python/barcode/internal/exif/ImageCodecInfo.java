package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.ImageCodecAdapter;

import java.util.Collection;
import java.util.HashMap;

/** 
 Describes an image codec: its class and format identifiers, names,
 file name extensions, MIME type, version, signature patterns and masks,
 and flags.
*/
public final class ImageCodecInfo implements Cloneable
{
	/**
	 * getClsid and getFormatId return these key objects themselves; copyClsidTo and copyFormatIdTo
	 * write into a key the caller provides.
	 */
	private EncoderParamKey clsid = new EncoderParamKey();

	private String codecName;

	private String formatDescription;

	private String filenameExtension;

	private int version;

	private String manufacturer;

	private EncoderParamKey formatId = new EncoderParamKey();

	private String mimeType;
	
	private byte[][] signatures;

	private byte[][] maskSignatures;
	
	private int flags;
	

	/** 
	 Returns an array of ImageCodecInfo containing clones of the
	 registered encoder infos.
	 
	 @return The array of ImageCodecInfo representing image encoders.
	*/
	public static ImageCodecInfo[] getInstalledEncoders()
	{
		// Each entry is cloned with Object.clone, which is shallow: keys and signature arrays stay
		// shared with the registered entry. The exception cannot occur, because the class
		// implements Cloneable.
		HashMap map= ImageCodecAdapter.getEncoderInfos();
		ImageCodecInfo []codecs=new ImageCodecInfo[map.size()];
		// The index starts at -1 and is pre-incremented, filling slots 0 to size-1. Their order
		// follows HashMap iteration, which is not fixed.
		int index=-1;
		
		for(Object obj: (Collection<ImageCodecInfo>) map.values()) {
			try {
				codecs[++index]= (ImageCodecInfo)((ImageCodecInfo)obj).clone();
			} catch (CloneNotSupportedException e) {
				throw new java.lang.RuntimeException(e);
			}
			
		}
		return codecs;
	}

	/** 
	 Returns an array of ImageCodecInfo containing copies of the
	 registered decoder infos.
	 
	 @return The array of ImageCodecInfo representing image
	 Decoders.
	*/
	public static ImageCodecInfo[] getInstalledDecoders()
	{		
		HashMap map= ImageCodecAdapter.getDecoderInfos();
		ImageCodecInfo []codecs=new ImageCodecInfo[map.size()];
		int index=-1;		
		for(Object obj: (Collection<ImageCodecInfo>) map.values()) {
			ImageCodecInfo tmp=(ImageCodecInfo)obj;
			// A field-by-field copy: keys and signature arrays are shared, so changes made through
			// the result's getters reach the registered entry.
			codecs[++index]=new ImageCodecInfo();
			codecs[index].clsid=tmp.clsid;
			codecs[index].formatId=tmp.formatId;
			codecs[index].codecName=tmp.codecName;
			codecs[index].formatDescription=tmp.formatDescription;
			codecs[index].filenameExtension=tmp.filenameExtension;
			codecs[index].version=tmp.version;
			codecs[index].manufacturer=tmp.manufacturer;
			codecs[index].mimeType=tmp.mimeType;
			codecs[index].signatures=tmp.signatures;
			codecs[index].maskSignatures=tmp.maskSignatures;
			codecs[index].flags=tmp.flags;
		}
		return codecs;
	}

	/** 
	 Gets the CLSID of this ImageCodecInfo.
	 
	 @return The CLSID of this ImageCodecInfo.
	*/
	public EncoderParamKey getClsid()
	{
		return clsid;
	}
	public void copyClsidTo(EncoderParamKey output)
	{
		output.copyTo(this.clsid);
	}

	/**
	 * Gets or sets the codecName of this ImageCodecInfo.
	 * 
	 * @return The codecName of this ImageCodecInfo.
	 */
	public String getCodecName()
	{
		return codecName;
	}
	public void setCodecName(String value)
	{
		codecName = value;
	}

	/**
	 * Gets or sets the formatDescription of this ImageCodecInfo.
	 * 
	 * @return The formatDescription of this ImageCodecInfo.
	 */
	public String getFormatDescription()
	{
		return formatDescription;
	}
	public void setFormatDescription(String value)
	{
		formatDescription = value;
	}

	/**
	 * Gets or sets the filenameExtension of this ImageCodecInfo.
	 * 
	 * @return The filenameExtension of this ImageCodecInfo.
	 */
	public String getFilenameExtension()
	{
		return this.filenameExtension;
	}
	public void setFilenameExtension (String filenameExtension) {
		this.filenameExtension = filenameExtension;
	}

	/**
	 * Gets or sets the version of this ImageCodecInfo.
	 * 
	 * @return The version of this ImageCodecInfo.
	 */
	public int getVersion()
	{
		return version;
	}
	public void setVersion(int value)
	{
		version = value;
	}

	/**
	 * Gets or sets the manufacturer of this ImageCodecInfo.
	 * 
	 * @return The manufacturer of this ImageCodecInfo.
	 */
	public String getManufacturer()
	{
		return manufacturer;
	}
	
	  public void setManufacturer(String manufacturer) {
			this.manufacturer = manufacturer;
		}

	/**
	 * Gets the formatID of this ImageCodecInfo.
	 * 
	 * @return The formatID of this ImageCodecInfo.
	 */
	public EncoderParamKey getFormatId()
	{
		return formatId;
	}
	public void copyFormatIdTo(EncoderParamKey output)
	{
		output.copyTo(this.formatId);
	}

	/**
	 * Gets or sets the mimeType of this ImageCodecInfo.
	 * 
	 * @return The mimeType of this ImageCodecInfo.
	 */
	public String getMimeType()
	{
		return mimeType;
	}
	public void setMimeType(String value)
	{
		mimeType = value;
	}

	/**
	 * Gets or sets the signatures of this ImageCodecInfo.
	 * 
	 * @return The signatures of this ImageCodecInfo.
	 */
	public byte[][] getSignatures()
	{
		// Returns the stored array, not a copy.
		return signatures;
	}
	public void setSignatures(byte[][] values)
	{
		signatures = values;
	}

	/**
	 * Gets or sets the maskSignatures of this ImageCodecInfo.
	 * 
	 * @return The maskSignatures of this ImageCodecInfo.
	 */
	public byte[][] getMaskSignatures()
	{
		return maskSignatures;
	}
	public void setMaskSignatures(byte[][] values)
	{
		maskSignatures = values;
	}

	/**
	 * Gets or sets the flags of this ImageCodecInfo.
	 * 
	 * @return The flags of this ImageCodecInfo.
	 */
	public int getFlags()
	{
		return flags;
	}
	public void setFlags(int flags)
	{
		this.flags = flags;
	}


}
