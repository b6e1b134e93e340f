package com.u7.jthereum.wellKnownContracts.tokens;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.types.Uint8;
import com.u7.jthereum.wellKnownContracts.tokens.stablecoins.StableCoin;
import com.u7.jthereum.wellKnownInterfaces.ERC20;
import com.u7.util.HashMapWithNoDuplicatesAllowed;
import com.u7.util.format.TextSpreadSheetFormatter;
import com.u7.util.gg;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**<br>
 * Simple class to provide simple information about an ERC20 token like the name, symbol and decimals<br>
 * <br>
 * This class uses the ERC20GenericProxy under the hood to obtain contract state information<br>
 * <br>
 * ERC20TokenInfo objects are immutable, created via static factory method call and cached to avoid redundant network calls<br>
 * <br>
 */
public class ERC20TokenInfo{
	
	/**
	 * The key is blockchain name, "_", then the lower-case hex address. The same address on two
	 * chains gives two entries.
	 */
	final static Map<String,ERC20TokenInfo> tokenInfoByKeyString = new HashMapWithNoDuplicatesAllowed<String,ERC20TokenInfo>();
	
	// hex (lower case) form address string
	final String 		blockchainName;
	final String 		address, name, symbol;
	final int 			decimals;
	final BigInteger	totalSupply;
	transient 	String 	toString = null; // cached value, transient since it can be rebuilt
	
	public static
	ERC20TokenInfo getTokenInfo(String address){
		return getTokenInfo("mainnet", address); // default to the mainnet
	}
	
	/**<br>
	 * creates and caches the ERC20TokenInfo value as necessary
	 */
	public static
	ERC20TokenInfo getTokenInfo(String blockchainName, String address){
		// Mixed-case and lower-case spellings of one address map to a single key, so the lookup
		// runs once per token.
		String hexAddress = gg.toHexStringLowerCase(gg.toByteArray(address)); // normalizes the input to a lower case hex string
		String key = blockchainName + "_" + hexAddress;
		ERC20TokenInfo tokenInfo = tokenInfoByKeyString.get(key);
		if(tokenInfo == null){	
			// Built only on a cache miss. The constructor makes up to four network calls.
			tokenInfo = new ERC20TokenInfo(blockchainName, hexAddress);
			tokenInfoByKeyString.put(key, tokenInfo);
		}
		return tokenInfo;
	}
	
	
	private
	ERC20TokenInfo(String blockchainName, String address) {
		this.blockchainName = blockchainName;
		this.address = address;
		// Console output is paused around the lookups and resumed once all four calls have been
		// tried.
		ERC20 token = Jthereum.createProxy(ERC20GenericProxy.class, blockchainName, address);
		Jthereum.getJthereumProperties().suspendConsoleMessages();
		String 		_name		= null				;
		String 		_symbol		= null				;
		// Each value is read separately, so one failing call leaves the others intact. A failure
		// leaves name and symbol null, decimals -1 and totalSupply null. A call that returns null
		// gives decimals 0 or totalSupply ZERO.
		int 		_decimals 	= -1				;
		BigInteger 	_totalSupply= null				;
		try{ _name			= token.name()			; }catch(Exception e){}
		try{ _symbol		= token.symbol()		; }catch(Exception e){}
		try{ final Uint8  d	= token.decimals()		; _decimals = d==null?0:d.intValue(); 						 }catch(Exception e){}
		try{ final Uint256 ts	= token.totalSupply()	; _totalSupply = ts==null?BigInteger.ZERO:token.totalSupply().bigIntegerValue(); }catch(Exception e){}
		name		= _name		;
		symbol		= _symbol	;
		decimals	= _decimals	;
		totalSupply	= _totalSupply;
		Jthereum.getJthereumProperties().resumeConsoleMessages();
	}
	

	public String 		getAddress()	{return address		;}
	public String 		getBlockchainName()	{return blockchainName	;}
	public String 		getName()		{return name		;}
	public String 		getSymbol()		{return symbol		;}
	public int 			getDecimals()	{return decimals	;}
	public BigInteger 	getTotalSupply(){return totalSupply	;}
	
	public static
	String tokensInfosToString(Collection<ERC20TokenInfo> infos){
		TextSpreadSheetFormatter t = new TextSpreadSheetFormatter();
		t.addColumnHeader("Name"		);
		t.addColumnHeader("Symbol"		);
		t.addColumnHeader("Decimals"	);
		t.addColumnHeader("Total Supply");
		t.addColumnHeader("Address"		);
		// One row per token, in the collection's iteration order.
		for(ERC20TokenInfo info:infos){
			t.addCellValue(info.name		)	;
			t.addCellValue(info.symbol		)	;
			t.addCellValue(info.decimals	)	;
			t.addCellValue(info.totalSupply)	;
			t.addCellValue(info.address		)	;
			t.nextRow();
		}
		return t.formatAsString();		
	}
	
	public static
	void dumpKnownTokens(){
		// The count includes tokens whose lookups failed. Their rows show null or -1.
		Jthereum.p(""+tokenInfoByKeyString.size()+" different tokens: ");
		Jthereum.p(tokensInfosToString(tokenInfoByKeyString.values()));
	}
	
	@Override
	public
	String toString(){
		// Built once and reused. This is valid only because every field shown in the table is
		// final.
		if(this.toString == null){
			this.toString = tokensInfosToString(Collections.singletonList(this));
		}
		return this.toString;
	}
	
	public static
	void main(String[] args){
		
		ERC20TokenInfo t;
		
		t=getTokenInfo(StableCoin.GeminiDollar.getAddress());			// GUSD
		
		Jthereum.p(""+t);
	}
	
}
