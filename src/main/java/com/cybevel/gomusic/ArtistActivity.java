/*
 * Hosts an artist page: it reads the artist's url, name, image and id from the launching intent,
 * hands them to a new ArtistFragment and adds that fragment to the layout at once. Name and image
 * go into static fields of ArtistFragment, while the songs and albums query URLs are built from
 * the id and set on the instance. Back presses first step out of the fragment's album views, using
 * its two static flags, before leaving. As in the about screen, a static flag and instance
 * reference back CloseActivity.
 */
package com.cybevel.gomusic;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.cybevel.gomusic.api.Config;
import com.cybevel.gomusic.fragment.ArtistFragment;
import com.cybevel.gomusic.utils.Utils;

public class ArtistActivity extends ActionBarActivity  {
	public static String artistUrl;
	private static FragmentActivity mActivity;
	private static boolean 	isResumed = false;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mActivity = this;
		
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Intent in = getIntent();		
		// Kept static so the share menu item can send this artist's url.
		artistUrl = in.getStringExtra("url");

		ArtistFragment artistFragment = new ArtistFragment();
		
		//Pass Data to new instance
		ArtistFragment.artistName = in.getStringExtra("name");
		ArtistFragment.artistImage = in.getStringExtra("image1");	
		// If the intent has no "id" extra, concatenation appends the text "null" to these URLs.
		artistFragment.artistSongsUrl = "http://api.tunesite.example/artist-songs.json?artistid="+in.getStringExtra("id");
		artistFragment.artistAlbumsUrl = "http://api.tunesite.example/albums.json?artistid="+in.getStringExtra("id");
		
	
		//Load Fragment
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		ft.attach(artistFragment);
		ft.add(R.id.realtabcontent,artistFragment); 
		ft.commit();
		
		// Runs the commit right away, so the fragment is in place before onCreate returns.
		getSupportFragmentManager().executePendingTransactions();
		

	} 
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
     }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId())
	    {
	    	case R.id.item_player:
	    		if(!Config.playerServiceStarted)
	    			Utils.showUserMessage(mActivity.getApplicationContext(), 
	    							getString(R.string.not_song));

	    		else {
	    			try {
	    	    	 	Intent intent = new Intent(mActivity, PlayerActivity.class);
	    	        	intent.setAction("see_player");
	    	        	startActivity(intent);
	    				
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
	    	// Has ArtistFragment show its checkboxes for choosing songs for a playlist.
	    	case R.id.item_add_playlist:
	    		ArtistFragment.ShowCheckBox();
	    		return true;
	    	case R.id.item_share:
	    		 Utils.ShareSite(mActivity, artistUrl);
	    		return true;
	    	case R.id.item_about:
	        	Intent mAbout = new Intent(mActivity, AboutActivity.class);
	        	startActivity(mAbout);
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
		// With albums shown but no album's song list open, back hides the album list. With both
		// shown, back hides only the song list and returns to the albums. In any other state the
		// activity handles back as usual.
		if (ArtistFragment.ShowAlbums && !ArtistFragment.ShowAlbumsList ) {
			ArtistFragment.HideAlbumList();
		} else if (ArtistFragment.ShowAlbumsList && ArtistFragment.ShowAlbums) {
			ArtistFragment.HideAlbumSongList();
		} else {
			super.onBackPressed();
		}
	}

    @Override
	public void onStart(){
		super.onStart();
		isResumed = true;
	}		
	
	@Override
	protected void onDestroy()
	{
		isResumed = false;
		super.onDestroy();
	}
	
	/**
	 * Finishes the last created instance, but only between its onStart and onDestroy; the static
	 * reference points to the newest instance.
	 */
	public static void CloseActivity(){
		if(isResumed){
			mActivity.finish();
		}
	}
	  	  
}
