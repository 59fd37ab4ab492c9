/*
 * Holds one user name, which CL_Application compares with the current user.
 */
package Bean;

public class CL_BeanPirate
{
	private String m_sUser = null;

	public String getUser() { return m_sUser; }
	public void setUser(String _sUser) { m_sUser = _sUser; }
}
