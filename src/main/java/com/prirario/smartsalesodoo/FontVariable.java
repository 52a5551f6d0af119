/*
 * Groups printer font constants in enums, each constant carrying the fixed values given to its
 * constructor.
 */
package com.prirario.smartsalesodoo;

public class FontVariable {
	public enum ZebraFontName
	{
		ARIALUNI_CPF("ARIALUNI.CPF");
	
	
		public final String value;
		
		/**
		 * Keeps the font file name, for example ARIALUNI.CPF.
		 */
		private ZebraFontName(String _value)
		{
			value = _value;
		}
	}
	public enum EscFontName
	{
		
		
	}
	public enum ZenratoFontName
	{
		Name0(0,0,8),
		Name1(1,0,0),
		Name2(2,0,20),
		Name4(4,0,0),
		Name5(5,0,0),
		Name6(6,0,28),
		Name7(7,0,12);
		
		public final int name;
		public final int size;
		public final int width;
		
		/**
		 * Stores the three numbers unchanged; Name2, for instance, has name 2, size 0 and width
		 * 20.
		 */
		private ZenratoFontName(int _name,int _size,int _width)
		{
			name = _name;
			size = _size;
			width = _width;
		}
	}
	public enum SewooFontName
	{
		
		
	}
}
