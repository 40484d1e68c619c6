/*
 * Shows a list of Data rows in a RecyclerView, one inflated packdetail_list row per element, with
 * only each element's detail text filled in. The constructor stores the caller's list reference,
 * so getItemCount and onBindViewHolder read whatever that list holds at the time they run.
 */
package in.zenrivex.gogreen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Lists a package's detail lines, one row each.
 */
class Adapter_packdetail extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty default, so it needs a non-null list: getItemCount calls
     * size on it.
     */
    List<Data> data= Collections.emptyList();

    public Adapter_packdetail(Context context, List<Data> data) {

        inflater=LayoutInflater.from(context);
        this.data=data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.packdetail_list,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder= (MyHolder) holder;
        // The cast holds because onCreateViewHolder only ever creates MyHolder; position indexes
        // the list directly, from 0 to size minus one.
        myHolder.tv1.setText(data.get(position).detail);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        TextView tv1;

        public MyHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row only changes its text.
            tv1= itemView.findViewById(R.id.tv_packdetail);
        }
    }
}
