/*
 * Shows a non-resizable window that paints a shared static splash image and, over it, the part of
 * VERSION before its first dot in large white text. Painting waits for the static imageLoaded
 * flag, which other code sets after assigning splashImage. Gaining or losing focus forces a
 * repaint, and positionAtCenter sizes the window and centres it on the screen.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

/******************************************************/
/**** ...SPLASHSCREEN CLASS */
/******************************************************/
public class CL_SplashScreen extends JFrame implements CL_Constants
{
	private static final long serialVersionUID = -5734243938589578280L;

	/**
	 * Shared by all instances; it must be non-null whenever imageLoaded is true, because paint
	 * reads its height.
	 */
	public static Image splashImage = null;
	public static boolean imageLoaded = false;
	
	public CL_SplashScreen() {
		super();

		setTitle("RVBPro");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
        
		setUndecorated( false );
		setResizable( false );
		
		addWindowFocusListener(
			new WindowFocusListener() 
			{
				public void windowGainedFocus(WindowEvent arg0) 
				{ 
					repaint(); 
				}
		
				public void windowLostFocus(WindowEvent arg0) 
				{ 
					repaint(); 
				}
			}
		);

	}
	

	public void positionAtCenter( final int width, final int height )
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Halving the spare space centres the window; e.g. a 1920x1080 screen and a 400x300 window
		// give an origin of (760, 390).
		setBounds( (screenSize.width - width)/2, (screenSize.height - height)/2, width, height );
	}
	
	
	public void paint(Graphics g)
	{
		if ( imageLoaded ) {
			g.drawImage(splashImage, 0, 0, null);
		
			g.setColor( Color.WHITE );
			g.setFont( FONT_ARIAL_PLAIN_62 );
			// The text baseline sits 40 pixels below the image's vertical middle; VERSION must
			// contain a dot, since indexOf returning -1 makes substring throw.
			g.drawString( VERSION.substring( 0, VERSION.indexOf(".") ), 20, splashImage.getHeight(null)/2 + 20 + 20 );
		}
	}

        
    public void update(Graphics g) 
    {
        // paint directly, without clearing the background first
        paint(g);
    }
}

/************************************************/
/****...END CLASS */
/************************************************/
