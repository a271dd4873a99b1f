/*
 * Turns each server call of the sales app into an asynchronous HTTP request and reports the
 * outcome to an Android Handler as a Message. Each public method may show a progress dialog, then
 * hands an endpoint path, a response entity class and a pair of success and failure message ids to
 * one of five private senders: query-string GET, form POST, JSON POST built from a map, JSON POST
 * from a ready string, and the login POST. The senders attach the app version code, the stored
 * login token, the user id and fixed client markers, pick the base address from stored
 * preferences, and add a demo flag for demo shops. On success the handler gets the entity's data
 * in obj and its status in arg1. On failure it gets the error object, and when an activity is
 * given, error code 4000 also returns the user to the login screen.
 */
package com.alvedex.sales.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alvedex.sales.activity.LoginActivity;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.entity.AppCfgEntity;
import com.alvedex.sales.net.entity.AppHomePageInfoEntity;
import com.alvedex.sales.net.entity.AppVersionEntity;
import com.alvedex.sales.net.entity.ApplyForPaymentDataEntity;
import com.alvedex.sales.net.entity.BaseEntity;
import com.alvedex.sales.net.entity.BooleanEntity;
import com.alvedex.sales.net.entity.CarBrandEntity;
import com.alvedex.sales.net.entity.CarDetailInfoDataEntity;
import com.alvedex.sales.net.entity.CarOrderBiDataEntity;
import com.alvedex.sales.net.entity.CarOrderEstimateDataEntity;
import com.alvedex.sales.net.entity.CarOrderImageInfoListDataEntity;
import com.alvedex.sales.net.entity.CarSourceDataEntity;
import com.alvedex.sales.net.entity.ContractImageOkDataEntity;
import com.alvedex.sales.net.entity.CreditCarOrderDataEntity;
import com.alvedex.sales.net.entity.CustomerInfoDataEntity;
import com.alvedex.sales.net.entity.CustomerListDataEntity;
import com.alvedex.sales.net.entity.CustomerNoteListDataEntity;
import com.alvedex.sales.net.entity.IntEntity;
import com.alvedex.sales.net.entity.ListUserPayeeDataEntity;
import com.alvedex.sales.net.entity.LoginResponseDataEntity;
import com.alvedex.sales.net.entity.ManagerFollowDetailDataEntity;
import com.alvedex.sales.net.entity.MangerFollowApproveDataEntity;
import com.alvedex.sales.net.entity.MineCreateOrderDataEntity;
import com.alvedex.sales.net.entity.OaContractDataEntity;
import com.alvedex.sales.net.entity.OaStreamDataByIdDataEntity;
import com.alvedex.sales.net.entity.OrderDetailsDataEntity;
import com.alvedex.sales.net.entity.PostOtherImageOkDataEntity;
import com.alvedex.sales.net.entity.PrepareSmsResultEntity;
import com.alvedex.sales.net.entity.ProfitClearDataEntity;
import com.alvedex.sales.net.entity.SalesContractInfoDataEntity;
import com.alvedex.sales.net.entity.SalesFrontMoneyDataGetOKEntity;
import com.alvedex.sales.net.entity.ShopListDataEntity;
import com.alvedex.sales.net.entity.StringEntity;
import com.alvedex.sales.utiles.AppUtils;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.widget.BaseAppManager;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * net request factory
 */
public class RequestFactory {

	/**
	 * Holds the last JSON body built by doNetPostRequestJson or doNetPostRequestLogin. Each of
	 * those methods writes it and then passes it to postAsyn within the same call. The json
	 * parameter of doNetPostRequestSjson hides this field, so that method neither reads nor
	 * changes it.
	 */
	private static String json;

	private static String requestBaseUrl(BaseActivity baseActivity, String codeUrl) {
		PrefManager prefManager = PrefManager.getInstance(baseActivity);
		if (prefManager.getRequestAddressIP() != null && prefManager.isUseTestAddress()) {
			return "http://" + prefManager.getRequestAddressIP() + ":" + prefManager.getRequestAddressPort() + "/api";
		}
		return codeUrl;
	}

