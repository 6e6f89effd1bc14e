/*
 * Turns numbered statistics requests from the page into TalkingDataGA SDK calls. statistics(id,
 * params) maps the id through getMethodFromID to one of fifteen public methods of this class. It
 * splits the comma-joined params, converts each piece to that method's parameter type in
 * resetParams, and invokes it reflectively on the shared instance. Init must run first, since each
 * event method and onResume/onPause do nothing while m_bInit is false. The account setters (ids 1
 * to 6) also need setAccount (id 0) first, because they act on the account object it stores.
 */
package laya.game.Statistics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.lang.reflect.Method;

public class LayaStatisticsManager {
	public static LayaStatisticsManager g_spStatisticsManager = null;

	/**
	 * 
	 * void setAccount(String accountId) 账号 
	 * void setAccountType(int accountType) 账号类型
	 * void setAccountName(String accountName) 账号name
	 * void setLevel(int grade) 等级 
	 * void setGender(short gender) 性别 
	 * void setAge(int age) 年龄 
	 * void setGameServer(String gameServer) 游戏所在服务器
	 * void onChargeRequest(String orderId, String iapId, double currencyAmount,String currencyType, double virtualCurrencyAmount, String paymentType) 充值请求
	 * void onChargeSuccess(String orderId) 充值完成
	 * void onReward(double virtualCurrencyAmount, String reason) 系统奖励
	 * void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) 购买道具
	 * void onItemUse(String item, int itemNumber) 消耗道具
	 * void onMissionBegin(String missionId) 关卡开始
	 * void onMissionCompleted(String missionId) 关卡完成
	 * void onMissionFailed(String missionId, String cause) 关卡失败
	 */
	public final static int setAccount = 0; // 0
	/**
	 * The ids 0 to 14 are the numbers page script passes to statistics, and each must match its
	 * case in getMethodFromID and its place in the list above.
	 */
	public final static int setAccountType = 1; // 1
	public final static int setAccountName = 2; // 2
	public final static int setLevel = 3; // 3
	public final static int setGender = 4; // 4
	public final static int setAge = 5; // 5
	public final static int setGameServer = 6; // 6
	public final static int onChargeRequest = 7; // 7
	public final static int onChargeSuccess = 8; // 8
	public final static int onReward = 9; // 9
	public final static int onPurchase = 10; // 10
	public final static int onItemUse = 11; // 11
	public final static int onMissionBegin = 12; // 12
	public final static int onMissionCompleted = 13; // 13
	public final static int onMissionFailed = 14; // 14

	public Context m_pContext = null;

	/**
	 * App id and partner id handed to TalkingDataGA.init; they must be set before Init runs, since
	 * later changes are not passed on.
	 */
	public String m_sAppID = "YOUR_TALKINGDATA_APP_ID";
	public String m_sPartnerid = "1";
	/**
	 * Account object returned by setAccount; it is null until then, and the other account setters
	 * skip their work while it is null.
	 */
	public TDGAAccount m_pTDGAAccount = null;
	/**
	 * Set true by Init; each event method and onResume/onPause return silently while it is false.
	 */
	public boolean m_bInit = false;
	
