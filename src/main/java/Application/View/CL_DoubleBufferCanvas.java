package Application.View;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

// ----------
// Canvas peint au travers d'une image hors ecran
// ----------
public abstract class CL_DoubleBufferCanvas extends Canvas
{
	private static final long serialVersionUID = 1L;

	//************************************************
	public CL_DoubleBufferCanvas()
	{
		// Not focusable, so the keys (Escape during a pick) reach the key listener of the frame
		// that holds the canvas.
		setFocusable(false);
	}

	//************************************************
	// Draws what myPaint paints into an off-screen image, then the image at once.
	public void paint(Graphics g)
	{
		if (getWidth() <= 0 || getHeight() <= 0) return;

		Image offscreen = createImage(getWidth(), getHeight());
		Graphics og = offscreen.getGraphics();
		myPaint(og);
		og.dispose();
		g.drawImage(offscreen, 0, 0, this);
	}

	//************************************************
	public void update(Graphics g)
	{
		// paint directly, without clearing the background first
		paint(g);
	}

	//************************************************
	public abstract void myPaint(Graphics g);
}
