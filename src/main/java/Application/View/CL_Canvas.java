/*
 * Full-screen canvas used to pick colours. The canvas is sized to the screen resolution in the
 * constructor. captureImage grabs the whole screen into a BufferedImage through Robot, and myPaint
 * draws that image stretched to the screen size, so a capture must happen before painting shows
 * the screen. Every mouse press hands its point to the controller's saveSelectionSuite. A
 * left-button press also replaces the handler's Graphics2D with a fresh one from the canvas set to
 * XOR mode against the background.
 */
package Application.View;

import Application.Controller.CL_Controller;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.event.MouseInputAdapter;

// ----------
// Canvas permettant la capture de couleurs
// ----------
public class CL_Canvas extends CL_DoubleBufferCanvas
{
	private static final long serialVersionUID = -2487133436998753756L;
	private CL_Controller m_controller = null;
	/**
	 * Stays null until a capture succeeds, and is replaced on each successful captureImage call.
	 */
	private BufferedImage image = null;

	//************************************************
	public CL_Canvas(CL_Controller _controller)
	{
		// ----------
		m_controller = _controller;
		// ----------
		
		// ---------- Ecouteurs de la souris
		MouseHandler handler = new MouseHandler();
		addMouseListener(handler);
		addMouseMotionListener(handler);
		// ----------
		
		setSize(Toolkit.getDefaultToolkit().getScreenSize()); // Redimensionnement en fonction de la résolution d'écran
		setVisible(true);
	}
	
	//************************************************
	public void captureImage()
	{
		try
		{
			 // Headless or Robot errors are swallowed, so the image keeps its previous value (null
			 // before any successful capture) and no error reaches the caller.
			 image = new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize()));
		 } 
		catch(HeadlessException | AWTException es) 
		{
		 } 
	}
	
	//********************************
	// Ecouteur de la souris
	//********************************
	class MouseHandler extends MouseInputAdapter
	{
		/**
		 * Kept across presses so the previous XOR graphics can be disposed before a new one is
		 * obtained.
		 */
		private Graphics2D			g2D = null;

		public void mouseClicked(MouseEvent e)
		{
		}

		public void mouseMoved(MouseEvent e)
		{
		}
		
		//************************************************
		// Gère le clic de la souris
		//************************************************
		public void mousePressed(MouseEvent e)
		{
			// The point is forwarded for every mouse button, since this call comes before the
			// button test.
			m_controller.saveSelectionSuite(e.getPoint());
			
			// ---------- On met le graphics en mode Xor
			int modifier = e.getModifiers();
			// getModifiers with BUTTON1_MASK limits the XOR setup to the left button; a right or
			// middle press leaves the current g2D untouched.
			if ((modifier & InputEvent.BUTTON1_MASK) != 0)
			{
				if (g2D != null) g2D.dispose();
				g2D =  (Graphics2D)CL_Canvas.this.getGraphics();
				g2D.setXORMode(getBackground());
			}
		}
	}
	
	//************************************************
	public void myPaint(Graphics g)
	{
		// ---------- 
		Graphics2D g2D =  (Graphics2D)g;
		// ----------

		// ---------- Affiche l'image à l'écran
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// The image is drawn scaled to the current screen dimensions, matching the canvas size set
		// in the constructor.
		g2D.drawImage(image, 0, 0, (int)dim.getWidth(), (int)dim.getHeight(),this);
	}
}
