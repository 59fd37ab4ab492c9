/*
 * Checks the counts CL_IP reports from install and uninstall, first with the server answering and
 * then after vendor(false).
 */
package IP;

import static Support.CL_TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Activation and uninstall against the licence server's stand-in, which refuses them all.
 */
public class CL_IPTest
{
	@BeforeEach
	void setUp() throws Exception { fresh(); }

	@Test
	void theServersRefusalReachesTheCallersAndNoServerGives9999()
	{
		CL_IP.install("XX12-SOMEONE-2026", "A-B-C-D");
		assertEquals(999999, CL_IP.getCount());
		assertEquals(9999, CL_IP.getMax());
		assertEquals(999999, CL_IP.uninstall("XX12-SOMEONE-2026", "A-B-C-D"));

		// After vendor(false) both calls report 9999; the finally restores vendor(true) even when
		// an assertion fails.
		vendor(false);
		try
		{
			CL_IP.install("XX12-SOMEONE-2026", "A-B-C-D");
			assertEquals(9999, CL_IP.getCount());
			assertEquals(9999, CL_IP.uninstall("XX12-SOMEONE-2026", "A-B-C-D"));
		}
		finally { vendor(true); }
	}
}
