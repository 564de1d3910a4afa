/*
 * Shows the image file whose path comes in the "ImageNamePath" intent extra in the layout's
 * picture view, and closes on any touch that reaches the activity.
 */
package com.syvitix.imControl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxIMResourceUtil;

public class UIDImPictureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 图片路径
		String szImageNamePath = getIntent().getStringExtra("ImageNamePath");
		setContentView(tdxIMResourceUtil.getLayoutId(this,"dofang_photo"));
		App applicationContext = (App) getApplicationContext();
		ImageView mPhotoImage = (ImageView)findViewById(tdxIMResourceUtil.getId(this,"txpicture"));
		Bitmap bitmap = convertToBitmap(szImageNamePath); 
		mPhotoImage.setImageBitmap(bitmap);
	}

	private Bitmap convertToBitmap(String path) {
		// BitmapFactory.decodeFile returns null when the path cannot be decoded, and the image
		// view then shows no bitmap.
		Bitmap bitmap = BitmapFactory.decodeFile(path);  
		Bitmap useThisBitmap = bitmap;
		return useThisBitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch not consumed by a child view ends the activity.
		finish();
		return true;
	}
}
