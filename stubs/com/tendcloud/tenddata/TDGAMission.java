// Stand-in for the TalkingData game analytics SDK, which no registry serves. Each call writes one
// Log.i line under the tag "TalkingData" naming the call and its values; nothing is sent or stored.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
	public static void onBegin(String p_sMissionId) {
		Log.i(TalkingDataGA.TAG, "TDGAMission.onBegin(" + p_sMissionId + ")");
	}

	public static void onCompleted(String p_sMissionId) {
		Log.i(TalkingDataGA.TAG, "TDGAMission.onCompleted(" + p_sMissionId + ")");
	}

	public static void onFailed(String p_sMissionId, String p_sCause) {
		Log.i(TalkingDataGA.TAG, "TDGAMission.onFailed(" + p_sMissionId + "," + p_sCause + ")");
	}
}
