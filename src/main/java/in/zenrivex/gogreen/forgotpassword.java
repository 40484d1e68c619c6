/*
 * Asks for a phone number, checks its format with AwesomeValidation, and then opens the otp screen
 * with the number attached as the "pno" extra. This screen makes no network call. The Up arrow
 * returns to the previous screen.
 */
package in.zenrivex.gogreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class forgotpassword extends AppCompatActivity {

    EditText ed;
    Button next;
    String passu;
    private AwesomeValidation awesomeValidation;
    private static final String TAG_passu= "pwd1";
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;

    EditText edt_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("EA568296D15C927B7705AB1492B1CC95")
                .build();
        mAdView.loadAd(adRequest);

        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        ed = findViewById(R.id.ed_fp);
        next=findViewById(R.id.b_next);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The pattern accepts an optional leading plus followed by 10 to 13 digits and nothing
        // else. For example, "0123456789" passes, "12345" fails, and a plus with 14 digits fails.
        // R.string.noerror is the message attached to a failing field.
        awesomeValidation.addValidation(this, R.id.ed_fp, "^[+]?[0-9]{10,13}$", R.string.noerror);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // validate() checks every registered rule and marks any failing field. The screen
                // only moves on when all rules pass.
                if (awesomeValidation.validate()) {
                    String pno = ed.getText().toString();
                    Intent i = new Intent(getApplicationContext(), otp.class);
                    // The otp activity must read the number under this same key.
                    i.putExtra("pno",pno);
                    startActivity(i);
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        // Only Up is handled, and every item returns true.
        switch (id)
        {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }
}
