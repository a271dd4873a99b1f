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

	private static String json;

	private static String requestBaseUrl(BaseActivity baseActivity, String codeUrl) {
		PrefManager prefManager = PrefManager.getInstance(baseActivity);
		if (prefManager.getRequestAddressIP() != null && prefManager.isUseTestAddress()) {
			return "http://" + prefManager.getRequestAddressIP() + ":" + prefManager.getRequestAddressPort() + "/api";
		}
		return codeUrl;
	}

	@SuppressWarnings("unchecked")
	private static <T extends BaseEntity> void doNetGetRequest(final View clickView, final BaseActivity baseActivity, final Handler mHandler,
			final Class<T> result, String api, final int successMsgId, final int failMsgId, Map<String, String> paramMap) {
		if (clickView != null) {
			clickView.setEnabled(false);
		}
		String paramMapTemUrl = "";
		if (paramMap != null) {
			Set<String> keys = paramMap.keySet();
			for (String key : keys) {
				if (paramMap.get(key) == null) continue;
				try {
					paramMapTemUrl += "&" + key + "=" + URLEncoder.encode(paramMap.get(key), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					LogUtil.e("RequestFactory", "UnsupportedEncodingException"+e+e.getMessage());
				}
			}
		}
		String baseUrl = requestBaseUrl(baseActivity, PrefManager.getInstance(baseActivity).getServerEnv() ? "https://sales.example/api" : "https://sales-test.example/api");
		String requestUrl = baseUrl + api + "?v=" + AppUtils.getVersionCode(baseActivity) + "&t=" + PrefManager.getInstance(baseActivity)
				.getLoginToken() + "&c=10&o=ANDROID&u=" + PrefManager.getInstance(baseActivity).getEuId() + paramMapTemUrl;
		boolean isDemo = PrefManager.getInstance(baseActivity).isDemoShop();
		if (isDemo) {
			requestUrl = requestUrl.concat("&demo=true");
		}
		LogUtil.e("1","requestUrl=="+baseUrl + api);
		OkHttpClientManager.getAsyn(baseActivity,requestUrl, new ResultCallback<T>(result) {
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
				if (baseActivity != null) {
					baseActivity.hideLoadingView();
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

	@SuppressWarnings("unchecked")
	private static <T extends BaseEntity> void doNetPostRequest(final View clickView, final BaseActivity baseActivity, final Handler mHandler,
			final Class<T> result, final String api, final Map<String, Object> paramMap, final int successMsgId, final int failMsgId) {

		if (clickView != null) {
			clickView.setEnabled(false);
		}
		Map<String, Object> map = paramMap;
		if (map == null) {
			map = new HashMap<String, Object>();
		}

		map.put("v", String.valueOf(AppUtils.getVersionCode(baseActivity)));
		map.put("c", "10");
		map.put("o", "ANDROID");
		map.put("u", PrefManager.getInstance(baseActivity).getEuId());
		map.put("t", PrefManager.getInstance(baseActivity).getLoginToken());

		boolean isDemo = PrefManager.getInstance(baseActivity).isDemoShop();
		if (isDemo) {
			map.put("demo", "true");
		}

		LogUtil.e("1","=============start=============");
		for(String key : map.keySet()) {
			// the login token is not written to the log
			LogUtil.i("1",key+"="+("t".equals(key) ? "***" : map.get(key)));
		}

		String baseUrl = requestBaseUrl(baseActivity, PrefManager.getInstance(baseActivity).getServerEnv() ? "https://sales.example/api" : "https://sales-test.example/api");
		LogUtil.e("1", "requestUrl==" + baseUrl + api);
		LogUtil.e("1","=============end=============");

		OkHttpClientManager.postAsyn(baseActivity, baseUrl + api, map, new ResultCallback<T>(result) {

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

		String requestUrl = baseUrl + api + "?v=" + AppUtils.getVersionCode(baseActivity) + "&t=" + PrefManager.getInstance(baseActivity)
				.getLoginToken() + "&c=10&o=ANDROID&u=" + PrefManager.getInstance(baseActivity).getEuId();

		boolean isDemo = PrefManager.getInstance(baseActivity).isDemoShop();

		if (isDemo) {
			requestUrl = requestUrl.concat("&demo=true");
		}
		if (map != null) {
			json = mapToJson(map);
		}

		LogUtil.e("1","=============start=============");
		LogUtil.e("1","requestUrl=="+baseUrl + api);
		LogUtil.e("1","请求的json ---> "+json);
		LogUtil.e("1","=============end=============");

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

	@SuppressWarnings("unchecked")
	private static <T extends BaseEntity> void doNetPostRequestSjson(final View clickView, final BaseActivity baseActivity, final Handler mHandler,
			final Class<T> result, final String api, final String json, final int successMsgId, final int failMsgId) {

		if (clickView != null) {
			clickView.setEnabled(false);
		}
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

		String baseUrl = requestBaseUrl(baseActivity, PrefManager.getInstance(baseActivity).getServerEnv() ? "https://sales.example/api" : "https://sales-test.example/api");

		String requestUrl = "";
		if (!TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(phoneNumber)) {
			requestUrl = baseUrl + api + "?v=" + AppUtils.getVersionCode(baseActivity) + "&t=" + PrefManager.getInstance(baseActivity)
					.getLoginToken() + "&c=10&o=ANDROID&u=" + PrefManager.getInstance(baseActivity).getEuId() + "&password="
					+ encodeQueryValue(passWord) + "&mobile=" + encodeQueryValue(phoneNumber) + "&updateAppInfo="
					+ encodeQueryValue(updateAppInfo);

			boolean isDemo = PrefManager.getInstance(baseActivity).isDemoShop();

			if (isDemo) {
				requestUrl = requestUrl.concat("&demo=true");
			}
		}
		if (map != null) {
			json = mapToJson(map);
		}

		LogUtil.e("1","=============start=============");
		LogUtil.e("1","requestUrl=="+baseUrl + api);
		LogUtil.e("1","请求的json ---> "+json);
		LogUtil.e("1","=============end=============");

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

	public static void login(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params, String passWord, String phoneNumber, String updateAppInfo) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("登录中...");
		}
		doNetPostRequestLogin(clickView, mBaseActivity, mHandler, LoginResponseDataEntity.class, "/doLogin.json", params, 100, -100, passWord, phoneNumber, updateAppInfo);
	}

	public static void prepareSms(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		doNetPostRequest(null, mBaseActivity, mHandler, PrepareSmsResultEntity.class, "/prepareSms.json", params, 160, -160);
    }

	public static void sendSms(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		doNetPostRequest(null, mBaseActivity, mHandler, StringEntity.class, "/sendSms.json", params, 161, -161);
	}

	public static void registerSales(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("申请中...");
		}
		doNetPostRequest(null, mBaseActivity, mHandler, StringEntity.class, "/registerSales.json", params, 162, -162);
	}

	public static void modifyPassword(View clickView, BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("修改中...");
		}
		doNetPostRequest(clickView, mBaseActivity, mHandler, BooleanEntity.class, "/uc/modifyPassword.json", params, 167, -167);
	}

	public static void getAppHomePageInfo(BaseActivity mBaseActivity, Handler mHandler) {
		doNetGetRequest(null, mBaseActivity, mHandler, AppHomePageInfoEntity.class, "/portal/getAppHomePageInfo.json", 159, -159, null);
	}

	public static void getListCarBrand(BaseActivity mBaseActivity, Handler mHandler) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarBrandEntity.class, "/cus/car/listCarBrand.json", 101, -101, null);
	}

	public static void createCarOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("正在创建...");
		}
		doNetPostRequestJson(null, mBaseActivity, mHandler, StringEntity.class, "/order/car/createCarOrder.json", params, 102, -102);
	}

	public static void getListCarOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取列表数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, MineCreateOrderDataEntity.class, "/order/car/listCarOrder.json", 103, -103, getMap);
	}

	public static void getManagerListCarOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取列表数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ManagerFollowDetailDataEntity.class, "/order/car/listCarOrder.json", 103, -103, getMap);
	}

	public static void cancelCarOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("正在创建...");
		}
		doNetPostRequest(null, mBaseActivity, mHandler, StringEntity.class, "/order/car/cancelCarOrder.json", params, 104, -104);
	}

	public static void getCarOrderDetails(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取详情中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, OrderDetailsDataEntity.class, "/order/car/getCarOrder.json", 105, -105, getMap);
	}

	public static void getCarOrderEstimate(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取列表数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderEstimateDataEntity.class, "/order/car/getCarOrderEstimate.json", 106, -106, getMap);
	}

	public static void postCarOrderEstimate(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params) {
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("正在创建...");
		}
		if (params == null) {
			params = new HashMap<>();
		}
		doNetPostRequestJson(null, mBaseActivity, mHandler, StringEntity.class, "/order/car/addCarOrderEstimate02.json", params, 107, -107);
	}

	public static void getQiNiuToken(BaseActivity baseActivity, Handler mHandler){
		doNetGetRequest(null, baseActivity, mHandler, StringEntity.class, "/sys/qiniuToken.json", 108, -108, null);
    }

	public static void uploadCarContactImageUrl(BaseActivity baseActivity, Handler mHandler , Map<String, Object> params){
		if (params == null) {
			return;
		}
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("上传中...");
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/oa/contract/addContractImage.json", params, 110, -110);
	}

	public static void deleteCarContactImageUrl(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null){
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/oa/contract/deleteContractImage.json", params, 111, -111);
	}

	public static void getContractById(BaseActivity mBaseActivity , Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, OaContractDataEntity.class, "/oa/contract/getContractById.json", 112, -112, getMap);
	}

	public static void getOtherReceiptImage(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderImageInfoListDataEntity.class, "/order/car/listCarOrderOtherReceiptImage.json", 130, -130, getMap);
    }

	public static void submitCarContact(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if (params == null) {
			return;
		}
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/oa/contract/submitContract.json", params, 113, -113);
    }

	public static void uploadFrontMoneyImageUrl(BaseActivity baseActivity, Handler mHandler , Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("上传中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, IntEntity.class, "/oa/incomeOrder/createOaIncomeOrder.json", params, 114, -114);
	}

	public static void getListIncomeOrder(BaseActivity mBaseActivity , Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, SalesFrontMoneyDataGetOKEntity.class, "/oa/incomeOrder/listIncomeOrder.json", 115, -115, getMap);
	}

	public static void postCancelIncomeOrder(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/oa/incomeOrder/cancelIncomeOrder.json", params, 116, -116);
	}

	public static void postOtherFormImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, PostOtherImageOkDataEntity.class, "/order/car/addCarOrderFormImage.json", params, 117, -117);
    }

	public static void getOtherFormImageList(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderImageInfoListDataEntity.class, "/order/car/listCarOrderFormImage.json", 118, -118, getMap);
    }

	public static void postDeleteCarOrderImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, IntEntity.class, "/order/car/deleteCarOrderImage.json", params, 119, -119);
    }

	public static void postUpdateCarOrderNote(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, PostOtherImageOkDataEntity.class, "/order/car/updateCarOrderNote.json", params, 120, -120);
	}

	public static void postCarOrderCreditImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/order/car/addCarOrderCreditImage.json", params, 121, -121);
    }

	public static void getListCarOrderCreditImage(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderImageInfoListDataEntity.class, "/order/car/listCarOrderCreditImage.json", 122, -122, getMap);
	}

	public static void postUpdateCarOrderVin(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/order/car/updateCarOrderVin.json", params, 123, -123);
	}

	public static void postCreatePaymentOrder(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("正在创建...");
		}
		doNetPostRequestJson(null, mBaseActivity, mHandler, IntEntity.class, "/oa/payment/createPaymentOrder.json", params, 124, -124);
	}

	public static void getListPaymentOrderItemByOrderNo(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ApplyForPaymentDataEntity.class, "/oa/payment/listPaymentOrderItemByOrderNo.json", 125, -125, getMap);
	}

	public static void getOaStreamById(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, OaStreamDataByIdDataEntity.class, "/oa/stream/getOaStreamById.json", 126, -126, getMap);
	}

	public static void revokeOaStream(BaseActivity mBaseActivity, Handler mHandler, Map<String, Object> params){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetPostRequest(null, mBaseActivity, mHandler, BooleanEntity.class, "/oa/stream/revokeOaStream.json", params, 163, -163);
	}

	public static void postCancelPaymentOrder(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, IntEntity.class, "/oa/payment/cancelPaymentOrder.json", params, 127, -127);
	}

	public static void postStartLeaguePurchase(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, StringEntity.class, "/order/car/startLeaguePurchase.json", params, 165, -165);
	}

	public static void postPurchaseDone(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/order/car/purchaseDone.json", params, 128, -128);
    }

	public static void postOtherReceiptImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/order/car/addCarOrderOtherReceiptImage.json", params, 129, -129);
	}

	public static void getListCarOrderReceiptImage(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderImageInfoListDataEntity.class, "/order/car/listCarOrderReceiptImage.json", 131, -131, getMap);
	}


	public static void postCarOrderReceiptImage(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, ContractImageOkDataEntity.class, "/order/car/addCarOrderReceiptImage.json", params, 132, -132);
	}

	public static void postCusHandoverDone(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("获取数据中...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/order/car/cusHandoverDone.json", params, 133, -133);
	}

	public static void getCarOrderProfit(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ProfitClearDataEntity.class, "/order/car/getCarOrderProfit.json", 134, -134, getMap);
	}

	public static void listMonthlyCarOrderBi(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarOrderBiDataEntity.class, "/order/car/listMonthlyCarOrderBi.json", 166, -166, getMap);
	}

	public static void postDoLogout(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在退出...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, CreditCarOrderDataEntity.class, "/doLogout.json", params, 135, -135);
	}

	public static void postApproveOaStream(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在提交...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/oa/stream/approveOaStream.json", params, 136, -136);
	}

	public static void postRejectOaStream(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在提交...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/oa/stream/rejectOaStream.json", params, 137, -137);
	}

	public static void postLegalClose(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在请求...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/order/car/legalClose.json", params, 138, -138);
	}

	public static void getListCustomerCount(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, IntEntity.class, "/cus/listCustomerCount.json", 139, -139, getMap);
	}

	public static void getListCustomerCountStar(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, IntEntity.class, "/cus/listCustomerCount.json", 140, -140, getMap);
	}

	public static void getListCustomer(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CustomerListDataEntity.class, "/cus/listCustomer.json", 141, -141, getMap);
	}

	public static void getCustomerInfo(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CustomerInfoDataEntity.class, "/cus/getCustomer.json", 142, -142, getMap);
	}

	public static void postModifyCustomerName(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在更新客户姓名...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/cus/modifyCustomerName.json", params, 143, -143);
	}

	public static void setCustomerShopStar(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在更新客户星标...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/cus/setCustomerShopStar.json", params, 144, -144);
	}

	public static void getListCusNote(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CustomerNoteListDataEntity.class, "/cus/listCusNote.json", 145, -145, getMap);
	}

	public static void postAddCustomerNote(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在提交...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/cus/addCustomerNote.json", params, 146, -146);
	}

	public static void getCustomerNameByPhone(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("查询数据中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, StringEntity.class, "/cus/getCustomerNameByPhone.json", 147, -147, getMap);
	}

	public static void postAddCustomer(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在创建用户...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/cus/addCustomer.json", params, 148, -148);
	}

	public static void checkAppVersion(BaseActivity mBaseActivity, Handler mHandler) {
		doNetGetRequest(null, mBaseActivity, mHandler, AppVersionEntity.class, "/sys/getVersion.json", 149, -149, null);
	}

	public static void getAppCfg(BaseActivity mBaseActivity, Handler mHandler) {
		doNetGetRequest(null, mBaseActivity, mHandler, AppCfgEntity.class, "/sys/getAppCfg.json", 164, -164, null);
	}

	public static void getListCarSource(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取车源列表...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarSourceDataEntity.class, "/erp/car/listCarSource.json", 150,
				-150, getMap);
	}

	public static void getCarSourceById(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> getMap){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取车辆详情信息中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarDetailInfoDataEntity.class, "/erp/car/getCarSourceById.json", 151,
				-151, getMap);
	}

	public static void postReportError(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params){
		if(baseActivity != null) {
			baseActivity.showSubmittingDialog("正在提交...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, MangerFollowApproveDataEntity.class, "/erp/car/reportError.json", params, 152, -152);
	}

	public static void getCarBrand(BaseActivity mBaseActivity, Handler mHandler){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取车辆品牌列表中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, CarBrandEntity.class, "/erp/car/listCarBrand.json", 153, -153, null);
	}

	public static void getListPayee(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> map){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取银行卡列表中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ListUserPayeeDataEntity.class, "/oa/payment/listPayee.json", 154, -154, map);
	}


	public static void getSaleContractInfo(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> map){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取合同详情中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, SalesContractInfoDataEntity.class, "/order/car/getSaleContractInfo.json", 155, -155, map);
	}

	public static void postUpdateSaleContractInfo(BaseActivity baseActivity, Handler mHandler, String json, String orderNo){
		if (baseActivity != null) {
			baseActivity.showSubmittingDialog("正在更新合同详情...");
		}

		String requestUrl = "/order/car";
		requestUrl += orderNo + "/updateSaleContractInfo.json";

		doNetPostRequestSjson(null, baseActivity, mHandler, StringEntity.class, requestUrl, json, 156, -156);
	}

	public static void getListShop(BaseActivity mBaseActivity, Handler mHandler, Map<String, String> map){
		if (mBaseActivity != null) {
			mBaseActivity.showSubmittingDialog("获取门店列表中...");
		}
		doNetGetRequest(null, mBaseActivity, mHandler, ShopListDataEntity.class, "/shop/listShop.json", 157, -157, map);
	}

	public static void postSendSaleContractEmail(BaseActivity baseActivity, Handler mHandler, Map<String, Object> params) {
		if (baseActivity != null) {
			baseActivity.showSubmittingDialog("正在发送...");
		}
		if (params == null) {
			return;
		}
		doNetPostRequest(null, baseActivity, mHandler, StringEntity.class, "/order/car/sendSaleContractEmail.json", params, 158, -158);
	}

	private static String encodeQueryValue(String value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			LogUtil.e("RequestFactory", "UnsupportedEncodingException"+e+e.getMessage());
			return text;
		}
	}

	public static <T> String mapToJson(Map<String, T> map) {
		Gson gson = new Gson();
		String jsonStr = gson.toJson(map);
		return jsonStr;
	}

	/**
	 * Serializes any object to JSON with Gson.
	 */
	public static <T> String beanToJson(T request) {
		Gson gson = new Gson();
		String jsonStr = gson.toJson(request);
		return jsonStr;
	}
}
