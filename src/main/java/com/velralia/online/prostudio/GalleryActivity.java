/*
 * Shows one image in a TouchImageView. onCreate reads the "URL" string that the pager fragments
 * put in the intent extras, then hands it with the view to a new ImageLoadTask and executes it.
 */
package com.velralia.online.prostudio;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velralia.online.prostudio.util.ImageLoadTask;
import com.velralia.online.prostudio.util.TouchImageView;

public class GalleryActivity extends FragmentActivity {

	TouchImageView iv;
	String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		url=getIntent().getExtras().getString("URL");

		iv = (TouchImageView) findViewById(R.id.imgDisplay);
		new ImageLoadTask(url, iv).execute();
	}
}