	/**
	 * GET sender. It builds the query from the fixed client fields plus paramMap, starts the
	 * request and routes the result to mHandler. clickView, baseActivity and mHandler may each be
	 * null, and any step that needs a null one is skipped.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends BaseEntity> void doNetGetRequest(final View clickView, final BaseActivity baseActivity, final Handler mHandler,
			final Class<T> result, String api, final int successMsgId, final int failMsgId, Map<String, String> paramMap) {
		// Disabling the clicked view blocks a second tap while the request is in flight. Both
		// callbacks below enable it again.
		if (clickView != null) {
			clickView.setEnabled(false);
		}
		// Gathered as "&key=value" pieces because the fixed part, which begins with "?v=", always
		// opens the query string and is placed before them.
		String paramMapTemUrl = "";
		if (paramMap != null) {
			Set<String> keys = paramMap.keySet();
			for (String key : keys) {
				// Keys mapped to null are left out, so they are absent from the URL instead of
				// being sent as the text "null".
				if (paramMap.get(key) == null) continue;
				try {
					// Only the value is URL-encoded, the key is used as is. For example {"name":
					// "a b"} yields "&name=a+b". Pieces appear in the map's own iteration order,
					// which for a HashMap is not the insertion order.
					paramMapTemUrl += "&" + key + "=" + URLEncoder.encode(paramMap.get(key), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// An encoding failure only logs. That pair is dropped and the remaining pairs
					// are still sent.
					LogUtil.e("RequestFactory", "UnsupportedEncodingException"+e+e.getMessage());
				}
			}
		}
		// getServerEnv true selects the production base and false the test base. requestBaseUrl
		// may still replace either with the custom test address.
		String baseUrl = requestBaseUrl(baseActivity, PrefManager.getInstance(baseActivity).getServerEnv() ? "https://sales.example/api" : "https://sales-test.example/api");
		// Fixed fields: v is the app version code, t the stored login token, c and o constant
		// client markers, and u the stored user id. Token and user id are concatenated without
		// URL-encoding, and the caller's pairs follow them.
		String requestUrl = baseUrl + api + "?v=" + AppUtils.getVersionCode(baseActivity) + "&t=" + PrefManager.getInstance(baseActivity)
				.getLoginToken() + "&c=10&o=ANDROID&u=" + PrefManager.getInstance(baseActivity).getEuId() + paramMapTemUrl;
		// Demo shops get "&demo=true" appended last, after every caller parameter.
		boolean isDemo = PrefManager.getInstance(baseActivity).isDemoShop();
		if (isDemo) {
			requestUrl = requestUrl.concat("&demo=true");
		}
		// Only the base and path are logged. The query string, which carries the token, does not
		// reach the log.
		LogUtil.e("1","requestUrl=="+baseUrl + api);
		// ResultCallback is built with the entity class so the reply can be parsed into it. One of
		// the two overrides below runs when the request ends.
		OkHttpClientManager.getAsyn(baseActivity,requestUrl, new ResultCallback<T>(result) {
			@Override
			public void onError(BaseError error) {
				// The view is enabled again first, so it becomes usable even when no activity or
				// handler is given.
				if (clickView != null) {
					clickView.setEnabled(true);
				}
				// The loading view is hidden on failure. The 4000 check sits inside this block, so
				// there is no redirect to login when baseActivity is null.
				if (baseActivity != null) {
					baseActivity.hideLoadingView();
					// 接口返回token认证失败，跳转到登录页
					if(error.getErrorCode()== 4000){
						// FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an
						// existing login screen in the task, so the user does not stack a second
						// login screen on top of old pages.
						Intent intent = new Intent(baseActivity, LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						baseActivity.startActivity(intent);
						BaseAppManager.finishActivityExceptThis(LoginActivity.class);
					}
				}
				// Failure message: what is failMsgId and obj is the BaseError itself, so the
				// handler can read its code and text. Message.obtain takes a message from the
				// system pool instead of allocating one.
				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = failMsgId;
					message.obj = error;
					mHandler.sendMessage(message);
				}
			}

			@Override
			public void onResponse(T response) {
				if (clickView != null) {
					clickView.setEnabled(true);
				}
				// The GET success path also hides the loading view before notifying the handler.
				if (baseActivity != null) {
					baseActivity.hideLoadingView();
				}
				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = successMsgId;
					// obj carries only the entity's data and not the wrapper, so the handler must
					// cast it to whatever getData returns for the entity class passed in. arg1
					// carries the entity's status number.
					message.obj = response.getData();
					message.arg1=response.getStatus();
					mHandler.sendMessage(message);
				}
			}
		});
	}

	/**
	 * Form POST sender. All parameters, including the fixed client fields, travel in the body map.
	 * The URL is only the base address plus api, with no query string.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends BaseEntity> void doNetPostRequest(final View clickView, final BaseActivity baseActivity, final Handler mHandler,
			final Class<T> result, final String api, final Map<String, Object> paramMap, final int successMsgId, final int failMsgId) {

		if (clickView != null) {
			clickView.setEnabled(false);
		}
		// When paramMap is given, the fixed fields are written into the caller's own map. A map
		// reused across calls keeps them, and any caller key named v, c, o, u, t or demo is
		// overwritten.
		Map<String, Object> map = paramMap;
		if (map == null) {
			map = new HashMap<String, Object>();
		}

		// Values are put in as strings, so a version code of 12 is sent as "12".
		map.put("v", String.valueOf(AppUtils.getVersionCode(baseActivity)));
		map.put("c", "10");
		map.put("o", "ANDROID");
		map.put("u", PrefManager.getInstance(baseActivity).getEuId());
		map.put("t", PrefManager.getInstance(baseActivity).getLoginToken());

		boolean isDemo = PrefManager.getInstance(baseActivity).isDemoShop();
		if (isDemo) {
			// Here the demo flag is a body field rather than a query parameter as in the other
			// senders.
			map.put("demo", "true");
		}

		LogUtil.e("1","=============start=============");
		// Logging walks the final map, so it shows exactly the fields that will be posted,
		// including those the caller added.
		for(String key : map.keySet()) {
			// the login token is not written to the log
			LogUtil.i("1",key+"="+("t".equals(key) ? "***" : map.get(key)));
		}

		// Same base-address choice as the GET sender: production or test from getServerEnv,
		// possibly replaced by the custom test address.
		String baseUrl = requestBaseUrl(baseActivity, PrefManager.getInstance(baseActivity).getServerEnv() ? "https://sales.example/api" : "https://sales-test.example/api");
		LogUtil.e("1", "requestUrl==" + baseUrl + api);
		LogUtil.e("1","=============end=============");

		// The completed map is posted as the request body to the bare URL.
		OkHttpClientManager.postAsyn(baseActivity, baseUrl + api, map, new ResultCallback<T>(result) {

			@Override
			public void onError(BaseError error) {
				if (clickView != null) {
					clickView.setEnabled(true);
				}

				// Failure handling matches the GET sender: hide the loading view, send the user to
				// login on code 4000, and send failMsgId to the handler.
				if (baseActivity != null) {
					baseActivity.hideLoadingView();
					// 接口返回token认证失败，跳转到登录页
					if(error.getErrorCode()== 4000){
						Intent intent = new Intent(baseActivity, LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						baseActivity.startActivity(intent);
						BaseAppManager.finishActivityExceptThis(LoginActivity.class);
					}
				}

				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = failMsgId;
					message.obj = error;
					mHandler.sendMessage(message);
				}
			}

			@Override
			public void onResponse(T response) {
				if (clickView != null) {
					clickView.setEnabled(true);
				}

				// Success sends the same what, obj and arg1 layout as the GET sender, so handlers
				// read GET and POST replies the same way.
				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = successMsgId;
					message.obj = response.getData();
					message.arg1=response.getStatus();
					mHandler.sendMessage(message);
				}
			}
		});
	}

	/**
	 * JSON POST sender. The fixed client fields go in the query string as in the GET sender, while
	 * the caller's map is serialized by mapToJson into the request body and left unchanged. A null
	 * map becomes an empty one, which serializes to "{}".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends BaseEntity> void doNetPostRequestJson(final View clickView, final BaseActivity baseActivity, final Handler mHandler,
			final Class<T> result, final String api, final Map<String, Object> paramMap, final int successMsgId, final int failMsgId) {

		if (clickView != null) {
			clickView.setEnabled(false);
		}
		Map<String, Object> map = paramMap;
		if (map == null) {
			map = new HashMap<String, Object>();
		}

		String baseUrl = requestBaseUrl(baseActivity, PrefManager.getInstance(baseActivity).getServerEnv() ? "https://sales.example/api" : "https://sales-test.example/api");

		// Same query layout as the GET sender but without caller pairs, which all go into the
		// body. Token and user id are again not URL-encoded.
		String requestUrl = baseUrl + api + "?v=" + AppUtils.getVersionCode(baseActivity) + "&t=" + PrefManager.getInstance(baseActivity)
				.getLoginToken() + "&c=10&o=ANDROID&u=" + PrefManager.getInstance(baseActivity).getEuId();

		boolean isDemo = PrefManager.getInstance(baseActivity).isDemoShop();

		if (isDemo) {
			requestUrl = requestUrl.concat("&demo=true");
		}
		if (map != null) {
			// The body is stored in the static json field, and that field is passed to postAsyn
			// below as the last argument, after the callback.
			json = mapToJson(map);
		}

		LogUtil.e("1","=============start=============");
		LogUtil.e("1","requestUrl=="+baseUrl + api);
		// Unlike the form sender, the whole JSON body is logged, so every caller field appears in
		// the log.
		LogUtil.e("1","请求的json ---> "+json);
		LogUtil.e("1","=============end=============");

		// This postAsyn overload takes the URL, the callback and then the JSON string, while the
		// form sender's call passes a map before the callback.
		OkHttpClientManager.postAsyn(baseActivity, requestUrl, new ResultCallback<T>(result) {

			@Override
			public void onError(BaseError error) {
				if (clickView != null) {
					clickView.setEnabled(true);
				}

				if (baseActivity != null) {
					baseActivity.hideLoadingView();
					// 接口返回token认证失败，跳转到登录页
					if(error.getErrorCode()== 4000){
						Intent intent = new Intent(baseActivity, LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						baseActivity.startActivity(intent);
						BaseAppManager.finishActivityExceptThis(LoginActivity.class);
					}
				}

				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = failMsgId;
					message.obj = error;
					mHandler.sendMessage(message);
				}
			}

			@Override
			public void onResponse(T response) {
				if (clickView != null) {
					clickView.setEnabled(true);
				}

				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = successMsgId;
					message.obj = response.getData();
					message.arg1=response.getStatus();
					mHandler.sendMessage(message);
				}
			}
		}, json);
	}

	/**
	 * JSON POST sender for a body the caller has already serialized. The string goes to
	 * postAsyncJson unchanged, and the client fields and demo flag go in the query string exactly
	 * as in doNetPostRequestJson.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends BaseEntity> void doNetPostRequestSjson(final View clickView, final BaseActivity baseActivity, final Handler mHandler,
			final Class<T> result, final String api, final String json, final int successMsgId, final int failMsgId) {

		if (clickView != null) {
			clickView.setEnabled(false);
		}
		// Base-address choice is the same as in the other senders.
		String baseUrl = requestBaseUrl(baseActivity, PrefManager.getInstance(baseActivity).getServerEnv() ? "https://sales.example/api" : "https://sales-test.example/api");

		String requestUrl = baseUrl + api + "?v=" + AppUtils.getVersionCode(baseActivity) + "&t=" + PrefManager.getInstance(baseActivity)
				.getLoginToken() + "&c=10&o=ANDROID&u=" + PrefManager.getInstance(baseActivity).getEuId();

		boolean isDemo = PrefManager.getInstance(baseActivity).isDemoShop();

		if (isDemo) {
			requestUrl = requestUrl.concat("&demo=true");
		}

		LogUtil.e("1","=============start=============");
		LogUtil.e("1","requestUrl=="+baseUrl + api);
		LogUtil.e("1","请求的json ---> "+json);
		LogUtil.e("1","=============end=============");

		// The argument order here is URL, body, callback, unlike the map-based JSON sender, which
		// passes the body last.
		OkHttpClientManager.postAsyncJson(baseActivity, requestUrl, json, new ResultCallback<T>(result) {

			@Override
			public void onError(BaseError error) {
				if (clickView != null) {
					clickView.setEnabled(true);
				}

				if (baseActivity != null) {
					baseActivity.hideLoadingView();
					// 接口返回token认证失败，跳转到登录页
					if(error.getErrorCode()== 4000){
						Intent intent = new Intent(baseActivity, LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						baseActivity.startActivity(intent);
						BaseAppManager.finishActivityExceptThis(LoginActivity.class);
					}
				}

				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = failMsgId;
					message.obj = error;
					mHandler.sendMessage(message);
				}
			}

			@Override
			public void onResponse(T response) {
				if (clickView != null) {
					clickView.setEnabled(true);
				}

				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = successMsgId;
					message.obj = response.getData();
					message.arg1=response.getStatus();
					mHandler.sendMessage(message);
				}
			}
		});
	}

	/**
	 * Login sender. The query string with the client fields and the encoded updateAppInfo value is
	 * built only when passWord and phoneNumber are both non-empty. Otherwise requestUrl stays the
	 * empty string and is handed to postAsyn as is. The body is the caller's map plus password and
	 * mobile.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends BaseEntity> void doNetPostRequestLogin(final View clickView, final BaseActivity baseActivity, final Handler mHandler,
			final Class<T> result, final String api, final Map<String, Object> paramMap, final int successMsgId, final int failMsgId, final String passWord,
			final String phoneNumber, final String updateAppInfo) {

		if (clickView != null) {
			clickView.setEnabled(false);
		}
		Map<String, Object> map = paramMap;
		if (map == null) {
			map = new HashMap<String, Object>();
		}

		// The base address is worked out before the credential check and is also used in the log
		// lines below.
		String baseUrl = requestBaseUrl(baseActivity, PrefManager.getInstance(baseActivity).getServerEnv() ? "https://sales.example/api" : "https://sales-test.example/api");

		String requestUrl = "";
		// TextUtils.isEmpty treats null and "" alike, so a null or empty password or phone skips
		// building the URL.
		if (!TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(phoneNumber)) {
			// updateAppInfo goes through encodeQueryValue. A null value is therefore sent as the
			// text "null", and spaces become "+".
			requestUrl = baseUrl + api + "?v=" + AppUtils.getVersionCode(baseActivity) + "&t=" + PrefManager.getInstance(baseActivity)
					.getLoginToken() + "&c=10&o=ANDROID&u=" + PrefManager.getInstance(baseActivity).getEuId() + "&updateAppInfo="
					+ encodeQueryValue(updateAppInfo);

			boolean isDemo = PrefManager.getInstance(baseActivity).isDemoShop();

			if (isDemo) {
				requestUrl = requestUrl.concat("&demo=true");
			}
		}
		if (map != null) {
			// This first serialization runs before the credentials are added, so the logged JSON
			// below does not contain them.
			json = mapToJson(map);
		}

		LogUtil.e("1","=============start=============");
		LogUtil.e("1","requestUrl=="+baseUrl + api);
		LogUtil.e("1","请求的json ---> "+json);
		LogUtil.e("1","=============end=============");
		// the password and phone go in the body, after the log
		map.put("password", passWord);
		map.put("mobile", phoneNumber);
		// The second serialization overwrites the static json, and that string is what postAsyn
		// sends as the body.
		json = mapToJson(map);

		OkHttpClientManager.postAsyn(baseActivity, requestUrl, new ResultCallback<T>(result) {

			@Override
			public void onError(BaseError error) {
				if (clickView != null) {
					clickView.setEnabled(true);
				}

				if (baseActivity != null) {
					baseActivity.hideLoadingView();
					// 接口返回token认证失败，跳转到登录页
					if(error.getErrorCode()== 4000){
						Intent intent = new Intent(baseActivity, LoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						baseActivity.startActivity(intent);
						BaseAppManager.finishActivityExceptThis(LoginActivity.class);
					}
				}

				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = failMsgId;
					message.obj = error;
					mHandler.sendMessage(message);
				}
			}

			@Override
			public void onResponse(T response) {
				if (clickView != null) {
					clickView.setEnabled(true);
				}

				if (mHandler != null) {
					Message message = Message.obtain();
					message.what = successMsgId;
					message.obj = response.getData();
					message.arg1=response.getStatus();
					mHandler.sendMessage(message);
				}
			}
		}, json);
	}

	/**
	 * Login entry point. It shows a progress dialog, then posts to "/doLogin.json" through the
	 * login sender. The handler gets LOGIN_OK with the login response data or LOGIN_FAIL with the
	 * error. Passing the credentials apart from params keeps them out of the logged body.
	 */
	public static void login(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params, String passWord, String phoneNumber, String updateAppInfo) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("登录中...");
		}
		doNetPostRequestLogin(clickView, mBaseActivity, mHandler, LoginResponseDataEntity.class, "/doLogin.json", params, Constants.LOGIN_OK, Constants.LOGIN_FAIL, passWord, phoneNumber, updateAppInfo);
	}

	/**
	 * The clickView argument is accepted but null is passed on, so no view is disabled, and no
	 * dialog is shown for this call.
	 */
	public static void prepareSms(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		doNetPostRequest(null, mBaseActivity, mHandler, PrepareSmsResultEntity.class, "/prepareSms.json", params, Constants.POST_PREPARE_SMS_OK, Constants.POST_PREPARE_SMS_FAIL);
    }

	/**
	 * As with prepareSms, clickView is not passed on. The reply data is parsed through
	 * StringEntity.
	 */
	public static void sendSms(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		doNetPostRequest(null, mBaseActivity, mHandler, StringEntity.class, "/sendSms.json", params, Constants.POST_SEND_SMS_OK, Constants.POST_SEND_SMS_FAIL);
	}

	/**
	 * A dialog is shown before posting, but clickView is again not passed on, so the button stays
	 * enabled.
	 */
	public static void registerSales(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("申请中...");
		}
		doNetPostRequest(null, mBaseActivity, mHandler, StringEntity.class, "/registerSales.json", params, Constants.POST_REGISTER_SALES_OK, Constants.POST_REGISTER_SALES_FAIL);
	}

	/**
	 * One of the few callers that passes clickView through, so the button stays disabled until the
	 * reply or error arrives.
	 */
	public static void modifyPassword(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("修改中...");
		}
		doNetPostRequest(clickView, mBaseActivity, mHandler, BooleanEntity.class, "/uc/modifyPassword.json", params, Constants.POST_MODIFY_PASSWORD_OK, Constants.POST_MODIFY_PASSWORD_FAIL);
	}

	/**
	 * Fetched without a dialog, a view or extra query parameters, so it can run in the background
	 * of a screen.
	 */
	public static void getAppHomePageInfo(BaseActivity mBaseActivity, Handler mHandler) {
		doNetGetRequest(null, mBaseActivity, mHandler, AppHomePageInfoEntity.class, "/portal/getAppHomePageInfo.json", Constants.GET_APP_HOME_PAGE_INFO_OK, Constants.GET_APP_HOME_PAGE_INFO_FAIL, null);
	}

	/**
	 * Same CarBrandEntity parsing as getCarBrand, but on the "/cus/car" path and with its own
	 * message ids.
	 */
	public static void getListCarBrand(BaseActivity mBaseActivity, Handler mHandler) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarBrandEntity.class, "/cus/car/listCarBrand.json", Constants.GET_LIST_CAR_BRAND_OK, Constants.GET_LIST_CAR_BRAND_FAIL, null);
	}

	/**
	 * Uses the JSON sender, so params become the JSON body while the client fields travel in the
	 * query string.
	 */
	public static void createCarOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("正在创建...");
		}
		doNetPostRequestJson(null, mBaseActivity, mHandler, StringEntity.class, "/order/car/createCarOrder.json", params, Constants.CREATE_CAR_ORDER_OK, Constants.CREATE_CAR_ORDER_FAIL);
	}

	/**
	 * Same endpoint and message ids as getManagerListCarOrder. The two differ only in the entity
	 * class used to parse the reply, so a handler receiving GET_LIST_CAR_ORDER_OK must know which
	 * call it made before casting obj.
	 */
	public static void getListCarOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取列表数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, MineCreateOrderDataEntity.class, "/order/car/listCarOrder.json", Constants.GET_LIST_CAR_ORDER_OK, Constants.GET_LIST_CAR_ORDER_FAIL, getMap);
	}

	/**
	 * Parses the shared list reply as ManagerFollowDetailDataEntity instead of
	 * MineCreateOrderDataEntity.
	 */
	public static void getManagerListCarOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取列表数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ManagerFollowDetailDataEntity.class, "/order/car/listCarOrder.json", Constants.GET_LIST_CAR_ORDER_OK, Constants.GET_LIST_CAR_ORDER_FAIL, getMap);
	}

	/**
	 * A form POST, parsed as StringEntity. A null params is allowed and becomes a map holding only
	 * the client fields.
	 */
	public static void cancelCarOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("正在创建...");
		}
		doNetPostRequest(null, mBaseActivity, mHandler, StringEntity.class, "/order/car/cancelCarOrder.json", params, Constants.POST_CANCEL_CAR_ORDER_OK, Constants.POST_CANCEL_CAR_ORDER_FAIL);
	}

	/**
	 * getMap supplies the query pairs that pick the order. Null values among them are dropped.
	 */
	public static void getCarOrderDetails(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取详情中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, OrderDetailsDataEntity.class, "/order/car/getCarOrder.json", Constants.GET_CAR_ORDER_DETAILS_OK, Constants.GET_CAR_ORDER_DETAILS_FAIL, getMap);
	}

	public static void getCarOrderEstimate(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取列表数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderEstimateDataEntity.class, "/order/car/getCarOrderEstimate.json", Constants.GET_CAR_ORDER_ESTIMATE_OK, Constants.GET_CAR_ORDER_ESTIMATE_FAIL, getMap);
	}

	/**
	 * A null params is replaced by an empty map here, so the request still goes out with "{}" as
	 * its body.
	 */
	public static void postCarOrderEstimate(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("正在创建...");
		}
		if (params == null) {
			params = new HashMap<>();
		}
		doNetPostRequestJson(null, mBaseActivity, mHandler, StringEntity.class, "/order/car/addCarOrderEstimate02.json", params, Constants.POST_CAR_ORDER_ESTIMATE_OK, Constants.POST_CAR_ORDER_ESTIMATE_FAIL);
	}

	/**
	 * A GET with no caller parameters. The reply data is read through StringEntity.
	 */
	public static void getQiNiuToken(BaseActivity baseActivity, Handler mHandler){
		doNetGetRequest(null, baseActivity, mHandler, StringEntity.class, "/sys/qiniuToken.json", Constants.GET_QI_NIU_TOKEN_OK, Constants.GET_QI_NIU_TOKEN_FAIL, null);
    }

	/**
	 * A null params returns before any dialog or request, so the handler gets no message at all in
	 * that case.
	 */
	public static void uploadCarContactImageUrl(BaseActivity baseActivity, Handler mHandler , Map<String, Object> params){
		if (params == null) {
			return;
		}
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("上传中...");
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/oa/contract/addContractImage.json", params, Constants.POST_CONTRACT_IMAGE_OK, Constants.POST_CONTRACT_IMAGE_FAIL);
	}

	/**
	 * Here the dialog is shown first, and a null params then returns without a request or handler
	 * message.
	 */
	public static void deleteCarContactImageUrl(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null){
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/oa/contract/deleteContractImage.json", params, Constants.POST_DELETE_CONTRACT_IMAGE_OK, Constants.POST_DELETE_CONTRACT_IMAGE_FAIL);
	}

	/**
	 * A GET whose getMap pairs become query parameters. The reply is parsed as
	 * OaContractDataEntity.
	 */
	public static void getContractById(BaseActivity mBaseActivity , Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, OaContractDataEntity.class, "/oa/contract/getContractById.json", Constants.GET_CONTRACT_BY_ID_OK, Constants.GET_CONTRACT_BY_ID_FAIL, getMap);
	}

	/**
	 * Parsed as CarOrderImageInfoListDataEntity, the same class used by the form, credit and
	 * receipt image lists.
	 */
	public static void getOtherReceiptImage(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderImageInfoListDataEntity.class, "/order/car/listCarOrderOtherReceiptImage.json", Constants.GET_OTHER_RECEIPT_IMAGE_OK, Constants.GET_OTHER_RECEIPT_IMAGE_FAIL, getMap);
    }

	/**
	 * Checks params before showing the dialog. The reply is read as ContractImageOkDataEntity, the
	 * same class as the contract image upload and delete calls.
	 */
	public static void submitCarContact(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if (params == null) {
			return;
		}
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/oa/contract/submitContract.json", params, Constants.POST_SUBMIT_CONTRACT_OK, Constants.POST_SUBMIT_CONTRACT_FAIL);
    }

	/**
	 * Creates an income order by form POST. The reply data is read through IntEntity.
	 */
	public static void uploadFrontMoneyImageUrl(BaseActivity baseActivity, Handler mHandler , Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("上传中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, IntEntity.class, "/oa/incomeOrder/createOaIncomeOrder.json", params, Constants.POST_CREATE_OA_INCOME_ORDER_OK, Constants.POST_CREATE_OA_INCOME_ORDER_FAIL);
	}

	/**
	 * The income order list comes back as SalesFrontMoneyDataGetOKEntity through the GET sender.
	 */
	public static void getListIncomeOrder(BaseActivity mBaseActivity , Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, SalesFrontMoneyDataGetOKEntity.class, "/oa/incomeOrder/listIncomeOrder.json", Constants.GET_LIST_INCOME_ORDER_OK, Constants.GET_LIST_INCOME_ORDER_FAIL, getMap);
	}

	/**
	 * The dialog is shown first, and a null params then sends nothing. The reply is parsed as
	 * ContractImageOkDataEntity.
	 */
	public static void postCancelIncomeOrder(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/oa/incomeOrder/cancelIncomeOrder.json", params, Constants.POST_CANCEL_INCOME_ORDER_OK, Constants.POST_CANCEL_INCOME_ORDER_FAIL);
	}

	/**
	 * Posts an image record for the order form. The reply is parsed as PostOtherImageOkDataEntity,
	 * as in postUpdateCarOrderNote.
	 */
	public static void postOtherFormImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, PostOtherImageOkDataEntity.class, "/order/car/addCarOrderFormImage.json", params, Constants.POST_OTHER_FORM_IMAGE_OK, Constants.POST_OTHER_FORM_IMAGE_FAIL);
    }

	/**
	 * A GET for the order's form images, using the shared image list entity.
	 */
	public static void getOtherFormImageList(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderImageInfoListDataEntity.class, "/order/car/listCarOrderFormImage.json", Constants.GET_OTHER_FORM_IMAGE_LIST_OK, Constants.GET_OTHER_FORM_IMAGE_LIST_FAIL, getMap);
    }

	/**
	 * Deletes an order image by form POST. The reply data is read through IntEntity.
	 */
	public static void postDeleteCarOrderImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, IntEntity.class, "/order/car/deleteCarOrderImage.json", params, Constants.POST_DELETE_CAR_ORDER_IMAGE_OK, Constants.POST_DELETE_CAR_ORDER_IMAGE_FAIL);
    }

	/**
	 * Updates the order note by form POST. A null params sends nothing after the dialog is shown.
	 */
	public static void postUpdateCarOrderNote(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, PostOtherImageOkDataEntity.class, "/order/car/updateCarOrderNote.json", params, Constants.POST_UPDATE_CAR_ORDER_NOTE_OK, Constants.POST_UPDATE_CAR_ORDER_NOTE_FAIL);
	}

	/**
	 * The reply is parsed as CreditCarOrderDataEntity, the class shared with the VIN update,
	 * purchase done, handover done and logout calls.
	 */
	public static void postCarOrderCreditImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/order/car/addCarOrderCreditImage.json", params, Constants.POST_CAR_ORDER_CREDIT_IMAGE_OK, Constants.POST_CAR_ORDER_CREDIT_IMAGE_FAIL);
    }

	/**
	 * A GET for credit images, with its own message ids but the shared image list entity.
	 */
	public static void getListCarOrderCreditImage(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderImageInfoListDataEntity.class, "/order/car/listCarOrderCreditImage.json", Constants.GET_LIST_CAR_ORDER_CREDIT_IMAGE_OK, Constants.GET_LIST_CAR_ORDER_CREDIT_IMAGE_FAIL, getMap);
	}

	/**
	 * A form POST to update the VIN, with the same null-params early return as the other form
	 * posts.
	 */
	public static void postUpdateCarOrderVin(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/order/car/updateCarOrderVin.json", params, Constants.POST_UPDATE_CAR_ORDER_VIN_OK, Constants.POST_UPDATE_CAR_ORDER_VIN_FAIL);
	}

	/**
	 * Uses the JSON sender like createCarOrder. A null params still goes out as "{}" because the
	 * sender substitutes an empty map.
	 */
	public static void postCreatePaymentOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("正在创建...");
		}
		doNetPostRequestJson(null, mBaseActivity, mHandler, IntEntity.class, "/oa/payment/createPaymentOrder.json", params, Constants.POST_CREATE_PAYMENT_ORDER_OK, Constants.POST_CREATE_PAYMENT_ORDER_FAIL);
	}

	/**
	 * getMap carries the query pairs for the payment items request, which is parsed as
	 * ApplyForPaymentDataEntity.
	 */
	public static void getListPaymentOrderItemByOrderNo(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ApplyForPaymentDataEntity.class, "/oa/payment/listPaymentOrderItemByOrderNo.json", Constants.GET_LIST_PAYMENT_ORDER_ITEM_BY_ORDER_NO_OK, Constants.GET_LIST_PAYMENT_ORDER_ITEM_BY_ORDER_NO_FAIL, getMap);
	}

	/**
	 * A GET of one OA stream record, parsed as OaStreamDataByIdDataEntity.
	 */
	public static void getOaStreamById(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, OaStreamDataByIdDataEntity.class, "/oa/stream/getOaStreamById.json", Constants.GET_OA_STREAM_BY_ID_OK, Constants.GET_OA_STREAM_BY_ID_FAIL, getMap);
	}

	/**
	 * Unlike most form posts, there is no null check here, so a null params still sends a request
	 * with only the client fields.
	 */
	public static void revokeOaStream(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetPostRequest(null, mBaseActivity, mHandler, BooleanEntity.class, "/oa/stream/revokeOaStream.json", params, Constants.POST_REVOKE_OA_STREAM_OK, Constants.POST_REVOKE_OA_STREAM_FAIL);
	}

	/**
	 * Cancels a payment order. The reply data is read through IntEntity.
	 */
	public static void postCancelPaymentOrder(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, IntEntity.class, "/oa/payment/cancelPaymentOrder.json", params, Constants.POST_CANCEL_PAYMENT_ORDER_OK, Constants.POST_CANCEL_PAYMENT_ORDER_FAIL);
	}

	/**
	 * A form POST whose reply data is read through StringEntity.
	 */
	public static void postStartLeaguePurchase(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, StringEntity.class, "/order/car/startLeaguePurchase.json", params, Constants.POST_START_LEAGUE_PURCHASE_OK, Constants.POST_START_LEAGUE_PURCHASE_FAIL);
	}

	/**
	 * Shares CreditCarOrderDataEntity with the other order-stage posts, so handlers read the same
	 * data type for each of them.
	 */
	public static void postPurchaseDone(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/order/car/purchaseDone.json", params, Constants.POST_PURCHASE_DONE_OK, Constants.POST_PURCHASE_DONE_FAIL);
    }

	/**
	 * No dialog is shown and no view is passed, so this upload runs without visible progress. A
	 * null params sends nothing.
	 */
	public static void postOtherReceiptImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/order/car/addCarOrderOtherReceiptImage.json", params, Constants.POST_OTHER_RECEIPT_IMAGE_OK, Constants.POST_OTHER_RECEIPT_IMAGE_FAIL);
	}

	/**
	 * A GET for receipt images, parsed with the shared image list entity.
	 */
	public static void getListCarOrderReceiptImage(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderImageInfoListDataEntity.class, "/order/car/listCarOrderReceiptImage.json", Constants.GET_LIST_CAR_ORDER_RECEIPT_IMAGE_OK, Constants.GET_LIST_CAR_ORDER_RECEIPT_IMAGE_FAIL, getMap);
	}


	/**
	 * Like postOtherReceiptImage, this runs without a dialog and returns early on null params.
	 */
	public static void postCarOrderReceiptImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/order/car/addCarOrderReceiptImage.json", params, Constants.POST_CAR_ORDER_RECEIPT_IMAGE_OK, Constants.POST_CAR_ORDER_RECEIPT_IMAGE_FAIL);
	}

	/**
	 * Marks the customer handover by form POST, read as CreditCarOrderDataEntity.
	 */
	public static void postCusHandoverDone(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/order/car/cusHandoverDone.json", params, Constants.POST_CUS_HANDOVER_DONE_OK, Constants.POST_CUS_HANDOVER_DONE_FAIL);
	}

	/**
	 * A GET for the order's profit figures, parsed as ProfitClearDataEntity.
	 */
	public static void getCarOrderProfit(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ProfitClearDataEntity.class, "/order/car/getCarOrderProfit.json", Constants.GET_CAR_ORDER_PROFIT_OK, Constants.GET_CAR_ORDER_PROFIT_FAIL, getMap);
	}

	/**
	 * A GET for monthly order statistics, parsed as CarOrderBiDataEntity.
	 */
	public static void listMonthlyCarOrderBi(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderBiDataEntity.class, "/order/car/listMonthlyCarOrderBi.json", Constants.GET_LIST_MONTHLY_CAR_ORDER_BI_OK, Constants.GET_LIST_MONTHLY_CAR_ORDER_BI_FAIL, getMap);
	}

	/**
	 * Logout also goes through the form sender, so the current token is still attached as t. A
	 * null params sends no request, so callers must pass a map, even an empty one.
	 */
	public static void postDoLogout(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在退出...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/doLogout.json", params, Constants.POST_DO_LOGOUT_OK, Constants.POST_DO_LOGOUT_FAIL);
	}

	/**
	 * Approve and reject below post to different endpoints but parse the reply into the same
	 * MangerFollowApproveDataEntity.
	 */
	public static void postApproveOaStream(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在提交...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/oa/stream/approveOaStream.json", params, Constants.POST_APPROVE_OA_STREAM_OK, Constants.POST_APPROVE_OA_STREAM_FAIL);
	}

	/**
	 * Only the path and message ids differ from postApproveOaStream.
	 */
	public static void postRejectOaStream(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在提交...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/oa/stream/rejectOaStream.json", params, Constants.POST_REJECT_OA_STREAM_OK, Constants.POST_REJECT_OA_STREAM_FAIL);
	}

	/**
	 * A form POST under the order path, read as MangerFollowApproveDataEntity.
	 */
	public static void postLegalClose(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在请求...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/order/car/legalClose.json", params, Constants.POST_LEGAL_CLOSE_OK, Constants.POST_LEGAL_CLOSE_FAIL);
	}

	/**
	 * Same endpoint as getListCustomerCountStar but with different message ids, so two counts
	 * requested with different getMap pairs can be told apart by what.
	 */
	public static void getListCustomerCount(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, IntEntity.class, "/cus/listCustomerCount.json", Constants.GET_LIST_CUSTOMER_COUNT_OK, Constants.GET_LIST_CUSTOMER_COUNT_FAIL, getMap);
	}

	/**
	 * Parses the same IntEntity reply as getListCustomerCount. Only the message ids set the two
	 * calls apart.
	 */
	public static void getListCustomerCountStar(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, IntEntity.class, "/cus/listCustomerCount.json", Constants.GET_LIST_CUSTOMER_COUNT_STAR_OK, Constants.GET_LIST_CUSTOMER_COUNT_STAR_FAIL, getMap);
	}

	/**
	 * A GET for the customer list, parsed as CustomerListDataEntity.
	 */
	public static void getListCustomer(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CustomerListDataEntity.class, "/cus/listCustomer.json", Constants.GET_LIST_CUSTOMER_OK, Constants.GET_LIST_CUSTOMER_FAIL, getMap);
	}

	/**
	 * A GET for one customer's details, parsed as CustomerInfoDataEntity.
	 */
	public static void getCustomerInfo(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CustomerInfoDataEntity.class, "/cus/getCustomer.json", Constants.GET_CUSTOMER_INFO_OK, Constants.GET_CUSTOMER_INFO_FAIL, getMap);
	}

	/**
	 * Renames a customer by form POST. A null params sends nothing after the dialog is shown.
	 */
	public static void postModifyCustomerName(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在更新客户姓名...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/cus/modifyCustomerName.json", params, Constants.POST_MODIFY_CUSTOMER_NAME_OK, Constants.POST_MODIFY_CUSTOMER_NAME_FAIL);
	}

	/**
	 * Sets the star mark by form POST. Its message ids are SET_ rather than POST_ ones.
	 */
	public static void setCustomerShopStar(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在更新客户星标...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/cus/setCustomerShopStar.json", params, Constants.SET_CUSTOMER_SHOP_STAR_OK, Constants.SET_CUSTOMER_SHOP_STAR_FAIL);
	}

	/**
	 * A GET for a customer's notes, parsed as CustomerNoteListDataEntity.
	 */
	public static void getListCusNote(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CustomerNoteListDataEntity.class, "/cus/listCusNote.json", Constants.GET_LIST_CUS_NOTE_OK, Constants.GET_LIST_CUS_NOTE_FAIL, getMap);
	}

	/**
	 * Adds a note by form POST, read as MangerFollowApproveDataEntity.
	 */
	public static void postAddCustomerNote(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在提交...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/cus/addCustomerNote.json", params, Constants.POST_ADD_CUSTOMER_NOTE_OK, Constants.POST_ADD_CUSTOMER_NOTE_FAIL);
	}

	/**
	 * The looked-up name comes back as StringEntity data in obj.
	 */
	public static void getCustomerNameByPhone(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("查询数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, StringEntity.class, "/cus/getCustomerNameByPhone.json", Constants.GET_CUSTOMER_NAME_BY_PHONE_OK, Constants.GET_CUSTOMER_NAME_BY_PHONE_FAIL, getMap);
	}

	/**
	 * Creates a customer by form POST. A null params returns after the dialog is shown.
	 */
	public static void postAddCustomer(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在创建用户...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/cus/addCustomer.json", params, Constants.POST_ADD_CUSTOMER_OK, Constants.POST_ADD_CUSTOMER_FAIL);
	}

	/**
	 * Version check runs without a dialog or parameters. The reply is parsed as AppVersionEntity.
	 */
	public static void checkAppVersion(BaseActivity mBaseActivity, Handler mHandler) {
		doNetGetRequest(null, mBaseActivity, mHandler, AppVersionEntity.class, "/sys/getVersion.json", Constants.GET_VERSION_OK, Constants.GET_VERSION_FAIL, null);
	}

	/**
	 * App configuration is fetched like the version check, without a dialog or parameters.
	 */
	public static void getAppCfg(BaseActivity mBaseActivity, Handler mHandler) {
		doNetGetRequest(null, mBaseActivity, mHandler, AppCfgEntity.class, "/sys/getAppCfg.json", Constants.GET_APP_CFG_OK, Constants.GET_APP_CFG_FAIL, null);
	}

	/**
	 * A GET under "/erp/car". The query pairs come from getMap, with null values dropped.
	 */
	public static void getListCarSource(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取车源列表...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarSourceDataEntity.class, "/erp/car/listCarSource.json", Constants.GET_LIST_CAR_SOURCE_OK,
				Constants.GET_LIST_CAR_SOURCE_FAIL, getMap);
	}

	/**
	 * A GET for one car source, parsed as CarDetailInfoDataEntity.
	 */
	public static void getCarSourceById(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取车辆详情信息中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarDetailInfoDataEntity.class, "/erp/car/getCarSourceById.json", Constants.GET_CAR_SOURCE_BY_ID_OK,
				Constants.GET_CAR_SOURCE_BY_ID_FAIL, getMap);
	}

	/**
	 * Sends an error report by form POST. A null params sends nothing.
	 */
	public static void postReportError(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在提交...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/erp/car/reportError.json", params, Constants.POST_REPORT_ERROR_OK, Constants.POST_REPORT_ERROR_FAIL);
	}

	/**
	 * Differs from getListCarBrand only in the "/erp/car" path and its message ids. Both parse
	 * CarBrandEntity.
	 */
	public static void getCarBrand(BaseActivity mBaseActivity, Handler mHandler){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取车辆品牌列表中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarBrandEntity.class, "/erp/car/listCarBrand.json", Constants.GET_CAR_BRAND_OK, Constants.GET_CAR_BRAND_FAIL, null);
	}

	/**
	 * A GET for the payee list, parsed as ListUserPayeeDataEntity.
	 */
	public static void getListPayee(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> map){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取银行卡列表中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ListUserPayeeDataEntity.class, "/oa/payment/listPayee.json", Constants.GET_LIST_PAYEE_OK, Constants.GET_LIST_PAYEE_FAIL, map);
	}


	/**
	 * A GET for the sale contract, parsed as SalesContractInfoDataEntity.
	 */
	public static void getSaleContractInfo(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> map){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取合同详情中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, SalesContractInfoDataEntity.class, "/order/car/getSaleContractInfo.json", Constants.GET_SALE_CONTRACT_INFO_OK, Constants.GET_SALE_CONTRACT_INFO_FAIL, map);
	}

	/**
	 * Sends a JSON string the caller has already built, without changing it.
	 */
	public static void postUpdateSaleContractInfo(BaseActivity baseActivity, Handler mHandler, String json, String orderNo){
		if (baseActivity != null) {
			baseActivity.showSubmittingDialog("正在更新合同详情...");
		}

		// orderNo is concatenated directly after the "/order/car" prefix and before the file name,
		// so a null orderNo becomes the text "null" in the path.
		String requestUrl = "/order/car";
		requestUrl += orderNo + "/updateSaleContractInfo.json";

		doNetPostRequestSjson(null, baseActivity, mHandler, StringEntity.class, requestUrl, json, Constants.POST_UPDATE_SALE_CONTRACT_INFO_OK, Constants.POST_UPDATE_SALE_CONTRACT_INFO_FAIL);
	}

	/**
	 * A GET for the shop list, parsed as ShopListDataEntity.
	 */
	public static void getListShop(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> map){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取门店列表中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ShopListDataEntity.class, "/shop/listShop.json", Constants.GET_LIST_SHOP_OK, Constants.GET_LIST_SHOP_FAIL, map);
	}

	/**
	 * A form POST whose reply is read through StringEntity. A null params returns after the dialog
	 * is shown.
	 */
	public static void postSendSaleContractEmail(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params) {
		if (baseActivity != null) {
			baseActivity.showSubmittingDialog("正在发送...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, StringEntity.class, "/order/car/sendSaleContractEmail.json", params, Constants.POST_SEND_SALE_CONTRACT_EMAIL_OK, Constants.POST_SEND_SALE_CONTRACT_EMAIL_FAIL);
	}

	/**
	 * String.valueOf turns null into "null" before encoding, so the result is never null. If UTF-8
	 * is unavailable, the raw text is returned unencoded.
	 */
	private static String encodeQueryValue(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogUtil.e("RequestFactory", "UnsupportedEncodingException"+e+e.getMessage());
			return text;
		}
	}

	/**
	 * Creates a new Gson for each call. Map keys become JSON member names and values are written
	 * by their runtime type, so {"a": "1"} becomes {"a":"1"} and an empty map becomes "{}".
	 */
	public static <T> String mapToJson(Map<String, T> map) {
		Gson gson = new Gson();
		String jsonStr = gson.toJson(map);
		return jsonStr;
	}

	/**
	 * Serializes any object to JSON with Gson.
	 */
	public static <T> String beanToJson(T request) {
		// Uses a default Gson instance, so null fields of the object are left out of the output,
		// following Gson's default.
		Gson gson = new Gson();
		String jsonStr = gson.toJson(request);
		return jsonStr;
	}
}
