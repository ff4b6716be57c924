/*
 * Works as a page-by-page reader. onCreate shows a cover image in a WebView, loads the page texts
 * from a string-array resource, starts ads and routes every button to onClick. onClick opens a
 * store, mail or profile link and loads an interstitial when the current index sits on one of
 * several fixed values. It then steps to the previous or next page, or opens a dialog to jump to a
 * typed page number. Every page move shares the index actual and redraws the WebView with the page
 * text wrapped in htmlText, plus the two counter labels.
 */
package com.lornezo.unforgivenhero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

@SuppressLint("NewApi")
public class Main extends Activity implements View.OnClickListener {
 
	 WebView screen;
	 Button next;
	 Button previous;
	 Button share;
	 Button rate;
	 Button fb;
	 Button mail;
	 TextView halaman, awal, akhir;
	 /**
	  * actual is the index into pages of the page on screen; it starts at -1 while the cover image
	  * is shown and no page has been loaded yet.
	  */
	 int i=0,actual=-1,tengah=0,ambil=0;
	    private InterstitialAd interstitial;
	    private Timer myTimer;
	    private String m_Text = "";

	    /**
	     * Each call builds a fresh interstitial and requests an ad; showing happens later in
	     * onAdLoaded, once the ad has finished loading, not during this call.
	     */
	    private void initInterstitialAds() {
	    	interstitial = new InterstitialAd(Main.this);
	    	
	    	interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    	AdRequest adRequest = new AdRequest.Builder().build();
	    	interstitial.loadAd(adRequest);

	    	    interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }

	    });

	    }
	 
	 
	    String[] pages;
		/**
		 * The %s is filled with one page's text through String.format, so each page is shown as a
		 * justified HTML body.
		 */
		String htmlText = "<html><body style=\"text-align:justify\"> %s </body></Html>";
		
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_main);
	        
	        Context context = getApplicationContext();
    		CharSequence text = "Scroll Tulisan Untuk Melihat Keseluruhan Halaman";
    		int duration = Toast.LENGTH_LONG;
    		
    		Toast toast = Toast.makeText(context, text, duration);
    		toast.show();
    		
    		initInterstitialAds();
    		
    		AdView adView = findViewById(R.id.adView);
            AdRequest bannerRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

            adView.loadAd(bannerRequest);
	        
	        next = findViewById(R.id.button2);
	        share = findViewById(R.id.button3);
	        rate = findViewById(R.id.button4);
	        fb = findViewById(R.id.button5);
	        mail = findViewById(R.id.button6);
	        screen = findViewById(R.id.webView1);
	        screen.getSettings().setJavaScriptEnabled(true);
	        // The base URL points at the drawable resources so that the relative name cover.jpg
	        // resolves there.
	        screen.loadDataWithBaseURL("file:///android_res/drawable/", "<img src='cover.jpg' style='width: 100%' />", "text/html", "utf-8", null);
	        halaman = findViewById(R.id.textView2);
	        awal = findViewById(R.id.textView3);
	        akhir = findViewById(R.id.textView4);
	        previous = findViewById(R.id.button1);
	        next.setOnClickListener(this);
	        previous.setOnClickListener(this);
	        share.setOnClickListener(this);
	        rate.setOnClickListener(this);
	        fb.setOnClickListener(this);
	        mail.setOnClickListener(this);
	        
	        // Index 0 of this array is page 1 in the labels, so every label shows the index plus
	        // one.
	        pages = getResources().getStringArray(R.array.country);
	       
	        
	        for (String string : pages) {
				Log.i("--: VALUE :--", "string = " + string);
			}
	        
	        
	    }

		@Override
		public void onClick(View view) {
			int id=view.getId();
			if(id == R.id.button4){
	    		
				// Opens the app's store listing through ACTION_VIEW.
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.lornezo.unforgivenhero");
				Intent j = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(j);
				
			}if(id == R.id.button6){
	    		
				// The chooser lets the user pick a mail app; when none can handle the send, the
				// catch below shows a short toast instead.
				Intent i = new Intent(Intent.ACTION_SEND);  
				i.setType("message/rfc822");  
				i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"developer@mail.example"});  
				i.putExtra(Intent.EXTRA_SUBJECT, "Unforgiven Hero");  
				i.putExtra(Intent.EXTRA_TEXT   , "");  
				try {  
				    startActivity(Intent.createChooser(i, "Send mail..."));  
				} catch (ActivityNotFoundException ex) {  
			        Context context = getApplicationContext();
			    		CharSequence text = "Aplikasi Email Tidak Ditemukan!";
			    		int duration = Toast.LENGTH_SHORT;
			    		
			    		Toast toast = Toast.makeText(context, text, duration);
			    		toast.show();
				}  
			}if(id == R.id.button5){
	    		
	    		Uri uri = Uri.parse("https://m.facebook.com/profile.php?id=000000000000000");
				Intent j = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(j);
			}
			// show an interstitial again at fixed page positions
			if(actual == 25) {
			   	// These checks read actual before this click's page move changes it, and they run
			   	// for any button. For example, tapping next while on index 25 requests an ad and
			   	// then moves to index 26.
			   	initInterstitialAds();
			   	
			} if(actual == 50) {
			   	initInterstitialAds();
			} if(actual == 75) {
			   	initInterstitialAds();
			} if(actual == 100) {
			   	initInterstitialAds();
			} if(actual == 125) {
			   	initInterstitialAds();
			} if(actual == 150) {
			   	initInterstitialAds();
			} if(actual == 175) {
			   	initInterstitialAds();
			} if(actual == 200) {
			   	initInterstitialAds();
			} if(actual == 225) {
			   	initInterstitialAds();
			} if(actual == 250) {
			   	initInterstitialAds();
			} if(actual == 275) {
			   	initInterstitialAds();
			} if(actual == 300) {
			   	initInterstitialAds();
			} if(actual == 325) {
			   	initInterstitialAds();
			} if(actual == 350) {
			   	initInterstitialAds();
			} if(actual == 366) {
			   	initInterstitialAds();
			} if(id == R.id.button1)
			{
				
				// This clamps at the first page. From the cover, -1 - 1 = -2 becomes 0, so
				// previous also leaves the cover and shows the first page.
				actual = Math.max(0, actual - 1);

                String page = pages[actual];
                // Resets the scroll so the new page starts at its top rather than at the old
                // page's offset.
                screen.setScrollY(0);
                screen.loadDataWithBaseURL(null, String.format(htmlText, page), "text/html", "utf-8", null);
	            awal.setText(Integer.toString(actual+1));
	            akhir.setText(Integer.toString(pages.length));
	           
			}
			
			if(id == R.id.button2)
			{
				
				// From the cover, -1 + 1 = 0 loads the first page. On the last index, min keeps
				// actual unchanged and the same page reloads.
				actual = Math.min(actual + 1, pages.length - 1);

                String page = pages[actual];
                screen.setScrollY(0);
                screen.loadDataWithBaseURL(null, String.format(htmlText, page), "text/html", "utf-8", null);
	            awal.setText(Integer.toString(actual+1));
	            akhir.setText(Integer.toString(pages.length));
            
			}
			
			if(id == R.id.button3)
			{
				
				 AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
	             builder.setTitle("Cari Halaman : ");
			      final EditText input = new EditText(Main.this);
			     // The phone input type brings up a numeric keypad but can still produce
			     // characters such as + or #; Integer.valueOf accepts "+5" and rejects "#".
			     input.setInputType(InputType.TYPE_CLASS_PHONE);
			     builder.setView(input);
			     input.setHint("Jangan Kosong ..."); 
			            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
			                public void onClick(DialogInterface dialog, int whichButton) {
			                  m_Text =input.getText().toString();
			                  try {
			                      ambil = Integer.valueOf(m_Text);
			                  } catch (NumberFormatException e) {
			                      // Input that is not a number closes the dialog with no change to
			                      // the page or to actual.
			                      return;
			                  }
			                  
			                   // A typed 0 is handled like 1. It loads pages[0] and labels it 1,
			                   // because ambil+1 is used here instead of the typed text.
			                   if(ambil == 0){
			                   
			                	   String page = pages[ambil];
			                	   screen.loadDataWithBaseURL(null, String.format(htmlText, page), "text/html", "utf-8", null);
			           	            awal.setText(Integer.toString(ambil+1));
			           	            akhir.setText(Integer.toString(pages.length));
			           	            
			           	         actual = ambil;
			                   } else if (ambil < 0 || ambil > pages.length){
	                          
			                	   // Only negative numbers and numbers above pages.length reach
			                	   // this toast. A value equal to pages.length passes and loads
			                	   // the last page, at index pages.length - 1.
			                	   Context context = getApplicationContext();
		                    		CharSequence text = "Halaman Tidak Ditemukan!";
		                    		int duration = Toast.LENGTH_SHORT;
		                    		
		                    		Toast toast = Toast.makeText(context, text, duration);
		                    		toast.show();
		                    		
		                   } else {
			                   
		                	   // Converts the 1-based page number to an index. For example, 5
		                	   // loads pages[4] and sets actual to 4.
		                	   String page = pages[ambil-1];
		                	   screen.loadDataWithBaseURL(null, String.format(htmlText, page), "text/html", "utf-8", null);
		           	            // The label shows the typed text as entered. For example, "05"
		           	            // parses to 5, loads pages[4] and shows "05" rather than "5".
		           	            awal.setText(m_Text);
		           	            akhir.setText(Integer.toString(pages.length));
		           	            
		           	         actual = ambil-1;
		                	   } }
			        });
	            builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                    // Cancelling dismisses the dialog and leaves actual and the shown page as
	                    // they were.
	                    dialog.cancel();
	                }
	            });

	            builder.show();
			
			}
		}
}
