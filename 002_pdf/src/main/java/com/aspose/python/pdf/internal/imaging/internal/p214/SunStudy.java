/*
 * Holds the values of a sun study entity as tag objects plus two caller-filled lists. The
 * constructor sets entity type 59's counterpart here, 81, and creates every scalar tag through
 * TagFactory under the subclass marker "AcDbSunStudy". Getters return the same final objects, so
 * callers work on the held tags in place. The sheet entries and daylight flags are plain lists
 * that start empty and are not created by the factory.
 */
package com.aspose.python.pdf.internal.imaging.internal.p214;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.BoolTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.ShortTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;

/**
 * A sun study (SUNSTUDY, code 81): its AcDbSunStudy values as registered tags, the pairs of its
 * sheet entries, and its per-date daylight flags.
 */
public class SunStudy extends CadEntity2 {
    /**
     * Each field's type follows the cast on its factory result. IntTag is used for codes 90, 91,
     * 93, 94 and 95; ShortTag for 70 and 73 to 77; StringTag for 1 to 4 and 340 to 343; BoolTag
     * for 290 to 294; and DoubleProperty for 40.
     */
    private final IntTag version;
    private final StringTag name;
    private final StringTag description;
    private final ShortTag flags;
    private final StringTag sheetSet;
    private final BoolTag date;
    private final StringTag viewName;
    private final BoolTag timeZone;
    private final IntTag count;
    private final BoolTag shadowType;
    private final IntTag startTime;
    private final IntTag endTime;
    private final IntTag interval;
    private final ShortTag showDetails;
    /**
     * Codes 340, 341 and 342 are held as strings, as is textStyle under 343, not as links to other
     * objects.
     */
    private final StringTag firstObjectHandle;
    private final StringTag secondObjectHandle;
    private final StringTag thirdObjectHandle;
    private final ShortTag flag74;
    private final ShortTag flag75;
    private final ShortTag flag76;
    private final ShortTag flag77;
    private final DoubleProperty latitude;
    private final BoolTag dayOfYear;
    private final BoolTag hourOfDay;
    private final StringTag textStyle;
    /**
     * Both lists are created here rather than through TagFactory and start empty. No shown code
     * ties their sizes to the count tag (91).
     */
    private final ObjectList<SunStudyEntry> entries = new ObjectList<SunStudyEntry>();
    private final ObjectList<BoolTag> daylightFlags = new ObjectList<BoolTag>();

    /**
     * Sets entity type 81, then requests 25 tags in the order written, each with this entity and
     * "AcDbSunStudy". A factory result of another tag type for any code throws ClassCastException
     * at its cast, leaving the object unfinished.
     */
    public SunStudy() {
        setEntityType(81);
        this.version = (IntTag) TagFactory.create(90, this, "AcDbSunStudy");
        this.name = (StringTag) TagFactory.create(1, this, "AcDbSunStudy");
        this.description = (StringTag) TagFactory.create(2, this, "AcDbSunStudy");
        this.flags = (ShortTag) TagFactory.create(70, this, "AcDbSunStudy");
        this.sheetSet = (StringTag) TagFactory.create(3, this, "AcDbSunStudy");
        this.date = (BoolTag) TagFactory.create(290, this, "AcDbSunStudy");
        this.viewName = (StringTag) TagFactory.create(4, this, "AcDbSunStudy");
        this.timeZone = (BoolTag) TagFactory.create(291, this, "AcDbSunStudy");
        this.count = (IntTag) TagFactory.create(91, this, "AcDbSunStudy");
        this.shadowType = (BoolTag) TagFactory.create(292, this, "AcDbSunStudy");
        this.startTime = (IntTag) TagFactory.create(93, this, "AcDbSunStudy");
        this.endTime = (IntTag) TagFactory.create(94, this, "AcDbSunStudy");
        this.interval = (IntTag) TagFactory.create(95, this, "AcDbSunStudy");
        this.showDetails = (ShortTag) TagFactory.create(73, this, "AcDbSunStudy");
        this.firstObjectHandle = (StringTag) TagFactory.create(340, this, "AcDbSunStudy");
        this.secondObjectHandle = (StringTag) TagFactory.create(341, this, "AcDbSunStudy");
        this.thirdObjectHandle = (StringTag) TagFactory.create(342, this, "AcDbSunStudy");
        this.flag74 = (ShortTag) TagFactory.create(74, this, "AcDbSunStudy");
        this.flag75 = (ShortTag) TagFactory.create(75, this, "AcDbSunStudy");
        this.flag76 = (ShortTag) TagFactory.create(76, this, "AcDbSunStudy");
        this.flag77 = (ShortTag) TagFactory.create(77, this, "AcDbSunStudy");
        this.latitude = (DoubleProperty) TagFactory.create(40, this, "AcDbSunStudy");
        this.dayOfYear = (BoolTag) TagFactory.create(293, this, "AcDbSunStudy");
        this.hourOfDay = (BoolTag) TagFactory.create(294, this, "AcDbSunStudy");
        this.textStyle = (StringTag) TagFactory.create(343, this, "AcDbSunStudy");
    }

    /**
     * Like every getter below, this returns the final field itself, so changes made through it are
     * seen by any later reader of this study.
     */
    public final IntTag getVersion() {
        return version;
    }

    public final StringTag getName() {
        return name;
    }

    public final StringTag getDescription() {
        return description;
    }

    public final ShortTag getFlags() {
        return flags;
    }

    public final StringTag getSheetSet() {
        return sheetSet;
    }

    public final BoolTag getDate() {
        return date;
    }

    public final StringTag getViewName() {
        return viewName;
    }

    public final BoolTag getTimeZone() {
        return timeZone;
    }

    public final IntTag getCount() {
        return count;
    }

    public final BoolTag getShadowType() {
        return shadowType;
    }

    public final IntTag getStartTime() {
        return startTime;
    }

    public final IntTag getEndTime() {
        return endTime;
    }

    public final IntTag getInterval() {
        return interval;
    }

    public final ShortTag getShowDetails() {
        return showDetails;
    }

    public final StringTag getFirstObjectHandle() {
        return firstObjectHandle;
    }

    public final StringTag getSecondObjectHandle() {
        return secondObjectHandle;
    }

    public final StringTag getThirdObjectHandle() {
        return thirdObjectHandle;
    }

    public final ShortTag getFlag74() {
        return flag74;
    }

    public final ShortTag getFlag75() {
        return flag75;
    }

    public final ShortTag getFlag76() {
        return flag76;
    }

    public final ShortTag getFlag77() {
        return flag77;
    }

    public final DoubleProperty getLatitude() {
        return latitude;
    }

    public final BoolTag getDayOfYear() {
        return dayOfYear;
    }

    public final BoolTag getHourOfDay() {
        return hourOfDay;
    }

    public final StringTag getTextStyle() {
        return textStyle;
    }

    /**
     * Returns the live list. Each SunStudyEntry holds two DwgEntity references that stay null
     * until set.
     */
    public final ObjectList<SunStudyEntry> getEntries() {
        return entries;
    }

    /**
     * Returns the live list. Its BoolTag items carry whatever codes the caller built them with,
     * since none are created here.
     */
    public final ObjectList<BoolTag> getDaylightFlags() {
        return daylightFlags;
    }
}
