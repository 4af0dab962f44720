/*
 * Shows the about screen and, whenever it is created, clears three cached strings in the
 * "CacheName" preferences. The menu reuses the main menu with its about entry hidden, and opening
 * the player or search closes this screen. A static flag set in onStart and cleared in onDestroy,
 * plus a static reference to the newest instance, let other code close the screen through
 * CloseActivity.
 */
package com.cybevel.gomusic;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.cybevel.gomusic.api.Config;
import com.cybevel.gomusic.utils.Utils;

public class AboutActivity extends ActionBarActivity {

	
	/**
	 * Static, so one value is shared by all instances; CloseActivity reads it.
	 */
	private static boolean isResumed = false;
	private static Activity mActivity;
	private SharedPreferences  settings;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Kept in a static field so CloseActivity and the menu handlers can reach this instance; a
		// newer instance overwrites it.
		mActivity = this;

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		CleanCache();

	}	
	 
	@Override
	public void onStart(){
		super.onStart();
		isResumed = true;
		Utils.gaSendView(this, "ABOUT_SCREEN");
	}
	
	private void CleanCache(){
		// Writing null to a key removes it, so the reads below get their null defaults.
		settings = this.getSharedPreferences("CacheName",MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
   	 	editor.putString("CacheExpire", null);
   	 	editor.commit();
	    	editor.putString("CacheAdList", null);
	    	editor.commit();
	    	editor.putString("CacheAppList", null);
	    	editor.commit();

		//Prueba
		String _expire = settings.getString("CacheExpire", null);
		String _adlist = settings.getString("CacheAdList", null);
		String _applist = settings.getString("CacheAppList", null);
		// With all three keys cleared, these logs print "null".
		Log.d("LOG", "expire: " + _expire);
		Log.d("LOG", "adlist: " + _adlist);
		Log.d("LOG", "applist: " + _applist);


	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);  
        
        MenuItem mAbout = menu.findItem(R.id.item_about);
	    // This is already the about screen, so its own menu entry is hidden when the inflated menu
	    // has one.
	    if (validateMenuItem(mAbout))
	    	mAbout.setVisible(false);	    	
	      	
	 	return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true only for a non-null item, so a menu without the about entry is left alone.
     */
    private static boolean validateMenuItem(MenuItem item){
    	if(item != null)
    		return true;
    	return false;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId())
	    {
	    	case R.id.item_player:
	    		// The player screen is opened only once the player service is marked as started;
	    		// otherwise the user gets a message.
	    		if(!Config.playerServiceStarted)
	    			Utils.showUserMessage(mActivity.getApplicationContext(), 
	    							getString(R.string.not_song));

	    		else {
	    			try {
	    	    	 	Intent intent = new Intent(mActivity, PlayerActivity.class);
	    	        	intent.setAction("see_player");
	    	        	startActivity(intent);
	    	        	// Closes the about screen so that back returns past it.
	    	        	finish();
	    				
	    			}catch(Exception e){
	    				e.printStackTrace();
	    			}
	    		}
	    		return true;
	    	case R.id.item_search:
				Intent search = new Intent(mActivity, SearchActivity.class);
				startActivity(search);
				finish();
	    		return true;
	    	case R.id.item_share:
	    		 // Shares with an empty string, as this screen has no page of its own.
	    		 Utils.ShareSite(mActivity, "");
	    		return true;
	    	case R.id.item_exit:
	    		 Utils.CloseApp(mActivity);
	    		return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
    }
    
    
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
			
	@Override
	protected void onDestroy()
	{
		isResumed = false;
		super.onDestroy();
	}
		
	/**
	 * Finishes the last created instance, but only between its onStart and onDestroy.
	 */
	public static void CloseActivity(){
		if(isResumed){
			mActivity.finish();
		}
	}
	


}
