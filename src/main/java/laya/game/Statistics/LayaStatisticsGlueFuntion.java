/*
 * Bridges page script in a WebView to the statistics manager. Init registers this object under the
 * JavaScript name LayaStatistics and initializes the manager once. After that, page calls to
 * statistics(id, params) are passed on, and CallJSFunction runs script in the other direction.
 */
package laya.game.Statistics;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import laya.game.browser.LayaMainView;

public class LayaStatisticsGlueFuntion {
	private static LayaStatisticsGlueFuntion g_spStatisticsGlue = null;

	private WebView m_pWebView = null;
	private LayaMainView m_pMainView = null;
	private boolean m_bInit = false;

	public static LayaStatisticsGlueFuntion GetInstance() {
		if (g_spStatisticsGlue == null) {
			g_spStatisticsGlue = new LayaStatisticsGlueFuntion();
		}
		return g_spStatisticsGlue;
	}

	/**
	 * Returns false only when either argument is null on a first call; once set up, later calls
	 * return true and rebind nothing.
	 */
	public boolean Init(LayaMainView p_pLayaMainView, WebView p_pWebView) {
		if (m_bInit == false) {
			if (p_pWebView == null || p_pLayaMainView == null) {
				return false;
			}
			m_pWebView = p_pWebView;
			m_pMainView = p_pLayaMainView;
			m_pWebView.addJavascriptInterface(this, "LayaStatistics");

			LayaStatisticsManager.GetInstance().Init(m_pMainView);
			
			m_bInit = true;
		}
		return true;
	}

	public void CallJSFunction(final String p_sFunctionName) {
		if (m_pWebView != null) {
			// The text runs as given plus a semicolon, so it must carry its own call, e.g.
			// "onReady(1)".
			m_pWebView.loadUrl("javascript: try{" + p_sFunctionName + ";}catch(e){window.LayaWebView.JSLog('CallJSFunction err ' + e.stack );}");
		}
	}

	@JavascriptInterface
	public void statistics(int p_nMethodID, final String p_sParams) {
		if (m_bInit == true) {
			LayaStatisticsManager.GetInstance().statistics(p_nMethodID, p_sParams);
		}
	}
}
