// Stand-in for the TalkingData game analytics SDK, which no registry serves. Each call writes one
// Log.i line under the tag "TalkingData" naming the call and its values; nothing is sent or stored.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onPurchase(String p_sItem, int p_nItemNumber, double p_fPriceInVirtualCurrency) {
		Log.i(TalkingDataGA.TAG, "TDGAItem.onPurchase(" + p_sItem + "," + p_nItemNumber + "," + p_fPriceInVirtualCurrency + ")");
	}

	public static void onUse(String p_sItem, int p_nItemNumber) {
		Log.i(TalkingDataGA.TAG, "TDGAItem.onUse(" + p_sItem + "," + p_nItemNumber + ")");
	}
}
