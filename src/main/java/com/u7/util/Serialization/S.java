/*
 * Reads and writes primitives, int and long arrays, and zero-terminated strings to and from a byte
 * array at an offset the caller gives, with every number stored big-endian. Each write returns the
 * number of bytes it stored, so callers chain writes with offset += write...(b, offset, v).
 * Readers return only the value and leave the caller to advance its own offset by the fixed size.
 * Array and string readers must be called at the same offsets and in the same order as the
 * matching writes.
 */
package com.u7.util.Serialization;

import com.u7.copyright.U7Copyright;

@U7Copyright
public class S {
	// packs multiple serialization support
	
	public static int writeString(byte[] b, int offset, String s)
		{
			// Stores only the low 8 bits of each char, followed by a 0 byte, and the return value
			// counts that terminator, so "ab" takes 3 bytes.
			int len = s.length();
			for (int i = 0; i < len; i++)
			{
				b[offset++] = (byte)s.charAt(i);
			}

			b[offset++] = (byte)0;
			return len + 1;
		}

	public static int writeIntArray_Small(byte[] b, int offset, int[] values)
		{
			int len = values.length;
			// The two-byte count comes first, then 4 bytes per value, so three values take 2 + 12
			// = 14 bytes, which is what the method returns.
			offset += writeShort(b, offset, (short)len);
			for (int i = 0; i < len; i++)
			{
				offset += writeInt(b, offset, values[i]);
			}

			return 2 + len * 4;
		}

	public static int[] readIntArray_Small(byte[] b, int offset)
		{
			int len = readShort(b, offset);
			// readShort sign-extends, so this mask turns a stored count of 0xFFFF back into 65535
			// instead of -1.
			len &= 0x0000FFFF;
			offset += 2;

			int[] result = new int[len];
			for (int i = 0; i < len; i++)
			{
				result[i] = readInt(b, offset);

				offset += 4;
			}

			return result;
		}

	// knowsize methods assume that you have external knowledge about
	// how big the the array is.
	
	public static int writeIntArray_KnownSize(byte[] b, int offset, int[] values)
		{
			int len = values.length;
			for (int i = 0; i < len; i++)
			{
				offset += writeInt(b, offset, values[i]);
			}

			return len * 4;
		}

	public static int[] readIntArray_KnownSize(byte[] b, int offset, int len)
		{
			int[] result = new int[len];
			for (int i = 0; i < len; i++)
			{
				result[i] = readInt(b, offset);

				offset += 4;
			}

			return result;
		}

	
	/**
	 * Fills the caller's array, whose length sets how many ints are read, and returns the bytes
	 * consumed so the caller can advance its offset.
	 */
	public static int readIntArray_KnownSize(byte[] b, int offset, int[] result)
		{
			
			int len = result.length;
			for (int i = 0; i < len; i++)
			{
				result[i] = readInt(b, offset);

				offset += 4;
			}

			return len*4;
		}
	
	
	public static int writeLongArray_KnownSize(byte[] b, int offset, long[] values)
	{
		int len = values.length;
		for (int i = 0; i < len; i++)
		{
			offset += writeLong(b, offset, values[i]);
		}

		return len * 8;
	}

	public static long[] readLongArray_KnownSize(byte[] b, int offset, int len)
	{
		long[] result = new long[len];
		for (int i = 0; i < len; i++)
		{
			result[i] = readLong(b, offset);

			offset += 8;
		}

		return result;
	}

	
	public static int readLongArray_KnownSize(byte[] b, int offset, long[] result)
	{
		
		int len = result.length;
		for (int i = 0; i < len; i++)
		{
			result[i] = readLong(b, offset);

			offset += 8;
		}

		return len*8;
	}
	
	

	public static int writeByte(byte [] b, int offset, byte v) 
		 {
			 b[ offset++ ] = v; 
			 return 1; 
		 }


	public static int writeShort(byte [] b, int offset, short v) 
		 {
			 // The high byte goes first, so 0x1234 is stored as 0x12 then 0x34, which is the order
			 // readShort expects.
			 b[ offset++ ] = (byte) (v >> 8); 
			 b[ offset++ ] = (byte) v; 
			 return 2; 
		 }
		
	
	public static int writeInt(byte [] b, int offset, int v) 
		{ 
			b[ offset++ ] = (byte) (v >> 24); 
			b[ offset++ ] =(byte) (v >> 16); 
			b[ offset++ ]= (byte)(v  >> 8); 
			b[ offset++ ] = (byte) v;
			
			return 4; 
		}

	public static int writeLong(byte [] b, int offset, long v) 
	{ 
		b[ offset++ ] = (byte) (v >> 56); 
		b[ offset++ ] =(byte) (v >> 48); 
		b[ offset++ ]= (byte)(v >> 40); 
		b[ offset++ ]= (byte)(v >> 32); 
		b[ offset++ ]= (byte)(v >> 24); 
		b[ offset++ ]= (byte)(v >> 16); 
		b[ offset++ ]= (byte)(v  >> 8); 
		b[ offset++ ] = (byte) v;
		
		return 8; 
	}
	
	/**
	 * Stores the IEEE 754 bit pattern as eight big-endian bytes, which readDouble turns back into
	 * the same value.
	 */
	public static int writeDouble(byte [] b, int offset, double dval) { return writeLong(b, offset, Double.doubleToLongBits(dval)); }

	public static String readString(byte[] ba, int offset)
		{
			StringBuffer s = new StringBuffer();
			char c;
			// Stops at the first 0 byte, so the buffer must hold a terminator after the string,
			// and a char whose low byte is 0 would end the string early.
			while ((c = (char) ba[offset++]) != 0)
			{
				s.append(c);
			}

			return s.toString();
		}

	
	
	public static byte readByte(byte [] ba, int offset) 
		 {return ba[offset++]; }

	
	public static short readShort(byte [] ba, int offset) 
	 {
		short startingValue = (short) (ba[offset++] & 0x0ff);
		
		startingValue <<= 8;
		
		startingValue = (short) (startingValue | (ba[offset++] & 0x0ff)) ;
		
		return startingValue;
	 }

	
	public static int readInt(byte [] ba) { return readInt(ba, 0); }
	
	public static int readInt(byte [] ba, int offset) 
	{  
		// Masking with 0xFF stops each byte from being sign-extended, so the bytes 00 00 01 02
		// give 0x0102, which is 258.
		int startingValue = ba[offset++] & 0xFF;
		startingValue <<= 8;
		startingValue =  (startingValue | (ba[offset++] & 0xFF)) ;
			startingValue <<= 8;
			startingValue =  (startingValue | (ba[offset++] & 0xFF)) ;
			startingValue <<= 8;
			startingValue =  (startingValue | (ba[offset++] & 0xFF)) ;
		
		return startingValue;
	}

	public static long readLong(byte [] ba, int offset) 
	{  
		long l = ba[offset++] & 0xFF; l <<= 8;
		
		l |= ba[offset++] & 0xFF; l <<= 8;
		l |= ba[offset++] & 0xFF; l <<= 8;
		l |= ba[offset++] & 0xFF; l <<= 8;
		
		l |= ba[offset++] & 0xFF; l <<= 8;
		l |= ba[offset++] & 0xFF; l <<= 8;
		l |= ba[offset++] & 0xFF; l <<= 8;
		l |= ba[offset++] & 0xFF; 
		
		return l;
		 
	}
		
	

	
	public static double readDouble(byte [] ba, int offset) { return Double.longBitsToDouble(readLong( ba, offset)); }

}
