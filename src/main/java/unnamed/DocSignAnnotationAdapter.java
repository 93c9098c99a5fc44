/*
 * Shows one list row per page that has annotations, with that annotation's author, creation time
 * and page number. The constructor reduces the given models to the first one found for each
 * distinct page. getView then binds that subset through recycled rows whose views are looked up
 * once and kept in a ViewHolder tag. The row layout is chosen once, from whether the device counts
 * as a pad.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.dinggov.docsign.model.DocSignModel;

import java.util.ArrayList;
import java.util.List;

public class DocSignAnnotationAdapter extends BaseAdapter {

    /**
     * Caches a row's three text views so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView authorView;
        TextView dateView;
        TextView pageView;
    }

    private Context context;
    private List<DocSignModel> items;
    private int itemLayoutId;

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    public DocSignAnnotationAdapter(Context context, List<DocSignModel> list) {
        this.context = context;
        // Must run before getCount or getView, since both read the items list that this fills.
        filterItemsByPage(list);
        itemLayoutId = DocSignFileUtils.isPad() ? DocSignResources.layout.item_annot_list_pad : DocSignResources.layout.item_annot_list;
    }

    /**
     * Keeps only the first model seen for each page number, in list order; pageNo records the
     * pages already taken. Example: pages "0", "0", "3" give two rows, the first and the third
     * model. A null list throws NullPointerException.
     */
    private void filterItemsByPage(List<DocSignModel> list) {
        List<String> pageNo = new ArrayList<String>();

        items = new ArrayList<DocSignModel>();
        for (DocSignModel model : list) {
            if (items.size() < 1) {
                items.add(model);
            } else {
                if (!pageNo.contains(model.getPageNo())) {
                    items.add(model);
                }
            }
            if (!pageNo.contains(model.getPageNo())) {
                pageNo.add(model.getPageNo());
            }

        }
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public DocSignModel getModel(int position) {
        if (items == null) {
            return null;
        }
        // Throws IndexOutOfBoundsException for a position outside the filtered list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, null);
            holder = new ViewHolder();
            holder.authorView = (TextView)convertView.findViewById(DocSignResources.id.annot_user);
            holder.dateView = (TextView)convertView.findViewById(DocSignResources.id.annot_date);
            holder.pageView = (TextView)convertView.findViewById(DocSignResources.id.annot_page);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        DocSignModel model = getModel(position);

        String author = null;
        String createDate = null;
        String pageNo = null;
        if (model != null) {
            author = model.getAuthor();
            createDate = model.getCreateTime();
            pageNo = model.getPageNo();
        }

        holder.authorView.setText(author);
        holder.dateView.setText(createDate);
        // Pages are stored from zero and shown from one, so "0" displays "1". A null or
        // non-numeric page makes parseInt throw, and the page text is cleared.
        try {
            int page = Integer.parseInt(pageNo) + 1;
            holder.pageView.setText(String.valueOf(page));
        } catch (Exception e) {
            holder.pageView.setText(null);
        }

        return convertView;
    }
}
