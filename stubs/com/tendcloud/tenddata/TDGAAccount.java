// Stand-in for the TalkingData game analytics SDK, which no registry serves. Each call writes one
// Log.i line under the tag "TalkingData" naming the account, the call and its value; nothing is
// sent or stored.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	public enum AccountType {
		ANONYMOUS, REGISTERED, SINA_WEIBO, QQ, QQ_WEIBO, ND91,
		TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8, TYPE9, TYPE10
	}

	public enum Gender {
		MALE, FEMALE, UNKNOW
	}

	private final String m_sAccountId;

	private TDGAAccount(String p_sAccountId) {
		m_sAccountId = p_sAccountId;
	}

	public static TDGAAccount setAccount(String p_sAccountId) {
		Log.i(TalkingDataGA.TAG, "TDGAAccount.setAccount(" + p_sAccountId + ")");
		return new TDGAAccount(p_sAccountId);
	}

	public void setAccountType(AccountType p_eAccountType) {
		log("setAccountType", p_eAccountType);
	}

	public void setAccountName(String p_sAccountName) {
		log("setAccountName", p_sAccountName);
	}

	public void setLevel(int p_nLevel) {
		log("setLevel", p_nLevel);
	}

	public void setGender(Gender p_eGender) {
		log("setGender", p_eGender);
	}

	public void setAge(int p_nAge) {
		log("setAge", p_nAge);
	}

	public void setGameServer(String p_sGameServer) {
		log("setGameServer", p_sGameServer);
	}

	private void log(String p_sCall, Object p_pValue) {
		Log.i(TalkingDataGA.TAG, "TDGAAccount(" + m_sAccountId + ")." + p_sCall + "(" + p_pValue + ")");
	}
}
