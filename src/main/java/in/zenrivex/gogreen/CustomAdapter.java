/*
 * Feeds a list-style view from two parallel arrays: row i shows result[i] as text and the drawable
 * resource imageId[i] as its image. The row count comes from result.length. The constructor takes
 * a service instance, which must be a Context subtype to be assigned to context.
 */
package in.zenrivex.gogreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class CustomAdapter extends BaseAdapter {

    Context context;
    String[] result;
    int[] imageId;
    String[] name;
    /**
     * Static, so it is shared by every instance, and each constructor call overwrites it.
     */
    private static LayoutInflater inflater=null;
    TextView tv12;
    String tv121;
    ImageView iv12;
    String img121;

    public CustomAdapter(service mainActivity, String[] sectionList, int[] sectionImages) {
        result=sectionList;
        context=mainActivity;
        imageId=sectionImages;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // imageId must be at least as long as result, or getView throws
        // ArrayIndexOutOfBoundsException.
        return result.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than an element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Each call inflates a new row instead of reusing the passed-in view; the annotation keeps
     * lint from flagging that.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder holder=new Holder();
        View rowView;
        // With a null parent, the root element's layout_ attributes from bank_list are not
        // applied.
        rowView = inflater.inflate(R.layout.bank_list, null);
        holder.tv1=rowView.findViewById(R.id.tv1);
        holder.iv1 =rowView.findViewById(R.id.iv1);


        holder.tv1.setText(result[position]);
        holder.iv1.setImageResource(imageId[position]);


        return rowView;
    }

    public class Holder
    {
        TextView tv1;
        ImageView iv1;

    }

}
