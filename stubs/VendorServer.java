// Stand-in for the vendor's web servers, for local runs and tests only (not the vendor's code).
// One HTTPS server on 127.0.0.1:443 for the hosts that the program names (see hosts beside this file):
// - it serves the files of the folder it is given (the upgrade's version file UPGRADE/rvbpro.txt and
//   the installers under DOWNLOADS/);
// - /time.aspx answers today's date from this machine's clock as DDDdd/MM/yyyyDDD;
// - /install.aspx, the licence server, refuses every activation and uninstall (code 999999).
// It makes its own certificate (work/vendor.p12 beside this file, password changeit) with the JDK's
// keytool; the program trusts it through javax.net.ssl.trustStore.
// Run from the project's root: java stubs/VendorServer.java FOLDER [PORT]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VendorServer
{
	static final String HOSTS = "www.vendor-site.example,activ.vendor-site.example,activ.appvendor.example,download1.vendor-site.example,download2.vendor-site.example,localhost";
	static final char[] PASSWORD = "changeit".toCharArray();

	public static void main(String[] args) throws Exception
	{
		Path folder = Paths.get(args[0]).toAbsolutePath();
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;

		File keystore = new File("stubs/work/vendor.p12");
		makeCertificate(keystore);

		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keystore)) { ks.load(in, PASSWORD); }
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> answer(exchange, folder));
		server.start();
		System.out.println("vendor stand-in on https://127.0.0.1:" + port + " serving " + folder);
	}

	static void answer(HttpExchange exchange, Path folder) throws java.io.IOException
	{
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;

		if (path.equalsIgnoreCase("/time.aspx"))
			body = ("<html><body>DDD" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "DDD</body></html>").getBytes(StandardCharsets.UTF_8);
		else if (path.equalsIgnoreCase("/install.aspx"))
			body = "999999".getBytes(StandardCharsets.UTF_8);
		else
		{
			Path file = folder.resolve(path.substring(1)).normalize();
			if (file.startsWith(folder) && Files.isRegularFile(file)) body = Files.readAllBytes(file);
			else { status = 404; body = "not found".getBytes(StandardCharsets.UTF_8); }
		}

		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
	}

	// A self-signed certificate for every host name, made once with the JDK's keytool.
	static void makeCertificate(File keystore) throws Exception
	{
		if (keystore.exists()) return;
		keystore.getParentFile().mkdirs();

		String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
		String san = "SAN=ip:127.0.0.1,dns:" + HOSTS.replace(",", ",dns:");
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "vendor", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
			"-dname", "CN=vendor-site.example", "-ext", san, "-storetype", "PKCS12", "-keystore", keystore.getPath(),
			"-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
		if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
	}
}
