/*
 * Collects a dialog's title, message, button labels with their click listeners and a display type
 * through chained setters, then create() inflates a layout looked up by name, fills it from those
 * values and returns a DialogMes that cannot be cancelled. Every setter returns the builder, so
 * the calls can come in any order; only the values set before create() are used, and each create()
 * call reads the builder's current fields again. The resource-id overloads resolve their text at
 * once through the context, so the resource must be readable when the setter is called.
 */
package com.renlatix.ofdsignsdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlatix.ofdsignsdk.utils.Utils;

public  class DialogMes$Builder
{
    private Context context;
    private String title;
    private String message;
    private String positiveButtonText;
    private String negativeButtonText;
    /**
     * Chooses the message layout in create(): "left", "editHint", "password" and "yanqian" each
     * have their own branch, and null or any other value shows the message as plain text.
     */
    private String type;
    /**
     * Package-visible, unlike the other fields; create() passes this builder to
     * DialogPositiveClickListener and DialogNegativeClickListener.
     */
    android.content.DialogInterface.OnClickListener positiveButtonListener;
    android.content.DialogInterface.OnClickListener negativeButtonListener;

    public DialogMes$Builder( Context context)
    {
        this.context = context;
    }

    /**
     * Set the Dialog message from resource
     */
    public DialogMes$Builder setMessage( int message)
    {
        this.message = ((String)this.context.getText(message));
        return this;
    }

    /**
     * Set the Dialog message from String
     */
    public DialogMes$Builder setMessage( String message)
    {
        this.message = message;
        return this;
    }

    public DialogMes$Builder setType(String type){
        this.type = type;
        return this;
    }


    /**
     * Stores the label and the listener as a pair, so a later call to either overload replaces
     * both.
     */
    public DialogMes$Builder setNegativeButton( int negativeButtonText, android.content.DialogInterface.OnClickListener listener)
    {
        this.negativeButtonText = ((String)this.context
                .getText(negativeButtonText));
        this.negativeButtonListener = listener;
        return this;
    }

    public DialogMes$Builder setNegativeButton( String negativeButtonText, android.content.DialogInterface.OnClickListener listener)
    {
        this.negativeButtonText = negativeButtonText;
        this.negativeButtonListener = listener;
        return this;
    }

    public DialogMes$Builder setPositiveButton( int positiveButtonText, android.content.DialogInterface.OnClickListener listener)
    {
        this.positiveButtonText = ((String)this.context
                .getText(positiveButtonText));
        this.positiveButtonListener = listener;
        return this;
    }

    public DialogMes$Builder setPositiveButton( String positiveButtonText, android.content.DialogInterface.OnClickListener listener)
    {
        this.positiveButtonText = positiveButtonText;
        this.positiveButtonListener = listener;
        return this;
    }

    /**
     * Set the Dialog title from resource
     */
    public DialogMes$Builder setTitle( int title)
    {
        this.title = ((String)this.context.getText(title));
        return this;
    }

    /**
     * Set the Dialog title from String
     */
    public DialogMes$Builder setTitle( String title)
    {
        this.title = title;
        return this;
    }

    public DialogMes create()
    {
        LayoutInflater inflater = (LayoutInflater)this.context
                .getSystemService("layout_inflater");
        // The dialog uses the style named renlatix_dialog. Here and below, ids are looked up
        // through Utils.getDrawableId from a name and a resource type instead of R constants, so
        // the names must match resources in the app.
        DialogMes dialog = new DialogMes( this.context, Utils.getDrawableId(this.context, "renlatix_dialog", "style"));
        View layout = inflater.inflate(Utils.getDrawableId(this.context, "renlatix_ofd_dialog_mes_layout", "layout"), null);
        // The layout is attached at full width and wrapped height, and the title, buttons and
        // message views are then found inside it.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvTitle = (TextView)layout.findViewById(Utils.getDrawableId(this.context, "title", "id"));
        tvTitle.setText(this.title);
        // The title gets the platform info icon on its left whatever the dialog type.
        Drawable drawable = this.context.getResources().getDrawable(android.R.drawable.ic_dialog_info);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // A button with no text is hidden. A button with text but no listener is
        // shown but does nothing when clicked.
        if (this.positiveButtonText != null) {
            ((Button)layout.findViewById(Utils.getDrawableId(this.context, "positiveButton", "id")))
                    .setText(this.positiveButtonText);
            if (this.positiveButtonListener != null) {
                layout.findViewById(Utils.getDrawableId(this.context, "positiveButton", "id"))
                        .setOnClickListener(new DialogPositiveClickListener(this, dialog));
            }

        }
        else {
            layout.findViewById(Utils.getDrawableId(this.context, "positiveButton", "id")).setVisibility(View.GONE);
        }

        if (this.negativeButtonText != null) {
            ((Button)layout.findViewById(Utils.getDrawableId(this.context, "negativeButton", "id")))
                    .setText(this.negativeButtonText);
            if (this.negativeButtonListener != null)
                layout.findViewById(Utils.getDrawableId(this.context, "negativeButton", "id"))
                        .setOnClickListener(new DialogNegativeClickListener(
                                this, dialog));
        }
        else
        {
            layout.findViewById(Utils.getDrawableId(this.context, "negativeButton", "id")).setVisibility(View.GONE);
        }
        TextView messageText = (TextView)layout.findViewById(Utils.getDrawableId(this.context, "message", "id"));
        // Putting the literal first means a null type falls through to the final else instead of
        // throwing.
        if ("left".equals(type)){
            messageText.setGravity(Gravity.LEFT);
            messageText.setText(this.message);
        }else if ("editHint".equals(type)){
            // For "editHint" the message text view is hidden and the editMes field is shown with
            // the message as its hint, so the user types into the field instead of reading a
            // message.
            messageText.setVisibility(View.GONE);
            EditText editText = (EditText) layout.findViewById(Utils.getDrawableId(this.context, "editMes", "id"));
            editText.setVisibility(View.VISIBLE);
            editText.setHint(this.message);
        }else if ("password".equals(type)){
            messageText.setVisibility(View.GONE);
            EditText editText = (EditText) layout.findViewById(Utils.getDrawableId(this.context, "editMes", "id"));
            editText.setVisibility(View.VISIBLE);
            // Same as "editHint", except that the field masks the typed characters as a password.
            editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setHint(this.message);
        }else if ("yanqian".equals(type)){
            messageText.setGravity(Gravity.LEFT);
            messageText.setText(this.message);
            // The colour comes from the renlatix_ofd_black colour resource through
            // Utils.getColorId, and the size is fixed at 15sp.
            messageText.setTextColor(Utils.getColorId(this.context, "renlatix_ofd_black"));
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        }else{
            // Any other type, including null, keeps the layout's own gravity and text style.
            messageText.setText(this.message);
        }
        dialog.setContentView(layout);
        // Back presses and outside touches do not dismiss the dialog; it closes only when code
        // dismisses it.
        dialog.setCancelable(false);
        return dialog;
    }
}
