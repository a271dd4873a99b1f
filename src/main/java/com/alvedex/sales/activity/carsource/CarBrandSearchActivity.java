/*
 * Shows car brands in a letter-indexed list and opens the series screen for the brand that is
 * tapped. onCreate installs the response handler, requests the brand list and wires the letter bar
 * to the list. When the list arrives, initList sorts it in place by first pinyin, attaches the
 * adapter and keeps the adapter's letter-to-position map. Touching a letter jumps the list to the
 * position the map holds for that letter, and tapping a row passes on the brand code of the row at
 * that position.
 */
package com.alvedex.sales.activity.carsource;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvedex.sales.R;
import com.alvedex.sales.adapter.AdapterPickCarBrand;
import com.alvedex.sales.base.BaseActivity;
import com.alvedex.sales.net.BaseError;
import com.alvedex.sales.net.Constants;
import com.alvedex.sales.net.RequestFactory;
import com.alvedex.sales.net.entity.CarBrandData;
import com.alvedex.sales.utiles.NetworkUtils;
import com.alvedex.sales.utiles.ToastUtil;
import com.alvedex.sales.widget.QuickLocationBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌搜索
 */

public class CarBrandSearchActivity extends BaseActivity {

    @BindView(R.id.quicklocation_list)
    ListView mQuickLocationList;

    @BindView(R.id.tv_quicklocation_dialog)
    TextView mTvQuickLocationDialog;

    @BindView(R.id.city_loactionbar)
    QuickLocationBar mCarBrandLocationBar;

    /**
     * Brand list from the last successful reply. initList sorts it in place, so its indices match
     * the list rows used by the click listener.
     */
    private List<CarBrandData> mCarBrandData;

    /**
     * Maps a letter to a list position and is taken from the adapter. It stays null until the
     * first reply arrives, which the letter listener checks for.
     */
    private HashMap<String, Integer> alphaIndexer;





    @SuppressLint("HandlerLeak")
    private class CarBrandSearchActivityHandler extends ResponseHandler {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case Constants.GET_CAR_BRAND_FAIL:
                    if (msg.obj instanceof BaseError) {
                        closeSubmittingDialog();
                        ToastUtil.show(CarBrandSearchActivity.this, ((BaseError) msg.obj).getError());
                    }
                    break;
                case Constants.GET_CAR_BRAND_OK:
                    if (msg.obj instanceof List) {
                        bindDataToView(msg);
                    }
                default:
                    break;
            }
        }

        private void bindDataToView(Message msg) {
            List<CarBrandData> carBrand = (List<CarBrandData>) msg.obj;
            mCarBrandData = carBrand;
            if (mCarBrandData != null) {
                closeSubmittingDialog();
                initList(mCarBrandData);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before loadData so the brand reply is delivered to this activity's handler.
        responseHandler = new CarBrandSearchActivityHandler();
        loadData();
        mCarBrandLocationBar.setOnTouchLitterChangedListener(new LetterListViewListener());
        mCarBrandLocationBar.setTextDialog(mTvQuickLocationDialog);
    }

    private void loadData() {
        // Without a network connection no request is sent and only a toast is shown, so the list
        // stays empty.
        if (NetworkUtils.checkNetwork(this)) {
            RequestFactory.getCarBrand(this, responseHandler);
        } else {
            ToastUtil.show(this, "请检查网络连接");
        }
    }


    private void initList(List<CarBrandData> list) {
        //排序
        Collections.sort(list, new Comparator<CarBrandData>() {
            @Override
            public int compare(CarBrandData lhs, CarBrandData rhs) {
                return lhs.getFirstPinYin().compareTo(rhs.getFirstPinYin());
            }
        });
        AdapterPickCarBrand adapter = new AdapterPickCarBrand(CarBrandSearchActivity.this, list);
        mQuickLocationList.setAdapter(adapter);
        alphaIndexer = adapter.getCityMap();

        mQuickLocationList.setOnItemClickListener(new CityListOnItemClick());

    }


    @Override
    public int getLayoutId() {

        return R.layout.activity_pick_car_brand;
    }

    @Override
    public String getTitleText() {
        return "按品牌查找";
    }

    private class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

            if (mCarBrandData != null) {
                // pos indexes the sorted mCarBrandData directly; the code is sent to
                // CarSeriesActivity as TAG_CAR_BRAND_CODE.
                String brandCode = mCarBrandData.get(pos).getBrandCode();
                Bundle bundleBrandCode = new Bundle();
                bundleBrandCode.putString("TAG_CAR_BRAND_CODE", brandCode);
                goToWithData(CarSeriesActivity.class, bundleBrandCode);
            }
        }
    }


    private class LetterListViewListener implements QuickLocationBar.OnTouchLetterChangedListener {

        @Override
        public void touchLetterChanged(String s) {

            // Letters with no brand are ignored, as is any touch before the list has loaded.
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mQuickLocationList.setSelection(position);
            }
        }
    }


}
