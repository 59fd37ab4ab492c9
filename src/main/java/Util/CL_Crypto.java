package Util;

/**
 * A reversible storage encoding of the licence data: each character is shifted by the key.
 */
public class CL_Crypto
{
	public static String cr(String _s, int _iKey)
	{
		return shift(_s, _iKey);
	}

	public static String decr(String _s, int _iKey)
	{
		return shift(_s, -_iKey);
	}

	/**
	 * Reads the CFG_USER values of CONFIGURATIONS.XML, stored as cr writes them.
	 */
	public static String decr2(String _s, int _iKey)
	{
		return decr(_s.trim(), _iKey);
	}

	private static String shift(String _s, int _iKey)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < _s.length(); i++) sb.append((char)(_s.charAt(i) + _iKey));
		return sb.toString();
	}
}
