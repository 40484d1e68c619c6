/*
 * Logs the customer in from the phone and password fields. Each tap on sign-in starts a new login
 * task. The task shows a progress dialog that can't be cancelled, posts pno and pwd1 from a
 * background thread, and stores the RespCode, pid and pname in fields. onPostExecute, on the main
 * thread, dismisses the dialog. On "success" it saves id, name, phone and pass into the "MyPrefs"
 * preferences, opens the service screen and finishes; any other outcome shows a toast. myorder and
 * service read the saved id back from the same file.
 */
package in.zenrivex.gogreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPage extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    /**
     * Must match the file name used by myorder, service and the tests' prefs(), or they won't see
     * the login.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;

    EditText edphone, edpass;
    Button btnlogin;
    /**
     * Written by doInBackground and read by onPostExecute; AsyncTask runs the second after the
     * first completes.
     */
    private String success, pid, pname;
    String Phone, Pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        edphone = findViewById(R.id.ed_login_phone);
        edpass = findViewById(R.id.ed_login_pass);
        btnlogin = findViewById(R.id.b_signin);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task object per tap is needed because an AsyncTask instance can execute
                // only once.
                new login().execute();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return true;
    }

    private class login extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog = new ProgressDialog(LoginPage.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading.....");
            // Not cancellable, so the screen stays blocked until the reply or JSONParser's
            // timeouts end the request.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Comparing from the literal side keeps a null success, from no reply or a parse
            // error, in the toast branch.
            if ("success".equals(success)) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("id", pid);
                editor.putString("name", pname);
                editor.putString("phone", Phone);
                editor.putString("pass", Pass);
                // apply writes to disk asynchronously, but the new values are already readable in
                // memory by the next screen.
                editor.apply();
                Intent i = new Intent(getApplicationContext(), service.class);
                startActivity(i);
                // Finishing removes the login screen, so back from the home screen doesn't return
                // to it.
                finish();
            } else
                Toast.makeText(LoginPage.this, "Wrong phone number or password", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... strings) {
            Phone = edphone.getText().toString();
            // Kept in fields so onPostExecute saves exactly the phone and password that were sent.
            Pass = edpass.getText().toString();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("pno", Phone));
            nameValuePairs.add(new BasicNameValuePair("pwd1", Pass));

            JSONParser sh = new JSONParser();
            String json = sh.makeHttpRequest(Url.URL_Login, "POST", nameValuePairs);

            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    success = jsonObject.getString("RespCode");
                    if (success.equals("success")) {
                        JSONArray jArray = jsonObject.getJSONArray("Country");
                        JSONObject json_data = jArray.getJSONObject(0);
                        pid = json_data.getString("pid");
                        pname = json_data.getString("pname");
                    }
                } catch (JSONException e) {
                    // A malformed reply is handled like a refusal: success is cleared, so the
                    // wrong-credentials toast shows.
                    success = null;
                    e.printStackTrace();
                }
            }
            return json;
        }
    }
}
