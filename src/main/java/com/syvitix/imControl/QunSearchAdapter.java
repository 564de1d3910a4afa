/*
 * Binds a list of QunSearchUtil results to rows of the im_qunsearch_item layout, each showing the
 * qun drawable, the name, the getQunGg text and a pair of counts. Child views are cached in an H
 * holder when a row is first inflated and are reused when the row is recycled. Pressing a row's
 * add image reports that row's qun id to the listener set by setAddClickListener.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;

import java.util.ArrayList;

public class QunSearchAdapter extends BaseAdapter {
    private ArrayList<QunSearchUtil> list = new ArrayList<>();
    private Context context;
    private AddclickListener mAddclickListener;


    public QunSearchAdapter(Context cc, ArrayList<QunSearchUtil> l) {
        this.context = cc;
        // The adapter reads the given list directly, so the list it holds is the one the caller
        // passed.
        this.list = l;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so an id follows the row's place in the list rather
        // than the item.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        final QunSearchUtil hh = list.get(position);
        H h;
        // Child views are looked up only when a row is first inflated and are kept in the H holder
        // in its tag; recycled rows reuse them.
        if (v == null) {
            h = new H();
            // Inflating with the parent and attachToRoot false gives the row the parent's layout
            // params without adding it; the ListView adds the row itself.
            v = LayoutInflater.from(context).inflate(tdxIMResourceUtil.getLayoutId(context, "im_qunsearch_item"), parent, false);
            h.pic = (ImageView) v.findViewById(tdxIMResourceUtil.getId(context, "l1"));
            h.name = (TextView) v.findViewById(tdxIMResourceUtil.getId(context, "name"));
            h.time = (TextView) v.findViewById(tdxIMResourceUtil.getId(context, "time"));
            h.lastmsg = (TextView) v.findViewById(tdxIMResourceUtil.getId(context, "lastmsg"));
            h.add = (ImageView) v.findViewById(tdxIMResourceUtil.getId(context, "add"));
            v.setTag(h);
        } else {
            h = (H) v.getTag();
        }

        h.pic.setImageResource(tdxIMResourceUtil.getDrawableId(context, "qun"));
        h.name.setText(hh.getQunName());
        h.time.setText(hh.getQunGg());
        // Joins the two counts with a slash; for example, 3 and 20 give "3/20".
        h.lastmsg.setText(hh.getOlineCy() + "/" + hh.getCyzs());
        // A new listener is set on every bind, so a recycled row reports the id of the item it now
        // shows. Clicks do nothing while no listener is set.
        h.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mAddclickListener != null) {
                    mAddclickListener.addclick(hh.getQunId());
                }
            }
        });
        return v;
    }

    /**
     * Holds a row's child views and is stored as that row's tag.
     */
    class H {
        ImageView pic;
        TextView name;
        TextView time;
        TextView lastmsg;
        ImageView add;

    }

    public interface AddclickListener {
        void addclick(int qundId);
    }

    public void setAddClickListener(AddclickListener l) {
        this.mAddclickListener = l;
    }

}
