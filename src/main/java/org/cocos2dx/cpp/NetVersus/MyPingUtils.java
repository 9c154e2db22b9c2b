/*
 * Runs the system ping command on a background thread and reports each round-trip time it parses
 * from the output to a callback. pingWithHostAdressString starts a thread that keeps launching
 * pingInnerUse, which executes the command, reads its output line by line and hands each line to
 * getTime. The volatile flag and the stored process are shared with stopPing, which clears the
 * flag and destroys the current process so the read loop and the restart loop both end.
 */
package org.cocos2dx.cpp.NetVersus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class MyPingUtils 
{

	private static final String PingTag = "MyPingUtilsTAG";
	/**
	 * Receives each parsed round-trip time, in whatever unit ping prints, on the ping thread
	 * rather than the caller's thread.
	 */
	public interface MyPingUtilsCallback 
	{
		void OnPingRttAvailable(float time);
	}
	//TODO Negative number wont get into callback
	private static String getTime(String pingResultStr)
	{
		String result = null;
		
		String[] splitLines = pingResultStr.split("\n");
		
		{
			for(String line : splitLines)
			{
				if(true == line.contains("time="))
				{
					final int startIndex = line.indexOf("time=");
					result = line.substring(startIndex + ("time=").length());
					DebugUtils.myDebugLog("getTime=" + result);
					String [] timeNoMsArray = result.split(" ");
					if(timeNoMsArray.length > 0)
					{
						result = timeNoMsArray[0];
						DebugUtils.myDebugLog("getTime without ms =" + result);
					}
				}
			}
		}
		return result;
	}
	
	private static volatile boolean s_threadShouldRun = true;
	private static volatile Process s_process = null;
	/**
	 * Counts launched ping processes; it is only logged.
	 */
	private static int s_pingTimes = 0;
	
	/**
	 * The interval, timeout and count arguments are only logged, never passed to the command, so
	 * ping runs with its own defaults until it exits or is destroyed.
	 */
	private static void pingInnerUse(String hostAdressString, float pingIntervalMs, float pingTimeOutMs, int pingCount, MyPingUtilsCallback pingCallbackFunction)
	{
		Process process = null;
		BufferedReader successReader = null;
		try {
			DebugUtils.myDebugLog("pingInnerUse=>hostAdressString=" + hostAdressString + ", pingIntervalMs=" + pingIntervalMs + ", pingTimeOutMs=" + pingTimeOutMs + " pingCount=" + pingCount);
			
			// Only logged; the executed command is a plain "ping <host>"
			final String awkCommand = "ping " + hostAdressString + " -i " + (pingIntervalMs/1000.0) + " -W " + pingTimeOutMs ;
			
			process = Runtime.getRuntime().exec("ping " + hostAdressString);
			// Kept so that stopPing can end it even while no reply arrives.
			s_process = process;
			// Checked after s_process is set: if stopPing cleared the flag before it could see
			// this process, returning here lets the finally block destroy it.
			if(!s_threadShouldRun)
			{
				return;
			}
			String line = null;
			DebugUtils.myDebugLog("EXE ==> ping ==> " + awkCommand);
			
			if(null == process)
			{
				DebugUtils.myDebugLog("ping fail:process is null.");
				throw new Exception("MyCustom:Process is null exception!");
			}
			else
			{
				{
					successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
					// reader the output sucessfully
					while ((line = successReader.readLine()) != null) 
					{
						
						DebugUtils.myDebugLog("successReader.readLine() ==> line=" + line);
						final String time = getTime(line);
						if(null != time)
						{
							// stopPing also destroys the process, which ends this loop when no
							// reply arrives.
							if(!s_threadShouldRun)
							{
								DebugUtils.myDebugLog("pingInnerUse==>s_threadShouldRun = " + s_threadShouldRun);
								return;
							}
							// The -100 default marks a token that failed to parse, so the check
							// below drops it instead of reporting it.
							float convertTime = -100;
							try
							{
								convertTime = Float.valueOf(time).floatValue();
							}
							catch(NumberFormatException e)
							{
								DebugUtils.myDebugLog(" ==> NumberFormatException=" + e);
							}
							
							if(convertTime >= 0 && pingCallbackFunction != null)
							{
								pingCallbackFunction.OnPingRttAvailable(convertTime);
							}
						}
					}
					if (line == null) 
					{
						DebugUtils.myDebugLog("exec finished.");
					}
				}
			}
		} 
		catch (IOException e) {
			DebugUtils.myDebugLog(e + "");
		} 
		catch (Exception e) {
			DebugUtils.myDebugLog(e + "");
		} finally {
			DebugUtils.myDebugLog("finally ping exit.");
			// Destroying the process on every exit path keeps no ping process running once the
			// method returns, whether it returned early, failed or read to the end.
			if (process != null) {
				process.destroy();
			}
		    try
			{
		    	if(successReader != null){
		    		successReader.close();
		    	}
			}
			catch(IOException e)
			{
				DebugUtils.myDebugLog("successReader.close() ==> exception=" + e);
			}
		}
		DebugUtils.myDebugLog("pingInnerUse=>END");
	}
	
	public static void pingWithHostAdressString
	(
		final String hostAdressString, 
		final float pingIntervalMs,
		final float pingTimeOutMs,
		final int pingCount,
		final MyPingUtilsCallback pingCallbackFunction
	)
	{
		new Thread()
	    {
			@Override
	        public void run()
			{
				// Resets the flag, so starting again after stopPing works.
				s_threadShouldRun = true;
			    DebugUtils.myDebugLog("pingWithHostAdressString==> RUN =>START");
			    
				try 
				{

					// Each pingInnerUse call returns when its process ends, so this loop starts a
					// fresh ping process until stopPing clears the flag.
					while(true == s_threadShouldRun)
					{
						s_pingTimes++;
						DebugUtils.myDebugLog("pingInnerUse ==> s_pingTimes=" + s_pingTimes + ", IP=" + hostAdressString);
						pingInnerUse(hostAdressString, pingIntervalMs, pingTimeOutMs, pingCount, pingCallbackFunction);
					}
					DebugUtils.myDebugLog("pingWithHostAdressString==>s_threadShouldRun = " + s_threadShouldRun);
				} 
				catch (Exception e)
				{
					DebugUtils.myDebugLog("pingWithHostAdressString=>exception=" + e);
					DebugUtils.myDebugLog("pingWithHostAdressString==> RUN =>END");
				}
		    }
	    }.start();  
	}
	
	/**
	 * Clears the flag and destroys the running ping process, so the ping thread ends without
	 * waiting for a reply; it does not wait for that thread.
	 */
	public static void stopPing()
	{
		DebugUtils.myDebugLog("stopPing()=>START");
		try
		{
			if(true == s_threadShouldRun)
			{
				DebugUtils.myDebugLog("stopPing() => s_threadShouldRun == true");
				s_threadShouldRun = false;
			}
			// Reads the volatile field once, so the null check and destroy act on the same
			// process.
			Process process = s_process;
			if(process != null)
			{
				process.destroy();
			}
		}
		catch(Exception e)
		{
			DebugUtils.myDebugLog("stopPing()=>exception=" + e);
		}
		finally
		{
			DebugUtils.myDebugLog("stopPing()=>finally ");
		}
		DebugUtils.myDebugLog("stopPing()=>END");
	}
}
