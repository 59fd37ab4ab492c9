package Util;

import static Support.CL_TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import Licence.CL_RegistryUser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The days left and the expiry of a dated user name, from the stand-in's date.
 */
public class CL_TimeStampTest
{
	private static final DateTimeFormatter MMyyyy = DateTimeFormatter.ofPattern("MMyyyy");

	@BeforeEach
	void setUp() throws Exception { fresh(); }

	private void register(String _sUser)
	{
		// Stores the user name and the local host name, joined by '*' and passed through
		// CL_Crypto.cr, where isLicenceExpired looks for them.
		Preferences.userRoot().put("ORNAMEKEY", CL_Crypto.cr(_sUser + "*" + CL_RegistryUser.getLocalHostName(), 24));
	}

	@Test
	void theDaysLeftAndTheExpiryFollowTheOnlineDate()
	{
		LocalDate today = LocalDate.now();
		assertEquals(today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), CL_TimeStamp.getTimeOnLine());

		LocalDate nextMonth = today.plusMonths(1).withDayOfMonth(1);
		// For example, on the 20th of a 30-day month, 11 days remain to the 1st of the next month;
		// the delta allows one day either way.
		assertEquals(ChronoUnit.DAYS.between(today, nextMonth), CL_TimeStamp.getTimeLeft("XX12-SOMEONE-" + nextMonth.format(MMyyyy)), 1);
		assertEquals(0, CL_TimeStamp.getTimeLeft(""));

		register("XX12-SOMEONE-" + nextMonth.format(MMyyyy));
		assertFalse(CL_TimeStamp.isLicenceExpired());
		// The 1st of this month is already today or past, so a name dated this month counts as
		// expired.
		register("XX12-SOMEONE-" + today.withDayOfMonth(1).format(MMyyyy));
		assertTrue(CL_TimeStamp.isLicenceExpired());
		// With XXGR in place of XX12, the name is not expired even though its date is long past.
		register("XXGR-SOMEONE-012000");
		assertFalse(CL_TimeStamp.isLicenceExpired());
	}
}
