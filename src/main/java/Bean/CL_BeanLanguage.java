/*
 * Holds one language record as CL_Languages reads it: its ID, code, country and encoding, each
 * filled in through its own setter.
 */
package Bean;

public class CL_BeanLanguage
{
	private int m_iID = 0;
	private String m_sCode = null;
	private String m_sCountry = null;
	private String m_sEncoding = null;

	public int getID() { return m_iID; }
	public void setID(int _iID) { m_iID = _iID; }
	public String getCode() { return m_sCode; }
	public void setCode(String _sCode) { m_sCode = _sCode; }
	public String getCountry() { return m_sCountry; }
	public void setCountry(String _sCountry) { m_sCountry = _sCountry; }
	public String getEncoding() { return m_sEncoding; }
	public void setEncoding(String _sEncoding) { m_sEncoding = _sEncoding; }
}
