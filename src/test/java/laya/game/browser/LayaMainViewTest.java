/*
 * Drives the app under Robolectric as users and page script would. Each test launches
 * LayaMainView, takes the LayaStatistics bridge off the shadow WebView, and calls statistics with
 * an event number and comma-separated fields. It then compares the lines that the SDK classes
 * logged under "TalkingData". Both singletons are cleared before every test, so each launch runs
 * Init again. Events 0–6 are account calls, 7–9 currency, 10–11 item and 12–14 mission.
 */
package laya.game.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import laya.game.Statistics.LayaStatisticsGlueFuntion;
import laya.game.Statistics.LayaStatisticsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the program as its users do, through LayaMainView, and calls it as page script would. */
@RunWith(RobolectricTestRunner.class)
public class LayaMainViewTest {
	/**
	 * Set by launch and kept so that a test can pause and resume the activity.
	 */
	private ActivityController<LayaMainView> m_pController;
	private LayaMainView m_pActivity;
	private WebView m_pWebView;

	@Before
	public void resetSingletons() throws Exception {
		// The singletons outlive each test in the same JVM; if they were left set, a later launch
		// would find Init already done and log no init line.
		LayaStatisticsManager.g_spStatisticsManager = null;
		// The glue's instance field is cleared by reflection with access checks turned off.
		Field pGlue = LayaStatisticsGlueFuntion.class.getDeclaredField("g_spStatisticsGlue");
		pGlue.setAccessible(true);
		pGlue.set(null, null);
	}

