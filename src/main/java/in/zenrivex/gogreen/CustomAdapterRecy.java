/*
 * RecyclerView counterpart of CustomAdapter: row i shows result[i] and the drawable resource
 * imageId[i] in a bank_list row. The item count comes from result.length. Rows are reused, so
 * onBindViewHolder overwrites both text and image on every bind. No click handling is attached.
 */
package in.zenrivex.gogreen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class CustomAdapterRecy extends RecyclerView.Adapter  {


    private final LayoutInflater inflater;
    Context context;
    String[] result;
    int[] imageId;
    String[] name;

    TextView tv12;
    String tv121;
    ImageView iv12;
    String img121;


    public CustomAdapterRecy(Context mainActivity, String[] sectionList, int[] sectionImages) {
        result=sectionList;
        context=mainActivity;
        imageId=sectionImages;
        // Obtained once from the given context and reused for every row created.
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // attachment to the RecyclerView.
        View view=inflater.inflate(R.layout.bank_list,parent,false);
        MyHolderCustome holder=new MyHolderCustome(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyHolderCustome myHolderCustome= (MyHolderCustome) holder;

        myHolderCustome.tv1.setText(result[position]);
        // imageId must have an entry for every index below result.length, or this throws
        // ArrayIndexOutOfBoundsException.
        myHolderCustome.iv1.setImageResource(imageId[position]);

    }

    @Override
    public int getItemCount() {
        // result alone sets the count, so result and imageId are expected to be the same length.
        return  result.length;
    }


    private class MyHolderCustome extends RecyclerView.ViewHolder{

        TextView tv1;
        ImageView iv1;


        public MyHolderCustome(View itemView) {
            super(itemView);
            tv1= itemView.findViewById(R.id.tv1);
            iv1 =itemView.findViewById(R.id.iv1);

        }
    }
}