	/**
	 * Returns the public method for an event id together with its exact parameter types, so
	 * resetParams knows how to convert each text argument; an unknown id or a failed lookup yields
	 * null.
	 */
	public Method getMethodFromID(int p_nID) {
		
		try {  
			Class<?> pClass = Class.forName("laya.game.Statistics.LayaStatisticsManager");  
            if (pClass == null) {
				return null;
			}
            
			Method method = null;
			// 根据函数名，参数类型，得到method对象  
			switch(p_nID){
			//(0) 
			case setAccount:
				// Each Class array must equal the target's declared parameters exactly (int.class,
				// not Integer.class); otherwise getMethod throws NoSuchMethodException, the catch
				// below logs it, and null is returned.
				method = pClass.getMethod("setAccount", new Class[]{String.class});
				break;	
			//(1)	
			case setAccountType:
				method = pClass.getMethod("setAccountType", new Class[]{int.class});
				break;	
			//(2)	
			case setAccountName:
				method = pClass.getMethod("setAccountName", new Class[]{String.class});
				break;
			//(3)	
			case setLevel:
				method = pClass.getMethod("setLevel", new Class[]{int.class});
				break;
			//(4)	
			case setGender:
				method = pClass.getMethod("setGender", new Class[]{short.class});
				break;	
			//(5)	
			case setAge:
				method = pClass.getMethod("setAge", new Class[]{int.class});
				break;	
			//(6)	
			case setGameServer:
				method = pClass.getMethod("setGameServer", new Class[] { String.class });
				break;	
			//(7)	
			case onChargeRequest:
				method = pClass.getMethod("onChargeRequest", new Class[] {String.class, String.class, double.class,String.class, double.class, String.class});
				break;	
			//(8)	
			case onChargeSuccess:
				method = pClass.getMethod("onChargeSuccess", new Class[] { String.class });
				break;	
			//(9)	
			case onReward:
				method = pClass.getMethod("onReward", new Class[] { double.class, String.class });
				break;	
			//(10)	
			case onPurchase:
				method = pClass.getMethod("onPurchase", new Class[] { String.class, int.class, double.class });
				break;	
			//(11)	
			case onItemUse:
				method = pClass.getMethod("onItemUse", new Class[] { String.class, int.class });
				break;	
			//(12)	
			case onMissionBegin:
				method = pClass.getMethod("onMissionBegin", new Class[] { String.class });
				break;	
			//(13)	
			case onMissionCompleted:
				method = pClass.getMethod("onMissionCompleted", new Class[] { String.class });
				break;	
			//(14)	
			case onMissionFailed:
				method = pClass.getMethod("onMissionFailed", new Class[] { String.class, String.class });
				break;	
			default:
			     // Unknown ids fall through with method still null, so statistics drops the call.
			     Log.i("0", "==========="+"LayaStatisticsManager获得函数错误");
			}

            return method;

        } catch (Exception e) {     
            // Lookup failures are logged but not rethrown, and the method then returns null.
            Log.i("0", "========================e="+ e.toString());  
        }  
		return null;
	}

	
	public void aaaa(){
		Log.i("0", "========================123123");
	}
	/**
	 * Looks up a public method of this class by name that takes no parameters; any exception,
	 * including a missing method, gives null without logging.
	 */
	public Method getMethodFromName(String p_sMethodName) {
		try {  
            Class<?> pClass = Class.forName("laya.game.Statistics.LayaStatisticsManager");  
            if (pClass == null) {
				return null;
			}
            
            // 根据函数名得到method对象  
            Method method = pClass.getMethod(p_sMethodName);

            return method;

        } catch (Exception e) {     
        }  
        return null;
	}
	
	/**
	 * Entry point for page events: p_sParams holds the arguments in order, joined by commas, and
	 * must not be null. Example: id 10 with "sword,3,12.5" finds onPurchase(String, int, double),
	 * resetParams yields {"sword", 3, 12.5}, and onPurchase is invoked on the shared instance.
	 */
	public void statistics(int p_nMethodID, final String p_sParams) {
		Method pMethod = getMethodFromID(p_nMethodID);
		if (pMethod == null) {
			return;
		}
		// Values cannot contain commas, since each comma starts a new argument; String.split also
		// drops trailing empty pieces, so "m1," yields only ["m1"].
		String[] vString = p_sParams.split(",");
		// Conversion runs outside the try below, so a number that fails to parse, or too few
		// pieces, throws to the caller instead of being swallowed.
		Object[] vRealParams = resetParams(pMethod, vString);
		try {
			// The targets are instance methods, so they are invoked on the shared singleton; any
			// exception from invoke or the target is ignored.
			pMethod.invoke(GetInstance(), vRealParams);
		} 
		catch (Exception e) {
			
		}
	}
	
