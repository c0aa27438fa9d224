/*
 * Holds one projectile's position, deltas, kill flag and type; set reinitialises a reused
 * instance.
 */
package JalviRix;

public class Ball
{
	float x, y, dx, dy;
	byte isKill = 0;
	int type = 0;
	float ang = 0.0f, GunAng;
	public float PosX, PosY;
	
	void set(float _x, float _y, float _dx, float _dy, int _type)
	{
		x = _x;
		y = _y;
		dx = _dx;
		dy = _dy;
		isKill = 0;
		type = _type;		
	}
}
