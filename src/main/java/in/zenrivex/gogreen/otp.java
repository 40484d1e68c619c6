/*
 * Sets a new password for a phone number. The user types the new password into the single field,
 * and the button posts it together with the phone number from the Intent's pno extra. updatepass
 * sends the request behind a blocking progress dialog and passes the result back through the
 * success field. A "success" RespCode opens LoginPage; any other outcome, including no reply at
 * all, shows a generic error toast.
 */
package in.zenrivex.gogreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class otp extends AppCompatActivity {
    Button pass;
  EditText edo;
    /**
     * Phnu and passu hold the phone number and password that updatepass sends.
     */
    String Nameu,Phnu,Emailu,Addu,Cityu,Pinu,passu;
    private String success,msg;
    String pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("EA568296D15C927B7705AB1492B1CC95")
                .build();
        adView.loadAd(adRequest);
        edo=findViewById(R.id.ed_otp);
        pass=findViewById(R.id.b_otp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Each press starts a new request, and the typed value is sent as entered, even when
        // empty.
        pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new updatepass().execute();
            }
        });
    }

    /**
     * The Up arrow acts like Back, and every item is reported as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item){
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }

    private class updatepass extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog1 = new ProgressDialog(otp.this);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog1.setMessage("\tLoading.....");
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses the
            // dialog.
            progressDialog1.setCancelable(false);
            progressDialog1.show();
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog1.dismiss();
            // Calling equals on the constant keeps a null success, from no reply or a JSON error,
            // from throwing, and sends it to the error toast.
            if("success".equals(success)){
                Toast.makeText(otp.this, "New Password Has been created..Now you can login with your new password", Toast.LENGTH_SHORT).show();
                // LoginPage is started without finishing this screen, so Back from the login
                // screen returns here.
                Intent i = new Intent(getApplicationContext(),LoginPage.class);
                startActivity(i);
            }
            else
                Toast.makeText(otp.this, "Somting Is worng", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected String doInBackground(String... strings) {

            Intent intent=getIntent();
            // pno must be supplied by whoever launched this screen; if it is absent, Phnu is null.
            Phnu=intent.getStringExtra("pno");
            passu=edo.getText().toString();
            // Cleared so that a code from an earlier press isn't read as this request's result.
            success = null;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
             // The new password is posted under pwd1 and the phone number under pno.
             nameValuePairs.add(new BasicNameValuePair("pwd1", passu));
             nameValuePairs.add(new BasicNameValuePair("pno", Phnu));

            JSONParser sh = new JSONParser();
            // Making a request to url and getting response
            String json = sh.makeHttpRequest("http://api.example/WebService.asmx/forgotpassword", "POST", nameValuePairs);

            if(json!=null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    success = jsonObject.getString("RespCode");
                    msg = jsonObject.getString("RespText");
                } catch (JSONException e) {
                    // Toasts must be shown on the UI thread, and doInBackground runs on a worker
                    // thread.
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show());
                }

            }
            else json=null;
            return json;
        }
    }
}