	/**
	 * Builds the argument array by parsing p_vIParams[i] into the type of parameter i. Pieces
	 * beyond the parameter count are ignored, and fewer pieces than parameters throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object[] resetParams(Method method, String[] p_vIParams){
		Class<?>[] realTypes = method.getParameterTypes();
		int nLength = realTypes.length;
		Object[] vOut = new Object[nLength];
		for(int i=0;i<nLength;i++){
			// Both primitive and boxed forms are checked; the parsed primitive is boxed into the
			// Object array, and invoke unboxes it again.
			if (realTypes[i] == int.class || realTypes[i] == Integer.class){ // int
				vOut[i] = Integer.parseInt(p_vIParams[i]);
            }
            else if (realTypes[i] == long.class || realTypes[i] == Long.class){
            	vOut[i] = Long.parseLong(p_vIParams[i]);
            }
            else if (realTypes[i] == float.class || realTypes[i] == Float.class){
            	vOut[i] = Float.parseFloat(p_vIParams[i]);
            }
            else if (realTypes[i] == double.class || realTypes[i] == Double.class){
            	vOut[i] = Double.parseDouble(p_vIParams[i]);
            }
            else if (realTypes[i] == short.class || realTypes[i] == Short.class){
            	vOut[i] = Short.parseShort(p_vIParams[i]);
            }
            else if (realTypes[i] == byte.class || realTypes[i] == Byte.class){
            	vOut[i] = Byte.parseByte(p_vIParams[i]);
            }
            else if (realTypes[i] == boolean.class || realTypes[i] == Boolean.class) //boolean
            {
            	// parseBoolean gives true only for "true" in any letter case; anything else
            	// becomes false without error.
            	vOut[i] = Boolean.parseBoolean(p_vIParams[i]);
            }
            else {
            	// Any other type, String here, gets the raw piece unchanged, including any spaces
            	// around it.
            	vOut[i] = p_vIParams[i];
            }
		}
		return vOut;
	}

	/**
	 * Lazily creates the single shared instance used by the glue class and by statistics as the
	 * invoke target.
	 */
	public static LayaStatisticsManager GetInstance() {
		if (g_spStatisticsManager == null) {
			g_spStatisticsManager = new LayaStatisticsManager();
		}
		return g_spStatisticsManager;
	}

	/**
	 * Initializes the SDK once with the stored app and partner ids; later calls keep the first
	 * context and still return true.
	 */
	public boolean Init(Context p_pContext) {
		if (m_bInit == false) {
			m_pContext = p_pContext;
			TalkingDataGA.init(m_pContext, m_sAppID, m_sPartnerid);
			m_bInit = true;
		}
		return true;
	}

	/**
	 * Forwards activity lifecycle events to the SDK, but only after Init.
	 */
	public void onResume(Activity p_pActivity) {
		if (m_bInit) {
			TalkingDataGA.onResume(p_pActivity);
		}
	}

	public void onPause(Activity p_pActivity) {
		if (m_bInit) {
			TalkingDataGA.onPause(p_pActivity);
		}

	}

	// (0)
	public void setAccount(String p_sAccountId) {
		if (m_bInit) {
			Log.i("0", "==============LayaStatisticsManager.setAccount("+p_sAccountId + ");");
			// Stores the account object that ids 1 to 6 act on; calling it again replaces that
			// object.
			m_pTDGAAccount = TDGAAccount.setAccount(p_sAccountId);
		}
	}

