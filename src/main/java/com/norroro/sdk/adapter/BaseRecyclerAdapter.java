/*
 * Backs a RecyclerView with a list of items: each row is inflated from one layout resource,
 * subclasses fill it in convert, and clicks and long clicks reach optional listeners with the
 * row's item and position. The add, remove and refresh methods change the list and then send a
 * matching notify call, so rows follow the data. A list passed in is kept as the same object, so
 * changes made through the adapter show in the caller's list and the reverse, though outside
 * changes send no notify call.
 */
package com.norroro.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    protected final int mItemLayoutId;
    protected Context cxt;
    protected List<T> realDatas;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    /**
     * A null list becomes a new empty ArrayList, so getItemCount and the add methods can rely on a
     * non-null list; recyclerView only supplies the Context used to inflate rows.
     */
    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> datas, int mItemLayoutId) {
        if (datas == null) {
            this.realDatas = new ArrayList<>();
        } else {
            this.realDatas = datas;
        }
        this.mItemLayoutId = mItemLayoutId;
        cxt = recyclerView.getContext();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the row takes the parent's layout params, but RecyclerView adds
        // the view to itself.
        View itemView = LayoutInflater.from(cxt).inflate(mItemLayoutId, parent, false);
        return new RecyclerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        T t = realDatas.get(position);
        convert(holder, t, position);
        // Listeners are rebuilt on every bind and look up the row's current position when used.
        holder.itemView.setOnClickListener(getOnClickListener(position));
        holder.itemView.setOnLongClickListener(getOnLongClickListener(position));
    }

    @Override
    public int getItemCount() {
        return realDatas.size();
    }

    /**
     * 添加单个数据
     * @param item 数据对象
     */
    public void addItem(T item){
        this.addItem(getItemCount(),item);
    }
    /**
     * A null item is ignored; position must lie in 0..size or List.add throws. Unlike addItems,
     * every row is rebound through notifyDataSetChanged rather than one insert notice.
     */
    public void addItem(int position,T item){
        if (item != null) {
            realDatas.add(position,item);
            notifyDataSetChanged();
        }
    }
    /**
     * 添加多个数据
     */
    public void addItems(List<T> lists){
        this.addItems(getItemCount(),lists);
    }
    public void addItems(int position,List<T> lists){
        // Null or empty lists do nothing; otherwise only the inserted range is announced, e.g. 3
        // items inserted at position 2 of a 5-item list notify positions 2 to 4.
        if (lists != null && !lists.isEmpty()) {
            realDatas.addAll(position,lists);
            notifyItemRangeInserted(position, lists.size());
        }
    }
    /**
     * 删除指定数据
     * @param t 数据对象
     */
    public void removeItem(T t) {
        // Null or absent items are skipped; with duplicates indexOf finds the first equal element,
        // so only that one is removed.
        if (t != null && realDatas.contains(t)) {
            removeItem(realDatas.indexOf(t));
        }
    }

    public void removeItem(int position) {
        // No bounds check here: an out-of-range position throws from List.remove before any notify
        // call.
        realDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 刷新指定位置数据
     */
    public void refresh(int position,T item) {
        // A null item leaves the stored data as it is, but the row is still rebound.
        if (item != null) {
            realDatas.set(position,item);
        }
        notifyItemChanged(position);
    }
    public void refresh(List<T> lists) {
        // Null or empty lists are ignored, so this cannot empty the adapter; otherwise the given
        // list object itself becomes the backing list.
        if (lists != null && !lists.isEmpty()) {
            realDatas = lists;
            notifyDataSetChanged();
        }
    }

    public T getItem(int position){
        return realDatas.get(position);
    }
    public List<T> getItems(){
        return realDatas;
    }

    /**
     * 绑定item数据
     */
    public abstract void convert(RecyclerHolder holder, T t, int position);


    /**
     * item 点击事件
     */
    public View.OnClickListener getOnClickListener(final int pos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && v != null) {
                    int p = currentPosition(v, pos);
                    if (p != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, realDatas.get(p), p);
                    }
                }
            }
        };
    }

    /**
     * 长按事件
     */
    public View.OnLongClickListener getOnLongClickListener(final int pos) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null && v != null) {
                    int p = currentPosition(v, pos);
                    if (p != RecyclerView.NO_POSITION) {
                        longClickListener.onItemLongClick(v, realDatas.get(p), p);
                    }
                }
                // Returns true even when no listener is set, so the long press is consumed and no
                // click follows it.
                return true;
            }
        };
    }

    /**
     * While the row sits directly in a RecyclerView its live adapter position is used, which is
     * NO_POSITION for a row being removed and is then skipped by both listeners; otherwise the
     * position from the last bind is used.
     */
    private int currentPosition(View v, int pos) {
        if (v.getParent() instanceof RecyclerView) {
            return ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
        }
        return pos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The item arrives typed as Object, so receivers cast it back to the adapter's item type.
         */
        void onItemClick(View itemView, Object baseEntity, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, Object baseEntity, int position);
    }
}
