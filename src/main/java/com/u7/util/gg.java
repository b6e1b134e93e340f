package com.u7.util;

import com.u7.copyright.U7Copyright;
import com.u7.eth.util.EthHash;
import com.u7.jthereum.types.BaseInt;

import java.io.*;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * General static helpers: console output, number formatting, hex and byte conversions, files and
 * resources.
 */
@U7Copyright
public class gg
{
	private static final SecureRandom random = new SecureRandom();

	public static void p(Object o) { System.out.println(o); }

	// ---------------------------------------------------------------- number formatting

	/**
	 * Thousands separators; fractions keep up to 8 decimals, so 250000.0 gives "250,000" and
	 * 0.00042 gives "0.00042".
	 */
	public static String cf(double d) { return new DecimalFormat("#,##0.########", DecimalFormatSymbols.getInstance(Locale.US)).format(d); }

	public static String cf(long l) { return String.format(Locale.US, "%,d", l); }

	public static String cf(BigInteger b) { return b == null ? "null" : String.format(Locale.US, "%,d", b); }

	public static String cf(BaseInt<?> i) { return i == null ? "null" : cf(i.get()); }

	public static String cf(Number n)
	{
		if (n == null) return "null";
		if (n instanceof BigInteger) return cf((BigInteger) n);
		if (n instanceof Double || n instanceof Float || n instanceof java.math.BigDecimal) return cf(n.doubleValue());
		return cf(n.longValue());
	}

	// ---------------------------------------------------------------- hex and bytes

