/*
 * Shows a colour picker in a popup: a picker view plus 20 colour panels kept in colorPanels.
 * Preset colours from an array resource fill the panels from slot 0, slot 10 holds the old colour,
 * and slots 11 onward form a recent-colours list with the newest in 11. setCurSel clears every
 * panel before marking one, and getCurSel finds the selection by scanning. Panel touches, picker
 * changes, outside touches and the cancel and OK buttons go to listener objects built with this
 * window, and callers register for colours through setChangeColorLister.
 */
package com.renlatix.ofdsignsdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renlatix.ofdsignsdk.utils.Utils;
import com.renlatix.ofdsignsdk.view.colorpicker.ColorPickerPanelView;
import com.renlatix.ofdsignsdk.view.colorpicker.ColorPickerView;

import java.util.ArrayList;

public class PaintPopupWindow extends PopupWindow {
    public Context mContext = null;
    ArrayList<ColorPickerPanelView> colorPanels=new ArrayList<ColorPickerPanelView>();
    PaintPopupWindow$ColorChangeLister colorChangeListener=null;
    boolean touchable=true;
    /**
     * jx and jy set the popup's width and height in pixels, and with outside touch on, touches
     * outside the popup are delivered to it.
     */
    public PaintPopupWindow(Context context, int jx,int jy,boolean focusable){
        super(jx,jy);
        mContext = context;

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View mView = mLayoutInflater.inflate(Utils.getDrawableId(mContext, "renlatix_ofd_color_popup","layout"),
                null, false);
        this.setContentView(mView);
        this.setWidth(jx);
        this.setHeight(jy);
        this.setFocusable(focusable);
        this.setOutsideTouchable(true);
        ColorPickerView cPickerView=(ColorPickerView) mView.findViewById(Utils.getDrawableId(context, "color_picker_view","id"));

        mView.findViewById(Utils.getDrawableId(context, "color_layout","id"));
        LinearLayout normalLayout1=(LinearLayout) mView.findViewById(Utils.getDrawableId(context, "color_normal_layout1","id"));
        LinearLayout normalLayout2=(LinearLayout) mView.findViewById(Utils.getDrawableId(context, "color_normal_layout2","id"));
        LinearLayout recentLayout1=(LinearLayout) mView.findViewById(Utils.getDrawableId(context, "color_recent_layout1","id"));
        LinearLayout recentLayout2=(LinearLayout) mView.findViewById(Utils.getDrawableId(context, "color_recent_layout2","id"));

        colorPanels.clear();
        // Each panel is 35x30 dp converted to pixels, and each cell that wraps a panel takes an
        // equal weighted share of its row.
        int panelWidth=Utils.dip2px(mContext, 35);
        int panelHeight=Utils.dip2px(mContext, 30);
        for(int i=0;i<4*5;i++){
            LinearLayout colorCelView=new LinearLayout(context);
            LinearLayout.LayoutParams l= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
            colorCelView.setLayoutParams(l);

            colorCelView.setGravity(Gravity.CENTER);
            ColorPickerPanelView colorPanelView=new ColorPickerPanelView(context);

            LinearLayout.LayoutParams pl=new LinearLayout.LayoutParams(panelWidth, panelHeight);
            colorPanelView.setLayoutParams(pl);
            colorCelView.addView(colorPanelView);

            colorPanelView.setBorderColor(Utils.getColorId(mContext, "renlatix_color_popup_normal"));
            colorPanelView.setSelColor(Utils.getColorId(mContext, "renlatix_color_popup_sel"));
            colorPanelView.setPressColor(Utils.getColorId(mContext, "renlatix_color_popup_sel"));
            // i/5 picks the row, so panels 0-4, 5-9, 10-14 and 15-19 fill the four rows in order,
            // and slots 10 and 11 open the first recent row.
            if(i/5==0){
                normalLayout1.addView(colorCelView);
            }else if(i/5==1){
                normalLayout2.addView(colorCelView);
            }else if(i/5==2){
                recentLayout1.addView(colorCelView);
            }else if(i/5==3){
                recentLayout2.addView(colorCelView);
            }
            colorPanels.add(colorPanelView);
            // Each panel gets its own listener object, and every one of them refers back to this
            // window.
            colorPanelView.setOnTouchListener(new ColorPanelTouchListener(this));
        }

        // Preset colours fill the panels from index 0 in array order, so the array may hold at
        // most 20 entries.
        int rColor[]=mContext.getResources().getIntArray(Utils.getDrawableId(mContext, "renlatix_normal_color", "array"));
        for(int i=0;i<rColor.length;i++){
            colorPanels.get(i).setColor(rColor[i]);
        }
        cPickerView.setOnColorChangedListener(new PaintColorChangedListener(this));

        mView.setOnTouchListener(new OutsideTouchDismissListener(this));
        mView.findViewById(Utils.getDrawableId(mContext, "colorCancel_btn","id")).setOnClickListener(new ColorCancelClickListener(this));
        mView.findViewById(Utils.getDrawableId(mContext, "colorOK_btn","id")).setOnClickListener(new ColorSureClickListener(this));
    }

