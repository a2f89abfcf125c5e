/*
 * A single tab that inflates main_bottom_button into itself, shows a label and an icon, and
 * switches its icon and text color between the normal and selected states.
 */
package com.dorsavio.agriculture.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.ColorUtil;
import com.dorsavio.agriculture.R;

public class MainButtonView extends LinearLayout{

    private ImageView image;
    private TextView text;
    private Drawable drawableSel;
    private Drawable drawable;

    public MainButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainButtonView(Context context) {
        super(context);
    }

    public MainButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With an empty label the layout is still inflated, but the image, text and drawables stay
     * unset. setSel depends on init having run with a non-empty label.
     */
    public View init(String str,Drawable drawable,Drawable drawableSel){
        View root = LayoutInflater.from(getContext()).inflate(R.layout.main_bottom_button,this,true);
        if(TextUtils.isEmpty(str)){
            return root;
        }
        this.drawable = drawable;
        this.drawableSel = drawableSel;

        image = (ImageView) root.findViewById(R.id.main_bottom_button_image);
        image.setImageDrawable(drawable);
        text = (TextView) root.findViewById(R.id.main_bottom_button_text);
        text.setText(str);
        return root;
    }

    /**
     * Both states use the drawables saved by init. The text color resource is resolved through
     * ColorUtil on every call.
     */
    public void setSel(boolean isSel){
        image.setImageDrawable(isSel?drawableSel:drawable);
        int color =  isSel?R.color.main_button_text_color_sel:R.color.main_button_text_color;
        int textColor = ColorUtil.getColor(getContext(),color);
        text.setTextColor(textColor);
    }
}
