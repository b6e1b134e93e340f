/*
 * Common base for the fixed-width integer and byte-array value types. Subclasses supply two
 * package-private hooks: initializeFromType copies a value in, and asType produces a value of
 * another class. setValue(BytesOrInt) is a thin public entry to the first hook. Every asX accessor
 * is a thin entry to the second, passing its own class literal so that callers get a typed result
 * without a cast. Whatever conversion takes place is done in the subclass's asType, not here.
 */
package com.u7.jthereum.types;

import com.u7.copyright.U7Copyright;
import com.u7.util.DumpAsString;

import java.io.Serializable;

@U7Copyright
public abstract class BytesOrInt<T extends BytesOrInt> implements DumpAsString, Serializable
{
	/**
	 * Package-private, so only classes in com.u7.jthereum.types can implement it. The argument can
	 * be any BytesOrInt subclass, so an implementation has to accept both integer and byte-array
	 * sources.
	 */
	abstract void initializeFromType( final BytesOrInt other ); // must be implemented by inheritor

	/**
	 * V is inferred from the Class argument, which lets asUint8() return a Uint8 directly. An
	 * implementation must return an instance of the requested class; otherwise the cast the
	 * compiler inserts in the calling accessor throws ClassCastException.
	 */
	abstract <V extends BytesOrInt> V asType( final Class<V> clazz ); // must be implemented by inheritor

	/**
	 * Public wrapper for initializeFromType, which is package-private, so code outside this
	 * package loads one value into another through this method.
	 */
	public void setValue( final BytesOrInt value ) {
		initializeFromType( value );
	}

	@SuppressWarnings("unused")
	public T shiftLeft( final Object n ) {
		return null;
	}

	@SuppressWarnings("unused")
	public T shiftRight( final Object n ) {
		return null;
	}

	/**
	 * Each accessor from here on forwards its own class literal to asType and does nothing else.
	 * For example, asUint8 calls asType( Uint8.class ) and returns the result typed as Uint8.
	 */
	public Uint asUint() {
		return asType( Uint.class );
	}

	public Uint8 asUint8() {
		return asType( Uint8.class );
	}

	public Uint16 asUint16() {
		return asType( Uint16.class );
	}

	public Uint24 asUint24() {
		return asType( Uint24.class );
	}

	public Uint32 asUint32() {
		return asType( Uint32.class );
	}

	public Uint40 asUint40() {
		return asType( Uint40.class );
	}

	public Uint48 asUint48() {
		return asType( Uint48.class );
	}

	public Uint56 asUint56() {
		return asType( Uint56.class );
	}

	public Uint64 asUint64() {
		return asType( Uint64.class );
	}

	public Uint72 asUint72() {
		return asType( Uint72.class );
	}

	public Uint80 asUint80() {
		return asType( Uint80.class );
	}

	public Uint88 asUint88() {
		return asType( Uint88.class );
	}

	public Uint96 asUint96() {
		return asType( Uint96.class );
	}

	public Uint104 asUint104() {
		return asType( Uint104.class );
	}

	public Uint112 asUint112() {
		return asType( Uint112.class );
	}

	public Uint120 asUint120() {
		return asType( Uint120.class );
	}

	public Uint128 asUint128() {
		return asType( Uint128.class );
	}

	public Uint136 asUint136() {
		return asType( Uint136.class );
	}

	public Uint144 asUint144() {
		return asType( Uint144.class );
	}

	public Uint152 asUint152() {
		return asType( Uint152.class );
	}

	public Uint160 asUint160() {
		return asType( Uint160.class );
	}

	public Uint168 asUint168() {
		return asType( Uint168.class );
	}

	public Uint176 asUint176() {
		return asType( Uint176.class );
	}

	public Uint184 asUint184() {
		return asType( Uint184.class );
	}

	public Uint192 asUint192() {
		return asType( Uint192.class );
	}

	public Uint200 asUint200() {
		return asType( Uint200.class );
	}

	public Uint208 asUint208() {
		return asType( Uint208.class );
	}

	public Uint216 asUint216() {
		return asType( Uint216.class );
	}

	public Uint224 asUint224() {
		return asType( Uint224.class );
	}

	public Uint232 asUint232() {
		return asType( Uint232.class );
	}

	public Uint240 asUint240() {
		return asType( Uint240.class );
	}

	public Uint248 asUint248() {
		return asType( Uint248.class );
	}

	/**
	 * The unsigned accessors cover Uint plus Uint8 to Uint256 in 8-bit steps. The target width
	 * comes only from the class literal, so a new width needs both its class and an accessor here.
	 */
	public Uint256 asUint256() {
		return asType( Uint256.class );
	}

	/**
	 * The signed accessors run from Int8 to Int256 in the same 8-bit steps.
	 */
	public Int8 asInt8() {
		return asType( Int8.class );
	}

	public Int16 asInt16() {
		return asType( Int16.class );
	}

	public Int24 asInt24() {
		return asType( Int24.class );
	}

	/**
	 * GrowableArray.get and set turn a BytesOrInt index into a Java int through this accessor
	 * followed by intValue().
	 */
	public Int32 asInt32() {
		return asType( Int32.class );
	}