    // puts the color into the first recent slot and selects it
    static void setFirstRecentColor(PaintPopupWindow window, int color){
        // Guards against a list too short to have slot 11; with the 20 panels the constructor
        // builds, it always goes on.
        if(11>=window.colorPanels.size()){
            return;
        }
        window.colorPanels.get(11).setColor(color);
        window.setCurSel(11);
    }

    // shows a colour being picked in the selected recent slot
    void updateCurrentColor(int color){
        setFirstRecentColor(this, color);
    }

    public int getOldColor(){
        // Slot 10 holds the colour shown as the previous one, and setOldColor also selects it.
        return colorPanels.get(10).getColor();
    }
    public void setOldColor(int color){
        if(10<colorPanels.size()){
            colorPanels.get(10).setColor(color);
            setCurSel(10);
        }
    }

    public void setChangeColorLister(PaintPopupWindow$ColorChangeLister l){
        colorChangeListener=l;
    }

    /**
     * Shifts slots 11-18 right by one, drops slot 19 and puts the new color in 11. A selection
     * from 11 up follows its color; one on 19 moves to 20, which clears all selection.
     */
    public void addRecentColor(int color,boolean isSel){
        for(int i=colorPanels.size()-1;i>11;i--){
            colorPanels.get(i).setColor(colorPanels.get(i-1).getColor());
        }
        colorPanels.get(11).setColor(color);
        if(isSel){
            setCurSel(11);
        }else{
            int index=getCurSel();
            // A selection in the preset slots or the old-colour slot is left where it is.
            if(index>=11){
                setCurSel(index+1);
            }
        }
    }

    public int getCurSel(){
        // -1 means no panel is selected; if more than one were selected, the lowest index would be
        // returned.
        int rValue=-1;
        for(int i=0;i<colorPanels.size();i++){
            if(colorPanels.get(i).getSel()){
                rValue=i;
                break;
            }
        }
        return rValue;
    }

    /**
     * Moves the colour at index to slot 11 and shifts slots 11..index-1 up by one, ignoring any
     * index outside 11..size-1. For example, index 14 moves the colours from 11, 12 and 13 to 12,
     * 13 and 14, and the colour from 14 to 11.
     */
    public void turnRankToFirst(int index,boolean isSel){
        if(index<11 || index>=colorPanels.size()){
            return;
        }
        int color=colorPanels.get(index).getColor();
        for(int i=index;i>11;i--){
            colorPanels.get(i).setColor(colorPanels.get(i-1).getColor());
        }
        colorPanels.get(11).setColor(color);
        if(isSel){
            setCurSel(11);
        }else{
            int indexCurSel=getCurSel();
            // Without isSel, a selection inside the shifted range moves up by one to follow its
            // colour, while a selection on index itself stays there.
            if(indexCurSel>=11 && indexCurSel<=index-1){
                setCurSel(indexCurSel+1);
            }
        }
    }

    public void setCurSel(int index){
        // Any out-of-range index, such as 20 from addRecentColor or -1 from getCurSel, clears
        // every selection and selects nothing.
        if(index>=colorPanels.size() || index<0){
            for(int i=0;i<colorPanels.size();i++){
                colorPanels.get(i).setSel(false);
            }
            return;
        }
        for(int i=0;i<colorPanels.size();i++){
            colorPanels.get(i).setSel(false);
        }
        colorPanels.get(index).setSel(true);
    }
}
