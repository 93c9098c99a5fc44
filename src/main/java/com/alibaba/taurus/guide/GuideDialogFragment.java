/*
 * Dialog fragment that shows a swipeable series of guide images from a GuideData, with a row of
 * dots for the current page and an end button on the last page. newInstance stores the data in the
 * arguments. onCreate reads it back from saved state or the arguments, and onSaveInstanceState
 * writes it again so it survives recreation. onCreateView builds one dot and one page per drawable
 * resource and keeps them in step through a page-change listener. onStart gives the dialog window
 * a transparent background and a fixed dp size.
 */
package com.alibaba.taurus.guide;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.dinggov.ui.task.TaurusDialogFragment;

import java.util.ArrayList;

import unnamed.AppContextProvider;
import unnamed.DisplayUtil;
import unnamed.R;
import unnamed.ViewListPagerAdapter;

public class GuideDialogFragment extends TaurusDialogFragment {

    private static final String DATA_KEY = "data";

    private GuideData guideData;
    /**
     * A null guideData leaves the arguments unset, so onCreateView later returns only the bare
     * layout with its close button.
     */
    public static GuideDialogFragment newInstance(GuideData guideData) {
        GuideDialogFragment instance = new GuideDialogFragment();
        if(guideData != null){
            Bundle args = new Bundle();
            args.putSerializable(DATA_KEY, guideData);
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when guideData is null, so a recreated fragment restores the same data or
        // the same absence.
        outState.putSerializable(DATA_KEY, guideData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TaurusGuideDialogStyle);
        // Saved state takes precedence over the arguments, so after recreation the data comes from
        // onSaveInstanceState.
        if(savedInstanceState != null) {
            guideData = (GuideData)savedInstanceState.getSerializable(DATA_KEY);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                guideData = (GuideData) args.getSerializable(DATA_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_dialog_view, container, false);
        view.findViewById(R.id.iv_close_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        final LinearLayout indicatorLayout = (LinearLayout) view.findViewById(R.id.ll_guide_indicator);
        //数据为空或无引导图时,不初始化引导页
        if (guideData == null || guideData.drawableResources.size() <= 0) {
            return view;
        }
        //对Indicator初始化
        indicatorLayout.removeAllViews();
        // The first dot starts selected to match page 0. Each dot's 10 dp right margin is set
        // after addView, once LinearLayout has given it LinearLayout layout params.
        for (int i = 0; i < guideData.drawableResources.size(); i++) {
            ImageView indicator = new ImageView(getActivity());
            indicator.setImageResource(R.drawable.guide_indicator);
            indicator.setSelected(i == 0);
            indicatorLayout.addView(indicator);
            ((LinearLayout.LayoutParams) indicator.getLayoutParams()).rightMargin = DisplayUtil.dpToPx(AppContextProvider.getContext(), 10.0F);
        }
        ViewPager vpGuide = (ViewPager) view.findViewById(R.id.vp_guide);
        final ArrayList<View> guideViews = new ArrayList<>();
        //设置数据源
        for(int i = 0; i <guideData.drawableResources.size(); i ++ ) {
            // Each page is inflated without a parent; the finished list is handed to
            // ViewListPagerAdapter below.
            View item = inflater.inflate(R.layout.guide_item_view, null);
            ImageView ivGuideItem = (ImageView) item.findViewById(R.id.iv_guide_item);
            ivGuideItem.setImageResource(guideData.drawableResources.get(i));
            guideViews.add(item);
        }
        vpGuide.setAdapter(new ViewListPagerAdapter(guideViews));
        vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Selecting page N marks only dot N as selected and shows the end button only when N
            // is the last index. For example, with 3 images page 2 shows it, while pages 0 and 1
            // hide it and clear its listener.
            @Override
            public void onPageSelected(int position) {
                //Indicator
                if (indicatorLayout.getChildCount() >= position+1) {
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        indicatorLayout.getChildAt(i).setSelected(position == i);
                    }
                }
                //关闭按钮处理
                if (position == indicatorLayout.getChildCount()-1) {
                    view.findViewById(R.id.tv_guide_end).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_guide_end).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the button's layout space, so the layout
                    // does not shift while swiping.
                    view.findViewById(R.id.tv_guide_end).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.tv_guide_end).setOnClickListener(null);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With a single image, swiping never selects a new page, so onPageSelected never runs. The
        // end button is therefore shown up front and the lone dot is hidden.
        if(guideData.drawableResources.size() == 1)
        {
            indicatorLayout.setVisibility(View.INVISIBLE);
            //关闭按钮处理
            view.findViewById(R.id.tv_guide_end).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_guide_end).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the window background with transparency so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog dialog = getDialog();
        //设置dialog大小
        dialog.setCanceledOnTouchOutside(false);
        if (dialog != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Fixed size of 343 by 480 dp, converted to pixels with DisplayUtil and applied
            // through window.setLayout.
            params.height = DisplayUtil.dpToPx(AppContextProvider.getContext(), 480.0F);
            params.width = DisplayUtil.dpToPx(AppContextProvider.getContext(), 343.0F);
            if (window != null)
                window.setLayout(params.width, params.height);
        }
    }
}
