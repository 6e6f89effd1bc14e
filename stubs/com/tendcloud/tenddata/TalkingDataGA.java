// Stand-in for the TalkingData game analytics SDK, which no registry serves. Each call writes one
// Log.i line under the tag "TalkingData" naming the call and its values; nothing is sent or stored.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	static final String TAG = "TalkingData";

	public static void init(Context p_pContext, String p_sAppId, String p_sPartnerId) {
		Log.i(TAG, "TalkingDataGA.init(" + p_pContext + "," + p_sAppId + "," + p_sPartnerId + ")");
	}

	public static void onResume(Activity p_pActivity) {
		Log.i(TAG, "TalkingDataGA.onResume(" + p_pActivity + ")");
	}

	public static void onPause(Activity p_pActivity) {
		Log.i(TAG, "TalkingDataGA.onPause(" + p_pActivity + ")");
	}
}
