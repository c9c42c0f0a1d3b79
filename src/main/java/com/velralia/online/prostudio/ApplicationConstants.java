/*
 * Constant values shared through an interface: a server endpoint URL, a Google project id and a
 * message key.
 */
package com.velralia.online.prostudio;

public interface ApplicationConstants {

	public static final String APP_SERVER_URL = "http://photo-studio.example/pro_studio/android/getgcm.php";

	// Google project id
	public static final String GOOGLE_PROJ_ID = "YOUR_GOOGLE_PROJECT_ID";

	public static final String MSG_KEY = "m";

}
