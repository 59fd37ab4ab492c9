/*
 * Downloads a URL into a local file while a dialog with a 0–100 progress bar shows the share
 * received. It returns whether the copy finished without an exception. On any failure it opens a
 * downloads page in the browser when the desktop supports browsing. It always closes the streams
 * and disposes of the dialog.
 */
package Upgrade;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

/*******************************************************/
/****...HTTP GET FILE WITH PROGRESS */
/*******************************************************/
public class CL_HTTPGetFileWithProgress implements CL_Constants
{	
	public static boolean getFile( final String address, final String localFileName )
	{
		boolean bOK = true;
		
		URLConnection conn = null;
		InputStream in = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		
		JDialog jd = new JDialog();
		jd.setTitle( "RVBPro" );

		JProgressBar pb = new JProgressBar( 0, 100 );
		pb.setPreferredSize( new Dimension( 200, 30 ) );
		
		jd.add( pb );
		jd.pack();
		jd.setLocationRelativeTo( null );
		jd.setResizable( false );
		// A JDialog made this way is modeless, so setVisible returns and the download runs on the
		// calling thread right after.
		jd.setVisible( true );
		 
		try {

			 URL url = new URL( address );
			 conn = url.openConnection();
			 in = conn.getInputStream();
			 fos = new FileOutputStream( localFileName );
			 bos = new BufferedOutputStream( fos );
			 
			 // The content length is held as a double so the ratio below is a fraction; e.g. 51200
			 // of 204800 bytes gives 25. getContentLength returns -1 when the server sends no
			 // length.
			 double dLength = conn.getContentLength(), dRead = 0;
			 
			 byte[] buffer = new byte[1024];
			 pb.setValue( 0 );
			 int numRead;
			 while ( ( numRead = in.read( buffer ) ) != -1 ) {
			       bos.write( buffer, 0, numRead );
			       dRead += numRead;
			       pb.setValue( (int) ( ( dRead / dLength ) * 100 ) );
			 }
			 
		} catch ( Exception e ) {
			// Any failure, including one part way through the read, makes the result false; the
			// partly written file is not deleted here.
			bOK = false;
			
			if ( Desktop.getDesktop().isSupported( Desktop.Action.BROWSE ) ) {
				try {
					Desktop.getDesktop().browse(new URI( "https://www.vendor-site.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang ) );
				}
				catch ( IOException e1)	{ e1.printStackTrace(); } 
				catch (URISyntaxException e1) { e1.printStackTrace();}
			}
		} finally {

			if ( in != null ) {
				try {
					in.close();
				} catch ( Exception e ) {  } // ignore it
			} 
			
			// Closing the BufferedOutputStream flushes it and also closes fos, so the later close
			// of fos has nothing left to do.
			if ( bos != null ) {
		    	try {
		    		bos.close();
				} catch ( Exception e ) {  } // ignore it
			}
			
			if ( fos != null ) {
		    	try {
					fos.close();
				} catch ( Exception e ) {  } // ignore it
			}
			
			jd.dispose();
		}
		
		return bOK;
	}
}

/*************************************************/
/****...HTTP GET FILE WITH PROGRESS BAR */
/*************************************************/
