/*
 * Supplies item views to a vertical banner that cycles through home-page information entries. The
 * banner gets a fresh row from getView and has setItem fill it from one HomeInformationBean.
 * setItem picks the type label's border, text colour, text and icon from the bean's numeric type,
 * then sets the content text.
 */
package com.dd121.orange.ui.fragment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.HomeInformationBean;
import com.dd121.orange.util.ContextUtil;
import com.dd121.orange.widget.VerticalBannerView.BaseBannerAdapter;
import com.dd121.orange.widget.VerticalBannerView.VerticalBannerView;

import java.util.List;

/**
 * 首页信息列表的适配器
 */
public class HomeInformationAdapter extends BaseBannerAdapter<HomeInformationBean> {

    public HomeInformationAdapter(List<HomeInformationBean> data) {
        super(data);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflates without a root, so layout attributes on the item's root tag are not turned into
        // parent layout params here. The inflater uses the app-wide context from ContextUtil, not
        // the banner's.
        return LayoutInflater.from(ContextUtil.getContext()).inflate(R.layout.home_information_item, null);
    }

    @Override
    public void setItem(View view, HomeInformationBean bean) {
        TextView tvType = view.findViewById(R.id.tv_information_type);
        ImageView ivType = view.findViewById(R.id.iv_information_type);
        TextView tvContent = view.findViewById(R.id.tv_information_content);
        // Types 1, 2 and 3 each get their own border, colour, label and icon. Any other type
        // leaves the label and icon untouched, so they keep whatever the inflated or previously
        // bound view held.
        switch (bean.getType()) {
            case 1:
                tvType.setBackgroundResource(R.drawable.home_information_type_border_1);
                tvType.setTextColor(Color.parseColor("#169DDF"));
                tvType.setText(R.string.property_announcement);
                ivType.setImageResource(R.mipmap.img_wuye_notice);
                break;
            case 2:
                tvType.setBackgroundResource(R.drawable.home_information_type_border_2);
                tvType.setTextColor(Color.parseColor("#EA7B3E"));
                tvType.setText(R.string.activities_recommended);
                ivType.setImageResource(R.mipmap.img_care_notice);
                break;
            case 3:
                tvType.setBackgroundResource(R.drawable.home_information_type_border_3);
                tvType.setTextColor(Color.parseColor("#CC4343"));
                tvType.setText(R.string.alarm_message);
                ivType.setImageResource(R.mipmap.img_visitor_notice);
                break;
            default:
                break;
        }
        // Content text is set for every type, including unrecognised ones.
        tvContent.setText(bean.getContent());
    }


}
