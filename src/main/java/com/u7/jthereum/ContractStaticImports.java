/*
 * Supplies Java contract code with the globals, value units, time units and built-in functions
 * that Solidity contracts use, as static members meant for static import. When run directly in the
 * JVM, the globals are plain objects. The functions here either return fixed objects, return null,
 * throw Error, or do nothing. require and revert throw, so a failed check stops the calling
 * method.
 */
package com.u7.jthereum;

import com.u7.copyright.U7Copyright;
import com.u7.jthereum.exceptions.RequirementFailedError;
import com.u7.jthereum.exceptions.RevertError;
import com.u7.jthereum.internalTypes.ABI;
import com.u7.jthereum.internalTypes.Block;
import com.u7.jthereum.internalTypes.Console;
import com.u7.jthereum.internalTypes.Message;
import com.u7.jthereum.internalTypes.Transaction;
import com.u7.jthereum.types.Address;
import com.u7.jthereum.types.AddressPayable;
import com.u7.jthereum.types.Bytes;
import com.u7.jthereum.types.Bytes20;
import com.u7.jthereum.types.Bytes32;
import com.u7.jthereum.types.Uint;
import com.u7.jthereum.types.Uint32;
import com.u7.jthereum.types.Uint8;

import org.jetbrains.annotations.NotNull;

@U7Copyright
public class ContractStaticImports
{
	public static Block block = new Block();
	public static Message msg = new Message();
	/**
	 * Off chain, now is a fixed Uint set here, not a reading of the clock.
	 */
	public static Uint now = new Uint(1234L);
	public static Transaction tx = new Transaction();
	public static ABI abi = new ABI();
	/**
	 * console is not initialized here and stays null until something assigns it.
	 */
	public static Console console;

	/**
	 * Value units in wei, so an amount times its unit gives wei; gwei through ether take their
	 * sizes from Jthereum.
	 */
	public static final Uint wei = new Uint(1L);

	public static final Uint gwei = new Uint(Jthereum.GWEI);
	public static final Uint szabo = new Uint(Jthereum.SZABO);
	public static final Uint finney = new Uint(Jthereum.FINNEY);

	public static final Uint ether = new Uint(Jthereum.ETHER);

	/**
	 * Time units in seconds, as in Solidity; for example, days is 24*60*60 = 86400.
	 */
	public static final Uint seconds = new Uint(1L);
	public static final Uint minutes = new Uint(60L);
	public static final Uint hours = new Uint(60L*60);
	public static final Uint days = new Uint(24L*60*60);
	public static final Uint weeks = new Uint(7L*24*60*60);

	/**
	 * Millisecond counterparts as long values for Java timing. They are computed in int
	 * arithmetic, and the largest, weeksMS = 7*24*60*60*1000 = 604,800,000, still fits below
	 * Integer.MAX_VALUE of 2,147,483,647.
	 */
	public static final long secondsMS = (1000);
	public static final long minutesMS = (60*1000);
	public static final long hoursMS = (60*60*1000);
	public static final long daysMS = (24*60*60*1000);
	public static final long weeksMS = (7*24*60*60*1000);

	public static <T> T
	toContract(Class<T> contractClass, Address address) { return(null); }

	public static AddressPayable
	getAddressOfCurrentContract() { return(AddressPayable.ZERO); }

	public static void
	require(boolean condition)
	{
		// Throws so that the calling method stops at the first failed condition.
		if(!condition) throw(new RequirementFailedError());
	}

	public static void
	require(boolean condition, String message)
	{
		// Same check, with the message passed to the thrown error.
		if(!condition) throw(new RequirementFailedError(message));
	}

	public static void
	revert() throws Error
	{
		/** unconditionally aborts the contract method execution, providing no message */
		throw(new RevertError());
	}

	public static Uint
	addmod(Uint x, Uint y, Uint k){ return(null); }

	public static Uint
	mulmod(Uint x, Uint y, Uint k){ return(null); }

	@NotNull
	public static Bytes32
	keccak256(Bytes arg){ return(new Bytes32()); }

	@NotNull
	public static Bytes32
	keccak256(String arg){ return(new Bytes32()); }

	public static Bytes32
	sha256(Object... args){ return(null); }

	public static Bytes20
	ripemd160(Object... args) { throw(new Error("Not yet implemented")); }

	public static Address
	ecrecover(Bytes32 hash, Uint8 v, Bytes32 r, Bytes32 s){ throw(new Error("Not yet implemented")); }

	public static void
	selfdestruct(Address recipient){ throw(new Error("Not yet implemented")); }

	public static void
	suicide(Address recipient){ throw(new Error("Not yet implemented")); }

	public static void
	__EmitSolidityCode__(String solidityCode){}

	@Deprecated
	public static void
	__ReplaceAllSolidityCode__(String solidityCode){}

	public static void
	__ERROR__(Object... args){}

	public static void
	__WARNING__(Object... args){}

		/** This method will return true if the code is being executed on the blockchain */
	public static boolean
	executingOnChain(){ return(false); }

	public static Bytes32
	blockhash(Uint blockNumber){ throw(new Error("Not yet implemented")); }

	public static void
	log0(Bytes32 topic0){ throw(new Error("Not yet implemented")); }

	public static void
	log1(Bytes32 topic0, Bytes32 topic1){ throw(new Error("Not yet implemented")); }

	public static void
	log2(Bytes32 topic0, Bytes32 topic1, Bytes32 topic2){ throw(new Error("Not yet implemented")); }

	public static void
	log3(Bytes32 topic0, Bytes32 topic1, Bytes32 topic2, Bytes32 topic3){ throw(new Error("Not yet implemented")); }

	public static void
	log4(Bytes32 topic0, Bytes32 topic1, Bytes32 topic2, Bytes32 topic3, Bytes32 topic4){ throw(new Error("Not yet implemented")); }

	public static void
	emitEvent(Object event){}

	/**
	 * Both fields start null. type and getContractTypeInfo each return a new instance, so no
	 * instance is shared between callers.
	 */
	public static class ContractTypeInfo
	{
		public Bytes creationCode;
		public Bytes runtimeCode;
	}

	public static Uint32
	extcodesize(Address userAddress)
	{
		return(null);
	}

	@NotNull
	public static ContractTypeInfo
	type(Class c)
	{
		return(new ContractTypeInfo());
	}

	@NotNull
	public static ContractTypeInfo
	getContractTypeInfo(Class c)
	{
		return(new ContractTypeInfo());
	}

	/**
	 * Declared as Address but returns a new AddressPayable, which is a subtype of Address.
	 */
	@NotNull
	public static Address
	create2(Bytes code, Bytes salt){ return(new AddressPayable()); }
}
