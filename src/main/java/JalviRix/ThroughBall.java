/*
 * Holds a ball's position, velocity and number; reset puts it at (-100, -100) with no velocity.
 */
package JalviRix;

public class ThroughBall
{
	float x, y;
	float vx;
	float vy;
	
	int Color;
	int No;
	
	/**
	 * Leaves velocity and Color unchanged.
	 */
	public void setHording(float X,float Y,int COLOR_No)
	{
		this.x = X;
		this.y = Y;
		this.No = COLOR_No;
	}
	
	public void reset()
	{
		this.x = -100;
		this.y = -100;
		this.vx = this.vy = 0;
	}
}
