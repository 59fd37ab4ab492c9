package Util;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class CL_Mac
{
	/**
	 * The hardware address of the first network interface that has one, as upper-case hex, or ""
	 * when there is none.
	 */
	public static String getMacAddress()
	{
		try
		{
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();

			while(en != null && en.hasMoreElements())
			{
				byte[] mac = en.nextElement().getHardwareAddress();

				if(mac != null && mac.length > 0)
				{
					StringBuilder sb = new StringBuilder();
					for(int i = 0; i < mac.length; i++) sb.append(String.format("%02X", mac[i]));
					return sb.toString();
				}
			}
		}
		catch(Exception e) { }

		return "";
	}
}
