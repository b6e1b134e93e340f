package com.u7.util;

import com.u7.copyright.U7Copyright;

import java.io.IOException;
import java.net.URI;
import java.nio.file.*;
import java.util.Collections;
import java.util.stream.Stream;

/**
 * Helpers for the location of the running code and for resources kept in it.
 */
@U7Copyright
public class gg2
{
	/**
	 * The jar file, or the classes directory, that the class was loaded from.
	 */
	public static String getClassPathOrJarFilePath(Class<?> c)
	{
		try
		{
			return Paths.get(c.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		}
		catch (Exception e) { throw new Error(e); }
	}

	/**
	 * Copies the resource directory tree at uri (inside a jar, or in a classes directory) to target.
	 */
	public static void copyFromJar(URI uri, Path target) throws IOException
	{
		if ("jar".equals(uri.getScheme()))
		{
			FileSystem fs;
			try { fs = FileSystems.newFileSystem(uri, Collections.emptyMap()); }
			catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(uri); }
			copyTree(fs.getPath(uri.toString().substring(uri.toString().indexOf("!/") + 1)), target);
		}
		else
			copyTree(Paths.get(uri), target);
	}

	private static void copyTree(Path source, Path target) throws IOException
	{
		try (Stream<Path> paths = Files.walk(source))
		{
			for (Path p : (Iterable<Path>) paths::iterator)
			{
				Path dest = target.resolve(source.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(dest);
				else
					Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
