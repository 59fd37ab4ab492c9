package Support;

import Application.CL_Application;
import Application.Controller.CL_Controller;

import Licence.CL_RegistryUser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the tests share: a fresh copy of the shipped data and preferences, a trap for System.exit,
 * a hand that answers the dialogs the program opens, and the vendor stand-in of stubs/.
 */
public class CL_TestSupport
{
	public static final Path BASEDIR = Paths.get(System.getProperty("project.basedir"));
	public static final Path HERE = Paths.get(System.getProperty("user.dir"));
	public static final Path VENDOR_FILES = HERE.resolve("vendor-files");

	/** Each call of System.exit counts here and throws a SecurityException in its place. */
	public static volatile int exits = 0;

	private static Process vendor = null;

	// Each answer waits in a thread of its own, as several may be pending at once.
	private static final Executor HANDS = Executors.newCachedThreadPool();

	static
	{
		System.setSecurityManager(new SecurityManager()
		{
			public void checkPermission(Permission _p) { }
			public void checkExit(int _iStatus)
			{
				// The test runner's own exit goes through.
				for (StackTraceElement e : new Throwable().getStackTrace())
				{
					if (e.getClassName().startsWith("java.") || e.getClassName().startsWith("Support.")) continue;
					if (e.getClassName().startsWith("org.apache.maven.surefire")) return;
					break;
				}
				exits++;
				throw new SecurityException("exit " + _iStatus);
			}
		});
		vendor(true);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> vendor(false)));
	}

	/** The data as shipped, no preferences, no licence, no windows. */
	public static void fresh() throws Exception
	{
		for (Window w : Window.getWindows()) w.dispose();
		try (var files = Files.list(BASEDIR.resolve("XML")))
		{
			Files.createDirectories(HERE.resolve("XML"));
			for (Path p : (Iterable<Path>)files::iterator) Files.copy(p, HERE.resolve("XML").resolve(p.getFileName()), StandardCopyOption.REPLACE_EXISTING);
		}
		if (!Files.exists(HERE.resolve("Images"))) copyTree(BASEDIR.resolve("Images"), HERE.resolve("Images"));
		deleteTree(HERE.resolve("Upgrade"));
		deleteTree(VENDOR_FILES);
		Files.createDirectories(VENDOR_FILES);
		Preferences.userRoot().clear();
		Preferences.userRoot().flush();
		CL_RegistryUser.isLicenceOK = false;
		CL_Application.m_sLang = "ENG";
		exits = 0;
	}

	/** The main window as CL_Application.start builds it, shown. */
	public static CL_Controller controller()
	{
		CL_Application.m_controller = new CL_Controller(new CL_Application());
		CL_Application.m_controller.setVisible(true);
		return CL_Application.m_controller;
	}

	/** Starts or stops the vendor stand-in and waits until its port answers, or no longer does. */
	public static void vendor(boolean _bOn)
	{
		try
		{
			if (_bOn && vendor == null)
			{
				Files.createDirectories(VENDOR_FILES);
				vendor = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "stubs/VendorServer.java", VENDOR_FILES.toString())
					.directory(BASEDIR.toFile()).redirectErrorStream(true).redirectOutput(HERE.resolve("vendor.log").toFile()).start();
			}
			if (!_bOn && vendor != null) { vendor.destroy(); vendor.waitFor(); vendor = null; }
			waitFor(() -> portOpen() == _bOn, 60000);
		}
		catch (Exception e) { throw new IllegalStateException(e); }
	}

	private static boolean portOpen()
	{
		try (Socket s = new Socket("127.0.0.1", 443)) { return true; } catch (Exception e) { return false; }
	}

	/** Waits until the condition holds; fails after the timeout. */
	public static void waitFor(BooleanSupplier _condition, long _lMillis)
	{
		long lEnd = System.currentTimeMillis() + _lMillis;
		while (!_condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > lEnd) throw new AssertionError("timed out");
			try { Thread.sleep(50); } catch (InterruptedException e) { }
		}
	}

	/**
	 * In the background, waits for a shown window that _find accepts, then runs _act on it in the
	 * event thread. The result is the text of the window's labels and option pane message.
	 */
	public static CompletableFuture<String> when(Predicate<Window> _find, Consumer<Window> _act)
	{
		return CompletableFuture.supplyAsync(() ->
		{
			Window[] found = new Window[1];
			waitFor(() ->
			{
				for (Window w : Window.getWindows()) if (w.isShowing() && _find.test(w)) { found[0] = w; return true; }
				return false;
			}, 20000);
			StringBuilder sb = new StringBuilder(found[0] instanceof Dialog ? ((Dialog)found[0]).getTitle() + " " : "");
			for (JOptionPane op : all(found[0], JOptionPane.class)) sb.append(op.getMessage()).append(' ');
			for (JLabel l : all(found[0], JLabel.class)) sb.append(l.getText()).append(' ');
			try { SwingUtilities.invokeAndWait(() -> _act.accept(found[0])); } catch (Exception e) { throw new IllegalStateException(e); }
			return sb.toString();
		}, HANDS);
	}

	/** Answers the next dialog that has a button of that text by clicking it. */
	public static CompletableFuture<String> answer(String _sButton)
	{
		return when(w -> w instanceof JDialog && button(w, _sButton) != null, w -> button(w, _sButton).doClick());
	}

	/** Answers the next file chooser with that file. */
	public static CompletableFuture<String> choose(File _file)
	{
		return when(w -> !all(w, JFileChooser.class).isEmpty(), w ->
		{
			JFileChooser chooser = all(w, JFileChooser.class).get(0);
			chooser.setSelectedFile(_file);
			chooser.approveSelection();
		});
	}

	public static AbstractButton button(Container _c, String _sText)
	{
		for (AbstractButton b : all(_c, AbstractButton.class)) if (_sText.equals(b.getText())) return b;
		return null;
	}

	public static <T> List<T> all(Container _c, Class<T> _class)
	{
		List<T> list = new ArrayList<T>();
		for (Component c : _c.getComponents())
		{
			if (_class.isInstance(c)) list.add(_class.cast(c));
			if (c instanceof Container) list.addAll(all((Container)c, _class));
		}
		return list;
	}

	public static <T extends Window> T window(Class<T> _class)
	{
		for (Window w : Window.getWindows()) if (_class.isInstance(w) && w.isShowing()) return _class.cast(w);
		return null;
	}

	/** A private field of the program's own classes. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object _o, String _sName)
	{
		try
		{
			Field f = _o.getClass().getDeclaredField(_sName);
			f.setAccessible(true);
			return (T)f.get(_o);
		}
		catch (Exception e) { throw new IllegalStateException(e); }
	}

	private static void copyTree(Path _from, Path _to) throws Exception
	{
		Files.createDirectories(_to);
		try (var files = Files.list(_from)) { for (Path p : (Iterable<Path>)files::iterator) Files.copy(p, _to.resolve(p.getFileName()), StandardCopyOption.REPLACE_EXISTING); }
	}

	public static void deleteTree(Path _p)
	{
		File f = _p.toFile();
		if (f.isDirectory()) for (File c : f.listFiles()) deleteTree(c.toPath());
		f.delete();
	}
}