	/**
	 * Hex text to bytes. A leading "0x", spaces and '_' are ignored; an odd number of digits gets a
	 * leading zero.
	 */
	public static byte[] toByteArray(String hex)
	{
		String s = hex.trim();
		if (s.startsWith("0x") || s.startsWith("0X")) s = s.substring(2);
		s = s.replaceAll("[\\s_]", "");
		if (s.length() % 2 != 0) s = "0" + s;
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	public static BigInteger toUnsignedBigInteger(String hex) { return new BigInteger(1, toByteArray(hex)); }

	public static BigInteger toUnsignedBigInteger(byte[] b) { return new BigInteger(1, b); }

	/**
	 * Two's complement over the digits given, so "0xff" gives -1 and "0x00ff" gives 255.
	 */
	public static BigInteger toSignedBigInteger(String hex)
	{
		byte[] b = toByteArray(hex);
		return b.length == 0 ? BigInteger.ZERO : new BigInteger(b);
	}

	/**
	 * Fits the bytes to n, keeping the last (low-order) bytes and padding with zeros in front. A
	 * negative n (plain Bytes) keeps the array as it is.
	 */
	public static byte[] toByteArrayOfLengthN(byte[] b, int n)
	{
		if (n < 0) return b;
		byte[] r = new byte[n];
		int len = Math.min(b.length, n);
		System.arraycopy(b, b.length - len, r, n - len, len);
		return r;
	}

	/**
	 * Two's complement in n bytes: a negative value is padded with 0xff.
	 */
	public static byte[] toByteArrayOfLengthN(BigInteger v, int n)
	{
		byte[] r = toByteArrayOfLengthN(v.toByteArray(), n);
		if (v.signum() < 0) for (int i = 0; i < n - v.toByteArray().length; i++) r[i] = (byte) 0xff;
		return r;
	}

	public static byte[] toByteArray20(byte[] b) { return toByteArrayOfLengthN(b, 20); }

	public static byte[] toByteArray32(BigInteger v) { return toByteArrayOfLengthN(v, 32); }

	public static String toHexString(byte[] b) { return toHexStringLowerCase(b).toUpperCase(); }

	public static String toHexStringLowerCase(byte[] b)
	{
		StringBuilder sb = new StringBuilder();
		for (byte x : b) sb.append(String.format("%02x", x & 0xff));
		return sb.toString();
	}

	public static String toHexStringLowerCase(BigInteger v) { return v.toString(16); }

	/**
	 * "0x" and 40 lower-case hex digits.
	 */
	public static String toEthereumAddressString(byte[] b) { return "0x" + toHexStringLowerCase(toByteArray20(b)); }

	public static byte[] concatinateBytes(byte[]... arrays)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] a : arrays) out.writeBytes(a);
		return out.toByteArray();
	}

	/**
	 * Byte-wise xor over the length of the shorter array.
	 */
	public static byte[] xor(byte[] a, byte[] b)
	{
		byte[] r = new byte[Math.min(a.length, b.length)];
		for (int i = 0; i < r.length; i++) r[i] = (byte) (a[i] ^ b[i]);
		return r;
	}

	/**
	 * n bytes stretched from the seed: a chain of hashes, each over the previous hash and the seed.
	 */
	public static byte[] getNRandomBytes(byte[] seed, int n, EthHash hasher)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] h = hasher.hash(seed);
		while (out.size() < n)
		{
			out.writeBytes(h);
			h = hasher.hash(concatinateBytes(h, seed));
		}
		return Arrays.copyOf(out.toByteArray(), n);
	}

	public static byte[] getRandomBytes(int n)
	{
		byte[] b = new byte[n];
		random.nextBytes(b);
		return b;
	}

	/**
	 * A small offset (0 to 65535) that is the same for the same two byte arrays.
	 */
	public static BigInteger getRandomMixinOffset(byte[] a, byte[] b)
	{
		return BigInteger.valueOf(new Random(31L * Arrays.hashCode(a) + Arrays.hashCode(b)).nextInt(65536));
	}

	public static boolean isOdd(BigInteger v) { return v.testBit(0); }

	/**
	 * Index of the first zero byte, or the length when there is none.
	 */
	public static int findFirstZero(byte[] b)
	{
		for (int i = 0; i < b.length; i++) if (b[i] == 0) return i;
		return b.length;
	}

	// ---------------------------------------------------------------- misc

	public static void sleep(long ms)
	{
		try { Thread.sleep(ms); }
		catch (InterruptedException e) { Thread.currentThread().interrupt(); }
	}

	/**
	 * A place to set a debugger breakpoint; does nothing.
	 */
	public static void breakpoint() { }

	public static void E(Exception e) { e.printStackTrace(); }

	public static void printStackTrace(StackTraceElement[] trace)
	{
		for (StackTraceElement e : trace) System.out.println("\tat " + e);
	}

	public static <K, V> void addElementToMapOfLists(Map<K, List<V>> map, K key, V value)
	{
		map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	}

	/**
	 * Adds, then drops the oldest elements until at most maxSize are left.
	 */
	public static <K, V> void addElementToMapOfListsAndTruncate(Map<K, List<V>> map, K key, V value, int maxSize)
	{
		addElementToMapOfLists(map, key, value);
		List<V> list = map.get(key);
		while (list.size() > maxSize) list.remove(0);
	}

	/**
	 * The column after printing s, with tab stops every 8 columns.
	 */
	public static int computeCursorColumnWithTabProcessing(String s)
	{
		int col = 0;
		for (char c : s.toCharArray())
		{
			if (c == '\n') col = 0;
			else if (c == '\t') col = (col + 8) & ~7;
			else col++;
		}
		return col;
	}

	public static String getSpaceStringNeededToGetToOrPastCursorColumn(String s, int column)
	{
		return generateStringOfNRepeatedCharacters(column - computeCursorColumnWithTabProcessing(s), ' ');
	}

	public static String generateStringOfNRepeatedCharacters(int n, char c) { return n <= 0 ? "" : String.valueOf(c).repeat(n); }

	public static String[] getAllLinesFromAString(String s) { return s.split("\\r?\\n", -1); }

	// ---------------------------------------------------------------- files

	public static boolean fileExists(String path) { return new File(path).exists(); }

	public static void deleteFile(String path) { new File(path).delete(); }

	public static void copyFile(String from, String to) throws IOException
	{
		Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
	}

	public static void saveStringToFile(String path, String s) throws IOException
	{
		Files.write(Paths.get(path), s.getBytes(StandardCharsets.UTF_8));
	}

	public static String getStringFromFile(String path) throws IOException
	{
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	/**
	 * Keeps the old file as path + ".bak" and moves path + ".new" in its place.
	 */
	public static void backupFileAndReplaceWithNewFile(String path)
	{
		try
		{
			Files.move(Paths.get(path), Paths.get(path + ".bak"), StandardCopyOption.REPLACE_EXISTING);
			Files.move(Paths.get(path + ".new"), Paths.get(path));
		}
		catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public static Object getObjectFromCompressedFileReturnNullOnError(String path)
	{
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(path))))
		{
			return in.readObject();
		}
		catch (Exception e) { return null; }
	}

	public static void saveObjectToCompressedFileNoException(String path, Object o)
	{
		try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(path))))
		{
			out.writeObject(o);
		}
		catch (Exception e) { p("Could not save " + path + ": " + e); }
	}

	// ---------------------------------------------------------------- resources and processes

	/**
	 * Reads a class-path resource; the name is taken from the class-path root.
	 */
	public static String getResourceAsString(String name) throws IOException
	{
		String n = name.startsWith("/") ? name.substring(1) : name;
		try (InputStream in = gg.class.getClassLoader().getResourceAsStream(n))
		{
			if (in == null) throw new FileNotFoundException("Resource not found: " + name);
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static String getResourceAsStringNoException(String name)
	{
		try { return getResourceAsString(name); }
		catch (IOException e) { return null; }
	}

	/**
	 * Runs a command line (split at white space), collects stdout and stderr and returns the exit
	 * code.
	 */
	public static int runCommandAndReturnOutput(String command, StringBuffer stdOut, StringBuffer stdErr) throws IOException
	{
		Process process = new ProcessBuilder(command.trim().split("\\s+")).start();
		Thread errReader = new Thread(() -> readAll(process.getErrorStream(), stdErr));
		errReader.start();
		readAll(process.getInputStream(), stdOut);
		try
		{
			errReader.join();
			return process.waitFor();
		}
		catch (InterruptedException e) { throw new IOException(e); }
	}

	private static void readAll(InputStream in, StringBuffer sb)
	{
		try { sb.append(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
		catch (IOException e) { sb.append(e); }
	}
}
