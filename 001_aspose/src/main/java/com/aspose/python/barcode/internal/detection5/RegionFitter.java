package com.aspose.python.barcode.internal.detection5;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.FloatPoint;

/**
 * Fits oriented rectangles to regions of pixels whose angles agree. Each point is weighted by the
 * value of a second bitmap.
 */
class RegionFitter {
    /*
    *  Grow the connected region of pixels with similar angle
    *  from the given starting pixel, store it in ap_regions[0]
    *  and return the mean angle of the region
    *
    *  ap_regions - holder of the region buffer
    *  seed - starting point
    *
    */
    public static float growRegion(RegionPoint seed, FloatBitmap ap, GenericList2<RegionPoint>[] ap_regions, ByteBitmap apb_visited, double a_angle_thres)
    {
        // The mean is a circular mean: cos and sin are summed and the angle is recovered with
        // atan2, so angles on both sides of the wrap-around average correctly.
        float mean_angle = ap.fetchValue(seed.x, seed.y);
        float sum_cos = (float) MathHelper.cos(mean_angle);
        float sum_sin = (float) MathHelper.sin(mean_angle);
        // ap_regions[0] is both the output and the work queue. Entries before index are already
        // expanded; the rest still wait.
        ap_regions[0].clear();
        ap_regions[0].add3(seed.copy());
        // Marking the seed first keeps it from being added again as its own neighbour.
        apb_visited.setValueIfInBounds(seed.x, seed.y, (byte) 1); // mark the point being considered as visited
        
        int index = 0;
        while (index < ap_regions[0].size()) {
            // Scans the 3x3 neighbourhood; the centre point is already visited, so it adds
            // nothing.
            for (int i = ap_regions[0].getAt(index).x - 1; i <= ap_regions[0].getAt(index).x + 1; i++)
                for (int j = ap_regions[0].getAt(index).y - 1; j <= ap_regions[0].getAt(index).y + 1; j++) {
                    
                    // Bounds are checked here, before any bitmap read at i, j.
                    if( i < 0 || j < 0 || i >= apb_visited.width || j >= apb_visited.height)
                        continue;
                    
                    if (apb_visited.getValueSafe(i, j) != (byte) 1) {
                        // Each candidate is compared with the running mean, so the grown region
                        // depends on the visiting order.
                        if (AngleUtils.isAligned(ap.fetchValue(i, j), mean_angle, a_angle_thres)) {
                            ap_regions[0].add3(new RegionPoint((short)i, (short)j));
                            apb_visited.setValueIfInBounds(i, j, (byte) 1); // once a point is added to the region, mark it as visited to avoid re-checks
                            sum_cos += (float) MathHelper.cos(ap.fetchValue(i, j));
                            sum_sin += (float) MathHelper.sin(ap.fetchValue(i, j));
                            mean_angle = (float) MathHelper.atan2(sum_sin, sum_cos);
                        }
                    }
                }
            ++index;
        }

        
        
        return mean_angle;
    }
    
    public static RegionRect regionToRect(GenericList2<RegionPoint> region, FloatBitmap ap_img, double mean_angle, double a_label, double a_xmajor_reverse) {
        double sx = 0;
        double sy = 0;
        double s0 = 0;
        
        for(int i = 0; i < region.size(); i++) {
            short x = region.getAt(i).x;
            short y = region.getAt(i).y;
            
            double val = ap_img.fetchValue(x, y);
            
            sx += x * val;
            sy += y * val;
            s0 += val;
        }
        
        // Weights must sum above zero. An empty region, or one whose weights are all zero or
        // negative, throws here instead of dividing.
        if (s0 <= 0.0)
            throw new BaseException("region2rect: weights sum equal to zero.");
        
        sx /= s0;
        sy /= s0;
        //calculate region's main axis angle
        float axis_angle = principalAngle(region, sx, sy, ap_img, mean_angle, a_label);
        //parsing the region to have the extents for x' and y'
        double min_x = 0;
        double max_x = 0;
        double min_y = 0;
        double max_y = 0;
        double cosa = MathHelper.cos(axis_angle);
        double sina = MathHelper.sin(axis_angle);
        
        for(int i = 0; i < region.size(); i++) {
            short x = region.getAt(i).x;
            short y = region.getAt(i).y;
            
            double dx = x - sx;
            double dy = y - sy;
            //find the extents
            // dx', dy'
            double vx, vy;
            
            // Rotates the offset into the axis frame: vx runs along the axis and vy across it.
            vx = dx * cosa + dy * sina;
            vy = -dx * sina + dy * cosa;
            
            if(vx > max_x)
                max_x = vx;
            if(vx < min_x)
                min_x = vx;
            
            if(vy > max_y)
                max_y = vy;
            if(vy < min_y)
                min_y = vy;
        }
        
        RegionRect rect = new RegionRect();
        //calculate the min extend of the rectangle
        rect.setStartX(sx + min_x * cosa);
        rect.setStartY(sy + min_x * sina);
        //calculate the max extend of the rectangle
        rect.setEndX(sx + max_x * cosa);
        rect.setEndY(sy + max_x * sina);
        //store the width of the rectangle
        rect.setWidth(max_y - min_y);
        
        rect.setCenterX(sx);
        rect.setCenterY(sy);
        rect.setAngle(axis_angle);
        rect.setCos(cosa);
        rect.setSin(sina);
        rect.setLabel(a_label);
        rect.setXMajorReverse(a_xmajor_reverse);
        
        // A region one pixel thick has zero cross extent, so width is kept at 1 or more.
        if (rect.getWidth() < 1.0)
            rect.setWidth(1.0);
        
        return rect;
    }

