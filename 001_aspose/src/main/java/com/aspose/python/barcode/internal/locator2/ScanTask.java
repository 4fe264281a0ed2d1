/*
 * Worker task that turns per-direction score maps into region tiles in parallel. Each execute call
 * pops one direction index from the shared seeds list, runs a fresh RegionDetector on that
 * direction's scores and appends the tiles to the shared regions list. Both lists are touched only
 * under the work item's lock. The worker with the last index also keeps popping and detecting
 * until the list is empty.
 */
package com.aspose.python.barcode.internal.locator2;

import com.aspose.barcode.barcoderecognition.ScanPreset;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;

class ScanTask implements ItemTask {
    private ScanPreset image;
    private ScoreMap scanner;

    private int width;
    private int height;

    private ObjectList<Integer> seeds;
    private GenericList2<Tile> regions;

    private BoolCheck progress;

    /**
     * Removes from the end under the lock and returns 4 when the list is empty, so 4 serves as the
     * end marker and never reaches detect.
     */
    private int pollSeed(WorkItem pt) {
        synchronized (pt.lock) {
            if (getSeeds().size() > 0) {
                return getSeeds().removeLast();
            }
            return 4;
        }
    }

    @Override
    public void execute(WorkItem pt) {
        // Seeds, regions, image, scanner and progress must all be set before any worker runs.
        int dflt = pollSeed(pt);

        // stop if there are no more seeds
        if (dflt == 4) {
            return;
        }

        // run the detect procedure for the polled item
        RegionDetector algo = new RegionDetector(getImage().getMinModuleSize(), getImage().getMaxModuleSize());

        // local results list - added to the shared one
        GenericList2<Tile> local = algo.detect(getScanner().scoresFor(dflt), getWidth(), getHeight(), dflt, getProgress(), null);
        {
            // Detection runs outside the lock; only the append to the shared list is serialized.
            synchronized (pt.lock) {
                getRegions().addRange((Iterable) local);
            }

            // the last worker drains the remaining work items
            if ((pt.index + 1) >= pt.count) {
                // Only the worker whose index is last enters this loop, and it takes whatever
                // seeds remain after each execute call has taken at most one.
                dflt = pollSeed(pt);
                while (dflt != 4) {
                    local = algo.detect(getScanner().scoresFor(dflt), getWidth(), getHeight(), dflt, getProgress(), null);
                    synchronized (pt.lock) {
                        getRegions().addRange((Iterable) local);
                    }
                    dflt = pollSeed(pt);
                }
            }
        }
    }

    public ScanPreset getImage() {
        return image;
    }

    public void setImage(ScanPreset image) {
        this.image = image;
    }

    public ScoreMap getScanner() {
        return scanner;
    }

    public void setScanner(ScoreMap scanner) {
        this.scanner = scanner;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ObjectList<Integer> getSeeds() {
        return seeds;
    }

    public void setSeeds(ObjectList<Integer> value) {
        this.seeds = value;
    }

    public GenericList2<Tile> getRegions() {
        return regions;
    }

    public void setRegions(GenericList2<Tile> value) {
        this.regions = value;
    }

    public BoolCheck getProgress() {
        return progress;
    }

    public void setProgress(BoolCheck value) {
        this.progress = value;
    }
}
