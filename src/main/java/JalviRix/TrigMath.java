package JalviRix;

/**
 * CLDC 1.1's Math has no atan or atan2, so the angle is worked out here from sqrt and
 * arithmetic alone.
 */
public class TrigMath
{
	/**
	 * The angle of the point (x, y) in radians, from -PI to PI, as java.lang.Math.atan2 gives it.
	 */
	public static double atan2(double y, double x)
	{
		// Returning 0 here keeps the division below from being 0 / 0, which gives NaN.
		double ax = Math.abs(x), ay = Math.abs(y);
		if (ax == 0 && ay == 0)
			return 0;
		double ang;
		if (ay <= ax)
			ang = atan(ay / ax);
		else
			ang = Math.PI / 2 - atan(ax / ay);
		if (x < 0)
			ang = Math.PI - ang;
		return y < 0 ? -ang : ang;
	}

	/**
	 * z lies in 0..1. Two halvings, atan(z) = 2 * atan(z / (1 + sqrt(1 + z * z))), bring it below
	 * tan(PI / 16), where the series z - z^3/3 + z^5/5 - ... converges fast.
	 */
	private static double atan(double z)
	{
		z = z / (1 + Math.sqrt(1 + z * z));
		z = z / (1 + Math.sqrt(1 + z * z));
		double sum = 0, term = z, z2 = z * z;
		// n runs 1, 3, ..., 29, so fifteen terms of the series are summed.
		for (int n = 1; n < 30; n += 2)
		{
			sum += term / n;
			term = -term * z2;
		}
		// Each of the two halvings halved the angle, so the sum is multiplied by 4.
		return 4 * sum;
	}
}