    /*
    *  Calculate angle of the major axis
    *
    *  x, y - given region moment
    *
    */
    private static float principalAngle(GenericList2<RegionPoint> region, double x, double y, FloatBitmap ap_img,
                                        double a_ref_angle, double a_max_diff) {
        double Ixx = 0.0;
        double Iyy = 0.0;
        double Ixy = 0.0;
        
        for(int i = 0; i < region.size(); i++) {
            short px = region.getAt(i).x;
            short py = region.getAt(i).y;
            
            double weight = ap_img.fetchValue(px, py);
            
            Ixx += (py - y) * (py - y) * weight;
            Iyy += (px - x) * (px - x) * weight;
            Ixy -= (px - x) * (py - y) * weight;
        }
        
        // Double.MIN_VALUE is the smallest positive double, so this throws only when all three
        // moments are exactly zero, e.g. for a single point or all-zero weights.
        if (MathHelper.abs(Ixx) < Double.MIN_VALUE && MathHelper.abs(Iyy) < Double.MIN_VALUE
                && MathHelper.abs(Ixy) < Double.MIN_VALUE)
            throw new BaseException("Inertia matrix is incorrect.");
        
        //smallest eigenvalue of the inertia matrix
        double lambda = 0.5 * (Ixx + Iyy - MathHelper.sqrt((Ixx - Iyy) * (Ixx - Iyy) + 4.0 * Ixy * Ixy));
        // The formula is picked from the larger diagonal term so that atan2 does not get two zero
        // arguments. E.g. a horizontal row gives Ixx = Ixy = lambda = 0, so theta = atan2(0, -Iyy)
        // = pi.
        double theta = MathHelper.abs(Ixx) > MathHelper.abs(Iyy)
                ? MathHelper.atan2(lambda - Ixx, Ixy)
                : MathHelper.atan2(Ixy, lambda - Iyy);
        
        //turn the axis around if it is too far from the reference angle
        if (AngleUtils.angleDiff(theta, a_ref_angle) > a_max_diff)
            theta += 3.141592653589793;
        
        return (float) theta;
    }

