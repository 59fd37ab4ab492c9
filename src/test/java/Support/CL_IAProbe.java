package Support;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stands for an AI tool's jar in the IA menu's test: writes the argument it was started with.
 */
public class CL_IAProbe
{
	public static void main(String[] args) throws Exception
	{
		Files.writeString(Paths.get(args[0], "started.txt"), args[0]);
	}
}
