package com.aspose.python.barcode.internal.geometry;

import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups findings whose quadrangles overlap, directly or through other findings of the group,
 * hands each group to a refiner and returns what the refiners keep, group after group in the
 * order of each group's first finding.
 */
public class ClusterFilter
{
    public static List<Locatable> filter(List<Locatable> list, LocatableRefiner refiner, double threshold, BoolCheck check)
    {
        int count = list.size();
        int[] group = new int[count];
        for (int i = 0; i < count; i++)
        {
            group[i] = i;
        }
        for (int i = 0; i < count; i++)
        {
            check.test(true);
            for (int j = i + 1; j < count; j++)
            {
                if (GeometryUtil.overlaps(list.get(i).getPoint(), list.get(j).getPoint(), threshold))
                {
                    int a = root(group, i);
                    int b = root(group, j);
                    group[Math.max(a, b)] = Math.min(a, b);
                }
            }
        }
        List<Locatable> result = new ArrayList<Locatable>();
        for (int i = 0; i < count; i++)
        {
            if (root(group, i) != i)
            {
                continue;
            }
            List<Locatable> members = new ArrayList<Locatable>();
            for (int j = i; j < count; j++)
            {
                if (root(group, j) == i)
                {
                    members.add(list.get(j));
                }
            }
            result.addAll(refiner.refine(members));
        }
        return result;
    }

    private static int root(int[] group, int i)
    {
        while (group[i] != i)
        {
            i = group[i];
        }
        return i;
    }
}
