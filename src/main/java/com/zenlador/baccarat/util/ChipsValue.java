/*
 * Holds the chip values for each casino and table. Two 4 by 4 tables give a minimum and maximum
 * per row and column. getchipsValues looks up four ascending chip values by casino and table
 * number through nested switches.
 */
package com.zenlador.baccarat.util;

/** 
 * class value is used to return the respective chips value for respective stages/tables
 * 
 */
public class ChipsValue 
{
	/**
	 * Rows and columns are both numbered 0 to 3.
	 */
	public static int [][] MinValue = {{10,500,5000,10000}
	, {500,800,8000,20000}
	, {500,5000,25000,100000}
	, {1000,5000,50000,200000}};
	
	/**
	 * Long is needed because the last two rows hold 2500000000 and 5000000000, which exceed the
	 * int range.
	 */
	public static long [][] MaxValue = {{500000,2000000,50000000,500000000}
	, {600000,4000000,80000000,1500000000}
	, {800000,6000000,120000000,2500000000L}
	, {900000,8000000,150000000,5000000000L}};
	
	// Returns the four chip values for the given casino and table
	public static long[] getchipsValues(int casinono,int tableno)
	{
		// A new array is built on every call, so a caller can change the result without affecting
		// later calls.
		long [] val = new long[4];
		
		// Casino and table numbers must be 0 to 3; for example, getchipsValues(2, 3) returns
		// 100000, 200000, 500000 and 1000000.
		switch(casinono)
		{
			case 0:
				{
					switch(tableno)
					{
						case 0:
							val[0]=10;
							val[1]=20;
							val[2]=50;
							val[3]=100;
							return val;
						case 1:
							val[0]=500;
							val[1]=1000;
							val[2]=2000;
							val[3]=5000;
							return val;
						case 2:
							val[0]=5000;
							val[1]=8000;
							val[2]=10000;
							val[3]=20000;
							return val;
						case 3:
							val[0]=10000;
							val[1]=20000;
							val[2]=50000;
							val[3]=100000;
							return val;
						default: return null;
					}
					
				}
			// Every inner case returns, including default, so control never falls from one
			// casino's block into the next even without break statements.
			case 1:
				{ 
					switch(tableno)
				{
					case 0:
						val[0]=50;
						val[1]=100;
						val[2]=200;
						val[3]=500;
						return val;
					case 1:
						val[0]=500;
						val[1]=1000;
						val[2]=2000;
						val[3]=5000;
						return val;
					case 2:
						val[0]=8000;
						val[1]=10000;
						val[2]=20000;
						val[3]=50000;
						return val;
					case 3:
						val[0]=20000;
						val[1]=30000;
						val[2]=50000;
						val[3]=100000;
						return val;
					default:  return null;
				}
				}
			case 2:
				{ 
					switch(tableno)
				{
					case 0:
						val[0]=500;
						val[1]=1000;
						val[2]=2000;
						val[3]=5000;
						return val;
					case 1:
						val[0]=5000;
						val[1]=10000;
						val[2]=20000;
						val[3]=50000;
						return val;
					case 2:
						val[0]=25000;
						val[1]=50000;
						val[2]=100000;
						val[3]=200000;
						return val;
					case 3:
						val[0]=100000;
						val[1]=200000;
						val[2]=500000;
						val[3]=1000000;
						return val;
					default: return null;
				}
				}
			case 3:
				{ 
					switch(tableno)
				{
					case 0:
						val[0]=1000;
						val[1]=2000;
						val[2]=5000;
						val[3]=10000;
						return val;
					case 1:
						val[0]=5000;
						val[1]=10000;
						val[2]=20000;
						val[3]=50000;
						return val;
					case 2:
						val[0]=50000;
						val[1]=100000;
						val[2]=200000;
						val[3]=500000;
						return val;
					case 3:
						val[0]=200000;
						val[1]=300000;
						val[2]=500000;
						val[3]=1000000;
						return val;
					default: return null;
				}
				}
		}
		// Reached only when the casino number is outside 0 to 3; a bad table number returns null
		// from the inner default instead.
		return null;
	}
	
}
