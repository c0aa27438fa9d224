/*
 * Holds particle-like animation state. Update moves by velocity and shrinks scal; setRotation
 * resets the spin and scale before UpdateRotation runs. BirdScaling swings birdScal between about
 * 0.24 and 0.36.
 */
package JalviRix;

public class StarAnimation
{
	float x, y, vx, vy;
	float scal;
	float rotation , rotation1, wx, wy;
	float birdScal;
	int star;
	boolean isCheck = true;
	
		
	public StarAnimation()
	{
		scal = -2;
		x = y = -2;
		
		star = 0;
		vx = vy = 0;
		wx = 0.005f;
		wy = 0.008f;	
		birdScal = 0.36f;
	}
	
	void set(float _x, float _y, float _vx, float _vy, int _star)
	{
		x = _x;
		y = _y;
		vx = _vx;
		vy = _vy;
		star =  Math.abs(_star);
		scal = 0.35f;
	}
	
	void Update()
	{
		x+=vx;
		y+=vy;
		// vy drops by 0.01 each step, and scal falls from 0.35 to zero after about 35 calls.
		vy -= .01f;
		scal -= .01f;
	}
	
	void setRotation()
	{
		rotation = 0;
		rotation1 = 0;
		wx = 0.005f;
		wy = 0.008f;
		scal = 0.35f;
	}
	
	void UpdateRotation()
	{
		rotation += 5.0f;
		rotation1 -= 5.0f;
		scal -= .001f;
	}
	
	/**
	 * Steps by 0.001 per call. When the lower flip happens, the same call adds the step back:
	 * 0.2405 becomes 0.2395, then 0.2405 again.
	 */
	void BirdScaling()
	{
		if (!isCheck)
		{
			birdScal -= 0.001f;
			if (birdScal <= 0.24f)
			{
				isCheck = true;
			}
		}
		if (isCheck)
		{
			birdScal += 0.001f;
			if (birdScal >= 0.36f)
			{
				isCheck = false;
			}
		}
	}
}
