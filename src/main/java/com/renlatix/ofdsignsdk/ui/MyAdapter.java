/*
 * Binds a list of maps to rows that can use different layouts. Each map carries its own layout
 * index under "resource", the keys to read under "mFrom" and the matching view ids under "mTo".
 * getView inflates the chosen layout when no view is recycled, then copies each value into its
 * view, letting an optional ViewBinder act first. Values reach checkable views as a checked state,
 * text views as text, and image views as a resource id or a Uri.
 */
package com.renlatix.ofdsignsdk.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAdapter extends BaseAdapter {
  private List<? extends Map<String, ?>> data = new ArrayList();

  private int[] layouts;
  private final LayoutInflater inflater;
  private Context context;

  private MyAdapter$ViewBinder viewBinder;

  public MyAdapter(Context context, int[] layouts, List<? extends Map<String, ?>> data) {
    // Only the application context is kept, while the inflater comes from the context passed in.
    this.context = context.getApplicationContext();
    this.data = data;
    this.layouts = layouts;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public int getCount(){
    return this.data.size();
  }

  public Object getItem(int position)
  {
    return this.data.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public int getItemViewType(int position)
  {
    // The string form of "resource" must parse as an int from 0 to layouts.length - 1, because it
    // indexes layouts and must stay below getViewTypeCount(); for example, "1" selects layouts[1].
    return Integer.parseInt(((Map)this.data.get(position)).get("resource").toString());
  }

  public View getView(int position, View view, ViewGroup parent)
  {
    int type = getItemViewType(position);
    // A recycled view is reused as it is, which relies on the list handing back only views of the
    // same type.
    if (view == null) {
      view = this.inflater.inflate(this.layouts[type], parent, false);
    }
    Map dataSet = (Map)this.data.get(position);
    if (dataSet == null) {
      return null;
    }

    String[] from = (String[])((Map)this.data.get(position)).get("mFrom");
    int[] to = (int[])((Map)this.data.get(position)).get("mTo");
    // from[i] gives the key for to[i], so mFrom must be at least as long as mTo; ids not found in
    // the row are skipped.
    for (int i = 0; i < to.length; i++)
    {
      View v = view.findViewById(to[i]);
      if (v != null) {
        Object data = dataSet.get(from[i]);
        // A missing or null value binds as an empty string.
        String text = data == null ? "" : data.toString();

        boolean bound = false;
        if (this.viewBinder != null) {
          bound = this.viewBinder.setViewValue(v, data, text);
        }

        if (!bound)
          if ((v instanceof Checkable)) {
            // A Checkable bound to a Boolean is checked or unchecked. A Checkable that is also a
            // TextView gets the text instead, and any other Checkable throws.
            if ((data instanceof Boolean))
              ((Checkable)v).setChecked(((Boolean)data).booleanValue());
            else if ((v instanceof TextView))
              setViewText((TextView)v, text);
            else
              throw new IllegalStateException(new StringBuilder().append(v.getClass().getName()).append(" should be bound to a Boolean, not a ").append(data == null ? "<unknown type>" : data.getClass()).toString());

          }
          else if ((v instanceof TextView))
          {
            setViewText((TextView)v, text);
          } else {
            if ((v instanceof ImageView)) {
              // Integer data is used as a drawable resource id, and anything else goes through the
              // string overload.
              if ((data instanceof Integer))
                setViewImage((ImageView)v, ((Integer)data).intValue());
              else
                setViewImage((ImageView)v, text);
            }
            else
              throw new IllegalStateException(new StringBuilder().append(v.getClass().getName()).append(" is not a  view that can be bounds by this SimpleAdapter").toString());
          }
      }
    }
    return view;
  }

  public MyAdapter$ViewBinder getViewBinder()
  {
    return this.viewBinder;
  }

  public int getViewTypeCount()
  {
    return this.layouts.length;
  }

  public void setViewBinder(MyAdapter$ViewBinder viewBinder)
  {
    this.viewBinder = viewBinder;
  }

  public void setViewImage(ImageView imageView, int resId)
  {
    imageView.setImageResource(resId);
  }

  public void setViewImage(ImageView imageView, String value)
  {
    try
    {
      // A numeric string such as "42" is used as a resource id, and a value that fails to parse is
      // loaded as a Uri.
      setViewImage(imageView, Integer.parseInt(value));
    }
    catch (NumberFormatException e)
    {
      imageView.setImageURI(Uri.parse(value));
    }
  }

  public void setViewText(TextView textView, String text)
  {
    textView.setText(text);
  }
}
