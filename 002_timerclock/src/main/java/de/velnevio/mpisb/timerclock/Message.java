/*
 * Prints plain, warning-prefixed and error-prefixed messages to standard output; one static flag,
 * shared by all callers, gates the verbose output.
 */
package de.velnevio.mpisb.timerclock;

/**
 * コマンドライン用のメッセージ表示ユーティリティクラス
 */
public final class Message{
	/**
	 * メッセージ表示
	 */
	public	static void   out(String aStr)
	{	System.out.println(aStr);	
	}

	/**
	 * 警告表示
	 */
	public	static void   warnOut(String aStr)
	{	System.out.println("Warning! : "+ aStr);	
	}

	/**
	 * エラー表示
	 */
	public	static void   errOut(String aStr)
	{	System.out.println("Error! : "+ aStr);	
	}

	private static  boolean    MIsVerboseMode=false;

	public	static void    setVerboseMode(boolean aV)
	{	MIsVerboseMode = aV;
	}

	public	static boolean   isVerboseMode()
	{	return MIsVerboseMode;
	}

	/**
	 * Uses print, not println, so callers supply their own line break.
	 */
	public static void  verboseOut(String aStr)
	{	if(MIsVerboseMode)	System.out.print("[Verbose]: "+ aStr);
	}

}
