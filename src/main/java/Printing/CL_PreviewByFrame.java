package Printing;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The print preview: the editor's HTML laid out on pages of the paper and margins set in the page
 * setup panel beside them, with the page shown and the status bar.
 */
public class CL_PreviewByFrame extends JFrame implements CL_Constants
{
	private static final long serialVersionUID = 1L;

	private static final int GAP = 10;

	private JEditorPane m_editor = null;
	private CL_PageSetupPanel m_pnlSetup = null;
	private JPanel m_pnlPages = new JPanel();
	private JScrollPane m_scroll = null;
	private EditorPanePrinter m_printer = new EditorPanePrinter();

	// Page size, margins and printable height in points, as last laid out.
	private int m_iWidth = 0;
	private int m_iHeight = 0;
	private Insets m_margins = null;
	private int m_iPrintableHeight = 1;
	private int m_iNumberOfPages = 0;

	// While the stored setup is restored, Apply lays the pages out without saving the setup.
	private boolean m_bRestoring = false;

	public CL_PreviewByFrame(CL_Controller _controller, JEditorPane _editor)
	{
		setTitle(CL_Translations.translateByID(76, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		setFont(FONT_ARIAL_PLAIN_13);

		m_editor = _editor;
		m_pnlSetup = new CL_PageSetupPanel(this);

		m_pnlPages.setLayout(new BoxLayout(m_pnlPages, BoxLayout.Y_AXIS));
		m_pnlPages.setBackground(Color.GRAY);
		m_scroll = new JScrollPane(m_pnlPages);
		m_scroll.getVerticalScrollBar().setUnitIncrement(20);

		// The page shown is the one in the middle of the view.
		m_scroll.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent e)
			{
				int iMiddle = e.getValue() + m_scroll.getViewport().getHeight() / 2;
				m_pnlSetup.setIndexOfPages(Math.min(m_iNumberOfPages, iMiddle / (m_iHeight + GAP) + 1));
			}
		});

		m_pnlSetup.btnApply.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				layoutPages();

				// saveParameters needs a printer.
				if (!m_bRestoring && m_pnlSetup.getPrinterName() != null)
					m_pnlSetup.saveParameters();
			}
		});

		getContentPane().add(m_scroll, BorderLayout.CENTER);
		getContentPane().add(m_pnlSetup, BorderLayout.EAST);
		getContentPane().add(new CL_PreviewStatusBar(), BorderLayout.SOUTH);
	}

	/**
	 * Restores the stored page setup, lays the pages out and places the window over the controller.
	 */
	public void initialize(CL_Controller _controller)
	{
		m_bRestoring = true;
		m_pnlSetup.restoreParameters();
		m_bRestoring = false;

		layoutPages();

		pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(Math.min(getWidth(), screen.width), Math.min(getHeight(), screen.height - 40));
		setLocationRelativeTo(_controller);
	}

	public EditorPanePrinter getEditorPanePrinter()
	{
		return m_printer;
	}

	/**
	 * Lays the editor out at the printable width of the paper and cuts it into pages of the printable
	 * height.
	 */
	private void layoutPages()
	{
		Paper paper = m_pnlSetup.getPaper();
		m_iWidth = (int)paper.getWidth();
		m_iHeight = (int)paper.getHeight();
		m_margins = (Insets)m_pnlSetup.getMargins().clone();
		m_iPrintableHeight = Math.max(1, m_iHeight - m_margins.top - m_margins.bottom);

		int iPrintableWidth = Math.max(1, m_iWidth - m_margins.left - m_margins.right);
		m_editor.setSize(iPrintableWidth, Integer.MAX_VALUE / 2);
		int iContentHeight = m_editor.getPreferredSize().height;
		m_editor.setSize(iPrintableWidth, iContentHeight);

		m_iNumberOfPages = Math.max(1, (iContentHeight + m_iPrintableHeight - 1) / m_iPrintableHeight);

		m_pnlPages.removeAll();
		for (int i = 0; i < m_iNumberOfPages; i++)
		{
			final int iPage = i;
			JPanel pnlPage = new JPanel()
			{
				private static final long serialVersionUID = 1L;

				protected void paintComponent(Graphics g)
				{
					g.setColor(Color.WHITE);
					g.fillRect(0, 0, getWidth(), getHeight());
					paintPage((Graphics2D)g, iPage, m_margins.left, m_margins.top);
				}
			};
			Dimension dim = new Dimension(m_iWidth, m_iHeight);
			pnlPage.setPreferredSize(dim);
			pnlPage.setMaximumSize(dim);
			pnlPage.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			m_pnlPages.add(pnlPage);
			m_pnlPages.add(Box.createVerticalStrut(GAP));
		}
		m_pnlPages.revalidate();
		m_pnlPages.repaint();

		m_pnlSetup.setNumberOfPages(m_iNumberOfPages);
	}

	/**
	 * Paints page _iPage of the editor with its top left corner at (_dX, _dY).
	 */
	private void paintPage(Graphics2D _g, int _iPage, double _dX, double _dY)
	{
		Graphics2D g = (Graphics2D)_g.create();
		g.translate(_dX, _dY);
		g.clipRect(0, 0, m_editor.getWidth(), m_iPrintableHeight);
		g.translate(0, -_iPage * m_iPrintableHeight);
		m_editor.print(g);
		g.dispose();
	}

	/**
	 * Prints the pages on the printer chosen in the page setup panel, with its orientation, paper
	 * and copies.
	 */
	public class EditorPanePrinter implements Printable
	{
		public void print()
		{
			try
			{
				PrinterJob job = PrinterJob.getPrinterJob();

				PrintService[] printServices = PrinterJob.lookupPrintServices();
				for (int i = 0; i < printServices.length; i++)
					if (printServices[i].getName().equals(m_pnlSetup.getPrinterName())) job.setPrintService(printServices[i]);

				// The panel gives the sizes as the page is seen; the paper is given upright and
				// turned by the orientation.
				PageFormat pf = new PageFormat();
				Paper paper = new Paper();
				if ("LANDSCAPE".equals(m_pnlSetup.getOrientation()))
				{
					pf.setOrientation(PageFormat.LANDSCAPE);
					paper.setSize(m_iHeight, m_iWidth);
					paper.setImageableArea(m_margins.top, m_margins.right, m_iHeight - m_margins.top - m_margins.bottom, m_iWidth - m_margins.left - m_margins.right);
				}
				else
				{
					paper.setSize(m_iWidth, m_iHeight);
					paper.setImageableArea(m_margins.left, m_margins.top, m_iWidth - m_margins.left - m_margins.right, m_iHeight - m_margins.top - m_margins.bottom);
				}
				pf.setPaper(paper);

				job.setPrintable(this, pf);
				job.setCopies(m_pnlSetup.getCopies());
				job.setJobName("RVBPro");
				job.print();
			}
			catch (PrinterException e)
			{
				CL_OptionPane.showMessageDialog(CL_PreviewByFrame.this, e.getMessage(), "RVBPro", JOptionPane.ERROR_MESSAGE);
			}
		}

		public int print(Graphics _g, PageFormat _pf, int _iPage)
		{
			if (_iPage >= m_iNumberOfPages) return NO_SUCH_PAGE;

			paintPage((Graphics2D)_g, _iPage, _pf.getImageableX(), _pf.getImageableY());

			return PAGE_EXISTS;
		}
	}
}
