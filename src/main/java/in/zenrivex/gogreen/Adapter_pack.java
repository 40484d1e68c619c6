/*
 * Binds each Data's packagename and packageprice into a package_list row. On a tap, the name and
 * price are taken from the row's own text views, and the id from the list item at the holder's
 * current adapter position. The three values travel to packagebye as extras. setFilter swaps in a
 * copy of a filtered list, and positions then index that copy.
 */
package in.zenrivex.gogreen;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists packages by name and price. Tapping a row opens packagebye with the package's name, price
 * and id.
 */
class Adapter_pack extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    List<Data> data= Collections.emptyList();
    Data current;
    private Context context;
    /**
     * Id of the most recently tapped row; each tap overwrites it.
     */
    String packageId;

    public Adapter_pack(Context context, List<Data> data) {

        inflater=LayoutInflater.from(context);
        this.data=data;
        this.context= context;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.package_list,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final MyHolder myHolder= (MyHolder) holder;

        final Data current=data.get(position);
        myHolder.tv1.setText(current.packagename);
        myHolder.tv2.setText(current.packageprice);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies filteredData into a fresh ArrayList and redraws all rows; later taps resolve ids
     * against this copy.
     */
    public void setFilter(List<Data> filteredData) {
        data = new ArrayList<>();
        data.addAll(filteredData);
        notifyDataSetChanged();
    }

    private class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv1,tv2;


        public MyHolder(View itemView) {
            super(itemView);

            tv1= itemView.findViewById(R.id.tv_pack_list);
            tv2= itemView.findViewById(R.id.tv_packlist2);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // These are the strings bound in onBindViewHolder, read back from the tapped row.
            final String packagename =((TextView) view.findViewById(R.id.tv_pack_list)).getText().toString();
            final String packageprice =((TextView) view.findViewById(R.id.tv_packlist2)).getText().toString();

            // getAdapterPosition returns NO_POSITION (-1) when the row has no current adapter
            // position; such a tap is ignored.
            int pos=getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION)
                return;

            // The position indexes the current data list, so after setFilter the id belongs to the
            // filtered item that is actually displayed.
            packageId = data.get(pos).getPackageid();
            Intent i = new Intent(context,packagebye.class);
            // The same three keys are used by the other package adapters, so packagebye receives
            // the same extras from any of these lists.
            i.putExtra("packagename", packagename);
            i.putExtra("packageprice", packageprice);
            i.putExtra("packageId", packageId);
            context.startActivity(i);

        }
    }
}
