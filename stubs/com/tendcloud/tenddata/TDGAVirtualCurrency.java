// Stand-in for the TalkingData game analytics SDK, which no registry serves. Each call writes one
// Log.i line under the tag "TalkingData" naming the call and its values; nothing is sent or stored.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String p_sOrderId, String p_sIapId, double p_fCurrencyAmount, String p_sCurrencyType, double p_fVirtualCurrencyAmount, String p_sPaymentType) {
		Log.i(TalkingDataGA.TAG, "TDGAVirtualCurrency.onChargeRequest(" + p_sOrderId + "," + p_sIapId + "," + p_fCurrencyAmount + ","
			+ p_sCurrencyType + "," + p_fVirtualCurrencyAmount + "," + p_sPaymentType + ")");
	}

	public static void onChargeSuccess(String p_sOrderId) {
		Log.i(TalkingDataGA.TAG, "TDGAVirtualCurrency.onChargeSuccess(" + p_sOrderId + ")");
	}

	public static void onReward(double p_fVirtualCurrencyAmount, String p_sReason) {
		Log.i(TalkingDataGA.TAG, "TDGAVirtualCurrency.onReward(" + p_fVirtualCurrencyAmount + "," + p_sReason + ")");
	}
}
