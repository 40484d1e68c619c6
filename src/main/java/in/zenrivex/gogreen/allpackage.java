/*
 * Shows a fixed table of car sizes next to prices, with a radio choice between six-month and
 * twelve-month price lists. Both lists are plain ArrayAdapters over the string arrays in this
 * class, and nothing is fetched from the network. The price list starts out showing six-month
 * prices and is swapped only when the button is pressed with a period selected.
 */
package in.zenrivex.gogreen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class allpackage extends AppCompatActivity {

    Button showData;
    ListView servicena, pricena;
    /**
     * The three arrays line up by index. For example, carList[0] "Hatch/Small" pairs with 6499 for
     * six months and 16499 for twelve months.
     */
    String carList[]= {"Hatch/Small","Sdan/SUV","XUV","Luxary"};
    String sixMonthPrices[]={"6499","7499","8499","9499"};
    String twelveMonthPrices[]={"16499","17499","18499","19499"};


    RadioButton rbt1,rbt2;
    private RadioButton radiopackselect;
    RadioGroup rgroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allpackage);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("EA568296D15C927B7705AB1492B1CC95")
                .build();
        mAdView.loadAd(adRequest);



        rbt1=findViewById(R.id.rb1);
        rbt2=findViewById(R.id.rb2);

        servicena=findViewById(R.id.listpackage);
        pricena=findViewById(R.id.list2);
        rgroup=findViewById(R.id.rg1);
        showData=findViewById(R.id.btnshowpack);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        showData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCheckedRadioButtonId returns -1 when no button is checked, so the lookup
                // yields null, which is handled next.
                radiopackselect=findViewById(rgroup.getCheckedRadioButtonId());
                // nothing selected yet
                if (radiopackselect == null) {
                    return;
                }
            String call = radiopackselect.getText().toString();
                // The period is chosen by the radio button's visible text, so the labels must read
                // exactly "6" or "12". Any other text leaves the current price list in place.
                if (call.equals("6")) {
                    pricena.setAdapter(new ArrayAdapter<String>(allpackage.this,
                            android.R.layout.simple_expandable_list_item_1, sixMonthPrices));
                }else if(call.equals("12")){
                    pricena.setAdapter(new ArrayAdapter<String>(allpackage.this,
                            android.R.layout.simple_expandable_list_item_1, twelveMonthPrices));
                }
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_expandable_list_item_1, carList);
        servicena.setAdapter(adapter);
        // Six-month prices are shown before any period has been chosen.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_expandable_list_item_1, sixMonthPrices);
        pricena.setAdapter(adapter1);


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        // Only Up is handled, but every item returns true and so is reported as consumed.
        switch (id)
        {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }
}
