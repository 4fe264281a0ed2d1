/*
 * Works on the separate left and right pages of a rendering options object as a PageSetupBase.
 * Each side's margins are applied or restored only when the matching margins object from the base
 * is enabled.
 */
package com.aspose.python.pdf.internal.pagesetup;

import com.aspose.python.pdf.internal.html.drawing.Page;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;

public class LeftRightPageSetup extends PageSetupBase {
    public LeftRightPageSetup(RenderingOptions options) {

        super(options);
    }

    @Override
    protected Page getRightPage2() {
        // Both page accessors read through the options' current page setup rather than a cached
        // page. Later changes to the setup are therefore seen.
        return options.getPageSetup().getRightPage();
    }

    @Override
    protected Page getLeftPage2() {
        return options.getPageSetup().getLeftPage();
    }


    @Override
    public RenderingOptions applyMargins() {
        if (getLeftMargins().isEnabled()) {
            applyMargin(options.getPageSetup().getLeftPage().getMargin(), getLeftMargins());
        }
        if (getRightMargins().isEnabled()) {
            applyMargin(options.getPageSetup().getRightPage().getMargin(), getRightMargins());
        }

        // applyMargins returns the working options, while restoreMargins below returns the base's
        // original options.
        return getOptions();
    }

    @Override
    public RenderingOptions restoreMargins() {
        if (getLeftMargins().isEnabled()) {
            restoreMargin(options.getPageSetup().getLeftPage().getMargin(), getLeftMargins());
        }
        if (getRightMargins().isEnabled()) {
            restoreMargin(options.getPageSetup().getRightPage().getMargin(), getRightMargins());
        }
        // A disabled side is left untouched in both directions, so applying and restoring stay
        // symmetric per side.
        return getOriginalOptions();
    }
}
