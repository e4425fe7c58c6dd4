/*
 * A tab header showing an icon and a title, colored from a TabLayout's tab text colors so it
 * follows the selected state like the stock tab labels.
 */
package com.dalvetix.remberpassword.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;
import com.dalvetix.remberpassword.R;

public class CustomTabView extends RelativeLayout {
    public CustomTabView(Context context, TabLayout tabLayout, String icon, String title) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_custom_tab, this, true);
        // Binding must happen before the fields below are used; they are null until then.
        ButterKnife.bind(this, view);
        itvIcon.setTextColor(tabLayout.getTabTextColors());
        tvTitle.setTextColor(tabLayout.getTabTextColors());
        itvIcon.setText(icon);
        tvTitle.setText(title);
    }

    @Bind(R.id.itv_icon)
    IconTextView itvIcon;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void setSelected(boolean selected) {
        // Passing the state down lets each child's color state list switch between selected and
        // normal colors.
        super.setSelected(selected);
        itvIcon.setSelected(selected);
        tvTitle.setSelected(selected);
    }
}
