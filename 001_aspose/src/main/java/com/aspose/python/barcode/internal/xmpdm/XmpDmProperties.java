/*
 * Defines the qualified xmpDM property names as constants in a package-private class. Each name is
 * built at class initialization by joining the shared prefix with a camelCase local name.
 * DynamicMediaSchema uses them as property keys for its setters. After lowercasing two of them, it
 * also uses them as lookup entries for setTextProperty. TimecodeValue and TimeScaleValue use the
 * last four as child element names when they serialize. Changing a local name therefore changes
 * the stored key or the serialized element name.
 */
package com.aspose.python.barcode.internal.xmpdm;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class XmpDmProperties
{
    public static final String ABS_PEAK_AUDIO_FILE_PATH = StringHelper.concatAll(XmpDmPrefix.prefix, ":absPeakAudioFilePath");
    public static final String ALBUM = StringHelper.concatAll(XmpDmPrefix.prefix, ":album");
    public static final String ALT_TAPE_NAME = StringHelper.concatAll(XmpDmPrefix.prefix, ":altTapeName");
    /**
     * Key under which setAltTimecode stores a TimecodeValue, whose serialization nests timeFormat
     * and value elements.
     */
    public static final String ALT_TIMECODE = StringHelper.concatAll(XmpDmPrefix.prefix, ":altTimecode");
    public static final String ARTIST = StringHelper.concatAll(XmpDmPrefix.prefix, ":artist");
    @Deprecated
    public static final String AUDIO_MOD_DATE = StringHelper.concatAll(XmpDmPrefix.prefix, ":audioModDate");
    public static final String AUDIO_CHANNEL_TYPE = StringHelper.concatAll(XmpDmPrefix.prefix, ":audioChannelType");
    public static final String AUDIO_COMPRESSOR = StringHelper.concatAll(XmpDmPrefix.prefix, ":audioCompressor");
    /**
     * Lowercased into index 0 of DynamicMediaSchema's KNOWN_KEYS, so text values for this key go
     * to the integer parser.
     */
    public static final String AUDIO_SAMPLE_RATE = StringHelper.concatAll(XmpDmPrefix.prefix, ":audioSampleRate");
    public static final String AUDIO_SAMPLE_TYPE = StringHelper.concatAll(XmpDmPrefix.prefix, ":audioSampleType");
    public static final String BEAT_SPLICE_PARAMS = StringHelper.concatAll(XmpDmPrefix.prefix, ":beatSpliceParams");
    public static final String CAMERA_ANGLE = StringHelper.concatAll(XmpDmPrefix.prefix, ":cameraAngle");
    public static final String CAMERA_LABEL = StringHelper.concatAll(XmpDmPrefix.prefix, ":cameraLabel");
    public static final String CAMERA_MOVE = StringHelper.concatAll(XmpDmPrefix.prefix, ":cameraMove");
    public static final String CLIENT = StringHelper.concatAll(XmpDmPrefix.prefix, ":client");
    public static final String COMMENT = StringHelper.concatAll(XmpDmPrefix.prefix, ":comment");
    public static final String COMPOSER = StringHelper.concatAll(XmpDmPrefix.prefix, ":composer");
    public static final String CONTRIBUTED_MEDIA = StringHelper.concatAll(XmpDmPrefix.prefix, ":contributedMedia");
    @Deprecated
    public static final String COPYRIGHT = StringHelper.concatAll(XmpDmPrefix.prefix, ":copyright");
    public static final String DIRECTOR = StringHelper.concatAll(XmpDmPrefix.prefix, ":director");
    public static final String DIRECTOR_PHOTOGRAPHY = StringHelper.concatAll(XmpDmPrefix.prefix, ":directorPhotography");
    /**
     * Key for setDuration's TimeScaleValue, whose serialization nests scale and timeValue
     * elements.
     */
    public static final String DURATION = StringHelper.concatAll(XmpDmPrefix.prefix, ":duration");
    public static final String ENGINEER = StringHelper.concatAll(XmpDmPrefix.prefix, ":engineer");
    public static final String FILE_DATA_RATE = StringHelper.concatAll(XmpDmPrefix.prefix, ":fileDataRate");
    public static final String GENRE = StringHelper.concatAll(XmpDmPrefix.prefix, ":genre");
    /**
     * Lowercased into index 1 of DynamicMediaSchema's KNOWN_KEYS, so text for this key goes to the
     * real-number parser, while setGood stores a BooleanValue.
     */
    public static final String GOOD = StringHelper.concatAll(XmpDmPrefix.prefix, ":good");
    public static final String INSTRUMENT = StringHelper.concatAll(XmpDmPrefix.prefix, ":instrument");
    public static final String INTRO_TIME = StringHelper.concatAll(XmpDmPrefix.prefix, ":introTime");
    public static final String KEY = StringHelper.concatAll(XmpDmPrefix.prefix, ":key");
    public static final String LOG_COMMENT = StringHelper.concatAll(XmpDmPrefix.prefix, ":logComment");
    public static final String LOOP = StringHelper.concatAll(XmpDmPrefix.prefix, ":loop");
    public static final String NUMBER_OF_BEATS = StringHelper.concatAll(XmpDmPrefix.prefix, ":numberOfBeats");
    public static final String MARKERS = StringHelper.concatAll(XmpDmPrefix.prefix, ":markers");
    public static final String OUT_CUE = StringHelper.concatAll(XmpDmPrefix.prefix, ":outCue");
    public static final String PROJECT_NAME = StringHelper.concatAll(XmpDmPrefix.prefix, ":projectName");
    public static final String PROJECT_REF = StringHelper.concatAll(XmpDmPrefix.prefix, ":projectRef");
    /**
     * TIME_FORMAT and VALUE are the child element names that TimecodeValue.toXmpString writes, in
     * that order.
     */
    public static final String TIME_FORMAT = StringHelper.concatAll(XmpDmPrefix.prefix, ":timeFormat");
    /**
     * TIME_VALUE and SCALE are the child elements of TimeScaleValue.toXmpString, which writes
     * scale first and timeValue second.
     */
    public static final String TIME_VALUE = StringHelper.concatAll(XmpDmPrefix.prefix, ":timeValue");
    public static final String SCALE = StringHelper.concatAll(XmpDmPrefix.prefix, ":scale");
    public static final String VALUE = StringHelper.concatAll(XmpDmPrefix.prefix, ":value");
}
