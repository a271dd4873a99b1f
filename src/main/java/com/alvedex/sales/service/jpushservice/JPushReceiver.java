/*
 * Handles broadcasts from the JPush push service: every broadcast is logged with a dump of its
 * extras, and only a tapped notification leads to navigation. For a tap, the JSON extra is parsed
 * into JPushReceivedData, and the login state stored in PrefManager decides between the login
 * screen and routing. When logged in, the push type plus the user's stored roles pick an order
 * screen or MainActivity. Every launch follows one pattern: BaseAppManager finishes any open
 * instance of the target activity, then a new one is started with CLEAR_TOP and NEW_TASK. Order
 * screens receive ORDER_NUMBER and TAG_ROLE extras, while the main and login screens receive the
 * broadcast's own extras.
 */
package com.alvedex.sales.service.jpushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alvedex.sales.activity.LoginActivity;
import com.alvedex.sales.activity.MainActivity;
import com.alvedex.sales.activity.order.CarOrder4SalesActivity;
import com.alvedex.sales.activity.order.CarOrderReviewerActivity;
import com.alvedex.sales.net.entity.JPushReceivedData;
import com.alvedex.sales.net.type.AppPushType;
import com.alvedex.sales.net.type.CarOrderStatus;
import com.alvedex.sales.net.type.EhcUserRole;
import com.alvedex.sales.utiles.LogUtil;
import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.widget.BaseAppManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by every Log call in this receiver, so one logcat filter shows the push
     * traffic; the LogUtil calls do not use it.
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are read once here, and every branch below, as well as the dump built by
        // printBundle, works from this same bundle.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: "
                + printBundle(bundle));
        // Actions are matched as plain strings against the service's broadcast names; the
        // registration ID is only logged, not stored.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[JPushReceiver] \u63a5\u6536Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] \u63a5\u6536\u5230\u63a8\u9001\u4e0b\u6765\u7684\u81ea\u5b9a\u4e49\u6d88\u606f: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Custom messages are handed on with the whole bundle rather than just the message
            // text.
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] \u63a5\u6536\u5230\u63a8\u9001\u4e0b\u6765\u7684\u901a\u77e5");
            // The notification ID is stored as an int, so it must be read with getInt; getString
            // would return null for it.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[JPushReceiver] \u63a5\u6536\u5230\u63a8\u9001\u4e0b\u6765\u7684\u901a\u77e5\u7684ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] \u7528\u6237\u70b9\u51fb\u6253\u5f00\u4e86\u901a\u77e5");
            // A tap on the notification is the only action that starts an activity.
            openNotification(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[JPushReceiver] \u7528\u6237\u6536\u5230\u5230RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A missing connection flag reads as false, that is, disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    /**
     * Routes a tapped notification. A parse failure or absent payload ends silently; an incomplete
     * login goes to LoginActivity; otherwise the push type selects a handler, but only when the
     * user holds the matching role. For the four request types other than the purchase request, a
     * missing role means nothing opens at all.
     */
    private void openNotification(Context context, Bundle bundle) {
        String alertJsonStr = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        JPushReceivedData jPushJsonData;
        try{
            // The anonymous TypeToken subclass hands Gson the target type; malformed JSON is
            // logged and the tap is ignored.
            jPushJsonData = gson.fromJson(alertJsonStr, new TypeToken<JPushReceivedData>(){}.getType());
        }catch(JsonSyntaxException jse){
            LogUtil.d("数据解析异常--->极光推送下来的数据  "+jse);
            return;
        }
        // Gson returns null rather than throwing when the extra is missing or empty, so this guard
        // covers that case.
        if(jPushJsonData==null){
            return;
        }
        PrefManager prefManager = PrefManager.getInstance(context);
        boolean isLogin = prefManager.isLogin();
        Set<EhcUserRole> roles=prefManager.getRoles();
        String loginToken=prefManager.getLoginToken();
        String userPassword = prefManager.getUserPassword();
        String userName = prefManager.getUserName();
        // Resolved before the login check but used only on the logged-in path; a type that matches
        // none of the constants below falls to the final else.
        AppPushType appPushType=AppPushType.getEnum(jPushJsonData.getType());
        // Login counts as valid only when the flag is set and token, password and user name are
        // all non-empty; any one missing value sends the user to LoginActivity with the original
        // extras.
        if(!isLogin || TextUtils.isEmpty(loginToken) || TextUtils.isEmpty(userPassword) || TextUtils.isEmpty(userName)){
            gotoLoginActivity(context,bundle);
        }else{
            // Each request type is gated on the matching role; for example, a sales request
            // reaching a user without SALES opens no screen and the tap has no effect.
            if(appPushType== AppPushType.OA_CAR_ORDER_REQUEST_4_SALES){
                if(roles.contains(EhcUserRole.SALES)){
                    handleSalesMsg(context, jPushJsonData);
                }

            }else if(appPushType== AppPushType.OA_CAR_ORDER_REQUEST_4_PURCHASER){
                if(roles.contains(EhcUserRole.PURCHASER)){
                    handlePurchaserMsg(context,jPushJsonData);
                }
            }else if(appPushType== AppPushType.OA_CAR_ORDER_REQUEST_4_MANAGER){
                if(roles.contains(EhcUserRole.MANAGER)){
                    dealManagerFollow(context, jPushJsonData);
                }
            }
            else if(appPushType== AppPushType.OA_CAR_ORDER_REQUEST_4_LEGAL){
                if(roles.contains(EhcUserRole.LEGAL)){
                    dealLegalFollow(context, jPushJsonData);
                }
            }

            else if(appPushType== AppPushType.OA_CAR_ORDER_PURCHASE_REQUEST_4_PURCHASER){
                if(roles.contains(EhcUserRole.PURCHASER)){
                    dealPurchaseFollow(context, jPushJsonData);
                }else{
                    gotoMainActivity(context, bundle);
                }
            }
            else{
                gotoMainActivity(context, bundle);
            }
        }
    }

    /**
     * Opens CarOrder4SalesActivity for the pushed order, passing the order number and the role
     * taken from the payload as TAG_ROLE.
     */
    private void handleSalesMsg(Context context, JPushReceivedData jPushJsonData) {
        String orderNumber=jPushJsonData.getOrderNo();
        CarOrderStatus carOrderStatus=CarOrderStatus.getEnum(jPushJsonData.getCarOrderStatus());
        Bundle bundleFollowClient=new Bundle();
        bundleFollowClient.putString("ORDER_NUMBER", orderNumber);
        bundleFollowClient.putSerializable("TAG_ROLE", jPushJsonData.getRole());
        // Finishing the open screen before starting the new one is the order every launch in this
        // class uses.
        BaseAppManager.finishActivity(CarOrder4SalesActivity.class);
        Intent intentFollowClient = new Intent(context, CarOrder4SalesActivity.class);
        intentFollowClient.putExtras(bundleFollowClient);
        // NEW_TASK is required because a receiver's Context is not an Activity and startActivity
        // would otherwise throw; CLEAR_TOP removes activities above an existing instance in the
        // task.
        intentFollowClient.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentFollowClient);
    }

    /**
     * Same target and extras as handleSalesMsg: purchaser requests also open
     * CarOrder4SalesActivity, with the payload's role as TAG_ROLE.
     */
    private void handlePurchaserMsg(Context context, JPushReceivedData jPushJsonData) {
        String orderNumber=jPushJsonData.getOrderNo();
        CarOrderStatus carOrderStatus=CarOrderStatus.getEnum(jPushJsonData.getCarOrderStatus());
        Bundle bundlePurchaseCarsDetail=new Bundle();
        bundlePurchaseCarsDetail.putString("ORDER_NUMBER", orderNumber);
        bundlePurchaseCarsDetail.putSerializable("TAG_ROLE", jPushJsonData.getRole());
        BaseAppManager.finishActivity(CarOrder4SalesActivity.class);
        Intent intentPurchaseCarsDetail = new Intent(context, CarOrder4SalesActivity.class);
        intentPurchaseCarsDetail.putExtras(bundlePurchaseCarsDetail);
        intentPurchaseCarsDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentPurchaseCarsDetail);
    }

    /**
     * Opens the order screen for a purchase request only when the pushed status maps to PURCHASE;
     * any other status value leaves the tap without effect.
     */
    private void dealPurchaseFollow(Context context, JPushReceivedData jPushJsonData) {
        String orderNumber=jPushJsonData.getOrderNo();
        CarOrderStatus carOrderStatus=CarOrderStatus.getEnum(jPushJsonData.getCarOrderStatus());
        if(carOrderStatus== CarOrderStatus.PURCHASE){
            Bundle bundlePurchaseCarsDetail=new Bundle();
            bundlePurchaseCarsDetail.putString("ORDER_NUMBER", orderNumber);
            // TAG_ROLE here is fixed to PURCHASER instead of the payload's role; the caller has
            // already checked that the user holds it.
            bundlePurchaseCarsDetail.putSerializable("TAG_ROLE", EhcUserRole.PURCHASER);
            BaseAppManager.finishActivity(CarOrder4SalesActivity.class);
            Intent intentPurchaseCarsDetail = new Intent(context, CarOrder4SalesActivity.class);
            intentPurchaseCarsDetail.putExtras(bundlePurchaseCarsDetail);
            intentPurchaseCarsDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentPurchaseCarsDetail);
        }
    }

    /**
     * Legal review pushes open CarOrderReviewerActivity with the order number and the payload's
     * role.
     */
    private void dealLegalFollow(Context context, JPushReceivedData jPushJsonData) {
        String orderNumber=jPushJsonData.getOrderNo();
        Bundle bundleFollowClient=new Bundle();
        bundleFollowClient.putString("ORDER_NUMBER", orderNumber);
        bundleFollowClient.putSerializable("TAG_ROLE", jPushJsonData.getRole());
        BaseAppManager.finishActivity(CarOrderReviewerActivity.class);
        Intent intentFollowClient = new Intent(context, CarOrderReviewerActivity.class);
        intentFollowClient.putExtras(bundleFollowClient);
        intentFollowClient.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentFollowClient);
    }

    /**
     * Manager pushes open the same reviewer screen as dealLegalFollow, with identical extras.
     */
    private void dealManagerFollow(Context context, JPushReceivedData jPushJsonData) {
        String orderNumber=jPushJsonData.getOrderNo();
        CarOrderStatus carOrderStatus=CarOrderStatus.getEnum(jPushJsonData.getCarOrderStatus());
        AppPushType carOrderRequestType=AppPushType.getEnum(jPushJsonData.getType());
        Bundle bundleFollowClient=new Bundle();
        bundleFollowClient.putString("ORDER_NUMBER", orderNumber);
        bundleFollowClient.putSerializable("TAG_ROLE", jPushJsonData.getRole());
        BaseAppManager.finishActivity(CarOrderReviewerActivity.class);
        Intent intentFollowClient = new Intent(context, CarOrderReviewerActivity.class);
        intentFollowClient.putExtras(bundleFollowClient);
        intentFollowClient.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentFollowClient);
    }

    /**
     * Unlike the order handlers, the main and login launches forward the whole broadcast bundle,
     * JPush keys included.
     */
    private void gotoMainActivity(Context context, Bundle bundle) {
        BaseAppManager.finishActivity(MainActivity.class);
        Intent intentMangerFollow = new Intent(context, MainActivity.class);
        intentMangerFollow.putExtras(bundle);
        intentMangerFollow.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentMangerFollow);
    }

    /**
     * Used when stored credentials are incomplete; the tapped notification's extras travel along
     * to LoginActivity unchanged.
     */
    private void gotoLoginActivity(Context context, Bundle bundle) {
        BaseAppManager.finishActivity(LoginActivity.class);
        Intent intentMangerFollow = new Intent(context, LoginActivity.class);
        intentMangerFollow.putExtras(bundle);
        intentMangerFollow.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentMangerFollow);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a multi-line dump, one line per extra, each starting with a newline so it reads
        // well after the prefix in onReceive. Keys are read with their known types, and the JSON
        // extra is expanded into one line per top-level field.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Typed reads are needed for the int and boolean keys because getString returns null
            // for a value of another type.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is skipped, with a note in the log, so the dump has no
                // line for it.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // For an EXTRA of {"a":1,"b":"x"} this appends two lines, each labelled with
                    // the EXTRA key, showing value: [a - 1] and value: [b - x]; the order follows
                    // the JSONObject's key iteration.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA is logged and contributes no lines, but the loop goes on
                    // with the remaining keys.
                    LogUtil.e(e.getMessage(),e);
                }

            } else {
                // All other keys are read as strings; a non-string value shows as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
