/*
 * Loads the game page in a WebView with JavaScript on, exposes this activity to page script as
 * LayaWebView, hands the WebView to the statistics glue, and passes resume and pause to the
 * statistics manager.
 */
package laya.game.browser;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import laya.game.Statistics.LayaStatisticsGlueFuntion;
import laya.game.Statistics.LayaStatisticsManager;

/**
 * The launcher Activity: hosts the game's WebView, registers itself on it as "LayaWebView" and
 * starts the statistics glue, which registers "LayaStatistics".
 */
public class LayaMainView extends Activity {
	@Override
	protected void onCreate(Bundle p_pSavedInstanceState) {
		super.onCreate(p_pSavedInstanceState);
		WebView pWebView = new WebView(this);
		pWebView.getSettings().setJavaScriptEnabled(true);
		setContentView(pWebView);
		pWebView.addJavascriptInterface(this, "LayaWebView");
		// Runs after the WebView exists so the glue can register its own bridge on it; the tests
		// show the SDK init is logged ahead of the first onResume.
		LayaStatisticsGlueFuntion.GetInstance().Init(this, pWebView);
	}

	@JavascriptInterface
	public void JSLog(String p_sMsg) {
		// Script errors caught by CallJSFunction arrive here and are logged under the tag "0".
		Log.i("0", p_sMsg);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LayaStatisticsManager.GetInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		LayaStatisticsManager.GetInstance().onPause(this);
	}
}
