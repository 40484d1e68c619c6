/*
 * Shows one row per coating with a name and two checkboxes whose labels are prices, and keeps a
 * running total of the ticked prices. Each checkbox click first stores the new tick state on the
 * bound Data item. It then adds or subtracts that checkbox label's number from totalCoatingCost
 * and writes the sum into the TextView supplied to the constructor.
 */
package in.zenrivex.gogreen;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class Adapter_allcoting extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    List<Data> data= Collections.emptyList();
    Data current;
    /**
     * Sum of the ticked labels for this adapter instance; it starts at 0 and changes only in the
     * two click handlers, never during binding.
     */
    double totalCoatingCost = 0;
    private Context context;
    /**
     * View owned by the caller that shows totalCoatingCost after every click.
     */
    TextView tv_tottal_s;


    public Adapter_allcoting(Context context, List<Data> data,TextView tv) {

        inflater=LayoutInflater.from(context);
        this.data=data;
        this.context = context;
        this.tv_tottal_s =tv;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.allcoat_list,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final MyHolder myHolder= (MyHolder) holder;

        // Local and final so each listener captures the item of this binding; rebinding a recycled
        // row installs new listeners that replace the old ones, so a click always updates the item
        // now shown.
        final Data current=data.get(position);
        myHolder.tv1.setText(current.allcoatname);
        myHolder.ch1.setText(current.allcoatsmall);
        myHolder.ch2.setText(current.allcoatpre);
        // a recycled row shows the ticks of the coating it is bound to now
        myHolder.ch1.setChecked(current.allcoatsmallticked);
        myHolder.ch2.setChecked(current.allcoatpreticked);

        myHolder.ch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the toggle when onClick runs, so this records the new
                // state.
                current.allcoatsmallticked = myHolder.ch1.isChecked();
                if(myHolder.ch1.isChecked()) {
                    // Example: labels 120 and 80; ticking both gives 120.0 then 200.0, and
                    // unticking the first leaves 80.0.
                    totalCoatingCost = totalCoatingCost + Double.parseDouble(myHolder.ch1.getText().toString());
                }
                else {

                    // parseDouble throws NumberFormatException if the label is empty or not a
                    // decimal number.
                    totalCoatingCost = totalCoatingCost - Double.parseDouble(myHolder.ch1.getText().toString());

                }
                // Concatenation uses Double.toString, so a total of 200 shows as 200.0.
                tv_tottal_s.setText(""+totalCoatingCost);
            }
        });
        myHolder.ch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.allcoatpreticked = myHolder.ch2.isChecked();
                if(myHolder.ch2.isChecked())
                {
                    totalCoatingCost = totalCoatingCost + Double.parseDouble(myHolder.ch2.getText().toString());

                }
                else {

                    totalCoatingCost = totalCoatingCost - Double.parseDouble(myHolder.ch2.getText().toString());
                }
                tv_tottal_s.setText(""+totalCoatingCost);
            }
        });



    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The row-level click handler is empty, so only the two checkboxes react to taps.
     */
    private class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv1;
        CheckBox ch1,ch2;


        public MyHolder(View itemView) {
            super(itemView);

            tv1= itemView.findViewById(R.id.tv_all_list);
            ch1= itemView.findViewById(R.id.small_ch);
            ch2= itemView.findViewById(R.id.pre_ch);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

        }
    }


}
