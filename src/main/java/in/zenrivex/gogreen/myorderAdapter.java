/*
 * Binds order records to RecyclerView rows. Each row is inflated from myoder_data, and
 * onBindViewHolder copies the record's service name, price, service type, date and minutes into
 * text views and has Glide load its image. setFilter replaces the backing list with a copy of the
 * one it is given and redraws every row.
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

public class myorderAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater ;
    /**
     * Starts empty; the constructor then keeps the caller's own list, so changes the caller makes
     * to it appear once the adapter is notified.
     */
    List<Data> data= Collections.emptyList();
    Data current;
    private Context context;

    public myorderAdapter(Context context, List<Data> data) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.data=data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= inflater.inflate(R.layout.myoder_data, parent, false);
        MyHolder holder=new MyHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder= (MyHolder) holder;
        // position indexes data directly, and getItemCount reports data.size(), so every bound
        // position is in range.
        Data current=data.get(position);
        myHolder.tv_service_nm.setText(current.myord_servicenm);
        myHolder.tv_prce.setText(current.myord_price);
        myHolder.tv_serv_type.setText(current.myord_serv_type);
        myHolder.tv_date.setText(current.myord_date);
        myHolder.tv_min.setText(current.myord_minute);

        // Glide fetches myord_img in the background and sets it on the row's image view when it is
        // ready, tied to the context given to the constructor.
        Glide.with(context).load(current.myord_img).into(myHolder.iv_ordimg);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Copies filteredData into a new list, so later edits to the caller's list don't reach the
     * adapter; notifyDataSetChanged rebinds every row.
     */
    public void setFilter(List<Data> filteredData) {
        data=new ArrayList<>();
        data.addAll(filteredData);
        notifyDataSetChanged();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tv_service_nm,tv_prce,tv_min,tv_serv_type,tv_date;
        ImageView iv_ordimg;

        public MyHolder(View itemView) {
            super(itemView);
            tv_service_nm= itemView.findViewById(R.id.tv_my_ord_serv_name);
            tv_prce= itemView.findViewById(R.id.tv_my_ord_price);
            tv_min= itemView.findViewById(R.id.tv_my_ord_tmin);
            tv_serv_type= itemView.findViewById(R.id.tv_my_ord_serv_type);
            tv_date= itemView.findViewById(R.id.tv_my_ord_date);
            iv_ordimg= itemView.findViewById(R.id.my_ord_ordimg);



            iv_ordimg.setVisibility(View.VISIBLE);
            // The whole row is clickable and sends its clicks to onClick below.
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {

            Intent intent= new Intent(myorderAdapter.this.context, DetailPage.class);

        }
    }
}
