/*
 * Backs a list of car brands whose rows show a logo, a name, an optional vehicle-count badge, and
 * a letter header at the start of each run of brands sharing a pinyin first letter. The
 * constructor walks the list once and records the letter and position of each run start in
 * alphaIndexer and sections. getView repeats the same comparison with the previous item to decide
 * whether a row shows its header. Both rely on getFirstChat, which trims a pinyin string and keeps
 * its first character.
 */
package com.alvedex.sales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvedex.sales.R;
import com.alvedex.sales.net.entity.CarBrandData;

import java.util.HashMap;
import java.util.List;

/**
 * <h1>选择汽车品牌-适配器</h1>
 */
public class AdapterPickCarBrand extends BaseAdapter {
    // 汽车品牌数据
    private List<CarBrandData> list;
    private LayoutInflater inflater;
    // 首字母索引
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Same length as the list; only positions where a new letter starts hold that letter, and all
     * others stay null.
     */
    private String[] sections;

    public AdapterPickCarBrand(Context context, List<CarBrandData> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        alphaIndexer = new HashMap<String, Integer>();
        sections = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // 当前汽车品牌拼音的首字母
            String currentStr = getFirstChat(list.get(i).getFirstPinYin());
            // 上一个汽车品牌拼音首字母，如果不存在为""
            String previewStr = (i - 1) >= 0 ? getFirstChat(list.get(i - 1).getFirstPinYin()): "";
            // Example: first letters A, A, B give alphaIndexer {A=0, B=2} and sections [A, null,
            // B]. A letter that reappears after a different one starts a new run, and put replaces
            // its earlier position with the later one.
            if (!previewStr.equals(currentStr)) {
                String name = getFirstChat(list.get(i).getFirstPinYin());
                alphaIndexer.put(name, i);
                sections[i] = name;
            }
        }
    }

    /**
     * Returns the same map instance built in the constructor, so changes made by a caller affect
     * the adapter.
     */
    public HashMap<String, Integer> getCityMap() {
        return alphaIndexer;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions rather than brands.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its children cached in a ViewHolder only when
        // convertView is null, otherwise the cached holder is reused, so every child below is set
        // again for each position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_carbrand_list, null);
            holder = new ViewHolder();
            holder.tv_item_quicklocation_alpha = (TextView) convertView.findViewById(R.id.tv_item_quicklocation_alpha);
            holder.tv_item_quicklocation_name = (TextView) convertView.findViewById(R.id.tv_item_quicklocation_name);
            holder.tv_item_car_number = (TextView) convertView.findViewById(R.id.tv_item_car_number);
            holder.ll_car_number = (LinearLayout) convertView.findViewById(R.id.ll_car_number);
            holder.image_icon = (ImageView) convertView.findViewById(R.id.image_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Counts of zero or less hide the badge; the text is still reset so a recycled row does
        // not keep a previous row's count.
        if (list.get(position).getNumber() > 0) {
            holder.ll_car_number.setVisibility(View.VISIBLE);
            holder.tv_item_car_number.setText("" + list.get(position).getNumber());
        } else {
            holder.ll_car_number.setVisibility(View.GONE);
            holder.tv_item_car_number.setText("0");
        }

        holder.tv_item_quicklocation_name.setText(list.get(position).getBrandName());
        // Glide shows the placeholder until the logo loads into the recycled ImageView.
        Glide.with(parent.getContext())
                .load(list.get(position).getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.glide_loading_image))
                .into(holder.image_icon);

        // 显示品牌拼音的首字母，不同的首字母则显示，相同的首字母不显示
        // 当前汽车品牌拼音的首字母
        String currentStr = getFirstChat(list.get(position).getFirstPinYin());
        // 上一个汽车品牌拼音首字母，如果不存在为" "
        String previewStr = (position - 1) >= 0 ? getFirstChat(list.get(position - 1).getFirstPinYin()): " ";
        // Position 0 is compared against a single space, which getFirstChat can never return
        // because it trims first, so the first row always shows its header.
        if (!previewStr.equals(currentStr)) {
            holder.tv_item_quicklocation_alpha.setVisibility(View.VISIBLE);
            holder.tv_item_quicklocation_alpha.setText(currentStr);
        } else {
            holder.tv_item_quicklocation_alpha.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView tv_item_quicklocation_alpha;
        TextView tv_item_quicklocation_name;
        // 汽车车辆数
        TextView tv_item_car_number;
        LinearLayout ll_car_number;
        ImageView image_icon;
    }

    /**
     * 获取汉语拼音首字母
     */
    private String getFirstChat(String str) {
        // Null or empty input yields an empty string, so callers can compare results without null
        // checks.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Trimming comes first so leading spaces are not taken as the letter; comparison elsewhere
        // is case-sensitive, so a and A form separate runs.
        str = str.trim();
        if (str.length() > 1) {
            str = str.substring(0, 1);
        }
        return str;
    }

}