    /*
    *  Fit a rectangle to a region by moment synthesis
    *
    */
    public static boolean fitRegion(GenericList2<RegionPoint> region, FloatBitmap ap, double a_label, double a_xmajor_reverse,
                                         RegionRect[] flt_rects, ByteBitmap apb_visited,
                                         FloatBitmap  ap_orig, double a_angle_thres) {
        //check the current hypothesis and accept it
        //if it predicts this much
        
        if(AngleUtils.density(region.size(), flt_rects[0]) >= a_angle_thres)
            return true;
        //Estimating the regions angle std. dev
        double M1 = 0.0;
        double M2 = 0.0;
        int n = 0;
        
        // Spread is measured around point 0, the seed that is regrown below. Point 0 is at
        // distance 0, so n is at least 1 whenever the rectangle width is positive.
        double x0 = region.getAt(0).x;
        double y0 = region.getAt(0).y;
        
        double a0 = ap_orig.fetchValue(region.getAt(0).x, region.getAt(0).y);
        
        // Every point is unmarked here so that the regrowth below can take it again.
        for(int i = 0; i < region.size(); i++) {
            short x = region.getAt(i).x;
            short y = region.getAt(i).y;
            
            //erase from visited
            apb_visited.setValueIfInBounds(x, y, (byte) 0);
            
            //consider only points near the current start
            if (GeometryUtil.distance(new FloatPoint((float)x0, (float)y0), new FloatPoint(x, y)) <
                    flt_rects[0].getWidth()) {
                //don't use ABS
                double a_diff = AngleUtils.signedAngleDiff(ap_orig.fetchValue(x, y), a0);
                M1 += a_diff;
                M2 += a_diff * a_diff;
                ++n;
            }
        }
        
        double mean = M1 / n;
        // This equals sumsq/n - mean^2, the population variance. E.g. diffs 0.1 and -0.1 give mean
        // 0, variance 0.01 and sd 0.2.
        M2 = ( M2 - 2.0 * mean * M1 ) / n + mean * mean;
        
        //defining their STD deev.
        //we take 2 standard deviations
        double sd = 2.0 * MathHelper.sqrt(M2);
        // growRegion clears and refills carr[0], which is this same list.
        GenericList2<RegionPoint>[] carr = new GenericList2[]{region};
        
        // The regrowth uses twice the measured spread as its angle threshold. In this method
        // a_angle_thres is only compared with density.
        double axfm = growRegion(region.getAt(0), ap_orig, carr, apb_visited, sd);
        
        region = carr[0];
        
        // A single point has all-zero moments and would make principalAngle throw. On this return
        // flt_rects[0] keeps its earlier value.
        if (region.size() < 2)
            return false;
        
        //store the region in the rectangle
        flt_rects[0] = regionToRect(region, ap, axfm, a_label, a_xmajor_reverse);
        
        // Still too sparse: shrink the region around point 0 until it is dense enough or has fewer
        // than two points.
        if (AngleUtils.density(region.size(), flt_rects[0]) < a_angle_thres) {
            GenericList2<RegionPoint>[] r = new GenericList2[]{region};
            boolean res = fitRegionStep(r, ap, axfm, a_label, a_xmajor_reverse,
                                        flt_rects, apb_visited, a_angle_thres);
            region = r[0];
            return res;
        }
        
        return true;
    }
    
    /**
     * Shrinks the region toward its point 0 until the rectangle density reaches a_angle_thres.
     * Returns false once fewer than 2 points remain, leaving flt_rects[0] at the last fit.
     */
    private static boolean fitRegionStep(GenericList2<RegionPoint>[] apr_region, FloatBitmap ap, double a_mean_angle,
                                                  double a_label, double a_xmajor_reverse, RegionRect[] flt_rects,
                                                  ByteBitmap apb_visited, double a_angle_thres) {
        double a_new_angle = AngleUtils.density(apr_region[0].size(), flt_rects[0]);
        double dis;
        
        if (a_new_angle >= a_angle_thres)
            return true;
        
        //estimate the current point from
        //where the new rectangle should be instanced
        double x = apr_region[0].getAt(0).x;
        double y = apr_region[0].getAt(0).y;
        
        double dist1 = GeometryUtil.distance(new FloatPoint((float)x, (float)y),
                new FloatPoint((float)flt_rects[0].getStartX(), (float)flt_rects[0].getStartY()));
        
        double dist2 = GeometryUtil.distance(new FloatPoint((float)x, (float)y),
                new FloatPoint((float)flt_rects[0].getEndX(), (float)flt_rects[0].getEndY()));
        
        
        //we take the larger distance to the rectangle ends
        if (dist1 > dist2)
            dis = dist1;
        else
            dis = dist2;
        
        // The radius starts at the farther rectangle end and shrinks by a quarter each pass, e.g.
        // 20, 15, 11.25. Point 0 is at distance 0 and is never removed, so the loop ends at the
        // latest when it is alone.
        do {
            //decrease the initial distance
            dis *= 0.75;
            //remove points from region which are too distant from x, y
            for(int i = 0; i < apr_region[0].size(); i++) {
                double d = GeometryUtil.distance(new FloatPoint((float)x, (float)y),
                        new FloatPoint(apr_region[0].getAt( i).x, apr_region[0].getAt(i).y));
                // Removed points are unmarked so that later growth can claim them.
                if (d > dis) {
                    //remove such point
                    apb_visited.setValueIfInBounds(apr_region[0].getAt(i).x, apr_region[0].getAt(i).y , (byte) 0);
                    //erasing from the vector also
                    apr_region[0].removeAt(i);
                    // Step back so the element shifted into slot i is also checked.
                    --i;
                }
            }
            //this may cause a region to have only one point if it
            //has no other neighbouring points
            if (apr_region[0].size() < 2)
                return false;
            //fit the rectangle again and re-evaluate it
            flt_rects[0] = regionToRect(apr_region[0], ap, a_mean_angle, a_label, a_xmajor_reverse);
            // a_new_angle holds the density value, not an angle.
            a_new_angle = AngleUtils.density(apr_region[0].size(), flt_rects[0]);
        }
        while (a_new_angle < a_angle_thres );
        
        return true;
    }
    
}
