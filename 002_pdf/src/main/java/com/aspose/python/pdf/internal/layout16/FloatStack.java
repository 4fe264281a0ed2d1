/*
 * A stack of floats held in a list whose last element is the top; pop on an empty stack does
 * nothing, and sum adds every entry.
 */
package com.aspose.python.pdf.internal.layout16;

import java.util.LinkedList;
import java.util.List;

class FloatStack
{
    private List<Float> values = new LinkedList<Float>();

    void push(float item)
    {
        values.add(item);
    }

    void pop()
    {
        if (values.size() == 0)
			return;

        values.remove(values.size()-1);
    }

    float peek()
    {
        // An empty stack yields Float.MIN_VALUE, the smallest positive float, not a negative
        // value.
        return values.size() > 0 ? values.get(values.size()-1) : Float.MIN_VALUE;
    }

    float sum()
    {
        float res = 0;
        for (Float v : values)
		{
			res += v;
		}

		return res;
    }

    void clear()
    {
        values.clear();
    }
}