	private void launch() {
		// setup carries the activity through create and resume, so both the SDK init line and the
		// first onResume line are logged.
		m_pController = Robolectric.buildActivity(LayaMainView.class).setup();
		m_pActivity = m_pController.get();
		// setContentView made the WebView the only child of the content frame, so child 0 is that
		// WebView.
		m_pWebView = (WebView) ((ViewGroup) m_pActivity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Starts the program and returns what page script reaches as LayaStatistics, with the log cleared. */
	private LayaStatisticsGlueFuntion pageScriptBridge() {
		launch();
		// Drops the init and onResume lines so that a test sees only what its own calls log.
		ShadowLog.clear();
		return (LayaStatisticsGlueFuntion) shadowOf(m_pWebView).getJavascriptInterface("LayaStatistics");
	}

	/**
	 * Reads only the SDK tag, so JSLog lines under "0" never mix in.
	 */
	private static List<String> sdkLines() {
		List<String> vLines = new ArrayList<>();
		for (ShadowLog.LogItem pItem : ShadowLog.getLogsForTag("TalkingData")) {
			vLines.add(pItem.msg);
		}
		return vLines;
	}

	@Test
	public void startRegistersBridgesAndInitsSdk() throws Exception {
		launch();
		assertTrue(m_pWebView.getSettings().getJavaScriptEnabled());
		assertSame(LayaStatisticsGlueFuntion.GetInstance(), shadowOf(m_pWebView).getJavascriptInterface("LayaStatistics"));
		assertSame(m_pActivity, shadowOf(m_pWebView).getJavascriptInterface("LayaWebView"));
		assertTrue(LayaStatisticsGlueFuntion.class.getMethod("statistics", int.class, String.class).isAnnotationPresent(JavascriptInterface.class));
		assertTrue(LayaMainView.class.getMethod("JSLog", String.class).isAnnotationPresent(JavascriptInterface.class));
		assertEquals(List.of("TalkingDataGA.init(" + m_pActivity + ",YOUR_TALKINGDATA_APP_ID,1)",
				"TalkingDataGA.onResume(" + m_pActivity + ")"), sdkLines());
	}

	@Test
	public void accountEventsReachTheAccount() {
		LayaStatisticsGlueFuntion pGlue = pageScriptBridge();
		// Event 0 has to come first because it creates the account that events 1–6 act on; type 3
		// is taken as an AccountType ordinal and gives QQ, and gender 1 gives FEMALE.
		pGlue.statistics(0, "acc1");
		pGlue.statistics(1, "3");
		pGlue.statistics(2, "Tom");
		pGlue.statistics(3, "12");
		pGlue.statistics(4, "1");
		pGlue.statistics(5, "20");
		pGlue.statistics(6, "s1");
		assertEquals(List.of("TDGAAccount.setAccount(acc1)", "TDGAAccount(acc1).setAccountType(QQ)",
				"TDGAAccount(acc1).setAccountName(Tom)", "TDGAAccount(acc1).setLevel(12)",
				"TDGAAccount(acc1).setGender(FEMALE)", "TDGAAccount(acc1).setAge(20)",
				"TDGAAccount(acc1).setGameServer(s1)"), sdkLines());
	}

	@Test
	public void currencyEventsReachTheSdk() {
		LayaStatisticsGlueFuntion pGlue = pageScriptBridge();
		// Fields run in the order id, iap, amount, currency, virtual amount, payment; the virtual
		// amount is parsed as a double, so 60 is logged as 60.0.
		pGlue.statistics(7, "o1,iap1,6.5,CNY,60,alipay");
		pGlue.statistics(8, "o1");
		pGlue.statistics(9, "100,login");
		assertEquals(List.of("TDGAVirtualCurrency.onChargeRequest(o1,iap1,6.5,CNY,60.0,alipay)",
				"TDGAVirtualCurrency.onChargeSuccess(o1)", "TDGAVirtualCurrency.onReward(100.0,login)"), sdkLines());
	}

	@Test
	public void itemEventsReachTheSdk() {
		LayaStatisticsGlueFuntion pGlue = pageScriptBridge();
		// The count stays an int, while the price 30 is logged as 30.0.
		pGlue.statistics(10, "sword,2,30");
		pGlue.statistics(11, "potion,1");
		assertEquals(List.of("TDGAItem.onPurchase(sword,2,30.0)", "TDGAItem.onUse(potion,1)"), sdkLines());
	}

	@Test
	public void missionEventsReachTheSdk() {
		LayaStatisticsGlueFuntion pGlue = pageScriptBridge();
		pGlue.statistics(12, "m1");
		pGlue.statistics(13, "m1");
		// onFailed takes the mission id and then the cause.
		pGlue.statistics(14, "m2,timeout");
		assertEquals(List.of("TDGAMission.onBegin(m1)", "TDGAMission.onCompleted(m1)", "TDGAMission.onFailed(m2,timeout)"), sdkLines());
	}

	@Test
	public void callJSFunctionRunsScriptThatLogsErrorsThroughJSLog() {
		pageScriptBridge().CallJSFunction("foo(1)");
		// The script is wrapped in try/catch, so an error thrown in page code comes back through
		// LayaWebView.JSLog together with its stack.
		assertEquals("javascript: try{foo(1);}catch(e){window.LayaWebView.JSLog('CallJSFunction err ' + e.stack );}",
				shadowOf(m_pWebView).getLastLoadedUrl());
		((LayaMainView) shadowOf(m_pWebView).getJavascriptInterface("LayaWebView")).JSLog("x");
		assertEquals("x", ShadowLog.getLogsForTag("0").get(0).msg);
	}

	@Test
	public void pauseAndResumeReachTheSdk() {
		pageScriptBridge();
		// Pausing and then resuming logs onPause and then onResume, both for the same activity.
		m_pController.pause().resume();
		assertEquals(List.of("TalkingDataGA.onPause(" + m_pActivity + ")", "TalkingDataGA.onResume(" + m_pActivity + ")"), sdkLines());
	}

	@Test
	public void methodLookupByIdAndName() throws Exception {
		LayaStatisticsManager pManager = LayaStatisticsManager.GetInstance();
		// ID constants map to methods, and "aaaa" is found by name and logs a fixed line under
		// "0"; ID 15 lies past the last event and gives null, and looking up onReward by name
		// gives null even though its ID finds it.
		assertEquals("onReward", pManager.getMethodFromID(LayaStatisticsManager.onReward).getName());
		pManager.getMethodFromName("aaaa").invoke(pManager);
		assertEquals("========================123123", ShadowLog.getLogsForTag("0").get(0).msg);
		assertNull(pManager.getMethodFromID(15));
		assertNull(pManager.getMethodFromName("onReward"));
		assertNull(pManager.getMethodFromName("nothing"));
	}

	@Test
	public void eventsAndResumeBeforeInitAreDropped() {
		// Too few fields: this would throw if it got past the glue.
		LayaStatisticsGlueFuntion.GetInstance().statistics(7, "o1");
		// A resume before Init logs nothing either, so the manager ignores lifecycle calls until
		// it has started.
		LayaStatisticsManager.GetInstance().onResume(Robolectric.buildActivity(LayaMainView.class).get());
		assertEquals(List.of(), sdkLines());
	}

	@Test
	public void initWithNullRetriesAndSecondInitIsIgnored() {
		LayaStatisticsGlueFuntion pGlue = LayaStatisticsGlueFuntion.GetInstance();
		// Init with nulls returns false and leaves the glue uninitialised, so the launch below
		// still registers it.
		assertFalse(pGlue.Init(null, null));
		launch();
		LayaMainView pOther = Robolectric.buildActivity(LayaMainView.class).get();
		WebView pOtherWebView = new WebView(pOther);
		// Once the glue is initialised, Init returns true but registers nothing on a second
		// WebView; the manager's own Init is ignored in the same way, so only the first init line
		// appears.
		assertTrue(pGlue.Init(pOther, pOtherWebView));
		assertNull(shadowOf(pOtherWebView).getJavascriptInterface("LayaStatistics"));
		LayaStatisticsManager.GetInstance().Init(pOther);
		assertEquals(List.of("TalkingDataGA.init(" + m_pActivity + ",YOUR_TALKINGDATA_APP_ID,1)",
				"TalkingDataGA.onResume(" + m_pActivity + ")"), sdkLines());
	}

	@Test
	public void accountRules() {
		LayaStatisticsGlueFuntion pGlue = pageScriptBridge();
		// The name is dropped because no account exists yet; type 16 lies past the sixteen
		// AccountType values (0–15) and is dropped; gender 0 gives MALE and gender 2 gives UNKNOW.
		pGlue.statistics(2, "Tom");
		pGlue.statistics(0, "acc1");
		pGlue.statistics(1, "16");
		pGlue.statistics(4, "0");
		pGlue.statistics(4, "2");
		assertEquals(List.of("TDGAAccount.setAccount(acc1)", "TDGAAccount(acc1).setGender(MALE)",
				"TDGAAccount(acc1).setGender(UNKNOW)"), sdkLines());
	}

	@Test
	public void fieldParsing() {
		LayaStatisticsGlueFuntion pGlue = pageScriptBridge();
		try {
			// Field counts are never checked, so too few fields throw
			// ArrayIndexOutOfBoundsException to the caller, and a level that is not a number
			// throws NumberFormatException.
			pGlue.statistics(7, "o1,iap1");
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		try {
			pGlue.statistics(3, "high");
			fail();
		} catch (NumberFormatException e) {
		}
		// The split does not trim its parts: the amount still parses, but the reason keeps its
		// leading space.
		pGlue.statistics(9, "100, login");
		assertEquals(List.of("TDGAVirtualCurrency.onReward(100.0, login)"), sdkLines());
	}
}
