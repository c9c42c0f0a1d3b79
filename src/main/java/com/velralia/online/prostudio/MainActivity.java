/*
 * Home screen that shows the welcome text and hides a Transparent popup menu at start. Each public
 * handler that takes a View opens a different screen, and two of them pass a "url" and a "disp"
 * extra to Web. menuss shows and hides the popup, keeping menu_set in step with its visibility.
 * The Back key finishes the activity.
 */
package com.velralia.online.prostudio;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.velralia.online.prostudio.Item.Item_album;

import java.util.ArrayList;

public class MainActivity extends Activity {
	/**
	 * Starts hidden in onCreate and is shown again only by menuss.
	 */
	Transparent popup ;
	/**
	 * 0 means the popup is hidden and 1 means it is shown.
	 */
	int menu_set=0;
	int sel=0;
	GridView grid1;
	ArrayList<Item_album> gridArray = new ArrayList<Item_album>();
	Animation animSideleft,animSideRight;
	Display display;
	int width,hight;
	private boolean isRunning;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		popup = (Transparent) findViewById(R.id.popup_window);
		popup.setVisibility(View.GONE);
		display = getWindowManager().getDefaultDisplay();
		width=display.getWidth();
		hight=display.getHeight();
		final TextView txt_welcome = (TextView) findViewById(R.id.text_welcome);
		animSideleft = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_left);
		animSideRight = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_right);
		isRunning=true;
		txt_welcome.setText("Brightframe\u00a0is a brand new concept in the field of professional photography. We bring to you all the ingredients for a perfect picture. A blend of the right acumen, talent and equipment backed with our experience, we provide you an access to a highly specialized professional photography. We bring a fresh and vibrant perspective to the arena of photography. Delivering a wide range of innovative services coupled with exemplary customer centric approach and excellence in quality is our sole purpose at\u00a0Brightframe.");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (true) after finishing. Every other key goes to the default handling.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isRunning = false;
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);

		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar bar = getActionBar();
		// The white background is set just before the bar is hidden. Returning true still reports
		// the menu as handled.
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		getActionBar().hide();
		return true;
	}

	public void album(View v){
		// The album entry goes through the login screen first rather than straight to an album
		// view.
		Intent in=new Intent(MainActivity.this,login.class);
		startActivity(in);
	}
	public void video(View v){
		Intent in=new Intent(MainActivity.this,Video_Teaser.class);
		startActivity(in);
	}
	public void live(View v){
		Intent in=new Intent(MainActivity.this,Live_Streaming.class);
		startActivity(in);
	}
	public void contact(View v){
		Intent in = new Intent(MainActivity.this,AboutActivity.class);
		startActivity(in);
	}
	public void service(View v){
		Intent in = new Intent(MainActivity.this,Servers1.class);
		startActivity(in);
	}
	public void Bookings(View v){
		Intent in = new Intent(MainActivity.this,Booking.class);
		startActivity(in);
	}
	public void demo_album(View v){
		Intent in = new Intent(MainActivity.this,Demo_Display.class);
		startActivity(in);
	}
	public void image_upload(View v){
		Intent in = new Intent(MainActivity.this,Image_Upload.class);
		startActivity(in);
	}
	public void facebook(View v){
		// Web reads the page address from "url" and a label from "disp".
		Intent in = new Intent(MainActivity.this,Web.class);
		in.putExtra("url","https://www.facebook.com/examplestudio/");
		in.putExtra("disp","Facebook");
		startActivity(in);
	}
	public void youtube(View v){
		// No screen is opened, only a short toast.
		Toast.makeText(getApplicationContext(),"Comming soon",Toast.LENGTH_SHORT).show();
	}
	public void website(View v){
		Intent in = new Intent(MainActivity.this,Web.class);
		in.putExtra("url","http://www.studio.example/");
		in.putExtra("disp","Website");
		startActivity(in);
	}
	public void menuss(View v){
		// Each call flips between the two states, so two taps return the popup to hidden.
		if(menu_set==0){
			popup.setVisibility(View.VISIBLE);
			menu_set=1;
		}
		else {
			popup.setVisibility(View.GONE);
			menu_set=0;
		}
	}

}
