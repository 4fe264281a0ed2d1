package com.aspose.python.pdf.internal.choice;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;

/**
 * The create options of an EPS image (ImageFormat2.Eps, 262144; codecs2.ChoiceImageCreator): which
 * kind of EPS to create, numbered as EpsImage.getEpsType gives it - 0 the binary EPS with previews,
 * any other value the interchange EPS (EPSI).
 */
public class ChoiceOptions extends ImageOptionsBase {
    private int choice;

    public ChoiceOptions() {
    }

    public ChoiceOptions(ChoiceOptions options) {
        super(options);
        this.choice = options.choice;
    }

    public int getChoice() {
        return choice;
    }

    public void setChoice(int value) {
        choice = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new ChoiceOptions(this);
    }
}
