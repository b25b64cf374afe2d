/*
 * Shows the static info screen that the home menu opens; both the back key and the close button
 * simply finish it, returning to the screen below.
 */
package com.pro.lib.libreriapostcard;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

public class MainInfo extends MainLibreriaPostCard {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_info);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_info, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		try{
			finish();
			
		}catch(Throwable t){
  			metodoThrowable("onBackPressed");
  		}
	}
	public void metodoCerrarInfo(View v){
		try{
			finish();
			
		}catch(Throwable t){
  			metodoThrowable("onBackPressed");
  		}		
	}
	
	
}
