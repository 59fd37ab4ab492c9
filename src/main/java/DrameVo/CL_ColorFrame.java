package DrameVo;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Colors;
import Application.Model.CL_Translations;

import Bean.CL_BeanColor;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

// ----------
// Frame affichant le récapitulatif d'une couleur créée/capturée
// ----------
public class CL_ColorFrame extends JFrame implements CL_Constants
{
	private static final long serialVersionUID = 1L;
	private CL_Controller m_controller = null;
	
	// ---------- Menu apparaissant au clic droit de la souris
	private PopupMenu m_Menu = null;
	private MenuItem m_mnuArrangeAll = null;
	private MenuItem m_mnuDelete = null;
	private MenuItem m_mnuDeleteAll = null;
	private MenuItem m_mnuClose = null;
	private MenuItem m_mnuCloseAll = null;
	// ----------
	
	private CL_BeanColor m_bc = null; // Bean de la couleur à afficher
	
	//***************************************************
	public CL_ColorFrame(CL_Controller _controller, CL_BeanColor _bc)
	{
		// ---------- Initialisation de la frame
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle("RVBPro");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		// ----------
		
		// ----------
		m_controller = _controller;
		m_bc = _bc;
		// ----------
			
		// ---------- Instanciation du menu
		m_Menu = new PopupMenu();
		// translateByID returns null when an entry or file is missing, and that null becomes the
		// item label.
		m_mnuArrangeAll = new MenuItem(CL_Translations.translateByID(52,CL_Application.m_sLang));
		m_mnuDelete = new MenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang));
		m_mnuDeleteAll = new MenuItem(CL_Translations.translateByID(51,CL_Application.m_sLang));
		m_mnuClose = new MenuItem(CL_Translations.translateByID(48,CL_Application.m_sLang));
		m_mnuCloseAll = new MenuItem(CL_Translations.translateByID(49,CL_Application.m_sLang));
		m_Menu.add(m_mnuArrangeAll);
		m_Menu.addSeparator();
		m_Menu.add(m_mnuClose);
		m_Menu.add(m_mnuCloseAll);
		m_Menu.addSeparator();
		m_Menu.add(m_mnuDelete);
		m_Menu.add(m_mnuDeleteAll);
		// ----------
		
		m_mnuArrangeAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_controller.arrangeAll(); // Réagence toutes les frames de couleurs sur la fenêtre
			}
		});
		
		m_mnuClose.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Close only hides the frame. It is not disposed and can be shown again.
				setVisible(false);
			}
		});

		m_mnuCloseAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				m_controller.closeAll(); // Ferme toutes les frames de couleur affichées à l'écran
			}
		});
		
		m_mnuDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The colour string identifies the colour to delete. Deleting it before refresh()
				// keeps it out of the refreshed list.
				CL_Colors.deleteCreated(m_bc.getColor()); // Suppression de la couleur
				setVisible(false); // On la cache à l'écran
				m_controller.refresh(); // Et on rafraichit la liste des couleurs
			}
		});
		
		m_mnuDeleteAll.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// deleteAll runs only on YES. Choosing NO or closing the dialog leaves every
				// colour in place.
				int n = CL_OptionPane.showConfirmDialog(m_controller, CL_Translations.translateByID(53,CL_Application.m_sLang),"RVBPro",JOptionPane.YES_NO_OPTION);
				if (n==JOptionPane.YES_OPTION)
				{
					m_controller.deleteAll(); // Et les supprime toutes
				}
			}
		});
		
		// ---------- Ecouteur de la souris
		JPanel colorPanel = new JPanel();
		MouseHandler handler = new MouseHandler();
		colorPanel.addMouseListener(handler);
		colorPanel.addMouseMotionListener(handler);
		// A PopupMenu must be added to a component before show(). show() is called with the event
		// source, which is this panel because the handler is registered only here.
		colorPanel.add(m_Menu);
		// ----------
		
		// ---------- Layout
		getContentPane().add(colorPanel, BorderLayout.CENTER);
		// ----------
		
		repaint();
		
		// ----------
		setSize(new Dimension(150,150));
		setResizable(false); // Non redimensionnable
		// ----------
		
		setVisible(false); // La fenêtre est cachée à la création
	}
	
	//***************************************************
	// On redéfinit la méthode paint() pour afficher le contenu de la couleur dans la frame
	//***************************************************
	public void paint(Graphics g)
	{
		// super.paint is not called, so the colour panel is not painted and this fill covers the
		// whole frame.
		Graphics2D g2D = (Graphics2D)g;
		
		// Color throws IllegalArgumentException unless R, G and B are each between 0 and 255. m_bc
		// must also be non-null before the first paint.
		g2D.setColor(new Color(m_bc.getR(),m_bc.getG(),m_bc.getB()));
		g2D.fillRect(0, 0, getWidth(), getHeight());
		
		// R+G+B ranges from 0 to 765, and 382 is about half of that. For example, 200+200+0=400
		// gives black text, while 100+100+100=300 gives white.
		if (m_bc.getR()+m_bc.getG()+m_bc.getB()>382)
		{
			g2D.setColor(Color.BLACK);
		}
		else
		{
			g2D.setColor(Color.WHITE);
		}
		
		// The text positions are fixed for the 150x150 frame, which cannot be resized.
		g2D.drawString(m_bc.getColor(), 10, 50);
		g2D.drawString("R="+m_bc.getR(), 10, 70);
		g2D.drawString("G="+m_bc.getG(), 10, 90);
		g2D.drawString("B="+m_bc.getB(), 10, 110);
	}
	
	//********************************
	// Ecouteurs
	//********************************
	class MouseHandler extends MouseInputAdapter
	{
		public void mouseMoved(MouseEvent e)
		{
		}

		public void mouseClicked(MouseEvent e)
		{
		}

		public void mousePressed(MouseEvent e)
		{
			if (e.isPopupTrigger()) 
			{
				m_Menu.show((Component)e.getSource(), e.getX(),e.getY());
			}
		}

		//************************************************
		// Gère l'apparition du menu au clic droit
		//************************************************
		public void mouseReleased(MouseEvent e)
		{
			// The popup trigger is tested on press (X11) and on release (Windows).
			if (e.isPopupTrigger()) 
			{
				m_Menu.show((Component)e.getSource(), e.getX(),e.getY());
			}
		}
	}
}
