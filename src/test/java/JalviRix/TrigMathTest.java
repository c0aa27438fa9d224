/*
 * Compares TrigMath.atan2 with Math.atan2 to within 1e-12 in all four quadrants, on both axes, at
 * the origin and near the axes. Points are {x, y}, passed as atan2(y, x).
 */
package JalviRix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TrigMathTest
{
	@Test
	public void atan2IsJavaLangMathsInEveryQuadrantAndOnTheAxes()
	{
		float[][] points = { { 1, 2 }, { -1, 2 }, { -3, -1 }, { 2, -5 }, { 0, 1 }, { 0, -1 }, { 1, 0 }, { -1, 0 },
				{ 0, 0 }, { 1e-6f, 1 }, { 1, 1e-6f }, { -200, 7 }, { 5, 5 } };
		for (float[] p : points)
			assertEquals(p[0] + "," + p[1], Math.atan2(p[1], p[0]), TrigMath.atan2(p[1], p[0]), 1e-12);
	}
}
