/*
 * Displays the stored user id and name from MyPrefs and offers a logout button. The text is filled
 * only when both "phone" and "pass" are present; otherwise the TextView keeps its layout text.
 * Logout empties the whole preferences file, so screens that test for "id", such as allcoating's
 * buy button, then send the user to LoginPage.
 */
package in.zenrivex.gogreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class logindataretrive extends AppCompatActivity {

    TextView sho;
    Button btnlogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logindataretrive);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("EA568296D15C927B7705AB1492B1CC95")
                .build();
        mAdView.loadAd(adRequest);

        sho = findViewById(R.id.show_data);

        SharedPreferences sharedpreferences;
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        if (sharedpreferences.contains("phone") && sharedpreferences.contains("pass"))
        {
            // getString returns null for a missing key, and concatenation prints it as "null" next
            // to the name.
            String id = sharedpreferences.getString("id",null);
            String name = sharedpreferences.getString("name",null);
            sho.setText(id+"  "+name);

        }

        btnlogout = findViewById(R.id.b_logout);
        btnlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear() removes every key in MyPrefs, not just the login keys. apply() writes
                // asynchronously.
                sharedpreferences.edit().clear().apply();
                startActivity(new Intent(getApplicationContext(), LoginPage.class));
            }
        });
    }
}