	// (1)
	public void setAccountType(int p_nAccountType) {
		if (m_bInit) {
			Log.i("0", "==============LayaStatisticsManager.setAccountType("+p_nAccountType + ");");
			if (m_pTDGAAccount != null) {
				// Values 0 to 15 map to the SDK account types in the order listed; any other value
				// makes no call.
				switch (p_nAccountType) {
				case 0:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
					break;

				case 1:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
					break;
				case 2:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.SINA_WEIBO);
					break;
				case 3:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.QQ);
					break;
				case 4:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.QQ_WEIBO);
					break;
				case 5:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.ND91);
					break;
				case 6:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE1);
					break;
				case 7:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE2);
					break;
				case 8:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE3);
					break;
				case 9:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE4);
					break;
				case 10:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE5);
					break;
				case 11:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE6);
					break;
				case 12:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE7);
					break;
				case 13:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE8);
					break;
				case 14:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE9);
					break;
				case 15:
					m_pTDGAAccount.setAccountType(TDGAAccount.AccountType.TYPE10);
					break;
				default:
				}
			}
		}
	}

	// (2)
	public void setAccountName(String p_sAccountName) {
		if (m_bInit) {
			Log.i("0", "==============LayaStatisticsManager.setAccountName("+p_sAccountName + ");");
			if (m_pTDGAAccount != null) {
				m_pTDGAAccount.setAccountName(p_sAccountName);
			}
		}
	}

	// (3)
	public void setLevel(int p_nLevel) {
		if (m_bInit) {
			Log.i("0", "==============LayaStatisticsManager.setLevel("+p_nLevel + ");");
			if (m_pTDGAAccount != null) {
				m_pTDGAAccount.setLevel(p_nLevel);
			}
		}
	}

	// (4)
	public void setGender(short p_nGender) {
		if (m_bInit) {
			Log.i("0", "==============LayaStatisticsManager.setGender("+p_nGender + ");");
			if (m_pTDGAAccount != null) {
				// 0 is male, 1 is female, and any other value, including negatives, reports
				// unknown.
				if (p_nGender == 0) {
					m_pTDGAAccount.setGender(TDGAAccount.Gender.MALE);
				} else if (p_nGender == 1) {
					m_pTDGAAccount.setGender(TDGAAccount.Gender.FEMALE);
				} else {
					m_pTDGAAccount.setGender(TDGAAccount.Gender.UNKNOW);
				}
			}
		}
	}

	// (5)
	public void setAge(int p_nAge) {
		if (m_bInit) {
			Log.i("0", "==============LayaStatisticsManager.setAge("+p_nAge + ");");
			if (m_pTDGAAccount != null) {
				m_pTDGAAccount.setAge(p_nAge);
			}
		}
	}
	
	// (6)
	public void setGameServer(String p_sGameServer){
		if(m_bInit){
			Log.i("0", "==============LayaStatisticsManager.setGameServer("+p_sGameServer + ");");
			if (m_pTDGAAccount != null) {
				m_pTDGAAccount.setGameServer(p_sGameServer);
			}
		}
	}
	// (7)
	public void onChargeRequest(String p_sOrderId, String p_sIapId, double p_fCurrencyAmount, String p_sCurrencyType, double p_fVirtualCurrencyAmount, String p_sPaymentType) {
		if (m_bInit) {
			Log.i("0", "==============LayaStatisticsManager.onChargeRequest("+p_sOrderId + "," + p_sIapId + ","
				+ p_fCurrencyAmount + "," + p_sCurrencyType + "," + p_fVirtualCurrencyAmount + "," + p_sPaymentType + ");");
			// Arguments arrive in the order of the comma list, e.g. "o1,gem60,6.0,CNY,60,alipay"
			// for id 7, and both amounts are parsed as doubles.
			TDGAVirtualCurrency.onChargeRequest(p_sOrderId, p_sIapId, p_fCurrencyAmount, p_sCurrencyType, p_fVirtualCurrencyAmount, p_sPaymentType);
		}
	}
	// (8)
	public void onChargeSuccess(String p_sOrderId){
		if(m_bInit){
			Log.i("0", "==============LayaStatisticsManager.onChargeSuccess("+p_sOrderId + ");");
			TDGAVirtualCurrency.onChargeSuccess(p_sOrderId);
		}
	}
	// (9)
	public void onReward(double p_fVirtualCurrencyAmount, String p_sReason){
		if(m_bInit){
			Log.i("0", "==============LayaStatisticsManager.onReward("+p_fVirtualCurrencyAmount + "," + p_sReason +");");
			TDGAVirtualCurrency.onReward(p_fVirtualCurrencyAmount, p_sReason);
		}
	}
	// (10)
	public void onPurchase(String p_sItem, int p_nItemNumber, double p_fPriceInVirtualCurrency){
		if(m_bInit){
			Log.i("0", "==============LayaStatisticsManager.onPurchase("+p_sItem + "," + p_nItemNumber +"," + p_fPriceInVirtualCurrency +");");
			TDGAItem.onPurchase(p_sItem, p_nItemNumber, p_fPriceInVirtualCurrency);
		}
	}
	
	// (11)
	public void onItemUse(String p_sItem, int p_nItemNumber){
		if(m_bInit){
			Log.i("0", "==============LayaStatisticsManager.onItemUse("+p_sItem + "," + p_nItemNumber +");");
			TDGAItem.onUse(p_sItem, p_nItemNumber);
		}
	}
	// (12)
	public void onMissionBegin(String p_sMissionId){
		if(m_bInit){
			Log.i("0", "==============LayaStatisticsManager.onMissionBegin("+p_sMissionId +");");
			// Begin, completed and failed are separate ids 12, 13 and 14, and each takes the
			// mission id string as its first argument.
			TDGAMission.onBegin(p_sMissionId);
		}
	}
	// (13)
	public void onMissionCompleted(String p_sMissionId){
		if(m_bInit){
			Log.i("0", "==============LayaStatisticsManager.onMissionCompleted("+p_sMissionId +");");
			TDGAMission.onCompleted(p_sMissionId);
		}
	}
	// (14)
	public void onMissionFailed(String p_sMissionId, String p_sCause){
		if(m_bInit){
			Log.i("0", "==============LayaStatisticsManager.onMissionFailed("+p_sMissionId +"," + p_sCause + ");");
			// For id 14 the cause is the second comma piece, so it cannot contain a comma either.
			TDGAMission.onFailed(p_sMissionId, p_sCause);
		}
	}
}
