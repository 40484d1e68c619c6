/*
 * Starts on the home screen: a ListView of the app's ten sections, followed by service categories
 * fetched from the web service. Three parallel arrays give each section's label, icon and target
 * activity, and the tapped position indexes all three. Displaycategory posts an empty form and
 * turns each "Country" element into a Data with scategory, subid and a full image address.
 * onPostExecute hands that list to Adapter_cat in one column. When the saved preferences hold an
 * id, the membership section also receives the saved name and id as extras.
 */
package in.zenrivex.gogreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher and home: the app's sections, then the service categories from the web service.
 */
public class service extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;

    /**
     * These three arrays must keep the same length and order, because one list position indexes
     * all of them. Example: position 4 is "Membership", ic_membership and membership.class. A
     * section added to only one array opens the wrong screen or throws
     * ArrayIndexOutOfBoundsException.
     */
    String sectionList[] = {"All Coating", "Packages", "Water Wash Packages", "Package Prices", "Membership",
            "My Orders", "Profile", "My Account", "Login", "Forgot Password"};
    int sectionImages[] = {R.drawable.ic_coating, R.drawable.ic_packages, R.drawable.ic_water, R.drawable.ic_prices,
            R.drawable.ic_membership, R.drawable.ic_orders, R.drawable.ic_profile, R.drawable.ic_account,
            R.drawable.ic_login, R.drawable.ic_forgot};
    Class screens[] = {allcoating.class, allpackgefinal.class, packagewater.class, allpackage.class, membership.class,
            myorder.class, profile.class, logindataretrive.class, LoginPage.class, forgotpassword.class};

    ListView lv;
    RecyclerView rv;
    private List<Data> data = new ArrayList<>();
    private Adapter_cat recydata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        lv = findViewById(R.id.lv_service);
        rv = findViewById(R.id.rv_category);

        lv.setAdapter(new CustomAdapter(this, sectionList, sectionImages));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent i = new Intent(getApplicationContext(), screens[position]);
                // The extras go only to membership and only when an "id" was saved at login;
                // otherwise membership starts without "username" and "pid".
                if (screens[position] == membership.class && sharedpreferences.contains("id")) {
                    i.putExtra("username", sharedpreferences.getString("name", null));
                    i.putExtra("pid", sharedpreferences.getString("id", null));
                }
                startActivity(i);
            }
        });

        // Runs on each onCreate, so a recreated activity fetches again into its own new list.
        new Displaycategory().execute();
    }

    private class Displaycategory extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            recydata = new Adapter_cat(service.this, data);
            rv.setAdapter(recydata);
            rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser sh = new JSONParser();
            List<NameValuePair> nameValuePairs = new ArrayList<>();

            // The form is empty, so this is a POST with an empty body.
            String jsonStr = sh.makeHttpRequest(Url.URL_service, "POST", nameValuePairs);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    if (jsonObj.getString("RespCode").equals("success")) {
                        JSONArray jArray = jsonObj.getJSONArray("Country");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);

                            Data pData = new Data();
                            pData.scategory = json_data.getString("scategory");
                            pData.subid = json_data.getString("subid");
                            // The image name from the reply becomes a full address by prefixing
                            // Url.Image_url.
                            pData.simage = Url.Image_url + json_data.getString("simage");
                            data.add(pData);
                        }
                    } else
                        jsonStr = null;
                } catch (JSONException e) {
                    // A field missing from one element stops the loop; the categories parsed
                    // before it are still listed.
                    e.printStackTrace();
                }
            }
            return jsonStr;
        }
    }
}
