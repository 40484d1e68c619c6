/*
 * Shows categories, each row with a name, its subid and an image loaded by Glide from simage. A
 * tap reads the subid back out of the tapped row's textsid view and starts DetailPage with it as
 * the "sid" extra. setFilter replaces the list with a copy of the given items and redraws every
 * row.
 */
package in.zenrivex.gogreen;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adapter_cat extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    List<Data> data= Collections.emptyList();
    Data current;
    private Context context;


    public Adapter_cat(Context context, List<Data> data) {

        inflater=LayoutInflater.from(context);
        this.data=data;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.bank_list,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder= (MyHolder) holder;

        Data current=data.get(position);
        myHolder.tv1.setText(current.scategory);
        // The id is written into the row so the click handler can read it from the view instead of
        // looking it up in the list.
        myHolder.text_cid.setText(current.subid);
        // Glide loads asynchronously and ties the request to the context's lifecycle; a new load
        // into the same ImageView replaces the earlier one when a row is recycled.
        Glide.with(context).load(current.simage).into(myHolder.iv1);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copying into a new ArrayList leaves the caller's list separate from the adapter's; an empty
     * list shows no rows.
     */
    public void setFilter(List<Data> filteredData) {
        data = new ArrayList<>();
        data.addAll(filteredData);
        notifyDataSetChanged();
    }


    public  class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv1,text_cid;
        ImageView iv1;


        public MyHolder(View itemView) {
            super(itemView);

            tv1= itemView.findViewById(R.id.tv1);
            iv1= itemView.findViewById(R.id.iv1);
            text_cid = itemView.findViewById(R.id.textsid);
            // Forced visible on every created row, whatever the layout sets.
            iv1.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            // The text is whatever onBindViewHolder last put into this row.
            final String sid =((TextView) v.findViewById(R.id.textsid)).getText().toString();

            // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
            Intent i = new Intent(context, DetailPage.class);
            i.putExtra("sid", sid);
            context.startActivity(i);

        }
    }
}
