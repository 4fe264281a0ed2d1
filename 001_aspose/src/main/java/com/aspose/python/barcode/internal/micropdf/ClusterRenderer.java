/*
 * Estimator that matches bar and space runs against one of three MicroPDF417 cluster template
 * lists. The cluster type given at construction picks the list from getClusterTable. The runs are
 * scanned as black patterns with the ratio limits and offset taken from the same tables.
 */
package com.aspose.python.barcode.internal.micropdf;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.scan.ZebraListTemplate;

import java.util.List;

class ClusterRenderer implements Estimator {
    protected int clusterType;

    /**
     * Returns the shared DEFAULT tables; a subclass can override this to supply other templates.
     */
    protected     ClusterTables getClusterTable()
    {
        return ClusterTables.DEFAULT;
    }



    public ClusterRenderer(int clusterType)
    {
        this.clusterType = clusterType;
    }

    public ClusterRenderer(ClusterRenderer item)
    {
        this.clusterType = item.clusterType;
    }


    @Override
    public List<ScanResult> estimate(List<RunLengthUtils.Run> runs) {
        ClusterTables tables = getClusterTable();

        ZebraListTemplate helper;
        // Only cluster types 0, 3 and 6 are accepted. Any other value throws BarCodeException on
        // every estimate call, not at construction.
        switch (this.clusterType)
        {
            case 0:
                helper = tables.cluster0;
                break;
            case 3:
                helper = tables.cluster3;
                break;
            case 6:
                helper = tables.cluster6;
                break;
            default:
                throw new BarCodeException("Incorrect cluster");
        }


        return ScanUtils.scanTemplates(runs, helper, ColorMode.Black, tables.getLowRatio(), tables.getHighRatio(), tables.getOffset());
    }


    @Override
    public double getScore()
    {
        // The score is constant, whatever the runs.
        return 8.0;
    }


    @Override
    public Estimator copy() {
        // The copy carries only the cluster type, since the tables come from getClusterTable.
        return new ClusterRenderer(this);
    }
}
