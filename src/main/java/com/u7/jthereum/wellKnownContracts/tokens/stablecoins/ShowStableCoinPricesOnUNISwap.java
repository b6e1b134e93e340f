/*
 * Prints a console table of on-chain prices for each listed stablecoin's exchange. It builds one
 * UNISwapExchangeInfo per StableCoin value. For each one it writes the token's description,
 * symbol, decimals and total supply. It then asks that token's exchange contract for four quotes.
 * Raw integer amounts are scaled down by the token's decimals or by 10^18 for ETH, and formatted.
 * After the table it prints a timing report.
 */
package com.u7.jthereum.wellKnownContracts.tokens.stablecoins;

import com.u7.jthereum.Jthereum;
import com.u7.jthereum.types.Uint256;
import com.u7.jthereum.wellKnownContracts.exchanges.uniswap.UNISwapExchangeInfo;
import com.u7.jthereum.wellKnownContracts.exchanges.uniswap.UNISwapExchangeInterfaceV1Base;
import com.u7.util.Stopwatch;
import com.u7.util.format.TextSpreadSheetFormatter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ShowStableCoinPricesOnUNISwap
{

  public static void main(String[] args)
  {
    // Turns off the library's console messages, so only the table and the timing report are
    // printed.
    Jthereum.getJthereumProperties().setSuppressConsoleMessages(true);
    Stopwatch s = new Stopwatch(true);
    
    List<UNISwapExchangeInfo> exchanges = new ArrayList<>();
    for(StableCoin stableCoin : StableCoin.values())
    {
      UNISwapExchangeInfo exchangeInfo = new UNISwapExchangeInfo(stableCoin);
      exchanges.add(exchangeInfo);
    }
     
    TextSpreadSheetFormatter t = new TextSpreadSheetFormatter();
    
    t.addColumnHeader("Coin");
    t.addColumnHeader("Symbol");
    t.addColumnHeader("Decimals");
    t.addColumnHeader("Total Supply");
    t.addColumnHeader("Buy ETH");
    t.addColumnHeader("Sell ETH");
    t.addColumnHeader("Buy Coin");
    t.addColumnHeader("Sell Coin");
    
    for(UNISwapExchangeInfo exchangeInfo : exchanges)
    {
      int decimals = exchangeInfo.getDecimals();
      // Scaling factor for token amounts, kept as a double. For 6 decimals it is 1,000,000, so a
      // raw 2,500,000 becomes 2.50.
      double tenToDecimals = Math.pow(10.0, decimals);
      t.addCellValue(exchangeInfo.getDescription());
      t.addCellValue(exchangeInfo.getSymbol());
      t.addCellValue(decimals);
      
      BigInteger totalSupply = exchangeInfo.getTotalSupply();
      // A missing supply gets a placeholder cell, which keeps every row at the same number of
      // columns as the headers.
      if(totalSupply == null)
        t.addCellValue("(null)");
      else
      {
        double d = totalSupply.doubleValue();
        d /= tenToDecimals;
        t.addCellValue("$" + String.format("%,17.2f", d));
      }
      
      UNISwapExchangeInterfaceV1Base exchange = UNISwapExchangeInterfaceV1Base.getExchange(exchangeInfo.getExchangeContractAddress());
      
      // One whole token in raw units, kept as an exact BigInteger so the quoted amount is precise.
      // For 18 decimals this is 10^18.
      BigInteger oneTokenDollar = BigInteger.valueOf(10).pow(decimals);
      
      Uint256 tokenAmount = new Uint256(oneTokenDollar);
      Uint256 oneETH = new Uint256(Jthereum.ETHER);
      
      // quotes for one ETH and for one whole token, in both directions
      Uint256 tokenToEthOutputPrice = exchange.getTokenToEthOutputPrice(oneETH);
      Uint256 ethToTokenInputPrice = exchange.getEthToTokenInputPrice(oneETH);
      Uint256 tokenToEthInputPrice = exchange.getTokenToEthInputPrice(tokenAmount);
      Uint256 ethToTokenOutputPrice = exchange.getEthToTokenOutputPrice(tokenAmount);
 
      // ETH-side quotes come back as token amounts and go to the token formatter. Token-side
      // quotes come back as ETH amounts and go to the ETH formatter.
      BigInteger buyEthTokenPrice = toBigIntegerOrNull(tokenToEthOutputPrice);
      BigInteger sellEthTokenPrice = toBigIntegerOrNull(ethToTokenInputPrice);
      
      BigInteger sellTokenEthPrice = toBigIntegerOrNull(tokenToEthInputPrice);
      BigInteger buyTokenEthPrice = toBigIntegerOrNull(ethToTokenOutputPrice);

      t.addCellValue(formatTokenPrice(buyEthTokenPrice, tenToDecimals));
      t.addCellValue(formatTokenPrice(sellEthTokenPrice, tenToDecimals));
      t.addCellValue(formatEthPrice(buyTokenEthPrice));
      t.addCellValue(formatEthPrice(sellTokenEthPrice));
 
      // Ends the row after exactly eight cells, one for each header added above.
      t.nextRow();
 
    }
    
    p("");
    p(t);
    p("");

    p(s.generateReport(exchanges.size(), "coins"));
  }

  /**
   * Divisor that turns wei amounts into ETH.
   */
  final static double tenTo18th = Math.pow(10.0, 18.0); 
  
  private static String formatEthPrice(BigInteger ethPrice)
  {
    // A null quote shows as "<>" instead of throwing. For example, 5,000,000,000,000,000 wei
    // divided by 10^18 prints as "E 0.00500000".
    if(ethPrice == null) return "<>";
    double d = ethPrice.doubleValue();
    d /= tenTo18th;
    return String.format("E %,10.8f", d);
  }

  private static String formatTokenPrice(BigInteger tokenPrice, double tenToDecimals)
  {
    if(tokenPrice == null) return "<>";
    double d = tokenPrice.doubleValue();
    d /= tenToDecimals;
    return String.format("$%,10.2f", d);
  }

  private static BigInteger toBigIntegerOrNull(Uint256 value)
  {
    if(value == null)
      return null;
    return value.bigIntegerValue();
  }

  static <T> void p(T s)
  {
    System.out.println(s.toString());
  }

}
