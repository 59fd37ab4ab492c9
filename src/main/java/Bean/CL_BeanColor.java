/*
 * Holds a colour name with its red, green and blue parts. compareTo orders beans by name alone, in
 * String order, so sorting a list of them sorts it by name.
 */
package Bean;

/**
 * A named colour, ordered by its name.
 */
public class CL_BeanColor implements Comparable<CL_BeanColor>
{
	private String m_sColor = null;
	private int m_iR = 0;
	private int m_iG = 0;
	private int m_iB = 0;

	public String getColor() { return m_sColor; }
	public void setColor(String _sColor) { m_sColor = _sColor; }
	public int getR() { return m_iR; }
	public void setR(int _iR) { m_iR = _iR; }
	public int getG() { return m_iG; }
	public void setG(int _iG) { m_iG = _iG; }
	public int getB() { return m_iB; }
	public void setB(int _iB) { m_iB = _iB; }

	public int compareTo(CL_BeanColor _bc)
	{
		return m_sColor.compareTo(_bc.getColor());
	}
}
