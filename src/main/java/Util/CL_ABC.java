package Util;

/**
 * Writes the digits of a licence code as letters (0 as A, 1 as B ...); other characters are kept.
 */
public class CL_ABC
{
	public static String convert(String _s)
	{
		StringBuilder sb = new StringBuilder();

		for(int i = 0; i < _s.length(); i++)
		{
			char c = _s.charAt(i);
			sb.append(Character.isDigit(c) ? (char)('A' + c - '0') : c);
		}

		return sb.toString();
	}
}
