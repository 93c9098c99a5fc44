/*
 * A click callback that receives the clicked view, its position and the item as a String or as E.
 */
package com.renlatix.ofdsignsdk.ui;

import android.view.View;

public  interface OnItemClickListener<E>
{
  public abstract void onItemClick(View view, int position, String data);
  
  public abstract void onItemClick(View view, int position, E data);
}