	public Int40 asInt40() {
		return asType( Int40.class );
	}

	public Int48 asInt48() {
		return asType( Int48.class );
	}

	public Int56 asInt56() {
		return asType( Int56.class );
	}

	public Int64 asInt64() {
		return asType( Int64.class );
	}

	public Int72 asInt72() {
		return asType( Int72.class );
	}

	public Int80 asInt80() {
		return asType( Int80.class );
	}

	public Int88 asInt88() {
		return asType( Int88.class );
	}

	public Int96 asInt96() {
		return asType( Int96.class );
	}

	public Int104 asInt104() {
		return asType( Int104.class );
	}

	public Int112 asInt112() {
		return asType( Int112.class );
	}

	public Int120 asInt120() {
		return asType( Int120.class );
	}

	public Int128 asInt128() {
		return asType( Int128.class );
	}

	public Int136 asInt136() {
		return asType( Int136.class );
	}

	public Int144 asInt144() {
		return asType( Int144.class );
	}

	public Int152 asInt152() {
		return asType( Int152.class );
	}

	public Int160 asInt160() {
		return asType( Int160.class );
	}

	public Int168 asInt168() {
		return asType( Int168.class );
	}

	public Int176 asInt176() {
		return asType( Int176.class );
	}

	public Int184 asInt184() {
		return asType( Int184.class );
	}

	public Int192 asInt192() {
		return asType( Int192.class );
	}

	public Int200 asInt200() {
		return asType( Int200.class );
	}

	public Int208 asInt208() {
		return asType( Int208.class );
	}

	public Int216 asInt216() {
		return asType( Int216.class );
	}

	public Int224 asInt224() {
		return asType( Int224.class );
	}

	public Int232 asInt232() {
		return asType( Int232.class );
	}

	public Int240 asInt240() {
		return asType( Int240.class );
	}

	public Int248 asInt248() {
		return asType( Int248.class );
	}

	public Int256 asInt256() {
		return asType( Int256.class );
	}

	/**
	 * The byte-array accessors run from Bytes1 to Bytes32 in one-byte steps. As Bytes5 to Bytes9
	 * show, a BytesN class sets its size in its constructor, so the class chosen here fixes the
	 * length of the result.
	 */
	public Bytes1 asBytes1() {
		return asType( Bytes1.class );
	}

	public Bytes2 asBytes2() {
		return asType( Bytes2.class );
	}

	public Bytes3 asBytes3() {
		return asType( Bytes3.class );
	}

	public Bytes4 asBytes4() {
		return asType( Bytes4.class );
	}

	public Bytes5 asBytes5() {
		return asType( Bytes5.class );
	}

	public Bytes6 asBytes6() {
		return asType( Bytes6.class );
	}

	public Bytes7 asBytes7() {
		return asType( Bytes7.class );
	}

	public Bytes8 asBytes8() {
		return asType( Bytes8.class );
	}

	public Bytes9 asBytes9() {
		return asType( Bytes9.class );
	}

	public Bytes10 asBytes10() {
		return asType( Bytes10.class );
	}

	public Bytes11 asBytes11() {
		return asType( Bytes11.class );
	}

	public Bytes12 asBytes12() {
		return asType( Bytes12.class );
	}

	public Bytes13 asBytes13() {
		return asType( Bytes13.class );
	}

	public Bytes14 asBytes14() {
		return asType( Bytes14.class );
	}

	public Bytes15 asBytes15() {
		return asType( Bytes15.class );
	}

	public Bytes16 asBytes16() {
		return asType( Bytes16.class );
	}

	public Bytes17 asBytes17() {
		return asType( Bytes17.class );
	}

	public Bytes18 asBytes18() {
		return asType( Bytes18.class );
	}

	public Bytes19 asBytes19() {
		return asType( Bytes19.class );
	}

	public Bytes20 asBytes20() {
		return asType( Bytes20.class );
	}

	public Bytes21 asBytes21() {
		return asType( Bytes21.class );
	}

	public Bytes22 asBytes22() {
		return asType( Bytes22.class );
	}

	public Bytes23 asBytes23() {
		return asType( Bytes23.class );
	}

	public Bytes24 asBytes24() {
		return asType( Bytes24.class );
	}

	public Bytes25 asBytes25() {
		return asType( Bytes25.class );
	}

	public Bytes26 asBytes26() {
		return asType( Bytes26.class );
	}

	public Bytes27 asBytes27() {
		return asType( Bytes27.class );
	}

	public Bytes28 asBytes28() {
		return asType( Bytes28.class );
	}

	public Bytes29 asBytes29() {
		return asType( Bytes29.class );
	}

	public Bytes30 asBytes30() {
		return asType( Bytes30.class );
	}

	public Bytes31 asBytes31() {
		return asType( Bytes31.class );
	}

	/**
	 * asType( Bytes32.class ) is the widest byte-array target reachable from these accessors.
	 */
	public Bytes32 asBytes32() {
		return asType( Bytes32.class );
	}
}
