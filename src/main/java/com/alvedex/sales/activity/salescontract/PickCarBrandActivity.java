/*
 * Lets the user pick a car brand and returns it to the caller as a result. initData sends one
 * brand-list request; PickCarBrandHandler receives the reply, sorts the list by first pinyin
 * letter and builds the adapter, whose letter-to-position map then drives the side letter bar.
 * Tapping a row puts the brand code, name and logo URL in the result intent and finishes. A result
 * coming back for request code CreateNewOrderActivity.CODE is passed straight through to this
 * activity's caller.
 */
package com.alvedex.sales.activity.salescontract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvedex.sales.R;
import com.alvedex.sales.activity.order.CreateNewOrderActivity;
import com.alvedex.sales.adapter.AdapterPickCarBrand;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarBrandData;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.QuickLocationBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PickCarBrandActivity extends BaseActivity {



    private TextView overlay;
    private QuickLocationBar mQuicLocationBar;
    private ListView quicklocation_list;
    /**
     * Letter to list position, taken from the adapter after loading; null until the brand list
     * arrives.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Same list object that initList sorts in place, so row positions in the click handler index
     * it in sorted order.
     */
    private List<CarBrandData> carBrandList;
    private String brandCode;
    private String carBrand;
    private String carBrandUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();

    }

    private void initData() {
        // Set before the request is sent so the reply has a handler to arrive on.
        responseHandler = new PickCarBrandHandler();
        RequestFactory.getListCarBrand(this, responseHandler);
    }

    /**
     * 设置控件
     */
    private void initView() {
        mQuicLocationBar = (QuickLocationBar) findViewById(R.id.city_loactionbar);
        mQuicLocationBar.setOnTouchLitterChangedListener(new LetterListViewListener());
        overlay = (TextView) findViewById(R.id.tv_quicklocation_dialog);
        quicklocation_list = (ListView) findViewById(R.id.quicklocation_list);
        mQuicLocationBar.setTextDialog(overlay);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data for CreateNewOrderActivity.CODE is forwarded; anything else
        // leaves this screen open.
        if(requestCode == CreateNewOrderActivity.CODE && resultCode == RESULT_OK && data != null){
            this.setResult(RESULT_OK,data);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_car_brand;
    }

    @Override
    public String getTitleText() {
        return "车辆品牌";
    }

    private void initList(List<CarBrandData> list){
        // Sorting happens in place before the adapter is built, so carBrandList and the adapter
        // rows share one order, e.g. a brand starting with B at row 0 and one starting with C at
        // row 1.
        Collections.sort(list, new Comparator<CarBrandData>() {
            @Override
            public int compare(CarBrandData lhs, CarBrandData rhs) {
                return lhs.getFirstPinYin().compareTo(rhs.getFirstPinYin());
            }
        });
        AdapterPickCarBrand adapterPickCarBrand = new AdapterPickCarBrand(this,list);
        quicklocation_list.setAdapter(adapterPickCarBrand);
        // The map must come from this adapter so its positions match the sorted rows.
        alphaIndexer = adapterPickCarBrand.getCityMap();
        quicklocation_list.setOnItemClickListener(new CityListOnItemClick());
    }

    @SuppressLint("HandlerLeak")
    private class PickCarBrandHandler extends ResponseHandler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case Constants.GET_LIST_CAR_BRAND_FAIL:
                    //车辆品牌获取失败
                    if (msg.obj instanceof BaseError){
                        closeSubmittingDialog();
                        ToastUtil.show(PickCarBrandActivity.this,((BaseError)msg.obj).getError());
                    }
                    break;
                case Constants.GET_LIST_CAR_BRAND_OK:
                    //车辆品牌获取成功
                    if(msg.obj instanceof List){
                        carBrandList = (List<CarBrandData>) msg.obj;
                        // A non-empty list returns early; an empty or null list, or a reply that
                        // is not a List, falls through to the no-data toast.
                        if(carBrandList != null && !carBrandList.isEmpty()){
                            initList(carBrandList);
                            closeSubmittingDialog();
                            return;
                        }
                    }
                    closeSubmittingDialog();
                    ToastUtil.show(PickCarBrandActivity.this,"没有车辆品牌数据");
                    break;
            }
        }
    }


    /**
     * Jumps the list to the first row of the touched letter; letters with no brands, or touches
     * before loading, do nothing.
     */
    private class LetterListViewListener implements QuickLocationBar.OnTouchLetterChangedListener {

        @Override
        public void touchLetterChanged(String s) {
            // 品牌列表加载前索引表为空
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                quicklocation_list.setSelection(position);
            }
        }
    }

    private class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is the row in the sorted carBrandList; taps cannot arrive before data loads
            // since no adapter or listener exists until then.
            brandCode = carBrandList.get(position).getBrandCode();
            carBrand = carBrandList.get(position).getBrandName();
            carBrandUrl = carBrandList.get(position).getLogo();

            Intent bundle = new Intent();
            bundle.putExtra("INTENT_KEY_CARBRAND_CODE", brandCode);
            bundle.putExtra("INTENT_KEY_CARBRAND_NAME",carBrand);
            bundle.putExtra("INTENT_KEY_CARBRAND_ICON_URL", carBrandUrl);

            setResult(RESULT_OK,bundle);
            finish();
        }
    }

}
