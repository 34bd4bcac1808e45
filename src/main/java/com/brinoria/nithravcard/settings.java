/*
 * Shows a three-row list whose taps open an external page, open this package's store listing, or
 * open a feedback dialog. On create, one appview hit goes to the analytics tracker, but only if
 * ConnectionDetector reports a connection. With a network present, the dialog's Done button
 * dismisses the dialog and passes the typed text and email to sendfeedback on a new thread.
 * sendfeedback adds the version code and getDeviceName's string before posting. However the dialog
 * is dismissed, its dismiss listener then starts MainActivity.
 */
package com.brinoria.nithravcard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class settings extends ActionBarActivity {
	/**
	 * Labels and icons are parallel arrays handed together to Custom_Settings. The click switch
	 * maps positions 0, 1 and 2 in this same order, so reordering one array means reordering the
	 * other and the cases.
	 */
	String[] web = { "Like Us", "Rate Us", "FeedBack" };
	Integer[] imageId = { R.drawable.likeus, R.drawable.rateus,
			R.drawable.feedback
	};
	Custom_Settings adapter;
	private SharedPreference sharedPreference;
	ListView list;
	/**
	 * Filled by sendfeedback from the package manager. It stays null if that lookup throws.
	 */
	PackageInfo pInfo=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);		
		
		
		// Permitting everything on the main thread lets this screen's analytics hit and other
		// disk or network work run there without StrictMode violations.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll()
			.build();
								
		StrictMode.setThreadPolicy(policy);		
		
		
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		
		Boolean status = cd.connectiontointernet();
		
		// Analytics is skipped entirely when there is no connection, so an offline visit sends no
		// hit.
		if(status)
		{
			GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");	
			Tracker g = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");	
			HashMap<String, String> hitParameters = new HashMap<String, String>();
	        // In the analytics hit parameters, "&t" sets the hit type and "&cd" the screen name.
	        hitParameters.put("&t", "appview"); 
	        hitParameters.put("&cd", "Main Page");
	        g.send(hitParameters);  
		}
		
		adapter = new Custom_Settings(settings.this, web, imageId);
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

						@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
						{
				switch (position) 
				{

				
				// Unlike the other two rows, this one opens the page with ACTION_VIEW without
				// checking the network first.
				case 0:			
					
					Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://facebook.com/examplepage" ));
					startActivity(i);
				
			
				  
				break;
				case 1:
					if(isNetworkAvailable())
					{	
				 	String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
				 	// The store URI is built from the running package name, so it follows whatever
				 	// package this app is installed as.
				 	Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appPackageName));
				    startActivity(marketIntent);
					}
					else
					{
						Toast.makeText(getApplicationContext(), "Hey Buddy Connect to Network", Toast.LENGTH_SHORT).show();
					}
				break;
				case 2:
					// A fresh dialog and fresh listeners are built on every tap of the feedback
					// row.
					final Dialog dialog1 = new Dialog(settings.this);
					dialog1.setContentView(R.layout.custom4);
					final EditText ed1 = (EditText) dialog1.findViewById(R.id.feedback);
					Button bt1 = (Button) dialog1.findViewById(R.id.done);
					final EditText ed2=(EditText) dialog1.findViewById(R.id.feedback_email);
					TextView privacy_policy=(TextView)dialog1.findViewById(R.id.feed_privacy);
					privacy_policy.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The privacy screen opens only with a network. Otherwise a toast
							// appears and the dialog stays open.
							if (isNetworkAvailable()) {
								Intent privacy = new Intent(settings.this,Privacy_Policy.class);
								startActivity(privacy);
							}else {
								Toast.makeText(settings.this, "Hey buddy, connect to the network", Toast.LENGTH_SHORT).show();
								}
							}
					});
					bt1 .setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (isNetworkAvailable()) {				
								String feedback1 = ed1.getText().toString();
								String email_get=ed2.getText().toString();
								// Both fields are read before dismissing. The dismiss starts
								// MainActivity, so the post runs while the next screen opens.
								dialog1.dismiss();		
								// The post runs on its own thread, so a slow server can't freeze
								// the screen.
								new Thread(new Runnable() {
									@Override
									public void run() {
										sendfeedback(feedback1,email_get);
									}
								}).start();
							}
							else {
								Toast.makeText(settings.this, "Hey buddy, connect to the network", Toast.LENGTH_SHORT).show();
							}
						}
					});
					dialog1.show();
					// Although it is set after show, this listener still covers every later
					// dismissal, including Done and the back key.
					dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface arg0) {
							Intent in1=new Intent(settings.this,MainActivity.class);
							startActivity(in1);
						}
					});
					break;
					default:
						break;
				}

			}

		});

	}
	/**
	 * Returns true only when an active network exists and reports connected. A null active network
	 * gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}
	
	/**
	 * Posts the feedback as a URL-encoded form and blocks the calling thread until the reply is
	 * read, so it is called off the main thread. The reply lines are only logged. An IOException
	 * shows a toast and is otherwise dropped.
	 */
	public void sendfeedback(String feedback,String email) 
	{
		try 
		{
			// The package info supplies the version code sent as "vcode".
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} 
		catch (PackageManager.NameNotFoundException e1) 
		{
			e1.printStackTrace();
		}	
		 
		
		HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(System.getProperty("feedback_url", "https://www.vendor.example/apps/appfeedback.php"));
        HttpResponse response = null;
        
        try {
            // Five pairs are added, one fewer than the initial capacity.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            nameValuePairs.add(new BasicNameValuePair("type","vcard"));
            nameValuePairs.add(new BasicNameValuePair("feedback", feedback));     
            nameValuePairs.add(new BasicNameValuePair("email", email));             
            // The version code is sent as a decimal string, for example 12 becomes "12".
            nameValuePairs.add(new BasicNameValuePair("vcode", ""+pInfo.versionCode));
            nameValuePairs.add(new BasicNameValuePair("model", getDeviceName()));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            response = client.execute(post);

            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line;

            // Reads the reply line by line until the stream ends.
            while ((line = rd.readLine()) != null) {
                Log.e("HttpResponse", line);
            }
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            });
        }   
        // Reached after the try whether or not an IOException was caught, and it shuts down the
        // client's connection manager.
        client.getConnectionManager().shutdown();

	}
	/**
	 * Joins the maker, model, brand and product with hyphens. For example, values "M", "X1", "B"
	 * and "P" give "M-X1-B-P".
	 */
	public String getDeviceName() 
	{
	    String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    String Brand = Build.BRAND;
	    String Product = Build.PRODUCT;
	    
	    return manufacturer + "-" + model + "-" + Brand + "-" +Product;
	}

}
