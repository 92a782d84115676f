/*
 * Lets the user add a note to shared content and submit it. initData reads the "data" extra, which
 * must be a JSON object with "shareData" (itself JSON text), "type" and "joinId". It shows the
 * inner "message" and "img_small" and wires the confirm button to submitShare. submitShare puts
 * the typed note into that inner object, URL-encodes it, and passes it with joinId and type to
 * presenter.shareProduct.
 */
package com.solronor.ctmm.ui.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.MessageBinding;
import com.solronor.ctmm.presenter.SharePresenter2;
import com.solronor.ctmm.presenter2.PlaceholderPresenter;
import com.solronor.ctmm.utils.ImageLoader2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMomentActivity extends BaseActivity<MessageBinding> {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_share_moment;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String shareData = intent.getStringExtra("data");
		String joinId;
		String type;
		String headerText;
		String message;
		String cover;
		JSONObject headerJson;
		try {
			JSONObject jsonObject = new JSONObject(shareData);
			headerText = jsonObject.getString("shareData");
			type = jsonObject.getString("type");
			joinId = jsonObject.getString("joinId");
			headerJson = new JSONObject(headerText);
			message = headerJson.getString("message");
			cover = headerJson.getString("img_small");
			ImageLoader2.loadImage(getBinding().imageView, cover);
			getBinding().tvTitle.setText(message);
			getBinding().btnConfirm.setOnClickListener(view -> submitShare(headerJson, joinId, type, view));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		getBinding().tvReturn.setOnClickListener(this::goBack);
	}

	@Override
	protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
		if (presenter == null) {
			presenter = new SharePresenter2(this, new PlaceholderPresenter(getBinding()));
		}
		return presenter;
	}

	void goBack(View view) {
		onBackPressed();
	}

	@SuppressWarnings("All")
	final void submitShare(JSONObject shareJson, String joinId, String type, View view) {
		// ignore clicks within two seconds of the previous one
		if (System.currentTimeMillis() - lastClickTime < 2000L) {
			// Taps 1500 ms apart: the second is dropped. Taps 2500 ms apart: both go through. The
			// first tap always passes because lastClickTime starts at 0.
			return;
		}
		lastClickTime = System.currentTimeMillis();
		String messageText = getBinding().etMessage.getText().toString().trim();

		// This is the same object that initData parsed, not a copy. Each submit overwrites its
		// "message" with the latest note.
		JSONObject joinMessage = shareJson;

		try {
			joinMessage.put("message", messageText);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String message = joinMessage.toString();
		try {
			// JSONObject.toString can write slashes as "\/", so these are turned back into "/"
			// before UTF-8 URL encoding. "a/b c" becomes "a%2Fb+c".
			String betarget = URLEncoder.encode(message.replace("\\/", "/"), "utf-8");
			presenter.shareProduct(joinId, type, betarget);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private long lastClickTime = 0L;
	private SharePresenter2 presenter;
}
