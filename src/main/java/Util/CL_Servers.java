package Util;

import java.util.Random;

public class CL_Servers
{
	private static final String[] SERVERS = { "download1.vendor-site.example", "download2.vendor-site.example" };

	/**
	 * One of the download hosts, picked at random.
	 */
	public static String getRandomServer()
	{
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
