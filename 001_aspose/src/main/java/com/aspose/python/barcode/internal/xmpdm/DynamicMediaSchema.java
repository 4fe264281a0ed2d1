/*
 * Models the dynamic media (xmpDM) XMP schema. Typed setters wrap strings, booleans, integers and
 * enum-like objects into value objects, then store them with the inherited setProperty under names
 * from XmpDmProperties. Timecode, time-scale and fraction values are stored as passed. The text
 * entry point setTextProperty sends two known keys to typed parsers inherited from XmpSchema, and
 * every other key to the base class.
 */
package com.aspose.python.barcode.internal.xmpdm;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmptypes.Fraction;
import com.aspose.python.barcode.internal.values.BooleanValue;
import com.aspose.python.barcode.internal.values.LongValue;
import com.aspose.python.barcode.internal.values.StringValue;

public final class DynamicMediaSchema extends XmpSchema
{
    /**
     * Entries are lowercased because the property names are camelCase while setTextProperty
     * lowercases the incoming key. For example, "xmpDM:audioSampleRate" and
     * "XMPDM:AUDIOSAMPLERATE" both become "xmpdm:audiosamplerate" and hit index 0. The order of
     * entries must match the case labels.
     */
    private static final StringIndexMap KNOWN_KEYS = new StringIndexMap(
        StringHelper.toLowerCase(XmpDmProperties.AUDIO_SAMPLE_RATE),
        StringHelper.toLowerCase(XmpDmProperties.GOOD));

    public DynamicMediaSchema()
    {
        super("xmpDM", "http://ns.adobe.com/xmp/1.0/DynamicMedia/");
    }

    @Override
    public void setTextProperty(String key, String value)
    {
        // Null or empty keys are rejected before the lookup, so toLowerCase never receives them.
        if (StringHelper.isNullOrEmpty(key))
        {
            throw new ArgumentNullException("key", "DynamicMedia property could not be null");
        }

        switch (KNOWN_KEYS.indexOf(StringHelper.toLowerCase(key)))
        {
            // Index 0 is the audio sample rate key, parsed as an integer; index 1 is the good key,
            // parsed as a real number.
            case 0:
                setIntegerProperty(key, value);
                return;
            case 1:
                setRealProperty(key, value);
                return;
            default:
                super.setTextProperty(key, value);
                return;
        }
    }

    public final void setAbsPeakAudioFilePath(String value)
    {
        setProperty(XmpDmProperties.ABS_PEAK_AUDIO_FILE_PATH, new StringValue(value));
    }

    public final void setAlbum(String value)
    {
        setProperty(XmpDmProperties.ALBUM, new StringValue(value));
    }

    public final void setAltTapeName(String value)
    {
        setProperty(XmpDmProperties.ALT_TAPE_NAME, new StringValue(value));
    }

    /**
     * The TimecodeValue is stored as given; when serialized, its toXmpString writes the nested
     * timeFormat and value elements.
     */
    public final void setAltTimecode(TimecodeValue value)
    {
        setProperty(XmpDmProperties.ALT_TIMECODE, value);
    }

    public final void setArtist(String value)
    {
        setProperty(XmpDmProperties.ARTIST, new StringValue(value));
    }

    /**
     * Stores the channel type's string, such as "Stereo" from AudioChannelType.stereo(). A null
     * argument throws NullPointerException at the toString call.
     */
    public final void setAudioChannelType(AudioChannelType value)
    {
        setProperty(XmpDmProperties.AUDIO_CHANNEL_TYPE, new StringValue(value.toString()));
    }

    /**
     * The int is widened into a LongValue, so any int, including a negative one, is accepted
     * without a range check.
     */
    public final void setAudioSampleRate(int value)
    {
        setProperty(XmpDmProperties.AUDIO_SAMPLE_RATE, new LongValue(value));
    }

    public final void setAudioSampleType(AudioSampleType value)
    {
        setProperty(XmpDmProperties.AUDIO_SAMPLE_TYPE, new StringValue(value.toString()));
    }

    final void unwrapValue(Object value)
    {
        throw new NotImplementedException();
    }

    public final void setCameraAngle(String value)
    {
        setProperty(XmpDmProperties.CAMERA_ANGLE, new StringValue(value));
    }

    public final void setCameraLabel(String value)
    {
        setProperty(XmpDmProperties.CAMERA_LABEL, new StringValue(value));
    }

    public final void setCameraMove(String value)
    {
        setProperty(XmpDmProperties.CAMERA_MOVE, new StringValue(value));
    }

    public final void setClient(String value)
    {
        setProperty(XmpDmProperties.CLIENT, new StringValue(value));
    }

    public final void setComment(String value)
    {
        setProperty(XmpDmProperties.COMMENT, new StringValue(value));
    }

    public final void setComposer(String value)
    {
        setProperty(XmpDmProperties.COMPOSER, new StringValue(value));
    }

    final void setUnsupportedValue(Object value)
    {
        throw new NotImplementedException();
    }

    public final void setDirector(String value)
    {
        setProperty(XmpDmProperties.DIRECTOR, new StringValue(value));
    }

    public final void setDirectorPhotography(String value)
    {
        setProperty(XmpDmProperties.DIRECTOR_PHOTOGRAPHY, new StringValue(value));
    }

    /**
     * The TimeScaleValue is stored as given; when serialized, its toXmpString writes the scale and
     * timeValue child elements.
     */
    public final void setDuration(TimeScaleValue value)
    {
        setProperty(XmpDmProperties.DURATION, value);
    }

    public final void setEngineer(String value)
    {
        setProperty(XmpDmProperties.ENGINEER, new StringValue(value));
    }

    public final void setFileDataRate(Fraction value)
    {
        setProperty(XmpDmProperties.FILE_DATA_RATE, value);
    }

    public final void setGenre(String value)
    {
        setProperty(XmpDmProperties.GENRE, new StringValue(value));
    }

    /**
     * Stores a BooleanValue, whereas the same key given as text to setTextProperty goes to
     * setRealProperty.
     */
    public final void setGood(boolean value)
    {
        setProperty(XmpDmProperties.GOOD, new BooleanValue(value));
    }

    public final void setInstrument(String value)
    {
        setProperty(XmpDmProperties.INSTRUMENT, new StringValue(value));
    }

    public final void setIntroTime(TimeScaleValue value)
    {
        setProperty(XmpDmProperties.INTRO_TIME, value);
    }

    public final void setKey(String value)
    {
        setProperty(XmpDmProperties.KEY, new StringValue(value));
    }

    public final void setLogComment(String value)
    {
        setProperty(XmpDmProperties.LOG_COMMENT, new StringValue(value));
    }
}
