package com.studio.moneymine.app.Common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.studio.moneymine.app.Welcome;

import java.util.HashMap;

public class SessionManager
{
	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	private SharedPreferences.Editor editor;
	/**
	 * A second editor over the same file. logoutUser clears and commits both.
	 */
	private SharedPreferences.Editor editor1;

	// Context
	private Context _context;

	// Shared pref mode
	private int PRIVATE_MODE = 0;

	// Shared preferences file name
	private static final String PREF_NAME = "gift";

	// All Shared Preferences Keys
	private static final String IS_LOGIN = "IsLoggedIn";
	private static final String IS_OTP = "isOtp";
	private static final String IS_Password = "IsPassword";

	// User detail keys (public to access from outside)
	public static final String User_ID = "user_id";
	public static final String User_Name = "user_name";
	public static final String User_Email = "user_email";
	public static final String User_Gender = "user_gender";
	public static final String User_Age = "user_age";
	public static final String User_Referal_Code = "user_referal";

	// Constructor
	public SessionManager(Context context)
	{
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
		editor1 = pref.edit();
	}

	/**
	 * The flag and all six details go out in one commit, so readers see the old session or the new
	 * one. An exception is printed and swallowed, and the caller gets no signal.
	 */
	public void createLoginSession(String id, String name, String email, String gender,String age,String referal_code)
	{
		try
		{
			// Storing login value as TRUE
			editor.putBoolean(IS_LOGIN, true);

			// Storing user details in pref
			editor.putString(User_ID, id);
			editor.putString(User_Name, name);
			editor.putString(User_Email, email);
			editor.putString(User_Gender, gender);
			editor.putString(User_Age, age);
			editor.putString(User_Referal_Code, referal_code);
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
	public HashMap<String, String> getUserDetails()
	{

		HashMap<String, String> user = new HashMap<String, String>();

		// A key that was never stored still gets an entry, with a null value.
		user.put(User_ID, pref.getString(User_ID, null));

		user.put(User_Name, pref.getString(User_Name, null));

		user.put(User_Email, pref.getString(User_Email, null));

		user.put(User_Gender, pref.getString(User_Gender, null));

		user.put(User_Age, pref.getString(User_Age, null));

		user.put(User_Referal_Code, pref.getString(User_Referal_Code, null));

		// return user
		return user;
	}

	/**
	 * Get login State
	 * */
	public int checkLogin()
	{
		// Returns 1 when logged in and 0 otherwise, mirroring isLoggedIn().
		int flag = 0;
		if (!this.isLoggedIn())
		{

			flag = 0;
		}
		else
			{
			flag = 1;
		}

		// returns flag
		return flag;
	}

	// Get Login State
	public boolean isLoggedIn()
	{
		return pref.getBoolean(IS_LOGIN, false);
	}

	/**
	 * Clears the whole "gift" file, not only the login keys, then starts Welcome with a cleared
	 * back stack. NEW_TASK lets a non-activity context start it.
	 */
	public void logoutUser()
	{
		// Clearing all data from Shared Preferences
		editor.clear();
		editor.commit();

		editor1.clear();
		editor1.commit();

		// After logout redirect user to Welcome Activity
		Intent i = new Intent(_context, Welcome.class);
		// Closing all the Activities
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// Add new Flag to start new Activity
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Staring Welcome Activity
		_context.startActivity(i);
	}



}
