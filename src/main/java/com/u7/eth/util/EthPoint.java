/*
 * Holds an immutable pair of BigInteger coordinates and routes curve work (the on-curve test,
 * addition, multiplication and candidate y values) to EthereumBasicMath. It converts points to and
 * from a 64-byte form, x then y in 32 bytes each. It derives an address by hashing that form with
 * EthHash and passing the digest to gg.toByteArray20.
 */
package com.u7.eth.util;

import com.u7.copyright.U7Copyright;
import com.u7.util.gg;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;

@U7Copyright
public class EthPoint implements Serializable
{
  private static final long serialVersionUID = -4884552285924457256L;
  /**
   * isZero treats this (0, 0) value as the zero point.
   */
  public static final EthPoint ZERO_POINT = new EthPoint(BigInteger.ZERO,BigInteger.ZERO);
  
  private final BigInteger x,y; 
  
  public EthPoint(long x,long y)
  {
    this.x=BigInteger.valueOf(x);
    this.y=BigInteger.valueOf(y);
  }
  public EthPoint(BigInteger x,BigInteger y)
  {
    // Stored as given, with no range or curve check; isPointOnCurve must be called to test that.
    this.x=x;
    this.y=y;
  }
  
  public EthPoint(EthPoint p)
  {
    this.x=p.x;
    this.y=p.y;
  }
  
  @Override // Object
  public boolean equals(Object obj)
  {
    if (obj==this) return true;
    if (!(obj instanceof EthPoint)) return false;
    final EthPoint o=(EthPoint)obj;
    // Compared by value, consistent with hashCode below.
    if (! x.equals(o.x)) return false;
    if (! y.equals(o.y)) return false;
    return true;
  }
  
  @Override // Object
  public int hashCode()
  {
    return 31*x.hashCode()+y.hashCode();
  }
  
  // Not cached; recomputed on every call.
  public boolean isPointOnCurve()
  {
    return EthereumBasicMath.isPointOnCurve(this);
  }
  
  public EthPoint add(EthPoint b)
  {
    return EthereumBasicMath.add(this,b);
  }
  
  public EthPoint multiply(BigInteger n)
  {
    return EthereumBasicMath.multiply(this,n);
  }
  
  public EthPoint multiplyByTwo()
  {
    return EthereumBasicMath.multiplyByTwo(this);
  }
  
  public boolean isZero()
  {
    return BigInteger.ZERO.equals(x) && BigInteger.ZERO.equals(y);
  }
  
  public boolean getParity()
  {
    BigInteger[] ys = EthereumBasicMath.computePossibleYsFromX(x);
    // Returns false when y is the first of the two candidates from computePossibleYsFromX and true
    // otherwise. The assert checks the second match only when assertions are enabled.
    if (y.equals(ys[0])) return false;
    assert y.equals(ys[1]);
    return true;    
  }
  
  public EthPoint getDual()
  {
    BigInteger[] ys = EthereumBasicMath.computePossibleYsFromX(x);
    // Returns a new point with the other candidate y for the same x.
    if (y.equals(ys[0])) return new EthPoint(x,ys[1]);
    return new EthPoint(x,ys[0]);
  }
  
  @Override
  public String toString()
  {
    // Hex without padding or prefix, so leading zeros of the coordinates are dropped.
    return "("+x.toString(16)+", "+y.toString(16)+")";
  }
  public BigInteger getX()
  {
    return x;
  }
  public BigInteger getY()
  {
    return y;
  }
  public byte [] toBytes()
  {
    final byte [] bytes = new byte [64];
    toBytes(bytes,0);
    return bytes;
  }
  /**
   * Writes 64 bytes starting at offset, so dest needs at least offset + 64 bytes.
   */
  public void toBytes(byte [] dest,int offset)
  {
    System.arraycopy(gg.toByteArray32(x),0,dest,offset,32); 
    System.arraycopy(gg.toByteArray32(y),0,dest,offset+32,32); 
  }
  
  public static EthPoint fromBytes(byte [] bytes)
  {
    // Brings the input to 64 bytes via gg.toByteArrayOfLengthN before reading both halves.
    return fromBytes(gg.toByteArrayOfLengthN(bytes, 64), 0);
  }
  
  public String toAddressHexString()
  {
    return gg.toHexStringLowerCase(toAddress());
  }

  public BigInteger toBigInteger()
  {
    return gg.toUnsignedBigInteger(toBytes());
  }
  
  public byte [] toAddress()
  {
    // Allocates a new EthHash on each call; the overload that takes a hasher lets one be reused.
    return toAddress(new EthHash());
  }
  
  public byte [] toAddress(EthHash hasher)
  {
    return gg.toByteArray20(hasher.hash(toBytes()));
  }  
  
  public static EthPoint fromBytes(byte [] bytes,int offset)
  {
    // copyOfRange pads with zeros if the array ends before offset + 64. Each half is read as an
    // unsigned big-endian number.
    final byte [] b1 = Arrays.copyOfRange(bytes, offset,offset+32);
    final byte [] b2 = Arrays.copyOfRange(bytes, offset+32,offset+64);
    final BigInteger x = new BigInteger(1,b1);
    final BigInteger y = new BigInteger(1,b2);
    return new EthPoint(x,y);
  }
  
  public EthPoint getNegative()
  {
    // mod always returns a value in 0..P-1, so y = 5 gives P - 5 and y = 0 stays 0.
    return new EthPoint(x,y.negate().mod(EthereumBasicMath.P));
  }
}
