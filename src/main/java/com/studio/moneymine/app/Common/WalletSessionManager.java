/*
 * Keeps a daily check-in value and a count and limit for each of eleven ad, video, banner and
 * visit tasks, all as strings in the private "walletinfo" preferences file. createuserinfoSession
 * writes all 23 keys. UpdateValue rewrites only the check-in value and the 11 counts, so limits
 * stay as the last full write left them. getCountLimitDetails reads every key back into a map, and
 * ClearUserInfo empties the file. All writes go through the one editor made in the constructor,
 * and commit() saves them synchronously.
 */
package com.studio.moneymine.app.Common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Instances opened on the same context share one preferences file, so a write through one instance
 * is visible to reads through another.
 */
public class WalletSessionManager
{
	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	private SharedPreferences.Editor editor;

	// Context
	private Context _context;

	// Shared pref mode
	private int PRIVATE_MODE = 0;

	// Shared preferences file name
	private static final String PREF_NAME = "walletinfo";

	// All Shared Preferences Keys
	public static final String DailyCheckIn = "dailycheck";
	/**
	 * Each Count key is paired with a Limit key. Both are stored and returned as strings, so any
	 * numeric comparison is up to the caller.
	 */
	public static final String ViewAd1Count = "viewad1count";
	public static final String ViewAd1Limit = "viewad1limit";
	public static final String ViewAd2Count = "viewad2count";
	public static final String ViewAd2Limit = "viewad2limit";
	public static final String Video1Count = "video1count";
	public static final String Video1Limit = "video1limit";
	public static final String Video2Count = "video2count";
	public static final String Video2Limit = "video2limit";
	public static final String Video3Count = "video3count";
	public static final String Video3Limit = "video3limit";
	public static final String Banner1Count = "banner1count";
	public static final String Banner1Limit = "banner1limit";
	public static final String Banner2Count = "banner2count";
	public static final String Banner2Limit = "banner2limit";
	public static final String Visit1Count = "visit1count";
	public static final String Visit1Limit = "visit1limit";
	public static final String Visit2Count = "visit2count";
	public static final String Visit2Limit = "visit2limit";
	public static final String Visit3Count = "visit3count";
	public static final String Visit3Limit = "visit3limit";
    public static final String Visit4Count = "visit4count";
    public static final String Visit4Limit = "visit4limit";



	// Constructor
	public WalletSessionManager(Context context)
	{
		this._context = context;
		// PRIVATE_MODE is 0, the value of Context.MODE_PRIVATE, so only this app can read the
		// file.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// This one editor is reused by every write method, and each of them ends with commit().
		editor = pref.edit();
	}

	/**
	 * All 23 arguments are positional strings, and their order must follow the key order below.
	 * For example, the third argument is stored under ViewAd1Limit; if two arguments are swapped,
	 * the compiler cannot catch it.
	 */
	public void createuserinfoSession(String dailychackin, String viewad1count, String view1limit, String viewad2count,
			String viewad2limit, String video1count, String video1limit, String video2count, String video2limit,
			String video3count, String video3limit, String banner1count, String banner1limit, String banner2count,
			String banner2limit,String visit1count, String visit1limit, String visit2count, String visit2limit,
			String visit3count, String visit3limit, String visit4count, String visit4limit)
	{
		// Passing null to putString removes that key, so a null argument makes the matching map
		// entry read back as null.
		try
		{
			// Storing counts and limits in pref
			editor.putString(DailyCheckIn, dailychackin);
			editor.putString(ViewAd1Count, viewad1count);
			editor.putString(ViewAd1Limit, view1limit);
			editor.putString(ViewAd2Count, viewad2count);
			editor.putString(ViewAd2Limit, viewad2limit);
			editor.putString(Video1Count, video1count);
			editor.putString(Video1Limit, video1limit);
			editor.putString(Video2Count, video2count);
			editor.putString(Video2Limit, video2limit);
			editor.putString(Video3Count, video3count);
			editor.putString(Video3Limit, video3limit);
			editor.putString(Banner1Count, banner1count);
			editor.putString(Banner1Limit, banner1limit);
			editor.putString(Banner2Count, banner2count);
			editor.putString(Banner2Limit, banner2limit);
			editor.putString(Visit1Count, visit1count);
			editor.putString(Visit1Limit, visit1limit);
			editor.putString(Visit2Count, visit2count);
			editor.putString(Visit2Limit, visit2limit);
			editor.putString(Visit3Count, visit3count);
			editor.putString(Visit3Limit, visit3limit);
			editor.putString(Visit4Count, visit4count);
			editor.putString(Visit4Limit, visit4limit);

			// commit changes
			editor.commit();
		}
		catch(Exception e)
		{
			// Any exception is only logged, and the method returns normally. Callers cannot tell
			// whether the values were saved.
			e.printStackTrace();
		}
	}

