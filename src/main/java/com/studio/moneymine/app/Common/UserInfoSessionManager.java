package com.studio.moneymine.app.Common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Holds the ad display switches and a count in the "userinfo" file, apart from the login data, so
 * logoutUser leaves them in place.
 */
public class UserInfoSessionManager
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
	private static final String PREF_NAME = "userinfo";


	public static final String FS_Status = "f_status";
	public static final String B_Status = "b_status";
	public static final String FS_one = "f_one";
	public static final String B_one = "b_one";
	public static final String noti_count = "count";

	// Constructor
	public UserInfoSessionManager(Context context)
	{
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * All five values are written in one commit. A null argument removes its key, so it reads back
	 * as null.
	 */
	public void createuserinfoSession(String fullscreen_status, String banner_status, String fullscreen_one,
			String banner_one,String count)
	{
		try
		{
			// Storing ad status values in pref
			editor.putString(FS_Status, fullscreen_status);
			editor.putString(B_Status, banner_status);
			editor.putString(FS_one, fullscreen_one);
			editor.putString(B_one, banner_one);
			editor.putString(noti_count, count);

			// commit changes
			editor.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Get stored session data
	 * */
	public HashMap<String, String> getUserinfoDetails()
	{

		HashMap<String, String> user = new HashMap<String, String>();

		// The ad screens set their ads up only when these status values equal "true".
		user.put(FS_Status, pref.getString(FS_Status, null));

		user.put(B_Status, pref.getString(B_Status, null));

		user.put(FS_one, pref.getString(FS_one, null));

		user.put(B_one, pref.getString(B_one, null));

		user.put(noti_count, pref.getString(noti_count, null));

		// return user
		return user;
	}

	public void ClearUserInfo()
	{
		// Clearing all data from Shared Preferences
		editor.clear();
		editor.commit();
	}


}
