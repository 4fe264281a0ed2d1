package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ShapeOffset;
import com.aspose.python.pdf.internal.imaging.internal.gradient.PatternFillSettings;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntDoubleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.UnicodeStringRecord;

/**
 * The pattern of a pattern fill layer ('PtFl', the fill kind 2 layers.FillFactory makes): the
 * pattern descriptor naming a pattern of the document by name and id, its scale (100 %), link
 * flag and origin, as an effect's pattern fill writes them.
 */
public class GradientFillEffect extends FillEffect {
    public static final int TYPE_ID = 0x5074466C; // 'PtFl'

    public GradientFillEffect(String name, String id) {
        for (DataItem item : PatternFillSettings.create("Ptrn", Color2.getBlack(), name, id, 100, true, new PointF(0, 0))) {
            add(item);
        }
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    /**
     * The pattern's origin ('phase'); (0, 0) when the block has none.
     */
    public PointF getOffset() {
        EffectGroupNode phase = findItem("phase", EffectGroupNode.class);
        if (phase == null) {
            return new PointF(0, 0);
        }
        ShapeOffset offset = ShapeOffset.fromShape(phase);
        return new PointF((float) offset.getOffsetX(), (float) offset.getOffsetY());
    }

    /**
     * The pattern's angle in degrees ('Angl'); 0 when the block has none.
     */
    public double getAngle() {
        IntDoubleRecord angle = findItem("Angl", IntDoubleRecord.class);
        return angle != null ? angle.getDoubleValue() : 0;
    }

    /**
     * The width of the document pattern the block names by id; 0 when none is registered.
     */
    public int getWidth() {
        PatternFillSettings pattern = PatternFillSettings.find(getUid());
        return pattern != null ? pattern.getWidth() : 0;
    }

    public int getHeight() {
        PatternFillSettings pattern = PatternFillSettings.find(getUid());
        return pattern != null ? pattern.getHeight() : 0;
    }

    /**
     * The image mode of the document pattern the block names by id; 0 when none is registered.
     */
    public int getMode() {
        PatternFillSettings pattern = PatternFillSettings.find(getUid());
        return pattern != null ? pattern.getMode() : 0;
    }

    /**
     * The ARGB pixels, row by row, of the document pattern the block names by id; null when none
     * is registered or it has none.
     */
    public int[] getPixels() {
        PatternFillSettings pattern = PatternFillSettings.find(getUid());
        return pattern != null ? pattern.getPixels() : null;
    }

    /**
     * Sets the id ('Idnt') by which the pattern descriptor names its pattern.
     */
    public void setUid(String value) {
        UnicodeStringRecord id = findId();
        if (id != null) {
            id.setValue(value);
        }
    }

    protected String getUid() {
        UnicodeStringRecord id = findId();
        return id != null ? id.getValue() : "";
    }

    private UnicodeStringRecord findId() {
        EffectGroupNode pattern = findItem("Ptrn", EffectGroupNode.class);
        if (pattern == null) {
            return null;
        }
        for (DataItem item : pattern.getItems()) {
            if (item instanceof UnicodeStringRecord && "Idnt".equals(item.getKey().getName())) {
                return (UnicodeStringRecord) item;
            }
        }
        return null;
    }
}