	/**
	 * Get stored session data
	 * */
	public HashMap<String, String> getCountLimitDetails()
	{

		// The map is keyed by the same public constants, so callers look values up with, for
		// example, WalletSessionManager.Video1Count.
		HashMap<String, String> user = new HashMap<String, String>();

		// A key that was never written comes back as null. Before the first createuserinfoSession
		// call, all 23 entries are null.
		user.put(DailyCheckIn, pref.getString(DailyCheckIn, null));
		user.put(ViewAd1Count, pref.getString(ViewAd1Count, null));
		user.put(ViewAd1Limit, pref.getString(ViewAd1Limit, null));
		user.put(ViewAd2Count, pref.getString(ViewAd2Count, null));
		user.put(ViewAd2Limit, pref.getString(ViewAd2Limit, null));
		user.put(Video1Count, pref.getString(Video1Count, null));
		user.put(Video1Limit, pref.getString(Video1Limit, null));
		user.put(Video2Count, pref.getString(Video2Count, null));
		user.put(Video2Limit, pref.getString(Video2Limit, null));
		user.put(Video3Count, pref.getString(Video3Count, null));
		user.put(Video3Limit, pref.getString(Video3Limit, null));
		user.put(Banner1Count, pref.getString(Banner1Count, null));
		user.put(Banner1Limit, pref.getString(Banner1Limit, null));
		user.put(Banner2Count, pref.getString(Banner2Count, null));
		user.put(Banner2Limit, pref.getString(Banner2Limit, null));
		user.put(Visit1Count, pref.getString(Visit1Count, null));
		user.put(Visit1Limit, pref.getString(Visit1Limit, null));
		user.put(Visit2Count, pref.getString(Visit2Count, null));
		user.put(Visit2Limit, pref.getString(Visit2Limit, null));
		user.put(Visit3Count, pref.getString(Visit3Count, null));
		user.put(Visit3Limit, pref.getString(Visit3Limit, null));
		user.put(Visit4Count, pref.getString(Visit4Count, null));
		user.put(Visit4Limit, pref.getString(Visit4Limit, null));


		// return user
		return user;
	}

	/**
	 * Removes every key in "walletinfo" only. The "gift" and "userinfo" files are separate and
	 * stay as they are.
	 */
	public void ClearUserInfo()
	{
		// Clearing all data from Shared Preferences
		editor.clear();
		editor.commit();
	}

	/**
	 * Takes 12 arguments: the check-in value first, then the 11 counts in the same order as the
	 * keys. No Limit key is written here.
	 */
	public void UpdateValue(String dailychackin, String viewad1count, String viewad2count, String video1count,
			String video2count, String video3count, String banner1count, String banner2count, String visit1count,
			String visit2count, String visit3count, String visit4count)
	{
		try
		{
			// Storing updated counts in pref
			editor.putString(DailyCheckIn, dailychackin);
			editor.putString(ViewAd1Count, viewad1count);
			editor.putString(ViewAd2Count, viewad2count);
			editor.putString(Video1Count, video1count);
			editor.putString(Video2Count, video2count);
			editor.putString(Video3Count, video3count);
			editor.putString(Banner1Count, banner1count);
			editor.putString(Banner2Count, banner2count);
			editor.putString(Visit1Count, visit1count);
			editor.putString(Visit2Count, visit2count);
			editor.putString(Visit3Count, visit3count);
			editor.putString(Visit4Count, visit4count);

			// commit changes
			editor.commit();
		}
		catch(Exception e)
		{
			// As in the full write, a failure is only logged and the method still returns.
			e.printStackTrace();
		}
	}
}
